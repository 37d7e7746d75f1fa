/*
 * Reads the same "categories" key as CategoryResponse, but each item takes "id" and "title". Gson
 * skips unknown keys, so a payload parsed into the wrong one of the two gives null fields without
 * an error.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse1 {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public static class Category {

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
