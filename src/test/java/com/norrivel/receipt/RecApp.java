package com.norrivel.receipt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MainBinding;
import com.norrivel.databinding.RegistrationBinding;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;
import com.norrivel.ui.registration.Registration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** Steps of the receipt tests: the app from MainActivity, the Docs hub, the drawers, dialogs. */
final class RecApp {
    static MainActivity main;

    private RecApp() {}

    static DatabaseRepository begin() throws Exception {
        FixedHostsServer.start();
        StartTools.freshDatabase();
        StartTools.account("clerk@shop.ua", "s3cret");
        return repo();
    }

    static DatabaseRepository repo() {
        return StartTools.repo();
    }

    static void setting(String name, String value) {
        new SettingsManager(repo()).saveSetting(name, value);
    }

    /** Registers through the app while the billing stand-in answers paid (this test's own call). */
    static ApiUserEntity paid() {
        repo().clearApiUsers();
        FixedHostsServer.answerPaid(true);
        try {
            Registration r = Robolectric.buildActivity(Registration.class).setup().get();
            RegistrationBinding b = RegistrationBinding.bind(((ViewGroup) r.findViewById(android.R.id.content)).getChildAt(0));
            b.email.setText("clerk@shop.ua");
            b.password.setText("s3cret");
            b.confirmPassword.setText("s3cret");
            b.btnRegister.performClick();
            waitUntil(() -> repo().getApiUser() != null);
            return repo().getApiUser();
        } finally {
            FixedHostsServer.answerPaid(false);
        }
    }

    static ProdBarcodesEntity prod(String name, String barcode, String sku) {
        int id = (int) repo().insert(new ProdEntity("", name, ""));
        repo().insertProdBarcode(new ProdBarcodesEntity(id, new ArrayList<>(), 1, barcode, sku, 0, 0, 0, 10, 0, 0));
        return repo().getProdOptByBarcode(barcode);
    }

    /** A receipt in warehouse 1 (status given) with a line of count 0 (of base) per barcode. */
    static ReceiptEntity receipt(String number, String status, double base, ProdBarcodesEntity... lines) {
        int id = (int) repo().insert(new ReceiptEntity("", number, "Постачальник", status, 999, 1, ""));
        for (ProdBarcodesEntity b : lines) {
            repo().insert(new ReceiptProdPojo(id, b.getProd_id(), b.getId(), 0, base, 10, 1, 0, 0));
        }
        return repo().getReceiptById(id);
    }

    static MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    static MainBinding frame() {
        return main.getViewModel().getBindingLiveData().getValue();
    }

    static Fragment receipts() {
        frame().navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        current().requireView().findViewById(R.id.btndocInclude).performClick();
        return current();
    }

    static Fragment open(String number) {
        find(receipts().requireView(), "№ " + number).performClick();
        return current();
    }

    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static Fragment current() {
        idle();
        return StartTools.current(main);
    }

    static void toolbar(int id) {
        idle();
        frame().appBarMain.toolbarId.blToolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The view the screen shown put last (on top) in the right-hand drawer. */
    static View rightDrawer() {
        idle();
        ViewGroup drawer = frame().rightDrawerContainer;
        return drawer.getChildAt(drawer.getChildCount() - 1);
    }

    /** A finger drags row pos of rv sideways by dx (the screen is drawn meanwhile) and lifts. */
    static View swipe(RecyclerView rv, int pos, float dx) {
        idle();
        View row = rv.getLayoutManager().findViewByPosition(pos);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(rv, MotionEvent.ACTION_MOVE, x + dx * i / 10, y);
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        touch(rv, MotionEvent.ACTION_UP, x + dx, y);
        idle();
        idle();
        return row;
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    static void waitUntil(BooleanSupplier cond) {
        StartTools.waitUntil(() -> {
            idle();
            return cond.getAsBoolean();
        });
    }

    static String texts(View v) {
        return StartTools.texts(v);
    }

    static String snack() {
        idle();
        return texts(current().requireView().findViewById(R.id.msgLayout));
    }
}
