/*
 * Holds the receipt being viewed in a ViewModel, so it outlives configuration changes; it is set
 * and read as a plain field.
 */
package com.norrivel.ui.receipt;

import androidx.lifecycle.ViewModel;

import com.norrivel.entities.ReceiptEntity;

public class ReceiptViewModel extends ViewModel {

    private ReceiptEntity receipt;

    public ReceiptEntity getReceipt() {
        return receipt;
    }

    public void setReceipt(ReceiptEntity receipt) {
        this.receipt = receipt;
    }

}
