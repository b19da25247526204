/*
 * End-to-end tests of the question endpoints /dalvenix/question and /qna/question. Before each
 * test a company, role and document section is seeded and its embedding generated, so a question
 * close to that section can be matched. The tests cover a matched question returning a chart URL
 * that serves a PNG, the conversation history growing on a second turn, answers without a chart
 * when the company has no services, questions that match nothing or are empty going to the model
 * alone, and a 404 for an unknown image.
 */
package com.dalvenix;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

class PreguntaTest extends PruebaIntegracion {

	@BeforeEach
	void generarEmbeddings() {
		crearDatos("Consumo de CPU de las instancias EC2 " + sufijo);
		// Embedding generation must succeed here; without it no section could match and the chart
		// tests would fall into the no-context path.
		assertThat(llamar(HttpMethod.GET, "/dalvenix/generaEmb", tokenUsuario(), null).getStatusCode().value()).isEqualTo(200);
	}

	/**
	 * Each question carries the role description, a user and a conversation identifier; questions
	 * sharing an identifier form one conversation.
	 */
	private JSONObject preguntar(String ruta, String pregunta, String conversacion) {
		ResponseEntity<String> respuesta = llamar(HttpMethod.POST, ruta, tokenUsuario(), Map.of("question", pregunta,
				"descripcion", rol, "usuario", "ana", "identificador", conversacion));
		assertThat(respuesta.getStatusCode().value()).isEqualTo(200);
		return new JSONObject(respuesta.getBody());
	}

	@Test
	void preguntaCercanaDevuelveElGraficoYLaSegundaLlevaElHistorial() {
		String pregunta1 = "¿Cuál es el consumo de CPU de las instancias EC2 " + sufijo + "?";
		String pregunta2 = "¿Y el consumo de CPU de EC2 " + sufijo + " ayer?";
		JSONObject primera = preguntar("/dalvenix/question", pregunta1, "c1-" + sufijo);
		// The first turn of a fresh conversation reports 0 previous turns.
		assertThat(primera.getString("respuesta")).contains("con 0 turnos previos", "Grafico PNG de 320x200");
		String url = primera.getString("url");
		assertThat(url).contains("/api/report/image/");

		// Only the part from "/report/" on is kept, so the image request goes through the test
		// client's own base address instead of the host in the returned URL.
		ResponseEntity<byte[]> imagen = rest.getForEntity(url.substring(url.indexOf("/report/")), byte[].class);
		assertThat(imagen.getStatusCode().value()).isEqualTo(200);
		assertThat(imagen.getHeaders().getContentType()).isEqualTo(MediaType.IMAGE_PNG);
		// Bytes 1 to 3 of the PNG file signature read "PNG", which confirms real image bytes
		// rather than an error body.
		assertThat(new String(imagen.getBody(), 1, 3)).isEqualTo("PNG");

		// The second question uses the /qna alias with the same identifier, so the first question
		// and its answer count as 2 previous turns.
		JSONObject segunda = preguntar("/qna/question", pregunta2, "c1-" + sufijo);
		assertThat(segunda.getString("respuesta")).contains("con 2 turnos previos");
		assertThat(jdbc.queryForObject("SELECT tr.descripcion FROM t_conversacion tc JOIN t_roles tr ON tr.id_roles = tc.id_roles "
				+ "WHERE tc.identificador = ?", String.class, "c1-" + sufijo)).isEqualTo(rol);
		// User messages are expected in storage in upper case with one trailing space, in the
		// order they were asked.
		assertThat(jdbc.queryForList("SELECT tcd.mensaje FROM t_conversacion_detalle tcd JOIN t_conversacion tc ON tc.id_conversacion = tcd.id_conversacion "
				+ "WHERE tc.identificador = ? AND tcd.rol = 'user' ORDER BY tcd.id_conversacion_detalle", String.class, "c1-" + sufijo))
				.containsExactly(pregunta1.toUpperCase() + " ", pregunta2.toUpperCase() + " ");
	}

	@Test
	void empresaSinCredencialesRecibeLaRespuestaSinGrafico() {
		// Removing the credential's services leaves the company no resource to chart, so the
		// answer comes back with a null url.
		jdbc.update("DELETE FROM t_service WHERE id_aws_credential IN (SELECT id_aws_credential FROM t_aws_credential WHERE access_key = ?)", "AK" + sufijo);

		JSONObject respuesta = preguntar("/dalvenix/question", "¿Cuál es el consumo de CPU de las instancias EC2 " + sufijo + "?", "c5-" + sufijo);
		// The answer is still expected to echo the seeded section text in upper case.
		assertThat(respuesta.getString("respuesta")).contains("CONSUMO DE CPU DE LAS INSTANCIAS EC2");
		assertThat(respuesta.isNull("url")).isTrue();
	}

	@Test
	void sinSeccionCercanaOVaciaPreguntaSoloAlModelo() {
		// A question unrelated to the section matches nothing and is sent without added context.
		JSONObject lejana = preguntar("/dalvenix/question", "Hola, ¿quién eres?", "c2-" + sufijo);
		assertThat(lejana.getString("respuesta")).contains("sin contexto adicional");
		assertThat(lejana.isNull("url")).isTrue();

		// An empty question still returns 200, and the prompt echoed back is expected to contain a
		// default "usuario: hola" line.
		JSONObject vacia = preguntar("/dalvenix/question", "", "c3-" + sufijo);
		assertThat(vacia.getString("respuesta")).contains("\"usuario: hola\"");
	}

	@Test
	void imagenDesconocidaResponde404() {
		// No token is sent: the image path answers 404 rather than 401, so it is reachable without
		// authentication.
		ResponseEntity<String> respuesta = llamar(HttpMethod.GET, "/report/image/no-existe-" + sufijo + ".png", null, null);
		assertThat(respuesta.getStatusCode().value()).isEqualTo(404);
		assertThat(respuesta.getBody()).contains("Imagen no encontrada");
	}
}
