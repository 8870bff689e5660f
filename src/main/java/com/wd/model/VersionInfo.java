/*
 * Holds the latest version text, download address, description and forced-update flag for an
 * update check.
 */
package com.wd.model;

/**
 * 版本信息
 */
public class VersionInfo {

	/**
	 * Plain text; nothing here compares it with the installed version.
	 */
	private String lastVersion;
	private String downloadUrl;
	private String description;
	/**
	 * Defaults to 0, so an unset VersionInfo reads as not forced.
	 */
	private int isForced;

	public VersionInfo() {
	}

	/**
	 * lastversion
	 */
	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	/**
	 * appurl
	 */
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * versiondesc
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * isforced: 1 = forced update
	 */
	public int getIsForced() {
		return isForced;
	}

	public void setIsForced(int isForced) {
		this.isForced = isForced;
	}
}
