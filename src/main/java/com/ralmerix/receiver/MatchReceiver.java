/*
 * Turns a match status push from Parse (start, half time, full time or abandoned) into a status
 * bar notification. It reads the JSON in the com.parse.Data extra, maps both team names to channel
 * names through Constantes, and reads the boolean stored under each name in
 * NOTIF_2BundesligaWidget. Only for league "37" and with at least one team's flag on does it post
 * a notification. The title holds the teams and score, the text is a localised status string
 * chosen by the event type, and a tap opens ClasificacionEquipo with the match details.
 */
package com.ralmerix.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ralmerix.appsWidgets.ClasificacionEquipo;
import com.ralmerix.appsWidgets.Constantes;
import com.ralmerix.bundesligawidget2.R;
import com.parse.Parse;
import com.parse.PushService;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Parse is initialised on every broadcast, so the receiver works even when it is the first
		// code to run.
		Parse.initialize(context, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

		PushService.setDefaultPushCallback(context, ClasificacionEquipo.class);
		
		Log.d(getClass().toString(),"Prueba");
		
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle extras = intent.getExtras();
		
		// Without extras, the empty string makes the JSON parse fail. All fields then keep their
		// defaults, and liga "" blocks the notification.
		String jsonData = "";
		
		//Datos formato JSON
		if (extras != null) {
		
		    jsonData = extras.getString("com.parse.Data");
		} 

		
		//Recogemos los datos del JSON
		String tipo ="", escudo = "", resultado="", nombreLocal = "", nombreVisitante = ""; 
		Integer idPlantillaLocal = 0, idPlantillaVisitante=0, idPartido=0; 
		String liga = "";

		// Keys are read in order. The first missing or wrongly typed key aborts parsing, and the
		// remaining fields stay at their defaults.
		try {
			JSONObject jObject = new JSONObject(jsonData);
			
			//Tipo de partido. AB-Suspendido;C-Comenzo;FT-final;HT-Descanso
			tipo = jObject.getString("t");
			idPlantillaLocal = jObject.getInt("l");
			idPlantillaVisitante = jObject.getInt("v");
			escudo = jObject.getString("e");
			resultado = jObject.getString("r");
			nombreLocal = jObject.getString("h");
			nombreVisitante = jObject.getString("a");
			idPartido = jObject.getInt("p");
			liga = jObject.getString("b");
			
		} catch (JSONException e) {
		}
		
		//Inicializamos los notificationChannels
		String notificationChannelDivisionL ="";
		
		String notificationChannelDivisionV ="";
		
		boolean notificationDL = false;
		
		boolean notificationDV = false;
		
		int contador=0;

		// contador is the position in EQUIPOSextras, and the matching channel sits one index lower
		// in CHANNELS. For example, position 5 maps to CHANNELS[4].
		for (String team: Constantes.EQUIPOSextras ){
			if(team.equals(nombreLocal)){
				Log.d("CHAMPIONS","NOMBRE LOCAL "+nombreLocal);
				Log.d("CHAMPIONS","NOMBRE LOCAL "+contador);
				// This logs the same CHANNELS entry that is assigned on the next line, so the
				// lookup can be traced in logcat.
				Log.d("CHAMPIONS","NOMBRE LOCAL "+Constantes.CHANNELS[contador-1]);
				notificationChannelDivisionL=Constantes.CHANNELS[contador-1];
			}
			if(team.equals(nombreVisitante)){
				Log.d("CHAMPIONS","NOMBRE VIS "+nombreVisitante);
				Log.d("CHAMPIONS","NOMBRE VIS "+contador);
				Log.d("CHAMPIONS","NOMBRE VIS "+Constantes.CHANNELS[contador-1]);
				notificationChannelDivisionV=Constantes.CHANNELS[contador-1];
			}

			contador++;
		}
		
		//Recogemos el SharedPreferences
		SharedPreferences settings = context.getSharedPreferences("NOTIF_2BundesligaWidget", Context.MODE_PRIVATE);

			//Leemos las prefs de la liga
			if(liga.equals("37")){
				// An unmatched team keeps its initial channel string, and an unstored key defaults
				// to false.
				notificationDL = settings.getBoolean(notificationChannelDivisionL, false);
				notificationDV = settings.getBoolean(notificationChannelDivisionV, false);
				
				//We manage the notifications
				if(notificationDL || notificationDV){

					// "1-0" splits into golesLocal "1" and golesVisitante "0". Both goal counts
					// are passed as strings.
					String[] resultados = resultado.split("-");
					
					//Implementamos el Intent
					Intent myIntent = new Intent(context, 
							ClasificacionEquipo.class);
					
					//Putting some extras into the intent
					myIntent.putExtra("idPartido", idPartido);
					myIntent.putExtra("equipoLocal", nombreLocal);
					myIntent.putExtra("equipoVisitante", nombreVisitante);
					myIntent.putExtra("idPlantillaVisitante", idPlantillaVisitante);
					myIntent.putExtra("idPlantillaLocal", idPlantillaLocal);
					myIntent.putExtra("golesLocal", resultados[0]);
					myIntent.putExtra("golesVisitante", resultados[1]);
					// A receiver context is not an activity, so NEW_TASK is required to start
					// ClasificacionEquipo. The random multiplier in the request code keeps
					// successive events for one match from sharing a PendingIntent in most cases.
					myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					//Creamos el PendingIntent
					PendingIntent pIntent = PendingIntent.getActivity(context,
							idPartido * (int) (Math.random() * 1000 + 1), myIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					
					//Texto del ticker
					String ayuda ="";
					
					//Creamos el titulo de la notificacion
					String titulo = nombreLocal + " - " + nombreVisitante + " "+resultado;
							
					
					//Si el tipo es C es el Comienzo del Partido, HT es descanso,
					//AB es suspendido, y FT el fin del partido, lo seteamos por idiomas
					//Seteamos la descripcion
					String descripcion = "";
					
					
					// Both the ticker and the text use the same localised string. A type other
					// than C, HT, FT or AB leaves both empty, but the notification is still
					// posted.
					if(tipo.equals("C")){
						descripcion = context.getResources().getString(R.string.comienzoNotif);
						ayuda = context.getResources().getString(R.string.comienzoNotif);
					}else if(tipo.equals("HT")){
						descripcion = context.getResources().getString(R.string.descansoNotif);
						ayuda = context.getResources().getString(R.string.descansoNotif);
					}else if(tipo.equals("FT")){
						descripcion = context.getResources().getString(R.string.finalPartidoNotif);
						ayuda = context.getResources().getString(R.string.finalPartidoNotif);
					}else if(tipo.equals("AB")){
						descripcion = context.getResources().getString(R.string.suspendidoNotif);
						ayuda = context.getResources().getString(R.string.suspendidoNotif);
					}

					Log.d("matchreceiver",descripcion);
					Log.d("matchreceiver",ayuda);

					//Seteamos el icono
					int imgResID = context.getResources().getIdentifier(escudo, "drawable", context.getPackageName());

					//Creamos la notificacion con el icono y el texto del ticker
					Notification notif = new Notification(imgResID, ayuda, System.currentTimeMillis());

					//Asignamos titulo, descripcion y el PendingIntent
					notif.setLatestEventInfo(context, titulo, descripcion, pIntent);
					
					
					//Sonido de la notificacion
					Uri ringURI =  
					        Uri.parse("android.resource://com.ralmerix.appsWidgets/2131034112");
					
					// Using |= adds vibration without clearing other default flags. The custom
					// sound is assigned separately through notif.sound.
					notif.defaults |= Notification.DEFAULT_VIBRATE; 
					
					notif.flags |= Notification.FLAG_AUTO_CANCEL; //Desaparece al pulsarla

					//Sonido de la notificacion
					notif.sound = ringURI;
					
					
					// The match id is the notification id. A new status replaces the earlier
					// notification for that match, including one posted by GoalReceiver with the
					// same id.
					nm.notify(idPartido, notif);
				}
			}
		
	}

}
