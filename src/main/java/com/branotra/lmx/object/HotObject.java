package com.branotra.lmx.object;

public class HotObject {
	private String wztb;
	private String biaoti;
	private String fwrs;
	private String sj;
	private String id;
	private String page;

	public String getWztb() {
		return wztb;
	}

	public void setWztb(String wztb) {
		this.wztb = wztb;
	}

	public String getBiaoti() {
		return biaoti;
	}

	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}

	public String getFwrs() {
		return fwrs;
	}

	public void setFwrs(String fwrs) {
		this.fwrs = fwrs;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPage() {
		return page;
	}
}
