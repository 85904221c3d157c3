/*
 * Reports whether the device has a connected network right now. Both public overloads fetch the
 * ConnectivityManager from their argument and share one private check.
 */
package com.ralmerix.helper;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*
 * Network Connectivity utility methods.
 */
public class NetworkUtils {

	public static boolean isOnline(Service service) {

		ConnectivityManager connMgr = (ConnectivityManager) service
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		return NetworkUtils.isOnline(connMgr);
	}

	public static boolean isOnline(Context context) {

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		return NetworkUtils.isOnline(connMgr);
	}

	private static boolean isOnline(ConnectivityManager connMgr) {
		// getActiveNetworkInfo returns null when there is no active network, so that case counts
		// as offline, as does a network that exists but isn't connected.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

}
