/*
 * Lets the user swipe a row of the OverEntity list left to reveal a print icon, plus a delete icon
 * when the SETTING_DELETE_DOCS setting is "true", and turns taps on those icons into ISwipe calls.
 * On each swipe frame, onChildDraw works out a stop width, holds the row there once dragged past
 * it, draws the icons and saves their hit rectangles. It then installs a touch listener that
 * checks ACTION_UP taps against those rectangles through onClickLeft. Rows that finish a swipe are
 * queued by onSwiped, and refresh rebinds them when the drag falls back below the stop width or
 * moves downward.
 */
package com.norrivel.ui.overs;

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
import com.norrivel.entities.OverEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class OversSwipeController extends ItemTouchHelper.Callback {

    private final Context context;
    private final DatabaseRepository databaseRepository;
    private ISwipe mListener;
    /**
     * Layout positions of rows that completed a swipe; refresh rebinds each one and then empties
     * the list.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    /**
     * Set to 1 while the row is held at its stop width and -1 otherwise; the touch listener acts
     * on a tap only when it is 1.
     */
    private int clickLeft = -1;

    /**
     * Width in pixels of the tap zone at the row's right edge used by the touch listener; it is
     * separate from widthLeft, which sets where the row stops.
     */
    private final int leftSwipeDistance = 380;


    private Drawable prBut;
    private Drawable prDel;
    private RectF prButRect;
    private RectF prDelRect;

    private final List<OverEntity> listDocs;
    private final LayoutInflater mInflater;
    /**
     * Returned by isLongPressDragEnabled; onChildDraw and onSelectedChanged both force it back to
     * false.
     */
    private boolean mIsLongPressEnabled;

    private boolean enableDel = false;
    private final SettingsManager settingsManager;
    /**
     * Recomputed on every swipe frame from the row width and enableDel.
     */
    private int widthLeft;


    public OversSwipeController(List<OverEntity> dataList, DatabaseRepository databaseRepository, Context context, SettingsManager settingsManager) {
        this.context = context;

        this.listDocs = dataList;

        mInflater = LayoutInflater.from(context);

        this.databaseRepository = databaseRepository;

        this.settingsManager = settingsManager;
        // Only the exact string "true" enables delete; the default "false" and any other value
        // leave enableDel false for the lifetime of this callback.
        if (settingsManager.getSetting("SETTING_DELETE_DOCS", "false").equals("true")) {
            enableDel = true;
        }

    }

    public void setLongPressEnabled(boolean enabled) {
        mIsLongPressEnabled = enabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Returning false means rows are never reordered.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlag = 0;
        // Drag flag 0 and LEFT only, so rows can be swiped left but never dragged or swiped right.
        final int swipeFlag = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    public void setListener(ISwipe listener) {
        mListener = listener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Kept so that refresh can call notifyItemChanged on this position later and redraw the
        // row from its data.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }


    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                            float dY, int actionState, boolean isCurrentlyActive) {

        // Captured per frame; the tap handler compares it with the holder's position at tap time,
        // so a tap counts only while the holder still shows this row.
        final int pos = viewHolder.getAdapterPosition();
        setLongPressEnabled(false);

        View itemView = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);


        // Any downward vertical offset rebinds the queued swiped rows.
        if (dY > 0) {
            refresh(canvas, itemView, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            if(enableDel){
                // With delete enabled the stop width is a third of the row plus 36, e.g. 1080/3+36
                // = 396; without delete it is a quarter plus 36, e.g. 1080/4+36 = 306.
                widthLeft = itemView.getWidth() / 3 + 36;
            } else {
                widthLeft = itemView.getWidth() / 4 + 36;
            }

            // Restrict swipe to the desired distance
            if (dX < -widthLeft) {
                // Clamps the row at the stop width, marks it as open and pads its content 36 px on
                // the right.
                dX = -widthLeft;
                clickLeft = 1;
                itemView.setPadding(0, 0, 36, 0);


                if (enableDel) {

                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#cccccc"));
                    paint.setStyle(Paint.Style.FILL);
                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    final int intrinsicWidth = prBut.getIntrinsicWidth();
                    final int intrinsicHeight = prBut.getIntrinsicHeight();
                    // The print icon's left edge sits two thirds of the stop width plus 46 from
                    // the right edge: for widthLeft 396 that is (396/3)*2+46 = 310 px.
                    final int pr1Left = itemView.getRight() - (widthLeft / 3) * 2 - 46;
                    final int pr1Top = itemView.getTop() + (itemView.getHeight() - intrinsicHeight) / 2;
                    prBut.setBounds(pr1Left, pr1Top, pr1Left + intrinsicWidth, pr1Top + intrinsicHeight);
                    prBut.draw(canvas);
                    prButRect = new RectF(pr1Left, pr1Top, pr1Left + intrinsicWidth, pr1Top + intrinsicHeight);
                    // Del button

                    paint = new Paint();
                    paint.setColor(Color.parseColor("#C06060"));
                    paint.setStyle(Paint.Style.FILL);
                    prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                    final int intrinsicWidth2 = prDel.getIntrinsicWidth();
                    final int intrinsicHeight2 = prDel.getIntrinsicHeight();
                    // The delete icon starts a quarter of the stop width from the right edge, e.g.
                    // 396/4 = 99 px.
                    final int pr1Left2 = itemView.getRight() - (widthLeft / 4);
                    final int pr1Top2 = itemView.getTop() + (itemView.getHeight() - intrinsicHeight2) / 2;
                    // Stored with the same bounds the icon is drawn with, so onClickLeft hits
                    // exactly the visible icon.
                    prDelRect = new RectF(pr1Left2, pr1Top2, pr1Left2 + intrinsicWidth2, pr1Top2 + intrinsicHeight2);
                    prDel.setBounds(pr1Left2, pr1Top2, pr1Left2 + intrinsicWidth2, pr1Top2 + intrinsicHeight2);
                    prDel.draw(canvas);

                } else {

                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#ffffff"));
                    paint.setStyle(Paint.Style.FILL);
                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);

                    final int intrinsicWidth = prBut.getIntrinsicWidth();
                    final int intrinsicHeight = prBut.getIntrinsicHeight();


                    // button
                    final int pr1Left = itemView.getRight() - intrinsicWidth - itemView.getWidth() / 11 + 8;
                    // Placed a fixed 32 px below the row's top rather than centred vertically.
                    final int pr1Top = itemView.getTop() + 32;

                    // Fades the icon as the swipe grows: at the 306 px stop on a 1080 px row,
                    // alpha is (int)(255*(1-306/1080)) = 182.
                    prBut.setAlpha((int) (255 * (1 - Math.abs(dX) / itemView.getWidth())));

                    prButRect = new RectF(pr1Left, pr1Top, pr1Left + intrinsicWidth, pr1Top + intrinsicHeight);
                    // Buttons background
                    final float leftEdge = itemView.getWidth() / 2.0f + itemView.getWidth() / 4.0f;
                    // White background from three quarters of the row width to its right edge,
                    // e.g. from x = 811 on a 1080 px row.
                    canvas.drawRect(leftEdge + 1, itemView.getTop() + 1, itemView.getWidth(), itemView.getBottom() + 1, paint);

                    prBut.setBounds(pr1Left, pr1Top, pr1Left + intrinsicWidth, pr1Top + intrinsicHeight);

                    prBut.draw(canvas);
                }

            } else {
                // Below the stop width the row is not open, so padding and both hit rectangles are
                // cleared and earlier rectangles cannot catch taps.
                itemView.setPadding(0, 0, 0, 0);
                clickLeft = -1;
                prButRect = null;
                prDelRect = null;
                refresh(canvas, itemView, recyclerView);
            }
        }

        // Replaced on every frame, so the listener always sees the latest itemView and pos; it
        // returns false, which leaves each event for the RecyclerView and ItemTouchHelper to
        // handle.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The tap zone spans from leftSwipeDistance px left of the row's right edge to the
                // row width, e.g. x 700 to 1080.
                int left = itemView.getRight() - leftSwipeDistance;
                int top = itemView.getTop();
                int bottom = itemView.getBottom();
                int right = itemView.getWidth();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final float eventX = event.getX();
                    final float eventY = event.getY();
                    if (eventX >= left && eventX <= right && eventY <= bottom) {
                        final float clickYToTop = eventY;
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    final float eventX = event.getX();
                    final float eventY = event.getY();
                    final int tapPos = viewHolder.getAdapterPosition();
                    // The tap counts only while the row is open, the holder still shows the drawn
                    // position, that position is inside listDocs and the point lies within the
                    // row's tap zone.
                    if (clickLeft == 1 && tapPos == pos && tapPos != RecyclerView.NO_POSITION && tapPos < listDocs.size()
                            && eventX >= left && eventX <= right && eventY <= bottom && eventY >= top) {
                        onClickLeft(tapPos, eventX, eventY);
                    }
                }
                return false;
            }
        });

        // Passes the clamped dX on, so the row is translated only as far as the stop width.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Rebinds every queued swiped row, then empties the queue so each position is rebound once.
     */
    private void refresh(Canvas canvas, View itemView, RecyclerView recyclerView) {
        for (Integer swipedItem : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(swipedItem);
        }
        mSwipedItems.clear();
        canvas.restore();
        canvas.save();
    }

    /**
     * Checks the print rectangle first; the delete rectangle is only ever set when enableDel is
     * true, and setListener must have been called before any tap arrives.
     */
    private void onClickLeft(int position, float eventX, float eventY) {
        if (prButRect != null && prButRect.contains(eventX, eventY)) {
            mListener.print(listDocs.get(position).getId());
        } else if (prDelRect != null && prDelRect.contains(eventX, eventY)) {
            mListener.action(listDocs.get(position).getId(), ActionsEnum.DELETE.name());
        }
    }
}
