/*
 * Sends a counted inventory through ExcelSendStrategy and reads the resulting .xls back with
 * Apache POI HSSF, checking cell by cell. Besides the fixture's listed line, the test adds a
 * product the inventory never listed, so the workbook must hold both the listed block and the
 * new-products block. Rows and columns are zero-based.
 */
package com.norrivel.integ;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.entities.InvEntity;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.strategies.ExcelSendStrategy;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/** Integration type 3: the send writes an .xls workbook into the app's files. */
public class ExcelIntegTest extends IntegBase {

    @Test
    public void sendWritesAWorkbookWithTheCountedLinesAndTheNewProductsBlock() throws Exception {
        // Fixture line: barcode 4820000000017, counted 3 of a base of 5.
        InvEntity inv = countedInv();
        // a product scanned on the device that the inventory did not list (countBase 0)
        ProdApiPojo kefir = new Gson().fromJson("{\"uid\":\"p2\",\"name\":\"Кефір\",\"opts\":[{\"name\":\"\",\"value\":\"\","
                + "\"unit\":\"\",\"sku\":\"K-2\",\"barcode\":\"4820000000024\"}]}", ProdApiPojo.class);
        // createProd must run before createOptProd, and the getters read the ids those two calls
        // just created, so the insert must follow them.
        DocAddOrUpdOptProd add = new DocAddOrUpdOptProd(repo);
        add.createProd(kefir);
        add.createOptProd(kefir.getOpts().get(0));
        // Arguments follow saveInv's order: count 2, count base 0, price 0, unit id 1 and weight
        // 0.
        repo.insert(new InvProdPojo(inv.getId(), add.getProd_id(), add.getProd_barcode_id(), 2, 0, 0, 1, 0, 0));

        new ExcelSendStrategy(repo, invScreen, app).sendInv(inv);
        await(() -> !done.isEmpty() || !errors.isEmpty());

        assertEquals(List.of("sent"), done);
        // The file is expected under the app's external files directory, named after the inventory
        // number.
        File xls = new File(app.getExternalFilesDir(null), "norrivel/xls/invs_result/INV-7.xls");
        // Try-with-resources closes the workbook; the sheet is named after the inventory number
        // too.
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet sheet = wb.getSheet("INV-7");
            assertEquals("Інв. №INV-7", sheet.getRow(1).getCell(0).getStringCellValue());
            // Row 5 holds the first listed line: column 2 the barcode, 3 the name, 4 the option, 5
            // the count.
            assertEquals("4820000000017", sheet.getRow(5).getCell(2).getStringCellValue());
            assertEquals("Молоко", sheet.getRow(5).getCell(3).getStringCellValue());
            // The option cell joins the fixture's option name and value as "name: value".
            assertEquals("Об'єм: 1 л", sheet.getRow(5).getCell(4).getStringCellValue());
            // The cell holds the counted 3, not the base 5.
            assertEquals(3, sheet.getRow(5).getCell(5).getNumericCellValue(), 0);
            // the new products' block starts ten rows below the listed ones (one: row 11)
            assertEquals("4820000000024", sheet.getRow(11).getCell(2).getStringCellValue());
            assertEquals("Кефір", sheet.getRow(11).getCell(3).getStringCellValue());
            assertEquals(2, sheet.getRow(11).getCell(5).getNumericCellValue(), 0);
        }
    }
}
