package com.ralmerix.appsWidgets;

/**
 * CHANNELS and EQUIPOSextras are parallel, but EQUIPOSextras has one extra leading entry. So 18
 * channels need 19 names.
 */
public class Constantes {

	// Puestos de la clasificacion: ascenso, promocion y descenso
	public static final String[] POSITION_GREEN = { "1", "2" };
	/**
	 * Positions are matched one by one, not as a range. The tests expect row 3 to be yellow and
	 * row 4 to have no band.
	 */
	public static final String[] POSITION_YELLOW = { "3", "16" };
	public static final String[] POSITION_RED = { "17", "18" };

	// Un canal de notificaciones por equipo; tambien es el nombre del escudo
	public static final String[] CHANNELS = { "koeln", "paderborn",
			"fuerth", "kaiserslautern", "karlsruhe", "duesseldorf",
			"muenchen1860", "st_pauli", "union_berlin", "ingolstadt", "aalen",
			"sandhausen", "fsv_frankfurt", "bochum", "aue", "bielefeld",
			"dresden", "cottbus" };

	// La primera entrada no es un equipo: el equipo k+1 usa CHANNELS[k]
	public static final String[] EQUIPOSextras = { "2. Bundesliga",
			"1. FC Köln", "SC Paderborn 07", "SpVgg Greuther Fürth",
			"1. FC Kaiserslautern", "Karlsruher SC", "Fortuna Düsseldorf",
			"TSV 1860 München", "FC St. Pauli", "1. FC Union Berlin",
			"FC Ingolstadt 04", "VfR Aalen", "SV Sandhausen", "FSV Frankfurt",
			"VfL Bochum", "FC Erzgebirge Aue", "Arminia Bielefeld",
			"Dynamo Dresden", "FC Energie Cottbus" };
}
