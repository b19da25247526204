/*
 * Uniform response envelope of a numeric code, a message and a payload; ok fixes the message to
 * "OK", while error keeps the message and leaves data null.
 */
package com.dalvenix.utils;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ApiResponse<T> {
	private int code;
	private String message;
	private T data;

	public static <T> ApiResponse<T> ok(int code, T data) {
		return new ApiResponse<>(code, "OK", data);
	}

	public static <T> ApiResponse<T> error(int code, String message) {
		return new ApiResponse<>(code, message, null);
	}
}
