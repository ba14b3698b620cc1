/*
 * Drives the send of a finished control order through the screens for each integration type and
 * checks where its lines end up. openAndSend seeds CO-1 through ControlTest.order, records counts,
 * marks the order finished, opens it from the second tab and agrees to the dialog. sentBy then
 * asserts the sent flag and the new status, and returns the data folder from ChkKit.shop, whose
 * posted JSON lines parses. stopHosts runs after every test so the hosts one test starts are
 * stopped before the next.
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.ControlsBinding;
import com.norrivel.pojo.ControlOrdPojo;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sending a checked control order (the end of its block) by each integration type. */
@RunWith(RobolectricTestRunner.class)
public class ControlSendTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopHosts() {
        ChkKit.stopHosts();
    }

    /** A checked order (2 of 3 apricots, the banana) opened from the "done" tab; the send is agreed. */
    private void openAndSend(String said) {
        // Seeds CO-1 as already started, with the apricot on the first line and the banana on the
        // second, in the order ControlTest.order inserts them.
        ControlTest.order("CO-1", true);
        int id = repo().getControlOrdByNumber("CO-1").getId();
        // The second argument is the line id, so ids 1 and 2 are the apricot and banana lines: 2
        // of 3 apricots and 1 of 1 banana are counted.
        repo().setCountProdControlOrd(id, 1, 2);
        repo().setCountProdControlOrd(id, 2, 1);
        repo().setEndControl("CO-1", "2026-01-05 09:30:00");
        // An end time plus status "2" is what puts the order under the second tab rather than the
        // first.
        repo().setStatusControlOrd("CO-1", "2");
        MainActivity main = ChkKit.openList(false);
        // Tab index 1 is the second tab; ControlsListTest shows its badge counting the status "2"
        // orders.
        ControlsBinding.bind(current(main).requireView()).tabs.getTabAt(1).select();
        ChkKit.find(current(main).requireView(), "№ CO-1").performClick();
        press(R.id.btnOkDialog);
        // The outcome arrives as a message on the screen, so the test waits for the caller's text
        // instead of asserting right after the click.
        waitUntil(() -> texts(current(main).requireView()).contains(said));
    }

    /** A paid account sends to the host of the given integration type; its data folder. */
    private File sentBy(int type) throws Exception {
        File data = ChkKit.shop(true, type, tmp);
        openAndSend("Документ №CO-1 вивантажений");
        ControlOrdPojo sent = repo().getControlOrdByNumber("CO-1");
        // A successful send sets the sent flag to 1 and moves the status from "2" to "3".
        assertEquals(1, sent.getSend());
        assertEquals("3", sent.getStatus());
        return data;
    }

    /**
     * Checks the two lines and the first one in detail: the apricot barcode with the counted 2,
     * not the ordered 3.
     */
    private static void lines(File f) throws Exception {
        JsonObject body = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
        assertEquals(2, body.getAsJsonArray("products").size());
        JsonObject apricot = body.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("4820000000017", apricot.get("barcode").getAsString());
        assertEquals(2.0, apricot.get("count").getAsDouble(), 0);
    }

    @Test
    public void endsTheBlockOnTheApiServer() throws Exception {
        // On type 0 the posted end-block body is a file in controll-endblock-order; the first file
        // is the one this send made.
        lines(new File(sentBy(0), "controll-endblock-order").listFiles()[0]);
    }

    @Test
    public void sendsToFirebase() throws Exception {
        // On type 1 the result sits under a path built from the licence key that key() returns.
        lines(new File(sentBy(1), "license_" + key() + "/ords_result/CO-1.json"));
    }

    @Test
    public void sendsToTheFtpServer() throws Exception {
        lines(new File(sentBy(2), "shop/" + key() + "/ords_result/CO-1.json"));
    }

    @Test
    public void excelIsRefusedAndAnUnpaidAccountIsStopped() throws Exception {
        ChkKit.shop(true, 3, tmp);
        // Type 3 answers with its own message and leaves the sent flag at 0.
        openAndSend("На стадії тестування");
        assertEquals(0, repo().getControlOrdByNumber("CO-1").getSend());

        File data = ChkKit.shop(false, 0, tmp);
        openAndSend("Придбайте ліцензію");
        assertEquals(0, repo().getControlOrdByNumber("CO-1").getSend());
        // With an unpaid account nothing is posted, so the end-block folder is never created.
        assertFalse(new File(data, "controll-endblock-order").exists());
    }
}
