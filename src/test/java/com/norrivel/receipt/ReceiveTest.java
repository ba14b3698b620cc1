/*
 * Drives a receipt's detail screen the way a clerk would and checks the results both on screen and
 * in the database. Each test builds receipt R-1 with milk (and sometimes bread), opens it through
 * open(), and starts receiving with butStart. It then scans, types or taps rows and asserts line
 * counts, statuses and settings. The helpers share the binding field b, so none of them works
 * before open() has bound it. count() and lines() always read receipt R-1.
 */
package com.norrivel.receipt;

import static com.norrivel.inv.InvApp.*;
import static com.norrivel.receipt.RecApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.databinding.ReceiptDetalBinding;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;
import com.norrivel.ui.receipt.Receipt;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** Receiving goods on a receipt's screen, reached from the Docs hub. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+xxhdpi")
public class ReceiveTest {
    private DatabaseRepository repo;
    /**
     * Milk has SKU B-2 and bread has SKU A-1, so sorting by SKU lists bread first, while the
     * default order lists milk first.
     */
    private ProdBarcodesEntity milk, bread;
    /**
     * Set by each open() call and replaced when a test reopens the receipt, so helpers always act
     * on the screen shown last.
     */
    private ReceiptDetalBinding b;

    @Before
    public void app() throws Exception {
        repo = begin();
        milk = prod("Молоко", "4820000000017", "B-2");
        bread = prod("Хліб", "4820000000024", "A-1");
    }

    private ReceiptDetalBinding open(ReceiptEntity r) {
        // Runs start() again on every call; codesOutsideTheDocument relies on this to reopen the
        // receipt after changing a setting.
        start();
        Receipt f = (Receipt) openReceipt(r.getNumber());
        b = ReceiptDetalBinding.bind(f.requireView());
        shows("Молоко"); // every receipt here has milk: the clerk scans once the lines are listed
        return b;
    }

    private List<ReceiptProdPojo> lines() {
        idle();
        // Idles first so that writes made by the last tap or scan are in the database before the
        // lines are read.
        return repo.getListProdsReceiptMoreOne(repo.getReceiptByNumber("R-1").getId());
    }

    private double count(ProdBarcodesEntity p) {
        // Returns the first line whose barcode id matches, or 0 when the barcode has no line in
        // R-1.
        for (ReceiptProdPojo l : lines()) if (l.getBarcode_Id() == p.getId()) return l.getCount();
        return 0;
    }

    /** A hardware scanner types the code as key events and ends it with Enter. */
    private void scan(String code) {
        StartTools.scanKeys(main, code);
    }

    /** The clerk waits until the list shows text. */
    private void shows(String text) {
        waitUntil(() -> texts(b.listProducts).contains(text));
    }

    private void type(String code) {
        // Fills the scanner field and fires the keyboard's Done action, the typed path that runs
        // beside the key-event path in scan().
        b.inputScaner.setText(code);
        b.inputScaner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private void enterCount(String n) {
        // Acts on the latest dialog, the quantity prompt opened either by a scan with SETTING_QTY
        // on or by tapping a line's count.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.inputCount)).setText(n);
        click(d, R.id.button2);
    }

    /** Row i of the lines as the screen shows it. */
    private View row(int i) {
        // A view holder exists only once the list has laid out that position, so reading it
        // earlier would give null.
        waitUntil(() -> b.listProducts.findViewHolderForAdapterPosition(i) != null);
        return b.listProducts.findViewHolderForAdapterPosition(i).itemView;
    }

    private MenuRightDocContentBinding docMenu() {
        // The loadMenu toolbar item opens the right-hand drawer, and the screen fills it with the
        // document menu bound here.
        toolbar(R.id.loadMenu);
        return MenuRightDocContentBinding.bind(rightDrawer());
    }

    @Test
    public void startThenReceiveByScannerAndTyping() {
        open(receipt("R-1", "1", 5, milk));
        // The scan block stays hidden until the document is started.
        assertEquals(View.GONE, b.scanLaserBlock.getVisibility());
        b.butStart.performClick();
        idle();
        ReceiptEntity r = repo.getReceiptByNumber("R-1");
        // Starting sets status "1" and a start time, and it reveals both the scan block and the
        // finish button.
        assertEquals("1", r.getStatus());
        assertNotNull(r.getDataStart());
        assertEquals(View.VISIBLE, b.scanLaserBlock.getVisibility());
        assertEquals(View.VISIBLE, b.butEnd.getVisibility());

        scan("4820000000017");
        shows("1.0");
        // The scanner and typed entry both add one to the same line: 0 goes to 1.0 after the scan,
        // then to 2.0 after typing.
        type("4820000000017");
        shows("2.0");
        assertEquals(2, count(milk), 0);
    }

    @Test
    public void codesOutsideTheDocument() {
        open(receipt("R-1", "1", 5, milk));
        b.butStart.performClick();
        idle();
        scan("999");
        // With (?s) the \s+ also matches line breaks, so the check holds however the snackbar
        // wraps the message.
        assertTrue(snack().matches("(?s)Штрихкод 999\\s+в довіднику не знайдено\\s*"));
        scan("4820000000024");
        // Bread's barcode is in the directory but not in R-1, so it gets a different message and
        // no line is added.
        assertTrue(snack().contains("в документі не знайдено"));
        int id = repo.getReceiptByNumber("R-1").getId();
        assertNull(repo.getProdReceiptByProdIdBarcodeId(id, bread.getProd_id(), bread.getId()));

        // With this setting on, a directory barcode missing from the document is added as a new
        // line with count 1.
        setting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "true");
        open(repo.getReceiptByNumber("R-1"));
        scan("4820000000024");
        shows("Хліб");
        assertEquals(1, count(bread), 0);
    }

    @Test
    public void quantityPromptOnEveryScan() {
        open(receipt("R-1", "1", 5, milk));
        b.butStart.performClick();
        idle();
        // The menu's count switch stores SETTING_QTY as "true", so every scan then asks for a
        // quantity.
        docMenu().settingsCount.performClick();
        assertEquals("true", new SettingsManager(repo).getSetting("SETTING_QTY", ""));
        scan("4820000000017");
        enterCount("3");
        // The entered amount becomes the count: the scan plus 3 gives 3, not 4.
        assertEquals(3, count(milk), 0);
    }

    @Test
    public void correctQuantityOfALine() {
        open(receipt("R-1", "1", 5, milk));
        row(0).findViewById(R.id.count).performClick();
        // Counts cannot be edited before the document is started.
        assertTrue(snack().contains("Документ ще не розпочатий"));
        b.butStart.performClick();
        idle();
        scan("4820000000017");
        shows("1.0");
        row(0).findViewById(R.id.count).performClick();
        enterCount("7");
        // The entered value replaces the count, so 1 becomes 7 rather than 8.
        assertEquals(7, count(milk), 0);
    }

    @Test
    public void removeALineBySwipe() {
        setting("SETTING_DELETE_DOCS", "true");
        ReceiptEntity r = receipt("R-1", "1", 5, milk, bread);
        open(r);
        // A leftward swipe over 60 percent of the width on row 0 (milk, in the default order)
        // uncovers the delete icon, which SETTING_DELETE_DOCS makes available.
        View row = swipe(b.listProducts, 0, -0.6f * b.listProducts.getWidth());
        int w = row.getWidth() / 3 + 36;
        int size = ContextCompat.getDrawable(main, R.drawable.remove).getIntrinsicWidth();
        // The tap point is worked out from the swiped row's right edge and width and from the
        // remove icon's intrinsic width, so it lands on that icon.
        tap(b.listProducts, row.getRight() - (w / 4 + 32) + size / 2f, row.getTop() + 64 + size / 2f);
        waitUntil(() -> !texts(b.listProducts).contains("Молоко"));
        assertTrue(texts(b.listProducts).contains("Хліб"));
        assertNull(repo.getProdReceiptByProdIdBarcodeId(r.getId(), milk.getProd_id(), milk.getId()));
    }

    /** Each line shows its own barcode's option: the bread is sliced, the milk has none. */
    @Test
    public void eachLineShowsItsOwnBarcodesOption() {
        // Only bread's barcode gets an option value; StartTools.option makes a colour option
        // group, links the value to the product and sets it on the barcode.
        StartTools.option(bread, "Нарізаний");
        open(receipt("R-1", "1", 5, milk, bread));
        shows("Нарізаний");
        // Row 0 is milk in the default order, so it must not show bread's option.
        assertFalse(texts(row(0)).contains("Нарізаний"));
    }

    /** The option value of a line is deleted in the options directory: the line still shows. */
    @Test
    public void aLineWhoseOptionValueWasDeleted() {
        // Creates the option value and deletes it right away, so bread's line points at a value
        // that no longer exists.
        repo.deleteOptById(StartTools.option(bread, "Червоний"));
        open(receipt("R-1", "1", 5, milk, bread));
        shows("Хліб");
    }

    @Test
    public void assignAStorageAddress() {
        ReceiptEntity r = receipt("R-1", "1", 5, milk);
        open(r);
        // A rightward swipe uncovers the address icon; the tap lands a sixth of the way across the
        // row, just below its vertical middle.
        View row = swipe(b.listProducts, 0, 0.6f * b.listProducts.getWidth());
        int size = ContextCompat.getDrawable(main, R.drawable.scan_camera).getIntrinsicHeight();
        tap(b.listProducts, row.getWidth() / 6f, row.getTop() + row.getHeight() / 2f + size / 2f);
        Dialog d = dialog();
        EditText in = d.findViewById(R.id.inputScaner);
        in.setText("A1-03-2");
        in.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(d, R.id.btnOkDialog);
        // The text "A1-03-2" is split at its dashes into section A1, rack 03 and shelf 2, each
        // stored by id on the product's address.
        ProdAddressesEntity a = repo.getProdAddress(milk.getProd_id(), 1);
        assertEquals("A1", repo.getSectionById(a.getSection(), 1).getName());
        assertEquals("03", repo.getRackById(a.getRack(), 1).getName());
        assertEquals("2", repo.getShelfById(a.getShelf(), 1).getName());
    }

    @Test
    public void sortLinesAndShowProductInfo() {
        open(receipt("R-1", "1", 5, milk, bread));
        // Before sorting, milk is listed ahead of bread.
        assertTrue(breadFirst() < 0);
        MenuRightDocContentBinding menu = docMenu();
        menu.sortbySku.performClick();
        waitUntil(() -> breadFirst() > 0);
        sortMenu(menu, R.id.sort_desc);
        waitUntil(() -> breadFirst() < 0);
        // The menu's label follows the chosen direction.
        assertEquals(main.getString(R.string.t_sort_doc_desc), menu.txtSort.getText().toString());
        sortMenu(menu, R.id.sort_asc);
        waitUntil(() -> breadFirst() > 0);
        // The order chosen last holds while goods are received.
        b.butStart.performClick();
        idle();
        for (int i = 1; i <= 4; i++) {
            scan("4820000000017");
            shows(i + ".0");
            // Several idles give any reordering caused by the scan time to reach the list before
            // the order is checked.
            for (int k = 0; k < 5; k++) idle();
            assertTrue(breadFirst() > 0);
        }

        row(0).findViewById(R.id.name).performClick();
        // Row 0 is bread after the ascending SKU sort, and tapping its name opens that product's
        // card in the right-hand drawer.
        assertEquals("Хліб", ProdInfoBinding.bind(rightDrawer()).name.getText().toString());
    }

    /** Positive when bread (SKU A-1) is listed before milk (SKU B-2), negative otherwise. */
    private int breadFirst() {
        String t = texts(b.listProducts);
        // The difference of the two names' positions in the list's text: bread before milk makes
        // it positive.
        return t.indexOf("Молоко") - t.indexOf("Хліб");
    }

    private void sortMenu(MenuRightDocContentBinding menu, int item) {
        menu.optSort.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the item looked up by id, because Robolectric
        // shows no popup that could be clicked.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void finishReceiving() {
        open(receipt("R-1", "1", 5, milk));
        b.butStart.performClick();
        idle();
        scan("4820000000017");
        b.butEnd.performClick();
        Dialog d = dialog();
        // Finishing asks for confirmation first; OK sets status "2" and an end time.
        assertEquals("Завершити?", ((TextView) d.findViewById(R.id.textMsgDialog)).getText().toString());
        click(d, R.id.btnOkDialog);
        ReceiptEntity r = repo.getReceiptByNumber("R-1");
        assertEquals("2", r.getStatus());
        assertNotNull(r.getDataEnd());
        d = dialog();
        assertEquals("Відправити дані в базу?", ((TextView) d.findViewById(R.id.textMsgDialog)).getText().toString());
        // Declining to send leaves the Send button visible so the data can be sent later.
        click(d, R.id.btnNoDialog);
        assertEquals(View.VISIBLE, b.butSend.getVisibility());
    }
}
