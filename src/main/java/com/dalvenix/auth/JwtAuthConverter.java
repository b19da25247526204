/*
 * Converts a decoded JWT into the authentication object Spring Security stores. Authorities are
 * built from the realm roles, and the principal name is taken from preferred_username.
 * WebSecurityConfig installs this converter in the resource-server JWT step.
 */
package com.dalvenix.auth;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.core.convert.converter.Converter;
import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.oauth2.jwt.Jwt;
import org.springframework.security.oauth2.server.resource.authentication.JwtAuthenticationToken;
import org.springframework.stereotype.Component;

/**
 * Los roles del claim realm_access.roles pasan a ser ROLE_<rol>.
 */
@Component
public class JwtAuthConverter implements Converter<Jwt, AbstractAuthenticationToken> {

	@Override
	public AbstractAuthenticationToken convert(Jwt jwt) {
		Map<String, Object> realmAccess = jwt.getClaimAsMap("realm_access");
		// If the claim or its roles entry is missing, the list is empty and the token
		// authenticates with no roles. A roles value that is not a collection fails the cast.
		Collection<?> roles = realmAccess == null || realmAccess.get("roles") == null ? List.of()
				: (Collection<?>) realmAccess.get("roles");
		// For example, roles [user, admin] become ROLE_user and ROLE_admin, which is what
		// hasRole('user') looks for.
		List<GrantedAuthority> authorities = roles.stream()
				.map(rol -> (GrantedAuthority) new SimpleGrantedAuthority("ROLE_" + rol)).toList();
		return new JwtAuthenticationToken(jwt, authorities, jwt.getClaimAsString("preferred_username"));
	}
}
