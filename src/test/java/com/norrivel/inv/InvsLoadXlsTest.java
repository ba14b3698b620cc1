/*
 * Drives the inventory import screen end to end under Robolectric; every test starts on that
 * screen, reached from the inventory list's load menu and the right drawer's upload item, and acts
 * on it through its view binding. Two tests write a one-sheet .xls with Apache POI into a
 * temporary folder and hand it back as the document picker's result. They then save the inventory
 * and read the outcome back through the repository. The third captures what the template save
 * writes to Downloads and compares it byte for byte with the bundled asset.
 */
package com.norrivel.inv;

import static com.norrivel.inv.InvApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InvLoadExcelBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.ui.invs.Invs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** The Excel integration: importing an inventory from an .xls file, and saving the template. */
@RunWith(RobolectricTestRunner.class)
public class InvsLoadXlsTest {
    /**
     * Files made by newFile are deleted after each test, so every test writes its workbook into a
     * fresh folder.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DatabaseRepository repo;
    private InvLoadExcelBinding screen;

    @Before
    public void importScreen() throws Exception {
        // The account row is inserted before start(), so it is already in the database when the
        // app launches; the screen binding is taken only after the upload click has shown the
        // import screen.
        repo = begin();
        repo.insertUser(new UsersEntity("", "", "", "", 3, 0, "", true));
        start();
        invs();
        toolbar(R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer()).upload.performClick();
        screen = InvLoadExcelBinding.bind(current().requireView());
    }

    @Test
    public void importsAnInventoryFromAnXlsFile() throws Exception {
        File xls = tmp.newFile("inv.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            // Row 0 holds only a header cell, so the one line to import sits in row 1.
            wb.createSheet().createRow(0).createCell(0).setCellValue("Код");
            // Fifteen columns in order: the barcode at index 2 is used to find the product, the
            // count "6" at index 8, the price "31,5" at index 9, and the brand at index 14, all
            // checked after the save.
            String[] cells = {"p1", "A-1", "4820000000017", "Молоко", "Об'єм", "1 л", "шт", "0", "6", "31,5", "С1", "Р1", "П1", "1", "Ферма"};
            HSSFRow row = wb.getSheetAt(0).createRow(1);
            // Every cell is written as a string, so the count and price reach the importer as
            // text; the asserts show "31,5" is read as 31.5.
            for (int i = 0; i < cells.length; i++) row.createCell(i).setCellValue(cells[i]);
            wb.write(out);
        }
        screen.openFile.performClick();
        // The open-file click must start an ACTION_OPEN_DOCUMENT activity for a result; the file's
        // URI is then returned through receiveResult as a picker would.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xls)));
        idle();

        // The number is read only after the result is handled, and reused to find both the list
        // row and the saved inventory.
        String number = screen.number.getText().toString();
        assertEquals("Основний", screen.warehouseSpinner.getText().toString());
        screen.comment.setText("з файлу");
        screen.addInv.performClick();

        assertTrue(current() instanceof Invs);
        assertTrue(texts(current().requireView()).contains("№ " + number));
        InvEntity inv = repo.getInvByNumber(number);
        assertEquals("з файлу", inv.getComment());
        int prodId = repo.getProdOptByBarcode("4820000000017").getProd_id();
        InvProdPojo line = repo.getProdInvById(inv.getId(), prodId);
        assertEquals(6, line.getCountBase(), 0);
        assertEquals(31.5, line.getPrice(), 0);
        assertEquals("Ферма", repo.getProdById(prodId).getBrand());
        // The import also stores a storage address for the product in the inventory's warehouse.
        assertNotNull(repo.getProdAddress(prodId, inv.getWarehouse()));
    }

    /** A count column holding text shows the import error on the list instead of crashing. */
    @Test
    public void aTextCountShowsTheErrorAndSavesNothing() throws Exception {
        File xls = tmp.newFile("bad.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            wb.createSheet().createRow(0).createCell(0).setCellValue("Код");
            // The count column (index 8) holds the text "шт", and the row stops at the price
            // column.
            String[] cells = {"p1", "A-1", "4820000000017", "Молоко", "Об'єм", "1 л", "шт", "0", "шт", "31,5"};
            HSSFRow row = wb.getSheetAt(0).createRow(1);
            for (int i = 0; i < cells.length; i++) row.createCell(i).setCellValue(cells[i]);
            wb.write(out);
        }
        screen.openFile.performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xls)));
        idle();
        String number = screen.number.getText().toString();
        screen.addInv.performClick();

        assertTrue(current() instanceof Invs);
        // The error message quotes the bad cell value in double quotes, and no inventory is saved
        // under the screen's number.
        shown("\"шт\"");
        assertNull(repo.getInvByNumber(number));
    }

    @Test
    public void savesTheTemplateToDownloads() throws Exception {
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The capture stream is registered for the Downloads collection URI with id 1, the entry
        // the template save is expected to write after its insert.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved);

        screen.invTemplate.performClick();

        // The first insert into the content resolver carries the file's display name.
        assertEquals("inv_temp.xls", resolver.getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.DISPLAY_NAME));
        try (InputStream asset = main.getAssets().open("inv_temp.xls")) {
            assertArrayEquals(asset.readAllBytes(), saved.toByteArray());
        }
        // The message shown after saving names the folder under Download.
        shown("Download/norrivel/template");
    }
}
