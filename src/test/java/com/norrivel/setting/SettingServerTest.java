package com.norrivel.setting;

import static com.norrivel.start.StartTools.current;
import static com.norrivel.start.StartTools.drawer;
import static com.norrivel.start.StartTools.repo;
import static com.norrivel.start.StartTools.signedIn;
import static com.norrivel.start.StartTools.texts;
import static com.norrivel.start.StartTools.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.ServerBinding;
import com.norrivel.databinding.SettingBinding;
import com.norrivel.entities.UsersEntity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FtpStandIn;
import standin.ShopDataServer;

/** The integration settings (nav_setting_server): test, save and choose each connection type. */
@RunWith(RobolectricTestRunner.class)
public class SettingServerTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private MainActivity main;
    private ShopDataServer shop;
    private FtpStandIn ftp;

    @Before
    public void start() throws Exception {
        main = signedIn();
        File data = tmp.newFolder("shop");
        // The shop server serves this folder, which holds one JSON file with an empty invs list.
        Files.writeString(new File(data, "license_FK.json").toPath(), "{\"invs\":[]}");
        // Port 0 lets each server take a free port, which getPort reports later.
        shop = new ShopDataServer(0, data, null, null).start();
        ftp = new FtpStandIn(0, tmp.newFolder("ftp"), "ftpuser", "ftppass").start();
    }

    @After
    public void stop() {
        shop.stop();
        ftp.stop();
    }

    /** Settings from the drawer, then its integration button. */
    private ServerBinding open() {
        SettingBinding.bind(drawer(main, R.id.nav_setting).requireView()).btnServerSetting.performClick();
        return ServerBinding.bind(current(main).requireView());
    }

    private static void pick(ServerBinding b, int type) {
        // The spinner's item listener is called directly, with the type used as both position and
        // id. The parent and view are passed as null.
        b.connectSpinner.getOnItemClickListener().onItemClick(null, null, type, type);
    }

    private static void fill(EditText field, String text) {
        field.setText(text);
    }

    /** Waits until the message is the one shown (the main clock runs, so snackbars replace each other). */
    private void waitFor(ServerBinding b, String text) {
        // The loop runs for up to 15 seconds of wall time and advances the main clock 100 ms per
        // step. Advancing the clock lets one snackbar expire and the next one appear, so only the
        // message showing right now is compared.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (texts(b.msgLayout).trim().equals(text)) return;
        }
        // If the message never appears, this assertion reports what was shown instead.
        assertEquals(text, texts(b.msgLayout).trim());
    }

    private static int closedPort() throws Exception {
        // The method binds a free port and closes it right away, so the port it returns has
        // nothing listening and connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void eachTypeIsSavedCheckedAndChosenByTheNextOpening() {
        String local = "http://127.0.0.1:" + shop.getPort() + "/";
        ServerBinding b = open();
        fill(b.url, local);
        fill(b.user, "apiuser");
        fill(b.pass, "apipass");
        b.testConnect1C.performClick();
        waitFor(b, main.getString(R.string.m_connected));
        // A successful API check saves a user row of type 0.
        assertEquals(0, repo().getUser().getType());

        // Types 1 (Firebase) and 2 (FTP) are saved only once their checks succeed, so the test
        // waits for the stored type to change.
        pick(b, 1);
        assertEquals(View.VISIBLE, b.setting1.getVisibility());
        fill(b.urlFirebase, local);
        fill(b.apiKeyFirebase, "FK");
        b.testConnectFirebase.performClick();
        waitUntil(() -> repo().getUser().getType() == 1);

        pick(b, 2);
        fill(b.urlFtp, "127.0.0.1");
        fill(b.portFtp, String.valueOf(ftp.getPort()));
        fill(b.userFtp, "ftpuser");
        fill(b.passFtp, "ftppass");
        fill(b.pathFtp, "/shop");
        b.testConnectFtp.performClick();
        waitUntil(() -> repo().getUser().getType() == 2);

        pick(b, 3);
        // Type 3 has no check, so picking it alone saves it at once.
        assertEquals(3, repo().getUser().getType());

        // back to API: its row is updated and chosen again, the others stay unchecked
        pick(b, 0);
        fill(b.user, "apiuser2");
        b.testConnect1C.performClick();
        waitUntil(() -> repo().getUser().getType() == 0);
        UsersEntity api = repo().getUsersCheck();
        assertEquals("apiuser2", api.getUsername());
        assertEquals(local, api.getUrl());
        assertTrue(api.isCheck());
        // The FTP and Firebase rows stay unchecked but keep their port and key.
        assertEquals(2, repo().getUserByType(2).getType());
        assertTrue(!repo().getUserByType(2).isCheck());
        assertEquals(ftp.getPort(), repo().getUserByType(2).getPort());
        assertEquals("FK", repo().getUserByType(1).getPass());

        // Opening the screen again selects the checked type's label and fills every type's fields
        // from the saved rows.
        ServerBinding again = open();
        assertEquals(main.getResources().getStringArray(R.array.types_integration)[0], again.connectSpinner.getText().toString());
        assertEquals(View.VISIBLE, again.setting0.getVisibility());
        assertEquals("apiuser2", again.user.getText().toString());
        assertEquals("/shop", again.pathFtp.getText().toString());
    }

    @Test
    public void anEmptyAddressOrPortIsRefused() {
        ServerBinding b = open();
        // With an empty URL, the check stops at field validation. An FTP address without a port
        // stops at the port instead, and no user row is saved.
        b.testConnect1C.performClick();
        waitFor(b, main.getString(R.string.err_field_empty, main.getString(R.string.s_server_url)));
        pick(b, 2);
        fill(b.urlFtp, "127.0.0.1");
        b.testConnectFtp.performClick();
        waitFor(b, main.getString(R.string.err_field_empty, main.getString(R.string.s_ftp_port)));
        assertNull(repo().getUser());
    }

    @Test
    public void anUnreachableHostOrARefusedLoginSavesNothing() throws Exception {
        ServerBinding b = open();
        fill(b.url, "http://127.0.0.1:" + closedPort() + "/");
        b.testConnect1C.performClick();
        // A refused connection gives err_not_internet.
        waitFor(b, main.getString(R.string.err_not_internet));

        pick(b, 2);
        fill(b.urlFtp, "127.0.0.1");
        fill(b.portFtp, String.valueOf(ftp.getPort()));
        fill(b.userFtp, "ftpuser");
        fill(b.passFtp, "wrong");
        b.testConnectFtp.performClick();
        // A wrong FTP password gives the login error, a closed FTP port gives err_not_internet,
        // and none of these saves a user row.
        waitFor(b, main.getString(R.string.err_ftp_login));
        fill(b.portFtp, String.valueOf(closedPort()));
        b.testConnectFtp.performClick();
        waitFor(b, main.getString(R.string.err_not_internet));
        assertNull(repo().getUser());
    }
}
