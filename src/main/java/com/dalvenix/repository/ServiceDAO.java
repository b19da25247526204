/*
 * Looks up, by company code, a service of one fixed service name together with the access key,
 * secret key and region of its linked AWS credential. All six queries are the same except for the
 * serviceName literal. Each returns its columns as a map keyed by the aliases type, resourceId,
 * accessKey, secretKey and region, so callers must read values by those exact strings.
 */
package com.dalvenix.repository;

import com.dalvenix.logic.entity.Service;

import java.util.Map;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ServiceDAO extends JpaRepository<Service, Long> {
	/**
	 * The path s.awsCredential.empresa.codigoEmpresa becomes implicit inner joins, so a service
	 * with no credential, or a credential with no empresa, never matches.
	 */
	@Query("SELECT s.type AS type, s.resourceId AS resourceId, s.awsCredential.accessKey AS accessKey, "
			+ "s.awsCredential.secretKey AS secretKey, s.awsCredential.region AS region "
			+ "FROM Service s WHERE s.awsCredential.empresa.codigoEmpresa = :codigoEmpresa AND s.serviceName = 'EBS'")
	Map<String, Object> getServiceEBSbyEmpresa(@Param("codigoEmpresa") String codigoEmpresa);
	
	/**
	 * Uses the same projection and joins as the EBS query, filtered on 'EC2'.
	 */
	@Query("SELECT s.type AS type, s.resourceId AS resourceId, s.awsCredential.accessKey AS accessKey, "
			+ "s.awsCredential.secretKey AS secretKey, s.awsCredential.region AS region "
			+ "FROM Service s WHERE s.awsCredential.empresa.codigoEmpresa = :codigoEmpresa AND s.serviceName = 'EC2'")
	Map<String, Object> getServiceEC2byEmpresa(@Param("codigoEmpresa") String codigoEmpresa);

	/**
	 * The literal is 'LoadBalancer' in mixed case, not the upper case of the method name, and the
	 * match uses the literal as written.
	 */
	@Query("SELECT s.type AS type, s.resourceId AS resourceId, s.awsCredential.accessKey AS accessKey, "
			+ "s.awsCredential.secretKey AS secretKey, s.awsCredential.region AS region "
			+ "FROM Service s WHERE s.awsCredential.empresa.codigoEmpresa = :codigoEmpresa AND s.serviceName = 'LoadBalancer'")
	Map<String, Object> getServiceLOADBALANCERbyEmpresa(@Param("codigoEmpresa") String codigoEmpresa);

	/**
	 * Uses the same projection as above, filtered on 'VPN'.
	 */
	@Query("SELECT s.type AS type, s.resourceId AS resourceId, s.awsCredential.accessKey AS accessKey, "
			+ "s.awsCredential.secretKey AS secretKey, s.awsCredential.region AS region "
			+ "FROM Service s WHERE s.awsCredential.empresa.codigoEmpresa = :codigoEmpresa AND s.serviceName = 'VPN'")
	Map<String, Object> getServiceVPNbyEmpresa(@Param("codigoEmpresa") String codigoEmpresa);

	/**
	 * The match is equality, so rows named 'ACLWAF' are not returned here.
	 */
	@Query("SELECT s.type AS type, s.resourceId AS resourceId, s.awsCredential.accessKey AS accessKey, "
			+ "s.awsCredential.secretKey AS secretKey, s.awsCredential.region AS region "
			+ "FROM Service s WHERE s.awsCredential.empresa.codigoEmpresa = :codigoEmpresa AND s.serviceName = 'WAF'")
	Map<String, Object> getServiceWAFbyEmpresa(@Param("codigoEmpresa") String codigoEmpresa);
	
	/**
	 * Uses the same projection as above, filtered on 'ACLWAF'.
	 */
	@Query("SELECT s.type AS type, s.resourceId AS resourceId, s.awsCredential.accessKey AS accessKey, "
			+ "s.awsCredential.secretKey AS secretKey, s.awsCredential.region AS region "
			+ "FROM Service s WHERE s.awsCredential.empresa.codigoEmpresa = :codigoEmpresa AND s.serviceName = 'ACLWAF'")
	Map<String, Object> getServiceACLWAFbyEmpresa(@Param("codigoEmpresa") String codigoEmpresa);
	
}
