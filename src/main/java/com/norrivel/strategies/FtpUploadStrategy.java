/*
 * Fetches lists of documents from fixed server paths and hands each document to the caller's
 * callback for saving, using a separate composition object for each document type. Each upload
 * method reports a waiting message first, and most of them then call a repository delete. The
 * method then calls getDocs with a path and a lambda that receives the response and an isLast
 * flag. That lambda posts one message per item on mainHandler at fixed spacing, and each message
 * reports progress and calls onSaveBase. When isLast is true it also posts a success message after
 * the last item. Item and success messages check isFragmentActive first, and a separate message
 * sends the server message to onUploadError for codes 203 and 204.
 */
package com.norrivel.strategies;

import android.content.Context;
import android.os.Handler;

import com.norrivel.R;
import com.norrivel.compositions.ControlOrdsUploadFtpComposition;
import com.norrivel.compositions.InvsUploadFtpComposition;
import com.norrivel.compositions.OrdsUploadFtpComposition;
import com.norrivel.compositions.OversUploadFtpComposition;
import com.norrivel.compositions.ProdsUploadFtpComposition;
import com.norrivel.compositions.ReceiptsUploadFtpComposition;
import com.norrivel.compositions.TripsUploadFtpComposition;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.inteface.UploadProgressListener;
import com.norrivel.pojo.ControlApiPojo;
import com.norrivel.pojo.InvApiPojo;
import com.norrivel.pojo.OrdApiPojo;
import com.norrivel.pojo.OverApiPojo;
import com.norrivel.pojo.ReceiptApiPojo;
import com.norrivel.pojo.TripApiPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each upload method builds its own composition from context, databaseRepository, user and key,
 * while callback and mainHandler are shared by all methods.
 */
public class FtpUploadStrategy implements IUploadStrategy {
    private final DatabaseRepository databaseRepository;
    private final Context context;
    /**
     * Gets every progress, save, success and error report. Item saves and success arrive through
     * mainHandler, but the null-data errors are called directly on whatever thread runs the
     * getDocs lambda.
     */
    private final IUploadCallbackStrategy callback;
    private final UsersEntity user;
    /**
     * Passed unchanged, together with user, to each composition constructor, and never read by
     * this class itself.
     */
    private final String key;
    private boolean isLast = false;
    /**
     * Per-item work, success and the status-code check are all posted here, so they run one at a
     * time on the handler's thread in order of due time.
     */
    private final Handler mainHandler;
    /** Asked when each message runs, so a message finds out that the screen has gone. */
    private final BooleanSupplier isFragmentActive;

    /**
     * Stores the collaborators only; no request or database work starts until an upload method is
     * called.
     */
    public FtpUploadStrategy(Context context, DatabaseRepository databaseRepository,IUploadCallbackStrategy callback, UsersEntity user, String key, Handler mainHandler, BooleanSupplier isFragmentActive) {
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.callback = callback;
        this.mainHandler = mainHandler;
        this.isFragmentActive = isFragmentActive;
        this.user = user;
        this.key = key;
    }

    /**
     * Clears local inventories with an empty start date, then loads the "norrivel/invs" documents
     * and saves them one by one.
     */
    @Override
    public void uploadInvs() throws IOException {

        InvsUploadFtpComposition invsUploadFtpComposition = new InvsUploadFtpComposition(context, databaseRepository, user, key);
            // Reports position 0 with the waiting text before the delete and the fetch are
            // started.
            callback.onUploadProgress(0, 0.0, context.getString(R.string.m_waiting_server));
            // Called before getDocs, so the delete is issued before any item from this fetch
            // reaches onSaveBase.
            databaseRepository.deleteInvsAndProdsIsEmptyDateStart();

            // Item delays count from the moment this lambda runs, not from the start of the
            // upload, and only a call whose isLast is true schedules success.
            invsUploadFtpComposition.getDocs("norrivel/invs", (response, isLast) -> {
                    // A null data object reports err_format_data, and data without an inventory
                    // list reports err_not_data_import. Neither goes through mainHandler or checks
                    // isFragmentActive, and neither skips the status-code check below.
                    if (response.getData() != null) {
                        if (response.getData().getInvs() != null) {
                            List<InvApiPojo> array_posts = response.getData().getInvs();
                            for (int i = 0; i < array_posts.size(); i++) {
                                    // Copies i into an effectively final local so the posted
                                    // lambda can capture it.
                                    int finalI = i;
                                    // Item i runs i * 20 ms after this call, so 5 items run at 0,
                                    // 20, 40, 60 and 80 ms. This spreads the saves over separate
                                    // handler turns instead of one long block.
                                    mainHandler.postDelayed(() -> {
                                    // Skips progress and save once the flag is false.
                                    if (!isFragmentActive.getAsBoolean()) {return;}
                                        // Progress passes the zero-based index with the list size
                                        // and puts the item's number on a second line, so the last
                                        // of 5 items shows 4 of 5.
                                        callback.onUploadProgress(finalI, array_posts.size(),
                                                context.getString(R.string.m_loading) + "\n" + (array_posts.get(finalI).getNumber()));
                                        callback.onSaveBase(array_posts.get(finalI));
                                    }, i * 20);
                            }
                            // A delay of size * 20 lands just after the last item's (size - 1) *
                            // 20: with 5 items, success at 100 ms follows the item at 80 ms. An
                            // empty list posts no items and success runs at 0 ms.
                            if (isLast) {
                                mainHandler.postDelayed(() -> {
                                    if (!isFragmentActive.getAsBoolean()) {return;}
                                    callback.onUploadSuccess(context.getString(R.string.m_done));
                                }, array_posts.size() * 20);
                            }
                        } else {callback.onUploadError(context.getString(R.string.err_not_data_import));}
                    } else {callback.onUploadError(context.getString(R.string.err_format_data));}

                // Posted with no delay, so it runs ahead of every item with a positive delay.
                // Codes 203 and 204 send response.getMessage() to onUploadError even when data was
                // present and items are still queued.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int code = response.getCode();
                        if (code == 203 || code == 204) {
                            callback.onUploadError(response.getMessage());
                        }
                    }
                }
                );
            });
    }

    /**
     * Same flow as uploadInvs for "norrivel/ords", with a listener that relays the composition's own
     * progress.
     */
    @Override
    public void uploadOrds() throws IOException {
        // Unlike uploadInvs, the composition gets a listener. Its double progress is cast to int
        // and reported out of 100, so 42.9 shows as 42.
        OrdsUploadFtpComposition ordsUploadFtpComposition = new OrdsUploadFtpComposition(context, databaseRepository, user, key, new UploadProgressListener() {
            @Override
            public void onProgressUpdate(double progress, String message) {
                callback.onUploadProgress((int) progress, 100, message);
            }

            @Override
            public void onUploadError(String message) {

            }
        });
            callback.onUploadProgress(0, 0.0, context.getString(R.string.m_waiting_server));
            databaseRepository.deleteOrdsAndProdsIsEmptyDateStart();

            ordsUploadFtpComposition.getDocs("norrivel/ords", (response, isLast) -> {
                if (response.getData() != null) {
                    if (response.getData().getOrders() != null) {
                        ArrayList<OrdApiPojo> array_posts = response.getData().getOrders();
                        for (int i = 0; i < array_posts.size(); i++) {
                            int finalI = i;
                            // Uses the same 20 ms spacing as inventories, so 50 orders finish
                            // starting at 980 ms and success follows at 1000 ms.
                            mainHandler.postDelayed(() -> {
                                if (!isFragmentActive.getAsBoolean()) {return;}
                                callback.onUploadProgress(finalI, array_posts.size(),
                                        context.getString(R.string.m_loading) + "\n" + (array_posts.get(finalI).getNumber()));
                                callback.onSaveBase(array_posts.get(finalI));
                            }, i * 20);
                        }
                        if (isLast) {
                            mainHandler.postDelayed(() ->{
                                if (!isFragmentActive.getAsBoolean()) {return;}
                                callback.onUploadSuccess(context.getString(R.string.m_done));
                            }, array_posts.size() * 20);
                        }
                    } else {callback.onUploadError(context.getString(R.string.err_not_data_import));}
                } else {callback.onUploadError(context.getString(R.string.err_format_data));}

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int code = response.getCode();
                        if (code == 203 || code == 204) {
                            callback.onUploadError(response.getMessage());
                        }
                    }
                });
            });
    }

    /**
     * Same flow as uploadInvs for "norrivel/receipts", but items are spaced 10 ms apart: 100 items
     * finish starting after about 990 ms.
     */
    @Override
    public void uploadReceipts() throws IOException {
        ReceiptsUploadFtpComposition receiptsUploadFtpComposition = new ReceiptsUploadFtpComposition(context, databaseRepository, user, key);
        callback.onUploadProgress(0, 0.0, context.getString(R.string.m_waiting_server));
        databaseRepository.deleteReceiptsAndProdsIsEmptyDateStart();

        receiptsUploadFtpComposition.getDocs("norrivel/receipts", (response, isLast) -> {
            // As in uploadInvs, null data and a missing receipt list report different messages,
            // and the 203/204 check still runs after either.
            if (response.getData() != null) {
                if (response.getData().getReceipts() != null) {
                    List<ReceiptApiPojo> array_posts = response.getData().getReceipts();
                    for (int i = 0; i < array_posts.size(); i++) {
                        int finalI = i;
                        // 10L makes the delay a long, so i * 10L goes straight to postDelayed as
                        // milliseconds.
                        mainHandler.postDelayed(() -> {
                            if (!isFragmentActive.getAsBoolean()) {return;}
                            callback.onUploadProgress(finalI, array_posts.size(),
                                    context.getString(R.string.m_loading) + "\n" + (array_posts.get(finalI).getNumber()));
                            callback.onSaveBase(array_posts.get(finalI));
                        }, i * 10L);
                    }
                    // Success for 100 receipts is posted at 1000 ms, 10 ms after the last item at
                    // 990 ms.
                    if (isLast) {
                        mainHandler.postDelayed(() -> {
                            if (!isFragmentActive.getAsBoolean()) {return;}
                            callback.onUploadSuccess(context.getString(R.string.m_done));
                        }, array_posts.size() * 10L);
                    }
                } else {callback.onUploadError(context.getString(R.string.err_not_data_import));}
            } else {callback.onUploadError(context.getString(R.string.err_format_data));}

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int code = response.getCode();
                    if (code == 203 || code == 204) {
                        callback.onUploadError(response.getMessage());
                    }
                }
            });
        });
    }

    /**
     * Same flow as uploadInvs for "norrivel/overs", with 10 ms spacing between items.
     */
    @Override
    public void uploadOvers() throws IOException {
        OversUploadFtpComposition oversUploadFtpComposition = new OversUploadFtpComposition(context, databaseRepository, user, key);

            callback.onUploadProgress(0, 0.0, context.getString(R.string.m_waiting_server));
            // Called before getDocs, so the delete is issued before any over from this fetch is
            // saved.
            databaseRepository.deleteOversAndProdsIsEmptyDateStart();

            oversUploadFtpComposition.getDocs("norrivel/overs", (response, isLast) -> {
                if (response.getData() != null) {
                    if (response.getData().getOvers() != null) {
                        List<OverApiPojo> array_posts = response.getData().getOvers();
                        for (int i = 0; i < array_posts.size(); i++) {
                            int finalI = i;
                            mainHandler.postDelayed(() -> {
                                if (!isFragmentActive.getAsBoolean()) {return;}
                                callback.onUploadProgress(finalI, array_posts.size(),
                                        context.getString(R.string.m_loading) + "\n" + (array_posts.get(finalI).getNumber()));
                                callback.onSaveBase(array_posts.get(finalI));
                            }, i * 10L);
                        }
                        // Success waits size * 10 ms: 3 overs run at 0, 10 and 20 ms, and success
                        // runs at 30 ms.
                        if (isLast) {
                            mainHandler.postDelayed(() -> {
                                if (!isFragmentActive.getAsBoolean()) {return;}
                                callback.onUploadSuccess(context.getString(R.string.m_done));
                            }, array_posts.size() * 10L);
                        }
                    } else {callback.onUploadError(context.getString(R.string.err_not_data_import));}
                } else {callback.onUploadError(context.getString(R.string.err_format_data));}
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int code = response.getCode();
                        if (code == 203 || code == 204) {
                            callback.onUploadError(response.getMessage());
                        }
                    }
                });
            });
    }

    /**
     * Same flow as uploadInvs for "norrivel/controls", with 20 ms spacing.
     */
    @Override
    public void uploadControlOrds() throws IOException {
        // Here the progress report and the delete come before the composition is built, but the
        // delete is still issued before getDocs.
        callback.onUploadProgress(0, 0.0, context.getString(R.string.m_waiting_server));
        databaseRepository.deleteControlsAndProdsIsEmptyDateStart();

        ControlOrdsUploadFtpComposition controlOrdsUploadFtpComposition = new ControlOrdsUploadFtpComposition(context, databaseRepository, user, key);
        controlOrdsUploadFtpComposition.getDocs("norrivel/controls", (response, isLast) -> {
            if (response.getData() != null) {
                // The list is read from getControlsOrders, and each ControlApiPojo goes to the
                // same onSaveBase as the other types.
                if (response.getData().getControlsOrders() != null) {
                    List<ControlApiPojo> array_posts = response.getData().getControlsOrders();
                    for (int i = 0; i < array_posts.size(); i++) {
                        int finalI = i;
                        mainHandler.postDelayed(() -> {
                            if (!isFragmentActive.getAsBoolean()) {return;}
                            callback.onUploadProgress(finalI, array_posts.size(),
                                    context.getString(R.string.m_loading) + "\n" + (array_posts.get(finalI).getNumber()));
                            callback.onSaveBase(array_posts.get(finalI));
                        }, i * 20);
                    }
                    // With 20 ms spacing, 8 controls run up to 140 ms and success runs at 160 ms.
                    if (isLast) {
                        mainHandler.postDelayed(() -> {
                            if (!isFragmentActive.getAsBoolean()) {return;}
                            callback.onUploadSuccess(context.getString(R.string.m_done));
                        }, array_posts.size() * 20);
                    }
                } else {callback.onUploadError(context.getString(R.string.err_not_data_import));}
            } else {callback.onUploadError(context.getString(R.string.err_format_data));}
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int code = response.getCode();
                    if (code == 203 || code == 204) {
                        callback.onUploadError(response.getMessage());
                    }
                }
            });
        });
    }

    /**
     * Loads "norrivel/prods" and saves the whole payload in one callback, without per-item
     * staggering or a success message here.
     */
    @Override
    public void uploadProds() throws IOException {
        ProdsUploadFtpComposition prodsUploadFtpComposition = new ProdsUploadFtpComposition(context, databaseRepository, user, key
                , new UploadProgressListener() {
            @Override
            public void onProgressUpdate(double progress, String message) {
                // Composition progress is cast to int and reported against 100, so 99.6 shows as
                // 99.
                callback.onUploadProgress((int) progress, 100, message);
            }

            @Override
            public void onUploadError(String message) {

            }
        });

        // No repository delete runs before the product fetch.
        callback.onUploadProgress(0, 0.0, context.getString(R.string.m_waiting_server));

        // The whole data object goes to onSaveBase in a single call on the lambda's thread, with
        // no mainHandler post and no isFragmentActive check.
        prodsUploadFtpComposition.getDocs("norrivel/prods", (response, isLast) -> {
            if (response.getData() != null) {
                // When data is present but getProds is null, nothing is reported or saved, and
                // only the status-code check below runs.
                if (response.getData().getProds() != null) {
                    // Resets progress to 0 with a fixed literal message right before the save.
                    callback.onUploadProgress(0,0.0, "Читаю файл \n");
                    callback.onSaveBase(response.getData());
                }
            } else {callback.onUploadError(context.getString(R.string.err_parse_json));}
            // Codes 203 and 204 still post the server message; this method never calls
            // onUploadSuccess.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int code = response.getCode();
                    if (code == 203 || code == 204) {
                        callback.onUploadError(response.getMessage());
                    }
                }
            });
        });
    }

    /**
     * Loads "norrivel/movings" with 20 ms spacing between items; unlike the other document types, no
     * local records are deleted first.
     */
    @Override
    public void uploadTrips() throws IOException {
        TripsUploadFtpComposition tripsUploadFtpComposition = new TripsUploadFtpComposition(context, databaseRepository, user, key);

        // Only the waiting message is reported before getDocs, and no repository call comes first.
        callback.onUploadProgress(0, 0.0, context.getString(R.string.m_waiting_server));

        tripsUploadFtpComposition.getDocs("norrivel/movings", (response, isLast) -> {
            if (response.getData() != null) {
                if (response.getData().getMovings() != null) {
                    // Trips are read from getMovings in the response fetched from
                    // norrivel/movings.
                    List<TripApiPojo> array_posts = response.getData().getMovings();
                    for (int i = 0; i < array_posts.size(); i++) {
                        int finalI = i;
                        // With 20 ms spacing, 10 trips run from 0 to 180 ms, and success, when
                        // isLast is true, runs at 200 ms.
                        mainHandler.postDelayed(() -> {
                            if (!isFragmentActive.getAsBoolean()) {return;}
                            callback.onUploadProgress(finalI, array_posts.size(),
                                    context.getString(R.string.m_loading) + "\n" + (array_posts.get(finalI).getNumber()));
                            callback.onSaveBase(array_posts.get(finalI));
                        }, i * 20);
                    }
                    if (isLast) {
                        mainHandler.postDelayed(() -> {
                            if (!isFragmentActive.getAsBoolean()) {return;}
                            callback.onUploadSuccess(context.getString(R.string.m_done));
                        }, array_posts.size() * 20);
                    }
                } else {callback.onUploadError(context.getString(R.string.err_not_data_import));}
            } else {callback.onUploadError(context.getString(R.string.err_format_data));}
            // Like the other types, this code check is posted at once and can reach onUploadError
            // before the queued trips run.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int code = response.getCode();
                    if (code == 203 || code == 204) {
                        callback.onUploadError(response.getMessage());
                    }
                }
            });
        });
    }

    /**
     * Does no work and makes no callback, so a caller waiting here for success or an error gets
     * neither.
     */
    @Override
    public void uploadChecks() throws IOException{
        return;
    }
}
