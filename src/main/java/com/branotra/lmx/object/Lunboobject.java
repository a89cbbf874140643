/*
 * Mutable pair of strings, lunbotu and path, set and read through plain accessors with no checks.
 */
package com.branotra.lmx.object;

public class Lunboobject {
private String lunbotu;
private String path;

public String getLunbotu() {
	return lunbotu;
}

public void setLunbotu(String lunbotu) {
	this.lunbotu = lunbotu;
}

public String getPath() {
	return path;
}

public void setPath(String path) {
	this.path = path;
}


}
