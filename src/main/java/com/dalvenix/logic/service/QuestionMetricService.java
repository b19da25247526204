package com.dalvenix.logic.service;

import com.dalvenix.logic.entity.dto.RespuestaRobotDTO;

public interface QuestionMetricService {
    /**
     * Looks up documents for one question, for the role descripcion, the user and the conversation
     * identificador.
     */
    RespuestaRobotDTO findDocumentsByQuestion(String question, String descripcion, String usuario, String identificador);
}
