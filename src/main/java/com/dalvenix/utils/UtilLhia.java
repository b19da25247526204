/*
 * Static helpers for accent stripping, the current time in Ecuador's zone, and embedding vectors
 * held as JSON text: parseEmbedding pulls the vector out of an embedding item, and
 * cosineSimilarity compares two such strings.
 */
package com.dalvenix.utils;

import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilLhia {

	public static String quitarTildes(String texto) {
		// NFD splits "á" into "a" plus a combining mark, which \p{M} removes, so "canción" becomes
		// "cancion"; a null texto throws.
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	public static LocalDateTime fechaEcuador() {
		return LocalDateTime.now(ZoneId.of("America/Guayaquil"));
	}

	/**
	 * Recibe el texto de data[0] de la respuesta de embeddings y devuelve el vector como texto.
	 */
	public static String parseEmbedding(String dato) {
		return new JSONObject(dato).getJSONArray("embedding").toString();
	}

	public static double cosineSimilarity(String embedding1, String embedding2) {
		JSONArray a = new JSONArray(embedding1);
		JSONArray b = new JSONArray(embedding2);
		double producto = 0.0, norma1 = 0.0, norma2 = 0.0;
		// The loop runs over a's length, so b must be at least as long or getDouble throws a
		// JSONException; extra elements in b are ignored.
		for (int i = 0; i < a.length(); i++) {
			producto += a.getDouble(i) * b.getDouble(i);
			norma1 += a.getDouble(i) * a.getDouble(i);
			norma2 += b.getDouble(i) * b.getDouble(i);
		}
		// A zero vector gives 0.0 instead of NaN; for example [1,0] and [1,1] give 1 / (1 · √2) ≈
		// 0.707.
		return norma1 == 0 || norma2 == 0 ? 0.0 : producto / (Math.sqrt(norma1) * Math.sqrt(norma2));
	}
}
