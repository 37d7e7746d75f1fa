/*
 * Gson model for a response whose "SiteSetting" array carries the home screen's title and content
 * strings; the snake_case keys map to camelCase fields through @SerializedName, and an absent key
 * leaves null.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SiteSettingRsponse {

    @SerializedName("SiteSetting")
    private ArrayList<SiteSetting> siteSetting;

    public ArrayList<SiteSetting> getSiteSetting() {
        return siteSetting;
    }

    public static class SiteSetting {

        @SerializedName("home_title")
        private String homeTitle;
        @SerializedName("home_content")
        private String homeContent;

        public String getHomeTitle() {
            return homeTitle;
        }

        public String getHomeContent() {
            return homeContent;
        }
    }
}
