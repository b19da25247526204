/*
 * Answers access-denied failures with a JSON 403 body built from ApiResponse.error. It replaces
 * the default error response for requests whose authenticated user lacks the required role.
 */
package com.dalvenix.interceptors;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalvenix.utils.ApiResponse;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

@Component
public class CustomAccessDeniedHandler implements AccessDeniedHandler {

	@Override
	public void handle(HttpServletRequest request, HttpServletResponse response,
			AccessDeniedException accessDeniedException) throws IOException {
		// The content type and status are set before anything is written, because headers cannot
		// change once the output starts.
		response.setContentType("application/json");
		response.setStatus(HttpStatus.FORBIDDEN.value());
		ApiResponse<Object> apiResponse = ApiResponse.error(HttpStatus.FORBIDDEN.value(), "Acceso denegado.");
		// Uses a new ObjectMapper on each call, so Spring's configured Jackson settings do not
		// apply. println appends a line separator after the JSON.
		response.getOutputStream().println(new ObjectMapper().writeValueAsString(apiResponse));
	}

}
