/*
 * Gson target for a flat JSON object that describes one company profile. It holds a success flag,
 * a message, company and member ids, name, address, phone, mobile number, category id, designation
 * and type. All values except the flag are strings, including ids and phone numbers. The class is
 * Serializable, and every field is a String or a Boolean, so a parsed instance can go through Java
 * serialization whole.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyProfileResponse implements Serializable {

    /**
     * Gson accepts either "Success" or "success" for this field. It is a boxed Boolean that stays
     * null when neither key is present, so code that unboxes getSuccess() in a condition must
     * handle null first.
     */
    @SerializedName(value = "Success", alternate = {"success"})
    private Boolean Success;
    @SerializedName("message")
    private String message;
    @SerializedName("company_id")
    private String company_id;
    /**
     * Unlike the other fields, this one uses a camelCase Java name. The JSON key is still the
     * snake_case "member_id".
     */
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("company_name")
    private String company_name;
    @SerializedName("company_address")
    private String company_address;
    @SerializedName("name")
    private String name;
    @SerializedName("company_phone")
    private String company_phone;
    @SerializedName("mobile_no")
    private String mobile_no;
    @SerializedName("category_id")
    private String category_id;
    @SerializedName("designation_name")
    private String designation_name;
    @SerializedName("type")
    private String type;

    public Boolean getSuccess() {
        return Success;
    }

    public String getMessage() {
        return message;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getName() {
        return name;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDesignation_name() {
        return designation_name;
    }

    public String getType() {
        return type;
    }
}
