/*
 * Submits a PRINT MEMBER statement for one data set member to the project's server and returns the
 * reply unchanged; the monitor is not used.
 */
package com.ca.endevor.service;

import com.ca.endevor.model.Project;
import com.ca.endevor.service.stub.EndevorServiceStub;
import java.io.IOException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Prints a data set member. */
public class PrintSCLActions {
	public ResultsPkg printMember(Project project, String dsn, String member, IProgressMonitor monitor) throws IOException {
		return new EndevorServiceStub(project).submit("PRINT MEMBER '" + member + "' FROM DSNAME '" + dsn + "' .");
	}
}
