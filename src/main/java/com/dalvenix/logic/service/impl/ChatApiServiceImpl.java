/*
 * Sends chat requests to configured completion endpoints and stores conversation turns and usage
 * totals. Both answer methods build a body with model, messages and max_tokens, add a Bearer
 * header from apiKey, post through the shared RestTemplate and read choices[0].message.content
 * from the reply. guardarConversacion creates a Conversacion with an opening system row the first
 * time an identifier is seen, and appends detail rows on later calls. The two reporting methods
 * read a total for a date range from ConversacionDetalleDAO and wrap it in an ApiResponse.
 */
package com.dalvenix.logic.service.impl;

import com.dalvenix.exceptions.CustomException;
import com.dalvenix.logic.entity.Conversacion;
import com.dalvenix.logic.entity.ConversacionDetalle;
import com.dalvenix.logic.entity.ConversacionUsuario;
import com.dalvenix.logic.service.ChatApiService;
import com.dalvenix.repository.ConversacionDAO;
import com.dalvenix.repository.ConversacionDetalleDAO;
import com.dalvenix.repository.RolDAO;
import com.dalvenix.utils.ApiResponse;
import com.dalvenix.utils.DateUtils;
import com.dalvenix.utils.UtilLhia;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

@Service
public class ChatApiServiceImpl implements ChatApiService {

  @Autowired
  private RestTemplate restTemplate;

  @Autowired
  private AuthenticationServiceImpl authService;

  /**
   * Sent as the Bearer token by both answer methods.
   */
  @Value("${openai.apiKey}")
  private String apiKey;

  @Value("${openai.url}")
  private String url;

  @Value("${openai.urlAnswer2}")
  private String urlAnswer2;

  @Value("${openai.modelAnswer2}")
  private String modelAnswer2;

  @Value("${openai.urlAnswer3}")
  private String urlAnswer3;

  @Value("${openai.modelAnswer3}")
  private String modelAnswer3;

  /**
   * Both this field and urlApiMilvu read the same back.python.path property.
   */
  @Value("${back.python.path}")
  private String pythonUrl;

  @Value("${back.python.path}")
  private String urlApiMilvu;

  /**
   * Stored as the message of the system row that opens each new conversation; no method in this
   * class assigns it.
   */
  private String textSystem = "";

  @Autowired
  private ConversacionDAO conversacionRepository;

  @Autowired
  private ConversacionDetalleDAO conversacionDetalleDAO;

  @Autowired
  private RolDAO roleDAO;

  /**
   * Sends the whole conversation list to urlAnswer2, capped at 400 tokens. The list is posted as
   * given, so the caller decides message order; QuestionMetricsServiceImpl puts its system prompt
   * first and the new question last.
   */
  @Override
  public String respondePreguntasV2(List<ConversacionUsuario> lstConversation) {
    // Construir el cuerpo de la solicitud manualmente
    JSONObject requestBody = new JSONObject();
    requestBody.put("messages", lstConversation);
    requestBody.put("model", modelAnswer2);
    requestBody.put("max_tokens", 400);

    // Configurar las cabeceras
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON);
    headers.set("Authorization", "Bearer " + apiKey);

    // Crear la solicitud HTTP
    HttpEntity<String> request = new HttpEntity<>(requestBody.toString(), headers);

    // The reply is read as a raw Map. With RestTemplate's default error handler, a 4xx or 5xx
    // reply throws HttpClientErrorException or HttpServerErrorException, which this method does
    // not catch.
    ResponseEntity<Map> response = restTemplate.postForEntity(urlAnswer2, request, Map.class);

    // Extraer datos de la respuesta
    JSONObject responseJson = new JSONObject(response.getBody());
    // Wrapping the Map in a JSONObject turns nested maps into JSONObject and lists into JSONArray,
    // which is why the casts below succeed; an empty choices array makes get(0) throw
    // JSONException.
    JSONArray choicesArray = responseJson.getJSONArray("choices");

    // Tomar el contenido del mensaje de la primera opcion
    JSONObject choiceObj = (JSONObject) choicesArray.get(0);
    JSONObject messageObj = (JSONObject) choiceObj.get("message");
    
    return (String) messageObj.get("content");
  }

  /**
   * Single-turn call to urlAnswer3: one user message with no history, at most 240 tokens, and the
   * caller's temperature. Unlike V2, the body is a plain Map that RestTemplate's message
   * converters serialize, rather than a pre-rendered JSON string.
   */
  @Override
  public String respondePreguntasV3(String pregunta, Double temp) {
    List<ConversacionUsuario> conversacionUsuario = new ArrayList<>();
    conversacionUsuario.add(new ConversacionUsuario("user", pregunta));

    // Construir el cuerpo de la solicitud manualmente
    Map<String, Object> requestBody = new HashMap<>();
    requestBody.put("model", modelAnswer3);
    requestBody.put("messages", conversacionUsuario);
    requestBody.put("max_tokens", 240);
    requestBody.put("temperature", temp);

    // Configurar las cabeceras
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON);
    headers.set("Authorization", "Bearer " + apiKey);

    // Crear la solicitud HTTP
    HttpEntity<Map<String, Object>> request = new HttpEntity<>(requestBody, headers);

    ResponseEntity<Map> response = restTemplate.postForEntity(urlAnswer3, request, Map.class);

    // Extraer datos de la respuesta
    JSONObject responseJson = new JSONObject(response.getBody());
    JSONArray choicesArray = responseJson.getJSONArray("choices");

    // Tomar el contenido del mensaje de la primera opcion
    JSONObject choiceObj = (JSONObject) choicesArray.get(0);
    JSONObject messageObj = (JSONObject) choiceObj.get("message");
    
    return (String) messageObj.get("content");
  }

  /**
   * Needs both date strings and the caller's company code to be non-null; otherwise it throws a
   * BAD_REQUEST CustomException with a fixed message. The company code only gates the call,
   * because the DAO query receives just the two parsed dates. The DAO's string result is returned
   * as {"tokens": totales} inside a 200 ApiResponse.
   */
  @Override
  public ResponseEntity<ApiResponse<?>> obtenerTokens(String fecha1, String fecha2) {
    String codEmpresa = authService.getMyParameter("empresa");
    LocalDateTime date1 = DateUtils.parseStringToLocalDateTime(fecha1);
    LocalDateTime date2 = DateUtils.parseStringToLocalDateTime(fecha2);

    if (fecha1 != null && fecha2 != null && codEmpresa != null) {
      String totales = conversacionDetalleDAO.obtenerTokens(date1, date2);

      // Each catch rethrows as a CustomException with the original message: client errors map to
      // 400, and server errors or anything else map to 500.
      try {
        Map<String, String> responsePayload = new HashMap<>();
        responsePayload.put("tokens", totales);

        ApiResponse<Map<String, String>> apiResponse = ApiResponse.ok(HttpStatus.OK.value(), responsePayload);

        return ResponseEntity.ok(apiResponse);
      } catch (HttpClientErrorException e) {
        throw new CustomException(
            "Error en la solicitud al servicio de Python: " + e.getMessage(),
            HttpStatus.BAD_REQUEST);
      } catch (HttpServerErrorException e) {
        throw new CustomException(
            "Error en el servicio de Python: " + e.getMessage(),
            HttpStatus.INTERNAL_SERVER_ERROR);
      } catch (Exception e) {
        throw new CustomException(
            "Error inesperado: " + e.getMessage(),
            HttpStatus.INTERNAL_SERVER_ERROR);
      }
    }
    throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
  }


  /**
   * What gets stored depends on whether the identifier already exists. For an existing
   * conversation, one detail row is saved with the given role, question, answer, score, tokens and
   * extra text; an empty rol saves nothing. For a new identifier, only the Conversacion and a
   * system row are saved, and the role, question, answer, score and tokens arguments are ignored.
   * Example: a first call with rol "" for id "abc" creates the conversation, and a next call with
   * rol "user" appends the user row.
   */
  @Override
  public void guardarConversacion(String identificador, String usuario, String rol, String pregunta,
      String respuesta, String adicional, double score, int tokens, String descripcion) {
    if (conversacionRepository.existsByIdentificador(identificador)) {
      // Store in the ConversacionDetalle table
      if (!rol.isEmpty()) {
        ConversacionDetalle conversacion_detalle = new ConversacionDetalle();
        conversacion_detalle.setRol(rol);
        conversacion_detalle.setPregunta(pregunta);
        conversacion_detalle.setMensaje(respuesta);
        conversacion_detalle.setScore(score);
        conversacion_detalle.setTokens(tokens);
        conversacion_detalle.setAdicional(adicional);
        // The existsByIdentificador check just above is what lets get() expect a value; without
        // it, an unknown identifier would throw NoSuchElementException.
        conversacion_detalle.setConversacion(conversacionRepository.findByIdentificador(identificador).get());
        conversacion_detalle.setFecha(UtilLhia.fechaEcuador());
        conversacionDetalleDAO.save(conversacion_detalle);
      }
    } else {
      Conversacion nueva_conversacion = new Conversacion();
      ConversacionDetalle conversacion_detalle = new ConversacionDetalle();

      nueva_conversacion.setUsuario(usuario);
      nueva_conversacion.setIdentificador(identificador);
      // The conversation's role entity is looked up by the descripcion argument.
      nueva_conversacion.setRoles(roleDAO.findByDescripcion(descripcion));
      nueva_conversacion.setFecha(UtilLhia.fechaEcuador());
      // The instance returned by save is linked to the system row below, so the detail row points
      // at the persisted conversation.
      Conversacion aux = conversacionRepository.save(nueva_conversacion);

      conversacion_detalle.setActor("system");
      conversacion_detalle.setRol("system");
      conversacion_detalle.setScore(0.0);
      conversacion_detalle.setMensaje(textSystem);
      conversacion_detalle.setTokens(0L);
      conversacion_detalle.setConversacion(aux);
      conversacion_detalle.setFecha(UtilLhia.fechaEcuador());
      conversacionDetalleDAO.save(conversacion_detalle);
    }
  }


  /**
   * Follows the same pattern as obtenerTokens: null dates or company code give the BAD_REQUEST
   * exception, and the DAO's archivosGenerados total is returned under the key "Archivos".
   */
  @Override
  public ResponseEntity<ApiResponse<?>> archivosGenerados(String fecha1, String fecha2) {
    String codEmpresa = authService.getMyParameter("empresa");
    LocalDateTime date1 = DateUtils.parseStringToLocalDateTime(fecha1);
    LocalDateTime date2 = DateUtils.parseStringToLocalDateTime(fecha2);

    if (fecha1 != null && fecha2 != null && codEmpresa != null) {
      String totales = conversacionDetalleDAO.archivosGenerados(date1, date2);

      try {
        Map<String, String> responsePayload = new HashMap<>();
        responsePayload.put("Archivos", totales);

        ApiResponse<Map<String, String>> apiResponse = ApiResponse.ok(HttpStatus.OK.value(), responsePayload);

        return ResponseEntity.ok(apiResponse);
      } catch (HttpClientErrorException e) {
        throw new CustomException(
            "Error en la solicitud al servicio de Python: " + e.getMessage(),
            HttpStatus.BAD_REQUEST);
      } catch (HttpServerErrorException e) {
        throw new CustomException(
            "Error en el servicio de Python: " + e.getMessage(),
            HttpStatus.INTERNAL_SERVER_ERROR);
      } catch (Exception e) {
        throw new CustomException(
            "Error inesperado: " + e.getMessage(),
            HttpStatus.INTERNAL_SERVER_ERROR);
      }
    }
    throw new CustomException("El request no es del tipo EC2", HttpStatus.BAD_REQUEST);
  }
}
