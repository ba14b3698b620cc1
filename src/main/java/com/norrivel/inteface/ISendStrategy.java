/*
 * Sends each kind of local record to a backend, with one method per record type; sendProds takes
 * no argument. Every method may throw IOException, so callers must handle network failure. Control
 * orders are passed as pojos rather than entities, with one method for sending and another for
 * blocking.
 */
package com.norrivel.inteface;

import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.pojo.ControlOrdPojo;

import java.io.IOException;

public interface ISendStrategy {
    void sendOrd(OrdEntity ord) throws IOException;

    void sendInv(InvEntity inv) throws IOException;

    void sendProds() throws IOException;

    void sendCheck(CheckEntity check) throws IOException;

    void sendTrip(TripEntity trip) throws IOException;

    void sendReceipt(ReceiptEntity receipt) throws IOException;

    void sendControlOrd(ControlOrdPojo ord) throws IOException;

    void sendControlOrdBlock(ControlOrdPojo ord) throws IOException;


}
