/*
 * Fetches a list of matches and turns it into Partido objects. getJSONdata escapes spaces and a
 * fixed set of accented letters in the URL, performs a GET and returns the body as text, or "" on
 * any failure. parseJSONdata drops the first character, reads a JSON array and builds one Partido
 * per element in array order. Missing goals become 0, while every other field is required.
 */
package com.ralmerix.helper;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarPartido {

	public static String getJSONdata(String url) {

		// Lifting the StrictMode policy lets the blocking request run on the calling thread, the
		// main thread included.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		String result = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// Spaces and each listed letter are replaced by a fixed percent-escape, so "a é" is
			// requested as "a%20%E9"; letters not in the list reach HttpGet unchanged, and if it
			// rejects the URI the catch below turns that into "".
			HttpGet httpGet = new HttpGet(url.replaceAll(" ", "%20")
								.replaceAll("é","%E9")
								.replaceAll("ñ","%F1")
								.replaceAll("ë","%EB")
								.replaceAll("ö","%F6")
								.replaceAll("ä","%E4")
								.replaceAll("Ö","%D6")
								.replaceAll("ü","%FC")
								.replaceAll("Å","%C5")
								.replaceAll("å","%E5")
								.replaceAll("ê","%EA")
								.replaceAll("ó","%F3")
								.replaceAll("á","%E1")
								.replaceAll("ú","%FA")
								.replaceAll("ã","%E3")
								.replaceAll("í","%ED")
								.replaceAll("ç","%E7"));
			
			
			
			HttpResponse httpResponse = httpClient.execute(httpGet);				
			InputStream is = httpResponse.getEntity().getContent();
			result = convertStreamToString(is);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public static ArrayList<Partido> parseJSONdata(String data) throws JSONException{
		
		if(data != null && !data.equals("")){
			
			// The JSON array has to begin at index 1, since the first character is dropped.
			String datos = data.substring(1,data.length());
			
			ArrayList<Partido> listadoPartidos = new ArrayList<Partido>();
			
			JSONArray jsonMainNode = new JSONArray(datos);
			
			for (int i = 0; i < jsonMainNode.length(); i++) {
				
				Partido partido = new Partido();
				
				JSONObject jsonRespObj = jsonMainNode.getJSONObject(i);
				
				// These ten fields are read without a null check: a missing key throws
				// JSONException, a JSON null makes getInt throw, and getString yields the text
				// "null".
				partido.setId(jsonRespObj.getInt("idpartido"));
				partido.setIdPlantillaLocal(jsonRespObj.getInt("idplantillalocal"));
				partido.setIdPlantillaVisitante(jsonRespObj.getInt("idplantillavisitante"));
				partido.setEquipoLocal(jsonRespObj.getString("local"));
				partido.setEquipoVisitante(jsonRespObj.getString("visitante"));
				partido.setEscudoLocal(jsonRespObj.getString("escudolocal"));
				partido.setEscudoVisitante(jsonRespObj.getString("escudovisitante"));
				partido.setJornada(jsonRespObj.getInt("jornada"));
				partido.setFecha(jsonRespObj.getString("fecha"));
				partido.setEstado(jsonRespObj.getString("estado"));				
				
				// A null score is stored as 0, so a match without goals data reads as 0-0.
				if(!jsonRespObj.getString("golesLocal").equals("null")){
					partido.setGolesLocal(jsonRespObj.getInt("golesLocal"));
				}else{
					partido.setGolesLocal(0);
				}
				
				if(!jsonRespObj.getString("golesVisitante").equals("null")){
					partido.setGolesVisitante(jsonRespObj.getInt("golesVisitante"));
				}else{
					partido.setGolesVisitante(0);
				}
				
				listadoPartidos.add(partido);
			}
			
			return listadoPartidos;
			
		}else{
			return null;
		}		
	}
	
	public static String convertStreamToString(InputStream is) {
		// The body is decoded with the platform default charset, and each line gets "\n" appended.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closed in finally, so the stream is released even when reading fails and the
				// partial text is returned.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
