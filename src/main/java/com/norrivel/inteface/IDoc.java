/*
 * Read-only view shared by document types: header text fields, warehouse and product lists, and
 * integer label and send values, all exposed as getters.
 */
package com.norrivel.inteface;

import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.WarehousePojo;

import java.util.List;

public interface IDoc {
    int getLabel();

    String getClient();

    String getDelivery();

    String getNumber();

    String getStatus();

    String getComment();

    String getDateStart();

    String getDateEnd();

    List<WarehousePojo> getWarehouses();

    List<InvProdPojo> getProducts();

    int getSend();
}
