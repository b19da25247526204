/*
 * JPA entity for t_conversacion, one row per conversation, holding an identifier string, a user, a
 * timestamp and an eagerly loaded role. Lombok generates the accessors, equals/hashCode and both
 * constructors.
 */
package com.dalvenix.logic.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "t_conversacion")
public class Conversacion {

    /**
     * Primitive long, so an unsaved instance reads 0 until the insert assigns the identity value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conversacion")
    private long idConversacion;

    private String identificador;

    private String usuario;

    private LocalDateTime fecha;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "id_roles")
    private Role roles;

    /**
     * Sets only the key, for example to link a detail row to an existing conversation, and leaves
     * the other fields null.
     */
    public Conversacion(long idConversacion) {
        this.idConversacion = idConversacion;
    }
}
