/*
 * Holds the views of one inventory document row and turns taps on them into IDocAction calls
 * carrying the document id. A tap on the number, image or status sends OPEN, the info icon sends
 * INFO, and the options icon pops up a menu whose clear entry sends CLEAR. Each handler looks up
 * the document in the shared list by the holder's current adapter position. Clearing is greyed out
 * and disabled when the document has no start date. setListener must be called before any tap.
 */
package com.norrivel.ui.invs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InvItemBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class InvsViewHolder extends RecyclerView.ViewHolder {
    private final InvItemBinding binding;
    /**
     * The same list the adapter binds from; it is indexed by adapter position on each tap, so its
     * order must match the adapter's.
     */
    private final List<InvEntity> mDataSet;
    private final Context context;
    private IDocAction mListener;

    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    public InvsViewHolder(InvItemBinding binding,
                          List<InvEntity> modelList,
                          Context cont,
                          DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.context = cont;
        this.mDataSet = modelList;
        this.binding = binding;
        this.binding.number.setOnClickListener(view -> {
            // The position is read when the tap happens, not when the holder is built, because a
            // holder is reused for different rows.
            int position = getAbsoluteAdapterPosition();
            // NO_POSITION means the holder no longer maps to an item, for example after a removal;
            // the tap is then ignored.
            if (position == RecyclerView.NO_POSITION) return;
            InvEntity invItem = mDataSet.get(position);
            mListener.clickDocAction(invItem.getId(), ActionsEnum.OPEN.name());
        });
        this.binding.img.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            InvEntity invItem = mDataSet.get(position);
            mListener.clickDocAction(invItem.getId(), ActionsEnum.OPEN.name());
        });
        this.binding.status.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            InvEntity invItem = mDataSet.get(position);
            mListener.clickDocAction(invItem.getId(), ActionsEnum.OPEN.name());
        });
        this.binding.info.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            InvEntity invItem = mDataSet.get(position);
            // The info icon sends INFO, while the other row views send OPEN.
            mListener.clickDocAction(invItem.getId(), ActionsEnum.INFO.name());
        });
        this.binding.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                InvEntity invItem = mDataSet.get(position);
                PopupMenu popupMenu = new PopupMenu(context, view);
                @SuppressLint("RestrictedApi") MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.inv_item, popupMenu.getMenu());
                // Clearing is unavailable until the inventory has been started
                if (invItem.getDataStart() == null) {
                    MenuItem menuItem = popupMenu.getMenu().findItem(R.id.clear_inv);
                    SpannableString menuItemTitle = new SpannableString(menuItem.getTitle());
                    // Spans the whole title, from 0 to its length, with the grey colour so the
                    // title matches the disabled state set just after.
                    menuItemTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey)), 0, menuItemTitle.length(), 0);
                    menuItem.setTitle(menuItemTitle);
                    menuItem.setEnabled(false);
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The position and document are looked up again when an entry is chosen,
                        // instead of reusing those from when the menu opened.
                        int position = getAbsoluteAdapterPosition();
                        InvEntity invItem = mDataSet.get(position);
                        // Only clear_inv triggers an action; any other entry is consumed without
                        // one, because the handler returns true.
                        if (menuItem.getItemId() == R.id.clear_inv)
                            mListener.clickDocAction(invItem.getId(), ActionsEnum.CLEAR.name());
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public TextView getNumber() {
        return binding.number;
    }

    public TextView getData() {
        return binding.data;
    }

    public ImageView getOptions() {
        return binding.options;
    }

    public ImageView getImg() {
        return binding.img;
    }

    public ImageView getInfo() {
        return binding.info;
    }

    public CheckBox getCheckItem() {
        return binding.checkItem;
    }

    public TextView getStatus() {
        return binding.status;
    }

}
