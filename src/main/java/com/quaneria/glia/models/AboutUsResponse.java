/*
 * Gson target for a JSON object whose "About" key holds an array of objects, each carrying a
 * "description" string. A key absent from the JSON leaves its field null, so both getters can
 * return null.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AboutUsResponse {

    @SerializedName("About")
    private ArrayList<About> aboutArrayList;

    public ArrayList<About> getAboutArrayList() {
        return aboutArrayList;
    }

    public static class About {

        @SerializedName("description")
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
