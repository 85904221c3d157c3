/*
 * Holds one standings row, filled by JsonRecuperarClasificacion from the keys nombre, escudo,
 * puntos, jugados, ganados, empatados and perdidos, and read by the standings adapter. Every field
 * is an object reference, so a new instance holds only nulls; the activity uses such instances as
 * the header and the trailing blank row.
 */
package com.ralmerix.helper;

public class ClasificacionEquipo {

	private String nombre;
	/**
	 * The crest as the file name the server sends; the tests pair koeln.png with the drawable
	 * koeln.
	 */
	private String escudo;
	private Integer puntos;
	private Integer partidosJugados;
	private Integer partidosGanados;
	private Integer partidosEmpatados;
	private Integer partidosPerdidos;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getEscudo() {
		return escudo;
	}

	public void setEscudo(String escudo) {
		this.escudo = escudo;
	}

	public Integer getPuntos() {
		return puntos;
	}

	public void setPuntos(Integer puntos) {
		this.puntos = puntos;
	}

	public Integer getPartidosJugados() {
		return partidosJugados;
	}

	public void setPartidosJugados(Integer partidosJugados) {
		this.partidosJugados = partidosJugados;
	}

	public Integer getPartidosGanados() {
		return partidosGanados;
	}

	public void setPartidosGanados(Integer partidosGanados) {
		this.partidosGanados = partidosGanados;
	}

	public Integer getPartidosEmpatados() {
		return partidosEmpatados;
	}

	public void setPartidosEmpatados(Integer partidosEmpatados) {
		this.partidosEmpatados = partidosEmpatados;
	}

	public Integer getPartidosPerdidos() {
		return partidosPerdidos;
	}

	public void setPartidosPerdidos(Integer partidosPerdidos) {
		this.partidosPerdidos = partidosPerdidos;
	}
}
