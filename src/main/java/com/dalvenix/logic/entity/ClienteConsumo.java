/*
 * The JSON body of the question endpoint: question, description, user and identifier, bound by
 * field name.
 */
package com.dalvenix.logic.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ClienteConsumo {
    private String question;
    private String descripcion;
    private String usuario;
    private String identificador;
}
