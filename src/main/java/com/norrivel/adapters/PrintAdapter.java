/*
 * Shows print media entries as list rows with their width and either a height or a dash, plus a
 * check mark and a print button on the entry that is checked. Tapping a row makes it the only
 * checked entry of its type in the repository and then calls the listener's checkTape hook. A long
 * press passes the entry and the dimensions shown in the row to the listener's editTape hook, and
 * the print button calls printTest. Each handler calls the listener without a null check, so
 * setListener must be called before any row can be tapped.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.TapeItemBinding;
import com.norrivel.entities.PrintEntity;
import com.norrivel.enums.PrintMethodsEnum;
import com.norrivel.inteface.IPrintSetting;

import java.util.List;

public class PrintAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Replaced on every getView call, so it refers only to the row built most recently.
     */
    private TapeItemBinding binding;
    private final List<PrintEntity> list;
    private final DatabaseRepository databaseRepository;
    private IPrintSetting mListener;

    public PrintAdapter(Context context, List<PrintEntity> list, DatabaseRepository databaseRepository) {
        this.context = context;
        this.list = list;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IPrintSetting mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PrintEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row and layout defaults apply to
        // anything this method does not set.
        binding = TapeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        View rootView = binding.getRoot();
        // The handlers capture this local instead of the field, because the field points at
        // another row once the next getView runs and the long press must read this row's texts.
        final TapeItemBinding itemBinding = binding;

        PrintEntity item = list.get(position);

        // valueOf throws IllegalArgumentException when the stored type string is not exactly the
        // name of an enum constant, so every entry's type must be TAPE or STIKER.
        PrintMethodsEnum method = PrintMethodsEnum.valueOf(item.getType());
        switch (method) {
            case TAPE:
                // Only the checked entry makes the check and print icons visible; the others keep
                // the visibility set in the layout.
                if (item.isCheck()) {
                    binding.imgCheck.setVisibility(View.VISIBLE);
                    binding.imgPrint.setVisibility(View.VISIBLE);
                    binding.width.setText(String.valueOf(item.getWidth()));
                    // Tapes have no height, so a dash is shown; the long-press handler relies on
                    // this and uses 0 in its place.
                    binding.height.setText("-");
                } else {
                    binding.width.setText(String.valueOf(item.getWidth()));
                    binding.height.setText("-");
                }
                break;
            case STIKER:
                if (item.isCheck()) {
                    binding.imgCheck.setVisibility(View.VISIBLE);
                    binding.imgPrint.setVisibility(View.VISIBLE);
                    binding.width.setText(String.valueOf(item.getWidth()));
                    binding.height.setText(String.valueOf(item.getHeight()));
                } else {
                    binding.width.setText(String.valueOf(item.getWidth()));
                    binding.height.setText(String.valueOf(item.getHeight()));
                }
                break;
        }

        binding.imgPrint.setOnClickListener(view -> mListener.printTest());

        rootView.setOnClickListener(view -> {
            PrintMethodsEnum printMethod = PrintMethodsEnum.valueOf(item.getType());
            switch (printMethod) {
                case TAPE:
                    // Every entry of the same type is first unchecked and the tapped one is
                    // checked afterwards, so one entry per type stays checked; reversing these
                    // steps would clear the new choice as well.
                    for (int i = 0; i < databaseRepository.getTapes(PrintMethodsEnum.TAPE.name()).size(); i++)
                        databaseRepository.checkTypeById(databaseRepository.getTapes(PrintMethodsEnum.TAPE.name()).get(i).getId(), false);
                    databaseRepository.checkTypeById(item.getId(), true);
                    mListener.checkTape();
                    break;
                case STIKER:
                    for (int i = 0; i < databaseRepository.getTapes(PrintMethodsEnum.STIKER.name()).size(); i++)
                        databaseRepository.checkTypeById(databaseRepository.getTapes(PrintMethodsEnum.STIKER.name()).get(i).getId(), false);
                    databaseRepository.checkTypeById(item.getId(), true);
                    mListener.checkTape();
                    break;
            }
        });

        rootView.setOnLongClickListener(v -> {
            // A tape's height cell holds "-", which parseInt cannot read, so its height is fixed
            // at 0. A sticker's height is parsed from the row, so a row showing 58 and 40 calls
            // editTape(item, 58, 40).
            int height = item.getType().equals(PrintMethodsEnum.TAPE.name()) ? 0 : Integer.parseInt(itemBinding.height.getText().toString());
            mListener.editTape(item, Integer.parseInt(itemBinding.width.getText().toString()), height);
            // Returning true consumes the long press.
            return true;
        });

        return rootView;
    }

}
