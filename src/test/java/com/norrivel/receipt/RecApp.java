/*
 * Adds receipt steps on top of InvApp's shared helpers. receipt writes a receipt and its lines
 * straight through the repository, while receipts and openReceipt reach the screens the way a user
 * does. swipe and tap feed synthetic touch events into a view and drain the main looper, so tests
 * can assert on the finished UI right after.
 */
package com.norrivel.receipt;

import static com.norrivel.inv.InvApp.current;
import static com.norrivel.inv.InvApp.find;
import static com.norrivel.inv.InvApp.frame;
import static com.norrivel.inv.InvApp.idle;
import static com.norrivel.inv.InvApp.repo;
import static com.norrivel.inv.InvApp.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.pojo.ReceiptProdPojo;

import java.time.Duration;

/** Steps of the receipt tests beside the shared ones (InvApp): receipts, the list, swipes. */
final class RecApp {
    private RecApp() {}

    /** A receipt in warehouse 1 (status given) with a line of count 0 (of base) per barcode. */
    static ReceiptEntity receipt(String number, String status, double base, ProdBarcodesEntity... lines) {
        // The new row id from insert links every line below to this receipt.
        int id = (int) repo().insert(new ReceiptEntity("", number, "Постачальник", status, 999, 1, ""));
        for (ProdBarcodesEntity b : lines) {
            // Each line points at the barcode's product and barcode id, with 0 counted and base as
            // the expected count; the remaining numbers are fixed.
            repo().insert(new ReceiptProdPojo(id, b.getProd_id(), b.getId(), 0, base, 10, 1, 0, 0));
        }
        // The receipt is read back so the caller gets the row as stored.
        return repo().getReceiptById(id);
    }

    /** Opens the receipts from the Docs hub, as the clerk does. */
    static Fragment receipts() {
        // The looper is not drained between the two taps, so the hub's button must already be in
        // the view once the menu action returns.
        frame().navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        current().requireView().findViewById(R.id.btndocInclude).performClick();
        return current();
    }

    static Fragment openReceipt(String number) {
        // Rows label each receipt as "№ " plus its number, so the search matches that label.
        find(receipts().requireView(), "№ " + number).performClick();
        return current();
    }

    /** A finger drags row pos of rv sideways by dx (the screen is drawn meanwhile) and lifts. */
    static View swipe(RecyclerView rv, int pos, float dx) {
        // findViewByPosition gives null until the row is laid out, so the test polls first.
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(pos) != null);
        View row = rv.getLayoutManager().findViewByPosition(pos);
        // The drag starts at the row's centre.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves, each dx/10 further, e.g. dx −600 puts the finger 600 px left of the start on
        // the tenth.
        for (int i = 1; i <= 10; i++) touch(rv, MotionEvent.ACTION_MOVE, x + dx * i / 10, y);
        // One draw before the lift lets drawing code that reads the drag run with the row at its
        // furthest offset.
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        touch(rv, MotionEvent.ACTION_UP, x + dx, y);
        // the swipe's settle animation runs to its end and the open row is drawn there, as on a device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
        // The row view is returned so callers can work out tap points from its bounds.
        return row;
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        // Times are 0, so down and up count as one instant; each event is recycled once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
