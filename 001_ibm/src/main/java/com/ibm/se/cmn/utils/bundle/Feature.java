/*
 * Holds plain data for one update-site feature in nine string fields. Each getter and setter
 * stores and returns the value as given, with no checks, copying or defaults, so any field left
 * unset reads as null.
 */
package com.ibm.se.cmn.utils.bundle;

/**
 * A feature listed in an update site's site.xml, with the label, copyright and license read from
 * its feature.xml.
 */
public class Feature {

	private String id;
	private String version;
	private String url;
	private String category;
	private String label;
	private String copyright;
	private String copyrightURL;
	private String license;
	private String licenseURL;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getCopyrightURL() {
		return copyrightURL;
	}

	public void setCopyrightURL(String copyrightURL) {
		this.copyrightURL = copyrightURL;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getLicenseURL() {
		return licenseURL;
	}

	public void setLicenseURL(String licenseURL) {
		this.licenseURL = licenseURL;
	}
}
