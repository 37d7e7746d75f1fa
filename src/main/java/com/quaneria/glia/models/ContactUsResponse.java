/*
 * Gson target for a JSON object whose "Contact" key holds an array of contact entries. Each entry
 * has email, mobile number, fax, address and three social-link strings.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactUsResponse {

    @SerializedName("Contact")
    private ArrayList<Contact> contactArrayList;

    public ArrayList<Contact> getContactArrayList() {
        return contactArrayList;
    }

    /**
     * Every value is a plain String taken as received. Nothing is validated or formatted, and a
     * key the JSON omits yields null from its getter.
     */
    public static class Contact {

        @SerializedName("com_email")
        private String com_email;
        @SerializedName("mobile_no")
        private String mobile_no;
        @SerializedName("fax")
        private String fax;
        @SerializedName("address")
        private String address;
        @SerializedName("facebook")
        private String facebook;
        @SerializedName("twitter")
        private String twitter;
        @SerializedName("google")
        private String google;

        public String getCom_email() {
            return com_email;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getFax() {
            return fax;
        }

        public String getAddress() {
            return address;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getGoogle() {
            return google;
        }
    }
}
