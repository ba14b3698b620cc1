/*
 * Keeps the selected control order in a ViewModel so it outlives configuration changes; it is null
 * until setOrd is called.
 */
package com.norrivel.ui.control;

import androidx.lifecycle.ViewModel;

import com.norrivel.pojo.ControlOrdPojo;

public class ControlViewModel extends ViewModel {

    private ControlOrdPojo ord;

    public ControlOrdPojo getOrd() {
        return ord;
    }

    public void setOrd(ControlOrdPojo ord) {
        this.ord = ord;
    }
}
