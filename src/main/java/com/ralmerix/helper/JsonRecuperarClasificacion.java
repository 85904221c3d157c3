package com.ralmerix.helper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarClasificacion {

	/**
	 * Returns null for null or empty input, otherwise one ClasificacionEquipo per array element.
	 * The body is fetched with an existing getJSONdata, such as JsonRecuperarPartido's.
	 */
	public static ArrayList<ClasificacionEquipo> parseJSONdata(String data) throws JSONException{
		
		// Null and "" both give null, which callers turn into an empty list.
		if(data != null && !data.equals("")){
			
			// The leading character of the response is discarded before it is parsed.
			String datos = data.substring(1,data.length());
			
			ArrayList<ClasificacionEquipo> clasificacion = new ArrayList<ClasificacionEquipo>();
			
			// The test server puts U+FEFF before every body, and that is the character dropped
			// above. A body without it would lose its '[' and fail to parse.
			JSONArray jsonMainNode = new JSONArray(datos);
			
			// An empty array gives an empty list, not null.
			for (int i = 0; i < jsonMainNode.length(); i++) {
				
				ClasificacionEquipo equipo = new ClasificacionEquipo();
				
				JSONObject jsonRespObj = jsonMainNode.getJSONObject(i);
				
				// A missing key throws JSONException and aborts the whole list, and the screen
				// then shows no rows.
				equipo.setNombre(jsonRespObj.getString("nombre"));
				equipo.setEscudo(jsonRespObj.getString("escudo"));
				equipo.setPuntos(jsonRespObj.getInt("puntos"));
				equipo.setPartidosJugados(jsonRespObj.getInt("jugados"));
				equipo.setPartidosGanados(jsonRespObj.getInt("ganados"));
				equipo.setPartidosEmpatados(jsonRespObj.getInt("empatados"));
				equipo.setPartidosPerdidos(jsonRespObj.getInt("perdidos"));
				
				clasificacion.add(equipo);
			}
			
			return clasificacion;
			
		}else{
			return null;
		}		
	}
}
