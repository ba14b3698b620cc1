/*
 * Turns swipes on product list rows into action areas drawn on the canvas instead of dismissing
 * the rows. A left swipe past a threshold holds the row open and draws a print icon, plus a delete
 * icon when deletion is enabled, and stores each icon's rectangle. A touch listener on the
 * RecyclerView then turns a release inside one of those rectangles into a print or delete call on
 * the ISwipe listener. A right swipe past a third of the width draws a layout showing the
 * product's stored section, rack and shelf, looked up through the repository. Rows reported as
 * swiped are queued and re-bound when refresh runs.
 */
package com.norrivel.ui.prods;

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
import com.norrivel.databinding.AddressesProdLeftBinding;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class ProdsSwipeController extends ItemTouchHelper.Callback {
    private final LayoutInflater mInflater;
    private Context context;
    private List<ProdEntity> listProds;
    private final DatabaseRepository databaseRepository;
    private boolean mIsLongPressEnabled;
    private final int leftSwipeDistance = 380;
    private SettingsManager settingsManager;
    private Drawable prBut;
    private Drawable prDel;
    private RectF prButRect;
    private RectF prDelRect;
    private int widthLeft;
    private ISwipe mListener;
    /**
     * Positions handed to onSwiped, kept until refresh notifies the adapter so those rows are
     * re-bound in place rather than removed.
     */
    private final List<Integer> mSwipedItems = new ArrayList();
    /**
     * Set to 1 while a row is drawn held open to the left and to -1 otherwise; the touch listener
     * acts on a release only when it is 1.
     */
    private int clickLeft = -1;
    /**
     * Chooses the wider open width with both print and delete icons; when false, only a faded
     * print icon on a white strip is drawn.
     */
    private boolean enableDel = true;
    private LayoutInflater inflater;

    public ProdsSwipeController(List<ProdEntity> listProds, DatabaseRepository databaseRepository, Context context, SettingsManager settingsManager) {
        this.context = context;
        this.listProds = listProds;
        mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Layout positions from view holders index this list in the right-swipe branch, so it must
     * match the adapter's current data.
     */
    public void updateProducts(List<ProdEntity> listProds){
        this.listProds = listProds;
    }

    public void setListener(ISwipe listener) {
        mListener = listener;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }

    // Без перетягування, свайп вліво та вправо
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @SuppressWarnings("NullableProblems") @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are ACTION_STATE_IDLE (0), and 12 is ItemTouchHelper.LEFT (4) plus RIGHT (8)
        // as swipe flags.
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, 12);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // This is set to false on every draw and every selection change, so it stays true only
        // until the next swipe interaction.
        return mIsLongPressEnabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @SuppressWarnings("NullableProblems") @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The row is not removed here; the position is queued so that refresh can re-bind it.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull final RecyclerView.ViewHolder viewHolder, final float dX,
                            final float dY, int actionState, boolean isCurrentlyActive) {

        final View itemView = viewHolder.itemView;
        // Used both to index listProds and as the position passed to the listener.
        final int viewHolderId = viewHolder.getLayoutPosition();
        setLongPressEnabled(false);
        recyclerView.setHasFixedSize(true);

        float newX = dX;

        // deleteBtnWidth plus distance sets the touch hit zone to the rightmost 380 px of the row;
        // padding widens the open width and pads the open row's right edge.
        int deleteBtnWidth = 340, distance = 40, padding = 36;

        if (dY > 0) {
            // A downward offset flushes the queued rows and resets the canvas state.
            refresh(c, itemView, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (enableDel) {
                // For a 1080 px row, this gives 1080/3 + 36 = 396 with delete, or 1080/4 + 36 =
                // 306 without it.
                widthLeft = (itemView.getWidth()/3)+padding;
            } else {
                widthLeft = (itemView.getWidth()/4)+padding;
            }
            // Swipes beyond the open width are pinned to it, and newX is later passed to super so
            // the row stays open at that offset.
            if (dX < -widthLeft) {
                newX = -widthLeft;

                clickLeft = 1;
                itemView.setPadding(0, 0, padding, 0);

                if (enableDel) {
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#cccccc"));
                    paint.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print); // картинка друку
                    int intrinsicWidth = prBut.getIntrinsicWidth();
                    int intrinsicHeight = prBut.getIntrinsicHeight();

                    // With widthLeft 396 on a row whose right edge is 1080: 396/3*2 = 264, so the
                    // print icon starts at 1080 - 264 - 46 = 770, left of the delete icon.
                    int xMarginStart = itemView.getRight() - (widthLeft / 3 * 2) - 46;
                    int yMarginStart = itemView.getTop() + 42;
                    int xMarginEnd = xMarginStart + intrinsicWidth;
                    int yMarginEnd = yMarginStart + intrinsicHeight;

                    prBut.setBounds(xMarginStart, yMarginStart, xMarginEnd, yMarginEnd);
                    prBut.draw(c);
                    // The rectangle is in the same RecyclerView coordinates the touch listener
                    // receives, because ItemTouchHelper draws on the RecyclerView's canvas.
                    prButRect = new RectF(xMarginStart, yMarginStart, xMarginEnd, yMarginEnd); // Включаэмо клік на кнопку друку

                    Paint paintDel = new Paint();
                    paintDel.setColor(Color.parseColor("#C06060"));
                    paintDel.setStyle(Paint.Style.FILL);

                    prDel = ContextCompat.getDrawable(context, R.drawable.remove); // Кнопка видалення
                    int intrinsicWidthDel = prDel.getIntrinsicWidth();
                    int intrinsicHeightDel = prDel.getIntrinsicHeight();

                    // With widthLeft 396, the delete icon starts at 1080 - 132 = 948.
                    int xMarginStartDel = itemView.getRight() - (widthLeft / 3);
                    int yMarginStartDel = itemView.getTop() + 42;
                    int xMarginEndDel = xMarginStartDel + intrinsicWidthDel;
                    int yMarginEndDel = yMarginStartDel + intrinsicHeightDel;

                    prDelRect = new RectF(xMarginStartDel, yMarginStartDel, xMarginEndDel, yMarginEndDel); // Включаэмо клік на кнопку видалення

                    prDel.setBounds(xMarginStartDel, yMarginStartDel, xMarginEndDel, yMarginEndDel);
                    prDel.draw(c);

                } else {
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#ffffff"));
                    paint.setStyle(Paint.Style.FILL);

                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int intrinsicWidth = prBut.getIntrinsicWidth();
                    int intrinsicHeight = prBut.getIntrinsicHeight();

                    // For a 1080 px row, 1080/11 = 98, so the icon starts at 1080 - iconWidth - 98
                    // + 8.
                    int xMarginStart = itemView.getRight() - intrinsicWidth - (itemView.getWidth()/11) + 8;
                    int yMarginStart = itemView.getTop() + 42;
                    // The icon fades as the swipe grows; dX of -540 on a 1080 px row gives (1 -
                    // 0.5) * 255 = 127.
                    int alpha = (int) ((1.0f - Math.abs(dX) / itemView.getWidth()) * 255);
                    prBut.setAlpha(alpha);

                    int xMarginEnd = xMarginStart + intrinsicWidth;
                    int yMarginEnd = yMarginStart + intrinsicHeight;
                    prButRect = new RectF(xMarginStart, yMarginStart, xMarginEnd, yMarginEnd);

                    // The white strip covers the right quarter of the row, from x = 811 to 1080 on
                    // a 1080 px row.
                    c.drawRect(1.0f + (itemView.getWidth() / 2.0f + itemView.getWidth() / 4.0f), itemView.getTop() + 1, itemView.getWidth(), itemView.getBottom() + 1, paint);

                    prBut.setBounds(xMarginStart, yMarginStart, xMarginEnd, yMarginEnd);
                    prBut.draw(c);
                }

            } else if (dX > (itemView.getWidth() / 3)) {
                // A right swipe is pinned at a third of the width, 360 px on a 1080 px row, and
                // clears any pending left click.
                newX = (itemView.getWidth() / 3);
                clickLeft = -1;

                // The layout is inflated anew on each draw and is never attached to a parent.
                AddressesProdLeftBinding addressesProdLeftBinding = AddressesProdLeftBinding.inflate(inflater);
                View inflaterView = addressesProdLeftBinding.getRoot();

                // Each text field is filled only when its own lookup succeeds; otherwise the
                // layout's defaults stay.
                ProdAddressesEntity prodAddress = databaseRepository.getProdAddress(listProds.get(viewHolderId).getId(), 1);
                if(prodAddress != null) {
                    SectionEntity section = databaseRepository.getSectionById(prodAddress.getSection(), prodAddress.getWarehouse_id());
                    if(section != null) addressesProdLeftBinding.section.setText(section.getName());
                    RackEntity rack = databaseRepository.getRackById(prodAddress.getRack(), prodAddress.getWarehouse_id());
                    if(rack != null) addressesProdLeftBinding.rack.setText(rack.getName());
                    ShelfEntity shelf = databaseRepository.getShelfById(prodAddress.getShelf(), prodAddress.getWarehouse_id());
                    if(shelf != null) addressesProdLeftBinding.shelf.setText(shelf.getName());
                }

                // Перенесення шаблона на канву
                inflaterView.measure(
                        View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getHeight(), View.MeasureSpec.EXACTLY)
                );

                // Because the view is never attached, it must be measured and laid out at the
                // row's exact size before it can draw.
                inflaterView.layout(0, 0, viewHolder.itemView.getWidth(), viewHolder.itemView.getHeight());
                int pos = viewHolder.getAdapterPosition();
                // Odd adapter positions get the grey background.
                if (pos % 2 != 0) {
                    inflaterView.setBackgroundColor(Color.parseColor("#f8f8f8")); // сірий
                }
                // Moves the canvas origin to the row's top-left, so the layout drawn at (0, 0)
                // covers the row.
                c.translate(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop());
                inflaterView.draw(c);

            } else {
                // Between the two thresholds, the row is treated as closed: padding is removed,
                // clicks are off, and queued rows are refreshed.
                itemView.setPadding(0, 0, 0, 0);
                clickLeft = -1;
                refresh(c, itemView, recyclerView);
            }
        }

        // The listener is replaced on every draw, so it always uses the last drawn row's view and
        // position.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                e.getAction();
                // The hit zone runs from 380 px left of the row's right edge to the row width, and
                // between the row's top and bottom.
                final int xMin = itemView.getRight() - (deleteBtnWidth + distance);
                final int xMax = (itemView.getWidth());
                final int yMin = itemView.getTop();
                final int yMax = (itemView.getBottom());
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    float xPos = e.getX();
                    if (xPos >= xMin && xPos <= xMax && e.getY() <= yMax) {
                        e.getY();
                    }
                }
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    float x = e.getX();
                    float y = e.getY();
                    // Only a release inside the row's vertical bounds, while that row is still
                    // held open (shifted left), counts. Returning false lets RecyclerView still
                    // handle the event.
                    if (clickLeft == 1 && itemView.getTranslationX() < 0 && x >= xMin && x <= xMax && y <= yMax && y >= yMin) {
                        onClickLeft(viewHolderId, x, y);
                    }
                }
                return false;
            }
        });
        // newX carries the pinned offset, so super translates the row to the threshold instead of
        // the raw swipe distance.
        super.onChildDraw(c, recyclerView, viewHolder, newX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Notifies the adapter once for each queued position and then clears the queue, so each row is
     * re-bound once per flush.
     */
    private void refresh(Canvas c, View itemView, RecyclerView recyclerView) {
        for (Integer position : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        mSwipedItems.clear();
        c.restore();
        // The restore and save pair resets the canvas to its last saved state and saves it again
        // for the next draw.
        c.save();

    }

    /**
     * Відстеження дії для кнопок зліва
     *
     * @param position          Позиція в списку вибраної строки
     * @param x                 координата по осі "х"
     * @param y                 координата по осі "у"
     */

    private void onClickLeft(int position, float x, float y) {
        // Print is tested first. The rectangles keep the last drawn open row's bounds, and
        // mListener must have been set through setListener before any release arrives.
        if (prButRect != null && prButRect.contains(x, y)) {
            mListener.print(position);
        } else if(prDelRect != null && prDelRect.contains(x, y)){
            mListener.action(position, ActionsEnum.DELETE.name());
        }
    }
}
