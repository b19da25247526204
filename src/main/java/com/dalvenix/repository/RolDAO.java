/*
 * Repository for roles, with a lookup by description and a native report of how many questions
 * were asked under each role.
 */
package com.dalvenix.repository;

import com.dalvenix.logic.entity.Role;
import com.dalvenix.logic.entity.dto.RolesPreguntas;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface RolDAO extends JpaRepository<Role, Long>{
	@Query("SELECT r FROM Role r WHERE r.descripcion = :descripcion")
	Role findByDescripcion(String descripcion);
	
	  /**
	   * Counts non-null questions in the details of conversations whose own fecha lies within the
	   * inclusive range, so each detail is dated by its conversation. Roles with no matching
	   * question are omitted, and rows are ordered by role id.
	   */
	  @Query(value = "SELECT tr.id_roles, \r\n" + 
	  		"       tr.descripcion,  \r\n" + 
	  		"       COUNT(tcd.pregunta) AS total_preguntas \r\n" + 
	  		"FROM t_roles tr\r\n" + 
	  		"JOIN t_conversacion tc ON tr.id_roles = tc.id_roles\r\n" + 
	  		"JOIN t_conversacion_detalle tcd ON tcd.id_conversacion = tc.id_conversacion \r\n" + 
	  		"WHERE tc.fecha >= :fecha1 \r\n" + 
	  		"  AND tc.fecha <= :fecha2 \r\n" + 
	  		"  AND tcd.pregunta IS NOT NULL\r\n" + 
	  		"GROUP BY tr.descripcion, tr.id_roles \r\n" + 
	  		"ORDER BY tr.id_roles", nativeQuery = true)
	  List<RolesPreguntas> obtenerNumeroPreguntasRol(@Param("fecha1") LocalDateTime fecha1, @Param("fecha2") LocalDateTime fecha2);
	
	  }
