/*
 * Converts "yyyy-MM-dd HH:mm" timestamps, read as wall-clock time in Europe/Madrid, into
 * java.util.Date instants using Joda-Time. It also keeps a table of tz database zone IDs labelled
 * by UTC offset.
 */
package com.ralmerix.utils;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {
	
	private static String UTCm11 = "Pacific/Niue";
	private static String UTCm10 = "Pacific/Honolulu";
	private static String UTCm9 = "America/Nome";
	private static String UTCm8 = "America/Vancouver";
	private static String UTCm7 = "America/Denver";
	private static String UTCm6 = "America/Chicago";
	private static String UTCm5 = "America/Toronto";
	private static String UTCm4_5 = "America/Caracas";
	private static String UTCm4 = "America/Santiago";
	private static String UTCm3 = "America/Sao_Paulo";
	private static String UTCm2 = "America/Noronha";
	private static String UTCm1 = "Atlantic/Azores";
	private static String UTC = "Europe/London";
	private static String UTC1 = "Europe/Madrid";
	private static String UTC2 = "Europe/Athens";
	private static String UTC3 = "Europe/Moscow";
	private static String UTC4 = "Asia/Dubai";
	private static String UTC5 = "Asia/Tashkent";
	private static String UTC6 = "Asia/Dhaka";
	private static String UTC7 = "Asia/Bangkok";
	private static String UTC8 = "Australia/Perth";
	private static String UTC9 = "Asia/Tokyo";
	private static String UTC9_5 = "Asia/Darwin";
	private static String UTC10 = "Australia/Melbourne";
	private static String UTC11 = "Pacific/Noumea";
	private static String UTC12 = "Pacific/Fiji";
	
	/**
	 * The 26 IDs are ordered from the most negative label to the most positive, with the half-hour
	 * labels UTCm4_5 and UTC9_5 placed between their whole-hour neighbours.
	 */
	private static String[] UTCS = {UTCm11, UTCm10, UTCm9, UTCm8, UTCm7, UTCm6, 
			UTCm5, UTCm4_5, UTCm4, UTCm3, UTCm2, UTCm1, UTC, 
			UTC1, UTC2, UTC3, UTC4, UTC5, UTC6, UTC7, UTC8, UTC9, UTC9_5, 
			UTC10, UTC11, UTC12};
	
	/**
	 * The formatter carries the Madrid zone, so the result does not depend on the device's zone.
	 * For example, "2013-04-27 13:13" falls in summer time (UTC+2), giving the instant 11:13 UTC.
	 * Input that does not match the pattern makes parseDateTime throw IllegalArgumentException.
	 */
	public static Date DateWithTimeZone(String fecha){
		// Formateador de fechas.
		// Ejemplo: 2013-04-27 13:13
		DateTimeFormatter fmtDateTime = DateTimeFormat
				.forPattern("yyyy-MM-dd HH:mm");

		// Le pongo zona horaria de España
		fmtDateTime = fmtDateTime.withZone(DateTimeZone.forID(UTC1));

		// Creamos el DateTime a partir de la fecha parseada
		DateTime dateTimeWithZone = new DateTime(fmtDateTime.parseDateTime(fecha));
		
		// Transformar de Joda DateTime a Java Date
		return dateTimeWithZone.toDate();
		
	}
	
	public static void main(String[] args) {
		
		
	}
}
