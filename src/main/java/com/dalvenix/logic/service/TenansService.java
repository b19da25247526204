package com.dalvenix.logic.service;

import com.dalvenix.utils.ApiResponse;

import org.springframework.http.ResponseEntity;

/**
 * @packageName : com.dalvenix.logic.service
 * @fileName : TenansService.java
 */
public interface TenansService {
    /**
     * Operations exposed per metric. Each returns ResponseEntity<ApiResponse<?>>, so this contract
     * does not fix the payload type. Every method except getAllMetricsServices takes access_key,
     * secret_key, time and stat in that order. Three of these are String, so swapped credential or
     * stat arguments still compile, and call sites must keep this order.
     */
    ResponseEntity<ApiResponse<?>> getEC2Categorized(String access_key,
                                                     String secret_key,
                                                     long time,
                                                     String stat);

    /**
     * getEC2DiskRead and getEC2DiskReadBytes, and likewise the two Write methods, take identical
     * arguments. Only the method name chooses between them, so calling the wrong one still
     * compiles and runs.
     */
    ResponseEntity<ApiResponse<?>> getEC2DiskRead(String access_key,
                                                   String secret_key,
                                                   long time,
                                                   String stat);

    ResponseEntity<ApiResponse<?>> getEC2DiskWrite(String access_key,
                                                    String secret_key,
                                                    long time,
                                                    String stat);

    ResponseEntity<ApiResponse<?>> getEC2NetworkIn(String access_key,
                                                    String secret_key,
                                                    long time,
                                                    String stat);

    ResponseEntity<ApiResponse<?>> getEC2NetworkOut(String access_key,
                                                     String secret_key,
                                                     long time,
                                                     String stat);

    ResponseEntity<ApiResponse<?>> getEC2DiskReadBytes(String access_key,
                                                        String secret_key,
                                                        long time,
                                                        String stat);

    ResponseEntity<ApiResponse<?>> getEC2DiskWriteBytes(String access_key,
                                                         String secret_key,
                                                         long time,
                                                         String stat);

    ResponseEntity<ApiResponse<?>> getEC2StatusCheckFailed(String access_key,
                                                            String secret_key,
                                                            long time,
                                                            String stat);

    /**
     * No load balancer id or region is a parameter here. Beyond the credentials, nothing in the
     * call says which balancer is meant.
     */
    ResponseEntity<ApiResponse<?>> getLoadBalancerRequestCount(String access_key,
                                                                String secret_key,
                                                                long time,
                                                                String stat);

    ResponseEntity<ApiResponse<?>> getLoadBalancerTargetResponseTime(String access_key,
                                                                      String secret_key,
                                                                      long time,
                                                                      String stat);

    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp2xxCount(String access_key,
                                                                String secret_key,
                                                                long time,
                                                                String stat);

    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp3xxCount(String access_key,
                                                                String secret_key,
                                                                long time,
                                                                String stat);

    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp4xxCount(String access_key,
                                                                String secret_key,
                                                                long time,
                                                                String stat);

    ResponseEntity<ApiResponse<?>> getLoadBalancerActiveConnectionCount(String access_key,
                                                                         String secret_key,
                                                                         long time,
                                                                         String stat);
    /**
     * VPNRequest carries region, start_time, end_time and vpn_id, but these methods receive only
     * access_key, secret_key, time and stat. Those other fields cannot reach an implementation
     * through this signature. Because time is primitive, an unset request field arrives here as 0.
     */
    ResponseEntity<ApiResponse<?>> getVpnTunnelDataIn(String access_key,
                                                      String secret_key,
                                                      long time,
                                                      String stat);

    ResponseEntity<ApiResponse<?>> getVpnTunnelDataOut(String access_key,
                                                       String secret_key,
                                                       long time,
                                                       String stat);
    ResponseEntity<ApiResponse<?>> getVpnTunnelState(String access_key,
                                                     String secret_key,
                                                     long time,
                                                     String stat);
    /**
     * In the same way, WAFRequest's region, start_time, end_time, country_code and web_acl_id have
     * no parameter here. getWaf, getWafAllowed and getWafBlocked therefore cannot be told apart by
     * any of them.
     */
    ResponseEntity<ApiResponse<?>> getWaf(String access_key,
                                          String secret_key,
                                          long time,
                                          String stat);
    ResponseEntity<ApiResponse<?>> getWafAllowed(String access_key,
                                                 String secret_key,
                                                 long time,
                                                 String stat);
    ResponseEntity<ApiResponse<?>> getWafBlocked(String access_key,
                                                 String secret_key,
                                                 long time,
                                                 String stat);

    /**
     * The ByDate methods take the same four arguments as the rest, and neither a date nor a volume
     * id is among them.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolReadOpsByDate(String access_key,
                                                          String secret_key,
                                                          long time,
                                                          String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolWriteOpsByDate(String access_key,
                                                           String secret_key,
                                                           long time,
                                                           String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolReadBytesByDate(String access_key,
                                                            String secret_key,
                                                            long time,
                                                            String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolWriteBytesByDate(String access_key,
                                                             String secret_key,
                                                             long time,
                                                             String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolTotalReadTimeByDate(String access_key,
                                                                String secret_key,
                                                                long time,
                                                                String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolTotalWriteTimeByDate(String access_key,
                                                                 String secret_key,
                                                                 long time,
                                                                 String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolIdleTimeByDate(String access_key,
                                                           String secret_key,
                                                           long time,
                                                           String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolQueueLengthByDate(String access_key,
                                                              String secret_key,
                                                              long time,
                                                              String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolThroughputPercentageByDate(String access_key,
                                                                       String secret_key,
                                                                       long time,
                                                                       String stat);

    ResponseEntity<ApiResponse<?>> getEBSVolBurstBalanceByDate(String access_key,
                                                               String secret_key,
                                                               long time,
                                                               String stat);
    /**
     * This is the only operation with no arguments. It receives no keys, time or stat, so nothing
     * passed per call can vary its result.
     */
    ResponseEntity<ApiResponse<?>> getAllMetricsServices();


}
