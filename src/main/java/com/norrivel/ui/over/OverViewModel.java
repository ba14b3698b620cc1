/*
 * Holds the current OverEntity across configuration changes; it stays null until setOver is
 * called.
 */
package com.norrivel.ui.over;

import androidx.lifecycle.ViewModel;

import com.norrivel.entities.OverEntity;

public class OverViewModel extends ViewModel {

    private OverEntity over;

    public OverEntity getOver(){
        return this.over;
    }

    public void setOver(OverEntity over){
        this.over = over;
    }


}
