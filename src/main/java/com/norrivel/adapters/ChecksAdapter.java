/*
 * Lists checks in a RecyclerView with number, product count and a status badge, and forwards taps
 * to an IDocAction listener. When viewEdit is positive, each row shows a checkbox set from
 * checkedList and reports CHECK or UNCHECK with the check id; otherwise an image is shown in its
 * place. The number, image and badge all report OPEN with the check id. The badge comes from the
 * single status set through setStatus, so every row shows the same status, and the product count
 * is queried from the database on each bind.
 */
package com.norrivel.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.CheckItemBinding;
import com.norrivel.entities.CheckEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.checks.ChecksViewHolder;

import java.util.List;
import java.util.Set;

public class ChecksAdapter extends RecyclerView.Adapter<ChecksViewHolder> {

    private final List<CheckEntity> mDataSet;
    private final DatabaseRepository databaseRepository;
    private final Context context;
    /**
     * Ids of checked checks; the adapter only reads it, when binding, and leaves changes to the
     * listener.
     */
    private final Set<Integer> checkedList;
    private final int viewEdit;
    /**
     * Shared by all rows; values other than 1 to 3 leave the badge untouched.
     */
    private int status;

    private IDocAction mListener;

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public ChecksAdapter(List<CheckEntity> dataSet, Context context, DatabaseRepository databaseRepository, Set<Integer> checkedList, int viewEdit) {
        mDataSet = dataSet;
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;
    }

    @NonNull
    @Override
    public ChecksViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        CheckItemBinding checkItemBinding = CheckItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ChecksViewHolder(checkItemBinding,mDataSet,context, databaseRepository);
    }

    @SuppressLint( "UseCompatLoadingForDrawables" )
    @Override
    public void onBindViewHolder(@NonNull ChecksViewHolder viewHolder, final int position) {
        CheckEntity checkEntity = this.mDataSet.get(position);

        // Odd rows get the striped list background.
        if(position%2 != 0) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        if(viewEdit > 0){
            viewHolder.getImg().setVisibility(View.GONE);
            viewHolder.getCheckItem().setVisibility(View.VISIBLE);

            // The old listener is removed before setChecked, so restoring state on a recycled
            // holder doesn't fire CHECK or UNCHECK for this row.
            viewHolder.getCheckItem().setOnCheckedChangeListener(null);
            viewHolder.getCheckItem().setChecked(checkedList.contains(checkEntity.getId()));
            // Установка обработчика событий для чекбокса
            viewHolder.getCheckItem().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mListener.clickDocAction(checkEntity.getId(), ActionsEnum.CHECK.name());
                } else {
                    mListener.clickDocAction(checkEntity.getId(), ActionsEnum.UNCHECK.name());
                }
            });
        } else {
            viewHolder.getImg().setVisibility(View.VISIBLE);
        }

        viewHolder.getNumber().setOnClickListener(view -> {
            mListener.clickDocAction(checkEntity.getId(), ActionsEnum.OPEN.name());
        });
        viewHolder.getImg().setOnClickListener(view -> {
            mListener.clickDocAction(checkEntity.getId(), ActionsEnum.OPEN.name());
        });
        viewHolder.getStatus().setOnClickListener(view -> {
            mListener.clickDocAction(checkEntity.getId(), ActionsEnum.OPEN.name());
        });

        switch (status){
            case 1:
                // The three badge labels are Ukrainian for new, ready and sent, each with its own
                // drawable.
                viewHolder.getStatus().setText("Новий");
                viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_new));
                break;
            case 2:
                viewHolder.getStatus().setText("Готовий");
                viewHolder.getStatus().setTextColor(context.getColor(R.color.white));
                viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_done));
                break;
            case 3:
                viewHolder.getStatus().setText("Відправлений");
                viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_send));
                break;
        }
        int countProds = databaseRepository.getCountProdsCheck(checkEntity.getId());
        // The product-count text goes into the view the holder exposes as getDate.
        viewHolder.getDate().setText(getCorrectForm(countProds));
        viewHolder.getNumber().setText("№ " + checkEntity.getNumber());

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Picks the Ukrainian noun form from the last one and two digits: 1, 21 and 101 take the first
     * form; 2–4, 22–24 the second; everything else, including 11–14, the third. Example: 112 has
     * last digit 2 but last two digits 12, so it gets the third form.
     */
    private String getCorrectForm(int count) {
        int lastTwoDigits = count % 100;
        int lastDigit = count % 10;

        if (lastDigit == 1 && lastTwoDigits != 11) {
            return count + " товар";
        } else if (lastDigit >= 2 && lastDigit <= 4 && (lastTwoDigits < 12 || lastTwoDigits > 14)) {
            return count + " товари";
        } else {
            return count + " товарів";
        }
    }
}
