/*
 * Gson fills the four string fields from the title, dt, amt and sts keys of one earning entry.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One earning row as Gson reads it.
 */
public class TotalEarningItemModel {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("dt")
    @Expose
    private String dt;
    /**
     * Kept as text: the amount is neither parsed nor checked here, so the getter returns what the
     * server sent.
     */
    @SerializedName("amt")
    @Expose
    private String amt;
    @SerializedName("sts")
    @Expose
    private String sts;

    public String getTitle() {
        return title;
    }

    public String getDt() {
        return dt;
    }

    public String getAmt() {
        return amt;
    }

    public String getSts() {
        return sts;
    }
}
