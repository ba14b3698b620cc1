/*
 * Handles swipes on inventory product rows without removing them. onChildDraw caps the offset: a
 * left swipe past 220 px shows a print icon and stops there, and a right swipe stops at a third of
 * the row width. On the right it draws the product's section, rack and shelf in the document's
 * warehouse, or a scan icon with an "assign address" label. Drawing saves each scan icon's bounds
 * in prButRectMap, and the RecyclerView touch listener reads them to send a CHECK action. setDoc
 * must be called before any right swipe, and setListener before a scan icon is tapped.
 */
package com.norrivel.ui.inv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.AddressesProdLeftBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.services.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvSwipeController extends ItemTouchHelper.Callback {
    /**
     * In pixels, because dX arrives in pixels.
     */
    private final int leftSwipeDistance = 220;
    private final Context context;
    private final LayoutInflater mInflater;
    /**
     * Adapter positions recorded by onSwiped; refresh tells the adapter to redraw them and then
     * empties the list.
     */
    private final List<Integer> mSwipedItems = new ArrayList<>();
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    /**
     * Indexed by adapter position when drawing and on tap, so it must stay in the same order as
     * the adapter's data.
     */
    private final List<InvProdPojo> listProds;
    /**
     * Called without a null check when a scan icon is tapped.
     */
    private ISwipe mListener;
    /**
     * Inflates the address overlay that is drawn for a right swipe.
     */
    private LayoutInflater inflater;
    private Drawable prBut, prButScan;
    private int clickLeft = -1;
    /**
     * Cleared on every draw and selection change, so long-press drag stays off after the first
     * swipe.
     */
    private boolean mIsLongPressEnabled;
    /**
     * Scan icon bounds per adapter position, in RecyclerView coordinates; filled while drawing and
     * read by the touch listener.
     */
    private Map<Integer, RectF> prButRectMap = new HashMap<>();
    private GestureDetector gestureDetector;
    /**
     * Its warehouse picks which stored address a right swipe shows; it is read without a null
     * check.
     */
    private InvEntity doc;

    public InvSwipeController(List<InvProdPojo> list, Context context, SettingsManager settingsManager, DatabaseRepository databaseRepository) {
        this.context = context;
        this.listProds = list;
        this.mInflater = LayoutInflater.from(context);
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//от context зависит
    }

    public void setListener(ISwipe listener) {
        this.mListener = listener;
    }

    public void setDoc(InvEntity doc) {
        this.doc = doc;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) {
        this.mIsLongPressEnabled = isLongPressEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Rows can be swiped both ways but never dragged.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returns false, so rows cannot be reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only records the position; the row is redrawn later in refresh.
        mSwipedItems.add(viewHolder.getLayoutPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        setLongPressEnabled(false);

        View itemView = viewHolder.itemView;
        recyclerView.setHasFixedSize(true);

        // Vertical movement triggers refresh, so swiped rows are redrawn and the canvas goes back
        // to its saved state.
        if (dY > 0) {
            refresh(c, itemView, recyclerView);
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            int position = viewHolder.getAdapterPosition();
            // Clears this row's old icon bounds first, so a tap counts only while the scan icon is
            // actually drawn.
            prButRectMap.remove(position);
            if (dX < -leftSwipeDistance) {
                clickLeft = 1;
                prBut = ContextCompat.getDrawable(context, R.drawable.ic_print);
                int imageWidth = prBut.getIntrinsicWidth();
                int imageHeight = prBut.getIntrinsicHeight();

                // The icon sits 70 px in from the row's right edge and is centred vertically.
                int leftButUserName = itemView.getRight() - imageWidth - 70;
                int topButUserName = itemView.getTop() + (itemView.getHeight() - imageHeight) / 2;
                // Alpha uses the fixed 220, not dX, so it stays the same while swiping: on a 1080
                // px row, (1 - 220/1080) * 255 gives 203.
                int alpha = (int) ((1.0f - Math.abs(-leftSwipeDistance) / (float) itemView.getWidth()) * 255);
                prBut.setAlpha(alpha);
                prBut.setBounds(leftButUserName, topButUserName, leftButUserName + imageWidth, topButUserName + imageHeight);
                // Рисуем иконку на Canvas
                prBut.draw(c);

                // Capping dX before super.onChildDraw makes the row stop at -220 however far the
                // finger goes.
                dX = -leftSwipeDistance;
            } else if (dX > itemView.getWidth() / 3) {
                dX = itemView.getWidth() / 3;
                ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(listProds.get(position).getProd_id(), doc.getWarehouse());
                if (prodAddressesEntity != null) {
                    AddressesProdLeftBinding binding = AddressesProdLeftBinding.inflate(inflater);
                    View root = binding.getRoot();

                    SectionEntity section = databaseRepository.getSectionById(prodAddressesEntity.getSection(), prodAddressesEntity.getWarehouse_id());
                    // Only non-empty names replace the layout's default text, and each of the
                    // three parts is looked up on its own.
                    if (section != null && !section.getName().isEmpty()) {
                        binding.section.setText(section.getName());
                    }
                    RackEntity rack = databaseRepository.getRackById(prodAddressesEntity.getRack(), prodAddressesEntity.getWarehouse_id());
                    if (rack != null && !rack.getName().isEmpty()) {
                        binding.rack.setText(rack.getName());
                    }
                    ShelfEntity shelf = databaseRepository.getShelfById(prodAddressesEntity.getShelf(), prodAddressesEntity.getWarehouse_id());
                    if (shelf != null && !shelf.getName().isEmpty()) {
                        binding.shelf.setText(shelf.getName());
                    }

                    // The overlay is never attached to a window, so it has to be measured and laid
                    // out to the row's size before it can draw.
                    root.measure(View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getHeight(), View.MeasureSpec.EXACTLY));
                    root.layout(0, 0, viewHolder.itemView.getWidth(), viewHolder.itemView.getHeight());
                    // Odd adapter positions get the #f8f8f8 background; even ones keep the
                    // layout's background.
                    if (viewHolder.getAdapterPosition() % 2 != 0) {
                        root.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    }
                    // The overlay was laid out at 0,0, so the canvas moves to the row's top-left
                    // before drawing it.
                    c.translate(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop());
                    root.draw(c);
                } else {
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#cccccc"));
                    paint.setStyle(Paint.Style.FILL); // Заливка
                    // Получаем иконку
                    prButScan = ContextCompat.getDrawable(context, R.drawable.scan_camera);
                    int imageWidth = prButScan.getIntrinsicWidth();
                    int imageHeight = prButScan.getIntrinsicHeight();
                    // The icon is centred on half of dX from the row's left: with left 0, dX 300
                    // and a 48 px icon, it spans 126 to 174.
                    int left = itemView.getLeft() - imageWidth / 2 + (int) dX / 2;
                    // The icon's top is at the row's vertical middle, so it hangs below the centre
                    // rather than being centred on it.
                    int top = itemView.getTop() + itemView.getHeight() / 2;
                    int right = itemView.getLeft() + imageWidth / 2 + (int) dX / 2;
                    int bottom = top + imageHeight;

                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.BLACK); // Цвет текста
                    textPaint.setTextSize(32); // Размер шрифта

                    textPaint.setTextAlign(Paint.Align.CENTER); // Выравнивание текста
                    Typeface customTypeface = ResourcesCompat.getFont(context, R.font.light);
                    textPaint.setTypeface(customTypeface);

                    String text = "Назначити адресу";
                    float textX = (left + right) / 2; // Центрированный текст
                    // The label's baseline sits 40 px above the icon's top, centred over it.
                    float textY = top - 40; // Высота текста над изображением (с небольшим смещением вверх)
                    c.drawText(text, textX, textY, textPaint);
                    // Устанавливаем границы вокруг иконки
                    prButScan.setBounds(left, top, right, bottom);
                    // These bounds are what the touch listener tests a tap against.
                    prButRectMap.put(position, new RectF(left, top, right, bottom));
                    // Рисуем иконку на Canvas
                    prButScan.draw(c);
                }
            } else {
                // Below both thresholds the row is only redrawn, with no icon or overlay.
                refresh(c, itemView, recyclerView);
            }
        }

        // Replaced on every draw. Only an ACTION_UP inside the stored icon bounds of a visible row
        // that is still swiped open is consumed. Other touches return false so RecyclerView still
        // gets them.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();

                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View view = recyclerView.getChildAt(i);
                        int position = recyclerView.getChildAdapterPosition(view);
                        if (position != RecyclerView.NO_POSITION) {
                            RectF rect = prButRectMap.get(position);
                            if (rect != null && rect.contains(x, y) && view.getTranslationX() > 0) {
                                // Sends the product id from listProds, not the row's position.
                                mListener.action(listProds.get(position).getProd_id(), ActionsEnum.CHECK.name());
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });

        // Passes the capped dX, which is what holds the row at its stop point.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        setLongPressEnabled(false);
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Redraws each recorded row, clears the list, then restores the canvas and saves it again so
     * later drawing starts from the saved state, without earlier translations.
     */
    private void refresh(Canvas c, View itemView, RecyclerView recyclerView) {
        for (Integer i : mSwipedItems) {
            recyclerView.getAdapter().notifyItemChanged(i);
        }
        mSwipedItems.clear();
        c.restore();
        c.save();
    }
}
