/*
 * Tests the control-orders list under Robolectric: loading orders through the integration type
 * that ChkKit.shop configures, then tab counts, warehouse groups, search, the info dialog, opening
 * an order and deleting orders. ORDERS is written into the folder that ChkKit.shop returns for the
 * chosen type. load() opens the list, presses the drawer's upload button and waits for a message.
 * Other tests insert orders directly with order(). After each test, stopHosts shuts down whatever
 * servers ChkKit started during it.
 */
package com.norrivel.chk;

import static com.norrivel.chk.ChkKit.current;
import static com.norrivel.chk.ChkKit.find;
import static com.norrivel.chk.ChkKit.idle;
import static com.norrivel.chk.ChkKit.key;
import static com.norrivel.chk.ChkKit.repo;
import static com.norrivel.chk.ChkKit.texts;
import static com.norrivel.chk.ChkKit.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;


import androidx.navigation.fragment.NavHostFragment;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.ControlsBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.services.SettingsManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The control-orders list: loads per integration, tabs, groups, search, info, open, delete. */
@RunWith(RobolectricTestRunner.class)
public class ControlsListTest {
    /** A control order as the shop's system sends it: 3 apricots to ship from "Склад Д". */
    private static final String ORDERS = "{\"orders\":[{\"uid\":\"u7\",\"number\":\"CO-7\",\"client\":\"ТОВ Клієнт\",\"status\":\"1\","
            + "\"label\":0,\"delivery\":\"Кур'єр\",\"comment\":\"\",\"warehouses\":[{\"uid\":\"wd\",\"code\":\"5\",\"name\":\"Склад Д\"}],"
            + "\"products\":[{\"uid\":\"p1\",\"name\":\"Абрикос\",\"opts\":[{\"uid\":\"o1\",\"name\":\"\",\"value\":\"\",\"unit\":\"шт\","
            + "\"sku\":\"B-2\",\"barcode\":\"4820000000017\",\"count\":0,\"count_base\":3,\"price\":75.5,\"weight\":0}]}]}]}";

    /**
     * Holds the files served to the app and is removed after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private MainActivity main;
    private ControlsBinding list;

    @After
    public void stopHosts() {
        // Runs after every test, including failed ones, so no server started through ChkKit.shop
        // outlives its test.
        ChkKit.stopHosts();
    }

    private void open() {
        main = ChkKit.openList(false);
        list = ControlsBinding.bind(current(main).requireView());
    }

    /** The drawer's load button; waits for the screen to say said. */
    private void load(String said) {
        open();
        // The load menu item opens the right drawer whose upload button starts the load.
        shadowOf(main).clickMenuItem(R.id.loadMenu);
        MenuRightContentBinding.bind(ChkKit.drawerShown(main)).upload.performClick();
        // When said is empty, as at the Excel case below, contains("") is already true and the
        // wait returns at once.
        waitUntil(() -> texts(list.msgLayout).contains(said));
    }

    private static void write(File f, String json) throws Exception {
        // The served folders may not exist yet, so parents are created. Files.write replaces any
        // earlier file of the same name.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private String count(int tab) {
        // Each tab carries a custom view whose count TextView shows how many orders the tab holds.
        // Tab 0 is the first tab.
        return ((TextView) list.tabs.getTabAt(tab).getCustomView().findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void loadsFromTheApiServerAndTheFtpServer() throws Exception {
        // ChkKit.shop(true, 0, tmp) returns the folder served for integration type 0. The file
        // name is the one that server reads.
        write(new File(ChkKit.shop(true, 0, tmp), "controll-orders.json"), ORDERS);
        load("Виконано");
        assertTrue(texts(list.docsBlock).contains("№ CO-7"));
        ControlOrdPojo loaded = repo().getControlOrdByNumber("CO-7");
        assertEquals("Склад Д", repo().getWarehouseById(loaded.getWarehouse()).getName());
        // count_base 3 in ORDERS becomes countBase 3.0 on the order's single line that has not yet
        // been found.
        assertEquals(3.0, repo().getProdsControlNotFind(loaded.getId()).get(0).getCountBase(), 0);
        // once started, the order outlives the next load, which keeps its one line
        repo().setStartControl("CO-7", "01.12.2026 10:00");
        // A second load after the order has started must not duplicate its line, so the size stays
        // 1.
        load("Виконано");
        assertEquals(1, repo().getProdsControlNotFind(loaded.getId()).size());

        // Type 2 reads one file per order from shop/<key>/controls. Three files are written with
        // numbers CO-7, CO-8 and CO-9.
        File controls = new File(ChkKit.shop(true, 2, tmp), "shop/" + key() + "/controls");
        for (String n : new String[]{"7", "8", "9"}) write(new File(controls, n + ".json"), ORDERS.replace("CO-7", "CO-" + n));
        load("Виконано");
        waitUntil(() -> repo().getControlOrdByNumber("CO-9") != null);
        // Tab 0 counts 3, so CO-7, already stored by the earlier loads, is counted once next to
        // CO-8 and CO-9.
        assertEquals("3", count(0));
        // The files are removed from the server after they are loaded, which happens after the
        // orders appear, hence the wait.
        waitUntil(() -> controls.list().length == 0);
    }

    @Test
    public void firebaseExcelAndAnUnpaidAccountLoadNothing() throws Exception {
        // Type 1 is configured with no file written, so the load ends in the error message.
        ChkKit.shop(true, 1, tmp);
        load("Сталася помилка, спробуйте пізніше");

        // the Excel type has no load of control orders: nothing starts
        ChkKit.shop(true, 3, tmp);
        load("");
        // The load block never shows, because no load started.
        assertEquals(View.GONE, list.load.blockLoad.getVisibility());

        // Passing false to ChkKit.shop makes the load stop at the licence message, and nothing is
        // stored.
        write(new File(ChkKit.shop(false, 0, tmp), "controll-orders.json"), ORDERS);
        load("Придбайте ліцензію");
        assertNull(repo().getControlOrdByNumber("CO-7"));
    }

    @Test
    public void loadsOnOpeningWhenSetOrOffersTheIntegrationSettings() throws Exception {
        write(new File(ChkKit.shop(true, 0, tmp), "controll-orders.json"), ORDERS);
        // With auto update on, opening the list loads the orders without pressing upload.
        new SettingsManager(repo()).saveSetting("SETTING_AUTO_UPD_DOCS", "true");
        open();
        waitUntil(() -> texts(list.docsBlock).contains("№ CO-7"));

        // With no users stored, the list offers a link to the settings, and it must lead to the
        // server settings destination.
        repo().clearUsers();
        open();
        find(list.msgLayout, "Налаштувати").performClick();
        idle();
        assertEquals(R.id.nav_setting_server, NavHostFragment.findNavController(current(main)).getCurrentDestination().getId());
    }

    private static void order(String number, String status, int warehouse) {
        // Inserts an order directly, skipping any load. The status picks its tab and the warehouse
        // picks its group.
        repo().insert(new ControlOrdPojo("u-" + number, number, status, "Клієнт " + number, 0, warehouse, "", ""));
    }

    @Test
    public void tabsGroupsSearchInfoAndOpen() throws Exception {
        ChkKit.start(false);
        // A second warehouse, so CO-2 is listed under its own group heading.
        int store = (int) repo().insertWarehouse(new WarehouseEntity("w2", "2", "Склад 2"));
        order("CO-1", "1", 1);
        order("CO-2", "1", store);
        order("CO-3", "2", 1);
        order("CO-4", "3", 1);
        // Tab counts from the inserts: CO-1 and CO-2 (status 1) give 2 on tab 0, CO-3 (status 2)
        // gives 1 on tab 1, and CO-4 (status 3, marked sent) gives 1 on tab 2.
        repo().setSendControlOrd("CO-4", 1);
        open();
        assertEquals("2", count(0));
        assertEquals("1", count(1));
        assertEquals("1", count(2));
        assertTrue(texts(list.docsBlock).contains("Склад 2"));

        // foldAndSearch folds the groups and then searches for CO-2. Tab 0's count follows the
        // search, falling from 2 to 1.
        ChkKit.foldAndSearch(main, list.docsBlock.findViewById(R.id.listControlOrds), list.inputSearch, "CO-2");
        assertEquals("1", count(0));
        assertFalse(texts(list.docsBlock).contains("№ CO-1"));
        // Closing the search and moving to tab 1 shows CO-3 with its quoted status.
        ChkKit.closeSearchToTab(list.clouseSearch, list.tabs, 1);
        assertTrue(texts(list.docsBlock).contains("Готовий"));
        ((View) find(list.docsBlock, "№ CO-3").getParent()).findViewById(R.id.info).performClick();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(R.id.titleText).getRootView()).contains("Клієнт CO-3"));
        // button2 closes the info dialog so the tap below reaches the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();

        find(list.docsBlock, "№ CO-3").performClick();
        idle();
        // Opening an order sets the title to its number.
        assertEquals("Зам. № CO-3", ChkKit.title(main));
    }

    @Test
    public void deletesOneBySwipeAndSeveralAtOnce() throws Exception {
        ChkKit.start(false);
        // Swipe and bulk deletion depend on SETTING_DELETE_DOCS.
        new SettingsManager(repo()).saveSetting("SETTING_DELETE_DOCS", "true");
        order("CO-1", "1", 1);
        order("CO-2", "1", 1);
        order("CO-3", "1", 1);
        open();
        // deleteOneThenAll swipes away the first order, CO-1, then selects and deletes the rest
        // through editBlock. The message therefore names CO-1.
        ChkKit.deleteOneThenAll(main, list.docsBlock.findViewById(R.id.listControlOrds), list.editBlock);
        assertTrue(texts(list.msgLayout).contains("Документ № CO-1 видалено"));
        for (String n : new String[]{"CO-1", "CO-2", "CO-3"}) assertNull(repo().getControlOrdByNumber(n));
        assertEquals("0", count(0));
    }
}
