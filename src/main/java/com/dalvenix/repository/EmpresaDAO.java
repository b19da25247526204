/*
 * Finds a company by code through an explicit query, or by name through a derived query. Both
 * return the entity itself, or null when there is no match.
 */
package com.dalvenix.repository;

import com.dalvenix.logic.entity.Empresa;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface EmpresaDAO extends JpaRepository<Empresa, Long> {
	
	@Query("SELECT t FROM Empresa t WHERE t.codigoEmpresa = :codigoEmpresa")
	Empresa findByCodigoEmpresa(@Param("codigoEmpresa") String codigoEmpresa);

	
	Empresa getByNombreEmpresa (@Param("nombreEmpresa") String nombreEmpresa); 

}
