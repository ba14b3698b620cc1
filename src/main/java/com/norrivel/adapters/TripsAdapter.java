/*
 * Lists trip documents in a RecyclerView, filling each row with its number, a status badge, a
 * date, and the source and destination warehouse names looked up through DatabaseRepository. A
 * single status value, set with setStatus, applies to every row and chooses the badge, its colours
 * and which date is shown. When viewEdit is positive, each row shows a checkbox whose state is
 * restored from the shared checkedList and whose changes are reported as CHECK or UNCHECK. Taps on
 * the row's fields report OPEN with the document id.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.TripItemBinding;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.trips.TripsViewHolder;

import java.util.List;
import java.util.Set;

public class TripsAdapter  extends RecyclerView.Adapter<TripsViewHolder> {

    private IDocAction mListener;
    private final List<TripEntity> mDataSet;
    private final DatabaseRepository databaseRepository;
    /**
     * Ids of checked documents, supplied by the caller. The adapter only reads it, to restore each
     * checkbox.
     */
    private final Set<Integer> checkedList;
    /**
     * Any value above zero turns on selection mode.
     */
    private final int viewEdit;
    private final Context context;
    private int status;
    /**
     * Text colours of the first status view created. They are kept so the New badge can restore
     * the theme colour after a recycled row was given white text.
     */
    private ColorStateList defaultStatusColors;

    public TripsAdapter(List<TripEntity> docList, Context context, DatabaseRepository databaseRepository, Set<Integer> checkedList, int viewEdit) {
        this.mDataSet = docList;
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;
    }

    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    @Override
    public TripsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        TripItemBinding binding = TripItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        TripsViewHolder viewHolder = new TripsViewHolder(binding,mDataSet,databaseRepository);
        // Captured once, before any bind has changed the colour.
        if (defaultStatusColors == null) {
            defaultStatusColors = viewHolder.getStatus().getTextColors();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TripsViewHolder viewHolder, final int position) {
        // doc is captured by the listeners below, so each tap reports the id of the document bound
        // to the row at that time.
        TripEntity doc = mDataSet.get(position);

        if (position % 2 != 0) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.new_bg_list));
        }

        viewHolder.getNumber().setOnClickListener(view -> mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name()));
        viewHolder.getNumber().setOnClickListener(view -> mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name()));
        viewHolder.getStatus().setOnClickListener(view -> mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name()));
        viewHolder.getImg().setOnClickListener(view -> mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name()));
        viewHolder.getData().setOnClickListener(view -> mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name()));
        viewHolder.getWarehouseFrom().setOnClickListener(view -> mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name()));
        viewHolder.getWarehouseTo().setOnClickListener(view -> mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name()));

        // Selection mode replaces the row image with the checkbox.
        if(viewEdit >0){
            viewHolder.getImg().setVisibility(View.GONE);
            viewHolder.getCheckItem().setVisibility(View.VISIBLE);
            // Detach the recycled row's listener so restoring the state doesn't report it for another document
            viewHolder.getCheckItem().setOnCheckedChangeListener(null);
            // The tick is set from checkedList membership, so a row scrolled away and back shows
            // the same state.
            if(checkedList.contains(doc.getId())){
                viewHolder.getCheckItem().setChecked(true);
            } else {
                viewHolder.getCheckItem().setChecked(false);
            }
            viewHolder.getCheckItem().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked) {
                    mListener.clickDocAction(doc.getId(), ActionsEnum.CHECK.name());
                } else {
                    mListener.clickDocAction(doc.getId(), ActionsEnum.UNCHECK.name());
                }
            });
        } else {
            viewHolder.getImg().setVisibility(View.VISIBLE);
        }

        // Status 1 depends on whether a start date exists: with one, the badge is "В роботі" in
        // white with the start date; without one, it is "Новий" in the captured default colours.
        // Statuses 2 and 3 show the end date. Any other value leaves the badge as it was.
        switch (status) {
            case 1 -> {
                if(doc.getDataStart()!=null){
                    viewHolder.getStatus().setText("В роботі");
                    viewHolder.getStatus().setTextColor(context.getColor(R.color.white));
                    viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_work));
                    viewHolder.getData().setText(doc.getDataStart());
                } else {
                    viewHolder.getStatus().setText("Новий");
                    viewHolder.getStatus().setTextColor(defaultStatusColors);
                    viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_new));
                }
            }
            case 2 -> {
                viewHolder.getStatus().setText("Готовий");
                viewHolder.getStatus().setTextColor(context.getColor(R.color.white));
                viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_done));
                viewHolder.getData().setText(doc.getDataEnd());
            }
            case 3 -> {
                viewHolder.getStatus().setText("Відправлений");
                viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_send));
                viewHolder.getData().setText(doc.getDataEnd());
            }
        }

        viewHolder.getNumber().setText("№ " + doc.getNumber());

        // Overrides the date set in the switch. Status below 2 shows the start date and any other
        // status shows the end date; for example, status 3 shows getDataEnd().
        if(status < 2) {
            viewHolder.getData().setText(doc.getDataStart());
        } else {
            viewHolder.getData().setText(doc.getDataEnd());
        }

        // If a warehouse is not found, its text is left as it was.
        WarehouseEntity warehouseTo = databaseRepository.getWarehouseById(doc.getWarehouse_to());
        if(warehouseTo!=null) {
            viewHolder.getWarehouseTo().setText(warehouseTo.getName());
        }

        WarehouseEntity warehouseFrom = databaseRepository.getWarehouseById(doc.getWarehouse_from());
        if(warehouseFrom!=null) {
            viewHolder.getWarehouseFrom().setText(warehouseFrom.getName());
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

}
