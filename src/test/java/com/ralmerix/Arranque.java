/*
 * Asserts nothing, so it fails only on an exception; its output is each screen's list text.
 * imprimir asks the adapter for every row, and textos walks each row's view tree depth first. It
 * writes each TextView's text and each ImageView's drawable entry name, each followed by a bar.
 */
package com.ralmerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmerix.appsWidgets.ClasificacionEquipo;
import com.ralmerix.bundesligawidget2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * The README's start, outside surefire's default pattern: mvn -q test -Dtest=Arranque, with the
 * data server stand-in running (python3 stubs/servidor.py). Robolectric plays the host: it starts
 * ClasificacionEquipo as the launcher does, opens each menu entry, then taps the first match, and
 * prints each screen's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() {
		Context ctx = RuntimeEnvironment.getApplication();
		Intent lanzador = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		Activity app = Robolectric.buildActivity(ClasificacionEquipo.class, lanzador).setup().get();
		System.out.println("## " + app.getTitle());
		imprimir(app);

		// A fresh menu filled by calling onCreateOptionsMenu directly, so the loop visits the
		// items in the order they were added.
		RoboMenu menu = new RoboMenu(ctx);
		app.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem opcion = menu.getItem(i);
			System.out.println("\n## " + opcion.getTitle());
			shadowOf(app).clickMenuItem(opcion.getItemId());
			imprimir(app);
		}

		// The loop ended on notifications, which has no row listener, so the matches screen (item
		// 1) is opened again before the tap.
		shadowOf(app).clickMenuItem(menu.getItem(1).getItemId());
		ListView partidos = (ListView) app.findViewById(R.id.lista);
		// Fires the listener for row 0, which calls get(0) on the match list, so the server must
		// return at least one match.
		partidos.performItemClick(null, 0, 0);
		// Robolectric records the started intent instead of launching it; building a second
		// activity from it runs the detail path.
		Activity detalle = Robolectric.buildActivity(ClasificacionEquipo.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		System.out.println("\n## " + detalle.getTitle());
		imprimir(detalle);
	}

	private static void imprimir(Activity actividad) {
		ListView lista = (ListView) actividad.findViewById(R.id.lista);
		for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
			StringBuilder fila = new StringBuilder();
			textos(lista.getAdapter().getView(i, null, lista), fila);
			System.out.println(fila.toString().trim());
		}
	}

	private static void textos(View vista, StringBuilder fila) {
		if (vista instanceof TextView) {
			// ToggleButton and Button are TextViews, so their labels print here; newlines are
			// flattened so that each row stays on one output line.
			fila.append(((TextView) vista).getText().toString().replace('\n', ' ')).append(" | ");
		} else if (vista instanceof ImageView && ((ImageView) vista).getDrawable() != null) {
			int id = shadowOf(((ImageView) vista).getDrawable()).getCreatedFromResId();
			fila.append('[').append(vista.getResources().getResourceEntryName(id)).append("] | ");
		} else if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				textos(((ViewGroup) vista).getChildAt(i), fila);
			}
		}
	}
}
