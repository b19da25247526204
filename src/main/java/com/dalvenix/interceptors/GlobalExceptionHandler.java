/*
 * Turns exceptions escaping REST controllers into ApiResponse error bodies with a matching HTTP
 * status. Spring picks the handler whose declared exception type is nearest to the thrown one.
 * CustomException and async timeouts therefore get their own status, while all other exceptions
 * fall back to a logged 500 with a generic message.
 */
package com.dalvenix.interceptors;

import com.dalvenix.exceptions.CustomException;
import com.dalvenix.utils.ApiResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.context.request.async.AsyncRequestTimeoutException;

@RestControllerAdvice
public class GlobalExceptionHandler {
	private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

	/**
	 * Reached by checked exceptions other than CustomException, since unchecked ones match a
	 * closer handler below.
	 */
	@ExceptionHandler(Exception.class)
	public ResponseEntity<ApiResponse<Object>> handleGlobalException(Exception ex, WebRequest request) {
		log.error("ERROR", ex);
		ApiResponse<Object> response = ApiResponse.error(HttpStatus.INTERNAL_SERVER_ERROR.value(),
				"Ha ocurrido un error, no se logró culminar el proceso.");
		return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
	}

	@ExceptionHandler(RuntimeException.class)
	public ResponseEntity<ApiResponse<Object>> handleGlobalException(RuntimeException ex, WebRequest request) {
		log.error("ERROR", ex);
		ApiResponse<Object> response = ApiResponse.error(HttpStatus.INTERNAL_SERVER_ERROR.value(),
				"Ha ocurrido un error, no se logró culminar el proceso.");
		return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
	}

	@ExceptionHandler(CustomException.class)
	public ResponseEntity<ApiResponse<Object>> handleGlobalException(CustomException ex, WebRequest request) {
		// Status and text come from the exception itself and nothing is logged, so a
		// CustomException carrying 404 becomes a 404 response with its own message.
		ApiResponse<Object> response = ApiResponse.error(ex.getHttpStatus().value(), ex.getMessage());
		return new ResponseEntity<>(response, ex.getHttpStatus());
	}
	
	@ExceptionHandler(AsyncRequestTimeoutException.class)
	public ResponseEntity<ApiResponse<Object>> handleAsyncRequestTimeoutException() {
	    ApiResponse<Object> response = ApiResponse.error(HttpStatus.REQUEST_TIMEOUT.value(),
	            "La solicitud ha tardado demasiado tiempo en procesarse.");
	    return new ResponseEntity<>(response, HttpStatus.REQUEST_TIMEOUT);
	}

}
