/*
 * Gson fills res, msg and cntnt from the keys named in @SerializedName; a key absent from the
 * answer leaves its field null, and cntnt is returned as received.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of HOW_TO_USED_MODEL_CALL. cntnt is HTML.
 */
public class HowToUsedModel {

    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("cntnt")
    @Expose
    private String cntnt;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public String getCntnt() {
        return cntnt;
    }
}
