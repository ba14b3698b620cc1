/*
 * Exports an inventory or an order from the local database into an .xls workbook built with Apache
 * POI and saved through Tools.saveFileXls, reporting the outcome to the ISendCallbackStrategy
 * given at construction. sendInv and sendOrd each start a background thread that reads the
 * document, its warehouse and its product lines from DatabaseRepository. The thread writes one
 * sheet with a four-row title block, a header row at row 4 and one row per line from row 5, then
 * saves the workbook and calls onSendSuccess. An exception while building or saving becomes an
 * onSendError call carrying the exception's text instead of reaching the caller.
 */
package com.norrivel.strategies;

import android.content.Context;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.InvProductEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.ISendStrategy;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.utilities.Tools;

import java.io.IOException;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelSendStrategy implements ISendStrategy {
    /**
     * Source of every lookup during export: warehouse, product lines, products, barcodes and
     * option text.
     */
    final private DatabaseRepository databaseRepository;
    /**
     * Receives the export result; in sendInv and sendOrd it is called from the worker thread.
     */
    final private ISendCallbackStrategy callback;
    /**
     * Used only by Tools.saveFileXls when the finished workbook is written.
     */
    private final Context context;

    public ExcelSendStrategy(DatabaseRepository databaseRepository,
                             ISendCallbackStrategy callback,
                             Context context) {
        this.databaseRepository = databaseRepository;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void sendInv(InvEntity inv) {
        // The workbook is built on a new thread, so onSendSuccess is called from that thread, not
        // the caller's. An exception inside run() is reported through onSendError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                // The whole workbook stays in memory until it is saved, so nothing is written to
                // storage if any lookup below throws.
                HSSFWorkbook workbook = new HSSFWorkbook();
                // A null warehouse makes the getName call below throw, and the catch reports that
                // through onSendError.
                WarehouseEntity warehouse = databaseRepository.getWarehouseById(inv.getWarehouse());

                // The sheet is named after the inventory number, the same value later passed to
                // saveFileXls; a number that POI rejects as a sheet name makes createSheet throw,
                // which ends in onSendError.
                HSSFSheet sheet = workbook.createSheet(inv.getNumber());

                // Rows 0 to 3 form the title block: separator lines at rows 0 and 3, the number at
                // row 1 and the warehouse name at row 2.
                HSSFRow row = sheet.createRow(0);
                HSSFCell cell = row.createCell(0);
                cell.setCellValue("-----");
                row = sheet.createRow(1);
                cell = row.createCell(0);
                cell.setCellValue("Інв. №" + inv.getNumber());
                row = sheet.createRow(2);
                cell = row.createCell(0);
                cell.setCellValue("Склад " + warehouse.getName());
                row = sheet.createRow(3);
                cell = row.createCell(0);
                cell.setCellValue("-----");

                // Row 4 holds the seven column headers (code, SKU, barcode, name, characteristic,
                // quantity, scan time); the cell indexes here must match those written for each
                // data row.
                row = sheet.createRow(4);
                cell = row.createCell(0);
                cell.setCellValue("Код");
                cell = row.createCell(1);
                cell.setCellValue("Артикул");
                cell = row.createCell(2);
                cell.setCellValue("Штрихкод");
                cell = row.createCell(3);
                cell.setCellValue("Найменування");
                cell = row.createCell(4);
                cell.setCellValue("Характеристика");
                cell = row.createCell(5);
                cell.setCellValue("Кількість");
                cell = row.createCell(6);
                cell.setCellValue("Час сканування");

                List<InvProductEntity> list = databaseRepository.getListProdsInv(inv.getId());
                // Data rows start right after the header, and index advances once per line so rows
                // are contiguous; for example, three lines fill rows 5, 6 and 7.
                int index = 5;
                for (int i = 0; i < list.size(); i++) {
                    // Code and name come from the product record referenced by the line's product
                    // id.
                    ProdEntity prod = databaseRepository.getProdById(list.get(i).getProd_id());
                    // The SKU, barcode and options come from the barcode stored on this
                    // inventory line, not from the product itself.
                    ProdBarcodesEntity prodBarcode = databaseRepository.getProdBarcodeById(list.get(i).getBarcode_id());
                    // Turns the barcode's option reference into the text shown in the
                    // characteristic column.
                    String options = new ProdOptsPojo(databaseRepository).getProdOpts(prodBarcode.getOpts_barcode());

                    row = sheet.createRow(index);

                    cell = row.createCell(0);
                    cell.setCellValue(prod.getUid());
                    cell = row.createCell(1);
                    cell.setCellValue(prodBarcode.getSku());
                    cell = row.createCell(2);
                    cell.setCellValue(prodBarcode.getBarcode());
                    cell = row.createCell(3);
                    cell.setCellValue(prod.getName());
                    cell = row.createCell(4);
                    cell.setCellValue(options);
                    cell = row.createCell(5);
                    // Count and scan time are taken directly from the inventory line.
                    cell.setCellValue(list.get(i).getCount());
                    cell = row.createCell(6);
                    cell.setCellValue(list.get(i).getTime());

                    index = index+1;
                }

                // Lines returned by findProdNewInvByInvId are listed in a second block below the
                // regular lines.
                List<InvProdPojo> listNew = databaseRepository.findProdNewInvByInvId(inv.getId());
                if (!listNew.isEmpty()) {
                    // The second block starts at list.size() + 10 rather than where the first
                    // ended, which leaves a gap: with three regular lines, rows 5 to 7 are filled,
                    // rows 8 to 12 stay empty and this block begins at row 13. With no regular
                    // lines it begins at row 10.
                    index = list.size() + 10;
                    for (int i = 0; i < listNew.size(); i++) {
                        ProdEntity prod = databaseRepository.getProdById(listNew.get(i).getProd_id());
                        InvProdPojo prodInv = listNew.get(i);
                        ProdBarcodesEntity prodBarcode = databaseRepository.getProdBarcodeById(prodInv.getBarcode_Id());
                        String options = new ProdOptsPojo(databaseRepository).getProdOpts(prodBarcode.getOpts_barcode());

                        row = sheet.createRow(index);

                        cell = row.createCell(0);
                        cell.setCellValue(prod.getUid());
                        cell = row.createCell(1);
                        cell.setCellValue(prodBarcode.getSku());
                        cell = row.createCell(2);
                        cell.setCellValue(prodBarcode.getBarcode());
                        cell = row.createCell(3);
                        cell.setCellValue(prod.getName());
                        cell = row.createCell(4);
                        cell.setCellValue(options);
                        cell = row.createCell(5);
                        cell.setCellValue(listNew.get(i).getCount());
                        cell = row.createCell(6);
                        cell.setCellValue(listNew.get(i).getTime());

                        index = index + 1;
                    }
                }

                String number = inv.getNumber();
                // Inventory files go under the invs_result path and orders under ords_result;
                // success is reported only after the save returns without throwing.
                Tools.saveFileXls(context, "norrivel/xls/invs_result", workbook, number);
                callback.onSendSuccess();
                } catch (Exception e) {
                    // e.toString() gives the exception class name plus any message, so the
                    // callback receives non-empty text even for exceptions without a message.
                    callback.onSendError(e.toString());
                }
            }
        }).start();
    }

    @Override
    public void sendOrd(OrdEntity ord) {
        // Uses the same thread, try/catch and sheet layout as sendInv, differing in the title
        // prefix, the last column and having a single block of lines.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                HSSFWorkbook workbook = new HSSFWorkbook();
                WarehouseEntity warehouse = databaseRepository.getWarehouseById(ord.getWarehouse());

                HSSFSheet sheet = workbook.createSheet(ord.getNumber());

                HSSFRow row = sheet.createRow(0);
                HSSFCell cell = row.createCell(0);
                cell.setCellValue("-----");
                row = sheet.createRow(1);
                cell = row.createCell(0);
                cell.setCellValue("Зам. №" + ord.getNumber());
                row = sheet.createRow(2);
                cell = row.createCell(0);
                cell.setCellValue("Склад " + warehouse.getName());
                row = sheet.createRow(3);
                cell = row.createCell(0);
                cell.setCellValue("-----");

                row = sheet.createRow(4);
                cell = row.createCell(0);
                cell.setCellValue("Код");
                cell = row.createCell(1);
                cell.setCellValue("Артикул");
                cell = row.createCell(2);
                cell.setCellValue("Штрихкод");
                cell = row.createCell(3);
                cell.setCellValue("Найменування");
                cell = row.createCell(4);
                cell.setCellValue("Характеристика");
                cell = row.createCell(5);
                cell.setCellValue("Кількість");
                cell = row.createCell(6);
                // The last column holds the ordered quantity instead of a scan time, so it sits
                // beside the counted quantity in column 5 for comparison.
                cell.setCellValue("Кількість у замовленні");

                // Each OrdProdPojo supplies the product id, barcode id, counted quantity and base
                // quantity used in the row below.
                List<OrdProdPojo> list = databaseRepository.getListProdsOrd(ord.getId());
                int index = 5;
                for (int i = 0; i < list.size(); i++) {
                    ProdEntity prod = databaseRepository.getProdById(list.get(i).getProd_id());
                    OrdProdPojo prodOrd = list.get(i);
                    ProdBarcodesEntity prodBarcode = databaseRepository.getProdBarcodeById(prodOrd.getBarcode_Id());
                    String options = new ProdOptsPojo(databaseRepository).getProdOpts(prodBarcode.getOpts_barcode());

                    row = sheet.createRow(index);

                    cell = row.createCell(0);
                    cell.setCellValue(prod.getUid());
                    cell = row.createCell(1);
                    cell.setCellValue(prodBarcode.getSku());
                    cell = row.createCell(2);
                    cell.setCellValue(prodBarcode.getBarcode());
                    cell = row.createCell(3);
                    cell.setCellValue(prod.getName());
                    cell = row.createCell(4);
                    cell.setCellValue(options);
                    cell = row.createCell(5);
                    cell.setCellValue(list.get(i).getCount());
                    cell = row.createCell(6);
                    // getCountBase fills the ordered-quantity column set up in row 4.
                    cell.setCellValue(list.get(i).getCountBase());

                    index = index + 1;
                }

                String number = ord.getNumber();
                // The order number is passed as the name argument, as in sendInv.
                Tools.saveFileXls(context, "norrivel/xls/ords_result", workbook, number);
                callback.onSendSuccess();
                } catch (Exception e) {
                    callback.onSendError(e.toString());
                }
            }
        }).start();
    }

    @Override
    public void sendReceipt(ReceiptEntity receipt) throws IOException {
        callback.onSendError("На стадії тестування");
    }

    @Override
    public void sendControlOrd(ControlOrdPojo ord) throws IOException {
        callback.onSendError("На стадії тестування");
    }

    @Override
    public void sendControlOrdBlock(ControlOrdPojo ord) throws IOException {
        callback.onSendError("На стадії тестування");
    }

    @Override
    public void sendCheck(CheckEntity check) {
        callback.onSendError("На стадії тестування");
    }

    @Override
    public void sendProds() throws IOException {
        callback.onSendError("На стадії тестування");
    }

    @Override
    public void sendTrip(TripEntity trip) throws IOException {
        callback.onSendError("На стадії тестування");
    }
}
