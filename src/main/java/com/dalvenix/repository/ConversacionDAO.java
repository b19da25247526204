/*
 * Repository for conversations, looked up by their string identificador, plus a native report that
 * counts conversations per role.
 */
package com.dalvenix.repository;

import com.dalvenix.logic.data.UsuariosConsumo;
import com.dalvenix.logic.entity.Conversacion;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ConversacionDAO extends JpaRepository<Conversacion, Long> {
	boolean existsByIdentificador(String identificador);
	
	Optional<Conversacion> findByIdentificador(String identificador);

    /**
     * Returns only the numeric key of the conversation with that identificador, or an empty
     * Optional when none exists.
     */
    @Query("SELECT cv.idConversacion FROM Conversacion cv WHERE cv.identificador = :idConversacion")
    Optional<Long> findIdConversationByUser(@Param("idConversacion") String idConversacion);

     /**
      * Counts conversation rows per role, so usuarios is a count of conversations. The inner join
      * leaves out roles that have none, and rows come with the highest count first.
      */
     @Query(value = "SELECT tr.id_roles AS id, tr.descripcion as rol,COUNT(tr.descripcion)  as usuarios \r\n" + 
     		"FROM dalvenix.t_conversacion tc\r\n" + 
     		"JOIN dalvenix.t_roles tr ON tr.id_roles = tc.id_roles "+
     		" group by tr.id_roles, tr.descripcion ORDER BY usuarios desc" , nativeQuery = true)
     
     List<UsuariosConsumo> listadoUsuarios();

}
