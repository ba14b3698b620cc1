/*
 * Outgoing body holding a list of ProdApiPojo. With no naming annotation, field-based mappers such
 * as Gson use the field name "prods" as the key.
 */
package com.norrivel.pojo;

import java.util.List;

public class SendProdsApiPojo {

    private List<ProdApiPojo> prods;

    public SendProdsApiPojo() {
        this.prods = null;
    }

    public SendProdsApiPojo(final List<ProdApiPojo> prods) {
        this.prods = prods;
    }

    public List<ProdApiPojo> getProds() {
        return prods;
    }

    public void setProds(final List<ProdApiPojo> prods) {
        this.prods = prods;
    }
}
