/*
 * Declares the contract a service implementation must fulfil for per-metric lookups, each answered
 * through Spring's ResponseEntity, which carries an HTTP status and headers alongside the body.
 * The methods group by name prefix into EC2, load balancer, VPN, WAF and EBS families that share
 * one argument list, plus the argument-free getAllMetricsServices. No method declares checked
 * exceptions, so an implementation can signal failure only through unchecked exceptions or through
 * the returned response.
 */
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
     * does not fix the payload type. Every method except getAllMetricsServices takes fecha1,
     * fecha2, time and stat in that order. Three of these are String, so swapped date or
     * stat arguments still compile, and call sites must keep this order.
     */
    ResponseEntity<ApiResponse<?>> getEC2Categorized(String fecha1,
                                                     String fecha2,
                                                     long time,
                                                     String stat);

    /**
     * Its parameters match getEC2Categorized exactly, so which EC2 result comes back depends only
     * on the method chosen, not on its arguments.
     */
    ResponseEntity<ApiResponse<?>> getEC2DiskRead(String fecha1,
                                                   String fecha2,
                                                   long time,
                                                   String stat);

    /**
     * time is a primitive long, so the signature admits zero and negative values and any range
     * check belongs to the implementation.
     */
    ResponseEntity<ApiResponse<?>> getEC2DiskWrite(String fecha1,
                                                    String fecha2,
                                                    long time,
                                                    String stat);

    /**
     * stat is a plain String, not an enum, so the compiler accepts any text, including null, in
     * that position.
     */
    ResponseEntity<ApiResponse<?>> getEC2NetworkIn(String fecha1,
                                                    String fecha2,
                                                    long time,
                                                    String stat);

    /**
     * fecha1 and fecha2 are untyped Strings whose format this contract does not fix, so caller and
     * implementation must agree on it outside the type system.
     */
    ResponseEntity<ApiResponse<?>> getEC2NetworkOut(String fecha1,
                                                     String fecha2,
                                                     long time,
                                                     String stat);

    /**
     * This differs from getEC2DiskRead in name only, so a caller who picks the wrong one of the
     * two still compiles.
     */
    ResponseEntity<ApiResponse<?>> getEC2DiskReadBytes(String fecha1,
                                                        String fecha2,
                                                        long time,
                                                        String stat);

    /**
     * It pairs with getEC2DiskWrite the way getEC2DiskReadBytes pairs with getEC2DiskRead, and
     * renaming either one requires updating every implementing class, because each abstract method
     * must be implemented.
     */
    ResponseEntity<ApiResponse<?>> getEC2DiskWriteBytes(String fecha1,
                                                         String fecha2,
                                                         long time,
                                                         String stat);

    /**
     * Interface methods are implicitly public and abstract, so a concrete implementation must
     * declare this method public.
     */
    ResponseEntity<ApiResponse<?>> getEC2StatusCheckFailed(String fecha1,
                                                            String fecha2,
                                                            long time,
                                                            String stat);

    /**
     * No load balancer id or region is a parameter here. Beyond the dates, nothing in the
     * call says which balancer is meant.
     */
    ResponseEntity<ApiResponse<?>> getLoadBalancerRequestCount(String fecha1,
                                                                String fecha2,
                                                                long time,
                                                                String stat);

    /**
     * The payload type is the same wildcard as in the count methods, so the element type of the
     * body is known only after a runtime cast.
     */
    ResponseEntity<ApiResponse<?>> getLoadBalancerTargetResponseTime(String fecha1,
                                                                      String fecha2,
                                                                      long time,
                                                                      String stat);

    /**
     * The Http2xx, Http3xx and Http4xx variants are separate declarations rather than one method
     * taking a status class, so adding another class means adding a method here and in every
     * implementation.
     */
    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp2xxCount(String fecha1,
                                                                String fecha2,
                                                                long time,
                                                                String stat);

    /**
     * A null fecha1 or fecha2 is not excluded by the signature, so handling it is left to
     * implementations.
     */
    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp3xxCount(String fecha1,
                                                                String fecha2,
                                                                long time,
                                                                String stat);

    /**
     * Callers that read only the body ignore the status code and headers that the returned
     * ResponseEntity also carries.
     */
    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp4xxCount(String fecha1,
                                                                String fecha2,
                                                                long time,
                                                                String stat);

    /**
     * Because it returns ResponseEntity, every implementation of this service contract, this
     * method included, depends on Spring's web types.
     */
    ResponseEntity<ApiResponse<?>> getLoadBalancerActiveConnectionCount(String fecha1,
                                                                         String fecha2,
                                                                         long time,
                                                                         String stat);
    /**
     * VPNRequest also carries region and vpn_id, but these methods receive only its
     * start_time, end_time, time and stat. Those other fields cannot reach an implementation
     * through this signature. Because time is primitive, an unset request field arrives here as 0.
     */
    ResponseEntity<ApiResponse<?>> getVpnTunnelDataIn(String fecha1,
                                                      String fecha2,
                                                      long time,
                                                      String stat);

    /**
     * It shares its parameter list with getVpnTunnelDataIn, so the same four request values can be
     * forwarded to either method unchanged.
     */
    ResponseEntity<ApiResponse<?>> getVpnTunnelDataOut(String fecha1,
                                                       String fecha2,
                                                       long time,
                                                       String stat);
    /**
     * It takes the same arguments as the two tunnel data methods, and whether stat or time affects
     * this result is left to the implementation.
     */
    ResponseEntity<ApiResponse<?>> getVpnTunnelState(String fecha1,
                                                     String fecha2,
                                                     long time,
                                                     String stat);
    /**
     * In the same way, WAFRequest's region, country_code and web_acl_id have
     * no parameter here. getWaf, getWafAllowed and getWafBlocked therefore cannot be told apart by
     * any of them.
     */
    ResponseEntity<ApiResponse<?>> getWaf(String fecha1,
                                          String fecha2,
                                          long time,
                                          String stat);
    /**
     * Given a WAFRequest with start_time "a", end_time "b", time 60 and stat "s", the call in
     * parameter order is getWafAllowed("a", "b", 60, "s").
     */
    ResponseEntity<ApiResponse<?>> getWafAllowed(String fecha1,
                                                 String fecha2,
                                                 long time,
                                                 String stat);
    /**
     * The allowed and blocked variants are distinct methods, so the split is chosen by which
     * method is called, not by stat or any flag.
     */
    ResponseEntity<ApiResponse<?>> getWafBlocked(String fecha1,
                                                 String fecha2,
                                                 long time,
                                                 String stat);

    /**
     * The ByDate methods take the same four arguments as the rest, and no volume
     * id is among them.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolReadOpsByDate(String fecha1,
                                                          String fecha2,
                                                          long time,
                                                          String stat);

    /**
     * The ByDate suffix appears only on the EBS family, yet the EC2 and load balancer methods take
     * the very same fecha1 and fecha2, so the suffix marks no difference in the signature.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolWriteOpsByDate(String fecha1,
                                                           String fecha2,
                                                           long time,
                                                           String stat);

    /**
     * Overloading cannot separate these EBS methods, because their parameter lists are identical,
     * so each variant needs its own name.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolReadBytesByDate(String fecha1,
                                                            String fecha2,
                                                            long time,
                                                            String stat);

    /**
     * With the wildcard return type, the compiler does not check that this method's payload
     * matches the type returned by the read variant.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolWriteBytesByDate(String fecha1,
                                                             String fecha2,
                                                             long time,
                                                             String stat);

    /**
     * time is passed by value as a long, so an implementation cannot change the caller's value and
     * results come back only through the returned entity.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolTotalReadTimeByDate(String fecha1,
                                                                String fecha2,
                                                                long time,
                                                                String stat);

    /**
     * Fields from a VPNRequest or WAFRequest fit these parameter types too, because nothing in the
     * types ties a request class to a method family.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolTotalWriteTimeByDate(String fecha1,
                                                                 String fecha2,
                                                                 long time,
                                                                 String stat);

    /**
     * With time at 0, the default of an unset request field, the contract still accepts the call,
     * so any rejection must come from the implementation.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolIdleTimeByDate(String fecha1,
                                                           String fecha2,
                                                           long time,
                                                           String stat);

    /**
     * This contract passes stat through unchanged, and any rules on its case or spelling live in
     * the implementation.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolQueueLengthByDate(String fecha1,
                                                              String fecha2,
                                                              long time,
                                                              String stat);

    /**
     * Thanks to the wildcard payload, this method can return a different value type than the byte
     * and count methods without any change to the interface.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolThroughputPercentageByDate(String fecha1,
                                                                       String fecha2,
                                                                       long time,
                                                                       String stat);

    /**
     * It ends the ByDate group, and every method above it requires fecha1, fecha2, time and stat
     * to be supplied.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolBurstBalanceByDate(String fecha1,
                                                               String fecha2,
                                                               long time,
                                                               String stat);
    /**
     * This is the only operation with no arguments. It receives no dates, time or stat, so nothing
     * passed per call can vary its result.
     */
    ResponseEntity<ApiResponse<?>> getAllMetricsServices();


}
