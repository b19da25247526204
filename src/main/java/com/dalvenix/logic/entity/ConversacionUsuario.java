package com.dalvenix.logic.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Un mensaje del chat tal como lo recibe el modelo: role y content.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ConversacionUsuario {
    private String role;
    private String content;
}
