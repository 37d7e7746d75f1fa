/*
 * Gson target for a JSON object whose "CMS" key holds an array of entries. Each entry has an id, a
 * title and a "sub" array of id and title pairs. Ids are read as strings, not numbers.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CMSResponse {

    @SerializedName("CMS")
    private ArrayList<CMS> cms;

    public ArrayList<CMS> getCms() {
        return cms;
    }

    public static class CMS {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("sub")
        private ArrayList<Sub> sub;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<Sub> getSub() {
            return sub;
        }

        /**
         * Sub is Serializable and CMS is not. A Sub can therefore be written through Java
         * serialization, for example as a Serializable extra, but a whole CMS or CMSResponse
         * cannot.
         */
        public static class Sub implements Serializable {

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
}
