/*
 * Exposes the AWS metric queries as REST endpoints under /metrics, each one a thin pass-through to
 * TenansService. Every endpoint except /services is a POST whose JSON body binds to one of five
 * request types: EC2, load balancer, VPN, WAF or EBS. Each method carries @PreAuthorize, so the
 * caller's JWT must map to ROLE_user through JwtAuthConverter. The service's ResponseEntity is
 * returned as is, so this class never decides status or body.
 */
package com.dalvenix.logic.controller;

import com.dalvenix.logic.entity.request.EBSRequest;
import com.dalvenix.logic.entity.request.EC2Request;
import com.dalvenix.logic.entity.request.LoadBalancerRequest;
import com.dalvenix.logic.entity.request.VPNRequest;
import com.dalvenix.logic.entity.request.WAFRequest;
import com.dalvenix.logic.service.TenansService;
import com.dalvenix.utils.ApiResponse;

import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Métricas AWS de la empresa del token, en la misma ruta a la que cada método envía al backend Python
 * (getWaf en /waf). Del request pasan start_time, end_time, time y stat.
 */
@RestController
@RequestMapping("metrics")
@CrossOrigin
public class MetricasController {

	/**
	 * Set once in the constructor. Every endpoint delegates to it and adds no logic of its own.
	 */
	private final TenansService tenansService;

	/**
	 * A GET with no body or parameters, so nothing from the request is passed on to the service.
	 */
	@GetMapping("/services")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getAllMetricsServices() {
		return tenansService.getAllMetricsServices();
	}

	@PostMapping("/ec2/categorized")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEC2Categorized(@RequestBody EC2Request request) {
		return tenansService.getEC2Categorized(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * diskread and diskreadbytes accept the same EC2Request body, so only the path decides which
	 * service method runs.
	 */
	@PostMapping("/ec2/diskread")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEC2DiskRead(@RequestBody EC2Request request) {
		// The getter order must match the service parameters; the dates and stat are all Strings,
		// so a swap would still compile.
		return tenansService.getEC2DiskRead(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The write counterpart of /ec2/diskread, with the same body and the same argument order.
	 */
	@PostMapping("/ec2/diskwrite")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEC2DiskWrite(@RequestBody EC2Request request) {
		return tenansService.getEC2DiskWrite(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Inbound network traffic. The outbound endpoint below takes an identical body.
	 */
	@PostMapping("/ec2/networkin")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEC2NetworkIn(@RequestBody EC2Request request) {
		return tenansService.getEC2NetworkIn(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The outbound counterpart of /ec2/networkin.
	 */
	@PostMapping("/ec2/networkout")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEC2NetworkOut(@RequestBody EC2Request request) {
		return tenansService.getEC2NetworkOut(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The byte-count read metric, which differs from /ec2/diskread only in the service method it
	 * calls.
	 */
	@PostMapping("/ec2/diskreadbytes")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEC2DiskReadBytes(@RequestBody EC2Request request) {
		return tenansService.getEC2DiskReadBytes(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The byte-count write metric, paired with /ec2/diskwrite in the same way.
	 */
	@PostMapping("/ec2/diskwritebytes")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEC2DiskWriteBytes(@RequestBody EC2Request request) {
		return tenansService.getEC2DiskWriteBytes(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Failed status checks, fed the same four body fields as the other EC2 paths.
	 */
	@PostMapping("/ec2/statuscheckfailed")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEC2StatusCheckFailed(@RequestBody EC2Request request) {
		return tenansService.getEC2StatusCheckFailed(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The load balancer paths use the underscore segment /load_balancer, while the WAF paths use
	 * hyphens, so clients must match each spelling exactly.
	 */
	@PostMapping("/load_balancer/request_count")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getLoadBalancerRequestCount(@RequestBody LoadBalancerRequest request) {
		return tenansService.getLoadBalancerRequestCount(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Target response time, using the same LoadBalancerRequest body as request_count.
	 */
	@PostMapping("/load_balancer/target_response_time")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getLoadBalancerTargetResponseTime(@RequestBody LoadBalancerRequest request) {
		return tenansService.getLoadBalancerTargetResponseTime(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The 2xx count. The 3xx and 4xx endpoints below differ only in path and service method.
	 */
	@PostMapping("/load_balancer/http_2xx_count")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getLoadBalancerHttp2xxCount(@RequestBody LoadBalancerRequest request) {
		return tenansService.getLoadBalancerHttp2xxCount(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The 3xx counterpart of http_2xx_count.
	 */
	@PostMapping("/load_balancer/http_3xx_count")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getLoadBalancerHttp3xxCount(@RequestBody LoadBalancerRequest request) {
		return tenansService.getLoadBalancerHttp3xxCount(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The 4xx counterpart. This controller has no 5xx endpoint.
	 */
	@PostMapping("/load_balancer/http_4xx_count")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getLoadBalancerHttp4xxCount(@RequestBody LoadBalancerRequest request) {
		return tenansService.getLoadBalancerHttp4xxCount(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Active connections, the last endpoint of the load balancer group.
	 */
	@PostMapping("/load_balancer/active_connection_count")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getLoadBalancerActiveConnectionCount(@RequestBody LoadBalancerRequest request) {
		return tenansService.getLoadBalancerActiveConnectionCount(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The VPN paths bind VPNRequest, and each of them reads the same four getters as the other
	 * groups.
	 */
	@PostMapping("/vpn/tunnel_data_in")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getVpnTunnelDataIn(@RequestBody VPNRequest request) {
		return tenansService.getVpnTunnelDataIn(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The outbound counterpart of tunnel_data_in.
	 */
	@PostMapping("/vpn/tunnel_data_out")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getVpnTunnelDataOut(@RequestBody VPNRequest request) {
		return tenansService.getVpnTunnelDataOut(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Tunnel state, using the same VPNRequest body as the data endpoints.
	 */
	@PostMapping("/vpn/tunnel_state")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getVpnTunnelState(@RequestBody VPNRequest request) {
		return tenansService.getVpnTunnelState(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The WAF group binds WAFRequest. /waf, /waf-allowed and /waf-blocked receive identical
	 * values, and only the service method differs.
	 */
	@PostMapping("/waf")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getWaf(@RequestBody WAFRequest request) {
		return tenansService.getWaf(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Same body as /waf. The hyphenated path must be sent exactly as written.
	 */
	@PostMapping("/waf-allowed")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getWafAllowed(@RequestBody WAFRequest request) {
		return tenansService.getWafAllowed(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Same body as /waf, routed to the blocked-request service method.
	 */
	@PostMapping("/waf-blocked")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getWafBlocked(@RequestBody WAFRequest request) {
		return tenansService.getWafBlocked(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The EBS group binds EBSRequest. Each ByDate endpoint forwards the four fields to its own
	 * service method.
	 */
	@PostMapping("/ebs/volume_read_ops")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolReadOpsByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolReadOpsByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The write counterpart of volume_read_ops.
	 */
	@PostMapping("/ebs/volume_write_ops")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolWriteOpsByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolWriteOpsByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Byte-based read counterpart of volume_read_ops.
	 */
	@PostMapping("/ebs/volume_read_bytes")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolReadBytesByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolReadBytesByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Byte-based write counterpart of volume_write_ops.
	 */
	@PostMapping("/ebs/volume_write_bytes")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolWriteBytesByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolWriteBytesByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Total read time, with the same body and argument order as the other EBS paths.
	 */
	@PostMapping("/ebs/volume_total_read_time")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolTotalReadTimeByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolTotalReadTimeByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * The write counterpart of volume_total_read_time.
	 */
	@PostMapping("/ebs/volume_total_write_time")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolTotalWriteTimeByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolTotalWriteTimeByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Idle time, with the same EBSRequest body.
	 */
	@PostMapping("/ebs/volume_idle_time")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolIdleTimeByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolIdleTimeByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Queue length, with the same EBSRequest body.
	 */
	@PostMapping("/ebs/volume_queue_length")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolQueueLengthByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolQueueLengthByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * Throughput percentage, with the same EBSRequest body.
	 */
	@PostMapping("/ebs/volume_throughput_percentage")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolThroughputPercentageByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolThroughputPercentageByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	/**
	 * BurstBalance is camel case, unlike the other lowercase EBS paths. Spring matches paths
	 * case-sensitively by default, so /ebs/burstbalance does not reach this method.
	 */
	@PostMapping("/ebs/BurstBalance")
	@PreAuthorize("hasRole('user')")
	public ResponseEntity<ApiResponse<?>> getEBSVolBurstBalanceByDate(@RequestBody EBSRequest request) {
		return tenansService.getEBSVolBurstBalanceByDate(request.getStart_time(), request.getEnd_time(), request.getTime(), request.getStat());
	}

	public MetricasController(final TenansService tenansService) {
		this.tenansService = tenansService;
	}
}
