/*
 * Holds the currently opened order entity in a ViewModel, so it is kept across configuration
 * changes.
 */
package com.norrivel.ui.ord;

import androidx.lifecycle.ViewModel;

import com.norrivel.entities.OrdEntity;

public class OrdViewModel extends ViewModel {
    private OrdEntity ord;

    public void setOrd(OrdEntity doc) {
        this.ord = doc;
    }

    public OrdEntity getOrd() {
        return ord;
    }

}
