/*
 * Gson maps one element of a referral list onto this class, and ReferralAdapter shows one per row.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralItemModel {

    @SerializedName("level")
    @Expose
    private String level;
    /**
     * Boxed so a missing key stays null; ReferralAdapter then shows it as "null".
     */
    @SerializedName("member")
    @Expose
    private Integer member;
    @SerializedName("comm")
    @Expose
    private String comm;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Integer getMember() {
        return member;
    }

    public void setMember(Integer member) {
        this.member = member;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }
}
