/*
 * List row callback for a named action or a print, both identified by position.
 */
package com.norrivel.inteface;

public interface IDocAction {

    void clickDocAction(int position, String action);

    void print(int position);


}
