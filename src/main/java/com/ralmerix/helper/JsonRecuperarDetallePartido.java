/*
 * Fetches one match's detail over HTTP and turns the JSON text into a DetallePartido holding a
 * list of EventoPartido. getJSONdata downloads the body through convertStreamToString, and
 * parseJSONdata reads the team names, goals, status and events from it. A failed download comes
 * back as "", which parseJSONdata maps to null, so the two can be chained directly. ObtenerMes and
 * DateUtils turn a scheduled kickoff into a localized status line, while StringToFecha parses a
 * plain yyyy-MM-dd date on its own.
 */
package com.ralmerix.helper;

import android.content.Context;
import android.os.StrictMode;

import com.ralmerix.bundesligawidget2.R;
import com.ralmerix.utils.DateUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarDetallePartido {

	/**
	 * mes is a zero-based month index from 0 to 11; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String ObtenerMes(Context ctxt, int mes){
		
		// Built on every call from string resources, so the names follow the context's current
		// locale; index 0 holds January.
		String[] meses = new String[]{
				 ctxt.getString(R.string.enero) 
				,ctxt.getString(R.string.febrero)
				,ctxt.getString(R.string.marzo)
				,ctxt.getString(R.string.abril) 
				,ctxt.getString(R.string.mayo)
				,ctxt.getString(R.string.junio)
				,ctxt.getString(R.string.julio)
				,ctxt.getString(R.string.agosto)
				,ctxt.getString(R.string.septiembre)
				,ctxt.getString(R.string.octubre)
				,ctxt.getString(R.string.noviembre)
				,ctxt.getString(R.string.diciembre)
		};
		
		return meses[mes];
	}
	
	
	public static Date StringToFecha(String fecha){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date fec = null;
		
		try {
			// A text that doesn't start with a yyyy-MM-dd date leaves fec null, so callers get
			// null instead of an exception; text after the date is ignored by parse, so a value
			// with a trailing time yields that day at midnight.
			fec = sdf.parse(fecha);
		} catch (ParseException e) {
		}
		
		return fec;
	}
	
	public static String getJSONdata(String url) {

		// Allowing everything in this thread's StrictMode policy lets the blocking request below
		// run on whatever thread calls it, the main thread included, without a StrictMode
		// violation.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Any failure, such as a malformed URL or no network, is printed and leaves result as "",
		// which parseJSONdata then turns into null.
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
	
	
	public static DetallePartido parseJSONdata(Context ctx, String data) throws JSONException{
		
		if(data != null && !data.equals("")){
			
			DetallePartido dPartido = new DetallePartido();
			
			// The first character of the response is dropped before parsing, so the JSON object
			// has to begin at index 1.
			String datos = data.substring(1,data.length());
			
			ArrayList<EventoPartido> listadoEventos = new ArrayList<EventoPartido>();
				
			JSONObject jsonResponse = new JSONObject(datos);
				
			// Through getString a JSON null reads as the text "null", so such fields stay unset on
			// dPartido; a missing key throws JSONException and aborts the whole parse.
			if(!jsonResponse.getString("golesLocal").equals("null")){
				dPartido.setGolesLocal(jsonResponse.getInt("golesLocal"));
			}
			
			if(!jsonResponse.getString("golesVisitante").equals("null")){
				dPartido.setGolesVisitante(jsonResponse.getInt("golesVisitante"));
			}
			
			if(!jsonResponse.getString("local").equals("null")){
				dPartido.setNombreLocal(jsonResponse.getString("local"));
			}
			
			if(!jsonResponse.getString("visitante").equals("null")){
				dPartido.setNombreVisitante(jsonResponse.getString("visitante"));
			}
			
			if(!jsonResponse.getString("estado").equals("null")){	
				
				// For a match in state "S" the status code is replaced by a localized day, month
				// and kickoff time.
				if(jsonResponse.getString("estado").equals("S")){
					
					String stringFecha = jsonResponse.getString("fecha");
					
					// la fecha
					String strFecha = stringFecha.substring(0, 10);
					// For a value laid out as date, space, time and ":ss", strFecha keeps the
					// first ten characters and strHora the space plus hours and minutes, so a time
					// of 15:30:00 gives " 15:30".
					String strHora = stringFecha.substring(10, stringFecha.length() - 3);
					
					// Only a value shorter than five characters enters this loop; each pass puts
					// a zero after the separator, so " 9:5" becomes " 09:5".
					while(strHora.length() < 5){
						strHora = strHora.substring(0, 1) + "0" + strHora.substring(1);
					}
					
					
					Date fp = DateUtils.DateWithTimeZone(strFecha + strHora);
					// getMonth is zero-based, which is the range ObtenerMes expects; R.string.hora
					// receives the day of month first, then the month name.
					String diames = ctx.getString(R.string.hora, fp.getDate(), ObtenerMes(ctx, fp.getMonth()));			
					NumberFormat dosCifras = new DecimalFormat("00");
					
					// Two-digit formatting turns 9 hours and 5 minutes into "09:05".
					dPartido.setEstado(diames + " " + dosCifras.format(fp.getHours())  + ":" + dosCifras.format(fp.getMinutes()));
					
					
				}else if(jsonResponse.getString("estado").equals("HT") || jsonResponse.getString("estado").equals("FT") || jsonResponse.getString("estado").equals("TR")){
					// "HT", "FT" and "TR" are stored exactly as received; any other non-null code
					// is shown as the R.string.juego text.
					dPartido.setEstado(jsonResponse.getString("estado"));				
				}else{
					dPartido.setEstado(ctx.getString(R.string.juego));
				}

			}
			
			// "eventos" must be present even when empty; a missing array throws JSONException.
			JSONArray jsonMainNode = jsonResponse.getJSONArray("eventos");
			
			for (int i = 0; i < jsonMainNode.length(); i++) {
				
				EventoPartido evento = new EventoPartido();
				
				JSONObject jsonRespObj = jsonMainNode.getJSONObject(i);
				
				if(!jsonRespObj.getString("golesLocal").equals("null")){
					// Unlike the other counters this one is read as text and parsed with
					// Integer.valueOf, so a non-numeric value throws NumberFormatException rather
					// than JSONException.
					evento.setGolesLocal(Integer.valueOf(jsonRespObj.getString("golesLocal")));
				}
				
				if(!jsonRespObj.getString("golesVisitante").equals("null")){
					evento.setGolesVisitante(jsonRespObj.getInt("golesVisitante"));
				}
				
				if(!jsonRespObj.getString("ideventoPartido").equals("null")){
					evento.setIdeventoPartido(jsonRespObj.getInt("ideventoPartido"));
				}
				
				if(!jsonRespObj.getString("idjugadorplantilla").equals("null")){
					evento.setIdjugadorplantilla(jsonRespObj.getInt("idjugadorplantilla"));
				}
				
				if(!jsonRespObj.getString("idpartido").equals("null")){
					evento.setIdpartido(jsonRespObj.getInt("idpartido"));
				}
				
				if(!jsonRespObj.getString("idplantilla").equals("null")){
					evento.setIdplantilla(jsonRespObj.getInt("idplantilla"));
				}
				
				if(!jsonRespObj.getString("minuto").equals("null")){
					evento.setMinuto(jsonRespObj.getInt("minuto"));
				}
				
				if(!jsonRespObj.getString("orden").equals("null")){
					evento.setOrden(jsonRespObj.getInt("orden"));
				}
				
				if(!jsonRespObj.getString("texto").equals("null")){
					evento.setTexto(jsonRespObj.getString("texto"));
				}
							
				if(!jsonRespObj.getString("tipo").equals("null")){
					evento.setTipo(jsonRespObj.getString("tipo"));
				}
				
				listadoEventos.add(evento);
			}
			
			// Events keep the order of the JSON array.
			dPartido.setEventos(listadoEventos);
			
			return dPartido;
			
		}else{
			return null;
		}		
	}
	
	public static String convertStreamToString(InputStream is) {
		// InputStreamReader without a charset decodes the body with the platform default charset.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Every line, the last one included, gets "\n", so a non-empty body always ends in
				// a newline and "\r\n" endings become "\n".
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed in finally even after a read error, in which case the text
				// read so far is returned.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
