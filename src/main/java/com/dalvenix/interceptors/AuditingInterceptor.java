/*
 * Writes one audit log line per request once its handling has completed.
 */
package com.dalvenix.interceptors;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Registra método, ruta, usuario y estado de cada solicitud.
 */
@Component
public class AuditingInterceptor implements HandlerInterceptor {
	private static final Logger log = LoggerFactory.getLogger(AuditingInterceptor.class);

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler,
			Exception ex) {
		// With no authenticated principal the user is logged as "anonimo". The status read here is
		// the final one, because afterCompletion runs after the handler has finished.
		String usuario = request.getUserPrincipal() != null ? request.getUserPrincipal().getName() : "anonimo";
		log.info("AUDITORIA {} {} usuario={} estado={}", request.getMethod(), request.getRequestURI(), usuario,
				response.getStatus());
	}
}
