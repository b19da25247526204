/*
 * Receives client acknowledgements sent over STOMP to /app/ack and only logs the payload as the
 * confirmed code; nothing is stored or sent back.
 */
package com.dalvenix.logic.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.handler.annotation.MessageMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class NotificacionController {

    private static final Logger log = LoggerFactory.getLogger(NotificacionController.class);

    @MessageMapping("/ack")
    public void recibirConfirmacion(String codigo) {
    	log.info("NOTIFICACION CONFIRMADA PARA EL CODIGO: {}", codigo);
    }
}
