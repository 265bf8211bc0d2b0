/*
 * Returns a handle to a file inside a project folder, creating that folder first if it is missing;
 * the file itself is not created.
 */
package com.ca.endevor.core.utils;

import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.CoreException;

/** Workspace file helpers. */
public class FileUtils {
	public static IFile getResourceFromDir(String name, String folderName, IProject project) throws CoreException {
		IFolder folder = project.getFolder(folderName);
		if (!folder.exists())
			folder.create(true, true, null);
		return folder.getFile(name);
	}
}
