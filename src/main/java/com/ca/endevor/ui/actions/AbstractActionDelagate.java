/*
 * Base for the pop-up actions: it ignores the active part and reports enabled only while the
 * project list holds a project.
 */
package com.ca.endevor.ui.actions;

import com.ca.endevor.core.utils.CAException;
import com.ca.endevor.model.ProjectList;
import com.ca.endevor.ui.UIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.*;

/** Base of the pop-up actions. */
public abstract class AbstractActionDelagate implements IObjectActionDelegate {
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * An empty list throws rather than returning false, so callers must catch the exception to
	 * treat the action as disabled.
	 */
	public boolean isEnabled() throws CAException {
		if (ProjectList.getInstance().isEmpty())
			throw new CAException(UIPlugin.error("No project is defined in the settings", null));
		return true;
	}
}
