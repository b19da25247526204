package com.dalvenix.logic.service;

import com.dalvenix.utils.ApiResponse;

import org.springframework.http.ResponseEntity;

/**
 * Every getter except getAllMetricsServices takes the same seven parameters in the same order:
 * access key ID, secret access key, tenant id, start date, end date, instanceType, instanceType2.
 * The two instanceType parameters also appear on the load balancer, VPN, WAF and EBS getters, so
 * the names alone do not say what they filter there.
 */
public interface TenansService {

    /**
     * id_tennant is a primitive long, so callers must always pass a number. startDate and endDate
     * are plain Strings, so their format is not checked at compile time and is left to
     * implementations.
     */
    ResponseEntity<ApiResponse<?>> getEC2Categorized(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEC2DiskRead(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEC2DiskWrite(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEC2NetworkIn(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEC2NetworkOut(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    /**
     * The Bytes variants are separate calls from getEC2DiskRead and getEC2DiskWrite. Calling one
     * in place of the other still compiles, since every getter shares one signature.
     */
    ResponseEntity<ApiResponse<?>> getEC2DiskReadBytes(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEC2DiskWriteBytes(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEC2StatusCheckFailed(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getLoadBalancerRequestCount(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getLoadBalancerTargetResponseTime(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp2xxCount(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp3xxCount(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getLoadBalancerHttp4xxCount(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getLoadBalancerActiveConnectionCount(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getVpnTunnelDataIn(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getVpnTunnelDataOut(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getVpnTunnelState(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getWaf(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getWafAllowed(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getWafBlocked(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    /**
     * The ByDate suffix on the EBS getters adds no parameter. They take the same date range as
     * every other getter.
     */
    ResponseEntity<ApiResponse<?>> getEBSVolReadOpsByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolWriteOpsByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolReadBytesByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolWriteBytesByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolTotalReadTimeByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolTotalWriteTimeByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolIdleTimeByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolQueueLengthByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolThroughputPercentageByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    ResponseEntity<ApiResponse<?>> getEBSVolBurstBalanceByDate(String AWS_AccessKeyID, String AWS_SecretAccessKey, long id_tennant, String startDate, String endDate, String instanceType,String instanceType2);
    /**
     * Takes no credentials, tenant id or dates, so nothing the caller passes can narrow its
     * result.
     */
    public ResponseEntity<ApiResponse<?>> getAllMetricsServices();

}
