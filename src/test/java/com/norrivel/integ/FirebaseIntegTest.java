/*
 * Runs FirebaseUploadStrategy and FirebaseSendStrategy against a local ShopDataServer with no
 * auth. Reads go to the node named after the user's licence, and writes go under the key passed to
 * the send strategy. Fixtures, screens, await and the done and errors lists come from IntegBase.
 */
package com.norrivel.integ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrivel.R;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.pojo.OverApiPojo;
import com.norrivel.strategies.FirebaseSendStrategy;
import com.norrivel.strategies.FirebaseUploadStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.ShopDataServer;

/** Integration type 1: Firebase Realtime Database over REST (IFirebase), read by licence, written by key. */
public class FirebaseIntegTest extends IntegBase {
    private ShopDataServer server;
    private File data;
    private UsersEntity user;

    @Before
    public void startServer() throws Exception {
        data = tmp.newFolder("firebase");
        // Null login and password: this server checks no auth.
        server = new ShopDataServer(0, data, null, null).start();
        // The licence LIC1 goes in the password position, with type 1 and a URL that ends in a
        // slash.
        user = new UsersEntity("", "", "LIC1", "http://127.0.0.1:" + server.getPort() + "/", 1, 0, "", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loadWritesTheLicenceNodesInventoriesIntoTheDatabase() throws Exception {
        // The upload reads license_<licence>.json, so LIC1 maps to this file.
        Files.write(new File(data, "license_LIC1.json").toPath(), INVS.getBytes(StandardCharsets.UTF_8));
        new FirebaseUploadStrategy(app, repo, invsScreen, user, mainHandler, () -> true).uploadInvs();
        await(() -> !done.isEmpty() || !errors.isEmpty());

        assertEquals(List.of(app.getString(R.string.m_done)), done);
        InvEntity inv = repo.getInvByNumber("INV-7");
        assertEquals(1, repo.getListProdsInvMoreOne(inv.getId()).size());
    }

    @Test
    public void oversLoadHandsTheOversScreenTheNodesOvers() throws Exception {
        Files.write(new File(data, "license_LIC1.json").toPath(),
                "{\"overs\":[{\"uid\":\"ov1\",\"number\":\"OV-1\",\"products\":[]}]}".getBytes(StandardCharsets.UTF_8));
        List<OverApiPojo> saved = new ArrayList<>();
        // uploadOvers hands the overs to the screen and also reports done.
        new FirebaseUploadStrategy(app, repo, screenKeeping(saved), user, mainHandler, () -> true).uploadOvers();
        await(() -> !done.isEmpty() || !errors.isEmpty());

        assertEquals(List.of(app.getString(R.string.m_done)), done);
        assertEquals("OV-1", saved.get(0).getNumber());
    }

    @Test
    public void sendPutsTheCountedLinesUnderTheKeysResults() throws Exception {
        // Key K1, not the licence LIC1, names the node the result goes under:
        // license_K1/invs_result/INV-7.json.
        new FirebaseSendStrategy(repo, app, invScreen, user, "K1").sendInv(countedInv());
        await(() -> !done.isEmpty() || !errors.isEmpty());

        assertEquals(List.of("sent"), done);
        assertDeliveredLine(new File(data, "license_K1/invs_result/INV-7.json"));
    }

    @Test
    public void missingLicenceNodeReachesTheScreensErrorCallback() throws Exception {
        // No licence file is written, so the load reports err_not_data_import.
        new FirebaseUploadStrategy(app, repo, invsScreen, user, mainHandler, () -> true).uploadInvs();
        await(() -> !errors.isEmpty());
        assertEquals(List.of(app.getString(R.string.err_not_data_import)), errors);
        assertTrue(done.isEmpty());
    }
}
