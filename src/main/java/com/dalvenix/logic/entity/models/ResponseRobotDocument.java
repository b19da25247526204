/*
 * Lombok bean pairing a response string with a document string; the fields are package-private,
 * and access goes through the generated accessors.
 */
package com.dalvenix.logic.entity.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ResponseRobotDocument {

    String respuesta;
    String document;
}
