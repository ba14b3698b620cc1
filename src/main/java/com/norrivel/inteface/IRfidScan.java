/*
 * Receives a key event and returns a boolean, as Android's key dispatch does.
 */
package com.norrivel.inteface;

import android.view.KeyEvent;

public interface IRfidScan {
    boolean onDispatchKeyEvent(KeyEvent event);
}
