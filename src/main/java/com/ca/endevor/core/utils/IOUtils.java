/*
 * Copies an attachment's whole content into memory and decodes it with the platform's default
 * charset.
 */
package com.ca.endevor.core.utils;

import java.io.*;
import javax.activation.DataHandler;

/** Stream helpers. */
public class IOUtils {
	public static String readAttachmentToString(DataHandler dataHandler) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		dataHandler.writeTo(buffer);
		return buffer.toString();
	}
}
