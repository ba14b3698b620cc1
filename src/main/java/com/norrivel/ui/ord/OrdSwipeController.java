/*
 * Draws custom backgrounds behind swiped order product rows in a RecyclerView and turns taps on
 * the drawn icons into listener calls. A left swipe is clamped to a fixed distance and shows a
 * print icon; tapping it calls print with the row's barcode id. A right swipe is clamped to a
 * third of the row width. If the product has a storage address in the order's warehouse, it paints
 * the section, rack and shelf. Otherwise it paints a scan icon with a caption, and tapping that
 * icon sends CHECK for the product. Rows swiped to completion are recorded and later rebound by
 * refresh. The right-swipe path reads doc and the tap handlers read mListener, so setDoc and
 * setListener are expected before swiping starts.
 */
package com.norrivel.ui.ord;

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
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.AddressesProdLeftBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrdSwipeController extends ItemTouchHelper.Callback {
    /**
     * Pixel limit for a left swipe. It also sets the print tap zone, which runs from 220 px left
     * of the row's right edge to the row width.
     */
    private final int leftSwipeDistance = 220;
    private IDocAction mListener;
    private boolean mIsLongPressEnabled;
    private Drawable prBut;
    private Drawable prButScan;
    private final Context context;
    /**
     * Layout positions added by onSwiped. refresh notifies each one, so a position recorded twice
     * is notified twice, and then empties the list.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    private final List<OrdProdPojo> list;
    private final LayoutInflater mInflater;
    private LayoutInflater inflater;
    private OrdEntity doc;
    /**
     * Set to 1 on every frame drawn as a clamped left swipe and to -1 on every other swipe frame.
     * onClick prints only while it is positive, so a stale print listener does nothing once the
     * row is drawn in another state.
     */
    private int clickLeft = -1;
    private final int clickRight = -1;
    private final DatabaseRepository databaseRepository;
    /**
     * Maps an adapter position to its last drawn scan icon rect. An entry is dropped when its row
     * is drawn without the scan icon or is rebound by refresh().
     */
    private Map<Integer, RectF> prButRectMap = new HashMap<>();
    private final SettingsManager settingsManager;


    public OrdSwipeController(List<OrdProdPojo> list, DatabaseRepository databaseRepository, Context context, SettingsManager settingsManager) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setDoc(OrdEntity doc) {
        this.doc = doc;
    }

    /**
     * isLongPressDragEnabled returns this flag. onChildDraw and onSelectedChanged both set it back
     * to false, so long-press drag stays off once any swipe or selection happens.
     */
    public void setLongPressEnabled(boolean isLongPressEnabled) {
        this.mIsLongPressEnabled = isLongPressEnabled;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only horizontal swipe directions and no drag directions are set, so onMove is never
        // expected to reorder rows.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The row is not removed from the list here. It stays displaced until refresh calls
        // notifyItemChanged for this position.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Any swipe frame turns long-press drag off until setLongPressEnabled(true) is called
        // again.
        setLongPressEnabled(false);

        View item = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);

        // A positive vertical offset rebinds every row recorded as swiped before this row is
        // drawn.
        if (dY > 0) {
            refresh(c, item, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            int position = viewHolder.getAdapterPosition();
            // Clearing the rect first means only the scan-icon branch below can re-add it, so the
            // stored rect always matches this frame's icon position.
            prButRectMap.remove(position);

            // Example: dX = -300 passes the test and is clamped to -220. dX = -150 fails it and
            // falls to the last branch, which draws no icon.
            if (dX < -leftSwipeDistance) {
                // Swipe left
                dX = -leftSwipeDistance; // Ограничим смещение свайпа
                clickLeft = 1;

                // Отрисовываем иконку
                prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                int itemHeight = item.getHeight();

                int prButMarginVert = 0;
                int prButMarginHor = 90;

                int intrinsicWidth = prBut.getIntrinsicWidth();
                int intrinsicHeight = prBut.getIntrinsicHeight();

                // Centres the icon vertically. For example, a 120 px row with a 48 px icon gives a
                // top of item top + 36.
                int prBut_top = item.getTop() + (itemHeight - intrinsicHeight) / 2;
                // Only the 90 px horizontal margin takes effect, because prButMarginVert is 0 and
                // is subtracted only here.
                int prBut_left = item.getRight() - intrinsicWidth - prButMarginVert - prButMarginHor;
                // dX is already clamped here, so this is (1 - 220 / width) * 255. For a 1080 px
                // row that gives (1 - 0.2037) * 255, which is 203.
                prBut.setAlpha((int) ((1 - Math.abs(-dX) / item.getWidth()) * 255));

                prBut.setBounds(prBut_left, prBut_top,
                        prBut_left + prBut.getIntrinsicWidth(), prBut_top + prBut.getIntrinsicHeight());

                prBut.draw(c);

                // Reads the row bounds again on each event and reacts to ACTION_DOWN only. It
                // returns false so the event still reaches the RecyclerView and ItemTouchHelper.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        int itemRight = item.getRight();
                        int itemWidth = item.getWidth();
                        int itemTop = item.getTop();
                        int itemBottom = item.getBottom();

                        // Tap on the print icon area of the swiped row
                        if (e.getAction() == MotionEvent.ACTION_DOWN &&
                                item.getTranslationX() < 0 &&
                                e.getX() >= itemRight - leftSwipeDistance &&
                                e.getX() <= itemWidth &&
                                e.getY() <= itemBottom &&
                                e.getY() >= itemTop) {
                            onClick(viewHolder.getAdapterPosition());
                        }
                        return false;
                    }
                });
                // Passing the clamped dX makes the row stop at -220 px. Returning here skips
                // installing the scan-tap listener below on this frame.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                return;
            } else if (dX > item.getWidth() / 3) {
                // Swipe right
                dX = item.getWidth() / 3; // Ограничим смещение свайпа
                clickLeft = -1;

                // Runs one repository lookup per drawn frame. The product is taken from list at
                // the adapter position, so list must stay in step with the adapter.
                ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(list.get(position).getProd_id()
                        , doc.getWarehouse());
                if (prodAddressesEntity != null) {
                    // A new address layout is inflated on every frame and drawn straight onto the
                    // canvas. It is never attached to a view hierarchy, so it must be measured and
                    // laid out by hand below.
                    AddressesProdLeftBinding listItemViewNote = AddressesProdLeftBinding.inflate(inflater);


                    View view1 = listItemViewNote.getRoot();
                    SectionEntity sectionEntity = databaseRepository.getSectionById(prodAddressesEntity.getSection(), prodAddressesEntity.getWarehouse_id());
                    if (sectionEntity != null) {
                        String name = sectionEntity.getName();
                        // When a name is empty, the layout's default text stays in place.
                        if (!name.isEmpty()) {
                            listItemViewNote.section.setText(name);
                        }
                    }

                    RackEntity rackEntity = databaseRepository.getRackById(prodAddressesEntity.getRack(), prodAddressesEntity.getWarehouse_id());
                    if (rackEntity != null) {
                        String name = rackEntity.getName();
                        if (!name.isEmpty()) {
                            listItemViewNote.rack.setText(name);
                        }
                    }

                    ShelfEntity shelfEntity = databaseRepository.getShelfById(prodAddressesEntity.getShelf(), prodAddressesEntity.getWarehouse_id());
                    if (shelfEntity != null) {
                        String name = shelfEntity.getName();
                        if (!name.isEmpty()) {
                            listItemViewNote.shelf.setText(name);
                        }
                    }

                    // EXACTLY specs at the row's size make the address layout cover the row it
                    // sits behind.
                    view1.measure(
                            View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getHeight(), View.MeasureSpec.EXACTLY)
                    );

                    view1.layout(0, 0, viewHolder.itemView.getWidth(), viewHolder.itemView.getHeight());
                    // Odd positions get the alternate background colour; even positions keep the
                    // layout's own background.
                    if ((position % 2) != 0) {
                        view1.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    }

                    // view1 is laid out at 0,0, so the canvas is moved to the row's origin before
                    // drawing. This method does not undo the translation.
                    c.translate(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop());
                    view1.draw(c);
                } else {
                    Paint skipPaint = new Paint();
                    skipPaint.setColor(Color.parseColor("#cccccc"));
                    skipPaint.setStyle(Paint.Style.FILL);

                    // Отрисовываем иконку
                    prButScan = ContextCompat.getDrawable(context, R.drawable.scan_camera);
                    int intrinsicWidth = prButScan.getIntrinsicWidth();
                    int intrinsicHeight = prButScan.getIntrinsicHeight();

                    // The icon follows the swipe at half its offset. With dX = 200, a 48 px icon
                    // and a row left of 0, the offset is 100, iconLeft is 76 and iconRight is 124.
                    int iconOffset = (int) dX / 2;
                    int iconLeft = item.getLeft() - intrinsicWidth / 2 + iconOffset;
                    // The icon's top sits at the row's vertical middle, so the icon occupies the
                    // lower half of the row.
                    int iconTop = item.getTop() + item.getHeight() / 2;
                    int iconRight = item.getLeft() + intrinsicWidth / 2 + iconOffset;
                    int iconBottom = iconTop + intrinsicHeight;

                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.BLACK);
                    textPaint.setTextSize(32); // Установите размер шрифта в пикселях
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.light));
                    // The caption is centred horizontally over the icon, with its baseline 40 px
                    // above the icon's top.
                    c.drawText("Назначити адресу", ((iconLeft + iconRight) / 2), iconTop - 40, textPaint);

                    prButScan.setBounds(iconLeft, iconTop, iconRight, iconBottom);

                    // The rect is kept in the same coordinates the canvas used here. The touch
                    // listener below compares the raw event x and y against it.
                    prButRectMap.put(position, new RectF(iconLeft, iconTop, iconRight, iconBottom));
                    // Рисуем иконку
                    prButScan.draw(c);
                }
            } else {
                // Offsets between the two clamps draw nothing extra. They only reset clickLeft and
                // rebind rows recorded as swiped.
                clickLeft = -1;
                refresh(c, item, recyclerView);
            }
        }

        // This replaces the RecyclerView's touch listener on every draw except a left swipe past
        // the clamp. An ACTION_UP inside the stored rect of a visible row that is still swiped
        // open sends CHECK for that row's product and consumes the event.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();

                    // Проверяем, попадает ли точка касания в область иконки
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        int position = recyclerView.getChildAdapterPosition(child);
                        if (position != RecyclerView.NO_POSITION) {
                            RectF buttonRect = prButRectMap.get(position);
                            // translationX > 0 ensures a rect left over from an earlier frame
                            // fires only while that row is still shifted right.
                            if (buttonRect != null && buttonRect.contains(x, y) && child.getTranslationX() > 0) {
                                mListener.clickDocAction(list.get(position).getProd_id(), ActionsEnum.CHECK.name());
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Starting or ending a selection also turns long-press drag off.
        setLongPressEnabled(false);

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Rebinds every recorded row so the adapter redraws it in place, and drops each row's icon
     * rect so its tap stops matching. The canvas restore and save follow the clearing step.
     */
    private void refresh(Canvas c, View item, RecyclerView recyclerView) {
        for (Integer position : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(position);
            prButRectMap.remove(position);
        }

        mSwipedItems.clear();
        c.restore();
        c.save();
    }

    /**
     * Prints only while the last swipe frame was a clamped left swipe and the tapped row still has
     * a valid adapter position.
     */
    private void onClick(int position) {
        if (clickLeft > 0 && position != RecyclerView.NO_POSITION) {
            mListener.print(list.get(position).getBarcode_Id());
        }
    }
}
