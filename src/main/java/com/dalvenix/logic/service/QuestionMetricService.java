package com.dalvenix.logic.service;

import com.dalvenix.logic.entity.dto.RespuestaRobotDTO;

public interface QuestionMetricService {
    /**
     * Looks up documents for one question, tagged with user, session and model.
     */
    RespuestaRobotDTO findDocumentsByQuestion(String pregunta, String usuario, String sesionid, String modelo);
}
