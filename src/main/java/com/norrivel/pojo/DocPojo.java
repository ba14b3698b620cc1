/*
 * Holds a document behind the IDoc interface: number, client, delivery, comment and status
 * strings, its InvProdPojo product lines, a warehouse list, start and end date strings, and
 * integer label and send values. The seven-argument constructor sets the main fields, while the
 * dates, label and send are filled in afterwards through their setters. The class carries no JSON
 * annotations, so it is built in code rather than mapped directly by Gson.
 */
package com.norrivel.pojo;

import com.norrivel.inteface.IDoc;

import java.util.Collections;
import java.util.List;

public class DocPojo implements IDoc {

    private String number;
    private String client;
    private List<WarehousePojo> warehouses;
    private String delivery;
    private List<InvProdPojo> products;
    private String comment;
    private String status;
    private String dateStart;
    private String dateEnd;
    private int label;
    private int send;

    /**
     * Sets warehouses to null explicitly. Every other field keeps its default: null for the
     * strings and the product list, and 0 for label and send.
     */
    public DocPojo() {
        this.warehouses = null;
    }

    /**
     * Leaves dateStart and dateEnd null, and label and send 0, so callers set them afterwards with
     * their setters when known.
     */
    public DocPojo(String number, String client, List<WarehousePojo> warehouses, String delivery, List<InvProdPojo> products, String comment, String status){

        this.number = number;
        this.client = client;
        this.warehouses = warehouses;
        this.delivery = delivery;
        this.products = products;
        this.comment = comment;
        this.status = status;
    }

    public String getNumber() {
        return number;
    }

    public String getClient() {
        return client;
    }

    public List<WarehousePojo> getWarehouses() {
        return Collections.emptyList();
    }

    public String getDelivery() {
        return delivery;
    }

    public List<InvProdPojo> getProducts() {
        return products;
    }

    public String getComment() {
        return comment;
    }

    public String getStatus() {
        return status;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public void setNumber(String number){
        this.number = number;
    }

    public void setClient(String client){
        this.client = client;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through this object.
     */
    public void setWarehouses(List<WarehousePojo> warehouses){
        this.warehouses = warehouses;
    }

    public void setDelivery(String delivery){
        this.delivery = delivery;
    }

    /**
     * Keeps the caller's product list itself rather than a copy, so adding to or removing from
     * that list changes this document's lines.
     */
    public void setProducts(List<InvProdPojo> products){
        this.products = products;
    }

    public void setComment(String comment){
        this.comment = comment;
    }

    public void setStatus(String status){
        this.status = status;
    }
}
