/*
 * Shows one check as a list of product lines that grows by scanning barcodes. The check is loaded
 * from the repository, or from the shared view model if the repository has none, and its lines are
 * observed as LiveData. Barcodes come from the keyboard scanner field, the camera block or a scan
 * activity result. Each one goes through findProduct, which writes to the repository and then
 * calls getListProducts, whose observer refreshes the adapter, the totals and the swipe handler.
 * Finishing sets the check's label flag and offers to send it; send picks a strategy from the
 * user's integration type. The strategy reports back through the callback methods, which post UI
 * work to the main handler and, on success, mark the check as sent and reopen it.
 */
package com.norrivel.ui.check;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.CheckAdapter;
import com.norrivel.compositions.ProdDocComposition;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.CheckDetalBinding;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.CheckProductEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.ISendStrategy;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.InputCountCallback;
import com.norrivel.inteface.ScanCameraCallback;
import com.norrivel.pojo.CheckProdPojo;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * The fragment is also the listener for the adapter and the swipe controller, the FTP progress
 * listener and the send-result callback handed to every strategy, so the outcome of background
 * work comes back through the interface methods below.
 */
public class Check extends BaseFragment implements IDocAction, ISwipe, IFtpDownload, ISendCallbackStrategy {
    /**
     * Used for barcode lookup and the quantity dialog; its getSelectProd, getProdBarcode and
     * getSelectPosition results are only meaningful right after findProdByBarcode.
     */
    private ProdDocComposition<List<CheckProductEntity>> prodDocComposition;
    private ScanCameraDoc scanCameraDoc;
    private CheckEntity check;
    /**
     * Both start from the navigation bundle and are overwritten by getCheck from the loaded
     * entity; getBack passes the number on to the next instance.
     */
    private int check_id;
    private String check_number;
    private LinearLayoutManager layoutManager;
    private CheckDetalBinding binding;
    private MenuRightDocContentBinding rightMenu;
    /**
     * When true, each scan opens a quantity dialog instead of adding 1. It starts from SETTING_QTY
     * and is changed by the right-menu switch, which also saves the setting.
     */
    private boolean isRequestQty = false;
    private CheckAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The last matched or edited line. It is passed to adapter.updateProducts on each list
     * emission and used by the EDIT and DELETE actions.
     */
    private IProdDoc selectProd;
    private ProdBarcodesEntity selectBarcode;
    private int select_position;
    /**
     * Holds the latest emission of productsData and stays null until the first emission arrives.
     */
    private List<CheckProdPojo> products;
    /**
     * Kept so that getListProducts can remove the observers of the previous query before starting
     * a new one.
     */
    private LiveData<List<CheckProdPojo>> productsData;
    private ISendStrategy sendStrategy;
    private CheckViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = CheckDetalBinding.inflate(inflater, container, false);

        // Scoped to the activity, so the stored check outlives this fragment; getCheck and
        // onResume fall back to it when the repository lookups give nothing.
        viewModel = new ViewModelProvider(requireActivity()).get(CheckViewModel.class);

        View root = binding.getRoot();

        // The repository, settings manager, activity and the other fields used here without a
        // declaration come from BaseFragment.
        prodDocComposition = new ProdDocComposition<>(databaseRepository, getContext(), settingsManager);
        scanCameraDoc = new ScanCameraDoc(databaseRepository, activityMain, getContext());

        // Inflated without a parent; handleLoadMenu attaches it to the drawer each time the menu
        // item is chosen.
        rightMenu = MenuRightDocContentBinding.inflate(inflater);

        // NUMBER and DOC_ID select the check; MSG and RESULT_KEY show a banner, for example the
        // sent message that endSend passes with RESULT_KEY OK.
        if (bundle != null) {
            check_number = bundle.getString("NUMBER");
            check_id = bundle.getInt("DOC_ID");
            if (bundle.getString("MSG") != null) {
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
            }
        }

        // Settings are stored as strings, and only the exact value "true" turns a feature on.
        if (settingsManager.getSetting("SETTING_QTY", "false").equals("true")) {
            isRequestQty = true;
        }

        if (settingsManager.getSetting("SETTING_CAMERA", "false").equals("true")) {
            viewCamera = true;
            binding.scanCamera.setVisibility(View.VISIBLE);
        }

        if (settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")) {
            binding.headerLayout.brand.setVisibility(View.VISIBLE);
        }

        binding.headerLayout.customFieldsBlock.setVisibility(View.GONE);
        binding.headerLayout.count.setText("Кіл-ть");
        binding.headerLayout.countBase.setText("Ціна");

        setHasOptionsMenu(true);
        // Must run before the next statement, because it is the call that assigns check.
        getCheck();

        // A check with a send or label flag above 0 is finished, so scanning is hidden. If it is
        // finished but not yet sent and the user has isCheck, the buttons are hidden and the send
        // dialog opens at once. An open check instead focuses the scan field.
        if (check.getSend() > 0 || check.getLabel() > 0) {
            binding.butEnd.setVisibility(View.GONE);
            binding.inputScaner.setVisibility(View.GONE);
            if (check.getSend() == 0 && user != null && user.isCheck()) {
                binding.buttons.setVisibility(View.GONE);
                dialogSendBase();
            }
        } else {
            binding.inputScaner.setVisibility(View.VISIBLE);
            binding.butEnd.setVisibility(View.VISIBLE);
            setFocusableEditTextScan();
        }

        binding.inputScaner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME Done action or an Enter key-down from a hardware scanner.
                // Blank input after trimming is ignored, but the event is still consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    imm.hideSoftInputFromWindow(binding.inputScaner.getWindowToken(), 0);
                    String textSearch = binding.inputScaner.getText().toString().trim();
                    if (!textSearch.equals("")) {
                        // The callback reloads the list, and that reload also clears and refocuses
                        // the scan field for the next barcode.
                        findProduct(textSearch, () -> getListProducts());
                    }

                    return true;
                }
                return false;
            }
        });

        // Switches from the laser block to the camera block and starts the camera; every decoded
        // text is looked up as a barcode exactly like typed input.
        binding.scanCamera.setOnClickListener(v -> {
            typeInput = 1;
            viewCamera = true;
            binding.scanCameraBlock.setVisibility(View.VISIBLE);
            binding.scanLaserBlock.setVisibility(View.GONE);

            scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                @Override
                public void onScanText(String text) {
                    Check.this.findProduct(text, () -> getListProducts());
                }
            });

        });

        // Handles text typed by hand in the camera block; once it has been looked up, the edit
        // field is hidden again and the hand-input button returns.
        scanCameraDoc.cameraEditInput(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String text) {
                Check.this.findProduct(text, () -> {
                    getListProducts();
                    binding.inputCamera.editInput.setVisibility(View.GONE);
                    binding.inputCamera.inputBtnHand.setVisibility(View.VISIBLE);
                });
            }
        });

        // Switches back to the laser scanner field; the text passed to this callback is not used.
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

        // Finishing needs at least one line. OK sets label 1 and reruns getCheck, which rebuilds
        // the adapter and reloads the lines. It then hides every scan control and the finish
        // button and chains straight into the send dialog. The local binding shadows the field,
        // hence Check.this.binding.
        binding.butEnd.setOnClickListener(v -> {
            if (!products.isEmpty()) {
                DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);
                builder.setView(binding.getRoot());
                binding.textMsgDialog.setText("Завершити?");
                binding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        databaseRepository.setLabelCheck(check_id, 1);
                        getCheck();
                        Check.this.binding.scanLaserBlock.setVisibility(View.GONE);
                        Check.this.binding.scanCameraBlock.setVisibility(View.GONE);
                        Check.this.binding.butEnd.setVisibility(View.GONE);
                        dialog.dismiss();
                        dialogSendBase();
                    }
                });

                binding.btnNoDialog.setVisibility(View.VISIBLE);
                binding.btnNoDialog.setOnClickListener((v1) -> {
                    Check.this.binding.butEnd.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                });

                binding.closeDialog.setOnClickListener((v1) -> {
                    Check.this.binding.butEnd.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                });

                // The dialog is not cancelable, so it closes only through its OK, No or close
                // buttons; the window gets a transparent background and a half dim behind it.
                dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setDimAmount(0.5F);
                }
                dialog.setCancelable(false);
                dialog.show();
            } else {
                Tools.showErrorNew(binding.msgLayout, "Чек пустий", getContext());
            }

        });

        binding.butSend.setOnClickListener(v -> {
            dialogSendBase();
        });

        binding.load.closeDialog.setOnClickListener((v1) -> {
            hideLoader();
        });

        // Toggles the totals panel with a 600 ms slide from the bottom, animating only
        // total_layout.
        binding.openTotalBlock.setOnClickListener((v -> {
            Slide transition = new Slide(Gravity.BOTTOM);
            transition.setDuration(600);
            transition.addTarget(R.id.total_layout);
            TransitionManager.beginDelayedTransition((ViewGroup) getView().getParent(), transition);
            binding.totalBlock.totalLayout.setVisibility(binding.totalBlock.totalLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }));

        rightMenu.back.setOnClickListener(v -> drawer.closeDrawers());

        // Keeps the flag and the saved setting in step, so the choice also holds the next time the
        // screen opens.
        rightMenu.settingsCount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isRequestQty = true;
                settingsManager.saveSetting("SETTING_QTY", "true");
            } else {
                isRequestQty = false;
                settingsManager.saveSetting("SETTING_QTY", "false");
            }
        });

        rightMenu.sortDoc.setVisibility(View.GONE);

        // Each sort option sets the inherited sortBy and reruns the query; getListProducts drops
        // the observer of the previous order.
        rightMenu.radioGroupSortOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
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

    /**
     * Looks up by id, then by number, then takes the view model's check. A check found in the
     * repository is stored in the view model, and its number and id replace the bundle values.
     * Every call also builds a fresh adapter and layout manager and restarts the list query.
     */
    private void getCheck() {
        check = databaseRepository.getCheckById(check_id);
        if (check == null) {
            check = databaseRepository.getCheckByNumber(check_number);
        }
        if (check == null) {
            check = viewModel.getCheck();
        } else {
            viewModel.setCheck(check);
        }
        check_number = check.getNumber();
        check_id = check.getId();

        // The adapter starts empty; rows arrive only through the LiveData observer in
        // getListProducts.
        adapter = new CheckAdapter(new ArrayList<>(), getContext(), databaseRepository, settingsManager);
        adapter.setListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        binding.listProducts.setLayoutManager(layoutManager);
        binding.listProducts.setAdapter(adapter);

        getListProducts();

    }


    public void setSendStrategy(ISendStrategy sendStrategy) {
        this.sendStrategy = sendStrategy;
    }

    /**
     * Chooses how to send from the user's type, and the result comes back asynchronously through
     * onSendSuccess, onSendError or the FTP callbacks.
     */
    public void send() throws IOException {
        // Without an integration user nothing is sent; a snackbar offers to open the server
        // settings.
        if (user == null) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(),
                    getString(R.string.err_integration), "Налаштувати",
                    R.id.nav_setting_server, R.id.nav_home);
            return;
        }

        // Type 0 sends via the API, 1 via Firebase, 2 via FTP and 3 to Excel. Any other value
        // leaves sendStrategy as it was, so nothing is sent if none had been set before.
        switch (user.getType()) {
            case 0:
                setSendStrategy(new ApiSendStrategy(databaseRepository, user, this));
                break;
            case 1:
                setSendStrategy(new FirebaseSendStrategy(databaseRepository, getContext(), this, user, apiUser.getKey()));
                break;
            case 2:
                // ftp
                setSendStrategy(new FtpSendStrategy(databaseRepository, getContext(), this, this, user, apiUser.getKey()));
                break;
            case 3:
                // excel
                setSendStrategy(new ExcelSendStrategy(databaseRepository, this, getContext()));
                break;
        }


        // Sending needs either a paid account (pay above 0) or an active licence; the loader is
        // shown first so that progress callbacks have a visible block to write into.
        if (sendStrategy != null) {
            if (apiUser.getPay() > 0) {
                showLoader();
                sendStrategy.sendCheck(check);
            } else if (activityMain.statusLicence()) {
                showLoader();
                sendStrategy.sendCheck(check);
            } else {
                Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
            }
        }
    }

    /**
     * The sent flag is written on the calling thread before the UI post, so it is stored even when
     * the UI part is skipped.
     */
    private void endSend() {
        databaseRepository.setSendCheck(check.getId(), 1);
        mainHandler.post(() -> {
            // isFragmentActive is true only between showLoader and hideLoader; if the user closed
            // the loader, the result is not shown and no navigation happens.
            if (!isFragmentActive) return;
            hideLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("DOC_ID", check.getId());
            bundle.putString("MSG", "Документ №" + check.getNumber() + " вивантажений");
            bundle.putString("RESULT_KEY", StatusEnum.OK.name());
            // Pops back to the checks list and opens this check again, so the new instance reads
            // send above 0, shows its read-only state and displays the sent message from the
            // bundle.
            navController.popBackStack(R.id.nav_checks, false);
            navController.navigate(R.id.nav_check, bundle);
        });
    }

    /**
     * Asks before sending. OK closes the dialog and calls send, rethrowing an IOException
     * unchecked; No and close put the buttons and the send button back so the user can send later.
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
                dialog.dismiss();
                Check.this.binding.buttons.setVisibility(View.VISIBLE);
                Check.this.binding.butSend.setVisibility(View.VISIBLE);
            }
        });

        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Check.this.binding.buttons.setVisibility(View.VISIBLE);
                Check.this.binding.butSend.setVisibility(View.VISIBLE);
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

    /**
     * Sets isFragmentActive, which the result callbacks check before touching the UI, and hides
     * the list and buttons while the upload runs.
     */
    private void showLoader() {
        isFragmentActive = true;
        binding.load.msgBar.setText("Вивантажую документ \r\n" + check.getNumber());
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
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The top document menu, including the entry that opens the settings drawer, is only
        // offered while the check has not been sent.
        if (check.getSend() == 0) {
            inflater.inflate(R.menu.top_doc, menu);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.loadMenu) {
            handleLoadMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleLoadMenu() {
        // A view can have only one parent, so rightMenu is removed from the container it was added
        // to last time before it is added again.
        if (rightMenu.getRoot().getParent() != null) {
            ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
        }

        rightMenu.editGroupe.setVisibility(View.GONE);

        if (isRequestQty) {
            rightMenu.settingsCount.setChecked(true);
        } else {
            rightMenu.settingsCount.setChecked(false);
        }

        drawerContainer.addView(rightMenu.getRoot());

        // The drawer opens 100 ms after the menu view has been added.
        new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.END), 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // IntentIntegrator returns null for results that are not from its scan activity, and a
        // cancelled scan gives null contents; both are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() != null) {
                binding.inputScaner.setImeActionLabel(result.getContents(), KeyEvent.KEYCODE_ENTER);
                String textSearch = result.getContents().trim();
                if (!textSearch.equals("")) {
                    findProduct(textSearch, () -> getListProducts());
                }
            }
        }
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Чек. №" + check.getNumber(), true);
    }

    @Override
    protected void onTabSelect() {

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
     * Starts a new query for the current check, sort field and sort order, and attaches the
     * observer that redraws everything on each change.
     */
    private void getListProducts() {

        // Only the latest query is observed: an earlier one (another sort order) would go on
        // redrawing the list in its own order after every change.
        if (productsData != null) {
            productsData.removeObservers(getViewLifecycleOwner());
        }
        productsData = databaseRepository.getProdsCheck(check.getId(), sortBy, sortOrder);
        productsData.observe(getViewLifecycleOwner(), products -> {
            this.products = products;
            // Totals are computed before the empty check, so a check with no lines also refreshes
            // its totals.
            viewTotal(this.products);
            if (!this.products.isEmpty()) {
                // The adapter returns the list it will show and records where selectProd sits.
                // Only when that position is above 0 is selectProd re-read from the new list and
                // the list scrolled to it.
                this.products = adapter.updateProducts(this.products, selectProd);

                select_position = adapter.getSelectPosition();
                if (select_position > 0) {
                    selectProd = this.products.get(select_position);
                    Tools.scrollToTopIfNeeded(binding.listProducts, getContext(), select_position);
                }

                // A new swipe controller is built for every emission because it holds that
                // emission's list. The old helper is detached first so that only one helper reacts
                // to swipes.
                CheckSwipeController checkSwipeController = new CheckSwipeController(this.products, getContext(), settingsManager, databaseRepository, check);
                checkSwipeController.setListener(this);
                if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
                itemTouchHelper = new ItemTouchHelper(checkSwipeController);
                itemTouchHelper.attachToRecyclerView(binding.listProducts);

                binding.listProducts.setVisibility(View.VISIBLE);
                binding.notProducts.setVisibility(View.GONE);
            } else {
                binding.listProducts.setVisibility(View.GONE);
                binding.notProducts.setVisibility(View.VISIBLE);
            }
        });
        // Runs as soon as the query is set up, without waiting for data, so the scan field is
        // ready for the next barcode.
        setFocusableEditTextScan();
    }

    /**
     * Sums count, base count, count times weight and count times price over all lines. For
     * example, lines with count 2 at price 10.5 and count 1 at price 3 give a sum of 24.0.
     */
    private void viewTotal(List<CheckProdPojo> viewProducts) {
        double totalToDoc = 0;
        double totalToDocCount = 0;
        double totalWeight = 0;
        double totalSum = 0;

        for (CheckProdPojo prod : viewProducts) {
            totalToDoc = totalToDoc + prod.getCount();
            totalToDocCount = totalToDocCount + prod.getCountBase();
            totalWeight = totalWeight + (prod.getCount() * prod.getWeight());
            totalSum = totalSum + (prod.getCount() * prod.getPrice());
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT", "false").equals("true")) {
            // Rounding goes through text: 7.456 is formatted as "7.46" and parsed back to 7.46.
            // Locale.US makes the separator a point, which parseDouble requires.
            double valueSum = Double.parseDouble(String.format(Locale.US, "%.2f", totalToDoc));
            // Each enabled total shows the panel on its own; nothing here hides a total again once
            // its setting is off.
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.count.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCount.setText(Double.toString(valueSum));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "false").equals("true")) {
            double valueSum = Double.parseDouble(String.format(Locale.US, "%.2f", totalToDocCount));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.countDoc.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCountDoc.setText(Double.toString(valueSum));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_WEIGHT", "false").equals("true")) {
            double valueSum = Double.parseDouble(String.format(Locale.US, "%.2f", totalWeight));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.weight.setVisibility(View.VISIBLE);
            binding.totalBlock.totalWeight.setText(Double.toString(valueSum));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_SUM", "false").equals("true")) {
            double valueSum = Double.parseDouble(String.format(Locale.US, "%.2f", totalSum));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.sum.setVisibility(View.VISIBLE);
            binding.totalBlock.totalSum.setText(Double.toString(valueSum));
        }
    }

    /**
     * Beeps, then looks the barcode up in a copy of the current lines (CheckProdPojo serves as
     * IProdDoc). A matching line gets its count raised; a known barcode with no line yet gets a
     * new line; an unknown barcode shows an error and an error beep.
     */
    public void findProduct(String barcode, @Nullable Runnable callaback) {
        Tools.bipScan(getActivity());
        List<IProdDoc> products = new ArrayList<>(this.products);
        prodDocComposition.findProdByBarcode(products, barcode);
        selectProd = prodDocComposition.getSelectProd();
        selectBarcode = prodDocComposition.getProdBarcode();
        select_position = prodDocComposition.getSelectPosition();

        if (selectProd != null) {
            // Without the dialog a count of 3 becomes 4; with the dialog, entering 2 makes it 5.
            if (isRequestQty) {
                prodDocComposition.showDialogInputCount(1.0, new InputCountCallback() {
                    @Override
                    public void onInputCount(double qty) {
                        double selectValueQty = selectProd.getCount() + qty;
                        databaseRepository.setCountProdCheck(check.getId(), selectProd.getId(), selectValueQty, Tools.currentTimeSS());
                    }
                });
            } else {
                double selectValueQty = selectProd.getCount() + 1.0;
                databaseRepository.setCountProdCheck(check.getId(), selectProd.getId(), selectValueQty, Tools.currentTimeSS());
            }
        } else if (selectBarcode != null) {
            if (isRequestQty) {
                prodDocComposition.showDialogInputCount(1.0, new InputCountCallback() {
                    @Override
                    public void onInputCount(double qty) {
                        // A new line takes its price, unit and weight from the matched barcode and
                        // gets the entered quantity as its count.
                        CheckProdPojo pojo = new CheckProdPojo(check.getId(), selectBarcode.getProd_id(), selectBarcode.getId(), qty, 0, selectBarcode.getPrice(), selectBarcode.getUnit(), 0, selectBarcode.getWeight());
                        pojo.setTime(Tools.currentDateAndTime());
                        databaseRepository.insert(pojo);
                        // Remembered so that the next list emission can locate and scroll to the
                        // new line.
                        selectProd = pojo;
                    }
                });

            } else {
                CheckProdPojo pojo = new CheckProdPojo(check.getId(), selectBarcode.getProd_id(), selectBarcode.getId(), 1.0, 0, selectBarcode.getPrice(), selectBarcode.getUnit(), 0, selectBarcode.getWeight());
                pojo.setTime(Tools.currentDateAndTime());
                databaseRepository.insert(pojo);
                selectProd = pojo;
            }


        } else {
            Tools.showErrorEditText(binding.msgLayout, "Штрихкод " + barcode + "\n\r в довіднику не знайдено", binding.inputScaner);
            Tools.bipError(getContext());
        }
        // The callback runs as soon as the branch returns, before any dialog answer; a write made
        // later from the dialog reaches the list through the LiveData observer.
        if (callaback != null) {
            callaback.run();
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // No key event is handled here; every one is reported as not consumed.
        return false;
    }

    /**
     * Clears the field, focuses it and puts the caret at the end. If the field still lacks focus
     * 200 ms later, it clears and refocuses it again.
     */
    private void setFocusableEditTextScan() {
        binding.inputScaner.setText("");
        binding.inputScaner.requestFocus();
        binding.inputScaner.setSelection(binding.inputScaner.getText().length());

        binding.inputScaner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Check.this.binding.inputScaner.hasFocus()) {
                    Check.this.binding.inputScaner.setText("");
                    Check.this.binding.inputScaner.requestFocus();
                    Check.this.binding.inputScaner.setSelection(binding.inputScaner.getText().length());
                }
            }
        }, 200);
    }

    /**
     * Pops this screen and opens the same check again by number, carrying the message, result key
     * and action, so the new instance shows the banner without adding a duplicate to the back
     * stack.
     */
    public void getBack(String msg, String resultKey, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("NUMBER", check_number);
        bundle.putString("MSG", msg);
        bundle.putString("RESULT_KEY", resultKey);
        bundle.putString("ACTION", action);

        navController.popBackStack();
        navController.navigate(R.id.nav_check, bundle);
    }


    @Override
    public void onDownloadFile(String remoteFile, boolean isLastFile) {
        if (isLastFile) {
            endSend();
        }
    }

    @Override
    public void onFilesDownloaded(FTPFile[] ftpFiles, FTPClient ftpClient, String fileName) {  // No implementation needed

    }

    @Override
    public void onProgressUpdate(double progresspercent, String msg) {
        // The percentage is rounded and posted only when even or 100, which thins out UI posts:
        // 37.4 rounds to 37 and is skipped, while 37.6 rounds to 38 and is shown.
        int percent = (int) Math.round(progresspercent);
        String pr = percent + " %";
        if (percent % 2 == 0 || percent == 100) {
            mainHandler.post(() -> {
                binding.load.progressPercent.setText(pr);
                binding.load.msgBar.setText(msg);
            });
        }
    }

    @Override
    public void onDownloadFailure(String remoteFile, String errorMessage) {
        // Runs on the main handler and does nothing if the loader was already closed. Otherwise it
        // shows the error and the send button so the user can retry.
        mainHandler.post(() -> {
            if (!isFragmentActive) return;
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, errorMessage, getContext(), StatusEnum.ERROR.name());
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onSendSuccess() {
        // Success is handled the same way for every strategy.
        endSend();
    }

    @Override
    public void onSendError(String errorMessage) {
        // Same handling as an FTP failure: loader off, error shown and the send button back for a
        // retry.
        mainHandler.post(() -> {
            if (!isFragmentActive) return;
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, errorMessage, getContext(), StatusEnum.ERROR.name());
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void clickDocAction(int position, String action) {
        // ActionsEnum.valueOf throws IllegalArgumentException for a string that matches no
        // constant.
        ActionsEnum actionsEnum = ActionsEnum.valueOf(action);

        switch (actionsEnum) {
            case INFO:
                // The position argument is used as a barcode id. The drawer container is emptied,
                // which also removes an attached right menu, and then shows only the product name.
                drawerContainer.removeAllViews();
                ProdBarcodesEntity pBarcode = databaseRepository.getProdBarcodeById(position);
                ProdEntity prod = databaseRepository.getProd(pBarcode.getProd_id());
                ProdInfoBinding binding = ProdInfoBinding.inflate(layoutInflater);
                binding.name.setText(prod.getName());
                drawerContainer.addView(binding.getRoot());
                new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.END), 100);
                break;
            case EDIT:
                // Editing works only when the check status is "1", and the entered quantity
                // replaces the count rather than adding to it: a count of 5 with 2 entered becomes
                // 2.
                if (check.getStatus().equals("1")) {
                    select_position = position;
                    selectProd = products.get(position);
                    prodDocComposition.showDialogInputCount(1.0, new InputCountCallback() {
                        @Override
                        public void onInputCount(double qty) {
                            databaseRepository.setCountProdCheck(check.getId(), selectProd.getId(), qty, Tools.currentTimeSS());
                            Check.this.binding.listProducts.scrollToPosition(select_position);
                        }
                    });

                }
                break;
            case DELETE:
                // Deletes the line of selectProd, the last scanned or edited line, not the line at
                // position.
                databaseRepository.deleteProdCheckById(check.getId(), selectProd.getId());
                break;
        }
    }

    @Override
    public void action(int position, String action) {
        ActionsEnum actionsEnum = ActionsEnum.valueOf(action);
        switch (actionsEnum) {
            case DELETE:
                // Here position is passed as the id of the line to delete, and the list is reloaded
                // afterwards.
                databaseRepository.deleteProdCheckById(check.getId(), position);
                break;
        }
        getListProducts();
    }

    @Override
    public void print(int position) {
        // Without a saved printer id, getBack reopens this check showing a printer error.
        // Otherwise the position argument is used as a barcode id, and the barcode, product name,
        // option text and price are sent to the inherited printer.
        if (!settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {
            ProdBarcodesEntity prodBarcodeEntity = databaseRepository.getProdBarcodeById(position);
            ProdEntity prod = databaseRepository.getProdById(prodBarcodeEntity.getProd_id());
            ProdOptsPojo optds = new ProdOptsPojo(databaseRepository);
            String optionsList = optds.getProdOpts(prodBarcodeEntity.getOpts_barcode());

            PrintPojo pojo = new PrintPojo(prodBarcodeEntity.getBarcode(), prod.getName(), optionsList, prodBarcodeEntity.getPrice());
            print.print(pojo);
        } else {
            getBack("Принтер не підключен", StatusEnum.ERROR.name(), ActionsEnum.SEND.name());
            binding.listProducts.scrollToPosition(select_position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the camera started from the camera button.
        scanCameraDoc.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If check was lost while the fragment was paused, it is restored from the activity-scoped
        // view model.
        if (this.check == null) {
            this.check = viewModel.getCheck();
        }
    }
}
