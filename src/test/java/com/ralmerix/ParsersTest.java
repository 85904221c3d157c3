/*
 * Calls the parsers and DateUtils directly, with no server, on bodies that start with the same
 * extra character the test server sends. It covers the detail state text for each code, JSON
 * nulls, the zero default for a missing match score and two time conversions.
 */
package com.ralmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ralmerix.helper.DetallePartido;
import com.ralmerix.helper.EventoPartido;
import com.ralmerix.helper.JsonRecuperarDetallePartido;
import com.ralmerix.helper.JsonRecuperarPartido;
import com.ralmerix.helper.Partido;
import com.ralmerix.utils.DateUtils;

import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * The estado argument is spliced in as raw JSON, so callers pass it quoted or as null; the one
	 * event gives golesLocal as a string and texto as null.
	 */
	private DetallePartido detalle(String estado, String fecha) throws Exception {
		return JsonRecuperarDetallePartido.parseJSONdata(ctx, "\ufeff{\"golesLocal\":null,"
				+ "\"golesVisitante\":null,\"local\":\"A\",\"visitante\":null,\"estado\":" + estado
				+ ",\"fecha\":\"" + fecha + "\",\"eventos\":[{\"golesLocal\":\"1\",\"golesVisitante\":0,"
				+ "\"ideventoPartido\":1,\"idjugadorplantilla\":null,\"idpartido\":3,\"idplantilla\":11,"
				+ "\"minuto\":9,\"orden\":1,\"texto\":null,\"tipo\":\"G\"}]}");
	}

	@Test
	public void detalleDaElEstadoSegunSuCodigo() throws Exception {
		TimeZone zona = TimeZone.getDefault();
		// Set to UTC so that the formatted S time is the same on any machine, and restored in
		// finally.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			// For state S the text is built from fecha: under UTC a 10:05 start prints 09:05, and
			// the unpadded 9:5 still parses and prints 08:05.
			assertEquals("5 de diciembre 09:05", detalle("\"S\"", "2026-12-05 10:05:00").getEstado());
			assertEquals("5 de diciembre 08:05", detalle("\"S\"", "2026-12-05 9:5:00").getEstado());
		} finally {
			TimeZone.setDefault(zona);
		}
		for (String estado : new String[] { "HT", "FT", "TR" }) {
			assertEquals(estado, detalle("\"" + estado + "\"", "").getEstado());
		}
		// HT, FT and TR pass through unchanged, while 2T becomes En juego; an empty fecha is
		// enough for these codes.
		assertEquals("En juego", detalle("\"2T\"", "").getEstado());

		DetallePartido nulos = detalle("null", "");
		assertNull(nulos.getEstado());
		EventoPartido evento = nulos.getEventos().get(0);
		assertNull(evento.getTexto());
		assertEquals("G", evento.getTipo());
		assertEquals(Integer.valueOf(11), evento.getIdplantilla());
		// An empty body gives null, the case mostrarDetalle checks for.
		assertNull(JsonRecuperarDetallePartido.parseJSONdata(ctx, ""));
	}

	@Test
	public void partidoSinMarcadorQuedaACero() throws Exception {
		ArrayList<Partido> partidos = JsonRecuperarPartido.parseJSONdata("\ufeff[{\"idpartido\":3,"
				+ "\"idplantillalocal\":11,\"idplantillavisitante\":12,\"local\":\"A\",\"visitante\":\"B\","
				+ "\"escudolocal\":\"a.png\",\"escudovisitante\":\"b.png\",\"jornada\":1,"
				+ "\"fecha\":\"2026-12-05 10:05:00\",\"estado\":\"S\",\"golesLocal\":null,\"golesVisitante\":2}]");
		// The null home score becomes 0, while the given away score is kept.
		assertEquals(Integer.valueOf(0), partidos.get(0).getGolesLocal());
		assertEquals(Integer.valueOf(2), partidos.get(0).getGolesVisitante());
	}

	@Test
	public void horaDeMadridEnVeranoYEnInvierno() {
		// Fixed epoch milliseconds for the same clock time in two months, the summer and winter
		// cases that the test's name refers to.
		assertEquals(1367061180000L, DateUtils.DateWithTimeZone("2013-04-27 13:13").getTime());
		assertEquals(1359288780000L, DateUtils.DateWithTimeZone("2013-01-27 13:13").getTime());
	}
}
