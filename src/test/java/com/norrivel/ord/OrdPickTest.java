/*
 * Tests picking an order on the order screen: starting, scanning, correcting counts, sorting,
 * assigning a storage address and finishing. Each test starts with two directory products, Молоко
 * and Кефір, in order Z-1 with two of each ordered. It then launches the app, opens Z-1 and waits
 * for both rows, keeping the screen binding b for the helpers. Codes arrive either as key events
 * sent to the activity or as text confirmed in the scan field. Each helper waits until the rows
 * show the counts the database holds before the test reads them.
 */
package com.norrivel.ord;

import static com.norrivel.ord.OrdKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.norrivel.R;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.OrdDetalBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Picking an order: start, scan, correct, addresses, finish. */
@RunWith(RobolectricTestRunner.class)
public class OrdPickTest {
    private ProdBarcodesEntity milk;
    private ProdBarcodesEntity kefir;
    private OrdEntity ord;
    private OrdDetalBinding b;

    @Before
    public void app() throws Exception {
        begin(false);
        milk = prod("Молоко", "4820000000017", "A-1");
        kefir = prod("Кефір", "4820000000024", "Z-9");
        // Two pieces of each line are ordered, so a third scan of milk goes over the ordered
        // amount.
        ord = ord("Z-1", 1, "ТОВ Ромашка", 2, milk, kefir);
        OrdKit.start();
        b = OrdDetalBinding.bind(open("Z-1").requireView());
        until(() -> b.listProducts.getChildCount() == 2);
    }

    private double picked(ProdBarcodesEntity line) {
        // A picked count is read by order id, product id and barcode id together.
        return repo().getProdOrdByProdIdBarcodeId(ord.getId(), line.getProd_id(), line.getId()).getCount();
    }

    /** Waits until every row shows the count the database holds (lines arrive from a background thread). */
    private void settled() {
        // Each line's row is found by its barcode text and its count view compared with
        // String.valueOf of the stored double; for example, a count of 2 must show "2.0".
        until(() -> repo().getListProdsOrd(ord.getId()).stream().allMatch(l -> ((TextView) row(repo().getProdBarcodeById(l.getBarcode_Id()).getBarcode())
                .findViewById(R.id.count)).getText().toString().equals(String.valueOf(l.getCount()))));
    }

    /** A hardware scanner: the code's digits and Enter as key events to the activity. */
    private void scanKeys(String code) {
        for (char c : (code + "\n").toCharArray()) {
            // A digit maps to the key code at the same offset from KEYCODE_0 ('7' gives
            // KEYCODE_7), and the appended newline becomes Enter to end the code.
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + c - '0';
            // Each key is sent as DOWN then UP.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        settled();
    }

    /** A code typed into the scan field and confirmed. */
    private void type(String code) {
        b.inputScaner.setText(code);
        b.inputScaner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settled();
    }

    private void startPicking() {
        b.butStart.performClick();
        // Starting redraws the list, so the test waits again until both rows are present.
        until(() -> b.listProducts.getChildCount() == 2);
    }

    /** The line's row in the list. */
    private View row(String name) {
        // Returns the first row that shows a text view with exactly this text, and fails the test
        // with the text when no row does.
        for (int i = 0; i < b.listProducts.getChildCount(); i++) {
            if (find(b.listProducts.getChildAt(i), name) != null) return b.listProducts.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    private void enterCount(String count) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputCount)).setText(count);
        // button2 confirms the count dialog, and the wait lets the row show the stored count.
        press(R.id.button2);
        settled();
    }

    @After
    public void close() {
        end();
    }

    @Test
    public void startsThenPicksByScannerAndTypedCodes() {
        // The scan block stays hidden until picking starts, and starting stores a start time.
        assertEquals(View.GONE, b.scanLaserBlock.getVisibility());
        startPicking();
        assertNotNull(repo().getOrdById(ord.getId()).getDataStart());
        assertEquals(View.VISIBLE, b.scanLaserBlock.getVisibility());
        assertEquals(View.VISIBLE, b.butEnd.getVisibility());

        scanKeys("4820000000017");
        scanKeys("4820000000017");
        // Two scans of the same code add up to 2 on the milk line.
        assertEquals(2, picked(milk), 0);
        type("4820000000024");
        assertEquals(1, picked(kefir), 0);

        // A third milk scan leaves the count at 2 and shows the message that the quantity is
        // exceeded.
        scanKeys("4820000000017");
        assertEquals(2, picked(milk), 0);
        shows("Кількість перевищує");
        type("4820000000099");
        // A code not in the directory gives a message that embeds the code and a "\n\r" break.
        shows("Штрихкод 4820000000099\n\r в довіднику не знайдено");
    }

    @Test
    public void correctsAPickedQuantity() {
        // Before picking starts, tapping a count only shows that the document is not started yet.
        row("Кефір").findViewById(R.id.count).performClick();
        shows("Документ ще не розпочатий");
        startPicking();
        scanKeys("4820000000017");
        row("Молоко").findViewById(R.id.count).performClick();
        enterCount("3");
        // Entering 3 when 2 are ordered is refused, the earlier count of 1 stays, and the exceeded
        // message is shown; 2 is then accepted.
        assertEquals(1, picked(milk), 0);
        shows("Кількість перевищує");
        row("Молоко").findViewById(R.id.count).performClick();
        enterCount("2");
        assertEquals(2, picked(milk), 0);
    }

    @Test
    public void asksForTheQuantityOnEveryScan() {
        startPicking();
        toolbar(R.id.loadMenu);
        MenuRightDocContentBinding.bind(rightDrawer()).settingsCount.performClick();
        // The toggle is stored as the setting SETTING_QTY with the value "true".
        assertEquals("true", new com.norrivel.services.SettingsManager(repo()).getSetting("SETTING_QTY", ""));
        type("4820000000017");
        enterCount("2");
        assertEquals(2, picked(milk), 0);
    }

    @Test
    public void sortsLinesAndShowsAProductsInfo() {
        startPicking();
        // The (?s) flag lets .* run across the newlines between rows, so the pattern checks only
        // which product comes first.
        assertTrue(texts(b.listProducts).matches("(?s).*Кефір.*Молоко.*"));
        toolbar(R.id.loadMenu);
        MenuRightDocContentBinding menu = MenuRightDocContentBinding.bind(rightDrawer());
        menu.optSort.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.sort_desc));
        until(() -> texts(b.listProducts).matches("(?s).*Молоко.*Кефір.*"));
        type("4820000000024");
        // A scan does not disturb the descending order once it is set.
        assertTrue(texts(b.listProducts).matches("(?s).*Молоко.*Кефір.*"));
        menu.sortbySku.performClick();
        // Sorting by SKU puts Кефір (Z-9) before Молоко (A-1).
        until(() -> texts(b.listProducts).matches("(?s).*Кефір.*Молоко.*"));

        find(b.listProducts, "Молоко").performClick();
        // Clicking a product's name opens its info in the right drawer.
        assertEquals("Молоко", texts(rightDrawer().findViewById(R.id.name)).trim());
    }

    @Test
    public void assignsAStorageAddressByScanning() {
        View row = row("Молоко");
        // The milk row is dragged right by 60% of the list's width, then the finger lifts at one
        // sixth of the width just below the row's middle, which opens the address dialog.
        swipe(b.listProducts, row, b.listProducts.getWidth() * 0.6f);
        lift(b.listProducts, b.listProducts.getWidth() / 6f, (row.getTop() + row.getBottom()) / 2f + 2);
        EditText scan = ShadowDialog.getLatestDialog().findViewById(R.id.inputScaner);
        // "A-3-2" is stored as section "A", rack "3" and shelf "2" in warehouse 1.
        scan.setText("A-3-2");
        scan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        press(R.id.btnOkDialog);
        ProdAddressesEntity at = repo().getProdAddress(milk.getProd_id(), 1);
        assertEquals("A", repo().getSectionById(at.getSection(), 1).getName());
        assertEquals("3", repo().getRackById(at.getRack(), 1).getName());
        assertEquals("2", repo().getShelfById(at.getShelf(), 1).getName());
    }

    @Test
    public void finishesReviewingTheShortages() {
        startPicking();
        scanKeys("4820000000017");
        b.butEnd.performClick();
        String shortages = texts(rightDrawer());
        // The shortage list shows Молоко needed 2.0 against 1.0 picked, with Кефір after it.
        assertTrue(shortages, shortages.matches("(?s)Список розбіжностей\nТовар\nПотрібно\nФакт\nМолоко.*\n2.0\n1.0\n.*Кефір.*"));
        rightDrawer().findViewById(R.id.btnOkDialog).performClick();
        OrdEntity done = repo().getOrdById(ord.getId());
        // Confirming the shortages sets status "2" and an end time, then asks whether to send.
        assertEquals("2", done.getStatus());
        assertNotNull(done.getDataEnd());
        assertTrue(dialogText().contains("Відправити дані в базу?"));
        press(R.id.btnNoDialog);
        // Declining to send leaves the send button visible for later.
        assertEquals(View.VISIBLE, b.butSend.getVisibility());
    }
}
