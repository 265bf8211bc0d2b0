/*
 * Submits a RETRIEVE ELEMENT statement built from the descriptor's name, location and stage to the
 * project's server and returns the reply; the comment and the monitor are not used.
 */
package com.ca.endevor.service;

import com.ca.endevor.element.ElementDescriptor;
import com.ca.endevor.model.Project;
import com.ca.endevor.service.stub.EndevorServiceStub;
import java.io.IOException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Retrieves an element. */
public class RetrieveSCLAction {
	public ResultsPkg retrieveElement(Project project, ElementDescriptor element, String comment, IProgressMonitor monitor) throws IOException {
		return new EndevorServiceStub(project).submit("RETRIEVE ELEMENT '" + element.element() + "' FROM " + element.getSCLLocation() + " STAGE NUMBER " + element.stage() + " .");
	}
}
