/*
 * An unchecked exception that carries an HTTP status with its message, so a handler can choose the
 * response code.
 */
package com.dalvenix.exceptions;

import org.springframework.http.HttpStatus;

public class CustomException extends RuntimeException {

	private final HttpStatus httpStatus;

	public CustomException(String message, HttpStatus httpStatus) {
		super(message);
		this.httpStatus = httpStatus;
	}

	public HttpStatus getHttpStatus() {
		return httpStatus;
	}
}
