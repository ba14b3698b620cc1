package com.norrivel.chk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.AppDatabase;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DocsBinding;
import com.norrivel.databinding.RegistrationBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.ui.registration.Registration;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** Steps shared by the check and control-order tests: the app's start, fixtures, waiting. */
final class ChkKit {
    private ChkKit() {}

    /** An empty database and an account registered on the stand-in, paid or not. */
    static void start(boolean paid) throws Exception {
        FixedHostsServer.start();
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FixedHostsServer.answerPaid(paid);
        try {
            Registration r = Robolectric.buildActivity(Registration.class).setup().get();
            RegistrationBinding b = RegistrationBinding.bind(((ViewGroup) r.findViewById(android.R.id.content)).getChildAt(0));
            b.email.setText("clerk@shop.ua");
            b.password.setText("s3cret");
            b.confirmPassword.setText("s3cret");
            b.btnRegister.performClick();
            waitUntil(() -> repo().getApiUser() != null);
        } finally {
            FixedHostsServer.answerPaid(false);
        }
    }

    static DatabaseRepository repo() {
        return new DatabaseRepository(RuntimeEnvironment.getApplication());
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
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) return f.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        throw new AssertionError("no NavHostFragment");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper until cond holds (answers of the stand-ins arrive on other threads). */
    static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("timed out");
    }

    /** Presses a button of the newest dialog (R.id.btnOkDialog, btnNoDialog, button2 ...). */
    static void press(int buttonId) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(buttonId).performClick();
        idle();
    }

    /** Every visible text under v, one a line. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
