/*
 * Gives rows of a RecyclerView a leftward swipe that stops at a quarter of the row's width and
 * shows a delete icon drawn on the canvas. Tapping the icon sends the row's id and the DELETE
 * action to the ISwipe listener. onChildDraw clamps the swipe, paints a white strip and the icon,
 * stores the icon's rectangle in prButRect and sets clickLeft to 1. It then installs a touch
 * listener on the RecyclerView whose ACTION_UP calls onClickLeft. When the swipe falls back below
 * the clamp, or the motion goes downward, refresh asks the adapter to rebind the positions that
 * onSwiped collected.
 */
package com.norrivel.ui.prod;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class ProdBarcodesSwipeController extends ItemTouchHelper.Callback {
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    // позиции свайпнутых элементов, которые надо перерисовать при обновлении
    private final List<Integer> mSwipedItems;
    /**
     * Screen rectangle of the delete icon from the last clamped draw, used by onClickLeft to
     * hit-test taps. It stays null until the first swipe reaches the clamp.
     */
    private RectF prButRect;
    private Drawable prBut, prDel;
    /**
     * Width in pixels of the tap zone, measured back from the row's right edge. With getRight() at
     * 1080 the zone runs from x 700 to 1080.
     */
    private final int leftSwipeDistance = 380;
    /**
     * 1 while the last swipe draw reached the clamp and -1 otherwise. onClickLeft acts only when
     * it is 1.
     */
    private int clickLeft = -1;
    private boolean enableDel = false;
    /**
     * A quarter of the row width, recomputed on every swipe draw. For example, a 1080 px row gives
     * 270.
     */
    private int widthLeft;
    private ISwipe mListener;
    /**
     * Returned by isLongPressDragEnabled. Both onChildDraw and onSelectedChanged set it back to
     * false, so a true value lasts only until the next draw or selection change.
     */
    private boolean mIsLongPressEnabled;
    // лист для списка документов
    private final List<ProdBarcodesEntity> listDocs;
    private final LayoutInflater mInflater;

    private RectF prDelRect;

    public ProdBarcodesSwipeController(List<ProdBarcodesEntity> listDocs, DatabaseRepository databaseRepository
    , Context context, SettingsManager settingsManager) {
        this.context = context;
        this.listDocs = listDocs;
        mSwipedItems = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
    }

    /**
     * onClickLeft calls this listener without checking it, so it must be set before a delete tap
     * can arrive.
     */
    public void setListener(ISwipe listener) {
        mListener = listener;
    }

    public void setLongPressEnabled(boolean enabled) {
        mIsLongPressEnabled = enabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // Only leftward swipes are allowed. The drag flags are zero, so rows cannot be dragged to
        // a new order.
        int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // used for up and down movements
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Saves the layout position so that the next refresh calls notifyItemChanged on it, which
        // makes the adapter rebind the row in place.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas,
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        int position = viewHolder.getAdapterPosition();
        // Every draw turns long-press dragging off.
        setLongPressEnabled(false);

        View itemView = viewHolder.itemView;

        recyclerView.setHasFixedSize(true);

        //при свайпе вверх и вниз обновляем после закутия menu
        if (dY > 0) {
            refresh(canvas, itemView, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // The swipe is clamped to a quarter of the width. With a 1080 px row, widthLeft is
            // 270; a dX of -400 becomes -270, and super then stops the row 270 px to the left.
            widthLeft = itemView.getWidth() / 4;
            if (dX < -widthLeft) {
                dX = -widthLeft;
                clickLeft = 1;

                Paint p = new Paint();
                p.setColor(Color.parseColor("#ffffff"));
                p.setStyle(Paint.Style.FILL);

                prBut = ContextCompat.getDrawable(context, R.drawable.remove);
                int intrinsicWidth = prBut.getIntrinsicWidth();
                int intrinsicHeight = prBut.getIntrinsicHeight();

                // The icon's left edge is the right edge minus the icon width, minus one eleventh
                // of the row width, plus 8. With right 1080, width 1080 and a 48 px icon this
                // gives 1080 - 48 - 98 + 8 = 942.
                int xMarginButtRig = itemView.getRight() - intrinsicWidth - (itemView.getWidth() / 11) + 8;
                // Centres the icon vertically. With top 200, height 120 and a 48 px icon, the
                // icon's top is 236.
                int yMarginButtRig = itemView.getTop() + (itemView.getHeight() - intrinsicHeight) / 2;

                // The icon fades as the swipe grows. At the clamp, |dX| is width/4, so the alpha
                // is (1 - 0.25) * 255 = 191.
                prBut.setAlpha((int) ((1 - Math.abs(dX) / (float) itemView.getWidth()) * 255));

                // Built from the same numbers as the bounds set below, so the hit test matches
                // what is drawn.
                prButRect = new RectF(xMarginButtRig, yMarginButtRig, xMarginButtRig + intrinsicWidth, yMarginButtRig + intrinsicHeight);

                // Это для рисования канваса внутри итем колонки
                Float difSpace = itemView.getWidth() / 2f;
                // The strip starts at 3/4 of the width plus 1 (811 for a 1080 px row) and runs to
                // the right edge, which puts a white background behind the icon.
                canvas.drawRect(
                        itemView.getWidth() / 4F + difSpace + 1,
                        itemView.getTop() + 1,
                        itemView.getWidth(),  // максимум
                        itemView.getBottom() + 1,
                        p
                );

                prBut.setBounds(xMarginButtRig, yMarginButtRig, xMarginButtRig + intrinsicWidth, yMarginButtRig + intrinsicHeight);
                prBut.draw(canvas);
            } else {
                // обновляем темплейт если делаеш свайп влево потом в право
                clickLeft = -1;
                refresh(canvas, itemView, recyclerView);
            }
        }

        // Each draw replaces the previous listener, so taps are always measured against the
        // itemView of the most recently drawn holder.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Обрабатываем только два действия
                int action = event.getAction();

                // The tap zone is bounded by the row's right edge minus leftSwipeDistance, the row
                // width, and the row's top and bottom.
                int left = itemView.getRight() - leftSwipeDistance;

                int right = itemView.getWidth();
                int top = itemView.getTop();
                int bot = itemView.getBottom();
                // Получаем координаты на которые нажади


                if (action == MotionEvent.ACTION_DOWN
                        && event.getX() >= left && event.getX() <= right
                        && event.getY() <= bot) {
                    action = event.getAction();
                }
                // A tap counts only when the finger is released inside the zone and between the
                // row's top and bottom. It is passed on with the holder's current adapter
                // position.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    if (x >= left && x <= right && y <= bot) {
                        if (y >= top) {
                            onClickLeft(viewHolder.getAdapterPosition(), x, y);
                        }
                    }
                }
                // Returning false lets the RecyclerView and ItemTouchHelper still handle the
                // event.
                return false;
            }
        });

        // super moves the row by the clamped dX, not by the raw finger offset.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A selection change also turns long-press dragging off.
        setLongPressEnabled(false);

        super.onSelectedChanged(viewHolder, actionState);
    }

    // refresh рисует канвас заново и обновляет свайпнутые элементы
    private void refresh(@NonNull Canvas canvas, View itemView, @NonNull RecyclerView recyclerView) {
        // Notifies each saved position once, then clears the list so a later refresh does not
        // rebind it again.
        for (Integer position : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        mSwipedItems.clear();
        canvas.restore();

        canvas.save();
    }

    /**
     * Обнаружение нажатия + если нажали на кнопку удаляет документ
     */
    private void onClickLeft(int adapterPosition, float X, float Y) {
        // Deletes only when the row is held at the clamp, the position is valid, and the tap falls
        // inside the drawn icon. The listener receives the entity id and the string "DELETE".
        if (clickLeft == 1 && adapterPosition != RecyclerView.NO_POSITION
                && prButRect != null && prButRect.contains(X, Y)) {
            mListener.action(listDocs.get(adapterPosition).getId(), ActionsEnum.DELETE.name());
        }
    }
}
