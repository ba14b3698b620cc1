/*
 * Runs one control order: it shows the order's product rows and lets the user start the check,
 * scan barcodes to raise each row's checked count, finish, and send the result. The order is read
 * from the repository, falling back to the shared ControlViewModel. Product rows come from a
 * LiveData query, so every count written by a scan, an edit or a swipe redraws the list and the
 * totals. Sending goes through an ISendStrategy chosen by user type, and the shared flag
 * isBlocking tells onSendSuccess whether a block request or a real send finished. Any success
 * reopens this same screen with a message, which is how status changes reach the buttons.
 */
package com.norrivel.ui.control;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.ControlOrdAdapter;
import com.norrivel.adapters.ControlProdsNotFindAdapter;
import com.norrivel.compositions.ProdDocComposition;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.ControlDetalBinding;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.DialogNotFoundProdsBinding;
import com.norrivel.databinding.DialogOrdInfoBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.entities.OrdProductEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.ISendStrategy;
import com.norrivel.inteface.InputCountCallback;
import com.norrivel.inteface.ScanCameraCallback;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.ControlOrdProdPojo;
import com.norrivel.pojo.PrintPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.strategies.ApiSendStrategy;
import com.norrivel.strategies.ExcelSendStrategy;
import com.norrivel.strategies.FirebaseSendStrategy;
import com.norrivel.strategies.FtpSendStrategy;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * Also serves as listener for the row adapter and swipe controller (clickDocAction, print), as the
 * send callback, and as the FTP progress callback.
 */
public class ControlOrd extends BaseFragment implements IDocAction, ISendCallbackStrategy, IFtpDownload {

    private ControlDetalBinding binding;
    /**
     * Current order; getOrder reloads it after a date is written, so later checks of getDataEnd
     * see the new value.
     */
    private ControlOrdPojo ord;
    /**
     * Latest list emitted by the query; findProduct searches a copy of it and clickDocAction
     * indexes it by adapter position.
     */
    private List<ControlOrdProdPojo> products;
    /**
     * Kept so that getListProducts can detach the previous query before observing a new one.
     */
    private LiveData<List<ControlOrdProdPojo>> productsData;
    private ControlOrdAdapter adapter;
    /**
     * Row last found by a scan or picked for edit; it is passed back to the adapter on each
     * emission so the selection survives a redraw.
     */
    private IProdDoc selectProd;
    private ProdDocComposition<List<OrdProductEntity>> prodDocComposition;
    private ScanCameraDoc scanCameraDoc;
    private LinearLayoutManager layoutManager;
    private MenuRightDocContentBinding rightMenu;
    private int select_position;
    /**
     * ord_id and ord_number start from the navigation bundle and are then overwritten from the
     * loaded order.
     */
    private int ord_id;
    private String ord_number;
    private ProdBarcodesEntity selectBarcode;
    /**
     * Checked and ordered counts of the match being examined; the input-count callback reads
     * quantityOrder later, after the loop has stopped on that row.
     */
    private double quantitySelect, quantityOrder;
    private ControlViewModel viewModel;
    /**
     * Set by butStart for blocking and by send for uploading; callbacks come back through
     * onSendSuccess or onSendError.
     */
    private ISendStrategy sendStrategy;

    /**
     * Helper currently attached to the list; it is detached before a new one is attached, so only
     * one swipe handler is active at a time.
     */
    private ItemTouchHelper swipeTouchHelper;

    /**
     * When true, a scan asks for a quantity in a dialog instead of adding 1; it starts from
     * SETTING_QTY and follows the right-menu switch.
     */
    private boolean isRequestQty = false;
    // True while the block request of butStart is out, so its success starts the order.
    private boolean isBlocking = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = ControlDetalBinding.inflate(inflater);
        // Scoped to the activity, so the order stored here outlives this fragment's view and
        // serves as a fallback when the repository finds nothing.
        viewModel = new ViewModelProvider(requireActivity()).get(ControlViewModel.class);
        ConstraintLayout rowClick = binding.getRoot();

        prodDocComposition = new ProdDocComposition<>(databaseRepository, getContext(), settingsManager);
        scanCameraDoc = new ScanCameraDoc(databaseRepository, activityMain, getContext());
        rightMenu = MenuRightDocContentBinding.inflate(inflater);

        // bundle comes from BaseFragment. reopen fills DOC_ID, NUMBER and MSG, so after a block or
        // a send the message is shown on the new screen.
        if (bundle != null) {
            // get(...).toString() accepts NUMBER whatever type it was stored as.
            ord_number = bundle.get("NUMBER").toString();
            ord_id = bundle.getInt("DOC_ID");

            if (bundle.getString("MSG") != null) {
                Tools.showDone(binding.msgLayout, bundle.getString("MSG"), getContext());
            }

        }

        if (settingsManager.getSetting("SETTING_CAMERA", "false").equals("true")) {
            viewCamera = true;
            binding.scanCamera.setVisibility(View.VISIBLE);
        }

        if (settingsManager.getSetting("SETTING_QTY", "false").equals("true")) {
            isRequestQty = true;
        }

        if (settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")) {
            binding.headerLayout.brand.setVisibility(View.VISIBLE);
        }

        if (settingsManager.getSetting("SETTING_SHOW_CUSTOM_FILDS", "false").equals("true")) {
            binding.headerLayout.brand.setVisibility(View.VISIBLE);
        }

        // getControlOrd must run before the status switch below, because the switch and later
        // handlers read ord.
        setHasOptionsMenu(true);
        getControlOrd();

        // Status "2" means finished: the scanners and the start and end buttons are hidden and
        // only sending remains. Status "1" means the check is open: with a start date the laser
        // input and end button show, otherwise only the start button. Status "3" hides every
        // input. Any other value leaves the layout's default visibility.
        switch (ord.getStatus()){
            case "2":
                binding.butStart.setVisibility(View.GONE);
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.butEnd.setVisibility(View.GONE);
                binding.butSend.setVisibility(View.VISIBLE);

                // An unsent finished order of a checking user opens the send dialog at once
                // instead of waiting for butSend.
                if(ord.getSend() == 0 && user != null && user.isCheck() && ord.getDataEnd() != null){
                    binding.butSend.setVisibility(View.GONE);
                    dialogSendBase();
                }
                break;
            case "1":
                binding.butSend.setVisibility(View.GONE);
                if(ord.getDataStart() != null){
                    binding.scanLaserBlock.setVisibility(View.VISIBLE);
                    binding.butStart.setVisibility(View.GONE);
                    binding.butEnd.setVisibility(View.VISIBLE);
                }else{
                    binding.scanLaserBlock.setVisibility(View.GONE);
                    binding.butStart.setVisibility(View.VISIBLE);
                    binding.butEnd.setVisibility(View.GONE);
                }
                break;
            case "3":
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.buttons.setVisibility(View.GONE);
                break;

        }

        // A laser scanner types the code and then sends Enter or Done; both end the input here.
        binding.inputScaner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Either the IME Done action or a hardware Enter key-down counts; returning true
                // consumes the event so no newline is added.
                if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                        ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                    imm.hideSoftInputFromWindow(binding.inputScaner.getWindowToken(), 0);

                    String text = binding.inputScaner.getText().toString().trim();
                    // Blank input is ignored. A found code reloads the list, and getListProducts
                    // also clears the field for the next scan.
                    if (!text.equals("")) {
                        findProduct(text, () -> getListProducts());
                    }

                    return true;
                }
                return false;
            }
        });

        // Switches to camera input; typeInput and viewCamera are BaseFragment fields and are set
        // before the camera starts.
        binding.scanCamera.setOnClickListener(v -> {
            typeInput = 1;
            viewCamera = true;
            binding.scanCameraBlock.setVisibility(View.VISIBLE);
            binding.scanLaserBlock.setVisibility(View.GONE);

            scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                @Override
                public void onScanText(String text) {
                    findProduct(text, () -> getListProducts());
                }
            });
        });

        // Manual entry inside the camera block; after the lookup the edit field is hidden again
        // and the hand-input button returns.
        scanCameraDoc.cameraEditInput(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String text) {
                findProduct(text, () -> {
                    getListProducts();
                    binding.inputCamera.editInput.setVisibility(View.GONE);
                    binding.inputCamera.inputBtnHand.setVisibility(View.VISIBLE);
                });

            }
        });

        // Returns from camera to laser input and puts the focus back in the scanner field.
        scanCameraDoc.cameraShowLaserBlock(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String text) {
                viewCamera = false;
                binding.scanLaserBlock.setVisibility(View.VISIBLE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                setFocusableEditTextScan();
            }
        });

        scanCameraDoc.cameraHandEditInput(binding.inputCamera);
        scanCameraDoc.cameraOnFlash(binding.inputCamera);

        // Opens the discrepancy list if any rows are reported, or a plain finish confirmation if
        // none are.
        binding.butOk.setOnClickListener(v -> {
            dialogNotFoundProducts();
        });

        // Blocking is only done for user type 0, through the API strategy. isBlocking is set
        // before the request, so its success starts the order instead of marking it sent.
        binding.butStart.setOnClickListener(v -> {
            if (user.getType() != 0) {
                Tools.showMsgInfo(binding.msgLayout, "Для даної інтеграції не реалізована блокування", getContext(), "ERROR");
            } else {
                showLoader();
                // Runs after showLoader, so this text replaces the upload text that showLoader
                // writes.
                binding.load.msgBar.setText("Блокування документу \r\n" + ord.getNumber());
                setSendStrategy(new ApiSendStrategy(databaseRepository, user, this));
                isBlocking = true;

                if (sendStrategy != null) {
                    try {
                        sendStrategy.sendControlOrdBlock(ord);
                    } catch (IOException e) {
                        // An IOException from the request is rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            }
        });

        binding.butSend.setOnClickListener(v -> {
            dialogSendBase();
        });

        // Closing the loader also clears isFragmentActive, so a late reply from the strategy no
        // longer navigates or shows messages.
        binding.load.closeDialog.setOnClickListener(v -> {
            hideLoader();
        });

        // Shows or hides the totals panel with a 600 ms slide from the bottom, targeted at
        // total_layout only.
        binding.openTotalBlock.setOnClickListener(v -> {
            Slide slide = new Slide(Gravity.BOTTOM);
            slide.setDuration(600);
            slide.addTarget(R.id.total_layout);
            TransitionManager.beginDelayedTransition((ViewGroup) getView().getParent(), slide);
            binding.totalBlock.totalLayout.setVisibility(binding.totalBlock.totalLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        /*Дальше работа с правым меню**/
        rightMenu.back.setOnClickListener(v -> {
            drawer.closeDrawers();
        });

        // The switch changes the current behaviour and persists SETTING_QTY, so the choice also
        // holds the next time the screen opens.
        rightMenu.settingsCount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isRequestQty = true;
                settingsManager.saveSetting("SETTING_QTY", "true");
            }else{
                isRequestQty = false;
                settingsManager.saveSetting("SETTING_QTY", "false");
            }
        });

        // Popup for sort direction. Each choice sets sortOrder and re-runs the query.
        rightMenu.optSort.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), v);
            popup.getMenuInflater().inflate(R.menu.opt_sort, popup.getMenu());

            // Reflection on the popup's mPopup helper calls setForceShowIcon so menu icons are
            // drawn. Any failure is only printed, and the popup then shows without icons.
            try {
                Field[] fields = popup.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(popup);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.sort_asc:
                            sortOrder = "ASC";
                            getListProducts();
                            rightMenu.imgSort.setImageDrawable(getResources().getDrawable(R.drawable.sort_asc));
                            rightMenu.txtSort.setText(getText(R.string.t_sort_doc_asc));
                            break;
                        case R.id.sort_desc:
                            sortOrder = "DESC";
                            getListProducts();
                            rightMenu.imgSort.setImageDrawable(getResources().getDrawable(R.drawable.sort_desc));
                            rightMenu.txtSort.setText(getText(R.string.t_sort_doc_desc));
                            break;

                    }
                    return true;
                }
            });
            popup.show();
        });

        // Each radio choice sets sortBy and re-runs the query; sortBy and sortOrder are
        // BaseFragment fields that getListProducts passes to the repository.
        rightMenu.radioGroupSortOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sortby_addresses:
                        sortBy = "addresses";
                        getListProducts();
                        break;
                    case R.id.sortby_name:
                        sortBy = "name";
                        getListProducts();
                        break;
                    case R.id.sortby_sku:
                        sortBy = "sku";
                        getListProducts();
                        break;
                }
            }
        });
        return rowClick;
    }

    /**
     * Looks the order up by id, then by number, then takes the ViewModel copy. A repository hit is
     * stored in the ViewModel so later lookups can fall back to it.
     */
    private void getControlOrd() {
        ord = databaseRepository.getControlOrdById(ord_id);

        if (ord == null) {
            ord = databaseRepository.getControlOrdByNumber(ord_number);
        }

        if(ord == null){
            ord = viewModel.getOrd();
        } else {
            viewModel.setOrd(ord);
        }

        ord_number = ord.getNumber();
        ord_id = ord.getId();

        // The adapter starts empty; rows arrive with the first LiveData emission from
        // getListProducts.
        adapter = new ControlOrdAdapter(new ArrayList<>(), getContext(), databaseRepository, settingsManager);
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getContext());

        binding.listProducts.setLayoutManager(layoutManager);
        binding.listProducts.setAdapter(adapter);

        getListProducts();
    }

    public void setSendStrategy(ISendStrategy strategy) {
        this.sendStrategy = strategy;
    }

    /**
     * Clearing isBlocking makes onSendSuccess treat the reply as a finished upload. User types 0
     * to 3 map to API, Firebase, FTP and Excel strategies; any other type keeps whatever strategy
     * was set before.
     */
    public void send() throws IOException {
        isBlocking = false;

        switch (user.getType()) {
            case 0:
                setSendStrategy(new ApiSendStrategy(databaseRepository, user, this));
                break;
            case 1:
                setSendStrategy(new FirebaseSendStrategy(databaseRepository, getContext(), this, user, apiUser.getKey()));
                break;
            case 2:
                setSendStrategy(new FtpSendStrategy(databaseRepository, getContext(), this, this, user, apiUser.getKey()));
                break;
            case 3:
                setSendStrategy(new ExcelSendStrategy(databaseRepository, this, getContext()));
                break;
        }

        if (sendStrategy != null) {
            // Paid accounts send at once; otherwise the activity's licence status decides, and
            // without a licence only an error message is shown.
            if (apiUser.getPay() > 0) {
                showLoader();
                sendStrategy.sendControlOrd(ord);
            } else {
                if (activityMain.statusLicence()) {
                    showLoader();
                    sendStrategy.sendControlOrd(ord);
                } else {
                    Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                }
            }
        }
    }

    /**
     * Covers the list and buttons with the progress block during a request; hideLoader undoes
     * this.
     */
    private void showLoader() {
        binding.load.msgBar.setText("Вивантажую документ \r\n" + ord.getNumber());
        // A new request expects its callbacks to update the screen again.
        isFragmentActive = true;
        binding.load.blockLoad.setVisibility(View.VISIBLE);
        binding.listProducts.setVisibility(View.GONE);
        binding.buttons.setVisibility(View.GONE);
    }

    private void hideLoader() {
        binding.load.blockLoad.setVisibility(View.GONE);
        binding.listProducts.setVisibility(View.VISIBLE);
        binding.buttons.setVisibility(View.VISIBLE);
        isFragmentActive = false;
    }

    @Override
    protected void updateToolbar() {
        // Hides the main menu and titles the toolbar with the order number.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Зам. № " + ord_number, true);
    }

    @Override
    protected void updateProgressBarText(String msg) {
        binding.load.progressPercent.setText(msg);
    }

    @Override
    protected void updateTitleText(String msg) {
        binding.load.msgBar.setText(msg);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The top menu (right-menu button and order info) exists only while the order has no end
        // date.
        if(ord.getDataEnd() == null){
            inflater.inflate(R.menu.top_doc, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.loadMenu:
                // A view can have only one parent, so the right menu is detached from any earlier
                // container before it is added again.
                if (rightMenu.getRoot().getParent() != null) {
                    ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
                }

                rightMenu.editGroupe.setVisibility(View.GONE);

                // setChecked fires the switch listener, which saves the same value back to
                // SETTING_QTY.
                if(isRequestQty){
                    rightMenu.settingsCount.setChecked(true);
                }else{
                    rightMenu.settingsCount.setChecked(false);
                }

                drawerContainer.addView(rightMenu.getRoot());
                // The drawer opens 100 ms after the menu is added, in a later turn of the main
                // thread.
                new Handler().postDelayed(() -> drawer.openDrawer(Gravity.END), 100);
                return true;
            case R.id.doc_info:
                showOrdInfo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showOrdInfo() {
        // This local binding shadows the fragment's binding field inside the method.
        DialogOrdInfoBinding binding = DialogOrdInfoBinding.inflate(layoutInflater);
        builder.setView(binding.getRoot());
        binding.titleText.setText("Зам. № " + ord.getNumber());

        String day = null;
        String client;
        String delivery;
        String comment;

        // Warehouse, client, delivery and comment are each filled only when present; missing
        // values keep the layout's text.
        WarehouseEntity warehouse = databaseRepository.getWarehouseById(ord.getWarehouse());

        if (warehouse != null) {
            day = warehouse.getName();
            binding.storage.setText(day);
        }

        if (ord.getClient() != null) {
            client = ord.getClient();
            binding.client.setText(client);
        }

        if (ord.getDelivery() != null) {
            delivery = ord.getDelivery();
            binding.delivery.setText(delivery);
        }

        if (ord.getComment() != null) {
            comment = ord.getComment();
            binding.comment.setText(comment);
        }

        binding.button2.setText(getString(R.string.b_ok));
        binding.button2.setOnClickListener(vic -> dialog.dismiss());

        dialog = builder.create();
        Window window = dialog.getWindow();

        if (window != null) {
            // A transparent background with 0.5 dim is used for this dialog and for the other
            // dialogs below.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.5f);
        }

        dialog.show();
    }

    /**
     * Returns to nav_docs, keeping it on the stack, and opens nav_controls with the message and
     * result key.
     */
    public void getBack(String msg, String res) {
        Bundle result = new Bundle();
        result.putString("MSG", msg);
        result.putString("RESULT_KEY", res);

        navController.popBackStack(R.id.nav_docs, false);
        navController.navigate(R.id.nav_controls, result);
    }

    private void getListProducts() {

        // Each emission replaces products, recomputes totals and reapplies the selection through
        // the adapter. Only positions above 0 are reselected and scrolled to.
        // Only the latest query is observed: an earlier one (another sort order) would go on
        // redrawing the list in its own order after every change.
        if (productsData != null) {
            productsData.removeObservers(getViewLifecycleOwner());
        }
        // Queries rows of this order by id using the current sortBy and sortOrder.
        productsData = databaseRepository.getProdsControlOrd(ord.getId(), sortBy, sortOrder);
        // Observed with the view's lifecycle owner, so emissions stop once the view is destroyed.
        productsData.observe(getViewLifecycleOwner(), products -> {
            this.products = products;

            // Totals are computed for an empty list too and then come out as zero.
            viewTotal(products);

            if(!this.products.isEmpty()){
                // The list returned by the adapter replaces products, and the adapter reports
                // which position now holds the selected row.
                this.products = adapter.updateProducts(this.products, selectProd);
                select_position = adapter.getSelectPosition();

                if(select_position > 0){
                    selectProd = this.products.get(select_position);
                    Tools.scrollToTopIfNeeded(binding.listProducts, getContext(), select_position);
                }

                // A new swipe controller is built on every emission, so swipes always act on the
                // list that is shown.
                ControlOrdSwipeController swipeController = new ControlOrdSwipeController(this.products, databaseRepository, getContext());
                swipeController.setListener(this);

                ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
                if (swipeTouchHelper != null) {
                    swipeTouchHelper.attachToRecyclerView(null);
                }
                swipeTouchHelper = itemTouchhelper;
                itemTouchhelper.attachToRecyclerView(binding.listProducts);

                binding.listProducts.setVisibility(View.VISIBLE);
                binding.notProducts.setVisibility(View.GONE);

            }else{
                binding.notProducts.setVisibility(View.VISIBLE);
                binding.listProducts.setVisibility(View.GONE);
            }
        });

        // Runs once per call, not per emission, and clears the scanner field.
        setFocusableEditTextScan();
    }

    /**
     * Sums the checked count, the ordered count (getCountBase), the weight as count times unit
     * weight, and the sum as count times price. Example: rows (count 2, weight 0.5, price 10) and
     * (count 1, weight 1.25, price 4) give count 3, weight 2.25 and sum 24.
     */
    private void viewTotal(List<ControlOrdProdPojo> products) {
        double totalCount = 0;
        double totalCountDoc = 0;
        double totalWeight = 0;
        double totalSum = 0;

        for (ControlOrdProdPojo p : products){
            totalCount = totalCount + p.getCount();
            totalCountDoc = totalCountDoc + (p.getCountBase());
            totalWeight = totalWeight + (p.getCount() * p.getWeight());
            totalSum = totalSum + (p.getCount() * p.getPrice());
        }

        // Each total has its own setting. A shown total is made visible here but never hidden
        // again by this method.
        if(settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT", "false").equals("true")){
            // Locale.US keeps a dot as the decimal mark so parseDouble can read the text back. For
            // example 3.14159 becomes "3.14", and Double.toString then prints 3.14, while 2.50
            // prints as 2.5.
            double roundedResult = Double.parseDouble(String.format(Locale.US,"%.2f", totalCount));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.count.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCount.setText(Double.toString(roundedResult));
        }

        if(settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "false").equals("true")){
            double roundedResult = Double.parseDouble(String.format(Locale.US,"%.2f", totalCountDoc));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.countDoc.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCountDoc.setText(Double.toString(roundedResult));
        }

        if(settingsManager.getSetting("SETTING_VIEW_TOTAL_WEIGHT", "false").equals("true")){
            double roundedResult = Double.parseDouble(String.format(Locale.US,"%.2f", totalWeight));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.weight.setVisibility(View.VISIBLE);
            binding.totalBlock.totalWeight.setText(Double.toString(roundedResult));
        }

        if(settingsManager.getSetting("SETTING_VIEW_TOTAL_SUM", "false").equals("true")){
            double roundedResult = Double.parseDouble(String.format(Locale.US,"%.2f", totalSum));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.sum.setVisibility(View.VISIBLE);
            binding.totalBlock.totalSum.setText(Double.toString(roundedResult));
        }
    }

    /**
     * Same lookup as getControlOrd but without the ViewModel fallback. It rebuilds the adapter and
     * re-observes the rows, so the screen shows the order as written after a date or status
     * change.
     */
    private void getOrder() {
        ord = databaseRepository.getControlOrdById(ord_id);

        if (ord == null) {
            ord = databaseRepository.getControlOrdByNumber(ord_number);
        }

        ord_number = ord.getNumber();
        ord_id = ord.getId();

        adapter = new ControlOrdAdapter(new ArrayList<>(), getContext(), databaseRepository, settingsManager);
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getContext());

        binding.listProducts.setLayoutManager(layoutManager);
        binding.listProducts.setAdapter(adapter);

        getListProducts();
    }

    /**
     * Both Yes and No set the end date if missing and keep the status at "2" (done, not sent);
     * endSend moves it to "3" once sent. Only Yes sends, and only for a checking user. No leaves the send button visible while the order is unsent. The
     * dialog is not cancelable, so it closes only through one of its buttons.
     */
    public void dialogSendBase() {
        DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);
        builder.setView(binding.getRoot());

        binding.textMsgDialog.setText("Відправити дані в базу?");
        binding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the dialog from staying on screen over the loader that
                // send may show.
                dialog.dismiss();

                // The end date is written only if it is missing; getOrder then reloads ord so the
                // new date is visible to later checks.
                if(ord.getDataEnd() == null){
                    databaseRepository.setEndControl(ord_number, Tools.currentDateAndTime());
                    getOrder();
                }

                databaseRepository.setStatusControlOrd(ord_number, "2");

                if(user != null && user.isCheck()){
                    try {
                        send();
                    } catch (IOException e) {
                        // An IOException from send is rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            }
        });

        binding.btnNoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ord.getDataEnd() == null){
                    databaseRepository.setEndControl(ord_number, Tools.currentDateAndTime());
                    getOrder();
                }

                databaseRepository.setStatusControlOrd(ord_number, "2");
                // ControlOrd.this.binding is needed because the local dialog binding shadows the
                // field.
                ControlOrd.this.binding.butStart.setVisibility(View.GONE);
                ControlOrd.this.binding.butOk.setVisibility(View.GONE);
                ControlOrd.this.binding.inputScaner.setVisibility(View.GONE);

                // The send button stays available only for an unsent order of a checking user, so
                // the upload can be started later.
                if(ord.getSend() == 0 && user != null && user.isCheck()){
                    ControlOrd.this.binding.butSend.setVisibility(View.VISIBLE);
                }

                dialog.dismiss();
            }
        });

        // Closing only dismisses the dialog, without writing a date or status.
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.5f);
        }

        dialog.setCancelable(false);
        dialog.show();
    }

    private void dialogNotFoundProducts() {
        // Rows returned by getProdsControlNotFind for this order decide which of the two finish
        // paths is shown.
        List<ControlOrdProdPojo> prods = databaseRepository.getProdsControlNotFind(ord.getId());

        if(!prods.isEmpty()){
            // The drawer's earlier content, such as the right menu, is removed before the
            // discrepancy list is added.
            drawerContainer.removeAllViews();
            DialogNotFoundProdsBinding binding = DialogNotFoundProdsBinding.inflate(layoutInflater);
            ControlProdsNotFindAdapter adapter = new ControlProdsNotFindAdapter(getContext(), prods, databaseRepository);
            binding.listProducts.setAdapter(adapter);
            binding.titleDialog.setText("Список розбіжностей");

            // With SETTING_SHOW_UNIT the header of the needed-quantity column gets a unit suffix.
            if (settingsManager.getSetting("SETTING_SHOW_UNIT", "false").equals("true")){
                binding.header.countBase.setText("Потрібно, од.");
            }else{
                binding.header.countBase.setText("Потрібно");
            }

            binding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This path writes the end date with setEndControlCollection and reloads the
                    // order on every confirm, even when the date already existed.
                    if(ord.getDataEnd() == null){
                        databaseRepository.setEndControlCollection(ord_number, Tools.currentDateAndTime());
                    }

                    databaseRepository.setStatusControlOrd(ord_number, "2");
                    getOrder();

                    // Scanning and the end button are hidden, because the order is now status "2"
                    // and goes on to the send dialog.
                    ControlOrd.this.binding.inputScaner.setVisibility(View.GONE);
                    ControlOrd.this.binding.butEnd.setVisibility(View.GONE);
                    drawer.closeDrawers();

                    dialogSendBase();
                }
            });

            binding.btnNoDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.closeDrawers();
                }
            });

            binding.closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawers();
                }
            });

            // The list fills the drawer's height and takes only the width it needs.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View inflatedView = binding.getRoot();
            inflatedView.setLayoutParams(params);

            drawerContainer.addView(inflatedView);
            new Handler().postDelayed(() -> drawer.openDrawer(Gravity.END), 100);
        }else{

            DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);
            builder.setView(binding.getRoot());

            binding.textMsgDialog.setText("Завершити?");
            binding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no discrepancies a simple confirmation ends the check: it writes the
                    // end date if missing, sets status "2" and then asks whether to send.
                    dialog.dismiss();

                    if(ord.getDataEnd() == null){
                        databaseRepository.setEndControlCollection(ord_number, Tools.currentDateAndTime());
                        getOrder();
                    }

                    databaseRepository.setStatusControlOrd(ord_number, "2");
                    ControlOrd.this.binding.butEnd.setVisibility(View.GONE);

                    dialogSendBase();
                }
            });

            binding.btnNoDialog.setVisibility(View.VISIBLE);
            binding.btnNoDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            binding.closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setDimAmount(0.5f);
            }

            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Handles one scanned code. The composition searches a copy of the current list and reports
     * the selected product, its barcode, its position and every row that matched (matchedProds).
     * Each match is then checked against its ordered quantity: a row can only be raised up to
     * getCountBase, never past it. The callback always runs, whether or not a code matched.
     */
    public void findProduct(String text, Runnable callback) {

        // The scan sound plays for every code, found or not.
        Tools.bipScan(getActivity());
        ArrayList<IProdDoc> products = new ArrayList<>(this.products);
        prodDocComposition.findProdByBarcode(products, text.trim());
        selectProd = prodDocComposition.getSelectProd();
        selectBarcode = prodDocComposition.getProdBarcode();
        select_position = prodDocComposition.getSelectPosition();
        List<IProdDoc> matchedProds = prodDocComposition.getMatchedProds();
        // Counts are reset so a code without a match leaves nothing from the previous scan.
        quantitySelect = 0;
        quantityOrder = 0;
        int position = 0;

        // Matches are tried in order and the first row with room takes the scan. Example: two rows
        // share a code, the first at 5 of 5 and the second at 2 of 5; the first is skipped and the
        // second goes to 3. With both at 5 of 5, the error fires only on the last match.
        if(!matchedProds.isEmpty()){
            for (IProdDoc prod: matchedProds) {
                quantitySelect = prod.getCount();
                quantityOrder = prod.getCountBase();
                position++;

                if(quantitySelect == quantityOrder) {
                    if(position == matchedProds.size()){
                        moreCountError();
                    }
                }else{

                    // In quantity mode the dialog answers later; break ends the loop so
                    // quantityOrder still holds this row's ordered count when the answer arrives.
                    if(isRequestQty){
                        if (quantitySelect < quantityOrder) {
                            prodDocComposition.showDialogInputCount(1, new InputCountCallback() {
                                @Override
                                public void onInputCount(double count) {
                                    // The entered quantity is added to the row and checked against
                                    // the ordered count. Example: ordered 5 and checked 3;
                                    // entering 2 gives 5 and is saved, entering 3 gives 6 and is
                                    // refused.
                                    double sumCount = prod.getCount() + count;
                                    if (sumCount <= quantityOrder) {
                                        double rez = selectProd.getCount() + count;
                                        databaseRepository.setCountProdControlOrd(ord.getId(), selectProd.getId(), rez);
                                    } else {
                                        moreCountError();
                                    }
                                }
                            });
                            break;
                        }
                    }else{
                        // Without the dialog each scan adds exactly 1, and only while the row is
                        // below its ordered count.
                        if (quantitySelect < quantityOrder) {
                            double rez = selectProd.getCount() + 1;
                            databaseRepository.setCountProdControlOrd(ord.getId(), selectProd.getId(), rez);
                            break;
                        }else{
                            // A row already past its ordered count reports the error and the loop
                            // goes on to the next match.
                            moreCountError();
                        }
                    }
                }
            }

        }else{
            // With no match the message area is made non-focusable and the error is shown against
            // the scanner field with an error sound.
            binding.msgLayout.setFocusable(false);
            binding.msgLayout.setFocusableInTouchMode(false);
            Tools.showErrorEditText(binding.msgLayout, "Штрихкод не знайдений " + text, binding.inputScaner);
            Tools.bipError(getContext());
        }

        // In quantity mode the callback runs before the dialog is answered; the count written
        // later still reaches the list through the LiveData query.
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Clears the field, focuses it and puts the cursor at the end. After 200 ms it repeats this
     * only if the focus has been lost in the meantime.
     */
    private void setFocusableEditTextScan(){
        binding.inputScaner.setText("");
        binding.inputScaner.requestFocus();
        binding.inputScaner.setSelection(binding.inputScaner.getText().length());
        binding.inputScaner.postDelayed(new Runnable() {
            public void run() {
                if(!binding.inputScaner.hasFocus()) {
                    binding.inputScaner.setText("");
                    binding.inputScaner.requestFocus();
                    binding.inputScaner.setSelection(binding.inputScaner.getText().length());
                }
            }
        }, 200);
    }

    /**
     * Refocuses the scanner, shows an error message and plays the error sound.
     */
    private void moreCountError() {
        binding.msgLayout.setFocusable(false);
        binding.msgLayout.setFocusableInTouchMode(false);
        setFocusableEditTextScan();
        Tools.showErrorEditText(binding.msgLayout, "Кількість перевищює", binding.inputScaner);
        Tools.bipError(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator returns null for request codes that are not its scans, and null
        // contents when the scan was cancelled; both are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if(result != null) {
            if(result.getContents() != null) {
                binding.inputScaner.setImeActionLabel(result.getContents(), KeyEvent.KEYCODE_ENTER);

                String text = result.getContents().trim();
                if(!text.equals("")){
                    findProduct(text, () -> getListProducts());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If ord is missing at resume, the ViewModel copy is used.
        if(ord == null){
            ord = viewModel.getOrd();
        }
    }

    @Override
    public void print(int prod_barcode_id) {
        // Printing needs a saved PRINTER_ID. The label is built from the barcode, the product
        // name, the option text and the price.
        if (!settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {
            ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcodeById(prod_barcode_id);
            ProdEntity prodEntity = databaseRepository.getProdById(prodBarcodesEntity.getProd_id());
            ProdOptsPojo prodOptsPojo = new ProdOptsPojo(databaseRepository);
            String opt = prodOptsPojo.getProdOpts(prodBarcodesEntity.getOpts_barcode());

            PrintPojo printPojo = new PrintPojo(prodBarcodesEntity.getBarcode(), prodEntity.getName(), opt, prodBarcodesEntity.getPrice());
            print.print(printPojo);
        } else {
            Tools.showErrorNew(binding.msgLayout, "Принтер не підключен", getContext());
            // Without a printer the list is scrolled back to the selected row after the error.
            binding.listProducts.scrollToPosition(select_position);
        }
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {

        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public void clickDocAction(int id, String action) {
        // valueOf throws IllegalArgumentException for any name not in ActionsEnum.
        ActionsEnum actionsEnum = ActionsEnum.valueOf(action);

        switch (actionsEnum) {
            case EDIT:
                // For EDIT the id is the row's position in products.
                select_position = id;

                // Edits are allowed only after the start date is set and while the status is "1".
                if (ord.getDataStart() != null) {
                    if(ord.getStatus().equals("1")){
                        selectProd = products.get(id);
                        prodDocComposition.showDialogInputCount(1, new InputCountCallback() {
                            @Override
                            public void onInputCount(double count) {
                                // The entered value replaces the count rather than adding to it,
                                // and it may not exceed the ordered count. Example: ordered 4,
                                // entering 4 is saved and entering 5 is refused.
                                if (count <= selectProd.getCountBase()) {
                                    databaseRepository.setCountProdControlOrd(ord.getId(), selectProd.getId(), count);
                                    ControlOrd.this.binding.listProducts.scrollToPosition(select_position);
                                } else {
                                    moreCountError();
                                }
                            }
                        });
                    }
                } else {
                    Tools.showMsgInfo(binding.msgLayout, "Документ ще не розпочатий", getContext(), "ERROR");
                }
                break;
            case INFO:
                drawerContainer.removeAllViews();
                // For INFO the id is a barcode id; its product's name is shown in the right
                // drawer.
                ProdBarcodesEntity barcode = databaseRepository.getProdBarcodeById(id);
                ProdEntity prod = databaseRepository.getProd(barcode.getProd_id());

                ProdInfoBinding binding = ProdInfoBinding.inflate(layoutInflater);

                binding.name.setText(prod.getName());

                drawerContainer.addView(binding.getRoot());
                new Handler().postDelayed(() -> drawer.openDrawer(Gravity.END), 100);

                break;
        }
    }

    @Override
    public void onSendSuccess() {
        if (isBlocking) {
            // A successful block starts the checking: the order gets its start date and reopens
            // with the scanner. Only the send of the checked order ends it.
            databaseRepository.setStartControl(ord.getNumber(), Tools.currentDateAndTime());
            reopen("Документ №" + ord.getNumber() + " заблоковано");
        } else {
            // Any other success is a finished upload.
            endSend();
        }
    }

    /**
     * Marks the order sent, sets status "3" and reopens the screen. It is reached from
     * onSendSuccess and from a completed FTP transfer.
     */
    private void endSend() {
        databaseRepository.setSendControlOrd(ord.getNumber(), 1);
        databaseRepository.setStatusControlOrd(ord.getNumber(), "3");
        reopen("Документ №" + ord.getNumber() + " вивантажений");
    }

    private void reopen(String msg) {
        // Posted to the main thread because strategy callbacks may arrive on other threads. It is
        // skipped when the loader was closed by the user.
        mainHandler.post(() -> {
            if (isFragmentActive) {
                hideLoader();
                Bundle result = new Bundle();
                result.putInt("DOC_ID", ord.getId());
                result.putString("NUMBER", ord.getNumber());
                result.putString("MSG", msg);
                result.putString("RESULT_KEY", StatusEnum.OK.name());

                // Pops back to nav_controls and opens this screen again, so onCreateView rebuilds
                // the buttons from the new status and shows the message.
                navController.popBackStack(R.id.nav_controls, false);
                navController.navigate(R.id.nav_control_ord, result);
            }
        });
    }

    @Override
    public void onSendError(String msg) {
        // Errors are shown only while the request is still active, and the loader is removed
        // first.
        mainHandler.post(() -> {
            if (isFragmentActive) {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, msg, getContext(), StatusEnum.ERROR.name());
            }
        });
    }

    @Override
    public void onFilesDownloaded(FTPFile[] files, FTPClient ftpClient, String result) {

    }

    @Override
    public void onDownloadFile(String msg, boolean complete) {
        if(complete){
            endSend();
        }
    }

    @Override
    public void onProgressUpdate(double progressPercent, String msgBar) {
        // Only even percentages and 100 are posted, which roughly halves the UI updates. Example:
        // 37.6 rounds to 38 and is shown, while 39.2 rounds to 39 and is skipped.
        int progress = (int) Math.round(progressPercent);
        String textProgress = progress + " %";

        if(progress % 2 == 0 || progress == 100){
            mainHandler.post(() -> {
                binding.load.progressPercent.setText(textProgress);
                binding.load.msgBar.setText(msgBar);
            });
        }
    }

    @Override
    public void onDownloadFailure(String s, String error) {
        // A failed transfer shows the error and brings back the send button so the upload can be
        // started again.
        mainHandler.post(() -> {
            if (isFragmentActive) {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, error, getContext(), StatusEnum.ERROR.name());
                binding.butSend.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the camera started from the camera button when the fragment goes away.
        scanCameraDoc.stopCamera();
    }
}
