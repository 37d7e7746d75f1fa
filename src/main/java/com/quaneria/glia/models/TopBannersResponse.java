/*
 * Maps a banner reply whose "advertisement" array holds items with just an id, a website and an
 * image, each read by its snake_case key.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopBannersResponse {
    /**
     * Shares the "advertisement" key with FixedPrimeResponse; Gson skips keys that have no
     * matching field, so any title or sublist keys in a payload are dropped here.
     */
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
        private String adv_id;
        @SerializedName("adv_website")
        private String adv_website;
        /**
         * May be null when a banner omits "adv_image".
         */
        @SerializedName("adv_image")
        private String adv_image;

        public String getAdv_id() {
            return adv_id;
        }

        public void setAdv_id(String adv_id) {
            this.adv_id = adv_id;
        }

        public String getAdv_website() {
            return adv_website;
        }

        public void setAdv_website(String adv_website) {
            this.adv_website = adv_website;
        }

        public String getAdv_image() {
            return adv_image;
        }

        public void setAdv_image(String adv_image) {
            this.adv_image = adv_image;
        }

    }
}
