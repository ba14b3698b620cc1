/*
 * Imports orders from an .xls workbook and saves a template workbook for users to fill in.
 * openFile starts a document picker, and onActivityResult turns the picked URI into a File for
 * readXlsFile. readXlsFile walks the first sheet row by row. A row with a document number creates
 * an order, plus its warehouse when no warehouse matches by name. Rows without a number add
 * products, options and order lines to the most recently created order. downloadTemplate copies a
 * bundled asset into Downloads through MediaStore. Every path ends in getBack, which returns to
 * the order list with a message and a status name.
 */
package com.norrivel.ui.ords;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrivel.R;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.OrdsLoadExcelBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.StatusEnum;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class OrdsLoadXls extends BaseFragment {
    private OrdsLoadExcelBinding binding;
    private DocAddOrUpdOptProd docAddOrUpdOptProd;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = OrdsLoadExcelBinding.inflate(inflater);
        View root = binding.getRoot();

        // The same helper is reused for every row. readXlsFile reads its product, barcode and unit
        // ids right after createProd and createOptProd, so those calls must come first.
        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);

        binding.ordTemplate.setPaintFlags(binding.ordTemplate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.openFile.setOnClickListener(view -> openFile());
        binding.ordTemplate.setOnClickListener(view -> downloadTemplate());

        return root;
    }

    /**
     * Pops back to nav_docs and keeps it on the stack, then opens nav_ords. The message is passed
     * under MSG and the status name under RESULT_KEY.
     */
    public void getBack(String message, String result) {
        Bundle args = new Bundle();
        args.putString("MSG", message);
        args.putString("RESULT_KEY",result);
        navController.popBackStack(R.id.nav_docs, false);
        navController.navigate(R.id.nav_ords, args);
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.t_upload_ord_excel), true);
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    protected void updateTitleText(String title) {

    }

    @Override
    protected void updateProgressBarText(String text) {

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Only the API 29+ branch does any work. On older versions the method returns without writing
     * a file or navigating.
     */
    public void downloadTemplate() {
        // This is a relative path under the public Downloads folder, e.g.
        // "Download/norrivel/template".
        String folderPath = Environment.DIRECTORY_DOWNLOADS + "/norrivel/template";
        String fileName = "ord_temp.xls";
        String mimeType = "application/vnd.ms-excel";

        // Для Android 10 (API 29) и выше используем MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getActivity().getContentResolver();
            Uri uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

            // Удаляем существующий файл, если он есть
            try (Cursor cursor = resolver.query(uri,
                    new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " +
                            MediaStore.MediaColumns.MIME_TYPE + "=? AND " +
                            MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                    new String[]{fileName, mimeType, folderPath},
                    null)) {

                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                    long id = cursor.getLong(columnIndex);
                    Uri contentUri = ContentUris.withAppendedId(uri, id);
                    resolver.delete(contentUri, null, null);
                }
            }

            // Создаем новый файл
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, folderPath);


            // The asset opened below has the same file name as the new Downloads entry, and its
            // bytes are copied into it.
            Uri fileUri = resolver.insert(uri, contentValues);

            try (InputStream inputStream = getActivity().getAssets().open(fileName);
                 OutputStream outputStream = resolver.openOutputStream(fileUri)) {

                Tools.copyFile(inputStream, outputStream);
                // The success message includes the relative folder path.
                getBack("Файл шаблону в папці " + folderPath, StatusEnum.OK.name());
            } catch (IOException e) {
                getBack(e.getMessage(), StatusEnum.ERROR.name());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 777 ties this result to the picker started in openFile. resultCode is not checked, so
        // only a null data intent is ignored.
        if (requestCode == 777 && data != null) {
            try {
                Uri uri = data.getData();
                // readXlsFile takes a File, so the picked content URI is turned into one first.
                File file = Tools.uriToFile(this.getContext(), uri);
                readXlsFile(file);
            } catch (IOException | NumberFormatException e) {
                getBack(e.getMessage(), StatusEnum.ERROR.name());
            }
        }
    }

    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/vnd.ms-excel");
        startActivityForResult(intent, 777);
    }

    /**
     * Reads only the first sheet and skips row 0 as a header. getLastRowNum is the last zero-based
     * index, so the loop includes it.
     */
    private void readXlsFile(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        HSSFWorkbook workbook = new HSSFWorkbook(inputStream);
        HSSFSheet hssfSheet = workbook.getSheetAt(0);

        int rowLength = hssfSheet.getLastRowNum();

        // Stays 0 until the first row with a document number. Product rows above any document row
        // are written with order id 0.
        int doc_id = 0;

        for (int index = 1; index <= rowLength; index++) {
            HSSFRow row = hssfSheet.getRow(index);
            // Rows that are not defined in the sheet are skipped.
            if (row != null) {
                double count = 0;
                double countBase = 0;
                double price = 0;
                String uid_prod = "";
                String uid_opt = "";
                String form = "";
                String name_opt = "";
                String article_prod = "";
                String barcode_prod = "";
                String number_doc = "";
                String date_doc = "";
                String note_doc = "";
                String note2_doc = "";
                String warehouse_doc = "";
                String name_prod = "";
                // getLastCellNum is one past the last cell index, so the final pass reads an
                // undefined cell, which the null check skips.
                for (int cn = 0; cn <= row.getLastCellNum(); cn++) {
                    HSSFCell cell = row.getCell(cn);
                    if (cell != null) {
                        // Column layout: 0 number, 1 date, 2 warehouse, 3 note, 4 second note, 5
                        // product uid, 6 article, 7 barcode, 8 name, 9 option uid, 10 form, 11
                        // option name, 12 base count, 13 count, 17 price. Columns 14 to 16 are
                        // read but not kept.
                        if (cn == 0) {
                            number_doc = cell.toString();
                        }
                        if (cn == 1) {
                            date_doc = cell.toString();
                        }
                        if (cn == 2) {
                            warehouse_doc = cell.toString();
                        }
                        if (cn == 3) {
                            note_doc = cell.toString();
                        }
                        if (cn == 4) {
                            note2_doc = cell.toString();
                        }
                        if (cn == 5) {
                            uid_prod = cell.toString();
                        }
                        if (cn == 6) {
                            article_prod = cell.toString();
                        }
                        if (cn == 7) {
                            // The barcode is read with Tools.barcodeCellText rather than toString,
                            // unlike every other column.
                            barcode_prod = Tools.barcodeCellText(cell);
                        }
                        if (cn == 8) {
                            name_prod = cell.toString();
                        }
                        if (cn == 9) {
                            uid_opt = cell.toString();
                        }
                        if (cn == 10) {
                            form = cell.toString();
                        }
                        if (cn == 11) {
                            name_opt = cell.toString();
                        }
                        if (cn == 12) {
                            // The comma is swapped for a dot, so "1,5" parses as 1.5. A numeric
                            // cell's text such as "2.0" also parses, but non-numeric text throws
                            // NumberFormatException.
                            countBase = Double.parseDouble(cell.toString().replace(',', '.'));
                        }
                        if (cn == 13) {
                            count = Double.parseDouble(cell.toString().replace(',', '.'));
                        }
                        if (cn == 14) {
                            cell.toString();
                        }
                        if (cn == 15) {
                            cell.toString();
                        }
                        if (cn == 16) {
                            cell.toString();
                        }
                        if (cn == 17) {
                            price = Double.parseDouble(cell.toString().replace(',', '.'));
                        }
                    }
                }
                // A non-empty first column marks a document row; every other row is treated as a
                // product line.
                if (!number_doc.isEmpty()) {
                    WarehouseEntity warehouseEntity = databaseRepository.getWarehouseByName(warehouse_doc);
                    int id_warehouse = 0;
                    // The warehouse is matched by its name. An unknown name inserts a new
                    // warehouse, and the returned row id is used.
                    if (warehouseEntity == null) {
                        WarehouseEntity warehouse = new WarehouseEntity("", "", warehouse_doc);
                        id_warehouse = (int) databaseRepository.insertWarehouse(warehouse);
                    } else {
                        id_warehouse = warehouseEntity.getId();
                    }

                    // The insert's returned id becomes doc_id for all following product rows until
                    // the next document row.
                    OrdEntity ordEntity = new OrdEntity("", number_doc, "1", date_doc, 0
                            , id_warehouse, note_doc, note2_doc);
                    doc_id = (int) databaseRepository.insert(ordEntity);
                } else {
                    ProdApiPojo prod = new ProdApiPojo();
                    prod.setUid(uid_prod);
                    prod.setName(name_prod);
                    prod.setBrand("");
                    // The sheet row index is stored as the sort value, so products keep the
                    // sheet's row order.
                    prod.setSort(index);
                    // A non-empty form column gives product type 1; an empty one gives 0.
                    if (!form.isEmpty()) {
                        prod.setProd_type(1);
                    } else {
                        prod.setProd_type(0);
                    }

                    docAddOrUpdOptProd.createProd(prod);
                    docAddOrUpdOptProd.createCustomFieldProd(prod);
                    docAddOrUpdOptProd.createAddressProd(prod, 1);


                    // A row without a barcode stores only the product, with no option and no order
                    // line.
                    if (!barcode_prod.isEmpty()) {

                        ProdOptsPojo prodOpt = new ProdOptsPojo("", uid_opt, form, name_opt, article_prod
                                , barcode_prod, count, countBase, price, 0);

                        docAddOrUpdOptProd.createOptProd(prodOpt);

                        // When the order already has a line for this product and barcode,
                        // updateProdOrd gets the new counts and price instead of a second line
                        // being inserted.
                        if(databaseRepository.getProdOrdByProdIdBarcodeId(doc_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id()) != null){
                            databaseRepository.updateProdOrd(doc_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id()
                                    , count, countBase, 0, 0
                                    , docAddOrUpdOptProd.getUnit_id(), price);
                        }else{
                            OrdProdPojo ordProd = new OrdProdPojo(doc_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id()
                                    , count, countBase, price
                                    , docAddOrUpdOptProd.getUnit_id(), 0, 0);
                            databaseRepository.insert(ordProd);
                        }
                    }
                }
            }
        }
        // Navigation is requested before the workbook and stream are closed. The close calls are
        // reached only when parsing finishes without an exception.
        getBack(getString(R.string.m_done), StatusEnum.OK.name());

        workbook.close();
        inputStream.close();
    }

}
