/*
 * Getter-only view pairing a role id and description with a question count.
 */
package com.dalvenix.logic.entity.dto;

public interface  RolesPreguntas {
     Long getId_roles();
     String getDescripcion();
     Long getTotal_preguntas();
}
