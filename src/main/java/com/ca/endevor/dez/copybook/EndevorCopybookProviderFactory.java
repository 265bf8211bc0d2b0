/*
 * Connects the copybook provider to the COBOL editor. Both factory methods build an
 * EndevorCopybookProvider, the shorter one with a fixed right margin of 73. supportLevel claims
 * only projects registered in the project list, checked by name just as the provider looks them
 * up.
 */
package com.ca.endevor.dez.copybook;

import com.ca.endevor.model.ProjectList;
import com.ibm.systemz.cobol.editor.core.copy.handler.ICopybookProvider;
import com.ibm.systemz.cobol.editor.core.copy.handler.ICopybookProviderFactory;
import com.ibm.systemz.cobol.editor.core.copy.handler.ICopybookProviderFactory2;
import com.ibm.systemz.cobol.editor.core.copy.parser.Ast.CopyStatement;

import lpg.runtime.Monitor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * CopybookProviderFactory implementation: 
 * supplies Endevor copybook providers for projects known to Endevor.
 */
public class EndevorCopybookProviderFactory implements ICopybookProviderFactory, ICopybookProviderFactory2 {
    
    /**
     * Support level returned for registered projects; 0 is returned for all other projects.
     */
    static final int CUSTOM = 4;
    
	public ICopybookProvider getCopybookProvider(CopyStatement copyStatement, IProject project, IFile file, Monitor monitor, boolean useCache) {
		// Callers that give no margin get a right margin of 73.
		return new EndevorCopybookProvider(copyStatement, project, file, monitor, useCache, 73);
	}

	public ICopybookProvider getCopybookProvider(CopyStatement copyStatement, IProject project, IFile file, Monitor monitor, boolean useCache, int marginR) {
		return new EndevorCopybookProvider(copyStatement, project, file, monitor, useCache, marginR);
	}

	public IEditorPart openCopybookFile(IFile file, IEditorDescriptor editorDescriptor) throws PartInitException {
		// No editor is opened here, and null is returned.
		return null;
	}

	public int supportLevel(IProject project, IFile file)
    {
        if(ProjectList.getInstance().contains(project.getName()))
            return CUSTOM;
        else
            return 0;
    }

}
