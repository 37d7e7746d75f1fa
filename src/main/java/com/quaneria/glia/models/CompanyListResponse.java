/*
 * Gson target for a JSON object whose "Company" key holds an array of id and title pairs, both
 * read as strings. A missing key leaves the list or a field null.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompanyListResponse {

    @SerializedName("Company")
    private ArrayList<Company> companyArrayList;

    public ArrayList<Company> getCompanyArrayList() {
        return companyArrayList;
    }

    public static class Company {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
