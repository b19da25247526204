/*
 * A plain holder for an icon, a name, an integer metric count and a description, with both Lombok
 * constructors.
 */
package com.dalvenix.logic.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class InstanciaMetricas {
    private String icono;
    private String nombre;
    private int metricas;
    private String descripcion;
}
