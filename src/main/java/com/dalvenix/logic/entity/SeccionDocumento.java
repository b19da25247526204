/*
 * A JPA entity for t_seccion_documento that stores a text section, its embedding as a String, a
 * generado value and an endpoint URL.
 */
package com.dalvenix.logic.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@Table(name = "t_seccion_documento")
public class SeccionDocumento {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_seccion_documento")
    private Long idSeccionDocumento;

    private String texto;

    private String embedding;

    private Long generado;

    private String url_endpoint;

    @Transient
    private double score;
}
