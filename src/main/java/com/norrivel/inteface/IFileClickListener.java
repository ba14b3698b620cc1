/*
 * Receives the File behind a tapped list item.
 */
package com.norrivel.inteface;

import java.io.File;

public interface IFileClickListener {
    public void onItemClick(File item);
}
