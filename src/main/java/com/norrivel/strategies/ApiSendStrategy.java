/*
 * Uploads locally stored warehouse documents to a remote HTTP API as JSON and reports each outcome
 * through an ISendCallbackStrategy. The documents are inventories, orders, receipts, order
 * controls, checks and trips. The constructor fixes the auth value and the Retrofit client from a
 * UsersEntity. Each document method then reads the document's warehouse and product rows from
 * DatabaseRepository, resolves every row's barcode and storage address through getProdAddresses,
 * builds a body object holding a products array, and enqueues an asynchronous call. Database reads
 * run synchronously on the caller's thread before the call is queued, and network results come
 * back only through callback.onSendSuccess or callback.onSendError, never as return values.
 */
package com.norrivel.strategies;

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
import com.norrivel.inteface.IRetrofit;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.ISendStrategy;
import com.norrivel.pojo.AddressePojo;
import com.norrivel.pojo.CheckProdPojo;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.ControlOrdProdPojo;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.pojo.ResponsePojo;
import com.norrivel.pojo.TripProdPojo;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stateless apart from the fields set in the constructor, so one instance can send several
 * documents in turn; each send's result is delivered through the shared callback, not returned.
 */
public class ApiSendStrategy implements ISendStrategy {
    /**
     * Source of warehouses, product rows, barcodes and address parts; every lookup here happens
     * before the network call is queued.
     */
    private final DatabaseRepository databaseRepository;
    /**
     * Receives every outcome, including local ones such as an empty document or the sendProds
     * stub, so callers must listen here rather than rely on exceptions.
     */
    private final ISendCallbackStrategy callback;
    /**
     * Computed once from the user's username and password and passed as the auth argument of every
     * IRetrofit call.
     */
    private final String basicAuth;
    /**
     * Kept alongside retrofitInterface because sendInv, sendOrd and sendTrip create a fresh
     * IRetrofit proxy from it on each call, while the other methods reuse retrofitInterface; both
     * target the same base URL.
     */
    private final Retrofit retrofit;
    private IRetrofit retrofitInterface;

    /**
     * Binds this strategy to one user: that user's URL becomes the Retrofit base URL and their
     * credentials become basicAuth, so switching user or server means building a new instance.
     */
    public ApiSendStrategy(DatabaseRepository databaseRepository,
                           UsersEntity userEntity,
                           ISendCallbackStrategy callback) {
        this.databaseRepository = databaseRepository;
        this.callback = callback;
        basicAuth = Tools.getBase64Auth(userEntity.getUsername(), userEntity.getPass());
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
        retrofit = retrofitBuilder.retrofitBuilderNew(userEntity.getUrl());
        retrofitInterface = retrofit.create(IRetrofit.class);
    }
    /**
     * Sends an inventory document. The product rows are fetched by invEntity's id; each row whose
     * barcode record exists becomes a product with barcode, count and addresses, and rows without
     * one are dropped silently. An empty row list reports an error naming the document number and
     * sends nothing.
     */
    @Override
    public void sendInv(InvEntity invEntity){
        WarehouseEntity warehouseEntity = databaseRepository.getWarehouseById(invEntity.getWarehouse());
        List<InvProdPojo> listProds = databaseRepository.getListProdsInvMoreOne(invEntity.getId());
        if (!listProds.isEmpty()) {
            JSONObject bodyObj = new JSONObject();
            JSONArray products = new JSONArray();
            for (InvProdPojo pojo : listProds) {

                // The row stores only a barcode id, so the barcode text and the product id used
                // for the address lookup both come from this record.
                ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcodeById(pojo.getBarcode_Id());
                if (prodBarcodesEntity!=null) {
                    AddressePojo addressePojo = getProdAddresses(prodBarcodesEntity.getProd_id());
                    JSONObject prod = new JSONObject();
                    try {
                        prod.put("barcode", prodBarcodesEntity.getBarcode());
                        prod.put("count", pojo.getCount());
                        // Gson turns the AddressePojo into a JSON string, which is parsed back
                        // into a JSONObject so addresses nests as an object rather than a quoted
                        // string; the key names follow AddressePojo's fields.
                        prod.put("addresses", new JSONObject(new Gson().toJson(addressePojo)));
                    } catch (JSONException e) {
                        // A failed put only logs, and the partly filled prod is still appended
                        // below.
                        e.printStackTrace();
                    }
                    products.put(prod);
                }
            }
            try {
                bodyObj.put("uid", invEntity.getUid());
                bodyObj.put("warehouse_uid", warehouseEntity.getUid());
                bodyObj.put("number", invEntity.getNumber());
                bodyObj.put("date_start", invEntity.getDataStart());
                bodyObj.put("date_end", invEntity.getDataEnd());
                bodyObj.put("products", products);

            } catch (JSONException e) {
                // Unlike the other send methods, a header failure here is rethrown unchecked on
                // the caller's thread, before any request is queued.
                throw new RuntimeException(e);
            }

            // The JSONObject is serialized once into a UTF-8 JSON body;
            // RequestBody.create(MediaType, String) is the OkHttp 3 form of this call.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(bodyObj));
            retrofit.create(IRetrofit.class)
                .sendBaseInventory(basicAuth, invEntity.getNumber(), body)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The switch runs on the HTTP status, so only 200 counts as success; any
                        // other code, including other 2xx codes, is reported as an error.
                        switch (response.code()){
                            case 200:
                                callback.onSendSuccess();
                                break;
                            // For 504 Retrofit leaves body() null, so the HTTP reason phrase is
                            // passed on.
                            case 504:
                                LinkedTreeMap allResponse = (LinkedTreeMap) response.body();
                                // Both null checks let a 504 fall back to the reason phrase
                                // instead of throwing inside the callback.
                                Object status = allResponse != null ? allResponse.get("status") : null;
                                callback.onSendError(status != null ? status.toString() : response.message());
                                break;
                            default:
                                callback.onSendError(response.message());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // These three exception types mean the server was never reached or did not
                        // answer in time, and they are mapped to one fixed no-connection message;
                        // any other failure passes its own message on, which may be null.
                        if (t instanceof SocketTimeoutException
                                || t instanceof UnknownHostException
                                || t instanceof ConnectException) {
                            callback.onSendError("Немає інтернету");
                        } else {
                            callback.onSendError(t.getMessage());
                        }
                    }
                });
        } else {
            callback.onSendError("Документ №" + invEntity.getNumber() +" не містить дані для вигрузки");
        }
    }
    /**
     * Sends an order document the same way as sendInv, adding each row's price to its product
     * entry; a header JSONException is only logged here, so a partly built body can still be sent.
     */
    @Override
    public void sendOrd(OrdEntity ordEntity) {
        WarehouseEntity warehouseEntity = databaseRepository.getWarehouseById(ordEntity.getWarehouse());
        List<OrdProdPojo> listProds = databaseRepository.getListProdsOrdMoreOne(ordEntity.getId());
        if (!listProds.isEmpty()) {
            JSONObject bodyObj = new JSONObject();
            JSONArray products = new JSONArray();
            for (OrdProdPojo pojo : listProds) {
                ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcodeById(pojo.getBarcode_Id());
                if (prodBarcodesEntity!=null) {
                    JSONObject prod = new JSONObject();
                    AddressePojo addressePojo = getProdAddresses(prodBarcodesEntity.getProd_id());
                    try {
                        prod.put("barcode", prodBarcodesEntity.getBarcode());
                        prod.put("count", pojo.getCount());
                        prod.put("price", pojo.getPrice());
                        prod.put("addresses", new JSONObject(new Gson().toJson(addressePojo)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    products.put(prod);
                }
            }
            try {
                bodyObj.put("uid", ordEntity.getUid());
                bodyObj.put("warehouse_uid", warehouseEntity.getUid());
                bodyObj.put("number", ordEntity.getNumber());
                bodyObj.put("date_start", ordEntity.getDataStart());
                bodyObj.put("date_end", ordEntity.getDataEnd());
                bodyObj.put("products", products);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(bodyObj));
            // No document number is passed to the order endpoint; it travels only inside the body.
            retrofit.create(IRetrofit.class)
                .sendBaseOrder(basicAuth, body)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        switch (response.code()){
                            case 200:
                                callback.onSendSuccess();
                                break;
                            case 504:
                                LinkedTreeMap allResponse = (LinkedTreeMap) response.body();
                                Object status = allResponse != null ? allResponse.get("status") : null;
                                callback.onSendError(status != null ? status.toString() : response.message());
                                break;
                            default:
                                callback.onSendError(response.message());
                                break;
                        }
                    }
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (t instanceof SocketTimeoutException
                                || t instanceof UnknownHostException
                                || t instanceof ConnectException) {
                            callback.onSendError("Немає інтернету");
                        } else {
                            callback.onSendError(t.getMessage());
                        }
                    }
                });
        } else {
            callback.onSendError("Документ №" + ordEntity.getNumber() +" не містить дані для вигрузки");
        }
    }
    /**
     * Sends a receipt with barcode, count, price and addresses per product, reusing the shared
     * retrofitInterface instead of creating a new proxy.
     */
    @Override
    public void sendReceipt(ReceiptEntity receiptEntity) throws IOException {
        WarehouseEntity warehouseEntity = databaseRepository.getWarehouseById(receiptEntity.getWarehouse());
        List<ReceiptProdPojo> listProds = databaseRepository.getListProdsReceiptMoreOne(receiptEntity.getId());
        if (!listProds.isEmpty()) {
            JSONObject bodyObj = new JSONObject();
            JSONArray products = new JSONArray();
            // Every row in listProds becomes one product entry. Rows with a missing barcode are
            // skipped, as in sendInv, sendOrd and sendTrip.
            for (ReceiptProdPojo pojo : listProds) {
                ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcodeById(pojo.getBarcode_Id());
                // Skipping here, before prod is created, keeps missing-barcode rows out of the
                // array entirely.
                if (prodBarcodesEntity == null) continue;
                JSONObject prod = new JSONObject();
                AddressePojo addressePojo = getProdAddresses(prodBarcodesEntity.getProd_id());
                try {
                    prod.put("barcode", prodBarcodesEntity.getBarcode());
                    prod.put("count", pojo.getCount());
                    prod.put("price", pojo.getPrice());
                    prod.put("addresses", new JSONObject(new Gson().toJson(addressePojo)));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                products.put(prod);
            }
            try {
                bodyObj.put("uid", receiptEntity.getUid());
                bodyObj.put("warehouse_uid", warehouseEntity.getUid());
                bodyObj.put("number", receiptEntity.getNumber());
                bodyObj.put("date_start", receiptEntity.getDataStart());
                bodyObj.put("date_end", receiptEntity.getDataEnd());
                bodyObj.put("products", products);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(bodyObj));
            retrofitInterface
                .sendBaseReceipt(basicAuth, body)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Non-2xx responses stop here with the HTTP reason phrase; inside the
                        // successful branch a 2xx code other than 200, such as 201, still reaches
                        // default and is reported as an error.
                        if (response.isSuccessful()) {
                            switch (response.code()) {
                                case 200:
                                    callback.onSendSuccess();
                                    break;
                                case 504:
                                    LinkedTreeMap allResponse = (LinkedTreeMap) response.body();
                                    Object status = allResponse.get("status");
                                    callback.onSendError(status.toString());
                                    break;
                                default:
                                    callback.onSendError(response.message());
                                    break;
                            }
                        } else {
                            callback.onSendError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (t instanceof SocketTimeoutException
                                || t instanceof UnknownHostException
                                || t instanceof ConnectException) {
                            callback.onSendError("Немає інтернету");
                        } else {
                            callback.onSendError(t.getMessage());
                        }
                    }
                });
        } else {
            callback.onSendError("Документ №" + receiptEntity.getNumber() +" не містить дані для вигрузки");
        }
    }

    /**
     * Sends a finished order control with barcode, count, price and addresses per product.
     * Barcodes are resolved by product id plus barcode id through getProdBarcode, not by barcode
     * id alone as in the other methods.
     */
    @Override
    public void sendControlOrd(ControlOrdPojo controlOrdPojo) {
        WarehouseEntity warehouseEntity = databaseRepository.getWarehouseById(controlOrdPojo.getWarehouse());
        List<ControlOrdProdPojo> listProds = databaseRepository.getListProdsControlOrdMoreOne(controlOrdPojo.getId());
        if (!listProds.isEmpty()) {
            JSONObject bodyObj = new JSONObject();
            JSONArray products = new JSONArray();
            for (ControlOrdProdPojo pojo : listProds) {
                // Both ids from the row go into the lookup; a null result drops the row the same
                // way as a missing barcode elsewhere.
                ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcode(pojo.getProd_id(), pojo.getBarcode_Id());
                if (prodBarcodesEntity == null) continue;
                JSONObject prod = new JSONObject();
                AddressePojo addressePojo = getProdAddresses(prodBarcodesEntity.getProd_id());
                try {
                    prod.put("barcode", prodBarcodesEntity.getBarcode());
                    prod.put("count", pojo.getCount());
                    prod.put("price", pojo.getPrice());
                    prod.put("addresses", new JSONObject(new Gson().toJson(addressePojo)));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                products.put(prod);
            }
            try {
                bodyObj.put("uid", controlOrdPojo.getUid());
                bodyObj.put("warehouse_uid", warehouseEntity.getUid());
                bodyObj.put("number", controlOrdPojo.getNumber());
                bodyObj.put("date_start", controlOrdPojo.getDataStart());
                bodyObj.put("date_end", controlOrdPojo.getDataEnd());
                bodyObj.put("products", products);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(bodyObj));
            retrofitInterface
                    .sendBaseEndControlOrdBloking(basicAuth, body)
                    .enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // Here 504 and every other non-200 code are reported with the HTTP
                            // reason phrase; the response body is never read.
                            switch (response.code()) {
                                case 200:
                                    callback.onSendSuccess();
                                    break;
                                case 504:
                                    callback.onSendError(response.message());
                                    break;
                                default:
                                    callback.onSendError(response.message());
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (t instanceof SocketTimeoutException
                                    || t instanceof UnknownHostException
                                    || t instanceof ConnectException) {
                                callback.onSendError("Немає інтернету");
                            } else {
                                callback.onSendError(t.getMessage());
                            }
                        }
                    });
        } else {
            callback.onSendError("Документ №" + controlOrdPojo.getNumber() +" не містить дані для вигрузки");
        }

    }
    /**
     * Sends only the control's uid and number, with no product rows and no empty check, so a
     * request is always queued.
     */
    @Override
    public void sendControlOrdBlock(ControlOrdPojo controlOrdPojo) {
        JSONObject bodyObj = new JSONObject();
        try {
            bodyObj.put("uid", controlOrdPojo.getUid());
            bodyObj.put("number", controlOrdPojo.getNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(bodyObj));
        retrofitInterface
                .sendBaseControlOrdBloking(basicAuth, body)
                .enqueue(new Callback<ResponsePojo>() {
                    @Override
                    public void onResponse(Call<ResponsePojo> call, Response<ResponsePojo> response) {
                        // Retrofit leaves body() null for non-2xx HTTP codes or an empty body, and
                        // both cases end in the fixed generic error message below.
                        if(response.body()!=null) {
                            // The status code is taken from the response body, not the HTTP code
                            switch (Integer.parseInt(response.body().getStatus())) {
                                case 200:
                                    callback.onSendSuccess();
                                    break;
                                case 504:
                                    callback.onSendError(response.body().getMessage());
                                    break;
                                default:
                                    callback.onSendError(response.message());
                                    break;
                            }
                        } else {
                            callback.onSendError("Упс, щось пішло не так");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponsePojo> call, Throwable t) {
                        if (t instanceof SocketTimeoutException
                                || t instanceof UnknownHostException
                                || t instanceof ConnectException) {
                            callback.onSendError("Немає інтернету");
                        } else {
                            callback.onSendError(t.getMessage());
                        }
                    }
                });

    }
    /**
     * Sends a check document whose header carries only uid, warehouse_uid and number, with no
     * dates, and whose products carry barcode, count and addresses but no price.
     */
    @Override
    public void sendCheck(CheckEntity checkEntity) {
        WarehouseEntity warehouseEntity = databaseRepository.getWarehouseById(checkEntity.getWarehouse());
        List<CheckProdPojo> listProds = databaseRepository.getListProdsCheckMoreOne(checkEntity.getId());
        if (!listProds.isEmpty()) {
            JSONObject bodyObj = new JSONObject();
            JSONArray products = new JSONArray();
            // Every row with a barcode record becomes one product entry, as in sendReceipt.
            for (CheckProdPojo pojo : listProds) {
                ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcodeById(pojo.getBarcode_Id());
                if (prodBarcodesEntity == null) continue;
                JSONObject prod = new JSONObject();
                AddressePojo addressePojo = getProdAddresses(prodBarcodesEntity.getProd_id());
                try {
                    prod.put("barcode", prodBarcodesEntity.getBarcode());
                    prod.put("count", pojo.getCount());
                    prod.put("addresses", new JSONObject(new Gson().toJson(addressePojo)));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                products.put(prod);
            }
            try {
                bodyObj.put("uid", checkEntity.getUid());
                bodyObj.put("warehouse_uid", warehouseEntity.getUid());
                bodyObj.put("number", checkEntity.getNumber());
                bodyObj.put("products", products);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(bodyObj));
            retrofitInterface
                    .sendBaseCheck(basicAuth, body)
                    .enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // Non-2xx codes report the reason phrase. A 2xx code other than 200 or
                            // 504 matches no case, so the callback gets neither success nor error
                            // for it.
                            if (response.isSuccessful()) {
                                switch (response.code()) {
                                    case 200:
                                        callback.onSendSuccess();
                                        break;
                                    case 504:
                                        callback.onSendError(response.message());
                                        break;
                                }
                            } else {
                                callback.onSendError(response.message());
                            }
                        }
                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (t instanceof SocketTimeoutException
                                    || t instanceof UnknownHostException
                                    || t instanceof ConnectException) {
                                callback.onSendError("Немає інтернету");
                            } else {
                                callback.onSendError(t.getMessage());
                            }
                        }
                    });
        } else {
            callback.onSendError("Документ №" + checkEntity.getNumber() +" не містить дані для вигрузки");
        }
    }
    /**
     * Sends nothing and always reports an error with a fixed message, so callers get a callback
     * right away.
     */
    @Override
    public void sendProds() throws IOException {
        callback.onSendError("На стадії тестування");
    }

    /**
     * Sends a transfer between two warehouses, so two warehouse uids go into the header, one under
     * warehouse_to_uid and one under warehouse_from_uid; the products carry barcode, count, price
     * and addresses as in sendOrd.
     */
    @Override
    public void sendTrip(TripEntity tripEntity) throws IOException {
        // The destination and source are looked up separately; the same id for both simply yields
        // the same uid twice.
        WarehouseEntity warehouseEntityTo = databaseRepository.getWarehouseById(tripEntity.getWarehouse_to());
        WarehouseEntity warehouseEntityFrom = databaseRepository.getWarehouseById(tripEntity.getWarehouse_from());
        List<TripProdPojo> listProds = databaseRepository.getListProdsTripMoreOne(tripEntity.getId());
        if (!listProds.isEmpty()) {
            JSONObject bodyObj = new JSONObject();
            JSONArray products = new JSONArray();
            for (TripProdPojo pojo : listProds) {

                ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcodeById(pojo.getBarcode_Id());
                if(prodBarcodesEntity!=null) {
                    JSONObject prod = new JSONObject();
                    AddressePojo addressePojo = getProdAddresses(prodBarcodesEntity.getProd_id());
                    try {
                        prod.put("barcode", prodBarcodesEntity.getBarcode());
                        prod.put("count", pojo.getCount());
                        prod.put("price", pojo.getPrice());
                        prod.put("addresses", new JSONObject(new Gson().toJson(addressePojo)));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    products.put(prod);
                }
            }
            try {
                bodyObj.put("uid", tripEntity.getUid());
                bodyObj.put("warehouse_to_uid", warehouseEntityTo.getUid());
                bodyObj.put("warehouse_from_uid", warehouseEntityFrom.getUid());
                bodyObj.put("number", tripEntity.getNumber());
                bodyObj.put("date_start", tripEntity.getDataStart());
                bodyObj.put("date_end", tripEntity.getDataEnd());
                bodyObj.put("products", products);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(bodyObj));
            retrofit.create(IRetrofit.class)
                .sendBaseTrip(basicAuth, body)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        switch (response.code()) {
                            case 200:
                                callback.onSendSuccess();
                                break;
                            case 504:
                                LinkedTreeMap allResponse = (LinkedTreeMap) response.body();
                                Object status = allResponse != null ? allResponse.get("status") : null;
                                callback.onSendError(status != null ? status.toString() : response.message());
                                break;
                            default:
                                callback.onSendError(response.message());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (t instanceof SocketTimeoutException
                                || t instanceof UnknownHostException
                                || t instanceof ConnectException) {
                            callback.onSendError("Немає інтернету");
                        } else {
                            callback.onSendError(t.getMessage());
                        }
                    }
                });
        } else {
            callback.onSendError("Документ №" + tripEntity.getNumber() + " не містить дані для вигрузки");
        }
    }

    /**
     * Builds the address triple for a product from its ProdAddressesEntity. Section, rack and
     * shelf names are each looked up by their id within the address's warehouse, and any missing
     * part stays an empty string. For example, a found section and shelf with an unknown rack
     * yield (sectionName, "", shelfName), and a product with no address record yields three empty
     * strings. The result is never null, so callers can serialize it directly.
     */
    private AddressePojo getProdAddresses(int prod_id){
        ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddressById(prod_id);
        String section = "";
        String rack = "";
        String shelf = "";
        if (prodAddressesEntity!=null) {
            // The warehouse id is part of every lookup, so the same section, rack or shelf id in
            // another warehouse never resolves here.
            SectionEntity sectionEntity = databaseRepository.getSectionById(prodAddressesEntity.getSection(), prodAddressesEntity.getWarehouse_id());
            if (sectionEntity != null) {
                section = sectionEntity.getName();
            }
            RackEntity rackEntity = databaseRepository.getRackById(prodAddressesEntity.getRack(), prodAddressesEntity.getWarehouse_id());
            if (rackEntity != null) {
                rack = rackEntity.getName();
            }
            ShelfEntity shelfEntity = databaseRepository.getShelfById(prodAddressesEntity.getShelf(), prodAddressesEntity.getWarehouse_id());
            if (shelfEntity != null) {
                shelf = shelfEntity.getName();
            }
        }
        return new AddressePojo(section, rack, shelf);
    }
}
