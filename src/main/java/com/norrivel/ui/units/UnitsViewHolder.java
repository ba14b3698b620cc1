/*
 * Binds one unit row and sends taps on its name and options icon to an IDocAction listener. Both
 * handlers read the entity at the holder's current position when the tap happens, and ignore units
 * whose id is 1 or lower. The options icon opens a popup whose delete and edit items send the
 * matching action name.
 */
package com.norrivel.ui.units;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.UnitItemBinding;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class UnitsViewHolder extends RecyclerView.ViewHolder {
    private final UnitItemBinding binding;
    private final List<UnitEntity> mDataSet;
    private final Context context;
    private IDocAction mListener;
    /**
     * The click handlers call the listener without a null check, so it has to be set before any
     * tap reaches them.
     */
    public void setListener(IDocAction listener) { this.mListener = listener; }
    public UnitsViewHolder(UnitItemBinding binding, List<UnitEntity> mDataSet, Context cont, DatabaseRepository db_repo) {
        super(binding.getRoot());
        this.context=cont;
        this.mDataSet=mDataSet;
        this.binding=binding;
        binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at each click, so a recycled holder reports the row it
                // currently shows.
                UnitEntity entity=mDataSet.get(getAbsoluteAdapterPosition());
                if(entity.getId()>1) mListener.clickDocAction(entity.getId(), ActionsEnum.OPEN.name());
            }
        });
        binding.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UnitEntity entity=mDataSet.get(getAbsoluteAdapterPosition());
                if(entity.getId()>1) {
                    PopupMenu popup = new PopupMenu(context, view);
                    popup.getMenuInflater().inflate(R.menu.unit_item, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int itemId = item.getItemId();
                            if (itemId == R.id.del_unit) {
                                mListener.clickDocAction(entity.getId(), ActionsEnum.DELETE.name());
                            } else if (itemId == R.id.edit_unit) {
                                mListener.clickDocAction(entity.getId(), ActionsEnum.EDIT.name());
                            }
                            // Returns true for every item, which marks the click as handled even
                            // for ids that match neither branch.
                            return true;
                        }
                    });
                    popup.show();
                }
            }
        });
    }
    public TextView getName() { return binding.name; }
    public ImageView getOptions() { return binding.options; }
}
