/*
 * Implements the API-backed IUploadStrategy. Each upload method sends a waiting message and runs a
 * repository cleanup. It then asks a load composition for the server payload and hands the
 * returned items to the callback for saving. Items are not saved in one loop: each one is posted
 * to mainHandler with a delay of 10 ms times its index, so progress and onSaveBase run one message
 * at a time, and a success message is queued after the last item. Every posted step first checks
 * isFragmentActive and returns early when it is false. A null payload or an empty list goes to
 * onUploadError instead.
 */
package com.norrivel.strategies;

import android.content.Context;
import android.os.Handler;

import com.norrivel.R;
import com.norrivel.compositions.ApiResponse;
import com.norrivel.compositions.ControlOrdsLoadComposition;
import com.norrivel.compositions.InvsLoadComposition;
import com.norrivel.compositions.OrdsLoadComposition;
import com.norrivel.compositions.OversLoadComposition;
import com.norrivel.compositions.ProdsLoadApiComposition;
import com.norrivel.compositions.ReceiptsLoadComposition;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.pojo.ControlApiPojo;
import com.norrivel.pojo.ControlOrdsApiPojo;
import com.norrivel.pojo.InvApiPojo;
import com.norrivel.pojo.InvsApiPojo;
import com.norrivel.pojo.OrdApiPojo;
import com.norrivel.pojo.OrdsApiPojo;
import com.norrivel.pojo.OverApiPojo;
import com.norrivel.pojo.OversApiPojo;
import com.norrivel.pojo.ProdsApiPojo;
import com.norrivel.pojo.ReceiptApiPojo;
import com.norrivel.pojo.ReceiptsApiPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Keeps no state between calls beyond the constructor arguments, and each upload builds a fresh
 * composition, so repeated uploads share nothing but the handler queue and the callback.
 */
public class ApiUploadStrategy implements IUploadStrategy {

    private final Context context;
    private final DatabaseRepository databaseRepository;
    /**
     * Passed unchanged to every load composition, which decides how it is used in the request.
     */
    private final UsersEntity user;
    /**
     * Receives every progress, save, success and error report; nothing is written to the database
     * here except through the repository cleanup calls.
     */
    private final IUploadCallbackStrategy callback;
    /**
     * Queue on which the per-item progress, saves and the final success run; the caller chooses
     * the Looper it serves.
     */
    private final Handler mainHandler;
    /**
     * Read at the start of every posted runnable, so once it turns false, the queued steps still
     * pending do nothing, including the success report.
     */
    private final BooleanSupplier isFragmentActive;

    public ApiUploadStrategy(Context context, DatabaseRepository databaseRepository, UsersEntity user, IUploadCallbackStrategy callback, Handler mainHandler, BooleanSupplier isFragmentActive) {
        this.context = context;
        this.databaseRepository = databaseRepository;
        this.user = user;
        this.callback = callback;
        this.mainHandler = mainHandler;
        this.isFragmentActive = isFragmentActive;
    }

    @Override
    public void uploadInvs() throws IOException {
        // Index and total are both zero here because no item count is known until the server
        // answers.
        callback.onUploadProgress(0,0, context.getString(R.string.m_waiting_server));
        // Called before the request is made, so this cleanup comes before any item from the
        // response reaches onSaveBase.
        databaseRepository.deleteInvsAndProdsIsEmptyDateStart();
        // The lambda runs whenever the composition delivers the response. The error reports below
        // are made directly inside it, while item steps go through mainHandler.
        new InvsLoadComposition(context, databaseRepository, user).getDocs(InvsApiPojo.class, invsApiPojo -> {
            // A null data object is reported with the general error text. A present but empty list
            // gets the separate no-data text.
            if(invsApiPojo.getData() != null){
                if (!invsApiPojo.getData().getInvs().isEmpty()) {
                    List<InvApiPojo> invs = invsApiPojo.getData().getInvs();
                    for (int i = 0; i < invs.size(); i++) {
                        // Computed per index so that only the runnable for the final item queues
                        // the success message; with one item, index 0 is also last.
                        boolean last = (i == invs.size() - 1);
                        // The loop counter changes after each pass, so the lambda captures this
                        // per-iteration copy instead.
                        int finalI = i;
                        // Delays grow with the index, for example 0, 10 and 20 ms for three items.
                        // Each save therefore runs as its own message in list order rather than in
                        // one long block.
                        mainHandler.postDelayed(() -> {
                            if (!isFragmentActive.getAsBoolean()) return;
                            // finalI runs from 0 to size - 1, so the last update reads size - 1 of
                            // size, for example 2 of 3, and never reaches size itself.
                            callback.onUploadProgress(finalI, invs.size(), context.getString(R.string.m_loading) + "\n" + invs.get(finalI).getNumber());
                            callback.onSaveBase(invs.get(finalI));;
                            if (last) {
                                // Posted rather than called inline, so success sits in the queue
                                // behind the last item's message and checks isFragmentActive again
                                // when it runs.
                                mainHandler.post(() -> {
                                    if (!isFragmentActive.getAsBoolean()) return;
                                    callback.onUploadSuccess(context.getString(R.string.m_done));
                                });
                            }
                        }, i * 10L);
                    }
                } else {
                    callback.onUploadError(context.getString(R.string.err_not_data_import));
                }
            }else {
                // Reached when the response has no data object at all, as opposed to an empty
                // list.
                callback.onUploadError(context.getString(R.string.err_more));
            }
        });
    }

    @Override
    public void uploadOrds() throws IOException {
        callback.onUploadProgress(0,0, context.getString(R.string.m_waiting_server));
        // Same cleanup-then-fetch order as uploadInvs, using the order-specific repository call.
        databaseRepository.deleteOrdsAndProdsIsEmptyDateStart();
        // Follows the same flow as uploadInvs, written as an anonymous ResponseHandler; the orders
        // list is an ArrayList and is read in place.
        new OrdsLoadComposition(context, databaseRepository, user).getDocs(OrdsApiPojo.class, new OrdsLoadComposition.ResponseHandler<OrdsApiPojo>() {
            @Override
            public void handle(ApiResponse<OrdsApiPojo> ordsApiPojo) {
                if(ordsApiPojo.getData() != null){
                    if (!ordsApiPojo.getData().getOrders().isEmpty()) {
                        ArrayList<OrdApiPojo> orders = ordsApiPojo.getData().getOrders();
                        for (int i = 0; i < orders.size(); i++) {
                            boolean last = (i == orders.size() - 1);
                            int finalI = i;
                            mainHandler.postDelayed(() -> {
                                if (!isFragmentActive.getAsBoolean()) return;
                                // Each message carries the loading text plus the item's number on
                                // a second line.
                                callback.onUploadProgress(finalI, orders.size(), context.getString(R.string.m_loading) + "\n" + orders.get(finalI).getNumber());
                                callback.onSaveBase(orders.get(finalI));;
                                if (last) {
                                    mainHandler.post(() -> {
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        callback.onUploadSuccess(context.getString(R.string.m_done));
                                    });
                                }
                            }, i * 10L);
                        }
                    } else {
                        callback.onUploadError(context.getString(R.string.err_not_data_import));
                    }
                }else {
                    callback.onUploadError(context.getString(R.string.err_more));
                }
            }
        });
    }

    @Override
    public void uploadReceipts() throws IOException {
        callback.onUploadProgress(0,0, context.getString(R.string.m_waiting_server));
        // Receipts reuse the same per-item scheduling; only the cleanup call, composition and list
        // getter differ.
        databaseRepository.deleteReceiptsAndProdsIsEmptyDateStart();
        new ReceiptsLoadComposition(context, databaseRepository, user).getDocs(ReceiptsApiPojo.class, new ReceiptsLoadComposition.ResponseHandler<ReceiptsApiPojo>() {
            @Override
            public void handle(ApiResponse<ReceiptsApiPojo> receiptsApiPojo) {
                if(receiptsApiPojo.getData() != null){
                    if (!receiptsApiPojo.getData().getReceipts().isEmpty()) {
                        List<ReceiptApiPojo> receipts = receiptsApiPojo.getData().getReceipts();
                        for (int i = 0; i < receipts.size(); i++) {
                            boolean last = (i == receipts.size() - 1);
                            int finalI = i;
                            // Delay is index times 10 ms, so a list of 50 receipts finishes
                            // scheduling its last save at 490 ms.
                            mainHandler.postDelayed(() -> {
                                if (!isFragmentActive.getAsBoolean()) return;
                                callback.onUploadProgress(finalI, receipts.size(), context.getString(R.string.m_loading) + "\n" + receipts.get(finalI).getNumber());
                                callback.onSaveBase(receipts.get(finalI));;
                                if (last) {
                                    mainHandler.post(() -> {
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        callback.onUploadSuccess(context.getString(R.string.m_done));
                                    });
                                }
                            }, i * 10L);
                        }
                    } else {
                        callback.onUploadError(context.getString(R.string.err_not_data_import));
                    }
                }else {
                    callback.onUploadError(context.getString(R.string.err_more));
                }
            }
        });
    }

    @Override
    public void uploadOvers() throws IOException {
        callback.onUploadProgress(0,0, context.getString(R.string.m_waiting_server));
        // Overs follow the same steps, with their own cleanup call before the fetch.
        databaseRepository.deleteOversAndProdsIsEmptyDateStart();
        new OversLoadComposition(context, databaseRepository, user).getDocs(OversApiPojo.class, new OversLoadComposition.ResponseHandler<OversApiPojo>() {
            @Override
            public void handle(ApiResponse<OversApiPojo> oversApiPojo) {
                if(oversApiPojo.getData() != null){
                    if (!oversApiPojo.getData().getOvers().isEmpty()) {
                        List<OverApiPojo> overs = oversApiPojo.getData().getOvers();
                        for (int i = 0; i < overs.size(); i++) {
                            boolean last = (i == overs.size() - 1);
                            int finalI = i;
                            mainHandler.postDelayed(() -> {
                                if (!isFragmentActive.getAsBoolean()) return;
                                callback.onUploadProgress(finalI, overs.size(), context.getString(R.string.m_loading) + "\n" + overs.get(finalI).getNumber());
                                // onSaveBase gets the individual OverApiPojo, so the callback must
                                // tell item types apart by their runtime class.
                                callback.onSaveBase(overs.get(finalI));;
                                if (last) {
                                    mainHandler.post(() -> {
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        callback.onUploadSuccess(context.getString(R.string.m_done));
                                    });
                                }
                            }, i * 10L);
                        }
                    } else {
                        callback.onUploadError(context.getString(R.string.err_not_data_import));
                    }
                }else {
                    callback.onUploadError(context.getString(R.string.err_more));
                }
            }
        });
    }

    @Override
    public void uploadControlOrds() throws IOException {
        callback.onUploadProgress(0,0, context.getString(R.string.m_waiting_server));
        // Control orders are cleared through deleteControlsAndProdsIsEmptyDateStart before their
        // fetch, as with the other kinds.
        databaseRepository.deleteControlsAndProdsIsEmptyDateStart();
        new ControlOrdsLoadComposition(context, databaseRepository, user).getDocs(ControlOrdsApiPojo.class, new ControlOrdsLoadComposition.ResponseHandler<ControlOrdsApiPojo>() {
            @Override
            public void handle(ApiResponse<ControlOrdsApiPojo> controlApiPojo) {
                if(controlApiPojo.getData() != null){
                    if (!controlApiPojo.getData().getControlsOrders().isEmpty()) {
                        // The list comes from getControlsOrders and holds ControlApiPojo items,
                        // not ControlOrdsApiPojo.
                        List<ControlApiPojo> controlsOrders = controlApiPojo.getData().getControlsOrders();
                        for (int i = 0; i < controlsOrders.size(); i++) {
                            boolean last = (i == controlsOrders.size() - 1);
                            int finalI = i;
                            mainHandler.postDelayed(() -> {
                                if (!isFragmentActive.getAsBoolean()) return;
                                callback.onUploadProgress(finalI, controlsOrders.size(), context.getString(R.string.m_loading) + "\n" + controlsOrders.get(finalI).getNumber());
                                callback.onSaveBase(controlsOrders.get(finalI));;
                                if (last) {
                                    mainHandler.post(() -> {
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        // Success is reported only if the last control order's
                                        // message ran and the fragment is still active when this
                                        // queued step runs.
                                        callback.onUploadSuccess(context.getString(R.string.m_done));
                                    });
                                }
                            }, i * 10L);
                        }
                    } else {
                        callback.onUploadError(context.getString(R.string.err_not_data_import));
                    }
                }else {
                    callback.onUploadError(context.getString(R.string.err_more));
                }
            }
        });
    }

    @Override
    public void uploadChecks() throws IOException {

    }

    @Override
    public void uploadTrips() throws IOException {

    }

    @Override
    public void uploadProds() throws IOException {
        // Unlike the document uploads, no repository cleanup runs before products are fetched.
        callback.onUploadProgress(0,0, context.getString(R.string.m_waiting_server));
        // Uses getProds on ProdsLoadApiComposition instead of getDocs, with the payload handled as
        // a whole rather than split per item.
        new ProdsLoadApiComposition(context, databaseRepository, user).getProds(ProdsApiPojo.class, prodsApiPojo -> {
            // Same null and empty checks as the document uploads, applied to the product list.
            if(prodsApiPojo.getData() != null){
                if (!prodsApiPojo.getData().getProds().isEmpty()) {
                    // The products screen saves the whole payload (its warehouses, then each
                    // product) and reports its own progress and success, as in the FTP load.
                    mainHandler.post(() -> {
                        // Even the single save step checks isFragmentActive, so a response
                        // arriving after the fragment has gone is dropped.
                        if (!isFragmentActive.getAsBoolean()) return;
                        // The whole data object is passed in one call, and the list is never split
                        // per item here.
                        callback.onSaveBase(prodsApiPojo.getData());
                    });
                } else {
                    // No products in a non-null payload gives the no-data message rather than the
                    // general error.
                    callback.onUploadError(context.getString(R.string.err_not_data_import));
                }
            }else {
                callback.onUploadError(context.getString(R.string.err_more));
            }
        });
    }


}
