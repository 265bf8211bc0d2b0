/*
 * A single map of projects, loaded once from the properties file named by the system property
 * com.ca.endevor.projects, or else from the classpath resource projects.properties.
 */
package com.ca.endevor.model;

import com.ca.endevor.element.ElementDescriptor;
import com.ca.endevor.ui.UIPlugin;
import java.io.*;
import java.util.*;

/** The projects of the settings, by name. */
@SuppressWarnings("serial")
public class ProjectList extends HashMap<String, Project> {
	private static final ProjectList instance = new ProjectList();

	public static ProjectList getInstance() {
		return instance;
	}

	private ProjectList() {
		Properties settings = new Properties();
		String file = System.getProperty("com.ca.endevor.projects");
		try (InputStream in = file != null ? new FileInputStream(file) : getClass().getResourceAsStream("/projects.properties")) {
			settings.load(in);
		} catch (IOException e) {
			// A failed load is only logged, which leaves the list empty.
			UIPlugin.logError(e);
		}
		for (String name : settings.stringPropertyNames()) {
			String[] value = settings.getProperty(name).split(" "), to = value.length > 1 ? value[1].split("/") : null;
			put(name, new Project(name, value[0], to == null ? null : new ElementDescriptor(to[0], 1, to[1], to[2], to[3], null)));
		}
	}

	public Project getProject(String name) {
		return get(name);
	}

	public boolean contains(String name) {
		return containsKey(name);
	}
}
