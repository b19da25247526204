/*
 * Read-only consumption statistics over an optional date range. All three GET endpoints pass their
 * query parameters unchanged to a service and return that service's ResponseEntity, so status and
 * body are decided in the service. Each endpoint requires ROLE_user, which JwtAuthConverter grants
 * when the token's realm roles include "user".
 */
package com.dalvenix.logic.controller;

import com.dalvenix.logic.service.ChatApiService;
import com.dalvenix.logic.service.RolService;
import com.dalvenix.utils.ApiResponse;

import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Consumo en un rango de fechas: tokens, archivos generados y preguntas por rol.
 */
@RestController
@RequestMapping("consumo")
@CrossOrigin
public class ConsumoController {

	/**
	 * Handles the token and generated-file queries.
	 */
	private final ChatApiService chatApiService;
	/**
	 * Handles the per-role question count.
	 */
	private final RolService rolService;

	@GetMapping("/tokens")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> obtenerTokens(@RequestParam(required = false) String fecha1,
			@RequestParam(required = false) String fecha2) {
		// An omitted fecha1 or fecha2 arrives as null and is forwarded as null; this method
		// neither parses nor validates the dates.
		return chatApiService.obtenerTokens(fecha1, fecha2);
	}

	@GetMapping("/archivos")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> archivosGenerados(@RequestParam(required = false) String fecha1,
			@RequestParam(required = false) String fecha2) {
		return chatApiService.archivosGenerados(fecha1, fecha2);
	}

	@GetMapping("/preguntas-rol")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> obtenerNumeroPreguntasRol(@RequestParam(required = false) String fecha1,
			@RequestParam(required = false) String fecha2, @RequestParam(required = false) String rol) {
		// rol is optional too, so the service receives null when the parameter is absent.
		return rolService.obtenerNumeroPreguntasRol(fecha1, fecha2, rol);
	}

	public ConsumoController(final ChatApiService chatApiService, final RolService rolService) {
		this.chatApiService = chatApiService;
		this.rolService = rolService;
	}
}
