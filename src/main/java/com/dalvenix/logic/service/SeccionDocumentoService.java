/*
 * Generates embeddings for all sections or for a single text, and fetches document sections by
 * role.
 */
package com.dalvenix.logic.service;

import com.dalvenix.logic.entity.SeccionDocumento;

import java.util.List;

public interface SeccionDocumentoService {

    void generateEmbeddingsForSections();
    List<SeccionDocumento> getPromptsByRole(String rol);
    String generateEmbedding(String texto);
}
