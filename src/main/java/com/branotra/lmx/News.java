/*
 * Plain holder for seven string values, filled either through the full constructor or through
 * setters after the no-argument constructor. There is no validation, so every field may be null or
 * empty.
 */
package com.branotra.lmx;

public class News {

    private String pic;
    private String trueName;
    private String maxtag;
    private String mintag;
    private String city;
    private String partner;
    private String cvpool;

    /**
     * Leaves all fields null until the setters are called.
     */
    public News() {

    }

    /**
     * All seven parameters are strings, so passing them in the wrong order compiles but stores
     * values in the wrong fields.
     */
    public News(String pic, String trueName, String maxtag, String mintag, String city, String partner,
                String cvpool) {
        this.pic = pic;
        this.trueName = trueName;
        this.maxtag = maxtag;
        this.mintag = mintag;
        this.city = city;
        this.partner = partner;
        this.cvpool = cvpool;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMaxtag() {
        return maxtag;
    }

    public void setMaxtag(String maxtag) {
        this.maxtag = maxtag;
    }

    public String getMintag() {
        return mintag;
    }

    public void setMintag(String mintag) {
        this.mintag = mintag;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getCvpool() {
        return cvpool;
    }

    public void setCvpool(String cvpool) {
        this.cvpool = cvpool;
    }



}
