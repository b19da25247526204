/*
 * Lombok-generated data holder with accessors, equals, hashCode and toString, plus empty and
 * nine-field constructors; the latter takes seven Strings before time, so callers must pass them
 * in declaration order.
 */
package com.dalvenix.logic.entity.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @packageName : com.dalvenix.logic.entity.request
 * @fileName : WAFRequest.java
 */

@Data
@AllArgsConstructor
@NoArgsConstructor

public class WAFRequest {
    private String access_key;
    private String secret_key;
    private String region;
    private String start_time;
    private String end_time;
    private String country_code;
    private String web_acl_id;
    private long time;
    private String stat;
}
