/*
 * Runs the plug-in against a local repository server over a temporary folder: put seeds server
 * files, create makes a workspace source recorded with its components, copybook asks the provider
 * factory for a copybook's path and content, add runs the add action on a selection, and added
 * reads what an add stored. All tests share the server root, the project list and the file
 * manager, which are static or single instances.
 */
package com.ca.endevor.dez.copybook;

import static org.junit.jupiter.api.Assertions.*;

import com.ca.endevor.dez.rse.AddToEndevorFromRSEAction;
import com.ca.endevor.element.*;
import com.ca.endevor.model.*;
import com.ca.endevor.ui.UIPlugin;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import java.io.ByteArrayInputStream;
import java.nio.file.*;
import java.util.*;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.junit.jupiter.api.*;
import stub.server.RepositoryServer;

/** The plug-in, as the COBOL editor and the workbench call it, against the server replacement. */
public class PluginTest {
	/**
	 * Element COPYA at stage 2, which the server reads from ENV1/2/SYS1/SUB1/COPY/COPYA under
	 * root.
	 */
	static final Component COPYA = new Component(Component.INPUT_COMPONENT, new ElementDescriptor("ENV1", 2, "SYS1", "SUB1", "COPY", "COPYA"), null, null);
	/**
	 * With no parent, LIB stands for a whole data set rather than a member.
	 */
	static final MVSFileResource LIB = new MVSFileResource(null, "LIB", null);
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the server take a free port, which goes into a settings file whose one
		// project DEMO adds to ENV1/SYS1/SUB1/COBOL; the property must be set before ProjectList
		// is first used, since that list loads only once.
		System.setProperty("com.ca.endevor.projects", Files.writeString(Files.createTempFile("projects", ""), "DEMO = http://localhost:"
				+ RepositoryServer.start(root = Files.createTempDirectory("repository"), 0) + "/ ENV1/SYS1/SUB1/COBOL") + "");
	}

	static Path put(String path, String content) throws Exception {
		Files.createDirectories(root.resolve(path).getParent());
		return Files.writeString(root.resolve(path), content);
	}

	static IFile create(String project, String name, String content, Component... components) throws Exception {
		IFile file = UIPlugin.getEclipseProject(project).getFile(name);
		file.create(new ByteArrayInputStream(content.getBytes()), true, null);
		TempFileManager.getInstance().addElement(1, file, new ElementViewElement(List.of(components)));
		return file;
	}

	static String copybook(IFile source, String name) throws Exception {
		EndevorCopybookProvider provider = (EndevorCopybookProvider) new EndevorCopybookProviderFactory().getCopybookProvider(null, source.getProject(), source, null, true);
		return provider.findCopybookPath(source.getProject(), source, null, name) + "=" + new String(provider.getCopybookInputStream().readAllBytes());
	}

	static Action add(Object... selected) {
		Action action = new Action() {
		};
		AddToEndevorFromRSEAction add = new AddToEndevorFromRSEAction();
		add.selectionChanged(action, new StructuredSelection(selected));
		add.run(action);
		return action;
	}

	static String added(String element) throws Exception {
		// Adds carry no stage number, so the server stores them at stage 1; an element that is
		// missing throws NoSuchFileException.
		return Files.readString(root.resolve("ENV1/1/SYS1/SUB1/COBOL/" + element));
	}

	@Test
	void supportLevelAndProviders() throws Exception {
		EndevorCopybookProviderFactory factory = new EndevorCopybookProviderFactory();
		assertEquals(4, factory.supportLevel(UIPlugin.getEclipseProject("DEMO"), null));
		assertEquals(0, factory.supportLevel(UIPlugin.getEclipseProject("OTHER"), null));
		assertNotNull(factory.getCopybookProvider(null, null, null, null, true, 80));
	}

	@Test
	void copybookFromElementIsStoredReadOnlyAndRecorded() throws Exception {
		Path element = put("ENV1/2/SYS1/SUB1/COPY/COPYA", "A\n");
		IFile source = create("DEMO", "E.cbl", "", COPYA);
		// Asked for in lower case, the copybook is expected under E.cbl.comp beside the source,
		// read-only, and still there after its element is deleted.
		assertEquals("/DEMO/E.cbl.comp/COPYA=A\n", copybook(source, "copya"));
		assertTrue(source.getProject().getFile("E.cbl.comp/COPYA").getResourceAttributes().isReadOnly());
		Files.delete(element);
		assertEquals("/DEMO/E.cbl.comp/COPYA=A\n", copybook(source, "COPYA"));
	}

	@Test
	void copybookFromMemberLosesTheReportHeaders() throws Exception {
		String member = "";
		for (int i = 0; i < 130; i++)
			member += i + "\n";
		put("datasets/LIB/COPYB", member);
		assertEquals("/DEMO/M.cbl.comp/COPYB=" + member, copybook(create("DEMO", "M.cbl", "", new Component(Component.INPUT_COMPONENT, null, "LIB", "COPYB")), "COPYB"));
	}

	@Test
	void otherwiseTheHostLooksTheCopybookUp() throws Exception {
		create("OTHER", "X.cpy", "X");
		// OTHER is not in the settings and element Z is not on the server, so both copybooks are
		// expected from a sibling file.
		assertEquals("/OTHER/X.cpy=X", copybook(create("OTHER", "P.cbl", "", COPYA), "X"));
		create("DEMO", "Z.cpy", "Z");
		assertEquals("/DEMO/Z.cpy=Z", copybook(create("DEMO", "Z.cbl", "", new Component(Component.INPUT_COMPONENT, new ElementDescriptor("E", 1, "S", "B", "T", "Z"), null, null)), "Z"));
	}

	@Test
	void addsUSSFile() throws Exception {
		put("uss/u/hello.cbl", "H");
		add(new IRemoteFile("/u", "hello.cbl"));
		assertEquals("H", added("HELLO"));
	}

	@Test
	void addsMemberThenDataSet() throws Exception {
		put("datasets/LIB/A", "A");
		put("datasets/LIB/B", "B");
		add(new MVSFileResource(LIB, "A", "cbl"));
		assertEquals("A", added("A"));
		// Adding member A must not copy B; adding LIB, a whole data set, copies every member.
		assertThrows(NoSuchFileException.class, () -> added("B"));
		add(LIB);
		assertEquals("B", added("B"));
	}

	@Test
	void addIsEnabledWhileAProjectIsDefined() {
		assertTrue(add().isEnabled());
		// The shared project list is emptied, then refilled in finally so that later tests still
		// see DEMO.
		Map<String, Project> projects = new HashMap<>(ProjectList.getInstance());
		ProjectList.getInstance().clear();
		try {
			assertFalse(add().isEnabled());
		} finally {
			ProjectList.getInstance().putAll(projects);
		}
	}

	@Test
	void failedAddIsLoggedAndTheNextRuns() throws Exception {
		put("datasets/LIB/D", "D");
		// Member NONE is missing, so the server answers 12; that failure is expected in the
		// platform log while D is still added.
		add(new MVSFileResource(LIB, "NONE", null), new MVSFileResource(LIB, "D", null));
		assertTrue(Files.readString(Platform.getLogFileLocation().toFile().toPath()).contains("MEMBER 'NONE'"));
		assertEquals("D", added("D"));
	}
}
