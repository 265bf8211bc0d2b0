/*
 * Drops report lines starting with 1 as page headers, cuts the first column off every other line
 * and ends each kept line with a newline, so " A" gives "A".
 */
package com.ca.endevor.core.utils;

/** Print report helpers. */
public class WSUtils {
	public static String removeHeadersFromReport(String report) {
		StringBuilder lines = new StringBuilder();
		for (String line : report.split("\\R"))
			if (!line.startsWith("1"))
				lines.append(line.isEmpty() ? "" : line.substring(1)).append('\n');
		return lines.toString();
	}
}
