/*
 * Declares provider creation and a per-file support level.
 */
package com.ibm.systemz.cobol.editor.core.copy.handler;

import com.ibm.systemz.cobol.editor.core.copy.parser.Ast.CopyStatement;
import lpg.runtime.Monitor;
import org.eclipse.core.resources.*;

/** Stand-in for the COBOL editor's copybook provider factory. */
public interface ICopybookProviderFactory {
	ICopybookProvider getCopybookProvider(CopyStatement copyStatement, IProject project, IFile file, Monitor monitor, boolean useCache);

	int supportLevel(IProject project, IFile file);
}
