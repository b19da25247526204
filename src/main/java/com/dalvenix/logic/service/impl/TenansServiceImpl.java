/*
 * Relays each company's cloud metric queries to an external Python metrics service over HTTP and
 * wraps the JSON reply for the caller. Each metric method follows the same sequence. It reads the
 * caller's company code from AuthenticationServiceImpl and rejects the call with BAD_REQUEST when
 * that code or either date is null. It then loads the company's stored keys, region and resource
 * id for one service kind (EC2, load balancer, WAF, EBS or VPN) from ServiceDAO, copies them with
 * the date range, period and statistic into a request object, and POSTs it to pythonEndpoint plus
 * a fixed metric path. The reply comes back as a raw Map inside ApiResponse.ok(200, ...), and HTTP
 * failures are rethrown as CustomException with 400 or 500. getAllMetricsServices instead returns
 * a fixed catalogue without contacting the Python service.
 */
package com.dalvenix.logic.service.impl;

import com.dalvenix.exceptions.CustomException;
import com.dalvenix.logic.entity.InstanciaMetricas;
import com.dalvenix.logic.entity.request.EBSRequest;
import com.dalvenix.logic.entity.request.EC2Request;
import com.dalvenix.logic.entity.request.LoadBalancerRequest;
import com.dalvenix.logic.entity.request.VPNRequest;
import com.dalvenix.logic.entity.request.WAFRequest;
import com.dalvenix.logic.service.TenansService;
import com.dalvenix.repository.AwsCredentialDAO;
import com.dalvenix.repository.EmpresaDAO;
import com.dalvenix.repository.ServiceDAO;
import com.dalvenix.utils.ApiResponse;
import com.dalvenix.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * Spring singleton bean implementing TenansService. One instance serves every request, so per-call
 * data lives only in locals. Each method builds a fresh request object, so values from one
 * company's call are never carried into another's.
 */
@Service
public class TenansServiceImpl implements TenansService{

    /**
     * Base address of the Python service, injected from the back.python.path property. Each method
     * appends a path that already starts with '/', with no separator added. A base of B gives B +
     * "/metrics/ec2/diskread", and a base ending in '/' gives a doubled slash before "metrics".
     */
    @Value("${back.python.path}")
    private String pythonEndpoint;

    private static final Logger log = LoggerFactory.getLogger(TenansServiceImpl.class);

    /**
     * Shared HTTP client for every call to the Python service. Its error handler decides which
     * non-success replies arrive as HttpClientErrorException or HttpServerErrorException in the
     * catch blocks of each method.
     */
    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private EmpresaDAO empresaDAO;

    @Autowired
    private AwsCredentialDAO awsCredentialDAO;

    /**
     * Source of each company's stored service record. The methods read the returned map by the
     * keys secretKey, accessKey, region and resourceId, and they treat a null or empty map as no
     * record.
     */
    @Autowired
    private ServiceDAO serviceDAO;

    /**
     * Supplies the current caller's company code through getMyParameter("empresa"). A null result
     * makes every public method here throw BAD_REQUEST before any lookup or HTTP call.
     */
    @Autowired
    private AuthenticationServiceImpl authService;

    /**
     * Fetches the EC2 disk-read metric for the caller's company from fecha1 (start) to fecha2
     * (end). time and stat are forwarded unchanged as the period and statistic. The other metric
     * methods repeat this sequence: resolve the company, null-check, load one DAO record, fill a
     * request, post, wrap the reply and map errors. They differ only in the lookup, the request
     * type, the resource-id setter, the path and the error text.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEC2DiskRead(String fecha1, String fecha2, long time, String stat) {

        // Read before the validation so that a single null check can cover the company code
        // together with both dates.
        String codEmpresa = authService.getMyParameter("empresa");

        // Only null is rejected. An empty or malformed date string passes this check and is sent
        // to the Python service as given. stat is not checked at all. time is a primitive long, so
        // it cannot be null, and a value of 0 is forwarded as 0.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }
        // The full target URL for this metric is the configured base followed by this literal
        // path.
        String url = pythonEndpoint + "/metrics/ec2/diskread";

        // EC2 record for this company. Its resourceId becomes the request's instance_id, and its
        // keys and region travel in the same body.
        Map<String, Object> result = serviceDAO.getServiceEC2byEmpresa(codEmpresa);
        EC2Request ec2Request = new EC2Request();
        // With a null or empty record this block is skipped and the request is posted with none of
        // these setters called, so even the dates, time and stat are not copied into it. The
        // String casts run outside the try below, so a non-String value under any key raises
        // ClassCastException, which reaches the caller without being wrapped in CustomException.
        if (!(result == null || result.isEmpty())) {
            ec2Request.setSecret_key((String) result.get("secretKey"));
            ec2Request.setRegion((String) result.get("region"));
            ec2Request.setAccess_key((String) result.get("accessKey"));
            ec2Request.setInstance_id((String) result.get("resourceId"));
            // fecha2 feeds end_time and fecha1 feeds start_time. The order of these setter calls
            // has no effect, but swapping their arguments would invert the requested range.
            ec2Request.setEnd_time(fecha2);
            ec2Request.setStart_time(fecha1);
            ec2Request.setTime(time);
            ec2Request.setStat(stat);
        }

        // With RestTemplate's default error handler, a 4xx reply raises HttpClientErrorException
        // and a 5xx reply raises HttpServerErrorException. Other failures, such as a refused
        // connection or an unreadable body, land in the generic catch.
        try {
            // The request object is serialized as the JSON body, and the reply is read into a raw
            // Map. The Python service's JSON keys therefore reach the caller unchanged, without a
            // typed model.
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ec2Request, Map.class);
            // Once the post returns, the caller gets HTTP 200 with 200 inside ApiResponse. The
            // body is the Python reply as-is, and getBody() is null when that reply carried no
            // body.
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * Request-count metric for the company's load balancer. It follows the same flow as
     * getEC2DiskRead, except that it uses a LoadBalancerRequest and puts the stored resource id
     * into load_balancer_arn.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getLoadBalancerRequestCount(String fecha1, String fecha2, long time,
            String stat) {
        // Company code of the current caller. It selects which stored load-balancer record is read
        // below.
        String codEmpresa = authService.getMyParameter("empresa");

        // Same null rule as the EC2 methods: only missing values fail, and the message names the
        // request-count metric.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo LOAD BALANCER Request Count", HttpStatus.BAD_REQUEST);
        }
        // Path for the request-count metric on the Python side.
        String url = pythonEndpoint + "/metrics/load_balancer/request_count";

        // All six load-balancer methods read this same LOADBALANCER record, so one stored ARN and
        // key pair feeds every load-balancer endpoint.
        Map<String, Object> result = serviceDAO.getServiceLOADBALANCERbyEmpresa(codEmpresa);
        LoadBalancerRequest loadBRequest = new LoadBalancerRequest();
        // On a null or empty record nothing is set, yet the request is still posted. Whatever the
        // Python service returns for that empty body is passed back or mapped to an error.
        if (!(result == null || result.isEmpty())) {
            loadBRequest.setSecret_key((String) result.get("secretKey"));
            loadBRequest.setRegion((String) result.get("region"));
            loadBRequest.setAccess_key((String) result.get("accessKey"));
            // The stored resourceId is sent as load_balancer_arn, the field name used by every
            // load-balancer request built here.
            loadBRequest.setLoad_balancer_arn((String) result.get("resourceId"));
            loadBRequest.setEnd_time(fecha2);
            loadBRequest.setStart_time(fecha1);
            loadBRequest.setTime(time);
            loadBRequest.setStat(stat);
        }

        // Error mapping matches getEC2DiskRead: 4xx becomes 400, 5xx becomes 500, and anything
        // else becomes 500 with an "Error inesperado" prefix.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, loadBRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Target response time for the same load balancer. It differs from getLoadBalancerRequestCount
     * only in the error text and the path posted to.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getLoadBalancerTargetResponseTime(String fecha1, String fecha2, long time,
            String stat) {
        // Company code resolved per call. No value is cached between calls, so a change of caller
        // takes effect on the next call.
        String codEmpresa = authService.getMyParameter("empresa");

        // The BAD_REQUEST text here names the target-response-time metric. That text is the only
        // thing that tells a caller which of the load-balancer methods rejected the input.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo LOAD BALANCER Target Response Time",
                    HttpStatus.BAD_REQUEST);
        }
        // Path for the target response time on the Python side.
        String url = pythonEndpoint + "/metrics/load_balancer/target_response_time";

        // Same LOADBALANCER record as the other load-balancer methods. A change to that stored
        // record affects all six endpoints at once.
        Map<String, Object> result = serviceDAO.getServiceLOADBALANCERbyEmpresa(codEmpresa);
        LoadBalancerRequest loadBRequest = new LoadBalancerRequest();
        // Casts to String happen before the try. A stored value of another type therefore escapes
        // as ClassCastException instead of CustomException.
        if (!(result == null || result.isEmpty())) {
            loadBRequest.setSecret_key((String) result.get("secretKey"));
            loadBRequest.setRegion((String) result.get("region"));
            loadBRequest.setAccess_key((String) result.get("accessKey"));
            loadBRequest.setLoad_balancer_arn((String) result.get("resourceId"));
            loadBRequest.setEnd_time(fecha2);
            loadBRequest.setStart_time(fecha1);
            loadBRequest.setTime(time);
            loadBRequest.setStat(stat);
        }

        // The reply Map is wrapped unchanged. Units and the structure of the data points are
        // whatever the Python service returns.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, loadBRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Count of HTTP 2xx responses for the company's load balancer. The flow is identical to the
     * other load-balancer methods; only the path and message differ.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getLoadBalancerHttp2xxCount(String fecha1, String fecha2, long time,
            String stat) {
        // Caller's company, used only for the null check and the DAO lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        // Null dates or a missing company stop the call here, before any database read.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo LOAD BALANCER http_2xx_count", HttpStatus.BAD_REQUEST);
        }
        // Path for the 2xx count on the Python side.
        String url = pythonEndpoint + "/metrics/load_balancer/http_2xx_count";

        // Single load-balancer record per company. Only one ARN can be queried through this
        // method.
        Map<String, Object> result = serviceDAO.getServiceLOADBALANCERbyEmpresa(codEmpresa);
        LoadBalancerRequest loadBRequest = new LoadBalancerRequest();
        // The dates, period and statistic are copied only when a record exists. With no record,
        // the posted body carries neither credentials nor range.
        if (!(result == null || result.isEmpty())) {
            loadBRequest.setSecret_key((String) result.get("secretKey"));
            loadBRequest.setRegion((String) result.get("region"));
            loadBRequest.setAccess_key((String) result.get("accessKey"));
            loadBRequest.setLoad_balancer_arn((String) result.get("resourceId"));
            loadBRequest.setEnd_time(fecha2);
            loadBRequest.setStart_time(fecha1);
            loadBRequest.setTime(time);
            loadBRequest.setStat(stat);
        }

        // Each call makes exactly one POST and does not retry, so a transient failure surfaces
        // directly as one of the exceptions below.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, loadBRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Count of HTTP 3xx responses for the company's load balancer. It uses the same record and
     * request shape as the other load-balancer methods.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getLoadBalancerHttp3xxCount(String fecha1, String fecha2, long time,
            String stat) {
        // Company code from the authentication service. A null here yields BAD_REQUEST with the
        // 3xx text.
        String codEmpresa = authService.getMyParameter("empresa");

        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo LOAD BALANCER http_3xx_count", HttpStatus.BAD_REQUEST);
        }
        // Path for the 3xx count on the Python side.
        String url = pythonEndpoint + "/metrics/load_balancer/http_3xx_count";

        // The same LOADBALANCER lookup is repeated on every call; no lookup result is shared
        // between methods or requests.
        Map<String, Object> result = serviceDAO.getServiceLOADBALANCERbyEmpresa(codEmpresa);
        LoadBalancerRequest loadBRequest = new LoadBalancerRequest();
        // A null record and an empty record are handled alike: both leave the request unfilled.
        if (!(result == null || result.isEmpty())) {
            loadBRequest.setSecret_key((String) result.get("secretKey"));
            loadBRequest.setRegion((String) result.get("region"));
            loadBRequest.setAccess_key((String) result.get("accessKey"));
            loadBRequest.setLoad_balancer_arn((String) result.get("resourceId"));
            loadBRequest.setEnd_time(fecha2);
            loadBRequest.setStart_time(fecha1);
            loadBRequest.setTime(time);
            loadBRequest.setStat(stat);
        }

        // The reply is forwarded as a raw Map. Any error the Python service reports inside a 2xx
        // body is therefore returned as success.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, loadBRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Count of HTTP 4xx responses for the company's load balancer. A 4xx inside the metric data is
     * just a value here; only a 4xx status on the call itself triggers the 400 mapping below.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getLoadBalancerHttp4xxCount(String fecha1, String fecha2, long time,
            String stat) {
        // Current caller's company code, the key for the lookup below.
        String codEmpresa = authService.getMyParameter("empresa");

        // The error text names the 4xx count metric, which separates this rejection from those of
        // the other load-balancer methods.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo LOAD BALANCER http_4xx_count", HttpStatus.BAD_REQUEST);
        }
        // Path for the 4xx count on the Python side.
        String url = pythonEndpoint + "/metrics/load_balancer/http_4xx_count";

        // Same stored load-balancer record as the other five load-balancer methods.
        Map<String, Object> result = serviceDAO.getServiceLOADBALANCERbyEmpresa(codEmpresa);
        LoadBalancerRequest loadBRequest = new LoadBalancerRequest();
        if (!(result == null || result.isEmpty())) {
            loadBRequest.setSecret_key((String) result.get("secretKey"));
            loadBRequest.setRegion((String) result.get("region"));
            loadBRequest.setAccess_key((String) result.get("accessKey"));
            loadBRequest.setLoad_balancer_arn((String) result.get("resourceId"));
            loadBRequest.setEnd_time(fecha2);
            loadBRequest.setStart_time(fecha1);
            loadBRequest.setTime(time);
            loadBRequest.setStat(stat);
        }

        // A 4xx status returned by the Python service for this call is caught below and reported
        // as 400.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, loadBRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            // The client exception's message is appended to the text, so the reported reason
            // includes whatever that exception describes.
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Active connection count for the company's load balancer. It is the last of the six
     * load-balancer methods and follows the same sequence.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getLoadBalancerActiveConnectionCount(String fecha1, String fecha2, long time,
            String stat) {
        // Company code, resolved per call like in every other method.
        String codEmpresa = authService.getMyParameter("empresa");

        // Null check on both dates and the company. The text names the active-connection metric.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo LOAD BALANCER active_connection_count",
                    HttpStatus.BAD_REQUEST);
        }
        // Path for the active connection count on the Python side.
        String url = pythonEndpoint + "/metrics/load_balancer/active_connection_count";

        // Load-balancer record for this company. Its resourceId becomes load_balancer_arn.
        Map<String, Object> result = serviceDAO.getServiceLOADBALANCERbyEmpresa(codEmpresa);
        LoadBalancerRequest loadBRequest = new LoadBalancerRequest();
        if (!(result == null || result.isEmpty())) {
            loadBRequest.setSecret_key((String) result.get("secretKey"));
            loadBRequest.setRegion((String) result.get("region"));
            loadBRequest.setAccess_key((String) result.get("accessKey"));
            loadBRequest.setLoad_balancer_arn((String) result.get("resourceId"));
            loadBRequest.setEnd_time(fecha2);
            loadBRequest.setStart_time(fecha1);
            loadBRequest.setTime(time);
            loadBRequest.setStat(stat);
        }

        // Same try structure: a single POST whose reply is wrapped, and three catches mapping
        // failures to 400 or 500.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, loadBRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * WAF metric built from the record returned by getServiceWAFbyEmpresa. It posts to
     * /metrics/waf-allowed, the same path as getWafAllowed, but its record comes from a different
     * lookup and it sets no country code. The two methods can therefore send different ACL ids and
     * bodies to the same endpoint.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getWaf(String fecha1, String fecha2, long time, String stat) {
        // Company code for the WAF lookup. A null value stops the call below.
        String codEmpresa = authService.getMyParameter("empresa");

        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            // This BAD_REQUEST text is shared with getWafAllowed and getWafBlocked, so the message
            // alone does not identify which WAF method rejected the call.
            throw new CustomException("El request no es del tipo WAF", HttpStatus.BAD_REQUEST);
        }
        // Same path string as in getWafAllowed. Changing one path does not change the other.
        String url = pythonEndpoint + "/metrics/waf-allowed";

        // This lookup differs from the getServiceACLWAFbyEmpresa used by getWafAllowed and
        // getWafBlocked, so this method may resolve a different stored record.
        Map<String, Object> result = serviceDAO.getServiceWAFbyEmpresa(codEmpresa);
        WAFRequest wafRequest = new WAFRequest();
        if (!(result == null || result.isEmpty())) {
            wafRequest.setSecret_key((String) result.get("secretKey"));
            wafRequest.setRegion((String) result.get("region"));
            wafRequest.setAccess_key((String) result.get("accessKey"));
            // resourceId is sent as web_acl_id. Unlike the two ACL-based methods, no country_code
            // is set here.
            wafRequest.setWeb_acl_id((String) result.get("resourceId"));
            wafRequest.setEnd_time(fecha2);
            wafRequest.setStart_time(fecha1);
            wafRequest.setTime(time);
            wafRequest.setStat(stat);
        }

        // Same error mapping as every metric method: 4xx to 400, 5xx to 500, anything else to 500.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, wafRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * EBS volume read operations over the given range. Unlike the EC2, load-balancer, WAF and VPN
     * methods, each EBS method first passes both dates through
     * DateUtils.parseStringToLocalDateTime.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolReadOpsByDate(String fecha1, String fecha2, long time, String stat) {
        // Company code, read before the date parsing and the null check.
        String codEmpresa = authService.getMyParameter("empresa");
        // The parsed value is discarded, so these two calls affect the outcome only through
        // whatever DateUtils does with input it cannot parse. They run before the null check, so a
        // null date reaches the parser before the BAD_REQUEST check below sees it.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Reached only after both parse calls have returned. Null dates and a missing company code
        // are rejected here.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS read operations on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_read_ops";

        // EBS record for this company. Its resourceId becomes volume_id in every EBS method.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        // The original date strings, not the parsed values, are copied into the request. The
        // Python service receives exactly the text the caller supplied.
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Allowed-request metric for the web ACL returned by getServiceACLWAFbyEmpresa, filtered by a
     * fixed country code. It shares the ACL lookup and the country code with getWafBlocked.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getWafAllowed(String fecha1, String fecha2, long time, String stat) {
        // Company code for the ACL lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        // The same WAF text is used by all three WAF methods.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo WAF", HttpStatus.BAD_REQUEST);
        }

        // Same path as getWaf, with a body that also carries country_code.
        String url = pythonEndpoint + "/metrics/waf-allowed";

        // ACL-specific WAF record, distinct from the one getWaf reads.
        Map<String, Object> result = serviceDAO.getServiceACLWAFbyEmpresa(codEmpresa);
        WAFRequest wafRequest = new WAFRequest();
        if (!(result == null || result.isEmpty())) {
            wafRequest.setSecret_key((String) result.get("secretKey"));
            wafRequest.setRegion((String) result.get("region"));
            wafRequest.setAccess_key((String) result.get("accessKey"));
            wafRequest.setWeb_acl_id((String) result.get("resourceId"));
            // The country code is a fixed literal set only when a record exists. Callers cannot
            // choose another country through this method.
            wafRequest.setCountry_code("EC");
            wafRequest.setEnd_time(fecha2);
            wafRequest.setStart_time(fecha1);
            wafRequest.setTime(time);
            wafRequest.setStat(stat);
        }

        // The reply is wrapped unchanged, so any per-country breakdown is whatever the Python
        // service sends back.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, wafRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Blocked-request metric for the same web ACL and fixed country code as getWafAllowed. Only
     * the path differs between the two methods.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getWafBlocked(String fecha1, String fecha2, long time, String stat) {
        // Company code for the ACL lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        // Null dates or a missing company are rejected with the shared WAF message.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo WAF", HttpStatus.BAD_REQUEST);
        }
        
        // Path for blocked requests. This is the only WAF method that posts here.
        String url = pythonEndpoint + "/metrics/waf-blocked";

        // Same ACL record as getWafAllowed, so the allowed and blocked counts describe one ACL.
        Map<String, Object> result = serviceDAO.getServiceACLWAFbyEmpresa(codEmpresa);
        WAFRequest wafRequest = new WAFRequest();
        if (!(result == null || result.isEmpty())) {
            wafRequest.setSecret_key((String) result.get("secretKey"));
            wafRequest.setRegion((String) result.get("region"));
            wafRequest.setAccess_key((String) result.get("accessKey"));
            wafRequest.setWeb_acl_id((String) result.get("resourceId"));
            // Same literal country code as getWafAllowed, so the allowed and blocked figures are
            // filtered alike.
            wafRequest.setCountry_code("EC");
            wafRequest.setEnd_time(fecha2);
            wafRequest.setStart_time(fecha1);
            wafRequest.setTime(time);
            wafRequest.setStat(stat);
        }

        // One POST without retries; failures are mapped to 400 or 500 below.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, wafRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Inbound tunnel data for the company's VPN. It uses a VPNRequest whose stored resourceId goes
     * into vpn_id, with the same flow as the other metric methods.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getVpnTunnelDataIn(String fecha1, String fecha2, long time, String stat) {
        // Company code for the VPN lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            // The same VPN message is used by all three VPN methods.
            throw new CustomException("El request no es del tipo VPN", HttpStatus.BAD_REQUEST);
        }

        // Path for inbound tunnel data on the Python side.
        String url = pythonEndpoint + "/metrics/vpn/tunnel_data_in";

        // All three VPN methods read this one VPN record per company.
        Map<String, Object> result = serviceDAO.getServiceVPNbyEmpresa(codEmpresa);
        VPNRequest vpnRequest = new VPNRequest();
        if (!(result == null || result.isEmpty())) {
            vpnRequest.setSecret_key((String) result.get("secretKey"));
            vpnRequest.setRegion((String) result.get("region"));
            vpnRequest.setAccess_key((String) result.get("accessKey"));
            // resourceId is sent as vpn_id, the only field that separates this request shape from
            // the others.
            vpnRequest.setVpn_id((String) result.get("resourceId"));
            vpnRequest.setEnd_time(fecha2);
            vpnRequest.setStart_time(fecha1);
            vpnRequest.setTime(time);
            vpnRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, vpnRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Outbound tunnel data for the same VPN. It differs from getVpnTunnelDataIn only in the path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getVpnTunnelDataOut(String fecha1, String fecha2, long time, String stat) {
        // Company code, resolved per call.
        String codEmpresa = authService.getMyParameter("empresa");

        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            // Null dates or a missing company are rejected with the shared VPN message.
            throw new CustomException("El request no es del tipo VPN", HttpStatus.BAD_REQUEST);
        }

        // Path for outbound tunnel data on the Python side.
        String url = pythonEndpoint + "/metrics/vpn/tunnel_data_out";

        // Same VPN record as the inbound-data and tunnel-state methods.
        Map<String, Object> result = serviceDAO.getServiceVPNbyEmpresa(codEmpresa);
        VPNRequest vpnRequest = new VPNRequest();
        if (!(result == null || result.isEmpty())) {
            vpnRequest.setSecret_key((String) result.get("secretKey"));
            vpnRequest.setRegion((String) result.get("region"));
            vpnRequest.setAccess_key((String) result.get("accessKey"));
            vpnRequest.setVpn_id((String) result.get("resourceId"));
            vpnRequest.setEnd_time(fecha2);
            vpnRequest.setStart_time(fecha1);
            vpnRequest.setTime(time);
            vpnRequest.setStat(stat);
        }

        // The reply Map is forwarded unchanged inside ApiResponse.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, vpnRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Tunnel state of the company's VPN over the range. It uses the same record and body as the
     * two data methods and posts to its own path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getVpnTunnelState(String fecha1, String fecha2, long time, String stat) {
        // Company code for the VPN lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            // Only null values are rejected. An end date earlier than the start date is not
            // detected here and is passed on as given.
            throw new CustomException("El request no es del tipo VPN", HttpStatus.BAD_REQUEST);
        }

        // Path for tunnel state on the Python side.
        String url = pythonEndpoint + "/metrics/vpn/tunnel_state";

        // Same VPN record as the other VPN methods.
        Map<String, Object> result = serviceDAO.getServiceVPNbyEmpresa(codEmpresa);
        VPNRequest vpnRequest = new VPNRequest();
        if (!(result == null || result.isEmpty())) {
            vpnRequest.setSecret_key((String) result.get("secretKey"));
            vpnRequest.setRegion((String) result.get("region"));
            vpnRequest.setAccess_key((String) result.get("accessKey"));
            vpnRequest.setVpn_id((String) result.get("resourceId"));
            vpnRequest.setEnd_time(fecha2);
            vpnRequest.setStart_time(fecha1);
            vpnRequest.setTime(time);
            vpnRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, vpnRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * EBS volume write operations. It follows getEBSVolReadOpsByDate step for step, including the
     * discarded date parsing, and posts to the write-ops path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolWriteOpsByDate(String fecha1, String fecha2, long time, String stat) {
        // Company code, read before the date parsing.
        String codEmpresa = authService.getMyParameter("empresa");
        // Both dates go through DateUtils, and the results are discarded. Only the original
        // strings are sent on below.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Null check, run after the parse calls have returned.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS write operations on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_write_ops";

        // Same EBS record as every EBS method. Its resourceId becomes volume_id.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Bytes read from the company's EBS volume. It follows the same EBS sequence and posts to the
     * read-bytes path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolReadBytesByDate(String fecha1, String fecha2, long time,
            String stat) {
        // Company code for the EBS lookup.
        String codEmpresa = authService.getMyParameter("empresa");
        // Discarded parse of both dates, in the same order and position as in the other EBS
        // methods.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Rejects null dates or a missing company with the shared EBS message.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS read bytes on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_read_bytes";

        // EBS record for this company. A null or empty record leaves the body unfilled.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // One POST whose reply is wrapped, with failures mapped to 400 or 500.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Bytes written to the company's EBS volume. It follows the same EBS sequence and posts to the
     * write-bytes path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolWriteBytesByDate(String fecha1, String fecha2, long time,
            String stat) {
        // Company code for the EBS lookup.
        String codEmpresa = authService.getMyParameter("empresa");
        // Both dates are parsed and discarded before the null check, as in the other EBS methods.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Null check on the dates and the company.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS write bytes on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_write_bytes";

        // Same EBS record; resourceId becomes volume_id.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Total read time on the company's EBS volume. It follows the same EBS sequence and posts to
     * the total-read-time path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolTotalReadTimeByDate(String fecha1, String fecha2, long time,
            String stat) {
        // Company code, read before the date parsing.
        String codEmpresa = authService.getMyParameter("empresa");
        // Parsed values are discarded; the request below carries the raw strings.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Rejects null dates or a missing company.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS total read time on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_total_read_time";

        // EBS record for this company.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Total write time on the company's EBS volume. It follows the same EBS sequence and posts to
     * the total-write-time path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolTotalWriteTimeByDate(String fecha1, String fecha2, long time,
            String stat) {
        // Company code for the EBS lookup.
        String codEmpresa = authService.getMyParameter("empresa");
        // Discarded parse of both dates before validation.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Null check with the shared EBS message.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS total write time on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_total_write_time";

        // Same EBS record; its keys and region authenticate the Python service's query.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Idle time of the company's EBS volume. It follows the same EBS sequence and posts to the
     * idle-time path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolIdleTimeByDate(String fecha1, String fecha2, long time,
            String stat) {
        // Company code, resolved per call.
        String codEmpresa = authService.getMyParameter("empresa");
        // Dates are parsed and the results discarded, ahead of the null check.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Rejects null dates or a missing company.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS idle time on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_idle_time";

        // EBS record for this company.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Queue length of the company's EBS volume. It follows the same EBS sequence and posts to the
     * queue-length path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolQueueLengthByDate(String fecha1, String fecha2, long time,
            String stat) {
        // Company code for the EBS lookup.
        String codEmpresa = authService.getMyParameter("empresa");
        // Discarded parse of both dates, as in every EBS method.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Null check with the shared EBS message.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS queue length on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_queue_length";

        // Same EBS record; resourceId becomes volume_id.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Throughput percentage of the company's EBS volume. It follows the same EBS sequence and
     * posts to the throughput-percentage path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolThroughputPercentageByDate(String fecha1, String fecha2, long time,
            String stat) {
        // Company code, read before the date parsing.
        String codEmpresa = authService.getMyParameter("empresa");
        // Parsed values are discarded; only the raw strings reach the request.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Rejects null dates or a missing company.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Path for EBS throughput percentage on the Python side.
        String url = pythonEndpoint + "/metrics/ebs/volume_throughput_percentage";

        // EBS record for this company.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Burst balance of the company's EBS volume. It follows the same EBS sequence and posts to the
     * BurstBalance path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEBSVolBurstBalanceByDate(String fecha1, String fecha2, long time,
            String stat) {
        // Company code for the EBS lookup.
        String codEmpresa = authService.getMyParameter("empresa");
        // Discarded parse of both dates, matching the other EBS methods.
        DateUtils.parseStringToLocalDateTime(fecha1);
        DateUtils.parseStringToLocalDateTime(fecha2);

        // Null check with the shared EBS message.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EBS", HttpStatus.BAD_REQUEST);
        }

        // Unlike the other EBS paths, this segment is CamelCase rather than snake_case, and it
        // must match the Python route character for character.
        String url = pythonEndpoint + "/metrics/ebs/BurstBalance";

        // Same EBS record as the other EBS methods.
        Map<String, Object> result = serviceDAO.getServiceEBSbyEmpresa(codEmpresa);
        EBSRequest ebsRequest = new EBSRequest();
        if (!(result == null || result.isEmpty())) {
            ebsRequest.setSecret_key((String) result.get("secretKey"));
            ebsRequest.setRegion((String) result.get("region"));
            ebsRequest.setAccess_key((String) result.get("accessKey"));
            ebsRequest.setVolume_id((String) result.get("resourceId"));
            ebsRequest.setEnd_time(fecha2);
            ebsRequest.setStart_time(fecha1);
            ebsRequest.setTime(time);
            ebsRequest.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ebsRequest, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Categorized EC2 metrics for the company's instance. It uses the same EC2 record and request
     * shape as getEC2DiskRead and posts to the categorized path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEC2Categorized(String fecha1, String fecha2, long time, String stat) {
        // Company code for the EC2 lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            // Rejects null dates or a missing company with the shared EC2 message.
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }

        // Path for categorized EC2 metrics on the Python side.
        String url = pythonEndpoint + "/metrics/ec2/categorized";

        // EC2 record for this company. Its resourceId becomes instance_id.
        Map<String, Object> result = serviceDAO.getServiceEC2byEmpresa(codEmpresa);
        EC2Request ec2Request = new EC2Request();
        if (!(result == null || result.isEmpty())) {
            ec2Request.setSecret_key((String) result.get("secretKey"));
            ec2Request.setRegion((String) result.get("region"));
            ec2Request.setAccess_key((String) result.get("accessKey"));
            ec2Request.setInstance_id((String) result.get("resourceId"));
            ec2Request.setEnd_time(fecha2);
            ec2Request.setStart_time(fecha1);
            ec2Request.setTime(time);
            ec2Request.setStat(stat);
        }

        // The reply Map is forwarded unchanged, so any categories it contains come from the Python
        // service.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ec2Request, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * EC2 disk write metric. It differs from getEC2DiskRead only in the path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEC2DiskWrite(String fecha1, String fecha2, long time, String stat) {
        // Company code, resolved per call.
        String codEmpresa = authService.getMyParameter("empresa");

        // Null check on the dates and the company.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }

        // Path for EC2 disk writes on the Python side.
        String url = pythonEndpoint + "/metrics/ec2/diskwrite";

        // Same EC2 record as every EC2 method.
        Map<String, Object> result = serviceDAO.getServiceEC2byEmpresa(codEmpresa);
        EC2Request ec2Request = new EC2Request();
        if (!(result == null || result.isEmpty())) {
            ec2Request.setSecret_key((String) result.get("secretKey"));
            ec2Request.setRegion((String) result.get("region"));
            ec2Request.setAccess_key((String) result.get("accessKey"));
            ec2Request.setInstance_id((String) result.get("resourceId"));
            ec2Request.setEnd_time(fecha2);
            ec2Request.setStart_time(fecha1);
            ec2Request.setTime(time);
            ec2Request.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ec2Request, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Inbound network traffic for the company's EC2 instance. It follows the EC2 sequence and
     * posts to the network-in path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEC2NetworkIn(String fecha1, String fecha2, long time, String stat) {
        // Company code for the EC2 lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        // Rejects null dates or a missing company.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }

        // Path for EC2 inbound network traffic on the Python side.
        String url = pythonEndpoint + "/metrics/ec2/networkin";

        // EC2 record; a null or empty result leaves the request unfilled.
        Map<String, Object> result = serviceDAO.getServiceEC2byEmpresa(codEmpresa);
        EC2Request ec2Request = new EC2Request();
        if (!(result == null || result.isEmpty())) {
            ec2Request.setSecret_key((String) result.get("secretKey"));
            ec2Request.setRegion((String) result.get("region"));
            ec2Request.setAccess_key((String) result.get("accessKey"));
            ec2Request.setInstance_id((String) result.get("resourceId"));
            ec2Request.setEnd_time(fecha2);
            ec2Request.setStart_time(fecha1);
            ec2Request.setTime(time);
            ec2Request.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ec2Request, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Outbound network traffic for the company's EC2 instance. It follows the EC2 sequence and
     * posts to the network-out path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEC2NetworkOut(String fecha1, String fecha2, long time, String stat) {
        // Company code, resolved per call.
        String codEmpresa = authService.getMyParameter("empresa");

        // Null check with the shared EC2 message.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }

        // Path for EC2 outbound network traffic on the Python side.
        String url = pythonEndpoint + "/metrics/ec2/networkout";

        // Same EC2 record as the other EC2 methods.
        Map<String, Object> result = serviceDAO.getServiceEC2byEmpresa(codEmpresa);
        EC2Request ec2Request = new EC2Request();
        if (!(result == null || result.isEmpty())) {
            ec2Request.setSecret_key((String) result.get("secretKey"));
            ec2Request.setRegion((String) result.get("region"));
            ec2Request.setAccess_key((String) result.get("accessKey"));
            ec2Request.setInstance_id((String) result.get("resourceId"));
            ec2Request.setEnd_time(fecha2);
            ec2Request.setStart_time(fecha1);
            ec2Request.setTime(time);
            ec2Request.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ec2Request, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * EC2 disk read bytes. It is distinct from getEC2DiskRead, which posts to the diskread path
     * without the bytes suffix.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEC2DiskReadBytes(String fecha1, String fecha2, long time, String stat) {
        // Company code for the EC2 lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        // Rejects null dates or a missing company.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }

        // Path for EC2 disk read bytes on the Python side.
        String url = pythonEndpoint + "/metrics/ec2/diskreadbytes";

        // EC2 record for this company.
        Map<String, Object> result = serviceDAO.getServiceEC2byEmpresa(codEmpresa);
        EC2Request ec2Request = new EC2Request();
        if (!(result == null || result.isEmpty())) {
            ec2Request.setSecret_key((String) result.get("secretKey"));
            ec2Request.setRegion((String) result.get("region"));
            ec2Request.setAccess_key((String) result.get("accessKey"));
            ec2Request.setInstance_id((String) result.get("resourceId"));
            ec2Request.setEnd_time(fecha2);
            ec2Request.setStart_time(fecha1);
            ec2Request.setTime(time);
            ec2Request.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ec2Request, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * EC2 disk write bytes. It is the byte-count counterpart of getEC2DiskWrite, posting to its
     * own path.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEC2DiskWriteBytes(String fecha1, String fecha2, long time, String stat) {
        // Company code, resolved per call.
        String codEmpresa = authService.getMyParameter("empresa");

        // Null check on the dates and the company.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }

        // Path for EC2 disk write bytes on the Python side.
        String url = pythonEndpoint + "/metrics/ec2/diskwritebytes";

        // Same EC2 record as the other EC2 methods.
        Map<String, Object> result = serviceDAO.getServiceEC2byEmpresa(codEmpresa);
        EC2Request ec2Request = new EC2Request();
        if (!(result == null || result.isEmpty())) {
            ec2Request.setSecret_key((String) result.get("secretKey"));
            ec2Request.setRegion((String) result.get("region"));
            ec2Request.setAccess_key((String) result.get("accessKey"));
            ec2Request.setInstance_id((String) result.get("resourceId"));
            ec2Request.setEnd_time(fecha2);
            ec2Request.setStart_time(fecha1);
            ec2Request.setTime(time);
            ec2Request.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ec2Request, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * EC2 status-check failures over the range. It is the last EC2 method and follows the same
     * sequence.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getEC2StatusCheckFailed(String fecha1, String fecha2, long time,
            String stat) {
        // Company code for the EC2 lookup.
        String codEmpresa = authService.getMyParameter("empresa");

        // Rejects null dates or a missing company with the shared EC2 message.
        if (fecha1 == null || fecha2 == null || codEmpresa == null) {
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }

        // Path for EC2 status-check failures on the Python side.
        String url = pythonEndpoint + "/metrics/ec2/statuscheckfailed";

        // EC2 record; resourceId becomes instance_id.
        Map<String, Object> result = serviceDAO.getServiceEC2byEmpresa(codEmpresa);
        EC2Request ec2Request = new EC2Request();
        if (!(result == null || result.isEmpty())) {
            ec2Request.setSecret_key((String) result.get("secretKey"));
            ec2Request.setRegion((String) result.get("region"));
            ec2Request.setAccess_key((String) result.get("accessKey"));
            ec2Request.setInstance_id((String) result.get("resourceId"));
            ec2Request.setEnd_time(fecha2);
            ec2Request.setStart_time(fecha1);
            ec2Request.setTime(time);
            ec2Request.setStat(stat);
        }

        // Same error mapping as the other metric methods.
        try {
            ResponseEntity<Map> response = restTemplate.postForEntity(url, ec2Request, Map.class);
            ApiResponse<Map> apiResponse = ApiResponse.ok(200, response.getBody());
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Returns a fixed catalogue of five service entries, in the order EBS, WAF, LOAD BALANCER, VPN
     * and EC2. Each entry holds an icon class string, a label, an integer and a Spanish
     * description. No DAO and no Python service is consulted, so every company with a non-null
     * code receives the same list.
     */
    @Override
    public ResponseEntity<ApiResponse<?>> getAllMetricsServices() {

        // Only the presence of the company code matters here; its value is not used after the
        // check.
        String codEmpresa = authService.getMyParameter("empresa");

        // A missing company code is rejected before the list is built.
        if (codEmpresa == null) {
            throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
        }

        // A new list is built on every call, so a caller that modifies the returned list cannot
        // affect later responses.
        List<InstanciaMetricas> metricas = new ArrayList<>();
        // Constructor arguments in order: icon class, label, an integer passed through unchanged,
        // and a description assembled from string pieces joined with '+'.
        metricas.add(new InstanciaMetricas("pi pi-hdd", "EBS", 10,
                "EBS, o Elastic Block Store, es un servicio de almacenamiento de bloques proporcionado por Amazon Web Services (AWS). "
                        +
                        "Está diseñado para aplicaciones que requieren acceso persistente y de baja latencia a los datos. "
                        +
                        "EBS permite crear volúmenes de almacenamiento que se pueden conectar a instancias EC2, proporcionando almacenamiento confiable y escalable para datos críticos de aplicaciones, bases de datos y archivos de sistema."));

        // The pieces are joined with no added separator, so each one must keep its own space at
        // the boundary. Here the first piece ends with a space after the comma, and the next
        // begins the following clause.
        metricas.add(new InstanciaMetricas("pi pi-shield", "WAF", 2,
                "WAF, o Web Application Firewall, es un servicio de seguridad que ayuda a proteger las aplicaciones web de amenazas comunes y ataques maliciosos, "
                        +
                        "como inyecciones SQL, scripting entre sitios (XSS), y otros tipos de ataques a nivel de aplicación. "
                        +
                        "WAF analiza y filtra el tráfico entrante en las aplicaciones web en busca de patrones sospechosos, bloqueando solicitudes peligrosas para proteger la integridad de los datos y la infraestructura."));

        // Four pieces in this description. The third ends with a comma and the fourth starts with
        // " lo cual", so the leading space in the fourth piece is what separates the words.
        metricas.add(new InstanciaMetricas("pi pi-sitemap", "LOAD BALANCER", 5,
                "Un Load Balancer, o balanceador de carga, distribuye el tráfico de red o aplicación entre varias instancias de servidores "
                        +
                        "para optimizar la utilización de recursos, mejorar el rendimiento y garantizar la disponibilidad. "
                        +
                        "Actúa como un punto de entrada único y permite que las solicitudes de los usuarios se redirijan automáticamente a las instancias disponibles,"
                        +
                        " lo cual reduce el tiempo de respuesta y evita que una instancia se sobrecargue."));

        // ArrayList keeps insertion order, so this entry is always fourth in the returned list.
        metricas.add(new InstanciaMetricas("pi pi-lock", "VPN", 3,
                "Una VPN, o Red Privada Virtual, permite crear una conexión segura y encriptada entre la red privada de una empresa y recursos externos, "
                        +
                        "como empleados remotos o proveedores. Esta tecnología asegura la transmisión de datos sensibles sobre redes públicas, "
                        +
                        "proporcionando un canal seguro para acceder a aplicaciones y datos corporativos sin exponerlos a Internet público"));

        // Last entry added, and therefore last in the list the caller receives.
        metricas.add(new InstanciaMetricas("pi pi-cloud", "EC2", 8,
                "EC2, o Elastic Compute Cloud, es un servicio de AWS que proporciona capacidad de cómputo escalable en la nube. "
                        +
                        "Permite crear instancias de servidores virtuales que pueden configurarse, gestionarse y redimensionarse de acuerdo a las necesidades de carga de trabajo. "
                        +
                        "EC2 es ideal para aplicaciones que requieren flexibilidad en la capacidad de procesamiento y se adapta a diferentes casos de uso, desde desarrollo y pruebas hasta producción."));

        // Only the construction of the response runs inside this try. When it completes, the
        // caller gets HTTP 200 with 200 inside ApiResponse and the five entries as the payload.
        try {

            // The list itself becomes the payload, instead of a Map as in the metric methods.
            ApiResponse<List<InstanciaMetricas>> apiResponse = ApiResponse.ok(200, metricas);
            return ResponseEntity.ok(apiResponse);
        } catch (HttpClientErrorException e) {
            throw new CustomException("Error en la solicitud al servicio de Python: " + e.getMessage(),
                    HttpStatus.BAD_REQUEST);
        } catch (HttpServerErrorException e) {
            throw new CustomException("Error en el servicio de Python: " + e.getMessage(),
                    HttpStatus.INTERNAL_SERVER_ERROR);
        } catch (Exception e) {
            throw new CustomException("Error inesperado: " + e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

}
