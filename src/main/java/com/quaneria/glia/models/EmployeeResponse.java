/*
 * Holds the decoded body of a response whose top-level JSON object carries an "Employee" array,
 * which Gson turns into a list of Employee records by matching each @SerializedName key to its
 * field. Gson fills the private fields by reflection, so the classes need no setters or
 * constructors. A key absent from the JSON leaves its field at the Java default: null for the
 * strings and the list, false for success. Callers read the data only through the getters.
 */
package com.quaneria.glia.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EmployeeResponse {

    /**
     * Null, not an empty list, when the response has no "Employee" key; the match is
     * case-sensitive, so "employee" would not fill it.
     */
    @SerializedName("Employee")
    private ArrayList<Employee> employeeArrayList;

    public ArrayList<Employee> getEmployeeArrayList() {
        return employeeArrayList;
    }

    /**
     * Being Serializable, a whole record can go into an Intent extra or Bundle, and every field is
     * a String or boolean.
     */
    public static class Employee implements Serializable {

        /**
         * The status comes with each record rather than once for the response, so each list entry
         * carries its own success flag and message.
         */
        @SerializedName("success")
        private boolean success;
        @SerializedName("message")
        private String message;
        @SerializedName("emp_id")
        private String emp_id;
        @SerializedName("type")
        private String type;
        @SerializedName("fname")
        private String fname;
        @SerializedName("lname")
        private String lname;
        @SerializedName("category")
        private String category;
        @SerializedName("category_id")
        private String category_id;
        @SerializedName("company")
        private String company;
        @SerializedName("address")
        private String address;
        @SerializedName("email")
        private String email;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("image")
        private String image;
        @SerializedName("id_proof")
        private String id_proof;
        @SerializedName("residential_proof")
        private String residential_proof;
        @SerializedName("qrcode")
        private String qrcode;
        @SerializedName("pdf")
        private String pdf;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getEmp_id() {
            return emp_id;
        }

        public String getType() {
            return type;
        }

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getCategory() {
            return category;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCompany() {
            return company;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImage() {
            return image;
        }

        public String getId_proof() {
            return id_proof;
        }

        public String getResidential_proof() {
            return residential_proof;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getPdf() {
            return pdf;
        }
    }
}
