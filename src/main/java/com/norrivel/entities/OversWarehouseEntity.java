/*
 * Pairs a name and sort number with a list of OverEntity items, kept by reference.
 */
package com.norrivel.entities;

import java.util.List;

public class OversWarehouseEntity {
    private final String name;
    private final int sort;

    private final List<OverEntity> overList;

    /**
     * The list parameter is named ordList but fills overList.
     */
    public OversWarehouseEntity(String name, int sort, List<OverEntity> ordList) {
        this.name = name;
        this.sort = sort;
        this.overList = ordList;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public List<OverEntity> getOverList() {
        return overList;
    }
}
