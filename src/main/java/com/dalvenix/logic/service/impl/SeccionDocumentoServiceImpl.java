/*
 * Manages document sections and their embeddings. getPromptsByRole returns the already embedded
 * sections that are linked to a role through its documents. generateEmbeddingsForSections takes
 * each section still marked generado = 0, upper-cases its text and passes it through
 * UtilLhia.quitarTildes. It then sends the text to the configured endpoint through
 * generateEmbedding, stores the parsed result on the section, sets generado to 1 and saves it. The
 * API key and endpoint URL are injected from configuration properties.
 */
package com.dalvenix.logic.service.impl;

import com.dalvenix.logic.entity.SeccionDocumento;
import com.dalvenix.logic.service.SeccionDocumentoService;
import com.dalvenix.repository.SeccionDocumentoDAO;
import com.dalvenix.utils.UtilLhia;

import java.util.List;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class SeccionDocumentoServiceImpl implements SeccionDocumentoService {

	Logger log = Logger.getLogger(SeccionDocumentoServiceImpl.class.getName());
	
	@Value("${openai.apiKey}")
	private String apiKey;

	@Value("${openai.url}")
	private String url;
	
	@Autowired
	private SeccionDocumentoDAO seccionDAO;
	
	@Override
	public List<SeccionDocumento> getPromptsByRole(String role) {
		log.info("OBTENIENDO LAS SECCIONDES DEL DOCUMENTO");
		
		return seccionDAO.findAllSectionsByRole(role);
	}

	@Override
    public void generateEmbeddingsForSections() {
		
		// Only rows with generado = 0 are fetched, so a rerun skips sections that an earlier run
		// already saved.
		List<SeccionDocumento> lstSeccion = seccionDAO.listadoSeccionesNG();
		
        for (SeccionDocumento seccion : lstSeccion) {
            String prompt = seccion.getTexto();
            System.out.println(prompt);
            // A section whose texto is null throws NullPointerException at toUpperCase, which
            // stops the loop.
            String response = generateEmbedding(UtilLhia.quitarTildes(prompt.toUpperCase()));
            
            seccion.setEmbedding(response);
            // Setting 1 drops the row from listadoSeccionesNG and makes it visible to
            // findAllSectionsByRole, which filters on generado = 1.
            seccion.setGenerado(1L);
            // Each section is saved on its own. If a later call throws, the sections already saved
            // keep their embeddings, and the rest stay at 0 for the next run.
            seccionDAO.save(seccion);
        }
	}

	@Override
    public String generateEmbedding(String prompt) {
		
		// The request body carries the prompt as input, together with a fixed model name and
		// dimension count.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("input", prompt);
		jsonObject.put("model", "text-embedding-3-large");
		jsonObject.put("dimensions", 3072); // Asegúrate de que 'dimensions' sea un número

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.set("Authorization", "Bearer " + apiKey);

		HttpEntity<String> requestEntity = new HttpEntity<>(jsonObject.toString(), headers);

		// A new RestTemplate is built on every call. With its default error handling, a 4xx or 5xx
		// reply makes exchange throw, and that exception propagates to the caller.
		RestTemplate restTemplate = new RestTemplate();

		ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.POST, requestEntity,
				String.class);
		
		JSONObject responseJson = new JSONObject(responseEntity.getBody());
		
        JSONArray embeddingArray = responseJson.getJSONArray("data");
        // JSONArray.join puts the literal text embedding between the array's elements. With a
        // one-element data array, no separator is added and the string is just that element's JSON
        // object, which UtilLhia.parseEmbedding then turns into the stored value.
        String embedding = embeddingArray.join("embedding");
        
		return UtilLhia.parseEmbedding(embedding);
	}

}
