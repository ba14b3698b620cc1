/*
 * Runs one control order through its detail screen: order seeds a header with two lines, open taps
 * it in the list and binds the detail view, and each test then blocks, scans, edits counts, sorts
 * or finishes it and reads the repository back. signedUp calls ChkKit.start before each test and
 * stopHosts runs after it. Tests that need a particular integration call ChkKit.shop themselves.
 * main and ord hold the current activity and the detail binding; ord is bound again whenever the
 * screen is rebuilt, as after blocking.
 */
package com.norrivel.chk;

import static com.norrivel.chk.ChkKit.current;
import static com.norrivel.chk.ChkKit.find;
import static com.norrivel.chk.ChkKit.idle;
import static com.norrivel.chk.ChkKit.press;
import static com.norrivel.chk.ChkKit.repo;
import static com.norrivel.chk.ChkKit.texts;
import static com.norrivel.chk.ChkKit.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import com.google.gson.JsonParser;
import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.ControlDetalBinding;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.ControlOrdProdPojo;
import com.norrivel.start.StartTools;
import com.norrivel.ui.control.ControlOrd;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** A control order: block it, check goods by scanning, correct, finish with discrepancies, send. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private MainActivity main;
    private ControlDetalBinding ord;

    @Before
    public void signedUp() throws Exception {
        ChkKit.start(false);
    }

    @After
    public void stopHosts() {
        ChkKit.stopHosts();
    }

    /** A control order as a load leaves it: 3 apricots and 1 banana to ship from warehouse 1. */
    static void order(String number, boolean started) {
        // ChkKit.product returns a barcode id, so getProdBarcodeById maps it back to the product
        // id that the lines need.
        int apricot = repo().getProdBarcodeById(ChkKit.product("Абрикос", "4820000000017", "B-2")).getProd_id();
        int banana = repo().getProdBarcodeById(ChkKit.product("Банан", "4820000000024", "A-1")).getProd_id();
        // The header has status "1" and warehouse 1; its insert id is the document id both lines
        // attach to.
        int id = (int) repo().insert(new ControlOrdPojo("u-" + number, number, "1", "ТОВ Клієнт", 0, 1, "Кур'єр", "До 12:00"));
        // Lines start with a count of 0 and ordered base counts of 3 and 1; the third argument is
        // the barcode id.
        repo().insert(new ControlOrdProdPojo(id, apricot, 1, 0, 3, 75.5, 1, 0, 0));
        repo().insert(new ControlOrdProdPojo(id, banana, 2, 0, 1, 40, 1, 0, 0));
        // Only a started order gets a start time; without one the screen shows the start button,
        // as blocksOnTheApiServerBeforeChecking relies on.
        if (started) repo().setStartControl(number, "2026-01-05 09:00:00");
    }

    /** Opens the order from the control-orders list by tapping its number. */
    private void open(String number) {
        main = ChkKit.openList(false);
        find(current(main).requireView(), "№ " + number).performClick();
        // Fails fast if the tap led anywhere other than the control-order screen.
        assertTrue(current(main) instanceof ControlOrd);
        ord = ControlDetalBinding.bind(current(main).requireView());
        // Waiting for the banana, the second name, means both rows are in the list before a test
        // touches them.
        waitUntil(() -> texts(ord.listProducts).contains("Банан"));
    }

    private static List<ControlOrdProdPojo> counted() {
        // Per onlyCountedLinesAreSent, this holds only the lines whose count is above zero.
        return repo().getListProdsControlOrdMoreOne(repo().getControlOrdByNumber("CO-1").getId());
    }

    private void tapCount(int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet, so
        // pending work runs first.
        idle();
        ord.listProducts.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.count).performClick();
    }

    @Test
    public void blocksOnTheApiServerBeforeChecking() throws Exception {
        // An unpaid account of type 0 with an order that has not started, so the start button asks
        // the server to block it.
        File data = ChkKit.shop(false, 0, tmp);
        order("CO-1", false);
        open("CO-1");
        // Scanning stays hidden until the order is blocked.
        assertEquals(View.GONE, ord.scanLaserBlock.getVisibility());
        ord.butStart.performClick();
        waitUntil(() -> texts(current(main).requireView()).contains("Документ №CO-1 заблоковано"));
        // Blocking rebuilds the view, so the binding is taken again before its visibilities are
        // read.
        ord = ControlDetalBinding.bind(current(main).requireView());
        assertEquals(View.VISIBLE, ord.scanLaserBlock.getVisibility());
        assertEquals(View.GONE, ord.butStart.getVisibility());
        ControlOrdPojo blocked = repo().getControlOrdByNumber("CO-1");
        assertNotNull(blocked.getDataStart());
        // A blocked order has a start time and status "1" but is not yet sent.
        assertEquals("1", blocked.getStatus());
        assertEquals(0, blocked.getSend());
        // The body posted for the block lands in controll-block-order and carries the order
        // number.
        File posted = new File(data, "controll-block-order").listFiles()[0];
        assertEquals("CO-1", JsonParser.parseString(Files.readString(posted.toPath())).getAsJsonObject().get("number").getAsString());

        // other integrations have no blocking
        repo().clearUsers();
        // Users are cleared first so that only this type-1 integration is in place for CO-2.
        ChkKit.integration(1, "http://127.0.0.1:1/", 0, "", "", "LIC1");
        repo().insert(new ControlOrdPojo("u-2", "CO-2", "1", "", 0, 1, "", ""));
        // open waits for the banana's name, so this line uses product and barcode 2, the banana
        // that order inserted.
        repo().insert(new ControlOrdProdPojo(repo().getControlOrdByNumber("CO-2").getId(), 2, 2, 0, 1, 40, 1, 0, 0));
        open("CO-2");
        ord.butStart.performClick();
        idle();
        assertTrue(texts(ord.msgLayout).contains("Для даної інтеграції не реалізована блокування"));
        // A refused block leaves the start time null.
        assertNull(repo().getControlOrdByNumber("CO-2").getDataStart());
    }

    @Test
    public void checksGoodsByScanningUpToTheOrderedCount() {
        order("CO-1", true);
        open("CO-1");
        // The banana was ordered once: the first scan shows 1.0, a second one exceeds the ordered
        // count, and an unknown barcode is rejected.
        ChkKit.scan(ord.inputScaner, "4820000000024", "1.0");
        ChkKit.scan(ord.inputScaner, "4820000000024", "Кількість перевищює");
        ChkKit.scan(ord.inputScaner, "4800000000000", "Штрихкод не знайдений");
        assertEquals(1, counted().size());
        // Only the first scan changed the data: one counted line, at 1.
        assertEquals(1.0, counted().get(0).getCount(), 0);
    }

    @Test
    public void correctsAQuantityWithinTheOrder() {
        order("CO-1", true);
        open("CO-1");
        // Row 0 is the apricot, since the list starts sorted by name.
        tapCount(0);
        ChkKit.dialogInput("2");
        // 2 is within the ordered 3 and is stored.
        waitUntil(() -> texts(ord.listProducts).contains("2.0"));
        tapCount(0);
        ChkKit.dialogInput("9");
        // 9 exceeds the ordered 3, shows the overflow message and leaves the stored 2.0 unchanged.
        assertTrue(texts(ord.msgLayout).contains("Кількість перевищює"));
        assertEquals(2.0, counted().get(0).getCount(), 0);
    }

    @Test
    public void asksForTheQuantityOnEveryScan() {
        order("CO-1", true);
        open("CO-1");
        ChkKit.scanAsking(main, ord.inputScaner, "4820000000017", "2");
        waitUntil(() -> texts(ord.listProducts).contains("2.0"));
        assertEquals(2.0, counted().get(0).getCount(), 0);
    }

    @Test
    public void sortsShowsInfoOfTheOrderAndOfALine() {
        order("CO-1", true);
        open("CO-1");
        String byName = texts(ord.listProducts);
        assertTrue(byName.indexOf("Абрикос") < byName.indexOf("Банан"));
        ChkKit.docDrawer(main).optSort.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the descending item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.sort_desc));
        waitUntil(() -> texts(ord.listProducts).indexOf("Банан") < texts(ord.listProducts).indexOf("Абрикос"));
        // With descending still chosen, sorting by sku puts the apricot's B-2 before the banana's
        // A-1.
        ChkKit.docDrawer(main).sortbySku.performClick();
        waitUntil(() -> texts(ord.listProducts).indexOf("Абрикос") < texts(ord.listProducts).indexOf("Банан"));
        ChkKit.scan(ord.inputScaner, "4820000000017", "1.0");
        // After a scan the order must be the same once work has settled.
        StartTools.settled();
        assertTrue(texts(ord.listProducts).indexOf("Абрикос") < texts(ord.listProducts).indexOf("Банан"));

        shadowOf(main).clickMenuItem(R.id.doc_info);
        String info = texts(ShadowDialog.getLatestDialog().findViewById(R.id.titleDialog).getRootView());
        // The info dialog shows the name of warehouse 1 along with the client, delivery and
        // comment that order stored.
        assertTrue(info.contains("Основний") && info.contains("ТОВ Клієнт") && info.contains("Кур'єр") && info.contains("До 12:00"));

        // Tapping a line opens the drawer with that product's details.
        find(ord.listProducts, "Банан").performClick();
        assertTrue(texts(ChkKit.drawerShown(main)).contains("Банан"));
    }

    @Test
    public void finishesReviewingTheDiscrepancies() {
        order("CO-1", true);
        open("CO-1");
        // Only the banana is counted, so the apricot is left as a discrepancy.
        ChkKit.scan(ord.inputScaner, "4820000000024", "1.0");
        ord.butOk.performClick();
        View review = ChkKit.drawerShown(main);
        assertTrue(texts(review).contains("Список розбіжностей"));
        assertTrue(texts(review).contains("Абрикос"));
        // Agreeing to the review finishes the order: status "2" and an end time.
        review.findViewById(R.id.btnOkDialog).performClick();
        idle();
        ControlOrdPojo done = repo().getControlOrdByNumber("CO-1");
        assertEquals("2", done.getStatus());
        assertNotNull(done.getDataEnd());

        // not sent now: the order waits in the "done" tab with its send button
        press(R.id.btnNoDialog);
        // Declining the send keeps status "2", and the order makes one warehouse group in the
        // status "2" list.
        assertEquals("2", repo().getControlOrdByNumber("CO-1").getStatus());
        assertEquals(1, repo().getControlOrdWarehouses("2", "", 0).size());
    }
}
