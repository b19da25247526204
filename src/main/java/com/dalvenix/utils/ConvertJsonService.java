/*
 * Spring service whose transformStringToListDocumentModel returns an empty string for any input.
 */
package com.dalvenix.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ConvertJsonService {
	
	private static final Logger log = LoggerFactory.getLogger(ConvertJsonService.class);

	public String transformStringToListDocumentModel(String documentos, String fullName) {
		return "";
	}

}
