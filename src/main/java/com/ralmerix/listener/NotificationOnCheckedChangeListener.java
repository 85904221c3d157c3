/*
 * Subscribes to or unsubscribes from a push channel whenever a switch changes state, and stores
 * the new state as a boolean under that channel name in the NOTIF_2BundesligaWidget preferences
 * file.
 */
package com.ralmerix.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ralmerix.appsWidgets.ClasificacionEquipo;
import com.parse.PushService;

public class NotificationOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

	/**
	 * Channel name, used both as the push channel and as the preference key; set it through
	 * setCanal before the first change event.
	 */
	private String canal;
	
	public String getCanal() {
		return canal;
	}
	public void setCanal(String canal) {
		this.canal = canal;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		//Recogemos el SharedPreferences
		SharedPreferences settings = buttonView.getContext().getSharedPreferences("NOTIF_2BundesligaWidget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        
        if(!isChecked){
        	//Se desactiva el canal y se cancela la suscripcion
    		editor.putBoolean(canal, false);
        	PushService.unsubscribe(buttonView.getContext(), canal);
        } else{
        	//Se activa el canal y se suscribe
    		editor.putBoolean(canal, true);
        	PushService.subscribe(buttonView.getContext(), canal, ClasificacionEquipo.class);
        }
        
        // commit writes the flag synchronously, so it is on disk before this callback returns.
        editor.commit();
        
        
		
	}

}
