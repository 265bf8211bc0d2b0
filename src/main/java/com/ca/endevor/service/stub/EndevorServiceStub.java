/*
 * Posts one SCL statement as the body of an HTTP request to the project's URL and turns the reply
 * into a ResultsPkg.
 */
package com.ca.endevor.service.stub;

import com.ca.endevor.model.Project;
import com.ca.endevor.service.ResultsPkg;
import java.io.IOException;
import java.net.*;
import javax.activation.DataHandler;

/** Sends an SCL statement to the project's server. */
public class EndevorServiceStub {
	private final Project project;

	public EndevorServiceStub(Project project) {
		this.project = project;
	}

	public ResultsPkg submit(String scl) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(project.url()).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(scl.getBytes());
		byte[] body = connection.getInputStream().readAllBytes();
		// The RC header is parsed as the return code, and a missing or non-numeric header throws;
		// a non-empty body becomes the single attachment, while an empty one gives null.
		return new ResultsPkg(Integer.parseInt(connection.getHeaderField("RC")),
				body.length == 0 ? null : new Object[] { new Attachments(new DataHandler(body, "application/octet-stream")) });
	}

	/** An attachment. */
	public record Attachments(DataHandler getDD) {
	}
}
