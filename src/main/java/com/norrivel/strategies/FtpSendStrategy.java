/*
 * Exports stored warehouse documents (inventories, orders, receipts, control orders, checks,
 * transfers) and the product catalog as JSON files in app-specific external storage, then uploads
 * each file to an FTP server through FtpService. Every document method follows the same path: load
 * the document's product rows, resolve each row's barcode record, drop rows that have none, attach
 * a section/rack/shelf address from getProdAddresses, build a payload object and serialize it with
 * the shared Gson instance. The JSON is written under a per-type folder, named after the document
 * number, and uploaded to the same relative directory under the user's remote path. The
 * repository, Gson and FtpService are created once per instance and shared by all calls. A
 * document with no rows produces no file; the error goes to the send callback instead.
 */
package com.norrivel.strategies;

import android.content.Context;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.ISendStrategy;
import com.norrivel.pojo.AddressePojo;
import com.norrivel.pojo.CheckProdPojo;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.ControlOrdProdPojo;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.pojo.SendCheckApiPojo;
import com.norrivel.pojo.SendCheckProdApiPojo;
import com.norrivel.pojo.SendInvPojo;
import com.norrivel.pojo.SendInvProdPojo;
import com.norrivel.pojo.SendOrdPojo;
import com.norrivel.pojo.SendProdsApiPojo;
import com.norrivel.pojo.SendTripApiPojo;
import com.norrivel.pojo.SendTripProdApiPojo;
import com.norrivel.pojo.TripProdPojo;
import com.norrivel.services.FtpService;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each call runs its database lookups, file write and upload one after another on the calling
 * thread, so the caller decides which thread that is.
 */
public class FtpSendStrategy implements ISendStrategy{
    private final DatabaseRepository databaseRepository;
    private final Context context;
    private final ISendCallbackStrategy callback;
    /**
     * Handed only to FtpService; the document methods report through the other callback.
     */
    private final IFtpDownload callback_ftp;
    private final UsersEntity user;
    /**
     * Passed unchanged to every upload call, next to the user's password.
     */
    private final String key;
    private final Gson gson;
    private final FtpService ftpService;

    public FtpSendStrategy(DatabaseRepository databaseRepository,
                           Context context,
                           ISendCallbackStrategy callback,
                           IFtpDownload callback_ftp,
                           UsersEntity user,
                           String key)
    {
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.callback = callback;
        this.callback_ftp = callback_ftp;
        this.user = user;
        this.key = key;
        gson = new Gson();
        // The FTP service is built once with the FTP callback, and every upload from this instance
        // goes through it. The send callback is used here only for the empty-document errors.
        ftpService = new FtpService(callback_ftp);
    }

    /**
     * Builds an inventory payload from the inventory's rows. The warehouse is looked up first so
     * its uid can go into the payload header with the inventory uid and start and end dates.
     */
    @Override
    public void sendInv(InvEntity invs) throws IOException {
        WarehouseEntity wh = databaseRepository.getWarehouseById(invs.getWarehouse());
        List<InvProdPojo> listProdsInvMoreOne = databaseRepository.getListProdsInvMoreOne(invs.getId());
        if (!listProdsInvMoreOne.isEmpty()) {
            List<SendInvProdPojo> prods = new ArrayList<>();
            for (InvProdPojo inv : listProdsInvMoreOne) {
                // The barcode record is looked up from the row's product and barcode ids. Rows
                // without a match are skipped silently, so the exported list can be shorter than
                // the row list. If no row matches, an empty list is still written and uploaded.
                ProdBarcodesEntity by_id = databaseRepository.getProdBarcode(inv.getProd_id(), inv.getBarcode_Id());
                if(by_id != null){
                    AddressePojo prodAddresses = getProdAddresses(by_id.getProd_id());
                    // Inventory passes 0.0 in the slot where the order and receipt exports pass
                    // the row's price.
                    prods.add(new SendInvProdPojo(by_id.getBarcode(), inv.getCount(), 0.0, prodAddresses));
                }
            }
            SendInvPojo s = new SendInvPojo(invs.getUid(), wh.getUid(), invs.getDataStart(), invs.getDataEnd(), prods);
            // getExternalFilesDir(null) is the app's private external root. mkdirs creates both
            // the norrivel folder and the result subfolder on first use.
            File result_dir = new File(context.getExternalFilesDir(null), "norrivel/invs_result");
            if (!result_dir.exists()) {
                result_dir.mkdirs();
            }
            // The document number alone forms the file name; number 17 gives "17.json". FileWriter
            // truncates any existing file, so sending the same document again replaces its earlier
            // JSON.
            String s1 = invs.getNumber() + ".json";
            File file = new File(result_dir, s1);
            FileWriter writer = new FileWriter(file);
            BufferedWriter buffer = new BufferedWriter(writer);
            String json_answer = gson.toJson(s);
            buffer.write(json_answer);
            // Closing flushes the buffered text to disk. It must happen before the upload, or the
            // uploaded file could be incomplete. If writing throws, the IOException reaches the
            // caller and no upload is made.
            buffer.close();
            // The local folder name is reused as the remote subdirectory under the user's path,
            // with the same file name.
            ftpService.connectAndUpload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), "norrivel/invs_result", s1, file);
        }
        else{
            // Reached when the document has no rows. Nothing is written or uploaded, and the
            // message includes the document number.
            callback.onSendError("Документ №" + invs.getNumber() + " не містить дані для вивантаження");
        }
    }

    /**
     * Same flow as sendInv, but the header is a SendOrdPojo and each line carries the row's price.
     */
    @Override
    public void sendOrd(OrdEntity ords) throws IOException {
        WarehouseEntity wh = databaseRepository.getWarehouseById(ords.getWarehouse());
        List<OrdProdPojo> listProdsOrdMoreOne = databaseRepository.getListProdsOrdMoreOne(ords.getId());
        if (!listProdsOrdMoreOne.isEmpty()) {
            List<SendInvProdPojo> prods = new ArrayList<>();
            for (OrdProdPojo inv : listProdsOrdMoreOne) {
                ProdBarcodesEntity by_id = databaseRepository.getProdBarcode(inv.getProd_id(), inv.getBarcode_Id());
                if(by_id != null){
                    AddressePojo prodAddresses = getProdAddresses(by_id.getProd_id());
                    prods.add(new SendInvProdPojo(by_id.getBarcode(), inv.getCount(), inv.getPrice(), prodAddresses));
                }
            }
            SendOrdPojo s = new SendOrdPojo(ords.getUid(), wh.getUid(), ords.getDataStart(), ords.getDataEnd(), prods);
            // sendControlOrd uses the same local folder and remote directory, and both name files
            // by document number.
            File result_dir = new File(context.getExternalFilesDir(null), "norrivel/ords_result");
            if (!result_dir.exists()) {
                result_dir.mkdirs();
            }
            String s1 = ords.getNumber() + ".json";
            File file = new File(result_dir, s1);
            FileWriter writer = new FileWriter(file);
            BufferedWriter buffer = new BufferedWriter(writer);
            String json_answer = gson.toJson(s);
            buffer.write(json_answer);
            buffer.close();
            ftpService.connectAndUpload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), "norrivel/ords_result", s1, file);
        }
        else{
            callback.onSendError("Документ №" + ords.getNumber() + " не містить дані для вивантаження");
        }
    }

    /**
     * Receipts reuse the inventory payload class, SendInvPojo, but with the row prices filled in.
     * Files go to their own receipts folder.
     */
    @Override
    public void sendReceipt(ReceiptEntity receipts) throws IOException {
        WarehouseEntity wh = databaseRepository.getWarehouseById(receipts.getWarehouse());
        List<ReceiptProdPojo> listProdsReceiptMoreOne = databaseRepository.getListProdsReceiptMoreOne(receipts.getId());
        if (!listProdsReceiptMoreOne.isEmpty()) {
            List<SendInvProdPojo> prods = new ArrayList<>();
            for (ReceiptProdPojo receipt : listProdsReceiptMoreOne) {
                ProdBarcodesEntity by_id = databaseRepository.getProdBarcode(receipt.getProd_id(), receipt.getBarcode_Id());
                if(by_id != null){
                    AddressePojo prodAddresses = getProdAddresses(by_id.getProd_id());
                    prods.add(new SendInvProdPojo(by_id.getBarcode(), receipt.getCount(), receipt.getPrice(), prodAddresses));
                }
            }
            SendInvPojo s = new SendInvPojo(receipts.getUid(), wh.getUid(), receipts.getDataStart(), receipts.getDataEnd(), prods);
            File result_dir = new File(context.getExternalFilesDir(null), "norrivel/receipts_result");
            if (!result_dir.exists()) {
                result_dir.mkdirs();
            }
            String s1 = receipts.getNumber() + ".json";
            File file = new File(result_dir, s1);
            FileWriter writer = new FileWriter(file);
            BufferedWriter buffer = new BufferedWriter(writer);
            String json_answer = gson.toJson(s);
            buffer.write(json_answer);
            buffer.close();
            ftpService.connectAndUpload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), "norrivel/receipts_result", s1, file);
        }
        else{
            callback.onSendError("Документ №" + receipts.getNumber() + " не містить дані для вивантаження");
        }
    }

    /**
     * Control orders are read through their own repository query and row type. They are serialized
     * as SendInvPojo, not SendOrdPojo, while being stored in the orders folder.
     */
    @Override
    public void sendControlOrd(ControlOrdPojo ords) throws IOException {
        WarehouseEntity wh = databaseRepository.getWarehouseById(ords.getWarehouse());
        List<ControlOrdProdPojo> listProdsOrdMoreOne = databaseRepository.getListProdsControlOrdMoreOne(ords.getId());
        if (!listProdsOrdMoreOne.isEmpty()) {
            List<SendInvProdPojo> prods = new ArrayList<>();
            for (ControlOrdProdPojo inv : listProdsOrdMoreOne) {
                ProdBarcodesEntity by_id = databaseRepository.getProdBarcode(inv.getProd_id(), inv.getBarcode_Id());
                if(by_id != null){
                    AddressePojo prodAddresses = getProdAddresses(by_id.getProd_id());
                    prods.add(new SendInvProdPojo(by_id.getBarcode(), inv.getCount(), inv.getPrice(), prodAddresses));
                }
            }
            SendInvPojo s = new SendInvPojo(ords.getUid(), wh.getUid(), ords.getDataStart(), ords.getDataEnd(), prods);
            File result_dir = new File(context.getExternalFilesDir(null), "norrivel/ords_result");
            if (!result_dir.exists()) {
                result_dir.mkdirs();
            }
            String s1 = ords.getNumber() + ".json";
            File file = new File(result_dir, s1);
            FileWriter writer = new FileWriter(file);
            BufferedWriter buffer = new BufferedWriter(writer);
            String json_answer = gson.toJson(s);
            buffer.write(json_answer);
            buffer.close();
            ftpService.connectAndUpload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), "norrivel/ords_result", s1, file);
        }
        else{
            callback.onSendError("Документ №" + ords.getNumber() + " не містить дані для вивантаження");
        }
    }

    @Override
    public void sendControlOrdBlock(ControlOrdPojo ords) throws IOException {

    }

    /**
     * Checks carry no warehouse, uid or dates. The payload holds only the lines, each with a
     * barcode, count and address.
     */
    @Override
    public void sendCheck(CheckEntity checks) throws IOException {
        List<CheckProdPojo> listProdsCheckMoreOne = databaseRepository.getListProdsCheckMoreOne(checks.getId());
        if (!listProdsCheckMoreOne.isEmpty()) {
            List<SendCheckProdApiPojo> prods = new ArrayList<>();
            for (CheckProdPojo cc : listProdsCheckMoreOne) {
                // As in the other exports, lines whose barcode record is missing are left out.
                ProdBarcodesEntity by_id = databaseRepository.getProdBarcode(cc.getProd_id(), cc.getBarcode_Id());
                if(by_id != null){
                    AddressePojo prodAddresses = getProdAddresses(by_id.getProd_id());
                    prods.add(new SendCheckProdApiPojo(by_id.getBarcode(), cc.getCount(), prodAddresses));
                }
            }
            SendCheckApiPojo s = new SendCheckApiPojo(prods);
            File result_dir = new File(context.getExternalFilesDir(null), "norrivel/checks_result");
            if (!result_dir.exists()) {
                result_dir.mkdirs();
            }
            // Named by check number in its own checks folder, so it cannot replace an order or
            // inventory file with the same number.
            String s1 = checks.getNumber() + ".json";
            File file = new File(result_dir, s1);
            FileWriter writer = new FileWriter(file);
            BufferedWriter buffer = new BufferedWriter(writer);
            String json_answer = gson.toJson(s);
            buffer.write(json_answer);
            buffer.close();
            ftpService.connectAndUpload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), "norrivel/checks_result", s1, file);
        }
        else{
            callback.onSendError("Документ №" + checks.getNumber() + " не містить дані для вивантаження");
        }
    }

    /**
     * Exports the whole catalog, not a single document, to one fixed file. Each upload replaces
     * the previous catalog file both locally and, under the same name, remotely.
     */
    @Override
    public void sendProds() throws IOException {
        // The emptiness check covers products only. Products that exist but have no barcodes still
        // pass it and produce an empty list.
        List<ProdEntity> prods = databaseRepository.getProds();
        if (!prods.isEmpty()) {
            List<ProdApiPojo> prods_elems = new ArrayList<>();
            for (ProdEntity prod : prods) {
                // One output entry is made per barcode, not per product. A product with three
                // barcodes appears three times with the same name and address, each entry holding
                // a single option record. A product with no barcodes is left out.
                List<ProdBarcodesEntity> barcodes = databaseRepository.getAllBarcodesByProdId(prod.getId());
                for (ProdBarcodesEntity prodBarcodes : barcodes) {
                    ProdApiPojo pr_r = new ProdApiPojo();
                    pr_r.setName(prod.getName());
                    // The address is the product's first address record, looked up with the
                    // product id as the document exports do.
                    ProdAddressesEntity address = databaseRepository.getProdAddressById(prod.getId());
                    // Missing parts of the address stay as empty strings, never null, the same as
                    // in getProdAddresses.
                    String section = "";
                    String rack = "";
                    String shelf = "";
                    if (address != null) {
                        // Section, rack and shelf ids are each resolved within the address's own
                        // warehouse.
                        SectionEntity sec = databaseRepository.getSectionById(address.getSection(), address.getWarehouse_id());
                        section = sec != null ? sec.getName() : section;
                        RackEntity rack1 = databaseRepository.getRackById(address.getRack(), address.getWarehouse_id());
                        rack = rack1 != null ? rack1.getName() : rack;
                        ShelfEntity shelf1 = databaseRepository.getShelfById(address.getShelf(), address.getWarehouse_id());
                        shelf = shelf1 != null ? shelf1.getName() : shelf;
                    }
                    // The address is still looked up again for every barcode of the same product,
                    // giving identical results each time.
                    List<AddressePojo> params = new ArrayList<>();
                    params.add(new AddressePojo(section, rack, shelf));
                    pr_r.setParams(params);
                    List<ProdOptsPojo> opts = new ArrayList<>();
                    // Option data is a chain of three lookups: barcode id to option link, link to
                    // option value, value to characteristic. A missing link at any step stops the
                    // chain with null.
                    OptsBarcodeEntity optsBarcodeById = databaseRepository.getOptsBarcodeById(prodBarcodes.getId());
                    // The value is the option link's opt_id; its characteristic is the value's opts_id.
                    OptEntity optById1 = optsBarcodeById != null ? databaseRepository.getOptById(optsBarcodeById.getOpt_id()) : null;
                    OptsEntity optById = optById1 != null ? databaseRepository.getOptsById(optById1.getOpts_id()) : null;
                    String value = "";
                    String opt_uid = "";
                    String opt_name = "";
                    // The uid and value come from the option value, but they are filled in only
                    // when the characteristic also resolves. If the value exists but its
                    // characteristic does not, all three fields stay empty.
                    if (optById != null) {
                        opt_name = optById.getName();
                        opt_uid = optById1.getUid();
                        value = optById1.getValue();
                    }
                    // A barcode with no matching unit exports an empty unit name.
                    UnitEntity unitById = databaseRepository.getUnitById(prodBarcodes.getUnit());
                    // SKU, barcode, price and weight are copied from the barcode record, so each
                    // entry reflects that packaging variant rather than the product as a whole.
                    opts.add(new ProdOptsPojo(opt_uid,
                            opt_name,
                            value,
                            unitById != null ? unitById.getName() : "",
                            prodBarcodes.getSku(),
                            prodBarcodes.getBarcode(),
                            0.0,
                            0.0,
                            prodBarcodes.getPrice(),
                            prodBarcodes.getWeight()));
                    pr_r.setOpts(opts);
                    prods_elems.add(pr_r);
                }
            }
            SendProdsApiPojo s = new SendProdsApiPojo(prods_elems);
            File result_dir = new File(context.getExternalFilesDir(null), "norrivel/prods_result");
            if (!result_dir.exists()) {
                result_dir.mkdirs();
            }
            // The fixed name "prods.json" is used for both the local file and the remote one.
            File file = new File(result_dir, "prods.json");
            FileWriter writer = new FileWriter(file);
            BufferedWriter buffer = new BufferedWriter(writer);
            String json_answer = gson.toJson(s);
            buffer.write(json_answer);
            buffer.close();
            ftpService.connectAndUpload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), "norrivel/prods_result", "prods.json", file);
        }
        else{
            // Reached only when the product table is empty. No file is written in that case.
            callback.onSendError("Номенклатуру не вивантажено не містить дані для вивантаження");
        }
    }

    /**
     * A transfer needs both its destination and source warehouses resolved, since both uids go
     * into the payload.
     */
    @Override
    public void sendTrip(TripEntity trips) throws IOException {
        WarehouseEntity wh_to = databaseRepository.getWarehouseById(trips.getWarehouse_to());
        WarehouseEntity wh_from = databaseRepository.getWarehouseById(trips.getWarehouse_from());
        // Rows are loaded by transfer id. Each kept row contributes its barcode, count and
        // address, with no price.
        List<TripProdPojo> listProdsTripMoreOne = databaseRepository.getListProdsTripMoreOne(trips.getId());
        if (!listProdsTripMoreOne.isEmpty()) {
            List<SendTripProdApiPojo> prods  = new ArrayList<>();
            for (TripProdPojo tt : listProdsTripMoreOne) {
                ProdBarcodesEntity by_id = databaseRepository.getProdBarcode(tt.getProd_id(), tt.getBarcode_Id());
                if(by_id != null){
                    AddressePojo prodAddresses = getProdAddresses(by_id.getProd_id());
                    prods.add(new SendTripProdApiPojo(by_id.getBarcode(), tt.getCount(), prodAddresses));
                }
            }

            // The destination warehouse uid is passed before the source uid, matching the to/from
            // order of the lookups above.
            SendTripApiPojo s = new SendTripApiPojo(
                    trips.getUid(),
                    wh_to.getUid(),
                    wh_from.getUid(),
                    trips.getDataStart(),
                    trips.getDataEnd(),
                    prods);
            // Transfers are stored in the movings folder locally and remotely, named by transfer
            // number.
            File result_dir = new File(context.getExternalFilesDir(null), "norrivel/movings_result");
            if (!result_dir.exists()) {
                result_dir.mkdirs();
            }
            String s1 = trips.getNumber() + ".json";
            File file = new File(result_dir, s1);
            FileWriter writer = new FileWriter(file);
            BufferedWriter buffer = new BufferedWriter(writer);
            String json_answer = gson.toJson(s);
            buffer.write(json_answer);
            buffer.close();
            ftpService.connectAndUpload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), "norrivel/movings_result", s1, file);
        }
        else{
            callback.onSendError("Документ №" + trips.getNumber() + " не містить дані для вивантаження");
        }

    }

    /**
     * Resolves a product's address record into display names for section, rack and shelf, looking
     * each one up by id within the record's warehouse. Any part that is missing becomes an empty
     * string. For example, a found section "A", no rack match and shelf "3" give ("A", "", "3").
     * With no address record at all, the result is ("", "", ""). The result is never null, so the
     * payload builders can use it directly.
     */
    private AddressePojo getProdAddresses(int prod_id){
        ProdAddressesEntity prodAddressById = databaseRepository.getProdAddressById(prod_id);
        String section_adr = "";
        String rack_adr = "";
        String shelf_adr = "";
        if(prodAddressById != null){
            SectionEntity sectionById = databaseRepository.getSectionById(prodAddressById.getSection(), prodAddressById.getWarehouse_id());
            section_adr = sectionById != null ? sectionById.getName() : section_adr;
            RackEntity rackById = databaseRepository.getRackById(prodAddressById.getRack(), prodAddressById.getWarehouse_id());
            rack_adr = rackById != null ? rackById.getName() : rack_adr;
            ShelfEntity shelfById = databaseRepository.getShelfById(prodAddressById.getShelf(), prodAddressById.getWarehouse_id());
            shelf_adr = shelfById != null ? shelfById.getName() : shelf_adr;
        }
        return new AddressePojo(section_adr, rack_adr, shelf_adr);
    }
}
