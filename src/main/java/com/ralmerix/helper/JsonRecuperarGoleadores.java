/*
 * Downloads the top scorers list and parses it into goleadores objects. getJSONdata fetches the
 * body as text and returns "" on any failure. parseJSONdata reads a JSON array from it and builds
 * one goleadores per element in array order, or returns null for null or empty input.
 */
package com.ralmerix.helper;

import android.os.StrictMode;
import android.util.Log;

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

public class JsonRecuperarGoleadores {

	public static String getJSONdata(String url) {

		// Lifting the StrictMode policy lets the blocking request run on the calling thread, the
		// main thread included.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		String result = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);			
			HttpResponse httpResponse = httpClient.execute(httpGet);				
			InputStream is = httpResponse.getEntity().getContent();
			result = convertStreamToString(is);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public static ArrayList<goleadores> parseJSONdata(String data) throws JSONException{
		
		if(data != null && !data.equals("")){			
			
			Log.d("JSONRecuperarGoleadores", "goleadores parse");
			
			// The first character is dropped before parsing, so the JSON array has to begin at
			// index 1.
			String datos = data.substring(1,data.length());
			
			ArrayList<goleadores> listadoGoleadores = new ArrayList<goleadores>();
			
			JSONArray jsonMainNode = new JSONArray(datos);
			
			for (int i = 0; i < jsonMainNode.length(); i++) {
				
				goleadores goleador = new goleadores();
				
				JSONObject jsonRespObj = jsonMainNode.getJSONObject(i);
				
				// The raw escudo value is logged before the null check, so a missing "escudo" key
				// already throws JSONException here.
				Log.d("JSONRecuperarGoleadores", "escudo: " + jsonRespObj.getString("escudo"));
				
				if(!jsonRespObj.getString("escudo").equals("null")){
					goleador.setEscudo(jsonRespObj.getString("escudo"));
				}
				
				// getInt throws JSONException when "idplantilla" or "goles" is missing or not
				// numeric, which aborts the whole list.
				if(!Integer.valueOf(jsonRespObj.getInt("idplantilla")).equals("null")){
					goleador.setIdplantilla(jsonRespObj.getInt("idplantilla"));
				}
				
				if(!jsonRespObj.getString("nombre").equals("null")){
					goleador.setNombre(jsonRespObj.getString("nombre"));
				}
				
				if(!Integer.valueOf(jsonRespObj.getInt("goles")).equals("null")){
					goleador.setGoles(jsonRespObj.getInt("goles"));
				}
				
				// Fields read as the text "null" stay unset, but the scorer is still added.
				listadoGoleadores.add(goleador);
			}
			
			return listadoGoleadores;
			
		}else{
			return null;
		}		
	}
	
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			// Each line gets "\n" appended; the stream is closed in finally, and on a read error
			// the partial text is returned.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
