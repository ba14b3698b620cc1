/*
 * Shared static steps for the printing and RFID tests. begin() resets the database, account and
 * Bluetooth permissions. Tests then seed settings and products, and start() launches MainActivity
 * into the static main. The navigation helpers drive the UI through the drawer and the current
 * fragment, and they run the main looper after each action. The printer helpers fake the Bluetooth
 * side: bonded() registers a paired device, and printerInput() captures the bytes the app writes
 * to its socket.
 */
package com.norrivel.dev;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MainBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** Steps of the printing and RFID tests: the app from MainActivity, the printer as a bonded device. */
final class DevApp {
    static final String MAC = "00:11:22:AA:BB:CC";
    /**
     * Set by start(). frame(), current() and every view helper read it, so they throw
     * NullPointerException if start() has not run.
     */
    static MainActivity main;

    private DevApp() {}

    /** An empty database, the fixed hosts stood in, a signed-in account, Bluetooth allowed. */
    static DatabaseRepository begin() throws Exception {
        FixedHostsServer.start();
        StartTools.freshDatabase();
        StartTools.account("clerk@shop.ua", "s3cret");
        // The permissions are granted up front so the app's Bluetooth and location paths run
        // without permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH);
        return StartTools.repo();
    }

    static void setting(String name, String value) {
        // A new SettingsManager is built on every call, so these helpers keep no state between
        // calls.
        new SettingsManager(StartTools.repo()).saveSetting(name, value);
    }

    static String setting(String name) {
        // A missing setting reads as "", which is what tests expect after a printer is forgotten.
        return new SettingsManager(StartTools.repo()).getSetting(name, "");
    }

    static BluetoothAdapter adapter() {
        Context c = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) c.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** A printer paired with this device (Bluetooth on). */
    static BluetoothDevice bonded(String name, String mac) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(d).setName(name);
        shadowOf(d).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter()).setEnabled(true);
        // setBondedDevices replaces the whole bonded set, so a second bonded() call leaves only
        // the newest device paired.
        shadowOf(adapter()).setBondedDevices(Collections.singleton(d));
        return d;
    }

    /** The printer's next connection (Robolectric keeps one socket, closed for good once closed): what is written to it. */
    static ByteArrayOutputStream printerInput(BluetoothDevice d) throws Exception {
        // reset() clears the sockets the shadow keeps per device, so the next
        // createRfcommSocketToServiceRecord gives a fresh socket instead of one an earlier print
        // closed.
        ShadowBluetoothDevice.reset();
        BluetoothSocket s = d.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The overrides copy every byte into out and ignore flush and close, so the buffer still
        // holds the print after the app closes the socket. The pipe is never connected; only its
        // type is used.
        shadowOf(s).setOutputStream(new PipedOutputStream() {
            @Override public void write(int b) { out.write(b); }
            @Override public void write(byte[] b, int off, int len) { out.write(b, off, len); }
            @Override public void flush() {}
            @Override public void close() {}
        });
        return out;
    }

    static String text(ByteArrayOutputStream out) {
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A product with one barcode in the directory; returns the barcode row. */
    static ProdBarcodesEntity prod(String name, String barcode, double price) {
        DatabaseRepository repo = StartTools.repo();
        // The product's row id becomes the barcode row's product id. The row is then read back by
        // barcode so the caller gets its generated id.
        int id = (int) repo.insert(new ProdEntity("", name, ""));
        repo.insertProdBarcode(new ProdBarcodesEntity(id, new ArrayList<>(), 1, barcode, "A-1", 0, 0, 0, price, 0, 0));
        return repo.getProdOptByBarcode(barcode);
    }

    static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity is fully shown.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    static MainBinding frame() {
        return main.getViewModel().getBindingLiveData().getValue();
    }

    static Fragment drawer(int id) {
        // Runs the drawer item's handler as a tap would. current() then idles so the resulting
        // fragment transaction commits before it is read.
        frame().navView.getMenu().performIdentifierAction(id, 0);
        return current();
    }

    static Fragment current() {
        idle();
        return StartTools.current(main);
    }

    static View view(int id) {
        return current().requireView().findViewById(id);
    }

    static void click(int id) {
        view(id).performClick();
        idle();
    }

    static void idle() {
        // Runs only the main-looper tasks due within the next 200 ms of simulated time; work
        // delayed beyond that stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The dialog shown last (the looper is not run while a size dialog shows: its text fields relayout without end). */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /** The copy-count dialog of a print: types the count and confirms. */
    static void copies(String count) {
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.inputCount)).setText(count);
        click(d, R.id.btnOkDialog);
    }

    static void waitUntil(BooleanSupplier cond) {
        // The looper runs before every check, so UI updates posted by background work become
        // visible to cond.
        StartTools.waitUntil(() -> {
            idle();
            return cond.getAsBoolean();
        });
    }

    static String texts(View v) {
        return StartTools.texts(v);
    }

    /** The messages the screen shows in its snackbar area. */
    static String snack() {
        idle();
        return texts(view(R.id.msgLayout));
    }

    /** The visible text view under v that shows text. */
    static TextView find(View v, String text) {
        // A hidden view hides its whole subtree, so a matching child of an invisible parent is not
        // returned. contentEquals compares the given string with the view's CharSequence, which
        // may be styled.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        // The search is depth-first with children in order, so the first match in layout order
        // wins. It returns null when nothing matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
