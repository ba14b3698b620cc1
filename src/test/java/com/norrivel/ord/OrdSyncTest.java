/*
 * Drives order sync end to end under Robolectric. Orders are loaded into the local repository from
 * an HTTP ShopDataServer, from a Firebase-style layout served by the same class, or from an FTP
 * directory, and finished orders are sent back through each of those and through an Excel export.
 * Each test first calls begin with the licence state and registers one integration by type number,
 * address, port, path and credentials. It then works the screens through the OrdKit helpers and
 * checks what the repository or the receiving server holds. close ends the app session and stops
 * whichever server the test started, so no port or session outlives a test.
 */
package com.norrivel.ord;

import static com.norrivel.ord.OrdKit.*;
import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrivel.R;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.pojo.OrdProdPojo;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FtpStandIn;
import standin.ShopDataServer;

/** Orders loaded from and sent to the shop's system by each integration type, behind the licence. */
@RunWith(RobolectricTestRunner.class)
public class OrdSyncTest {
    /** One order for warehouse "Склад А": 5 pcs of one product. */
    private static final String ORDERS = "{\"orders\":[{\"uid\":\"o-1\",\"number\":\"ZK-1\",\"client\":\"ТОВ Ромашка\",\"label\":1,"
            + "\"delivery\":\"Нова пошта\",\"comment\":\"\",\"warehouses\":[{\"uid\":\"w1\",\"code\":\"01\",\"name\":\"Склад А\"}],"
            + "\"products\":[{\"uid\":\"p1\",\"name\":\"Молоко\",\"opts\":[{\"uid\":\"o1\",\"name\":\"Об'єм\",\"value\":\"1 л\","
            + "\"unit\":\"шт\",\"sku\":\"A-1\",\"barcode\":\"4820000000017\",\"count\":0,\"count_base\":5,\"price\":31.5,\"weight\":1}]}]}]}";

    /**
     * Each test gets fresh server roots, removed after it runs, so files written by one test never
     * reach the next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Stays null unless the test starts one; close stops only the servers that are set.
     */
    private ShopDataServer shop;
    private FtpStandIn ftp;

    @After
    public void close() {
        end();
        if (shop != null) shop.stop();
        if (ftp != null) ftp.stop();
    }

    /**
     * Makes the named subfolder and writes json into it only when file is non-null. Send tests
     * pass null to get an empty root and then inspect what the server stores there.
     */
    private File folder(String name, String file, String json) throws Exception {
        File dir = tmp.newFolder(name);
        if (file != null) write(new File(dir, file), json);
        return dir;
    }

    private static void write(File file, String text) throws Exception {
        // Creates missing parents, so nested paths such as shop/<key>/ords can be written in one
        // call.
        file.getParentFile().mkdirs();
        // Writing as UTF-8 keeps the Cyrillic names byte-exact, so the loaded names match the ones
        // asserted.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The Orders list's drawer "load", then the loaded order as the list shows it. */
    private void loadFromTheList() {
        // start opens the app, ords switches to the Orders list, and the loadMenu toolbar item
        // opens the right drawer whose upload button starts the load.
        start();
        ords();
        toolbar(R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer()).upload.performClick();
    }

    private void assertLoaded() {
        // Polls until one list item joins warehouse, number and client, which happens only once
        // the load has stored and rendered the order.
        until(() -> texts(current().requireView()).contains("Склад А\n№ ZK-1\nТОВ Ромашка"));
        shows(main.getString(R.string.m_done));
        // ORDERS holds one product with count_base 5, so the first line of ZK-1 is that product
        // and its base count must be 5.
        OrdProdPojo line = repo().getListProdsOrd(repo().getOrdByNumber("ZK-1").getId()).get(0);
        assertEquals(5, line.getCountBase(), 0);
        // Reaching the barcode through the line's barcode id proves the load linked the line to
        // the barcode table.
        assertEquals("4820000000017", repo().getProdBarcodeById(line.getBarcode_Id()).getBarcode());
    }

    /** A picked order (3 of 5) finished on the device and not yet sent. */
    private OrdEntity finished() {
        // The product is seeded with the same barcode and SKU as ORDERS, so the sent line can be
        // checked by barcode.
        ProdBarcodesEntity milk = prod("Молоко", "4820000000017", "A-1");
        OrdEntity ord = ord("ZK-1", 1, "ТОВ Ромашка", 5, milk);
        // Picks 3 of the 5 wanted; assertSentLine expects exactly this count in the sent body.
        repo().setCountProdOrd(ord.getId(), repo().getListProdsOrd(ord.getId()).get(0).getId(), 3);
        repo().setStartCollection("ZK-1", "2026-01-05 10.00.00");
        repo().setEndCollection("ZK-1", "2026-01-05 10.30.00");
        // Status "2" makes the order screen offer to send on opening; a successful send moves it
        // to "3".
        repo().setStatusOrd("ZK-1", "2");
        return ord;
    }

    /** Opening a finished order offers to send it; yes, then the sent order reopens. */
    private void sendFromTheOrder() {
        start();
        open("ZK-1", 1);
        assertTrue(dialogText().contains("Відправити дані в базу?"));
        press(R.id.btnOkDialog);
        // Waits for status "3" before checking the message and the send flag, because the send
        // completes asynchronously.
        until(() -> "3".equals(repo().getOrdByNumber("ZK-1").getStatus()));
        shows("Документ №ZK-1 вивантажений");
        assertEquals(1, repo().getOrdByNumber("ZK-1").getSend());
    }

    private static void assertSentLine(File stored) throws Exception {
        // Reads the JSON body the receiving server stored and checks the order's uid and its first
        // line.
        JsonObject body = JsonParser.parseString(Files.readString(stored.toPath())).getAsJsonObject();
        assertEquals("u-ZK-1", body.get("uid").getAsString());
        JsonObject line = body.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("4820000000017", line.get("barcode").getAsString());
        assertEquals(3, line.get("count").getAsDouble(), 0);
    }

    @Test
    public void theLicenceGateRefusesLoadsAndSendsWhileUnpaid() throws Exception {
        // begin(false) starts without a paid licence, so both the load and the send must be
        // refused.
        begin(false);
        shop = new ShopDataServer(0, folder("shop", "collecting-orders.json", ORDERS), "clerk", "s3cret").start();
        integration(0, "http://127.0.0.1:" + shop.getPort() + "/", 0, "", "clerk", "s3cret");
        loadFromTheList();
        shows("Придбайте ліцензію");
        // A null order shows that the refused load stored nothing.
        assertNull(repo().getOrdByNumber("ZK-1"));
        // Ends the first session so that start can open a new one for the send half of the test.
        end();

        finished();
        start();
        open("ZK-1", 1);
        press(R.id.btnOkDialog);
        shows("Придбайте ліцензію");
        // The status stays "2": the refused send left the order finished and unsent.
        assertEquals("2", repo().getOrdByNumber("ZK-1").getStatus());
    }

    @Test
    public void loadsFromTheApiServerOnOpeningTheList() throws Exception {
        begin(true);
        shop = new ShopDataServer(0, folder("shop", "collecting-orders.json", ORDERS), "clerk", "s3cret").start();
        integration(0, "http://127.0.0.1:" + shop.getPort() + "/", 0, "", "clerk", "s3cret");
        // With this setting on, opening the list starts the load by itself, so no drawer tap is
        // needed.
        setting("SETTING_AUTO_UPD_DOCS", "true");
        start();
        ords();
        assertLoaded();
    }

    @Test
    public void loadsFromFirebase() throws Exception {
        begin(true);
        // The Firebase layout needs no credentials, and the file name license_LIC1.json matches
        // the key LIC1 given as the integration's last argument.
        shop = new ShopDataServer(0, folder("firebase", "license_LIC1.json", ORDERS), null, null).start();
        integration(1, "http://127.0.0.1:" + shop.getPort() + "/", 0, "", "", "LIC1");
        loadFromTheList();
        assertLoaded();

        // started, it outlives the next load, which keeps its one line
        repo().setStartCollection("ZK-1", "01.12.2026 10:00");
        // A second load of the same order after collection has started; it must still finish with
        // the done message.
        loadFromTheList();
        shows(main.getString(R.string.m_done));
        // One line means the reload neither duplicated nor replaced the started order's line.
        assertEquals(1, repo().getListProdsOrd(repo().getOrdByNumber("ZK-1").getId()).size());
    }

    @Test
    public void loadsFromFtpAndRemovesTheFiles() throws Exception {
        begin(true);
        File root = folder("ftp", null, null);
        // The orders folder sits under the account's key inside shop, matching the "/shop" path
        // given to the FTP integration.
        File ords = new File(root, "shop/" + repo().getApiUser().getKey() + "/ords");
        write(new File(ords, "1.json"), ORDERS);
        // Three files with distinct numbers show that every file in the folder is loaded, not just
        // the first.
        write(new File(ords, "2.json"), ORDERS.replace("ZK-1", "ZK-2"));
        write(new File(ords, "3.json"), ORDERS.replace("ZK-1", "ZK-3"));
        ftp = new FtpStandIn(0, root, "ftpuser", "ftppass").start();
        integration(2, "127.0.0.1", ftp.getPort(), "/shop", "ftpuser", "ftppass");
        loadFromTheList();
        assertLoaded();
        assertNotNull(repo().getOrdByNumber("ZK-3"));
        // An empty folder shows that the loaded files were removed from the server afterwards.
        until(() -> ords.list().length == 0);
    }

    @Test
    public void sendsToTheApiServer() throws Exception {
        begin(true);
        File data = folder("shop", null, null);
        shop = new ShopDataServer(0, data, "clerk", "s3cret").start();
        integration(0, "http://127.0.0.1:" + shop.getPort() + "/", 0, "", "clerk", "s3cret");
        finished();
        sendFromTheOrder();
        // Takes the first stored file, since this send writes one body under collecting-orders.
        assertSentLine(new File(data, "collecting-orders").listFiles()[0]);
    }

    @Test
    public void sendsToFirebase() throws Exception {
        begin(true);
        File data = folder("firebase", null, null);
        shop = new ShopDataServer(0, data, null, null).start();
        integration(1, "http://127.0.0.1:" + shop.getPort() + "/", 0, "", "", "LIC1");
        finished();
        sendFromTheOrder();
        // Firebase results are read from license_<key>/ords_result/<number>.json.
        assertSentLine(new File(data, "license_" + repo().getApiUser().getKey() + "/ords_result/ZK-1.json"));
    }

    @Test
    public void sendsToFtp() throws Exception {
        begin(true);
        File root = folder("ftp", null, null);
        // Only shop is created here; the result file is then read from shop/<key>/ords_result
        // after the send.
        new File(root, "shop").mkdirs();
        ftp = new FtpStandIn(0, root, "ftpuser", "ftppass").start();
        integration(2, "127.0.0.1", ftp.getPort(), "/shop", "ftpuser", "ftppass");
        finished();
        sendFromTheOrder();
        assertSentLine(new File(root, "shop/" + repo().getApiUser().getKey() + "/ords_result/ZK-1.json"));
    }

    @Test
    public void sendsToAnExcelFile() throws Exception {
        begin(true);
        // The Excel integration, type 3, takes no address, port, path or credentials.
        integration(3, "", 0, "", "", "");
        finished();
        sendFromTheOrder();
        // The workbook is read from the app's external files directory under
        // norrivel/xls/ords_result.
        File xls = new File(main.getExternalFilesDir(null), "norrivel/xls/ords_result/ZK-1.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet sheet = wb.getSheet("ZK-1");
            assertEquals("Зам. №ZK-1", sheet.getRow(1).getCell(0).getStringCellValue());
            // Row 5 holds the first product: its barcode in column 2 and the picked count, 3, in
            // column 5.
            assertEquals("4820000000017", sheet.getRow(5).getCell(2).getStringCellValue());
            assertEquals(3, sheet.getRow(5).getCell(5).getNumericCellValue(), 0);
        }
    }
}
