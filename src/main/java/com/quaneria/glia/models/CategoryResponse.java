/*
 * Gson target for a JSON object whose "categories" key holds an array of entries with "cat_id",
 * "cat_name" and "cat_image" strings. The fields and getters keep the JSON's snake_case names, and
 * any key the JSON lacks leaves its field null.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public static class Category {

        @SerializedName("cat_id")
        private String cat_id;
        @SerializedName("cat_name")
        private String cat_name;
        @SerializedName("cat_image")
        private String cat_image;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_image() {
            return cat_image;
        }
    }
}
