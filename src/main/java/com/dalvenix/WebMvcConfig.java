/*
 * Makes Spring MVC answer requests with no negotiable media type as JSON, and runs the injected
 * auditing interceptor around handler calls.
 */
package com.dalvenix;

import com.dalvenix.interceptors.AuditingInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.config.annotation.ContentNegotiationConfigurer;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

	@Autowired
	private AuditingInterceptor auditingInterceptor;

	@Override
	public void configureContentNegotiation(ContentNegotiationConfigurer configurer) {
		// JSON is only the fallback when negotiation finds no requested type; a request for
		// another supported type still gets that type.
		configurer.defaultContentType(MediaType.APPLICATION_JSON);
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		// No path patterns are given, so the interceptor applies to every mapped request.
		registry.addInterceptor(this.auditingInterceptor);
	}
}
