/*
 * Reads the first sheet of an .xls file with Apache POI and turns each data row into a
 * ProdApiPojo, which is handed to the IUploadCallbackStrategy through onSaveBase. uploadInvs runs
 * on the calling thread, walks rows from 1 to the last row, and collects the products in sheet
 * order before delivering the whole list in one callback.
 */
package com.norrivel.strategies;

import android.content.Context;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.pojo.ProdApiPojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelUploadStrategy implements IUploadStrategy {
    private final DatabaseRepository databaseRepository;
    private final IUploadCallbackStrategy callback;
    private final Context context;
    /**
     * The file read by uploadInvs; it must be in the binary .xls format that HSSFWorkbook parses.
     */
    private File file;

    public ExcelUploadStrategy(DatabaseRepository databaseRepository,
                               IUploadCallbackStrategy callback,
                               Context context,
                               File file) {
        this.databaseRepository = databaseRepository;
        this.callback = callback;
        this.context = context;
        this.file = file;
    }

    @Override
    public void uploadInvs() throws IOException {
        InputStream fileInputStream = new FileInputStream(file);
        // An IOException from opening or parsing the file propagates to the caller, and the
        // callback is not invoked in that case.
        HSSFWorkbook workbook = new HSSFWorkbook(fileInputStream);
        HSSFSheet sheet = workbook.getSheetAt(0);
        List<ProdApiPojo> listProds = new ArrayList<>();

        // Row 0 is skipped as a header, and the loop includes getLastRowNum, which is the index of
        // the last row; missing rows come back null and are skipped.
        for (int i = 1; i <= sheet.getLastRowNum(); i++) {
            HSSFRow row = sheet.getRow(i);
            if(row != null) {
                String uid = "";
                String name = "";
                String brand = "";
                String type = "";
                // Only columns 0, 3, 5 and 14 are kept; columns 7, 8, 9 and 13 must still parse as numbers
                for (int j = 0; j <= row.getLastCellNum(); j++) {
                    // getLastCellNum is one past the last cell index, so the final j finds no cell
                    // and the null check skips it, as it does for blank cells.
                    HSSFCell cell = row.getCell(j);
                    if (cell != null) {
                        if (j == 0) {
                            // cell.toString() gives the text of a text cell, but a numeric cell
                            // yields its double form, so a code typed as 123 arrives as "123.0".
                            uid = cell.toString();
                        }
                        if (j == 1) {
                        }
                        if (j == 2) {
                        }
                        if (j == 3) {
                            name = cell.toString();
                        }
                        if (j == 4) {
                        }
                        if (j == 5) {
                            type = cell.toString();
                        }
                        if (j == 6) {
                        }
                        if (j == 7) {
                            // A value that does not parse throws NumberFormatException, which
                            // leaves uploadInvs before onSaveBase and reaches the caller.
                            Double.parseDouble(cell.toString().replace(',', '.'));
                        }
                        if (j == 8) {
                            Double.parseDouble(cell.toString().replace(',', '.'));
                        }
                        if (j == 9) {
                            Double.parseDouble(cell.toString().replace(',', '.'));
                        }
                        if (j == 10) {
                        }
                        if (j == 11) {
                        }
                        if (j == 12) {
                        }
                        if (j == 13) {
                            Double.parseDouble(cell.toString().replace(',', '.'));
                        }
                        if (j == 14){
                            brand = cell.toString();
                        }
                    }
                }

                ProdApiPojo prod = new ProdApiPojo();
                prod.setUid(uid);
                prod.setName(name);
                prod.setBrand(brand);
                // The sort value is the sheet row index, so it follows the file's order and keeps
                // gaps where rows were null.
                prod.setSort(i);
                // Any non-empty text in column 5 marks the product as type 1; a blank or missing
                // cell gives 0.
                if(!type.isEmpty()) {
                    prod.setProd_type(1);
                }else {
                    prod.setProd_type(0);
                }
                listProds.add(prod);
            }
        }
        workbook.close();
        fileInputStream.close();
        // The callback receives the list after the workbook is closed; a sheet with no data rows
        // still produces a call, with an empty list.
        callback.onSaveBase(listProds);
    }

    @Override
    public void uploadProds() throws IOException {

    }

    @Override
    public void uploadOrds() throws IOException {

    }

    @Override
    public void uploadTrips() throws IOException {

    }

    @Override
    public void uploadChecks() throws IOException {

    }

    @Override
    public void uploadOvers() throws IOException {

    }

    @Override
    public void uploadReceipts() throws IOException {

    }

    @Override
    public void uploadControlOrds() throws IOException {

    }
}
