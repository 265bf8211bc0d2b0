/*
 * Resolves COBOL COPY statements from the repository. When the source file's project is registered
 * in the project list, and the element cached for that file lists an input component matching the
 * copybook name, the component is fetched through a service call and written to a read-only
 * workspace file. Otherwise the inherited lookup is used. findCopybookPath does the retrieval and
 * keeps the retrieved file's contents in a field, which getCopybookInputStream later returns, so
 * the path lookup must run before the stream is asked for. Retrieval first matches the element
 * name and retrieves the element; failing that, it matches the member name, prints the data set
 * member and strips the report headers.
 */
package com.ca.endevor.dez.copybook;

import com.ca.endevor.core.utils.FileUtils;
import com.ca.endevor.core.utils.IOUtils;
import com.ca.endevor.core.utils.WSUtils;
import com.ca.endevor.element.ElementDescriptor;
import com.ca.endevor.element.TempFileManager;
import com.ca.endevor.model.Component;
import com.ca.endevor.model.ElementViewElement;
import com.ca.endevor.model.Project;
import com.ca.endevor.model.ProjectList;
import com.ca.endevor.service.PrintSCLActions;
import com.ca.endevor.service.ResultsPkg;
import com.ca.endevor.service.RetrieveSCLAction;
import com.ca.endevor.service.stub.EndevorServiceStub;
import com.ca.endevor.ui.UIPlugin;
import com.ibm.systemz.cobol.editor.core.copy.parser.Ast.CopyStatement;
import com.ibm.systemz.cobol.editor.core.ftt.FttCopybookProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.activation.DataHandler;

import lpg.runtime.Monitor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class EndevorCopybookProvider extends FttCopybookProvider {

    /**
     * Holds the contents of the copybook file found by the last findCopybookPath call. It is reset
     * to null when retrieval finds nothing, so that getCopybookInputStream falls back to the
     * inherited stream.
     */
    InputStream copybookInputStream = null;
    
    public EndevorCopybookProvider(CopyStatement copyStatement, IProject project, IFile file, Monitor monitor, boolean useCache,
            int marginR) {
        super(copyStatement, project, file, monitor, useCache, marginR);
    }

    @Override
    protected IPath findCopybookPath(IProject srcProj, IFile srcFile, String library, String copybookName)
    {
    	// The repository is tried first; only a null result falls back to the inherited search by
    	// library.
    	IFile copybookFile = retrieveComponent(srcFile, srcProj, copybookName);
    	if (copybookFile == null) {
    		copybookInputStream = null;
    		return super.findCopybookPath(srcProj, srcFile, library, copybookName);
    	} else {
	    	IPath copybookPath = copybookFile.getFullPath();
			try {
				// The stream is opened here so that it belongs to the path just returned; if
				// opening fails, the exception is printed and the path is still returned.
				copybookInputStream = copybookFile.getContents();
			} catch (CoreException e) {
				e.printStackTrace();
			}
			return copybookPath;
    	}
    }
    
    @Override
    protected InputStream getCopybookInputStream()
    {
    	// A null field, as left after the fallback path, defers to the inherited stream.
    	return copybookInputStream != null ? copybookInputStream : super.getCopybookInputStream();
    }
    
    /**
     * Returns the workspace file holding the copybook, or null in these cases: the project is
     * unregistered, there is no cached element or component list, no input component yields
     * content, a service return code is above 8, or an I/O or resource error occurs. The first
     * input component that produces content decides the result, and components with no content are
     * skipped.
     */
    private IFile retrieveComponent(IFile file, IProject project, String copybookName)
    {
    	IFile compFile = null;
    	// Projects are looked up by their Eclipse project name.
    	Project endevorProject = ProjectList.getInstance().getProject(project.getName());
    	if (endevorProject == null)
    	{
    		return null;
    	}
    	
		ElementViewElement ele = TempFileManager.getInstance().getElement(1, file); 
		if (ele == null)
		{
			return null;
		}
    	List<Component> compList =  ele.getComponents();
    	if (compList == null)
    	{
    		return null;
    	}
    	// Find the component and retrieve it...
    	for (Component component : compList) {
    		// Only input components can supply a copybook.
    		if (component.getComponent_type() == Component.INPUT_COMPONENT) {    		
    			// The attributes start writable so that an existing read-only file can be
    			// overwritten; they are switched to read-only after the write.
    			ResourceAttributes attributes = new ResourceAttributes();
    			attributes.setReadOnly(false);
    			ResultsPkg pkg  = null;
    			InputStream inputStream = null;
    			// We will attempt 2 ways of copybook retrieval
    			// 1. If a copybook is specified by ELEMENT resolve that first 
    			// 2. If 1) cannot retrieve the component; use the member of the component (if specified)
    			try {
	    			// Element names are compared with the COPY name without regard to case.
	    			if (component.getElement() != null && component.getElement().equalsIgnoreCase(copybookName)) {
	    				// A file already cached for this component is returned without any service
	    				// call.
	    				compFile = TempFileManager.getInstance().findComponent(component);
	    				if (compFile != null) {
	    					// If we are here then copybook has been retrieved already (i.e. temp file is up to date)
	    					return compFile;
	    				} 
						ElementDescriptor eleDesc = component.getElementDescriptor(endevorProject);
	    				// Create a file to be opened as read-only...     			
	    				// only create a new file if cannot find previous
						compFile = FileUtils.getResourceFromDir(component.getElement(), file.getName() + ".comp", UIPlugin.getEclipseProject(project.getName()));
						
						RetrieveSCLAction retrieveSCLA = new RetrieveSCLAction();
						pkg = retrieveSCLA.retrieveElement(endevorProject, eleDesc, null, null);
						// Return codes up to 8 are accepted; a higher code ends the whole search
						// with null, and the member route is not tried.
						if (pkg == null || pkg.getRetcode() > 8) {
							return null;
						}
						Object[] attachments = (Object[]) pkg.getStream();
						if (attachments == null) {
							return null;
						}
						// Only the first attachment is read, and its data handler is copied into
						// memory so the content can be written to the file.
						if (attachments[0] instanceof EndevorServiceStub.Attachments) {
							EndevorServiceStub.Attachments part = (EndevorServiceStub.Attachments)attachments[0];
							DataHandler dataHandler = part.getDD();
							if (dataHandler != null) {
								ByteArrayOutputStream buffer = new ByteArrayOutputStream();
								dataHandler.writeTo(buffer);
								inputStream = new ByteArrayInputStream(buffer.toByteArray());
							}
						}
	    			}
	    			// Otherwise resolve copybook using component details
	    			if (inputStream == null && component.getMember() != null && component.getMember().equalsIgnoreCase(copybookName)) {
	    				// This route is reached when the element route did not match or gave no
	    				// data, and the member name matches the COPY name.
	    				compFile = TempFileManager.getInstance().findComponent(component);
	    				if (compFile != null) {
	    					// If we are here then copybook has been retrieved already (i.e. temp file is up to date)
	    					return compFile;
	    				} 	    				
	    				// Create a file to be opened as read-only     			
	    				// only create a new file if cannot find previous
						compFile = FileUtils.getResourceFromDir(component.getMember(), file.getName() + ".comp", UIPlugin.getEclipseProject(project.getName()));
						
						PrintSCLActions printSCLA = new PrintSCLActions();
						pkg = printSCLA.printMember(endevorProject, component.getDsn(), component.getMember(), null);
						
						if (pkg == null || pkg.getRetcode() > 8) {
							return null;
						}
						Object[] attachments = (Object[]) pkg.getStream();
						if (attachments == null) {
							return null;
						}
						if (attachments[0] instanceof EndevorServiceStub.Attachments) {
							EndevorServiceStub.Attachments part = (EndevorServiceStub.Attachments)attachments[0];
							DataHandler dataHandler = part.getDD();
							String report = IOUtils.readAttachmentToString(dataHandler);		
							// The printed member arrives as a report, so its headers are removed
							// to leave the member text; getBytes uses the platform default
							// charset.
							String printedMember = WSUtils.removeHeadersFromReport(report);
							inputStream = new ByteArrayInputStream(printedMember.getBytes());
						}
	    			}
	    			
	    			// This component gave no content, so the search moves on to the next input
	    			// component.
	    			if (inputStream == null) {
	    				continue;
	    			}
	    			// New files are created. Existing files are first made writable, since
	    			// setContents is refused on the read-only file left by an earlier write.
	    			if (!compFile.exists()) {
	    				compFile.create(inputStream, true, null);
	    			} else {
	    				compFile.setResourceAttributes(attributes);
	    				compFile.setContents(inputStream, true, false, null);
	    			}
	    			attributes.setReadOnly(true);
	    			compFile.setResourceAttributes(attributes);
	    			// Update record in cache...
		    		TempFileManager.getInstance().addComponent(compFile, component);
					return compFile;
    			} catch (IOException ex) {
    				UIPlugin.logError(ex);
    				return null;
				} catch (CoreException e) {
					UIPlugin.logError(e);
					return null;
				}
    		}
    	}
    	return null;
    }
}
