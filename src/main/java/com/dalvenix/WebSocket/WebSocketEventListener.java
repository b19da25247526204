/*
 * Tracks the ids of open STOMP sessions. Spring delivers connect and disconnect events to the two
 * listener methods, which add ids to and remove ids from one shared set, and getSessions exposes
 * that set.
 */
package com.dalvenix.WebSocket;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.context.event.EventListener;
import org.springframework.messaging.simp.stomp.StompHeaderAccessor;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.messaging.SessionConnectedEvent;
import org.springframework.web.socket.messaging.SessionDisconnectEvent;

/**
 * Guarda las sesiones STOMP conectadas.
 */
@Component
public class WebSocketEventListener {

	/**
	 * A concurrent key set, because events can arrive on different threads. An id that is added
	 * twice is kept only once.
	 */
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();

	@EventListener
	public void alConectar(SessionConnectedEvent event) {
		sessions.add(StompHeaderAccessor.wrap(event.getMessage()).getSessionId());
	}

	@EventListener
	public void alDesconectar(SessionDisconnectEvent event) {
		sessions.remove(event.getSessionId());
	}

	public Set<String> getSessions() {
		// Returns the live set rather than a copy, so callers see later changes and can also
		// modify it.
		return sessions;
	}
}
