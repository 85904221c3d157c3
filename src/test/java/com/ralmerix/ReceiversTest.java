/*
 * Robolectric tests that send broadcasts carrying a JSON string in the "com.parse.Data" extra and
 * then inspect the notifications posted through the system service. Each test first checks that
 * nothing is posted while the match's channel flag is off, or when the JSON lacks the key that
 * action needs. It then checks the notification's title, text, ticker, icon and launch intent.
 */
package com.ralmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralmerix.appsWidgets.ClasificacionEquipo;
import com.ralmerix.bundesligawidget2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	/**
	 * JUnit builds a new instance for each test method, so both fields refer to that test's
	 * application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notificaciones = shadowOf(
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * Shared JSON fields without braces, so each test can prepend a "g" or "t" key or leave it
	 * out.
	 */
	private static final String PARTIDO = "\"l\":11,\"v\":12,\"e\":\"paderborn\",\"r\":\"2-1\","
			+ "\"h\":\"1. FC Köln\",\"a\":\"SC Paderborn 07\",\"p\":7,\"b\":\"37\"";

	private void enviar(String accion, String json) {
		app.sendBroadcast(new Intent(accion).putExtra("com.parse.Data", json));
		// Running the main looper's queue delivers the broadcast before the assertions; without it
		// the receiver would not have run yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void canal(String canal, boolean activo) {
		// Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the flag is already stored
		// when the next broadcast arrives.
		app.getSharedPreferences("NOTIF_2BundesligaWidget", 0).edit().putBoolean(canal, activo).commit();
	}

	@Test
	public void golDeUnEquipoConCanalActivoSeNotifica() {
		String gol = "com.ralmerix.bundesligawidget2.GOL";
		enviar(gol, "{\"g\":\"Ujah 54'\"," + PARTIDO + "}");
		assertEquals("canal apagado", 0, notificaciones.size());

		canal("paderborn", true);
		enviar(gol, "{" + PARTIDO + "}");
		assertEquals("falta la clave g", 0, notificaciones.size());

		enviar(gol, "{\"g\":\"Ujah 54'\"," + PARTIDO + "}");
		// Looked up under id 7, the same value as "p" in PARTIDO.
		Notification n = notificaciones.getNotification(7);
		assertEquals("1. FC Köln - SC Paderborn 07 2-1", shadowOf(n).getContentTitle());
		assertEquals("Ujah 54'", shadowOf(n).getContentText());
		assertEquals("¡Gol! 2-1", n.tickerText);
		assertEquals(R.drawable.paderborn, n.icon);
		Intent abre = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(ClasificacionEquipo.class.getName(), abre.getComponent().getClassName());
		assertEquals(7, abre.getIntExtra("idPartido", 0));
		assertEquals(11, abre.getIntExtra("idPlantillaLocal", 0));
		// "1" is the second side of the "2-1" result.
		assertEquals("1", abre.getStringExtra("golesVisitante"));
	}

	@Test
	public void estadoDelPartidoSeNotificaConSuTexto() {
		String partido = "com.ralmerix.bundesligawidget2.PARTIDO";
		enviar(partido, "{\"t\":\"HT\"," + PARTIDO + "}");
		assertEquals("canal apagado", 0, notificaciones.size());

		canal("koeln", true);
		enviar(partido, "{" + PARTIDO + "}");
		assertEquals("falta la clave t", 0, notificaciones.size());

		String[][] casos = { { "C", "Comienza el partido" }, { "HT", "Descanso" },
				{ "FT", "Final del partido" }, { "AB", "Partido suspendido" } };
		// Every case posts under id 7, so getNotification(7) returns the one from the latest case.
		for (String[] caso : casos) {
			enviar(partido, "{\"t\":\"" + caso[0] + "\"," + PARTIDO + "}");
			Notification n = notificaciones.getNotification(7);
			assertEquals(caso[1], shadowOf(n).getContentText());
			assertEquals(caso[1], n.tickerText);
			assertEquals("1. FC Köln - SC Paderborn 07 2-1", shadowOf(n).getContentTitle());
		}
		// No other id, such as 8, is used.
		assertNull(notificaciones.getNotification(8));
	}
}
