/*
 * Drives the check screen through a full sale and checks where the closed check lands for each
 * integration type. ChkKit.shop resets the database, starts the matching loopback host over a
 * temporary folder and stores it as the integration. closeAndSend then rings up and closes CH-1
 * and answers the send prompt, and sent reads back the file the host wrote. Hosts live in ChkKit's
 * static fields, so stopHosts runs after each test. The unpaid and type 3 cases expect a message
 * and no send flag, and the retry case brings a host back on the old port.
 */
package com.norrivel.chk;

import static com.norrivel.chk.ChkKit.current;
import static com.norrivel.chk.ChkKit.key;
import static com.norrivel.chk.ChkKit.press;
import static com.norrivel.chk.ChkKit.repo;
import static com.norrivel.chk.ChkKit.texts;
import static com.norrivel.chk.ChkKit.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.CheckDetalBinding;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShopDataServer;


/** Sending a closed check by each integration type, behind the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class CheckSendTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens a check, rings one product up twice, closes it, answers yes to sending; waits for said. */
    private MainActivity closeAndSend(String said) {
        // The product is inserted on every call because ChkKit.shop has just reset the database.
        ChkKit.product("Абрикос", "4820000000017", "B-2");
        MainActivity main = ChkKit.openList(true);
        CheckDetalBinding check = CheckTest.newCheck(main, "CH-1");
        // The same barcode scanned twice gives one line whose count goes from 1.0 to 2.0, and sent
        // later expects that 2.0.
        ChkKit.scan(check.inputScaner, "4820000000017", "1.0");
        ChkKit.scan(check.inputScaner, "4820000000017", "2.0");
        check.butEnd.performClick();
        // The first OK confirms closing the check; the second answers yes to the send prompt that
        // follows.
        press(R.id.btnOkDialog);
        press(R.id.btnOkDialog);
        // said is the message expected after the send attempt, such as the success, refusal or
        // no-connection text.
        waitUntil(() -> texts(current(main).requireView()).contains(said));
        return main;
    }

    /**
     * Parses what a host stored and checks its first product: the scanned barcode, with the count
     * 2.0 left by closeAndSend's two scans.
     */
    private static JsonObject sent(File f) throws Exception {
        JsonObject body = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
        assertEquals("4820000000017", body.getAsJsonArray("products").get(0).getAsJsonObject().get("barcode").getAsString());
        assertEquals(2.0, body.getAsJsonArray("products").get(0).getAsJsonObject().get("count").getAsDouble(), 0);
        return body;
    }

    /**
     * Hosts are kept in ChkKit's static fields, so they are stopped after every test, including
     * one that failed.
     */
    @After
    public void stopHosts() {
        ChkKit.stopHosts();
    }

    /** A paid account sends a check to the host of the given integration type; its data folder. */
    private File sentBy(int type) throws Exception {
        // The account is paid, so the licence gate lets the send through to the host.
        File data = ChkKit.shop(true, type, tmp);
        closeAndSend("Документ №CH-1 вивантажений");
        // getSend turns to 1 only after the send succeeded.
        assertEquals(1, repo().getCheckByNumber("CH-1").getSend());
        return data;
    }

    @Test
    public void sendsToTheApiServer() throws Exception {
        File data = sentBy(0);
        // The API host stores each request body as a file under check/add, and the check is the
        // only request made, so the first file is its body.
        assertEquals("CH-1", sent(new File(data, "check/add").listFiles()[0]).get("number").getAsString());
    }

    @Test
    public void sendsToFirebase() throws Exception {
        // The Firebase host's path begins with license_ followed by the account's key.
        sent(new File(sentBy(1), "license_" + key() + "/checks_result/CH-1.json"));
    }

    @Test
    public void sendsToTheFtpServer() throws Exception {
        // The FTP root is the data folder and the stored path is /shop, so the upload lands under
        // shop/<key>.
        sent(new File(sentBy(2), "shop/" + key() + "/checks_result/CH-1.json"));
    }

    @Test
    public void excelIsRefusedAndAnUnpaidAccountIsStopped() throws Exception {
        // Type 3 stores an integration with no host, so the send is refused with a message and no
        // request is made.
        ChkKit.shop(true, 3, tmp);
        closeAndSend("На стадії тестування");
        assertEquals(0, repo().getCheckByNumber("CH-1").getSend());

        // This second shop call resets the database again, so the product and CH-1 are created
        // anew for the unpaid account.
        File data = ChkKit.shop(false, 0, tmp);
        closeAndSend("Придбайте ліцензію");
        assertEquals(0, repo().getCheckByNumber("CH-1").getSend());
        // With no check folder, the API host never received a request.
        assertFalse(new File(data, "check").exists());
    }

    /** A second send after a failed one completes: the loader goes and the check shows as sent. */
    @Test
    public void sendsAgainAfterAFailedSend() throws Exception {
        File data = ChkKit.shop(true, 0, tmp);
        // The port is read back from the stored URL so the host can be restarted at the address
        // the app already holds.
        int port = URI.create(repo().getUser().getUrl()).getPort();
        // With the host stopped, the first send ends with the no-internet message and CH-1 stays
        // unsent.
        ChkKit.stopHosts();
        MainActivity main = closeAndSend("Немає інтернету");
        ShopDataServer back = new ShopDataServer(port, data, "clerk", "pw").start();
        try {
            CheckDetalBinding.bind(current(main).requireView()).butSend.performClick();
            press(R.id.btnOkDialog);
            waitUntil(() -> texts(current(main).requireView()).contains("Документ №CH-1 вивантажений"));
            // The loading overlay must be hidden again once the retry has finished.
            assertEquals(View.GONE, CheckDetalBinding.bind(current(main).requireView()).load.blockLoad.getVisibility());
            assertEquals(1, repo().getCheckByNumber("CH-1").getSend());
        } finally {
            back.stop();
        }
    }
}
