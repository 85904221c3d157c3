/*
 * Adapts a list of match events into rows of text with an icon on the home or away side. The
 * event's plantilla id is compared with the home id given at construction. A match puts the icon
 * in the home column, and any other id, including one matching neither team, puts it in the away
 * column. The event type code selects the icon, and the "PF" type also extends the text.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmerix.bundesligawidget2.R;
import com.ralmerix.helper.EventoPartido;

import java.util.List;

public class DetalleAdapter extends ArrayAdapter<EventoPartido> {
	private final Context context;
	private final List<EventoPartido> values;
	private final Integer idPlantillaLocal;
	private final Integer idPlantillaVisitante;
	private final String equipoLocal;
	private final String equipoVisitante;
	

	/**
	 * The row layout passed to the superclass is the fixed detalleadapter layout and not
	 * textViewResourceId.
	 */
	public DetalleAdapter(Context context, int textViewResourceId,
		List<EventoPartido> detalle, Integer idPlantillaLocal,
		Integer idPlantillaVisitante, String localAux, String visitanteAux) {
	super(context, R.layout.detalleadapter, detalle);
	Log.d("Adapter", "DetalleAdapter");
	this.context = context;
	this.values = detalle;
	this.idPlantillaLocal = idPlantillaLocal;
	this.idPlantillaVisitante = idPlantillaVisitante;
	equipoLocal = localAux;
	equipoVisitante = visitanteAux;
	
}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.detalleadapter, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.texto);
		ImageView accionLocal = (ImageView) rowView
				.findViewById(R.id.accioLocal);
		ImageView accionVisitante = (ImageView) rowView
				.findViewById(R.id.accionVisitante);
		EventoPartido evento = values.get(position);
		// The plain event text is set first, so a row with a null or unrecognised type shows only
		// the text and no icon.
		textView.setText(evento.getTexto());

		Log.d("Adapter", "idPlantilla: " + evento.getIdplantilla());
		Log.d("Adapter", "idPlantillaLocal: " + idPlantillaLocal);
		Log.d("Adapter", "idPlantillaVisitante: " + idPlantillaVisitante);

		// Both ids are unboxed with intValue, so a null plantilla id on the event or a null home
		// id throws NullPointerException.
		if (evento.getIdplantilla().intValue() == idPlantillaLocal.intValue()) {
			Log.d("Adapter", "iguales");
			if (evento.getTipo() != null) {
				// Codes are compared with case-sensitive equals, and each if is independent, but a
				// code can match only one of G, Y, R, DY and PF.
				if (evento.getTipo().equals("G")) {
					accionLocal.setImageResource(R.drawable.bola);
				}
				if (evento.getTipo().equals("Y")) {
					accionLocal.setImageResource(R.drawable.yellow);
				}
				if (evento.getTipo().equals("R")) {
					accionLocal.setImageResource(R.drawable.red);
				}
				if (evento.getTipo().equals("DY")) {
					accionLocal.setImageResource(R.drawable.tarjetas);

				}
				if (evento.getTipo().equals("PF")) {
					accionLocal.setImageResource(R.drawable.pf);
					
						// Replaces the text set earlier with the event text plus a second line, so
						// a "PF" row is two lines tall.
						textView.setText(evento.getTexto()
								+ "\n \u00ef\u00bf\u00bdPenalti Fallado!");
					
				}

			}
		} else {
			// This branch covers every event whose id is not the home id, not only events that
			// match the away id.
			Log.d("Adapter", "diferentes");
			if (evento.getTipo() != null) {
				if (evento.getTipo().equals("G")) {
					accionVisitante.setImageResource(R.drawable.bola);

				}
				
				if (evento.getTipo().equals("Y")) {
					accionVisitante.setImageResource(R.drawable.yellow);
				}
				if (evento.getTipo().equals("R")) {
					accionVisitante.setImageResource(R.drawable.red);
				}
				if (evento.getTipo().equals("DY")) {
					accionVisitante.setImageResource(R.drawable.tarjetas);
				}
				if (evento.getTipo().equals("PF")) {
					
						accionVisitante.setImageResource(R.drawable.pf);
					
						// Same second line as the home branch, with an extra space before the
						// final exclamation mark.
						textView.setText(evento.getTexto()
								+ "\n \u00ef\u00bf\u00bdPenalti Fallado !");
				
				}
			}
		}

		Log.d("Adapter", "texto: " + textView.getText());

		return rowView;
	}

}
