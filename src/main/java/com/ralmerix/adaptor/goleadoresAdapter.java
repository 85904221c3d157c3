/*
 * Adapts a list of top-scorer entries into table rows, inflating a new row layout on each call.
 * Row 0 becomes a header, with the player label taken from a string resource. The last row is left
 * as inflated. The rows in between show the scorer's shield, name, goals and position on
 * alternating backgrounds.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmerix.bundesligawidget2.R;
import com.ralmerix.helper.goleadores;

import java.util.List;

public class goleadoresAdapter extends ArrayAdapter<goleadores> {
	private final Context context;
	private final List<goleadores> values;

	public goleadoresAdapter(Context context, int textViewResourceId,
			List<goleadores> goleadores) {
		super(context, R.layout.goleadores_adapter, goleadores);
		Log.d("Adapter", "GoleadoresAdapter");
		this.context = context;
		this.values = goleadores;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.goleadores_adapter, parent,
				false);

		TextView goles = (TextView) rowView.findViewById(R.id.numgoles);
		ImageView escudo = (ImageView) rowView.findViewById(R.id.escudoEquipo);
		TextView nombre = (TextView) rowView.findViewById(R.id.nombre);
		TextView puesto = (TextView) rowView.findViewById(R.id.puesto);
		LinearLayout colorClasificacion = (LinearLayout) rowView
				.findViewById(R.id.colorClasificacion);
		LinearLayout nombreLayout = (LinearLayout) rowView
				.findViewById(R.id.layoutNombre);

		// The entry is fetched for every position, but only middle rows read its fields, so the
		// header and last entries are not dereferenced here.
		goleadores goleador = values.get(position);

		// This if has no braces, so the whole header/row if-else below is its body, and the last
		// position falls straight through to the return.
		if (position != values.size() - 1)

			if (position == 0) {
				rowView.setBackgroundColor(context.getResources().getColor(
						R.color.feed_meta_dark_background));

				nombre.setText(context.getString(R.string.jugador));
				// Only the header centres the name vertically, and data rows keep the layout's
				// gravity.
				nombreLayout.setGravity(Gravity.CENTER_VERTICAL);
				goles.setText("G");
				puesto.setText("POS");

			} else {
				// Removes the last four characters to form the drawable name, so "abc.png" gives
				// "abc"; a shield string under four characters throws, and an unknown name yields
				// id 0.
				String escudoAux = goleador.getEscudo().substring(0,
						(goleador.getEscudo().length() - 4));
				int idEscudo = context.getResources()
						.getIdentifier(escudoAux, "drawable",
								context.getPackageName());

				// Ponemos el color
				if ((position % 2) != 0) {
					rowView.setBackgroundColor(context.getResources().getColor(
							R.color.feed_item_text_normal));
				} else {
					rowView.setBackgroundColor(context.getResources().getColor(
							R.color.feed_meta_dark_background));
				}

				escudo.setImageResource(idEscudo);
				nombre.setText(goleador.getNombre().toString());
				goles.setText(goleador.getGoles().toString());
				// The position shown is the list index, so the first scorer, at index 1, is
				// numbered 1.
				puesto.setText(String.valueOf(position));
			}
		return rowView;
	}

}
