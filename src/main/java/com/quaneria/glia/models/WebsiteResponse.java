/*
 * Gson model for a response whose "usefull_website" array lists title and link pairs; the field
 * and key keep that spelling, and the list is null when the key is absent.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebsiteResponse {

    @SerializedName("usefull_website")
    private ArrayList<UsefullWebsite> usefull_website;

    public ArrayList<UsefullWebsite> getUsefull_website() {
        return usefull_website;
    }

    public static class UsefullWebsite {

        @SerializedName("title")
        private String title;
        @SerializedName("link")
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
