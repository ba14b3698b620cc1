/*
 * Uploads locally stored warehouse documents (inventories, orders, receipts, control orders and
 * checks) to a remote service over HTTP, as one implementation of the send strategy. Each send
 * method reads the document's product rows from the DatabaseRepository and resolves each row's
 * barcode and shelf address. It packs them into a request object and enqueues it through the
 * IFirebase service that Retrofit creates, passing "license_" plus the stored key and the document
 * number. Outcomes are not returned: results, empty documents and operations this class does not
 * provide are all reported through the ISendCallbackStrategy given to the constructor.
 * getProdAddresses is the shared helper that turns a product id into section, rack and shelf names
 * for every document type.
 */
package com.norrivel.strategies;

import android.content.Context;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.inteface.IFirebase;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.ISendStrategy;
import com.norrivel.pojo.AddressePojo;
import com.norrivel.pojo.CheckProdPojo;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.ControlOrdProdPojo;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.pojo.SendCheckApiPojo;
import com.norrivel.pojo.SendCheckProdApiPojo;
import com.norrivel.pojo.SendInvPojo;
import com.norrivel.pojo.SendInvProdPojo;
import com.norrivel.pojo.SendOrdPojo;
import com.norrivel.webservice.FirebaseBuilder;
import com.norrivel.webservice.RetrofitBuilder;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds one Retrofit service per instance from the user's URL in the constructor, so a strategy
 * object stays tied to one user and one license key for its whole life.
 */
public class FirebaseSendStrategy implements ISendStrategy {

    private final DatabaseRepository databaseRepository;
    private final Context context;
    private final ISendCallbackStrategy callback;
    private final UsersEntity user;
    /**
     * Forms the first argument of every insert call as "license_" + key; for example a key of "42"
     * gives "license_42".
     */
    private final String key;
    private final Retrofit retrofit;
    /**
     * Not final, but assigned only in the constructor; every send method relies on it being set
     * there before any call.
     */
    private IFirebase firebaseInterface;
    private final FirebaseBuilder firebaseBuilder;


    /**
     * The FirebaseBuilder is initialised with the user before the Retrofit service is built. user
     * must not be null, because user.getUrl() is dereferenced here.
     */
    public FirebaseSendStrategy(DatabaseRepository databaseRepository, Context context, ISendCallbackStrategy sendCallbackStrategy, UsersEntity user, String key) {
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.callback = sendCallbackStrategy;
        this.user = user;
        this.key = key;
        this.firebaseBuilder = new FirebaseBuilder(context);
        firebaseBuilder.initFirebase(user);
        // The base URL comes from the user record, so each user's documents go to the server
        // configured for that user.
        this.retrofit = new RetrofitBuilder().retrofitBuilderNew(user.getUrl());
        this.firebaseInterface = retrofit.create(IFirebase.class);
    }

    @Override
    public void sendInv(InvEntity inv) {
        // The warehouse is looked up only to copy its uid into the request; the products
        // themselves are fetched by the document's id.
        WarehouseEntity warehouse = this.databaseRepository.getWarehouseById(inv.getWarehouse());
        // Product rows for this inventory. An empty list skips the network entirely and reports
        // the no-data error in the else branch.
        List<InvProdPojo> invProdPojoList = this.databaseRepository.getListProdsInvMoreOne(inv.getId());
        if (!invProdPojoList.isEmpty()) {
            List<SendInvProdPojo> sendInvProdPojoList = new ArrayList<>();
            for (InvProdPojo invProd : invProdPojoList) {
                ProdBarcodesEntity prodEntity = this.databaseRepository.getProdBarcode(invProd.getProd_id(), invProd.getBarcode_Id());
                // Rows whose product/barcode pair no longer resolves are dropped silently. If
                // every row is dropped, the request is still sent with an empty product list,
                // because the emptiness check ran on the raw rows. Example: 3 rows with one
                // unresolved give 2 entries.
                if (prodEntity == null) continue;
                // Missing address parts come back as empty strings, so each entry carries an
                // address object even for products with no stored location.
                AddressePojo addressesEntity = getProdAddresses(prodEntity.getProd_id());
                // Each entry carries the barcode string rather than the local product id, together
                // with the quantity and price from the row.
                sendInvProdPojoList.add(new SendInvProdPojo(
                        prodEntity.getBarcode(),
                        invProd.getCount(),
                        invProd.getPrice(),
                        addressesEntity
                ));
            }
            // The document uid, warehouse uid and start and end dates are copied unchanged from
            // the entities.
            SendInvPojo allProd = new SendInvPojo(
                    inv.getUid(),
                    warehouse.getUid(),
                    inv.getDataStart(),
                    inv.getDataEnd(),
                    sendInvProdPojoList
            );

            // The document number, not its local id, is passed as the second argument alongside
            // the license string.
            Call<Object> response = firebaseInterface.insertInv("license_" + key, inv.getNumber(), allProd);
            // enqueue returns at once, so sendInv finishes before any result exists. The outcome
            // arrives later through exactly one of the two callbacks below.
            response.enqueue(new Callback<Object>() {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so only a
                // successful status is reported as success.
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (!response.isSuccessful()) {
                        // The HTTP status code is appended; for example, a 404 reply reports
                        // "Помилка сервера: 404" (server error).
                        callback.onSendError("Помилка сервера: " + response.code());
                        return;
                    }
                    callback.onSendSuccess();

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Timeouts, unresolvable hosts and refused connections all map to the single
                    // "no internet" message. Any other failure passes the throwable's own message,
                    // which may be null.
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException
                    ) {
                        callback.onSendError("Немає інтернету");
                    } else {
                        callback.onSendError(t.getMessage());
                    }
                }
            });
        } else {
            // Reports "document No. N contains no data for upload" without touching the network. N
            // is the document number, not its id.
            callback.onSendError("Документ №" + inv.getNumber() + " не містить дані для вигрузки");
        }

    }

    /**
     * Same flow as sendInv, but rows come from getListProdsOrdMoreOne and the request goes to
     * insertOrd. The per-product entries reuse SendInvProdPojo.
     */
    @Override
    public void sendOrd(OrdEntity ord) {
        WarehouseEntity warehouse = this.databaseRepository.getWarehouseById(ord.getWarehouse());
        List<OrdProdPojo> ordProdPojoList = this.databaseRepository.getListProdsOrdMoreOne(ord.getId());
        if (!ordProdPojoList.isEmpty()) {
            List<SendInvProdPojo> sendOrdProdPojoList = new ArrayList<>();
            for (OrdProdPojo ordProd : ordProdPojoList) {
                ProdBarcodesEntity prodEntity = this.databaseRepository.getProdBarcode(ordProd.getProd_id(), ordProd.getBarcode_Id());
                // Unresolved barcodes are skipped here as well, with the same empty-list outcome
                // as in sendInv.
                if (prodEntity == null) continue;
                AddressePojo addressesEntity = getProdAddresses(prodEntity.getProd_id());
                sendOrdProdPojoList.add(new SendInvProdPojo(
                        prodEntity.getBarcode(),
                        ordProd.getCount(),
                        ordProd.getPrice(),
                        addressesEntity
                ));
            }
            SendOrdPojo allProd = new SendOrdPojo(
                    ord.getUid(),
                    warehouse.getUid(),
                    ord.getDataStart(),
                    ord.getDataEnd(),
                    sendOrdProdPojoList
            );

            Call<Object> response = firebaseInterface.insertOrd("license_" + key, ord.getNumber(), allProd);
            response.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (!response.isSuccessful()) {
                        callback.onSendError("Помилка сервера: " + response.code());
                        return;
                    }
                    callback.onSendSuccess();
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException
                    ) {
                        callback.onSendError("Немає інтернету");
                    } else {
                        callback.onSendError(t.getMessage());
                    }
                }
            });
        } else {
            callback.onSendError("Документ №" + ord.getNumber() + " не містить дані для вигрузки");
        }

    }

    /**
     * Receipts are packed into the SendOrdPojo shape that orders use and sent through
     * insertReceipt. Network errors from the enqueued call surface through onFailure, not as a
     * thrown exception.
     */
    @Override
    public void sendReceipt(ReceiptEntity receipt) throws IOException {
        WarehouseEntity warehouse = this.databaseRepository.getWarehouseById(receipt.getWarehouse());
        List<ReceiptProdPojo> receiptProdPojoList = this.databaseRepository.getListProdsReceiptMoreOne(receipt.getId());
        if (!receiptProdPojoList.isEmpty()) {
            List<SendInvProdPojo> sendReceiptProdPojoList = new ArrayList<>();
            for (ReceiptProdPojo receiptProd : receiptProdPojoList) {
                ProdBarcodesEntity prodEntity = this.databaseRepository.getProdBarcode(receiptProd.getProd_id(), receiptProd.getBarcode_Id());
                if (prodEntity == null) continue;
                AddressePojo addressesEntity = getProdAddresses(prodEntity.getProd_id());
                sendReceiptProdPojoList.add(new SendInvProdPojo(
                        prodEntity.getBarcode(),
                        receiptProd.getCount(),
                        receiptProd.getPrice(),
                        addressesEntity
                ));
            }
            SendOrdPojo allProd = new SendOrdPojo(
                    receipt.getUid(),
                    warehouse.getUid(),
                    receipt.getDataStart(),
                    receipt.getDataEnd(),
                    sendReceiptProdPojoList
            );

            Call<Object> response = firebaseInterface.insertReceipt("license_" + key, receipt.getNumber(), allProd);
            response.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (!response.isSuccessful()) {
                        callback.onSendError("Помилка сервера: " + response.code());
                        return;
                    }
                    callback.onSendSuccess();
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException
                    ) {
                        callback.onSendError("Немає інтернету");
                    } else {
                        callback.onSendError(t.getMessage());
                    }
                }
            });
        } else {
            callback.onSendError("Документ №" + receipt.getNumber() + " не містить дані для вигрузки");
        }
    }

    /**
     * Control orders are read through getListProdsControlOrdMoreOne but posted with insertOrd, the
     * same call sendOrd uses, keyed by the control order's number.
     */
    @Override
    public void sendControlOrd(ControlOrdPojo ord) throws IOException {
        WarehouseEntity warehouse = this.databaseRepository.getWarehouseById(ord.getWarehouse());
        List<ControlOrdProdPojo> ordProdPojoList = this.databaseRepository.getListProdsControlOrdMoreOne(ord.getId());
        if (!ordProdPojoList.isEmpty()) {
            List<SendInvProdPojo> sendControlOrdProdPojoList = new ArrayList<>();
            for (ControlOrdProdPojo controlOrdProd : ordProdPojoList) {
                ProdBarcodesEntity prodEntity = this.databaseRepository.getProdBarcode(controlOrdProd.getProd_id(), controlOrdProd.getBarcode_Id());
                if (prodEntity == null) continue;
                AddressePojo addressesEntity = getProdAddresses(prodEntity.getProd_id());
                sendControlOrdProdPojoList.add(new SendInvProdPojo(
                        prodEntity.getBarcode(),
                        controlOrdProd.getCount(),
                        controlOrdProd.getPrice(),
                        addressesEntity
                ));
            }
            SendOrdPojo allProd = new SendOrdPojo(
                    ord.getUid(),
                    warehouse.getUid(),
                    ord.getDataStart(),
                    ord.getDataEnd(),
                    sendControlOrdProdPojoList
            );

            Call<Object> response = firebaseInterface.insertOrd("license_" + key, ord.getNumber(), allProd);
            response.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (!response.isSuccessful()) {
                        callback.onSendError("Помилка сервера: " + response.code());
                        return;
                    }
                    callback.onSendSuccess();
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException
                    ) {
                        callback.onSendError("Немає інтернету");
                    } else {
                        callback.onSendError(t.getMessage());
                    }
                }
            });
        } else {
            callback.onSendError("Документ №" + ord.getNumber() + " не містить дані для вигрузки");
        }

    }

    /**
     * This strategy does not provide this operation. It reports the "at testing stage" message
     * through the error callback and sends nothing.
     */
    @Override
    public void sendControlOrdBlock(ControlOrdPojo ord) throws IOException {
        callback.onSendError("На стадії тестування");
    }

    /**
     * Checks differ from the other documents: there is no warehouse lookup and no uid or dates,
     * and the entries carry only barcode, count and address, with no price.
     */
    @Override
    public void sendCheck(CheckEntity check) {
        List<CheckProdPojo> checkProdPojoList = this.databaseRepository.getListProdsCheckMoreOne(check.getId());
        if (!checkProdPojoList.isEmpty()) {
            List<SendCheckProdApiPojo> sendCheckProdApiPojoList = new ArrayList<>();
            for (CheckProdPojo checkProd : checkProdPojoList) {
                ProdBarcodesEntity prodEntity = this.databaseRepository.getProdBarcode(checkProd.getProd_id(), checkProd.getBarcode_Id());
                if (prodEntity == null) continue;
                AddressePojo addressesEntity = getProdAddresses(prodEntity.getProd_id());
                sendCheckProdApiPojoList.add(new SendCheckProdApiPojo(
                        prodEntity.getBarcode(),
                        checkProd.getCount(),
                        addressesEntity
                ));
            }
            // Only the product list goes in the body; the check's number travels as a separate
            // argument next to the license string.
            SendCheckApiPojo allProd = new SendCheckApiPojo(
                    sendCheckProdApiPojoList
            );
            Call<Object> response = firebaseInterface.insertCheck("license_" + key, check.getNumber(), allProd);
            response.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (!response.isSuccessful()) {
                        callback.onSendError("Помилка сервера: " + response.code());
                        return;
                    }
                    callback.onSendSuccess();

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException
                    ) {
                        callback.onSendError("Немає інтернету");
                    } else {
                        callback.onSendError(t.getMessage());
                    }
                }
            });
        } else {
            callback.onSendError("Документ №" + check.getNumber() + " не містить дані для вигрузки");
        }
    }

    /**
     * Bulk product upload is not provided here; the caller gets the testing-stage error instead of
     * a result.
     */
    @Override
    public void sendProds() throws IOException {
        callback.onSendError("На стадії тестування");

    }

    /**
     * Trips likewise end in the testing-stage error with no request made.
     */
    @Override
    public void sendTrip(TripEntity trip) throws IOException {
        callback.onSendError("На стадії тестування");
    }

    /**
     * Resolves a product's stored address into names. Section, rack and shelf are each looked up
     * by their id together with the address's warehouse id, and any part that is not found stays
     * an empty string. Example: an address whose rack id matches no rack returns (section name,
     * "", shelf name), and a product with no address row returns three empty strings.
     */
    private AddressePojo getProdAddresses(int prod_id) {
        ProdAddressesEntity addressesEntity = this.databaseRepository.getProdAddressById(prod_id);
        String section = "";
        String rack = "";
        String shelf = "";
        if (addressesEntity != null) {
            // Lookups are scoped to the warehouse stored on the address row, not to the warehouse
            // of the document being sent.
            SectionEntity sectionEntity = this.databaseRepository.getSectionById(addressesEntity.getSection(), addressesEntity.getWarehouse_id());
            if (sectionEntity != null) {
                section = sectionEntity.getName();
            }
            RackEntity rackEntity = this.databaseRepository.getRackById(addressesEntity.getRack(), addressesEntity.getWarehouse_id());
            if (rackEntity != null) {
                rack = rackEntity.getName();
            }
            ShelfEntity shelfEntity = this.databaseRepository.getShelfById(addressesEntity.getShelf(), addressesEntity.getWarehouse_id());
            if (shelfEntity != null) {
                shelf = shelfEntity.getName();
            }
        }
        // A new object is returned on every call, never null, so callers can pass it straight into
        // the request entries.
        return new AddressePojo(
                section,
                rack,
                shelf
        );
    }


}
