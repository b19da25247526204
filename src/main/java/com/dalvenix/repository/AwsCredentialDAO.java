/*
 * Spring Data JPA repository giving standard create, read, update and delete operations for
 * AwsCredential entities.
 */
package com.dalvenix.repository;

import com.dalvenix.logic.entity.AwsCredential;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AwsCredentialDAO extends JpaRepository<AwsCredential, Long> {
	
}
