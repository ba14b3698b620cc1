/*
 * Receives a numeric count as a double, so fractional values pass through.
 */
package com.norrivel.inteface;

public interface InputCountCallback {
    void onInputCount(double count);
}
