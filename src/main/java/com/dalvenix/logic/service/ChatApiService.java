package com.dalvenix.logic.service;

import com.dalvenix.logic.entity.ConversacionUsuario;
import com.dalvenix.utils.ApiResponse;

import java.util.List;

import org.springframework.http.ResponseEntity;

public interface ChatApiService {

    String respondePreguntasV2(List<ConversacionUsuario> conversacionUsuarios);
    String respondePreguntasV3(String question, Double Temperature);
    public ResponseEntity<ApiResponse<?>> obtenerTokens(String x_user, String mes);

    public ResponseEntity<ApiResponse<?>> archivosGenerados(String user, String mes);

    /**
     * Argument order and types differ from ConversacioService.guardarConversacion: here tokens is
     * double and respuesta_satisfactoria is int.
     */
    public void guardarConversacion(String x_user, String x_session,String pregunta, String respuesta, String modelo,String documentos,  double tokens, int respuesta_satisfactoria,String x_rol);
}
