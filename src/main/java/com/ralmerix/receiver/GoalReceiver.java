/*
 * Turns a goal push from Parse into a status bar notification. The JSON in the com.parse.Data
 * extra supplies the teams, score, scorer, crest, match id and league code. Each team name is
 * mapped to a channel name through Constantes, and the boolean stored under that name in
 * NOTIF_2BundesligaWidget is read. Only for league "37" and with at least one team's flag on does
 * it post a notification: teams and score as the title, the scorer as the text, and a tap that
 * opens ClasificacionEquipo with the match details.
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

public class GoalReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Parse is initialised on every broadcast, so this receiver does not rely on any other
		// component having done it first.
		Parse.initialize(context, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

		PushService.setDefaultPushCallback(context, ClasificacionEquipo.class);
		
		Log.d(getClass().toString(),"Prueba");
		
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle extras = intent.getExtras();
		
		// If there are no extras, the empty string makes the JSONObject constructor throw. The
		// catch below leaves every field at its default, and liga "" then fails the "37" check, so
		// nothing is shown.
		String jsonData = "";
		
		//Datos formato JSON
		if (extras != null) {
		
		    jsonData = extras.getString("com.parse.Data");
		} 
		
		//Recogemos los datos del JSON
		String escudo = "", resultado="", nombreLocal = "", nombreVisitante = "", goleador = ""; 
		Integer idPlantillaLocal = 0, idPlantillaVisitante=0, idPartido=0; 
		String liga = "";

		// The keys are read in order. A missing or non-numeric key stops parsing at that point, so
		// later fields keep their defaults.
		try {
			JSONObject jObject = new JSONObject(jsonData);
			
			idPlantillaLocal = jObject.getInt("l");
			idPlantillaVisitante = jObject.getInt("v");
			escudo = jObject.getString("e");
			resultado = jObject.getString("r");
			nombreLocal = jObject.getString("h");
			nombreVisitante = jObject.getString("a");
			goleador = jObject.getString("g");
			idPartido = jObject.getInt("p");
			liga = jObject.getString("b");
			
		} catch (JSONException e) {
		}

		//Inicializamos los notificationChannels
		String notificationChannelDivisionL ="";
		
		String notificationChannelDivisionV ="";
		
		boolean notificationGolesDL = false;
		
		boolean notificationGolesDV = false;
		
		int contador=0;

		// contador is the team's index in EQUIPOSextras, and the channel is read one slot earlier.
		// For example, a team at index 3 uses CHANNELS[2].
		for (String team: Constantes.EQUIPOSextras ){
			if(team.equals(nombreLocal)){
				notificationChannelDivisionL=Constantes.CHANNELS[contador-1];
			}
			if(team.equals(nombreVisitante)){
				notificationChannelDivisionV=Constantes.CHANNELS[contador-1];
			}

			contador++;
		}
		
		//Recogemos el SharedPreferences
		SharedPreferences settings = context.getSharedPreferences("NOTIF_2BundesligaWidget", Context.MODE_PRIVATE);

		//Leemos las prefs de la liga
		if(liga.equals("37")){
			// A team not found in the list keeps its initial channel string, and a key that was
			// never stored reads as false.
			notificationGolesDL = settings.getBoolean(notificationChannelDivisionL, false);
			notificationGolesDV = settings.getBoolean(notificationChannelDivisionV, false);
			
			//We manage the notifications
			if(notificationGolesDL || notificationGolesDV){

				// The score is expected as "home-away". For example, "2-1" gives golesLocal "2"
				// and golesVisitante "1", passed on as strings.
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
				// NEW_TASK is needed because the activity is started from a receiver context. The
				// request code below is the match id times a random 1..1000, so two goals in the
				// same match usually get separate PendingIntents; FLAG_UPDATE_CURRENT only
				// replaces extras when the codes coincide.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				//Creamos el PendingIntent
				PendingIntent pIntent = PendingIntent.getActivity(context,
						idPartido * (int) (Math.random() * 1000 + 1), myIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				//Texto del ticker
				String ayuda = context.getResources().getString(R.string.gol)+" "+resultado;
				//Creamos el titulo de la notificacion
				String titulo = nombreLocal + " - " + nombreVisitante + " "+resultado;

				//Seteamos el icono
				int imgResID = context.getResources().getIdentifier(escudo, "drawable", context.getPackageName());

				//Creamos la notificacion con el icono y el texto del ticker
				Notification notif = new Notification(imgResID, ayuda, System.currentTimeMillis());

				//Asignamos titulo, goleador como descripcion y el PendingIntent
				notif.setLatestEventInfo(context, titulo, goleador, pIntent);
				
				//Sonido de la notificacion
				Uri ringURI =  
				        Uri.parse("android.resource://com.ralmerix.appsWidgets/2131034112");
				
				// Using |= adds vibration without clearing other defaults. The sound is set
				// explicitly below instead.
				notif.defaults |= Notification.DEFAULT_VIBRATE; 
				
				notif.flags |= Notification.FLAG_AUTO_CANCEL; //Desaparece al pulsarla

				//Sonido de la notificacion
				notif.sound = ringURI;

				// The match id is the notification id, so a later goal in the same match replaces
				// the one already shown.
				nm.notify(idPartido, notif);
			}
		}
		
	}

}
