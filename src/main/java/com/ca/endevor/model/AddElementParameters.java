/*
 * Carries the source of one add, either a USS path and file or a data set with an optional member,
 * which the caller sets before the add runs.
 */
package com.ca.endevor.model;

/** The source of an add, and the project that takes it. */
public class AddElementParameters {
	/**
	 * The target is fixed at construction: the first project in the list's iteration order that
	 * has an add location, or null if none has one.
	 */
	private final Project project = ProjectList.getInstance().values().stream().filter(p -> p.location() != null).findFirst().orElse(null);
	private int addStyle;
	private String fromUSSPath, fromUSSFile, fromDSN, fromMember;

	public Project getProject() {
		return project;
	}

	public void setAddStyle(int addStyle) {
		this.addStyle = addStyle;
	}

	public String getFromUSSPath() {
		return fromUSSPath;
	}

	public void setFromUSSPath(String fromUSSPath) {
		this.fromUSSPath = fromUSSPath;
	}

	public String getFromUSSFile() {
		return fromUSSFile;
	}

	public void setFromUSSFile(String fromUSSFile) {
		this.fromUSSFile = fromUSSFile;
	}

	public String getFromDSN() {
		return fromDSN;
	}

	public void setFromDSN(String fromDSN) {
		this.fromDSN = fromDSN;
	}

	public String getFromMember() {
		return fromMember;
	}

	public void setFromMember(String fromMember) {
		this.fromMember = fromMember;
	}
}
