/*
 * These tests cover three file flows of the app: picking an xls file through FilePicker, backing
 * up and restoring the account from the app settings, and downloading an update until the
 * installer opens. Each test starts from a fresh database with one signed-in account. The
 * FileProvider cache is emptied first so that content URIs resolve against the folders of the
 * current run. The backup tests share backup(), which reads the JSON file through MediaStore, and
 * backedUp(), which creates a backup and waits until it holds the account email before the test
 * continues.
 */
package com.norrivel.setting;

import static com.norrivel.start.StartTools.account;
import static com.norrivel.start.StartTools.current;
import static com.norrivel.start.StartTools.drawer;
import static com.norrivel.start.StartTools.repo;
import static com.norrivel.start.StartTools.texts;
import static com.norrivel.start.StartTools.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.actions.OpenAppUpdate;
import com.norrivel.databinding.HomeBinding;
import com.norrivel.databinding.InvAddBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.SettingAppBinding;
import com.norrivel.databinding.SettingBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;
import com.norrivel.ui.files.FilePicker;
import com.norrivel.ui.update.DownloadReceiver;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** The file picker, the account backup and restore, the app update download. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    private Application app;
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        StartTools.freshDatabase();
        account("clerk@shop.ua", "s3cret");
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's roots for the process; each test has new folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a static map, so it is read with get(null). Clearing it makes the provider
        // build its roots again from the current external files folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void theChosenXlsFileComesBackAsAContentUri() throws Exception {
        FilePicker empty = Robolectric.buildActivity(FilePicker.class).setup().get();
        // With no xls files present, the picker shows its noFiles view.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noFiles).getVisibility());

        File xls = new File(app.getExternalFilesDir(null), "norrivel/xls/inv_7.xls");
        xls.getParentFile().mkdirs();
        Files.write(xls.toPath(), new byte[]{1, 2, 3});
        FilePicker picker = Robolectric.buildActivity(FilePicker.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Without a real layout pass, the RecyclerView has no children. Measuring and laying it
        // out to 1000×1000 creates the first row so it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        // Choosing the file finishes the picker with result code 9011 and a content URI under
        // com.norrivel.provider instead of a file path.
        assertEquals(9011, shadow.getResultCode());
        Uri uri = shadow.getResultIntent().getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.norrivel.provider", uri.getAuthority());
        // The caller gets read permission through the intent flag. Reading the URI back yields the
        // 3 written bytes, which shows that the URI maps to the chosen file.
        assertTrue((shadow.getResultIntent().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(3, in.readAllBytes().length);
        }
    }

    /** The backup MediaStore lists in Downloads (the account as JSON), or null. */
    private String backup() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        // The query looks up the file by display name in the external_primary files collection.
        Uri files = MediaStore.Files.getContentUri("external_primary");
        try (Cursor c = resolver.query(files, new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Files.FileColumns.DISPLAY_NAME + "=?", new String[]{"norrivel_backup.json"}, null)) {
            // If no row is listed, the method returns null, so callers can tell "no backup" from
            // "listed but unreadable".
            if (c == null || !c.moveToFirst()) return null;
            try (InputStream in = resolver.openInputStream(Uri.withAppendedPath(files, c.getString(0)))) {
                return new String(in.readAllBytes());
            } catch (FileNotFoundException e) {
                return ""; // listed, not yet written
            }
        }
    }

    /** The app settings of a new MainActivity, once the backup made there is written. */
    private SettingAppBinding backedUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingBinding.bind(drawer(main, R.id.nav_setting).requireView()).btnAppMore.performClick();
        SettingAppBinding settingApp = SettingAppBinding.bind(current(main).requireView());
        settingApp.createArh.performClick();
        // String.valueOf turns a null result into "null", so contains runs without a null check.
        // The checked exception is wrapped because the condition lambda cannot throw it.
        waitUntil(() -> { try { return String.valueOf(backup()).contains("clerk@shop.ua"); } catch (Exception e) { throw new RuntimeException(e); } });
        return settingApp;
    }

    @Test
    public void theAccountIsBackedUpAndRestoredFromTheAppSettings() throws Exception {
        SettingAppBinding settingApp = backedUp();

        // restore empties the database and puts the account back
        repo().clearApiUsers();
        // This inventory is inserted after the backup was made, so a restore that replaces the
        // database removes it.
        repo().insert(new InvEntity("", "I-1", "1", "", 999, 1, "", ""));
        settingApp.restoreArh.performClick();
        waitUntil(() -> repo().getApiUser() != null);
        assertEquals("clerk@shop.ua", repo().getApiUser().getEmail());
        assertNull(repo().getInvByNumber("I-1"));
        // Once a restore succeeds, the backup file is no longer listed.
        assertNull(backup());

        // no backup left: nothing is cleared
        repo().insert(new InvEntity("", "I-2", "1", "", 999, 1, "", ""));
        // With no backup left, the restore runs as WorkManager work, and the test waits until some
        // work has reached FAILED.
        settingApp.restoreArh.performClick();
        WorkManager work = WorkManager.getInstance(app);
        waitUntil(() -> { try { return !work.getWorkInfos(WorkQuery.Builder.fromStates(List.of(WorkInfo.State.FAILED)).build()).get().isEmpty(); } catch (Exception e) { throw new RuntimeException(e); } });
        // After that failure, the account and I-2 both remain, so a failed restore leaves the
        // database untouched.
        assertEquals("clerk@shop.ua", repo().getApiUser().getEmail());
        assertFalse(repo().getInvByNumber("I-2") == null);
    }

    @Test
    public void anInventoryIsCreatedByHandAfterARestore() throws Exception {
        SettingAppBinding settingApp = backedUp();
        repo().clearApiUsers();
        settingApp.restoreArh.performClick();
        waitUntil(() -> repo().getApiUser() != null);

        // Adding documents by hand has to be enabled before the add button can be used.
        new SettingsManager(repo()).saveSetting("SETTING_ADD_DOCS", "true");
        drawer(main, R.id.nav_docs).requireView().findViewById(R.id.btnInvs).performClick();
        StartTools.toolbar(main, R.id.loadMenu);
        MenuRightContentBinding.bind(StartTools.rightDrawer(main)).butAdd.performClick();
        InvAddBinding add = InvAddBinding.bind(current(main).requireView());
        add.number.setText("I-9");
        add.bntSave.performClick();
        // The new inventory must reference a warehouse row that exists after the restore;
        // otherwise getName would run on a null.
        assertEquals("Основний", repo().getWarehouseById(repo().getInvByNumber("I-9").getWarehouse()).getName());
    }

    @Test
    public void anUpdateIsDownloadedAndTheReceiverOpensTheInstaller() throws Exception {
        FixedHostsServer.start();
        // The release file goes under releases/, next to the hosts file named by the
        // jdk.net.hosts.file property. The URL below fetches it from there.
        File release = new File(new File(System.getProperty("jdk.net.hosts.file")).getParentFile(), "releases/norrivel-99.0.apk");
        release.getParentFile().mkdirs();
        Files.write(release.toPath(), "APK".getBytes());
        try {
            // behind the licence: Home names the version but offers no update
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View msg = HomeBinding.bind(current(main).requireView()).msgLayout;
            // Home waits until its message names version 99.0. The action stays hidden because
            // statusLicence is false.
            waitUntil(() -> texts(msg).contains("99.0"));
            assertEquals(View.GONE, msg.findViewById(R.id.action).getVisibility());
            assertFalse(main.statusLicence());

            // the action Home would start, with the address the version answer names
            String url = "https://updates.example/releases/norrivel-99.0.apk";
            // The update is started directly with the URL that Home's version answer names, and
            // the click passes a null view.
            new OpenAppUpdate(main, main, "99.0", url).onClick(null);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            long id;
            Uri destination;
            // Exactly one download is expected to be queued. Its id and local destination are kept
            // so the completion broadcast can be sent for that download.
            try (Cursor c = downloads.query(new DownloadManager.Query())) {
                assertTrue(c.moveToFirst());
                assertEquals(url, c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
                id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                destination = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
            }
            assertEquals(new File(main.getExternalFilesDir(null), "release/norrivel-99.0.apk").getPath(), destination.getPath());

            // the download manager fetches the file and says it is complete
            try (InputStream in = new URL(url).openStream()) {
                Files.write(new File(destination.getPath()).toPath(), in.readAllBytes());
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();

            // Completion closes the progress dialog and starts ACTION_VIEW with the APK MIME type
            // on a provider URI whose contents are the fetched bytes.
            assertFalse(progress.isShowing());
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.norrivel.provider", install.getData().getAuthority());
            try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
                assertEquals("APK", new String(in.readAllBytes()));
            }
            // After completion, no DownloadReceiver remains registered.
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                assertFalse(w.broadcastReceiver instanceof DownloadReceiver);
            }
        } finally {
            // Deleting the release in finally keeps the file away from later runs even when an
            // assert fails.
            release.delete();
        }
    }
}
