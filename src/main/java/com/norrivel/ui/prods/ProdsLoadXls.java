/*
 * Imports products from an .xls workbook and lets the user download a blank template. openFile
 * starts a document picker with request code 777. onActivityResult turns the chosen URI into a
 * File, and readXlsFile then walks the first sheet, skipping the header row. For each row it
 * creates a product, its custom fields and an address, plus an option when a barcode is present,
 * all through DocAddOrUpdOptProd. downloadTemplate copies the bundled asset into Downloads through
 * MediaStore. Both the import and the download finish in getBack, which returns to the product
 * list with a message and a status.
 */
package com.norrivel.ui.prods;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrivel.R;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.ProdsLoadExcelBinding;
import com.norrivel.enums.StatusEnum;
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

public class ProdsLoadXls extends BaseFragment {

    private ProdsLoadExcelBinding binding;
    /**
     * Created in onCreateView, then used by readXlsFile for every imported row.
     */
    private DocAddOrUpdOptProd docAddOrUpdOptProd;

    @Override
    protected void updateTitleText(String title) { }

    @Override
    protected void onTabSelect() { }

    @Override
    protected void updateProgressBarText(String text) { }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Key events are never consumed by this screen.
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                      ViewGroup container, Bundle savedInstanceState) {

        binding = ProdsLoadExcelBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();
        // Built on the databaseRepository inherited from BaseFragment.
        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);
        // Подчеркиваем слово шаблон
        binding.invTemplate.setPaintFlags(binding.invTemplate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Открываем менджер чтоб выбрать файл
        binding.openFile.setOnClickListener(v -> openFile());

        // Качаем шаблон excel
        binding.invTemplate.setOnClickListener(v -> downloadTemplate());

        return root;
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.t_upload_prod_excel), true);
    }

    // Качаем файл шаблона в папку загрузок
    public void downloadTemplate() {

        // Below Android 10 (API 29) nothing is written and no message is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String DIR = Environment.DIRECTORY_DOWNLOADS + "/norrivel/template";

            // Путь куда скачиваем файл
            ContentResolver resolver = getActivity().getContentResolver();
            Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

            // An entry matches only when its display name, MIME type and relative path are all
            // equal.
            String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " +
                    MediaStore.MediaColumns.MIME_TYPE + "=? AND " +
                    MediaStore.MediaColumns.RELATIVE_PATH + "=?";
            String[] selectionArgs = new String[] { "prods_temp.xls", "application/vnd.ms-excel", DIR };

            // первоначально проверка на наличие файла если найдет удаляет
            try (Cursor cursor = resolver.query(
                    collection,
                    new String[] { MediaStore.MediaColumns._ID },
                    selection,
                    selectionArgs,
                    null)
            ) {
                // Only the first matching entry is deleted before the new one is inserted.
                if (cursor != null && cursor.moveToFirst()) {
                    int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                    long id = cursor.getLong(idColumn);

                    Uri fileUri = ContentUris.withAppendedId(collection, id);
                    resolver.delete(fileUri, null, null);
                }
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "prods_temp.xls");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, DIR);

            // The URI of the new entry is opened for writing below.
            Uri uri = resolver.insert(collection, values);

            // Both streams are closed by try-with-resources. On an IOException, the exception text
            // is shown with ERROR status.
            try (InputStream is = getActivity().getAssets().open("prods_temp.xls");
                 OutputStream os = resolver.openOutputStream(uri)) {
                Tools.copyFile(is, os);
                getBack("Файл шаблону в папці " + DIR, StatusEnum.OK.name());
            } catch (IOException e) {
                getBack(e.getMessage(), StatusEnum.ERROR.name());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only results for request code 777 from openFile that carry a non-null intent.
        if (requestCode == 777 && data != null) {
            Uri uri = data.getData();
            try {
                // The picked URI is turned into a File before parsing. On an IOException or a
                // non-numeric weight or price only a message is shown, and rows saved before the
                // failure stay saved.
                File excelFile = Tools.uriToFile(getContext(), uri);
                readXlsFile(excelFile);
            } catch (IOException | NumberFormatException e) {
                Tools.infoMsg(getContext(), e.getMessage());
            }
        }
    }
    // Ищем excel файл
    private void openFile() {
        // OPENABLE limits the picker to documents that can be opened as streams, and the MIME type
        // limits it to .xls files.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/vnd.ms-excel");
        startActivityForResult(intent, 777);
    }
    // Читаем excel
    private void readXlsFile(File excelFile) throws IOException {
        InputStream excelFileToRead = new FileInputStream(excelFile);
        // инициализация пакета для excel xls
        HSSFWorkbook wb = new HSSFWorkbook(excelFileToRead);

        // Only the first sheet is read.
        HSSFSheet sheet = wb.getSheetAt(0);
        HSSFRow row;


        int rowsCount = sheet.getLastRowNum();   // индекс последней строки (0-я строка - заголовок)

        // getLastRowNum is an index, so <= includes the last row, and starting at 1 skips the
        // header. A header plus three data rows gives index 3, so i runs from 1 to 3.
        for (int i = 1; i <= rowsCount; i++) {
            row = sheet.getRow(i);            // получаем строку таблицы (строку excel файла)

            // excel файл может не содержать данных
            if (row == null) continue;

            // Every field is reset for each row, so a missing cell leaves an empty string or 0.
            String uid = "", name = "", brand = "", sku = "", ar = "", un = "",
                    headname = "", cpr = "", pr = "", ed = "",barc = "";
            double wto = 0, pri = 0;

            // getLastCellNum is one more than the last cell index (or -1 for an empty row). The
            // loop therefore reaches one index past the last cell, where getCell returns null and
            // the cell is skipped.
            int cellsCount = row.getLastCellNum(); // количество ячеек в i-ой строке

            for (int j = 0; j <= cellsCount; j++) {
                HSSFCell cell = row.getCell(j);     // получаем j-ую ячейку
                if (cell == null) continue;

                // Column layout: 0 uid, 1 headname, 2 barcode, 3 name, 4 sku, 5 ar, 6 un, 7 wto, 8
                // cpr, 9 pr, 10 ed, 11 pri, 12 brand. A numeric cell reads as text such as
                // "123.0", except the barcode (column 2), whose numeric value is written out in
                // plain digits.
                if (j == 0) {
                    uid = cell.toString();
                }
                if (j == 1) {
                    headname = cell.toString();
                }
                if (j == 2) {
                    barc = Tools.barcodeCellText(cell);
                }
                if (j == 3) {
                    name = cell.toString();
                }
                if (j == 4) {
                    sku = cell.toString();
                }
                if (j == 5) {
                    ar = cell.toString();
                }
                if (j == 6) {
                    un = cell.toString();
                }
                if (j == 7) {
                    // A numeric cell of 1.5 reads as "1.5" and parses to 1.5. Text that is not a
                    // number throws NumberFormatException, which stops the whole import in
                    // onActivityResult.
                    wto = Double.parseDouble(cell.toString());
                }
                if (j == 8) {
                    cpr = cell.toString();
                }
                if (j == 9) {
                    pr = cell.toString();
                }
                if (j == 10) {
                    ed = cell.toString();
                }
                if (j == 11) {
                    // Parsed the same way as the weight, and a non-numeric value stops the import
                    // in the same way.
                    pri = Double.parseDouble(cell.toString());
                }
                if (j == 12) {
                    brand = cell.toString();
                }
            }

            // The product gets only uid, name, brand and a sort value equal to the sheet row
            // index. For example, the third data row gets 3.
            ProdApiPojo prodApiPojo = new ProdApiPojo();
            prodApiPojo.setUid(uid);
            prodApiPojo.setName(name);
            prodApiPojo.setBrand(brand);
            prodApiPojo.setSort(i);
            // The product is created first, then its custom fields and its address, the address
            // with the value 1.
            docAddOrUpdOptProd.createProd(prodApiPojo);

            docAddOrUpdOptProd.createCustomFieldProd(prodApiPojo);
            docAddOrUpdOptProd.createAddressProd(prodApiPojo, 1);


            // Если нет начального баркода тогда не создаем style
            if (!barc.isEmpty()) {
                // The option takes sku, ar, un, headname, the barcode, weight and price, with
                // zeros for the two numeric arguments between them.
                ProdOptsPojo optsPojo = new ProdOptsPojo("", sku, ar, un, headname, barc, 0,0,wto,pri);
                docAddOrUpdOptProd.createOptProd(optsPojo);
            }
        }
        // The workbook and its stream are closed only after every row has been processed.
        wb.close();
        excelFileToRead.close();

        getBack(getString(R.string.m_done), StatusEnum.OK.name());
    }

    // Закривает фрагмент
    public void getBack(String msg, String result) {
        Bundle b = new Bundle();
        b.putString("MSG", msg);
        b.putString("RESULT_KEY", result);
        // Pops back to nav_home, keeping it, and then opens nav_prods with the bundle, so this
        // screen leaves the back stack.
        navController.popBackStack(R.id.nav_home, false);
        navController.navigate(R.id.nav_prods, b);
    }
}
