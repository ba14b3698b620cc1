/*
 * Shows one order's product lines and lets the user raise the collected counts by scanning
 * barcodes, from the hardware scanner field, the camera panel or a zxing result, and then finish
 * and upload the order. getOrder resolves the order by id, then by number, then from the
 * activity-scoped view model, and rebuilds the adapter. getListProducts then observes the sorted
 * lines from the repository, so every count that findProduct or a dialog writes to the database
 * comes back through that observer, which redraws the list, totals and swipe handling. The status
 * string decides which controls are visible, and the repository calls in the button handlers move
 * it from "1" to "2". send picks an upload strategy from the user type, and its callbacks either
 * call endSend, which stores status "3" and reopens the screen, or restore the send button.
 */
package com.norrivel.ui.ord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.core.view.GravityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.OrdAdapter;
import com.norrivel.adapters.ProdsNotFindAdapter;
import com.norrivel.compositions.ProdDocComposition;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.DialogNotFoundProdsBinding;
import com.norrivel.databinding.DialogOrdInfoBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.OrdDetalBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.entities.OrdEntity;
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
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.PrintPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.services.SettingsManager;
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
 * Implements the three callback interfaces so the adapter and swipe controller (IDocAction), the
 * FTP strategy (IFtpDownload) and every send strategy (ISendCallbackStrategy) report back to this
 * fragment, which was passed to them as the listener.
 */
public class Ord extends BaseFragment implements IDocAction, IFtpDownload, ISendCallbackStrategy {

    private OrdDetalBinding binding;
    private MenuRightDocContentBinding rightMenu;
    private OrdViewModel viewModel;
    /**
     * Current order. The status switch in onCreateView, the options menu, the toolbar and every
     * handler dereference it, so getOrder must have set it before any of them runs.
     */
    private OrdEntity ord;
    /**
     * Taken from the bundle and then overwritten by getOrder with the loaded order's values, so
     * later lookups use the resolved order and not the navigation arguments.
     */
    private int ord_id;
    private String ord_number;
    private LinearLayoutManager layoutManager;
    private OrdAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Latest line list delivered by the observer after the adapter merged it. findProduct matches
     * scans against a copy of it, and EDIT indexes into it by list position.
     */
    private List<OrdProdPojo> products;
    /**
     * Kept so the next getListProducts call can remove the observers of the previous query before
     * it starts a new one.
     */
    private LiveData<List<OrdProdPojo>> productsData;
    private ProdDocComposition<List<OrdProductEntity>> prodDocComposition;
    private ScanCameraDoc scanCameraDoc;
    /**
     * Line that was last matched by a scan, edited or inserted. It is handed to
     * adapter.updateProducts so the adapter can report its position in the refreshed list.
     */
    private IProdDoc selectProd;
    private ProdBarcodesEntity selectBarcode;
    /**
     * Index of the selected line in products. It is set by a scan match, by the adapter after a
     * refresh and by EDIT, and it is used to scroll back to that line.
     */
    private int select_position;
    private ISendStrategy sendStrategy;
    /**
     * Only compared with 1 in showScanAddresses; any other value makes that method reopen the
     * scanner panel after an address scan.
     */
    private int viewEdit = 0;
    /**
     * When true, a scan opens a quantity dialog instead of adding one unit. It starts from
     * SETTING_QTY and is toggled and saved from the right-hand menu.
     */
    private boolean isRequestQty = false;
    /**
     * Collected and required counts of the matched line that findProduct is looking at. Both are
     * reset to 0 on every scan, and the quantity dialog callback reads quantityOrder when the user
     * confirms.
     */
    private double quantitySelect, quantityOrder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrdDetalBinding.inflate(inflater);

        // Scoped to the activity so the loaded order outlives this fragment's view; getOrder and
        // onResume fall back to it when the database lookups return nothing.
        viewModel = new ViewModelProvider(requireActivity()).get(OrdViewModel.class);
        ConstraintLayout root = binding.getRoot();

        // Does the barcode matching against the current lines and shows the quantity input dialog
        // used by findProduct and EDIT.
        prodDocComposition = new ProdDocComposition<>(this.databaseRepository, getContext(), settingsManager);
        scanCameraDoc = new ScanCameraDoc(this.databaseRepository, activityMain, getContext());

        rightMenu = MenuRightDocContentBinding.inflate(inflater);

        // The bundle carries NUMBER and DOC_ID. getBack sends only NUMBER and endSend sends only
        // DOC_ID, so getInt yields 0 when DOC_ID is absent, and getOrder then relies on the number
        // lookup.
        if (null != bundle) {
            ord_number = bundle.getString("NUMBER");
            ord_id = bundle.getInt("DOC_ID");
            // A message passed in by the previous screen, such as the upload result from endSend,
            // is shown once on arrival, with RESULT_KEY as its status.
            if (bundle.getString("MSG")!=null) {
                Tools.showMsgInfo(binding.msgLayout,
                        bundle.getString("MSG"),
                        getContext(),
                        bundle.getString("RESULT_KEY")
                );
            }
        }

        // Settings are stored as strings, and only the exact value "true" turns an option on; a
        // missing key falls back to "false".
        if (settingsManager.getSetting("SETTING_QTY", "false").equals("true")){
            isRequestQty = true;
        }
        if (settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")){
            binding.headerLayout.brand.setVisibility(View.VISIBLE);
        }
        if (settingsManager.getSetting("SETTING_SHOW_CUSTOM_FILDS", "false").equals("true")){
            binding.headerLayout.customFieldsBlock.setVisibility(View.VISIBLE);
        }
        if (settingsManager.getSetting("SETTING_SHOW_UNIT", "false").equals("true")){
            binding.headerLayout.countBase.setText("Потрібно, од.");
        }else{
            binding.headerLayout.countBase.setText("Потрібно");
        }
        // With the camera option on, viewCamera is also set, so showScanAddresses later reopens
        // the camera panel rather than the laser input.
        if (settingsManager.getSetting("SETTING_CAMERA", "false").equals("true")){
            viewCamera = true;
            binding.scanCamera.setVisibility(View.VISIBLE);
        }

        setHasOptionsMenu(true);

        // Must run before the status switch below, because that switch dereferences ord.
        getOrder();

        // Status "1" means collecting, "2" means finished and waiting to be sent, and "3" means
        // sent, as written by the dialogs and by endSend. Any other value leaves the layout's
        // default visibility.
        switch (ord.getStatus()){
            case "2":
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.butStart.setVisibility(View.GONE);
                binding.butEnd.setVisibility(View.GONE);
                binding.butSend.setVisibility(View.VISIBLE);
                // A finished order that was never sent prompts for upload at once when the user
                // has the check flag set. The send button stays hidden while the prompt is open,
                // and the prompt's No and close buttons show it again.
                if (ord.getSend()==0 && user != null && user.isCheck()){
                    binding.butSend.setVisibility(View.GONE);
                    dialogSendBase();
                }
                break;

            case "1":
                binding.butSend.setVisibility(View.GONE);
                // dataStart is written by the start button. Until it is set, only that button is
                // shown and scanning is hidden.
                if (ord.getDataStart() != null){
                    binding.butStart.setVisibility(View.GONE);
                    binding.scanLaserBlock.setVisibility(View.VISIBLE);
                    binding.butEnd.setVisibility(View.VISIBLE);
                }else {
                    binding.butStart.setVisibility(View.VISIBLE);
                    binding.scanLaserBlock.setVisibility(View.GONE);
                    binding.butEnd.setVisibility(View.GONE);
                }
                break;

            case "3":
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.buttons.setVisibility(View.GONE);
                break;
        }

        binding.inputScaner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Scanner input usually ends with Enter, so either the IME Done action or an Enter
                // key-down starts the search. Returning true consumes the event so the field does
                // not insert a new line.
                if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null &&
                        keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                        keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    imm.hideSoftInputFromWindow(binding.inputScaner.getWindowToken(), 0);
                    String editText = binding.inputScaner.getText().toString().trim();
                    // Blank input is not searched. findProduct refreshes the list through its
                    // onComplete callback.
                    if (!editText.equals("")) {
                        findProduct(editText, () -> {
                            getListProducts();
                        });
                    }

                    // For label 999 the list is queried again even when the field was blank.
                    if (ord.getLabel() == 999){
                        getListProducts();
                    }

                    return true;
                }
                return false;
            }
        });

        binding.scanCamera.setOnClickListener((View v) -> {
            // typeInput and viewCamera record that camera input is active, and the laser block is
            // hidden while the camera runs.
            typeInput = 1;
            viewCamera = true;
            binding.scanCameraBlock.setVisibility(View.VISIBLE);
            binding.scanLaserBlock.setVisibility(View.GONE);
            scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                @Override
                public void onScanText(String textSearch) {
                    findProduct(textSearch, () -> {
                        getListProducts();
                    });
                }
            });
        });

        // Text typed by hand in the camera panel goes through the same search. Afterwards the
        // hand-input field is hidden and its toggle button is shown again.
        scanCameraDoc.cameraEditInput(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String textSearch) {
                findProduct(textSearch, () -> {
                    getListProducts();
                    binding.inputCamera.editInput.setVisibility(View.GONE);
                    binding.inputCamera.inputBtnHand.setVisibility(View.VISIBLE);
                });
            }
        });

        // Switches back from the camera panel to the laser field and gives that field focus for
        // the next scan.
        scanCameraDoc.cameraShowLaserBlock(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String textSearch) {
                viewCamera = false;
                binding.scanLaserBlock.setVisibility(View.VISIBLE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                setFocusableEditTextScan();
            }
        });

        scanCameraDoc.cameraHandEditInput(binding.inputCamera);
        scanCameraDoc.cameraOnFlash(binding.inputCamera);

        // Below label 999 the user first sees the list of lines that still differ from the
        // required counts. For label 999 the send prompt opens directly, and the status and end
        // date are left unchanged.
        binding.butEnd.setOnClickListener((View v) -> {
            if (ord.getLabel()<999){
                dialogNotFoundProducts();
            }else {
                dialogSendBase();
            }
        });

        binding.butStart.setOnClickListener((View v) -> {
            // The panel switches to scanning only when the repository reports a positive result.
            // getOrder reloads the order so dataStart is set in memory, which EDIT checks.
            if (databaseRepository.setStartCollection(ord.getNumber(), Tools.currentDateAndTime())>0){
                binding.butStart.setVisibility(View.GONE);
                binding.scanLaserBlock.setVisibility(View.VISIBLE);
                binding.butEnd.setVisibility(View.VISIBLE);
                getOrder();
            }
            setFocusableEditTextScan();
        });

        binding.butSend.setOnClickListener((View v) -> {
            dialogSendBase();
        });

        // Hiding the loader also clears isFragmentActive, so any send callback that arrives later
        // returns before touching the UI.
        binding.load.closeDialog.setOnClickListener(view -> {
            hideLoader();
        });

        rightMenu.back.setOnClickListener(view -> {
            drawer.closeDrawers();
        });

        // Keeps the in-memory flag and the stored SETTING_QTY in step, so the choice also applies
        // the next time the screen opens.
        rightMenu.settingsCount.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                isRequestQty = true;
                settingsManager.saveSetting("SETTING_QTY","true");
            }else {
                isRequestQty = false;
                settingsManager.saveSetting("SETTING_QTY","false");
            }
        });

        rightMenu.optSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(getContext(), view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.opt_sort, popup.getMenu());

                // Force the popup menu to show item icons
                try {
                    // Looks up the private mPopup field of PopupMenu by name and calls
                    // setForceShowIcon(true) on it by reflection. Any failure is only logged, and
                    // the menu then shows without icons.
                    Field[] fields = popup.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popup);
                            Class<?> classPopupHelper = Class
                                    .forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod(
                                    "setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem)
                    {
                        switch (menuItem.getItemId()){
                            case R.id.sort_asc:
                                // sortOrder must be set before getListProducts, because the new
                                // query reads it.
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
            }
        });

        rightMenu.radioGroupSortOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // sortBy is the column key passed to the repository query. An id outside these
                // three cases changes nothing.
                switch (checkedId){
                    case R.id.sortby_name:
                        sortBy = "name";
                        getListProducts();
                        break;
                    case R.id.sortby_sku:
                        sortBy = "sku";
                        getListProducts();
                        break;
                    case R.id.sortby_addresses:
                        sortBy = "addresses";
                        getListProducts();
                        break;
                }
            }
        });

        return root;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The top menu with the settings drawer and the info entry appears only while the order
        // has no end date.
        if (ord.getDataEnd() == null) {
            inflater.inflate(R.menu.top_doc, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.loadMenu){
            // The same rightMenu view is reused on every opening. It is detached from its previous
            // parent first, because addView throws IllegalStateException for a view that already
            // has a parent.
            if (rightMenu.getRoot().getParent() != null) {
                ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
            }
            rightMenu.editGroupe.setVisibility(View.GONE);
            // Syncs the switch with the current flag before it is shown. Setting it also fires the
            // change listener, which saves the same value again.
            if (isRequestQty){
                rightMenu.settingsCount.setChecked(true);
            }else {
                rightMenu.settingsCount.setChecked(false);
            }
            drawerContainer.addView(rightMenu.getRoot());
            // The 100 ms delay gives the drawer time to take in the newly added view before it
            // opens.
            new Handler().postDelayed(() -> {
                drawer.openDrawer(GravityCompat.END);
            }, 100);
            return true;
        } else if (id == R.id.doc_info) {
            showOrdInfo();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unhandled here; scanner Enter keys reach the
        // input field's editor listener instead.
        return false;
    }

    public void showOrdInfo(){
        // The local binding shadows the fragment's field. The dialog uses the shared builder and
        // dialog from the base class, so opening it replaces whatever dialog that field held.
        DialogOrdInfoBinding binding = DialogOrdInfoBinding.inflate(layoutInflater);
        builder.setView(binding.getRoot());

        binding.titleText.setText("Зам. № "+ord.getNumber());
        // The warehouse may be absent, and so may client, delivery and comment. In each case the
        // field keeps its layout default text.
        WarehouseEntity warehouse = databaseRepository.getWarehouseById(ord.getWarehouse());
        if (warehouse!=null) binding.storage.setText(warehouse.getName());
        if (ord.getClient() != null && !ord.getClient().isEmpty()){
            binding.client.setText(ord.getClient());
        }
        if (ord.getDelivery() != null && !ord.getDelivery().isEmpty()){
            binding.delivery.setText(ord.getDelivery());
        }
        if (ord.getComment() != null && !ord.getComment().isEmpty()){
            binding.comment.setText(ord.getComment());
        }

        binding.button2.setText(getString(R.string.b_ok));
        binding.button2.setOnClickListener(v -> dialog.dismiss());

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5F);
        }
        // The dialog is not cancelable, so the OK button is its only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void getBack(String msg, String resultKey, String action){
        // Reopens this screen with a message. Popping the current entry before navigating keeps a
        // single order screen on the back stack.
        Bundle bundle = new Bundle();
        bundle.putString("NUMBER", ord_number);
        bundle.putString("MSG", msg);
        bundle.putString("RESULT_KEY", resultKey);
        bundle.putString("ACTION", action);
        navController.popBackStack();
        navController.navigate(R.id.nav_ord, bundle);
    }

    private void getListProducts(){
        // Each call observes the sorted lines again using the current sortBy and sortOrder. Only the
        // latest query is observed: an earlier one (another sort order) would go on redrawing the
        // list in its own order after every change.
        if (productsData != null) {
            productsData.removeObservers(getViewLifecycleOwner());
        }
        productsData = databaseRepository.getProdsOrder(ord.getId(), sortBy, sortOrder);
        // onChanged runs for the first result and again after every database change to the order's
        // lines, such as a count written by findProduct or EDIT.
        productsData.observe(getViewLifecycleOwner(), new Observer<List<OrdProdPojo>>() {
            @Override
            public void onChanged(List<OrdProdPojo> ordProductViews) {
                products = ordProductViews;
                viewTotal(products);
                if (!products.isEmpty()){
                    // The adapter merges the new list and reports where selectProd now sits. A
                    // position of 0 skips reselecting and scrolling.
                    products = adapter.updateProducts(products, selectProd);
                    select_position = adapter.getSelectPosition();
                    if (select_position > 0) {
                        selectProd = products.get(select_position);
                        Tools.scrollToTopIfNeeded(binding.listProducts, getContext(), select_position);
                    }
                    // The swipe controller holds its own list, so it is rebuilt on every change.
                    // The old helper is detached first, so exactly one helper handles swipes on
                    // the list.
                    OrdSwipeController swipeController = new OrdSwipeController(products, databaseRepository, getContext(), new SettingsManager(databaseRepository));
                    swipeController.setListener(Ord.this);
                    swipeController.setDoc(ord);
                    if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
                    itemTouchHelper = new ItemTouchHelper(swipeController);
                    itemTouchHelper.attachToRecyclerView(binding.listProducts);
                    binding.listProducts.setVisibility(View.VISIBLE);
                    binding.notProducts.setVisibility(View.GONE);
                }else {
                    binding.notProducts.setVisibility(View.VISIBLE);
                    binding.listProducts.setVisibility(View.GONE);
                }
            }
        });
        // Runs right after the observer is registered, not after data arrives, so the scan field
        // is cleared and focused at once.
        setFocusableEditTextScan();
    }

    /**
     * Sums the collected counts, the required counts, weight as count times weight, and value as
     * count times price over all lines. Example: two lines with count 2.5 and weight 0.4 give a
     * total weight of 2.0.
     */
    private void viewTotal(List<OrdProdPojo> list){
        double total = 0, totalDoc = 0, totalWeight = 0, totalSum = 0;
        for (OrdProdPojo item : list) {
            total = total + item.getCount();
            totalDoc = totalDoc + item.getCountBase();
            totalWeight = totalWeight + (item.getCount()*item.getWeight());
            totalSum = totalSum + (item.getCount()*item.getPrice());
        }
        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT", "false").equals("true")){
            // Rounding goes through a two-decimal string and back. Locale.US forces a dot as the
            // separator so parseDouble accepts it; 12.3456 becomes "12.35" and shows 12.35, while
            // 10 becomes "10.00" and shows 10.0.
            double totalView = Double.parseDouble(String.format(Locale.US,"%.2f", total));
            // Each total appears only when its setting is "true". This method only ever makes
            // these views visible and never hides them again.
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.count.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCount.setText(Double.toString(totalView));
        }
        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "false").equals("true")){
            double totalView = Double.parseDouble(String.format(Locale.US,"%.2f", totalDoc));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.countDoc.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCountDoc.setText(Double.toString(totalView));
        }
        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_WEIGHT", "false").equals("true")){
            double totalView = Double.parseDouble(String.format(Locale.US,"%.2f", totalWeight));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.weight.setVisibility(View.VISIBLE);
            binding.totalBlock.totalWeight.setText(Double.toString(totalView));
        }
        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_SUM", "false").equals("true")){
            double totalView = Double.parseDouble(String.format(Locale.US,"%.2f", totalSum));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.sum.setVisibility(View.VISIBLE);
            binding.totalBlock.totalSum.setText(Double.toString(totalView));
        }
    }

    /**
     * Lookup order: by id, then by number, then the copy cached in the view model. A database hit
     * refreshes that cache, and the code assumes one of the three sources returns an order, since
     * ord is dereferenced next.
     */
    private void getOrder(){
        ord = databaseRepository.getOrdById(ord_id);

        if (ord == null) {
            ord = databaseRepository.getOrdByNumber(ord_number);
        }
        if (ord == null) {
            ord = viewModel.getOrd();
        } else {
            viewModel.setOrd(ord);
        }
        ord_number = ord.getNumber();
        ord_id = ord.getId();

        // A new adapter and layout manager are installed on every call, so the list starts empty
        // until getListProducts delivers the lines for the reloaded order.
        adapter = new OrdAdapter(new ArrayList<>(), getContext(), databaseRepository, settingsManager);
        adapter.setListener(this);
        adapter.setDoc(ord);
        layoutManager = new LinearLayoutManager(getContext());
        binding.listProducts.setLayoutManager(layoutManager);
        binding.listProducts.setAdapter(adapter);

        getListProducts();
    }

    public void setSendStrategy(ISendStrategy strategy) {
        this.sendStrategy = strategy;
    }

    /**
     * Without a configured user, a snackbar offers a link to the server settings and nothing is
     * sent.
     */
    public void send() throws IOException {
        if (user == null) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(),
                    getString(R.string.err_integration), "Налаштувати",
                    R.id.nav_setting_server, R.id.nav_home);
            return;
        }
        // User type 0 selects the API, 1 Firebase, 2 FTP and 3 Excel. Any other type leaves
        // sendStrategy as it was, so nothing is sent if no strategy was chosen before.
        switch (user.getType()){
            case 0:
                setSendStrategy(new ApiSendStrategy(this.databaseRepository, user, this));
                break;
            case 2:
                setSendStrategy(new FtpSendStrategy(this.databaseRepository, getContext(), this, this, user, apiUser.getKey()));
                break;
            case 1:
                setSendStrategy(new FirebaseSendStrategy(this.databaseRepository, getContext(), this, user, apiUser.getKey()));
                break;
            case 3:
                setSendStrategy(new ExcelSendStrategy(this.databaseRepository, this, getContext()));
                break;
        }
        if (sendStrategy != null) {
            // Upload runs when the account has pay above 0 or the activity reports a valid
            // licence. showLoader runs first so isFragmentActive is already true when a callback
            // arrives.
            if (apiUser.getPay()>0){
                showLoader();
                sendStrategy.sendOrd(ord);
            }else {
                if (activityMain.statusLicence()){
                    showLoader();
                    sendStrategy.sendOrd(ord);
                }else {
                    Tools.showMsgInfo(
                            binding.msgLayout,
                            "Придбайте ліцензію",
                            getContext(),
                            StatusEnum.ERROR.name()
                    );
                }
            }
        }
    }

    /**
     * Called from the send and download callbacks, which may run off the main thread. The database
     * writes happen on the calling thread, and the UI work is posted to the main handler.
     */
    private void endSend(){
        databaseRepository.setStatusOrd(ord.getNumber(), "3");
        databaseRepository.setSendOrd(ord.getNumber(), 1);

        mainHandler.post(() -> {
            // Skipped when the loader was already closed, so a closed loader or an earlier outcome
            // keeps this from navigating again.
            if (!isFragmentActive) return;
            hideLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("DOC_ID", ord.getId());
            bundle.putString("MSG", "Документ №"+ord.getNumber()+ " вивантажений");
            bundle.putString("RESULT_KEY", StatusEnum.OK.name());
            // Pops back to the order list without removing it, then opens this screen again by
            // DOC_ID with a success message, so the reloaded order shows status "3".
            navController.popBackStack(R.id.nav_ords, false);
            navController.navigate(R.id.nav_ord, bundle);
        });
    }

    private void showLoader(){
        binding.load.msgBar.setText("Вивантажую документ \r\n"+ord.getNumber());
        binding.load.blockLoad.setVisibility(View.VISIBLE);
        binding.listProducts.setVisibility(View.GONE);
        binding.buttons.setVisibility(View.GONE);
        // isFragmentActive doubles as the flag that an upload is in progress; the callbacks check
        // it before touching the views.
        isFragmentActive = true;
    }

    private void hideLoader(){
        binding.load.blockLoad.setVisibility(View.GONE);
        binding.listProducts.setVisibility(View.VISIBLE);
        binding.buttons.setVisibility(View.VISIBLE);
        isFragmentActive = false;
    }

    /**
     * Confirmation before upload. OK calls send, and an IOException from send is rethrown
     * unchecked. No and close both restore the buttons, show the send button and hide the camera
     * panel, so the order can be sent later.
     */
    public void dialogSendBase() {
        DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);
        builder.setView(binding.getRoot());

        binding.textMsgDialog.setText("Відправити дані в базу?");

        binding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    send();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        binding.btnNoDialog.setVisibility(View.VISIBLE);
        binding.btnNoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ord.this.binding.buttons.setVisibility(View.VISIBLE);
                Ord.this.binding.scanCameraBlock.setVisibility(View.GONE);
                Ord.this.binding.butSend.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });

        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ord.this.binding.buttons.setVisibility(View.VISIBLE);
                Ord.this.binding.butSend.setVisibility(View.VISIBLE);
                Ord.this.binding.scanCameraBlock.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5F);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dialogNotFoundProducts() {
        // Lines returned by getProdsNotFind are the discrepancies. If there are any, they are
        // shown in the right-hand drawer; otherwise a plain confirmation dialog is used.
        List<OrdProdPojo> listProds = databaseRepository.getProdsNotFind(ord.getId());
        if (!listProds.isEmpty()) {
            // Clears the drawer so only the discrepancy panel is in it.
            drawerContainer.removeAllViews();

            DialogNotFoundProdsBinding binding = DialogNotFoundProdsBinding.inflate(layoutInflater);
            ProdsNotFindAdapter adapter = new ProdsNotFindAdapter(getContext(), listProds, databaseRepository, settingsManager);
            binding.listProducts.setAdapter(adapter);

            binding.titleDialog.setText("Список розбіжностей");
            if (settingsManager.getSetting("SETTING_SHOW_UNIT", "false").equals("true")){
                binding.header.countBase.setText("Потрібно, од.");
            }else{
                binding.header.countBase.setText("Потрібно");
            }

            binding.btnOkDialog.setOnClickListener((View v) -> {
                drawer.closeDrawers();
                // The end date is written only once; a later confirmation keeps the first date.
                // The status is then set to "2", scanning is hidden and the send prompt follows.
                if (ord.getDataEnd() == null){
                    databaseRepository.setEndCollection(ord_number, Tools.currentDateAndTime());
                    getOrder();
                }
                databaseRepository.setStatusOrd(ord_number, "2");
                Ord.this.binding.scanLaserBlock.setVisibility(View.GONE);
                Ord.this.binding.scanCameraBlock.setVisibility(View.GONE);
                Ord.this.binding.butEnd.setVisibility(View.GONE);
                dialogSendBase();
            });

            binding.btnNoDialog.setOnClickListener((View v) -> {
                drawer.closeDrawers();
            });
            binding.closeDialog.setOnClickListener(view -> {
                drawer.closeDrawers();
            });

            // The panel wraps its width and fills the drawer's height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            View root = binding.getRoot();
            root.setLayoutParams(layoutParams);
            drawerContainer.addView(root);
            new Handler().postDelayed(() -> {
                drawer.openDrawer(GravityCompat.END);
            }, 100);
        }else {
            DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);
            builder.setView(binding.getRoot());

            binding.textMsgDialog.setText("Завершити?");

            // Same end-of-collection steps as the drawer branch, but here getOrder runs after the
            // status is written, so the reloaded order already has status "2".
            binding.btnOkDialog.setOnClickListener((view) -> {
                if (ord.getDataEnd() == null){
                    databaseRepository.setEndCollection(ord_number, Tools.currentDateAndTime());
                }
                databaseRepository.setStatusOrd(ord_number, "2");
                getOrder();
                Ord.this.binding.butEnd.setVisibility(View.GONE);
                Ord.this.binding.scanCameraBlock.setVisibility(View.GONE);
                dialog.dismiss();
                dialogSendBase();
            });

            binding.btnNoDialog.setVisibility(View.VISIBLE);
            binding.btnNoDialog.setOnClickListener((view) -> {
                dialog.dismiss();
            });

            binding.closeDialog.setOnClickListener(view -> {
                dialog.dismiss();
            });

            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5F);
            }
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void findProduct(String textSearch, Runnable onComplete){
        // Every scan beeps first. The composition then matches the text against a copy of the
        // current lines and exposes the matched line, its barcode, its position and every line
        // sharing the barcode.
        Tools.bipScan(getActivity());

        ArrayList listProd = new ArrayList<>(this.products);
        prodDocComposition.findProdByBarcode(listProd, textSearch.trim());

        selectProd = prodDocComposition.getSelectProd();
        selectBarcode = prodDocComposition.getProdBarcode();
        select_position = prodDocComposition.getSelectPosition();
        List<IProdDoc> matchedProds;

        matchedProds = prodDocComposition.getMatchedProds();
        quantitySelect = 0;
        quantityOrder = 0;

        // Only numeric text is handled. Any other text runs straight to onComplete without any
        // write or message.
        if (Tools.isNumeric(textSearch)){
            if (selectProd != null){
                if (!matchedProds.isEmpty()){
                    int i = 0;
                    // Lines sharing the barcode are tried in turn. Below label 999 a line already
                    // at its required count is skipped, and the error appears only when the last
                    // match is full too. Example: A at 5 of 5 and B at 2 of 4 means A is skipped
                    // and B becomes 3.
                    for (IProdDoc prod : matchedProds){
                        quantitySelect = prod.getCount();
                        quantityOrder = prod.getCountBase();

                        i++;
                        if (ord.getLabel() < 999 && quantitySelect == quantityOrder){
                            if (i == matchedProds.size()){
                                moreCountError();
                            }
                            continue;
                        }

                        if (isRequestQty){
                            if (quantitySelect < quantityOrder || ord.getLabel() >= 999){
                                // The dialog opens for the first line with room, or for any line
                                // when label is 999, and the loop stops so only one line is
                                // edited. Example: 2 collected of 4, entering 2 saves 4, while
                                // entering 3 gives 5 and is rejected.
                                prodDocComposition.showDialogInputCount(1, new InputCountCallback() {
                                    @Override
                                    public void onInputCount(double count) {
                                        if (ord.getLabel() < 999){
                                            if (prod.getCount()+count <= quantityOrder){
                                                count += prod.getCount();
                                                databaseRepository.setCountProdOrd(ord.getId(), prod.getId(), count);
                                            }else {
                                                moreCountError();
                                            }
                                        }else {
                                            count += prod.getCount();
                                            databaseRepository.setCountProdOrd(ord.getId(), prod.getId(), count);
                                        }
                                    }
                                });
                                break;
                            }
                        }else {
                            if (ord.getLabel() < 999){
                                if (quantitySelect <= quantityOrder){
                                    // Without the quantity dialog, a line at or under its required
                                    // count gets one more unit and the loop stops. For label 999
                                    // the new count is selectProd's count plus one.
                                    databaseRepository.setCountProdOrd(ord.getId(), selectProd.getId(), (prod.getCount())+1);
                                    break;
                                }else {
                                    moreCountError();
                                }
                            }else {
                                databaseRepository.setCountProdOrd(ord.getId(), selectProd.getId(), selectProd.getCount()+1);
                            }
                        }
                    }
                }else {
                    Tools.showErrorEditText(binding.msgLayout, "Штрихкод не знайдено "+textSearch, binding.inputScaner);
                    Tools.bipError(getContext());
                }
            } else if (ord.getLabel() == 999){
                if (selectBarcode != null){
                    if (settingsManager.getSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "false").equals("true")){
                        if (isRequestQty){
                            prodDocComposition.showDialogInputCount(1, new InputCountCallback() {
                                @Override
                                public void onInputCount(double count) {
                                    // The new line takes the barcode's product, price, unit and
                                    // weight with a required count of 0. It becomes selectProd, so
                                    // the adapter can find it once the observer delivers it.
                                    OrdProdPojo prod = new OrdProdPojo(
                                            ord.getId(),
                                            selectBarcode.getProd_id(),
                                            selectBarcode.getId(),
                                            count,
                                            0.0,
                                            selectBarcode.getPrice(),
                                            selectBarcode.getUnit(),
                                            0,
                                            selectBarcode.getWeight()
                                    );
                                    databaseRepository.insert(prod);
                                    selectProd = prod;
                                }
                            });
                        }else {
                            OrdProdPojo prod = new OrdProdPojo(
                                    ord.getId(),
                                    selectBarcode.getProd_id(),
                                    selectBarcode.getId(),
                                    1.0,
                                    0.0,
                                    selectBarcode.getPrice(),
                                    selectBarcode.getUnit(),
                                    0,
                                    selectBarcode.getWeight()
                            );
                            databaseRepository.insert(prod);
                            selectProd = prod;
                        }
                    }else {
                        Tools.showErrorEditText(binding.msgLayout, "Штрихкод "+textSearch+"\n\r в доументі не знайдено", binding.inputScaner);
                        Tools.bipError(getContext());
                    }
                }else {
                    Tools.showErrorEditText(binding.msgLayout, "Штрихкод "+textSearch+"\n\r в довіднику не знайдено", binding.inputScaner);
                    Tools.bipError(getContext());
                }
            }else {
                Tools.showErrorEditText(binding.msgLayout, "Штрихкод "+textSearch+"\n\r в довіднику не знайдено", binding.inputScaner);
                Tools.bipError(getContext());
            }

        }

        // Runs at once, even while a quantity dialog is still open. A count written later by the
        // dialog reaches the list through the observer.
        if (onComplete != null){
            onComplete.run();
        }
    }

    /**
     * Clears the scan field, focuses it and puts the cursor at the end. After 200 ms it does this
     * again if something, such as a closing dialog, has taken the focus.
     */
    private void setFocusableEditTextScan(){
        binding.inputScaner.setText("");
        binding.inputScaner.requestFocus();
        binding.inputScaner.setSelection(binding.inputScaner.getText().length());

        binding.inputScaner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!binding.inputScaner.hasFocus()) {
                    binding.inputScaner.setText("");
                    binding.inputScaner.requestFocus();
                    binding.inputScaner.setSelection(binding.inputScaner.getText().length());
                }
            }
        }, 200);
    }

    private void moreCountError(){
        // Makes the message area unfocusable so showing the error does not take focus from the
        // scan field that receives the next scan.
        binding.msgLayout.setFocusable(false);
        binding.msgLayout.setFocusableInTouchMode(false);
        setFocusableEditTextScan();
        Tools.showErrorEditText(binding.msgLayout, "Кількість перевищує", binding.inputScaner);
        Tools.bipError(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not zxing scans, and the content
        // is null when the scan was cancelled. Either case is ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                // The scanned text is also set as the field's IME action label.
                binding.inputScaner.setImeActionLabel(result.getContents(), KeyEvent.KEYCODE_ENTER);
                String editText = result.getContents().trim();
                if (!editText.equals("")) {
                    findProduct(editText, () -> {
                        getListProducts();
                    });
                }
            }
        }
    }

    @Override
    public void print(int barcode_id) {
        PrintPojo printPojo;
        String  opt;
        // Printing needs a stored PRINTER_ID. The label combines the barcode, the product name,
        // the option text resolved from the barcode's options and its price.
        if (!settingsManager.getSetting("PRINTER_ID", "").isEmpty()){
            ProdBarcodesEntity prodBarcode = databaseRepository.getProdBarcodeById(barcode_id);
            ProdEntity prodInfo = databaseRepository.getProdById(prodBarcode.getProd_id());

            ProdOptsPojo prodOptsPojo = new ProdOptsPojo(databaseRepository);
            opt = prodOptsPojo.getProdOpts(prodBarcode.getOpts_barcode());
            printPojo = new PrintPojo(prodBarcode.getBarcode(), prodInfo.getName(), opt, prodBarcode.getPrice());

            print.print(printPojo);
        }else {
            Tools.showErrorNew(
                    binding.msgLayout,
                    "Принтер не підключен",
                    getContext()
            );
            // Without a printer, an error is shown and the list scrolls back to the selected line.
            binding.listProducts.scrollToPosition(select_position);
        }
    }

    @Override
    public void clickDocAction(int id, String txtAction) {
        ProdEntity prod;
        ProdBarcodesEntity barcode;
        // txtAction must be an ActionsEnum constant name; valueOf throws IllegalArgumentException
        // for any other text. id means a barcode id for INFO, a list position for EDIT and a
        // product id for CHECK.
        ActionsEnum ae = ActionsEnum.valueOf(txtAction);
        switch (ae){
            case INFO:
                drawerContainer.removeAllViews();
                barcode = databaseRepository.getProdBarcodeById(id);
                prod = databaseRepository.getProd(barcode.getProd_id());

                ProdInfoBinding binding = ProdInfoBinding.inflate(layoutInflater);
                binding.name.setText(prod.getName());
                drawerContainer.addView(binding.getRoot());
                new Handler().postDelayed(() -> {
                    drawer.openDrawer(GravityCompat.END);
                }, 100);
                break;

            case EDIT:
                // Editing is allowed only after collection has started and while the status is
                // "1". The entered count replaces the stored one instead of adding to it, and
                // below label 999 it may not exceed the line's required count.
                select_position = id;
                if (ord.getDataStart() != null){
                    if (ord.getStatus().equals("1")){
                        selectProd = products.get(id);
                        prodDocComposition.showDialogInputCount(1, new InputCountCallback() {
                            @Override
                            public void onInputCount(double count) {
                                if (ord.getLabel() == 999){
                                    databaseRepository.setCountProdOrd(ord.getId(), selectProd.getId(), count);
                                    Ord.this.binding.listProducts.scrollToPosition(select_position);
                                }else {
                                    if (count <= selectProd.getCountBase()){
                                        databaseRepository.setCountProdOrd(ord.getId(), selectProd.getId(), count);
                                        Ord.this.binding.listProducts.scrollToPosition(select_position);
                                    }else {
                                        moreCountError();
                                    }
                                }
                            }
                        });
                    }
                }else {
                    // A not-started order shows a message here. A started order with another
                    // status silently ignores the edit.
                    Tools.showMsgInfo(
                            this.binding.msgLayout,
                            "Документ ще не розпочатий",
                            getContext(),
                            "ERROR"
                    );
                }
                break;

            case CHECK:
                showScanAddresses(id);
                break;
        }
    }

    /**
     * Opens the camera dialog to scan a storage address. Non-empty text is saved for the product
     * in the order's warehouse, and the list is refreshed.
     */
    private void showScanAddresses(int prod_id){
        scanCameraDoc.showDialogCamera(new ScanCameraCallback() {
            @Override
            public void onScanText(String textSearch) {
                if (!textSearch.isEmpty()){
                    prodDocComposition.setTxtAdressesByProdId(prod_id, textSearch, ord.getWarehouse());
                    getListProducts();
                }

                // Afterwards the scanning panel comes back: the camera with the normal scan search
                // when viewCamera is set, otherwise the laser field.
                if (viewEdit != 1){
                    if (viewCamera){
                        binding.scanCameraBlock.setVisibility(View.VISIBLE);
                        scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                            @Override
                            public void onScanText(String textSearch) {
                                findProduct(textSearch, () -> {
                                    getListProducts();
                                });
                            }
                        });
                    }else {
                        binding.scanLaserBlock.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void updateToolbar() {
        // Hides the main menu and titles the toolbar with the order number; this needs ord to be
        // loaded.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Зам. № "+ord.getNumber(), true);
    }

    @Override
    protected void updateProgressBarText(String text) {
        binding.load.progressPercent.setText(text);
    }

    @Override
    protected void updateTitleText(String text) {
        binding.load.msgBar.setText(text);
    }

    /**
     * Listing remote files needs no handling here; the upload reports through onDownloadFile and
     * onDownloadFailure.
     */
    @Override
    public void onFilesDownloaded(FTPFile[] files, FTPClient ftpClient, String dirName) {
    }

    @Override
    public void onDownloadFile(String file, boolean isLast) {
        // Only the last file completes the upload. Earlier files update nothing here, so progress
        // comes only through onProgressUpdate.
        if (isLast){
            endSend();
        }
    }

    @Override
    public void onProgressUpdate(double progress, String msg) {
        // Updates are posted only on even rounded percentages, which halves the posts to the main
        // thread. Example: 37.4 rounds to 37 and is skipped, while 37.6 rounds to 38 and is shown.
        int round = (int) Math.round(progress);
        String titleProgress = round+" %";
        if (round%2 ==0 || round == 100){
            mainHandler.post(() -> {
                binding.load.progressPercent.setText(titleProgress);
                binding.load.msgBar.setText(msg);
            });
        }
    }

    @Override
    public void onDownloadFailure(String file, String error) {
        // Same handling as onSendError: close the loader, show the error and bring back the send
        // button so the upload can be tried again. It is skipped if the loader was already closed.
        mainHandler.post(() -> {
            if (!isFragmentActive) return;
            hideLoader();
            Tools.showMsgInfo(
                    binding.msgLayout,
                    error,
                    getContext(),
                    StatusEnum.ERROR.name()
            );
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    public void onSendSuccess() {
        // Every strategy's success goes through endSend, which stores the sent state and reopens
        // the screen.
        endSend();
    }

    @Override
    public void onSendError(String message) {
        mainHandler.post(() -> {
            if (!isFragmentActive) return;
            hideLoader();
            Tools.showMsgInfo(
                    binding.msgLayout,
                    message,
                    getContext(),
                    StatusEnum.ERROR.name()
            );
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the camera that startCamera may have left running for this screen.
        scanCameraDoc.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the order from the view model if the field is null when the fragment resumes,
        // so the handlers that dereference it still have an order.
        if (ord == null) {
            ord = viewModel.getOrd();
        }
    }
}
