/*
 * Carries a description, a token count and a validity flag, and has only an all-args constructor.
 */
package com.dalvenix.logic.entity.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ProcessVoucherDto {
    private String description;
    private int tokens;
    private boolean valido;
}
