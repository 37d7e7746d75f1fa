/*
 * Gson target for a JSON object whose "Circulars" key holds an array of entries. Each entry has
 * title, date, type, description, image and file strings, plus a "media_list" array of image and
 * file pairs. The date and type stay raw strings with no parsing or checking. Any key the JSON
 * omits leaves its field null, including the media list.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CircularResponse {

    @SerializedName("Circulars")
    private ArrayList<Circulars> circularsArrayList;

    public ArrayList<Circulars> getCircularsArrayList() {
        return circularsArrayList;
    }

    /**
     * Circulars is Serializable so an entry can travel through Java serialization. Its mediaList
     * is an ArrayList of MediaFile, and MediaFile must also be Serializable or writing an entry
     * that holds media would throw NotSerializableException.
     */
    public static class Circulars implements Serializable {

        @SerializedName("title")
        private String title;
        @SerializedName("date")
        private String date;
        @SerializedName("type")
        private String type;
        @SerializedName("description")
        private String description;
        @SerializedName("image")
        private String image;
        @SerializedName("file")
        private String file;
        @SerializedName("media_list")
        private ArrayList<MediaFile> mediaList;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getFile() {
            return file;
        }

        public ArrayList<MediaFile> getMediaList() {
            return mediaList;
        }
    }

    public static class MediaFile implements Serializable {

        @SerializedName("image")
        private String image;
        @SerializedName("file")
        private String file;

        public String getImage() {
            return image;
        }

        public String getFile() {
            return file;
        }
    }
}
