/*
 * Imports an inventory document from a legacy .xls spreadsheet that the user picks, and can also
 * save a blank template from the app assets into Downloads. The picker result is turned into a
 * File, and showInput reveals a form for number, warehouse and date. The form's Add button
 * validates the fields, reads the first sheet into product objects held in inv_new, and hands them
 * to onSaveBase. onSaveBase resolves the warehouse, then creates or updates the inventory by
 * number, writes each product and its barcode lines, and navigates back with a result message
 * through getBack.
 */
package com.norrivel.ui.invs;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.norrivel.R;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.InvLoadExcelBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.StatusEnum;
import com.norrivel.pojo.AddressePojo;
import com.norrivel.pojo.InvApiPojo;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.pojo.WarehousePojo;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class InvsLoadXls extends BaseFragment {
    private InvLoadExcelBinding binding;
    /**
     * Built in onCreateView and used only by onSaveBase, where the ids it exposes through its
     * getters are read right after its create calls for the current product and option.
     */
    private DocAddOrUpdOptProd docAddOrUpdOptProd;
    /**
     * Filled by the Add button handler from the form and spreadsheet, then passed straight to
     * onSaveBase.
     */
    private InvApiPojo inv_new;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InvLoadExcelBinding.inflate(inflater);

        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);

        // OR-ing with the current flags adds underlining to the template link while keeping any
        // paint flags already set.
        binding.invTemplate.setPaintFlags(binding.invTemplate.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);

        binding.comment.setLines(2);

        // The document form stays hidden until a spreadsheet is chosen; showInput makes it
        // visible.
        binding.blInvInfo.setVisibility(View.GONE);

        binding.openFile.setOnClickListener(v -> openFile());

        binding.invTemplate.setOnClickListener(v -> downloadTemplate());

        return binding.getRoot();
    }


    public void downloadTemplate() {

        String relativePath = Environment.DIRECTORY_DOWNLOADS + "/norrivel/template";

        // The whole copy runs only on API 29 and newer, where MediaStore.Downloads and
        // RELATIVE_PATH exist; on older versions pressing the link does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getActivity().getContentResolver();
            Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

            // Looks for an earlier copy with the same name, MIME type and folder and deletes the
            // first match, so the insert below adds the template without leaving an older copy in
            // the same folder.
            try (Cursor cursor = resolver.query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.MIME_TYPE + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                    new String[]{"inv_temp.xls", "application/vnd.ms-excel", relativePath}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                    resolver.delete(ContentUris.withAppendedId(collection, id), null, null);
                }
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "inv_temp.xls");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);

            Uri fileUri = resolver.insert(collection, values);

            // Try-with-resources closes both the asset stream and the MediaStore output stream,
            // including when the copy throws.
            try (InputStream is = getActivity().getAssets().open("inv_temp.xls");
                 OutputStream os = resolver.openOutputStream(fileUri)) {

                Tools.copyFile(is, os);
                Tools.showMsgInfo(binding.msgLayout, "Файл шаблону в папці " + relativePath, getContext(), StatusEnum.OK.name());

            } catch (IOException e) {
                Tools.showMsgInfo(binding.msgLayout, e.getMessage(), getContext(), StatusEnum.ERROR.name());
            }
        }

    }

    /**
     * Opens the system document picker limited to the .xls MIME type; the request code 777 is what
     * onActivityResult matches.
     */
    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/vnd.ms-excel");
        startActivityForResult(intent, 777);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker request 777 is handled, and only when an Intent came back; the workbook
        // itself is not opened here but later, when the Add button is pressed.
        if (requestCode == 777 && null != data) {
            try {
                Uri selectedfile = data.getData();

                File file_path = Tools.uriToFile(getContext(), selectedfile);

                showInput(file_path);

            } catch (IOException e) {
                Tools.showMsgInfo(binding.msgLayout, e.getMessage(), getContext(), StatusEnum.ERROR.name());
            }
        }
    }

    /**
     * Swaps the open-file button for the form and prefills a generated number, the first warehouse
     * and today's date; file_path is captured by the Add handler below and read only when it runs.
     */
    private void showInput(File file_path) {
        binding.addInv.setVisibility(View.VISIBLE);

        binding.openFile.setVisibility(View.GONE);

        binding.blInvInfo.setVisibility(View.VISIBLE);

        binding.number.setText(Tools.generateNumber());

        List<WarehouseEntity> warehouseEntities = databaseRepository.getWarehouses();

        ArrayList<String> warehouseList = new ArrayList<>();
        // The first warehouse name is put into the spinner text as the default; with no warehouses
        // the text stays empty and the Add validation flags it.
        for (int i = 0; i < warehouseEntities.size(); i++) {
            if (i == 0) binding.warehouseSpinner.setText(warehouseEntities.get(i).getName());
            warehouseList.add(warehouseEntities.get(i).getName());
        }

        ArrayAdapter<String> adapterWarehouse = new ArrayAdapter<>(getContext(), R.layout.spinner_item, warehouseList);
        adapterWarehouse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.warehouseSpinner.setAdapter(adapterWarehouse);

        binding.data.setText(Tools.currentDate());
        // The picker always opens on today's date, not on the date already in the field.
        binding.data.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            Locale ua_locale = new Locale("ua", "UA");

            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialog,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, so 1 is added; month index 0 with
                            // day 5 is written as the "-01-05" part of the text.
                            String dateString = String.format(ua_locale, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                            binding.data.setText(dateString);
                        }
                    },
                    year, month, day);
            datePickerDialog.show();
        });

        binding.addInv.setOnClickListener(v -> {

            try {

                // cancel stays true only when all three fields are filled; each check still runs
                // after an earlier failure, so every empty field shows its error at the same time.
                boolean cancel = true;

                if (binding.number.getText().toString().isEmpty()) {
                    binding.number.setError("Вкажіть номер");
                    cancel = false;
                } else {
                    binding.number.setError(null);
                }

                if (binding.warehouseSpinner.getText().toString().isEmpty()) {
                    binding.warehouseSpinner.setError("Виберіть склад");
                    cancel = false;
                } else {
                    binding.warehouseSpinner.setError(null);
                }

                if (binding.data.getText().toString().isEmpty()) {
                    binding.data.setError("Вкажіть дату");
                    cancel = false;
                } else {
                    binding.data.setError(null);
                }

                if (cancel) {

                    // If the typed name matches no stored warehouse, the pojo carries that name
                    // with empty uid and code, and onSaveBase then inserts it as a new warehouse.
                    WarehouseEntity warehouseEntityS = databaseRepository.getWarehouseByName(binding.warehouseSpinner.getText().toString().trim());

                    List<WarehousePojo> warehousePojos = new ArrayList<>();

                    WarehousePojo warehousePojo = new WarehousePojo();
                    if (warehouseEntityS != null) {
                        warehousePojo.setUid(warehouseEntityS.getUid());
                        warehousePojo.setName(warehouseEntityS.getName());
                        warehousePojo.setCode(warehouseEntityS.getCode());
                    } else {
                        warehousePojo.setUid("");
                        warehousePojo.setName(binding.warehouseSpinner.getText().toString().trim());
                        warehousePojo.setCode("");
                    }
                    warehousePojos.add(warehousePojo);

                    inv_new = new InvApiPojo("", binding.number.getText().toString().trim(), "", "1", 0, "", binding.comment.getText().toString().trim());
                    inv_new.setWarehouses(warehousePojos);

                    FileInputStream fis = new FileInputStream(file_path);
                    HSSFWorkbook wb = new HSSFWorkbook(fis);
                    // Only the first sheet is read.
                    HSSFSheet sheet = wb.getSheetAt(0);

                    List<ProdApiPojo> productPojos = new ArrayList<>();
                    // Row 0 is treated as a header and skipped; getLastRowNum is the zero-based
                    // index of the last row, hence the inclusive bound, and rows that were never
                    // written come back null and are skipped.
                    for (int i = 1; i <= sheet.getLastRowNum(); i++) {
                        HSSFRow row = sheet.getRow(i);
                        if (row != null) {
                            String param0 = "", param1 = "", param2 = "", param3 = "", param4 = "",
                                    param5 = "", param6 = "", param7 = "", param8 = "", param9 = "",
                                    param10 = "", param11 = "", param12 = "", param13 = "", param14 = "";
                            double param7d = 0.0, param8d = 0.0, param9d = 0.0, param13d = 0.0;

                            // POI's getLastCellNum is one past the last cell index, so the final
                            // pass finds no cell and is skipped; columns beyond 14 are ignored,
                            // and a missing cell leaves its text as "" and its number as 0.0.
                            for (int cn = 0; cn <= row.getLastCellNum(); cn++) {
                                HSSFCell cell = row.getCell(cn);
                                if (cell != null) {
                                    if (cn == 0) param0 = cell.toString();
                                    if (cn == 1) param1 = cell.toString();
                                    // Column 2 is the only one read through Tools.barcodeCellText
                                    // instead of the cell's toString.
                                    if (cn == 2) param2 = Tools.barcodeCellText(cell);
                                    if (cn == 3) param3 = cell.toString();
                                    if (cn == 4) param4 = cell.toString();
                                    if (cn == 5) param5 = cell.toString();
                                    if (cn == 6) param6 = cell.toString();
                                    if (cn == 7) {
                                        param7 = cell.toString();
                                        // The comma is replaced so "12,5" parses as 12.5; a blank
                                        // or non-numeric cell in columns 7, 8, 9 or 13 throws
                                        // NumberFormatException, which stops the import before
                                        // anything is saved.
                                        param7d = Double.parseDouble(param7.replace(',', '.'));
                                    }
                                    if (cn == 8) {
                                        param8 = cell.toString();
                                        param8d = Double.parseDouble(param8.replace(',', '.'));
                                    }
                                    if (cn == 9) {
                                        param9 = cell.toString();
                                        param9d = Double.parseDouble(param9.replace(',', '.'));
                                    }
                                    if (cn == 10) param10 = cell.toString();
                                    if (cn == 11) param11 = cell.toString();
                                    if (cn == 12) param12 = cell.toString();
                                    if (cn == 13) {
                                        param13 = cell.toString();
                                        param13d = Double.parseDouble(param13.replace(',', '.'));
                                    }
                                    if (cn == 14) param14 = cell.toString();
                                }
                            }

                            ProdApiPojo productPojo = new ProdApiPojo();
                            productPojo.setUid(param0);
                            productPojo.setName(param3);
                            productPojo.setBrand(param14);
                            // The spreadsheet row index becomes the sort order, so the first data
                            // row gets 1.
                            productPojo.setSort(i);

                            // Column 5 decides the product type: any text there gives 1, an empty
                            // or missing cell gives 0.
                            if (!param5.isEmpty())
                                productPojo.setProd_type(1);
                            else
                                productPojo.setProd_type(0);

                            List<ProdOptsPojo> opts = new ArrayList<>();

                            // Each row yields exactly one option, built from columns 1, 2, 4, 5, 6
                            // and the four parsed numbers.
                            opts.add(new ProdOptsPojo("", param4, param5, param6, param1, param2, param7d, param8d, param9d, param13d));
                            productPojo.setOpts(opts);

                            List<AddressePojo> addressePojos = new ArrayList<>();
                            // Columns 10, 11 and 12 become the product's single address entry,
                            // which onSaveBase stores against the chosen warehouse.
                            addressePojos.add(new AddressePojo(param10, param11, param12));
                            productPojo.setParams(addressePojos);

                            productPojos.add(productPojo);
                        }
                    }
                    inv_new.setProducts(productPojos);

                    wb.close();
                    fis.close();

                    onSaveBase(inv_new);
                }

            } catch (IOException | NumberFormatException e) {
                // Read and parse failures end up here before onSaveBase runs, so the user is sent
                // back to the list with the exception message and no rows written.
                getBack(e.getMessage(), StatusEnum.ERROR.name());
            }
        });
    }


    /**
     * Runs after the spreadsheet is fully parsed; the warehouse must be resolved first because its
     * id is stored on the inventory and on every product address.
     */
    public void onSaveBase(InvApiPojo inv) {

        WarehouseEntity warehouseEntityS = null;
        int warehouseM = 0;
        if (inv.getWarehouses() != null) {
            for (WarehousePojo w : inv.getWarehouses()) {
                // When several warehouses are given, the last one processed decides
                // warehouseEntityS; an empty name falls back to the warehouse with id 1.
                if (!w.getName().isEmpty()) {
                    warehouseEntityS = databaseRepository.getWarehouseByName(w.getName());
                    if (warehouseEntityS != null) {
                        // A stored warehouse whose code is "999999999" keeps its own code and name
                        // and only receives the new uid; any other match is overwritten with all
                        // three values from the pojo.
                        if (warehouseEntityS.getCode().equals("999999999"))
                            databaseRepository.updateWarehouseById(warehouseEntityS.getId(), w.getUid(), warehouseEntityS.getCode(), warehouseEntityS.getName());
                        else
                            databaseRepository.updateWarehouseById(warehouseEntityS.getId(), w.getUid(), w.getCode(), w.getName());
                    } else {
                        // The row id returned by the insert is narrowed to int and used to read
                        // the new warehouse back, so warehouseEntityS holds a stored entity with
                        // its id.
                        warehouseM = (int) databaseRepository.insertWarehouse(new WarehouseEntity(w.getUid(), w.getCode(), w.getName()));
                        warehouseEntityS = databaseRepository.getWarehouseById(warehouseM);
                    }
                } else
                    warehouseEntityS = databaseRepository.getWarehouseById(1);
            }
        } else {
            warehouseEntityS = databaseRepository.getWarehouseById(1);
        }

        int invIdNew = 0;

        // A null status defaults to "1"; it is used only when a new inventory is inserted.
        String status = inv.getStatus() != null ? inv.getStatus() : "1";

        InvEntity invExist = databaseRepository.getInvByNumber(inv.getNumber());
        // An inventory with the same number is reused: its stored status and start and end values
        // are kept, label, warehouse and comment are replaced, and the lines below are inserted
        // under its existing id.
        if (invExist != null) {
            invIdNew = invExist.getId();
            databaseRepository.updateInv(inv.getNumber(), invExist.getStatus(), "", invExist.getDataStart(), invExist.getDataEnd(), inv.getLabel(), warehouseEntityS.getId(), "", inv.getComment());
        } else {
            InvEntity invNew = new InvEntity(inv.getUid(), inv.getNumber(), status, "", inv.getLabel(), warehouseEntityS.getId(), "", inv.getComment());
            invIdNew = databaseRepository.insert(invNew);
        }

        // Per product the order is fixed: product, custom fields, then address, and only after
        // that its options.
        for (ProdApiPojo p : inv.getProducts()) {
            docAddOrUpdOptProd.createProd(p);
            docAddOrUpdOptProd.createCustomFieldProd(p);

            docAddOrUpdOptProd.createAddressProd(p, warehouseEntityS.getId());

            if (p.getOpts() != null) {
                for (ProdOptsPojo o : p.getOpts()) {
                    // Options with an empty barcode are skipped, so they create no barcode and no
                    // inventory line.
                    if (!o.getBarcode().isEmpty()) {
                        docAddOrUpdOptProd.createOptProd(o);
                        // The product, barcode and unit ids are taken from docAddOrUpdOptProd
                        // right after createOptProd for this option, so these calls must keep this
                        // order.
                        InvProdPojo invProd = new InvProdPojo(invIdNew, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id(), o.getCount(), o.getCount_base(), o.getPrice(), docAddOrUpdOptProd.getUnit_id(), 0, o.getWeight());
                        databaseRepository.insert(invProd);
                    }
                }
            }
        }

        getBack(getString(R.string.m_done), StatusEnum.OK.name());
    }

    /**
     * Pops the back stack to nav_docs while keeping that destination, then opens nav_invs with the
     * message under "MSG" and the status name under "RESULT_KEY".
     */
    private void getBack(String msg, String rkey) {
        Bundle bundle = new Bundle();
        bundle.putString("MSG", msg);
        bundle.putString("RESULT_KEY", rkey);
        navController.popBackStack(R.id.nav_docs, false);
        navController.navigate(R.id.nav_invs, bundle);
    }

    @Override
    protected void updateToolbar() {
        // Hides the activity menu while the import screen is shown.
        activityMain.updateMenu("hide");

        activityMain.updateTitleToolbar(getString(R.string.t_download_excel), true);
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    protected void updateTitleText(String text) {

    }

    @Override
    protected void updateProgressBarText(String text) {

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unhandled by this fragment.
        return false;
    }
}
