/*
 * A JPA entity for t_service that records a type and a resource id, and links each row to one
 * AwsCredential.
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
import lombok.NoArgsConstructor;

/**
 * Recurso AWS de una credencial: serviceName es EC2, EBS, LoadBalancer, VPN, WAF o ACLWAF.
 */
@Entity
@Data
@NoArgsConstructor
@Table(name = "t_service")
public class Service {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_service")
    private Long idService;

    @Column(name = "service_name")
    private String serviceName;

    private String type;

    @Column(name = "resource_id")
    private String resourceId;

    /**
     * Many services can share one credential. Unlike AwsCredential.empresa, this link is not
     * excluded, so Lombok's equals, hashCode and toString include the whole credential.
     */
    @ManyToOne
    @JoinColumn(name = "id_aws_credential")
    private AwsCredential awsCredential;
}
