/*
 * Print settings actions: check tape, edit tape length and count, and print a test.
 */
package com.norrivel.inteface;

import com.norrivel.entities.PrintEntity;

public interface IPrintSetting {
    void checkTape();

    void editTape(PrintEntity entity, int length, int count);

    void printTest();
}
