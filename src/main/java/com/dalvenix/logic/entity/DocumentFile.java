/*
 * A JPA entity for t_document_file that stores a named file's raw bytes together with its creation
 * time.
 */
package com.dalvenix.logic.entity;

import com.dalvenix.utils.UtilLhia;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.PrePersist;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@Table(name = "t_document_file")
public class DocumentFile {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    /**
     * Holds the whole file in memory whenever the entity is loaded.
     */
    @Column(name = "file_data")
    private byte[] fileData;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    /**
     * Runs only on the first persist, not on updates, and overwrites any createdAt set beforehand.
     */
    @PrePersist
    void alCrear() {
        createdAt = UtilLhia.fechaEcuador();
    }
}
