package com.norrivel.inv;

import static com.norrivel.inv.InvApp.*;
import static org.junit.Assert.*;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.ui.inv.Inv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvsTest {
    private DatabaseRepository repo;

    @Before
    public void app() throws Exception {
        repo = begin();
    }

    @Test
    public void opensAnInventoryFromTheList() {
        ProdBarcodesEntity milk = prod("Молоко", "4820000000017", "A-1");
        inv("I-1", 5, milk);
        start();
        assertTrue(open("I-1") instanceof Inv);
        assertEquals(R.id.nav_inv, nav().getCurrentDestination().getId());
        assertTrue(texts(current().requireView()).contains("Молоко"));
    }
}
