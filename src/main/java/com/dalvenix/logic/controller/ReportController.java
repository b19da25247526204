/*
 * Returns a stored image found by name through DocumentFileDAO as the body of a PNG response.
 */
package com.dalvenix.logic.controller;

import com.dalvenix.exceptions.CustomException;
import com.dalvenix.repository.DocumentFileDAO;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Sirve las imágenes de reporte guardadas por la pregunta; WebSecurityConfig deja /report/image/* abierto.
 */
@RestController
@RequestMapping("report")
public class ReportController {

	private final DocumentFileDAO documentFileDAO;

	@GetMapping("/image/{name}")
	public ResponseEntity<byte[]> getImage(@PathVariable String name) {
		// findByName yields an Optional. An empty result throws CustomException with NOT_FOUND and
		// a message that includes the requested name.
		byte[] imagen = documentFileDAO.findByName(name)
				.orElseThrow(() -> new CustomException("Imagen no encontrada: " + name, HttpStatus.NOT_FOUND))
				.getFileData();
		// The content type is always image/png, whatever format the stored bytes actually hold.
		return ResponseEntity.ok().contentType(MediaType.IMAGE_PNG).body(imagen);
	}

	public ReportController(final DocumentFileDAO documentFileDAO) {
		this.documentFileDAO = documentFileDAO;
	}
}
