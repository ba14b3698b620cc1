/*
 * Runs ApiUploadStrategy and ApiSendStrategy against a local ShopDataServer that serves files from
 * a temporary shop folder and checks Basic auth for the login clerk. The fixtures and helpers come
 * from IntegBase: app, repo, the screens, mainHandler, tmp, INVS, countedInv, await, and the done
 * and errors lists the screens fill. Each strategy call works in the background, so every test
 * awaits a callback before asserting.
 */
package com.norrivel.integ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.norrivel.R;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.ProdsApiPojo;
import com.norrivel.strategies.ApiSendStrategy;
import com.norrivel.strategies.ApiUploadStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.ShopDataServer;

/** Integration type 0: the shop's API server (IRetrofit) with Basic auth. */
public class ApiIntegTest extends IntegBase {
    private ShopDataServer server;
    private File data;

    @Before
    public void startServer() throws Exception {
        // The server answers the inventory load with invs.json, which holds INVS.
        data = tmp.newFolder("shop");
        Files.write(new File(data, "invs.json").toPath(), INVS.getBytes(StandardCharsets.UTF_8));
        // The users' URLs are built from getPort once the server has started.
        server = new ShopDataServer(0, data, "clerk", "s3cret").start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private UsersEntity user(String pass) {
        // Integration type 0 with login clerk and the given password; a wrong password is used to
        // test refusal.
        return new UsersEntity("", "clerk", pass, "http://127.0.0.1:" + server.getPort(), 0, 0, "", true);
    }

    @Test
    public void loadWritesTheServersInventoriesIntoTheDatabase() throws Exception {
        new ApiUploadStrategy(app, repo, user("s3cret"), invsScreen, mainHandler, () -> true).uploadInvs();
        await(() -> !done.isEmpty() || !errors.isEmpty());

        // Exactly one done callback, carrying the m_done string.
        assertEquals(List.of(app.getString(R.string.m_done)), done);
        InvEntity inv = repo.getInvByNumber("INV-7");
        InvProdPojo line = repo.getListProdsInvMoreOne(inv.getId()).get(0);
        assertEquals("4820000000017", repo.getProdBarcodeById(line.getBarcode_Id()).getBarcode());
        assertEquals(5, line.getCount(), 0);
    }

    @Test
    public void productsLoadHandsTheProductsScreenTheWholePayload() throws Exception {
        // products.json holds one warehouse and two products.
        Files.write(new File(data, "products.json").toPath(), ("{\"warehouses\":[{\"uid\":\"w1\",\"code\":\"01\",\"name\":\"Склад А\"}],"
                + "\"prods\":[{\"uid\":\"p1\",\"name\":\"Молоко\"},{\"uid\":\"p2\",\"name\":\"Кефір\"}]}").getBytes(StandardCharsets.UTF_8));
        List<ProdsApiPojo> saved = new ArrayList<>();
        // screenKeeping records what the screen is handed. One entry means the whole payload
        // arrives in a single call.
        new ApiUploadStrategy(app, repo, user("s3cret"), screenKeeping(saved), mainHandler, () -> true).uploadProds();
        await(() -> !saved.isEmpty() || !errors.isEmpty());

        assertEquals(1, saved.size());
        assertEquals("Склад А", saved.get(0).getWarehouses().get(0).getName());
        assertEquals(2, saved.get(0).getProds().size());
    }

    @Test
    public void sendPostsTheCountedLines() throws Exception {
        new ApiSendStrategy(repo, user("s3cret"), invScreen).sendInv(countedInv());
        await(() -> !done.isEmpty() || !errors.isEmpty());

        assertEquals(List.of("sent"), done);
        // The server stores each POST under inventory/set_count/<number>, which lets the test read
        // the body back.
        File[] posted = new File(data, "inventory/set_count/INV-7").listFiles();
        JsonObject body = assertDeliveredLine(posted[0]);
        assertEquals("inv-u1", body.get("uid").getAsString());
        // The line's addresses are sent as a JSON object, not an array.
        assertTrue(body.getAsJsonArray("products").get(0).getAsJsonObject().get("addresses").isJsonObject());
    }

    @Test
    public void refusedLoginReachesTheScreensErrorCallback() throws Exception {
        new ApiUploadStrategy(app, repo, user("wrong"), invsScreen, mainHandler, () -> true).uploadInvs();
        await(() -> !errors.isEmpty());
        // On upload, a refused login surfaces as the app's err_more string and nothing is stored.
        assertEquals(List.of(app.getString(R.string.err_more)), errors);
        assertNull(repo.getInvByNumber("INV-7"));

        errors.clear();
        new ApiSendStrategy(repo, user("wrong"), invScreen).sendInv(countedInv());
        await(() -> !errors.isEmpty());
        // On send, the server's reason reaches the screen as is, and nothing is written under
        // inventory.
        assertEquals(List.of("Unauthorized"), errors);
        assertTrue(done.isEmpty());
        assertFalse(new File(data, "inventory").exists());
    }
}
