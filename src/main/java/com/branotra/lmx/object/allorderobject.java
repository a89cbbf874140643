/*
 * Mutable record of fourteen string fields, each read and written through a plain getter and
 * setter. There is no validation, conversion or derived value.
 */
package com.branotra.lmx.object;

public class allorderobject {
	/**
	 * Every field starts as null until its setter is called. Getters return whatever was stored,
	 * including null or empty strings.
	 */
	private String xdsj;
	private String ddh;
    private String zjtx;
    private String zjname;
    private String zxfs;
    private String zxfy;
    private String yysj;
    /**
     * The all_ fields are stored apart from their unprefixed counterparts. Setting one never
     * changes the other, so callers fill each copy separately.
     */
    private String all_xdsj;
    private String all_ddh;
    private String all_zxfy;
    private String all_yysj;
    /**
     * wzf, qzf and qxdd are independent strings. Nothing here ties them together or restricts
     * which of them may be set at the same time.
     */
    private String wzf;
    private String qzf;
    private String qxdd;





	/**
	 * Values stay exactly as the text given to the setter. Callers parse, format or compare them
	 * themselves.
	 */
	public String getXdsj() {
		return xdsj;
	}

	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}

	public String getDdh() {
		return ddh;
	}

	public void setDdh(String ddh) {
		this.ddh = ddh;
	}

	public String getZjtx() {
		return zjtx;
	}

	public void setZjtx(String zjtx) {
		this.zjtx = zjtx;
	}

	public String getZjname() {
		return zjname;
	}

	public void setZjname(String zjname) {
		this.zjname = zjname;
	}

	public String getZxfs() {
		return zxfs;
	}

	public void setZxfs(String zxfs) {
		this.zxfs = zxfs;
	}

	public String getZxfy() {
		return zxfy;
	}

	public void setZxfy(String zxfy) {
		this.zxfy = zxfy;
	}

	public String getYysj() {
		return yysj;
	}

	public void setYysj(String yysj) {
		this.yysj = yysj;
	}

	public String getAll_xdsj() {
		return all_xdsj;
	}

	public void setAll_xdsj(String all_xdsj) {
		this.all_xdsj = all_xdsj;
	}

	public String getAll_ddh() {
		return all_ddh;
	}

	public void setAll_ddh(String all_ddh) {
		this.all_ddh = all_ddh;
	}

	public String getAll_zxfy() {
		return all_zxfy;
	}

	public void setAll_zxfy(String all_zxfy) {
		this.all_zxfy = all_zxfy;
	}

	public String getAll_yysj() {
		return all_yysj;
	}

	public void setAll_yysj(String all_yysj) {
		this.all_yysj = all_yysj;
	}

	public String getWzf() {
		return wzf;
	}

	public void setWzf(String wzf) {
		this.wzf = wzf;
	}

	public String getQzf() {
		return qzf;
	}

	public void setQzf(String qzf) {
		this.qzf = qzf;
	}

	public String getQxdd() {
		return qxdd;
	}

	public void setQxdd(String qxdd) {
		this.qxdd = qxdd;
	}
}
