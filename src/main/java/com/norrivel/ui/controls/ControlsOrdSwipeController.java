/*
 * Handles left swipes on a list of control orders and draws a print button behind the row, plus a
 * delete button when the delete setting is on. onChildDraw works out the reveal width, clamps the
 * swipe, stores the button rectangles and sets clickLeft. A touch listener installed on each draw
 * pass passes a release inside the strip to onClickLeft. onClickLeft calls the ISwipe listener's
 * print or action with the order id. Swiped positions from onSwiped are rebound through refresh
 * when the row settles back.
 */
package com.norrivel.ui.controls;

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
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class ControlsOrdSwipeController  extends ItemTouchHelper.Callback {

    /**
     * Fixed width of the touch area measured from the row's right edge, unlike widthLeft, which
     * follows the row width.
     */
    private final int leftSwipeDistance=380;
    private final List<ControlOrdPojo> listDocs;
    private final LayoutInflater mInflater;
    private final List<Integer> mSwipedItems = new ArrayList<>();
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    private Drawable prBut;
    private int clickLeft = -1;
    private Drawable prDel;
    /**
     * Rectangles of the last drawn buttons, kept so onClickLeft can tell which one a release
     * landed in; prDelRect stays null while deletion is off.
     */
    private RectF prButRect;
    private RectF prDelRect;
    private boolean enableDel = false;
    private boolean mIsLongPressEnabled;
    private ISwipe mListener;
    private final Context context;
    /**
     * Reveal width, recomputed on every swipe draw from the row width.
     */
    private int widthLeft;


    public ControlsOrdSwipeController(List<ControlOrdPojo> docList, DatabaseRepository databaseRepository,
                                      Context context, SettingsManager settingsManager) {
        this.context = context;
        this.listDocs = docList;
        this.mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        // Deletion is enabled only when the stored value is exactly "true"; "false" is passed as
        // the default.
        if(settingsManager.getSetting("SETTING_DELETE_DOCS", "false").equals("true")){
            enableDel = true;
        }
    }

    public void setListener(ISwipe listener) {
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
        // Only left swipes are allowed, and there are no drag directions.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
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
        int adapterPosition = viewHolder.getAdapterPosition();
        setLongPressEnabled(false);
        View item = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);
        if(dY>0){
            refresh(c, item, recyclerView);
        }
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            // Example: a 1080 pixel row gives 1080/3 + 36 = 396 with deletion and 1080/4 + 36 =
            // 306 without, leaving room for two buttons or one.
            if(enableDel){
                this.widthLeft = item.getWidth() / 3 +36;
            }
            else{
                this.widthLeft = item.getWidth() / 4 +36;
            }
            // Swipes past the reveal width are held there and arm clicks, and 36 pixels of right
            // padding is added to the row.
            if(dX < -this.widthLeft){
                dX = -this.widthLeft;
                clickLeft = 1;
                item.setPadding(0, 0, 36, 0);
                if(enableDel){
                    Paint background = new Paint();
                    background.setColor(Color.parseColor("#cccccc"));
                    background.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int intrinsicWidth = prBut.getIntrinsicWidth();
                    int intrinsicHeight = prBut.getIntrinsicHeight();
                    // With widthLeft 396, the print icon's left edge sits 396/3*2 + 46 = 310
                    // pixels in from the right and the delete icon's sits 396/4 = 99 in; both are
                    // centred vertically.
                    int xMarginButton = this.widthLeft / 3 * 2 + 46;
                    int left =  item.getRight() - xMarginButton;
                    int  yMarginButton = (item.getHeight() - intrinsicHeight) / 2;
                    int top = item.getTop() + yMarginButton;
                    int right = left + intrinsicWidth;
                    int bottom = top + intrinsicHeight;
                    prBut.setBounds(left, top, right, bottom);
                    prBut.draw(c);
                    prButRect = new RectF(left, top, right, bottom);
                    Paint background2 = new Paint();
                    background2.setColor(Color.parseColor("#C06060"));
                    background2.setStyle(Paint.Style.FILL);
                    prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                    intrinsicWidth = prDel.getIntrinsicWidth();
                    intrinsicHeight = prDel.getIntrinsicHeight();
                    xMarginButton = this.widthLeft / 4;
                    left =  item.getRight() - xMarginButton;
                    yMarginButton = (item.getHeight() - intrinsicHeight) / 2;
                    top = item.getTop() + yMarginButton;
                    right = left + intrinsicWidth;
                    bottom = top + intrinsicHeight;
                    prDelRect = new RectF(left, top, right, bottom);
                    prDel.setBounds(left, top, right, bottom);
                    prDel.draw(c);
                }
                else{
                    Paint background = new Paint();
                    background.setColor(Color.parseColor("#ffffff"));
                    background.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int intrinsicWidth = prBut.getIntrinsicWidth();
                    int intrinsicHeight = prBut.getIntrinsicHeight();
                    // Without deletion, on a 1080 pixel row the icon sits 1080/11 - 8 = 90 pixels
                    // plus its own width in from the right and 32 below the top. Its alpha at the
                    // clamped -306 is (1 - 306/1080) * 255, truncated to 182.
                    int xMarginButton = item.getWidth() / 11 -8;
                    int left =  item.getRight() - intrinsicWidth;
                    left = left - xMarginButton;
                    int  yMarginButton = 32;
                    int top = item.getTop() + yMarginButton;
                    prBut.setAlpha((int)((1 - Math.abs(dX) / item.getWidth()) * 255));
                    int right = left + intrinsicWidth;
                    int bottom = top + intrinsicHeight;
                    prButRect = new RectF(left, top, right, bottom);
                    // Fills from three quarters of the width plus one pixel (811 on a 1080 row) to
                    // the right edge, behind the print icon.
                    c.drawRect(item.getWidth() / 2.0F + item.getWidth() / 4.0F + 1, item.getTop() + 1, item.getWidth(), item.getBottom()+1, background);
                    prBut.setBounds(left, top, right, bottom);
                    prBut.draw(c);
                }
            }
            else{
                // The row settled short of the limit, so its padding is cleared, clicks are
                // disarmed and earlier swiped rows are rebound.
                item.setPadding(0, 0, 0, 0);
                clickLeft = -1;
                refresh(c, item, recyclerView);
            }

        }
        // A new listener replaces the previous one on every draw pass, whatever the action state,
        // so it always tracks the most recently drawn row.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int left = item.getRight() - leftSwipeDistance;
                int right = item.getWidth();
                int top = item.getTop();
                int bottom = item.getBottom();
                if (event.getAction() == MotionEvent.ACTION_DOWN &&
                        event.getX() >= left &&
                        event.getX() <= right &&
                        event.getY() <= bottom  ) {
                    float x = event.getX();
                    float y = event.getY();
                }
                // Only a release counts: it must lie in the 380 pixel strip and within the row's
                // height while clickLeft is 1; onClickLeft then matches it to a button.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    if(clickLeft == 1 &&
                            x >= left &&
                            x <= right &&
                            y <= bottom &&
                            y >= top) {
                        onClickLeft(viewHolder.getAdapterPosition(), x, y);
                    }
                }
                // Returning false leaves the touch to the RecyclerView, so scrolling and swiping
                // keep working.
                return false;
            }
        });

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                actionState, isCurrentlyActive);
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Has the adapter rebind each recorded swiped row, empties the list, then restores the canvas
     * to its last saved state and saves it again.
     */
    private void refresh(Canvas c, View item, RecyclerView recyclerView){
        for(Integer i: mSwipedItems){
            recyclerView.getAdapter().notifyItemChanged(i);
        }
        mSwipedItems.clear();
        c.restore();

        c.save();
    }

    /**
     * Print is checked first, so it wins if both rectangles hold the point. A point in neither
     * does nothing, and the rectangles keep the last drawn positions.
     */
    private void onClickLeft(int pos, float x, float y) {
        if(prButRect != null && prButRect.contains(x, y)){
            mListener.print(listDocs.get(pos).getId());
        }
        else if(prDelRect != null && prDelRect.contains(x, y)){
            mListener.action(listDocs.get(pos).getId(), ActionsEnum.DELETE.name());
        }

    }

}
