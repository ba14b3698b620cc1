/*
 * Draws swipe-to-reveal buttons behind trip rows in a RecyclerView and turns taps on them into
 * listener calls. The ItemTouchHelper calls onChildDraw during a left swipe. Once the row passes a
 * width-based threshold, the method clamps it there, draws a print icon (plus a delete icon when
 * the delete setting is on) and stores each icon's hit rectangle. A touch listener, installed on
 * the RecyclerView on each draw, checks where a finger lifts in the revealed area. onClickLeft
 * then maps that point to print or delete through the ISwipe listener, using the trip list given
 * to the constructor.
 */
package com.norrivel.ui.trips;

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
import com.norrivel.entities.TripEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class TripsSwipeController extends ItemTouchHelper.Callback {
    private final Context context;
    private final LayoutInflater mInflater;
    private final DatabaseRepository databaseRepository;
    private boolean mIsLongPressEnabled;
    private Drawable prBut;
    /**
     * The button rectangles are rebuilt on each clamped draw and set to null when the row moves
     * back under the threshold, so onClickLeft only reacts while the buttons are shown.
     */
    private RectF prButRect;
    private Drawable prDel;
    private RectF prDelRect;
    private final List<TripEntity> listDocs;
    /**
     * Width in pixels, measured from the row's right edge, of the area where a lift is passed on
     * to onClickLeft; a row whose right edge is 1080 accepts x from 700 up.
     */
    private final int leftSwipeDistance=380;
    /**
     * Layout positions of rows the helper reported as swiped, held until refresh asks the adapter
     * to re-bind them and clears the list.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    private ISwipe mListener;
    private final SettingsManager settingsManager;
    private int widthLeft;
    private int clickLeft=-1;


    public void setListener(ISwipe listener) {
        this.mListener = listener;
    }
    private boolean enableDel=false;
    public TripsSwipeController(List<TripEntity> lst, DatabaseRepository db_repo, Context context, SettingsManager sm) {
        this.context = context;
        this.listDocs=lst;
        mInflater = LayoutInflater.from(context);
        this.databaseRepository=db_repo;
        this.settingsManager=sm;
        // The delete button is drawn only when the stored setting is exactly the string "true"; it
        // is read once here, so a later change to the setting takes effect only with a new
        // controller.
        if(settingsManager.getSetting("SETTING_DELETE_DOCS", "false").equals("true")) enableDel=true;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) { return false; }

    @Override
    public int getMovementFlags( RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
       // Only a left swipe is allowed and no drag directions, so rows cannot be reordered; onMove
       // returns false for the same reason.
       final int swipeFlags = ItemTouchHelper.LEFT;
       return makeMovementFlags(0, swipeFlags);
    }
    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { mSwipedItems.add(viewHolder.getLayoutPosition()); }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        int position = viewHolder.getAdapterPosition();
        // Long-press drag is switched off every time a row is drawn, and again in
        // onSelectedChanged.
        setLongPressEnabled(false);

            View item = viewHolder.itemView;
            recyclerView.setHasFixedSize(true);
            if (dY > 0) {
                refresh(c, item, recyclerView);
            }
            int dis = 36;
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                // The threshold grows when the delete button is shown: for a 1080-pixel row it is
                // 1080/3+36 = 396 with delete, or 1080/4+36 = 306 without.
                if(enableDel) widthLeft= (item.getWidth()/3)+dis;
                else widthLeft= (item.getWidth()/4)+dis;

                // Swipe is held at the button area and the buttons are drawn there
                if (dX < -widthLeft) {
                    // Clamping dX stops the row at the threshold so it never slides past the
                    // buttons; clickLeft set to 1 marks the buttons as shown.
                    dX = -widthLeft;clickLeft=1;
                    item.setPadding(0, 0, 36, 0);
                    if(enableDel){
                        Paint pBut = new Paint();
                        pBut.setColor(Color.parseColor("#cccccc"));
                        pBut.setStyle(Paint.Style.FILL);

                        prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                        int ibWidth = prBut.getIntrinsicWidth();
                        int ibHeight = prBut.getIntrinsicHeight();

                        // Integer math places the print icon left of the delete icon: with right
                        // 1080 and threshold 396, 396/3*2 = 264, so the left edge is 1080-264-46 =
                        // 770.
                        int lbLeft = item.getRight()- widthLeft/3*2-46;
                        int lbTop = item.getTop() + (item.getHeight() - ibHeight) / 2;
                        prBut.setBounds(lbLeft, lbTop, lbLeft+ibWidth, lbTop+ibHeight);
                        prBut.draw(c);
                        prButRect = new RectF(lbLeft, lbTop, lbLeft+ibWidth, lbTop+ibHeight);

                        //DELETE
                        Paint pDel = new Paint();
                        pDel.setColor(Color.parseColor("#C06060"));
                        pDel.setStyle(Paint.Style.FILL);

                        prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                        int idWidth = prDel.getIntrinsicWidth();
                        int idHeight = prDel.getIntrinsicHeight();

                        // Places the delete icon near the right edge: for a 72-pixel icon on a
                        // 1080 row, 1080-72-98+24 = 934.
                        int ldLeft = (item.getRight()-idWidth)-(item.getWidth()/11)+24;
                        int ldTop = item.getTop() + (item.getHeight() - idHeight) / 2;
                        prDelRect = new RectF(ldLeft, ldTop, ldLeft+idWidth, ldTop+idHeight);
                        prDel.setBounds(ldLeft, ldTop, ldLeft+idWidth, ldTop+idHeight);
                        prDel.draw(c);

                    }else {
                        Paint pBut = new Paint();
                        pBut.setColor(Color.parseColor("#ffffff"));
                        pBut.setStyle(Paint.Style.FILL);

                        prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                        int ibWidth = prBut.getIntrinsicWidth();
                        int ibHeight = prBut.getIntrinsicHeight();

                        int lbLeft = (item.getRight()-ibWidth)-(item.getWidth()/11)+8;
                        int lbTop = item.getTop() + 32;
                        prButRect = new RectF(lbLeft, lbTop, lbLeft+ibWidth, lbTop+ibHeight);

                        // The icon fades as the swipe grows; at dX of -306 on a 1080 row the alpha
                        // is 255*(1-306/1080), which is cut to 182.
                        double alpha = 255 * (1 - (Math.abs(dX) / item.getWidth()));
                        prBut.setAlpha((int) alpha);
                        // The filled background starts at three quarters of the row width,
                        // 1+540+270 = 811 on a 1080 row, and runs to the row's right end.
                        c.drawRect(
                                1 + ((item.getWidth() / (float) 2) + (item.getWidth() / (float) 4)),
                                item.getTop()+1,
                                item.getWidth(),
                                item.getBottom()+1,
                                pBut);
                        prBut.setBounds(lbLeft, lbTop, lbLeft+ibWidth, lbTop+ibHeight);
                        prBut.draw(c);
                    }

                } else {clickLeft=-1; prButRect=null; prDelRect=null; item.setPadding(0, 0, 0, 0); refresh(c, item, recyclerView);}
            }

            // Each draw replaces the previous touch listener, so taps are tested against the
            // bounds of the row drawn most recently. onTouch returns false so the RecyclerView
            // still handles every event.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    TouchListener(v, event);
                    return false;
                }

                private void TouchListener(View v, MotionEvent event) {
                    int action = event.getAction();
                    float x = 0, y = 0;
                    // The tap area spans from the row's right edge minus leftSwipeDistance to the
                    // row width, between the row's top and bottom.
                    final int markLeft = (item.getRight() - leftSwipeDistance), markRight = item.getWidth(),
                            markTop = item.getTop(), markBottom = item.getBottom();
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) &&
                            (event.getX() >= markLeft) &&
                            (event.getX() <= markRight) &&
                            (event.getY() <= markBottom)) {
                                x = event.getX();
                                y = event.getY();
                    }
                    // Coordinates read on ACTION_DOWN stay local to that call, so only the
                    // position of ACTION_UP decides whether a button was tapped.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        x = event.getX();
                        y = event.getY();
                        if ((x >= markLeft) &&
                                (x <= markRight) &&
                                (y <= markBottom) &&
                                (y >= markTop)
                        )
                            onClickLeft(viewHolder.getAdapterPosition(), x, y);
                    }
                }
            });
        // The parent draws and translates the row using the clamped dX, so the row stops where the
        // buttons begin.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }
    /**
     * Re-binds every row recorded by onSwiped, then restores and saves the canvas state again.
     */
    private void refresh(Canvas c, View item, RecyclerView recyclerView) {
        for (Integer position : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        mSwipedItems.clear();
        c.restore();
        c.save();
    }

    /**
     * The print rectangle is tested first, so a point inside both rectangles prints and does not
     * delete.
     */
    private void onClickLeft(int pos, float x, float y) {
        if (prButRect != null && prButRect.contains(x, y) ) {
            mListener.print(listDocs.get(pos).getId());
        }else
        if (prDelRect != null && prDelRect.contains(x, y) ) {
            mListener.action(listDocs.get(pos).getId(), ActionsEnum.DELETE.name());
        }
    }
}
