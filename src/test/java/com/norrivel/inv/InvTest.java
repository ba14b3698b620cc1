/*
 * Tests the counting screen of inventory I-1: starting it, scanning by keys and by typed text,
 * quantity dialogs, storage addresses, group actions, sorting, swipes and product info. Setup
 * seeds three directory products and I-1 with lines for milk and bread only. started() opens and
 * starts I-1, row() finds a line's view, and counted() and shows() poll the list's text with
 * regular expressions, because the list is filled from another thread and must be waited for.
 * count() reads the stored quantity back through the repository.
 */
package com.norrivel.inv;

import static com.norrivel.inv.InvApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.RectF;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InvAddBinding;
import com.norrivel.databinding.InvDetalBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdAddressesEntity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** Counting an inventory: start, scan, quantities, addresses, lines, sorting, product info. */
@RunWith(RobolectricTestRunner.class)
public class InvTest {
    private DatabaseRepository repo;
    /**
     * Kefir is in the directory but has no line in I-1.
     */
    private ProdBarcodesEntity milk, bread, kefir;
    private InvEntity inv;

    /** I-1: milk (5 expected) and bread (2 expected), not started; kefir only in the directory. */
    @Before
    public void app() throws Exception {
        repo = begin();
        milk = prod("Молоко", "4820000000017", "B-2");
        bread = prod("Хліб", "4820000000024", "A-1");
        kefir = prod("Кефір", "4820000000031", "C-3");
        // Both lines get an expected base of 5.
        inv = inv("I-1", 5, milk, bread);
    }

    private InvDetalBinding screen() {
        return InvDetalBinding.bind(current().requireView());
    }

    /** Opens I-1 and starts counting it. */
    private InvDetalBinding started() {
        start();
        open("I-1");
        return startCounting();
    }

    private InvDetalBinding startCounting() {
        screen().butStart.performClick();
        // Waiting for the milk row means the list has loaded before the caller scans.
        row("Молоко");
        return screen();
    }

    private double count(ProdBarcodesEntity b) {
        // Null when the inventory has no line for the product, so this throws for kefir before it
        // is added.
        return repo.getProdInvById(inv.getId(), b.getProd_id()).getCount();
    }

    /** A hardware scanner: the code's keys, then Enter, into the focused scan field. */
    private void scanKeys(String code) {
        // The virtual keyboard map turns each character into down and up KeyEvents, and "\n" into
        // Enter; dispatching them through the activity reaches the focused field as a hardware
        // scanner's keys would.
        KeyEvent[] keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents((code + "\n").toCharArray());
        for (KeyEvent key : keys) main.dispatchKeyEvent(key);
        idle();
    }

    private void scanTyped(String code) {
        // Text set and IME_ACTION_DONE fired: the soft-keyboard path, as against scanKeys.
        screen().inputScaner.setText(code);
        screen().inputScaner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private MenuRightDocContentBinding drawer() {
        toolbar(R.id.loadMenu);
        return MenuRightDocContentBinding.bind(rightDrawer());
    }

    /** The row of the line showing the product's name, as the wait found it (a later idle may rebuild the list). */
    private View row(String name) {
        // A one-element array, since the lambda cannot assign a local; each poll climbs from the
        // matching TextView to the list's direct child, which is the row's item view.
        View[] row = new View[1];
        waitUntil(() -> {
            RecyclerView list = screen().listProducts;
            View v = find(list, name);
            while (v != null && v.getParent() != list) v = (View) v.getParent();
            return (row[0] = v) != null;
        });
        return row[0];
    }

    private void enter(Dialog d, String value) {
        ((EditText) d.findViewById(R.id.inputCount)).setText(value);
        click(d, R.id.button2);
    }

    private void menu(int item) {
        // The listener is called directly with the item looked up by id; findItem returns null for
        // an id the menu lacks.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    @Test
    public void startsCountingAndCountsScannedCodes() {
        start();
        open("I-1");
        assertEquals(View.VISIBLE, screen().butStart.getVisibility());
        assertEquals(View.GONE, screen().scanLaserBlock.getVisibility());
        startCounting();
        assertNotNull(repo.getInvById(inv.getId()).getDataStart());
        assertEquals(View.VISIBLE, screen().scanLaserBlock.getVisibility());
        assertEquals(View.VISIBLE, screen().butEnd.getVisibility());

        // One scan by keys and one typed scan both count milk, so milk ends at 2 and bread at 1,
        // and the field is cleared after each scan.
        scanKeys("4820000000017");
        counted(milk, "1.0");
        scanTyped("4820000000017");
        scanTyped("4820000000024");
        counted(milk, "2.0");
        counted(bread, "1.0");
        assertEquals(2, count(milk), 0);
        assertEquals("", screen().inputScaner.getText().toString());
    }

    @Test
    public void aCodeOutsideTheDocumentIsRefusedOrAddedAsSet() {
        started();
        // A code missing from the directory and a code in the directory but not in the document
        // each bring their own message, and no line is added.
        scanTyped("4820000000099");
        shown("Штрихкод 4820000000099\n\r в довіднику не знайдено");
        scanTyped("4820000000031");
        shown("в документі не знайдено");
        assertNull(repo.getProdInvById(inv.getId(), kefir.getProd_id()));

        setting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "true");
        // Reopening makes the screen read the new setting; kefir is then added with count 1.
        open("I-1");
        row("Молоко");
        scanTyped("4820000000031");
        assertEquals(1, count(kefir), 0);
        shows("Кефір");
    }

    @Test
    public void asksTheQuantityOnEveryScanWhenSetSo() {
        started();
        // With the switch on every scan opens the quantity dialog: 3 entered, then the second
        // scan's dialog prefilled with "1.0" and accepted, so 3 + 1 = 4.
        drawer().settingsCount.setChecked(true);
        scanTyped("4820000000017");
        enter(dialog(), "3");
        counted(milk, "3.0");
        scanTyped("4820000000017");
        assertEquals("1.0", ((EditText) dialog().findViewById(R.id.inputCount)).getText().toString());
        click(dialog(), R.id.button2);
        assertEquals(4, count(milk), 0);

        // the choice is kept for the next opening
        open("I-1");
        assertTrue(drawer().settingsCount.isChecked());
    }

    @Test
    public void correctsACountedQuantityOnlyOnceStarted() {
        start();
        open("I-1");
        // Tapping a count before the start brings only a message.
        row("Молоко").findViewById(R.id.count).performClick();
        shown("Документ ще не розпочатий");

        startCounting();
        scanTyped("4820000000017");
        counted(milk, "1.0");
        row("Молоко").findViewById(R.id.count).performClick();
        // The entered 7 replaces the scanned 1 rather than adding to it.
        enter(dialog(), "7");
        assertEquals(7, count(milk), 0);
    }

    @Test
    public void assignsAStorageAddressByScanningIt() throws Exception {
        started();
        // swipe milk's line right and tap the scan icon the swipe shows
        RecyclerView list = screen().listProducts;
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row("Молоко"));
        // A 1000 px right swipe; the scan icon's rectangle is read from the callback's
        // prButRectMap, keyed by the row's adapter position.
        Object swipe = swipe(list, holder, 1000);
        tap(list, ((Map<Integer, RectF>) field(swipe, "prButRectMap")).get(holder.getAbsoluteAdapterPosition()));
        Dialog d = dialog();
        EditText code = d.findViewById(R.id.inputScaner);
        // The code sets section "A1" and shelf "2", which are what the test asserts.
        code.setText("A1-03-2");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(d, R.id.btnOkDialog);
        ProdAddressesEntity address = repo.getProdAddress(milk.getProd_id(), inv.getWarehouse());
        assertEquals("A1", repo.getSectionById(address.getSection(), inv.getWarehouse()).getName());
        assertEquals("2", repo.getShelfById(address.getShelf(), inv.getWarehouse()).getName());

        // both lines at once, from the selection
        drawer().editGroupe.performClick();
        idle();
        screen().editBlock.checkedAll.setChecked(true);
        screen().editBlock.options.performClick();
        menu(R.id.edit_address);
        d = dialog();
        code = d.findViewById(R.id.inputScaner);
        code.setText("B2-01-1");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(d, R.id.btnOkDialog);
        for (ProdBarcodesEntity b : new ProdBarcodesEntity[]{milk, bread}) {
            address = repo.getProdAddress(b.getProd_id(), inv.getWarehouse());
            assertEquals("B2", repo.getSectionById(address.getSection(), inv.getWarehouse()).getName());
        }
    }

    @Test
    public void removesSelectedLines() {
        started();
        drawer().editGroupe.performClick();
        View[] check = new View[1];
        // The check box appears only after the mode switch redraws the list, so the wait keeps the
        // view it found visible.
        waitUntil(() -> (check[0] = row("Хліб").findViewById(R.id.check_item)).getVisibility() == View.VISIBLE);
        check[0].performClick();
        screen().editBlock.options.performClick();
        menu(R.id.del);
        // Only the milk line stays; bread leaves the list and the group edit block closes.
        assertEquals(1, repo.getListProdsInv(inv.getId()).size());
        assertEquals(milk.getId(), repo.getListProdsInv(inv.getId()).get(0).getBarcode_id());
        waitUntil(() -> !texts(screen().listProducts).contains("Хліб"));
        assertEquals(View.GONE, screen().editGroupe.getVisibility());
    }

    @Test
    public void sortsTheLines() {
        started();
        // The default order is by name ascending; descending puts bread first.
        shows("Молоко.*Хліб");
        MenuRightDocContentBinding drawer = drawer();
        drawer.optSort.performClick();
        menu(R.id.sort_desc);
        shows("Хліб.*Молоко");
        // SKU order, still descending: milk's B-2 sorts before bread's A-1; switching to ascending
        // then puts A-1 (bread) first.
        drawer.radioGroupSortOptions.check(R.id.sortby_sku);
        shows("Молоко.*Хліб");
        drawer.optSort.performClick();
        menu(R.id.sort_asc);
        shows("Хліб.*Молоко");
        // a scan keeps the order chosen
        scanTyped("4820000000017");
        counted(milk, "1.0");
        shows("Хліб.*Молоко");
    }

    /** I-9 made by hand, its lines scanned in from the directory; a finger swipes the 2nd line right. */
    @Test
    public void swipesALineScannedIntoAnInventoryMadeByHand() {
        // Both settings are stored before start(), so the drawer offers the add button and scans
        // can add lines from the directory.
        setting("SETTING_ADD_DOCS", "true");
        setting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "true");
        start();
        InvAddBinding add = addInv();
        add.number.setText("I-9");
        // Saving shows the new inventory's own screen, which screen() binds; after its start the
        // empty-list view shows.
        add.bntSave.performClick();
        screen().butStart.performClick();
        waitUntil(() -> screen().notProducts.getVisibility() == View.VISIBLE);
        scanTyped("4820000000017");
        row("Молоко");
        scanTyped("4820000000024");
        View second = row("Хліб");
        // A drag of 80% of the row, yet the row moves only a third of its width, to within a
        // pixel: with width 480 the finger moves 384 px and translationX is 160.
        drag(screen().listProducts, second, second.getWidth() * 0.8f);
        assertEquals(second.getWidth() / 3, second.getTranslationX(), 1);
    }

    /** Waits for the line of this barcode to show this count. */
    private void counted(ProdBarcodesEntity b, String count) {
        // The count is the third line after the barcode in the list's text; the dot is escaped, so
        // "1.0" must match literally.
        shows(b.getBarcode() + "\n[^\n]*\n[^\n]*\n" + count.replace(".", "\\."));
    }

    /** Waits for the list to show its lines in this order (the query answers on another thread). */
    private void shows(String order) {
        // (?s) lets "." cross line breaks, so the names may lie on different lines in that order.
        waitUntil(() -> texts(screen().listProducts).matches("(?s).*" + order + ".*"));
    }

    @Test
    public void showsTheProductInfoOfALine() {
        start();
        open("I-1");
        // Tapping a line's name puts the product's info in the right-hand drawer, its barcodes
        // listed under opts.
        row("Хліб").findViewById(R.id.name).performClick();
        ProdInfoBinding info = ProdInfoBinding.bind(rightDrawer());
        assertEquals("Хліб", info.name.getText().toString());
        assertTrue(texts(info.opts).contains("4820000000024"));
    }
}
