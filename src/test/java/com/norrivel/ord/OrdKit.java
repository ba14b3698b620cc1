/*
 * Shared static steps for the order tests: preparing a fresh database with an account, inserting
 * products and orders as fixtures, launching MainActivity, navigating, and reading or touching the
 * view tree. The launched activity and its controller live in static fields that the other steps
 * read. So begin must come before any repository fixture, start before any step that uses main,
 * and end after each test. Most steps call idle(), which runs the main looper for 300 ms of
 * simulated time so that posted UI work settles. until() repeats idle() until a condition holds,
 * for work that arrives from background threads.
 */
package com.norrivel.ord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DocsBinding;
import com.norrivel.databinding.MainBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** The order tests' steps: the app from MainActivity and the Docs hub, fixtures, dialogs, drawers. */
final class OrdKit {
    /**
     * Set by start() and read by every view step; end() clears the controller but leaves this
     * pointing at the last activity.
     */
    static MainActivity main;
    private static ActivityController<MainActivity> activity;

    private OrdKit() {}

    /** An empty database and an account: registered on the stand-in answering paid, or stored unpaid. */
    static DatabaseRepository begin(boolean paid) throws Exception {
        // The server is started and the database reset before the account is created, so each test
        // begins with no rows.
        FixedHostsServer.start();
        StartTools.freshDatabase();
        // Paid goes through StartTools.paid(); otherwise a fixed login is stored as the account.
        if (paid) StartTools.paid();
        else StartTools.account("clerk@shop.ua", "s3cret");
        return repo();
    }

    static DatabaseRepository repo() {
        return StartTools.repo();
    }

    static void setting(String name, String value) {
        // A new SettingsManager over the current repository saves the value at once, so it must be
        // called after begin.
        new SettingsManager(repo()).saveSetting(name, value);
    }

    /** The integration as the server-settings screen stores it. */
    static void integration(int type, String url, int port, String path, String name, String pass) {
        repo().insertUser(new UsersEntity("", name, pass, url, type, port, path, true));
    }

    /** A product with one barcode in the directory. */
    static ProdBarcodesEntity prod(String name, String barcode, String sku) {
        // The insert's long id is narrowed to int and becomes the barcode row's product id.
        int id = (int) repo().insert(new ProdEntity("", name, ""));
        repo().insertProdBarcode(new ProdBarcodesEntity(id, new ArrayList<>(), 1, barcode, sku, 0, 0, 0, 10, 0, 0));
        // The product is read back by its barcode, so the returned entity carries the ids the
        // database assigned.
        return repo().getProdOptByBarcode(barcode);
    }

    /** An order in warehouse 1, status "1", each line ordered base pieces and none picked. */
    static OrdEntity ord(String number, int label, String client, double base, ProdBarcodesEntity... lines) {
        // The uuid is "u-" plus the number; with no lines given the order stays empty, like a
        // hand-made one.
        int id = (int) repo().insert(new OrdEntity("u-" + number, number, "1", client, label, 1, "Нова пошта", "терміново"));
        for (ProdBarcodesEntity b : lines) {
            repo().insert(new OrdProdPojo(id, b.getProd_id(), b.getId(), 0, base, 10, 1, 0, 0.5));
        }
        // The order is read back by its insert id, so the caller gets the stored row with its id.
        return repo().getOrdById(id);
    }

    static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        main = activity.get();
        return main;
    }

    /** Closes the app, so nothing of it runs on into the next test. */
    static void end() {
        // If start was never called there is no controller and only the looper is run; otherwise
        // the activity is paused, stopped and destroyed first.
        if (activity != null) activity.pause().stop().destroy();
        activity = null;
        idle();
    }

    /** Runs the app until cond holds (database lists arrive from a background thread). */
    static void until(BooleanSupplier cond) {
        // Each check runs the looper first, so UI work posted by a finished background load is
        // applied before cond is read.
        StartTools.waitUntil(() -> {
            idle();
            return cond.getAsBoolean();
        });
    }

    static MainBinding frame() {
        // The main binding is taken from the view model's LiveData and is null until the activity
        // has set it.
        return main.getViewModel().getBindingLiveData().getValue();
    }

    /** The Orders list, opened from the Docs hub in the drawer. */
    static Fragment ords() {
        // The navigation menu action opens the Docs hub, whose Orders button then shows the list.
        frame().navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        DocsBinding.bind(current().requireView()).btnOrds.performClick();
        return current();
    }

    /** Opens an order from the list's work tab by its number. */
    static Fragment open(String number) {
        return open(number, 0);
    }

    /** Opens an order from a tab of the list (0 work, 1 done, 2 sent) by its number. */
    static Fragment open(String number, int tab) {
        // ords() navigates again on every call, so a list that is already open is replaced by a
        // fresh one.
        View list = ords().requireView();
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        // If no shown text matches, find returns null and the click throws, failing the test.
        find(list, "№ " + number).performClick();
        return current();
    }

    static Fragment current() {
        idle();
        return StartTools.current(main);
    }

    static void idle() {
        // Runs the main looper forward 300 ms of simulated time, running the work that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps a toolbar item of the screen shown. */
    static void toolbar(int id) {
        StartTools.toolbar(main, id);
        idle();
    }

    static View rightDrawer() {
        return StartTools.rightDrawer(main);
    }

    /** Taps a view of the newest dialog. */
    static void press(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    static String dialogText() {
        idle();
        // Reads every visible text in the newest dialog's window, starting from its decor view.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Waits until the screen's messages show text (a new message replaces the last one). */
    static void shows(String text) {
        until(() -> snack().contains(text));
    }

    /** The messages the screen shows. */
    static String snack() {
        idle();
        // Reads only the screen's message area, not the rest of the layout.
        return texts(current().requireView().findViewById(R.id.msgLayout));
    }

    /** The texts shown under v (hidden groups left out), one a line. */
    static String texts(View v) {
        // A view that is not VISIBLE, INVISIBLE ones included, contributes nothing and its
        // children are skipped; for example, TextViews "A" and "B" in a visible layout give
        // "A\nB\n".
        if (v.getVisibility() != View.VISIBLE) return "";
        String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** A finger's tap on the middle of v, delivered to the window as touch events. */
    static void tap(View v) {
        int[] at = new int[2];
        // The centre is worked out in window coordinates because the events go to the root view,
        // which routes them by hit testing.
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP fall at the same point 50 ms apart, which reads as a tap rather than a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger drags row across rv by dx (right when positive) and the list is drawn once. */
    static void swipe(RecyclerView rv, View row, float dx) {
        float y = (row.getTop() + row.getBottom()) / 2f;
        // The finger starts 5 px in from the edge opposite the drag, so that a drag of dx = 600 on
        // a 1000 px list moves from x = 5 to x = 605 in ten steps of 60.
        float x = dx > 0 ? 5 : rv.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // No UP is sent, so the gesture is still open for lift(); the list is drawn once onto an
        // off-screen bitmap of its own size so that drawing during the drag happens before the
        // finger lifts.
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger lifted at (x, y) of rv. */
    static void lift(RecyclerView rv, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The UP event ends the gesture that swipe() left open, at whatever point the caller
        // gives.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The shown text view under v with exactly this text. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the text's characters whatever CharSequence type holds them; the
        // search is depth first and returns the first match in child order, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
