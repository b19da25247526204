/*
 * Exposes two HTTP endpoints that hand all their work to injected services. A posted
 * ClienteConsumo is unpacked into a query on QuestionMetricsServiceImpl, and that query's
 * RespuestaRobotDTO becomes the response body. A separate GET starts embedding generation for
 * document sections. The two services arrive once through the constructor, and the controller
 * keeps no other state.
 */
package com.dalvenix.logic.controller;

import com.dalvenix.logic.entity.ClienteConsumo;
import com.dalvenix.logic.entity.dto.RespuestaRobotDTO;
import com.dalvenix.logic.service.SeccionDocumentoService;
import com.dalvenix.logic.service.impl.QuestionMetricsServiceImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Entry points under /dalvenix and /qna. Cross-origin requests are accepted, and both endpoints require the
 * user role.
 */
@RestController
@RequestMapping({"dalvenix", "qna"})
@CrossOrigin
public class QuestionController {
    /**
     * LOGGER for class
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(QuestionController.class);

    private final SeccionDocumentoService seccionDocService;

    private final QuestionMetricsServiceImpl questionService;

    @PostMapping("/question")
    @PreAuthorize("hasRole('user')")
    public RespuestaRobotDTO question(@RequestBody final ClienteConsumo clienteConsumo) {

        // Passes the four body fields positionally as question, descripcion, usuario,
        // identificador, so this order must match the service method's parameters.
        return questionService.findDocumentsByQuestion(clienteConsumo.getQuestion(),clienteConsumo.getDescripcion(), clienteConsumo.getUsuario(), clienteConsumo.getIdentificador());
    }

    @GetMapping("/generaEmb")
    @PreAuthorize("hasRole('user')")
    public void generaEmb(){
        // The handler is void, so the response carries no body whatever the embedding run does.
        seccionDocService.generateEmbeddingsForSections();
    }

    // Spring injects both services through this single constructor, which lets the fields stay
    // final.
    public QuestionController(final SeccionDocumentoService seccionDocService, final QuestionMetricsServiceImpl questionService) {
        this.seccionDocService = seccionDocService;
        this.questionService = questionService;
    }


}
