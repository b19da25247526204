package com.dalvenix.auth;

import com.dalvenix.interceptors.CustomAccessDeniedHandler;
import com.dalvenix.interceptors.CustomAuthenticationEntryPoint;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
@EnableWebSecurity
public class WebSecurityConfig {

	private final JwtAuthConverter jwtAuthConverter;
	private final CustomAuthenticationEntryPoint customAuthenticationEntryPoint;
	private final CustomAccessDeniedHandler customAccessDeniedHandler;

	public WebSecurityConfig(JwtAuthConverter jwtAuthConverter,
			CustomAuthenticationEntryPoint customAuthenticationEntryPoint,
			CustomAccessDeniedHandler customAccessDeniedHandler) {
		this.jwtAuthConverter = jwtAuthConverter;
		this.customAuthenticationEntryPoint = customAuthenticationEntryPoint;
		this.customAccessDeniedHandler = customAccessDeniedHandler;
	}

	@Bean
	public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
		http.exceptionHandling(exceptionHandling -> {
			exceptionHandling.authenticationEntryPoint(this.customAuthenticationEntryPoint);
			exceptionHandling.accessDeniedHandler(this.customAccessDeniedHandler);
		}).authorizeHttpRequests(
				authorize -> authorize.requestMatchers("/v1/token").permitAll().requestMatchers("/test").permitAll()
						.requestMatchers("/report/image/*").permitAll().requestMatchers("/callback/test-biometria2")
						.permitAll().requestMatchers("/callback/biometria").permitAll()
						.requestMatchers("/callback/firma").permitAll().requestMatchers("/callback/test-biometria")
						.permitAll().anyRequest().authenticated())
				.oauth2ResourceServer(oauth2 -> oauth2.jwt(jwt -> jwt.jwtAuthenticationConverter(jwtAuthConverter))
						.authenticationEntryPoint(customAuthenticationEntryPoint)
						.accessDeniedHandler(customAccessDeniedHandler))
				.sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
				.csrf(csrf -> csrf.disable());
		return http.build();
	}
}
