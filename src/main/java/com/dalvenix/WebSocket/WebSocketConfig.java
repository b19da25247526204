package com.dalvenix.WebSocket;

import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

@Configuration
@EnableWebSocketMessageBroker
public class WebSocketConfig implements WebSocketMessageBrokerConfigurer {

	@Override
	public void registerStompEndpoints(StompEndpointRegistry registry) {
		registry.addEndpoint("/notifications").setAllowedOrigins("https://app-test.example",
					"http://localhost:7511").withSockJS();
		registry.addEndpoint("/notifications/movil").setAllowedOrigins("*"); 
	}
	
	@Override
	public void configureMessageBroker(MessageBrokerRegistry registry) {
		// Enable a simple in-memory message broker with the specified destination
		registry.enableSimpleBroker("/biometria"); // Subscribe to receive messages from this destination.

		// Define a prefix for types of messages clients are allowed to exchange with the application.
		registry.setApplicationDestinationPrefixes("/app"); // These destination messages will be sent to @MessageMapping methods.
	}
}
