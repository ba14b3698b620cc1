/*
 * Tests the overs list screen under Robolectric, using the repository returned by Ovt.begin. It
 * covers loading overs over the API, Firebase and FTP integrations with and without a paid
 * licence, the automatic load on opening, search with tab counts, warehouse groups, the info
 * dialog, opening one over, and deleting by swipe or group edit. Tests seed rows straight through
 * repo, open the list with open(), and check results both in the repository and in the rendered
 * text of the bound views. An integration is switched by clearing user checks and inserting a new
 * checked UsersEntity.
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

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.OversBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.OverProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;
import com.norrivel.ui.overs.Overs;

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

/** The overs list: load from each integration, search, tabs and warehouse groups, open, info, delete. */
@RunWith(RobolectricTestRunner.class)
public class OversTest {
    /**
     * Holds one over, OV-1, with status "1", warehouse "Вітрина" and one product at price 31.5;
     * other overs are made by replacing the number.
     */
    static final String OVERS = "{\"overs\":[{\"uid\":\"u1\",\"number\":\"OV-1\",\"status\":\"1\",\"comment\":\"Нові ціни\","
            + "\"warehouses\":[{\"uid\":\"w2\",\"code\":\"2\",\"name\":\"Вітрина\"}],\"products\":[{\"uid\":\"p1\",\"name\":\"Молоко\","
            + "\"opts\":[{\"uid\":\"o1\",\"name\":\"Об'єм\",\"value\":\"1 л\",\"unit\":\"шт\",\"sku\":\"A-1\",\"barcode\":\"4820000000017\","
            + "\"count\":0,\"count_base\":0,\"price\":31.5,\"weight\":0}]}]}]}";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DatabaseRepository repo;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Keeps the repository from begin for seeding rows and for the checks.
        repo = begin();
    }

    /**
     * Each call starts a new MainActivity and replaces main, so later toolbar and drawer calls act
     * on the newest screen.
     */
    private OversBinding open() {
        main = start();
        return OversBinding.bind(docs(main, R.id.btnOvers).requireView());
    }

    /**
     * Inserts an over with an empty uid and the comment "коментар <number>" and returns its row
     * id. showsInfoAndOpensAnOver reads that comment in the info dialog.
     */
    private int over(String number, String status, int warehouse) {
        return (int) repo.insert(new OverEntity("", number, status, 0, warehouse, "коментар " + number));
    }

    /** Taps load in the right-hand drawer and waits for the loader to go. */
    private void load(OversBinding list) {
        toolbar(main, R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer(main)).upload.performClick();
        // The load counts as over once the blockLoad overlay is hidden again.
        waitUntil(() -> list.load.blockLoad.getVisibility() == View.GONE);
    }

    @Test
    public void loadsOversFromEachIntegrationBehindTheLicence() throws Exception {
        File shop = tmp.newFolder("shop");
        Files.write(new File(shop, "overs.json").toPath(), OVERS.getBytes(StandardCharsets.UTF_8));
        // One server serves both layouts: overs.json for the API type and license_P.json for the
        // Firebase type with key P.
        Files.write(new File(shop, "license_P.json").toPath(), OVERS.replace("OV-1", "OV-2").getBytes(StandardCharsets.UTF_8));
        ShopDataServer api = new ShopDataServer(0, shop, null, null).start();
        String url = "http://127.0.0.1:" + api.getPort() + "/";

        // the licence refuses and the account has not paid: nothing is loaded
        repo.insertUser(new UsersEntity("", "clerk", "s3cret", url, 0, 0, "", true));
        // The account is registered, but no licence is paid yet.
        OversBinding list = open();
        load(list);
        assertTrue(texts(list.msgLayout).contains("Придбайте ліцензію"));
        assertNull(repo.getOverByNumber("OV-1"));

        // Pays the licence and keeps its key, which later names the FTP folder.
        String key = StartTools.paid().getKey();
        list = open();
        load(list);
        OverEntity ov1 = repo.getOverByNumber("OV-1");
        assertEquals("Вітрина", repo.getWarehouseById(ov1.getWarehouse()).getName());
        // The price 31.5 from the JSON is stored on the over's product line, found through the
        // barcode's product id.
        assertEquals(31.5, repo.getProdOverById(ov1.getId(), repo.getProdOptByBarcode("4820000000017").getProd_id()).getPrice(), 0);
        assertTrue(texts(list.docsBlock).contains("№ OV-1"));

        // Unchecks earlier accounts, so the checked account inserted next is the one the load
        // uses.
        repo.clearUsersChecks();
        // Type 1 with key P makes the load read license_P.json and bring in OV-2.
        repo.insertUser(new UsersEntity("", "", "P", url, 1, 0, "", true));
        load(open());
        assertNotNull(repo.getOverByNumber("OV-2"));

        File ftpRoot = tmp.newFolder("ftp");
        File overs = new File(ftpRoot, "shop/" + key + "/overs");
        overs.mkdirs();
        // Files 3, 4 and 5 become overs OV-3, OV-4 and OV-5.
        for (String n : new String[]{"3", "4", "5"}) {
            Files.write(new File(overs, n + ".json").toPath(), OVERS.replace("OV-1", "OV-" + n).getBytes(StandardCharsets.UTF_8));
        }
        FtpStandIn ftp = new FtpStandIn(0, ftpRoot, "ftpuser", "ftppass").start();
        repo.clearUsersChecks();
        repo.insertUser(new UsersEntity("", "ftpuser", "ftppass", "127.0.0.1", 2, ftp.getPort(), "/shop", true));
        load(open());
        // An empty folder shows that the FTP load removed the files it took.
        waitUntil(() -> overs.list().length == 0);
        ftp.stop();
        api.stop();
        // OV-5 is checked after the servers stop because its row is already stored locally.
        assertNotNull(repo.getOverByNumber("OV-5"));

        // Excel files: overs have no load of that kind, so nothing starts
        repo.clearUsersChecks();
        repo.insertUser(new UsersEntity("", "", "", "", 3, 0, "", true));
        OversBinding excel = open();
        toolbar(main, R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer(main)).upload.performClick();
        // blockLoad is still hidden right after the click, showing that no load began for the
        // Excel type.
        assertEquals(View.GONE, excel.load.blockLoad.getVisibility());
    }

    @Test
    public void opensWithAnAutomaticLoadWhenDocumentUpdatesAreOn() throws Exception {
        File shop = tmp.newFolder("shop");
        // this time the shop sends the over with no comment
        Files.write(new File(shop, "overs.json").toPath(), OVERS.replace("\"comment\":\"Нові ціни\",", "").getBytes(StandardCharsets.UTF_8));
        ShopDataServer api = new ShopDataServer(0, shop, null, null).start();
        StartTools.paid();
        repo.insertUser(new UsersEntity("", "clerk", "s3cret", "http://127.0.0.1:" + api.getPort() + "/", 0, 0, "", true));
        // With automatic document updates on, opening the list starts a load by itself.
        new SettingsManager(repo).saveSetting("SETTING_AUTO_UPD_DOCS", "true");
        OversBinding list = open();
        waitUntil(() -> list.load.blockLoad.getVisibility() == View.GONE);
        int over = repo.getOverByNumber("OV-1").getId();

        // started, it outlives the next load, which keeps its one line
        repo.setStartDateOver(over, "01.12.2026 10:00");
        // Reopening the list starts a second automatic load of the same over.
        OversBinding again = open();
        waitUntil(() -> again.load.blockLoad.getVisibility() == View.GONE);
        api.stop();
        // One row in over_prods means the reload kept the started over's single line.
        assertEquals(1, StartTools.lines("over_prods", over));
        // The info dialog of the reloaded over still names its warehouse.
        find(again.docsBlock, R.id.info, "").get(0).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Вітрина"));
    }

    private static String count(OversBinding list, int tab) {
        // Reads the count label in a tab's custom view and returns it as text.
        return ((TextView) list.tabs.getTabAt(tab).getCustomView().findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void searchesTabsAndWarehouseGroups() {
        int shelf = (int) repo.insertWarehouse(new WarehouseEntity("w2", "2", "Вітрина"));
        // Warehouse id 1 appears in the list as the "Основний" group, next to the "Вітрина" group.
        over("OV-1", "1", 1);
        over("OV-12", "2", shelf);
        over("OV-3", "3", 1);
        OversBinding list = open();
        String work = texts(list.docsBlock);
        assertTrue(work.contains("Основний") && work.contains("Вітрина") && work.contains("№ OV-1") && work.contains("№ OV-12"));
        assertFalse(work.contains("№ OV-3"));
        // The first tab counts statuses "1" and "2" (OV-1, OV-12 = 2), and the second counts
        // status "3" (OV-3 = 1).
        assertEquals("2", count(list, 0));
        assertEquals("1", count(list, 1));

        // a warehouse group folds and unfolds with a tap on its header
        View group = find(list.docsBlock, R.id.blWarehouse, "").get(0);
        // The header and its docs list share a parent, and tapping that parent toggles the docs.
        View docs = ((View) group.getParent()).findViewById(R.id.docs);
        int shown = docs.getVisibility();
        ((View) group.getParent()).performClick();
        // Comparing with the earlier visibility makes the check hold whichever state the group
        // starts in.
        assertTrue(docs.getVisibility() != shown);

        list.tabs.getTabAt(1).select();
        idle();
        assertTrue(texts(list.docsBlock).contains("№ OV-3"));
        assertFalse(texts(list.docsBlock).contains("№ OV-1"));

        list.tabs.getTabAt(0).select();
        toolbar(main, R.id.searchMenu);
        assertEquals(View.VISIBLE, list.blSearch.getVisibility());
        // "12" matches only OV-12.
        list.inputSearch.setText("12");
        idle();
        assertTrue(texts(list.docsBlock).contains("№ OV-12"));
        // The trailing newline keeps "№ OV-12" from matching "№ OV-1".
        assertFalse(texts(list.docsBlock).contains("№ OV-1\n"));
        // The tab count follows the filter and drops from 2 to 1.
        assertEquals("1", count(list, 0));
        list.clouseSearch.performClick();
        idle();
        // Closing search clears the filter and the count returns to 2.
        assertEquals("2", count(list, 0));
    }

    @Test
    public void showsInfoAndOpensAnOver() {
        int shelf = (int) repo.insertWarehouse(new WarehouseEntity("w2", "2", "Вітрина"));
        over("OV-1", "1", shelf);
        OversBinding list = open();
        find(list.docsBlock, R.id.info, "").get(0).performClick();
        Dialog info = dialog();
        assertTrue(texts(info.getWindow().getDecorView()).contains("Вітрина"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("коментар OV-1"));
        // button2 closes the info dialog before the over is opened.
        tap(R.id.button2);

        find(list.docsBlock, R.id.number, "OV-1").get(0).performClick();
        assertTrue(current(main) instanceof com.norrivel.ui.over.Over);
        // The opened over's number shows in the toolbar title.
        assertEquals("Переоцінка № OV-1", frame(main).appBarMain.toolbarId.titleToolbar.getText().toString());
    }

    @Test
    public void deletesOneBySwipeAndSeveralAtOnce() {
        // an order that happens to share the over's id keeps its lines
        int ordId = (int) repo.insert(new OrdEntity("", "Z-1", "1", "", 0, 1, "", ""));
        ProdBarcodesEntity milk = prod(repo, "Молоко", "4820000000017", "A-1");
        int prod = milk.getProd_id();
        repo.insert(new OrdProdPojo(ordId, prod, milk.getId(), 0, 2, 10, 1, 0, 0));
        int one = over("OV-1", "1", 1);
        // Both rows are the first in their tables, so they get the same id; this assertion guards
        // the overlap the test depends on.
        assertEquals(ordId, one);
        repo.insert(new OverProdPojo(one, prod, milk.getId(), 0, 0, 31.5, 1, 0, 0));
        over("OV-2", "1", 1);
        over("OV-3", "1", 1);
        OversBinding list = open();

        // the swipe's delete button hands the over's id to the list
        ((Overs) current(main)).action(one, "DELETE");
        idle();
        assertNull(repo.getOverById(one));
        // The over's product line is gone, while the order's line under the same id survives, so
        // the delete reaches only over lines.
        assertNull(repo.getProdOverById(one, prod));
        assertNotNull(repo.getProdOrdById(ordId, prod));
        assertFalse(texts(list.docsBlock).contains("№ OV-1"));

        toolbar(main, R.id.loadMenu);
        // Group edit shows a checkbox on each item.
        MenuRightContentBinding.bind(rightDrawer(main)).editGroupe.performClick();
        idle();
        for (View box : find(list.docsBlock, R.id.check_item, "")) ((CheckBox) box).setChecked(true);
        list.editBlock.options.performClick();
        // Runs the del item of the options popup on every checked over.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.del, 0);
        idle();
        assertNull(repo.getOverByNumber("OV-2"));
        assertNull(repo.getOverByNumber("OV-3"));
        // The group edit bar is hidden once the delete is done.
        assertEquals(View.GONE, list.editGroupe.getVisibility());
    }
}
