/*
 * The reply of the question endpoint: response text and a URL.
 */
package com.dalvenix.logic.entity.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RespuestaRobotDTO {
    private String respuesta;
    private String url;
}
