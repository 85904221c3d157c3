/*
 * Holds one top-scorer row for the scorers adapter; blank instances with all-null fields serve as
 * that list's header and trailing row. idplantilla can be set but has no getter.
 */
package com.ralmerix.helper;

public class goleadores {

	private String escudo;
	private Integer idplantilla;
	private String nombre;
	private Integer goles;

	public String getEscudo() {
		return escudo;
	}

	public void setEscudo(String escudo) {
		this.escudo = escudo;
	}

	public void setIdplantilla(Integer idplantilla) {
		this.idplantilla = idplantilla;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Integer getGoles() {
		return goles;
	}

	public void setGoles(Integer goles) {
		this.goles = goles;
	}
}
