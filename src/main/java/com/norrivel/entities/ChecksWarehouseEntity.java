/*
 * Groups a name and a sort number with a list of CheckEntity items. Nothing is checked, and the
 * list is stored and returned as given, not copied, so caller changes show through.
 */
package com.norrivel.entities;

import java.util.List;

public class ChecksWarehouseEntity {
    private final String name;
    private final int sort;

    private final List<CheckEntity> checkList;

    public ChecksWarehouseEntity(String name, int sort, List<CheckEntity> checkList) {
        this.name = name;
        this.sort = sort;
        this.checkList = checkList;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public List<CheckEntity> getCheckList() {
        return checkList;
    }
}
