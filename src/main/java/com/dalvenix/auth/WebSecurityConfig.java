/*
 * Builds the application's one Spring Security filter chain. Requests to a fixed list of paths
 * pass without a token, and every other request needs an authenticated principal, which comes from
 * a bearer JWT turned into an authentication by the injected converter. Failed authentication and
 * denied access go to the same injected entry point and denied handler, both in the general chain
 * and in resource-server token processing. No HTTP session is created and CSRF protection is off,
 * so each request must carry its own token. @EnableMethodSecurity also turns on method-level
 * security annotations.
 */
package com.dalvenix.auth;

import com.dalvenix.interceptors.CustomAccessDeniedHandler;
import com.dalvenix.interceptors.CustomAuthenticationEntryPoint;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
@EnableWebSecurity
@EnableMethodSecurity
public class WebSecurityConfig
{
    private final JwtAuthConverter jwtAuthConverter;

    private final CustomAuthenticationEntryPoint customAuthenticationEntryPoint;

    private final CustomAccessDeniedHandler customAccessDeniedHandler;

    public WebSecurityConfig(
        JwtAuthConverter jwtAuthConverter,
        CustomAuthenticationEntryPoint customAuthenticationEntryPoint,
        CustomAccessDeniedHandler customAccessDeniedHandler)
    {
        this.jwtAuthConverter = jwtAuthConverter;
        this.customAuthenticationEntryPoint = customAuthenticationEntryPoint;
        this.customAccessDeniedHandler = customAccessDeniedHandler;
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception
    {
        http
            .exceptionHandling(exceptionHandling -> {
                exceptionHandling
                    .authenticationEntryPoint(customAuthenticationEntryPoint)
                    .accessDeniedHandler(customAccessDeniedHandler);
            })
            .authorizeHttpRequests(authorize -> {
                authorize
                    .requestMatchers(
                        // Endpoint para solicitar token
                        "/v1/token",
                        "/test",
                        // Cualquier otra operación que no requiere JWT
                        "/report/image/*",
                        "/callback/test-biometria2",
                        "/callback/biometria",
                        "/callback/firma",
                        "/callback/test-biometria"
                    )
                    .permitAll()
                    .anyRequest()
                    .authenticated();
            })
            .oauth2ResourceServer(oauth2 -> {
                // The entry point and handler are set again here because failures from
                // bearer-token processing, such as an invalid or expired JWT, are reported through
                // the resource-server configuration rather than the general exceptionHandling
                // block.
                oauth2
                    .jwt(jwt -> {
                        jwt.jwtAuthenticationConverter(jwtAuthConverter);
                    })
                    .authenticationEntryPoint(customAuthenticationEntryPoint)
                    .accessDeniedHandler(customAccessDeniedHandler);
            })
            .sessionManagement(session -> {
                session.sessionCreationPolicy(SessionCreationPolicy.STATELESS);
            })
            .csrf(csrf -> csrf.disable());

        return http.build();
    }
}
