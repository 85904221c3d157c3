/*
 * Builds one row per team for a notification settings list. Each row shows the team's shield and
 * name and a toggle. The toggle's starting state is read from a private preferences file under the
 * channel key at the same index in Constantes.CHANNELS. A listener tied to that channel key is
 * then attached to the toggle.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralmerix.appsWidgets.Constantes;
import com.ralmerix.bundesligawidget2.R;
import com.ralmerix.helper.EquipoNotificacion;
import com.ralmerix.listener.NotificationOnCheckedChangeListener;

import java.util.List;

public class NotificacionesAdapter extends ArrayAdapter<EquipoNotificacion> {
	private final Context context;
	private final List<EquipoNotificacion> values;

	public NotificacionesAdapter(Context context, int textViewResourceId,
			List<EquipoNotificacion> notificaciones) {
		super(context, R.layout.notificaciones_adapter, notificaciones);
		Log.d("Adapter", "NotificacionesAdapter");
		this.context = context;
		this.values = notificaciones;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.notificaciones_adapter,
				parent, false);
		ImageView escudo = (ImageView) rowView
				.findViewById(R.id.escudoEquipoNotif);
		TextView nombre = (TextView) rowView.findViewById(R.id.nombreNotif);
		
		ToggleButton puesto = (ToggleButton) rowView.findViewById(R.id.togglebutton);
		
		LinearLayout colorClasificacion = (LinearLayout) rowView
				.findViewById(R.id.colorClasificacion);
		LinearLayout nombreLayout = (LinearLayout) rowView
				.findViewById(R.id.layoutNombre);

		EquipoNotificacion equipo = values.get(position);
		
		// getEscudo is used directly as a drawable resource id, with no lookup by name.
		escudo.setImageResource(equipo.getEscudo());
		nombre.setText(equipo.getNombre().toString());
		
		// Estado guardado de la notificacion de este canal
		SharedPreferences settings = context.getSharedPreferences("NOTIF_2BundesligaWidget", Context.MODE_PRIVATE);
		// The channel array is indexed by list position, so it must have at least as many entries
		// as the list, in the same order. A key that has never been stored reads as false.
		Boolean marcado = settings.getBoolean(Constantes.CHANNELS[position],false);
		
		// The saved state is applied before the listener is attached, so restoring the toggle does
		// not trigger the listener for this row.
		puesto.setChecked(marcado);
		
		// A new listener is made for each row, so each toggle reports only its own channel.
		NotificationOnCheckedChangeListener listener = new NotificationOnCheckedChangeListener();
		listener.setCanal(Constantes.CHANNELS[position]);
		puesto.setOnCheckedChangeListener(listener);

		return rowView;
	}

}
