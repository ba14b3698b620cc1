package com.norrivel.pojo;

/**
 * One value of a characteristic (id and value of an OptEntity) as offered in the barcode dialog's
 * dropdowns; the dropdown shows it through toString().
 */
public class OptPojo {

    private long id;
    private String value;

    public OptPojo(long id, String value) {
        this.id = id;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return value;
    }
}
