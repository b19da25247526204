/*
 * Starts the Spring Boot application with caching turned on, and registers one RestTemplate bean
 * that other beans can inject.
 */
package com.dalvenix;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
@EnableCaching
public class DalvenixApplication {

	public static void main(String[] args) {
		SpringApplication.run(DalvenixApplication.class, args);
	}

	@Bean
	public RestTemplate restTemplate() {
		// A RestTemplate with default settings; this single instance is shared by every bean that
		// injects it.
		return new RestTemplate();
	}
}
