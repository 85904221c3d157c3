/*
 * Stand-in for the push service SDK's com.parse.Parse (the service itself is gone, and the SDK
 * that the registry serves lacks the calls this app makes). It only keeps the keys it is given.
 */
package com.parse;

import android.content.Context;

public class Parse {

	static String applicationId;
	static String clientKey;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationId = applicationId;
		Parse.clientKey = clientKey;
	}
}
