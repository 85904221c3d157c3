/*
 * Holds one match of the round as JsonRecuperarPartido builds it from keys such as idpartido,
 * idplantillalocal, local and golesLocal. The activity reads the id, template ids, team names and
 * goals to print a row and to fill the detail intent; crests, round, date and state are stored but
 * have no getters. The parser turns a JSON null score into 0, and the row listener depends on that
 * when it calls toString on the goals.
 */
package com.ralmerix.helper;

public class Partido {

	/**
	 * Sent as the idPartido extra, so it ends up in the detail request's idpartido query.
	 */
	private Integer id;
	/**
	 * The detail adapter matches each event's idplantilla against this and the visitor's id to
	 * place it.
	 */
	private Integer idPlantillaLocal;
	private Integer idPlantillaVisitante;
	private String equipoLocal;
	private String equipoVisitante;
	private String escudoLocal;
	private String escudoVisitante;
	private Integer jornada;
	private String fecha;
	private String estado;
	private Integer golesLocal;
	private Integer golesVisitante;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getIdPlantillaLocal() {
		return idPlantillaLocal;
	}

	public void setIdPlantillaLocal(Integer idPlantillaLocal) {
		this.idPlantillaLocal = idPlantillaLocal;
	}

	public Integer getIdPlantillaVisitante() {
		return idPlantillaVisitante;
	}

	public void setIdPlantillaVisitante(Integer idPlantillaVisitante) {
		this.idPlantillaVisitante = idPlantillaVisitante;
	}

	public String getEquipoLocal() {
		return equipoLocal;
	}

	public void setEquipoLocal(String equipoLocal) {
		this.equipoLocal = equipoLocal;
	}

	public String getEquipoVisitante() {
		return equipoVisitante;
	}

	public void setEquipoVisitante(String equipoVisitante) {
		this.equipoVisitante = equipoVisitante;
	}

	public void setEscudoLocal(String escudoLocal) {
		this.escudoLocal = escudoLocal;
	}

	public void setEscudoVisitante(String escudoVisitante) {
		this.escudoVisitante = escudoVisitante;
	}

	public void setJornada(Integer jornada) {
		this.jornada = jornada;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Integer getGolesLocal() {
		return golesLocal;
	}

	public void setGolesLocal(Integer golesLocal) {
		this.golesLocal = golesLocal;
	}

	public Integer getGolesVisitante() {
		return golesVisitante;
	}

	public void setGolesVisitante(Integer golesVisitante) {
		this.golesVisitante = golesVisitante;
	}
}
