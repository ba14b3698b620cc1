package com.norrivel.ord;

import static com.norrivel.ord.OrdKit.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.norrivel.R;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.OrdAddBinding;
import com.norrivel.databinding.OrdDetalBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.ui.ord.Ord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order made by hand from the Orders list's drawer, then filled by scanning the directory's codes. */
@RunWith(RobolectricTestRunner.class)
public class OrdAddTest {

    @Before
    public void app() throws Exception {
        begin(false);
        setting("SETTING_ADD_DOCS", "true");
        setting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "true");
    }

    @After
    public void close() {
        end();
    }

    @Test
    public void createsAnOrderByHandAndPicksIntoIt() {
        prod("Молоко", "4820000000017", "A-1");
        ord("Z-1", 1, "", 1);
        start();
        ords();
        toolbar(R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer()).butAdd.performClick();
        OrdAddBinding form = OrdAddBinding.bind(current().requireView());
        assertEquals("Основний", form.warehouseSpinner.getText().toString());
        form.number.setText("Z-1");
        form.bntSave.performClick();
        assertEquals("Замовлення з таким номер вже є в базі", form.number.getError().toString());

        form.number.setText("R-7");
        form.client.setText("ФОП Лук");
        form.comment.setText("на завтра");
        form.bntSave.performClick();
        assertTrue(current() instanceof Ord);
        shows("Замовлення створено");
        OrdEntity ord = repo().getOrdByNumber("R-7");
        assertEquals(999, ord.getLabel());
        assertEquals("ФОП Лук", ord.getClient());
        assertEquals("на завтра", ord.getComment());

        OrdDetalBinding b = OrdDetalBinding.bind(current().requireView());
        until(() -> b.listProducts.getVisibility() == View.GONE);
        b.butStart.performClick();
        idle();
        b.inputScaner.setText("4820000000017");
        b.inputScaner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        until(() -> texts(b.listProducts).contains("Молоко"));
        assertEquals(1, repo().getListProdsOrd(ord.getId()).get(0).getCount(), 0);
        b.butEnd.performClick();
        assertTrue(dialogText().contains("Відправити дані в базу?"));
    }
}
