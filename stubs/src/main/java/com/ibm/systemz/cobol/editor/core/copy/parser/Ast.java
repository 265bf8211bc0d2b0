package com.ibm.systemz.cobol.editor.core.copy.parser;

/** Stand-in for the COBOL editor's syntax tree. */
public class Ast {
	public static class CopyStatement {
	}
}
