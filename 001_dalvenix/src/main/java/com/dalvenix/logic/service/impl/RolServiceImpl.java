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
public class RolServiceImpl implements RolService {

  private final RolDAO rolesDAO;

  @Autowired
  private AuthenticationServiceImpl authService;

  @Override
  public ResponseEntity<ApiResponse<?>> obtenerNumeroPreguntasRol(String fecha1, String fecha2, String rol) {
    String codEmpresa = (String) authService.getMyParameter("empresa");
    LocalDateTime date1 = DateUtils.parseStringToLocalDateTime(fecha1);
    LocalDateTime date2 = DateUtils.parseStringToLocalDateTime(fecha2);

    if (codEmpresa != null) {
      List<RolesPreguntas> consumo = rolesDAO.obtenerNumeroPreguntasRol(date1, date2);
      
      try {
        
        ApiResponse<List<RolesPreguntas>> apiResponse = ApiResponse.ok(HttpStatus.OK.value(),
            consumo);

        return ResponseEntity.ok(apiResponse);
      } catch (HttpClientErrorException e) {
        throw new CustomException(
            "Error en la solicitud al servicio de Python: " + e.getMessage(),
            HttpStatus.BAD_REQUEST);
      } catch (HttpServerErrorException e) {
        throw new CustomException(
            "Error en el servicio de Python: " + e.getMessage(),
            HttpStatus.INTERNAL_SERVER_ERROR);
      } catch (Exception e) {
        throw new CustomException(
            "Error inesperado: " + e.getMessage(),
            HttpStatus.INTERNAL_SERVER_ERROR);
      }
    }
    throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
  }

  @Override
  public List<RolesPreguntas> obtenerNumeroPreguntasNoRol(String fecha1, String fecha2) {
    LocalDateTime date1 = DateUtils.parseStringToLocalDateTime(fecha1);
    LocalDateTime date2 = DateUtils.parseStringToLocalDateTime(fecha2);

    return null;
  }

  public RolServiceImpl(final RolDAO rolesDAO, final AuthenticationServiceImpl authService) {
    this.rolesDAO = rolesDAO;
    this.authService = authService;
  }
}
