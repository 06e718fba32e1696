/*
 * Gson maps the response of DASH_BOARD_MODEL_CALL onto this class: a result and message string, a
 * points value, a cptId and cptCd pair, and two totals. The class has no logic, only fields and
 * their getters and setters.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashBoardModel {

    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("pnt")
    @Expose
    private String pnt;
    @SerializedName("cptId")
    @Expose
    private String cptId;
    @SerializedName("cptCd")
    @Expose
    private String cptCd;
    /**
     * The totals are boxed Integers, so a missing JSON key leaves them null, and unboxing one
     * without a null check throws NullPointerException.
     */
    @SerializedName("totRef")
    @Expose
    private Integer totRef;
    @SerializedName("totErn")
    @Expose
    private Integer totErn;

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

    public String getPnt() {
        return pnt;
    }

    public void setPnt(String pnt) {
        this.pnt = pnt;
    }

    public String getCptId() {
        return cptId;
    }

    public void setCptId(String cptId) {
        this.cptId = cptId;
    }

    public String getCptCd() {
        return cptCd;
    }

    public void setCptCd(String cptCd) {
        this.cptCd = cptCd;
    }

    public Integer getTotRef() {
        return totRef;
    }

    public void setTotRef(Integer totRef) {
        this.totRef = totRef;
    }

    public Integer getTotErn() {
        return totErn;
    }

    public void setTotErn(Integer totErn) {
        this.totErn = totErn;
    }
}
