/*
 * Drives the screen for a single goods-receipt document: it loads the receipt, shows its product
 * rows from a live query and lets the user start, count, finish and send it. Scans from the
 * keyboard field, the camera block, the camera dialog or a zxing result all go through
 * findProduct, which writes counts or new rows to the repository; the live query then redraws the
 * list and totals on its own. The receipt status moves from "1" to "2" when ended and to "3" after
 * a successful send, and that status decides which blocks and buttons onCreateView shows. Sending
 * picks a strategy from the user's type, and its results come back through the callback methods at
 * the end, which post UI work to mainHandler and reopen this screen with a message. Everything
 * else reads the receipt field, so getReceipt has to run before any other step that uses it.
 */
package com.norrivel.ui.receipt;

import android.content.Context;
import android.content.Intent;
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
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.ReceiptAdapter;
import com.norrivel.compositions.ProdDocComposition;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.DialogOrdInfoBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.databinding.ReceiptDetalBinding;
import com.norrivel.entities.OrdProductEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.ISendStrategy;
import com.norrivel.inteface.ScanCameraCallback;
import com.norrivel.pojo.PrintPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.pojo.ReceiptProdPojo;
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

public class Receipt extends BaseFragment implements IDocAction, IFtpDownload, ISendCallbackStrategy {

    /**
     * Shared at activity scope, so it keeps the last loaded receipt that getReceipt and onResume
     * fall back on when the repository lookup finds nothing.
     */
    private ReceiptViewModel viewModel;
    /**
     * Both keys come from the navigation bundle; getReceipt tries the id first, then the number,
     * and then rewrites both from the loaded receipt.
     */
    private int receipt_id;
    private String receipt_number;
    private ReceiptDetalBinding binding;
    private MenuRightDocContentBinding rightMenu;
    private ProdDocComposition<List<OrdProductEntity>> prodDocComposition;
    private ReceiptEntity receipt;
    /**
     * Row position used for scrolling; set by findProduct, by the adapter after each refresh and
     * by the EDIT action, so it holds whichever of these wrote last.
     */
    private int select_position;
    private ReceiptAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Latest rows delivered by the live query; findProduct copies it for its barcode search and
     * the EDIT action indexes into it.
     */
    private List<ReceiptProdPojo> products;
    /**
     * Current live query, kept so getListProducts can detach its observers before starting a new
     * one.
     */
    private LiveData<List<ReceiptProdPojo>> productsData;
    /**
     * Row matched or inserted by the last scan; passed to the adapter on each refresh so that row
     * can be marked.
     */
    private IProdDoc selectProd;
    /**
     * Barcode entry found for the last scan, used to build a new row when the scanned product is
     * not yet in the document.
     */
    private ProdBarcodesEntity selectBarcode;
    private int viewEdit = 0;

    private ScanCameraDoc scanCameraDoc;
    /**
     * Chosen anew by send on each call; for a user type outside 0 to 3 the value from an earlier
     * call stays, and it starts out null.
     */
    private ISendStrategy sendStrategy;

    /**
     * When true, each scan asks for a quantity instead of adding exactly one; mirrors the
     * SETTING_QTY setting and the checkbox in the side menu.
     */
    private boolean isRequestQty = false;


    /**
     * Builds the view, loads the receipt, sets visibility from its status and wires every
     * listener. The bundle may carry MSG and RESULT_KEY, which endSend and getBack set to show a
     * result banner once the screen is reopened.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ReceiptDetalBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(ReceiptViewModel.class);
        ConstraintLayout root = binding.getRoot();

        // Both helpers share the repository; prodDocComposition does the barcode lookup and
        // quantity dialogs, scanCameraDoc runs the camera input block and dialog.
        prodDocComposition = new ProdDocComposition<>(databaseRepository, getContext(), settingsManager);
        scanCameraDoc = new ScanCameraDoc(databaseRepository, activityMain, getContext());

        rightMenu = MenuRightDocContentBinding.inflate(inflater);

        if(bundle != null){
            receipt_number = bundle.getString("NUMBER");
            receipt_id = bundle.getInt("DOC_ID");

            if(bundle.getString("MSG") != null){
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
            }
        }

        binding.headerLayout.countBase.setText("Потрібно");
        binding.headerLayout.countBase.setTextSize(12);

        // Settings are stored as strings, so only the exact value "true" turns a feature on; any
        // other value, or a missing one, leaves it off.
        if (settingsManager.getSetting("SETTING_QTY", "false").equals("true")) {
            isRequestQty = true;
        }

        if (settingsManager.getSetting("SETTING_CAMERA", "false").equals("true")) {
            viewCamera = true;
            binding.scanCamera.setVisibility(View.VISIBLE);
        }

        if(settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")){
            binding.headerLayout.brand.setVisibility(View.VISIBLE);
        }

        setHasOptionsMenu(true);

        // Must come before the status switch below and before any listener that reads receipt,
        // because it is what fills that field.
        getReceipt();

        switch (receipt.getStatus()){
            // Status "1" with no start date means not yet started, so only the start button shows;
            // once a start date exists, scanning and the end button appear instead.
            case "1":
                binding.butSend.setVisibility(View.GONE);
               if(receipt.getDataStart() != null){
                   binding.scanLaserBlock.setVisibility(View.VISIBLE);
                   binding.butStart.setVisibility(View.GONE);
                   binding.butEnd.setVisibility(View.VISIBLE);
               }else{
                   binding.scanLaserBlock.setVisibility(View.GONE);
                   binding.butStart.setVisibility(View.VISIBLE);
                   binding.butEnd.setVisibility(View.GONE);
               }
            break;
            case "2":
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.butStart.setVisibility(View.GONE);
                binding.butEnd.setVisibility(View.GONE);
                binding.butSend.setVisibility(View.VISIBLE);

                // An ended, unsent receipt reopened by a user whose isCheck flag is set gets the
                // send prompt at once instead of the send button.
                if(receipt.getSend() == 0 && user != null && user.isCheck() && receipt.getDataEnd() != null){
                    binding.butSend.setVisibility(View.GONE);
                    dialogSendBase();
                }

            break;
            // A sent receipt is read-only: scanning and the whole button bar are hidden.
            case "3":

                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.buttons.setVisibility(View.GONE);

            break;
        }

        binding.inputScaner.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the soft keyboard's Done action or a hardware Enter key-down; the
            // event is consumed even when the trimmed text is empty and no search runs.
            if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))){
                imm.hideSoftInputFromWindow(binding.inputScaner.getWindowToken(), 0);

                String search = binding.inputScaner.getText().toString().trim();

                if(!search.isEmpty()){
                    findProduct(search, () -> {
                        getListProducts();
                    });
                }

                return true;
            }
            return false;
        });


        // Switches from the keyboard field to the camera block; each decoded text is handled
        // exactly like a typed barcode.
        binding.scanCamera.setOnClickListener(v -> {
            typeInput = 1;
            viewCamera = true;
            binding.scanCameraBlock.setVisibility(View.VISIBLE);
            binding.scanLaserBlock.setVisibility(View.GONE);

            /*
            Запускаем камеру
             */
            scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                @Override
                public void onScanText(String text) {
                    findProduct(text, () -> {
                        getListProducts();
                    });
                }
            });
        });

        // Manual entry inside the camera block; after the search it hides the edit field again and
        // shows the button that reopens it.
        scanCameraDoc.cameraEditInput(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String text) {
                //Поиск
                findProduct(text, () -> {
                    getListProducts();

                    binding.inputCamera.editInput.setVisibility(View.GONE);
                    binding.inputCamera.inputBtnHand.setVisibility(View.VISIBLE);
                });

            }
        });

        // Leaves camera mode and gives focus back to the keyboard scanner field.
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

        // Starting stores status "1" and the start time, then reloads the receipt so the later
        // checks on getDataStart see the new date.
        binding.butStart.setOnClickListener(v->{
            databaseRepository.setStatusReceipt(receipt.getNumber(), "1");
            databaseRepository.setStartDateReceipt(receipt.getId(), Tools.currentDateAndTime());
            binding.scanLaserBlock.setVisibility(View.VISIBLE);
            binding.butStart.setVisibility(View.GONE);
            binding.butEnd.setVisibility(View.VISIBLE);
            getReceipt();

            setFocusableEditTextScan();
        });

        binding.butEnd.setOnClickListener(v->{
            binding.butStart.setVisibility(View.GONE);
            binding.scanLaserBlock.setVisibility(View.GONE);
            binding.scanCameraBlock.setVisibility(View.GONE);
            binding.butEnd.setVisibility(View.GONE);
            dialogSendBase();
            getReceipt();
        });

        // Opens a confirm dialog; on OK it keeps any end date already stored, sets status "2",
        // reloads the receipt and goes straight to the send prompt.
        binding.butEnd.setOnClickListener(v->{
            // This local binding shadows the fragment's field, which is why the screen's views
            // inside the OK handler are reached through this.binding.
            DialogButtonsBinding binding = DialogButtonsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            builder.setView(binding.getRoot());
            binding.textMsgDialog.setText("Завершити?");

            binding.btnOkDialog.setOnClickListener(v2->{
                if(receipt.getDataEnd() == null){
                    databaseRepository.setEndDateReceipt(receipt.getId(), Tools.currentDateAndTime());
                }
                databaseRepository.setStatusReceipt(receipt.getNumber(), "2");
                getReceipt();
                this.binding.scanLaserBlock.setVisibility(View.GONE);
                this.binding.scanCameraBlock.setVisibility(View.GONE);
                this.binding.butEnd.setVisibility(View.GONE);
                dialog.dismiss();
                dialogSendBase();
            });

            //Кнопка NO
            binding.btnNoDialog.setVisibility(View.VISIBLE);
            binding.btnNoDialog.setOnClickListener(v2->{
                dialog.dismiss();
            });

            binding.closeDialog.setOnClickListener(v2->{
                dialog.dismiss();
            });

            dialog = builder.create();

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setDimAmount(0.5f);
            }
            dialog.setCancelable(false);
            dialog.show();

        });

        // Available on ended receipts and after a failed or declined send, so sending can be
        // retried by hand.
        binding.butSend.setOnClickListener(v->{
            dialogSendBase();
        });

        // Closing the loader also clears isFragmentActive, so a send result that arrives later
        // updates no views and does not navigate.
        binding.load.closeDialog.setOnClickListener(v->{
            hideLoader();
        });


        // Slides the totals panel in or out from the bottom over 600 ms; the transition is started
        // on the parent of this fragment's view and limited to total_layout.
        binding.openTotalBlock.setOnClickListener(v->{
            Transition slide = new Slide(Gravity.BOTTOM);
            slide.setDuration(600);
            slide.addTarget(R.id.total_layout);
            TransitionManager.beginDelayedTransition((ViewGroup) getView().getParent(), slide);

            binding.totalBlock.totalLayout.setVisibility(binding.totalBlock.totalLayout.getVisibility() == View.VISIBLE ?  View.GONE : View.VISIBLE);
        });

        //Кнопка назад в боковом меню
        rightMenu.back.setOnClickListener(v2->{
            drawer.closeDrawers();
        });


        // Changes apply at once to later scans and are saved, so the next opening of the screen
        // reads the same choice.
        rightMenu.settingsCount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                isRequestQty = true;
                settingsManager.saveSetting("SETTING_QTY", "true");
            }else{
                isRequestQty = false;
                settingsManager.saveSetting("SETTING_QTY", "false");
            }
        });

        rightMenu.optSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), v);

                popup.getMenuInflater().inflate(R.menu.opt_sort, popup.getMenu());

                // PopupMenu hides item icons by default; this finds its private mPopup helper by
                // reflection and calls setForceShowIcon(true) on it. Any failure is only printed,
                // and the menu still opens without icons.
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
                        // Each choice re-runs the live query with the new order and updates the
                        // sort icon and label in the side menu.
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
            }
        });

        rightMenu.radioGroupSortOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int id){
                // sortBy goes to the repository query unchanged; the three values here are the
                // only ones this screen sets.
                switch (id){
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

    /**
     * Диалог go/no
     */
    public void dialogSendBase(){

        // Asks whether to send. OK closes the dialog before calling send, so the loader is not
        // hidden behind it; an IOException from send is rethrown unchecked. No and close both
        // bring back the button bar and the send button so the user can send later.
        DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);

        builder.setView(binding.getRoot());
        binding.textMsgDialog.setText("Відправити дані в базу?");

        binding.btnOkDialog.setOnClickListener(v2->{

            dialog.dismiss();

            try {
                send();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });


        //Кнопка NO
        binding.btnNoDialog.setVisibility(View.VISIBLE);
        binding.btnNoDialog.setOnClickListener(v2->{

            this.binding.buttons.setVisibility(View.VISIBLE);
            this.binding.butSend.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });

        //Кнопка CANCEL
        binding.closeDialog.setOnClickListener(v2->{
            this.binding.buttons.setVisibility(View.VISIBLE);
            this.binding.butSend.setVisibility(View.VISIBLE);
            dialog.dismiss();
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

    /**
     * Получаем документ
     */
    private void getReceipt(){

        // Lookup order is id, then number, then the receipt cached in the view model; a receipt
        // found in the repository replaces the cached one. If all three miss, receipt stays null
        // and the next line throws.
        if((receipt = databaseRepository.getReceiptById(receipt_id)) == null){
            receipt = databaseRepository.getReceiptByNumber(receipt_number);
        }

        if(receipt == null){
            receipt = viewModel.getReceipt();
        }else{
            viewModel.setReceipt(receipt);
        }

        receipt_number = receipt.getNumber();
        receipt_id = receipt.getId();

        // A new adapter is made on every call, so it always holds the receipt just loaded; this
        // fragment receives the row actions through clickDocAction.
        adapter = new ReceiptAdapter(new ArrayList<>(), getContext(), databaseRepository, settingsManager);
        adapter.setListener(this);
        adapter.setDoc(receipt);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.listProducts.setLayoutManager(linearLayoutManager);
        binding.listProducts.setAdapter(adapter);

        getListProducts();
    }


    /**
     * Only send calls this, right before using the strategy.
     */
    public void setSendStrategy(ISendStrategy sendStrategy) {
        this.sendStrategy = sendStrategy;
    }

    /**
     * Without a configured user it offers a shortcut to the server settings and stops. Otherwise
     * user.getType() 0 to 3 selects API, Firebase, FTP or Excel sending; this fragment receives
     * the result through onSendSuccess and onSendError, and on the FTP path also through the
     * download and progress callbacks. Sending goes ahead when apiUser.getPay() is above zero or
     * when the activity reports a valid licence; otherwise only a message is shown.
     */
    public void send() throws IOException {
        if (user == null) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(),
                    getString(R.string.err_integration), "Налаштувати",
                    R.id.nav_setting_server, R.id.nav_home);
            return;
        }

        switch(user.getType()){
            case 0 :
                setSendStrategy(new ApiSendStrategy(databaseRepository, user, this));
                break;
            case 1 :
                setSendStrategy(new FirebaseSendStrategy(databaseRepository, getContext(), this, user, apiUser.getKey()));
                break;
            case 2 :
                setSendStrategy(new FtpSendStrategy(databaseRepository, getContext(), this, this, user, apiUser.getKey()));
                break;
            case 3 :
                setSendStrategy(new ExcelSendStrategy(databaseRepository, this, getContext()));
                break;
        }

        if(sendStrategy != null){

            if(apiUser.getPay() > 0){
                showLoader();
                sendStrategy.sendReceipt(receipt);
            }else{
                if(activityMain.statusLicence()){
                    showLoader();
                    sendStrategy.sendReceipt(receipt);
                }else{
                    Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                }
            }
        }
    }

    /**
     * Setting isFragmentActive here is what lets the send callbacks touch the views later; the
     * list and buttons are hidden while the loader shows.
     */
    private void showLoader(){
        isFragmentActive = true;
        binding.load.msgBar.setText("Вивантажую документ \r\n" + receipt.getNumber());
        binding.load.blockLoad.setVisibility(View.VISIBLE);
        binding.listProducts.setVisibility(View.GONE);
        binding.buttons.setVisibility(View.GONE);
    }

    /**
     * Clears isFragmentActive, so any send callback that comes in after this point leaves the
     * views alone.
     */
    private void hideLoader(){
        binding.load.blockLoad.setVisibility(View.GONE);
        binding.listProducts.setVisibility(View.VISIBLE);
        binding.buttons.setVisibility(View.VISIBLE);
        isFragmentActive = false;
    }

    /**
     * Hides the activity's own menu and titles the toolbar with the receipt number.
     */
    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");


        activityMain.updateTitleToolbar("Надходження № " + receipt.getNumber(), true);
    }

    @Override
    protected void updateProgressBarText(String text) {
        binding.load.progressPercent.setText(text);
    }

    @Override
    protected void updateTitleText(String text) {
        binding.load.msgBar.setText(text);
    }

    @Override
    protected void onTabSelect() {

    }

    /**
     * The status "3" and sent-flag writes run on the calling thread and happen even if the screen
     * was left. The view work is posted to mainHandler and skipped when the loader was already
     * closed. It returns to the receipts list without removing that list entry, then opens this
     * receipt again by id with a success message, so the new screen reads status "3".
     */
    private void endSend(){

        databaseRepository.setStatusReceipt(receipt.getNumber(), "3");
        databaseRepository.setSendReceipt(receipt.getNumber(), 1);

        mainHandler.post(() ->
        {
            if(!isFragmentActive){
                return;
            }

            hideLoader();

            Bundle bundle = new Bundle();
            bundle.putInt("DOC_ID", receipt.getId());
            bundle.putString("MSG", "Документ №" + receipt.getNumber() + " вивантажений");
            bundle.putString("RESULT_KEY", StatusEnum.OK.name());

            /*
            Переходим назад
             */
            navController.popBackStack(R.id.nav_receipts, false);
            navController.navigate(R.id.nav_receipt, bundle);
        });
    }

    /**
     * Меню
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
       // The document menu is inflated only while the receipt has status "1"; ended and sent
       // receipts get no extra items.
       super.onCreateOptionsMenu(menu, inflater);
       if(receipt.getStatus().equals("1")){
           inflater.inflate(R.menu.top_doc, menu);
       }
    }

    /**
     * loadMenu moves the side-menu view into the drawer container. A view may have only one
     * parent, so it is first removed from any previous one. The checkbox is set from isRequestQty;
     * that fires its listener, which saves the same value again. The drawer opens 100 ms after the
     * view is added.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.doc_info:
                showOrdInfo();
                return true;
            case R.id.loadMenu:
                if(rightMenu.getRoot().getParent() != null){
                    ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
                }

                rightMenu.editGroupe.setVisibility(View.GONE);
                if(isRequestQty){
                    rightMenu.settingsCount.setChecked(true);
                }else{
                    rightMenu.settingsCount.setChecked(false);
                }


                drawerContainer.addView(rightMenu.getRoot());

                new Handler().postDelayed(() -> {
                    drawer.openDrawer(Gravity.END);
                }, 100);

            return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * выводим информацию по документу
     */
    public void showOrdInfo(){

        // Fills an info dialog from the receipt. The warehouse name is looked up only for a
        // warehouse id above zero and shown only when it is non-empty; the supplier and comment
        // are shown only when present; the delivery fields are hidden on this screen.
        DialogOrdInfoBinding binding = DialogOrdInfoBinding.inflate(layoutInflater);

        builder.setView(binding.getRoot());

        binding.titleText.setText("Надходження № " + receipt.getNumber());

        if(receipt.getWarehouse() > 0){
            WarehouseEntity warehouse = databaseRepository.getWarehouseById(receipt.getWarehouse());
            if(!warehouse.getName().isEmpty()){
                binding.storage.setText(warehouse.getName());
            }
        }

        binding.client.setHint("Постачальник");
        if(receipt.getClient() != null && !receipt.getClient().isEmpty()){
            binding.client.setText(receipt.getClient());
        }

        if(receipt.getComment() != null && !receipt.getComment().isEmpty()){
            binding.comment.setText(receipt.getComment());
        }

        binding.txtDelivery.setVisibility(View.GONE);
        binding.delivery.setVisibility(View.GONE);


        binding.button2.setText(getString(R.string.b_ok));
        binding.button2.setOnClickListener(v->{
            dialog.dismiss();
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

    /**
     * Получаем список продуктов
     */
    private void getListProducts(){

        // The observer is tied to the view lifecycle and fires again whenever the receipt's rows
        // change. Count updates and inserts written by findProduct therefore show up without an
        // explicit refresh. Only the latest query is observed: an earlier one (another sort order)
        // would go on redrawing the list in its own order after every change.
        if (productsData != null) {
            productsData.removeObservers(getViewLifecycleOwner());
        }
        // The query is keyed by receipt id plus the current sortBy and sortOrder, so a sort change
        // only needs a call to this method.
        productsData = databaseRepository.getProdsReceipt(receipt.getId(), sortBy, sortOrder);
        productsData.observe(getViewLifecycleOwner(), entities -> {
            this.products = entities;

            // Totals are worked out before the empty check, so an empty document still passes
            // through viewTotal with all sums at zero.
            viewTotal(products);

            if(!this.products.isEmpty()){
                // The adapter returns the list it will show and records where selectProd sits in
                // it; a position of 0 causes no scroll.
                this.products = adapter.updateProducts(this.products, selectProd);

                select_position = adapter.getSelectPosition();

                if (select_position > 0){
                    Tools.scrollToTopIfNeeded(binding.listProducts, getContext(), select_position);
                }

                // The swipe controller keeps its own copy of the current rows, so it is rebuilt on
                // every refresh. The old ItemTouchHelper is detached first so only one helper
                // handles swipes on the list.
                ReceiptSwipeController callback = new ReceiptSwipeController(this.products, databaseRepository, getContext(), settingsManager);
                callback.setListener(this);
                callback.setDoc(receipt);
                if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
                itemTouchHelper = new ItemTouchHelper(callback);
                itemTouchHelper.attachToRecyclerView(binding.listProducts);

                binding.listProducts.setVisibility(View.VISIBLE);
                binding.notProducts.setVisibility(View.GONE);
            }else{
                binding.notProducts.setVisibility(View.VISIBLE);
                binding.listProducts.setVisibility(View.GONE);
            }
        });

        // Runs on every call, so each scan, sort change or reload leaves the cursor in the empty
        // scanner field ready for the next barcode.
        setFocusableEditTextScan();
    }

    /**
     * Sums count, base count, count times weight and count times price over all rows. Example:
     * rows (count 2, weight 0.5, price 10) and (count 3, weight 1.25, price 4) give count 5,
     * weight 1 + 3.75 = 4.75 and sum 20 + 12 = 32. Each total is shown only when its setting is
     * "true"; nothing here hides a block again.
     */
    private void viewTotal(List<ReceiptProdPojo> products2) {
        double total_count = 0;
        double total_count_doc = 0;
        double total_weight = 0;
        double total_sum = 0;

        for (ReceiptProdPojo prod : products2) {

            total_count += prod.getCount();
            total_count_doc += prod.getCountBase();
            total_weight += (prod.getCount() * prod.getWeight());
            total_sum += (prod.getCount() * prod.getPrice());
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT", "false").equals("true")) {
            // Rounds to two decimals by formatting and parsing back: 3.14159 becomes "3.14" and
            // then 3.14. Locale.US keeps the decimal point a dot, so parseDouble does not fail
            // under locales that write a comma.
            total_count = Double.parseDouble(String.format(Locale.US, "%.2f", total_count));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.count.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCount.setText(Double.toString(total_count));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "false").equals("true")) {
            total_count_doc = Double.parseDouble(String.format(Locale.US, "%.2f", total_count_doc));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.countDoc.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCountDoc.setText(Double.toString(total_count_doc));
        }


        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_WEIGHT", "false").equals("true")) {
            total_weight = Double.parseDouble(String.format(Locale.US, "%.2f", total_weight));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.weight.setVisibility(View.VISIBLE);
            binding.totalBlock.totalWeight.setText(Double.toString(total_weight));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_SUM", "false").equals("true")) {
            total_sum = Double.parseDouble(String.format(Locale.US, "%.2f", total_sum));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.sum.setVisibility(View.VISIBLE);
            binding.totalBlock.totalSum.setText(Double.toString(total_sum));
        }
    }


    /**
     * Ищем продукт
     * @param textSearch
     * @param callback - выполняется после поиска
     */
    public void findProduct(String textSearch, Runnable callback) {

        // Beeps, then searches a copy of the current rows for the barcode. A row already in the
        // document gets its count raised by one, or by the entered quantity when isRequestQty is
        // on. A barcode known only in the product directory is added as a new row when
        // SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY is "true", and otherwise reported as not in the
        // document. An unknown barcode is reported as not in the directory. The callback runs
        // after any of these outcomes.
        Tools.bipScan(getActivity());

        ArrayList products2 = new ArrayList<>(this.products);

        prodDocComposition.findProdByBarcode(products2, textSearch);
        selectProd = prodDocComposition.getSelectProd();
        selectBarcode = prodDocComposition.getProdBarcode();
        select_position = prodDocComposition.getSelectPosition();

        //Обрабатываем результат
        if (selectProd != null){
            if(isRequestQty){
                prodDocComposition.showDialogInputCount(1, qty ->{
                    // The count is added to the value selectProd had at search time, not
                    // overwritten: a row at 4 with 3 entered is stored as 7.
                    double count = selectProd.getCount();
                    count += qty;
                    databaseRepository.setCountProdReceipt(receipt.getId(), selectProd.getId(), count);
                });
            }else{
                double count = selectProd.getCount();
                count += 1;
                databaseRepository.setCountProdReceipt(receipt.getId(), selectProd.getId(), count);
            }

        }else{
            if (selectBarcode != null){

                //Добавлять продукты из справочника в документ
                if(settingsManager.getSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "false").equals("true")){

                    if(isRequestQty){
                        prodDocComposition.showDialogInputCount(1, qty ->{
                            // New rows take receipt id, product id, barcode id, the quantity and
                            // the barcode's price, unit and weight; the two zero arguments are
                            // left as the constructor takes them.
                            ReceiptProdPojo insert_prod = new ReceiptProdPojo(
                                    receipt.getId(),
                                    selectBarcode.getProd_id(),
                                    selectBarcode.getId(),
                                    qty,
                                    0,
                                    selectBarcode.getPrice(),
                                    selectBarcode.getUnit(),
                                    0,
                                    selectBarcode.getWeight()
                            );

                            insert_prod.setTime(Tools.currentDateAndTime());

                            //Добавляем
                            databaseRepository.insert(insert_prod);

                            // Marks the new row as the selection, so the next refresh can mark and
                            // scroll to it.
                            selectProd = insert_prod;
                        });
                    }else{

                        ReceiptProdPojo insert_prod = new ReceiptProdPojo(
                                receipt.getId(),
                                selectBarcode.getProd_id(),
                                selectBarcode.getId(),
                                1,
                                0,
                                selectBarcode.getPrice(),
                                selectBarcode.getUnit(),
                                0,
                                selectBarcode.getWeight()
                        );

                        insert_prod.setTime(Tools.currentDateAndTime());

                        //Добавляем
                        databaseRepository.insert(insert_prod);

                        selectProd = insert_prod;
                    }

                }else{
                    Tools.showErrorEditText(binding.msgLayout, "Штрихкод" + textSearch + "\n\r в документі не знайдено", binding.inputScaner);
                    Tools.bipError(getContext());
                }
            }else{
                Tools.showErrorEditText(binding.msgLayout, "Штрихкод " + textSearch + "\n\r в довіднику не знайдено", binding.inputScaner);
                Tools.bipError(getContext());
            }
        }

        //Выполнение колбэк
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Установим фокус на binding.inputScaner
     */
    private void setFocusableEditTextScan() {

        // Clears the field and places the cursor at its end. After 200 ms it tries once more, but
        // only if focus was lost while the scanner block is visible, so camera mode keeps focus
        // where it is.
        binding.inputScaner.setText("");
        binding.inputScaner.requestFocus();
        binding.inputScaner.setSelection(binding.inputScaner.getText().length());

        binding.inputScaner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!binding.inputScaner.hasFocus() && binding.scanLaserBlock.getVisibility() == View.VISIBLE) {
                    binding.inputScaner.setText("");
                    binding.inputScaner.requestFocus();
                    binding.inputScaner.setSelection(binding.inputScaner.getText().length());
                }
            }
        }, 200);
    }



    /**
     * Возвращаемся на страницу документа с сообщением
     */
    public void getBack(String msg, String result, String action){

        // Only the number is passed, not DOC_ID, so the reopened screen reads an id of 0 and
        // getReceipt finds the receipt by number. popBackStack removes the current entry first, so
        // the reopened screen takes its place in the back stack.
        Bundle bundle = new Bundle();
        bundle.putString("NUMBER", receipt_number);
        bundle.putString("MSG", msg);
        bundle.putString("RESULT_KEY", result);
        bundle.putString("ACTION", action);

        navController.popBackStack();
        navController.navigate(R.id.nav_receipt, bundle);
    }

    /** На Activity отсэканное сканером */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IntentIntegrator returns null for results that are not its own scans, and null contents
        // mean the scan was cancelled; both leave the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {

            } else {
                binding.inputScaner.setImeActionLabel(result.getContents(), KeyEvent.KEYCODE_ENTER);
                String search = result.getContents().trim();

                /**
                 * Ищем
                 */
                if(!search.isEmpty()){
                    findProduct(search, () -> {
                        getListProducts();
                    });
                }
            }
        }
    }

    /**
     * Prints a label for one barcode entry with its barcode, the product name, its option text and
     * its price; when no printer id is saved it shows an error and scrolls back to the selected
     * row.
     */
    @Override
    public void print(int prod_barcode_id) {
        if(!settingsManager.getSetting("PRINTER_ID", "").isEmpty()){
            ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcodeById(prod_barcode_id);
            ProdEntity prodEntity = databaseRepository.getProdById(prodBarcodesEntity.getProd_id());

            ProdOptsPojo prodOptsPojo = new ProdOptsPojo(databaseRepository);

            String opt = prodOptsPojo.getProdOpts(prodBarcodesEntity.getOpts_barcode());

            PrintPojo print_product = new PrintPojo(
                    prodBarcodesEntity.getBarcode(),
                    prodEntity.getName(),
                    opt,
                    prodBarcodesEntity.getPrice()
            );

            print.print(print_product);
        }else{
            Tools.showErrorNew(binding.msgLayout, "Принтер не підключен", getContext());
            binding.listProducts.scrollToPosition(select_position);
        }
    }

    /**
     * Действия с продуктами
     * @param prod_barcode_id
     * @param action - название в Enum
     */
    @Override
    public void clickDocAction(int prod_barcode_id, String action){

        // valueOf needs the exact name of an ActionsEnum constant and throws
        // IllegalArgumentException for any other string. The int argument means something
        // different in each case: a list position for EDIT, the id passed to the delete query for
        // DELETE, a product id for CHECK and a barcode id for INFO.
        ActionsEnum actionsEnum = ActionsEnum.valueOf(action);

        switch (actionsEnum){
            case EDIT:
                select_position = prod_barcode_id;
                if(receipt.getDataStart() != null){
                    if(receipt.getStatus().equals("1")){
                        // Here the argument indexes products directly, so it must be a valid
                        // position in the current list.
                        selectProd = products.get(prod_barcode_id);

                        prodDocComposition.showDialogInputCount(1, count -> {
                            // Unlike findProduct, the entered value replaces the row's count
                            // rather than adding to it: entering 5 on a row at 7 stores 5.
                            databaseRepository.setCountProdReceipt(receipt.getId(), selectProd.getId(), count);

                            //scroll
                            binding.listProducts.scrollToPosition(select_position);
                        });
                    }
                }else{
                    Tools.showMsgInfo(binding.msgLayout, "Документ ще не розпочатий", getContext(), "ERROR");
                }
            break;
            case DELETE:
                // Row removal is followed by a new query so the list and totals are rebuilt.
                databaseRepository.deleteProdReceiptById(receipt.getId(), prod_barcode_id);
                getListProducts();
            break;
            case CHECK:

                //Добавить адрес
                showScanAddresses(prod_barcode_id);
            break;
            case INFO:
                // The drawer is cleared before the info view is added, so it shows only this
                // product and not the side menu.
                drawerContainer.removeAllViews();

                //Получим штрихкод по идентификатору
                ProdBarcodesEntity barcodesEntity = databaseRepository.getProdBarcodeById(prod_barcode_id);

                //Получим продукт по штрихкоду
                ProdEntity prod = databaseRepository.getProd(barcodesEntity.getProd_id());

                ProdInfoBinding binding = ProdInfoBinding.inflate(layoutInflater);

                binding.name.setText(prod.getName());

                drawerContainer.addView(binding.getRoot());

                new Handler().postDelayed(() -> {
                    drawer.openDrawer(Gravity.END);
                }, 100);
            break;
        }
    }

    /**
     * Opens the camera dialog to scan a storage address for one product; a non-empty scan is saved
     * against that product in the receipt's warehouse and the list reloads. Afterwards, unless
     * viewEdit is 1, the scanning block the user was in comes back; in camera mode the camera
     * restarts with the usual findProduct handling.
     */
    private void showScanAddresses(int prod_id) {

        scanCameraDoc.showDialogCamera(new ScanCameraCallback() {
            @Override
            public void onScanText(String text) {
                if(!text.isEmpty()){
                    prodDocComposition.setTxtAdressesByProdId(prod_id, text, receipt.getWarehouse());
                    getListProducts();
                }

                if(viewEdit != 1){
                    if(viewCamera){
                        binding.scanCameraBlock.setVisibility(View.VISIBLE);
                        scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                            @Override
                            public void onScanText(String text) {
                                findProduct(text, () -> {
                                    getListProducts();
                                });
                            }
                        });
                    }else{
                        binding.scanLaserBlock.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    public void onFilesDownloaded(FTPFile[] files, FTPClient ftpClient, String remoteDir) {
        //Not active
    }

    /**
     * On the FTP path the last file finishes the send just as onSendSuccess does; earlier files
     * only move the progress.
     */
    @Override
    public void onDownloadFile(String localFile, boolean isLastFile) {
        if (isLastFile) {
            endSend();
        }
    }

    /**
     * Updates only on even whole percents or at 100, to limit posted UI updates. Example: 33.6
     * rounds to 34 and is shown, 35.2 rounds to 35 and is skipped, 99.6 rounds to 100 and is
     * shown. The view writes go through mainHandler rather than running on the calling thread.
     */
    @Override
    public void onProgressUpdate(double progressPercent, String msg) {
        int round = (int)Math.round(progressPercent);
        String progress = round + " %";
        if(round % 2 == 0 || round == 100){
            mainHandler.post(() -> {
                binding.load.progressPercent.setText(progress);
                binding.load.msgBar.setText(msg);
            });
        }
    }

    /**
     * Failure handling matches onSendError: hide the loader, show the message and bring back the
     * send button for a retry, all skipped once the loader was closed.
     */
    @Override
    public void onDownloadFailure(String remoteFile, String errorMessage) {
        mainHandler.post(() ->
        {
            if(!isFragmentActive){
                return;
            }
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, errorMessage, getContext(), StatusEnum.ERROR.name());
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Marks the receipt sent and reopens it; see endSend.
     */
    @Override
    public void onSendSuccess() {
        endSend();
    }

    /**
     * The receipt keeps its status "2", so a retry through the send button sends the same data
     * again.
     */
    @Override
    public void onSendError(String errorMessage) {
        mainHandler.post(() ->
        {
            if(!isFragmentActive){
                return;
            }
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, errorMessage, getContext(), StatusEnum.ERROR.name());
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Stops the camera that scanCameraDoc may have started, when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        scanCameraDoc.stopCamera();
    }

    /**
     * Restores the receipt from the view model when the field was cleared, so methods that read
     * receipt after resuming do not find it null.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(receipt == null){
            receipt = viewModel.getReceipt();
        }

    }

    /**
     * Returns false for every key event and acts on none of them.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event)
    {
        return false;
    }

}
