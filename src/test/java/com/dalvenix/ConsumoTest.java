/*
 * Integration test of the /consumo endpoints. It reads the token total, the file total and the
 * per-role question count for this test's role, asks one question through /dalvenix/question, and
 * then checks that each counter moved as expected. It also checks that a request missing one date
 * bound is rejected with 400.
 */
package com.dalvenix;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

class ConsumoTest extends PruebaIntegracion {

	/**
	 * The range is wide enough to take in every row the test creates, whatever today's date is.
	 */
	private static final String RANGO = "fecha1=2000-01-01T00:00:00&fecha2=2100-01-01T00:00:00";

	private JSONObject consumo(String ruta) {
		ResponseEntity<String> respuesta = llamar(HttpMethod.GET, "/consumo/" + ruta + "?" + RANGO + "&rol=" + rol, tokenUsuario(), null);
		assertThat(respuesta.getStatusCode().value()).isEqualTo(200);
		return new JSONObject(respuesta.getBody());
	}

	private long numero(JSONObject respuesta, String campo) {
		// A null or absent field counts as 0; the value is read as a string and then parsed, so
		// the endpoint sends these totals as JSON strings.
		return respuesta.getJSONObject("data").isNull(campo) ? 0 : Long.parseLong(respuesta.getJSONObject("data").getString(campo));
	}

	private long preguntasDelRol() {
		JSONArray roles = consumo("preguntas-rol").getJSONArray("data");
		for (int i = 0; i < roles.length(); i++) {
			// The role is matched by description, which carries the test's unique suffix, so rows
			// of other roles are skipped; a role with no questions is absent from the list and
			// gives 0.
			if (roles.getJSONObject(i).getString("descripcion").equals(rol)) {
				return roles.getJSONObject(i).getLong("total_preguntas");
			}
		}
		return 0;
	}

	@Test
	void cuentaTokensArchivosYPreguntasDeLasPreguntasHechas() {
		crearDatos("Consumo de memoria de las instancias EC2 " + sufijo);
		// Embeddings are generated first so the seeded section exists as an embedding before the
		// question is asked.
		llamar(HttpMethod.GET, "/dalvenix/generaEmb", tokenUsuario(), null);
		long tokens = numero(consumo("tokens"), "tokens");
		long archivos = numero(consumo("archivos"), "Archivos");

		ResponseEntity<String> pregunta = llamar(HttpMethod.POST, "/dalvenix/question", tokenUsuario(),
				Map.of("question", "Consumo de memoria de las instancias EC2 " + sufijo, "descripcion", rol,
						"usuario", "ana", "identificador", "consumo-" + sufijo));
		assertThat(pregunta.getStatusCode().value()).isEqualTo(200);

		assertThat(numero(consumo("tokens"), "tokens")).isGreaterThan(tokens);
		// One question is expected to add exactly one file record, while tokens only need to grow.
		assertThat(numero(consumo("archivos"), "Archivos")).isEqualTo(archivos + 1);
		// The single question is expected to count as two non-null question rows for this role.
		assertThat(preguntasDelRol()).isEqualTo(2);

		ResponseEntity<String> sinFecha = llamar(HttpMethod.GET, "/consumo/tokens?fecha1=2000-01-01T00:00:00", tokenUsuario(), null);
		assertThat(sinFecha.getStatusCode().value()).isEqualTo(400);
	}
}
