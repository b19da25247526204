/*
 * Declares chat operations: answering from a list of ConversacionUsuario or from one question and
 * a temp value, two reports keyed by fecha1 and fecha2, and saving one exchange with its score and
 * tokens.
 */
package com.dalvenix.logic.service;

import com.dalvenix.logic.entity.ConversacionUsuario;
import com.dalvenix.utils.ApiResponse;

import java.util.List;

import org.springframework.http.ResponseEntity;

public interface ChatApiService {

    String respondePreguntasV2(List<ConversacionUsuario> conversacionUsuarios);
    String respondePreguntasV3(String pregunta, Double temp);
    /**
     * These two reports wrap their result in ResponseEntity with an ApiResponse body, while both
     * answer methods return a plain String.
     */
    public ResponseEntity<ApiResponse<?>> obtenerTokens(String fecha1, String fecha2);

    public ResponseEntity<ApiResponse<?>> archivosGenerados(String fecha1, String fecha2);

    /**
     * Argument order and types differ from ConversacioService.guardarConversacion: here score is
     * double and tokens is int.
     */
    public void guardarConversacion(String identificador, String usuario, String rol, String pregunta, String respuesta, String adicional, double score, int tokens, String descripcion);
}
