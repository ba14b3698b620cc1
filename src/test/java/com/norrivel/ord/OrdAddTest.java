/*
 * Checks that an order can be created from the Orders list's right drawer, and how a hand-made
 * order fills up as codes are scanned. Before each test a fresh database with an unpaid account is
 * prepared and two settings are saved; after it, OrdKit.end closes the activity so nothing carries
 * over to the next test. The creation form is read through OrdAddBinding and the order screen
 * through OrdDetalBinding. until() is used wherever lines arrive from a background thread.
 */
package com.norrivel.ord;

import static com.norrivel.ord.OrdKit.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norrivel.R;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.OrdAddBinding;
import com.norrivel.databinding.OrdDetalBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.ui.ord.Ord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An order made by hand from the Orders list's drawer, then filled by scanning the directory's codes. */
@RunWith(RobolectricTestRunner.class)
public class OrdAddTest {

    @Before
    public void app() throws Exception {
        // begin(false) stores the account without the paid registration.
        begin(false);
        setting("SETTING_ADD_DOCS", "true");
        // Both settings are saved before any test calls start().
        setting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "true");
    }

    @After
    public void close() {
        end();
    }

    @Test
    public void createsAnOrderByHandAndPicksIntoIt() {
        prod("Молоко", "4820000000017", "A-1");
        // Z-1 already exists, so the form's duplicate-number check fires on the first save.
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
        // An order made through the form gets label 999, the label the third test's fixture also
        // uses.
        assertEquals(999, ord.getLabel());
        assertEquals("ФОП Лук", ord.getClient());
        assertEquals("на завтра", ord.getComment());

        OrdDetalBinding b = OrdDetalBinding.bind(current().requireView());
        // The new order has no lines, so the test waits until its list is hidden before starting
        // the pick.
        until(() -> b.listProducts.getVisibility() == View.GONE);
        b.butStart.performClick();
        idle();
        b.inputScaner.setText("4820000000017");
        // IME_ACTION_DONE on the scan field submits the typed code.
        b.inputScaner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        until(() -> texts(b.listProducts).contains("Молоко"));
        // One scan of a directory code adds the product as a line with a count of 1.
        assertEquals(1, repo().getListProdsOrd(ord.getId()).get(0).getCount(), 0);
        b.butEnd.performClick();
        // Finishing asks whether to send the data to the database.
        assertTrue(dialogText().contains("Відправити дані в базу?"));
    }

    /** A typed warehouse name that names no warehouse shows the field's error and saves nothing. */
    @Test
    public void anUnknownWarehouseNameShowsAnError() {
        start();
        ords();
        toolbar(R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer()).butAdd.performClick();
        OrdAddBinding form = OrdAddBinding.bind(current().requireView());
        form.number.setText("R-8");
        form.warehouseSpinner.setText("Склад Х");
        // The save is refused with an error on the warehouse field, and no order is stored under
        // R-8.
        form.bntSave.performClick();
        idle();
        assertEquals("Оберіть склад", form.warehouseSpinner.getError().toString());
        assertNull(repo().getOrdByNumber("R-8"));
    }

    /** In a hand-made order with the quantity prompt on, scanning a line again asks the quantity and adds it. */
    @Test
    public void aHandMadeOrderAsksTheQuantityOnEveryScan() {
        prod("Молоко", "4820000000017", "A-1");
        // A hand-made order with no lines, created directly in the database.
        OrdEntity ord = ord("R-7", 999, "", 0);
        start();
        OrdDetalBinding b = OrdDetalBinding.bind(open("R-7").requireView());
        b.butStart.performClick();
        toolbar(R.id.loadMenu);
        // The drawer's settingsCount item turns the quantity prompt on; OrdPickTest confirms that
        // it saves SETTING_QTY as "true".
        MenuRightDocContentBinding.bind(rightDrawer()).settingsCount.performClick();
        b.inputScaner.setText("4820000000017");
        b.inputScaner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputCount)).setText("1");
        // button2 confirms the quantity dialog.
        press(R.id.button2);
        until(() -> texts(b.listProducts).contains("Молоко"));

        b.inputScaner.setText("4820000000017");
        b.inputScaner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        // The second scan of the same code opens the quantity dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputCount)).setText("2");
        press(R.id.button2);
        // 1 from the first scan plus 2 from the second gives 3 on one line, and the line count of
        // 1 shows no duplicate line was added.
        until(() -> repo().getListProdsOrd(ord.getId()).get(0).getCount() == 3);
        assertEquals(1, repo().getListProdsOrd(ord.getId()).size());
    }
}
