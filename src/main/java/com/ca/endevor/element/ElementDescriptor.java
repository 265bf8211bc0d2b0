/*
 * Holds an element's location; getSCLLocation renders environment, system, subsystem and type as
 * SCL clauses and leaves stage and element name to callers.
 */
package com.ca.endevor.element;

/** The location of an element. */
public record ElementDescriptor(String environment, int stage, String system, String subsystem, String type, String element) {
	public String getSCLLocation() {
		return "ENVIRONMENT '" + environment + "' SYSTEM '" + system + "' SUBSYSTEM '" + subsystem + "' TYPE '" + type + "'";
	}
}
