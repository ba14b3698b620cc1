package com.norrivel.pojo;

/**
 * One line of an outgoing trip ("products" of SendTripApiPojo): the same barcode, count and
 * storage address as a check line.
 */
public class SendTripProdApiPojo extends SendCheckProdApiPojo {

    public SendTripProdApiPojo(String barcode, double count, AddressePojo addresses) {
        super(barcode, count, addresses);
    }
}
