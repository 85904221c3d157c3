package com.ralmerix.appsWidgets;

import android.app.Activity;

public class ClasificacionEquipo extends Activity {
}
