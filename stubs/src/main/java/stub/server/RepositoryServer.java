/*
 * Parses each request's SCL into keyword values, quoted or one digit, which map to paths under
 * root: RETRIEVE reads an element, PRINT MEMBER pages a member every 60 lines, ADD copies files,
 * and any other statement or failure answers 12.
 */
package stub.server;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Replaces the repository server: answers one SCL statement a request from a folder. */
public class RepositoryServer {
	/** Serves the folder on loopback; the reply's header RC is the return code, its body the attachment. */
	public static int start(Path root, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String scl = new String(exchange.getRequestBody().readAllBytes()), report = "";
			Map<String, String> v = new HashMap<>();
			for (Matcher m = Pattern.compile("(\\w+) (?:'([^']*)'|(\\d))").matcher(scl); m.find();)
				v.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
			String element = v.get("ELEMENT"), member = v.get("MEMBER");
			Path dataSet = root.resolve("datasets/" + v.get("DSNAME")), location = root.resolve(v.get("ENVIRONMENT") + "/"
					+ v.getOrDefault("NUMBER", "1") + "/" + v.get("SYSTEM") + "/" + v.get("SUBSYSTEM") + "/" + v.get("TYPE"));
			byte[] out = {};
			int rc = 0;
			try {
				if (scl.startsWith("RETRIEVE "))
					out = Files.readAllBytes(location.resolve(element));
				else if (scl.startsWith("PRINT MEMBER ")) {
					List<String> lines = Files.readAllLines(dataSet.resolve(member));
					for (int i = 0; i < lines.size(); i++)
						report += (i % 60 == 0 ? "1PRINT " + v.get("DSNAME") + "(" + member + ") PAGE " + (i / 60 + 1) + "\n" : "") + " " + lines.get(i) + "\n";
					out = report.getBytes();
				} else if (!scl.startsWith("ADD "))
					rc = 12;
				else if (v.containsKey("PATH"))
					add(root.resolve("uss/" + v.get("PATH")).resolve(v.get("USSFILE")), location, element);
				else if (!element.equals("*"))
					add(dataSet.resolve(member), location, element);
				else
					for (File file : dataSet.toFile().listFiles())
						add(file.toPath(), location, file.getName());
			} catch (IOException | RuntimeException e) {
				rc = 12;
			}
			exchange.getResponseHeaders().add("RC", "" + rc);
			exchange.sendResponseHeaders(200, out.length > 0 ? out.length : -1);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		return server.getAddress().getPort();
	}

	static void add(Path from, Path location, String element) throws IOException {
		Files.copy(from, Files.createDirectories(location).resolve(element), StandardCopyOption.REPLACE_EXISTING);
	}
}
