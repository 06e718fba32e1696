/*
 * Gson fills res and msg from the registration answer; a key absent from the JSON leaves its field
 * null.
 */
package com.pelretia.jobs.earn.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the REGISTRATION_MODEL_CALL response into this.
 */
public class RegistrationModel {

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
