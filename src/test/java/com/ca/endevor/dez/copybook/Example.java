package com.ca.endevor.dez.copybook;

import static com.ca.endevor.dez.copybook.PluginTest.*;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.junit.jupiter.api.Test;

/** With PluginTest's helpers, does the COBOL editor's and the workbench's part once and prints what they get. */
public class Example {
	@Test
	void run() throws Exception {
		start();
		put("ENV1/2/SYS1/SUB1/COPY/COPYA", "01 A PIC X.\n");
		put("uss/u/hello.cbl", "DISPLAY 'HI'.\n");
		System.out.println(copybook(create("DEMO", "PROG.cbl", "COPY COPYA.\n", COPYA), "COPYA"));
		add(new IRemoteFile("/u", "hello.cbl"));
		System.out.println(added("HELLO"));
	}
}
