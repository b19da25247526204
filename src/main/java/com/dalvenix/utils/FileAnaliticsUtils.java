/*
 * Static helpers for sending an image to a chat API and reading its reply, which carries choices
 * and usage fields. createHeaders builds JSON bearer-auth headers. createRequestBody builds one
 * user message that pairs fixed analysis instructions with an image URL and caps the reply length.
 * processResponse takes the first choice's text and the total token count into a
 * ProcessVoucherDto, and marks the result invalid when the text carries the documento_no_valido
 * marker or cannot be parsed.
 */
package com.dalvenix.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalvenix.logic.entity.dto.ProcessVoucherDto;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

public class FileAnaliticsUtils {
	

	    public static HttpHeaders createHeaders(String apiKey) {
	        HttpHeaders headers = new HttpHeaders();
	        headers.setContentType(MediaType.APPLICATION_JSON);
	        headers.setBearerAuth(apiKey);
	        return headers;
	    }

	    public static boolean isJsonResponse(ResponseEntity<String> response) {
	        // A response without a Content-Type header gives null here, and the call then throws
	        // NullPointerException. A JSON type that carries a charset parameter still counts as
	        // JSON.
	        return response.getHeaders().getContentType().includes(MediaType.APPLICATION_JSON);
	    }

	    /**
	     * Map.of rejects null values, so a null urlImage or modelAnswer4 throws
	     * NullPointerException. The request caps the reply at maxTokens tokens.
	     */
	    public static Map<String, Object> createRequestBody(String urlImage, String modelAnswer4, int maxTokens) {
	        Map<String, Object> message1 = Map.of("type", "text", "text", "Analiza los resultados de las Metricas Categorizadas, el valor de la metrica, indice, el bajo consumo a partir de esta imagen de consumo de AWS");
	        Map<String, Object> message2 = Map.of("type", "image_url", "image_url", Map.of("url", urlImage));
	        Map<String, Object> userMessage = Map.of("role", "user", "content", Arrays.asList(message1, message2));
	        return Map.of(
	            "model", modelAnswer4,
	            "messages", Collections.singletonList(userMessage),
	            "max_tokens", maxTokens
	        );
	    }

	    public static ProcessVoucherDto processResponse(String responseBody) {
	        try {
	            ObjectMapper mapper = new ObjectMapper();
	            JsonNode rootNode = mapper.readTree(responseBody);
	            // path never returns null, but get(0) does when choices is missing or empty. The
	            // resulting NullPointerException reaches the catch below and produces the fallback
	            // result. A missing usage count reads as 0.
	            String content = rootNode.path("choices").get(0).path("message").path("content").asText();
	            int totalTokens = rootNode.path("usage").path("total_tokens").asInt();

	            // For example, 'documento_no_valido: falta dato' loses the prefix and is trimmed
	            // to 'falta dato', with valid set to false. The emptiness check runs before
	            // trimming, so 'documento_no_valido: ' gives an empty message rather than the
	            // fixed one. A bare marker with no colon stays in the text.
	            if (content.contains("documento_no_valido")) {
	                String newContent = content.replace("documento_no_valido:", "");
	                if (!newContent.isEmpty()) {
	                    return new ProcessVoucherDto(newContent.trim(), totalTokens, false);
	                } else {
	                    return new ProcessVoucherDto("La imagen no contiene información relacionada con una metrica estadistica", totalTokens, false);
	                }
	            }

	            return new ProcessVoucherDto(content, totalTokens, true);
	        } catch (Exception e) {
	        	 // Any failure during parsing yields the fixed message with 0 tokens and valid set
	        	 // to false, the same result as an empty invalid reply.
	        	 return new ProcessVoucherDto("La imagen no contiene información relacionada con una metrica estadistica",0,false);
	        }
	    }
	
}
