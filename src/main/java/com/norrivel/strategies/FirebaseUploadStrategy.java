/*
 * Fetches products, inventories, orders, control orders, overs and receipts through a load
 * composition for each kind, and passes the results to an upload callback. Each upload method
 * first reports a progress of zero of zero with a waiting message. Except for products, it then
 * calls a repository cleanup method before starting the request. A non-empty list is replayed on
 * the main handler as tasks spaced 10 ms apart, each reporting progress and saving one item, and a
 * success message is queued after the last one. Queued tasks first ask the fragment-activity
 * supplier and return early once it reports false.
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

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Holds no mutable state of its own, so several uploads can be started on one instance; their
 * delayed tasks then share the same handler queue.
 */
public class FirebaseUploadStrategy implements IUploadStrategy {
    private final DatabaseRepository databaseRepository;
    private final IUploadCallbackStrategy callback;
    /**
     * Used only to read string resources for progress, success and error messages, and handed to
     * each composition.
     */
    private final Context context;
    /**
     * Every per-item save and success message is queued here instead of running inside the
     * response handler, so callback work runs on this handler's thread in the order of the delays.
     */
    private final Handler mainHandler;
    /**
     * Passed unchanged to every composition this class creates.
     */
    private final UsersEntity user;
    /** Asked when each delayed task runs, so a task finds out that the screen has gone. */
    private final BooleanSupplier isFragmentActive;

    /**
     * Stores the collaborators without checking them, so a null argument only fails once the
     * upload method that uses it runs.
     */
    public FirebaseUploadStrategy(Context context, DatabaseRepository databaseRepository, IUploadCallbackStrategy callback, UsersEntity user, Handler mainHandler, BooleanSupplier isFragmentActive) {
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.callback = callback;
        this.mainHandler = mainHandler;
        this.isFragmentActive = isFragmentActive;
        this.user = user;
    }

    @Override
    public void uploadProds() throws IOException {
        // A zero-of-zero progress with the waiting message is shown before the request starts, so
        // the screen has a state while the server is being asked.
        callback.onUploadProgress((double) 0, (double) 0, context.getString(R.string.m_waiting_server));

        // Products are not replayed item by item like the other kinds: the whole payload goes to
        // the callback in one queued task, and this method reports no success itself.
        new ProdsLoadApiComposition(context, databaseRepository, user)
                .getProdsFirebase(ProdsApiPojo.class, response -> {
                            if (response.getData() != null) {
                                if (!response.getData().getProds().isEmpty()) {
                                    // The products screen saves the whole payload (its
                                    // warehouses, then each product) and reports its own
                                    // progress and success, as in the FTP load.
                                    mainHandler.post(() -> {
                                        // Checked when the task runs, not when it is posted,
                                        // because the screen can close between the response and
                                        // this task.
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        callback.onSaveBase(response.getData());
                                    });
                                } else {
                                    // An empty product list gets the no-data message, while a
                                    // missing payload falls through to the general error below.
                                    // Both errors go straight to the callback without passing
                                    // through the main handler.
                                    callback.onUploadError(context.getString(R.string.err_not_data_import));
                                }
                            } else callback.onUploadError(context.getString(R.string.err_more));
                        }
                );
    }

    @Override
    public void uploadInvs() throws IOException {
        callback.onUploadProgress((double) 0, (double) 0, context.getString(R.string.m_waiting_server));
        // Runs before the request is started, so it happens whether or not the fetch later
        // succeeds.
        databaseRepository.deleteInvsAndProdsIsEmptyDateStart();
        new InvsLoadComposition(context, databaseRepository, user).getFirebaseDocs(InvsApiPojo.class,
                response -> {
                    if (response.getData() != null) {
                        if (!response.getData().getInvs().isEmpty()) {
                            List<InvApiPojo> invs = response.getData().getInvs();
                            // One task is posted per inventory, and each task captures its own
                            // index and last flag, so later iterations cannot change what an
                            // earlier task sees.
                            for (int i = 0; i < invs.size(); i++) {
                                final int index = i;
                                // For a single-item list, item 0 is both the first and the last,
                                // so its task also queues the success message.
                                boolean last = (i == invs.size() - 1);

                                // The delay grows with the index: for three items the tasks run
                                // about 0, 10 and 20 ms after posting. Handled as a long, so a
                                // large index cannot overflow.
                                mainHandler.postDelayed(() -> {
                                    if (!isFragmentActive.getAsBoolean()) return;
                                    // The index is zero-based, so three items report 0/3, 1/3 and
                                    // 2/3, each with the item number under the loading text. The
                                    // success message follows instead of a 3/3.
                                    callback.onUploadProgress(
                                            index,
                                            invs.size(),
                                            context.getString(R.string.m_loading) + "\n" + invs.get(index).getNumber()
                                    );
                                    callback.onSaveBase(invs.get(index));
                                    // Success is posted from inside the last item's task, so it is
                                    // queued behind that save and runs after every item has been
                                    // handed to the callback.
                                    if (last)
                                        mainHandler.post(() -> callback.onUploadSuccess(context.getString(R.string.m_done)));
                                }, i * 10L);
                            }
                        } else callback.onUploadError(context.getString(R.string.err_not_data_import));
                    } else callback.onUploadError(context.getString(R.string.err_not_data_import));
                }
        );
    }

    @Override
    public void uploadOrds() throws IOException {
        callback.onUploadProgress((double) 0, (double) 0, context.getString(R.string.m_waiting_server));
        // Clears the order data through the repository before the request, in the same position as
        // the cleanup in the other list uploads.
        databaseRepository.deleteOrdsAndProdsIsEmptyDateStart();
        new OrdsLoadComposition(context, databaseRepository, user).getFirebaseDocs(OrdsApiPojo.class,
                new OrdsLoadComposition.ResponseHandler<OrdsApiPojo>() {
                    @Override
                    public void handle(ApiResponse<OrdsApiPojo> response) {
                        if (response.getData() != null) {
                            // Same replay as inventories: one delayed task per order, spaced 10 ms
                            // apart, with success queued by the last task.
                            if (!response.getData().getOrders().isEmpty()) {
                                List<OrdApiPojo> orders = response.getData().getOrders();
                                for (int i = 0; i < orders.size(); i++) {
                                    final int index = i;
                                    boolean last = (i == orders.size() - 1);

                                    mainHandler.postDelayed(() -> {
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        callback.onUploadProgress(
                                                index,
                                                orders.size(),
                                                context.getString(R.string.m_loading) + "\n" + orders.get(index).getNumber()
                                        );
                                        callback.onSaveBase(orders.get(index));
                                        if (last)
                                            mainHandler.post(() -> {
                                                if (!isFragmentActive.getAsBoolean()) return;
                                                callback.onUploadSuccess(context.getString(R.string.m_done));
                                            });
                                    }, i * 10L);
                                }
                            } else
                                callback.onUploadError(context.getString(R.string.err_not_data_import));
                        } else callback.onUploadError(context.getString(R.string.err_more));
                    }
                }
        );
    }

    @Override
    public void uploadControlOrds() throws IOException {
        callback.onUploadProgress((double) 0, (double) 0, context.getString(R.string.m_waiting_server));
        // Cleanup for control orders, called before the fetch just as in the other list uploads.
        databaseRepository.deleteControlsAndProdsIsEmptyDateStart();
        new ControlOrdsLoadComposition(context, databaseRepository, user).getFirebaseDocs(ControlOrdsApiPojo.class,
                new ControlOrdsLoadComposition.ResponseHandler<ControlOrdsApiPojo>() {
                    @Override
                    public void handle(ApiResponse<ControlOrdsApiPojo> response) {
                        if (response.getData() != null) {
                            // Control orders are read from a list of their own in the payload, and
                            // each entry supplies the number shown in the progress text.
                            if (!response.getData().getControlsOrders().isEmpty()) {
                                List<ControlApiPojo> controls = response.getData().getControlsOrders();
                                for (int i = 0; i < controls.size(); i++) {
                                    final int index = i;
                                    boolean last = (i == controls.size() - 1);

                                    mainHandler.postDelayed(() -> {
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        callback.onUploadProgress(
                                                index,
                                                controls.size(),
                                                context.getString(R.string.m_loading) + "\n" + controls.get(index).getNumber()
                                        );
                                        callback.onSaveBase(controls.get(index));
                                        if (last)
                                            mainHandler.post(() -> callback.onUploadSuccess(context.getString(R.string.m_done)));
                                    }, i * 10L);
                                }
                            } else
                                callback.onUploadError(context.getString(R.string.err_not_data_import));
                        } else callback.onUploadError(context.getString(R.string.err_more));
                    }
                }
        );
    }

    @Override
    public void uploadOvers() throws IOException {
        callback.onUploadProgress((double) 0, (double) 0, context.getString(R.string.m_waiting_server));
        // Cleanup for overs, called before the fetch is started.
        databaseRepository.deleteOversAndProdsIsEmptyDateStart();
        new OversLoadComposition(context, databaseRepository, user).getFirebaseDocs(OversApiPojo.class,
                new OversLoadComposition.ResponseHandler<OversApiPojo>() {
                    @Override
                    public void handle(ApiResponse<OversApiPojo> response) {
                        if (response.getData() != null) {
                            if (!response.getData().getOvers().isEmpty()) {
                                // The list holds over entries even though the variable is named
                                // for orders. Each entry is replayed with the same 10 ms spacing
                                // and the same zero-based progress.
                                List<OverApiPojo> orders = response.getData().getOvers();
                                for (int i = 0; i < orders.size(); i++) {
                                    final int index = i;
                                    boolean last = (i == orders.size() - 1);

                                    mainHandler.postDelayed(() -> {
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        callback.onUploadProgress(
                                                index,
                                                orders.size(),
                                                context.getString(R.string.m_loading) + "\n" + orders.get(index).getNumber()
                                        );
                                        callback.onSaveBase(orders.get(index));
                                        if (last)
                                            mainHandler.post(() -> {
                                                if (!isFragmentActive.getAsBoolean()) return;
                                                callback.onUploadSuccess(context.getString(R.string.m_done));
                                            });
                                    }, i * 10L);
                                }
                            } else
                                callback.onUploadError(context.getString(R.string.err_not_data_import));
                        } else callback.onUploadError(context.getString(R.string.err_more));
                    }
                }
        );
    }

    @Override
    public void uploadReceipts() throws IOException {
        callback.onUploadProgress((double) 0, (double) 0, context.getString(R.string.m_waiting_server));
        // Cleanup for receipts, called before the fetch is started.
        databaseRepository.deleteReceiptsAndProdsIsEmptyDateStart();
        // Receipts are requested with the order payload type, so the response is read through its
        // order list and each entry is an order item.
        new ReceiptsLoadComposition(context, databaseRepository, user).getFirebaseDocs(OrdsApiPojo.class,
                new ReceiptsLoadComposition.ResponseHandler<OrdsApiPojo>() {
                    @Override
                    public void handle(ApiResponse<OrdsApiPojo> response) {
                        if (response.getData() != null) {
                            if (!response.getData().getOrders().isEmpty()) {
                                List<OrdApiPojo> orders = response.getData().getOrders();
                                for (int i = 0; i < orders.size(); i++) {
                                    final int index = i;
                                    boolean last = (i == orders.size() - 1);

                                    mainHandler.postDelayed(() -> {
                                        if (!isFragmentActive.getAsBoolean()) return;
                                        callback.onUploadProgress(
                                                index,
                                                orders.size(),
                                                context.getString(R.string.m_loading) + "\n" + orders.get(index).getNumber()
                                        );
                                        // Each receipt is saved inside its own delayed task, after
                                        // its progress update, so the progress text names the item
                                        // being saved.
                                        callback.onSaveBase(orders.get(index));
                                        if (last)
                                            mainHandler.post(() -> {
                                                if (!isFragmentActive.getAsBoolean()) return;
                                                callback.onUploadSuccess(context.getString(R.string.m_done));
                                            });
                                    }, i * 10L);
                                }
                            } else
                                callback.onUploadError(context.getString(R.string.err_not_data_import));
                        } else callback.onUploadError(context.getString(R.string.err_more));
                    }
                }
        );
    }

    @Override
    public void uploadTrips() throws IOException {

    }

    @Override
    public void uploadChecks() throws IOException {

    }
}
