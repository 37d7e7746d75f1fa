/*
 * Maps an advertisement reply with two levels: the top "advertisement" array holds Advertisement
 * items, and each item may carry a "sublist" array of Sublist items. Both levels share the id,
 * title, website and image keys, but only the top level has a sublist field, so the nesting stops
 * at depth two.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FixedPrimeResponse {

    @SerializedName("advertisement")
    private ArrayList<Advertisement> advertisement;

    public ArrayList<Advertisement> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(ArrayList<Advertisement> advertisement) {
        this.advertisement = advertisement;
    }

    public class Advertisement {

        @SerializedName("adv_id")
        private String advId;
        @SerializedName("adv_com_title")
        private String advComTitle;
        @SerializedName("adv_website")
        private String advWebsite;
        @SerializedName("adv_image")
        private String advImage;
        /**
         * Null when an item has no "sublist" key, and an empty list when the item sends an empty
         * array; callers that iterate it need to tell these two cases apart.
         */
        @SerializedName("sublist")
        private ArrayList<Sublist> sublist;

        public String getAdvId() {
            return advId;
        }

        public void setAdvId(String advId) {
            this.advId = advId;
        }

        public String getAdvComTitle() {
            return advComTitle;
        }

        public void setAdvComTitle(String advComTitle) {
            this.advComTitle = advComTitle;
        }

        public String getAdvWebsite() {
            return advWebsite;
        }

        public void setAdvWebsite(String advWebsite) {
            this.advWebsite = advWebsite;
        }

        public String getAdvImage() {
            return advImage;
        }

        public void setAdvImage(String advImage) {
            this.advImage = advImage;
        }

        /**
         * Example: an item with two sub-items parses to one Advertisement whose getSublist returns
         * a list of size two, each entry having its own title and image.
         */
        public ArrayList<Sublist> getSublist() {
            return sublist;
        }

        public void setSublist(ArrayList<Sublist> sublist) {
            this.sublist = sublist;
        }

        /**
         * Repeats the four keys of its parent but has no sublist field, so Gson skips any
         * "sublist" key inside a sub-item.
         */
        public class Sublist {

            @SerializedName("adv_id")
            private String advId;
            @SerializedName("adv_com_title")
            private String advComTitle;
            @SerializedName("adv_website")
            private String advWebsite;
            @SerializedName("adv_image")
            private String advImage;

            public String getAdvId() {
                return advId;
            }

            public void setAdvId(String advId) {
                this.advId = advId;
            }

            public String getAdvComTitle() {
                return advComTitle;
            }

            public void setAdvComTitle(String advComTitle) {
                this.advComTitle = advComTitle;
            }

            public String getAdvWebsite() {
                return advWebsite;
            }

            public void setAdvWebsite(String advWebsite) {
                this.advWebsite = advWebsite;
            }

            public String getAdvImage() {
                return advImage;
            }

            public void setAdvImage(String advImage) {
                this.advImage = advImage;
            }

        }


    }
}
