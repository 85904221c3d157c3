/*
 * Holds one event of a match, parsed from the eventos array of the detail body. Only idplantilla,
 * texto and tipo can be read back. The detail adapter compares idplantilla with the two template
 * ids from the intent to choose the side. The tests show tipo G, Y and PF drawing the drawables
 * bola, yellow and pf.
 */
package com.ralmerix.helper;

public class EventoPartido {

	private Integer golesLocal;
	private Integer golesVisitante;
	private Integer ideventoPartido;
	private Integer idjugadorplantilla;
	private Integer idpartido;
	private Integer idplantilla;
	private Integer minuto;
	private Integer orden;
	private String texto;
	private String tipo;

	public void setGolesLocal(Integer golesLocal) {
		this.golesLocal = golesLocal;
	}

	public void setGolesVisitante(Integer golesVisitante) {
		this.golesVisitante = golesVisitante;
	}

	public void setIdeventoPartido(Integer ideventoPartido) {
		this.ideventoPartido = ideventoPartido;
	}

	public void setIdjugadorplantilla(Integer idjugadorplantilla) {
		this.idjugadorplantilla = idjugadorplantilla;
	}

	public void setIdpartido(Integer idpartido) {
		this.idpartido = idpartido;
	}

	public Integer getIdplantilla() {
		return idplantilla;
	}

	public void setIdplantilla(Integer idplantilla) {
		this.idplantilla = idplantilla;
	}

	public void setMinuto(Integer minuto) {
		this.minuto = minuto;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
