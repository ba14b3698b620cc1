/*
 * Holds one custom-field row: the name and value text views, plus an options button that opens a
 * popup menu. Choosing edit or delete in that menu passes the field's id with EDIT or DELETE to
 * the IDocAction listener.
 */
package com.norrivel.ui.prod;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.CustomFieldsItemBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class ProdCustomFieldsViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private IDocAction mListener;
    private final List<CustomFieldEntity> mDataSet;

    /**
     * The menu handler calls this listener without a check, so it must be set before the user can
     * pick a menu item.
     */
    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    // view обекты
    private final CustomFieldsItemBinding binding;

    public TextView getCustomName() {
        return binding.nameCustomFiled;
    }

    public TextView getCustomVal() {
        return binding.valCustomField;
    }

    public ProdCustomFieldsViewHolder(@NonNull CustomFieldsItemBinding binding, List<CustomFieldEntity> data,
                                      Context cont, DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.context = cont;
        this.mDataSet = data;
        this.binding = binding;
        // Обработка нажатий на настройки документа
        binding.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it follows the row's current
                // place in the adapter. It indexes mDataSet, which must be the list the adapter
                // displays.
                int i = getAbsoluteAdapterPosition();
                CustomFieldEntity item = mDataSet.get(i);
                PopupMenu popup = new PopupMenu(context, v);
                MenuInflater inflater = popup.getMenuInflater();
                // Inflates the unit_item menu. Only its edit_unit and del_unit items are acted on.
                inflater.inflate(R.menu.unit_item, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item1) {
                        switch (item1.getItemId()) {
                            case R.id.edit_unit:
                                mListener.clickDocAction(item.getId(), ActionsEnum.EDIT.name());
                                break;
                            case R.id.del_unit:
                                mListener.clickDocAction(item.getId(), ActionsEnum.DELETE.name());
                                break;
                        }
                        // Returns true for every item, so the click is always consumed, even for
                        // ids not in the switch.
                        return true;
                    }
                });
                popup.show(); //showing popup menu
            }
        });

    }
}
