/*
 * Tests finishing inventory I-1 and sending it through each integration the user row selects: the
 * fifth UsersEntity argument runs 0 to 3 across the tests, paired with an HTTP ShopDataServer, a
 * ShopDataServer laid out by licence key, an FtpStandIn, or no server for the Excel file. Each
 * test seeds the account (paid() first wherever the send must be allowed), starts its server and
 * stores a user row pointing at it. It then calls counted(), drives the screen through
 * finishAndSend() or its own steps, and checks the database with assertSent() and the written
 * output with assertCounted().
 */
package com.norrivel.inv;

import static com.norrivel.inv.InvApp.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InvDetalBinding;
import com.norrivel.databinding.InvsBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.entities.WarehouseEntity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FtpStandIn;
import standin.ShopDataServer;

/** Finishing an inventory and sending it by the integration the settings name. */
@RunWith(RobolectricTestRunner.class)
public class InvSendTest {
    /**
     * Each test gets fresh folders that are deleted after it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DatabaseRepository repo;
    private InvEntity inv;
    /**
     * The fragment on screen when the send was confirmed; a different current fragment later means
     * the screen has reopened.
     */
    private Fragment sending;

    @Before
    public void app() throws Exception {
        // Runs before every test, so each starts from an empty database.
        repo = begin();
    }

    /**
     * I-1 in "Склад 1", started, with milk counted 3 of 5; stored after paid(), since a first
     * registration of the e-mail clears the app's data (the built-in warehouse too).
     */
    private void counted() {
        ProdBarcodesEntity milk = prod("Молоко", "4820000000017", "A-1");
        inv = inv("I-1", 5, milk);
        // Stored only now, after the test's paid() call, since that call's first registration
        // would have removed it.
        int w = (int) repo.insertWarehouse(new WarehouseEntity("", "01", "Склад 1"));
        // Moves I-1 to the new warehouse w and gives it a start time, so it opens as already
        // started.
        repo.updateInv("I-1", "1", "", "2025-01-02 10.00.00", null, 999, w, "", "");
        // The line is found by inventory id and product id; its count becomes 3 against the base
        // of 5.
        repo.setCountProdInv(inv.getId(), repo.getProdInvById(inv.getId(), milk.getProd_id()).getId(), 3, "10:05:00");
    }

    private InvDetalBinding screen() {
        return InvDetalBinding.bind(current().requireView());
    }

    /** Opens I-1, finishes it and confirms the send the screen then offers. */
    private void finishAndSend() {
        counted();
        start();
        open("I-1");
        // Finishing asks for confirmation; after OK the status is "2", an end time is stored and
        // the scan block is hidden.
        screen().butEnd.performClick();
        click(dialog(), R.id.btnOkDialog);
        InvEntity done = repo.getInvById(inv.getId());
        assertEquals("2", done.getStatus());
        assertNotNull(done.getDataEnd());
        assertEquals(View.GONE, screen().scanLaserBlock.getVisibility());
        // After finishing, the screen offers the send in a new dialog, which confirmSend()
        // accepts.
        confirmSend();
    }

    /** Confirms the send the screen offers. */
    private void confirmSend() {
        // Captured before the click, so assertSent() can tell when the screen has been replaced.
        sending = current();
        click(dialog(), R.id.btnOkDialog);
    }

    /** The inventory is marked sent, and the screen opens it again with the message. */
    private void assertSent() {
        // Sent means the screen reopened with the message, send set to 1, status moved from "2" to
        // "3" and the finish button hidden.
        waitUntil(() -> current() != sending);
        shown("Документ №I-1 вивантажений");
        assertEquals(1, repo.getInvById(inv.getId()).getSend());
        assertEquals("3", repo.getInvById(inv.getId()).getStatus());
        assertEquals(View.GONE, screen().butEnd.getVisibility());
    }

    private static void assertCounted(File result) throws Exception {
        // The sent body must carry the count set in counted(): barcode 4820000000017 with count 3,
        // compared with delta 0, so exactly.
        JsonObject body = JsonParser.parseString(Files.readString(result.toPath())).getAsJsonObject();
        JsonObject line = body.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("4820000000017", line.get("barcode").getAsString());
        assertEquals(3, line.get("count").getAsDouble(), 0);
    }

    @Test
    public void sendIsRefusedWhileTheLicenceRefuses() throws Exception {
        // Port 0 leaves the choice of port to the system, and getPort() reports the one bound.
        ShopDataServer server = new ShopDataServer(0, tmp.newFolder(), null, null).start();
        // No paid() call here, so the licence refuses the send.
        repo.insertUser(new UsersEntity("", "", "", "http://127.0.0.1:" + server.getPort() + "/", 0, 0, "", true));
        finishAndSend();
        shown("Придбайте ліцензію");
        assertEquals(0, repo.getInvById(inv.getId()).getSend());
        // The finish stands (status "2") even though the send was refused.
        assertEquals("2", repo.getInvById(inv.getId()).getStatus());
        server.stop();
    }

    @Test
    public void sendsToTheApiServer() throws Exception {
        paid();
        File data = tmp.newFolder();
        ShopDataServer server = new ShopDataServer(0, data, "api", "pw").start();
        repo.insertUser(new UsersEntity("", "api", "pw", "http://127.0.0.1:" + server.getPort() + "/", 0, 0, "", true));
        finishAndSend();
        assertSent();
        // The server keeps the body as a file under inventory/set_count/I-1 and the first file
        // listed is read; if the folder is missing, listFiles returns null and this line throws.
        assertCounted(new File(data, "inventory/set_count/I-1").listFiles()[0]);
        server.stop();
    }

    /** Declined at first, then sent with the screen's send button. */
    @Test
    public void sendsToFirebaseFromTheSendButton() throws Exception {
        // The paid account's key names the licence folder the server writes into.
        String key = paid().getKey();
        File data = tmp.newFolder();
        ShopDataServer server = new ShopDataServer(0, data, null, null).start();
        repo.insertUser(new UsersEntity("", "", "P", "http://127.0.0.1:" + server.getPort() + "/", 1, 0, "", true));
        counted();
        start();
        open("I-1");
        screen().butEnd.performClick();
        click(dialog(), R.id.btnOkDialog);
        // Declining the offered send leaves I-1 finished but unsent, which is why the send button
        // shows.
        click(dialog(), R.id.btnNoDialog);
        assertEquals(View.VISIBLE, screen().butSend.getVisibility());
        screen().butSend.performClick();
        confirmSend();
        assertSent();
        assertCounted(new File(data, "license_" + key + "/invs_result/I-1.json"));
        server.stop();
    }

    /** Firebase refuses the write: the screen shows the server's error and the inventory stays unsent. */
    @Test
    public void showsTheErrorWhenFirebaseRefusesTheWrite() throws Exception {
        String key = paid().getKey();
        File data = tmp.newFolder();
        // The server is given credentials the user row does not carry, and the test expects the
        // write to be answered 401.
        ShopDataServer server = new ShopDataServer(0, data, "u", "p").start();
        repo.insertUser(new UsersEntity("", "", "P", "http://127.0.0.1:" + server.getPort() + "/", 1, 0, "", true));
        finishAndSend();
        // Waiting for either outcome means a wrong one fails on the assertions below instead of
        // waiting out the poll.
        waitUntil(() -> current() != sending || snack().contains("Помилка сервера"));
        assertEquals(0, repo.getInvById(inv.getId()).getSend());
        assertEquals("2", repo.getInvById(inv.getId()).getStatus());
        assertTrue(snack().contains("Помилка сервера: 401"));
        assertFalse(new File(data, "license_" + key + "/invs_result/I-1.json").exists());
        server.stop();
    }

    /** Finished earlier and not sent: opening it offers the send at once. */
    @Test
    public void sendsToFtpWhenAFinishedInventoryIsOpened() throws Exception {
        String key = paid().getKey();
        File root = tmp.newFolder();
        // The key's folder must exist under the FTP root before the upload writes its invs_result
        // file into it.
        new File(root, "shop/" + key).mkdirs();
        FtpStandIn ftp = new FtpStandIn(0, root, "ftpuser", "ftppass").start();
        // An FTP user row carries a bare host, the FTP port and "/shop" as the remote folder.
        repo.insertUser(new UsersEntity("", "ftpuser", "ftppass", "127.0.0.1", 2, ftp.getPort(), "/shop", true));
        counted();
        // Finishing is done straight in the database: an end time and status "2", with send left
        // at 0.
        repo.setEndInvCollection("I-1", "2025-01-02 11.00.00");
        repo.setStatusIvn("I-1", "2");
        start();
        invs();
        // The finished I-1 is looked for on the second tab.
        InvsBinding.bind(current().requireView()).tabs.getTabAt(1).select();
        find(current().requireView(), "№ I-1").performClick();
        // Opening a finished, unsent inventory offers the send at once, so there is no finish
        // step.
        confirmSend();
        assertSent();
        assertCounted(new File(root, "shop/" + key + "/invs_result/I-1.json"));
        ftp.stop();
    }

    @Test
    public void sendsToAnExcelFile() throws Exception {
        paid();
        repo.insertUser(new UsersEntity("", "", "", "", 3, 0, "", true));
        finishAndSend();
        assertSent();
        // The Excel file is written under the app's external files folder and named after the
        // inventory number.
        File xls = new File(main.getExternalFilesDir(null), "norrivel/xls/invs_result/I-1.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
            // The sheet is named after the number; zero-based row 5 holds the line, with the
            // barcode in cell 2 and the count (3) in cell 5.
            assertEquals("4820000000017", wb.getSheet("I-1").getRow(5).getCell(2).getStringCellValue());
            assertEquals(3, wb.getSheet("I-1").getRow(5).getCell(5).getNumericCellValue(), 0);
        }
    }
}
