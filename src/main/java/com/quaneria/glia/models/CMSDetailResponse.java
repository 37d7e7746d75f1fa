/*
 * Gson target for a JSON object whose "CMS_detail" key holds an array of title and description
 * pairs. The JSON names map through @SerializedName, and a missing key leaves the list or a string
 * null.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CMSDetailResponse {

    @SerializedName("CMS_detail")
    private ArrayList<CMSDetail> cmsDetailArrayList;

    public ArrayList<CMSDetail> getCmsDetailArrayList() {
        return cmsDetailArrayList;
    }

    public static class CMSDetail {

        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
