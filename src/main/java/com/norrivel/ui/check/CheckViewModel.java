/*
 * Holds the open CheckEntity in a ViewModel so it outlives configuration changes. It is null until
 * setCheck is called.
 */
package com.norrivel.ui.check;

import androidx.lifecycle.ViewModel;

import com.norrivel.entities.CheckEntity;

public class CheckViewModel extends ViewModel {
    private CheckEntity check;

    public CheckEntity getCheck() {
        return check;
    }

    public void setCheck(CheckEntity check) {
        this.check = check;
    }
}
