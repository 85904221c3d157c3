/*
 * Pairs a crest drawable id, 0 when no drawable matched, with a club name for one notifications
 * row.
 */
package com.ralmerix.helper;

public class EquipoNotificacion {

	private int escudo;
	private String nombre;

	public EquipoNotificacion(int escudo, String nombre) {
		this.escudo = escudo;
		this.nombre = nombre;
	}

	public int getEscudo() {
		return escudo;
	}

	public String getNombre() {
		return nombre;
	}
}
