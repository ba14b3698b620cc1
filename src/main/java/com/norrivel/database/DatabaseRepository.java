/*
 * Wraps the one DAO of the app's database and exposes it as a single repository for warehouse
 * documents (checks, orders, control orders, inventories, receipts, overs, trips), their product
 * rows, products with barcodes, options, RFIDs, custom fields and addresses, storage locations,
 * print tapes, users, settings and dashboards. Most methods hand their arguments straight to the
 * DAO. The others copy a view pojo into an entity before inserting, group documents per warehouse
 * by querying once per warehouse, pick one sorted query from sort-field and sort-order strings, or
 * run several DAO deletes in a row. Nothing here switches threads or opens a transaction, so
 * callers get whatever threading and atomicity each DAO call has.
 */
package com.norrivel.database;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.norrivel.dao.IDataBaseDao;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.CheckProductEntity;
import com.norrivel.entities.ChecksWarehouseEntity;
import com.norrivel.entities.ControlOrdEntity;
import com.norrivel.entities.ControlOrdsWarehouseEntity;
import com.norrivel.entities.ControlProductEntity;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.Dashboard;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.InvProductEntity;
import com.norrivel.entities.InvsWarehouseEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.OrdProductEntity;
import com.norrivel.entities.OrdsWarehouseEntity;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.OverProdEntity;
import com.norrivel.entities.OversWarehouseEntity;
import com.norrivel.entities.PrintEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.ReceiptProdEntity;
import com.norrivel.entities.ReceiptsWarehouseEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.SettingEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.TripProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.CheckProdPojo;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.ControlOrdProdPojo;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.OverProdPojo;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.pojo.TripProdPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the DAO reference, so two instances built from the same Application differ
 * only in which object appDao() handed each of them.
 */
public class DatabaseRepository {

    /**
     * Assigned once in the constructor and never replaced; every public method reaches the
     * database only through this field.
     */
    private final IDataBaseDao dataBaseDao;


    /**
     * Obtains the database from AppDatabase.getInstance using the Application, then keeps only its
     * appDao(); nothing else is set up, so any method can be called right after construction.
     */
    public DatabaseRepository(Application application) {
        AppDatabase db = AppDatabase.getInstance(application);
        dataBaseDao = db.appDao();
    }
    /*******************CHECK*****************************************/
    public long insert(final CheckEntity check){ return dataBaseDao.insert(check); }
    /**
     * Returns the row id the DAO reports for the new trip header; product rows for a trip are
     * added separately through insert(TripProdPojo).
     */
    public long insert(TripEntity trip) { return dataBaseDao.insert(trip);}
    /**
     * Copies eight pojo fields into a new TripProdEntity in the constructor's order: document,
     * product, barcode, sort, unit, count, base count and weight. No other pojo field is copied by
     * this path, and the DAO's row id is returned unchanged.
     */
    public long insert(TripProdPojo trip_prod) {
       TripProdEntity tripProd = new TripProdEntity(
               trip_prod.getDoc_id(),
               trip_prod.getProd_id(),
               trip_prod.getBarcode_Id(),
               trip_prod.getSort(),
               trip_prod.getUnit(),
               trip_prod.getCount(),
               trip_prod.getCountBase(),
               trip_prod.getWeight());
        return dataBaseDao.insert(tripProd);}

    /**
     * Sets a check's send flag by its numeric id; the receipt and inventory versions take a string
     * doc_id or number instead, and the order and control-order versions take a number, so pass
     * the key each one expects.
     */
    public void setSendCheck(int doc_id,int send){
        dataBaseDao.setSendCheck(doc_id,send);
    }

    /**
     * Groups checks by warehouse: it reads all warehouses, then runs one filtered check query per
     * warehouse, so N warehouses cost N + 1 DAO calls. With three warehouses of which only the
     * second has checks matching dataStart, searchText and send, the result holds one group
     * carrying the second warehouse's name. Group order follows the order getWarehouses returns,
     * and with no warehouses the list is empty.
     */
    public List<ChecksWarehouseEntity> getCheckWarehouses(String dataStart,String searchText,int send){
        List<ChecksWarehouseEntity> checksWarehouseList = new ArrayList<>();
        List<WarehouseEntity> warehouse_list = dataBaseDao.getWarehouses();
        for (WarehouseEntity warehouse: warehouse_list) {
            List<CheckEntity> checkList = dataBaseDao.getChecksByWarehouse(warehouse.getId(),dataStart,searchText,send);
            // Warehouses whose query returns nothing are left out instead of producing an empty
            // group; a check whose warehouse id matches no warehouse row is never queried and so
            // never appears.
            if (!checkList.isEmpty()){
                // The middle constructor argument is always 0 here, as it is in every other
                // per-warehouse grouping method below.
                ChecksWarehouseEntity checksWarehouse = new ChecksWarehouseEntity(warehouse.getName(),0,checkList);
                checksWarehouseList.add(checksWarehouse);
            }
        }
        return checksWarehouseList;
    }
    public CheckEntity getCheckById(int id){return dataBaseDao.getCheckById(id);}
    public CheckEntity getCheckByNumber(String number){return dataBaseDao.getCheckByNumber(number);}
    /**
     * Hands the id to a single DAO method; no product rows are deleted by separate calls here.
     */
    public void deleteCheckAndProdsByCheckId(final int id) {
        dataBaseDao.deleteCheckAndProdsByCheckId(id);
    }
    public void setStatusCheck(int doc_id,String status){
        dataBaseDao.setStatusCheck(doc_id,status);
    }
    public void setLabelCheck(int doc_id,int label){
        dataBaseDao.setLabelCheck(doc_id,label);
    }
    /**
     * Builds a CheckProductEntity from nine pojo fields, including available, which the trip and
     * receipt inserts do not pass.
     */
    public long insert(CheckProdPojo check_prods){
            CheckProductEntity checkProd = new CheckProductEntity(
            check_prods.getDoc_id(),
            check_prods.getProd_id(),
            check_prods.getBarcode_Id(),
            check_prods.getCount(),
            check_prods.getCountBase(),
            check_prods.getPrice(),
            check_prods.getUnit(),
            check_prods.getAvailable(),
            check_prods.getWeight()
            );
            // The constructor takes no time, so the scan time is copied with a setter afterwards;
            // without this line the stored row keeps whatever time the entity starts with.
            checkProd.setTime(check_prods.getTime());
            // Returns the DAO's row id for the new check product.
            return dataBaseDao.insert(checkProd); }
    public CheckProductEntity getProdCheckById(int doc_id,int id){return dataBaseDao.getProdCheckById(doc_id,id);}

    /**
     * Chooses one of six DAO queries from two exact, case-sensitive strings: sortBy "sku" or
     * "addresses", with anything else meaning name, and sortOrder "ASC" or "DESC". An order that
     * is neither leaves the inner switch; for sku and addresses the break then reaches the final
     * return, so sortBy "sku" with sortOrder "asc" yields the name-ascending query. A null sortBy
     * or sortOrder throws NullPointerException from the String switch.
     */
    public LiveData<List<CheckProdPojo>> getProdsCheck(int doc_id, String sortBy, String sortOrder) {
        switch (sortBy) {
            case "sku":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsCheckSortSkuASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsCheckSortSkuDESC(doc_id);
                }
                break;
            case "addresses":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsCheckSortAddressesASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsCheckSortAddressesDESC(doc_id);
                }
                break;
            default:
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsCheckSortNameASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsCheckSortNameDESC(doc_id);
                }
        }return dataBaseDao.getProdsCheckSortNameASC(doc_id);
    }

    /**
     * Fetches the whole list from getCountProdsCheck and takes its size, so the result is the
     * number of rows that query returns, not a sum of their counts; a check with no product rows
     * gives 0.
     */
    public int getCountProdsCheck(int doc_id){return dataBaseDao.getCountProdsCheck(doc_id).size();}
    /**
     * Overwrites the count of row id inside check check_id and stores the given time alongside it.
     */
    public void setCountProdCheck(int check_id,int id,double count,String time){dataBaseDao.setCountProdCheck(check_id,id,count,time);}
    /**
     * Addresses the row by check, product and barcode rather than by row id: the product id comes
     * from any IProdDoc and the barcode id from the barcode entity, so a null for either argument
     * throws NullPointerException before the DAO is called.
     */
    public void updateCountProdCheck(int check_id,IProdDoc productEntity,ProdBarcodesEntity opt_barcode,double count,String time){
        int prod_id = productEntity.getProd_id();
        int barcode_id = opt_barcode.getId();
        dataBaseDao.updateCountProdCheck(check_id,prod_id,barcode_id,count,time);
    }
    public List<CheckProdPojo> getListProdsCheckMoreOne(int doc_id){return dataBaseDao.getListProdsCheckMoreOne(doc_id);}
    /**
     * Pass-through to the DAO; the selection the MoreOne queries make lives in the DAO, not here,
     * as it does for the check, order, control-order, receipt and inventory versions.
     */
    public List<TripProdPojo> getListProdsTripMoreOne(int doc_id) {
        return dataBaseDao.getListProdsTripMoreOne(doc_id);
    }
    /**
     * Finds one trip product row by the triple of trip, product and barcode id; the same product
     * scanned under two barcodes is two separate rows.
     */
    public TripProdPojo getProdTripByProdIdBarcodeId(int trip_id, int prod_id, int barcode_id){return dataBaseDao.getProdTripByProdIdBarcodeId(trip_id,prod_id,barcode_id);}
    public void deleteProdCheckById(int doc_id,int id){dataBaseDao.deleteProdCheckById(doc_id,id);}
    public void deleteProdInvById(int doc_id,int id){dataBaseDao.deleteProdInvById(doc_id,id);}
    public void deleteProdReceiptById( int doc_id,int id) {dataBaseDao.deleteProdReceiptById(doc_id,id);}

    /**
     * Adds one option-to-barcode link and returns its row id.
     */
    public long insert(OptsBarcodeEntity opts_barcode){return dataBaseDao.insert(opts_barcode);}
    /**
     * Every caller passes a barcode's id: the option link is the first one that barcode stores. An
     * option link's own id matches no barcode id once a barcode was added without an option.
     */
    public OptsBarcodeEntity getOptsBarcodeById(int barcode_id){
        ProdBarcodesEntity barcode = dataBaseDao.getProdBarcodeById(barcode_id);
        // Returns null both when no barcode has that id and when the barcode stores no option
        // link, so a caller cannot tell those two cases apart from the result.
        return barcode == null || barcode.getOpts_barcode().isEmpty() ? null : barcode.getOpts_barcode().get(0);
    }
    /**
     * Looks the link up by product and option id directly, unlike getOptsBarcodeById, which goes
     * through a barcode row.
     */
    public OptsBarcodeEntity getOptsBarcodeByProdId(int prod_id,int opt_id){return dataBaseDao.getOptsBarcodeByProdId(prod_id,opt_id); }
    /**
     * Passes the whole replacement list of option links to the DAO, keyed by the barcode id.
     */
    public void updateAllOptsBarcodeById(int bracode_id, List<OptsBarcodeEntity> opts_barcode){dataBaseDao.updateAllOptsBarcodeById(bracode_id,opts_barcode);}
    /**
     * Removes the link for one product and option pair only; deleteOptsByProdId removes every link
     * the product has.
     */
    public void deleteOptsBarcodeByProdIdOptId(final int prod_id,final int opt_id) {
        dataBaseDao.deleteOptsBarcodeByProdIdOptId(prod_id,opt_id);
    }
    /**
     * Returns every option link stored for the product, across all of its barcodes.
     */
    public List<OptsBarcodeEntity> getAllOptsByProdId(int prod_id) {return dataBaseDao.getAllOptsByProdId(prod_id);}

    /**
     * Adds a product address row and returns its row id; updateAddress and updateProdAddressById
     * change existing ones.
     */
    public long insert(ProdAddressesEntity address){ return dataBaseDao.insert(address); }
    /**
     * Sections, racks and shelves each offer the same calls, every one scoped by warehouse_id:
     * lookup by name or by id, listing, insert, rename and delete.
     */
    public SectionEntity getSectionByName(String name,int warehouse_id) { return dataBaseDao.getSectionByName(name,warehouse_id);}
    public SectionEntity getSectionById(int id,int warehouse_id) { return dataBaseDao.getSectionById(id,warehouse_id);}
    public List<SectionEntity> getSections(int warehouse_id) { return dataBaseDao.getSections(warehouse_id);}
    public long insert(SectionEntity section){ return dataBaseDao.insert(section); }
    /**
     * Sends only the section's name and id, so any other field set on the passed entity is not
     * written; the section is matched by id within warehouse_id.
     */
    public void editSection(final SectionEntity section,int warehouse_id) {
        dataBaseDao.editSection(section.getName(),section.getId(),warehouse_id);
    }
    /**
     * Deletes by section id within warehouse_id; the same id under another warehouse is untouched.
     */
    public void deleteSection(final int section_id,int warehouse_id) {
        dataBaseDao.deleteSection(section_id,warehouse_id);
    }

    public List<RackEntity> getRacks(int warehouse_id) { return dataBaseDao.getRacks(warehouse_id);}
    public RackEntity getRackByName(String name,int warehouse_id) { return dataBaseDao.getRackByName(name,warehouse_id);}
    public RackEntity getRackById(int id,int warehouse_id) { return dataBaseDao.getRackById(id,warehouse_id);}
    public long insert(RackEntity rack){ return dataBaseDao.insert(rack); }
    /**
     * Like editSection, writes only the rack's name, matched by its id inside the given warehouse.
     */
    public void editRack(final RackEntity rack,int warehouse_id) {
        dataBaseDao.editRack(rack.getName(),rack.getId(),warehouse_id);
    }
    public void deleteRack(final int rack_id,int warehouse_id) {
        dataBaseDao.deleteRack(rack_id,warehouse_id);
    }

    public List<ShelfEntity> getShelfs(int warehouse_id) { return dataBaseDao.getShelfs(warehouse_id);}
    public ShelfEntity getShelfByName(String name,int warehouse_id) { return dataBaseDao.getShelfByName(name,warehouse_id);}
    public ShelfEntity getShelfById(int id,int warehouse_id) { return dataBaseDao.getShelfById(id,warehouse_id);}
    public long insert(ShelfEntity shelf){ return dataBaseDao.insert(shelf); }
    /**
     * Like editSection, writes only the shelf's name, matched by its id inside the given
     * warehouse.
     */
    public void editShelf(final ShelfEntity shelf,int warehouse_id) {
        dataBaseDao.editShelf(shelf.getName(),shelf.getId(),warehouse_id);
    }
    public void deleteShelf(final int shelf_id,int warehouse_id) {
        dataBaseDao.deleteShelf(shelf_id,warehouse_id);
    }

    public long insert(PrintEntity print){ return dataBaseDao.insert(print); }
    /**
     * Lists print tape rows whose type matches the string.
     */
    public List<PrintEntity> getTapes(String type) { return dataBaseDao.getTapes(type);}
    /**
     * Sets the boolean flag of the tape row id to isCheck.
     */
    public void checkTypeById(int id,boolean isCheck){dataBaseDao.checkTypeById(id,isCheck);}
    public void deleteTapeById(int id){dataBaseDao.deleteTapeById(id);}
    /**
     * Rewrites only the width and height of the tape row id.
     */
    public void editTapeById(int id,int width, int height){dataBaseDao.editTapeById(id,width,height);}
    /**
     * Returns a PrintEntity from the print table looked up by tape string; it is not related to
     * check documents.
     */
    public PrintEntity getCheckByTape(String tape){return dataBaseDao.getCheckByTape(tape);}

    /**
     * Returns the new warehouse's row id.
     */
    public long insertWarehouse(WarehouseEntity warehouse){return dataBaseDao.insertWarehouse(warehouse);}
    public WarehouseEntity getWarehouseById(int id){return dataBaseDao.getWarehouseById(id);}
    public WarehouseEntity getWarehouseByName(String name){return dataBaseDao.getWarehouseByName(name);}
    /**
     * Rewrites uid, code and name of warehouse id in one call.
     */
    public void updateWarehouseById(int id, String uid, String code, String name){dataBaseDao.updateWarehouseById(id,uid,code,name);}
    /**
     * Removes only the warehouse row. The per-warehouse grouping methods iterate the warehouse
     * table, so documents still pointing at this id stop appearing in their results.
     */
    public void deleteWarehouseById(int id){dataBaseDao.deleteWarehouseById(id);}
    public List<WarehouseEntity> getWarehouses(){return dataBaseDao.getWarehouses(); }

    /**
     * Returns the new unit's row id.
     */
    public long insertUnit(UnitEntity unit){return dataBaseDao.insertUnit(unit);}
    public UnitEntity getUnitById(int id){return dataBaseDao.getUnitById(id);}
    public UnitEntity getUnitByName(String name){return dataBaseDao.getUnitByName(name);}
    /**
     * Rewrites code and name of unit id together.
     */
    public void updateUnitById(int id, String code, String name){dataBaseDao.updateUnitById(id,code,name);}
    public void deleteUnitById(int id){dataBaseDao.deleteUnitById(id);}
    public List<UnitEntity> getUnits() {return dataBaseDao.getUnits();}

    /**
     * Adds an option group and returns its row id; the values inside a group are stored through
     * insertOpt.
     */
    public long insertOpts(OptsEntity opts){return dataBaseDao.insertOpts(opts);}
    public void updateOptsById(int id,String code,String name){dataBaseDao.updateOptsById(id,code,name);}
    public OptsEntity getOptsById(int id){return dataBaseDao.getOptsById(id);}
    public OptsEntity getOptsByName(String name){return dataBaseDao.getOptsByName(name);}
    public void deleteOptsById(int opt_id){dataBaseDao.deleteOptsById(opt_id); }

    /**
     * Returns only option groups that have values: for each group from the DAO it calls
     * getOptValues with the group's id and an empty search text, and keeps the group when that
     * list is non-empty. This costs one extra query per group; getAllOpts returns every group
     * without the check.
     */
    public List<OptsEntity> getOpts() {
        List<OptsEntity> optsList = new ArrayList<>();
        for (OptsEntity opt : dataBaseDao.getOpts()){
            List<OptEntity> optList = dataBaseDao.getOptValues(opt.getId(),"");
            if (!optList.isEmpty()){ optsList.add(opt);}
        }
        return optsList;
    }
    public List<OptsEntity> getAllOpts() {
        return dataBaseDao.getOpts();
    }

    /**
     * Adds one value to an option group and returns its row id.
     */
    public long insertOpt(OptEntity opts){return dataBaseDao.insertOpt(opts);}
    public List<OptEntity> getOptValues(int opt_id,String search_text) {return dataBaseDao.getOptValues(opt_id,search_text);}
    public OptEntity getOptById(int id){return dataBaseDao.getOptById(id);}
    public void deleteOptById(int opt_id){dataBaseDao.deleteOptById(opt_id); }
    public void updateOptById(int id,String uid,String value){dataBaseDao.updateOptById(id,uid,value);}
    /**
     * Finds a value by its group id and value text, returning whatever the DAO returns when there
     * is no match.
     */
    public OptEntity getOptByOptsIdAndName(int opt_id,String name){return dataBaseDao.getOptByOptsIdAndName(opt_id,name);}

    /**
     * Lists the barcode rows stored for a product; getProdsOpts calls a different DAO query,
     * getProdsBarcodes, for the same product id.
     */
    public List<ProdBarcodesEntity> getAllBarcodesByProdId(int prod_id) {return dataBaseDao.getAllBarcodesByProdId(prod_id);}
    public List<OptsBarcodeEntity> getAllOptsBarcodeById(int opts_id) {return dataBaseDao.getAllOptsBarcodeById(opts_id);}
    /**
     * Returns the new barcode's row id.
     */
    public long insertProdBarcode(ProdBarcodesEntity barcode){return dataBaseDao.insertProdBarcode(barcode);}
    /**
     * Removes every option link of the product in one call.
     */
    public void deleteOptsByProdId(final int prod_id) {
        dataBaseDao.deleteOptsByProdId(prod_id);
    }

    /************************API***************************************/
    public void insertApiUser(ApiUserEntity apiUser){dataBaseDao.insertApiUser(apiUser);}
    /**
     * Writes lic, date_end and isPay of API user id together in one call.
     */
    public void updateApiUserLicDateEndPay(int id,int lic, String date_end,int isPay){dataBaseDao.updateApiUserLicDateEndPay(id,lic,date_end,isPay); }
    public void setVersion(String version){dataBaseDao.setVersion(version); }
    /**
     * The no-argument form returns the DAO's single API user; the other form looks one up by
     * email.
     */
    public ApiUserEntity getApiUser(){return dataBaseDao.getApiUser(); }
    public ApiUserEntity getApiUser(String email){return dataBaseDao.getApiUser(email); }
    public void clearApiUsers(){dataBaseDao.clearApiUsers();}
    /************************ORDER***************************************/
    public int insert(OrdProdPojo ord_prods) {
        // Copies nine pojo fields into an OrdProductEntity, including sort but not available. The
        // DAO's long row id is cast to int, which keeps only its low 32 bits, so an id above
        // Integer.MAX_VALUE would not survive the cast.
        OrdProductEntity order_prods = new OrdProductEntity(
                ord_prods.getDoc_id(),
                ord_prods.getProd_id(),
                ord_prods.getBarcode_Id(),
                ord_prods.getCount(),
                ord_prods.getCountBase(),
                ord_prods.getPrice(),
                ord_prods.getSort(),
                ord_prods.getUnit(),
                ord_prods.getWeight()
        );
        return (int) dataBaseDao.insert(order_prods );}

    /**
     * Removes a product and its dependent rows and reports whether it did. With isType true it
     * first checks usage: if any inventory row or any order row holds the product, nothing is
     * deleted and false is returned. With isType false the same cleanup runs unconditionally and
     * true is returned.
     */
    public boolean deleteProdByIdAndAllOpts(int prod_id,boolean isType) {
        if (isType) {
            // notFind is true when inventory rows for the product were found, so deletion proceeds
            // only when both the inventory and the order lists are empty.
            boolean notFind = !dataBaseDao.findProdInvsById(prod_id).isEmpty();
            if (dataBaseDao.findProdByIdOrds(prod_id).isEmpty() && !notFind) {
                dataBaseDao.deleteProdById(prod_id);
                // The barcode list is read after the product row is deleted, then each barcode is
                // removed by its own id, one DAO call per barcode.
                List<ProdBarcodesEntity> prod_bracodes = dataBaseDao.getAllBarcodesByProdId(prod_id);
                for (ProdBarcodesEntity prod_barcode : prod_bracodes) {
                    dataBaseDao.deleteProdBarcode(prod_barcode.getId());
                }
                // Next go the option links, the address, and the product's rows in inventories,
                // orders, control orders and overs; check, receipt and trip product rows are not
                // among the deletes here.
                dataBaseDao.deleteOptsByProdId(prod_id);
                dataBaseDao.deleteProdAddressById(prod_id);
                dataBaseDao.deleteProdInvsByProdId(prod_id);
                dataBaseDao.deleteProdOrdsByProdId(prod_id);
                dataBaseDao.deleteProdControlOrdsByProdId(prod_id);
                dataBaseDao.deleteProdOversByProdId(prod_id);
                return true;
            } else return false;
        }else {
            // Same cleanup as the checked branch, with no usage check; it runs even when documents
            // still list the product.
            dataBaseDao.deleteProdById(prod_id);
            List<ProdBarcodesEntity> prod_bracodes = dataBaseDao.getAllBarcodesByProdId(prod_id);
            for (ProdBarcodesEntity prod_barcode : prod_bracodes) {
                dataBaseDao.deleteProdBarcode(prod_barcode.getId());
            }
            dataBaseDao.deleteProdAddressById(prod_id);
            dataBaseDao.deleteOptsByProdId(prod_id);
            dataBaseDao.deleteProdInvsByProdId(prod_id);
            dataBaseDao.deleteProdOrdsByProdId(prod_id);
            dataBaseDao.deleteProdControlOrdsByProdId(prod_id);
            dataBaseDao.deleteProdOversByProdId(prod_id);
            return true;
        }
    }

    /**
     * Passes the text to the DAO's searchProdBarcode query, so what is matched, name or barcode,
     * is decided by that query.
     */
    public List<ProdEntity> findProdByName(String name){return dataBaseDao.searchProdBarcode(name);}

    /**
     * Keeps one dashboard entry per type. When the DAO reports an id above 0 for the type, the old
     * entry is removed before the new one is added: with an existing entry of id 7, deleteDasboard
     * looks the type up again, deletes row 7, and then the new dashboard is inserted. Without that
     * step, adding the same type twice would leave two entries.
     */
    public void addDasboard(Dashboard dashboard){
        long id = dataBaseDao.getIdByTypeDashboar(dashboard.getType());
        if (id > 0){
            deleteDasboard(dashboard.getType());
        }
        dataBaseDao.addDasboard(dashboard);
    }

    /**
     * Resolves the type to an id and deletes by that id; the delete call is made even when the
     * lookup finds no entry, using whatever id the lookup returned.
     */
    public void deleteDasboard(String type){
        long id = dataBaseDao.getIdByTypeDashboar(type);
     dataBaseDao.deleteDasboard( id);
    }

    public List<Dashboard> getDashboard(){return dataBaseDao.getDashboard();}

    /**
     * Settings are rows addressed by key: get returns the whole row, update rewrites the value of
     * an existing key, insert adds a full row, and delete removes by key.
     */
    public SettingEntity getValueSetting(String key){return dataBaseDao.getValueSetting(key);}
    public void updateSetting(String key,String value){dataBaseDao.updateSetting(key,value);}
    public void insertSetting(SettingEntity setting){dataBaseDao.insertSetting(setting);}
    public void deleteRowSetting(String key){dataBaseDao.deleteRowSetting(key);}
    /**
     * Empties 26 tables, one DAO call each: products, barcodes, addresses, option links, values
     * and groups, every document type with its product rows, custom fields, warehouses, units,
     * racks, shelves and sections. Settings, users, the API user, dashboards and print tapes are
     * not cleared here, and any table not named in this list keeps its rows.
     */
    public void delAllApp(){
        dataBaseDao.delProds();
        dataBaseDao.delProdBarcodes();
        dataBaseDao.delProdAddresses();
        dataBaseDao.delOptsBarcode();
        dataBaseDao.delOptValues();
        dataBaseDao.delOpts();
        dataBaseDao.delContrOrds();
        dataBaseDao.delContrOrdProds();
        dataBaseDao.delInvs();
        dataBaseDao.delInvProds();
        dataBaseDao.delChecks();
        dataBaseDao.delCheckProds();
        dataBaseDao.delOrds();
        dataBaseDao.delOrdProds();
        dataBaseDao.delOvers();
        dataBaseDao.delOverProds();
        dataBaseDao.delReceipts();
        dataBaseDao.delReceiptsProds();
        dataBaseDao.delTrips();
        dataBaseDao.delTripsProds();
        dataBaseDao.delCustomFields();
        dataBaseDao.delWarehouses();
        dataBaseDao.delUnits();
        dataBaseDao.delRacks();
        dataBaseDao.delShelfs();
        dataBaseDao.delSections();
    }

    /**********************USER*****************************************/
    public UsersEntity getUser(){return dataBaseDao.getUser();}
    /**
     * Returns the user row of the given type; clearUsersByType below removes rows of a type.
     */
    public UsersEntity getUserByType(int type){return dataBaseDao.getUserByType(type);}
    /**
     * The editUser methods each write one field of user usersId, so changing several fields takes
     * several calls.
     */
    public void editUserName(int usersId, String name){dataBaseDao.editUserName(usersId,name);}
    public void editUserURL(int usersId, String url){dataBaseDao.editUserURL(usersId,url);}
    public void editUserPort(int usersId, int port){dataBaseDao.editUserPort(usersId,port);}
    public void editUserPath(int usersId, String path){dataBaseDao.editUserPath(usersId,path);}
    public void editUserPass(int usersId, String password){dataBaseDao.editUserPass(usersId,password);}
    public void editUserApp(int usersId, String id_app){dataBaseDao.editUserApp(usersId,id_app);}
    public void clearUsers(){dataBaseDao.clearUsers();}
    public void clearUsersByType(int type){dataBaseDao.clearUsersByType(type);}
    /**
     * Works together with checkUserById and clearUsersChecks below, which set and clear the mark
     * this query reads.
     */
    public UsersEntity getUsersCheck(){return dataBaseDao.getUsersCheck();}
    public void clearUsersChecks(){dataBaseDao.clearUsersChecks();}
    public void checkUserById(int usersId){dataBaseDao.checkUserById(usersId);}
    /**
     * Returns the new user's row id.
     */
    public long insertUser(UsersEntity usersEntity){return dataBaseDao.insertUser(usersEntity);}

    /**
     * Keyed by document number, not row id; the int result comes straight from the DAO.
     */
    public int setEndControlCollection(String number, String time){return dataBaseDao.setEndControlCollection(number,time);}
    /**
     * A single DAO call; unlike deleteControlsAndProdsIsEmptyDateStart, it deletes no product rows
     * by separate calls.
     */
    public void deleteControlOrdIsEmptyDateStart(){dataBaseDao.deleteControlOrdIsEmptyDateStart();}
    public long insert(ControlOrdPojo order) {
        // Builds the header from the pojo, always passing 0 as the fifth constructor argument
        // whatever the pojo holds, and returns the new row id.
        ControlOrdEntity controlOrdEntity =new ControlOrdEntity(
                order.getUid(),
                order.getNumber(),
                order.getStatus(),
                order.getClient(),
                0,
                order.getWarehouse(),
                order.getDelivery(),
                order.getComment()
                );
        return dataBaseDao.insert(controlOrdEntity);
    }
    /**
     * Looks a control order up by its number; getControlOrdById does the same by row id.
     */
    public ControlOrdPojo getControlOrdByNumber(String number){return dataBaseDao.getControlOrdByNumber(number);}
    public ControlOrdProdPojo getControlProdByProdIdBarcodeId(int ord_id,int prod_id,int barcode_id){return dataBaseDao.getControlProdByProdIdBarcodeId(ord_id,prod_id,barcode_id);}
    /**
     * Passes every header field, keyed by number, in one call; unlike updateOrder it takes no uid.
     */
    public void updateControlOrd(String number, String status, String client, String dataStart, String dataEnd,int label,int warehouse,String delivery,String comment){dataBaseDao.updateControlOrd(number,status,client,dataStart,dataEnd,label,warehouse,delivery,comment);}
    /**
     * Same grouping as getCheckWarehouses, but warehouses come from getWarehousesForControls, so
     * only the warehouses that query returns can get a group.
     */
    public List<ControlOrdsWarehouseEntity> getControlOrdWarehouses(String dataStart,String searchText,int send){
        List<ControlOrdsWarehouseEntity> controlOrdsWarehouseList = new ArrayList<>();
        List<WarehouseEntity> warehouse_list = dataBaseDao.getWarehousesForControls();
        for (WarehouseEntity warehouse: warehouse_list) {
            List<ControlOrdPojo> controlOrdList = dataBaseDao.getControlOrdsByWarehouse(warehouse.getId(),dataStart,searchText,send);
            if (!controlOrdList.isEmpty()){
                ControlOrdsWarehouseEntity controlOrdsWarehouse = new ControlOrdsWarehouseEntity(warehouse.getName(),0,controlOrdList);
                controlOrdsWarehouseList.add(controlOrdsWarehouse);
            }
        }
        return controlOrdsWarehouseList;
    }
    public ControlOrdPojo getControlOrdById(int order_id){return dataBaseDao.getControlOrdById(order_id);}
    /**
     * Start and end stamps are keyed by the control order's number, and the int result is the
     * DAO's.
     */
    public int setStartControl(String number, String time){return dataBaseDao.setStartControl(number,time);}
    public int setEndControl(String number, String time){return dataBaseDao.setEndControl(number,time);}
    public void setStatusControlOrd(String number, String status){dataBaseDao.setStatusControlOrd(number,status);}
    public void setSendControlOrd(String number, int send){dataBaseDao.setSendControlOrd(number,send);}
    public List<ControlOrdProdPojo> getListProdsControlOrdMoreOne(int order_id){return dataBaseDao.getListProdsControlOrdMoreOne(order_id);}
    /**
     * Returns an OrdProdPojo, the order product type, for a lookup in a control order by order,
     * product and barcode id.
     */
    public OrdProdPojo getProdControlOrdByProdIdBarcodeId(int order_id, int prod_id, int barcode_id){return dataBaseDao.getProdControlOrdByProdIdBarcodeId(order_id,prod_id,barcode_id);}
    /*************************************RECEIPT****************************************************/

    public long insert(ReceiptEntity receipt) {return dataBaseDao.insert(receipt);}
    /**
     * A single DAO call; deleteReceiptsAndProdsIsEmptyDateStart is the variant that also removes
     * product rows itself.
     */
    public void deleteReceiptIsEmptyDateStart() {dataBaseDao.deleteReceiptIsEmptyDateStart();}
    public ReceiptEntity getReceiptByNumber(String number){return dataBaseDao.getReceiptByNumber(number);}
    /**
     * Looks a trip up by its number, next to the receipt lookup of the same kind.
     */
    public TripEntity getTripByNumber(String number){return dataBaseDao.getTripByNumber(number);}
    /**
     * Takes the document both as a string doc_id and as the numeric receipt_id and passes both to
     * the DAO along with name, status, label, warehouse and comment.
     */
    public void updateReceiptById(String doc_id, int receipt_id, String name, String status, int label,int warehouse,String comment){dataBaseDao.updateReceiptById(doc_id,receipt_id,name,status,label,warehouse,comment);}
    /**
     * Trips carry two warehouses, warehouse_to and warehouse_from, both rewritten here together
     * with status, label and comment.
     */
    public void updateTripById(String doc_id, int trip_id, String status, int label,int warehouse_to,int warehouse_from,String comment){dataBaseDao.updateTripById(doc_id,trip_id,status,label,warehouse_to,warehouse_from,comment);}
    public ReceiptEntity getReceiptById(int doc_id){return dataBaseDao.getReceiptById(doc_id);}
    public TripEntity getTripById(int doc_id){return dataBaseDao.getTripById(doc_id);}
    /**
     * Start and end dates of receipts and trips are set by numeric document id, as separate calls.
     */
    public void setStartDateReceipt(int doc_id, String date_start){dataBaseDao.setStartDateReceipt(doc_id,date_start);}
    public void setStartDateTrip(int doc_id, String date_start){dataBaseDao.setStartDateTrip(doc_id,date_start);}
    public void setEndDateTrip(int doc_id, String dateEnd){dataBaseDao.setEndDateTrip(doc_id,dateEnd);}
    public void setEndDateReceipt(int doc_id, String dateEnd){dataBaseDao.setEndDateReceipt(doc_id,dateEnd);}
    /**
     * Filters trips by status, search text and send flag in one query; trips are not grouped per
     * warehouse like the other document lists.
     */
    public List<TripEntity> getTripsStatus(String status,String searchText,int send) {return dataBaseDao.getTripsStatus(status,searchText,send);}
    /**
     * Same grouping as getCheckWarehouses, applied to receipts with the same dataStart, searchText
     * and send filter.
     */
    public List<ReceiptsWarehouseEntity> getReceiptWarehouses(String dataStart,String searchText,int send) {
        List<ReceiptsWarehouseEntity> receiptsWarehouseList = new ArrayList<>();
        List<WarehouseEntity> warehouse_list = dataBaseDao.getWarehouses();
        for (WarehouseEntity warehouse: warehouse_list) {
            List<ReceiptEntity> receiptList = dataBaseDao.getReceiptsByWarehouse(warehouse.getId(),dataStart,searchText,send);
            if (!receiptList.isEmpty()){
                ReceiptsWarehouseEntity receiptsWarehouse = new ReceiptsWarehouseEntity(warehouse.getName(),0,receiptList);
                receiptsWarehouseList.add(receiptsWarehouse);
            }
        }
        return receiptsWarehouseList;
    }
    public void deleteReceiptAndProdsByReceiptId(final int receipt_id) {
        dataBaseDao.deleteReceiptAndProdsByReceiptId(receipt_id);
    }
    public void deleteTripAndProdsByTripId(final int trip_id) {
        dataBaseDao.deleteTripAndProdsByTripId(trip_id);
    }
    /**
     * Receipt status and send flag are keyed by a string doc_id, while the trip versions take the
     * numeric trip id.
     */
    public void setStatusReceipt(String doc_id,String status){
        dataBaseDao.setStatusReceipt(doc_id,status);
    }
    public void setStatusTrip(int trip_id,String status){
        dataBaseDao.setStatusTrip(trip_id,status);
    }
    public void setSendReceipt(String doc_id,int send){
        dataBaseDao.setSendReceipt(doc_id,send);
    }
    public void setSendTrip(int trip_id,int send){
        dataBaseDao.setSendTrip(trip_id,send);
    }
    /**************************************OVER***********************************************/
    public long insert(OverEntity over) {return dataBaseDao.insertOver(over);}
    /**
     * A single DAO call; deleteOversAndProdsIsEmptyDateStart is the variant that also removes
     * product rows itself.
     */
    public void deleteOverIsEmptyDateStart() {dataBaseDao.deleteOverIsEmptyDateStart();}
    /**
     * Forwards to updateOverById; an over carries one warehouse, warehouse_to.
     */
    public void updateOver(int doc_id, String status, int label, int warehouse_to, String comment){dataBaseDao.updateOverById(doc_id,status,label,warehouse_to,comment);}
    /**
     * Calls the DAO's deleteOverAndProdsByOrdId, a different method from the one
     * deleteOverAndProdsByOverId calls.
     */
    public void deleteOverAndProdsByOrdId(final int ord_id) {
        dataBaseDao.deleteOverAndProdsByOrdId(ord_id);
    }
    public OverEntity getOverByNumber(String number_over){return dataBaseDao.getOverByNumber(number_over);}
    public OverEntity getOverById(int over_id){return dataBaseDao.getOverById(over_id);}
    public void setStatusOver(String doc_id,String status){
        dataBaseDao.setStatusOver(doc_id,status);
    }
    public void setStartDateOver(int doc_id, String date_start){dataBaseDao.setStartDateOver(doc_id,date_start);}
    public void setEndDateOver(int doc_id, String dateEnd){dataBaseDao.setEndDateOver(doc_id,dateEnd);}
    public OverProdPojo getProdOverByProdIdBarcodeId(int over_id,int prod_id,int barcode_id){return dataBaseDao.getProdOverByProdIdBarcodeId(over_id,prod_id,barcode_id);}

    /**
     * Same grouping as getCheckWarehouses but with no send filter, so only dataStart and
     * searchText narrow the overs.
     */
    public List<OversWarehouseEntity> getOverWarehouses(String dataStart,String searchText) {
        List<OversWarehouseEntity> oversWarehouseList = new ArrayList<>();
        List<WarehouseEntity> warehouse_list = dataBaseDao.getWarehouses();
        for (WarehouseEntity warehouse: warehouse_list) {
            List<OverEntity> overList = dataBaseDao.getOversByWarehouse(warehouse.getId(),dataStart,searchText);
            if (!overList.isEmpty()){
                OversWarehouseEntity oversWarehouse = new OversWarehouseEntity(warehouse.getName(),0,overList);
                oversWarehouseList.add(oversWarehouse);
            }
        }
        return oversWarehouseList;
    }
    public void deleteOverAndProdsByOverId(final int over_id) {
        dataBaseDao.deleteOverAndProdsByOverId(over_id);
    }

    /**
     * Copies nine pojo fields into a ReceiptProdEntity, including price and sort but not
     * available, and discards the row id the DAO returns.
     */
    public void insert(ReceiptProdPojo receipt_prods){
        ReceiptProdEntity receiptProd=new ReceiptProdEntity(
                receipt_prods.getDoc_id(),
                receipt_prods.getProd_id(),
                receipt_prods.getBarcode_Id(),
                receipt_prods.getPrice(),
                receipt_prods.getSort(),
                receipt_prods.getUnit(),
                receipt_prods.getCount(),
                receipt_prods.getCountBase(),
                receipt_prods.getWeight()
        );
        dataBaseDao.insert(receiptProd);
    }
    /**
     * Finds one receipt product row by the triple of receipt, product and barcode id.
     */
    public ReceiptProdPojo getProdReceiptByProdIdBarcodeId(int reciept_id, int prod_id, int barcode_id){
        return dataBaseDao.getProdReceiptByProdIdBarcodeId(reciept_id,prod_id,barcode_id);}
    /**
     * This overload also writes count and countBase; the six-argument updateProdReceipt below
     * writes price, sort and unit only.
     */
    public void updateProdReceipt(int doc_id,int prod_id,int barcode_id,double price,int sort,int unit,double count,double countBase){
        dataBaseDao.updateProdReceipt(doc_id,prod_id,barcode_id,price,sort,unit,count,countBase);
    }
    /**
     * Same dispatch as getProdsCheck: sku, addresses or name with exact "ASC" or "DESC", and any
     * other order ends at name ascending.
     */
    public LiveData<List<ReceiptProdPojo>> getProdsReceipt(int doc_id, String sortBy, String sortOrder) {
        switch (sortBy) {
            case "sku":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsReceiptSortSkuASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsReceiptSortSkuDESC(doc_id);
                }
                break;
            case "addresses":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsReceiptSortAddressesASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsReceiptSortAddressesDESC(doc_id);
                }
                break;
            default:
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsReceiptSortNameASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsReceiptSortNameDESC(doc_id);
                }
        }return dataBaseDao.getProdsReceiptSortNameASC(doc_id);
    }

    /**
     * Same dispatch as getProdsCheck, over the trip product queries.
     */
    public LiveData<List<TripProdPojo>> getProdsTrip(int doc_id, String sortBy, String sortOrder) {
        switch (sortBy) {
            case "sku":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsTripSortSkuASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsTripSortSkuDESC(doc_id);
                }
                break;
            case "addresses":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsTripSortAddressesASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsTripSortAddressesDESC(doc_id);
                }
                break;
            default:
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsTripSortNameASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsTripSortNameDESC(doc_id);
                }
        }return dataBaseDao.getProdsTripSortNameASC(doc_id);
    }

    /**
     * Keyed by document, product and price rather than barcode, so one product listed at two
     * prices is two separate lookups.
     */
    public ReceiptProdPojo getReceiptProdById(int doc_id,int prod_id,double price){return dataBaseDao.getReceiptProdById(doc_id,prod_id,price);}
    public List<ReceiptProdPojo> getListProdsReceiptMoreOne(int doc_id){return dataBaseDao.getListProdsReceiptMoreOne(doc_id);}
    /**
     * Overwrites the count of row id within the document; the receipt and trip versions take no
     * time, unlike the check version.
     */
    public void setCountProdReceipt(int doc_id,int id,double count){dataBaseDao.setCountProdReceipt(doc_id,id,count);}
    public void setCountProdTrip(int doc_id,int id,double count){dataBaseDao.setCountProdTrip(doc_id,id,count);}

    public void updateProdReceipt(int doc_id,int prod_id,int barcode_id,double price,int sort,int unit){
        dataBaseDao.updateProdReceipt(doc_id,prod_id,barcode_id,price,sort,unit);
    }
    /**
     * Copies seven fields into an OverProdEntity: document, product, barcode, price, unit,
     * available and weight. No count value from the pojo is passed, and the DAO's row id is
     * discarded.
     */
    public void insert(OverProdPojo over_prod) {
        OverProdEntity overProd=new OverProdEntity(
                over_prod.getDoc_id(),
                over_prod.getProd_id(),
                over_prod.getBarcode_Id(),
                over_prod.getPrice(),
                over_prod.getUnit(),
                over_prod.getAvailable(),
                over_prod.getWeight()
        );
        dataBaseDao.insert(overProd);
    }
    /**
     * Same dispatch as getProdsCheck, over the over product queries.
     */
    public LiveData<List<OverProdPojo>> getProdsOver(int doc_id, String sortBy, String sortOrder) {
        switch (sortBy) {
            case "sku":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsOverSortSkuASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsOverSortSkuDESC(doc_id);
                }
                break;
            case "addresses":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsOverSortAddressesASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsOverSortAddressesDESC(doc_id);
                }
                break;
            default:
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsOverSortNameASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsOverSortNameDESC(doc_id);
                }
        }return dataBaseDao.getProdsOverSortNameASC(doc_id);
    }
    /**
     * Looks up an over product by document, product and price; getProdOverById below uses document
     * and product only.
     */
    public OverProdPojo getOverProdById(int doc_id,int prod_id,double price){return dataBaseDao.getOverProdById(doc_id,prod_id,price);}
    /**
     * Writes price, sort and unit of the row matched by document, product and barcode.
     */
    public void updateProdOver(int doc_id,int prod_id,int barcode_id,double price,int sort,int unit){
        dataBaseDao.updateProdOver(doc_id,prod_id,barcode_id,price,sort,unit);
    }
    public OverProdPojo getProdOverById(int over_id, int prod_id){return dataBaseDao.getProdOverById(over_id,prod_id);}
    /*****************************ORDER********************************************************/

    public long insert(OrdEntity order) {return dataBaseDao.insert(order);}
    /**
     * Passes every header field, uid included, keyed by number in one call.
     */
    public void updateOrder(String uid,String number, String status, String client, String dataStart, String dataEnd,int label,int warehouse,String delivery,String comment){dataBaseDao.updateOrder(uid,number,status,client,dataStart,dataEnd,label,warehouse,delivery,comment);}
    public OrdEntity getOrdByNumber(String number_order){return dataBaseDao.getOrdByNumber(number_order);}
    public OrdEntity getOrdById(int ord_id){return dataBaseDao.getOrdById(ord_id);}
    /**
     * Start and end of collection are keyed by order number, and the int result comes straight
     * from the DAO.
     */
    public int setStartCollection(String number, String time){return dataBaseDao.setStartCollection(number,time);}
    public int setEndCollection(String number, String time){return dataBaseDao.setEndCollection(number,time);}
    public void setStatusOrd(String number, String status){dataBaseDao.setStatusOrd(number,status);}
    public void setSendOrd(String number, int send){dataBaseDao.setSendOrd(number,send);}
    /**
     * Reads the orders without a start date once, then for each deletes its product rows before
     * the order header, two DAO calls per order. With two such orders that makes one select and
     * four deletes; with none, nothing is deleted.
     */
    public void deleteOrdsAndProdsIsEmptyDateStart(){
        List<OrdEntity> ordEntityList = dataBaseDao.selectOrdsIsEmptyDateStart();
        for (OrdEntity ord : ordEntityList){
            dataBaseDao.deleteProdsOrderById(ord.getId());
            dataBaseDao.deleteOrdById(ord.getId());
        }

    }

    /**
     * Same pattern for inventories: one select, then product rows and header deleted per
     * inventory, product rows first.
     */
    public void deleteInvsAndProdsIsEmptyDateStart(){
        List<InvEntity> invEntities = dataBaseDao.selectInvsIsEmptyDateStart();
        for (InvEntity inv : invEntities){
            dataBaseDao.deleteProdsInvById(inv.getId());
            dataBaseDao.deleteInvById(inv.getId());
        }
    }

    /**
     * Same pattern for receipts: product rows are deleted before each receipt header.
     */
    public void deleteReceiptsAndProdsIsEmptyDateStart(){
        List<ReceiptEntity> receiptEntities = dataBaseDao.selectReceiptsIsEmptyDateStart();
        for (ReceiptEntity receipt : receiptEntities){
            dataBaseDao.deleteProdsReceiptById(receipt.getId());
            dataBaseDao.deleteReceiptById(receipt.getId());
        }
    }

    /**
     * Same pattern for overs: product rows are deleted before each over header.
     */
    public void deleteOversAndProdsIsEmptyDateStart(){
        List<OverEntity> overEntities = dataBaseDao.selectOversIsEmptyDateStart();
        for (OverEntity over : overEntities){
            dataBaseDao.deleteProdsOverById(over.getId());
            dataBaseDao.deleteOverById(over.getId());
        }
    }

    /**
     * Same pattern for control orders, deleting product rows by control order id before each
     * header.
     */
    public void deleteControlsAndProdsIsEmptyDateStart(){
        List<ControlOrdEntity> controlOrdEntities = dataBaseDao.selectControlOrdsIsEmptyDateStart();
        for (ControlOrdEntity controlOrd : controlOrdEntities){
            dataBaseDao.deleteProdsControlOrdByOrdId(controlOrd.getId());
            dataBaseDao.deleteControlOrdById(controlOrd.getId());
        }
    }

    public void deleteOrdAndProdsByOrdId(final int ord_id) {
        dataBaseDao.deleteOrdAndProdsByOrdId(ord_id);
    }
    public List<OrdEntity> getOrderByStatus(String status) {return dataBaseDao.getOrderByStatus(status);}
    /**
     * getAllOrder and getOrders both return the DAO's getAllOrder LiveData.
     */
    public LiveData<List<OrdEntity>> getAllOrder() {return dataBaseDao.getAllOrder();}
    public LiveData<List<OrdEntity>> getOrders(){return dataBaseDao.getAllOrder();}
    public LiveData<List<OverEntity>> getOvers(){return dataBaseDao.getOvers();}
    public LiveData<List<ReceiptEntity>> getReceipts(){return dataBaseDao.getReceipts();}
    public LiveData<List<CheckEntity>> getChecks(){return dataBaseDao.getChecks();}
    public LiveData<List<TripEntity>> getTrips(){return dataBaseDao.getTrips();}
    /**
     * Same grouping as getCheckWarehouses, applied to orders with the same three filters.
     */
    public List<OrdsWarehouseEntity> getOrdWarehouses(String dataStart,String searchText,int send) {
        List<OrdsWarehouseEntity> ordsWarehouseList = new ArrayList<>();
        List<WarehouseEntity> warehouse_list = dataBaseDao.getWarehouses();
        for (WarehouseEntity warehouse: warehouse_list) {
            List<OrdEntity> ordList = dataBaseDao.getOrdsByWarehouse(warehouse.getId(),dataStart,searchText,send);
            if (!ordList.isEmpty()){
                OrdsWarehouseEntity ordsWarehouse = new OrdsWarehouseEntity(warehouse.getName(),0,ordList);
                ordsWarehouseList.add(ordsWarehouse);
            }
        }
        return ordsWarehouseList;
    }
    /**
     * Like getOrdWarehouses, but each warehouse is queried through getOrdsDoneByWarehouse.
     */
    public List<OrdsWarehouseEntity> getOrdDoneWarehouses(String dataStart,String searchText,int send) {
        List<OrdsWarehouseEntity> ordsWarehouseList = new ArrayList<>();
        List<WarehouseEntity> warehouse_list = dataBaseDao.getWarehouses();
        for (WarehouseEntity warehouse: warehouse_list) {
            List<OrdEntity> ordList = dataBaseDao.getOrdsDoneByWarehouse(warehouse.getId(),dataStart,searchText,send);
            if (!ordList.isEmpty()){
                OrdsWarehouseEntity ordsWarehouse = new OrdsWarehouseEntity(warehouse.getName(),0,ordList);
                ordsWarehouseList.add(ordsWarehouse);
            }
        }
        return ordsWarehouseList;
    }
    /**
     * Writes counts, sort, available, unit and price of the order row matched by document, product
     * and barcode.
     */
    public void updateProdOrd(int doc_id,int prod_id,int barcode_id, double count, double countBase,int sort,int available,int unit,double price){
        dataBaseDao.updateProdOrd(doc_id,prod_id,barcode_id,count,countBase,sort,available,unit,price);
    }
    /**
     * Passes the pojo's base count but not its count into the new ControlProductEntity, and
     * discards the row id.
     */
    public void insert(ControlOrdProdPojo control_ord_prods) {
        ControlProductEntity order_prods=new ControlProductEntity(
                control_ord_prods.getDoc_id(),
                control_ord_prods.getProd_id(),
                control_ord_prods.getBarcode_Id(),
                control_ord_prods.getCountBase(),
                control_ord_prods.getPrice(),
                control_ord_prods.getSort(),
                control_ord_prods.getUnit(),
                control_ord_prods.getWeight()
        );
        dataBaseDao.insert(order_prods);
    }
    /**
     * Writes count, price, sort, available, unit and weight of the control product matched by
     * document, product and barcode.
     */
    public void updateProdControlOrd(int doc_id, int prod_id, int barcode_id, double count, double price, int sort, int available,int unit,double weight){
        dataBaseDao.updateProdControlOrd(doc_id, prod_id, barcode_id, count, price, sort, available,unit,weight);
    }

    /**
     * Same dispatch as getProdsCheck, over the control order product queries.
     */
    public LiveData<List<ControlOrdProdPojo>> getProdsControlOrd(int doc_id, String sortBy, String sortOrder) {
        switch (sortBy) {
            case "sku":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsControlOrdSortSkuASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsControlOrdSortSkuDESC(doc_id);
                }
                break;
            case "addresses":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsControlOrdSortAddressesASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsControlOrdSortAddressesDESC(doc_id);
                }
                break;
            default:
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsControlOrdSortNameASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsControlOrdSortNameDESC(doc_id);
                }
        }return dataBaseDao.getProdsControlOrdSortNameASC(doc_id);
    }

    public void setCountProdControlOrd(int doc_id,int id,double count){dataBaseDao.setCountProdControlOrd(doc_id,id,count);}
    public ControlOrdProdPojo getProdControlOrdById(int order_id, int prod_id){return dataBaseDao.getProdControlOrdById(order_id,prod_id);}
    /**
     * Takes count as an int, as updateCountOrdertById does, while the other count setters take a
     * double.
     */
    public void updateCountControlOrdtById(int order_id, int prod_id,int count, double price){dataBaseDao.updateCountControlOrdtById(order_id,prod_id,count,price);}
    public LiveData<List<ControlOrdPojo>> getControlOrders(){return dataBaseDao.getAllControlOrder();}
    public void deleteControlOrdAndProdsByOrdId(final int ord_id) {
        dataBaseDao.deleteControlOrdAndProdsByOrdId(ord_id);
    }
    /*************************************************INVENTORY****************************************************/
    public void insert(InvProdPojo inv_prods) {
        // Copies nine fields into an InvProductEntity and, as with check products, sets the time
        // through a setter afterwards because the constructor does not take it.
        InvProductEntity inv_prod=new InvProductEntity(
                inv_prods.getDoc_id(),
                inv_prods.getProd_id(),
                inv_prods.getBarcode_Id(),
                inv_prods.getCount(),
                inv_prods.getCountBase(),
                inv_prods.getPrice(),
                inv_prods.getUnit(),
                inv_prods.getAvailable(),
                inv_prods.getWeight()
        );
        inv_prod.setTime(inv_prods.getTime());
        dataBaseDao.insert(inv_prod);
    }
    /**
     * Finds one inventory product row by the triple of inventory, product and barcode id.
     */
    public InvProdPojo getProdInvByProdIdBarcodeId(int inv_id,int prod_id,int barcode_id){
        return dataBaseDao.getProdInvByProdIdBarcodeId(inv_id,prod_id,barcode_id);
    }
    /**
     * Lists inventory rows that hold the product; deleteProdByIdAndAllOpts runs the same DAO query
     * to decide whether a product may be deleted.
     */
    public List<InvProdPojo> findProdInvsById(int prod_id){return dataBaseDao.findProdInvsById(prod_id);}
    public InvProdPojo getProdInvById(int doc_id, int prod_id){return dataBaseDao.getProdInvById(doc_id,prod_id);}
    /**
     * Writes only countBase and unit of the row matched by document, product and barcode.
     */
    public void updateProdInv(int doc_id,int prod_id,int barcode_id,double countBase,int unit){
        dataBaseDao.updateProdInv(doc_id,prod_id,barcode_id,countBase,unit);
    }
    /**
     * The second argument is forwarded as the DAO's prod_id, and the time is stored with the new
     * count.
     */
    public void setCountProdInv(int doc_id, int prod_id, double count,String time){dataBaseDao.setCountProdInv(doc_id,prod_id,count,time);}
    public List<InvProdPojo> findProdNewInvByInvId(int inv_id){return dataBaseDao.findProdNewInvByInvId(inv_id);}
    /**
     * Three order product lookups differ only by key: product and price, product and barcode, or
     * product alone.
     */
    public OrdProdPojo getProdOrdByIdAndPrice(int order_id, int prod_id,double price){return dataBaseDao.getProdOrdByIdAndPrice(order_id,prod_id,price);}
    public OrdProdPojo getProdOrdByProdIdBarcodeId(int ord_id, int prod_id, int barcode_id){
        return dataBaseDao.getProdOrdByProdIdBarcodeId(ord_id,prod_id,barcode_id);}
    public OrdProdPojo getProdOrdById(int order_id, int prod_id){return dataBaseDao.getProdOrdById(order_id,prod_id);}
    public OrdProdPojo getOrdProdById(int ord_id, int prod_id,double price){return dataBaseDao.getOrdProdById(ord_id,prod_id,price);}
    /**
     * Writes countBase, price, sort, available, unit and weight of the order row matched by
     * document, product and barcode.
     */
    public void updateProdOrder(int doc_id, int prod_id, int barcode_id, double countBase, double price, int sort, int available, int unit,double weight) {
        dataBaseDao.updateProdOrder(doc_id,prod_id,barcode_id,countBase,price,sort,available,unit,weight);
    }
    public void updateCountOrdertById(int doc_id, int prod_id,int count, double price){
        dataBaseDao.updateCountOrdertById(doc_id,prod_id,count,price);}
    /**
     * Pass-through; which rows count as not found is decided in the DAO query, as for
     * getProdsNotFind.
     */
    public List<ControlOrdProdPojo> getProdsControlNotFind(int doc_id){return dataBaseDao.getProdsControlNotFind(doc_id);}
    public List<OrdProdPojo> getListProdsOrdMoreOne(int doc_id){return dataBaseDao.getListProdsOrdMoreOne(doc_id);}
    public List<OrdProdPojo> getListProdsOrd(int doc_id){return dataBaseDao.getListProdsOrd(doc_id);}

    /**
     * Returns the new custom field's row id.
     */
    public long insert(CustomFieldEntity customFieldEntity) {return dataBaseDao.insert(customFieldEntity);}
    /**
     * Finds a product's custom field by both name and value, so the same name with a different
     * value misses.
     */
    public CustomFieldEntity getCustomFieldByNameValueProd(int prod_id,String name,String value){return dataBaseDao.getCustomFieldByNameValueProd(prod_id,name,value);}
    public void editCustomFieldByNameValueProd(int customFieldId,String name,String value){dataBaseDao.editCustomFieldByNameValueProd(customFieldId,name,value);}
    public void deleteProdCustomField(int id){dataBaseDao.deleteProdCustomField(id);}
    /**
     * Forwards to getCustomFieldsByProdId.
     */
    public List<CustomFieldEntity> getCustomFieldsBuProdId(int prod_id){return dataBaseDao.getCustomFieldsByProdId(prod_id);}
    public CustomFieldEntity getCustomFieldsById(int customFieldId){return dataBaseDao.getCustomFieldsById(customFieldId);}
    /**
     * Returns barcode entities for the product, while getRfidsByBarcode returns ProdRfidsEntity
     * rows.
     */
    public List<ProdBarcodesEntity> getRfidsByProdId(int prod_id){return dataBaseDao.getRfidsByProdId(prod_id);}

    /**
     * Returns the new product's row id.
     */
    public long insert(ProdEntity prod){return dataBaseDao.insert(prod);}
    public void deleteProdAddressById(int id) {
        dataBaseDao.deleteProdAddressById(id);
    }
    /**
     * Rewrites uid, name and brand of product id together.
     */
    public void updateProdById(int id,String uid,String name,String brand){dataBaseDao.updateProdById( id, uid, name, brand);}
    public void setCountProdOrd(int doc_id,int id,double count){dataBaseDao.setCountProdOrd(doc_id,id,count);}
    /**
     * getProdById and getProd both take a product id but call two different DAO queries.
     */
    public ProdEntity getProdById(int prod_id){return dataBaseDao.getProdById(prod_id);}
    public ProdEntity getProdByUid(String prod_uid){return dataBaseDao.getProdByUid(prod_uid);}
    public ProdEntity getProd(int prod_id){return dataBaseDao.getProd(prod_id);}
    /**
     * Unlike the other sorted lookups, this one has an explicit "name" case and uses sku as the
     * fallback. An unrecognised order for sku, name or addresses breaks out to the final return,
     * so sortBy "name" with sortOrder "asc" yields sku ascending.
     */
    public LiveData<List<InvProdPojo>> getProdsInv(int doc_id, String sortBy, String sortOrder) {
        switch (sortBy) {
            case "sku":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsInvSortSkuASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsInvSortSkuDESC(doc_id);
                }
                break;
            case "name":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsInvSortNameASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsInvSortNameDESC(doc_id);
                }
                break;
            case "addresses":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsInvSortAddressesASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsInvSortAddressesDESC(doc_id);
                }
                break;
            default:
                // unknown sort field falls back to sorting by sku
                if (sortOrder.equals("DESC")) {
                    return dataBaseDao.getProdsInvSortSkuDESC(doc_id);
                }
        }return dataBaseDao.getProdsInvSortSkuASC(doc_id);
    }
    /**
     * Same dispatch as getProdsCheck, over the order product queries.
     */
    public LiveData<List<OrdProdPojo>>getProdsOrder(int doc_id, String sortBy, String sortOrder){
        switch (sortBy) {
            case "sku":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsOrdSortSkuASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsOrdSortSkuDESC(doc_id);
                }
                break;
            case "addresses":
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsOrdSortAddressesASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsOrdSortAddressesDESC(doc_id);
                }
                break;
            default:
                switch (sortOrder) {
                    case "ASC":
                        return dataBaseDao.getProdsOrdSortNameASC(doc_id);
                    case "DESC":
                        return dataBaseDao.getProdsOrdSortNameDESC(doc_id);
                }
        }return dataBaseDao.getProdsOrdSortNameASC(doc_id);
    }
    /**
     * Returns entity rows, not pojos, unlike getListProdsInvMoreOne.
     */
    public List<InvProductEntity> getListProdsInv(int doc_id){return dataBaseDao.getListProdsInv(doc_id);}

    public List<InvProdPojo> getListProdsInvMoreOne(int doc_id) {
        return dataBaseDao.getListProdsInvMoreOne(doc_id);
    }


    public List<OrdProdPojo> getProdsNotFind(int doc_id){return dataBaseDao.getProdsNotFind(doc_id);}


    public List<ProdEntity> getProds(){return dataBaseDao.getProds();}

    /**
     * Finds the address row of a product within one warehouse; getProdAddressById finds one by its
     * own id.
     */
    public ProdAddressesEntity getProdAddress(int prod_id,int warehouse_id){return dataBaseDao.getProdAddress(prod_id,warehouse_id);}
    public ProdAddressesEntity getProdAddressById(int id){return dataBaseDao.getProdAddressById(id);}
    /**
     * Hands the whole entity to the DAO, unlike updateProdAddressById, which takes only a row id
     * and an address id.
     */
    public void updateAddress(ProdAddressesEntity address) { dataBaseDao.updateAddress(address);}

    /**
     * Forwards to getProdsBarcodes, so the result is the product's barcode rows.
     */
    public List<ProdBarcodesEntity> getProdsOpts(int prod_id){return dataBaseDao.getProdsBarcodes(prod_id);}
    public List<ProdRfidsEntity> getRfidsByBarcode(int bracode_id){return dataBaseDao.getRfidsByBarcode(bracode_id);}
    public ProdBarcodesEntity getProdBarcode(int prod_id, int barcode_id){return dataBaseDao.getProdBarcode(prod_id,barcode_id);}
    public ProdBarcodesEntity getProdBarcodeById(int barcode_id){return dataBaseDao.getProdBarcodeById(barcode_id);}
    /**
     * Finds a barcode row by its barcode text rather than by id.
     */
    public ProdBarcodesEntity getProdOptByBarcode(String barcode){return dataBaseDao.getProdBarcodeByBarcode(barcode);}
    public ProdRfidsEntity getRfidByName(String rfid_name){return dataBaseDao.getRfidByName(rfid_name);}
    public void deleteRfidById(int rfid){dataBaseDao.deleteRfidById(rfid);}
    /**
     * Returns one RFID row for a barcode id; getRfidsByBarcode returns all of them.
     */
    public ProdRfidsEntity getRfidByBarcodeId(int prod_barcode_id){return dataBaseDao.getRfidByBarcodeId(prod_barcode_id);}
    public void deleteProdBarcode(int barcode_id) {
        dataBaseDao.deleteProdBarcode(barcode_id);
    }
    public void updateProdAddressById(int id,int address_id){dataBaseDao.updateProdAddressById(id,address_id);}
    /**
     * Forwards to updateProdBarcodeById, passing every barcode field at once, including the full
     * list of option links and the address id, so callers must supply current values for fields
     * that should stay.
     */
    public void updateProdOptById(int id,int prod_id, List<OptsBarcodeEntity> opts_barcode, int unit, String barcode, String sku, double weight, double count, double countBase,double price,int prod_address_id){
        dataBaseDao.updateProdBarcodeById(id,prod_id,opts_barcode, unit, barcode, sku, weight, count, countBase, price,prod_address_id);
    }
    /**
     * Stores an RFID row and discards the id the DAO returns.
     */
    public void insert(ProdRfidsEntity rfid) { dataBaseDao.insert(rfid);
    }
    /**
     * Inventory send flag and start and end dates are addressed by document number.
     */
    public void setSendInv(String number, int send){dataBaseDao.setSendInv(number,send);}
    public void clearDataStartInv(String number){dataBaseDao.clearDataStartInv(number);}
    public void clearDataEndInv(String number){dataBaseDao.clearDataEndInv(number);}
    public LiveData<List<InvEntity>> getAllInventory() {return dataBaseDao.getAllInventory();}

    /**
     * Casts the DAO's long row id to int, keeping only its low 32 bits, as the order product
     * insert does.
     */
    public int insert(InvEntity invEntity) {return (int) dataBaseDao.insert(invEntity);}
    /**
     * Passes every header field, keyed by number, in one call.
     */
    public void updateInv(String number, String status,String client,String dataStart,String dataEnd,int label,int warehouse,String delivery,String comment){dataBaseDao.updateInv(number,status,client,dataStart,dataEnd,label,warehouse,delivery,comment);}
    public void setStatusIvn(String number,String status){dataBaseDao.setStatusIvn(number,status);}
    /**
     * Start and end of collection are keyed by inventory number, and the int result is the DAO's.
     */
    public int setStartInvCollection(String number, String time){return dataBaseDao.setStartInvCollection(number,time);}
    public int setEndInvCollection(String number, String time){return dataBaseDao.setEndInvCollection(number,time);}
    /**
     * Returns the same DAO LiveData as getAllInventory.
     */
    public LiveData<List<InvEntity>> getInventories(){return dataBaseDao.getAllInventory();}
    public InvEntity getInvById(int inv_id){return dataBaseDao.getInvById(inv_id);}
    public InvEntity getInvByNumber(String number){return dataBaseDao.getInvByNumber(number);}

    public void deleteInvAndProdsByInvId(final int inv_id) {
        dataBaseDao.deleteInvAndProdsByInvId(inv_id);
    }
    /**
     * Hands the inventory id to one DAO call that is named for clearing the inventory's counts.
     */
    public void clearCountInv(int inv_id) {
        dataBaseDao.clearCountInv(inv_id);
    }

    /**
     * Same grouping as getCheckWarehouses, applied to inventories with the same dataStart,
     * searchText and send filter.
     */
    public List<InvsWarehouseEntity> getInvWarehouses(String dataStart,String searchText,int send) {
        List<InvsWarehouseEntity> invsWarehouseList = new ArrayList<>();
        List<WarehouseEntity> warehouse_list = dataBaseDao.getWarehouses();
        for (WarehouseEntity warehouse: warehouse_list) {
            List<InvEntity> invList = dataBaseDao.getInvsByWarehouse(warehouse.getId(),dataStart,searchText,send);
            if (!invList.isEmpty()){
                InvsWarehouseEntity invsWarehouse = new InvsWarehouseEntity(warehouse.getName(),0,invList);
                invsWarehouseList.add(invsWarehouse);
            }
        }
        return invsWarehouseList;
    }
}
