/*
 * Counts questions per role between two dates given as strings, either for one role in an HTTP
 * response or as a list.
 */
package com.dalvenix.logic.service;

import com.dalvenix.logic.entity.dto.RolesPreguntas;
import com.dalvenix.utils.ApiResponse;

import java.util.List;

import org.springframework.http.ResponseEntity;

public interface RolService {

    ResponseEntity<ApiResponse<?>> obtenerNumeroPreguntasRol(String fecha1, String fecha2, String rol);
    List<RolesPreguntas> obtenerNumeroPreguntasNoRol(String fecha1, String fecha2);
}
