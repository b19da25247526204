/*
 * JPA entity for rows of t_empresa, with a required code, a required name and a set of
 * AwsCredential children. The children's empresa field owns that relation, and any child removed
 * from the set is deleted. Lombok generates the accessors, equals/hashCode and the no-argument
 * constructor.
 */
package com.dalvenix.logic.entity;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@Table(name = "t_empresa")
public class Empresa {
    
    /**
     * Stays null until the row is inserted, when the database assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_empresa")
    private Long idEmpresa;

    @Column(name = "codigo_empresa", nullable = false)
    private String codigoEmpresa;

    @Column(name = "nombre_empresa", nullable = false)
    private String nombreEmpresa;
    
    // Uno:Muchos empresa/credentials aws
    @OneToMany(mappedBy = "empresa", cascade = CascadeType.ALL, orphanRemoval = true)
    private Set<AwsCredential> awsCredentials;
}
