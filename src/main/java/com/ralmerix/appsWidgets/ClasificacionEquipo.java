/*
 * Shows one screen at a time in a single ListView, chosen by an int code that is also the menu
 * item id. onCreate and onOptionsItemSelected both pass a code to mostrar. mostrar clears the row
 * listener, then either builds the notifications rows from local constants or checks connectivity
 * and calls one fetch method. Each fetch method builds its URL from the servidor string, parses
 * the body with a helper parser and sets a new adapter; the launching intent's extras feed the
 * detail and standings screens. Tapping a match starts another instance of this activity with the
 * extras that select the detail screen.
 */
package com.ralmerix.appsWidgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ralmerix.adaptor.ClasificacionAdapter;
import com.ralmerix.adaptor.DetalleAdapter;
import com.ralmerix.adaptor.NotificacionesAdapter;
import com.ralmerix.adaptor.goleadoresAdapter;
import com.ralmerix.bundesligawidget2.R;
import com.ralmerix.helper.DetallePartido;
import com.ralmerix.helper.EquipoNotificacion;
import com.ralmerix.helper.EventoPartido;
import com.ralmerix.helper.JsonRecuperarClasificacion;
import com.ralmerix.helper.JsonRecuperarDetallePartido;
import com.ralmerix.helper.JsonRecuperarGoleadores;
import com.ralmerix.helper.JsonRecuperarPartido;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.Partido;
import com.ralmerix.helper.goleadores;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The app's only screen. Started with the extra idPartido (from a notification or a match row) it
 * shows that match's events; otherwise the standings. The options menu switches between the
 * standings, the round's matches, the scorers and the notification settings.
 */
public class ClasificacionEquipo extends Activity {

	/**
	 * Codes 1 to 4 are also the item ids added in onCreateOptionsMenu; DETALLE is never a menu
	 * item and is reached only through an intent that carries idPartido.
	 */
	private static final int DETALLE = 0;
	private static final int CLASIFICACION = 1;
	private static final int PARTIDOS = 2;
	private static final int GOLEADORES = 3;
	private static final int NOTIFICACIONES = 4;

	private ListView lista;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clasificacion_equipo);
		lista = (ListView) findViewById(R.id.lista);
		// Only the presence of idPartido is tested, so an intent whose idPartido is 0 still opens
		// the detail screen.
		mostrar(getIntent().hasExtra("idPartido") ? DETALLE : CLASIFICACION);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The add order fixes the menu positions: getItem(0) is the standings and getItem(1) the
		// matches, which Arranque relies on.
		menu.add(Menu.NONE, CLASIFICACION, Menu.NONE, R.string.menuClasificacion);
		menu.add(Menu.NONE, PARTIDOS, Menu.NONE, R.string.menuPartidos);
		menu.add(Menu.NONE, GOLEADORES, Menu.NONE, R.string.menuGoleadores);
		menu.add(Menu.NONE, NOTIFICACIONES, Menu.NONE, R.string.menuNotificaciones);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		mostrar(item.getItemId());
		return true;
	}

	private void mostrar(int pantalla) {
		// Cleared before any branch because only the matches screen installs a listener; a
		// leftover one would index its old match list with the new screen's row positions.
		lista.setOnItemClickListener(null);
		// Handled before the connectivity check because it downloads nothing and must also work
		// offline.
		if (pantalla == NOTIFICACIONES) {
			mostrarNotificaciones();
			return;
		}
		// Sin conexion no se descarga nada
		if (!NetworkUtils.isOnline(this)) {
			// The current adapter stays as it is, so on a first launch the list remains empty and
			// no request is sent.
			Toast.makeText(this, R.string.sinConexion, Toast.LENGTH_LONG).show();
			return;
		}
		try {
			if (pantalla == DETALLE) {
				mostrarDetalle();
			} else if (pantalla == CLASIFICACION) {
				mostrarClasificacion();
			} else if (pantalla == PARTIDOS) {
				mostrarPartidos();
			} else if (pantalla == GOLEADORES) {
				mostrarGoleadores();
			}
		} catch (JSONException e) {
			// A body that is not the expected JSON leaves the list empty.
			e.printStackTrace();
			lista.setAdapter(null);
		}
	}

	/**
	 * Plain concatenation with no separator, so the servidor string must end with the slash; the
	 * tests expect request paths such as /clasificacion.
	 */
	private String url(String ruta) {
		return getString(R.string.servidor) + ruta;
	}

	/**
	 * The standings and scorers adapters take row 0 as the header and leave the last row unfilled,
	 * so both get an empty item at each end. The parser's null gives an empty list.
	 */
	private static <T> ArrayList<T> conCabecera(ArrayList<T> filas, T cabecera, T ultima) {
		if (filas == null) {
			return new ArrayList<T>();
		}
		// Inserting at index 0 shifts every parsed row down by one, so a row's index equals its
		// table position; 18 parsed teams give 20 rows, with the header at 0 and the blank row at
		// 19.
		filas.add(0, cabecera);
		filas.add(ultima);
		return filas;
	}

	/**
	 * Requests detalle with the idPartido extra (0 if absent) and takes only the state and the
	 * events from the reply; the rest of the title comes from the extras.
	 */
	private void mostrarDetalle() throws JSONException {
		Intent intent = getIntent();
		DetallePartido detalle = JsonRecuperarDetallePartido.parseJSONdata(this,
				JsonRecuperarDetallePartido.getJSONdata(url("detalle?idpartido="
						+ intent.getIntExtra("idPartido", 0))));
		ArrayList<EventoPartido> eventos = new ArrayList<EventoPartido>();
		String estado = "";
		// The parser returns null for an empty body; the list then stays empty and the title ends
		// in "()".
		if (detalle != null) {
			eventos = detalle.getEventos();
			estado = detalle.getEstado();
		}
		// A missing string extra is concatenated as the text null; with A, 2, 1, B and state FT
		// the title reads "A 2-1 B (FT)".
		setTitle(intent.getStringExtra("equipoLocal") + " "
				+ intent.getStringExtra("golesLocal") + "-"
				+ intent.getStringExtra("golesVisitante") + " "
				+ intent.getStringExtra("equipoVisitante") + " (" + estado + ")");
		// The two template ids let the adapter put each event on the home or the away side; the
		// tests show an event whose idplantilla equals idPlantillaLocal drawn on the home side.
		lista.setAdapter(new DetalleAdapter(this, R.layout.detalleadapter, eventos,
				intent.getIntExtra("idPlantillaLocal", 0),
				intent.getIntExtra("idPlantillaVisitante", 0),
				intent.getStringExtra("equipoLocal"),
				intent.getStringExtra("equipoVisitante")));
	}

	private void mostrarClasificacion() throws JSONException {
		Intent intent = getIntent();
		lista.setAdapter(new ClasificacionAdapter(this, R.layout.clasificacion_adapter,
				conCabecera(JsonRecuperarClasificacion.parseJSONdata(JsonRecuperarPartido
						.getJSONdata(url("clasificacion"))),
						new com.ralmerix.helper.ClasificacionEquipo(),
						new com.ralmerix.helper.ClasificacionEquipo()),
				intent.getIntExtra("idPlantillaLocal", 0),
				intent.getIntExtra("idPlantillaVisitante", 0)));
	}

	private void mostrarGoleadores() throws JSONException {
		lista.setAdapter(new goleadoresAdapter(this, R.layout.goleadores_adapter,
				conCabecera(JsonRecuperarGoleadores.parseJSONdata(JsonRecuperarGoleadores
						.getJSONdata(url("goleadores"))), new goleadores(), new goleadores())));
	}

	/**
	 * The rows and the listener use the same list in the same order, so row position p always maps
	 * to partidos.get(p).
	 */
	private void mostrarPartidos() throws JSONException {
		ArrayList<Partido> recibidos = JsonRecuperarPartido.parseJSONdata(JsonRecuperarPartido
				.getJSONdata(url("partidos")));
		final ArrayList<Partido> partidos = recibidos != null ? recibidos : new ArrayList<Partido>();
		ArrayList<String> filas = new ArrayList<String>();
		for (Partido partido : partidos) {
			// The parser turns a null score into 0, so a match with goals 1 and null prints "1-0".
			filas.add(partido.getEquipoLocal() + " " + partido.getGolesLocal() + "-"
					+ partido.getGolesVisitante() + " " + partido.getEquipoVisitante());
		}
		lista.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, filas));
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same extras that the receivers put on their notification's intent
				Partido partido = partidos.get(position);
				// An explicit intent to this same class; the new instance's onCreate finds
				// idPartido and shows the detail screen.
				Intent myIntent = new Intent(ClasificacionEquipo.this, ClasificacionEquipo.class);
				myIntent.putExtra("idPartido", partido.getId());
				myIntent.putExtra("equipoLocal", partido.getEquipoLocal());
				myIntent.putExtra("equipoVisitante", partido.getEquipoVisitante());
				myIntent.putExtra("idPlantillaVisitante", partido.getIdPlantillaVisitante());
				myIntent.putExtra("idPlantillaLocal", partido.getIdPlantillaLocal());
				// Goals are sent as strings because mostrarDetalle reads them with getStringExtra,
				// which returns null for an int extra.
				myIntent.putExtra("golesLocal", partido.getGolesLocal().toString());
				myIntent.putExtra("golesVisitante", partido.getGolesVisitante().toString());
				startActivity(myIntent);
			}
		});
	}

	private void mostrarNotificaciones() {
		// One row per club in the order of Constantes.CHANNELS, whose names also name the crests
		ArrayList<EquipoNotificacion> equipos = new ArrayList<EquipoNotificacion>();
		for (int i = 0; i < Constantes.CHANNELS.length; i++) {
			// The i + 1 offset skips the first name entry, so CHANNELS[1] pairs with
			// EQUIPOSextras[2]; getIdentifier returns 0 when no drawable has the channel's name.
			equipos.add(new EquipoNotificacion(getResources().getIdentifier(
					Constantes.CHANNELS[i], "drawable", getPackageName()),
					Constantes.EQUIPOSextras[i + 1]));
		}
		lista.setAdapter(new NotificacionesAdapter(this, R.layout.notificaciones_adapter, equipos));
	}
}
