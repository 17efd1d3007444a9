/*
 * Gives a timestamp string for the current moment, guarding one shared formatter so several
 * threads can call it.
 */
package com.meldavel.yunyisheng.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"; 
	/**
	 * Built once at class load, so reassigning DATE_PATTERN later does not change the output.
	 */
	public static DateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
	
	/**
	 * Formats the current time with the shared formatter.
	 */
	public static String formatNow(){
		// SimpleDateFormat is not thread-safe, so each call locks on it.
		synchronized (formatter) {
			return formatter.format(new Date());
		} 
	}
}
