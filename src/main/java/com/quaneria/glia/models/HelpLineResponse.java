/*
 * Gson model for a response whose "help_line" array holds name and number pairs; the number stays
 * a string, so leading zeros and dashes survive, and a missing key leaves null.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelpLineResponse {

    @SerializedName("help_line")
    private ArrayList<HelpLine> help_line;

    public ArrayList<HelpLine> getHelp_line() {
        return help_line;
    }

    public static class HelpLine {

        @SerializedName("name")
        private String name;
        @SerializedName("number")
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}
