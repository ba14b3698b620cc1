/*
 * Loads inventories into the inventory list through whichever integration the stored user names:
 * an API server, Firebase, FTP or the Excel import. The static helpers come from InvApp. Each test
 * stores a user before start(), and calls paid() first when the load should pass the licence gate.
 * The servers serve INVS from a temporary folder made by data() or written per file. Each test
 * stops its own server.
 */
package com.norrivel.inv;

import static com.norrivel.inv.InvApp.*;
import static org.junit.Assert.*;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.start.StartTools;
import com.norrivel.ui.docs.Docs;
import com.norrivel.ui.invs.InvsLoadXls;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FtpStandIn;
import standin.ShopDataServer;

/** Loading inventories from the integration the settings name, behind the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class InvsLoadTest {
    /** One inventory in warehouse "Склад 2" with one line (barcode 4820000000017, 5 expected). */
    private static final String INVS = "{\"invs\":[{\"uid\":\"u7\",\"number\":\"INV-7\",\"status\":\"1\",\"comment\":\"\","
            + "\"warehouses\":[{\"uid\":\"w2\",\"code\":\"02\",\"name\":\"Склад 2\"}],\"products\":[{\"uid\":\"p1\",\"name\":\"Молоко\","
            + "\"opts\":[{\"name\":\"\",\"value\":\"\",\"unit\":\"шт\",\"sku\":\"A-1\",\"barcode\":\"4820000000017\",\"count\":0,\"count_base\":5}]}]}]}";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DatabaseRepository repo;

    @Before
    public void app() throws Exception {
        // begin() returns the repository before the app starts, so users and settings can be
        // stored first.
        repo = begin();
    }

    /** Upload from the list's drawer. */
    private void upload() {
        invs();
        toolbar(R.id.loadMenu);
        // The drawer's upload button starts the load, and idle runs the queued work.
        MenuRightContentBinding.bind(rightDrawer()).upload.performClick();
        idle();
    }

    /** The loaded inventory is stored with its line and listed under its warehouse. */
    private void assertLoaded() {
        shown(main.getString(R.string.m_done));
        InvEntity inv = repo.getInvByNumber("INV-7");
        assertEquals("Склад 2", repo.getWarehouseById(inv.getWarehouse()).getName());
        // count_base 5 in INVS becomes the line's countBase 5.0.
        assertEquals(5, repo.getProdInvById(inv.getId(), repo.getProdOptByBarcode("4820000000017").getProd_id()).getCountBase(), 0);
        String list = texts(current().requireView());
        // The list text is the failure message, so a failure shows what was listed.
        assertTrue(list, list.contains("Склад 2") && list.contains("№ INV-7"));
    }

    @Test
    public void loadIsRefusedWhileTheLicenceRefuses() throws Exception {
        ShopDataServer server = new ShopDataServer(0, data("invs.json"), null, null).start();
        // paid() is not called, so the load stops at the licence message.
        repo.insertUser(new UsersEntity("", "", "", "http://127.0.0.1:" + server.getPort() + "/", 0, 0, "", true));
        start();
        upload();
        shown("Придбайте ліцензію");
        assertNull(repo.getInvByNumber("INV-7"));
        server.stop();
    }

    @Test
    public void loadsFromTheApiServer() throws Exception {
        paid();
        ShopDataServer server = new ShopDataServer(0, data("invs.json"), "api", "pw").start();
        repo.insertUser(new UsersEntity("", "api", "pw", "http://127.0.0.1:" + server.getPort() + "/", 0, 0, "", true));
        start();
        upload();
        assertLoaded();

        // started, it outlives the next load, which keeps its one line
        repo.setStartInvCollection("INV-7", "01.12.2026 10:00");
        upload();
        shown(main.getString(R.string.m_done));
        assertEquals(1, StartTools.lines("inv_prods", repo.getInvByNumber("INV-7").getId()));
        server.stop();
    }

    /** Back while the server is still to answer: the answer finds the list gone and is dropped. */
    @Test
    public void backDuringALoadDropsTheAnswer() throws Exception {
        paid();
        ShopDataServer server = new ShopDataServer(0, data("invs.json"), null, null).start();
        repo.insertUser(new UsersEntity("", "", "", "http://127.0.0.1:" + server.getPort() + "/", 0, 0, "", true));
        start();
        invs();
        toolbar(R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer()).upload.performClick();
        // Back is pressed right after upload. The sleep lets the server's answer arrive, and idle
        // delivers it to a list that has already gone.
        main.onBackPressed();
        Thread.sleep(1000);
        idle();
        server.stop();
        assertTrue(current() instanceof Docs);
        assertNull(repo.getInvByNumber("INV-7"));
    }

    /** Here on opening the list, as SETTING_AUTO_UPD_DOCS asks. */
    @Test
    public void loadsFromFirebaseOnOpening() throws Exception {
        paid();
        setting("SETTING_AUTO_UPD_DOCS", "true");
        // The licence P in the password position names the file license_P.json.
        ShopDataServer server = new ShopDataServer(0, data("license_P.json"), null, null).start();
        repo.insertUser(new UsersEntity("", "", "P", "http://127.0.0.1:" + server.getPort() + "/", 1, 0, "", true));
        start();
        // Opening the list alone loads the data, because auto update is on.
        invs();
        assertLoaded();
        server.stop();
    }

    @Test
    public void loadsFromFtpAndRemovesTheFiles() throws Exception {
        // paid() returns the entity whose key names the FTP folder shop/<key>/invs.
        String key = paid().getKey();
        File root = tmp.newFolder("ftp");
        File dir = new File(root, "shop/" + key + "/invs");
        dir.mkdirs();
        for (String n : new String[]{"7", "8", "9"}) {
            Files.write(new File(dir, n + ".json").toPath(), INVS.replace("INV-7", "INV-" + n).getBytes(StandardCharsets.UTF_8));
        }
        FtpStandIn ftp = new FtpStandIn(0, root, "ftpuser", "ftppass").start();
        repo.insertUser(new UsersEntity("", "ftpuser", "ftppass", "127.0.0.1", 2, ftp.getPort(), "/shop", true));
        start();
        upload();
        assertLoaded();
        assertNotNull(repo.getInvByNumber("INV-9"));
        // The files are removed after the load reports done, hence the wait.
        waitUntil(() -> dir.list().length == 0);
        ftp.stop();
    }

    /** Here on opening the list too. */
    @Test
    public void excelOpensTheImportScreen() {
        setting("SETTING_AUTO_UPD_DOCS", "true");
        // Type 3 needs no server. With auto update on, opening the list goes to InvsLoadXls.
        repo.insertUser(new UsersEntity("", "", "", "", 3, 0, "", true));
        start();
        invs();
        assertTrue(current() instanceof InvsLoadXls);
    }

    /**
     * Each call makes a new folder holding INVS under the given name for a ShopDataServer to
     * serve.
     */
    private File data(String name) throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, name).toPath(), INVS.getBytes(StandardCharsets.UTF_8));
        return dir;
    }
}
