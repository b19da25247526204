/*
 * Tests the STOMP notification endpoints. A plain WebSocket client connects to
 * /notifications/movil and a SockJS client to /notifications, both with a user token. The
 * active-session count from /ws/websocket/info must rise by two and fall back after both
 * disconnect. An acknowledgement sent to /app/ack must appear in the captured console output, and
 * a connection without a token must fail.
 */
package com.dalvenix;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpMethod;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.WebSocketClient;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

@ExtendWith(OutputCaptureExtension.class)
class WebSocketTest extends PruebaIntegracion {

	private int sesionesActivas() {
		String texto = llamar(HttpMethod.GET, "/ws/websocket/info", tokenUsuario(), null).getBody();
		// The info body is expected to end with the session count after its last space; any other
		// form makes parseInt throw.
		return Integer.parseInt(texto.substring(texto.lastIndexOf(' ') + 1));
	}

	private static void esperar(BooleanSupplier condicion) throws InterruptedException {
		// Polls up to 50 times at 100 ms, about five seconds, then checks once more so a timeout
		// fails the assertion rather than passing silently.
		for (int i = 0; i < 50 && !condicion.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertThat(condicion.getAsBoolean()).isTrue();
	}

	private StompSession conectar(WebSocketClient transporte, String ruta, String token) throws Exception {
		WebSocketStompClient cliente = new WebSocketStompClient(transporte);
		// A string converter lets the acknowledgement be sent as plain text.
		cliente.setMessageConverter(new StringMessageConverter());
		WebSocketHttpHeaders headers = new WebSocketHttpHeaders();
		if (token != null) {
			headers.setBearerAuth(token);
		}
		// The URL includes the /api prefix; a refused handshake completes the future
		// exceptionally, so get throws ExecutionException, and get throws TimeoutException if
		// nothing happens within 5 seconds.
		return cliente.connectAsync("ws://localhost:18080/api" + ruta, headers, new StompSessionHandlerAdapter() {
		}).get(5, TimeUnit.SECONDS);
	}

	@Test
	void clientesStompConectanConfirmanYLaCuentaSubeYBaja(CapturedOutput salida) throws Exception {
		// Counts are compared against the value before connecting, so sessions opened elsewhere do
		// not break the test.
		int antes = sesionesActivas();
		StompSession movil = conectar(new StandardWebSocketClient(), "/notifications/movil", tokenUsuario());
		StompSession web = conectar(new SockJsClient(List.of(new WebSocketTransport(new StandardWebSocketClient()))),
				"/notifications", tokenUsuario());
		esperar(() -> sesionesActivas() == antes + 2);

		movil.send("/app/ack", "codigo-" + sufijo);
		esperar(() -> salida.getOut().contains("NOTIFICACION CONFIRMADA PARA EL CODIGO: codigo-" + sufijo));

		movil.disconnect();
		web.disconnect();
		esperar(() -> sesionesActivas() == antes);

		// Without a token the handshake is refused, which surfaces as the ExecutionException from
		// get.
		assertThatThrownBy(() -> conectar(new StandardWebSocketClient(), "/notifications/movil", null))
				.isInstanceOf(ExecutionException.class);
	}
}
