/*
 * Pairs a name and sort number with an OrdEntity list, stored and returned without copying; no
 * field is checked for null.
 */
package com.norrivel.entities;

import java.util.List;

public class OrdsWarehouseEntity {
    private final String name;
    private final int sort;

    private final List<OrdEntity> ordList;

    public OrdsWarehouseEntity(String name, int sort, List<OrdEntity> ordList) {
        this.name = name;
        this.sort = sort;
        this.ordList = ordList;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public List<OrdEntity> getOrdList() {
        return ordList;
    }
}
