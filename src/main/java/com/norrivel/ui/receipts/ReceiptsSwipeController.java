/*
 * Implements a left swipe on receipt rows that reveals a print icon, plus a delete icon when the
 * delete setting is on, and turns taps on those icons into listener calls. ItemTouchHelper allows
 * only left swipes; onChildDraw stops the row at a fixed reveal width, draws the icons and stores
 * their rectangles and the clickLeft flag. It also installs a RecyclerView touch listener, whose
 * finger-up handler calls onClickLeft to hit-test the stored rectangles and call ISwipe with the
 * row's receipt id. onSwiped queues positions that refresh later rebinds, and setListener must run
 * before any icon tap.
 */
package com.norrivel.ui.receipts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class ReceiptsSwipeController extends ItemTouchHelper.Callback {

    /**
     * Returned by isLongPressDragEnabled; onChildDraw and onSelectedChanged both reset it to
     * false, so drag stays off once any swipe or selection happens.
     */
    private boolean mIsLongPressEnabled;
    /**
     * Layout positions of rows reported fully swiped; refresh rebinds them and then empties the
     * list.
     */
    private final List<Integer> mSwipedItems;
    private ISwipe mListener;
    private final LayoutInflater mInflater;
    private final List<ReceiptEntity> listDocs;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    /**
     * widthLeft is the reveal width, recomputed on every draw; clickLeft is 1 only while a row is
     * held past that width, and -1 otherwise, and taps are routed only when it is 1.
     */
    private int widthLeft, clickLeft = -1;
    /**
     * Pixels measured leftward from the row's right edge that bound the tap area checked on
     * finger-up.
     */
    private final int leftSwipeDistance = 380;
    private Drawable prBut, prDel;
    /**
     * Bounds of the icons as last drawn, in the same coordinates as the touch events, so
     * onClickLeft can hit-test them; prDelRect is assigned only in delete mode.
     */
    private RectF prButRect;
    private RectF prDelRect;

    private boolean enableDel = false;

    public ReceiptsSwipeController(List<ReceiptEntity> listDocs, DatabaseRepository databaseRepository,
                                   Context context,
                                   SettingsManager settingsManager) {
        mSwipedItems = new ArrayList<>();
        this.context = context;
        this.listDocs = listDocs;
        this.mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        // The setting is read once here, so delete mode changes only when a new controller is
        // built; anything other than exactly "true" leaves it off.
        if ((settingsManager.getSetting("SETTING_DELETE_DOCS", "false")).equals("true")) {
            enableDel = true;
        }

    }

    public void setListener(ISwipe listener) {
        mListener = listener;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags of 0 mean rows can never be dragged; only a leftward swipe is tracked.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false reports that no reordering took place.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is queued rather than removed; refresh later rebinds it so the row returns
        // to its normal state.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final int position = viewHolder.getAdapterPosition();
        View item = viewHolder.itemView;
        setLongPressEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Any downward movement rebinds the queued swiped rows before this frame is drawn.
        if (dY > 0) {
            refresh(c, item, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            Paint p = new Paint();
            // Ширина свайпа
            if (enableDel) {
                // On a 1080 px row, delete mode gives 1080/3+36 = 396 px, enough for two icons;
                // otherwise 1080/4+36 = 306 px.
                widthLeft = item.getWidth() / 3 + 36;
            } else {
                widthLeft = item.getWidth() / 4 + 36;
            }

            // Past the threshold, dX is clamped so the row stops at the reveal width and the icons
            // are drawn; shorter swipes fall to the else branch and draw nothing.
            if (dX < -widthLeft) {

                dX = -widthLeft;
                clickLeft = 1;

                item.setPadding(0, 0, 36, 0);

                if (enableDel) {

                    p.setColor(Color.parseColor("#cccccc"));
                    p.setStyle(Paint.Style.FILL);
                    // Иконка принта
                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int width = prBut.getIntrinsicWidth();
                    int height = prBut.getIntrinsicHeight();
                    // With right 1080 and widthLeft 396: 1080 - 264 - 46 = 770 px for the print
                    // icon's left edge, vertically centered in the row.
                    int left = item.getRight() - ((widthLeft / 3) * 2) - 46;
                    int top = item.getTop() + (item.getHeight() - height) / 2;
                    prBut.setBounds(left, top, left + width, top + height);
                    prBut.draw(c);
                    // The rectangle repeats the drawn bounds exactly, so the tap test matches what
                    // the user sees.
                    prButRect = new RectF(left, top, left + width, top + height);
                    // Иконка удаления
                    p.setColor(Color.parseColor("#C06060"));
                    p.setStyle(Paint.Style.FILL);
                    prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                    int width1 = prDel.getIntrinsicWidth();
                    int height1 = prDel.getIntrinsicHeight();
                    // With widthLeft 396 the delete icon starts at 1080 - 99 = 981 px, to the
                    // right of the print icon.
                    int left1 = item.getRight() - (widthLeft / 4);
                    int top1 = item.getTop() + (item.getHeight() - height1) / 2;
                    prDelRect = new RectF(left1, top1, left1 + width1, top1 + height1);
                    prDel.setBounds(left1, top1, left1 + width1, top1 + height1);
                    prDel.draw(c);

                } else {

                    p.setColor(Color.parseColor("#ffffff"));
                    p.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int width = prBut.getIntrinsicWidth();
                    int height = prBut.getIntrinsicHeight();
                    // For a 1080 px row and a 48 px icon: 1080 - 48 - 98 + 8 = 942 px.
                    int left = item.getRight() - width - item.getWidth() / 11 + 8;
                    int top = item.getTop() + 32;
                    // Alpha falls as the swipe grows; with dX already clamped to -306 on 1080 px,
                    // (1 - 306/1080) * 255 = 182.75, cast to 182.
                    prBut.setAlpha((int) ((1f - Math.abs(dX) / item.getWidth()) * 255f));

                    prButRect = new RectF(left, top, left + width, top + height);
                    // Fills the right quarter of the row, from three quarters of its width to its
                    // edge, as the backdrop behind the print icon.
                    c.drawRect(item.getWidth() / 2f + item.getWidth() / 4f + 1,
                            item.getTop() + 1,
                            item.getWidth(),
                            item.getBottom() + 1, p);
                    prBut.setBounds(left, top, left + width, top + height);
                    prBut.draw(c);

                }

            } else {
                // Below the threshold the padding and tap flag are cleared and queued rows are
                // rebound.
                item.setPadding(0, 0, 0, 0);
                clickLeft = -1;
                refresh(c, item, recyclerView);
            }
        }

        // Each draw replaces the RecyclerView's touch listener with one bound to this view holder,
        // so taps go to the row drawn most recently.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // The tap area spans from 380 px left of the row's right edge to its width, and
                // vertically from the row's top to its bottom.
                int swipeL = item.getRight() - leftSwipeDistance;
                int swipeR = item.getWidth();
                int swipeTop = item.getTop();
                int swipeBottom = item.getBottom();

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getX() >= swipeL && event.getX() <= swipeR && event.getY() <= swipeBottom) {
                        float Xevent = event.getX();
                        float Yevent = event.getY();
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float Xevent = event.getX();
                    float Yevent = event.getY();
                    // Only a finger-up inside the area while a row is held open counts; the icon
                    // itself is chosen in onClickLeft.
                    if (clickLeft == 1 && Xevent >= swipeL && Xevent <= swipeR && Yevent <= swipeBottom && Yevent >= swipeTop) {
                        onClickLeft(viewHolder.getAdapterPosition(),
                                Xevent,
                                Yevent);
                    }
                }

                // Returning false leaves the event to the RecyclerView and ItemTouchHelper, so
                // scrolling and swiping keep working.
                return false;
            }
        });


        // The base implementation applies the possibly clamped dX as the row's translation, which
        // holds it at the reveal width.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Notifies the adapter for each queued position so those rows are rebound in place, empties
     * the queue, then restores and re-saves the canvas state.
     */
    private void refresh(Canvas c, View item, RecyclerView recyclerView) {

        for (Integer position : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        mSwipedItems.clear();
        c.restore();
        c.save();

    }

    private void onClickLeft(int position, float Xevent, float Yevent) {
        // A row being removed or not yet laid out has no position, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Print is tested first, so a point inside both rectangles prints; listDocs is indexed by
        // adapter position and must stay in adapter order.
        if (prButRect != null && prButRect.contains(Xevent, Yevent)) {
            mListener.print(listDocs.get(position).getId());
        } else if (prDelRect != null && prDelRect.contains(Xevent, Yevent)) {
            mListener.action(listDocs.get(position).getId(), ActionsEnum.DELETE.name());
        }
    }
}
