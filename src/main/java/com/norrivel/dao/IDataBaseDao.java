/*
 * Declares the Room data-access interface over a local SQLite store that holds documents (checks,
 * inventories, orders, control orders, receipts, trips and overs), their line tables, and the
 * reference data those lines point at, such as products, barcodes, option values, units,
 * warehouses and storage addresses. Each document lives in a header table, and its lines live in a
 * matching *_prods table tied to it by doc_id, so most methods address a header by id or number,
 * or a line by doc_id plus product, barcode, price or line id. Room generates the implementation;
 * LiveData methods re-run and re-emit when a table they read changes, while the rest run once when
 * called. The default methods chain two generated deletes, header first and then lines.
 */
package com.norrivel.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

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

@Dao
public interface IDataBaseDao {

    /**
     * Deletes the checks row first and then every check_prods line with that doc_id. This method
     * does not wrap the two statements in a transaction, so if the second one throws, the lines
     * survive without their header; a caller that needs both or neither must call it inside a
     * transaction. An id that matches no rows deletes nothing and raises no error.
     */
    default void deleteCheckAndProdsByCheckId(int check_id){
        deleteCheckById(check_id);
        deleteProdsCheckById(check_id);
    }

    /**
     * Same header-then-lines removal as deleteCheckAndProdsByCheckId, applied to invs and
     * inv_prods by the inventory's int id rather than its number.
     */
    default void deleteInvAndProdsByInvId(int invId){
        deleteInvById(invId);
        deleteProdsInvById(invId);
    }

    /**
     * Same two-step removal for control_ords and control_prods; the lines are matched by doc_id,
     * which here holds the control order's id.
     */
    default void deleteControlOrdAndProdsByOrdId(int ordId){
        deleteControlOrdById(ordId);
        deleteProdsControlOrdById(ordId);
    }

    /**
     * Same two-step removal for receipts and receipt_prods, keyed by the receipt's int id.
     */
    default void deleteReceiptAndProdsByReceiptId(int receipt_id){
        deleteReceiptById(receipt_id);
        deleteProdsReceiptById(receipt_id);
    }

    /**
     * Same two-step removal for trips and trip_prods, keyed by the trip's int id.
     */
    default void deleteTripAndProdsByTripId(int trip_id){
        deleteTripById(trip_id);
        deleteProdsTripById(trip_id);
    }

    /**
     * Runs exactly the same two calls as deleteOverAndProdsByOverId, so doc_id is used as an overs
     * id, not as an order id.
     */
    default void deleteOverAndProdsByOrdId(int doc_id){
        deleteOverById(doc_id);
        deleteProdsOverById(doc_id);
    }

    default void deleteOverAndProdsByOverId(int over_id){
        deleteOverById(over_id);
        deleteProdsOverById(over_id);
    }

    /**
     * Same two-step removal for ords and ord_prods by the order's int id; deleteOrdsExcept and
     * deleteExceptOrdsProds do the bulk form by number.
     */
    default void deleteOrdAndProdsByOrdId(int ordId){
        deleteOrdById(ordId);
        deleteProdsOrdById(ordId);
    }

    /**
     * Uses Room's default ABORT conflict strategy, so a row that clashes with an existing primary
     * or unique key throws instead of replacing it. No row id is returned; getIdByTypeDashboar
     * reads it back by type.
     */
    @Insert
    void addDasboard(Dashboard dashboard);

    /**
     * Room binds the boolean as 1 or 0, which is what getCheckByTape tests for. check is an SQL
     * keyword, hence the backtick quoting here and in the users queries. Nothing here clears the
     * flag on other tapes, so several tapes of one type can be flagged, and getCheckByTape then
     * returns whichever one SQLite finds first.
     */
    @Query("UPDATE print_tapes SET `check` = :type WHERE id = :id")
    void checkTypeById(int id, boolean type);

    /** Marks one integration user as the one in use (clearUsersChecks unmarks the others first). */
    @Query("UPDATE users SET `check` = 1 WHERE id = :id")
    void checkUserById(int id);

    /**
     * Empties the table, after which both getApiUser overloads return null until insertApiUser
     * adds a row again.
     */
    @Query("DELETE FROM api_users")
    void clearApiUsers();

    /**
     * Resets the counted quantity of every line of one inventory to zero while keeping the lines,
     * their countBase and their time values. For example, lines counted as 3 and 5.5 both become
     * 0, and getListProdsInvMoreOne then returns an empty list for that inventory.
     */
    @Query("UPDATE inv_prods SET count = 0 WHERE doc_id = :id")
    void clearCountInv(int id);

    /**
     * Matched by number rather than id, so every invs row that carries that number loses its end
     * date. Use setEndInvCollection to set the date again.
     */
    @Query("UPDATE invs SET dataEnd = NULL WHERE number = :number")
    void clearDataEndInv(String number);

    /**
     * Clears the start date by number. A cleared row then matches selectInvsIsEmptyDateStart, the
     * same test that the other *IsEmptyDateStart methods use for their own tables.
     */
    @Query("UPDATE invs SET dataStart = NULL WHERE number = :number")
    void clearDataStartInv(String number);

    @Query("DELETE FROM users")
    void clearUsers();

    /**
     * Removes only users of the given type. Users of other types stay, so getUserByType for
     * another type still finds them.
     */
    @Query("DELETE FROM users WHERE type = :type")
    void clearUsersByType(int type);

    /**
     * Unflags every user. Afterwards getUsersCheck returns null and getUser falls back to the user
     * with the lowest id.
     */
    @Query("UPDATE users SET `check` = 0")
    void clearUsersChecks();

    /**
     * Each del* method empties one table only. Headers and lines live in separate tables, so
     * clearing all checks needs both delChecks and delCheckProds; the other document pairs work
     * the same way.
     */
    @Query("DELETE FROM check_prods")
    void delCheckProds();

    @Query("DELETE FROM checks")
    void delChecks();

    @Query("DELETE FROM control_prods")
    void delContrOrdProds();

    @Query("DELETE FROM control_ords")
    void delContrOrds();

    @Query("DELETE FROM custom_fields")
    void delCustomFields();

    @Query("DELETE FROM inv_prods")
    void delInvProds();

    @Query("DELETE FROM invs")
    void delInvs();

    @Query("DELETE FROM opt_values")
    void delOptValues();

    @Query("DELETE FROM opts")
    void delOpts();

    /**
     * Empties the product-to-option links only. The opts and opt_values tables keep their rows
     * unless delOpts and delOptValues are called too.
     */
    @Query("DELETE FROM opts_barcode")
    void delOptsBarcode();

    @Query("DELETE FROM ord_prods")
    void delOrdProds();

    @Query("DELETE FROM ords")
    void delOrds();

    @Query("DELETE FROM over_prods")
    void delOverProds();

    @Query("DELETE FROM overs")
    void delOvers();

    /**
     * After this, every *SortAddresses* query finds no address, so all lines sort with NULL
     * section, rack and shelf names and fall back to line-id order.
     */
    @Query("DELETE FROM prod_addresses")
    void delProdAddresses();

    @Query("DELETE FROM prod_barcodes")
    void delProdBarcodes();

    /**
     * Empties prods only; barcode, address, RFID and line rows that reference products by prod_id
     * are left as they are.
     */
    @Query("DELETE FROM prods")
    void delProds();

    @Query("DELETE FROM racks")
    void delRacks();

    @Query("DELETE FROM receipts")
    void delReceipts();

    @Query("DELETE FROM receipt_prods")
    void delReceiptsProds();

    @Query("DELETE FROM sections")
    void delSections();

    @Query("DELETE FROM shelfs")
    void delShelfs();

    @Query("DELETE FROM trips")
    void delTrips();

    @Query("DELETE FROM trip_prods")
    void delTripsProds();

    /**
     * Keeps the row with id 1 (and any lower id) and deletes the rest, so a reset leaves one unit
     * in place. For example, with ids 1, 2 and 7, only 1 survives and getUnitById(1) still finds
     * it.
     */
    @Query("DELETE FROM units WHERE id > 1")
    void delUnits();

    /**
     * Same keep-id-1 rule as delUnits, applied to warehouses; getWarehouses then returns at most
     * the rows with id 1 or lower.
     */
    @Query("DELETE FROM warehouses WHERE id > 1")
    void delWarehouses();

    @Query("DELETE FROM checks WHERE id = :check_id")
    void deleteCheckById(int check_id);

    @Query("DELETE FROM control_ords WHERE id = :ordId")
    void deleteControlOrdById(int ordId);

    /**
     * Deletes only control-order headers with a NULL start date; their control_prods lines stay.
     * selectControlOrdsIsEmptyDateStart tests the same condition, so a caller can read those ids
     * first and remove each order's lines with deleteProdsControlOrdById.
     */
    @Query("DELETE FROM control_ords WHERE dataStart IS NULL")
    void deleteControlOrdIsEmptyDateStart();

    /**
     * Keeps only the control orders whose number is in the list. Room expands the list into NOT IN
     * (...). An empty list gives NOT IN (), which SQLite accepts and which is true for every row,
     * so every control order is deleted. A null element makes NOT IN never true, so nothing is
     * deleted. Lines in control_prods are not touched.
     */
    @Query("DELETE FROM control_ords WHERE number NOT IN (:idDBs)")
    void deleteControlOrdsExcept(ArrayList<String> idDBs);

    /**
     * Takes the long id that getIdByTypeDashboar returns, so the two together remove a dashboard
     * entry by its type.
     */
    @Query("DELETE FROM dashboard WHERE id = :id")
    void deleteDasboard(long id);

    /**
     * Same keep-list rule as deleteControlOrdsExcept, for invs: an empty list removes every
     * inventory header, and inv_prods lines are left for deleteExceptInvsProds.
     */
    @Query("DELETE FROM invs WHERE number NOT IN (:idDBs)")
    void deleteExceptInf(ArrayList<String> idDBs);

    /**
     * Deletes each inventory line whose doc_id is not the id of an invs row with a listed number.
     * The subquery reads invs as it stands when it runs, and the kept headers are the same either
     * way, so calling this before or after deleteExceptInf gives the same result. Lines whose
     * header is already gone are removed too, and an empty list deletes every line.
     */
    @Query("DELETE FROM inv_prods WHERE doc_id NOT IN (SELECT id FROM invs WHERE number IN (:idDBs))")
    void deleteExceptInvsProds(ArrayList<String> idDBs);

    /**
     * Same rule as deleteExceptInvsProds, for ord_prods against ords; pair it with
     * deleteOrdsExcept and the same list.
     */
    @Query("DELETE FROM ord_prods WHERE doc_id NOT IN (SELECT id FROM ords WHERE number IN (:idDBs))")
    void deleteExceptOrdsProds(ArrayList<String> idDBs);

    @Query("DELETE FROM invs WHERE id = :invId")
    void deleteInvById(int invId);

    /**
     * Removes every invs row with that number, but leaves their inv_prods lines;
     * deleteInvAndProdsByInvId removes both, but needs the int id.
     */
    @Query("DELETE FROM invs WHERE number = :number")
    void deleteInvByNumber(String number);

    @Query("DELETE FROM opt_values WHERE id = :id")
    void deleteOptById(int id);

    /**
     * Both ids must match, so the other option links of the product survive; deleteOptsByProdId
     * removes all of them at once.
     */
    @Query("DELETE FROM opts_barcode WHERE prod_id = :prod_id AND opt_id = :opt_id")
    void deleteOptsBarcodeByProdIdOptId(int prod_id, int opt_id);

    /**
     * Removes the opts row only. Its opt_values rows and opts_barcode links, which refer to it by
     * opts_id and opt_id, remain.
     */
    @Query("DELETE FROM opts WHERE id = :id")
    void deleteOptsById(int id);

    @Query("DELETE FROM opts_barcode WHERE prod_id = :prodId")
    void deleteOptsByProdId(int prodId);

    @Query("DELETE FROM ords WHERE id = :ordId")
    void deleteOrdById(int ordId);

    @Query("DELETE FROM ords WHERE number NOT IN (:idDBs)")
    void deleteOrdsExcept(ArrayList<String> idDBs);

    @Query("DELETE FROM overs WHERE id = :overId")
    void deleteOverById(int overId);

    @Query("DELETE FROM overs WHERE dataStart IS NULL")
    void deleteOverIsEmptyDateStart();

    /**
     * The parameter is matched against prod_id, so this deletes every address of the product in
     * every warehouse, not one address row.
     */
    @Query("DELETE FROM prod_addresses WHERE prod_id = :prod_id")
    void deleteProdAddressById(int prod_id);

    @Query("DELETE FROM prod_barcodes WHERE id = :id")
    void deleteProdBarcode(int id);

    /**
     * Removes only the prods row. Lines, addresses and option links keyed by prod_id remain unless
     * removed with deleteProdInvsByProdId, deleteProdOrdsByProdId, deleteProdOversByProdId,
     * deleteProdControlOrdsByProdId, deleteProdAddressById and deleteOptsByProdId.
     */
    @Query("DELETE FROM prods WHERE id = :id")
    void deleteProdById(int id);

    /**
     * The document id and the line id must both match, so a line id that belongs to another check
     * deletes nothing.
     */
    @Query("DELETE FROM check_prods WHERE doc_id = :checkId AND id = :id")
    void deleteProdCheckById(int checkId, int id);

    /**
     * Removes the product's lines from every control order at once, not just from one document.
     */
    @Query("DELETE FROM control_prods WHERE prod_id = :prodId")
    void deleteProdControlOrdsByProdId(int prodId);

    @Query("DELETE FROM custom_fields WHERE id = :id")
    void deleteProdCustomField(int id);

    @Query("DELETE FROM inv_prods WHERE doc_id = :invId AND id = :id")
    void deleteProdInvById(int invId, int id);

    /**
     * Removes the product's lines from every inventory at once; deleteProdInvById removes a single
     * line of one inventory.
     */
    @Query("DELETE FROM inv_prods WHERE prod_id = :prodId")
    void deleteProdInvsByProdId(int prodId);

    @Query("DELETE FROM ord_prods WHERE prod_id = :prodId")
    void deleteProdOrdsByProdId(int prodId);

    @Query("DELETE FROM over_prods WHERE prod_id = :prodId")
    void deleteProdOversByProdId(int prodId);

    /**
     * Scoped to one receipt by doc_id, like deleteProdCheckById; the id is the line's own id, not
     * the product's.
     */
    @Query("DELETE FROM receipt_prods WHERE doc_id = :doc_id AND id = :id")
    void deleteProdReceiptById(int doc_id, int id);

    @Query("DELETE FROM check_prods WHERE doc_id = :check_id")
    void deleteProdsCheckById(int check_id);

    /**
     * Removes lines only. The control_ords header stays, so getControlOrdById still returns it,
     * now with no lines.
     */
    @Query("DELETE FROM control_prods WHERE doc_id = :ordId")
    void deleteProdsControlOrdById(int ordId);

    /**
     * Runs exactly the same statement as deleteProdsControlOrdById, so either name can be called.
     */
    @Query("DELETE FROM control_prods WHERE doc_id = :ordId")
    void deleteProdsControlOrdByOrdId(int ordId);

    @Query("DELETE FROM inv_prods WHERE doc_id = :invId")
    void deleteProdsInvById(int invId);

    /**
     * Lines only; the ords header stays. deleteProdsOrdByOrdId and deleteProdsOrderById run the
     * identical statement.
     */
    @Query("DELETE FROM ord_prods WHERE doc_id = :ordId")
    void deleteProdsOrdById(int ordId);

    @Query("DELETE FROM ord_prods WHERE doc_id = :ordId")
    void deleteProdsOrdByOrdId(int ordId);

    @Query("DELETE FROM ord_prods WHERE doc_id = :ordId")
    void deleteProdsOrderById(int ordId);

    /**
     * Removes every over_prods line of one over and is the second step of both deleteOver*
     * defaults.
     */
    @Query("DELETE FROM over_prods WHERE doc_id = :overId")
    void deleteProdsOverById(int overId);

    @Query("DELETE FROM receipt_prods WHERE doc_id = :id")
    void deleteProdsReceiptById(int id);

    @Query("DELETE FROM trip_prods WHERE doc_id = :id")
    void deleteProdsTripById(int id);

    /**
     * The rack must belong to the given warehouse; with a wrong warehouse_id nothing is deleted
     * and no error is raised. Addresses that still name this rack then join to nothing in the
     * address sorts.
     */
    @Query("DELETE FROM racks WHERE id = :id AND warehouse_id = :warehouse_id")
    void deleteRack(int id, int warehouse_id);

    @Query("DELETE FROM receipts WHERE id = :id")
    void deleteReceiptById(int id);

    /**
     * Deletes only receipt headers that have no start date; selectReceiptsIsEmptyDateStart returns
     * the same set beforehand, and their receipt_prods lines stay.
     */
    @Query("DELETE FROM receipts WHERE dataStart IS NULL")
    void deleteReceiptIsEmptyDateStart();

    @Query("DELETE FROM prod_rfids WHERE id = :id")
    void deleteRfidById(int id);

    /**
     * Deletes the setting, after which getValueSetting for that key returns null and updateSetting
     * has no row to change.
     */
    @Query("DELETE FROM settings WHERE `key` = :key")
    void deleteRowSetting(String key);

    /**
     * Same warehouse-scoped rule as deleteRack: both ids must match for the section to go.
     */
    @Query("DELETE FROM sections WHERE id = :id AND warehouse_id = :warehouse_id")
    void deleteSection(int id, int warehouse_id);

    @Query("DELETE FROM shelfs WHERE id = :id AND warehouse_id = :warehouse_id")
    void deleteShelf(int id, int warehouse_id);

    @Query("DELETE FROM print_tapes WHERE id = :id")
    void deleteTapeById(int id);

    @Query("DELETE FROM trips WHERE id = :id")
    void deleteTripById(int id);

    @Query("DELETE FROM units WHERE id = :id")
    void deleteUnitById(int id);

    /**
     * Room finds the row by the entity's primary key and ignores its other fields; a key with no
     * matching row deletes nothing.
     */
    @Delete
    void deleteUser(UsersEntity user);

    @Query("DELETE FROM warehouses WHERE id = :id")
    void deleteWarehouseById(int id);

    /**
     * Changes both name and value at once, so a caller that edits only one must pass the current
     * value of the other.
     */
    @Query("UPDATE custom_fields SET name = :name, value = :value WHERE id = :id")
    void editCustomFieldByNameValueProd(int id, String name, String value);

    /**
     * The id and the owning warehouse must both match, otherwise the rename silently changes
     * nothing. Here the id is a long, while deleteRack and getRackById take an int.
     */
    @Query("UPDATE racks SET name = :name WHERE id = :id AND warehouse_id = :warehouse_id")
    void editRack(String name, long id, int warehouse_id);

    @Query("UPDATE sections SET name = :name WHERE id = :id AND warehouse_id = :warehouse_id")
    void editSection(String name, long id, int warehouse_id);

    @Query("UPDATE shelfs SET name = :name WHERE id = :id AND warehouse_id = :warehouse_id")
    void editShelf(String name, long id, int warehouse_id);

    /**
     * Sets both dimensions together; pass the current value for the one that stays.
     */
    @Query("UPDATE print_tapes SET width = :width, height = :height WHERE id = :id")
    void editTapeById(int id, int width, int height);

    /**
     * Each editUser* method writes one column of one user by id, so changing a whole connection
     * takes several calls, and a user id with no row changes nothing.
     */
    @Query("UPDATE users SET app_id = :app WHERE id = :id")
    void editUserApp(int id, String app);

    @Query("UPDATE users SET username = :name WHERE id = :id")
    void editUserName(int id, String name);

    @Query("UPDATE users SET pass = :pass WHERE id = :id")
    void editUserPass(int id, String pass);

    @Query("UPDATE users SET path = :path WHERE id = :id")
    void editUserPath(int id, String path);

    /**
     * The port is bound as an integer, unlike the other connection fields, which are Strings.
     */
    @Query("UPDATE users SET port = :port WHERE id = :id")
    void editUserPort(int id, int port);

    @Query("UPDATE users SET url = :url WHERE id = :id")
    void editUserURL(int id, String url);

    /**
     * Searches lines across every order, not one document, so the same product in three orders
     * yields three rows.
     */
    @Query("SELECT * FROM ord_prods WHERE prod_id = :id")
    List<OrdProdPojo> findProdByIdOrds(int id);

    @Query("SELECT * FROM inv_prods WHERE prod_id = :id")
    List<InvProdPojo> findProdInvsById(int id);

    /**
     * Returns lines whose countBase is exactly 0. getListProdsInv returns those above 0, so
     * together the two cover every line except those with a negative or NULL countBase.
     */
    @Query("SELECT * FROM inv_prods WHERE doc_id = :inv_id AND countBase = 0")
    List<InvProdPojo> findProdNewInvByInvId(int inv_id);

    /**
     * Runs the same query as getProdsBarcodes, and either can be used to list a product's
     * barcodes.
     */
    @Query("SELECT * FROM prod_barcodes WHERE prod_id = :id")
    List<ProdBarcodesEntity> getAllBarcodesByProdId(int id);

    /**
     * Room re-runs this query and posts a new list whenever control_ords changes. When the table
     * is empty, the delivered list is empty rather than null.
     */
    @Query("SELECT * FROM control_ords")
    LiveData<List<ControlOrdPojo>> getAllControlOrder();

    @Query("SELECT * FROM invs")
    LiveData<List<InvEntity>> getAllInventory();

    /**
     * Lists every product linked to one option, the reverse of getAllOptsByProdId.
     */
    @Query("SELECT * FROM opts_barcode WHERE opt_id = :id")
    List<OptsBarcodeEntity> getAllOptsBarcodeById(int id);

    @Query("SELECT * FROM opts_barcode WHERE prod_id = :id")
    List<OptsBarcodeEntity> getAllOptsByProdId(int id);

    @Query("SELECT * FROM ords")
    LiveData<List<OrdEntity>> getAllOrder();

    /**
     * Returns the row with the highest id, or null when the table is empty.
     */
    @Query("SELECT * FROM api_users ORDER BY id DESC LIMIT 1")
    ApiUserEntity getApiUser();

    /**
     * The login is compared with email using =, which in SQLite is case-sensitive by default, so a
     * differently cased address returns null.
     */
    @Query("SELECT * FROM api_users WHERE email = :login LIMIT 1")
    ApiUserEntity getApiUser(String login);

    @Query("SELECT * FROM checks WHERE id = :id")
    CheckEntity getCheckById(int id);

    @Query("SELECT * FROM checks WHERE number = :number LIMIT 1")
    CheckEntity getCheckByNumber(String number);

    /**
     * Returns the tape flagged by checkTypeById for that type, or null when none is flagged.
     */
    @Query("SELECT * FROM print_tapes WHERE type = :tape AND `check` = 1 LIMIT 1")
    PrintEntity getCheckByTape(String tape);

    @Query("SELECT * FROM checks")
    LiveData<List<CheckEntity>> getChecks();

    /**
     * Callers pass the status code ("1", "2" or "3"), the text the number must contain ("" for all)
     * and the sent flag. The setStatus* methods take status as a String too.
     */
    @Query("SELECT * FROM checks " +
            "WHERE warehouse = :warehouse_id AND status = :status AND send = :send AND number LIKE '%' || :search || '%'")
    List<CheckEntity> getChecksByWarehouse(int warehouse_id, String status, String search, int send);

    /**
     * Returns null when no control order has that id.
     */
    @Query("SELECT * FROM control_ords WHERE id = :id")
    ControlOrdPojo getControlOrdById(int id);

    @Query("SELECT * FROM control_ords WHERE number = :number LIMIT 1")
    ControlOrdPojo getControlOrdByNumber(String number);

    /**
     * Same filter as getChecksByWarehouse: warehouse, status and send must all be equal, and the
     * number must contain the search text. LIKE ignores case for ASCII letters, and % or _ typed
     * in the search act as wildcards. A null search makes the concatenation NULL, so nothing
     * matches.
     */
    @Query("SELECT * FROM control_ords " +
            "WHERE warehouse = :warehouse_id AND status = :status AND send = :send AND number LIKE '%' || :search || '%'")
    List<ControlOrdPojo> getControlOrdsByWarehouse(int warehouse_id, String status, String search, int send);

    /**
     * The doc, product and barcode must all match; null means no such line exists yet.
     */
    @Query("SELECT * FROM control_prods " +
            "WHERE doc_id = :cscontrol_id AND prod_id = :csprod_id AND barcode_id = :barcode_id LIMIT 1")
    ControlOrdProdPojo getControlProdByProdIdBarcodeId(int cscontrol_id, int csprod_id, int barcode_id);

    /**
     * Returns every line of the check, with no filter on count, unlike getListProdsCheckMoreOne.
     */
    @Query("SELECT * FROM check_prods WHERE doc_id = :id")
    List<CheckProdPojo> getCountProdsCheck(int id);

    /**
     * Returns null unless a field with exactly this name and value exists on the product; =
     * compares case-sensitively.
     */
    @Query("SELECT * FROM custom_fields WHERE prod_id = :prod_id AND name = :name AND value = :value LIMIT 1")
    CustomFieldEntity getCustomFieldByNameValueProd(int prod_id, String name, String value);

    @Query("SELECT * FROM custom_fields WHERE id = :id")
    CustomFieldEntity getCustomFieldsById(int id);

    @Query("SELECT * FROM custom_fields WHERE prod_id = :prod_id")
    List<CustomFieldEntity> getCustomFieldsByProdId(int prod_id);

    @Query("SELECT * FROM dashboard")
    List<Dashboard> getDashboard();

    /**
     * The return type is a primitive long, so a missing type cannot come back as null; the caller
     * cannot tell a miss apart by checking for null.
     */
    @Query("SELECT id FROM dashboard WHERE type = :type LIMIT 1")
    long getIdByTypeDashboar(String type);

    @Query("SELECT * FROM invs WHERE id = :id")
    InvEntity getInvById(int id);

    /**
     * When several inventories share a number, LIMIT 1 without ORDER BY returns whichever one
     * SQLite finds first; getInvsByNumber returns them all.
     */
    @Query("SELECT * FROM invs WHERE number = :number LIMIT 1")
    InvEntity getInvByNumber(String number);

    @Query("SELECT * FROM invs WHERE number = :number")
    List<InvEntity> getInvsByNumber(String number);

    @Query("SELECT * FROM invs " +
            "WHERE warehouse = :warehouse_id AND status = :status AND send = :send AND number LIKE '%' || :search || '%'")
    List<InvEntity> getInvsByWarehouse(int warehouse_id, String status, String search, int send);

    /**
     * count > 0 leaves out zero, negative and NULL counts. For example, lines with counts 0, 0.5
     * and 2 give back the 0.5 and 2 lines.
     */
    @Query("SELECT * FROM check_prods WHERE doc_id = :id AND count > 0")
    List<CheckProdPojo> getListProdsCheckMoreOne(int id);

    @Query("SELECT * FROM control_prods WHERE doc_id = :id AND count > 0")
    List<ControlOrdProdPojo> getListProdsControlOrdMoreOne(int id);

    /**
     * Filters on countBase rather than count, and returns the plain entity type, not the pojo type
     * used by the other line lists.
     */
    @Query("SELECT * FROM inv_prods WHERE doc_id = :id AND countBase > 0")
    List<InvProductEntity> getListProdsInv(int id);

    @Query("SELECT * FROM inv_prods WHERE doc_id = :id AND count > 0")
    List<InvProdPojo> getListProdsInvMoreOne(int id);

    /**
     * Every line of the order, whatever its count; getListProdsOrdMoreOne keeps only the counted
     * ones.
     */
    @Query("SELECT * FROM ord_prods WHERE doc_id = :id")
    List<OrdProdPojo> getListProdsOrd(int id);

    @Query("SELECT * FROM ord_prods WHERE doc_id = :id AND count > 0")
    List<OrdProdPojo> getListProdsOrdMoreOne(int id);

    @Query("SELECT * FROM receipt_prods WHERE doc_id = :id AND count > 0")
    List<ReceiptProdPojo> getListProdsReceiptMoreOne(int id);

    @Query("SELECT * FROM trip_prods WHERE doc_id = :id AND count > 0")
    List<TripProdPojo> getListProdsTripMoreOne(int id);

    /**
     * The trip, product and barcode must all match; null means no line yet for that barcode.
     */
    @Query("SELECT * FROM trip_prods WHERE doc_id = :trip_id AND prod_id = :prod_id AND barcode_id = :barcode_id LIMIT 1")
    TripProdPojo getProdTripByProdIdBarcodeId(int trip_id, int prod_id, int barcode_id);

    @Query("SELECT * FROM opt_values WHERE id = :id")
    OptEntity getOptById(int id);

    /**
     * The name is compared with the value column for exact equality, within one option only.
     */
    @Query("SELECT * FROM opt_values WHERE opts_id = :opt_id AND value = :name LIMIT 1")
    OptEntity getOptByOptsIdAndName(int opt_id, String name);

    /**
     * Substring search within one option's values; an empty name lists all of them, and a null
     * name lists none.
     */
    @Query("SELECT * FROM opt_values WHERE opts_id = :id AND value LIKE '%' || :name || '%'")
    List<OptEntity> getOptValues(int id, String name);

    @Query("SELECT * FROM opts")
    List<OptsEntity> getOpts();

    @Query("SELECT * FROM opts_barcode")
    List<OptsBarcodeEntity> getOptsBarcode();

    @Query("SELECT * FROM opts_barcode WHERE id = :id")
    OptsBarcodeEntity getOptsBarcodeById(int id);

    /**
     * Looks up the link for a product and an option pair; null when the product has no value for
     * that option.
     */
    @Query("SELECT * FROM opts_barcode WHERE prod_id = :prod_id AND opt_id = :opt_id LIMIT 1")
    OptsBarcodeEntity getOptsBarcodeByProdId(int prod_id, int opt_id);

    @Query("SELECT * FROM opts WHERE id = :id")
    OptsEntity getOptsById(int id);

    /**
     * Exact, case-sensitive name match; if names repeat, whichever row SQLite finds first is
     * returned.
     */
    @Query("SELECT * FROM opts WHERE name = :name LIMIT 1")
    OptsEntity getOptsByName(String name);

    @Query("SELECT * FROM ords WHERE id = :id")
    OrdEntity getOrdById(int id);

    @Query("SELECT * FROM ords WHERE number = :number LIMIT 1")
    OrdEntity getOrdByNumber(String number);

    /**
     * The price is compared with = on floating-point values, so 1.1 computed differently from the
     * stored 1.1 may not match. getProdOrdByIdAndPrice runs the identical query.
     */
    @Query("SELECT * FROM ord_prods WHERE doc_id = :ord_id AND prod_id = :prod_id AND price = :price LIMIT 1")
    OrdProdPojo getOrdProdById(int ord_id, int prod_id, double price);

    /**
     * No warehouse or send filter, so orders in that status from every warehouse are returned.
     */
    @Query("SELECT * FROM ords WHERE status = :status")
    List<OrdEntity> getOrderByStatus(String status);

    @Query("SELECT * FROM ords " +
            "WHERE warehouse = :warehouse_id AND status = :status AND send = :send AND number LIKE '%' || :search || '%'")
    List<OrdEntity> getOrdsByWarehouse(int warehouse_id, String status, String search, int send);

    /**
     * Runs exactly the same SQL as getOrdsByWarehouse; which orders come back depends only on the
     * status argument.
     */
    @Query("SELECT * FROM ords " +
            "WHERE warehouse = :warehouse_id AND status = :status AND send = :send AND number LIKE '%' || :search || '%'")
    List<OrdEntity> getOrdsDoneByWarehouse(int warehouse_id, String status, String search, int send);

    @Query("SELECT * FROM overs WHERE id = :id")
    OverEntity getOverById(int id);

    @Query("SELECT * FROM overs WHERE number = :number LIMIT 1")
    OverEntity getOverByNumber(String number);

    /**
     * Exact floating-point price match, like getOrdProdById, but on over_prods.
     */
    @Query("SELECT * FROM over_prods WHERE doc_id = :over_id AND prod_id = :prod_id AND price = :price LIMIT 1")
    OverProdPojo getOverProdById(int over_id, int prod_id, double price);

    @Query("SELECT * FROM overs")
    LiveData<List<OverEntity>> getOvers();

    /**
     * Unlike the other *ByWarehouse queries, this one has no sent-flag filter.
     */
    @Query("SELECT * FROM overs " +
            "WHERE warehouse = :warehouse_id AND status = :status AND number LIKE '%' || :search || '%'")
    List<OverEntity> getOversByWarehouse(int warehouse_id, String status, String search);

    /**
     * Identical to getProdById; both return null for an unknown id.
     */
    @Query("SELECT * FROM prods WHERE id = :id")
    ProdEntity getProd(int id);

    /**
     * Picks the product's lowest-id address in that warehouse, the same row the *SortAddresses*
     * queries choose with MIN(id), so the address shown matches the sort order. Returns null when
     * the product has no address there.
     */
    @Query("SELECT * FROM prod_addresses WHERE prod_id = :prod_id AND warehouse_id = :warehouse_id ORDER BY id LIMIT 1")
    ProdAddressesEntity getProdAddress(int prod_id, int warehouse_id);

    /**
     * Lowest-id address of the product across all warehouses, which may belong to a warehouse
     * other than the document's.
     */
    @Query("SELECT * FROM prod_addresses WHERE prod_id = :prod_id ORDER BY id LIMIT 1")
    ProdAddressesEntity getProdAddressById(int prod_id);

    @Query("SELECT * FROM prod_barcodes WHERE prod_id = :prod_id AND id = :id LIMIT 1")
    ProdBarcodesEntity getProdBarcode(int prod_id, int id);

    /**
     * Exact barcode text. If two barcode rows share the text, LIMIT 1 without ORDER BY returns
     * either one.
     */
    @Query("SELECT * FROM prod_barcodes WHERE barcode = :barcode LIMIT 1")
    ProdBarcodesEntity getProdBarcodeByBarcode(String barcode);

    @Query("SELECT * FROM prod_barcodes WHERE id = :id")
    ProdBarcodesEntity getProdBarcodeById(int id);

    @Query("SELECT * FROM prods WHERE id = :id")
    ProdEntity getProdById(int id);

    @Query("SELECT * FROM prods WHERE uid = :uid LIMIT 1")
    ProdEntity getProdByUid(String uid);

    /**
     * First line found for the product in that check, ignoring barcode; returns the entity rather
     * than a pojo.
     */
    @Query("SELECT * FROM check_prods WHERE doc_id = :id AND prod_id = :prod_id LIMIT 1")
    CheckProductEntity getProdCheckById(int id, int prod_id);

    /**
     * Ignores barcode_id, so with several barcodes of one product in the order, any one of their
     * lines can come back.
     */
    @Query("SELECT * FROM control_prods WHERE doc_id = :cscontrol_id AND prod_id = :csprod_id LIMIT 1")
    ControlOrdProdPojo getProdControlOrdById(int cscontrol_id, int csprod_id);

    @Query("SELECT * FROM control_prods " +
            "WHERE doc_id = :ord_id AND prod_id = :prod_id AND barcode_id = :barcode_id LIMIT 1")
    OrdProdPojo getProdControlOrdByProdIdBarcodeId(int ord_id, int prod_id, int barcode_id);

    /**
     * Ignores barcode_id like getProdControlOrdById; getProdInvByProdIdBarcodeId narrows to one
     * barcode.
     */
    @Query("SELECT * FROM inv_prods WHERE doc_id = :inv_id AND prod_id = :prod LIMIT 1")
    InvProdPojo getProdInvById(int inv_id, int prod);

    /**
     * The order is inv_id, prod, barcode_id, the same as the receipt and over variants: the
     * document id comes first.
     */
    @Query("SELECT * FROM inv_prods WHERE doc_id = :inv_id AND prod_id = :prod AND barcode_id = :barcode_id LIMIT 1")
    InvProdPojo getProdInvByProdIdBarcodeId(int inv_id, int prod, int barcode_id);

    @Query("SELECT * FROM ord_prods WHERE doc_id = :ord_id AND prod_id = :prod_id LIMIT 1")
    OrdProdPojo getProdOrdById(int ord_id, int prod_id);

    /**
     * Runs the same query as getOrdProdById, with the same exact floating-point price comparison.
     */
    @Query("SELECT * FROM ord_prods WHERE doc_id = :ord_id AND prod_id = :prod_id AND price = :price LIMIT 1")
    OrdProdPojo getProdOrdByIdAndPrice(int ord_id, int prod_id, double price);

    @Query("SELECT * FROM ord_prods WHERE doc_id = :ord_id AND prod_id = :prod_id AND barcode_id = :barcode_id LIMIT 1")
    OrdProdPojo getProdOrdByProdIdBarcodeId(int ord_id, int prod_id, int barcode_id);

    /**
     * This overload is picked by the extra price argument and returns the entity; the two-argument
     * form below ignores price and returns the pojo.
     */
    @Query("SELECT * FROM over_prods WHERE doc_id = :over_id AND prod_id = :prod_id AND price = :price LIMIT 1")
    OverProdEntity getProdOverById(int over_id, int prod_id, double price);

    @Query("SELECT * FROM over_prods WHERE doc_id = :over_id AND prod_id = :prod_id LIMIT 1")
    OverProdPojo getProdOverById(int over_id, int prod_id);

    @Query("SELECT * FROM over_prods " +
            "WHERE doc_id = :over_id AND prod_id = :prod_id AND barcode_id = :barcode_id LIMIT 1")
    OverProdPojo getProdOverByProdIdBarcodeId(int over_id, int prod_id, int barcode_id);

    /**
     * The second parameter is matched against prod_id, and barcode is ignored.
     */
    @Query("SELECT * FROM receipt_prods WHERE doc_id = :id AND prod_id = :id_prod LIMIT 1")
    ReceiptProdPojo getProdReceiptById(int id, int id_prod);

    @Query("SELECT * FROM receipt_prods " +
            "WHERE doc_id = :receipts_id AND prod_id = :prod_id AND barcode_id = :barcode_id LIMIT 1")
    ReceiptProdPojo getProdReceiptByProdIdBarcodeId(int receipts_id, int prod_id, int barcode_id);

    @Query("SELECT * FROM prods")
    List<ProdEntity> getProds();

    @Query("SELECT * FROM prod_barcodes WHERE prod_id = :prod_id")
    List<ProdBarcodesEntity> getProdsBarcodes(int prod_id);

    /**
     * Orders a check's lines by the storage address of each product in the check's own warehouse.
     * The correlated subquery picks that product's lowest-id prod_addresses row; sections, racks
     * and shelfs then supply names sorted by section, rack and shelf, with line id last so that
     * equal addresses keep their line order. Every join is LEFT, so a line with no address still
     * appears with NULL names, which SQLite puts first in ASC. Room watches every joined table, so
     * renaming a shelf re-emits the list.
     */
    @Query("SELECT l.* FROM check_prods l LEFT JOIN checks d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name ASC, r.name ASC, f.name ASC, l.id")
    LiveData<List<CheckProdPojo>> getProdsCheckSortAddressesASC(int id);

    /**
     * Reverses the three name keys but keeps the final l.id ascending; lines without an address
     * now come last, because SQLite puts NULL after text in DESC order.
     */
    @Query("SELECT l.* FROM check_prods l LEFT JOIN checks d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name DESC, r.name DESC, f.name DESC, l.id")
    LiveData<List<CheckProdPojo>> getProdsCheckSortAddressesDESC(int id);

    /**
     * NOCASE folds only ASCII letters, so "apple" and "Apple" tie and fall back to line id, while
     * other letters compare by code point. A line whose product row is gone gets a NULL name and
     * sorts first.
     */
    @Query("SELECT l.* FROM check_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE ASC, l.id")
    LiveData<List<CheckProdPojo>> getProdsCheckSortNameASC(int id);

    @Query("SELECT l.* FROM check_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE DESC, l.id")
    LiveData<List<CheckProdPojo>> getProdsCheckSortNameDESC(int id);

    /**
     * Sorts by the SKU of the line's own barcode_id, not of the product's other barcodes; a line
     * with no barcode row sorts first.
     */
    @Query("SELECT l.* FROM check_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE ASC, l.id")
    LiveData<List<CheckProdPojo>> getProdsCheckSortSkuASC(int id);

    @Query("SELECT l.* FROM check_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE DESC, l.id")
    LiveData<List<CheckProdPojo>> getProdsCheckSortSkuDESC(int id);

    /**
     * count <> countBase is NULL, and so not true, when either value is NULL, so such lines are
     * skipped. For example, count 2 with countBase 3 is returned, and 3 with 3 is not.
     */
    @Query("SELECT * FROM control_prods WHERE doc_id = :id AND count <> countBase")
    List<ControlOrdProdPojo> getProdsControlNotFind(int id);

    /**
     * Same address ordering as getProdsCheckSortAddressesASC, with the warehouse read from the
     * control order header.
     */
    @Query("SELECT l.* FROM control_prods l LEFT JOIN control_ords d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name ASC, r.name ASC, f.name ASC, l.id")
    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortAddressesASC(int id);

    @Query("SELECT l.* FROM control_prods l LEFT JOIN control_ords d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name DESC, r.name DESC, f.name DESC, l.id")
    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortAddressesDESC(int id);

    /**
     * Name ordering identical to getProdsCheckSortNameASC, over control_prods.
     */
    @Query("SELECT l.* FROM control_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE ASC, l.id")
    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortNameASC(int id);

    @Query("SELECT l.* FROM control_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE DESC, l.id")
    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortNameDESC(int id);

    @Query("SELECT l.* FROM control_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE ASC, l.id")
    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortSkuASC(int id);

    @Query("SELECT l.* FROM control_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE DESC, l.id")
    LiveData<List<ControlOrdProdPojo>> getProdsControlOrdSortSkuDESC(int id);

    /**
     * Address ordering as for checks, using the inventory header's warehouse to choose which
     * address of the product counts.
     */
    @Query("SELECT l.* FROM inv_prods l LEFT JOIN invs d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name ASC, r.name ASC, f.name ASC, l.id")
    LiveData<List<InvProdPojo>> getProdsInvSortAddressesASC(int id);

    @Query("SELECT l.* FROM inv_prods l LEFT JOIN invs d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name DESC, r.name DESC, f.name DESC, l.id")
    LiveData<List<InvProdPojo>> getProdsInvSortAddressesDESC(int id);

    /**
     * Name ordering as for checks, over inv_prods; equal names keep line-id order.
     */
    @Query("SELECT l.* FROM inv_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE ASC, l.id")
    LiveData<List<InvProdPojo>> getProdsInvSortNameASC(int id);

    @Query("SELECT l.* FROM inv_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE DESC, l.id")
    LiveData<List<InvProdPojo>> getProdsInvSortNameDESC(int id);

    @Query("SELECT l.* FROM inv_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE ASC, l.id")
    LiveData<List<InvProdPojo>> getProdsInvSortSkuASC(int id);

    @Query("SELECT l.* FROM inv_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE DESC, l.id")
    LiveData<List<InvProdPojo>> getProdsInvSortSkuDESC(int id);

    /**
     * Same NULL-skipping mismatch test as getProdsControlNotFind, over ord_prods.
     */
    @Query("SELECT * FROM ord_prods WHERE doc_id = :id AND count <> countBase")
    List<OrdProdPojo> getProdsNotFind(int id);

    /**
     * Address ordering as for checks, using the order header's warehouse.
     */
    @Query("SELECT l.* FROM ord_prods l LEFT JOIN ords d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name ASC, r.name ASC, f.name ASC, l.id")
    LiveData<List<OrdProdPojo>> getProdsOrdSortAddressesASC(int id);

    @Query("SELECT l.* FROM ord_prods l LEFT JOIN ords d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name DESC, r.name DESC, f.name DESC, l.id")
    LiveData<List<OrdProdPojo>> getProdsOrdSortAddressesDESC(int id);

    @Query("SELECT l.* FROM ord_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE ASC, l.id")
    LiveData<List<OrdProdPojo>> getProdsOrdSortNameASC(int id);

    @Query("SELECT l.* FROM ord_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE DESC, l.id")
    LiveData<List<OrdProdPojo>> getProdsOrdSortNameDESC(int id);

    @Query("SELECT l.* FROM ord_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE ASC, l.id")
    LiveData<List<OrdProdPojo>> getProdsOrdSortSkuASC(int id);

    @Query("SELECT l.* FROM ord_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE DESC, l.id")
    LiveData<List<OrdProdPojo>> getProdsOrdSortSkuDESC(int id);

    /**
     * Address ordering as for checks, using the over header's warehouse.
     */
    @Query("SELECT l.* FROM over_prods l LEFT JOIN overs d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name ASC, r.name ASC, f.name ASC, l.id")
    LiveData<List<OverProdPojo>> getProdsOverSortAddressesASC(int id);

    @Query("SELECT l.* FROM over_prods l LEFT JOIN overs d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name DESC, r.name DESC, f.name DESC, l.id")
    LiveData<List<OverProdPojo>> getProdsOverSortAddressesDESC(int id);

    @Query("SELECT l.* FROM over_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE ASC, l.id")
    LiveData<List<OverProdPojo>> getProdsOverSortNameASC(int id);

    @Query("SELECT l.* FROM over_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE DESC, l.id")
    LiveData<List<OverProdPojo>> getProdsOverSortNameDESC(int id);

    @Query("SELECT l.* FROM over_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE ASC, l.id")
    LiveData<List<OverProdPojo>> getProdsOverSortSkuASC(int id);

    @Query("SELECT l.* FROM over_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE DESC, l.id")
    LiveData<List<OverProdPojo>> getProdsOverSortSkuDESC(int id);

    /**
     * Address ordering as for checks, using the receipt header's warehouse.
     */
    @Query("SELECT l.* FROM receipt_prods l LEFT JOIN receipts d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name ASC, r.name ASC, f.name ASC, l.id")
    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortAddressesASC(int id);

    @Query("SELECT l.* FROM receipt_prods l LEFT JOIN receipts d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name DESC, r.name DESC, f.name DESC, l.id")
    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortAddressesDESC(int id);

    @Query("SELECT l.* FROM receipt_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE ASC, l.id")
    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortNameASC(int id);

    @Query("SELECT l.* FROM receipt_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE DESC, l.id")
    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortNameDESC(int id);

    @Query("SELECT l.* FROM receipt_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE ASC, l.id")
    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortSkuASC(int id);

    @Query("SELECT l.* FROM receipt_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE DESC, l.id")
    LiveData<List<ReceiptProdPojo>> getProdsReceiptSortSkuDESC(int id);

    /**
     * Unlike the other document types, a trip has no single warehouse column, so addresses are
     * taken from warehouse_to; an address held only in warehouse_from leaves the line with NULL
     * names.
     */
    @Query("SELECT l.* FROM trip_prods l LEFT JOIN trips d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse_to) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name ASC, r.name ASC, f.name ASC, l.id")
    LiveData<List<TripProdPojo>> getProdsTripSortAddressesASC(int id);

    /**
     * Also uses warehouse_to; only the direction of the three name keys differs from the ASC form.
     */
    @Query("SELECT l.* FROM trip_prods l LEFT JOIN trips d ON d.id = l.doc_id " +
            "LEFT JOIN prod_addresses a ON a.id = (SELECT MIN(id) FROM prod_addresses " +
            "WHERE prod_id = l.prod_id AND warehouse_id = d.warehouse_to) " +
            "LEFT JOIN sections s ON s.id = a.section LEFT JOIN racks r ON r.id = a.rack LEFT JOIN shelfs f ON f.id = a.shelf " +
            "WHERE l.doc_id = :id ORDER BY s.name DESC, r.name DESC, f.name DESC, l.id")
    LiveData<List<TripProdPojo>> getProdsTripSortAddressesDESC(int id);

    @Query("SELECT l.* FROM trip_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE ASC, l.id")
    LiveData<List<TripProdPojo>> getProdsTripSortNameASC(int id);

    @Query("SELECT l.* FROM trip_prods l LEFT JOIN prods p ON p.id = l.prod_id WHERE l.doc_id = :id " +
            "ORDER BY p.name COLLATE NOCASE DESC, l.id")
    LiveData<List<TripProdPojo>> getProdsTripSortNameDESC(int id);

    @Query("SELECT l.* FROM trip_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE ASC, l.id")
    LiveData<List<TripProdPojo>> getProdsTripSortSkuASC(int id);

    @Query("SELECT l.* FROM trip_prods l LEFT JOIN prod_barcodes b ON b.id = l.barcode_id WHERE l.doc_id = :id " +
            "ORDER BY b.sku COLLATE NOCASE DESC, l.id")
    LiveData<List<TripProdPojo>> getProdsTripSortSkuDESC(int id);

    /**
     * Returns null when the rack exists but belongs to another warehouse.
     */
    @Query("SELECT * FROM racks WHERE id = :id AND warehouse_id = :warehouseId")
    RackEntity getRackById(int id, int warehouseId);

    /**
     * Exact, case-sensitive name within one warehouse, so the same rack name in two warehouses
     * gives two separate rows.
     */
    @Query("SELECT * FROM racks WHERE name = :name AND warehouse_id = :warehouseId LIMIT 1")
    RackEntity getRackByName(String name, int warehouseId);

    @Query("SELECT * FROM racks WHERE warehouse_id = :warehouseId")
    List<RackEntity> getRacks(int warehouseId);

    @Query("SELECT * FROM receipts WHERE id = :id")
    ReceiptEntity getReceiptById(int id);

    @Query("SELECT * FROM receipts WHERE number = :number LIMIT 1")
    ReceiptEntity getReceiptByNumber(String number);

    /**
     * Exact floating-point price match, as in getOrdProdById.
     */
    @Query("SELECT * FROM receipt_prods WHERE doc_id = :idReceipt AND prod_id = :idProd AND price = :price LIMIT 1")
    ReceiptProdPojo getReceiptProdById(int idReceipt, int idProd, double price);

    @Query("SELECT * FROM receipts")
    LiveData<List<ReceiptEntity>> getReceipts();

    @Query("SELECT * FROM receipts " +
            "WHERE warehouse = :warehouse_id AND status = :status AND send = :send AND number LIKE '%' || :search || '%'")
    List<ReceiptEntity> getReceiptsByWarehouse(int warehouse_id, String status, String search, int send);

    /**
     * A barcode can have several RFID rows, as getRfidsByBarcode shows; this returns whichever one
     * SQLite finds first.
     */
    @Query("SELECT * FROM prod_rfids WHERE prod_barcode_id = :barcode_id LIMIT 1")
    ProdRfidsEntity getRfidByBarcodeId(int barcode_id);

    @Query("SELECT * FROM prod_rfids WHERE rfid = :name LIMIT 1")
    ProdRfidsEntity getRfidByName(String name);

    @Query("SELECT * FROM prod_rfids WHERE prod_barcode_id = :barcode_id")
    List<ProdRfidsEntity> getRfidsByBarcode(int barcode_id);

    /**
     * Returns only the product's barcodes that have at least one RFID row; each barcode appears
     * once, because IN is used rather than a join.
     */
    @Query("SELECT * FROM prod_barcodes WHERE prod_id = :prod_id AND id IN (SELECT prod_barcode_id FROM prod_rfids)")
    List<ProdBarcodesEntity> getRfidsByProdId(int prod_id);

    @Query("SELECT * FROM sections WHERE id = :id AND warehouse_id = :warehouseId")
    SectionEntity getSectionById(int id, int warehouseId);

    @Query("SELECT * FROM sections WHERE name = :name AND warehouse_id = :warehouseId LIMIT 1")
    SectionEntity getSectionByName(String name, int warehouseId);

    @Query("SELECT * FROM sections WHERE warehouse_id = :warehouseId")
    List<SectionEntity> getSections(int warehouseId);

    @Query("SELECT * FROM shelfs WHERE id = :id AND warehouse_id = :warehouseId")
    ShelfEntity getShelfById(int id, int warehouseId);

    @Query("SELECT * FROM shelfs WHERE name = :name AND warehouse_id = :warehouseId LIMIT 1")
    ShelfEntity getShelfByName(String name, int warehouseId);

    @Query("SELECT * FROM shelfs WHERE warehouse_id = :warehouseId")
    List<ShelfEntity> getShelfs(int warehouseId);

    @Query("SELECT * FROM print_tapes WHERE type = :type")
    List<PrintEntity> getTapes(String type);

    @Query("SELECT * FROM trips WHERE id = :id")
    TripEntity getTripById(int id);

    @Query("SELECT * FROM trips WHERE number = :number LIMIT 1")
    TripEntity getTripByNumber(String number);

    @Query("SELECT * FROM trips")
    LiveData<List<TripEntity>> getTrips();

    /**
     * No warehouse filter, unlike the *ByWarehouse queries; status, send and the number substring
     * decide the match.
     */
    @Query("SELECT * FROM trips WHERE status = :status AND send = :send AND number LIKE '%' || :search || '%'")
    List<TripEntity> getTripsStatus(String status, String search, int send);

    @Query("SELECT * FROM units WHERE id = :id")
    UnitEntity getUnitById(int id);

    @Query("SELECT * FROM units WHERE name = :name LIMIT 1")
    UnitEntity getUnitByName(String name);

    @Query("SELECT * FROM units")
    List<UnitEntity> getUnits();

    /**
     * Sorting on check DESC puts a flagged user first, and otherwise the lowest id. For example,
     * users 3 (flagged) and 1 (unflagged) give 3; with neither flagged, 1 is returned. An empty
     * table gives null.
     */
    @Query("SELECT * FROM users ORDER BY `check` DESC, id LIMIT 1")
    UsersEntity getUser();

    @Query("SELECT * FROM users WHERE type = :type LIMIT 1")
    UsersEntity getUserByType(int type);

    /**
     * Returns null when no user is flagged, unlike getUser, which falls back to some user.
     */
    @Query("SELECT * FROM users WHERE `check` = 1 LIMIT 1")
    UsersEntity getUsersCheck();

    /**
     * Returns null when the key was never stored or was removed by deleteRowSetting.
     */
    @Query("SELECT * FROM settings WHERE `key` = :key")
    SettingEntity getValueSetting(String key);

    @Query("SELECT * FROM warehouses WHERE id = :warehouseId")
    WarehouseEntity getWarehouseById(int warehouseId);

    @Query("SELECT * FROM warehouses WHERE name = :name LIMIT 1")
    WarehouseEntity getWarehouseByName(String name);

    @Query("SELECT * FROM warehouses ORDER BY id")
    List<WarehouseEntity> getWarehouses();

    /**
     * Lists only warehouses that at least one control order refers to; a warehouse with no control
     * orders is left out.
     */
    @Query("SELECT * FROM warehouses WHERE id IN (SELECT warehouse FROM control_ords) ORDER BY id")
    List<WarehouseEntity> getWarehousesForControls();

    /**
     * Returns the new row id, which the caller can use as doc_id for the document's lines. Without
     * an onConflict setting Room uses ABORT, so a clash with a primary or unique key throws, and
     * the same holds for the other plain inserts.
     */
    @Insert
    long insert(CheckEntity check);

    @Insert
    long insert(CheckProductEntity check_product);

    @Insert
    long insert(ControlOrdEntity ord);

    @Insert
    long insert(CustomFieldEntity prod_field);

    @Insert
    long insert(InvEntity invEntity);

    @Insert
    long insert(OptsBarcodeEntity opt_barcode);

    @Insert
    long insert(OrdEntity ord);

    @Insert
    long insert(OrdProductEntity ord_prod);

    @Insert
    long insert(OverProdEntity overProdEntity);

    @Insert
    long insert(PrintEntity tape);

    @Insert
    long insert(ProdAddressesEntity prod_adress);

    @Insert
    long insert(ProdEntity prod_local);

    @Insert
    long insert(ProdRfidsEntity prod_rfids);

    @Insert
    long insert(RackEntity rack);

    @Insert
    long insert(ReceiptEntity receipt);

    @Insert
    long insert(ReceiptProdEntity receipt_prod);

    @Insert
    long insert(SectionEntity section);

    @Insert
    long insert(ShelfEntity shelf);

    @Insert
    long insert(TripEntity trip);

    @Insert
    long insert(TripProdEntity trip_prod);

    /**
     * Returns no row id, so the new line's id must be read back, for example with
     * getControlProdByProdIdBarcodeId.
     */
    @Insert
    void insert(ControlProductEntity ord_prod);

    /**
     * No row id is returned; getProdInvByProdIdBarcodeId finds the inserted line again.
     */
    @Insert
    void insert(InvProductEntity ord_prod);

    /**
     * REPLACE deletes any row that clashes on a primary or unique key and then inserts this one,
     * so fields left unset on the new entity are not kept from the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertApiUser(ApiUserEntity api_user);

    @Insert
    long insertOpt(OptEntity opt);

    @Insert
    long insertOpts(OptsEntity opts);

    @Insert
    long insertOver(OverEntity over);

    @Insert
    long insertProdBarcode(ProdBarcodesEntity prod_barcode);

    /**
     * REPLACE lets this both add and overwrite a setting; updateSetting, by contrast, changes
     * nothing when the key has no row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSetting(SettingEntity key);

    @Insert
    long insertUnit(UnitEntity unit);

    @Insert
    long insertUser(UsersEntity user);

    @Insert
    long insertWarehouse(WarehouseEntity warehouse);

    /**
     * Matches a substring of the name or the uid, with LIKE ignoring ASCII case; a null query
     * matches nothing.
     */
    @Query("SELECT * FROM prods WHERE name LIKE '%' || :query || '%' OR uid LIKE '%' || :query || '%'")
    List<ProdEntity> searchProd(String query);

    /**
     * A product matches on its name, its uid, or any of its barcodes or SKUs, and it is listed
     * once even when several barcodes match, because the barcode test is an IN subquery rather
     * than a join.
     */
    @Query("SELECT * FROM prods WHERE name LIKE '%' || :search || '%' OR uid LIKE '%' || :search || '%' " +
            "OR id IN (SELECT prod_id FROM prod_barcodes WHERE barcode LIKE '%' || :search || '%' OR sku LIKE '%' || :search || '%') " +
            "ORDER BY name COLLATE NOCASE")
    List<ProdEntity> searchProdBarcode(String search);

    /**
     * Lists control orders not yet started; deleteControlOrdIsEmptyDateStart removes the same set
     * of headers.
     */
    @Query("SELECT * FROM control_ords WHERE dataStart IS NULL")
    List<ControlOrdEntity> selectControlOrdsIsEmptyDateStart();

    @Query("SELECT * FROM invs WHERE dataStart IS NULL")
    List<InvEntity> selectInvsIsEmptyDateStart();

    @Query("SELECT * FROM ords WHERE dataStart IS NULL")
    List<OrdEntity> selectOrdsIsEmptyDateStart();

    @Query("SELECT * FROM overs WHERE dataStart IS NULL")
    List<OverEntity> selectOversIsEmptyDateStart();

    @Query("SELECT * FROM receipts WHERE dataStart IS NULL")
    List<ReceiptEntity> selectReceiptsIsEmptyDateStart();

    /**
     * No WHERE clause, so every api_users row gets the key; setDateEndApiKey, setPassApiUser and
     * setVersion write to all rows in the same way.
     */
    @Query("UPDATE api_users SET `key` = :apiKey")
    void setApiKey(String apiKey);

    @Query("UPDATE prods SET brand = :brand WHERE id = :id")
    void setBrand(int id, String brand);

    /**
     * Unlike setCountProdInv, which addresses one line by its id, this addresses the line by
     * product and barcode.
     */
    @Query("UPDATE inv_prods SET count = :count, time = :time " +
            "WHERE doc_id = :inv_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void setCountInv(int inv_id, int prod_id, int barcode_id, double count, String time);

    /**
     * Writes count and time for one line addressed by doc and line id; the time string is stored
     * as given.
     */
    @Query("UPDATE check_prods SET count = :count, time = :time WHERE doc_id = :check_id AND id = :id")
    void setCountProdCheck(int check_id, int id, double count, String time);

    /**
     * Unlike the check and inventory setters, no time is recorded here.
     */
    @Query("UPDATE control_prods SET count = :count WHERE doc_id = :ord_id AND id = :id")
    void setCountProdControlOrd(int ord_id, int id, double count);

    @Query("UPDATE inv_prods SET count = :count, time = :time WHERE doc_id = :inv_id AND id = :id")
    void setCountProdInv(int inv_id, int id, double count, String time);

    @Query("UPDATE ord_prods SET count = :count WHERE doc_id = :ord_id AND id = :id")
    void setCountProdOrd(int ord_id, int id, double count);

    @Query("UPDATE receipt_prods SET count = :count WHERE doc_id = :receipts_id AND id = :id")
    void setCountProdReceipt(int receipts_id, int id, double count);

    @Query("UPDATE trip_prods SET count = :count WHERE doc_id = :trips_id AND id = :id")
    void setCountProdTrip(int trips_id, int id, double count);

    @Query("UPDATE api_users SET date_end = :dateEnd")
    void setDateEndApiKey(String dateEnd);

    /**
     * Returns how many rows were updated, so 0 means no order has that number, and more than 1
     * means several share it. The other int-returning set* methods report in the same way.
     */
    @Query("UPDATE ords SET dataEnd = :dateEnd WHERE number = :number")
    int setEndCollection(String number, String dateEnd);

    @Query("UPDATE control_ords SET dataEnd = :dateEnd WHERE number = :number")
    int setEndControl(String number, String dateEnd);

    /**
     * Runs exactly the same statement as setEndControl.
     */
    @Query("UPDATE control_ords SET dataEnd = :dateEnd WHERE number = :number")
    int setEndControlCollection(String number, String dateEnd);

    /**
     * Keyed by the over's int id and returns nothing, unlike the number-keyed setters that report
     * a row count.
     */
    @Query("UPDATE overs SET dataEnd = :dateEnd WHERE id = :id")
    void setEndDateOver(int id, String dateEnd);

    @Query("UPDATE receipts SET dataEnd = :dateEnd WHERE id = :id")
    void setEndDateReceipt(int id, String dateEnd);

    @Query("UPDATE trips SET dataEnd = :dateEnd WHERE id = :id")
    void setEndDateTrip(int id, String dateEnd);

    @Query("UPDATE invs SET dataEnd = :dateEnd WHERE number = :number")
    int setEndInvCollection(String number, String dateEnd);

    @Query("UPDATE receipts SET dataEnd = :dateEnd WHERE number = :number")
    int setEndReceptCollection(String number, String dateEnd);

    @Query("UPDATE checks SET label = :label WHERE id = :id")
    void setLabelCheck(int id, int label);

    @Query("UPDATE api_users SET pass = :pass")
    void setPassApiUser(String pass);

    @Query("UPDATE trips SET route = :route WHERE id = :id")
    void setRoute(int id, int route);

    /**
     * Checks and trips are flagged by int id, while control orders, inventories, orders and
     * receipts are flagged by number.
     */
    @Query("UPDATE checks SET send = :send WHERE id = :id")
    void setSendCheck(int id, int send);

    @Query("UPDATE control_ords SET send = :send WHERE number = :number")
    void setSendControlOrd(String number, int send);

    @Query("UPDATE invs SET send = :send WHERE number = :number")
    void setSendInv(String number, int send);

    @Query("UPDATE ords SET send = :send WHERE number = :number")
    void setSendOrd(String number, int send);

    @Query("UPDATE receipts SET send = :send WHERE number = :number")
    void setSendReceipt(String number, int send);

    @Query("UPDATE trips SET send = :send WHERE id = :id")
    void setSendTrip(int id, int send);

    /**
     * Setting the start date removes the order from selectOrdsIsEmptyDateStart and keeps it safe
     * from delete-by-empty-start cleanups.
     */
    @Query("UPDATE ords SET dataStart = :dateStart WHERE number = :number")
    int setStartCollection(String number, String dateStart);

    @Query("UPDATE control_ords SET dataStart = :dateStart WHERE number = :number")
    int setStartControl(String number, String dateStart);

    @Query("UPDATE overs SET dataStart = :dateStart WHERE id = :id")
    void setStartDateOver(int id, String dateStart);

    @Query("UPDATE receipts SET dataStart = :dateStart WHERE id = :id")
    void setStartDateReceipt(int id, String dateStart);

    @Query("UPDATE trips SET dataStart = :dateStart WHERE id = :id")
    void setStartDateTrip(int id, String dateStart);

    @Query("UPDATE invs SET dataStart = :dateStart WHERE number = :number")
    int setStartInvCollection(String number, String dateStart);

    /**
     * The status is a String, compared as text by the *ByWarehouse queries, so "1" here must match
     * the "1" they are given.
     */
    @Query("UPDATE checks SET status = :status WHERE id = :id")
    void setStatusCheck(int id, String status);

    /**
     * Despite its name, idDB is matched against the number column.
     */
    @Query("UPDATE control_ords SET status = :status WHERE number = :idDB")
    void setStatusControlOrd(String idDB, String status);

    @Query("UPDATE invs SET status = :status WHERE number = :idDB")
    void setStatusIvn(String idDB, String status);

    @Query("UPDATE ords SET status = :status WHERE number = :idDB")
    void setStatusOrd(String idDB, String status);

    @Query("UPDATE overs SET status = :status WHERE number = :idDB")
    void setStatusOver(String idDB, String status);

    @Query("UPDATE receipts SET status = :status WHERE number = :idDB")
    void setStatusReceipt(String idDB, String status);

    @Query("UPDATE trips SET status = :status WHERE id = :id")
    void setStatusTrip(int id, String status);

    @Query("UPDATE api_users SET version = :version")
    void setVersion(String version);

    @Update
    void updateAddress(ProdAddressesEntity address);

    @Query("UPDATE prod_barcodes SET opts_barcode = :optsBarcodes WHERE id = :id")
    void updateAllOptsBarcodeById(int id, List<OptsBarcodeEntity> optsBarcodes);

    /**
     * Unlike the other api_users setters, this one is limited to one row by id.
     */
    @Query("UPDATE api_users SET license = :lic, date_end = :dateEnd, pay = :pay WHERE id = :id")
    void updateApiUserLicDateEndPay(int id, int lic, String dateEnd, int pay);

    /**
     * Several adjacent parameters are Strings (status, client, dataStart, dataEnd), so the
     * compiler will not catch a swapped argument.
     */
    @Query("UPDATE control_ords SET " +
            "status = :status, client = :client, dataStart = :dataStart, dataEnd = :dataEnd, label = :label, warehouse = :warehouse, delivery = :delivery, comment = :comment WHERE number = :number")
    void updateControlOrd(String number, String status, String client, String dataStart, String dataEnd, int label, int warehouse,
            String delivery, String comment);

    /**
     * Matches every line of the product in that control order, whatever its barcode, and count is
     * an int here, so fractional quantities cannot be passed.
     */
    @Query("UPDATE control_prods SET count = :count, price = :price " +
            "WHERE doc_id = :cscontrol_id AND prod_id = :csprod_id")
    void updateCountControlOrdtById(int cscontrol_id, int csprod_id, int count, double price);

    /**
     * Updates every line of the product in the order, across all barcodes and prices; the int
     * count drops any fraction.
     */
    @Query("UPDATE ord_prods SET count = :count, price = :price WHERE doc_id = :ord_id AND prod_id = :prod_id")
    void updateCountOrdertById(int ord_id, int prod_id, int count, double price);

    /**
     * Addressed by product and barcode rather than line id, so duplicate lines for the same
     * barcode are all updated.
     */
    @Query("UPDATE check_prods SET count = :count, time = :time " +
            "WHERE doc_id = :check_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateCountProdCheck(int check_id, int prod_id, int barcode_id, double count, String time);

    /**
     * Overwrites all eight columns at once, so passing null for dataStart or dataEnd clears them.
     * To change one field alone, use setStatusIvn, setStartInvCollection or setEndInvCollection.
     */
    @Query("UPDATE invs SET " +
            "status = :status, client = :client, dataStart = :dataStart, dataEnd = :dataEnd, label = :label, warehouse = :warehouse, delivery = :delivery, comment = :comment WHERE number = :number")
    void updateInv(String number, String status, String client, String dataStart, String dataEnd, int label, int warehouse, String delivery,
            String comment);

    @Query("UPDATE opt_values SET uid = :uid, value = :value WHERE id = :id")
    void updateOptById(int id, String uid, String value);

    /**
     * Sets code and name together; pass the current value for the one that stays.
     */
    @Query("UPDATE opts SET code = :code, name = :name WHERE id = :id")
    void updateOptsById(int id, String code, String name);

    /**
     * The parameter order differs from updateInv: uid comes first and the number second.
     * Adjacent Strings mean a swap compiles silently.
     */
    @Query("UPDATE ords SET uid = :uid, " +
            "status = :status, client = :client, dataStart = :dataStart, dataEnd = :dataEnd, label = :label, warehouse = :warehouse, delivery = :delivery, comment = :comment WHERE number = :number")
    void updateOrder(String uid, String number, String status, String client, String dataStart, String dataEnd, int label, int warehouse,
            String delivery, String comment);

    /**
     * Keyed by id; number, dates and send are left unchanged.
     */
    @Query("UPDATE overs SET status = :status, label = :label, warehouse = :warehouse, comment = :comment " +
            "WHERE id = :id")
    void updateOverById(int id, String status, int label, int warehouse, String comment);

    /**
     * Points every barcode of the product at the same address id, not a single barcode.
     */
    @Query("UPDATE prod_barcodes SET address = :address_id WHERE prod_id = :prod_id")
    void updateProdAddressById(int prod_id, int address_id);

    /**
     * weight, count, countBase and price are four adjacent doubles, so their order must match
     * exactly.
     */
    @Query("UPDATE prod_barcodes SET prod_id = :prod_id, opts_barcode = :opts, unit = :unit, barcode = :barcode, sku = :sku, " +
            "weight = :weight, count = :count, countBase = :countBase, price = :price, address = :address WHERE id = :id")
    void updateProdBarcodeById(int id, int prod_id, List<OptsBarcodeEntity> opts, int unit, String barcode, String sku, double weight,
            double count, double countBase, double price, int address);

    /**
     * Writes uid, name and brand together; setBrand changes only the brand.
     */
    @Query("UPDATE prods SET uid = :uid, name = :name, brand = :brand WHERE id = :id")
    void updateProdById(int id, String uid, String name, String brand);

    /**
     * The three updateProdControlOrd overloads are chosen purely by argument types. This one has
     * barcode_id after price. The 9-argument form has it third and adds unit and weight.
     */
    @Query("UPDATE control_prods SET count = :count, price = :price, sort = :sort, available = :available " +
            "WHERE doc_id = :ord_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateProdControlOrd(int ord_id, int prod_id, double count, double price, int barcode_id, int sort, int available);

    /**
     * This overload has no barcode_id; instead it takes unit and weight after available.
     */
    @Query("UPDATE control_prods SET count = :count, price = :price, sort = :sort, available = :available, unit = :unit, " +
            "weight = :weight WHERE doc_id = :ord_id AND prod_id = :prod_id")
    void updateProdControlOrd(int ord_id, int prod_id, double count, double price, int sort, int available, int unit, double weight);

    /**
     * The only overload with doc_id, prod_id and barcode_id leading, followed by every updated
     * column.
     */
    @Query("UPDATE control_prods SET count = :count, price = :price, sort = :sort, available = :available, unit = :unit, " +
            "weight = :weight WHERE doc_id = :doc_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateProdControlOrd(int doc_id, int prod_id, int barcode_id, double count, double price, int sort, int available, int unit,
            double weight);

    /**
     * Sets the expected quantity and unit but leaves count, so a line counted earlier keeps its
     * count.
     */
    @Query("UPDATE inv_prods SET countBase = :countBase, unit = :unit " +
            "WHERE doc_id = :doc_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateProdInv(int doc_id, int prod_id, int barcode_id, double countBase, int unit);

    /**
     * Writes count and countBase together; updateProdOrder below leaves count alone and writes
     * weight instead.
     */
    @Query("UPDATE ord_prods SET count = :count, countBase = :countBase, sort = :sort, available = :available, unit = :unit, " +
            "price = :price WHERE doc_id = :doc_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateProdOrd(int doc_id, int prod_id, int barcode_id, double count, double countBase, int sort, int available, int unit,
            double price);

    /**
     * count is not written, so a quantity already collected survives a refresh of the expected
     * values.
     */
    @Query("UPDATE ord_prods SET countBase = :countBase, price = :price, sort = :sort, available = :available, unit = :unit, " +
            "weight = :weight WHERE doc_id = :doc_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateProdOrder(int doc_id, int prod_id, int barcode_id, double countBase, double price, int sort, int available, int unit,
            double weight);

    /**
     * Leaves the counts untouched; only price, sort and unit change.
     */
    @Query("UPDATE over_prods SET price = :price, sort = :sort, unit = :unit " +
            "WHERE doc_id = :doc_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateProdOver(int doc_id, int prod_id, int barcode_id, double price, int sort, int unit);

    /**
     * The shorter form leaves the counts out. The overload below appends count and countBase
     * after unit.
     */
    @Query("UPDATE receipt_prods SET price = :price, sort = :sort, unit = :unit " +
            "WHERE doc_id = :doc_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateProdReceipt(int doc_id, int prod_id, int barcode_id, double price, int sort, int unit);

    /**
     * The eight-argument overload also overwrites count and countBase, so passing 0 resets any
     * quantity already counted.
     */
    @Query("UPDATE receipt_prods SET price = :price, sort = :sort, unit = :unit, count = :count, countBase = :countBase " +
            "WHERE doc_id = :doc_id AND prod_id = :prod_id AND barcode_id = :barcode_id")
    void updateProdReceipt(int doc_id, int prod_id, int barcode_id, double price, int sort, int unit, double count, double countBase);

    /**
     * Every RFID row of that barcode gets the same value, because prod_barcode_id is not unique,
     * as getRfidsByBarcode shows.
     */
    @Query("UPDATE prod_rfids SET rfid = :rfid WHERE prod_barcode_id = :id")
    void updateRFIDProdBarcodeById(int id, String rfid);

    /**
     * Keyed by the int id; the number is not changed.
     */
    @Query("UPDATE receipts SET uid = :uid, client = :client, status = :status, label = :label, warehouse = :warehouse, " +
            "comment = :comment WHERE id = :id")
    void updateReceiptById(String uid, int id, String client, String status, int label, int warehouse, String comment);

    /**
     * Changes an existing key only; when the key has no row nothing is written, and insertSetting
     * is needed instead.
     */
    @Query("UPDATE settings SET value = :value WHERE `key` = :key")
    void updateSetting(String key, String value);

    /**
     * Keyed by the int id like updateReceiptById; the number is not changed.
     */
    @Query("UPDATE trips SET uid = :uid, status = :status, label = :label, warehouse_to = :warehouse_to, " +
            "warehouse_from = :warehouse_from, comment = :comment WHERE id = :id")
    void updateTripById(String uid, int id, String status, int label, int warehouse_to, int warehouse_from, String comment);

    /**
     * Writes code and name together by id; use getUnitById first to keep the field that should
     * stay.
     */
    @Query("UPDATE units SET code = :code, name = :name WHERE id = :id")
    void updateUnitById(int id, String code, String name);

    /**
     * Writes uid, code and name together; a wrong id changes nothing and raises no error.
     */
    @Query("UPDATE warehouses SET uid = :uid, code = :code, name = :name WHERE id = :id")
    void updateWarehouseById(int id, String uid, String code, String name);
}
