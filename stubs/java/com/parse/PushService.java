/*
 * Stand-in for the push service SDK's com.parse.PushService. No push server exists here: it keeps
 * the default callback activity, and the subscribed channels as a string set under "channels" in
 * its own preferences file "com.parse.PushService", where a run can read them back.
 */
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PushService {

	static Class<? extends Activity> defaultPushCallback;

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		defaultPushCallback = cls;
	}

	/**
	 * cls is ignored here, unlike the SDK, which tied it to this channel's pushes.
	 */
	public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
		guardar(context, channel, true);
	}

	public static void unsubscribe(Context context, String channel) {
		guardar(context, channel, false);
	}

	private static void guardar(Context context, String channel, boolean suscrito) {
		SharedPreferences prefs = context.getSharedPreferences("com.parse.PushService", Context.MODE_PRIVATE);
		Set<String> canales = new HashSet<String>(prefs.getStringSet("channels", new HashSet<String>()));
		if (suscrito) {
			canales.add(channel);
		} else {
			canales.remove(channel);
		}
		prefs.edit().putStringSet("channels", canales).commit();
	}
}
