/*
 * Lets order rows be swiped left only and holds each row open at a fixed reveal width. In the
 * space this uncovers it draws a print icon, plus a delete icon when the delete setting is on.
 * While drawing, it stores the icon rectangles and sets a touch listener on the RecyclerView. A
 * finger lifted inside the revealed strip goes to onClickLeft, which hit-tests those rectangles
 * and calls the ISwipe listener with the row's order id. Drawing and touch handling share
 * clickLeft and the rectangles, so a tap only acts after a frame has drawn the buttons.
 */
package com.norrivel.ui.ords;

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
import com.norrivel.entities.OrdEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class OrdsSwipeController extends ItemTouchHelper.Callback {

    private final Context context;
    private final List<OrdEntity> listDocs;
    private final LayoutInflater mInflater;
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    private ISwipe mListener;

    /**
     * Width in pixels of the strip at the right edge of a row where taps are accepted; it is fixed
     * and independent of widthLeft.
     */
    private final int leftSwipeDistance = 380;
    private int widthLeft;
    private boolean mIsLongPressEnabled;
    private final List<Integer> mSwipedItems = new ArrayList<>();
    /**
     * Set to 1 while the last drawn frame shows the buttons and -1 otherwise; onClickLeft ignores
     * taps unless it is 1.
     */
    private int clickLeft = -1;

    /**
     * Hit areas of the print and delete icons in RecyclerView coordinates, null whenever the row
     * is not held open.
     */
    private RectF prButRect;
    private RectF prDelRect;
    private Drawable prBut, prDel;

    private boolean enableDel = false;

    public OrdsSwipeController(List<OrdEntity> listDocs, DatabaseRepository databaseRepository, Context context, SettingsManager settingsManager) {
        this.context = context;
        this.listDocs = listDocs;
        this.mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        // Only the exact string "true" enables delete; the default "false" and any other value
        // leave it off for this controller's lifetime.
        String settingEnableDelete = settingsManager.getSetting("SETTING_DELETE_DOCS", "false");
        if (settingEnableDelete.equals("true")) {
            enableDel = true;
        }
    }

    public void setListener(ISwipe mListener) {
        this.mListener = mListener;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions and only a leftward swipe, so rows can neither be reordered nor
        // swiped right.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
        // The list keeps duplicates, so a row swiped twice before refresh is notified twice.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            final RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {

        final int position = viewHolder.getAdapterPosition();
        setLongPressEnabled(false);
        View item = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);
        // Any downward component of the movement re-binds the swiped rows.
        if(dY > 0) refresh(c, item, recyclerView);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (enableDel) {
                // Example: on a 1080-pixel row the reveal width is 1080/3+36 = 396 with delete
                // enabled, or 1080/4+36 = 306 without.
                widthLeft = item.getWidth() / 3 + 36;
            } else {
                widthLeft = item.getWidth() / 4 + 36;
            }
            // dX is negative for a left swipe; clamping it to -widthLeft holds the row open
            // instead of letting it slide off and marks the buttons as clickable.
            if (dX < -widthLeft) {
                dX = -widthLeft;
                clickLeft = 1;
                item.setPadding(0, 0, 36, 0);
                if (enableDel) {

                    Paint prButPaint = new Paint();
                    prButPaint.setColor(Color.parseColor("#cccccc"));
                    prButPaint.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int intrWidth = prBut.getIntrinsicWidth();
                    int intrHeight = prBut.getIntrinsicHeight();
                    // The print icon starts two thirds of the reveal width plus 46 pixels from the
                    // right edge: for widthLeft 396 that is 264+46 = 310 pixels in.
                    int left = item.getRight() - (widthLeft / 3) * 2 - 46;
                    int top = item.getTop() + (item.getHeight() - intrHeight) / 2;
                    int right = left + intrWidth;
                    int bottom = top + intrHeight;
                    prBut.setBounds(left, top, right, bottom);
                    prBut.draw(c);
                    prButRect = new RectF(left, top, right, bottom);

                    Paint prDelPaint = new Paint();
                    prDelPaint.setColor(Color.parseColor("#C06060"));

                    prDelPaint.setStyle(Paint.Style.FILL);

                    prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                    intrWidth = prDel.getIntrinsicWidth();
                    intrHeight = prDel.getIntrinsicHeight();
                    // The delete icon starts a quarter of the reveal width from the right edge, 99
                    // pixels for widthLeft 396.
                    left = item.getRight() - widthLeft / 4;
                    top = item.getTop() + (item.getHeight() - intrHeight) / 2;
                    right = left + intrWidth;
                    bottom = top + intrHeight;
                    prDelRect = new RectF(left, top, right, bottom);
                    prDel.setBounds(left, top, right, bottom);
                    prDel.draw(c);
                } else {
                    Paint prButPaint = new Paint();
                    prButPaint.setColor(Color.parseColor("#ffffff"));
                    prButPaint.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int intrWidth = prBut.getIntrinsicWidth();
                    int intrHeight = prBut.getIntrinsicHeight();
                    int left = item.getRight() - intrWidth - item.getWidth() / 11 + 8;
                    int top = item.getTop() + +32;
                    // The icon fades as the swipe grows: at dX = -306 on a 1080-wide row, (1 -
                    // 306/1080) * 255 is 182.75, cast to 182.
                    prBut.setAlpha((int) ((1 - Math.abs(dX) / (float) item.getWidth()) * 255));
                    int right = left + intrWidth;
                    int bottom = top + intrHeight;
                    prButRect = new RectF(left, top, right, bottom);
                    // Fills from three quarters of the row width to its right edge, behind the
                    // print icon.
                    c.drawRect(item.getWidth() / 2f + item.getWidth() / 4f + 1, item.getTop() + 1, item.getWidth(), item.getBottom() + 1, prButPaint);
                    prBut.setBounds(left, top, right, bottom);
                    prBut.draw(c);
                }
            } else {
                // Below the threshold the row follows the finger; clearing the padding, the flag
                // and both rectangles stops taps from hitting buttons that are no longer drawn.
                item.setPadding(0, 0, 0, 0);
                clickLeft = -1;
                prButRect = null;
                prDelRect = null;
                refresh(c, item, recyclerView);
            }
        }
        // Forwards taps inside the revealed button area to onClickLeft
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                int ACTION_DOWN = 0;
                int ACTION_UP = 1;
                // The strip bounds come from the item captured by the latest draw call, so taps
                // are tested against whichever row was drawn last.
                int startLeft = item.getRight() - leftSwipeDistance;
                int endRight = item.getWidth();
                int posTop = item.getTop();
                int posBottom = item.getBottom();
                //ACTION_DOWN
                if (event.getAction() == ACTION_DOWN) {
                    if (event.getX() >= startLeft && event.getX() <= endRight && event.getY() <= posBottom) {
                        event.getY();
                    }
                }
                //ACTION_UP
                if (event.getAction() == ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    // Only an ACTION_UP inside the strip and within the row's vertical bounds is
                    // forwarded; returning false lets the RecyclerView and ItemTouchHelper still
                    // handle every event.
                    if (x >= startLeft && x <= endRight && y <= posBottom && y >= posTop ) {
                        onClickLeft(viewHolder.getAdapterPosition(), x, y);
                    }
                }

                return false;
            }
        });

        // The superclass translates the row by dX, which may have been clamped above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Every selection change turns off long-press dragging.
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    private void refresh(Canvas c, View item, RecyclerView recyclerView) {
        // Each position recorded by onSwiped is notified as changed, and the list is then cleared
        // so no row is notified again.
        for (Integer pos : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(pos);
        }
        mSwipedItems.clear();
        c.restore();
        c.save();
    }

    private void onClickLeft(int position, float x, float y) {
        // Taps count only while the buttons are shown and the holder still has an adapter
        // position.
        if (clickLeft != 1 || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (prButRect != null && prButRect.contains(x, y)) {
            // The adapter position indexes listDocs directly, so listDocs must be in the same
            // order as the adapter's data.
            mListener.print(listDocs.get(position).getId());
        } else if (prDelRect != null && prDelRect.contains(x, y)) {
            mListener.action(listDocs.get(position).getId(), ActionsEnum.DELETE.name());
        }
    }

}
