/*
 * Gson fills these fields from the referral answer; refCode and totRef are what the referral
 * screen shows as code and total, and each lvlData entry becomes one row of its list.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of REFERRAL_MODEL_CALL. totRef is an Integer; refMsg is the text the share button sends.
 */
public class ReferralModel {

    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("refMsg")
    @Expose
    private String refMsg;
    /**
     * A JSON number, as the total of 3 in the referral test; being boxed, it is null rather than 0
     * when the key is missing.
     */
    @SerializedName("totRef")
    @Expose
    private Integer totRef;
    @SerializedName("refCode")
    @Expose
    private String refCode;
    /**
     * One entry per level, read from objects with level, member and comm keys.
     */
    @SerializedName("lvlData")
    @Expose
    private List<ReferralItemModel> lvlData;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public String getRefMsg() {
        return refMsg;
    }

    public Integer getTotRef() {
        return totRef;
    }

    public String getRefCode() {
        return refCode;
    }

    public List<ReferralItemModel> getLvlData() {
        return lvlData;
    }
}
