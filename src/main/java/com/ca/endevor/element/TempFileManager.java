/*
 * A single shared instance maps opened files to their elements, and components to the local files
 * that hold them, both in concurrent maps.
 */
package com.ca.endevor.element;

import com.ca.endevor.model.*;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.eclipse.core.resources.IFile;

/** Records opened elements and stored components. */
public class TempFileManager {
	private static final TempFileManager instance = new TempFileManager();
	private final Map<String, ElementViewElement> elements = new ConcurrentHashMap<>();
	private final Map<Component, IFile> components = new ConcurrentHashMap<>();

	public static TempFileManager getInstance() {
		return instance;
	}

	public void addElement(int kind, IFile file, ElementViewElement element) {
		// The key joins kind and full path, so a file holds one element per kind and a later add
		// replaces the earlier one.
		elements.put(kind + ":" + file.getFullPath(), element);
	}

	public ElementViewElement getElement(int kind, IFile file) {
		return elements.get(kind + ":" + file.getFullPath());
	}

	public void addComponent(IFile file, Component component) {
		components.put(component, file);
	}

	public IFile findComponent(Component component) {
		IFile file = components.get(component);
		// A recorded file that has since been deleted is reported as not found.
		return file != null && file.exists() ? file : null;
	}
}
