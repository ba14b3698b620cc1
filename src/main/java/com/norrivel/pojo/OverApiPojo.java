/*
 * Gson model of one "over" document read from the API. It holds uid, number, status and comment
 * strings and an int label, plus nested lists of warehouses and products. Each product is a
 * ProdApiPojo. OversApiPojo carries a list of these under the "overs" key.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverApiPojo {
        @SerializedName("uid")
        private String uid;
        @SerializedName("number")
        private String number;
        @SerializedName("status")
        private String status;
        /**
         * label is a primitive int, so a missing "label" key reads as 0 rather than null.
         */
        @SerializedName("label")
        private int label;
        @SerializedName("comment")
        private String comment;
        /**
         * Both list fields are final and have no setter here, so this class can only read them.
         * When the JSON lacks a key the getter returns null, so check before iterating.
         */
        @Expose
        @SerializedName("warehouses")
        private final List<WarehousePojo> warehouses = null;
        @Expose
        @SerializedName("products")
        private final List<ProdApiPojo> products = null;

        public String getUid() {
            return uid;
        }

        public String getNumber() {
            return number;
        }

        public List<ProdApiPojo> getProducts() {
            return products;
        }

        public String getStatus() {
            return status;
        }

        public int getLabel() {
            return label;
        }

        public String getComment() {
            return comment;
        }

        public List<WarehousePojo> getWarehouses() {
            return warehouses;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
