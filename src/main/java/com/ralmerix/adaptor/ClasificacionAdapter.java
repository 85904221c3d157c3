/*
 * Adapts a list of standings entries into table rows. It inflates a fresh row layout on each call.
 * Row 0 becomes a header with column labels and the last row is left as inflated. Every row in
 * between shows one team's figures, a shield drawable found by name, an alternating background,
 * and a colour strip chosen from the position lists in Constantes. The number shown in each row is
 * the row's index in the list.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmerix.appsWidgets.Constantes;
import com.ralmerix.bundesligawidget2.R;
import com.ralmerix.helper.ClasificacionEquipo;

import java.util.Arrays;
import java.util.List;

public class ClasificacionAdapter extends ArrayAdapter<ClasificacionEquipo> {
	private final Context context;
	private final List<ClasificacionEquipo> values;
	private final Integer idPlantillaLocal;
	private final Integer idPlantillaVisitante;

	public ClasificacionAdapter(Context context, int textViewResourceId,
			List<ClasificacionEquipo> clasificacion, Integer idPlantillaLocal,
			Integer idPlantillaVisitante) {
		super(context, R.layout.clasificacion_adapter, clasificacion);
		Log.d("Adapter", "DetalleAdapter");
		this.context = context;
		this.values = clasificacion;
		this.idPlantillaLocal = idPlantillaLocal;
		this.idPlantillaVisitante = idPlantillaVisitante;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and attachToRoot is false so the list view adds the
		// row itself.
		View rowView = inflater.inflate(R.layout.clasificacion_adapter, parent,
				false);

		TextView puntos = (TextView) rowView.findViewById(R.id.puntosEquipo);
		ImageView escudo = (ImageView) rowView.findViewById(R.id.escudoEquipo);
		TextView posicion = (TextView) rowView.findViewById(R.id.posicion);
		TextView pjugados = (TextView) rowView
				.findViewById(R.id.partidosJugados);
		TextView pganados = (TextView) rowView
				.findViewById(R.id.partidosGanados);
		TextView pempatados = (TextView) rowView
				.findViewById(R.id.partidosEmpatados);
		TextView pperdidos = (TextView) rowView
				.findViewById(R.id.partidosPerdidos);

		TextView cabecera = (TextView) rowView
				.findViewById(R.id.cabeceraGrupo);
		ImageView escudoLocal = (ImageView) rowView
				.findViewById(R.id.escudoLocal);
		ImageView escudoVisitante = (ImageView) rowView
				.findViewById(R.id.escudoVisitante);
		TextView golesLocal = (TextView) rowView.findViewById(R.id.golesLocal);
		TextView golesVisitante = (TextView) rowView
				.findViewById(R.id.golesVisitante);

		LinearLayout colorClasificacion = (LinearLayout) rowView
				.findViewById(R.id.colorClasificacion);

		// The element is read for every position, including the header and the last row, and the
		// log calls getNombre on it, so every element must be non-null.
		ClasificacionEquipo equipo = values.get(position);

		Log.d("VALUESLENGTH: " + values.size(),
				("VALUESLENGTH: " + values.size()));
		Log.d("POSITION: " + position + " / CLASIFICACIONEQUIPO: "
				+ equipo.getNombre(), "POSITION: " + position
				+ " / CLASIFICACIONEQUIPO: " + equipo.getNombre());

		// La ultima fila no se rellena
		if (position != values.size() - 1) {
			// With a one-element list, position 0 is also the last position, so not even the
			// header is filled in.
			if (position == 0) {
				// Cabecera de la tabla
				colorClasificacion.setVisibility(View.GONE);
				puntos.setText("PTS");
				posicion.setText("POS");
				pperdidos.setText("PP");
				pganados.setText("PG");
				pempatados.setText("PE");
				pjugados.setText("PJ");
				rowView.setBackgroundColor(context.getResources().getColor(
						R.color.feed_meta_dark_background));
			} else {
				// Drops the last four characters of the shield string to get a drawable name, so
				// "abc.png" becomes "abc"; a string shorter than four characters throws
				// StringIndexOutOfBoundsException.
				String escudoAux = equipo.getEscudo().substring(0,
						(equipo.getEscudo().length() - 4));
				// getIdentifier returns 0 when no drawable has that name in this package.
				int idEscudo = context.getResources()
						.getIdentifier(escudoAux, "drawable",
								context.getPackageName());

				// Ponemos el color
				if ((position % 2) != 0) {
					// Odd positions take one colour and even positions take the header's dark
					// colour, so the table rows alternate starting with row 1.
					rowView.setBackgroundColor(context.getResources().getColor(
							R.color.feed_item_text_normal));
				} else {
					rowView.setBackgroundColor(context.getResources().getColor(
							R.color.feed_meta_dark_background));
				}

				escudo.setImageResource(idEscudo);
				puntos.setText(equipo.getPuntos().toString());
				// The list index is shown directly, so the first team row, at index 1, reads "1".
				posicion.setText(String.valueOf(position));
				pjugados.setText(equipo.getPartidosJugados().toString());
				pganados.setText(equipo.getPartidosGanados().toString());
				pempatados.setText(equipo.getPartidosEmpatados().toString());
				pperdidos.setText(equipo.getPartidosPerdidos().toString());

				// Membership is tested on the position as a string. The checks run green, then
				// yellow, then red, so a position in more than one list ends up with the last
				// matching colour, and a position in none keeps the strip's layout default.
				if (Arrays.asList(Constantes.POSITION_GREEN).contains(
						String.valueOf(position))) {
					colorClasificacion.setBackgroundColor(Color.GREEN);
				}
				if (Arrays.asList(Constantes.POSITION_YELLOW).contains(
						String.valueOf(position))) {
					colorClasificacion.setBackgroundColor(Color.YELLOW);
				}
				if (Arrays.asList(Constantes.POSITION_RED).contains(
						String.valueOf(position))) {
					colorClasificacion.setBackgroundColor(Color.RED);
				}

			}
		}
		return rowView;
	}

}
