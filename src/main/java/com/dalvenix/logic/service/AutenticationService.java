/*
 * Contract for parameter lookup, role checks and reading a token's jti.
 */
package com.dalvenix.logic.service;

public interface AutenticationService {

    String getMyParameter(String parameterName);

    Boolean hasRole(String role);

    String extractJtiFromToken(String token);
}
