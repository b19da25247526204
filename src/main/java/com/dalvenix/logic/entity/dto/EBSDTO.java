/*
 * Getter-only view of a resource's type, id, key pair and region.
 */
package com.dalvenix.logic.entity.dto;

public interface EBSDTO {
    String getType();
    String getResourceId();
    String getAccessKey();
    String getSecretKey();
    String getRegion();
}
