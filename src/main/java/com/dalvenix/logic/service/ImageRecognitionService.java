/*
 * Takes an image path and returns an Optional voucher DTO, which may be empty.
 */
package com.dalvenix.logic.service;

import com.dalvenix.logic.entity.dto.ProcessVoucherDto;

import java.util.Optional;

public interface ImageRecognitionService {
    Optional<ProcessVoucherDto> checkImageDocument(String imagePath);
}
