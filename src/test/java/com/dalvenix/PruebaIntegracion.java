/*
 * Base class for the integration tests, running the whole application on port 18080 against a
 * PostgreSQL test schema. Each test instance draws an eight-character suffix and uses it in the
 * company code, role, access key and section text, so tests can share one database without
 * clashing. token fetches an access token from an external token endpoint, llamar sends a request
 * with an optional bearer token, and crearDatos seeds the rows the endpoints need.
 */
package com.dalvenix;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * La aplicación completa en el puerto 18080 contra la base test y los stand-ins de stubs/standins.js.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = { "server.port=18080",
		"spring.datasource.url=jdbc:postgresql://127.0.0.1:5432/test?currentSchema=dalvenix" })
public abstract class PruebaIntegracion {

	// The STANDIN_PORT environment variable overrides port 8091.
	protected static final String STANDIN = "http://127.0.0.1:" + System.getenv().getOrDefault("STANDIN_PORT", "8091");

	@Autowired
	protected JdbcTemplate jdbc;

	@Autowired
	protected TestRestTemplate rest;

	// JUnit builds a new instance for each test method by default, so every test gets its own
	// suffix and its own company and role.
	protected final String sufijo = UUID.randomUUID().toString().substring(0, 8);
	protected final String empresa = "EMP-" + sufijo;
	protected final String rol = "rol-" + sufijo;

	// The lifetime is sent as expires_in; a negative value, as SeguridadTest uses, yields a token
	// that is already expired.
	protected String token(String roles, String empresa, int expiraEn) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("username", "ana");
		form.add("roles", roles);
		form.add("empresa", empresa);
		form.add("expires_in", String.valueOf(expiraEn));
		// The reply is read as a raw Map, and the cast gives null if it has no access_token.
		return (String) new RestTemplate().postForObject(STANDIN + "/token", form, java.util.Map.class)
				.get("access_token");
	}

	protected String tokenUsuario() {
		return token("user", empresa, 600);
	}

	protected ResponseEntity<String> llamar(HttpMethod metodo, String ruta, String token, Object cuerpo) {
		HttpHeaders headers = new HttpHeaders();
		if (token != null) {
			headers.setBearerAuth(token);
		}
		// TestRestTemplate returns error statuses as responses instead of throwing, so callers can
		// assert on 401, 404 or 400 bodies; cuerpo may be null for a GET.
		return rest.exchange(ruta, metodo, new HttpEntity<>(cuerpo, headers), String.class);
	}

	/** Empresa con credencial y sus seis servicios, un rol, y un documento del rol con una sección pendiente. */
	protected void crearDatos(String textoSeccion) {
		jdbc.update("INSERT INTO t_empresa (codigo_empresa, nombre_empresa) VALUES (?, ?)", empresa, "Empresa " + sufijo);
		// INSERT … SELECT … RETURNING ties the credential to the company just inserted by its
		// code; queryForObject needs exactly one row back.
		Long idCredencial = jdbc.queryForObject("INSERT INTO t_aws_credential (access_key, secret_key, region, id_empresa) "
				+ "SELECT ?, 'secreto', 'us-east-1', id_empresa FROM t_empresa WHERE codigo_empresa = ? RETURNING id_aws_credential",
				Long.class, "AK" + sufijo, empresa);
		// Six services are stored, each with a lower-case type and the resource_id
		// "<name>-<suffix>", which MetricasTest expects back.
		for (String servicio : List.of("EC2", "EBS", "LoadBalancer", "VPN", "WAF", "ACLWAF")) {
			jdbc.update("INSERT INTO t_service (service_name, type, resource_id, id_aws_credential) VALUES (?, ?, ?, ?)",
					servicio, servicio.toLowerCase(), servicio + "-" + sufijo, idCredencial);
		}
		Long idRol = jdbc.queryForObject("INSERT INTO t_roles (descripcion) VALUES (?) RETURNING id_roles", Long.class, rol);
		Long idDocumento = jdbc.queryForObject("INSERT INTO t_documento (nombre) VALUES (?) RETURNING id_documento",
				Long.class, "doc-" + sufijo);
		jdbc.update("INSERT INTO t_documento_roles (id_documento, id_roles) VALUES (?, ?)", idDocumento, idRol);
		// The section is stored without an embedding; SeguridadTest expects its generado value to
		// stay 0 until embedding generation runs, and its endpoint points at the categorized EC2
		// metric.
		jdbc.update("INSERT INTO t_seccion_documento (id_documento, texto, url_endpoint) VALUES (?, ?, '/metrics/ec2/categorized')",
				idDocumento, textoSeccion);
	}
}
