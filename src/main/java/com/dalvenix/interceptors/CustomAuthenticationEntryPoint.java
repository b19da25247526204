/*
 * Writes the body sent when Spring Security rejects an unauthenticated request: a 401 status with
 * the project's ApiResponse error wrapper serialized as JSON. The message stays generic unless the
 * failure text mentions an expired JWT.
 */
package com.dalvenix.interceptors;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalvenix.utils.ApiResponse;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.stereotype.Component;

@Component
public class CustomAuthenticationEntryPoint implements AuthenticationEntryPoint {

	@Override
	public void commence(HttpServletRequest request, HttpServletResponse response,
			AuthenticationException authException) throws IOException {
		response.setContentType("application/json");
		response.setStatus(HttpStatus.UNAUTHORIZED.value());
		String mensaje = "No autorizado.";

		// Uppercasing first makes the match case-insensitive, so texts such as "JWT expired at
		// ..." or "jwt EXPIRED" both yield the expiry message.
		if (authException.getMessage().toUpperCase().contains("JWT EXPIRED"))
			mensaje = "Token caducado";

		ApiResponse<Object> apiResponse = ApiResponse.error(HttpStatus.UNAUTHORIZED.value(), mensaje);
		String jsonResponse = new ObjectMapper().writeValueAsString(apiResponse);
		response.getOutputStream().println(jsonResponse);
	}

}
