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

@RestController
@RequestMapping("qna")
@CrossOrigin
public class QuestionController {

	private static final Logger log = LoggerFactory.getLogger(QuestionController.class);

	private final SeccionDocumentoService seccionDocService;
	private final QuestionMetricsServiceImpl questionService;

	@PostMapping(value = "/question")
	@PreAuthorize("hasRole('user')")
	public RespuestaRobotDTO getProduct(@RequestBody ClienteConsumo cliente) {
		RespuestaRobotDTO robot = new RespuestaRobotDTO();

		robot = questionService.findDocumentsByQuestion(cliente.getQuestion(), cliente.getDescripcion(),
				cliente.getUsuario(), cliente.getIdentificador());

		return robot;
	}

	@GetMapping(value = "/generaEmb")
	@PreAuthorize("hasRole('user')")
	public void generaEmb() {
		seccionDocService.generateEmbeddingsForSections();
	}

	public QuestionController(final SeccionDocumentoService seccionDocService,
			final QuestionMetricsServiceImpl questionService) {
		this.seccionDocService = seccionDocService;
		this.questionService = questionService;
	}
}
