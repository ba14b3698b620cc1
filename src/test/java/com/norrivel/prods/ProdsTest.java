package com.norrivel.prods;

import static com.norrivel.prods.ProdsTools.begin;
import static com.norrivel.prods.ProdsTools.drawer;
import static com.norrivel.prods.ProdsTools.idle;
import static com.norrivel.prods.ProdsTools.start;
import static com.norrivel.prods.ProdsTools.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ProdsBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product list: search, load, export, delete, and the .xls import. */
@RunWith(RobolectricTestRunner.class)
public class ProdsTest {

    private DatabaseRepository repo;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        repo = begin();
    }

    private int prod(String name, String barcode) {
        int id = (int) repo.insert(new ProdEntity("", name, ""));
        repo.insertProdBarcode(new ProdBarcodesEntity(id, new ArrayList<>(), 1, barcode, "", 0, 0, 0, 10, 0, 0));
        return id;
    }

    private ProdsBinding openProds() {
        main = start();
        return ProdsBinding.bind(drawer(main, R.id.nav_prods).requireView());
    }

    @Test
    public void findsProductsByNameAndByBarcodeTypedOrScanned() {
        prod("Молоко 2,5%", "4820000000011");
        prod("Кефір", "4820000000028");
        prod("Хліб білий", "4820000000035");
        ProdsBinding prods = openProds();
        assertEquals(3, prods.listProds.getAdapter().getItemCount());

        prods.inputScaner.setText("кеф");
        idle();
        assertEquals(1, prods.listProds.getAdapter().getItemCount());
        assertTrue(texts(prods.listProds).contains("Кефір"));

        prods.inputScaner.setText("4820000000035");
        idle();
        assertTrue(texts(prods.listProds).contains("Хліб білий"));
        assertFalse(texts(prods.listProds).contains("Кефір"));

        // a hardware scanner types the code as key presses and ends it with Enter
        prods.inputScaner.setText("");
        prods.inputScaner.requestFocus();
        for (char c : "4820000000011".toCharArray()) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (c - '0')));
        }
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(1, prods.listProds.getAdapter().getItemCount());
        assertTrue(texts(prods.listProds).contains("Молоко 2,5%"));
        assertEquals("", prods.inputScaner.getText().toString());
    }
}
