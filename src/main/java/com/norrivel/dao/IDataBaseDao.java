package com.norrivel.dao;

import androidx.lifecycle.LiveData;

import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.CheckProductEntity;
import com.norrivel.entities.ControlOrdEntity;
import com.norrivel.entities.ControlProductEntity;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.Dashboard;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.InvProductEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.OrdProductEntity;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.OverProdEntity;
import com.norrivel.entities.PrintEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.ReceiptProdEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.SettingEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.TripProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.entities.WarehouseEntity;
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
 * Declares the reads and writes the app makes against its local store. Each document kind (check,
 * inventory, order, control order, receipt, trip, over) has a header set and a separate
 * product-row set, which is why most deletes come in header/rows pairs. Methods returning LiveData
 * hand back an observable result; the others return a plain value to the caller.
 */
public interface IDataBaseDao {

    /**
     * Deletes the check header first, then its product rows, both keyed by the same check id.
     * These are two separate calls and nothing in this method groups them.
     */
    default void deleteCheckAndProdsByCheckId(int check_id){
        deleteCheckById(check_id);
        deleteProdsCheckById(check_id);
    }

    /**
     * Same header-then-rows order as the check pair: the inventory first, then its product rows,
     * both by invId.
     */
    default void deleteInvAndProdsByInvId(int invId){
        deleteInvById(invId);
        deleteProdsInvById(invId);
    }

    /**
     * Removes the control order, then its rows through deleteProdsControlOrdById.
     * deleteProdsControlOrdByOrdId also exists with the same argument, but this method does not
     * call it.
     */
    default void deleteControlOrdAndProdsByOrdId(int ordId){
        deleteControlOrdById(ordId);
        deleteProdsControlOrdById(ordId);
    }

    default void deleteReceiptAndProdsByReceiptId(int receipt_id){
        deleteReceiptById(receipt_id);
        deleteProdsReceiptById(receipt_id);
    }

    default void deleteTripAndProdsByTripId(int trip_id){
        deleteTripById(trip_id);
        deleteProdsTripById(trip_id);
    }

    default void deleteOverAndProdsByOrdId(int doc_id){
        deleteOverById(doc_id);
        deleteProdsOrdById(doc_id);
    }

    /**
     * Pairs the over header with deleteProdsOverById, so both deletes use the over's own id.
     */
    default void deleteOverAndProdsByOverId(int over_id){
        deleteOverById(over_id);
        deleteProdsOverById(over_id);
    }

    default void deleteOrdAndProdsByOrdId(int ordId){
        deleteOrdById(ordId);
        deleteProdsOrdById(ordId);
    }

    void addDasboard(Dashboard dashboard);

    void checkTypeById(int id, boolean type);

    void clearApiUsers();

    void clearCountInv(int id);

    void clearDataEndInv(String dateEnd);

    void clearDataStartInv(String dateStart);

    void clearUsers();

    void clearUsersByType(int type);

    void clearUsersChecks();

    /**
     * The del* calls take no argument. A header set and its product set are cleared by separate
     * calls, for example delChecks and delCheckProds.
     */
    void delCheckProds();

    void delChecks();

    void delContrOrdProds();

    void delContrOrds();

    void delCustomFields();

    void delInvProds();

    void delInvs();

    void delOptValues();

    void delOpts();

    void delOptsBarcode();

    void delOrdProds();

    void delOrds();

    void delOverProds();

    void delOvers();

    void delProdAddresses();

    void delProdBarcodes();

    void delProds();

    void delRacks();

    void delReceipts();

    void delReceiptsProds();

    void delSections();

    void delShelfs();

    void delTrips();

    void delTripsProds();

    void delUnits();

    void delWarehouses();

    void deleteCheckById(int check_id);

    void deleteControlOrdById(int ordId);

    void deleteControlOrdIsEmptyDateStart();

    /**
     * Ids here are strings, the same idDB form that setStatusControlOrd takes, not the int row ids
     * used by deleteControlOrdById.
     */
    void deleteControlOrdsExcept(ArrayList<String> idDBs);

    void deleteDasboard(long id);

    void deleteExceptInf(ArrayList<String> idDBs);

    void deleteExceptInvsProds(ArrayList<String> idDBs);

    void deleteExceptOrdsProds(ArrayList<String> idDBs);

    void deleteInvById(int invId);

    void deleteInvByNumber(String number);

    void deleteOptById(int id);

    void deleteOptsBarcodeByProdIdOptId(int prod_id, int opt_id);

    void deleteOptsById(int id);

    void deleteOptsByProdId(int prodId);

    void deleteOrdById(int ordId);

    void deleteOrdsExcept(ArrayList<String> idDBs);

    void deleteOverById(int overId);

    void deleteOverIsEmptyDateStart();

    void deleteProdAddressById(int id);

    void deleteProdBarcode(int id);

    void deleteProdById(int id);

    void deleteProdCheckById(int checkId, int prodId);

    void deleteProdControlOrdsByProdId(int prodId);

    void deleteProdCustomField(int id);

    void deleteProdInvById(int invId, int prodId);

    void deleteProdInvsByProdId(int prodId);

    void deleteProdOrdsByProdId(int prodId);

    void deleteProdOversByProdId(int prodId);

    void deleteProdReceiptById(int id, int barcode_id);

    void deleteProdsCheckById(int check_id);

    void deleteProdsControlOrdById(int ordId);

    void deleteProdsControlOrdByOrdId(int ordId);

    void deleteProdsInvById(int invId);

    void deleteProdsOrdById(int ordId);

    void deleteProdsOrdByOrdId(int ordId);

    void deleteProdsOrderById(int ordId);

    void deleteProdsOverById(int overId);

    void deleteProdsReceiptById(int id);

    void deleteProdsTripById(int id);

    void deleteRack(int id, int warehouse_id);

    void deleteReceiptById(int id);

    void deleteReceiptIsEmptyDateStart();

    void deleteRfidById(int id);

    void deleteRowSetting(String key);

    void deleteSection(int id, int warehouse_id);

    void deleteShelf(int id, int warehouse_id);

    void deleteTapeById(int id);

    void deleteTripById(int id);

    void deleteUnitById(int id);

    void deleteUser(UsersEntity user);

    void deleteWarehouseById(int id);

    void editCustomFieldByNameValueProd(int prod_id, String name, String value);

    void editRack(String name, long id, int warehouse_id);

    void editSection(String name, long id, int warehouse_id);

    void editShelf(String name, long id, int warehouse_id);

    void editTapeById(int id, int width, int height);

    void editUserApp(int id, String app);

    void editUserName(int id, String name);

    void editUserPass(int id, String pass);

    void editUserPath(int id, String path);

    void editUserPort(int id, int port);

    void editUserURL(int id, String url);

    List<OrdProdPojo> findProdByIdOrds(int id);

    List<InvProdPojo> findProdInvsById(int id);

    List<InvProdPojo> findProdNewInvByInvId(int prod);

    List<ProdBarcodesEntity> getAllBarcodesByProdId(int id);

    LiveData<List<ControlOrdPojo>> getAllControlOrder();

    LiveData<List<InvEntity>> getAllInventory();

    List<OptsBarcodeEntity> getAllOptsBarcodeById(int id);

    List<OptsBarcodeEntity> getAllOptsByProdId(int id);

    LiveData<List<OrdEntity>> getAllOrder();

    /**
     * Two lookups share this name: this one takes no argument, and the next one selects by login.
     */
    ApiUserEntity getApiUser();

    ApiUserEntity getApiUser(String login);

    CheckEntity getCheckById(int id);

    CheckEntity getCheckByNumber(String number);

    PrintEntity getCheckByTape(String tape);

    LiveData<List<CheckEntity>> getChecks();

    /**
     * The date bounds are passed as strings and status as an int. The setStatus* methods take
     * status as a String instead.
     */
    List<CheckEntity> getChecksByWarehouse(int warehouse_id, String dateStart, String dateEnd, int status);

    ControlOrdPojo getControlOrdById(int id);

    ControlOrdPojo getControlOrdByNumber(String number);

    List<ControlOrdPojo> getControlOrdsByWarehouse(int warehouse_id, String dateStart, String dateEnd, int status);

    ControlOrdProdPojo getControlProdByProdIdBarcodeId(int csprod_id, int barcode_id, int cscontrol_id);

    List<CheckProdPojo> getCountProdsCheck(int id);

    CustomFieldEntity getCustomFieldByNameValueProd(int prod_id, String name, String value);

    CustomFieldEntity getCustomFieldsById(int id);

    List<CustomFieldEntity> getCustomFieldsByProdId(int prod_id);

    List<Dashboard> getDashboard();

    long getIdByTypeDashboar(String type);

    InvEntity getInvById(int id);

    InvEntity getInvByNumber(String number);

    List<InvEntity> getInvsByNumber(String number);

    List<InvEntity> getInvsByWarehouse(int warehouse_id, String dateStart, String dateEnd, int status);

    List<CheckProdPojo> getListProdsCheckMoreOne(int id);

    List<ControlOrdProdPojo> getListProdsControlOrdMoreOne(int id);

    List<InvProductEntity> getListProdsInv(int id);

    List<InvProdPojo> getListProdsInvMoreOne(int id);

    List<OrdProdPojo> getListProdsOrd(int id);

    List<OrdProdPojo> getListProdsOrdMoreOne(int id);

    List<ReceiptProdPojo> getListProdsReceiptMoreOne(int id);

    List<TripProdPojo> getListProdsTripMoreOne(int id);

    OptEntity getOptById(int id);

    OptEntity getOptByOptsIdAndName(int opt_id, String name);

    List<OptEntity> getOptValues(int id, String name);

    List<OptsEntity> getOpts();

    List<OptsBarcodeEntity> getOptsBarcode();

    OptsBarcodeEntity getOptsBarcodeById(int id);

    OptsBarcodeEntity getOptsBarcodeByProdId(int prod_id, int opt_id);

    OptsEntity getOptsById(int id);

    OptsEntity getOptsByName(String name);

    OrdEntity getOrdById(int id);

    OrdEntity getOrdByNumber(String number);

    /**
     * Price is part of the lookup here, together with ord_id and prod_id. getProdOrdById leaves it
     * out, and getProdOrdByIdAndPrice has the same parameters as this method.
     */
    OrdProdPojo getOrdProdById(int ord_id, int prod_id, double price);

    List<OrdEntity> getOrderByStatus(String status);

    List<OrdEntity> getOrdsByWarehouse(int warehouse_id, String dateStart, String dateEnd, int status);

    List<OrdEntity> getOrdsDoneByWarehouse(int warehouse_id, String dateStart, String dateEnd, int status);

    OverEntity getOverById(int id);

    OverEntity getOverByNumber(String number);

    OverProdPojo getOverProdById(int over_id, int prod_id, double price);

    LiveData<List<OverEntity>> getOvers();

    /**
     * Unlike the other *ByWarehouse queries, this one has no status filter.
     */
    List<OverEntity> getOversByWarehouse(int warehouse_id, String dateStart, String dateEnd);

    ProdEntity getProd(int id);

    ProdAddressesEntity getProdAddress(int prod_id, int uid);

    ProdAddressesEntity getProdAddressById(int id);

    ProdBarcodesEntity getProdBarcode(int prod_id, int uid);

    ProdBarcodesEntity getProdBarcodeByBarcode(String barcode);

    ProdBarcodesEntity getProdBarcodeById(int id);

    ProdEntity getProdById(int id);

    ProdEntity getProdByUid(String uid);

    CheckProductEntity getProdCheckById(int id, int prod_id);

    ControlOrdProdPojo getProdControlOrdById(int cscontrol_id, int csprod_id);

    OrdProdPojo getProdControlOrdByProdIdBarcodeId(int prod_id, int barcode_id, int ord_id);

    InvProdPojo getProdInvById(int inv_id, int prod);

    /**
     * The order is barcode_id, prod, inv_id. This differs from the receipt and over variants,
     * which take prod_id first, so check the order before calling.
     */
    InvProdPojo getProdInvByProdIdBarcodeId(int barcode_id, int prod, int inv_id);

    OrdProdPojo getProdOrdById(int ord_id, int prod_id);

    OrdProdPojo getProdOrdByIdAndPrice(int ord_id, int prod_id, double price);

    OrdProdPojo getProdOrdByProdIdBarcodeId(int prod_id, int barcode_id, int ord_id);

    /**
     * The return type depends on the arity. With a price this returns an OverProdEntity; without
     * one (next line) it returns an OverProdPojo.
     */
    OverProdEntity getProdOverById(int over_id, int prod_id, double price);

    OverProdPojo getProdOverById(int over_id, int prod_id);

    OverProdPojo getProdOverByProdIdBarcodeId(int prod_id, int barcode_id, int over_id);

    ReceiptProdPojo getProdReceiptById(int id, int id_prod);

    ReceiptProdPojo getProdReceiptByProdIdBarcodeId(int prod_id, int barcode_id, int receipts_id);

    List<ProdEntity> getProds();

    List<ProdBarcodesEntity> getProdsBarcodes(int prod_id);

    LiveData<List<CheckProdPojo>> getProdsCheckSortAddressesASC(int id);

    LiveData<List<CheckProdPojo>> getProdsCheckSortAddressesDESC(int id);

    LiveData<List<CheckProdPojo>> getProdsCheckSortNameASC(int id);

    LiveData<List<CheckProdPojo>> getProdsCheckSortNameDESC(int id);

    LiveData<List<CheckProdPojo>> getProdsCheckSortSkuASC(int id);

    LiveData<List<CheckProdPojo>> getProdsCheckSortSkuDESC(int id);

    List<ControlOrdProdPojo> getProdsControlNotFind(int id);

    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortAddressesASC(int id);

    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortAddressesDESC(int id);

    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortNameASC(int id);

    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortNameDESC(int id);

    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortSkuASC(int id);

    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortSkuDESC(int id);

    LiveData<List<InvProdPojo>> getProdsInvSortAddressesASC(int id);

    LiveData<List<InvProdPojo>> getProdsInvSortAddressesDESC(int id);

    LiveData<List<InvProdPojo>> getProdsInvSortNameASC(int id);

    LiveData<List<InvProdPojo>> getProdsInvSortNameDESC(int id);

    LiveData<List<InvProdPojo>> getProdsInvSortSkuASC(int id);

    LiveData<List<InvProdPojo>> getProdsInvSortSkuDESC(int id);

    List<OrdProdPojo> getProdsNotFind(int id);

    LiveData<List<OrdProdPojo>> getProdsOrdSortAddressesASC(int id);

    LiveData<List<OrdProdPojo>> getProdsOrdSortAddressesDESC(int id);

    LiveData<List<OrdProdPojo>> getProdsOrdSortNameASC(int id);

    LiveData<List<OrdProdPojo>> getProdsOrdSortNameDESC(int id);

    LiveData<List<OrdProdPojo>> getProdsOrdSortSkuASC(int id);

    LiveData<List<OrdProdPojo>> getProdsOrdSortSkuDESC(int id);

    LiveData<List<OverProdPojo>> getProdsOverSortAddressesASC(int id);

    LiveData<List<OverProdPojo>> getProdsOverSortAddressesDESC(int id);

    LiveData<List<OverProdPojo>> getProdsOverSortNameASC(int id);

    LiveData<List<OverProdPojo>> getProdsOverSortNameDESC(int id);

    LiveData<List<OverProdPojo>> getProdsOverSortSkuASC(int id);

    LiveData<List<OverProdPojo>> getProdsOverSortSkuDESC(int id);

    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortAddressesASC(int id);

    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortAddressesDESC(int id);

    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortNameASC(int id);

    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortNameDESC(int id);

    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortSkuASC(int id);

    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortSkuDESC(int id);

    LiveData<List<TripProdPojo>> getProdsTripSortAddressesASC(int id);

    LiveData<List<TripProdPojo>> getProdsTripSortAddressesDESC(int id);

    LiveData<List<TripProdPojo>> getProdsTripSortNameASC(int id);

    LiveData<List<TripProdPojo>> getProdsTripSortNameDESC(int id);

    LiveData<List<TripProdPojo>> getProdsTripSortSkuASC(int id);

    LiveData<List<TripProdPojo>> getProdsTripSortSkuDESC(int id);

    RackEntity getRackById(int id, int warehouseId);

    RackEntity getRackByName(String name, int warehouseId);

    List<RackEntity> getRacks(int warehouseId);

    ReceiptEntity getReceiptById(int id);

    ReceiptEntity getReceiptByNumber(String number);

    ReceiptProdPojo getReceiptProdById(int idReceipt, int idProd, double price);

    LiveData<List<ReceiptEntity>> getReceipts();

    List<ReceiptEntity> getReceiptsByWarehouse(int warehouse_id, String dateStart, String dateEnd, int status);

    ProdRfidsEntity getRfidByBarcodeId(int barcode_id);

    ProdRfidsEntity getRfidByName(String name);

    List<ProdRfidsEntity> getRfidsByBarcode(int barcode_id);

    List<ProdBarcodesEntity> getRfidsByProdId(int prod_id);

    SectionEntity getSectionById(int id, int warehouseId);

    SectionEntity getSectionByName(String name, int warehouseId);

    List<SectionEntity> getSections(int warehouseId);

    ShelfEntity getShelfById(int id, int warehouseId);

    ShelfEntity getShelfByName(String name, int warehouseId);

    List<ShelfEntity> getShelfs(int warehouseId);

    List<PrintEntity> getTapes(String type);

    TripEntity getTripById(int id);

    TripEntity getTripByNumber(String number);

    LiveData<List<TripEntity>> getTrips();

    List<TripEntity> getTripsStatus(String dateStart, String dateEnd, int status);

    UnitEntity getUnitById(int id);

    UnitEntity getUnitByName(String name);

    List<UnitEntity> getUnits();

    UsersEntity getUser();

    UsersEntity getUserByType(int type);

    UsersEntity getUsersCheck();

    SettingEntity getValueSetting(String key);

    WarehouseEntity getWarehouseById(int warehouseId);

    WarehouseEntity getWarehouseByName(String name);

    List<WarehouseEntity> getWarehouses();

    List<WarehouseEntity> getWarehousesForControls();

    /**
     * Most insert overloads return a long. The ControlProductEntity and InvProductEntity overloads
     * return nothing, so callers get no value back from those two.
     */
    long insert(CheckEntity check);

    long insert(CheckProductEntity check_product);

    long insert(ControlOrdEntity ord);

    long insert(CustomFieldEntity prod_field);

    long insert(InvEntity invEntity);

    long insert(OptsBarcodeEntity opt_barcode);

    long insert(OrdEntity ord);

    long insert(OrdProductEntity ord_prod);

    long insert(OverProdEntity overProdEntity);

    long insert(PrintEntity tape);

    long insert(ProdAddressesEntity prod_adress);

    long insert(ProdEntity prod_local);

    long insert(ProdRfidsEntity prod_rfids);

    long insert(RackEntity rack);

    long insert(ReceiptEntity receipt);

    long insert(ReceiptProdEntity receipt_prod);

    long insert(SectionEntity section);

    long insert(ShelfEntity shelf);

    long insert(TripEntity trip);

    long insert(TripProdEntity trip_prod);

    void insert(ControlProductEntity ord_prod);

    void insert(InvProductEntity ord_prod);

    void insertApiUser(ApiUserEntity api_user);

    long insertOpt(OptEntity opt);

    long insertOpts(OptsEntity opts);

    long insertOver(OverEntity over);

    long insertProdBarcode(ProdBarcodesEntity prod_barcode);

    void insertSetting(SettingEntity key);

    long insertUnit(UnitEntity unit);

    long insertUser(UsersEntity user);

    long insertWarehouse(WarehouseEntity warehouse);

    List<ProdEntity> searchProd(String query);

    List<ProdEntity> searchProdBarcode(String barcode);

    List<ControlOrdEntity> selectControlOrdsIsEmptyDateStart();

    List<InvEntity> selectInvsIsEmptyDateStart();

    List<OrdEntity> selectOrdsIsEmptyDateStart();

    List<OverEntity> selectOversIsEmptyDateStart();

    List<ReceiptEntity> selectReceiptsIsEmptyDateStart();

    void setApiKey(String apiKey);

    void setBrand(int id, String brand);

    /**
     * Unlike setCountProdInv, this includes barcode_id, so it addresses the row for one barcode of
     * the product rather than the product as a whole.
     */
    void setCountInv(int inv_id, int prod_id, int barcode_id, double count, String status);

    /**
     * Counts are doubles throughout, so fractional quantities pass through these setters
     * unchanged.
     */
    void setCountProdCheck(int check_id, int prod_id, double count, String status);

    void setCountProdControlOrd(int ord_id, int prod_id, double count);

    void setCountProdInv(int inv_id, int prod_id, double count, String status);

    void setCountProdOrd(int ord_id, int prod_id, double count);

    void setCountProdReceipt(int receipts_id, int prod_id, double count);

    void setCountProdTrip(int trips_id, int prod_id, double count);

    void setDateEndApiKey(String dateEnd);

    int setEndCollection(String number, String dateEnd);

    int setEndControl(String number, String dateEnd);

    int setEndControlCollection(String number, String dateEnd);

    void setEndDateOver(int id, String dateEnd);

    void setEndDateReceipt(int id, String dateEnd);

    void setEndDateTrip(int id, String dateEnd);

    int setEndInvCollection(String number, String dateEnd);

    int setEndReceptCollection(String number, String dateEnd);

    void setLabelCheck(int id, int label);

    void setPassApiUser(String pass);

    void setRoute(int id, int route);

    void setSendCheck(int id, int send);

    /**
     * setSend* is keyed by number for control orders, inventories, orders and receipts, but by int
     * id for checks and trips.
     */
    void setSendControlOrd(String number, int send);

    void setSendInv(String number, int send);

    void setSendOrd(String number, int send);

    void setSendReceipt(String number, int send);

    void setSendTrip(int id, int send);

    int setStartCollection(String number, String dateStart);

    int setStartControl(String number, String dateStart);

    void setStartDateOver(int id, String dateStart);

    void setStartDateReceipt(int id, String dateStart);

    void setStartDateTrip(int id, String dateStart);

    int setStartInvCollection(String number, String dateStart);

    /**
     * Checks and trips take an int id here. The other document kinds are addressed by their string
     * idDB.
     */
    void setStatusCheck(int id, String status);

    void setStatusControlOrd(String idDB, String status);

    void setStatusIvn(String idDB, String status);

    void setStatusOrd(String idDB, String status);

    void setStatusOver(String idDB, String status);

    void setStatusReceipt(String idDB, String status);

    void setStatusTrip(int id, String status);

    void setVersion(String version);

    void updateAddress(ProdAddressesEntity address);

    /**
     * Takes the whole option list for one id in a single call rather than one entry at a time.
     */
    void updateAllOptsBarcodeById(int id, List<OptsBarcodeEntity> optsBarcodes);

    void updateApiUserLicDateEndPay(int id, int pay, String dateEnd, int lic);

    /**
     * Several adjacent parameters are Strings (name, date_start, date_end, comment), so the
     * compiler will not catch a swapped argument.
     */
    void updateControlOrd(String cscanId, String name, String date_start, String date_end, String comment, int warehouse_id, int type, String status, String code);

    void updateCountControlOrdtById(int cscontrol_id, int csprod_id, int barcode_id, double count);

    void updateCountOrdertById(int ord_id, int prod_id, int barcode_id, double count);

    void updateCountProdCheck(int id_check, int id, int uid, double count, String type);

    /**
     * Same parameter shape as updateControlOrd, with the same risk of swapping the adjacent String
     * arguments.
     */
    void updateInv(String idDB, String name, String date_start, String date_end, String comment, int warehouse_id, int type, String status, String code);

    void updateOptById(int id, String name, String value);

    void updateOptsById(int id, String name, String narhenie);

    /**
     * The parameter order differs from updateInv: status and code come before warehouse_id, while
     * name and uid come last. Adjacent Strings mean a swap compiles silently.
     */
    void updateOrder(String ids, String date_start, String date_end, String comment, String status, String code, int warehouse_id, int type, String name,
            String uid);

    void updateOverById(int id, String name, int warehouse_id, int type, String comment);

    void updateProdAddressById(int id, int prod_id);

    /**
     * width, height, depth and weight are four adjacent doubles, so their order must match
     * exactly.
     */
    void updateProdBarcodeById(int id, int prod_id, List<OptsBarcodeEntity> opts, int unit_id, String barcode, String sku, double width,
            double height, double depth, double weight, int uid);

    void updateProdById(int id, String name, String sku, String barcode);

    /**
     * The three updateProdControlOrd overloads are chosen purely by argument types. This one has
     * barcode_id after price. The 9-argument form has it third and adds unit_id and total.
     */
    void updateProdControlOrd(int ord_id, int prod_id, double count, double price, int barcode_id, int status, int type);

    /**
     * This overload has no barcode_id; instead it takes unit_id and total after type.
     */
    void updateProdControlOrd(int ord_id, int prod_id, double count, double price, int status, int type, int unit_id, double total);

    void updateProdControlOrd(int ord_id, int prod_id, int barcode_id, double count, double price, int status, int type, int unit_id, double total);

    void updateProdInv(int ord_id, int prod_id, int barcode_id, double count, int status);

    /**
     * Same parameter list as updateProdOrder on the next line.
     */
    void updateProdOrd(int ord_id, int prod_id, int barcode_id, double count, double price, int status, int type, int unit_id, double total);

    void updateProdOrder(int ord_id, int prod_id, int barcode_id, double count, double price, int status, int type, int unit_id, double total);

    void updateProdOver(int overs_id, int prod_id, int barcode_id, double count, int status, int type);

    /**
     * The shorter form leaves price and total out. The overload below appends them after type.
     */
    void updateProdReceipt(int receipts_id, int prod_id, int barcode_id, double count, int status, int type);

    void updateProdReceipt(int receipts_id, int prod_id, int barcode_id, double count, int status, int type, double price, double total);

    void updateRFIDProdBarcodeById(int id, String rfid);

    /**
     * Keyed by number, while the other receipt setters use the int id.
     */
    void updateReceiptById(String number, int warehouse_id, String date, String comment, int type, int send, String status);

    void updateSetting(String key, String value);

    /**
     * Keyed by number like updateReceiptById. route is an int here, as in setRoute.
     */
    void updateTripById(String number, int warehouse_id, String date, int route, int type, int send, String status);

    void updateUnitById(int id, String name, String shortName);

    void updateWarehouseById(int id, String name, String address, String comment);
}
