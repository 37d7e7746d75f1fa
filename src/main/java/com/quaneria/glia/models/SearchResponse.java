/*
 * Gson model for a response whose "search_data" array lists search entries, each with a tag, a
 * type and the company and category ids it points to; the snake_case keys map to camelCase fields,
 * the ids stay strings, and a missing key leaves null.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResponse {

    @SerializedName("search_data")
    private ArrayList<Search> searchData;

    public ArrayList<Search> getSearchData() {
        return searchData;
    }

    public static class Search {

        @SerializedName("tag")
        private String tag;
        @SerializedName("type")
        private String type;
        @SerializedName("company_id")
        private String companyId;
        @SerializedName("cat_id")
        private String catId;

        public String getTag() {
            return tag;
        }

        public String getType() {
            return type;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCatId() {
            return catId;
        }
    }
}
