/*
 * Maps a small status reply with a success flag, a message and two more string values, each bound
 * to the exact JSON key in its SerializedName annotation.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    /**
     * A boxed Boolean, so a reply without this key leaves it null rather than false.
     */
    @SerializedName("Success")
    private Boolean Success;
    @SerializedName("message")
    private String message;
    @SerializedName("verion")
    private String verion;
    @SerializedName("uesrtype")
    private String uesrtype;

    public Boolean getSuccess() {
        return Success;
    }

    public void setSuccess(Boolean Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVerion() {
        return verion;
    }

    public void setVerion(String verion) {
        this.verion = verion;
    }

    public String getUesrtype() {
        return uesrtype;
    }

    public void setUesrtype(String uesrtype) {
        this.uesrtype = uesrtype;
    }

}
