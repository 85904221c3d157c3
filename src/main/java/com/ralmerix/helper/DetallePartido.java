/*
 * Carries one match's detail from JsonRecuperarDetallePartido; the activity reads only the state
 * and the events, so the goals and team names have setters but no getters. estado holds display
 * text rather than the raw code: ParsersTest expects a formatted time for S, En juego for 2T and
 * null for a JSON null.
 */
package com.ralmerix.helper;

import java.util.ArrayList;

public class DetallePartido {

	private Integer golesLocal;
	private Integer golesVisitante;
	private String nombreLocal;
	private String nombreVisitante;
	private String estado;
	private ArrayList<EventoPartido> eventos;

	public void setGolesLocal(Integer golesLocal) {
		this.golesLocal = golesLocal;
	}

	public void setGolesVisitante(Integer golesVisitante) {
		this.golesVisitante = golesVisitante;
	}

	public void setNombreLocal(String nombreLocal) {
		this.nombreLocal = nombreLocal;
	}

	public void setNombreVisitante(String nombreVisitante) {
		this.nombreVisitante = nombreVisitante;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public ArrayList<EventoPartido> getEventos() {
		return eventos;
	}

	public void setEventos(ArrayList<EventoPartido> eventos) {
		this.eventos = eventos;
	}
}
