/*
 * Adds swipe-to-reveal buttons to rows in a check's line list. When the document's label is 0, a
 * row dragged far enough left is held open. A print icon, plus a delete icon if the delete setting
 * is on, is then drawn onto the canvas to the right of the row. onChildDraw records the button
 * rectangles and sets clickLeft. It also installs a touch listener on the RecyclerView that, on
 * release inside an open row, hit-tests those rectangles in onClickLeft and forwards the tap to
 * the ISwipe listener. Positions reported by onSwiped are rebound in refresh so that those rows
 * redraw closed.
 */
package com.norrivel.ui.check;

import android.content.Context;
import android.graphics.Canvas;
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
import com.norrivel.entities.CheckEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.pojo.CheckProdPojo;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class CheckSwipeController extends ItemTouchHelper.Callback {

    private final Context context;
    private final List<CheckProdPojo> listProds;
    private final LayoutInflater mInflater;
    private final SettingsManager settingsManager;
    private final DatabaseRepository databaseRepository;
    private final CheckEntity doc;
    /**
     * Width in pixels of the strip at the row's right edge in which a release is treated as a
     * possible button tap.
     */
    private final int leftSwipeDistance = 380;

    /**
     * Maximum reveal distance, recomputed on each swipe draw from the row width.
     */
    private int widthLeft;
    private Drawable prBut;
    private Drawable prDel;
    /**
     * Hit rectangles from the last open-row draw. They stay null until a row is first drawn fully
     * open, and prDelRect is set only when delete is enabled.
     */
    private RectF prButRect;
    private RectF prDelRect;
    /**
     * Layout positions reported by onSwiped. refresh notifies each one and then clears the list.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    private ISwipe mListener;
    private boolean mIsLongPressEnabled;
    /**
     * Set to 1 while a row is drawn clamped fully open and to -1 otherwise. Touch releases are
     * acted on only while it is 1.
     */
    private int clickLeft = -1;

    private boolean enableDel = false;

    public CheckSwipeController(List<CheckProdPojo> listProds, Context context, SettingsManager settingsManager, DatabaseRepository databaseRepository,
                                CheckEntity doc) {
        this.context = context;
        this.listProds = listProds;
        mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        this.doc = doc;

        // Read once at construction, with "false" as the default. Only the exact string "true"
        // enables the delete button.
        if (settingsManager.getSetting("SETTING_DELETE_DOCS", "false").equals("true")) {
            enableDel = true;
        }
    }

    public void setListener(ISwipe listener) {
        this.mListener = listener;
    }

    public void setLongPressEnabled(boolean enabled) {
        mIsLongPressEnabled = enabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Label 0 allows a left swipe. Any other label allows only UP, so the row cannot be
        // dragged left to reveal the buttons.
        if (doc.getLabel() == 0) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT);
        } else {
            return makeMovementFlags(0, ItemTouchHelper.UP);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means rows are never reordered by dragging.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {

        // Long-press dragging is turned off on every draw, as well as in onSelectedChanged.
        setLongPressEnabled(false);
        View item = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);

        // A downward vertical offset triggers the same reset as a row that is not fully open.
        if (dY > 0) {
            refresh(c, item, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            if (enableDel) {
                // With delete enabled on a 1080 px row, 1080 / 3 + 36 = 396 px is revealed.
                // Without it, 1080 / 4 + 36 = 306 px.
                widthLeft = item.getWidth() / 3 + 36;
            } else {
                widthLeft = item.getWidth() / 4 + 36;
            }

            // Dragging past the threshold clamps the offset. With widthLeft 396, a dX of -500
            // becomes -396 and the row counts as open.
            if (dX < -widthLeft) {
                dX = -widthLeft;
                clickLeft = 1;

                item.setPadding(0, 0, 36, 0);

                if (enableDel) {
                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int intrinsicWidth = prBut.getIntrinsicWidth();
                    int intrinsicHeight = prBut.getIntrinsicHeight();

                    // Integer division happens first. For a row right edge of 1080 and widthLeft
                    // 396: 396 / 3 * 2 = 264, so the icon's left edge is 1080 - 264 - 62 = 754.
                    int xMarginLeft = item.getRight() - (widthLeft / 3 * 2) - 62;
                    int yMarginTop = item.getTop() + 64;
                    int xMarginRigh = xMarginLeft + intrinsicWidth;
                    int yMarginBotom = yMarginTop + intrinsicHeight;

                    prBut.setBounds(xMarginLeft, yMarginTop, xMarginRigh, yMarginBotom);
                    prBut.draw(c);
                    prButRect = new RectF(xMarginLeft, yMarginTop, xMarginRigh, yMarginBotom);

                    prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                    int intrinsicWidth2 = prDel.getIntrinsicWidth();
                    int intrinsicHeight2 = prDel.getIntrinsicHeight();

                    // For the same row, 1080 - 396 / 4 - 32 = 1080 - 99 - 32 = 949. Both icons
                    // share a top of row top + 64, so they sit side by side.
                    int xMarginLeft2 = item.getRight() - (widthLeft / 4) - 32;
                    int yMarginTop2 = item.getTop() + 64;
                    int xMarginRight2 = xMarginLeft2 + intrinsicWidth2;
                    int yMarginBotom2 = yMarginTop2 + intrinsicHeight2;

                    prDelRect = new RectF(xMarginLeft2, yMarginTop2, xMarginRight2, yMarginBotom2);
                    prDel.setBounds(xMarginLeft2, yMarginTop2, xMarginRight2, yMarginBotom2);
                    prDel.draw(c);
                } else {
                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int intrinsicWidth = prBut.getIntrinsicWidth();
                    int intrinsicHeight = prBut.getIntrinsicHeight();

                    // With a 1080 px row and a 72 px icon: 1080 - 72 - 1080 / 11 + 8 = 1080 - 72 -
                    // 98 + 8 = 918.
                    int xMarginLeft = item.getRight() - intrinsicWidth - (item.getWidth() / 11) + 8;
                    int yMarginTop = item.getTop() + 64;
                    int xMarginRight = xMarginLeft + intrinsicWidth;
                    int yMarginBotom = yMarginTop + intrinsicHeight;
                    prButRect = new RectF(xMarginLeft, yMarginTop, xMarginRight, yMarginBotom);
                    prBut.setBounds(xMarginLeft, yMarginTop, xMarginRight, yMarginBotom);
                    prBut.draw(c);
                }
            } else {
                // A row dragged less than the threshold is not tappable, and any earlier swiped
                // rows are reset.
                clickLeft = -1;
                refresh(c, item, recyclerView);
            }
        }

        // The listener is replaced on every draw, so it always refers to the most recently drawn
        // row. It returns false, so touches still reach the RecyclerView and ItemTouchHelper.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                event.getAction();

                // This local widthLeft is separate from the field: the tap strip runs from the
                // row's right edge minus 380 px up to the row width.
                int widthLeft = item.getRight() - leftSwipeDistance;
                int widthRight = item.getWidth();
                int top = item.getTop();
                int bottom = item.getBottom();

                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= widthLeft && event.getX() <= widthRight && event.getY() <= bottom) {
                    float y = event.getY();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();

                    // Only a release on a row that is open (clickLeft set and the row still
                    // translated), within the row's height and the rightmost 380 px
                    // (leftSwipeDistance), is checked against the button rectangles.
                    if (clickLeft == 1 && item.getTranslationX() < 0 && x >= widthLeft && x <= widthRight && y <= bottom && y >= top) {
                        onClickLeft(viewHolder.getAdapterPosition(), x, y);
                    }
                }

                return false;
            }
        });

        // The superclass applies the possibly clamped dX as the row's translation.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    private void refresh(Canvas c, View item, RecyclerView recyclerView) {
        // notifyItemChanged rebinds each swiped row, which redraws it without the offset. The list
        // is cleared so that each position is notified only once.
        for (Integer position : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        item.setPadding(0, 0, 0, 0);
        mSwipedItems.clear();
        // The canvas is restored and then saved again, leaving one save on its stack.
        c.restore();
        c.save();
    }

    private void onClickLeft(int position, float x, float y) {
        // Print is checked first. Both rectangles come from the last draw, so a tap counts only
        // where an icon was last drawn.
        if (prButRect != null && prButRect.contains(x, y)) {
            // mListener must be set through setListener before a tap reaches here. Print passes
            // the barcode id, delete passes the line id.
            mListener.print(listProds.get(position).getBarcode_Id());
        } else if (prDelRect != null && prDelRect.contains(x, y)) {
            mListener.action(listProds.get(position).getId(), ActionsEnum.DELETE.name());
        }
    }
}
