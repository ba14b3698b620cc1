/*
 * Robolectric tests for loading receipts from, and sending them to, each integration type through
 * the receipt screens, using the static RecApp and InvApp helpers. Before each test, begin()
 * supplies the repository, and three servers start on free ports over temporary folders: an API
 * ShopDataServer, a second ShopDataServer with no credentials for type 1, and an FTP server; all
 * stop after the test. integration(type) inserts the one user row the app should use. Tests that
 * expect data to move call paid() first. The first test skips it and checks that nothing is stored
 * or written.
 */
package com.norrivel.receipt;

import static com.norrivel.inv.InvApp.*;
import static com.norrivel.receipt.RecApp.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.ProdBinding;
import com.norrivel.databinding.ReceiptsBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.start.StartTools;
import com.norrivel.pojo.ReceiptProdPojo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FtpStandIn;
import standin.ShopDataServer;

/** Loading receipts from, and sending them to, each integration type, behind the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsIntegTest {
    /** One receipt (number N) from supplier "ТОВ Молокозавод": 5 pcs of milk expected. */
    private static final String RECEIPTS = "{\"receipts\":[{\"uid\":\"r-u\",\"number\":\"N\",\"client\":\"ТОВ Молокозавод\","
            + "\"warehouses\":[{\"uid\":\"w1\",\"code\":\"1\",\"name\":\"Склад 1\"}],\"products\":[{\"uid\":\"p1\",\"name\":\"Молоко\","
            + "\"opts\":[{\"uid\":\"o1\",\"unit\":\"шт\",\"sku\":\"A-1\",\"barcode\":\"4820000000017\",\"count\":0,\"count_base\":5,"
            + "\"price\":31.5,\"weight\":0}]}]}]}";

    /**
     * Holds the shared server data folder and the FTP root, fresh for each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DatabaseRepository repo;
    private File data, ftpRoot;
    private ShopDataServer api, firebase;
    private FtpStandIn ftp;

    @Before
    public void app() throws Exception {
        repo = begin();
        data = tmp.newFolder("shop");
        ftpRoot = tmp.newFolder("ftp");
        // Both ShopDataServers serve the same data folder, so they read one receipts.json and
        // write their results into the same tree.
        api = new ShopDataServer(0, data, "apiuser", "apipass").start();
        firebase = new ShopDataServer(0, data, null, null).start();
        ftp = new FtpStandIn(0, ftpRoot, "ftpuser", "ftppass").start();
    }

    @After
    public void stop() {
        // Runs even when a test fails, so the servers' ports are released.
        api.stop();
        firebase.stop();
        ftp.stop();
    }

    /** The integration chosen in the settings: 0 API, 1 Firebase, 2 FTP, 3 Excel. */
    private void integration(int type) {
        // Runs before the insert, so each switch in loadFromEachIntegration starts from cleared
        // checks.
        repo.clearUsersChecks();
        // Type 1 gets the second server's URL and every other type the API server's; FTP reads its
        // host and port from other fields.
        String http = "http://127.0.0.1:" + (type == 1 ? firebase : api).getPort() + "/";
        // For type 1 the password is "P", while that server was started with no credentials.
        repo.insertUser(type == 2 ? new UsersEntity("", "ftpuser", "ftppass", "127.0.0.1", 2, ftp.getPort(), "/shop", true)
                : new UsersEntity("", "apiuser", type == 1 ? "P" : "apipass", http, type, 0, "", true));
    }

    /**
     * Opens the receipt list, then the load menu, then taps upload in the right drawer.
     */
    private void load() {
        receipts();
        toolbar(R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer()).upload.performClick();
    }

    @Test
    public void loadAndSendAreRefusedWhileTheLicenceRefuses() throws Exception {
        // R-0 waits on the server and R-1 is a finished local receipt, so both load and send are
        // tried without a licence.
        Files.write(new File(data, "receipts.json").toPath(), RECEIPTS.replace("\"N\"", "\"R-0\"").getBytes(StandardCharsets.UTF_8));
        finished("R-1");
        integration(0);
        start();
        load();
        assertTrue(snack().contains("Придбайте ліцензію"));
        assertNull(repo.getReceiptByNumber("R-0"));
        send("R-1");
        assertTrue(snack().contains("Придбайте ліцензію"));
        assertEquals("2", repo.getReceiptByNumber("R-1").getStatus());
        // The data folder still holds only the source file, so nothing was posted.
        assertArrayEquals(new String[]{"receipts.json"}, data.list());
    }

    @Test
    public void loadFromEachIntegration() throws Exception {
        String key = paid().getKey();
        Files.write(new File(data, "receipts.json").toPath(), RECEIPTS.replace("\"N\"", "\"R-0\"").getBytes(StandardCharsets.UTF_8));
        integration(0);
        start();
        load();
        waitUntil(() -> repo.getReceiptByNumber("R-0") != null);
        ReceiptEntity r = repo.getReceiptByNumber("R-0");
        assertEquals("ТОВ Молокозавод", r.getClient());
        assertEquals("Склад 1", repo.getWarehouseById(r.getWarehouse()).getName());
        // The line is found by receipt id, the barcode's product id and price 31.5; its count_base
        // of 5 comes from the JSON.
        ReceiptProdPojo line = repo.getReceiptProdById(r.getId(), repo.getProdOptByBarcode("4820000000017").getProd_id(), 31.5);
        assertEquals(5, line.getCountBase(), 0);
        assertTrue(texts(current().requireView()).contains("№ R-0"));

        // started, it outlives the next load, which keeps its one line
        repo.setStartDateReceipt(r.getId(), "2026-12-01 10:00:00");
        load();
        shown(main.getString(R.string.m_done));
        assertEquals(1, StartTools.lines("receipt_prods", r.getId()));

        // With the receipt gone and auto-update on, just opening the list loads R-0 again.
        repo.deleteReceiptAndProdsByReceiptId(r.getId());
        setting("SETTING_AUTO_UPD_DOCS", "true");
        receipts();
        waitUntil(() -> repo.getReceiptByNumber("R-0") != null && texts(current().requireView()).contains("№ R-0"));
        // Switched back off so later loads happen only on upload.
        setting("SETTING_AUTO_UPD_DOCS", "false");

        integration(1);
        load();
        // Type 1 against this server ends in the error snackbar.
        waitUntil(() -> snack().contains("Сталася помилка, спробуйте пізніше"));

        // FTP receipts are read from shop/<key>/receipts as one file per receipt.
        File folder = new File(ftpRoot, "shop/" + key + "/receipts");
        folder.mkdirs();
        for (String n : new String[]{"R-2", "R-3", "R-4"}) {
            Files.write(new File(folder, n + ".json").toPath(), RECEIPTS.replace("\"N\"", "\"" + n + "\"").getBytes(StandardCharsets.UTF_8));
        }
        integration(2);
        load();
        waitUntil(() -> repo.getReceiptByNumber("R-4") != null && repo.getReceiptByNumber("R-2") != null);
        // An emptied folder shows that every file was taken after loading.
        waitUntil(() -> folder.list().length == 0);

        integration(3);
        load();
        // Type 3 loads nothing here: no snackbar, and the load overlay stays hidden.
        assertEquals("", snack());
        assertEquals(View.GONE, ReceiptsBinding.bind(current().requireView()).load.blockLoad.getVisibility());
    }

    /** A receipt sent with an empty warehouses list is loaded into the main warehouse. */
    @Test
    public void aReceiptWithNoWarehousesIsLoadedIntoTheMainOne() throws Exception {
        paid();
        String none = RECEIPTS.replace("[{\"uid\":\"w1\",\"code\":\"1\",\"name\":\"Склад 1\"}]", "[]");
        Files.write(new File(data, "receipts.json").toPath(), none.getBytes(StandardCharsets.UTF_8));
        integration(0);
        start();
        load();
        waitUntil(() -> texts(current().requireView()).contains("№ N"));
        ReceiptEntity r = repo.getReceiptByNumber("N");
        // An empty warehouses list gives warehouse id 1.
        assertEquals(1, r.getWarehouse());
        assertNotNull(repo.getReceiptProdById(r.getId(), repo.getProdOptByBarcode("4820000000017").getProd_id(), 31.5));
    }

    /** A finished receipt with 3 pcs of milk received, opened from the done tab. */
    private ReceiptEntity finished(String number) {
        // Reuses the milk barcode if an earlier call made it, so several finished receipts share
        // one product.
        ProdBarcodesEntity milk = repo.getProdOptByBarcode("4820000000017");
        if (milk == null) milk = prod("Молоко", "4820000000017", "A-1");
        ReceiptEntity r = receipt(number, "2", 5, milk);
        repo.setStartDateReceipt(r.getId(), "2026-01-05 10:00:00");
        repo.setEndDateReceipt(r.getId(), "2026-01-05 11:00:00");
        // Marks 3 of the 5 expected pieces as received on the line found by receipt, product and
        // barcode ids.
        repo.setCountProdReceipt(r.getId(), repo.getProdReceiptByProdIdBarcodeId(r.getId(), milk.getProd_id(), milk.getId()).getId(), 3);
        return r;
    }

    /** Opens the receipt; a finished one asks at once whether to send it, and the clerk agrees. */
    private void send(String number) {
        // The second tab lists finished receipts; opening one prompts to send it.
        ReceiptsBinding.bind(receipts().requireView()).tabs.getTabAt(1).select();
        find(current().requireView(), "№ " + number).performClick();
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("Відправити дані в базу?"));
        click(d, R.id.btnOkDialog);
    }

    /** Its line's barcode was deleted on the product card: the finished receipt still goes out to the API server. */
    @Test
    public void sendsAReceiptWhoseBarcodeWasDeleted() throws Exception {
        paid();
        finished("R-0");
        integration(0);
        start();
        frame().navView.getMenu().performIdentifierAction(R.id.nav_prods, 0);
        find(current().requireView(), "Молоко").performClick();
        ProdBinding card = ProdBinding.bind(current().requireView());
        card.tabs.getTabAt(1).select();
        idle();
        RecyclerView barcodes = card.tabsContent.findViewById(R.id.listProdBarcodes);
        // Swipes the first barcode row left by 60% of the width; on a 1080 px list that is -648
        // px.
        View row = swipe(barcodes, 0, -0.6f * barcodes.getWidth());
        // the delete icon the swipe drew near the row's right end
        int size = ContextCompat.getDrawable(main, R.drawable.remove).getIntrinsicWidth();
        // With right and width 1080 and a 48 px icon: 1080 - 48 - 98 + 8 = 942 is the icon's left
        // edge, and adding 24 taps its centre at 966.
        tap(barcodes, row.getRight() - size - row.getWidth() / 11 + 8 + size / 2f, row.getTop() + row.getHeight() / 2f);
        assertNull(repo.getProdOptByBarcode("4820000000017"));

        send("R-0");
        waitUntil(() -> snack().contains("Документ №R-0 вивантажений"));
        assertEquals(1, repo.getReceiptByNumber("R-0").getSend());
        // The API server writes posted receipts under data/receipts; with the barcode gone, the
        // products list is empty.
        String posted = new String(Files.readAllBytes(new File(data, "receipts").listFiles()[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(posted, posted.contains("\"number\":\"R-0\"") && posted.contains("\"products\":[]"));
    }

    @Test
    public void sendAFinishedReceiptByEachIntegration() throws Exception {
        String key = paid().getKey();
        finished("R-0");
        integration(0);
        start();
        send("R-0");
        waitUntil(() -> snack().contains("Документ №R-0 вивантажений"));
        // Sending moves the status from "2" to "3" and sets the send flag.
        assertEquals("3", repo.getReceiptByNumber("R-0").getStatus());
        assertEquals(1, repo.getReceiptByNumber("R-0").getSend());
        String posted = new String(Files.readAllBytes(new File(data, "receipts").listFiles()[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(posted, posted.contains("\"number\":\"R-0\"") && posted.contains("\"barcode\":\"4820000000017\"") && posted.contains("\"count\":3"));

        finished("R-1");
        integration(1);
        send("R-1");
        waitUntil(() -> snack().contains("Документ №R-1 вивантажений"));
        // Type 1 puts the receipt at license_<key>/receipts_result/<number>.json under the data
        // folder.
        String put = new String(Files.readAllBytes(new File(data, "license_" + key + "/receipts_result/R-1.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(put, put.contains("4820000000017"));

        finished("R-2");
        // The key folder is created before the FTP send.
        new File(ftpRoot, "shop/" + key).mkdirs();
        integration(2);
        send("R-2");
        waitUntil(() -> snack().contains("Документ №R-2 вивантажений"));
        String stored = new String(Files.readAllBytes(new File(ftpRoot, "shop/" + key + "/receipts_result/R-2.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("4820000000017"));

        finished("R-3");
        integration(3);
        send("R-3");
        // Type 3 only shows a message, and the receipt stays at status "2".
        assertTrue(snack().contains("На стадії тестування"));
        assertEquals("2", repo.getReceiptByNumber("R-3").getStatus());
    }
}
