/*
 * Maps the JSON body of the search-detail call (ApiInterface.searchingDetail) onto plain Java
 * objects through Gson's @SerializedName bindings: a go_to_detail flag plus a Companies array,
 * each element read into a Company. Only the quoted keys tie the classes to the server, so Java
 * field names can be renamed freely while the key strings must match the JSON exactly and
 * case-sensitively. Nothing is validated, so any field the server leaves out keeps its Java
 * default and is read back as null.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level response holder; it has only the implicit no-argument constructor, which Gson can use
 * to create it before filling fields.
 */
public class searchDetailListResponse {
    /**
     * A Boolean wrapper rather than boolean, so an absent go_to_detail key leaves null, and
     * unboxing it into a primitive would throw NullPointerException.
     */
    @SerializedName("go_to_detail")
    private Boolean goToDetail;
    /**
     * The key is capitalised "Companies" and must stay so; the explicit null initialiser means a
     * missing key yields null, not an empty list, so callers must check before iterating.
     */
    @SerializedName("Companies")
    private ArrayList<Company> companies = null;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response
     * object.
     */
    public ArrayList<Company> getCompanies() {
        return companies;
    }

    public void setCompanies(ArrayList<Company> companies) {
        this.companies = companies;
    }
    /**
     * May return null when the server omitted the flag, so test it before relying on true or
     * false.
     */
    public Boolean getGoToDetail() {
        return goToDetail;
    }

    public void setGoToDetail(Boolean goToDetail) {
        this.goToDetail = goToDetail;
    }

    /**
     * Non-static inner class, so code that builds one with new needs an enclosing
     * searchDetailListResponse instance; every field is a String taken as sent, with no parsing or
     * trimming.
     */
    public class Company {
        /**
         * The company id is kept as text, so comparisons must use equals rather than numeric
         * checks.
         */
        @SerializedName("com_id")
        private String comId;
        @SerializedName("com_name")
        private String comName;
        @SerializedName("com_business_type")
        private String comBusinessType;
        @SerializedName("com_short_desc")
        private String comShortDesc;
        @SerializedName("com_brand")
        private String comBrand;
        @SerializedName("com_address")
        private String comAddress;
        /**
         * The pincode is kept as text; any formatting the server sends is carried through
         * unchanged.
         */
        @SerializedName("com_pincode")
        private String comPincode;
        @SerializedName("com_email")
        private String comEmail;
        @SerializedName("com_email2")
        private String comEmail2;
        @SerializedName("com_website")
        private String comWebsite;
        /**
         * Contact slots 1 and 2 are independent groups of name, mobile and phone; either may be
         * absent, giving null getters.
         */
        @SerializedName("com_person_name1")
        private String comPersonName1;
        @SerializedName("com_person_mobile1")
        private String comPersonMobile1;
        @SerializedName("com_phone1")
        private String comPhone1;
        @SerializedName("com_person_name2")
        private String comPersonName2;
        @SerializedName("com_person_mobile2")
        private String comPersonMobile2;
        @SerializedName("com_phone2")
        private String comPhone2;
        /**
         * Tags arrive as one string; no splitting into separate tags happens in this class.
         */
        @SerializedName("com_tags")
        private String comTags;
        @SerializedName("com_logo")
        private String comLogo;
        /**
         * Unlike the other keys this one has no com_ prefix, so it must be matched as plain
         * "link".
         */
        @SerializedName("link")
        private String link;

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getComBusinessType() {
            return comBusinessType;
        }

        public void setComBusinessType(String comBusinessType) {
            this.comBusinessType = comBusinessType;
        }

        public String getComShortDesc() {
            return comShortDesc;
        }

        public void setComShortDesc(String comShortDesc) {
            this.comShortDesc = comShortDesc;
        }

        public String getComBrand() {
            return comBrand;
        }

        public void setComBrand(String comBrand) {
            this.comBrand = comBrand;
        }

        public String getComAddress() {
            return comAddress;
        }

        public void setComAddress(String comAddress) {
            this.comAddress = comAddress;
        }

        public String getComPincode() {
            return comPincode;
        }

        public void setComPincode(String comPincode) {
            this.comPincode = comPincode;
        }

        public String getComEmail() {
            return comEmail;
        }

        public void setComEmail(String comEmail) {
            this.comEmail = comEmail;
        }

        public String getComEmail2() {
            return comEmail2;
        }

        public void setComEmail2(String comEmail2) {
            this.comEmail2 = comEmail2;
        }

        public String getComWebsite() {
            return comWebsite;
        }

        public void setComWebsite(String comWebsite) {
            this.comWebsite = comWebsite;
        }

        public String getComPersonName1() {
            return comPersonName1;
        }

        public void setComPersonName1(String comPersonName1) {
            this.comPersonName1 = comPersonName1;
        }

        public String getComPersonMobile1() {
            return comPersonMobile1;
        }

        public void setComPersonMobile1(String comPersonMobile1) {
            this.comPersonMobile1 = comPersonMobile1;
        }

        public String getComPhone1() {
            return comPhone1;
        }

        public void setComPhone1(String comPhone1) {
            this.comPhone1 = comPhone1;
        }

        public String getComPersonName2() {
            return comPersonName2;
        }

        public void setComPersonName2(String comPersonName2) {
            this.comPersonName2 = comPersonName2;
        }

        public String getComPersonMobile2() {
            return comPersonMobile2;
        }

        public void setComPersonMobile2(String comPersonMobile2) {
            this.comPersonMobile2 = comPersonMobile2;
        }

        public String getComPhone2() {
            return comPhone2;
        }

        public void setComPhone2(String comPhone2) {
            this.comPhone2 = comPhone2;
        }

        public String getComTags() {
            return comTags;
        }

        public void setComTags(String comTags) {
            this.comTags = comTags;
        }

        public String getComLogo() {
            return comLogo;
        }

        public void setComLogo(String comLogo) {
            this.comLogo = comLogo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
