/*
 * Keeps one inventory document in a ViewModel, which survives configuration changes; null until
 * setInv.
 */
package com.norrivel.ui.inv;

import androidx.lifecycle.ViewModel;

import com.norrivel.entities.InvEntity;

public class InvViewModel extends ViewModel {
    private InvEntity inv;

    public InvEntity getInv() {
        return inv;
    }

    public void setInv(InvEntity inv) {
        this.inv = inv;
    }


}
