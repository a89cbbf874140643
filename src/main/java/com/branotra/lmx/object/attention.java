/*
 * Mutable record of five strings (zjtxs, zjmc, expertid, zjname and zjzw) exposed through plain
 * accessors.
 */
package com.branotra.lmx.object;

public class attention {
/**
 * Each field stays null until its setter runs. Getters hand back the stored value unchanged.
 */
private String zjtxs;
private String zjmc;
private String expertid;
private String zjname;
private String zjzw;

public String getZjmc() {
	return zjmc;
}

public void setZjmc(String zjmc) {
	this.zjmc = zjmc;
}

public String getExpertid() {
	return expertid;
}

public void setExpertid(String expertid) {
	this.expertid = expertid;
}

public String getZjtxs() {
	return zjtxs;
}

public void setZjtxs(String zjtxs) {
	this.zjtxs = zjtxs;
}

public String getZjname() {
	return zjname;
}

public void setZjname(String zjname) {
	this.zjname = zjname;
}

public String getZjzw() {
	return zjzw;
}

public void setZjzw(String zjzw) {
	this.zjzw = zjzw;
}
}
