/*
 * Sends the image at imagePath to the vision model configured under openai.*, and turns the reply
 * into a ProcessVoucherDto. FileAnaliticsUtils builds the request body and headers and parses the
 * response body, so changes to the request or reply format belong there. The shared RestTemplate
 * bean carries the call.
 */
package com.dalvenix.logic.service.impl;

import com.dalvenix.logic.entity.dto.ProcessVoucherDto;
import com.dalvenix.logic.service.ImageRecognitionService;
import com.dalvenix.utils.FileAnaliticsUtils;

import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * Pide al modelo de visión que describa la imagen publicada en imagePath.
 */
@Service
public class ImageRecognitionServiceImpl implements ImageRecognitionService {

	@Autowired
	private RestTemplate restTemplate;

	@Value("${openai.apiKey}")
	private String apiKey;

	@Value("${openai.urlAnswer4}")
	private String urlAnswer4;

	@Value("${openai.modelAnswer4}")
	private String modelAnswer4;

	@Override
	public Optional<ProcessVoucherDto> checkImageDocument(String imagePath) {
		Map<String, Object> body = FileAnaliticsUtils.createRequestBody(imagePath, modelAnswer4, 300);
		HttpEntity<Map<String, Object>> request = new HttpEntity<>(body, FileAnaliticsUtils.createHeaders(apiKey));
		ResponseEntity<String> response = restTemplate.postForEntity(urlAnswer4, request, String.class);
		// The Optional is never empty, because Optional.of throws if processResponse returns null;
		// parsing outcomes such as an invalid document travel inside the DTO.
		return Optional.of(FileAnaliticsUtils.processResponse(response.getBody()));
	}
}
