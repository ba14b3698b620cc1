package com.norrivel.pojo;

import com.norrivel.entities.ClientDocEntity;

/**
 * A control order as read from control_ords (the same columns as ControlOrdEntity). The screens
 * also build one from a loaded document and hand it to DatabaseRepository.insert.
 */
public class ControlOrdPojo extends ClientDocEntity {
    public ControlOrdPojo(String uid, String number, String status, String client, int label, int warehouse,
            String delivery, String comment) {
        super(uid, number, status, client, label, warehouse, delivery, comment);
    }
}
