/*
 * Gson maps the response of TOTAL_EARNING_MODEL_CALL onto this class: result and message strings,
 * a boxed total, two string amounts and the list of earning rows. TotalEarningAdapter displays
 * TotalEarningItemModel rows like those in ernData.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalEarningModel {


    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Integer rather than int, so an absent key yields null instead of 0.
     */
    @SerializedName("totErn")
    @Expose
    private Integer totErn;
    @SerializedName("wdthErn")
    @Expose
    private String wdthErn;
    @SerializedName("cmsn")
    @Expose
    private String cmsn;
    /**
     * Stays null when the response has no ernData key, so a caller should check it before building
     * a list from it.
     */
    @SerializedName("ernData")
    @Expose
    private List<TotalEarningItemModel> ernData = null;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getTotErn() {
        return totErn;
    }

    public void setTotErn(Integer totErn) {
        this.totErn = totErn;
    }

    public String getWdthErn() {
        return wdthErn;
    }

    public void setWdthErn(String wdthErn) {
        this.wdthErn = wdthErn;
    }

    public String getCmsn() {
        return cmsn;
    }

    public void setCmsn(String cmsn) {
        this.cmsn = cmsn;
    }

    public List<TotalEarningItemModel> getErnData() {
        return ernData;
    }

    public void setErnData(List<TotalEarningItemModel> ernData) {
        this.ernData = ernData;
    }
}
