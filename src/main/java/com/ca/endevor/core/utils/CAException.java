package com.ca.endevor.core.utils;

import org.eclipse.core.runtime.*;

/** A failure, with its status. */
@SuppressWarnings("serial")
public class CAException extends CoreException {
	public CAException(IStatus status) {
		super(status);
	}
}
