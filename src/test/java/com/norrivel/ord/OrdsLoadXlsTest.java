/*
 * Covers the Excel screen reached from the navigation drawer under integration type 3. It tests
 * importing orders from a picked .xls file and saving the bundled template into Downloads. app
 * opens that screen before every test, so each test works on current(). The import test builds its
 * workbook with Apache POI in a temporary file and returns that file as the document picker's
 * result.
 */
package com.norrivel.ord;

import static com.norrivel.ord.OrdKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.norrivel.R;
import com.norrivel.entities.OrdEntity;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.ui.ords.Ords;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Orders from an .xls file, and the file's template, from the drawer's item. */
@RunWith(RobolectricTestRunner.class)
public class OrdsLoadXlsTest {
    /**
     * Holds the generated orders.xls for the import test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void app() throws Exception {
        // The type-3 integration is recorded before start, and the navigation item is fired only
        // after start, once the activity and its menu exist.
        begin(false);
        integration(3, "", 0, "", "", "");
        start();
        frame().navView.getMenu().performIdentifierAction(R.id.nav_ords_load_xls, 0);
    }

    @After
    public void close() {
        end();
    }

    /**
     * Writes text cells into a new row, where each position in cells is the column. Null entries
     * are skipped, so those columns have no cell at all rather than an empty one.
     */
    private static void row(HSSFSheet sheet, int index, String... cells) {
        HSSFRow row = sheet.createRow(index);
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) row.createCell(i).setCellValue(cells[i]);
        }
    }

    @Test
    public void importsOrdersFromAnXlsFile() throws Exception {
        File xls = tmp.newFile("orders.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            HSSFSheet sheet = wb.createSheet();
            // Row 0 is a header row. Row 1 is the order, with the number in column 0, the
            // warehouse in column 2 and the delivery in column 3. Rows 2 and 3 are its lines,
            // which leave columns 0 to 4 empty.
            row(sheet, 0, "Номер");
            row(sheet, 1, "IMP-1", "2026-01-05", "Склад Б", "до 12:00", "дзвонити");
            // In a line row, column 7 is the barcode, 11 the unit, 12 the base count (3) and 17
            // the price (31.5), and columns 14 to 16 are left empty.
            row(sheet, 2, null, null, null, null, null, "p1", "A-1", "4820000000017", "Молоко", "Об'єм", "1 л", "шт", "3", "0", null, null, null, "31.5");
            row(sheet, 3, null, null, null, null, null, "p2", "K-2", "4820000000024", "Кефір", "", "", "", "1", "0", null, null, null, "20");
            wb.write(out);
        }
        current().requireView().findViewById(R.id.openFile).performClick();
        // The open button must launch ACTION_OPEN_DOCUMENT, and the file's URI sent back as a
        // RESULT_OK answer starts the import.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xls)));

        // After the import the app shows the Orders list and the done message, and lists IMP-1
        // under Склад Б, a warehouse named only in the file.
        assertTrue(current() instanceof Ords);
        shows(main.getString(R.string.m_done));
        assertTrue(texts(current().requireView()).contains("Склад Б\n№ IMP-1"));
        OrdEntity ord = repo().getOrdByNumber("IMP-1");
        assertEquals("Склад Б", repo().getWarehouseById(ord.getWarehouse()).getName());
        assertEquals("до 12:00", ord.getDelivery());
        // The first line has count 3 and price 31.5, and its unit resolves to the record named шт.
        // The price is also stored on the barcode record, and a total of two lines shows row 3 was
        // read too.
        OrdProdPojo milk = repo().getListProdsOrd(ord.getId()).get(0);
        assertEquals(3, milk.getCountBase(), 0);
        assertEquals(31.5, milk.getPrice(), 0);
        assertEquals("шт", repo().getUnitById(milk.getUnit()).getName());
        assertEquals(31.5, repo().getProdBarcodeById(milk.getBarcode_Id()).getPrice(), 0);
        assertEquals(2, repo().getListProdsOrd(ord.getId()).size());
    }

    @Test
    public void savesTheTemplate() throws Exception {
        // The template button reports Download/norrivel/template. The check then looks up
        // ord_temp.xls at that relative path in MediaStore Downloads.
        current().requireView().findViewById(R.id.ord_template).performClick();
        shows("Файл шаблону в папці Download/norrivel/template");

        ContentResolver resolver = main.getContentResolver();
        Uri downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        try (Cursor c = resolver.query(downloads, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                new String[]{"ord_temp.xls", "Download/norrivel/template"}, null);
             InputStream asset = main.getAssets().open("ord_temp.xls")) {
            assertTrue(c.moveToFirst());
            try (InputStream saved = resolver.openInputStream(ContentUris.withAppendedId(downloads, c.getLong(0)))) {
                // The saved file must match the ord_temp.xls asset byte for byte.
                assertArrayEquals(asset.readAllBytes(), saved.readAllBytes());
            }
        }
    }
}
