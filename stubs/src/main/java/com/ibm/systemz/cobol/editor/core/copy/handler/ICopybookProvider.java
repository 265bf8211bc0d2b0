package com.ibm.systemz.cobol.editor.core.copy.handler;

/** Stand-in for the COBOL editor's copybook provider. */
public interface ICopybookProvider {
}
