/*
 * A getter-only view of a row holding an id, a role and a Long user count.
 */
package com.dalvenix.logic.data;

public interface UsuariosConsumo {
    Long getId();
    String getRol();
    Long getUsuarios();
}
