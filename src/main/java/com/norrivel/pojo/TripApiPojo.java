/*
 * Gson model of one trip document, the element type of the "movings" array in TripsApiPojo. It
 * holds uid, number, status, client, delivery and comment strings and an int label. It also holds
 * warehouse_to and warehouse_from lists of WarehousePojo, products as ProdApiPojo, and custom
 * fields as CustomFieldPojo. Every list is null when its key is absent.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripApiPojo {

        @SerializedName("uid")
        private String uid;
        @SerializedName("number")
        private String number;
        @SerializedName("status")
        private String status;
        /**
         * label is a primitive int, so a missing key reads as 0.
         */
        @SerializedName("label")
        private int label;
        @SerializedName("client")
        private String client;
        @SerializedName("delivery")
        private String delivery;
        @SerializedName("comment")
        private String comment;
        /**
         * Both warehouse fields are lists, not single objects, so reading a warehouse means taking
         * an element. Check each list for null or empty first.
         */
        @Expose
        @SerializedName("warehouse_to")
        private List<WarehousePojo> warehouse_to = null;
        @SerializedName("warehouse_from")
        private List<WarehousePojo> warehouse_from = null;
        @Expose
        @SerializedName("products")
        private List<ProdApiPojo> products = null;
        /**
         * The JSON key is exactly "custom_filds", matching the field and accessor names.
         * ProdApiPojo reads its custom fields from "custom_fields", so the two classes map from
         * different keys.
         */
        @Expose
        @SerializedName("custom_filds")
        private List<CustomFieldPojo> custom_filds = null;

        public String getUid() {
            return uid;
        }

        public String getNumber() {
            return number;
        }

        public List<ProdApiPojo> getProducts() {
            return products;
        }

        public String getClient() {
            return client;
        }

        public String getStatus() {
            return status;
        }

        public int getLabel() {
            return label;
        }

        public String getDelivery() {
            return delivery;
        }

        public String getComment() {
            return comment;
        }

        public List<WarehousePojo> getWarehouse_to() {
            return warehouse_to;
        }

        public List<WarehousePojo> getWarehouse_from() {
            return warehouse_from;
        }

        public List<CustomFieldPojo> getCustom_filds() {
            return custom_filds;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public void setWarehouse_to(List<WarehousePojo> warehouse_to) {
            this.warehouse_to = warehouse_to;
        }

        public void setWarehouse_from(List<WarehousePojo> warehouse_from) {
            this.warehouse_from = warehouse_from;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setProducts(List<ProdApiPojo> products) {
            this.products = products;
        }

        public void setCustom_filds(List<CustomFieldPojo> custom_filds) {
            this.custom_filds = custom_filds;
        }
    }
