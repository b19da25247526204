/*
 * Stores document files and finds one by its exact name, with an empty Optional when no file has
 * it.
 */
package com.dalvenix.repository;

import com.dalvenix.logic.entity.DocumentFile;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.query.Param;

public interface DocumentFileDAO extends JpaRepository<DocumentFile, Long>{
	
	Optional<DocumentFile> findByName(@Param("name") String name);

}
