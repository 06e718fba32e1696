/*
 * Gson fills title, dt and pnts from one point entry; pnts is a String, so the points reach the
 * screen as the server wrote them.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point row as Gson reads it.
 */
public class TotalPointItemModel {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("dt")
    @Expose
    private String dt;
    @SerializedName("pnts")
    @Expose
    private String pnts;

    public String getTitle() {
        return title;
    }

    public String getDt() {
        return dt;
    }

    public String getPnts() {
        return pnts;
    }
}
