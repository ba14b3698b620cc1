/*
 * Matches scanned codes against the lines of a product document, asks the user for a quantity in a
 * modal dialog, and stores a product's section-rack-shelf address. The find methods write
 * selectProd, prodBarcode, selectPosition and matchedProds. Callers then read these fields through
 * the getters, so a getter reflects only the most recent find. Lookups go through
 * DatabaseRepository, and the quantity is handed back through InputCountCallback rather than
 * returned.
 */
package com.norrivel.compositions;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InputCountBinding;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.inteface.InputCountCallback;
import com.norrivel.services.SettingsManager;
import com.norrivel.utilities.Tools;

import java.util.ArrayList;
import java.util.List;

public class ProdDocComposition<T> {
    protected AlertDialog.Builder builder;
    private AlertDialog dialog;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final InputMethodManager imm;
    private SettingsManager settingsManager;
    private ProdBarcodesEntity prodBarcode;
    private IProdDoc selectProd;
    private int selectPosition;
    /**
     * One list is kept for the instance and getMatchedProds returns it directly, so a caller
     * holding it sees it change on the next find.
     */
    private List<IProdDoc> matchedProds = new ArrayList<>();

    public ProdDocComposition(DatabaseRepository databaseRepository, Context context, SettingsManager setting) {
        this.databaseRepository = databaseRepository;
        this.context=context;
        // The builder is stored and reused by every showDialogInputCount call, and each call
        // replaces its view.
        this.builder = new AlertDialog.Builder(context, R.style.CustomAlertDialogSeventy);
        this.settingsManager = setting;
        this.imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * A numeric code is looked up as a barcode and matched by barcode id against the document
     * lines, which fills selectProd, matchedProds and selectPosition. Any other code is treated as
     * text and matched against product names by substring. That path sets only selectPosition, to
     * the last line whose name contains the code, and leaves selectProd null. For example, with
     * names "Milk 1L", "Bread", "Milk 2L" and code "Milk", selectPosition ends at 2.
     */
    public void findProdByBarcode(List<IProdDoc> prodsInDoc, String code) {
        selectProd=null;
        prodBarcode=null;
        matchedProds.clear();
        if (Tools.isNumeric(code)) {
            prodBarcode = databaseRepository.getProdOptByBarcode(code);
            if (prodBarcode != null && !prodsInDoc.isEmpty()) {
                for (int i = 0; i < prodsInDoc.size(); i++) {
                    IProdDoc doc = prodsInDoc.get(i);
                    if (doc.getBarcode_Id() == prodBarcode.getId()) {
                        selectProd = doc;
                        matchedProds.add(doc);
                        selectPosition = i;
                        // The loop stops at the first line with this barcode id, so a barcode on
                        // two lines selects the earlier one and this call adds at most one entry
                        // to matchedProds.
                        break;
                    }
                }
            }
        }
        else {
            if (!prodsInDoc.isEmpty()) {
                for (int i = 0; i < prodsInDoc.size(); i++) {
                IProdDoc doc = prodsInDoc.get(i);
                    // The product is fetched once per line, and the match is case-sensitive
                    // because String.contains is.
                    if (databaseRepository.getProdById(doc.getProd_id()).getName().contains(code)) {
                        selectPosition = i;
                    }
                }
            }
        }
    }

    /**
     * Resets the selection and the barcode but not matchedProds, so a match is appended to
     * whatever the previous find left there. If there is no match, selectPosition keeps its
     * previous value.
     */
    public void findProdByRFID(List<IProdDoc> prodsInDoc, String code) {
        selectProd=null;
        prodBarcode=null;
        // The RFID tag is mapped to its barcode row and then matched by barcode id the same way as
        // a numeric scan; if the tag or the barcode is unknown, prodBarcode stays null.
        ProdRfidsEntity prodRfid = databaseRepository.getRfidByName(code);
        if (prodRfid != null) {
            prodBarcode = databaseRepository.getProdBarcodeById(prodRfid.getProd_barcode_id());
            if (prodBarcode != null && !prodsInDoc.isEmpty()) {
                for (int i = 0; i < prodsInDoc.size(); i++) {
                    IProdDoc doc = prodsInDoc.get(i);
                    if (doc.getBarcode_Id() == prodBarcode.getId()) {
                        selectProd = doc;
                        matchedProds.add(doc);
                        selectPosition = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog prefilled with count, or with 1 when count is zero or
     * negative. Only the confirm button reports a value, through callback.onInputCount, while the
     * other two buttons just dismiss. When SETTING_COUNT_DOUBLE is "true" the prefill is the
     * integer part, so 2.7 shows "2"; otherwise it is the Double text, such as "2.7" or "1.0".
     */
    public void showDialogInputCount(double count, InputCountCallback callback){

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        InputCountBinding binding = InputCountBinding.inflate(inflater);
        builder.setView(binding.getRoot());
        binding.textMsgDialog.setText("Введіть кількість:");
        if (count > 0){
            if (settingsManager.getSetting("SETTING_COUNT_DOUBLE","false").equals("true"))
                binding.inputCount.setText(Integer.toString((int) count));
            else
                binding.inputCount.setText(Double.toString(count));
        }
        else {
            if (settingsManager.getSetting("SETTING_COUNT_DOUBLE","false").equals("true"))
                binding.inputCount.setText(Integer.toString(1));
            else
                binding.inputCount.setText(Double.toString(1.0));
        }

        binding.button1.setText("Ні");
        binding.button1.setOnClickListener(v -> {
            dialog.dismiss();
        });
        binding.closeDialog.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.button2.setOnClickListener(v -> {
            String inputText = binding.inputCount.getText().toString();
            if (!inputText.equals("")) {
                // Input of four characters or fewer is accepted, such as "12.5". Input like
                // "100.0" has five characters, so it is refused with a message and the dialog
                // stays open.
                if (inputText.length()<5) {
                    callback.onInputCount(Double.parseDouble(inputText));
                    if (imm != null)
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    dialog.dismiss();
                } else {
                    Tools.infoMsg(context, "Введіть кількість");
                }
            } else {
                Tools.infoMsg(context, "Введіть кількість");
            }
        });

        // The dialog field is assigned before show, and the button listeners read this field when
        // clicked, so each click acts on the dialog of the latest call.
        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setOnShowListener(d -> {
            // Focus and the soft keyboard are requested 100 ms after the dialog is shown.
            binding.inputCount.postDelayed(() -> {
                binding.inputCount.requestFocus();
                imm.showSoftInput(binding.inputCount, InputMethodManager.SHOW_IMPLICIT);
            }, 100);
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        // Back presses and outside taps are ignored, so the dialog closes only through its
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public ProdBarcodesEntity getProdBarcode() {
        return prodBarcode;
    }

    public IProdDoc getSelectProd() {
        return selectProd;
    }

    public int getSelectPosition(){
        return selectPosition;
    }

    public List<IProdDoc> getMatchedProds(){return matchedProds;}

    /**
     * Splits addresses on "-" into section, rack and shelf names, so "A-3-2" gives "A", "3" and
     * "2"; fewer than three parts throws ArrayIndexOutOfBoundsException. Each name is looked up
     * within warehouseID and inserted if absent, using the id that insert returns cast to int. The
     * product's address row is then written with the three ids.
     */
    public void setTxtAdressesByProdId(int id, String addresses, int warehouseID){
        String[] code_tag = addresses.split("-");
        int section_id=0;
        int rack_id=0;
        int shelf_id=0;

        // перевірка на наявність секції
        SectionEntity section = databaseRepository.getSectionByName(code_tag[0], warehouseID);
        if (section!=null){
            section_id = section.getId();
        }else{
            SectionEntity sect_add = new SectionEntity("", code_tag[0], warehouseID);
            section_id= (int) databaseRepository.insert(sect_add);
        }

        // перевірка на наявність стелажа
        RackEntity rack = databaseRepository.getRackByName(code_tag[1], warehouseID);
        if (rack!=null){
            rack_id = rack.getId();
        }else{
            RackEntity rack_add = new RackEntity("",code_tag[1], warehouseID);
            rack_id= (int) databaseRepository.insert(rack_add);
        }

        // перевірка на наявність полиці
        ShelfEntity shelf = databaseRepository.getShelfByName(code_tag[2], warehouseID);
        if (shelf!=null){
            shelf_id = shelf.getId();
        }else{
            ShelfEntity shelf_add = new ShelfEntity("",code_tag[2], warehouseID);
            shelf_id= (int) databaseRepository.insert(shelf_add);
        }

        // перевірка на наявність запису
        ProdAddressesEntity prodAddress = databaseRepository.getProdAddress(id, warehouseID);
        // An existing row is removed through deleteProdAddressById(id) before inserting; both
        // branches insert the same new row.
        if (prodAddress!=null){
            // Перезаписати
            databaseRepository.deleteProdAddressById(id);
            // Записати
            ProdAddressesEntity newProdAddress = new ProdAddressesEntity(id, section_id, rack_id, shelf_id, warehouseID);
            databaseRepository.insert(newProdAddress);
        }else{
            // Записати
            ProdAddressesEntity newProdAddress = new ProdAddressesEntity(id, section_id, rack_id, shelf_id, warehouseID);
            databaseRepository.insert(newProdAddress);
        }
    }
}
