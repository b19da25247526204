/*
 * JPA entity for t_conversacion_detalle, one message in a Conversacion, recording role, text,
 * score, token count and timestamp. Many rows point to one conversation through id_conversacion.
 */
package com.dalvenix.logic.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
@Table(name = "t_conversacion_detalle")
public class ConversacionDetalle {

    /**
     * Boxed Long, so the key stays null until the insert assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conversacion_detalle")
    private Long idConversacionDetalle;

    private String rol;

    private String mensaje;

    private double score;

    private long tokens;

    private String adicional;

    private String actor;

    /**
     * Uses JPA's default eager fetch for many-to-one, so loading a detail also loads its
     * conversation and that conversation's role.
     */
    @ManyToOne
    @JoinColumn(name = "id_conversacion")
    private Conversacion conversacion;

    private LocalDateTime fecha;

    private String pregunta;

}
