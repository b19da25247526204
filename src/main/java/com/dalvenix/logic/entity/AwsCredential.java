/*
 * A JPA entity for t_aws_credential that holds an access key, a secret key and a region, and
 * belongs to one Empresa. Lombok @Data generates the accessors, equals, hashCode and toString.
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

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Entity
@Data
@NoArgsConstructor
@Table(name = "t_aws_credential")
public class AwsCredential {

    /**
     * The database assigns the id on insert through an identity column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_aws_credential")
    private Long idAwsCredential;

    @Column(name = "access_key")
    private String accessKey;

    @Column(name = "secret_key")
    private String secretKey;

    private String region;

    /**
     * Excluded from toString, equals and hashCode, so those methods never reach into the linked
     * Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Empresa empresa;
}
