/*
 * Holds one expert record as fourteen String fields, each with a getter and a setter. No method
 * validates or converts anything, so every value is exactly the text last set, and null before
 * that. Fields such as expertid that may hold numbers are still plain strings, so callers do any
 * parsing or checking themselves.
 */
package com.branotra.lmx;

public class Expertobject {
    private String zjname;
    private String zjtx;
    private String zwjs;
    private String zwmc;
    private String zwnr;
    private String zynr;
    private String zxd;
    private String zxl;
    private String hp;
    private String hpd;
    private String wzs;
    private String ljzx;

    //专家id
    private String expertid;
    /**
     * expertid is a String like every other field, so it is never parsed or range-checked here.
     */
    public String getExpertid() {
        return expertid;
    }
    public void setExpertid(String expertid) {
        this.expertid = expertid;
    }
    public String getWzs() {
        return wzs;
    }
    public void setWzs(String wzs) {
        this.wzs = wzs;
    }
    public String getLjzx() {
        return ljzx;
    }
    public void setLjzx(String ljzx) {
        this.ljzx = ljzx;
    }
    public String getZwmc() {
        return zwmc;
    }
    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }
    public String getZwnr() {
        return zwnr;
    }
    public void setZwnr(String zwnr) {
        this.zwnr = zwnr;
    }
    public String getZxd() {
        return zxd;
    }
    public void setZxd(String zxd) {
        this.zxd = zxd;
    }
    public String getHp() {
        return hp;
    }
    public void setHp(String hp) {
        this.hp = hp;
    }
    public String getZjname() {
        return zjname;
    }
    public void setZjname(String zjname) {
        this.zjname = zjname;
    }
    public String getZjtx() {
        return zjtx;
    }
    public void setZjtx(String zjtx) {
        this.zjtx = zjtx;
    }
    public String getZwjs() {
        return zwjs;
    }
    public void setZwjs(String zwjs) {
        this.zwjs = zwjs;
    }
    public String getZynr() {
        return zynr;
    }
    public void setZynr(String zynr) {
        this.zynr = zynr;
    }
    public String getZxl() {
        return zxl;
    }
    public void setZxl(String zxl) {
        this.zxl = zxl;
    }
    public String getHpd() {
        return hpd;
    }
    public void setHpd(String hpd) {
        this.hpd = hpd;
    }
    /**
     * wz and wzs are separate fields; getWz reads only wz.
     */
    public String getWz() {
        return wz;
    }
    public void setWz(String wz) {
        this.wz = wz;
    }
    /**
     * Declared after its accessors; Java allows fields anywhere in the class body, so getWz and
     * setWz still refer to it.
     */
    private String wz;
}
