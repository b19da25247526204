/*
 * Reads document sections in two states. listadoSeccionesNG returns sections with generado = 0
 * that still await embeddings. findAllSectionsByRole returns sections with generado = 1 whose
 * document is linked to a role with the given description.
 */
package com.dalvenix.repository;

import com.dalvenix.logic.entity.SeccionDocumento;

import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface SeccionDocumentoDAO extends JpaRepository<SeccionDocumento, Long> {
	
    @Query(value = "SELECT * FROM t_seccion_documento p WHERE p.generado = 0", nativeQuery = true)
    List<SeccionDocumento> listadoSeccionesNG();
    
    /**
     * Results are cacheable under promptsBase, keyed by the description, and nothing in this
     * interface evicts that cache.
     */
    @Cacheable("promptsBase")
    @Query(value = "select tsd.* from t_seccion_documento tsd, t_documento td, t_documento_roles tdr, t_roles tr "
    		+ " where tsd.generado = 1 and tsd.id_documento = td.id_documento and td.id_documento=tdr.id_documento and tdr.id_roles = tr.id_roles and tr.descripcion =:descripcion", 
    		nativeQuery = true)
    List<SeccionDocumento> findAllSectionsByRole(@Param("descripcion") String descripcion);

}
