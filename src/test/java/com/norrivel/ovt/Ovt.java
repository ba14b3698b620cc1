/*
 * Drives the app under Robolectric the way a clerk would. begin prepares the database and the
 * account, start builds MainActivity, and the other helpers reach views through the activity's
 * MainBinding and whichever fragment is current. Almost every step that taps or reads runs the
 * main looper before or after, so posted UI work and LiveData updates land before the test looks.
 * waitUntil instead steps the looper in 50 ms slices, for work that finishes on other threads. The
 * tests call begin before start, so the activity opens on the prepared database.
 */
package com.norrivel.ovt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DocsBinding;
import com.norrivel.databinding.MainBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.start.StartTools;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** Shared steps of the over and trip tests: the app from MainActivity, the Docs hub, the drawers. */
final class Ovt {
    private Ovt() {}

    /** An empty database, the fixed hosts stood in, and a signed-in account that has not paid. */
    static DatabaseRepository begin() throws Exception {
        StartTools.countDbWork();
        FixedHostsServer.start();
        StartTools.freshDatabase();
        StartTools.account("clerk@shop.ua", "s3cret");
        return StartTools.repo();
    }

    /** A product with one barcode in the directory; returns the barcode row. */
    static ProdBarcodesEntity prod(DatabaseRepository repo, String name, String barcode, String sku) {
        // The id from insert is narrowed to int because ProdBarcodesEntity takes an int product
        // id.
        int id = (int) repo.insert(new ProdEntity("", name, ""));
        repo.insertProdBarcode(new ProdBarcodesEntity(id, new ArrayList<>(), 1, barcode, sku, 0, 0, 0, 10, 0, 0));
        // The row is read back by its code rather than returned as built, so getId() holds the id
        // the database assigned.
        return repo.getProdOptByBarcode(barcode);
    }

    static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and bindings exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainBinding frame(MainActivity main) {
        // The layout binding is taken from the view model's LiveData, not from the activity
        // itself.
        return main.getViewModel().getBindingLiveData().getValue();
    }

    /** Opens a list from the Docs hub, as the clerk does; returns the screen shown. */
    static Fragment docs(MainActivity main, int button) {
        // current() idles the looper, so the hub's fragment transaction has committed before its
        // view is bound.
        frame(main).navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        DocsBinding docs = DocsBinding.bind(current(main).requireView());
        docs.getRoot().findViewById(button).performClick();
        return current(main);
    }

    /** Taps a toolbar item of the screen shown. */
    static void toolbar(MainActivity main, int id) {
        // Idling first lets the screen's toolbar menu inflate, and idling after lets the chosen
        // action take effect.
        idle();
        frame(main).appBarMain.toolbarId.blToolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The view the screen put in the right-hand drawer. */
    static View rightDrawer(MainActivity main) {
        idle();
        // The screen's view is the container's first child; getChildAt returns null while the
        // drawer is empty.
        return frame(main).rightDrawerContainer.getChildAt(0);
    }

    static Fragment current(MainActivity main) {
        idle();
        return StartTools.current(main);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a code into a scan field and ends it as the scanner does. */
    static void scan(TextView field, String code) {
        field.setText(code);
        // IME_ACTION_DONE fires the field's editor-action listener, which is how the screen learns
        // that a scan is complete.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog shown last. */
    static void tap(int id) {
        // findViewById returns null for an id the dialog lacks, so a wrong id fails here with a
        // NullPointerException.
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper until cond holds (loads and sends answer on other threads). */
    static void waitUntil(BooleanSupplier cond) {
        StartTools.waitUntil(() -> {
            // Each poll moves the looper clock on by 50 ms, so delayed posts run as well, and only
            // then checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    /** The views under v with this id whose text contains text ("" for all), in layout order. */
    static List<View> find(View v, int id, String text) {
        List<View> found = new ArrayList<>();
        // Views without text match on id alone, while text views must also contain the text; ""
        // matches every one, since every string contains it.
        if (v.getId() == id && (!(v instanceof TextView) || ((TextView) v).getText().toString().contains(text))) found.add(v);
        if (v instanceof ViewGroup) {
            // The walk is depth-first and takes the parent before its children, which is why
            // results follow layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(find(((ViewGroup) v).getChildAt(i), id, text));
        }
        return found;
    }

    static String texts(View v) {
        return StartTools.texts(v);
    }
}
