/*
 * Holds the parsed reply of the committee request as a list of Board entries, each a flat set of
 * string fields that Gson reads from snake_case JSON keys. OfficeBearersFragment reads getBoard
 * and then the name, company, designation, address, mobile, email and image getters of each entry.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommitteeResponse {

    /**
     * The JSON key is matched case-sensitively as "Board"; when it is absent the field stays null,
     * so callers must check it before reading the size.
     */
    @SerializedName("Board")
    private ArrayList<Board> board = null;

    public ArrayList<Board> getBoard() {
        return board;
    }

    public void setBoard(ArrayList<Board> board) {
        this.board = board;
    }

    /**
     * Every value, including the id and the type, is kept as a String exactly as sent; any field
     * whose key is missing from an entry stays null.
     */
    public class Board {

        @SerializedName("bd_id")
        private String bdId;
        @SerializedName("bd_type")
        private String bdType;
        @SerializedName("bd_name")
        private String bdName;
        @SerializedName("bd_company_name")
        private String bdCompanyName;
        @SerializedName("bd_designation")
        private String bdDesignation;
        @SerializedName("bd_email")
        private String bdEmail;
        @SerializedName("bd_mobile")
        private String bdMobile;
        /**
         * May contain HTML markup; the fragment renders it through Html.fromHtml rather than
         * showing it raw.
         */
        @SerializedName("bd_address")
        private String bdAddress;
        /**
         * The fragment treats null and empty alike here and shows its logo instead of loading an
         * image.
         */
        @SerializedName("bd_image")
        private String bdImage;

        public String getBdId() {
            return bdId;
        }

        public void setBdId(String bdId) {
            this.bdId = bdId;
        }

        public String getBdType() {
            return bdType;
        }

        public void setBdType(String bdType) {
            this.bdType = bdType;
        }

        public String getBdName() {
            return bdName;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public String getBdCompanyName() {
            return bdCompanyName;
        }

        public void setBdCompanyName(String bdCompanyName) {
            this.bdCompanyName = bdCompanyName;
        }

        public String getBdDesignation() {
            return bdDesignation;
        }

        public void setBdDesignation(String bdDesignation) {
            this.bdDesignation = bdDesignation;
        }

        public String getBdEmail() {
            return bdEmail;
        }

        public void setBdEmail(String bdEmail) {
            this.bdEmail = bdEmail;
        }

        public String getBdMobile() {
            return bdMobile;
        }

        public void setBdMobile(String bdMobile) {
            this.bdMobile = bdMobile;
        }

        public String getBdAddress() {
            return bdAddress;
        }

        public void setBdAddress(String bdAddress) {
            this.bdAddress = bdAddress;
        }

        public String getBdImage() {
            return bdImage;
        }

        public void setBdImage(String bdImage) {
            this.bdImage = bdImage;
        }

    }


}
