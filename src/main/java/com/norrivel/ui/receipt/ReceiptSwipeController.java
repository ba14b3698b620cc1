/*
 * Draws and handles swipe actions for receipt product rows in a RecyclerView. A left swipe is held
 * at a fixed width and shows a print icon, plus a delete icon when the delete setting is on. A
 * right swipe is held at a third of the row and shows the product's warehouse address (section,
 * rack, shelf), or a scan icon with a label when no address is stored. Each draw records the icon
 * hit rectangles and click state in fields, and installs a touch listener that tests taps against
 * them and calls IDocAction. setDoc and setListener must be called before rows are swiped right or
 * buttons tapped, because those paths dereference doc and mListener.
 */
package com.norrivel.ui.receipt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.AddressesProdLeftBinding;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiptSwipeController extends ItemTouchHelper.Callback {
    private SettingsManager settingsManager;
    /**
     * Scan-icon hit rectangles keyed by adapter position. A row's entry is removed at the start of
     * each of its swipe draws and is re-added only while it shows the scan icon, so stale
     * rectangles cannot be tapped.
     */
    private Map<Integer, RectF> prButRectMap;
    private int leftSwipeDistance = 220;
    /**
     * Returned by isLongPressDragEnabled, and reset to false on every draw and selection change.
     */
    private boolean mIsLongPressEnabled;
    private Context context;
    private Drawable prBut, prDel, prButScan;
    /**
     * Rectangles of the last drawn print and delete icons. They are shared by all rows, so they
     * describe whichever row was drawn most recently. prDelRect stays null until a draw with
     * deletion enabled.
     */
    private RectF prButRect, prDelRect;
    /**
     * Recomputed on every swipe draw. It is both the left-swipe clamp and the width of the
     * left-button tap zone.
     */
    private int widthLeft;
    /**
     * Positions recorded by onSwiped. refresh rebinds them and then empties the list.
     */
    private List<Integer> mSwipedItems = new ArrayList<>();
    private IDocAction mListener;
    /**
     * Set to 1 only while a left swipe is held at its clamp, and -1 otherwise. The touch listener
     * calls onClickLeft only when it is 1.
     */
    private int clickLeft = -1;
    private int clickRight = -1;
    private List<ReceiptProdPojo> listProds;
    private DatabaseRepository databaseRepository;
    private LayoutInflater inflater;
    private ReceiptEntity doc;
    /**
     * Fixed at construction. Changing the setting later has no effect on an existing controller.
     */
    private boolean enableDel = false;

    public ReceiptSwipeController(List<ReceiptProdPojo> listProds, DatabaseRepository databaseRepository, Context context, SettingsManager settingsManager) {
        this.prButRectMap = new HashMap<>();
        this.context = context;
        this.listProds = listProds;
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the exact string "true" enables deletion. A missing setting falls back to "false".
        if(settingsManager.getSetting("SETTING_DELETE_DOCS", "false").equals("true")) enableDel = true;
    }

    public void setListener(IDocAction listener) {
        mListener = listener;
    }
    public void setDoc(ReceiptEntity doc) {
        this.doc = doc;
    }
    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions are given; both horizontal swipe directions are allowed.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }
    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means rows are never reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Stored so refresh can later notify the adapter and redraw this row's normal content.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        setLongPressEnabled(false);

        final View item = viewHolder.itemView;

        recyclerView.setHasFixedSize(true);

        // Any downward vertical offset resets swiped rows.
        if(dY > 0) {
            refresh(c, item, recyclerView);
        }

        // Example for a 1080 px row: widthLeft is 1080/3+36 = 396 with deletion, or 1080/4+36 =
        // 306 without (integer division).
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Если есть удаление увеличиваем поле слева для блока кнопок
            if(enableDel) widthLeft = item.getWidth() / 3 + 36;
            else widthLeft = item.getWidth() / 4 + 36;

            int position = viewHolder.getAdapterPosition();
            // Clears this row's scan rectangle before the branch below decides whether to store it
            // again.
            prButRectMap.remove(position);

            // dX is negative for a left swipe. Icons are drawn only once the swipe passes the
            // clamp. Shorter swipes fall into the final else branch and refresh instead.
            if(dX < -widthLeft) {
                dX = -widthLeft;
                clickLeft = 1;
                // Padding the row while held open. refresh sets it back to zero.
                item.setPadding(0, 0, 36, 0);

                if(enableDel) {
                    //Вывод кнопки для Печати наклейки
                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int prButWidth = prBut.getIntrinsicWidth();
                    int prButHeight = prBut.getIntrinsicHeight();
                    int prButTop = item.getTop() + 64;
                    // With widthLeft 396: 396/3*2 = 264, so the print icon starts 264+62 = 326 px
                    // left of the row's right edge.
                    @SuppressLint("DrawAllocation") int prButLeft = item.getRight() - (widthLeft / 3 * 2) - 62;
                    prBut.setBounds(prButLeft, prButTop, prButLeft + prButWidth, prButTop + prButHeight);
                    prBut.draw(c);
                    prButRect = new RectF(prButLeft, prButTop, prButLeft + prButWidth, prButTop + prButHeight);

                    //Вывод кнопки для Удаления поступления
                    prDel = ContextCompat.getDrawable(context, R.drawable.remove);
                    int prDelWidth = prDel.getIntrinsicWidth();
                    int prDelHeight = prDel.getIntrinsicHeight();
                    int prDelTop = item.getTop() + 64;
                    // With widthLeft 396: 396/4+32 = 131, so the delete icon starts 131 px left of
                    // the right edge.
                    int prDelLeft = item.getRight() - (widthLeft / 4 + 32);
                    prDelRect = new RectF(prDelLeft, prDelTop, prDelLeft + prDelWidth, prDelTop + prDelHeight);
                    prDel.setBounds(prDelLeft, prDelTop, prDelLeft + prDelWidth, prDelTop + prDelHeight);
                    prDel.draw(c);
                } else {
                    //Вывод кнопки для Печати наклейки
                    prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                    int prButWidth = prBut.getIntrinsicWidth();
                    int prButHeight = prBut.getIntrinsicHeight();
                    int prButTop = item.getTop() + 64;
                    // For a 1080 px row, 1080/11 = 98, so the icon's left edge is right minus icon
                    // width minus 98, plus 8.
                    @SuppressLint("DrawAllocation") int prButLeft = item.getRight() - prButWidth - (item.getWidth() / 11) + 8;
                    prButRect = new RectF(prButLeft, prButTop, prButLeft + prButWidth, prButTop + prButHeight);
                    prBut.setBounds(prButLeft, prButTop, prButLeft + prButWidth, prButTop + prButHeight);
                    prBut.draw(c);
                }
            } else if(dX > item.getWidth() / 3) {
                dX = item.getWidth() / 3;
                clickLeft = -1;
                // Looks the address up by the row's product id and the warehouse of the document
                // passed to setDoc.
                ProdAddressesEntity address = databaseRepository.getProdAddress(listProds.get(position).getProd_id(), doc.getWarehouse());
                if(address != null) {
                    // The inflated view is never attached to a parent, so it is measured and laid
                    // out by hand to the row's size before being drawn onto the canvas.
                    AddressesProdLeftBinding addressesProdLeftBinding = AddressesProdLeftBinding.inflate(inflater);
                    View view = addressesProdLeftBinding.getRoot();

                    SectionEntity section = databaseRepository.getSectionById(address.getSection(), address.getWarehouse_id());
                    // A missing or blank name leaves the layout's default text in place.
                    if(section != null && !section.getName().isEmpty()) {
                        addressesProdLeftBinding.section.setText(section.getName());
                    }

                    RackEntity rack = databaseRepository.getRackById(address.getRack(), address.getWarehouse_id());
                    if(rack != null && !rack.getName().isEmpty()) {
                        addressesProdLeftBinding.rack.setText(rack.getName());
                    }

                    ShelfEntity shelf = databaseRepository.getShelfById(address.getShelf(), address.getWarehouse_id());
                    if(shelf != null && !shelf.getName().isEmpty()) {
                        addressesProdLeftBinding.shelf.setText(shelf.getName());
                    }

                    view.measure(View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getHeight(), View.MeasureSpec.EXACTLY));
                    view.layout(0, 0, viewHolder.itemView.getWidth(), viewHolder.itemView.getHeight());
                    // Rows at odd adapter positions get a separate background colour on the drawn
                    // address view.
                    if(viewHolder.getAdapterPosition() % 2 != 0) view.setBackgroundColor(Color.parseColor("#f8f8f8"));

                    // Moves the canvas to the row's origin, because the detached view draws from
                    // (0,0).
                    c.translate(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop());
                    view.draw(c);
                } else {
                    // Without an address, a scan icon and a text label are drawn in the revealed
                    // strip.
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#cccccc"));
                    paint.setStyle(Paint.Style.FILL);

                    prButScan = ContextCompat.getDrawable(context, R.drawable.scan_camera);
                    int prButWidth = prButScan.getIntrinsicWidth();
                    int prButHeight = prButScan.getIntrinsicHeight();
                    int prButTop = item.getTop() + (item.getHeight() / 2);
                    // The icon is centred at item.left + dX/2, the middle of the revealed strip.
                    // For example, with dX 360 and a 64 px icon it spans left+148 to left+212.
                    @SuppressLint("DrawAllocation") int prButLeft = item.getLeft() - (prButWidth / 2) + ((int) dX / 2);
                    int prButRgt = item.getLeft() + ((int) dX / 2) + prButWidth / 2;
                    int prButBtm = prButTop + prButHeight;

                    // Создание объекта Paint
                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.BLACK);
                    textPaint.setTextSize(32);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.light);
                    textPaint.setTypeface(typeface);

                    // Задаем координаты позиции текста относительно кнопки
                    int textX = (prButLeft + prButRgt) / 2;
                    // The label is centred on the icon, 40 px above its top edge.
                    int textY = prButTop - 40;

                    // Рисуем текст
                    c.drawText("Назначити адресу", textX, textY, textPaint);

                    // Рисуем изображение кнопки
                    prButScan.setBounds(prButLeft, prButTop, prButRgt, prButBtm);
                    // Stored so the touch listener can fire CHECK for this row.
                    prButRectMap.put(position, new RectF(prButLeft, prButTop, prButRgt, prButBtm));
                    prButScan.draw(c);
                }
            }
            else {
                // Between the two thresholds, the row is treated as closed.
                clickLeft = -1;
                refresh(c, item, recyclerView);
            }
        }

        // Replaced on every draw. The new listener captures this draw's item and viewHolder, so
        // left-button taps are tested against the most recently drawn row.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Кнопка назначить адреса
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    // The first visible row, still swiped open, whose stored rect contains the tap
                    // fires CHECK with its product id and consumes the event.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        int position = recyclerView.getChildAdapterPosition(child);
                        if (position != RecyclerView.NO_POSITION) {
                            RectF buttonRect = prButRectMap.get(position);
                            // A positive translation means the row is still swiped right, so a
                            // rectangle left behind after the row closed does not fire.
                            if (buttonRect != null && buttonRect.contains(x, y) && child.getTranslationX() > 0) {
                                mListener.clickDocAction(listProds.get(position).getProd_id(), ActionsEnum.CHECK.name());
                                return true;
                            }
                        }
                    }
                }

                final View sView = item;

                // Left-button tap zone: the right-most widthLeft px of the row, vertically within
                // its bounds.
                int x_right = sView.getRight() - widthLeft;
                int x_wight = sView.getWidth();
                int bw_top = sView.getTop();
                int bw_bottom = sView.getBottom();

                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= x_right && event.getX() <= x_wight && event.getY() <= bw_bottom) {
                    event.getY();
                }

                // Левые кнопки
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();

                    // Requires the left clamp state, the row still translated left, and the tap
                    // inside the zone computed above.
                    if (clickLeft == 1 && sView.getTranslationX() < 0 && x >= x_right && x <= x_wight && y <= bw_bottom && y >= bw_top){
                        onClickLeft(viewHolder.getAdapterPosition(), x, y);
                    }
                }
                // Returning false lets the RecyclerView and ItemTouchHelper keep handling the
                // event. Only a CHECK tap is consumed.
                return false;
            }
        });
        // Passes the clamped dX, so the base class moves the row no further than the button area.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Rebinds every recorded swiped row, clears the padding set while it was held open, and
     * empties the list. It then restores the canvas to its saved state and saves it again.
     */
    private void refresh(Canvas c, View item, RecyclerView recyclerView) {
        for(Integer position : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        item.setPadding((int)0, 0,(int)0, 0);
        mSwipedItems.clear();
        c.restore();
        c.save();
    }


    /**
     * The print rectangle is tested first and sends the row's barcode id. The delete rectangle
     * sends the row's own id, not its product id.
     */
    private void onClickLeft(int position, float x, float y) {
        if (prButRect != null && prButRect.contains(x, y)) {
            mListener.print(listProds.get(position).getBarcode_Id());
        }
        else if (prDelRect != null && prDelRect.contains(x, y)) {
            mListener.clickDocAction(listProds.get(position).getId(), ActionsEnum.DELETE.name());
        }
    }
}
