package com.ibm.ftt.resources.zos.model;

/** Stand-in for the remote-files view's MVS resource: a data set, or a member of its parent. */
public record MVSFileResource(MVSFileResource getParentRemoteFile, String getName, String getFileExtension) {
	public String getNameWithExt() {
		return getFileExtension == null ? getName : getName + "." + getFileExtension;
	}

	public boolean isFile() {
		return getParentRemoteFile != null;
	}
}
