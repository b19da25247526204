/*
 * Reads the caller's authentication from Spring Security's thread-bound context to fetch one named
 * JWT claim or to test for a role, and decodes a raw token string with the injected JwtDecoder to
 * get its ID claim. The two context-based methods only see a caller whose authentication is
 * already set on the current thread; the decoding method works on any token string the decoder
 * accepts.
 */
package com.dalvenix.logic.service.impl;

import com.dalvenix.logic.service.AutenticationService;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.jwt.JwtDecoder;
import org.springframework.security.oauth2.server.resource.authentication.JwtAuthenticationToken;
import org.springframework.stereotype.Service;

/**
 * Lee los claims del JWT de quien llama.
 */
@Service
public class AuthenticationServiceImpl implements AutenticationService {

	private final JwtDecoder jwtDecoder;

	public AuthenticationServiceImpl(final JwtDecoder jwtDecoder) {
		this.jwtDecoder = jwtDecoder;
	}

	@Override
	public String getMyParameter(String parameterName) {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		if (auth instanceof JwtAuthenticationToken token) {
			// A claim missing from the token gives null here, and any authentication that is not a
			// JWT token, or none at all, falls through to null below.
			return token.getToken().getClaimAsString(parameterName);
		}
		return null;
	}

	@Override
	public Boolean hasRole(String role) {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		// The "ROLE_" prefix is added here, so callers pass "user" and not "ROLE_user"; with no
		// authentication the result is false rather than an exception.
		return auth != null && auth.getAuthorities().stream().anyMatch(a -> a.getAuthority().equals("ROLE_" + role));
	}

	@Override
	public String extractJtiFromToken(String token) {
		// JwtDecoder.decode throws a JwtException when the token cannot be decoded, so this method
		// never returns null for an unreadable token.
		return jwtDecoder.decode(token).getId();
	}
}
