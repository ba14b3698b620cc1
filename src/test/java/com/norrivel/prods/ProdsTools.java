/*
 * Drives the app under Robolectric for the product and directory tests. begin prepares the
 * database and account, and start builds MainActivity on top of them; every other helper acts on
 * the views that activity produces. Most helpers then drain the main looper, so the UI has caught
 * up before the test reads it. The dialog and popup-menu helpers read the window Robolectric
 * recorded last, so they must follow right after the action that opens it. swipeAndTap combines
 * synthetic touches, forced drawing and reflection into the swipe controller to find where a swipe
 * icon was painted.
 */
package com.norrivel.prods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.MainActivity;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MainBinding;
import com.norrivel.start.StartTools;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.FixedHostsServer;

/** Shared steps of the product and directory tests: the app from MainActivity, a clean database. */
final class ProdsTools {
    private ProdsTools() {}

    /** An empty database with a signed-in account that has not paid (the licence gate in force). */
    static DatabaseRepository begin() throws Exception {
        FixedHostsServer.start();
        StartTools.freshDatabase();
        StartTools.account("clerk@shop.ua", "s3cret");
        // The returned repository is the one the activity will read, so tests can seed rows after
        // begin and before start.
        return StartTools.repo();
    }

    static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and view model exist when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainBinding frame(MainActivity main) {
        // The binding is read from the view model's LiveData, so this only works after start has
        // finished setup; before that the value may be null.
        return main.getViewModel().getBindingLiveData().getValue();
    }

    /** Picks a destination in the left drawer, as the clerk does, and returns the screen shown. */
    static Fragment drawer(MainActivity main, int id) {
        // Flag 0 runs the item's action the way a tap does, so the drawer's selection listeners
        // fire; current then reads the fragment that navigation put in place.
        frame(main).navView.getMenu().performIdentifierAction(id, 0);
        return current(main);
    }

    /** Taps a toolbar item of the screen shown. */
    static void toolbar(MainActivity main, int id) {
        // The first drain lets pending fragment and menu work finish, so the toolbar menu already
        // holds the item; the second lets the item's handler finish before the test looks.
        idle();
        frame(main).appBarMain.toolbarId.blToolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Opens a destination through the app's NavController (the screens the settings lead to). */
    static Fragment open(MainActivity main, int id) {
        // The controller is found from the fragment now shown, so a screen must already be
        // current; the destination is reached directly, without the drawer.
        NavHostFragment.findNavController(current(main)).navigate(id);
        return current(main);
    }

    /** The row of list whose texts hold text. */
    static View row(RecyclerView list, String text) {
        // A list on its own gets no layout pass, so it is measured and laid out by hand in a
        // 1000×3000 box to create its children; only rows that fit that height are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts flattens the text of every view in the row, so a substring of any field
            // matches, and the first matching child is returned.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The message carries every text in the list, to show what was there instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static Fragment current(MainActivity main) {
        return StartTools.current(main);
    }

    static void idle() {
        // Runs every task due now; tasks delayed into the future stay queued until frames advances
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs at most a few dozen tasks of the main looper: enough to lay out and attach a new dialog,
     * for the barcode dialog whose text fields keep asking for frames under Robolectric.
     */
    static void settle() {
        // Unlike idle this stops after 40 single tasks, so a view that keeps posting itself new
        // work cannot keep the loop running forever.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    static Dialog dialog() {
        idle();
        // The dialog shown most recently is returned, so this must be called right after the
        // action that opens the wanted dialog.
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    static void click(Dialog d, int id) {
        // The drain lets the click's effects (dismissal, database writes, navigation) finish
        // before the test checks them.
        d.findViewById(id).performClick();
        idle();
    }

    /** Chooses item of a dropdown field as a tap on its list does. */
    static void pick(AutoCompleteTextView v, String item) {
        settle();
        // The adapter is scanned from 0 for the first item whose toString equals item; if none
        // matches, getItem runs past the end and throws.
        int pos = 0;
        while (!v.getAdapter().getItem(pos).toString().equals(item)) pos++;
        // The drop-down is shown and pos selected so performCompletion takes that entry as a tap
        // would; settle between the steps lets the popup list attach.
        v.showDropDown();
        settle();
        v.setListSelection(pos);
        settle();
        v.performCompletion();
    }

    /** Lets the screen draw and lay out (frames, animations) for ms milliseconds. */
    static void frames(long ms) {
        // The looper clock is moved forward by ms, running delayed tasks such as animation frames
        // on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Swipes row of list to the left past its limit, as a finger does, then taps the icon the swipe
     * drew there (the swipe controller's field icon, where it keeps the icon's bounds).
     */
    static void swipeAndTap(RecyclerView list, int row, String icon) throws ReflectiveOperationException {
        // The first 100 ms let the list lay out; without that the view holder for row is null and
        // the next line throws.
        frames(100);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // The finger goes down at the row's vertical middle, 5 px inside the list's right edge.
        float y = item.getTop() + item.getHeight() / 2f;
        float x = list.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each of the 10 moves steps a twelfth of the width further left, e.g. on a 1000 px
            // list from 995 down to about 162; a draw after each one lets swipe drawing code run
            // with the row at its current offset.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 12f, y, 0));
            list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 10 * list.getWidth() / 12f, y, 0));
        // Half a second lets the settle animation end, and the final draw paints the icon, which
        // is when the controller stores its bounds.
        frames(500);
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        // a list refreshed after a change carries one swipe controller per refresh: the one that
        // drew the icon is the one that took the swipe
        RectF r = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // mCallback is ItemTouchHelper's private field holding the swipe controller,
                // reachable only by reflection.
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                Object swipe = callback.get(list.getItemDecorationAt(i));
                // icon names a field declared on the controller's own class (inherited fields are
                // not found) that holds a RectF.
                Field bounds = swipe.getClass().getDeclaredField(icon);
                bounds.setAccessible(true);
                // Later decorations overwrite earlier ones, so the last helper with bounds wins;
                // if none has any, r stays null and the tap below throws NullPointerException.
                if (bounds.get(swipe) != null) r = (RectF) bounds.get(swipe);
            }
        }
        t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the icon's centre make a tap for the list's touch
        // handling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle();
    }

    /** Chooses item id of the popup menu just opened (a row's options). */
    static void menu(int id) {
        // Same rule as dialog: the popup must be the one opened last.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static String texts(View v) {
        return StartTools.texts(v);
    }
}
