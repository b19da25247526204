/*
 * Lombok-generated accessors, equals and toString over five credential strings: service type, key
 * pair, region and generic id.
 */
package com.dalvenix.logic.entity.dto;

import lombok.Data;

@Data
public class CredentialRequest {
    private String service_type;
    private String access_key;
    private String secret_key;
    private String region;
    private String generic_id;
}
