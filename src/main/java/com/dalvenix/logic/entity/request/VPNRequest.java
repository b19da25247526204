/*
 * Plain data holder whose Lombok annotations generate getters, setters, equals, hashCode and
 * toString, an empty constructor, and one taking all eight fields in declaration order; unset time
 * stays 0.
 */
package com.dalvenix.logic.entity.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @packageName : com.dalvenix.logic.entity.request
 * @fileName : VPNRequest.java
 */

@Data
@AllArgsConstructor
@NoArgsConstructor

public class VPNRequest {
    private String access_key;
    private String secret_key;
    private String region;
    private String start_time;
    private String end_time;
    private String vpn_id;
    private long time;
    private String stat;
}
