/*
 * Stand-in for the push service SDK's com.parse.ParseBroadcastReceiver, which started the SDK's
 * push connection on boot. No push server exists here, so it does nothing more.
 */
package com.parse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ParseBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
