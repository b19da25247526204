/*
 * Serves counts of questions per role for a date range. obtenerNumeroPreguntasRol reads the
 * caller's empresa parameter from the authentication service and parses both date strings. Only
 * when a company value is present does it ask RolDAO for the grouped counts, which it wraps in an
 * ApiResponse with code 200. Both collaborators arrive through the constructor.
 */
package com.dalvenix.logic.service.impl;

import com.dalvenix.exceptions.CustomException;
import com.dalvenix.logic.entity.dto.RolesPreguntas;
import com.dalvenix.logic.service.RolService;
import com.dalvenix.repository.RolDAO;
import com.dalvenix.utils.ApiResponse;
import com.dalvenix.utils.DateUtils;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

@Service
public class RolServiceImpl implements RolService{

	private final RolDAO rolesDAO;
	
	
	@Autowired
	private AuthenticationServiceImpl authService;
	
		@Override
		public ResponseEntity<ApiResponse<?>> obtenerNumeroPreguntasRol(String fecha1,String fecha2, String rol) {
			// A null company value is the only condition checked before querying, and it ends in
			// the BAD_REQUEST CustomException below.
			String codEmpresa = authService.getMyParameter("empresa");
			  // Both dates are parsed before the company check, so parsing runs even for requests
			  // that are then rejected.
			  LocalDateTime date1 = DateUtils.parseStringToLocalDateTime(fecha1);
			  LocalDateTime date2 = DateUtils.parseStringToLocalDateTime(fecha2);
			    if (codEmpresa != null) {
				    // There is one row per role that has at least one non-null question in
				    // conversations dated from date1 to date2, both ends included.
				    List<RolesPreguntas> consumo = rolesDAO.obtenerNumeroPreguntasRol(date1,date2);
				    
				    // Anything thrown while the response is built is rethrown as a CustomException
				    // with the original message appended. Client HTTP errors become 400, and
				    // server HTTP errors and every other exception become 500.
				    try {
				        ApiResponse<List<RolesPreguntas>> apiResponse = ApiResponse.ok(200,consumo);
				        return ResponseEntity.ok(apiResponse);
				    } catch (HttpClientErrorException e) {
				        throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(), HttpStatus.BAD_REQUEST);
				    } catch (HttpServerErrorException e) {
				        throw new CustomException("Error en el servicio de Python: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
				    } catch (Exception e) {
				        throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
				    }
			    } else {
			        throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
			    }

		}

		/**
		 * The repository, which is final, and the authentication service are both supplied here by
		 * constructor injection.
		 */
		public RolServiceImpl(final RolDAO rolesDAO, AuthenticationServiceImpl authService) {
			super();
			this.rolesDAO = rolesDAO;
			this.authService = authService;
		}

		@Override
		public List<RolesPreguntas> obtenerNumeroPreguntasNoRol(String fecha1, String fecha2) {
			return null;
		}


}
