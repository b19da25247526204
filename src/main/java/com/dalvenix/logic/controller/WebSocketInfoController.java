/*
 * Serves GET /ws/websocket/info, returning a plain-text count of the WebSocket sessions held by
 * the event listener.
 */
package com.dalvenix.logic.controller;

import com.dalvenix.WebSocket.WebSocketEventListener;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ws")
public class WebSocketInfoController {

	@Autowired
	private WebSocketEventListener webSocketEventListener;

	@GetMapping("/websocket/info")
	public String getActiveWebSocketConnections() {
		// The size is read on each request, so it reflects the sessions the listener tracks at
		// that moment.
		return "Total active web socket sessions: " + webSocketEventListener.getSessions().size();
	}
}
