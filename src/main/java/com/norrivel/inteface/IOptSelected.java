/*
 * Callback for choosing an option pojo or deleting a stored option entity.
 */
package com.norrivel.inteface;

import com.norrivel.entities.OptsEntity;
import com.norrivel.pojo.OptsPojo;

public interface IOptSelected {
    void optSelected(OptsPojo p);

    void optDelete(OptsEntity opt);
}
