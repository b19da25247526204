package com.dalvenix.utils;

import java.time.LocalDateTime;

public class DateUtils {

	/**
	 * Lee fechas ISO como 2026-12-01T00:00:00; null devuelve null.
	 */
	public static LocalDateTime parseStringToLocalDateTime(String fecha) {
		return fecha == null ? null : LocalDateTime.parse(fecha);
	}
}
