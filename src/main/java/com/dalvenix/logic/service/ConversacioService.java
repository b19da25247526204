package com.dalvenix.logic.service;

import com.dalvenix.utils.ApiResponse;

import org.springframework.http.ResponseEntity;

public interface ConversacioService {


    /**
     * Order and types differ from ChatApiService.guardarConversacion. Swapped int arguments still
     * compile because int widens to double, so check each position by name.
     */
    public void guardarConversacion(String x_user, String x_session, String model, String documentos2, double respuesta_satisfactoria, int tokens, String mensaje, String x_rol);

    public ResponseEntity<ApiResponse<?  >> obtenerlistadoUsuarios();

    /**
     * Inicializa una nueva conversación.
     *
     * @param user   identificador único del usuario
     * @param chatId identificador único del chat
     * @param accion acción a realizar
     */
    ResponseEntity<?> inicioConversacion(String user, String chatId, String accion);

    void actividadConversacion(String user, String chatId, String activo,String mensaje);
}
