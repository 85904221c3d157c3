/*
 * Extends Parse's push broadcast receiver so that Parse is initialised, with ClasificacionEquipo
 * as the default push callback, before the base receiver handles each broadcast.
 */
package com.ralmerix.receiver;

import android.content.Context;
import android.content.Intent;

import com.ralmerix.appsWidgets.ClasificacionEquipo;
import com.parse.Parse;
import com.parse.ParseBroadcastReceiver;
import com.parse.PushService;

public class RalmerixBroadcastReceiver extends ParseBroadcastReceiver{
	
	@Override
    public void onReceive(Context context, Intent intent) {

        Parse.initialize(context, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

        PushService.setDefaultPushCallback(context, ClasificacionEquipo.class);

        // Called last, so the base handling runs with the SDK already set up.
        super.onReceive(context, intent);

    }

}
