/*
 * Runs FtpUploadStrategy and FtpSendStrategy against a local FtpStandIn that serves a temporary
 * root with login ftpuser. The user's path /shop and the key K1 place loads in shop/K1/invs and
 * results in shop/K1/invs_result. Uploads store every file and then remove the remote files, and a
 * refused login leaves both the database and the files alone.
 */
package com.norrivel.integ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norrivel.R;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.strategies.FtpSendStrategy;
import com.norrivel.strategies.FtpUploadStrategy;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.FtpStandIn;

/** Integration type 2: the shop's FTP server, folders path/key/kind and path/key/kind_result. */
public class FtpIntegTest extends IntegBase {
    private FtpStandIn ftp;
    private File shop;

    @Before
    public void startServer() throws Exception {
        File root = tmp.newFolder("ftp");
        shop = new File(root, "shop");
        // The root's shop folder is what the user's path /shop points at.
        ftp = new FtpStandIn(0, root, "ftpuser", "ftppass").start();
    }

    @After
    public void stopServer() {
        ftp.stop();
    }

    private UsersEntity user(String pass) {
        // Integration type 2, with the host, the server's port and the path /shop.
        return new UsersEntity("", "ftpuser", pass, "127.0.0.1", 2, ftp.getPort(), "/shop", true);
    }

    @Test
    public void loadWritesEveryFileIntoTheDatabaseAndRemovesTheRemoteFiles() throws Exception {
        File invs = new File(shop, "K1/invs");
        invs.mkdirs();
        for (String n : new String[]{"7", "8", "9"}) {
            Files.write(new File(invs, "inv" + n + ".json").toPath(), INVS.replace("INV-7", "INV-" + n).getBytes(StandardCharsets.UTF_8));
        }
        new FtpUploadStrategy(app, repo, invsScreen, user("ftppass"), "K1", mainHandler, () -> true).uploadInvs();
        await(() -> !done.isEmpty() || !errors.isEmpty());

        assertEquals(List.of(app.getString(R.string.m_done)), done);
        for (String n : new String[]{"7", "8", "9"}) {
            assertEquals(1, repo.getListProdsInvMoreOne(repo.getInvByNumber("INV-" + n).getId()).size());
        }
        // The remote files are removed after done is reported, so the test waits for the folder to
        // empty.
        await(() -> invs.list().length == 0);
        assertEquals(0, invs.list().length);
    }

    /** Files holding two inventories each: the screen is told the load is done once, after both of the last file's. */
    @Test
    public void loadOfFilesWithTwoInventoriesReportsDoneOnce() throws Exception {
        File invs = new File(shop, "K1/invs");
        invs.mkdirs();
        // Strips the leading {"invs":[ and the closing two characters from INVS, leaving the one
        // inventory object.
        String one = INVS.substring("{\"invs\":[".length(), INVS.length() - 2);
        for (String n : new String[]{"7", "8", "9"}) {
            // Each file holds INV-n and INV-n0, for example INV-7 and INV-70.
            String two = "{\"invs\":[" + one.replace("INV-7", "INV-" + n) + "," + one.replace("INV-7", "INV-" + n + "0") + "]}";
            Files.write(new File(invs, "inv" + n + ".json").toPath(), two.getBytes(StandardCharsets.UTF_8));
        }
        new FtpUploadStrategy(app, repo, invsScreen, user("ftppass"), "K1", mainHandler, () -> true).uploadInvs();
        await(() -> !done.isEmpty() || !errors.isEmpty());

        // Six inventories over three files must still yield a single done.
        assertEquals(List.of(app.getString(R.string.m_done)), done);
        for (String n : new String[]{"7", "70", "8", "80", "9", "90"}) {
            assertEquals(1, repo.getListProdsInvMoreOne(repo.getInvByNumber("INV-" + n).getId()).size());
        }
    }

    @Test
    public void sendStoresTheCountedLinesInTheResultsFolder() throws Exception {
        new File(shop, "K1").mkdirs();
        // Filled by the strategy's callbacks and polled by await.
        List<String> uploaded = new CopyOnWriteArrayList<>();
        IFtpDownload invFtp = new IFtpDownload() {
            @Override public void onFilesDownloaded(FTPFile[] files, FTPClient client, String path) { }
            @Override public void onDownloadFile(String file, boolean lastFile) { uploaded.add(file); }
            @Override public void onProgressUpdate(double progress, String msg) { }
            @Override public void onDownloadFailure(String t, String whatFailure) { errors.add(whatFailure); }
        };
        // The send uploads INV-7.json into K1/invs_result and reports the file through invFtp's
        // onDownloadFile.
        new FtpSendStrategy(repo, app, invScreen, invFtp, user("ftppass"), "K1").sendInv(countedInv());
        await(() -> !uploaded.isEmpty() || !errors.isEmpty());

        assertEquals(List.of("INV-7.json"), uploaded);
        assertDeliveredLine(new File(shop, "K1/invs_result/INV-7.json"));
    }

    @Test
    public void refusedLoginReachesTheScreensErrorCallback() throws Exception {
        File invs = new File(shop, "K1/invs");
        invs.mkdirs();
        Files.write(new File(invs, "inv7.json").toPath(), INVS.getBytes(StandardCharsets.UTF_8));
        new FtpUploadStrategy(app, repo, invsScreen, user("wrong"), "K1", mainHandler, () -> true).uploadInvs();
        // Waits for the connection error itself rather than for any error.
        await(() -> errors.contains("Помилка підключення до FTP"));

        assertTrue(done.isEmpty());
        assertTrue(errors.contains("Помилка підключення до FTP"));
        assertNull(repo.getInvByNumber("INV-7"));
        // The remote file stays when the login is refused.
        assertEquals(1, invs.list().length);
    }
}
