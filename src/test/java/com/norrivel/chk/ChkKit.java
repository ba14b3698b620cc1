/*
 * Gives the check and control-order tests one way to start the app and drive it under Robolectric.
 * start resets the database and signs an account in, and shop adds a loopback host for an
 * integration type and stores it as the integration. The fixtures insert products and integration
 * rows through the repository that StartTools holds. The UI helpers build MainActivity, navigate
 * through the drawer and the Docs hub, press dialog buttons and scan codes. They run the main
 * looper before and after each step, because screens post their loads and saves. Hosts are kept in
 * static fields until stopHosts.
 */
package com.norrivel.chk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.AppDatabase;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DocsBinding;
import com.norrivel.databinding.HeaderEditBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.FixedHostsServer;
import standin.FtpStandIn;
import standin.ShopDataServer;

/** Steps shared by the check and control-order tests: the app's start, fixtures, waiting. */
final class ChkKit {
    private ChkKit() {}

    /**
     * An empty database (also when a test starts again with another account) and an account on
     * this device, paid (registered on the stand-in) or not.
     */
    static void start(boolean paid) throws Exception {
        StartTools.countDbWork();
        FixedHostsServer.start();
        // The open database instance is closed before its file is deleted, so a second start
        // within one test also begins empty.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        RuntimeEnvironment.getApplication().deleteDatabase("norrivel_db");
        StartTools.freshDatabase();
        // A paid account comes from StartTools.paid; otherwise the account gets a fixed email and
        // password.
        if (paid) StartTools.paid();
        else StartTools.account("clerk@shop.ua", "s3cret");
    }

    static DatabaseRepository repo() {
        return StartTools.repo();
    }

    static String key() {
        // The account's key, which the Firebase and FTP hosts use as part of the path a check is
        // written to.
        return repo().getApiUser().getKey();
    }

    /** The integration settings as the server-settings screen stores them. */
    static void integration(int type, String url, int port, String path, String name, String pass) {
        // Each call inserts a new row with the last flag set to true, and getUser reads it back,
        // which is where CheckSendTest finds the URL.
        repo().insertUser(new UsersEntity("", name, pass, url, type, port, path, true));
    }

    private static ShopDataServer server;
    private static FtpStandIn ftp;

    /**
     * start(paid), then the shop's host for integration type 0 (API server), 1 (Firebase REST) or
     * 2 (FTP, root data/shop) on loopback over a new folder, stored as the user's integration
     * (type 3, Excel, has no host); returns the folder.
     */
    static File shop(boolean paid, int type, TemporaryFolder tmp) throws Exception {
        start(paid);
        File data = tmp.newFolder();
        // Type 3 gets an empty integration and no host.
        if (type == 3) {
            integration(3, "", 0, "", "", "");
        } else if (type == 2) {
            // The FTP host serves data as its root, and shop must exist because the integration's
            // path is /shop.
            new File(data, "shop").mkdirs();
            ftp = new FtpStandIn(0, data, "clerk", "pw").start();
            integration(2, "127.0.0.1", ftp.getPort(), "/shop", "clerk", "pw");
        } else {
            // Types 0 and 1 share the HTTP host, and only type 0 requires the login clerk/pw; type
            // 1 is stored with the password LIC1 instead.
            server = new ShopDataServer(0, data, type == 0 ? "clerk" : null, type == 0 ? "pw" : null).start();
            integration(type, "http://127.0.0.1:" + server.getPort() + "/", 0, "", "clerk", type == 0 ? "pw" : "LIC1");
        }
        return data;
    }

    static void stopHosts() {
        if (server != null) server.stop();
        if (ftp != null) ftp.stop();
        // Nulling both fields makes a second call, or a call from a test that started no host, do
        // nothing.
        server = null;
        ftp = null;
    }

    /** A product with one barcode in the directory; returns the barcode's id. */
    static int product(String name, String barcode, String sku) {
        // The product row's id links the barcode row to the product, and the SKU is stored next to
        // the barcode.
        int prodId = (int) repo().insert(new ProdEntity("", name, ""));
        return (int) repo().insertProdBarcode(new ProdBarcodesEntity(prodId, new ArrayList<>(), 1, barcode, sku, 0, 0, 0, 20, 0, 0));
    }

    /** MainActivity, then the Docs hub from the drawer, then the list behind the given tile. */
    static MainActivity openList(boolean checks) {
        // setup() takes the activity through create, start and resume, so its binding LiveData
        // already holds a value.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the Docs entry as if it had been tapped in the navigation menu.
        main.getViewModel().getBindingLiveData().getValue().navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        DocsBinding docs = DocsBinding.bind(current(main).requireView());
        (checks ? docs.btnDocChecks : docs.btnShipmentControl).performClick();
        // Called only for its idle, so the chosen list is on screen before the caller binds it.
        current(main);
        return main;
    }

    static String title(MainActivity main) {
        return main.getViewModel().getBindingLiveData().getValue().appBarMain.toolbarId.titleToolbar.getText().toString();
    }

    static Fragment current(MainActivity main) {
        // Pending work runs first, so a fragment that was just navigated to is the one returned.
        idle();
        return StartTools.current(main);
    }

    static void idle() {
        // Advances the looper clock by 300 ms and runs whatever falls due, so posts delayed by up
        // to that time also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper, its clock too, until cond holds (loads post their saves with delays). */
    static void waitUntil(BooleanSupplier cond) {
        // Each poll idles first; how long the polling goes on is decided by StartTools.waitUntil.
        StartTools.waitUntil(() -> {
            idle();
            return cond.getAsBoolean();
        });
    }

    /** Presses a button of the newest dialog (R.id.btnOkDialog, btnNoDialog, button2 ...). */
    static void press(int buttonId) {
        idle();
        // The newest dialog is taken, so a prompt opened by the previous press is the one clicked.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(buttonId).performClick();
        // Idling after the click puts the dialog's action, and any dialog it opens, in place for
        // the next call.
        idle();
    }

    /** The view the screen put last (on top) into the right-hand drawer. */
    static View drawerShown(MainActivity main) {
        idle();
        ViewGroup drawer = main.getViewModel().getBindingLiveData().getValue().rightDrawerContainer;
        // Screens add their content last, so the last child is what the current screen put there.
        return drawer.getChildAt(drawer.getChildCount() - 1);
    }

    /** A code read by the hardware scanner (text, then Enter); waits until the screen shows said. */
    static void scan(EditText scanner, String code, String said) {
        scanner.setText(code);
        // Enter is sent as the DONE editor action, which reaches the field's editor action
        // listener.
        scanner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The wait checks the whole window's text, so said may appear in a message, in the list or
        // in a dialog.
        waitUntil(() -> texts(scanner.getRootView()).contains(said));
    }

    /** The document's right-hand drawer, opened from the toolbar. */
    static MenuRightDocContentBinding docDrawer(MainActivity main) {
        // The drawer is opened on every call, so the binding always wraps the current drawer
        // content.
        shadowOf(main).clickMenuItem(R.id.loadMenu);
        return MenuRightDocContentBinding.bind(drawerShown(main));
    }

    /** Turns the quantity prompt on in the document's drawer, scans code and enters qty. */
    static void scanAsking(MainActivity main, EditText scanner, String code, String qty) {
        docDrawer(main).settingsCount.setChecked(true);
        // The switch must have stored SETTING_QTY as true before scanning, since the quantity
        // prompt is expected straight after the scan.
        assertEquals("true", new SettingsManager(repo()).getSetting("SETTING_QTY", ""));
        scanner.setText(code);
        scanner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dialogInput(qty);
    }

    /** On a documents list: folds the second warehouse group up; then searches for query. */
    static void foldAndSearch(MainActivity main, ListView groups, EditText search, String query) {
        // The second child is the second warehouse group's row, and tapping it hides that group's
        // documents.
        groups.getChildAt(1).performClick();
        assertEquals(View.GONE, groups.getChildAt(1).findViewById(R.id.docs).getVisibility());
        shadowOf(main).clickMenuItem(R.id.searchMenu);
        // The search field's parent is the bar that the search menu item shows.
        assertEquals(View.VISIBLE, ((View) search.getParent()).getVisibility());
        search.setText(query);
        // Idling lets the list filtered by query be drawn before the caller reads it.
        idle();
    }

    /** On a documents list: closes the search and switches to the given tab. */
    static void closeSearchToTab(View closeSearch, TabLayout tabs, int tab) {
        closeSearch.performClick();
        idle();
        tabs.getTabAt(tab).select();
        idle();
    }

    /**
     * On a documents list: swipes the first document of the first warehouse group away (its
     * delete button), then deletes all the rest in group edit (drawer, select all, options, del).
     */
    static void deleteOneThenAll(MainActivity main, ListView groups, HeaderEditBinding edit) throws Exception {
        // Row 0 of the first group's inner list is that group's first document.
        swipeTap(groups.getChildAt(0).findViewById(R.id.docs), 0, "prDelRect");
        shadowOf(main).clickMenuItem(R.id.loadMenu);
        MenuRightContentBinding.bind(drawerShown(main)).editGroupe.performClick();
        idle();
        // Select all has to come after edit mode is on, which the drawer's edit button turns on.
        edit.checkedAll.setChecked(true);
        edit.options.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the del item, as a tap on that item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.del));
        idle();
    }

    /** Types a quantity into the newest quantity dialog and confirms it. */
    static void dialogInput(String qty) {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.inputCount)).setText(qty);
        // button2 is the quantity dialog's confirm button.
        d.findViewById(R.id.button2).performClick();
        idle();
    }

    /** The first view under root showing exactly text. */
    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case, so
        // 1.0 would also match 11.0; the loop therefore keeps only an exact match.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (text.contentEquals(((TextView) v).getText())) return v;
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Swipes a row open as ItemTouchHelper draws it (its callback's onChildDraw with the row
     * pushed full width), then lifts the finger on the button the swipe controller drew there
     * (its rectangle field named button).
     */
    static void swipeTap(RecyclerView list, int position, String button) throws Exception {
        idle();
        ItemTouchHelper.Callback swipe = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // ItemTouchHelper keeps its callback in the private mCallback field, and if
                // several helpers are attached, the last one's callback is used.
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                swipe = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // dX is minus the row width, for example -1080 for a 1080-pixel row, which means fully
        // swiped left; drawing with isCurrentlyActive set to true lets the callback work out where
        // its button sits.
        swipe.onChildDraw(new Canvas(), list, row, -row.itemView.getWidth(), 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        // getDeclaredField looks only at the callback's own class, so the named rectangle must be
        // declared there and not in a superclass.
        Field rect = swipe.getClass().getDeclaredField(button);
        rect.setAccessible(true);
        RectF r = (RectF) rect.get(swipe);
        // A down and an up at the rectangle's centre form a tap on the drawn button, and the
        // list's own touch handling decides what that tap hits.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle();
    }

    static String texts(View v) {
        return StartTools.texts(v);
    }
}
