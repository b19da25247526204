/*
 * Repository for conversation details. It adds date-range aggregates for reporting, namely a token
 * total and a count of stored document files, plus a query for a conversation's latest details.
 */
package com.dalvenix.repository;

import com.dalvenix.logic.entity.ConversacionDetalle;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ConversacionDetalleDAO extends JpaRepository<ConversacionDetalle, Long> {
	
	
    /**
     * BETWEEN includes both endpoints. SUM yields null when no row falls in the range, and the
     * total comes back as a String.
     */
    @Query(value = "SELECT SUM(tcd.tokens) FROM dalvenix.t_conversacion_detalle tcd "
    		+ "WHERE tcd.fecha BETWEEN :fecha1 AND :fecha2", nativeQuery = true)
    String obtenerTokens (@Param("fecha1") LocalDateTime fecha1, @Param("fecha2") LocalDateTime fecha2);

    // Últimos cinco detalles de la conversación indicada
    @Query("select cd from ConversacionDetalle cd where cd.conversacion.identificador = :identificador order by cd.idConversacionDetalle DESC limit 5")
    List<ConversacionDetalle> obtenerConversacion(@Param("identificador")String identificador);
    
    
    /**
     * Counts rows of t_document_file created within the inclusive range, skipping any row whose
     * name is null. No conversation table is read. The result is a single row, so the ordering
     * does not change it.
     */
    @Query(value = "SELECT \r\n"
    		+ "    COUNT(tdf.name) AS total_archivos\r\n"
    		+ "FROM \r\n"
    		+ "    dalvenix.t_document_file tdf\r\n"
    		+ "WHERE \r\n"
    		+ "    tdf.created_at >= :fecha1 \r\n"
    		+ "    AND tdf.created_at <= :fecha2\r\n"
    		+ "ORDER BY \r\n"
    		+ "    total_archivos DESC", nativeQuery = true)
    String archivosGenerados(@Param("fecha1") LocalDateTime fecha1, @Param("fecha2") LocalDateTime fecha2);
}
