/*
 * Holds a name, a sort number and the InvEntity list passed in; the list reference is kept as is,
 * so edits made by others are visible here.
 */
package com.norrivel.entities;

import java.util.List;

public class InvsWarehouseEntity {
    private final String name;
    private final int sort;

    private final List<InvEntity> invList;

    public InvsWarehouseEntity(String name, int sort, List<InvEntity> invList) {
        this.name = name;
        this.sort = sort;
        this.invList = invList;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public List<InvEntity> getInvList() {
        return invList;
    }
}
