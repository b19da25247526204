/*
 * Unit tests of FileAnaliticsUtils.processResponse on chat-completion shaped JSON. A
 * "documento_no_valido:" marker is stripped, leaving the text after it or, when nothing follows, a
 * default message. Tokens come from usage.total_tokens. A reply with no choices yields the default
 * message, zero tokens and an invalid result.
 */
package com.dalvenix.utils;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalvenix.logic.entity.dto.ProcessVoucherDto;

import org.junit.jupiter.api.Test;

class FileAnaliticsUtilsTest {

	private static String respuesta(String contenido) {
		// The content is inserted without escaping, so test strings must not contain quotes or
		// backslashes; total_tokens is fixed at 42.
		return "{\"choices\":[{\"message\":{\"content\":\"" + contenido + "\"}}],\"usage\":{\"total_tokens\":42}}";
	}

	@Test
	void documentoNoValidoQuitaLaMarcaOUsaElMensajePorDefecto() {
		ProcessVoucherDto conTexto = FileAnaliticsUtils.processResponse(respuesta("documento_no_valido: no es un grafico"));
		assertThat(conTexto.getDescription()).isEqualTo("no es un grafico");
		assertThat(conTexto.getTokens()).isEqualTo(42);
		assertThat(conTexto.isValido()).isFalse();

		ProcessVoucherDto soloMarca = FileAnaliticsUtils.processResponse(respuesta("documento_no_valido:"));
		assertThat(soloMarca.getDescription()).startsWith("La imagen no contiene");
		assertThat(soloMarca.isValido()).isFalse();
	}

	@Test
	void respuestaMalFormadaDaElMensajePorDefecto() {
		// An empty choices array, with no usage block, checks the fallback path.
		ProcessVoucherDto malFormada = FileAnaliticsUtils.processResponse("{\"choices\":[]}");
		assertThat(malFormada.getDescription()).startsWith("La imagen no contiene");
		assertThat(malFormada.getTokens()).isZero();
		assertThat(malFormada.isValido()).isFalse();
	}
}
