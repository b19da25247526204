/*
 * Security checks on protected endpoints. A missing token and an expired token both give 401 with
 * different messages. Embedding generation runs only for the "user" role: another role fails and
 * leaves the section's generado at 0, while the user role sets it to 1 and stores the embedding as
 * a JSON array.
 */
package com.dalvenix;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

class SeguridadTest extends PruebaIntegracion {

	@Test
	void sinTokenResponde401NoAutorizado() {
		ResponseEntity<String> respuesta = llamar(HttpMethod.GET, "/ws/websocket/info", null, null);
		assertThat(respuesta.getStatusCode().value()).isEqualTo(401);
		assertThat(respuesta.getBody()).contains("No autorizado.");
	}

	@Test
	void tokenCaducadoResponde401TokenCaducado() {
		// A lifetime of -120 makes the token expired on arrival, which must be told apart from
		// having no token at all.
		ResponseEntity<String> respuesta = llamar(HttpMethod.GET, "/ws/websocket/info", token("user", empresa, -120), null);
		assertThat(respuesta.getStatusCode().value()).isEqualTo(401);
		assertThat(respuesta.getBody()).contains("Token caducado");
	}

	@Test
	void generaEmbSoloConRolUser() {
		crearDatos("Seccion pendiente " + sufijo);
		String consulta = "SELECT generado FROM t_seccion_documento WHERE texto = ?";

		ResponseEntity<String> sinRol = llamar(HttpMethod.GET, "/dalvenix/generaEmb", token("otro", empresa, 600), null);
		// Only a non-2xx status is required, not an exact code; the unchanged generado value shows
		// nothing was processed.
		assertThat(sinRol.getStatusCode().is2xxSuccessful()).isFalse();
		assertThat(jdbc.queryForObject(consulta, Long.class, "Seccion pendiente " + sufijo)).isZero();

		ResponseEntity<String> conRol = llamar(HttpMethod.GET, "/qna/generaEmb", tokenUsuario(), null);
		assertThat(conRol.getStatusCode().value()).isEqualTo(200);
		assertThat(jdbc.queryForObject(consulta, Long.class, "Seccion pendiente " + sufijo)).isEqualTo(1L);
		// The embedding is stored as JSON array text, the form cosineSimilarity reads.
		assertThat(jdbc.queryForObject("SELECT embedding FROM t_seccion_documento WHERE texto = ?", String.class,
				"Seccion pendiente " + sufijo)).startsWith("[");
	}
}
