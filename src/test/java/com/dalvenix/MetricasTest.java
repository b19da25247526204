/*
 * Integration test of the /metrics endpoints for the company seeded by crearDatos. An EC2 and an
 * EBS request over the same window must name the company's own resource ids, and a body without
 * start_time must be refused with 400 and the EC2 type message.
 */
package com.dalvenix;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

class MetricasTest extends PruebaIntegracion {

	/**
	 * A two-hour window with a 3600 period and the Maximum statistic; the test expects three
	 * datapoints for it, each carrying a Maximum key.
	 */
	private static final Map<String, Object> RANGO = Map.of("start_time", "2026-12-01T00:00:00",
			"end_time", "2026-12-01T02:00:00", "time", 3600, "stat", "Maximum");

	@Test
	void metricasEc2YEbsDeLaEmpresaYFechaFaltante() {
		crearDatos("Seccion de metricas " + sufijo);

		ResponseEntity<String> ec2 = llamar(HttpMethod.POST, "/metrics/ec2/diskread", tokenUsuario(), RANGO);
		assertThat(ec2.getStatusCode().value()).isEqualTo(200);
		JSONObject datos = new JSONObject(ec2.getBody()).getJSONObject("data");
		assertThat(datos.getString("metric")).isEqualTo("/metrics/ec2/diskread");
		// The resource is the resource_id that crearDatos stored for the EC2 service, "EC2-" plus
		// the suffix, so the endpoint resolves the company from the token.
		assertThat(datos.getString("resource")).isEqualTo("EC2-" + sufijo);
		assertThat(datos.getJSONArray("datapoints").length()).isEqualTo(3);
		assertThat(datos.getJSONArray("datapoints").getJSONObject(0).has("Maximum")).isTrue();

		ResponseEntity<String> ebs = llamar(HttpMethod.POST, "/metrics/ebs/BurstBalance", tokenUsuario(), RANGO);
		assertThat(ebs.getStatusCode().value()).isEqualTo(200);
		assertThat(new JSONObject(ebs.getBody()).getJSONObject("data").getString("resource")).isEqualTo("EBS-" + sufijo);

		// Only end_time is sent, so the request lacks start_time and the other fields.
		ResponseEntity<String> sinFecha = llamar(HttpMethod.POST, "/metrics/ec2/diskread", tokenUsuario(),
				Map.of("end_time", "2026-12-01T02:00:00"));
		assertThat(sinFecha.getStatusCode().value()).isEqualTo(400);
		assertThat(sinFecha.getBody()).contains("El request no es del tipo EC2");
	}
}
