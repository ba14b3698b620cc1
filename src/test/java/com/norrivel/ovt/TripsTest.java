/*
 * Tests the trips list under Robolectric: loading trips over FTP with and without a licence,
 * creating a trip by hand, sending finished trips through each integration type, search and tab
 * counts, opening a trip, and deleting by swipe and group edit. Trips are seeded through repo
 * against the shelf warehouse made in setUp, and the list is reopened through open() after each
 * change of state. paid() registers a paid account, which wipes app data, and then restores the
 * shelf warehouse and its id. Integrations are switched by unchecking earlier accounts and
 * inserting a checked one with the path "/shop".
 */
package com.norrivel.ovt;

import static com.norrivel.ovt.Ovt.begin;
import static com.norrivel.ovt.Ovt.current;
import static com.norrivel.ovt.Ovt.dialog;
import static com.norrivel.ovt.Ovt.docs;
import static com.norrivel.ovt.Ovt.find;
import static com.norrivel.ovt.Ovt.frame;
import static com.norrivel.ovt.Ovt.idle;
import static com.norrivel.ovt.Ovt.prod;
import static com.norrivel.ovt.Ovt.rightDrawer;
import static com.norrivel.ovt.Ovt.start;
import static com.norrivel.ovt.Ovt.tap;
import static com.norrivel.ovt.Ovt.texts;
import static com.norrivel.ovt.Ovt.toolbar;
import static com.norrivel.ovt.Ovt.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.TripAddBinding;
import com.norrivel.databinding.TripDetalBinding;
import com.norrivel.databinding.TripsBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.pojo.TripProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;
import com.norrivel.ui.trip.Trip;
import com.norrivel.ui.trips.Trips;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.FtpStandIn;
import standin.ShopDataServer;

/** The trips list: load, create by hand, send by each integration, search, tabs, open, delete. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * One trip, TR-1, from Основний (w1) to Вітрина (w2), with one line counted 2 of a base 6.
     */
    static final String MOVINGS = "{\"movings\":[{\"uid\":\"t1\",\"number\":\"TR-1\",\"status\":\"1\",\"comment\":\"На вітрину\","
            + "\"warehouse_to\":[{\"uid\":\"w2\",\"code\":\"2\",\"name\":\"Вітрина\"}],\"warehouse_from\":[{\"uid\":\"w1\",\"code\":\"1\",\"name\":\"Основний\"}],"
            + "\"products\":[{\"uid\":\"p1\",\"name\":\"Молоко\",\"opts\":[{\"uid\":\"o1\",\"name\":\"Об'єм\",\"value\":\"1 л\",\"unit\":\"шт\","
            + "\"sku\":\"A-1\",\"barcode\":\"4820000000017\",\"count\":2,\"count_base\":6,\"price\":31.5,\"weight\":0}]}]}]}";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DatabaseRepository repo;
    private MainActivity main;
    /**
     * The shelf warehouse's id; paid() resets it because a new account wipes the data.
     */
    private int shelf;

    @Before
    public void setUp() throws Exception {
        repo = begin();
        shelf = (int) repo.insertWarehouse(new WarehouseEntity("w2", "2", "Вітрина"));
    }

    private TripsBinding open() {
        main = start();
        return TripsBinding.bind(docs(main, R.id.btnTrips).requireView());
    }

    /** Registers a paid account (a new one starts with the app's data wiped); returns its key. */
    private String paid() {
        String key = StartTools.paid().getKey();
        WarehouseEntity kept = repo.getWarehouseByName("Вітрина");
        // Reuses the shelf warehouse if it survived the wipe, or inserts it again and takes the
        // new id.
        shelf = kept != null ? kept.getId() : (int) repo.insertWarehouse(new WarehouseEntity("w2", "2", "Вітрина"));
        return key;
    }

    private int trip(String number, String status) {
        // Trips go from warehouse 1 to the shelf with the comment "коментар <number>", and the row
        // id is returned.
        return (int) repo.insert(new TripEntity("", number, status, 0, shelf, 1, "коментар " + number));
    }

    private MenuRightContentBinding drawer() {
        toolbar(main, R.id.loadMenu);
        return MenuRightContentBinding.bind(rightDrawer(main));
    }

    private void integration(int type, String url, int port, String user, String pass) {
        repo.clearUsersChecks();
        // Every account gets the "/shop" path, which the FTP folders below use.
        repo.insertUser(new UsersEntity("", user, pass, url, type, port, "/shop", true));
    }

    @Test
    public void loadsTripsOverFtpBehindTheLicence() throws Exception {
        File root = tmp.newFolder("ftp");
        FtpStandIn ftp = new FtpStandIn(0, root, "ftpuser", "ftppass").start();
        integration(2, "127.0.0.1", ftp.getPort(), "ftpuser", "ftppass");
        TripsBinding list = open();
        drawer().upload.performClick();
        idle();
        // Without a paid licence, the load is refused with the licence message.
        assertTrue(texts(list.msgLayout).contains("Придбайте ліцензію"));

        // The trips folder is shop/<key>/movings, using the key of the account just paid.
        File movings = new File(root, "shop/" + paid() + "/movings");
        TripsBinding loaded = loadMovings(movings);
        TripEntity tr3 = repo.getTripByNumber("TR-3");
        assertEquals(shelf, tr3.getWarehouse_to());
        // The trip's warehouse_to is the local shelf id and its warehouse_from is id 1.
        assertEquals(1, tr3.getWarehouse_from());
        TripProdPojo line = repo.getListProdsTripMoreOne(tr3.getId()).get(0);
        assertEquals(2, line.getCount(), 0);
        // count and count_base come from the JSON: 2 and 6.
        assertEquals(6, line.getCountBase(), 0);
        assertTrue(texts(loaded.docsBlock).contains("№ TR-1"));

        // the same trips loaded again keep their one line each
        loadMovings(movings);
        ftp.stop();
        // After a second load of the same files, TR-3 still has one row in trip_prods.
        assertEquals(1, StartTools.lines("trip_prods", tr3.getId()));
    }

    /** Puts trips TR-1 to TR-3 on the FTP server and loads them from the list. */
    private TripsBinding loadMovings(File movings) throws Exception {
        // Files are rewritten on each call because a load removes them.
        movings.mkdirs();
        for (String n : new String[]{"1", "2", "3"}) {
            Files.write(new File(movings, n + ".json").toPath(), MOVINGS.replace("TR-1", "TR-" + n).getBytes(StandardCharsets.UTF_8));
        }
        TripsBinding loaded = open();
        drawer().upload.performClick();
        // Waits until the loader is hidden and the folder is empty, so both storing and removal
        // are done.
        waitUntil(() -> loaded.load.blockLoad.getVisibility() == View.GONE && movings.list().length == 0);
        return loaded;
    }

    @Test
    public void createsATripByHand() {
        // With SETTING_ADD_DOCS on, the drawer shows the add button.
        new SettingsManager(repo).saveSetting("SETTING_ADD_DOCS", "true");
        trip("TR-1", "1");
        open();
        MenuRightContentBinding menu = drawer();
        assertEquals(View.VISIBLE, menu.butAdd.getVisibility());
        menu.butAdd.performClick();
        TripAddBinding add = TripAddBinding.bind(current(main).requireView());
        // The form fills in Основний as the source warehouse.
        assertEquals("Основний", add.warehouseSpinnerFrom.getText().toString());
        add.number.setText("TR-1");
        add.warehouseSpinnerTo.setText("Вітрина");
        add.comment.setText("На вітрину");
        add.bntSave.performClick();
        idle();
        // TR-1 already exists, so saving puts the duplicate-number error on the field and stays on
        // the form.
        assertEquals("Переміщення з таким номер вже є в базі", String.valueOf(add.number.getError()));

        add.number.setText("TR-9");
        // With a free number, saving opens the new trip's detail screen.
        add.bntSave.performClick();
        TripDetalBinding trip = TripDetalBinding.bind(current(main).requireView());
        assertEquals("Переміщення № TR-9", frame(main).appBarMain.toolbarId.titleToolbar.getText().toString());
        assertTrue(texts(trip.msgLayout).contains("Переміщення створено"));
        assertEquals(View.VISIBLE, trip.butStart.getVisibility());
        TripEntity made = repo.getTripByNumber("TR-9");
        assertEquals("1", made.getStatus());
        assertEquals(shelf, made.getWarehouse_to());
        // The new trip has status "1" and goes from warehouse 1 to the shelf, with the typed
        // comment.
        assertEquals(1, made.getWarehouse_from());
        assertEquals("На вітрину", made.getComment());
    }

    /** A finished trip with one counted line, opened from the done tab; its send prompt answered yes. */
    private TripDetalBinding sendFinished(String number) {
        int id = trip(number, "2");
        repo.setStartDateTrip(id, "2026-01-10 09:00:00");
        repo.setEndDateTrip(id, "2026-01-10 10:00:00");
        ProdBarcodesEntity milk = repo.getProdOptByBarcode("4820000000017");
        // The product is reused across calls so that each sent trip points at the same barcode.
        if (milk == null) milk = prod(repo, "Молоко", "4820000000017", "A-1");
        // The line is counted 4 of 6; the API test checks that count in the sent body.
        repo.insert(new TripProdPojo(id, milk.getProd_id(), milk.getId(), 4, 6, 1, 0, 0));
        TripsBinding list = open();
        list.tabs.getTabAt(1).select();
        // Finished trips (status "2") are listed on the second tab.
        idle();
        find(list.docsBlock, R.id.number, number).get(0).performClick();
        // Opening a finished trip offers to send it.
        assertEquals("Відправити дані в базу?", ((TextView) dialog().findViewById(R.id.textMsgDialog)).getText().toString());
        tap(R.id.btnOkDialog);
        return TripDetalBinding.bind(current(main).requireView());
    }

    private void assertNotSent(TripDetalBinding trip, String number, String msg) {
        // Waits for the message and then checks that the trip kept status "2".
        waitUntil(() -> texts(trip.msgLayout).contains(msg));
        assertEquals("2", repo.getTripByNumber(number).getStatus());
    }

    private void assertSent(String number) {
        waitUntil(() -> texts(current(main).requireView().findViewById(R.id.msgLayout)).contains("Документ №" + number + " вивантажений"));
        TripEntity sent = repo.getTripByNumber(number);
        assertEquals("3", sent.getStatus());
        // A sent trip has status "3" and send flag 1.
        assertEquals(1, sent.getSend());
    }

    @Test
    public void sendsAFinishedTripByEachIntegration() throws Exception {
        File shop = tmp.newFolder("shop");
        ShopDataServer api = new ShopDataServer(0, shop, "clerk", "s3cret").start();
        String url = "http://127.0.0.1:" + api.getPort() + "/";
        integration(0, url, 0, "clerk", "s3cret");
        // Without a paid licence, the API send is refused.
        assertNotSent(sendFinished("TR-1"), "TR-1", "Придбайте ліцензію");

        String key = paid();
        sendFinished("TR-2");
        assertSent("TR-2");
        api.stop();
        // The API server stores the body under trips, and its first file holds TR-2.
        JsonObject body = JsonParser.parseString(Files.readString(new File(shop, "trips").listFiles()[0].toPath())).getAsJsonObject();
        assertEquals("TR-2", body.get("number").getAsString());
        // warehouse_to_uid carries the uid w2 of the seeded shelf warehouse.
        assertEquals("w2", body.get("warehouse_to_uid").getAsString());
        JsonObject line = body.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("4820000000017", line.get("barcode").getAsString());
        assertEquals(4, line.get("count").getAsDouble(), 0);

        integration(1, url, 0, "", "P");
        // The Firebase type (1) and the Excel type (3) answer with the "На стадії тестування"
        // message and leave the trip unsent.
        assertNotSent(sendFinished("TR-3"), "TR-3", "На стадії тестування");
        integration(3, "", 0, "", "");
        assertNotSent(sendFinished("TR-4"), "TR-4", "На стадії тестування");

        File root = tmp.newFolder("ftp");
        // Only the key folder is made here; the result file is then read from movings_result below
        // it.
        new File(root, "shop/" + key).mkdirs();
        FtpStandIn ftp = new FtpStandIn(0, root, "ftpuser", "ftppass").start();
        integration(2, "127.0.0.1", ftp.getPort(), "ftpuser", "ftppass");
        sendFinished("TR-5");
        assertSent("TR-5");
        ftp.stop();
        // The FTP send writes movings_result/<number>.json.
        String stored = Files.readString(new File(root, "shop/" + key + "/movings_result/TR-5.json").toPath());
        assertEquals("4820000000017", JsonParser.parseString(stored).getAsJsonObject().getAsJsonArray("products")
                .get(0).getAsJsonObject().get("barcode").getAsString());
    }

    private static String count(TripsBinding list, int tab) {
        return ((TextView) list.tabs.getTabAt(tab).getCustomView().findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void searchesTabsOpensAndDeletes() {
        trip("TR-1", "1");
        trip("TR-12", "1");
        trip("TR-2", "2");
        int sent = trip("TR-3", "3");
        // With send flag 1 and status "3", TR-3 is counted on the third tab.
        repo.setSendTrip(sent, 1);
        TripsBinding list = open();
        assertEquals("2", count(list, 0));
        assertEquals("1", count(list, 1));
        // Tab counts: TR-1 and TR-12 on the first, TR-2 on the second, TR-3 on the third.
        assertEquals("1", count(list, 2));
        assertTrue(texts(list.docsBlock).contains("Вітрина"));
        list.tabs.getTabAt(2).select();
        idle();
        assertTrue(texts(list.docsBlock).contains("№ TR-3"));
        assertFalse(texts(list.docsBlock).contains("№ TR-1"));

        list.tabs.getTabAt(0).select();
        toolbar(main, R.id.searchMenu);
        // "12" leaves only TR-12 on the first tab.
        list.inputSearch.setText("12");
        idle();
        assertEquals("1", count(list, 0));
        // The newline keeps "№ TR-12" from matching "№ TR-1".
        assertFalse(texts(list.docsBlock).contains("№ TR-1\n"));
        list.clouseSearch.performClick();
        idle();

        // the swipe's delete button hands the trip's id to the list
        ((Trips) current(main)).action(sent, "DELETE");
        idle();
        assertNull(repo.getTripById(sent));
        // The third tab's count drops to 0 once TR-3 is deleted.
        assertEquals("0", count(list, 2));

        drawer().editGroupe.performClick();
        idle();
        // Only items on the shown first tab get checked, so TR-2 on the second tab is kept.
        for (View box : find(list.docsBlock, R.id.check_item, "")) ((CheckBox) box).setChecked(true);
        list.editBlock.options.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.del, 0);
        idle();
        assertNull(repo.getTripByNumber("TR-1"));
        assertNull(repo.getTripByNumber("TR-12"));
        assertNotNull(repo.getTripByNumber("TR-2"));

        list.tabs.getTabAt(1).select();
        idle();
        // Opening TR-2 from the second tab shows its detail screen.
        find(list.docsBlock, R.id.number, "TR-2").get(0).performClick();
        assertTrue(current(main) instanceof Trip);
        assertEquals("Переміщення № TR-2", frame(main).appBarMain.toolbarId.titleToolbar.getText().toString());
    }
}
