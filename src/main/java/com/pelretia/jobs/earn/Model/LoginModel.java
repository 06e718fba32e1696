package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the LOGIN_MODEL_CALL response into this. id is the user id kept in the session.
 */
public class LoginModel {

    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("id")
    @Expose
    private String id;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }
}
