/*
 * Answers a question for the caller's company by combining the stored chat history, document
 * sections matched by embedding similarity, and a report from an external endpoint for the best
 * match. findDocumentsByQuestion rebuilds the message list, scores the sections, calls
 * obtenerRespuestaHTTP for the top section, asks ChatApiServiceImpl.respondePreguntasV2 for an
 * answer, and stores the exchange through guardarConversacion. obtenerRespuestaHTTP tries company
 * credentials from getCredentialsByService in a fixed order, saves the returned image as a
 * DocumentFile, and gets its description from ImageRecognitionService.
 */
package com.dalvenix.logic.service.impl;

import com.knuddels.jtokkit.Encodings;
import com.knuddels.jtokkit.api.Encoding;
import com.knuddels.jtokkit.api.EncodingRegistry;
import com.knuddels.jtokkit.api.ModelType;
import com.dalvenix.logic.entity.ConversacionDetalle;
import com.dalvenix.logic.entity.ConversacionUsuario;
import com.dalvenix.logic.entity.DocumentFile;
import com.dalvenix.logic.entity.Empresa;
import com.dalvenix.logic.entity.SeccionDocumento;
import com.dalvenix.logic.entity.dto.CredentialRequest;
import com.dalvenix.logic.entity.dto.ProcessVoucherDto;
import com.dalvenix.logic.entity.dto.RespuestaRobotDTO;
import com.dalvenix.logic.service.ImageRecognitionService;
import com.dalvenix.logic.service.QuestionMetricService;
import com.dalvenix.logic.service.SeccionDocumentoService;
import com.dalvenix.repository.ConversacionDetalleDAO;
import com.dalvenix.repository.DocumentFileDAO;
import com.dalvenix.repository.EmpresaDAO;
import com.dalvenix.repository.ServiceDAO;
import com.dalvenix.utils.Base64Utils;
import com.dalvenix.utils.PromptUtils;
import com.dalvenix.utils.UtilLhia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@Service
public class QuestionMetricsServiceImpl implements QuestionMetricService{

  private static final Logger log = LoggerFactory.getLogger(QuestionMetricsServiceImpl.class);

  @Autowired
  private AuthenticationServiceImpl authService;

  @Autowired
  private ConversacionDetalleDAO conversacionDetalleDAO;

  @Autowired
  private EmpresaDAO empresaDAO;

  @Autowired
  private ChatApiServiceImpl chatApiService;

  @Autowired
  private ImageRecognitionService imageRecognitionService;

  @Autowired
  private SeccionDocumentoService seccionDocService;

  @Autowired
  private ServiceDAO serviceDAO;

  @Autowired
  private DocumentFileDAO documentFileDAO;

  @Autowired
  private RestTemplate restTemplate;

  @Value("${back.python.path}")
  private String pythonUrl;

  @Value("${back.spring.local}")
  private String lhiaDomainUrl;

  private EncodingRegistry registry = Encodings.newLazyEncodingRegistry();
  /**
   * The tokenizer for this model is used only to count the tokens stored with each saved user and
   * assistant turn.
   */
  private Encoding encoding = registry.getEncodingForModel(ModelType.CUSHMAN_CODEX);


  @Override
  public RespuestaRobotDTO findDocumentsByQuestion(String question, String descripcion, String usuario, String identificador) {
      String codEmpresa = authService.getMyParameter("empresa");
      Empresa empresa = empresaDAO.findByCodigoEmpresa(codEmpresa);

      RespuestaRobotDTO newRespuestaRobotDTO = new RespuestaRobotDTO();
      String answer = "";
      List<ConversacionUsuario> conversacionUsuario = new ArrayList<ConversacionUsuario>();
      // The company prompt goes in at index 0 so it comes before the replayed history. If the
      // company lookup returns null, getNombreEmpresa throws.
      String iniTextNew = PromptUtils.getPromptForCompany(empresa.getNombreEmpresa());
      conversacionUsuario.add(0,new ConversacionUsuario("system", iniTextNew));

      List<ConversacionDetalle> conversacion = conversacionDetalleDAO.obtenerConversacion(identificador);
      // Sorting by detail id ascending replays the turns in stored order. Stored system rows are
      // skipped because a fresh system prompt is already in place, and any other role falls
      // through the switch and is ignored.
      conversacion.sort((objeto1, objeto2) -> Long.compare(objeto1.getIdConversacionDetalle(), objeto2.getIdConversacionDetalle()));
      for (ConversacionDetalle c : conversacion) {
          switch (c.getRol()) {
              case "system":
                  break;
              case "user":
                  conversacionUsuario.add(new ConversacionUsuario(c.getRol(), c.getMensaje()));
                  break;
              case "assistant":
                  conversacionUsuario.add(new ConversacionUsuario(c.getRol(), c.getMensaje()));
                  break;
          }
      }

      // An empty question becomes "usuario: hola"; otherwise it is uppercased with a trailing
      // space, for example "hola?" becomes "HOLA? ".
      String pregunta = question.isEmpty() ? "usuario: hola" : question.toUpperCase() + " ";
      String promptPrincipal = pregunta.replaceAll("\n", "");

      // The embedding text is the uppercased question passed through UtilLhia.quitarTildes with
      // "¿" and "?" removed, so "¿ESTADO? " is embedded as "ESTADO ".
      String embedding = seccionDocService.generateEmbedding(UtilLhia.quitarTildes(pregunta.toUpperCase()).replace("¿", "").replace("?", ""));
      List<SeccionDocumento> secciones = seccionDocService.getPromptsByRole(descripcion);
      String prompt = "";
      double scoreFinal = 0.0;
      List<SeccionDocumento> masSimilar = new ArrayList<>();
      for (SeccionDocumento seccion : secciones) {
          double similarity = UtilLhia.cosineSimilarity(embedding, seccion.getEmbedding());
          // The 0.5 threshold is inclusive, and the score is stored on the section itself so the
          // comparator below can sort by it.
          if (similarity >= 0.5) {
              seccion.setScore(similarity);
              masSimilar.add(seccion);
          }
      }

    if (masSimilar.size() > 0) {
      // Ordenar en orden descendente
      Comparator<SeccionDocumento> scoreComparator =
          (seccion1, seccion2) -> Double.compare(seccion2.getScore(), seccion1.getScore());
      Collections.sort(masSimilar, scoreComparator);

      StringBuilder resultadoBusqueda = new StringBuilder();
      int count = 0;
      for (SeccionDocumento seccion : masSimilar) {
        // Labels start at 0, giving "informacion0", "informacion1" and so on.
        resultadoBusqueda.append("el resultado de la informacion" + count++ + " es el siguiente:\n");
        resultadoBusqueda.append(seccion.getTexto()).append("\n\n");
      }

      scoreFinal = masSimilar.get(0).getScore();
      // obterner informacion url
      try {
        // Only the top section's url_endpoint, appended to pythonUrl, is called. If that throws
        // IOException, the joined section texts are dropped, prompt stays "" and the response DTO
        // keeps no url.
        newRespuestaRobotDTO = obtenerRespuestaHTTP(pythonUrl.concat(masSimilar.get(0).getUrl_endpoint()), codEmpresa);
        answer = "Los resultados de la busqueda " + newRespuestaRobotDTO.getRespuesta();
        resultadoBusqueda.append("La informaciòn obtenida es la siguiente:");
        resultadoBusqueda.append(answer);
        prompt = prompt + resultadoBusqueda;
      } catch (IOException e) {
        log.info(e.getMessage());
      }

      // Each matched section's score is set back to 0.0 after use.
      for (SeccionDocumento seccion : masSimilar) {
        seccion.setScore(0.0);
      }
    } else {
      prompt = "";
    }



    // The last user message is any search context followed by "pregunta: " and the question with
    // its newlines removed.
    String promptCompleto = prompt.concat("pregunta: " + promptPrincipal);
    conversacionUsuario.add(new ConversacionUsuario("user", promptCompleto));
    answer = chatApiService.respondePreguntasV2(conversacionUsuario);

    // Turns are saved only when the model returns text. The first call, with rol "", only creates
    // the conversation and its system row when the identifier is new. The next two store the user
    // turn, counting tokens on promptCompleto, and the assistant turn with scoreFinal and the
    // answer's token count.
    if (!answer.isEmpty()) {
      chatApiService.guardarConversacion(identificador, usuario, "", pregunta, "", promptCompleto, 0, 0, descripcion);
      chatApiService.guardarConversacion(identificador, usuario, "user", pregunta, pregunta, "", 0, encoding.countTokens(promptCompleto), descripcion);
      chatApiService.guardarConversacion(identificador, usuario, "assistant", pregunta, answer, promptCompleto, scoreFinal, encoding.countTokens(answer), descripcion);
    }
    // If the endpoint call succeeded, the DTO still carries the image url from
    // obtenerRespuestaHTTP, with its text replaced by the model's answer.
    newRespuestaRobotDTO.setRespuesta(answer);
    return newRespuestaRobotDTO;
}

  /**
   * Returns on the first service type whose credentials the endpoint accepts. The image it returns
   * is saved under a random UUID name with a .png suffix, and its public URL is passed to image
   * recognition.
   */
  public RespuestaRobotDTO obtenerRespuestaHTTP(String endpoint, String codigoEmpresa)
      throws IOException {
    DocumentFile documentFile = new DocumentFile();
    String uniqueFileName = UUID.randomUUID().toString();
    // "web_acl_id" and "WebACL" both use the ACL/WAF lookup, so the same keys can be posted twice
    // with different service_type values.
    List<String> tiposServicios = Arrays.asList("instance_id", "load_balancer_arn", "volume_id",
        "web_acl_id", "WebACL", "vpn_id");
    for (String serviceType : tiposServicios) {
      CredentialRequest credential = getCredentialsByService(serviceType, codigoEmpresa);
      // Types without both an access key and a secret key are skipped without sending a request.
      if (credential.getAccess_key() != null && credential.getSecret_key() != null) {
        try {
          ResponseEntity<Map> response =
              restTemplate.postForEntity(endpoint, credential, Map.class);
          String base64Response = (String) response.getBody().get("image_base64");

          documentFile.setName(uniqueFileName.concat(".png"));
          documentFile.setFileData(Base64Utils.convertBase64ToBytes(base64Response));
          documentFile = documentFileDAO.save(documentFile);
          // The URL is built from lhiaDomainUrl and the saved file name so the recognition service
          // can fetch the stored image.
          String urlImageToGPT = lhiaDomainUrl + "/api/report/image/" + documentFile.getName();
          Optional<ProcessVoucherDto> procesImage =
              imageRecognitionService.checkImageDocument(urlImageToGPT);

          RespuestaRobotDTO respuesta = new RespuestaRobotDTO();

          // An empty Optional from recognition gives an empty description.
          respuesta.setRespuesta(procesImage.map(ProcessVoucherDto::getDescription).orElse(""));
          respuesta.setUrl(urlImageToGPT);

          return respuesta;
        } catch (HttpClientErrorException e) {
          // A 400 moves on to the next service type. Other client errors are rethrown, and server
          // errors are not caught here.
          if (e.getStatusCode().value() == 400) {
            continue;
          } else {
            throw e;
          }
        }
      }
    }
    // Reached when no type had both keys or every request got a 400.
    throw new IOException(
        "No se encontraron credenciales válidas para la llamada al endpoint: " + endpoint);
  }

  /**
   * Maps a service type to its per-company DAO lookup; a type outside the switch throws
   * IllegalArgumentException.
   */
  public CredentialRequest getCredentialsByService(String serviceType, String codigoEmpresa) {
    CredentialRequest credential = new CredentialRequest();
    Map<String, Object> result = null;
    switch (serviceType) {
      case "instance_id":
        result = serviceDAO.getServiceEC2byEmpresa(codigoEmpresa);
        break;
      case "load_balancer_arn":
        result = serviceDAO.getServiceLOADBALANCERbyEmpresa(codigoEmpresa);
        break;
      case "volume_id":
        result = serviceDAO.getServiceEBSbyEmpresa(codigoEmpresa);
        break;
      case "web_acl_id":
      case "WebACL":
        result = serviceDAO.getServiceACLWAFbyEmpresa(codigoEmpresa);
        break;
      case "vpn_id":
        result = serviceDAO.getServiceVPNbyEmpresa(codigoEmpresa);
        break;
      default:
        throw new IllegalArgumentException("Tipo de servicio no válido: " + serviceType);
    }
    // A null or empty lookup result returns the credential without calling any setter, and
    // obtenerRespuestaHTTP's key check then skips it.
    if (result != null && !result.isEmpty()) {
      credential.setService_type(serviceType);
      credential.setSecret_key((String) result.get("secretKey"));
      credential.setRegion((String) result.get("region"));
      credential.setAccess_key((String) result.get("accessKey"));
      credential.setGeneric_id((String) result.get("resourceId"));
    }

    return credential;
  }
}
