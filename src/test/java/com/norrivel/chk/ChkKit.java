package com.norrivel.chk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DocsBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.start.StartTools;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** Steps shared by the check and control-order tests: the app's start, fixtures, waiting. */
final class ChkKit {
    private ChkKit() {}

    /** An empty database and an account on this device, paid (registered on the stand-in) or not. */
    static void start(boolean paid) throws Exception {
        FixedHostsServer.start();
        StartTools.freshDatabase();
        if (paid) StartTools.paid();
        else StartTools.account("clerk@shop.ua", "s3cret");
    }

    static DatabaseRepository repo() {
        return StartTools.repo();
    }

    static String key() {
        return repo().getApiUser().getKey();
    }

    /** The integration settings as the server-settings screen stores them. */
    static void integration(int type, String url, int port, String path, String name, String pass) {
        repo().insertUser(new UsersEntity("", name, pass, url, type, port, path, true));
    }

    /** A product with one barcode in the directory; returns the barcode's id. */
    static int product(String name, String barcode, double price) {
        int prodId = (int) repo().insert(new ProdEntity("", name, ""));
        return (int) repo().insertProdBarcode(new ProdBarcodesEntity(prodId, new ArrayList<>(), 1, barcode, "SKU-" + barcode, 0, 0, 0, price, 0, 0));
    }

    /** MainActivity, then the Docs hub from the drawer, then the list behind the given tile. */
    static MainActivity openList(boolean checks) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getViewModel().getBindingLiveData().getValue().navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        DocsBinding docs = DocsBinding.bind(current(main).requireView());
        (checks ? docs.btnDocChecks : docs.btnShipmentControl).performClick();
        current(main);
        return main;
    }

    static String title(MainActivity main) {
        return main.getViewModel().getBindingLiveData().getValue().appBarMain.toolbarId.titleToolbar.getText().toString();
    }

    static Fragment current(MainActivity main) {
        idle();
        return StartTools.current(main);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper, its clock too, until cond holds (loads post their saves with delays). */
    static void waitUntil(BooleanSupplier cond) {
        StartTools.waitUntil(() -> {
            idle();
            return cond.getAsBoolean();
        });
    }

    /** Presses a button of the newest dialog (R.id.btnOkDialog, btnNoDialog, button2 ...). */
    static void press(int buttonId) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(buttonId).performClick();
        idle();
    }

    static String texts(View v) {
        return StartTools.texts(v);
    }
}
