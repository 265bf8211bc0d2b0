/*
 * findCopybookPath keeps a sibling file named after the copybook plus an extension, and
 * getCopybookInputStream opens it afterwards.
 */
package com.ibm.systemz.cobol.editor.core.ftt;

import com.ibm.systemz.cobol.editor.core.copy.handler.ICopybookProvider;
import com.ibm.systemz.cobol.editor.core.copy.parser.Ast.CopyStatement;
import java.io.InputStream;
import lpg.runtime.Monitor;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;

/** Stand-in for the COBOL editor's own lookup: a file of the copybook's name beside the source. */
public class FttCopybookProvider implements ICopybookProvider {
	private IFile found;

	public FttCopybookProvider(CopyStatement copyStatement, IProject project, IFile file, Monitor monitor, boolean useCache, int marginR) {
	}

	protected IPath findCopybookPath(IProject project, IFile file, String library, String copybookName) {
		found = null;
		try {
			for (IResource member : file.getParent().members())
				if (member instanceof IFile && member.getName().startsWith(copybookName + "."))
					found = (IFile) member;
		} catch (CoreException e) {
		}
		return found == null ? null : found.getFullPath();
	}

	protected InputStream getCopybookInputStream() {
		try {
			return found == null ? null : found.getContents();
		} catch (CoreException e) {
			return null;
		}
	}
}
