/*
 * Gson maps the response of TOTAL_POINT_MODEL_CALL onto this class: result and message strings, a
 * total as text, and the list of point rows of the type TotalPointAdapter shows.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalPointModel {


    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("totPnt")
    @Expose
    private String totPnt;
    /**
     * Remains null when the JSON has no pntData key.
     */
    @SerializedName("pntData")
    @Expose
    private List<TotalPointItemModel> pntData = null;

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

    public String getTotPnt() {
        return totPnt;
    }

    public void setTotPnt(String totPnt) {
        this.totPnt = totPnt;
    }

    public List<TotalPointItemModel> getPntData() {
        return pntData;
    }

    public void setPntData(List<TotalPointItemModel> pntData) {
        this.pntData = pntData;
    }
}
