/*
 * Maps a reply that lists companies: the top-level "Companies" key holds an array, and Gson turns
 * each element into a Company, filling its fields by key. Company carries the same twenty keys as
 * CompanyDetailResponse except the success flag. Here, though, most Java names copy the snake_case
 * keys, so the accessors differ, for example getCom_name here against getComName there. Moving
 * values between the two types therefore means pairing the getters one by one.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompanyResponse {

    /**
     * Left null, not empty, when the reply has no "Companies" key; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("Companies")
    private ArrayList<Company> companyArrayList;

    public ArrayList<Company> getCompanyArrayList() {
        return companyArrayList;
    }

    public void setCompanyArrayList(ArrayList<Company> companyArrayList) {
        this.companyArrayList = companyArrayList;
    }

    /**
     * As a non-static inner class it can only be created with new through an enclosing
     * CompanyResponse instance, while Gson builds its own instances during parsing.
     */
    public class Company {

        /**
         * The id is kept as the String sent, so "07" and "7" stay distinct values.
         */
        @SerializedName("com_id")
        private String com_id;
        @SerializedName("com_name")
        private String com_name;
        @SerializedName("com_business_type")
        private String com_business_type;
        @SerializedName("com_short_desc")
        private String com_short_desc;
        @SerializedName("com_brand")
        private String com_brand;
        @SerializedName("com_address")
        private String com_address;
        @SerializedName("com_pincode")
        private String com_pincode;
        @SerializedName("com_email")
        private String com_email;
        /**
         * This is the one field in Company named in camelCase; its accessors are getComEmail2 and
         * setComEmail2, unlike the underscore names around it.
         */
        @SerializedName("com_email2")
        private String comEmail2;
        @SerializedName("com_website")
        private String com_website;
        /**
         * There are two contact slots, each with its own name, mobile and phone key; a missing key
         * leaves just that field null.
         */
        @SerializedName("com_person_name1")
        private String com_person_name1;
        @SerializedName("com_person_mobile1")
        private String com_person_mobile1;
        @SerializedName("com_phone1")
        private String com_phone1;
        @SerializedName("com_person_name2")
        private String com_person_name2;
        @SerializedName("com_person_mobile2")
        private String com_person_mobile2;
        @SerializedName("com_phone2")
        private String com_phone2;
        /**
         * Tags come as a single String; this class does not split them into separate tags.
         */
        @SerializedName("com_tags")
        private String com_tags;
        @SerializedName("com_logo")
        private String com_logo;
        /**
         * Declared after the contact fields but mapped by key, so its position in the class has no
         * effect on parsing.
         */
        @SerializedName("cat_name")
        private String cat_name;

        @SerializedName("link")
        private String link;

        public String getCom_id() {
            return com_id;
        }

        public void setCom_id(String com_id) {
            this.com_id = com_id;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public String getCom_business_type() {
            return com_business_type;
        }

        public void setCom_business_type(String com_business_type) {
            this.com_business_type = com_business_type;
        }

        public String getCom_short_desc() {
            return com_short_desc;
        }

        public void setCom_short_desc(String com_short_desc) {
            this.com_short_desc = com_short_desc;
        }

        public String getCom_brand() {
            return com_brand;
        }

        public void setCom_brand(String com_brand) {
            this.com_brand = com_brand;
        }

        public String getCom_address() {
            return com_address;
        }

        public void setCom_address(String com_address) {
            this.com_address = com_address;
        }

        public String getCom_pincode() {
            return com_pincode;
        }

        public void setCom_pincode(String com_pincode) {
            this.com_pincode = com_pincode;
        }

        public String getCom_email() {
            return com_email;
        }

        public void setCom_email(String com_email) {
            this.com_email = com_email;
        }

        public String getComEmail2() {
            return comEmail2;
        }

        public void setComEmail2(String comEmail2) {
            this.comEmail2 = comEmail2;
        }

        public String getCom_website() {
            return com_website;
        }

        public void setCom_website(String com_website) {
            this.com_website = com_website;
        }

        public String getCom_person_name1() {
            return com_person_name1;
        }

        public void setCom_person_name1(String com_person_name1) {
            this.com_person_name1 = com_person_name1;
        }

        public String getCom_person_mobile1() {
            return com_person_mobile1;
        }

        public void setCom_person_mobile1(String com_person_mobile1) {
            this.com_person_mobile1 = com_person_mobile1;
        }

        public String getCom_phone1() {
            return com_phone1;
        }

        public void setCom_phone1(String com_phone1) {
            this.com_phone1 = com_phone1;
        }

        public String getCom_person_name2() {
            return com_person_name2;
        }

        public void setCom_person_name2(String com_person_name2) {
            this.com_person_name2 = com_person_name2;
        }

        public String getCom_person_mobile2() {
            return com_person_mobile2;
        }

        public void setCom_person_mobile2(String com_person_mobile2) {
            this.com_person_mobile2 = com_person_mobile2;
        }

        public String getCom_phone2() {
            return com_phone2;
        }

        public void setCom_phone2(String com_phone2) {
            this.com_phone2 = com_phone2;
        }

        public String getCom_tags() {
            return com_tags;
        }

        public void setCom_tags(String com_tags) {
            this.com_tags = com_tags;
        }

        public String getCom_logo() {
            return com_logo;
        }

        public void setCom_logo(String com_logo) {
            this.com_logo = com_logo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Returns the category name from the "cat_name" key, the same key that feeds
         * CompanyDetailResponse.getCat_name.
         */
        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
