/*
 * Groups a name and sort number with a list of ControlOrdPojo objects rather than entities. The
 * fields are final, but the list is kept and returned as the same reference, so its contents can
 * still change.
 */
package com.norrivel.entities;

import com.norrivel.pojo.ControlOrdPojo;

import java.util.List;

public class ControlOrdsWarehouseEntity {
    private final String name;
    private final int sort;

    private final List<ControlOrdPojo> controlOrdList;

    public ControlOrdsWarehouseEntity(String name, int sort, List<ControlOrdPojo> controlOrdList) {
        this.name = name;
        this.sort = sort;
        this.controlOrdList = controlOrdList;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public List<ControlOrdPojo> getControlOrdList() {
        return controlOrdList;
    }
}
