/*
 * Before each test an in-process HTTP server answers every request by looking up its full URI,
 * path and query, in cuerpos, and logs that URI in pedidos. Each test fills cuerpos before it
 * opens the activity, because onCreate fetches during setup. Rows are read back through the
 * adapter's getView and checked by view id for text, drawable resource and stripe colour.
 */
package com.ralmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralmerix.appsWidgets.ClasificacionEquipo;
import com.ralmerix.bundesligawidget2.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each screen of ClasificacionEquipo against a server on the port that the string servidor names. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Keyed by the exact request URI with its query, such as /detalle?idpartido=7; an unknown key
	 * gets a 404.
	 */
	private final Map<String, String> cuerpos = new HashMap<String, String>();
	private final List<String> pedidos = new ArrayList<String>();
	private HttpServer servidor;

	@Before
	public void arrancarServidor() throws Exception {
		Uri url = Uri.parse(ctx.getString(R.string.servidor));
		// Binds to the host and port parsed from the servidor resource, so the activity's own URLs
		// reach it; a backlog of 0 selects the system default.
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getByName(url.getHost()), url.getPort()), 0);
		servidor.createContext("/", intercambio -> {
			String pedido = intercambio.getRequestURI().toString();
			pedidos.add(pedido);
			// An unknown key makes get return null, which is sent as the text null. The length
			// comes from the UTF-8 bytes, not the string, so a multi-byte character such as ö
			// keeps the header and the body in step.
			byte[] cuerpo = ("\ufeff" + cuerpos.get(pedido)).getBytes(StandardCharsets.UTF_8);
			intercambio.sendResponseHeaders(cuerpos.containsKey(pedido) ? 200 : 404, cuerpo.length);
			try (OutputStream os = intercambio.getResponseBody()) {
				os.write(cuerpo);
			}
		});
		servidor.start();
		// Every activity opened without idPartido first loads the standings in onCreate, the menu
		// tests included, so an empty array is the default; the standings test replaces it.
		cuerpos.put("/clasificacion", "[]");
	}

	@After
	public void pararServidor() {
		// Frees the port, since every test binds the same address.
		servidor.stop(0);
	}

	/**
	 * setup drives create, start and resume, so the screen's fetch has finished when this returns.
	 */
	private ClasificacionEquipo abrir(Intent intent) {
		return Robolectric.buildActivity(ClasificacionEquipo.class, intent).setup().get();
	}

	/**
	 * Opens the standings first, then picks a screen by code: 2 matches, 3 scorers, 4
	 * notifications.
	 */
	private ClasificacionEquipo abrirMenu(int opcion) {
		ClasificacionEquipo actividad = abrir(new Intent(ctx, ClasificacionEquipo.class));
		shadowOf(actividad).clickMenuItem(opcion);
		return actividad;
	}

	private static ListView lista(ClasificacionEquipo actividad) {
		return (ListView) actividad.findViewById(R.id.lista);
	}

	/**
	 * A null convertView makes the adapter inflate a new row on each call, so a second call
	 * reflects any state changed since the first.
	 */
	private static View fila(ClasificacionEquipo actividad, int posicion) {
		ListView lista = lista(actividad);
		return lista.getAdapter().getView(posicion, null, lista);
	}

	private static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	private static int imagen(View fila, int id) {
		ImageView imagen = (ImageView) fila.findViewById(id);
		return imagen.getDrawable() == null ? 0 : shadowOf(imagen.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Valid only for rows that have a stripe; a row without one has a null background, which is
	 * why index 4 is checked with assertNull.
	 */
	private static int franja(View fila) {
		return ((ColorDrawable) fila.findViewById(R.id.colorClasificacion).getBackground()).getColor();
	}

	@Test
	public void clasificacionConCabeceraPuestosYFranja() {
		// Teams E1 to E17 get 40 - i points, 39 down to 23, and the crest koeln.png; E18 follows
		// with 1 point and aue.png.
		StringBuilder equipos = new StringBuilder("[");
		for (int i = 1; i <= 17; i++) {
			equipos.append("{\"nombre\":\"E").append(i).append("\",\"escudo\":\"koeln.png\",\"puntos\":")
					.append(40 - i).append(",\"jugados\":17,\"ganados\":5,\"empatados\":4,\"perdidos\":8},");
		}
		cuerpos.put("/clasificacion", equipos.append("{\"nombre\":\"E18\",\"escudo\":\"aue.png\",\"puntos\":1,"
				+ "\"jugados\":17,\"ganados\":0,\"empatados\":1,\"perdidos\":16}]").toString());
		ClasificacionEquipo actividad = abrir(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(ctx, ClasificacionEquipo.class));

		// 18 teams plus the header and the trailing blank row give 20.
		assertEquals(20, lista(actividad).getAdapter().getCount());
		assertEquals("POS", texto(fila(actividad, 0), R.id.posicion));
		View primero = fila(actividad, 1);
		// With the header at index 0, row 1 is position 1: E1 with 40 - 1 = 39 points.
		assertEquals("1", texto(primero, R.id.posicion));
		assertEquals("39", texto(primero, R.id.puntosEquipo));
		assertEquals("8", texto(primero, R.id.partidosPerdidos));
		assertEquals(R.drawable.koeln, imagen(primero, R.id.escudoEquipo));
		// Positions 1 and 2 are in POSITION_GREEN and 3 in POSITION_YELLOW; position 4 is in none
		// of the three arrays, and row 18 is in POSITION_RED.
		assertEquals(Color.GREEN, franja(primero));
		assertEquals(Color.YELLOW, franja(fila(actividad, 3)));
		assertNull(fila(actividad, 4).findViewById(R.id.colorClasificacion).getBackground());
		View ultimo = fila(actividad, 18);
		assertEquals(Color.RED, franja(ultimo));
		assertEquals(R.drawable.aue, imagen(ultimo, R.id.escudoEquipo));
		assertEquals("", texto(fila(actividad, 19), R.id.posicion));
	}

	@Test
	public void detalleConLosExtrasDeLaNotificacion() {
		// Three events: a G for template 11, the home side in the extras, then a Y and a PF for
		// template 12, the away side.
		cuerpos.put("/detalle?idpartido=7", "{\"golesLocal\":2,\"golesVisitante\":1,\"local\":\"A\","
				+ "\"visitante\":\"B\",\"estado\":\"FT\",\"fecha\":\"2026-12-12 13:00:00\",\"eventos\":["
				+ evento(11, "G", "12' Brandt") + "," + evento(12, "Y", "34' Kessler") + ","
				+ evento(12, "PF", "40' Vogt") + "]}");
		// The same extras the matches listener sends, with the goals as strings.
		Intent intent = new Intent(ctx, ClasificacionEquipo.class).putExtra("idPartido", 7)
				.putExtra("equipoLocal", "1. FC Köln").putExtra("equipoVisitante", "SC Paderborn 07")
				.putExtra("idPlantillaLocal", 11).putExtra("idPlantillaVisitante", 12)
				.putExtra("golesLocal", "2").putExtra("golesVisitante", "1");
		ClasificacionEquipo actividad = abrir(intent);

		assertEquals("1. FC Köln 2-1 SC Paderborn 07 (FT)", actividad.getTitle().toString());
		assertEquals(3, lista(actividad).getAdapter().getCount());
		View gol = fila(actividad, 0);
		assertEquals("12' Brandt", texto(gol, R.id.texto));
		assertEquals(R.drawable.bola, imagen(gol, R.id.accioLocal));
		assertEquals(0, imagen(gol, R.id.accionVisitante));
		View tarjeta = fila(actividad, 1);
		assertEquals(0, imagen(tarjeta, R.id.accioLocal));
		assertEquals(R.drawable.yellow, imagen(tarjeta, R.id.accionVisitante));
		View penalti = fila(actividad, 2);
		assertEquals(R.drawable.pf, imagen(penalti, R.id.accionVisitante));
		// The PF row's text is its event text followed by a line break, not the event text alone.
		assertTrue(texto(penalti, R.id.texto).startsWith("40' Vogt\n"));
	}

	/**
	 * Only idplantilla, tipo and texto vary, and texto is spliced in unescaped.
	 */
	private static String evento(int idplantilla, String tipo, String texto) {
		return "{\"golesLocal\":null,\"golesVisitante\":null,\"ideventoPartido\":1,\"idjugadorplantilla\":null,"
				+ "\"idpartido\":7,\"idplantilla\":" + idplantilla + ",\"minuto\":1,\"orden\":1,"
				+ "\"texto\":\"" + texto + "\",\"tipo\":\"" + tipo + "\"}";
	}

	@Test
	public void goleadoresConCabecera() {
		cuerpos.put("/goleadores", "[{\"nombre\":\"Brandt\",\"goles\":11,\"idplantilla\":1,\"escudo\":\"koeln.png\"},"
				+ "{\"nombre\":\"Lang\",\"goles\":9,\"idplantilla\":6,\"escudo\":\"duesseldorf.png\"}]");
		ClasificacionEquipo actividad = abrirMenu(3);

		// Two scorers plus the header and the trailing blank give 4 rows.
		assertEquals(4, lista(actividad).getAdapter().getCount());
		assertEquals("Jugador", texto(fila(actividad, 0), R.id.nombre));
		View segundo = fila(actividad, 2);
		// The rank equals the row index, so the second scorer, at row 2, shows 2.
		assertEquals("2", texto(segundo, R.id.puesto));
		assertEquals("Lang", texto(segundo, R.id.nombre));
		assertEquals("9", texto(segundo, R.id.numgoles));
		assertEquals(R.drawable.duesseldorf, imagen(segundo, R.id.escudoEquipo));
	}

	@Test
	public void partidosAbrenSuDetalleConLosExtras() {
		cuerpos.put("/partidos", "[{\"idpartido\":8,\"idplantillalocal\":15,\"idplantillavisitante\":16,"
				+ "\"local\":\"Aue\",\"visitante\":\"Bielefeld\",\"escudolocal\":\"aue.png\","
				+ "\"escudovisitante\":\"bielefeld.png\",\"jornada\":17,\"fecha\":\"2026-12-12 15:30:00\","
				+ "\"estado\":\"HT\",\"golesLocal\":1,\"golesVisitante\":null}]");
		ClasificacionEquipo actividad = abrirMenu(2);

		ListView lista = lista(actividad);
		// The null visitor score prints as 0, since the parser turns it into 0.
		assertEquals("Aue 1-0 Bielefeld", lista.getAdapter().getItem(0));
		lista.performItemClick(fila(actividad, 0), 0, 0);
		Intent detalle = shadowOf(actividad).getNextStartedActivity();
		assertEquals(ClasificacionEquipo.class.getName(), detalle.getComponent().getClassName());
		assertEquals(8, detalle.getIntExtra("idPartido", 0));
		assertEquals(15, detalle.getIntExtra("idPlantillaLocal", 0));
		assertEquals(16, detalle.getIntExtra("idPlantillaVisitante", 0));
		assertEquals("Aue", detalle.getStringExtra("equipoLocal"));
		assertEquals("Bielefeld", detalle.getStringExtra("equipoVisitante"));
		assertEquals("1", detalle.getStringExtra("golesLocal"));
		// Goals arrive as strings, so the null score arrives as "0".
		assertEquals("0", detalle.getStringExtra("golesVisitante"));
	}

	@Test
	public void notificacionesGuardanYSuscribenCadaCanal() {
		// Code 4 builds its rows from local constants without any request.
		ClasificacionEquipo actividad = abrirMenu(4);

		assertEquals(18, lista(actividad).getAdapter().getCount());
		View fila = fila(actividad, 1);
		// Row 1 pairs CHANNELS[1] with EQUIPOSextras[2] through the i + 1 offset.
		assertEquals("SC Paderborn 07", texto(fila, R.id.nombreNotif));
		assertEquals(R.drawable.paderborn, imagen(fila, R.id.escudoEquipoNotif));
		((ToggleButton) fila.findViewById(R.id.togglebutton)).performClick();

		// The toggle stores true under the channel's name in one preferences file and adds the
		// channel to the channels set of another.
		assertTrue(ctx.getSharedPreferences("NOTIF_2BundesligaWidget", 0).getBoolean("paderborn", false));
		assertTrue(ctx.getSharedPreferences("com.parse.PushService", 0).getStringSet("channels", null)
				.contains("paderborn"));
		// A fresh row reads the stored value back, so row 1 now shows checked, while row 0, never
		// toggled, stays off.
		assertTrue(((ToggleButton) fila(actividad, 1).findViewById(R.id.togglebutton)).isChecked());
		assertTrue(!((ToggleButton) fila(actividad, 0).findViewById(R.id.togglebutton)).isChecked());
	}

	@Test
	public void sinConexionAvisaYNoPide() {
		// Removing the active network makes the activity's connectivity check fail before any URL
		// is built.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		abrir(new Intent(ctx, ClasificacionEquipo.class));

		assertEquals(ctx.getString(R.string.sinConexion), ShadowToast.getTextOfLatestToast());
		assertTrue(pedidos.isEmpty());
	}
}
