/*
 * Gson wrapper whose "receipts" array maps to a list of ReceiptApiPojo. The list is null until it
 * is set or filled from JSON.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiptsApiPojo {
    @Expose
    @SerializedName("receipts")
    private List<ReceiptApiPojo> receipts = null;

    public List<ReceiptApiPojo> getReceipts() {
        return receipts;
    }

    public void setReceipts(List<ReceiptApiPojo> receipts) {
        this.receipts = receipts;
    }
}
