package org.eclipse.rse.subsystems.files.core.subsystems;

/** Stand-in for the remote-files view's USS file. */
public record IRemoteFile(String getParentPath, String getName) {
}
