/*
 * Response model mapped with Jackson's @JsonProperty rather than Gson, carrying a code string plus
 * warehouse and product lists. The JSON keys match the field names, and both lists default to
 * null.
 */
package com.norrivel.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProdsApiPojo {

    @JsonProperty("warehouses")
    private List<WarehousePojo> warehouses = null;
    @JsonProperty("prods")
    private List<ProdApiPojo> prods = null;
    @JsonProperty("code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ProdApiPojo> getProds() {
        return prods;
    }

    public void setProds(List<ProdApiPojo> prods) {
        this.prods = prods;
    }

    public List<WarehousePojo> getWarehouses() {
        return warehouses;
    }

    public void setWarehouses(List<WarehousePojo> warehouses) {
        this.warehouses = warehouses;
    }

}
