/*
 * Turns a left swipe on a check row into a revealed action panel. Once the drag passes a
 * width-based limit, the row is held there and a print icon is drawn, plus a delete icon when
 * deletion is enabled in settings. The icon rectangles from the latest draw are kept in fields. A
 * touch listener, installed on the RecyclerView at each draw, turns a finger lift over the
 * revealed band into print or delete on the ISwipe listener, using the id of the check at that
 * adapter position. Swiped positions are queued and redrawn by refresh. setListener must be called
 * before any tap reaches the icons.
 */
package com.norrivel.ui.checks;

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
import com.norrivel.entities.CheckEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class ChecksSwipeController extends ItemTouchHelper.Callback {
    private ISwipe mListener;
    private final LayoutInflater mInflater;
    private final Context context;
    private boolean mIsLongPressEnabled;
    /**
     * Width in pixels of the band at the row's right edge where a lift counts as a tap; it is
     * fixed and does not follow widthLeft.
     */
    private final int leftSwipeDistance = 380;
    /**
     * Layout positions from onSwiped waiting to be redrawn; refresh drains it.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    /**
     * Indexed by adapter position in onClickLeft, so it must follow the same order as the
     * adapter's items.
     */
    private final List<CheckEntity> listDocs;

    private int widthLeft;
    /**
     * 1 while the row is held at its open limit, -1 otherwise; taps are handled only at 1.
     */
    private int clickLeft = -1;
    private Drawable prBut;
    private Drawable prDel;
    private boolean enableDel = false;
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    /**
     * prDelRect is assigned only when enableDel is true, and enableDel is fixed in the
     * constructor, so with deletion off it stays null and taps can only reach print.
     */
    private RectF prButRect;
    private RectF prDelRect;

    public ChecksSwipeController(List<CheckEntity> listItems, DatabaseRepository databaseRepository, Context context, SettingsManager settingsManager) {
        this.context = context;
        this.listDocs = listItems;
        mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        // Deletion is enabled only when the stored setting is exactly "true"; the default "false"
        // leaves it off.
        if (settingsManager.getSetting("SETTING_DELETE_DOCS", "false").equals("true"))
            enableDel = true;
    }

    public void setListener(ISwipe listener) {
        mListener = listener;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions and a swipe only to the left.
        return makeMovementFlags(0,
                ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering is never accepted.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        final int swipedPosition = viewHolder.getLayoutPosition();
        mSwipedItems.add(swipedPosition);
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        final int adapterPosition = viewHolder.getAdapterPosition();

        // Long-press dragging is turned off once any row is drawn mid-gesture.
        setLongPressEnabled(false);

        View itemView = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);

        // A positive vertical offset redraws the queued swiped rows.
        if (dY > 0) {
            refresh(canvas, itemView, recyclerView);
        }

        // 1 is ItemTouchHelper.ACTION_STATE_SWIPE, so drawing for idle or drag states skips the
        // panel.
        if (actionState == 1) {

            // The open limit follows row width: for a 1080 px row it is 1080/3+36 = 396 with
            // delete and 1080/4+36 = 306 without.
            if (enableDel) {
                widthLeft = itemView.getWidth() / 3 + 36;
            } else {
                widthLeft = itemView.getWidth() / 4 + 36;
            }

            // dX is clamped so the row stops at the limit instead of sliding off, and reaching the
            // limit marks it open.
            if (dX < -widthLeft) {
                dX = -widthLeft;
                clickLeft = 1;

                itemView.setPadding(0, 0, 36, 0);

                if (enableDel) {

                    Paint colorPaint = new Paint();
                    colorPaint.setColor(Color.parseColor("#cccccc"));
                    colorPaint.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int icBreathWidth = prBut.getIntrinsicWidth();
                    int icBreathHeight = prBut.getIntrinsicHeight();
                    // With widthLeft 396 the print icon starts 396/3*2+46 = 310 px left of the
                    // row's right edge, and the delete icon starts 396/4 = 99 px left of it; both
                    // are centred vertically.
                    int leftImgLeft = itemView.getRight() - (widthLeft / 3 * 2) - 46;
                    int leftImgTop = itemView.getTop() +
                            (itemView.getHeight() - icBreathHeight) / 2;
                    prBut.setBounds(leftImgLeft, leftImgTop, leftImgLeft + icBreathWidth, leftImgTop + icBreathHeight);
                    prBut.draw(canvas);
                    //добавляем область на изображении Print
                    prButRect = new RectF(leftImgLeft, leftImgTop, leftImgLeft + icBreathWidth, leftImgTop + icBreathHeight);

                    Paint colorPaint2 = new Paint();
                    colorPaint2.setColor(Color.parseColor("#C06060"));
                    colorPaint2.setStyle(Paint.Style.FILL);

                    prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                    int iconWidth = prDel.getIntrinsicWidth();
                    int iconHeight = prDel.getIntrinsicHeight();
                    int imgLeft = (itemView.getRight() - (widthLeft / 4));
                    int imgTop = itemView.getTop() +
                            (itemView.getHeight() - iconHeight) / 2;

                    //добавляем область на изображении Del
                    prDelRect = new RectF(imgLeft, imgTop, imgLeft + iconWidth, imgTop + iconHeight);

                    prDel.setBounds(imgLeft, imgTop, imgLeft + iconWidth, imgTop + iconHeight);
                    prDel.draw(canvas);

                } else {

                    Paint colorPaint = new Paint();
                    colorPaint.setColor(Color.parseColor("#ffffff"));
                    colorPaint.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int icBreathWidth = prBut.getIntrinsicWidth();
                    int icBreathHeight = prBut.getIntrinsicHeight();
                    // Without delete, the print icon sits width/11-8 px plus its own width from
                    // the right edge, 32 px below the row top.
                    int icBreathLeft = itemView.getRight() -
                            icBreathWidth - itemView.getWidth() / 11 + 8;
                    int icBreathTop = itemView.getTop() + 32;

                    // dX is already clamped here, so for a 1080 px row alpha is 1 - 306/1080 ≈
                    // 0.717, giving 182 out of 255.
                    float alpha = 1.0f - Math.abs(dX) / (float) itemView.getWidth();
                    prBut.setAlpha((int) (255 * alpha));

                    //добавляем область на изображении Print
                    prButRect = new RectF(icBreathLeft, icBreathTop, icBreathLeft + icBreathWidth, icBreathTop + icBreathHeight);

                    // Fills a white block from three quarters of the row width to its right edge
                    // behind the icon.
                    canvas.drawRect(((float) itemView.getWidth() / 2 + ((float) itemView.getWidth() / 2 / 2)) + 1, itemView.getTop() + 1, itemView.getWidth(), itemView.getBottom() + 1, colorPaint);

                    prBut.setBounds(icBreathLeft, icBreathTop, icBreathLeft + icBreathWidth, icBreathTop + icBreathHeight);
                    prBut.draw(canvas);
                }


            } else {
                // Below the limit the row counts as closed: padding is reset, taps are disabled
                // and queued rows are redrawn.
                itemView.setPadding(0, 0, 0, 0);
                clickLeft = -1;
                refresh(canvas, itemView, recyclerView);
            }
        }

        // Replaced on every draw and bound to the row now being drawn. It returns false so the
        // RecyclerView and ItemTouchHelper still receive every event.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, @NonNull MotionEvent event) {
                final int action = event.getAction();

                // For a row whose right edge is at 1080, the tap band runs from x = 700 to the row
                // width.
                int leftLim = itemView.getRight() - leftSwipeDistance;
                int topLim = itemView.getTop();
                int botLim = itemView.getBottom();
                int cardRight = itemView.getWidth();

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getX() >= leftLim && event.getX() <= cardRight && event.getY() <= botLim) {
                        float y = event.getY();
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    // A tap needs an open row and a lift inside the band within the row's vertical
                    // span; rows with no adapter position are skipped.
                    if (clickLeft == 1 && x >= leftLim && x <= cardRight && y <= botLim && y >= topLim) {
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onClickLeft(position, x, y);
                        }
                    }
                }
                return false;
            }
        });

        // The superclass translates the row by dX, which may have been clamped above.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY,
                actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(@NonNull RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Asks the adapter to rebind each swiped position so those rows return to rest, then empties
     * the queue; restore followed by save pops the canvas state and pushes it again.
     */
    private void refresh(Canvas canvas, @NonNull View itemView, RecyclerView recyclerView) {
        for (Integer position : mSwipedItems) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null)
                adapter.notifyItemChanged(position);
        }
        mSwipedItems.clear();
        canvas.restore();
        canvas.save();
    }

    /**
     * The print rectangle is tested first, so a point inside both rectangles prints; a tap
     * elsewhere in the band does nothing.
     */
    private void onClickLeft(int position, float x, float y) {

        if (prButRect != null && prButRect.contains(x, y)) {
            mListener.print(listDocs.get(position).getId());
        } else if (prDelRect != null && prDelRect.contains(x, y)) {
            mListener.action(listDocs.get(position).getId(), ActionsEnum.DELETE.name());
        }

    }

}
