/*
 * Builds one ADD ELEMENT statement from the add parameters and submits it to their project as a
 * progress runnable; a return code above 8 or an I/O failure reaches the caller wrapped in
 * InvocationTargetException.
 */
package com.ca.endevor.element;

import com.ca.endevor.core.utils.CAException;
import com.ca.endevor.model.AddElementParameters;
import com.ca.endevor.service.stub.EndevorServiceStub;
import com.ca.endevor.ui.UIPlugin;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/** Adds a USS file, a member or a data set to the repository. */
public class CreateElement implements IRunnableWithProgress {
	private final AddElementParameters params;

	public CreateElement(AddElementParameters params) {
		this.params = params;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		String file = params.getFromUSSFile(), member = params.getFromMember(), element, from;
		if (file != null) {
			// A USS file becomes an element named after the file without its last extension and in
			// upper case, so hello.cbl gives HELLO.
			element = file.replaceFirst("\\.[^.]*$", "").toUpperCase();
			from = "PATH '" + params.getFromUSSPath() + "' USSFILE '" + file + "'";
		} else {
			// Without a member the whole data set is added, under the element name *.
			element = member != null ? member : "*";
			from = "DSNAME '" + params.getFromDSN() + (member != null ? "' MEMBER '" + member : "") + "'";
		}
		String scl = "ADD ELEMENT '" + element + "' FROM " + from + " TO " + params.getProject().location().getSCLLocation() + " .";
		try {
			int rc = new EndevorServiceStub(params.getProject()).submit(scl).getRetcode();
			// Return codes up to 8 count as success.
			if (rc > 8)
				throw new CAException(UIPlugin.error(scl + " ended with return code " + rc, null));
		} catch (IOException | CAException e) {
			throw new InvocationTargetException(e);
		}
	}
}
