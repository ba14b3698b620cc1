package com.norrivel.entities;

import java.util.List;

/**
 * Fields are final, but receiptList is stored and returned as the caller's own list, not a copy.
 */
public class ReceiptsWarehouseEntity {
    private final String name;
    private final int sort;

    private final List<ReceiptEntity> receiptList;

    public ReceiptsWarehouseEntity(String name, int sort, List<ReceiptEntity> receiptList) {
        this.name = name;
        this.sort = sort;
        this.receiptList = receiptList;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public List<ReceiptEntity> getReceiptList() {
        return receiptList;
    }
}
