/*
 * Drives the app under Robolectric for the inventory tests. begin() readies the local hosts, an
 * empty database and an account. The seed helpers (prod, inv, setting, paid) then write straight
 * through the repository, and start() builds MainActivity into the static main that every screen
 * helper reads, so start() must come before any of them. Screens are opened through the same menus
 * and buttons a user taps. Every read of the current fragment first runs the main looper for 200
 * ms, so posted work has landed. Touch helpers dispatch synthetic MotionEvents and reach
 * ItemTouchHelper's swipe callback by reflection.
 */
package com.norrivel.inv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InvAddBinding;
import com.norrivel.databinding.MainBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** Steps of the inventory (and receipt) tests: the app from MainActivity, the Docs hub, the drawers, dialogs. */
public final class InvApp {
    /**
     * Set only by start() and replaced by each later start(); until then frame(), current() and
     * the helpers built on them throw NullPointerException.
     */
    public static MainActivity main;

    private InvApp() {}

    /** An empty database, the fixed hosts stood in, and a signed-in account that has not paid. */
    public static DatabaseRepository begin() throws Exception {
        FixedHostsServer.start();
        StartTools.freshDatabase();
        StartTools.account("clerk@shop.ua", "s3cret");
        // Later seeds and assertions go through this same repository that StartTools holds.
        return repo();
    }

    public static DatabaseRepository repo() {
        return StartTools.repo();
    }

    public static void setting(String name, String value) {
        new SettingsManager(repo()).saveSetting(name, value);
    }

    /**
     * Registers through the app while the billing stand-in answers paid (this test's own call); a
     * first registration of the e-mail clears the app's data, so call it before storing any.
     */
    public static ApiUserEntity paid() {
        return StartTools.paid();
    }

    /** A product with one barcode in the directory; returns the barcode row. */
    public static ProdBarcodesEntity prod(String name, String barcode, String sku) {
        // The new product's id, cast from the long insert result, ties the barcode row to it; the
        // row is read back by barcode so the caller gets its stored id.
        int id = (int) repo().insert(new ProdEntity("", name, ""));
        repo().insertProdBarcode(new ProdBarcodesEntity(id, new ArrayList<>(), 1, barcode, sku, 0, 0, 0, 10, 0, 0));
        return repo().getProdOptByBarcode(barcode);
    }

    /** An inventory in warehouse 1 with a line of count 0 (of base) per barcode given. */
    static InvEntity inv(String number, double base, ProdBarcodesEntity... lines) {
        // The warehouse is passed as the string "1"; insert here returns the id directly.
        int id = repo().insert(new InvEntity("", number, "1", "", 999, 1, "", ""));
        for (ProdBarcodesEntity b : lines) {
            // Each barcode becomes one line with count 0 and the given base as its expected
            // quantity, keyed by both product id and barcode id.
            repo().insert(new InvProdPojo(id, b.getProd_id(), b.getId(), 0, base, 10, 1, 0, 0));
        }
        return repo().getInvById(id);
    }

    public static MainActivity start() {
        // setup() runs create, start and resume, so the first screen is laid out before any helper
        // looks at it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    public static MainBinding frame() {
        // Null until the activity has published its binding to the view model's LiveData.
        return main.getViewModel().getBindingLiveData().getValue();
    }

    static NavController nav() {
        return NavHostFragment.findNavController(current());
    }

    /** Opens the inventories from the Docs hub, as the clerk does. */
    static Fragment invs() {
        // performIdentifierAction acts as if the Docs item were chosen; current() then idles, so
        // the hub's view exists before btnInvs is clicked.
        frame().navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        current().requireView().findViewById(R.id.btnInvs).performClick();
        return current();
    }

    /** Opens the add screen from the inventory list's right-hand drawer (SETTING_ADD_DOCS on). */
    static InvAddBinding addInv() {
        invs();
        toolbar(R.id.loadMenu);
        // The drawer's view is bound only after toolbar() has idled, so it is the one the list
        // screen just put there.
        MenuRightContentBinding.bind(rightDrawer()).butAdd.performClick();
        return InvAddBinding.bind(current().requireView());
    }

    /** Opens one inventory from the list by tapping its number. */
    static Fragment open(String number) {
        // find() returns null when no visible view shows "№ " plus the number, so an unlisted
        // inventory fails here with NullPointerException.
        find(invs().requireView(), "№ " + number).performClick();
        return current();
    }

    /** The visible text view under v that shows text. */
    public static TextView find(View v, String text) {
        // A hidden view (INVISIBLE or GONE) prunes its whole subtree; the search is depth-first
        // and the first match in child order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text must match exactly, not as a substring; contentEquals compares against any
        // CharSequence, spanned text included.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static Fragment current() {
        // Idling first lets pending fragment transactions commit, so the fragment returned is the
        // one now on screen.
        idle();
        return StartTools.current(main);
    }

    /** Taps a toolbar item of the screen shown. */
    public static void toolbar(int id) {
        idle();
        // Idling before lets the screen inflate its toolbar menu; idling after runs what the
        // action posted.
        frame().appBarMain.toolbarId.blToolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The view the screen shown put in the right-hand drawer (the last one added lies on top). */
    public static View rightDrawer() {
        idle();
        ViewGroup drawer = frame().rightDrawerContainer;
        // With an empty drawer getChildAt(-1) returns null.
        return drawer.getChildAt(drawer.getChildCount() - 1);
    }

    public static void idle() {
        // Advances the paused main looper's clock by 200 ms and runs every task due within that
        // window; work posted further ahead needs repeated calls, which waitUntil makes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    public static Dialog dialog() {
        idle();
        // The latest dialog shown in the process, which is an earlier one if the last action
        // showed none.
        return ShadowDialog.getLatestDialog();
    }

    public static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper, its clock too, until cond holds (loads post their saves with delays). */
    public static void waitUntil(BooleanSupplier cond) {
        // Each poll idles first, so every check moves the clock on another 200 ms; how long it
        // keeps polling is up to StartTools.waitUntil.
        StartTools.waitUntil(() -> {
            idle();
            return cond.getAsBoolean();
        });
    }

    public static String texts(View v) {
        return StartTools.texts(v);
    }

    /** Waits for the screen's snackbar to show msg. */
    public static void shown(String msg) {
        // The test is contains, so msg may be any part of the snackbar's text.
        waitUntil(() -> texts(current().requireView().findViewById(R.id.msgLayout)).contains(msg));
    }

    /** Swipes a row of list by dX, as ItemTouchHelper draws it; returns the screen's swipe controller. */
    static ItemTouchHelper.Callback swipe(RecyclerView list, RecyclerView.ViewHolder row, float dX) throws Exception {
        // Assumes the list's first item decoration is the ItemTouchHelper; its private mCallback
        // is the screen's swipe controller.
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) field(list.getItemDecorationAt(0), "mCallback");
        // Drawing with ACTION_STATE_SWIPE and isCurrentlyActive true on a throwaway Canvas makes
        // the callback lay out what a swipe shows, such as its icon rectangles.
        swipe.onChildDraw(new Canvas(), list, row, dX, 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        return swipe;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A finger put on row, moved by dX in steps and held there; then the list draws a frame (Robolectric draws none itself). */
    static void drag(RecyclerView list, View row, float dX) {
        long now = SystemClock.uptimeMillis();
        // Ten pixels in from the row's left edge, halfway down it, in the list's coordinates since
        // the row is the list's child.
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each dX/10 further and 16 ms later: with dX 400 the finger reaches x+40, x+80
        // and so on to x+400 at now+160. No ACTION_UP follows, so the finger stays down.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x + dX * i / 10, y, 0));
        }
        idle();
        // Drawing the whole list runs its item decorations, and this is where the swipe applies
        // its translation to the row; the list needs a non-zero size or createBitmap throws.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger lifted over the middle of r on list (where a swipe drew an icon). */
    static void tap(RecyclerView list, RectF r) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the rectangle's centre, with no ACTION_DOWN before it.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle();
    }

    /** The message the screen last showed in its snackbar. */
    public static String snack() {
        idle();
        // One reading, unlike shown(), which polls until the message appears.
        return texts(current().requireView().findViewById(R.id.msgLayout));
    }
}
