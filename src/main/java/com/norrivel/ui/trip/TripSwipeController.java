/*
 * Drives swipe gestures on trip product rows through ItemTouchHelper: rows swipe left or right but
 * are never reordered. A left swipe past 220 px is held at 220 px and reveals a print icon; a
 * RecyclerView touch listener then turns a tap in that strip into a print request for the row's
 * barcode. A right swipe past a third of the row is held there; it draws the product's storage
 * address in the trip's destination warehouse, or a scan icon and label if no address is stored.
 * Drawing sets clickLeft and onClick reads it, while onSwiped collects positions that refresh
 * later passes to the adapter. setDoc must be called before any right swipe, and setListener
 * before the print strip is tapped.
 */
package com.norrivel.ui.trip;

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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.AddressesProdLeftBinding;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.TripProdPojo;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripSwipeController extends ItemTouchHelper.Callback {
    private Drawable prBut;
    private Drawable prButScan;
    /**
     * Pixel distance at which a left swipe stops and the print strip begins; it also sets the tap
     * area's width.
     */
    private final int leftSwipeDistance = 220;
    private final List<TripProdPojo> listProds;
    private final DatabaseRepository databaseRepository;
    /**
     * Layout positions recorded by onSwiped and held until refresh tells the adapter to rebind
     * them.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();

    private final Context context;

    /**
     * Set to 1 while a left swipe is past the threshold and to -1 otherwise; onClick prints only
     * while it is positive.
     */
    private int clickLeft = -1;
    private final int clickRight = -1;
    private IDocAction mListener;
    private TripEntity doc;
    private LayoutInflater inflater;
    /**
     * Returned by isLongPressDragEnabled; every draw pass and every selection change reset it to
     * false.
     */
    private boolean mIsLongPressEnabled;
    private final SettingsManager settingsManager;

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setDoc(TripEntity doc) {
        this.doc = doc;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mIsLongPressEnabled = isLongPressEnabled;
    }

    /**
     * Rectangle of the scan icon, keyed by adapter position, stored each time a row without an
     * address is drawn.
     */
    private Map<Integer, RectF> prButRectMap = new HashMap<>();

    public TripSwipeController(List<TripProdPojo> listProds,
                               DatabaseRepository databaseRepository,
                               Context context,
                               SettingsManager settingsManager) {
        this.context = context;
        this.listProds = listProds;
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        // Used to inflate the address overlay for right swipes.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are 0, so rows can only be swiped, in either direction, and never moved.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The row stays in listProds; its position is only queued so refresh can later tell the
        // adapter to rebind it.
        int pos = viewHolder.getLayoutPosition();
        mSwipedItems.add(pos);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A swipe in progress disables long-press drag.
        setLongPressEnabled(false);

        final View item = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);

        TripProdPojo pojoCurrent = listProds.get(viewHolder.getAdapterPosition());
        // Any downward offset flushes pending swiped positions before drawing.
        if (dY > 0) {
            refresh(c, item, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            int position = viewHolder.getAdapterPosition();
            int icon_width;

            // For example, dX = -300 passes the -220 threshold, while dX = -150 falls through to
            // the reset branch.
            if (dX < -leftSwipeDistance) {
                clickLeft = 1;


                prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);

                icon_width = prBut.getIntrinsicWidth();
                int iconHeight = prBut.getIntrinsicHeight();

                // The icon's right edge sits 70 px in from the row's right edge, centred
                // vertically by the next line.
                int iconDestinationLeft = item.getRight() - icon_width - 70;
                int iconTop = item.getTop() + (item.getHeight() - iconHeight) / 2;

                // Depends only on row width: a 1080 px row gives 1 - 220/1080, about 0.80, so
                // alpha is about 203.
                float alpha = 1.0f - Math.abs(-leftSwipeDistance) / (float) item.getWidth();
                prBut.setAlpha((int) (alpha * 255));
                prBut.setBounds(iconDestinationLeft, iconTop,
                        iconDestinationLeft + icon_width,
                        iconTop + iconHeight);
                prBut.draw(c);
                // Clamping dX makes super.onChildDraw translate the row by exactly 220 px, however
                // far the finger went, so the icon stays uncovered.
                dX = -leftSwipeDistance;
                // Each frame that passes the threshold installs a new listener in place of the
                // last one; returning false lets the RecyclerView and ItemTouchHelper still handle
                // the event.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float xClick = item.getRight() - leftSwipeDistance;
                        float widthScreen = item.getWidth();
                        float yTop = item.getTop();
                        float yBottom = item.getBottom();

                        // The tap counts only on touch down, with the row shifted left, inside the
                        // row's vertical bounds and between right minus 220 and the row width; for
                        // a 1080 px row at x 0 that means x from 860 to 1080.
                        if (event.getAction() == MotionEvent.ACTION_DOWN && //click
                                item.getTranslationX() < 0 &&
                                event.getX() >= xClick && event.getX() <= widthScreen &&
                                event.getY() <= yBottom && event.getY() >= yTop) {
                            onClick(viewHolder.getAdapterPosition());
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        }
                        return false;
                    }
                });
            } else if (dX > item.getWidth() / 3) {
                // The row is held at one third of its width, so the address overlay or scan icon
                // fills the uncovered space.
                dX = item.getWidth() / 3;
                clickLeft = -1;

                // Ищем в БД адрес хранения товара
                ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(
                        listProds.get(position).getProd_id(),
                        doc.getWarehouse_to()
                );
                // Lookup uses the product id and the trip's destination warehouse; a null result
                // leads to the scan-icon branch.
                if (prodAddressesEntity != null) {
                    AddressesProdLeftBinding addressesProdLeftBinding = AddressesProdLeftBinding.inflate(inflater);
                    View addressViewLeft = addressesProdLeftBinding.getRoot();

                    // Потом из БД берем имена секции стелажа и полки
                    SectionEntity sectionEntity = databaseRepository.getSectionById(
                            prodAddressesEntity.getSection(),
                            prodAddressesEntity.getWarehouse_id()
                    );
                    // A missing entity or an empty name leaves that field as inflated; rack and
                    // shelf below follow the same rule.
                    if (sectionEntity != null) {
                        if (!sectionEntity.getName().isEmpty())
                            addressesProdLeftBinding.section.setText(sectionEntity.getName());
                    }
                    RackEntity rackEntity = databaseRepository.getRackById(
                            prodAddressesEntity.getRack(),
                            prodAddressesEntity.getWarehouse_id()
                    );
                    if (rackEntity != null) {
                        if (!rackEntity.getName().isEmpty())
                            addressesProdLeftBinding.rack.setText(rackEntity.getName());
                    }
                    ShelfEntity shelfEntity = databaseRepository.getShelfById(
                            prodAddressesEntity.getShelf(),
                            prodAddressesEntity.getWarehouse_id()
                    );
                    if (shelfEntity != null) {
                        if (!shelfEntity.getName().isEmpty())
                            addressesProdLeftBinding.shelf.setText(shelfEntity.getName());
                    }

                    // The inflated view is never attached to a parent, so it has no size until
                    // measured and laid out to the row's exact size here.
                    addressViewLeft.measure(
                            View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getHeight(), View.MeasureSpec.EXACTLY)
                    );
                    addressViewLeft.layout(0, 0,
                            viewHolder.itemView.getWidth(),
                            viewHolder.itemView.getHeight()
                    );

                    // Odd adapter positions get a light background colour.
                    if (viewHolder.getAdapterPosition() % 2 != 0) {
                        addressViewLeft.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    }

                    // The overlay was laid out at (0, 0), so the canvas is moved to the row's
                    // corner before drawing it.
                    c.translate(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop());
                    addressViewLeft.draw(c);
                } else {
                    // Адреса нет: рисуем кнопку сканирования для назначения адреса

                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#cccccc"));

                    paint.setStyle(Paint.Style.FILL);

                    prButScan = ContextCompat.getDrawable(context, R.drawable.scan_camera);
                    int icon_width_scan = prButScan.getIntrinsicWidth();
                    int icon_height_scan = prButScan.getIntrinsicHeight();
                    // Half of dX centres the icon in the revealed gap: with dX 360, row left 0 and
                    // icon width 96, the icon spans 132 to 228, around 180.
                    int offsetScan = (int) dX / 2;
                    int itemLeft = item.getLeft();
                    int left_icon_position_scan = itemLeft - icon_width_scan / 2 + offsetScan;
                    // The icon starts at the row's vertical middle and the label is drawn 40 px
                    // above that line.
                    int top_icon_position_scan = item.getTop() + item.getHeight() / 2;
                    int right_icon_position_scan = itemLeft + icon_width_scan / 2 + offsetScan;
                    int bottom_icon_position_scan = top_icon_position_scan + icon_height_scan;

                    Paint paintText = new Paint();
                    paintText.setColor(Color.BLACK);
                    // Paint text size is in pixels; the label is centred on the icon's horizontal
                    // midpoint.
                    paintText.setTextSize(32);
                    paintText.setTextAlign(Paint.Align.CENTER);
                    paintText.setTypeface(ResourcesCompat.getFont(context, R.font.light));

                    c.drawText(
                            "Назначити адресу",
                            (left_icon_position_scan + right_icon_position_scan) / 2,
                            top_icon_position_scan - 40,
                            paintText
                    );

                    prButScan.setBounds(left_icon_position_scan, top_icon_position_scan, right_icon_position_scan, bottom_icon_position_scan);
                    prButRectMap.put(position, new RectF(left_icon_position_scan, top_icon_position_scan, right_icon_position_scan, bottom_icon_position_scan));

                    prButScan.draw(c);

                }
            } else {
                // Below either threshold taps on the strip do nothing, and pending swiped rows are
                // rebound.
                clickLeft = -1;
                refresh(c, item, recyclerView);
            }
        }
        // The parent draws the row translated by dX, which may have been clamped above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any change of the selected row also turns long-press drag off.
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Asks the adapter to rebind each queued position and then empties the queue, so a position is
     * notified once per swipe.
     */
    private void refresh(Canvas c, View itemView, RecyclerView recyclerView) {
        for (Integer pos : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(pos);
        }
        mSwipedItems.clear();
        c.restore();
        c.save();
    }

    private void onClick(int position) {
        // Needs clickLeft set by a deep left swipe and a valid position; mListener must be set
        // beforehand.
        if (clickLeft > 0 && position != RecyclerView.NO_POSITION) {
            mListener.print(listProds.get(position).getBarcode_Id());
        }
    }
}
