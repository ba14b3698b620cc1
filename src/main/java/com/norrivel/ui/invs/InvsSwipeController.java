/*
 * Drives left-swipe actions on the inventory document list: rows can only be swiped left, never
 * dragged or reordered, and a swiped row is held open instead of removed. While a row is swiped,
 * onChildDraw limits its offset to a reveal width and draws a print icon into the exposed strip,
 * plus a delete icon when the SETTING_DELETE_DOCS setting is "true", and records the hit
 * rectangles. A touch listener installed from onChildDraw checks where a touch is released against
 * those rectangles and, through onClickLeft, calls the ISwipe listener's print or action with the
 * document id. The shared fields clickLeft, prButRect and prDelRect link drawing to tap handling,
 * and setListener must be called before a tap can reach onClickLeft.
 */
package com.norrivel.ui.invs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.InvEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class InvsSwipeController extends ItemTouchHelper.Callback {
    /**
     * Fixed span in pixels, measured back from the row's right edge, that the touch listener uses
     * as the left edge of its tap zone; it does not follow widthLeft.
     */
    private final int leftSwipeDistance = 380;
    private final LayoutInflater mInflater;
    /**
     * Layout positions reported by onSwiped; refresh notifies the adapter for each one and then
     * empties the list.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    private final Context context;
    private final List<InvEntity> listDocs;
    private final SettingsManager settingsManager;
    private final DatabaseRepository databaseRepository;
    private boolean mIsLongPressEnabled;
    private RectF prButRect, prDelRect;
    /**
     * 1 while the last draw held the row at or past the reveal width, -1 otherwise; the touch
     * listener forwards a release only when it is 1.
     */
    private int clickLeft = -1;
    private boolean enableDel = false;
    private Drawable prBut, prDel;
    /**
     * Reveal width, recomputed on every swipe draw from the current row width.
     */
    private int widthLeft;
    private ISwipe mListener;

    public InvsSwipeController(List<InvEntity> listDocs,
                               DatabaseRepository databaseRepository,
                               Context context,
                               SettingsManager settingsManager) {
        this.context = context;
        this.listDocs = listDocs;
        this.mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        // Any value other than "true", including the "false" default, leaves deletion off, so only
        // the print action is drawn.
        switch (this.settingsManager.getSetting("SETTING_DELETE_DOCS", "false")) {
            case "true" -> this.enableDel = true;
        }
    }

    public void setListener(ISwipe listener) {
        this.mListener = listener;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions and only LEFT for swipe.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder
            , RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        // The position is only remembered here; the item stays in the list, and refresh later
        // rebinds it so it returns to rest.
        mSwipedItems.add(position);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int position = viewHolder.getAdapterPosition();
        // Every draw turns long-press drag off, so isLongPressDragEnabled returns false until
        // setLongPressEnabled(true) is called again.
        setLongPressEnabled(false);
        View item = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);
        if (dY > 0) {
            refresh(c, item, recyclerView);
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // With deletion on, the reveal is a third of the row plus 36 px, to fit two icons;
            // otherwise it is a quarter plus 36. For a 1080 px row that gives 396 px with delete
            // and 306 px without.
            widthLeft = enableDel ? (item.getWidth() / 3) + 36 : (item.getWidth() / 4) + 36;
            // The clamped dX is what reaches super.onChildDraw at the end, so the row stops at the
            // reveal width instead of following the finger further.
            if (dX < -widthLeft) {
                dX = -widthLeft;
                this.clickLeft = 1;
                item.setPadding(0, 0, 36, 0);
                if (this.enableDel) {
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#cccccc"));
                    paint.setStyle(Paint.Style.FILL);
                    this.prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int width = prBut.getIntrinsicWidth();
                    int height = prBut.getIntrinsicHeight();
                    // The print icon is placed two thirds of the reveal width in from the right
                    // edge, less 46 px; with widthLeft 396 that is right − 264 − 46 = right − 310.
                    int left_print = (item.getRight()) - (widthLeft / 3 * 2) - 46;
                    // Centres the icon vertically within the row.
                    int top_print = item.getTop() + (item.getHeight() - height) / 2;
                    this.prBut.setBounds(left_print, top_print, left_print + width, top_print + height);
                    this.prBut.draw(c);
                    // The stored rectangle equals the drawn bounds, so onClickLeft tests the same
                    // area the user sees.
                    prButRect = new RectF(left_print, top_print, left_print + width, top_print + height);
                    paint = new Paint();
                    paint.setColor(Color.parseColor("#C06060"));
                    paint.setStyle(Paint.Style.FILL);
                    this.prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                    width = prDel.getIntrinsicWidth();
                    height = prDel.getIntrinsicHeight();
                    // The delete icon starts a quarter of the reveal width in from the right edge;
                    // with widthLeft 396 that is 99 px.
                    int left_del = (item.getRight()) - (widthLeft / 4);
                    int top_del = item.getTop() + (item.getHeight() - height) / 2;
                    prDelRect = new RectF(left_del, top_del, left_del + width, top_del + height);
                    this.prDel.setBounds(left_del, top_del, left_del + width, top_del + height);
                    this.prDel.draw(c);
                } else {
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#ffffff"));
                    paint.setStyle(Paint.Style.FILL);
                    this.prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int width = prBut.getIntrinsicWidth();
                    int height = prBut.getIntrinsicHeight();
                    // For a 1080 px row and a 48 px icon: right − 48 − 98 + 8 = right − 138, since
                    // 1080 / 11 truncates to 98.
                    int left_print = (item.getRight()) - width - (item.getWidth() / 11) + 8;
                    int top_print = item.getTop() + 32;
                    // Alpha shrinks as the drag grows: 255 × (1 − |dX| / width). At the clamped dX
                    // of −306 on a 1080 px row this gives about 182.
                    this.prBut.setAlpha((int) ((1 - Math.abs(dX) / item.getWidth()) * 255));
                    prButRect = new RectF(left_print, top_print, left_print + width, top_print + height);
                    // Fills a strip behind the icon, from three quarters of the row width plus 1
                    // to the row width, using the white paint.
                    c.drawRect(1 + (item.getWidth() / 2.0f + (item.getWidth() / 4.0f)),
                            item.getTop() + 1, item.getWidth(),
                            item.getBottom() + 1, paint);
                    this.prBut.setBounds(left_print, top_print, left_print + width, top_print + height);
                    this.prBut.draw(c);
                }
            } else {
                // Below the reveal width the padding, the tap flag and both hit rectangles are
                // reset, so the touch listener ignores releases, and any queued swiped rows are
                // rebound.
                item.setPadding(0, 0, 0, 0);
                this.clickLeft = -1;
                prButRect = null;
                prDelRect = null;
                refresh(c, item, recyclerView);
            }
        }
        // Taps released over the revealed action area are forwarded to onClickLeft
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int inputAction = event.getAction();
                // The tap zone runs horizontally from leftSwipeDistance px left of the row's right
                // edge to the row width, and vertically between the row's top and bottom.
                int x0 = item.getRight() - leftSwipeDistance;
                int x = item.getWidth();
                int y0 = item.getTop();
                int y = item.getBottom();
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if ((event.getX() >= x0 && event.getX() <= x) && (event.getY() <= y)) {
                        float mY = event.getY();
                    }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float mX = event.getX();
                    float mY = event.getY();
                    // Acts only when clickLeft is 1, that is, when the last draw held the row
                    // open.
                    if (clickLeft == 1 && mX >= x0 && mX <= x && mY <= y && mY >= y0) {
                        onClickLeft(viewHolder.getAdapterPosition(), mX, mY);
                    }
                }
                // Returning false leaves the event unconsumed, so the RecyclerView and the
                // ItemTouchHelper still receive it.
                return false;
            }
        });
        // super applies the possibly clamped dX as the row's translation.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }


    private void refresh(Canvas c, View item, RecyclerView recyclerView) {
        // Requires an adapter to be attached to the RecyclerView.
        for (Integer integer : mSwipedItems) recyclerView.getAdapter().notifyItemChanged(integer);
        mSwipedItems.clear();
        c.restore();
        c.save();
    }

    /**
     * The print rectangle is tested first, and delete is tested only if the tap misses it. The
     * position indexes listDocs directly, so that list must follow the adapter's order, and
     * setListener must already have been called.
     */
    private void onClickLeft(int position, float mX, float mY) {
        if (prButRect != null && prButRect.contains(mX, mY))
            mListener.print(listDocs.get(position).getId());
        else if (prDelRect != null && prDelRect.contains(mX, mY))
            mListener.action(listDocs.get(position).getId(), ActionsEnum.DELETE.name());
    }

}
