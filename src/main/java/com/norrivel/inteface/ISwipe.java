/*
 * Swipe callback carrying a row position with either a named action or a print.
 */
package com.norrivel.inteface;

public interface ISwipe {
    void action(int position, String action);

    void print(int position);
}
