/*
 * Mutable holder for a load balancer metrics request: AWS key pair, region, start and end strings,
 * balancer ARN, time and stat.
 */
package com.dalvenix.logic.entity.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoadBalancerRequest {
    private String access_key;

    private String secret_key;

    private String region;

    private String start_time;

    private String end_time;

    private String load_balancer_arn;

    private long time;

    private String stat;
}
