/*
 * Declares no methods, so implementers take on no obligations through it.
 */
package com.dalvenix.logic.service;

public interface RegistroService {



}
