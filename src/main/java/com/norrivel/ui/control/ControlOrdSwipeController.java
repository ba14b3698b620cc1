/*
 * Handles horizontal swipes on a list of order products, where rows can be swiped either way but
 * never dragged into a new order. A left swipe is held at 220 pixels and draws a print icon; a
 * touch listener then sends a tap on that strip to the IDocAction listener's print with the row's
 * barcode id. A right swipe is held at a third of the row width and draws an inflated side layout
 * under the row. Positions recorded in onSwiped are rebound through refresh once a row settles
 * back.
 */
package com.norrivel.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.ControlOrdProdPojo;

import java.util.ArrayList;
import java.util.List;

public class ControlOrdSwipeController  extends ItemTouchHelper.Callback {

    /**
     * Width in pixels of the revealed print strip; onChildDraw clamps left swipes to it, and the
     * touch listener uses it to find the strip's left edge.
     */
    private final int leftSwipeDistance=220;
    private final List<ControlOrdProdPojo> listProductsCart;
    private final LayoutInflater mInflater;
    /**
     * Layout positions of rows that finished a swipe; refresh notifies the adapter for each one
     * and then empties the list.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    private final DatabaseRepository databaseRepository;
    private Drawable prBut;
    /**
     * Set to 1 only while a left swipe sits at the print strip and to -1 otherwise; onClick prints
     * only when it is positive.
     */
    private int clickLeft = -1;
    private boolean mIsLongPressEnabled;
    private IDocAction mListener;
    private final Context context;

    public ControlOrdSwipeController(List<ControlOrdProdPojo> prodList, DatabaseRepository databaseRepository, Context context) {
        this.listProductsCart = prodList;
        this.mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.context = context;
    }

    public void setListener(IDocAction listener) {
        mListener = listener;
    }


    public void setLongPressEnabled(boolean enabled) {
        mIsLongPressEnabled = enabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder sourceVH, @NonNull RecyclerView.ViewHolder targetVH) {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int position) {
        // The second argument is the swipe direction, not a position, so the row is taken from the
        // holder.
        mSwipedItems.add(viewHolder.getLayoutPosition());//добавление смахнутого элемента в список
    }


    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Long-press drag is turned off on every draw pass, so it stays off once any swipe has
        // started.
        setLongPressEnabled(false);
        View item = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);
        if(dY>0){
            refresh(c, item, recyclerView);
        }
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            // Example: dX of -300 passes -220 and is reset to -220, so the row stops with 220
            // pixels exposed; dX of -100 falls to the last branch instead.
            if(dX < -leftSwipeDistance){
                dX = -leftSwipeDistance;
                clickLeft = 1;
                prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                int intrinsicWidth = prBut.getIntrinsicWidth();
                int intrinsicHeight = prBut.getIntrinsicHeight();
                int xMarginButton = 70;
                int left = item.getRight() - intrinsicWidth - xMarginButton;
                int  yMarginButton = (item.getHeight() - intrinsicHeight) / 2;
                int top = item.getTop() + yMarginButton;
                // The icon fades as the swipe widens: at the clamped -220 on a 1080 pixel row, (1
                // - 220/1080) * 255 gives 203.
                prBut.setAlpha((int)((1 - Math.abs(dX) / item.getWidth()) * 255));
                int right = left + intrinsicWidth;
                int bottom = top + intrinsicHeight;
                prBut.setBounds(left, top, right, bottom);
                prBut.draw(c);
                // The position at draw time is kept so the listener ignores taps once this holder
                // shows a different row.
                final int swipedPos = viewHolder.getAdapterPosition();
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int pos = viewHolder.getAdapterPosition();
                        int left = item.getRight() - leftSwipeDistance;
                        int right = item.getWidth();
                        int top = item.getTop();
                        int bottom = item.getBottom();
                        // A tap counts only on ACTION_DOWN, while the row is still shifted left,
                        // and only between the strip's left edge and the row width, within the
                        // row's top and bottom.
                        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                                item.getTranslationX() < 0 &&
                                event.getX() >= left &&
                                event.getX() <= right &&
                                event.getY() <= bottom &&
                                event.getY() >= top &&
                                pos != RecyclerView.NO_POSITION &&
                                pos == swipedPos) {
                            onClick(pos);
                        }
                        return false;
                    }
                });
            }
            else if(dX > item.getWidth() / 3){
                clickLeft = -1;
                View view = LayoutInflater.from(recyclerView.getContext())
                        .inflate(R.layout.addresses_prod_left, null);
                dX = item.getWidth() / 3;
                // The inflated layout has no parent, so it is measured and laid out at the row's
                // exact size before it can be drawn.
                view.measure(View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getHeight(), View.MeasureSpec.EXACTLY));
                view.layout(0,0,viewHolder.itemView.getWidth(),viewHolder.itemView.getHeight());
                if((viewHolder.getAdapterPosition() % 2) != 0){
                    view.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                c.translate(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop());
                view.draw(c);
            }
            else{
                clickLeft = -1;
                refresh(c, item, recyclerView);
            }
        }
        // The clamped dX is passed on, so the default translation stops the row at the limits set
        // above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                actionState, isCurrentlyActive);
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Has the adapter rebind every recorded swiped row so it redraws at rest, empties the list,
     * then restores the canvas to its last saved state and saves it again.
     */
    private void refresh(Canvas c, View item, RecyclerView recyclerView){
        for(Integer i: mSwipedItems){
            recyclerView.getAdapter().notifyItemChanged(i);
        }
        mSwipedItems.clear();
        c.restore();

        c.save();
    }

    private void onClick(int pos){
        // Only a left swipe held at the strip sets clickLeft to 1, and the listener must already
        // be set.
        if(clickLeft>0){
            mListener.print(listProductsCart.get(pos).getBarcode_Id());
        }
    }
}
