/*
 * Adds the selected remote files to the repository. selectionChanged keeps the structured
 * selection and updates enablement. run then builds add parameters for each selected USS file,
 * data set or member, and runs element creation in its own progress dialog. run depends on
 * selectionChanged having stored a selection first.
 */
package com.ca.endevor.dez.rse;

import com.ca.endevor.core.utils.CAException;
import com.ca.endevor.element.CreateElement;
import com.ca.endevor.model.AddElementParameters;
import com.ca.endevor.ui.UIPlugin;
import com.ca.endevor.ui.actions.AbstractActionDelagate;
import com.ca.endevor.ui.actions.RefreshRepositoryAction;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class AddToEndevorFromRSEAction extends AbstractActionDelagate {
	/**
	 * The logger is named after RefreshRepositoryAction, so these messages appear under that
	 * category.
	 */
	private static final Logger logger = Logger
			.getLogger(RefreshRepositoryAction.class);

	/**
	 * Set by selectionChanged and iterated by run.
	 */
	protected IStructuredSelection m_selection;

	@SuppressWarnings("rawtypes")
	public void run(IAction action) {
		if (logger.isDebugEnabled()) {
			logger.debug("run(IAction) - start");
		}

		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow activeWindow = workbench.getActiveWorkbenchWindow();
		// Without an active window there is no shell for the progress dialog, so nothing is added.
		if (activeWindow == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("run(IAction action=" + action + ") - end");
			}
			return;
		}

		for (Iterator iterator = m_selection.iterator(); iterator.hasNext();) {
			// Each selected item gets its own parameters, all using add style 1.
			AddElementParameters elementParams = new AddElementParameters();
			elementParams.setAddStyle(1);
			Object file = iterator.next();
			// USS files supply their parent directory and their file name.
			if (file instanceof IRemoteFile) {
				IRemoteFile ussFile = (IRemoteFile) file;
				elementParams.setFromUSSPath(ussFile.getParentPath());
				elementParams.setFromUSSFile(ussFile.getName());
			}
			if (file instanceof MVSFileResource) {
				MVSFileResource zosFile = (MVSFileResource) file;
				MVSFileResource zosParent = zosFile.getParentRemoteFile();
				// A member takes its data set name from its parent and its own name without the
				// extension; a data set sets only the data set name.
				if (zosFile.isFile()) {
					String memberName = zosFile.getNameWithExt();
					String memberExt = zosFile.getFileExtension();
					if (memberExt != null && !memberExt.isEmpty()) {
						// Removes the extension and the character before it. For example, for
						// PROG.cbl with extension cbl, lastIndexOf gives 5 and substring(0, 4)
						// gives PROG.
						int index = memberName.lastIndexOf(memberExt);
						memberName = memberName.substring(0, index - 1);
					}
					elementParams.setFromDSN(zosParent.getName());
					elementParams.setFromMember(memberName);
				} else {
					elementParams.setFromDSN(zosFile.getName());
				}
			}

			// Each item runs in a forked, cancelable dialog; a failure is logged and the loop goes
			// on to the next item.
			ProgressMonitorDialog pmDialog = new ProgressMonitorDialog(
					activeWindow.getShell());
			try {
				pmDialog.run(true, true, new CreateElement(elementParams));
			} catch (InvocationTargetException e1) {
				UIPlugin.logError(e1);
			} catch (InterruptedException e1) {
				UIPlugin.logError(e1);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("run(IAction action=" + action + ") - end");
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (logger.isDebugEnabled()) {
			logger.debug("selectionChanged(IAction, ISelection) - start");
		}

		// A selection that is not structured leaves the previously stored selection in place.
		if (selection instanceof IStructuredSelection) {
			m_selection = (IStructuredSelection) selection;
			if (action != null) {
				try {
					// The action stays enabled only if it already was and the delegate's own check
					// passes; a CAException from that check disables it and logs its status.
					action.setEnabled(action.isEnabled() && this.isEnabled());
				} catch (CAException e) {
					logger.error("selectionChanged(IAction, ISelection)", e);
					action.setEnabled(false);
					UIPlugin.log(e.getStatus());
				}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("selectionChanged(IAction action=" + action
					+ ", ISelection selection=" + selection + ") - end");
		}
	}
}
