/*
 * Shows one document's product list and lets the user check it by scanning barcodes, using a
 * hardware scanner field, the camera panel or a scan-activity result. getOver loads the document
 * (by id, then by number, then from the activity-scoped view model), builds a fresh adapter and
 * calls getListProducts, which observes the current sort query and refreshes totals, selection and
 * swipe handling on every change. findProduct reads the products list that this observer last
 * delivered, so matching only works once data has arrived. The start and end buttons move the
 * status from "1" to "2" to "3" and stamp the dates. Row actions come back through the IDocAction
 * callbacks print and clickDocAction.
 */
package com.norrivel.ui.over;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.Transition;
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
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.OverAdapter;
import com.norrivel.compositions.ProdDocComposition;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.OverDetalBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.OverProdEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.inteface.ScanCameraCallback;
import com.norrivel.pojo.OverProdPojo;
import com.norrivel.pojo.PrintPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as IDocAction listener for both the adapter and each swipe controller, so row buttons and
 * swipes end in print or clickDocAction here.
 */
public class Over extends BaseFragment implements IDocAction {

    private OverViewModel viewModel;
    private OverDetalBinding binding;
    private OverAdapter adapter;
    /**
     * viewEdit is read only in showScanAddresses, where any value other than 1 lets the scan block
     * come back; select_position is the index of the last matched or selected row; over_id is
     * refreshed from the loaded entity in getOver.
     */
    private int viewEdit = 0, select_position, over_id;
    private OverEntity over;
    private LinearLayoutManager layoutManager;
    /**
     * Latest list from the observer, replaced by the adapter's returned list; findProduct searches
     * a copy of it.
     */
    private List<OverProdPojo> products;
    /**
     * Kept so the next getListProducts call can detach this query's observers before starting a
     * new one.
     */
    private LiveData<List<OverProdPojo>> productsData;
    /**
     * Passed back into adapter.updateProducts on each delivery so the highlighted row survives
     * list refreshes.
     */
    private IProdDoc selectProd;
    private String over_number;
    private ProdDocComposition<List<OverProdEntity>> prodDocComposition;
    private MenuRightDocContentBinding rightMenu;
    private ProdBarcodesEntity selectBarcode;
    private ScanCameraDoc scanCameraDoc;
    private View dialogLayout;
    /**
     * Kept so the previous helper can be detached before a new one is attached; otherwise each
     * refresh would add another swipe handler to the same list.
     */
    private ItemTouchHelper itemTouchHelper;

    @SuppressLint({"ClickableViewAccessibility"})
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OverDetalBinding.inflate(inflater);
        // Scoped to the activity, not the fragment, so the document stored by getOver is still
        // there after this view is recreated; getOver and onResume fall back to it.
        viewModel = new ViewModelProvider(requireActivity()).get(OverViewModel.class);
        ConstraintLayout root = binding.getRoot();
        prodDocComposition = new ProdDocComposition<>(databaseRepository, getContext(), settingsManager);
        scanCameraDoc = new ScanCameraDoc(databaseRepository, activityMain, getContext());
        rightMenu = MenuRightDocContentBinding.inflate(inflater);

        // A bundle from getBack carries NUMBER but no DOC_ID, so getInt returns 0 here and getOver
        // then finds the document by number.
        if (bundle != null) {
            over_number = bundle.getString("NUMBER");
            over_id = bundle.getInt("DOC_ID");

            if (bundle.getString("MSG") != null)
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
        }

        // Параметры заголовка
        binding.headerLayout.count.setText("Ціна");
        binding.headerLayout.count.setTextSize(16);
        binding.headerLayout.countBase.setVisibility(View.GONE);
        if (settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true"))
            binding.headerLayout.brand.setVisibility(View.VISIBLE);

        //Параметры интерфейса
        if (settingsManager.getSetting("SETTING_CAMERA", "false").equals("true")) {
            viewCamera = true;
            binding.scanCamera.setVisibility(View.VISIBLE);
        }

        // Needed for onCreateOptionsMenu to be called; that method reads over, which getOver sets
        // below.
        setHasOptionsMenu(true);

        // Must run before the status switch: it assigns over and the adapter that getListProducts
        // uses.
        getOver();

        // Status "1" shows only the start button, "2" the laser input and end button, "3" hides
        // all input; any other value leaves the layout defaults.
        switch (over.getStatus()) {
            case ("1"):
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.butStart.setVisibility(View.VISIBLE);
                binding.butEnd.setVisibility(View.GONE);
                break;
            case ("2"):
                binding.scanLaserBlock.setVisibility(View.VISIBLE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.butStart.setVisibility(View.GONE);
                binding.butEnd.setVisibility(View.VISIBLE);
                break;
            case ("3"):
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.buttons.setVisibility(View.GONE);
                break;
        }

        // Установка обработчика нажатий клавиатуры
        binding.inputScaner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME Done action or a hardware Enter key-down; event is null
                // for plain IME actions, so it is checked first.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    imm.hideSoftInputFromWindow(binding.inputScaner.getWindowToken(), 0);
                    String searchText = binding.inputScaner.getText().toString().trim();

                    // Blank input is ignored, but the key is still consumed because true is
                    // returned.
                    if (!searchText.equals(""))
                        findProduct(searchText, () -> getListProducts());

                    return true;
                }
                return false;
            }
        });

        // Switches to camera input; every decoded text is matched and then the list is re-queried
        // so the new selection is highlighted.
        binding.scanCamera.setOnClickListener((v) -> {
            typeInput = 1;
            viewCamera = true;
            binding.scanCameraBlock.setVisibility(View.VISIBLE);
            binding.scanLaserBlock.setVisibility(View.GONE);
            scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                @Override
                public void onScanText(String searchText) {
                    findProduct(searchText, () -> getListProducts());
                }
            });
        });

        // Manual entry inside the camera panel: after searching, the editor is hidden again and
        // the hand-input button comes back.
        scanCameraDoc.cameraEditInput(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String searchText) {
                findProduct(searchText, () -> {
                    getListProducts();
                    binding.inputCamera.editInput.setVisibility(View.GONE);
                    binding.inputCamera.inputBtnHand.setVisibility(View.VISIBLE);
                });
            }
        });

        // Going back to the laser block clears viewCamera, so later address scans restore the
        // laser field rather than the camera.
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

        // Start sets status "2" by number and the start date by id, then getOver reloads the
        // document so the adapter is rebuilt with the new status.
        binding.butStart.setOnClickListener(view -> {
            databaseRepository.setStatusOver(over.getNumber(), "2");
            databaseRepository.setStartDateOver(over.getId(), Tools.currentDateAndTime());
            binding.scanLaserBlock.setVisibility(View.VISIBLE);
            binding.butStart.setVisibility(View.GONE);
            binding.butEnd.setVisibility(View.VISIBLE);

            getOver();
            setFocusableEditTextScan();
        });

        binding.butEnd.setOnClickListener(view -> {
            // This local binding shadows the fragment field, which is why the OK handler uses
            // this.binding for the main layout.
            DialogButtonsBinding binding = DialogButtonsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            builder.setView(binding.getRoot());

            binding.textMsgDialog.setText("Завершити?");
            // Confirming sets status "3" with an end date and hides the same blocks as the status
            // "3" case in onCreateView; the dialog cannot be dismissed by back or outside taps.
            binding.btnOkDialog.setOnClickListener(v1 -> {
                databaseRepository.setStatusOver(over.getNumber(), "3");
                databaseRepository.setEndDateOver(over.getId(), Tools.currentDateAndTime());

                getOver();
                this.binding.scanLaserBlock.setVisibility(View.GONE);
                this.binding.scanCameraBlock.setVisibility(View.GONE);
                this.binding.buttons.setVisibility(View.GONE);
                dialog.dismiss();
            });
            binding.btnNoDialog.setVisibility(View.VISIBLE);
            binding.btnNoDialog.setOnClickListener(view2 -> dialog.dismiss());
            binding.closeDialog.setOnClickListener(view2 -> dialog.dismiss());

            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5f);
            }
            dialog.setCancelable(false);
            dialog.show();
        });

        // Toggles the totals panel with a 600 ms slide from the bottom; the transition starts on
        // the parent of the fragment view so the visibility change below is animated.
        binding.openTotalBlock.setOnClickListener((View) -> {
            Transition transition = new Slide(Gravity.BOTTOM);

            transition.setDuration(600);
            transition.addTarget(R.id.total_layout);

            TransitionManager.beginDelayedTransition((ViewGroup) getView().getParent(), transition);

            binding.totalBlock.totalLayout.setVisibility(binding.totalBlock.totalLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        rightMenu.back.setOnClickListener((view2) ->
                drawer.closeDrawers()
        );

        rightMenu.optSort.setOnClickListener((Subview) -> {
            PopupMenu popup = new PopupMenu(getContext(), Subview);
            popup.getMenuInflater().inflate(R.menu.opt_sort, popup.getMenu());

            try {
                // Uses reflection to reach PopupMenu's private mPopup helper and call
                // setForceShowIcon(true) so menu icons are drawn; any failure is only printed and
                // the popup still shows, without icons.
                for (Field field : popup.getClass().getDeclaredFields()) {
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
                        case R.id.sort_desc:
                            // sortOrder is shared with getListProducts, which re-queries with it;
                            // the drawer icon and label are updated to match.
                            sortOrder = "DESC";
                            getListProducts();

                            rightMenu.imgSort.setImageDrawable(getResources().getDrawable(R.drawable.sort_desc));
                            rightMenu.txtSort.setText(getText(R.string.t_sort_doc_desc));
                            break;

                        case R.id.sort_asc:
                            sortOrder = "ASC";
                            getListProducts();

                            rightMenu.imgSort.setImageDrawable(getResources().getDrawable(R.drawable.sort_asc));
                            rightMenu.txtSort.setText(getText(R.string.t_sort_doc_asc));
                            break;
                    }

                    return true;
                }
            });

            popup.show();
        });

        rightMenu.radioGroupSortOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // sortBy takes "sku", "name" or "addresses" and is passed to the repository query
                // together with sortOrder.
                switch (checkedId) {
                    case R.id.sortby_sku:
                        sortBy = "sku";
                        getListProducts();
                        break;

                    case R.id.sortby_name:
                        sortBy = "name";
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
    protected void updateTitleText(String title) {

    }

    @Override
    protected void updateToolbar() {
        // The title shows the document number taken from the entity loaded by getOver.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Переоцінка № " + over.getNumber(), true);
    }

    @Override
    protected void updateProgressBarText(String text) {

    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The document menu is inflated only while no end date is set; setEndDateOver on finishing
        // fills that date.
        if (over.getDataEnd() == null)
            inflater.inflate(R.menu.top_doc, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.loadMenu:
                // A view can have only one parent, so the drawer content is detached from any
                // earlier container before being added again.
                if (rightMenu.getRoot().getParent() != null)
                    ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());

                // Quantity prompt and group editing are hidden in the drawer for this document
                // type.
                rightMenu.askQty.setVisibility(View.GONE);
                rightMenu.editGroupe.setVisibility(View.GONE);

                drawerContainer.addView(rightMenu.getRoot());
                // The drawer is opened 100 ms later, after the content view has been added.
                new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.END), 100);
                return true;

            case R.id.doc_info:
                showOrdInfo();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returns false so key events are not handled here and keep normal dispatch to the focused
        // field.
        return false;
    }

    /**
     * Builds the info dialog: document number, warehouse name and comment; if no warehouse is
     * found the field keeps its layout text.
     */
    public void showOrdInfo() {
        dialogLayout = layoutInflater.inflate(R.layout.dialog_inv_info, null);
        builder.setView(dialogLayout);

        ((TextView) dialogLayout.findViewById(R.id.titleText)).setText("Док. № " + over.getNumber());

        TextView wareHose = dialogLayout.findViewById(R.id.warehouse);
        WarehouseEntity wh = databaseRepository.getWarehouseById(over.getWarehouse());

        if (wh != null) {
            if (!wh.getName().isEmpty())
                wareHose.setText(wh.getName());
            else
                wareHose.setText("");
        }


        // A null or empty comment hides both the comment value and its label.
        if (over.getComment() != null && !over.getComment().isEmpty())
            ((TextView) dialogLayout.findViewById(R.id.comment)).setText(over.getComment());
        else {
            (dialogLayout.findViewById(R.id.comment)).setVisibility(View.GONE);
            (dialogLayout.findViewById(R.id.txtComment)).setVisibility(View.GONE);
        }

        Button btn_ok = dialogLayout.findViewById(R.id.button2);
        btn_ok.setText(getString(R.string.b_ok));
        btn_ok.setOnClickListener(view2 -> dialog.dismiss());
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Pops this screen and navigates to nav_over with the number, message, result key and action;
     * no DOC_ID is added.
     */
    public void getBack(String msg, String result_key, String actions) {
        Bundle myBundle = new Bundle();
        myBundle.putString("NUMBER", over_number);
        myBundle.putString("MSG", msg);
        myBundle.putString("RESULT_KEY", result_key);
        myBundle.putString("ACTION", actions);
        navController.popBackStack();
        navController.navigate(R.id.nav_over, myBundle);
    }

    private void getListProducts() {
        // Only the latest query is observed: an earlier one (another sort order) would go on
        // redrawing the list in its own order after every change.
        if (productsData != null) {
            productsData.removeObservers(getViewLifecycleOwner());
        }
        // Query by document id with the current sortBy and sortOrder; the observer is tied to the
        // view lifecycle, so it stops when the view is destroyed.
        productsData = databaseRepository.getProdsOver(over.getId(), sortBy, sortOrder);
        productsData.observe(getViewLifecycleOwner(), new Observer<List<OverProdPojo>>() {
            @Override
            public void onChanged(List<OverProdPojo> prods) {
                products = prods;

                // Totals are computed before the empty check, so an empty list still updates them
                // with zeros.
                viewTotal(products);

                if (!products.isEmpty()) {
                    products = adapter.updateProducts(products, selectProd);

                    select_position = adapter.getSelectPosition();

                    // Only positions above 0 set selectProd and scroll; for position 0 the list
                    // stays where it is.
                    if (select_position > 0) {
                        selectProd = products.get(select_position);

                        Tools.scrollToTopIfNeeded(binding.listProducts, getContext(), select_position);
                    }

                    // Обработка свайпов по списку товаров
                    OverSwipeController swipeController = (new OverSwipeController(products, databaseRepository, getContext(), settingsManager));
                    swipeController.setListener(Over.this);
                    swipeController.setDoc(over);

                    if (itemTouchHelper != null)
                        itemTouchHelper.attachToRecyclerView(null);
                    itemTouchHelper = new ItemTouchHelper(swipeController);
                    itemTouchHelper.attachToRecyclerView(binding.listProducts);

                    binding.listProducts.setVisibility(View.VISIBLE);
                    binding.notProducts.setVisibility(View.GONE);

                } else {
                    binding.notProducts.setVisibility(View.VISIBLE);
                    binding.listProducts.setVisibility(View.GONE);
                }
            }
        });

        // Runs right after subscribing, not after data arrives, so the scan field is cleared and
        // focused at once.
        setFocusableEditTextScan();
    }

    private void viewTotal(List<OverProdPojo> products) {
        // Example: rows (count 2, price 1.5) and (count 1, price 3) give count 3 and sum 2*1.5 +
        // 1*3 = 6.0; weight is likewise count times unit weight, and countOver sums getCountBase.
        double sum = 0, count = 0, countOver = 0, weight = 0;

        for (OverProdPojo p : products) {
            count += p.getCount();
            countOver += p.getCountBase();
            weight += p.getCount() * p.getWeight();
            sum += p.getCount() * p.getPrice();
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT", "false").equals("true")) {
            // Rounds to two places by formatting with Locale.US, whose decimal point parseDouble
            // can read, so 3.14159 becomes "3.14" and then 3.14.
            count = Double.parseDouble(String.format(Locale.US, "%.2f", count));
            // Each enabled setting shows its own row and the panel; rows are only ever made
            // visible here, never hidden.
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.count.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCount.setText(Double.toString(count));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "false").equals("true")) {
            countOver = Double.parseDouble(String.format(Locale.US, "%.2f", countOver));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.countDoc.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCountDoc.setText(Double.toString(countOver));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_WEIGHT", "false").equals("true")) {
            weight = Double.parseDouble(String.format(Locale.US, "%.2f", weight));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.weight.setVisibility(View.VISIBLE);
            binding.totalBlock.totalWeight.setText(Double.toString(weight));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_SUM", "false").equals("true")) {
            sum = Double.parseDouble(String.format(Locale.US, "%.2f", sum));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.sum.setVisibility(View.VISIBLE);
            binding.totalBlock.totalSum.setText(Double.toString(sum));
        }
    }

    private void getOver() {
        // Lookup order is by id, then by number, then the view-model copy; a document found in the
        // database is stored in the view model for later fallbacks.
        over = databaseRepository.getOverById(over_id);

        if (over == null)
            over = databaseRepository.getOverByNumber(over_number);

        if (over == null)
            over = viewModel.getOver();
        else
            viewModel.setOver(over);

        over_number = over.getNumber();
        over_id = over.getId();

        // A new empty adapter replaces any earlier one on each call, so calling getOver again also
        // resets the list until the query delivers.
        adapter = new OverAdapter(new ArrayList<OverProdPojo>(), getContext(), databaseRepository, settingsManager);
        adapter.setListener(this);
        adapter.setDoc(over);

        layoutManager = new LinearLayoutManager(getContext());

        binding.listProducts.setLayoutManager(layoutManager);
        binding.listProducts.setAdapter(adapter);

        getListProducts();
    }

    /**
     * Matching state is kept inside prodDocComposition and read back through its getters after
     * findProdByBarcode.
     */
    public void findProduct(String searchText, Runnable runnable) {
        Tools.bipScan(getActivity());
        // A copy is passed so the search works on its own list rather than the adapter-updated
        // one.
        ArrayList listProdTemp = new ArrayList<>(products);

        prodDocComposition.findProdByBarcode(listProdTemp, searchText.trim());
        selectProd = prodDocComposition.getSelectProd();
        selectBarcode = prodDocComposition.getProdBarcode();
        select_position = prodDocComposition.getSelectPosition();

        // Not found: an error message is shown against the scan field and an error beep sounds;
        // msgLayout is made non-focusable so focus can stay on the input.
        if (selectProd == null) {
            binding.msgLayout.setFocusable(false);
            binding.msgLayout.setFocusableInTouchMode(false);
            Tools.showErrorEditText(binding.msgLayout, "Штрихкод" + searchText + "\n\r в документі не знайдено", binding.inputScaner);
            Tools.bipError(getContext());
        }

        // The callback runs whether or not a match was found, so callers refresh the list in both
        // cases.
        if (runnable != null)
            runnable.run();
    }

    /**
     * Clears and focuses the scan field, then checks again 200 ms later and repeats if another
     * view took focus in the meantime.
     */
    private void setFocusableEditTextScan() {
        binding.inputScaner.setText("");
        binding.inputScaner.requestFocus();
        binding.inputScaner.setSelection(binding.inputScaner.getText().length());

        binding.inputScaner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding.inputScaner.hasFocus())
                    return;
                else {
                    binding.inputScaner.setText("");
                    binding.inputScaner.requestFocus();
                    binding.inputScaner.setSelection(binding.inputScaner.getText().length());
                }
            }
        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator returns null for request codes it did not start and null contents when
        // the scan was cancelled; both are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            binding.inputScaner.setImeActionLabel(result.getContents(), KeyEvent.KEYCODE_ENTER);
            String trackingNumber = result.getContents().trim();
            if (!trackingNumber.equals("")) {
                findProduct(trackingNumber, () -> getListProducts());
            }
        }

    }

    @Override
    public void print(int prod_barcode_id) {
        // Printing needs a stored PRINTER_ID; with it, the label is built from the barcode row,
        // its product name, its option text and the barcode price.
        if (!settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {
            ProdBarcodesEntity barcode = databaseRepository.getProdBarcodeById(prod_barcode_id);
            ProdEntity prod = databaseRepository.getProdById(barcode.getProd_id());

            String opts = new ProdOptsPojo(databaseRepository).getProdOpts(barcode.getOpts_barcode());

            PrintPojo printPojo = new PrintPojo(barcode.getBarcode(), prod.getName(), opts, barcode.getPrice());
            print.print(printPojo);
        } else {
            Tools.showErrorNew(binding.msgLayout, "Принтер не підключен", getContext());
            // Without a printer the error is shown and the list is kept at the last selected row.
            binding.listProducts.scrollToPosition(select_position);
        }
    }

    @Override
    public void clickDocAction(int id, String action) {
        // valueOf throws IllegalArgumentException for a name with no ActionsEnum constant;
        // constants other than INFO and CHECK are ignored.
        ActionsEnum actions = ActionsEnum.valueOf(action);

        switch (actions) {
            case INFO:
                // Clearing the container also removes the sort drawer view, which loadMenu re-adds
                // when needed.
                drawerContainer.removeAllViews();
                ProdBarcodesEntity barcode = databaseRepository.getProdBarcodeById(id);
                ProdEntity prod = databaseRepository.getProd(barcode.getProd_id());

                ProdInfoBinding prodInfoBinding = ProdInfoBinding.inflate(layoutInflater);
                prodInfoBinding.name.setText(prod.getName());

                drawerContainer.addView(prodInfoBinding.getRoot());
                new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.END), 100);
                break;

            case CHECK:
                // The id is passed on as the product id for the address scan.
                showScanAddresses(id);
                break;
        }
    }

    private void showScanAddresses(final int prod_id) {
        // Opens the camera dialog; non-empty text is saved as the product's addresses in the
        // document's warehouse and the list is re-queried.
        scanCameraDoc.showDialogCamera(new ScanCameraCallback() {
            @Override
            public void onScanText(String textSearch) {
                if (!textSearch.isEmpty()) {
                    prodDocComposition.setTxtAdressesByProdId(prod_id, textSearch, over.getWarehouse());
                    getListProducts();
                }

                // Afterwards the input that was in use is restored: the camera restarts if
                // viewCamera is set, otherwise the laser block is shown.
                if (viewEdit != 1) {
                    if (viewCamera) {
                        binding.scanCameraBlock.setVisibility(View.VISIBLE);
                        scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                            @Override
                            public void onScanText(String searchText) {
                                findProduct(searchText, () -> getListProducts());
                            }
                        });
                    } else {
                        binding.scanLaserBlock.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera when the fragment is destroyed.
        scanCameraDoc.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the document from the activity-scoped view model if this instance has none.
        if (over == null) over = viewModel.getOver();
    }
}
