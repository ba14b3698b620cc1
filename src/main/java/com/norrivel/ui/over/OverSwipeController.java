/*
 * Drives left and right swipes on product rows and paints action graphics into the gap a swiped
 * row uncovers. onChildDraw caps how far a row moves. A left swipe draws a print icon; a right
 * swipe draws either the product's stored warehouse address or a scan button with a caption. It
 * then swaps in a touch listener on the RecyclerView that turns taps on those graphics into
 * IDocAction calls, and the clickLeft flag and the map of scan-button rectangles are shared
 * between drawing and listeners. setDoc must come before any right swipe passes its threshold, and
 * setListener before the first tap.
 */
package com.norrivel.ui.over;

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
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.OverProdPojo;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverSwipeController extends ItemTouchHelper.Callback {
    private final Context context;
    /**
     * Pixel distance a row must be dragged left before the print action shows; the row is then
     * held at exactly this offset.
     */
    private final int leftSwipeDistance = 220;
    /**
     * Positions reported by onSwiped, kept until refresh asks the adapter to rebind them and
     * clears the list.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    private final List<OverProdPojo> listProds;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;
    private Drawable prBut, prButScan;
    /**
     * Set to 1 while the latest swipe draw is past the left threshold and to -1 otherwise; it
     * picks which touch listener is installed and gates printing in onClick.
     */
    private int clickLeft = -1;
    private final int clickRight = -1;
    /**
     * Scan-button bounds in RecyclerView coordinates, keyed by adapter position; a row has an
     * entry only while it is drawn in the no-address right-swipe state.
     */
    private Map<Integer, RectF> prButRectMap = new HashMap<>();
    /**
     * Supplies the warehouse for address lookups on a right swipe.
     */
    private OverEntity doc;
    private final SettingsManager settingsManager;
    private LayoutInflater inflater;

    public OverSwipeController(List<OverProdPojo> listProds, DatabaseRepository databaseRepository, Context context, SettingsManager settingsManager)
    {
        this.context = context;
        this.listProds = listProds;
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    private boolean mIsLongPressEnabled;

    public void setDoc(OverEntity doc)
    {
        this.doc = doc;
    }

    public void setLongPressEnabled(boolean enabled) {
        mIsLongPressEnabled = enabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiped positions are only recorded here; rebinding happens later in refresh.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int
                                    actionState, boolean isCurrentlyActive) {
        // Any swipe drawing turns off long-press drag; getMovementFlags allows no drag directions
        // anyway.
        setLongPressEnabled(false);

        View view = viewHolder.itemView;

        recyclerView.setHasFixedSize(true);

        OverProdPojo prod = listProds.get(viewHolder.getAdapterPosition());

        // A positive vertical offset triggers a refresh of the rows recorded by onSwiped.
        if (dY > 0.0F){
            refresh(c, view, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            int position = viewHolder.getAdapterPosition();
            // Dropping the row's old rectangle keeps a stale scan button from being hit once the
            // row leaves the no-address state; the scan branch adds it again.
            prButRectMap.remove(position);

            if (dX < -leftSwipeDistance) {  //свайп влево
                clickLeft = 1;

                // print
                prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                int intrinsicWidth = prBut.getIntrinsicWidth();
                int intrinsicHeight = prBut.getIntrinsicHeight();
                // The icon sits 70 px in from the row's right edge, e.g. right 1080 and a 48 px
                // icon give a left bound of 962.
                int offButton = view.getRight() - intrinsicWidth - 70;
                int yMiddle = view.getTop() + (view.getHeight() - intrinsicHeight) / 2;

                // Alpha depends only on row width: a 1080 px row gives 255 × (1 − 220/1080) ≈ 203,
                // so the icon is drawn at a fixed partial transparency.
                prBut.setAlpha((int)(255.0f * (1.0f - (float) leftSwipeDistance / view.getWidth())));
                prBut.setBounds(offButton, yMiddle, offButton + intrinsicWidth, yMiddle + intrinsicHeight);
                prBut.draw(c);

                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The hit zone runs from 220 px left of the row's right edge to the
                        // RecyclerView-relative width, within the row's top and bottom, and counts
                        // only while the row is translated left.
                        int r = view.getRight() - leftSwipeDistance;
                        int w = view.getWidth();
                        int t = view.getTop();
                        int b = view.getBottom();
                        if(event.getAction() == MotionEvent.ACTION_DOWN && view.getTranslationX() < 0 && event.getX() >= r && event.getX() <= w
                        && event.getY() <= b && event.getY() >= t){
                            onClick(viewHolder.getAdapterPosition());
                        } else if(event.getAction() == MotionEvent.ACTION_MOVE){

                        } else if(event.getAction() == MotionEvent.ACTION_UP){

                        }
                        // Returning false leaves the event to the RecyclerView and
                        // ItemTouchHelper, so swiping keeps working.
                        return false;
                    }
                });

                // Clamping dX before super.onChildDraw holds the row at -220 however far the
                // finger goes.
                dX = -leftSwipeDistance;
            }

            else if (dX > (view.getWidth() / 3)) {  //свайп вправо
                // назначить адрес
                dX = view.getWidth() / 3;
                clickLeft = -1;
                // Uses the product at the row's position and doc's warehouse; a stored address
                // draws its labels, while no address draws the scan button.
                ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(listProds.get(position).getProd_id(), doc.getWarehouse());
                if(prodAddressesEntity != null){
                    AddressesProdLeftBinding addrBinding = AddressesProdLeftBinding.inflate(inflater);
                    View view1 = addrBinding.getRoot();

                    // Section, rack and shelf are resolved with the address's own warehouse id;
                    // each label is set only when the entity exists and has a non-empty name,
                    // otherwise the layout's own text stays.
                    SectionEntity section = databaseRepository.getSectionById(prodAddressesEntity.getSection(), prodAddressesEntity.getWarehouse_id());
                    if(section != null && !section.getName().isEmpty()){
                        addrBinding.section.setText(section.getName());
                    }
                    RackEntity rack = databaseRepository.getRackById(prodAddressesEntity.getRack(), prodAddressesEntity.getWarehouse_id());
                    if(rack != null && !rack.getName().isEmpty()){
                        addrBinding.rack.setText(rack.getName());
                    }

                    ShelfEntity shelfEntity = databaseRepository.getShelfById(prodAddressesEntity.getShelf(), prodAddressesEntity.getWarehouse_id());
                    if(shelfEntity != null && !shelfEntity.getName().isEmpty()){
                        addrBinding.shelf.setText(shelfEntity.getName());
                    }

                    // The inflated layout is never attached to a window, so it is measured and
                    // laid out at exactly the row's size by hand before it can be drawn.
                    view1.measure(View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getHeight(), View.MeasureSpec.EXACTLY));

                    view1.layout(0, 0, viewHolder.itemView.getWidth(), viewHolder.itemView.getHeight());

                    // Odd adapter positions get a light background fill; even ones keep the
                    // layout's background.
                    if (viewHolder.getAdapterPosition() % 2 != 0) {
                        view1.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    }

                    // Moves the canvas origin to the row's top-left, because the layout was laid
                    // out at 0,0.
                    c.translate(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop());
                    view1.draw(c);

                } else {
                    Paint myPaintRed = new Paint();
                    myPaintRed.setColor(Color.parseColor("#cccccc"));
                    myPaintRed.setStyle(Paint.Style.FILL);

                    prButScan = ContextCompat.getDrawable(context, R.drawable.scan_camera);
                    int intrinsicWidth = prButScan.getIntrinsicWidth();
                    int intrinsicHeight = prButScan.getIntrinsicHeight();

                    // dX is already clamped to a third of the width, so a 1080 px row gives dX 360
                    // and count 180; the icon is centred 180 px from the row's left, the middle of
                    // the uncovered strip, with its top at the row's vertical middle.
                    int count = (int)dX / 2;
                    int left = view.getLeft() - intrinsicWidth / 2 + count;
                    int top = view.getTop() + (view.getHeight() / 2);
                    int right = view.getLeft() + intrinsicWidth / 2 + count;
                    int bottom = top + intrinsicHeight;

                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.BLACK);
                    textPaint.setTextSize(32);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.light));

                    // The caption is centred over the icon, 40 px above its top.
                    c.drawText("Назначити адресу", (left + right) / 2, top - 40, textPaint);

                    prButScan.setBounds(left, top, right, bottom);

                    // Stored so the ACTION_UP listener below can hit-test the button.
                    prButRectMap.put(position, new RectF(left, top, right, bottom));

                    prButScan.draw(c);
                }

            } else {
                // Between the two thresholds no action graphics are drawn and the recorded rows
                // are refreshed.
                clickLeft = -1;
                refresh(c, view, recyclerView);
            }
        }

        // Runs whenever clickLeft is negative and replaces the print listener, since a
        // RecyclerView keeps one OnTouchListener; it tests the lift point against each visible
        // row's scan rectangle.
        if (clickLeft < 0) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();

                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        int position = recyclerView.getChildAdapterPosition(child);

                        if (position != RecyclerView.NO_POSITION) {
                            RectF rectF = prButRectMap.get(position);

                            // The row must still be translated right, so a rectangle left over
                            // from a row that has snapped back does not fire.
                            if (rectF != null && rectF.contains(x, y) && child.getTranslationX() > 0) {
                                // Обработка нажатия на кнопку
                                mListener.clickDocAction(listProds.get(position).getProd_id(), ActionsEnum.CHECK.name());
                                // Consumes the event once a button fires; otherwise false passes
                                // it on.
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
        }

        // The possibly clamped dX is passed on, so the framework translates the row only by the
        // capped amount.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Selecting or releasing a row also turns off long-press drag.
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Rebinds each row recorded by onSwiped and clears the list, then restores the canvas to its
     * last saved state and saves it again.
     */
    private void refresh(Canvas c, View view, RecyclerView recyclerView) {
        for (Integer position : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        mSwipedItems.clear();
        c.restore();
        c.save();
    }

    private void onClick(int pos) {
        // Prints only while clickLeft is positive, i.e. the last swipe draw was past the left
        // threshold; the barcode id of the row at pos goes to the listener.
        if (clickLeft > 0)
            mListener.print(listProds.get(pos).getBarcode_Id());
    }

}
