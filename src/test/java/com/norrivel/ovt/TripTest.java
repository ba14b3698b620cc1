/*
 * Tests one trip's detail screen under Robolectric: starting it, scanning barcodes with and
 * without the quantity prompt, correcting a count, finishing it, sorting lines and showing product
 * and document info. open() seeds a trip with three lines and opens it from the trips list.
 * counted() then reads a line's count from the repository, so the checks follow stored data rather
 * than the screen. lines keeps the seeded barcodes in insertion order, and tests index into it.
 */
package com.norrivel.ovt;

import static com.norrivel.ovt.Ovt.begin;
import static com.norrivel.ovt.Ovt.current;
import static com.norrivel.ovt.Ovt.dialog;
import static com.norrivel.ovt.Ovt.docs;
import static com.norrivel.ovt.Ovt.find;
import static com.norrivel.ovt.Ovt.idle;
import static com.norrivel.ovt.Ovt.prod;
import static com.norrivel.ovt.Ovt.rightDrawer;
import static com.norrivel.ovt.Ovt.scan;
import static com.norrivel.ovt.Ovt.start;
import static com.norrivel.ovt.Ovt.tap;
import static com.norrivel.ovt.Ovt.texts;
import static com.norrivel.ovt.Ovt.toolbar;
import static com.norrivel.ovt.Ovt.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.databinding.TripDetalBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.pojo.TripProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** A trip: start, scan goods, the quantity prompt, correct a quantity, finish; sorting and info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1200dp")
public class TripTest {
    private DatabaseRepository repo;
    private MainActivity main;
    private int tripId;
    /**
     * Filled by open in the order Батон, Айран, Вершки, so index 1 is Айран with barcode
     * 4820000000017.
     */
    private final List<ProdBarcodesEntity> lines = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        repo = begin();
    }

    /** A trip to the shop floor with three lines (6 of each wanted), opened from the work tab. */
    private TripDetalBinding open(boolean started) {
        int shelf = (int) repo.insertWarehouse(new WarehouseEntity("w2", "2", "Вітрина"));
        // The trip goes from warehouse 1 to the new shelf warehouse and has status "1".
        tripId = (int) repo.insert(new TripEntity("", "TR-1", "1", 0, shelf, 1, "На вітрину"));
        // A start date makes the screen open in the scanning state; without one it shows the start
        // button.
        if (started) repo.setStartDateTrip(tripId, "2026-01-10 09:00:00");
        String[][] prods = {{"Батон", "4820000000024", "C-3"}, {"Айран", "4820000000017", "B-2"}, {"Вершки", "4820000000031", "A-1"}};
        for (String[] p : prods) {
            ProdBarcodesEntity b = prod(repo, p[0], p[1], p[2]);
            // Each line has count 0 and base count 6.
            repo.insert(new TripProdPojo(tripId, b.getProd_id(), b.getId(), 0, 6, 1, 0, 0));
            lines.add(b);
        }
        main = start();
        find(docs(main, R.id.btnTrips).requireView(), R.id.number, "TR-1").get(0).performClick();
        TripDetalBinding trip = TripDetalBinding.bind(current(main).requireView());
        // Waits until all three lines are rendered before the test touches the list.
        waitUntil(() -> find(trip.listProducts, R.id.name, "").size() == 3);
        return trip;
    }

    /** The counted quantity of a line, 0 while nothing is counted. */
    private double counted(ProdBarcodesEntity line) {
        // Returns the line whose barcode id matches, or 0 when the trip has no such line.
        for (TripProdPojo p : repo.getListProdsTripMoreOne(tripId)) {
            if (p.getBarcode_Id() == line.getId()) return p.getCount();
        }
        return 0;
    }

    private static List<String> names(TripDetalBinding trip) {
        List<String> names = new ArrayList<>();
        for (View v : find(trip.listProducts, R.id.name, "")) names.add(((TextView) v).getText().toString());
        return names;
    }

    @Test
    public void startsATripAndScansGoods() {
        TripDetalBinding trip = open(false);
        // The scan block stays hidden until the trip is started.
        assertEquals(View.GONE, trip.scanLaserBlock.getVisibility());
        trip.butStart.performClick();
        idle();
        assertNotNull(repo.getTripById(tripId).getDataStart());
        assertEquals(View.VISIBLE, trip.scanLaserBlock.getVisibility());
        assertEquals(View.VISIBLE, trip.butEnd.getVisibility());

        scan(trip.inputScaner, "4820000000017");
        // Counts render as doubles, so one scan shows "1.0" and the second shows "2.0".
        waitUntil(() -> texts(trip.listProducts).contains("1.0"));
        scan(trip.inputScaner, "4820000000017");
        waitUntil(() -> texts(trip.listProducts).contains("2.0"));
        assertEquals(2, counted(lines.get(1)), 0);

        // A barcode missing from the directory gives the "not found in the directory" message.
        scan(trip.inputScaner, "4820000009999");
        assertTrue(texts(trip.msgLayout).contains("Штрихкод 4820000009999\n\r в довіднику не знайдено"));
        // Кефір is in the directory but not in the trip, so its scan gives the "not found in the
        // document" message instead.
        ProdBarcodesEntity kefir = prod(repo, "Кефір", "4820000000048", "K-1");
        scan(trip.inputScaner, "4820000000048");
        assertTrue(texts(trip.msgLayout).contains("Штрихкод 4820000000048\n\r в документі не знайдено"));

        // with the setting on, a directory code becomes a new line of the trip
        new SettingsManager(repo).saveSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "true");
        scan(trip.inputScaner, "4820000000048");
        waitUntil(() -> counted(kefir) == 1);
    }

    @Test
    public void asksForAQuantityOnEveryScanWhenSet() {
        TripDetalBinding trip = open(true);
        toolbar(main, R.id.loadMenu);
        MenuRightDocContentBinding menu = MenuRightDocContentBinding.bind(rightDrawer(main));
        // Ticking the drawer box stores SETTING_QTY as "true" at once.
        menu.settingsCount.setChecked(true);
        assertEquals("true", new SettingsManager(repo).getSetting("SETTING_QTY", "false"));

        scan(trip.inputScaner, "4820000000024");
        ((EditText) dialog().findViewById(R.id.inputCount)).setText("3");
        // button2 confirms the quantity typed into the prompt.
        tap(R.id.button2);
        waitUntil(() -> texts(trip.listProducts).contains("3.0"));
        scan(trip.inputScaner, "4820000000024");
        ((EditText) dialog().findViewById(R.id.inputCount)).setText("2");
        tap(R.id.button2);
        // Each prompted amount adds to the count: 3 + 2 = 5.
        waitUntil(() -> counted(lines.get(0)) == 5);
    }

    /** The option value of a line is deleted in the options directory: its line still shows its count. */
    @Test
    public void scansALineWhoseOptionValueWasDeleted() {
        TripDetalBinding trip = open(true);
        // Removes the option row that StartTools.option looks up for the Айран line and the value
        // "Червоний".
        repo.deleteOptById(StartTools.option(lines.get(1), "Червоний"));
        scan(trip.inputScaner, "4820000000017");
        waitUntil(() -> counted(lines.get(1)) == 1);
        StartTools.settled();
    }

    @Test
    public void correctsAQuantity() {
        TripDetalBinding trip = open(true);
        // Lines show by name (Айран, Батон, Вершки), so the third count view belongs to Вершки,
        // lines.get(2).
        find(trip.listProducts, R.id.count, "").get(2).performClick();
        ((EditText) dialog().findViewById(R.id.inputCount)).setText("7");
        tap(R.id.button2);
        waitUntil(() -> counted(lines.get(2)) == 7);
        find(trip.listProducts, R.id.count, "").get(2).performClick();
        ((EditText) dialog().findViewById(R.id.inputCount)).setText("4");
        tap(R.id.button2);
        // A correction replaces the count: 7, then 4, gives 4.
        waitUntil(() -> counted(lines.get(2)) == 4);
    }

    @Test
    public void finishesATripAndOffersToSendIt() {
        TripDetalBinding trip = open(true);
        trip.butEnd.performClick();
        assertEquals("Завершити?", ((TextView) dialog().findViewById(R.id.textMsgDialog)).getText().toString());
        // OK finishes the trip: status "2", an end date, and then the send prompt.
        tap(R.id.btnOkDialog);
        TripEntity done = repo.getTripById(tripId);
        assertEquals("2", done.getStatus());
        assertNotNull(done.getDataEnd());
        assertEquals("Відправити дані в базу?", ((TextView) dialog().findViewById(R.id.textMsgDialog)).getText().toString());
        tap(R.id.btnNoDialog);
        // Declining the send leaves the trip unsent, with its send button shown.
        assertEquals(View.VISIBLE, trip.butSend.getVisibility());
    }

    /** After Finish → OK a hardware scanner's scan no longer changes the finished trip's counts. */
    @Test
    public void aFinishedTripTakesNoMoreScans() {
        TripDetalBinding trip = open(true);
        // scanKeys feeds the barcode as hardware scanner keys to the activity.
        StartTools.scanKeys(main, "4820000000017");
        waitUntil(() -> counted(lines.get(1)) == 1);
        trip.butEnd.performClick();
        tap(R.id.btnOkDialog);
        tap(R.id.btnNoDialog);
        // Advances the main looper by one second so that work queued after the dialogs runs before
        // the next scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartTools.scanKeys(main, "4820000000017");
        StartTools.settled();
        // The count stays at 1 after the finish.
        assertEquals(1, counted(lines.get(1)), 0);
    }

    @Test
    public void sortsLinesAndShowsInfo() {
        TripDetalBinding trip = open(true);
        // Lines open in name order.
        assertEquals(List.of("Айран", "Батон", "Вершки"), names(trip));
        toolbar(main, R.id.loadMenu);
        MenuRightDocContentBinding menu = MenuRightDocContentBinding.bind(rightDrawer(main));
        menu.sortbySku.performClick();
        // Sorting by SKU gives A-1 Вершки, B-2 Айран, C-3 Батон.
        waitUntil(() -> names(trip).equals(List.of("Вершки", "Айран", "Батон")));
        menu.optSort.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.sort_desc, 0);
        // Descending order reverses this to Батон, Айран, Вершки.
        waitUntil(() -> names(trip).equals(List.of("Батон", "Айран", "Вершки")));
        scan(trip.inputScaner, "4820000000017");
        StartTools.settled();
        // A scan leaves the chosen order unchanged.
        assertEquals(List.of("Батон", "Айран", "Вершки"), names(trip));

        find(trip.listProducts, R.id.name, "Айран").get(0).performClick();
        // Tapping a name shows that product's info in the right drawer.
        assertEquals("Айран", ProdInfoBinding.bind(rightDrawer(main)).name.getText().toString());

        toolbar(main, R.id.doc_info);
        String info = texts(dialog().getWindow().getDecorView());
        // The document info shows the number, both warehouses and the comment.
        assertTrue(info.contains("Переміщення № TR-1") && info.contains("Основний") && info.contains("Вітрина") && info.contains("На вітрину"));
    }
}
