package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the response of each CAPTCHA_VERIFY_MODEL_CALL into this.
 */
public class CaptchaVerifyModel {

    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }
}
