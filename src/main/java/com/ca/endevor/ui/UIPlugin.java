/*
 * Static helpers open a workspace project, creating it first if it is absent, and build ERROR
 * statuses under the plug-in id that are written to the platform log.
 */
package com.ca.endevor.ui;

import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;

/** The plug-in's activator, with workspace and log helpers. */
public class UIPlugin extends Plugin {
	public static final String PLUGIN_ID = "com.ca.endevor.dez";

	public static IProject getEclipseProject(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists())
			project.create(null);
		project.open(null);
		return project;
	}

	public static IStatus error(String message, Throwable e) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message, e);
	}

	public static void logError(Throwable e) {
		// The exception's own message becomes the status message.
		log(error(e.getMessage(), e));
	}

	public static void log(IStatus status) {
		Platform.getLog(UIPlugin.class).log(status);
	}
}
