/*
 * Runs the screen for one stock-moving document that has a source and a destination warehouse,
 * whose product lines come from a live database query and grow as barcodes are scanned by laser
 * input, camera or an external scanner app. The trip's status string drives the screen: "1" means
 * picking has started, "2" means picking is finished but not sent, and "3" means it has been sent.
 * The start, finish and send buttons move the record through these states in the repository.
 * Sending picks a strategy from the user's integration type and shows a loader. The strategy
 * reports back through the callback methods, which on success mark the trip sent and reopen this
 * screen with a result message. The fields trip, products, selectProd and select_position are
 * shared by scanning, the list observer and the dialogs.
 */
package com.norrivel.ui.trip;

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
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.TripAdapter;
import com.norrivel.compositions.ProdDocComposition;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.DialogOrdInfoBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.databinding.TripDetalBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.TripProdEntity;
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
import com.norrivel.pojo.TripProdPojo;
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
 * Row actions from the adapter and the swipe controller arrive through IDocAction (print,
 * clickDocAction). FTP transfers report progress and failures through IFtpDownload, and every send
 * strategy reports its outcome through ISendCallbackStrategy.
 */
public class Trip extends BaseFragment implements IDocAction, IFtpDownload, ISendCallbackStrategy {

    private TripAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Holds the list as returned by adapter.updateProducts on the latest emission. findProduct
     * searches it, and EDIT indexes into it by list position.
     */
    private List<TripProdPojo> products;
    /**
     * Holds the current query, so getListProducts can detach its observers before subscribing to a
     * new one.
     */
    private LiveData<List<TripProdPojo>> productsData;
    /**
     * Chosen again on every send(). For a user type that matches no case it keeps the previous
     * strategy, or stays null if none was ever set.
     */
    private ISendStrategy sendStrategy;

    /**
     * Start out as the navigation arguments and serve as lookup keys. getTrip overwrites both with
     * the values of whichever record it loaded.
     */
    private int trip_id;
    private String trip_number;
    private TripEntity trip;

    private MenuRightDocContentBinding rightMenu;
    private View dialogLayout;

    /**
     * List position of the line last found by a scan, reported by the adapter, or passed in by an
     * EDIT action. It is used for scrolling back to that line.
     */
    private int select_position;
    /**
     * Handed to adapter.updateProducts on every emission, so the adapter can work out which row is
     * selected.
     */
    private IProdDoc selectProd;
    /**
     * Dictionary barcode matched by the last scan. findProduct only uses it when no document line
     * matched.
     */
    private ProdBarcodesEntity selectBarcode;
    private ProdDocComposition<List<TripProdEntity>> prodDocComposition;
    private ScanCameraDoc scanCameraDoc;
    private TripViewModel viewModel;
    /**
     * When true, a scan opens a quantity dialog instead of adding exactly 1. It starts from
     * SETTING_QTY and is toggled by the side-menu checkbox.
     */
    private boolean isRequestQty = false;
    private TripDetalBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TripDetalBinding.inflate(inflater);

        // Scoped to the activity rather than this fragment, so the trip stored by getTrip is still
        // there when this screen is recreated. getTrip and onResume fall back to it.
        viewModel = new ViewModelProvider(requireActivity()).get(TripViewModel.class);

        ConstraintLayout root = binding.getRoot();

        prodDocComposition = new ProdDocComposition<>(databaseRepository, getContext(), settingsManager);
        scanCameraDoc = new ScanCameraDoc(databaseRepository, activityMain, getContext());

        rightMenu = MenuRightDocContentBinding.inflate(inflater);

        // NUMBER and DOC_ID identify the trip. MSG together with RESULT_KEY is put in by endSend
        // and getBack when they reopen this screen, so the outcome of the previous step shows
        // once.
        if (bundle != null) {
            trip_number = bundle.getString("NUMBER");
            trip_id = bundle.getInt("DOC_ID");
            if (bundle.getString("MSG")!=null) {
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
            }
        }

        binding.headerLayout.countBase.setText("Потрібно");
        binding.headerLayout.countBase.setTextSize(12);

        // Режим запроса количества
        if (settingsManager.getSetting("SETTING_QTY", "false").equals("true")){
            isRequestQty = true;
        }

        // КАМЕРА
        if (settingsManager.getSetting("SETTING_CAMERA", "false").equals("true")){
            viewCamera = true;
            binding.scanCamera.setVisibility(View.VISIBLE);
        }

        // БРЕНД
        if (settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")){
            binding.headerLayout.brand.setVisibility(View.VISIBLE);
        }

        // getTrip must run before the status switch below, because that switch reads trip.
        setHasOptionsMenu(true);

        getTrip();

        // "3" hides all input and the button bar. "1" shows the scanner and the finish button once
        // a start date exists, and otherwise only the start button. "2" leaves only the send
        // button. Any other status keeps the layout's default visibility.
        switch (trip.getStatus()) {
            case "3":
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.buttons.setVisibility(View.GONE);
                break;
            case "1":
                binding.butSend.setVisibility(View.GONE);
                if (trip.getDataStart() != null) {
                    binding.scanLaserBlock.setVisibility(View.VISIBLE);
                    binding.butStart.setVisibility(View.GONE);
                    binding.butEnd.setVisibility(View.VISIBLE);
                } else {
                    binding.scanLaserBlock.setVisibility(View.GONE);
                    binding.butStart.setVisibility(View.VISIBLE);
                    binding.butEnd.setVisibility(View.GONE);
                };
                break;
            case "2":
                binding.scanLaserBlock.setVisibility(View.GONE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                binding.butStart.setVisibility(View.GONE);
                binding.butEnd.setVisibility(View.GONE);
                binding.butSend.setVisibility(View.VISIBLE);
                // A finished trip that is unsent, has an end date, and belongs to a user whose
                // check flag is set gets the send prompt at once. The send button is hidden while
                // the prompt is open; the prompt's No and close buttons show it again.
                if (trip.getSend() == 0) {
                    if (user!=null && user.isCheck()) {
                        if (trip.getDataEnd() != null) {
                            binding.butSend.setVisibility(View.GONE);
                            dialogSendBase();
                        }
                    }
                }
                break;
        }

        // Fires on the keyboard's Done action or on a hardware Enter key-down, which is how a
        // scanner that ends with Enter submits. Input that is blank after trimming is ignored. The
        // follow-up getListProducts re-subscribes, which also clears the field and refocuses it.
        binding.inputScaner.setOnEditorActionListener((textView, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                imm.hideSoftInputFromWindow(binding.inputScaner.getWindowToken(), 0);
                String textSearch = binding.inputScaner.getText().toString().trim();
                if (!textSearch.isEmpty()) {
                    findProduct(textSearch, () -> {
                        getListProducts();
                    });
                }
                return true;
            }
            return false;
        });

        // Switches from the laser block to the camera block. Every decoded text goes through the
        // same findProduct and refresh path as typed input.
        binding.scanCamera.setOnClickListener(v -> {
            typeInput = 1;
            viewCamera = true;
            binding.scanCameraBlock.setVisibility(View.VISIBLE);
            binding.scanLaserBlock.setVisibility(View.GONE);
            scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                @Override
                public void onScanText(String text) {
                    findProduct(text, () -> {
                        getListProducts();
                    });
                }
            });
        });

        // Manual entry inside the camera block. After the lookup, the edit field is hidden again
        // and the hand-input button is shown.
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

        // Used only to switch back to the laser block. The text passed in is ignored, and focus is
        // put back on the scanner field.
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

        // Writes status "1" and the start time, then reloads the trip so trip.getDataStart() is no
        // longer null. The EDIT action requires that date.
        binding.butStart.setOnClickListener(view -> {
            databaseRepository.setStatusTrip(trip.getId(), "1");
            databaseRepository.setStartDateTrip(trip.getId(), Tools.currentDateAndTime());
            binding.scanLaserBlock.setVisibility(View.VISIBLE); // Показываем блок ввода
            binding.butStart.setVisibility(View.GONE); // Прячем кнопку Начать
            binding.butEnd.setVisibility(View.VISIBLE);
            getTrip(); // Обновляем контент
            setFocusableEditTextScan();
        });

        binding.butEnd.setOnClickListener(view -> {
            binding.butStart.setVisibility(View.GONE); // Прячем кнопку Начать
            binding.scanLaserBlock.setVisibility(View.GONE); // Прячем блок ввода
            binding.scanCameraBlock.setVisibility(View.GONE);
            binding.butEnd.setVisibility(View.GONE); // Прячем кнопку Завершить
            dialogSendBase();
            getTrip(); // Обновляем контент
        });

        // Asks for confirmation before finishing. OK writes an end date only when none is
        // recorded, so finishing again keeps the first end time. It then sets status "2", reloads
        // the trip, hides the inputs and offers to send.
        binding.butEnd.setOnClickListener(view -> {
            DialogButtonsBinding dialogBinding = DialogButtonsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            builder.setView(dialogBinding.getRoot());

            dialogBinding.textMsgDialog.setText("Завершити?");

            dialogBinding.btnOkDialog.setOnClickListener(view1 -> {
                if (trip.getDataEnd() == null) {
                    // Пишем дату завершения
                    databaseRepository.setEndDateTrip(trip.getId(), Tools.currentDateAndTime());
                }
                databaseRepository.setStatusTrip(trip.getId(), "2");
                getTrip();
                binding.scanLaserBlock.setVisibility(View.GONE); // Прячем блок ввода
                binding.scanCameraBlock.setVisibility(View.GONE); // Прячем блок камеры
                binding.butEnd.setVisibility(View.GONE); // Прячем кнопку Завершить
                dialog.dismiss();

                dialogSendBase();
            });

            dialogBinding.btnNoDialog.setVisibility(View.VISIBLE);
            dialogBinding.btnNoDialog.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
            dialogBinding.closeDialog.setOnClickListener(view1 -> {
                dialog.dismiss();
            });

            // builder and dialog are shared fields. dialog is reassigned here so the button
            // handlers above dismiss this dialog. Being non-cancelable, it closes only through its
            // buttons.
            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5f);
            }

            dialog.setCancelable(false);
            dialog.show();
        });

        binding.butSend.setOnClickListener(view -> {
            dialogSendBase();
        });

        // Скрываем контент прелоадера
        binding.load.closeDialog.setOnClickListener(v -> {
            hideLoader();
        });

        // Toggles the totals panel with a 600 ms slide from the bottom, aimed only at
        // total_layout. The transition is begun on the parent of the fragment's root view.
        binding.openTotalBlock.setOnClickListener(view -> {
            // Анимация открытия шторки
            Transition transition = new Slide(Gravity.BOTTOM);
            transition.setDuration(600);
            transition.addTarget(R.id.total_layout);
            TransitionManager.beginDelayedTransition((ViewGroup) getView().getParent(), transition);
            binding.totalBlock.totalLayout.setVisibility(binding.totalBlock.totalLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        // Боковое меню ///
        rightMenu.back.setOnClickListener(view -> {
            drawer.closeDrawers();
        });

        // Saves the choice in SETTING_QTY as well, so the next time this screen opens it starts in
        // the same mode.
        rightMenu.settingsCount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                isRequestQty = true;
                settingsManager.saveSetting("SETTING_QTY", "true");
            } else {
                isRequestQty = false;
                settingsManager.saveSetting("SETTING_QTY", "false");
            }
        });

        // Вывод меню с выбором порядка сортировки списка товаров
        rightMenu.optSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu menu = new PopupMenu(getContext(), view);
                menu.getMenuInflater().inflate(R.menu.opt_sort, menu.getMenu());

                // Reads PopupMenu's private mPopup field and calls setForceShowIcon(true) on it,
                // so the sort items show their icons. Any failure is only printed, and the menu
                // still opens without icons.
                try {
                    Field[] fields = menu.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(menu);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Each choice stores the order and calls getListProducts, which replaces
                        // the previous query's observer with one for the new order.
                        switch (menuItem.getItemId()){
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
                menu.show();
            }
        });

        // Вывод меню с выбором видов сортировки
        rightMenu.radioGroupSortOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The sortBy value is passed as-is to the repository query. Ids not listed here
                // leave the sort unchanged.
                switch (i){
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
     * Yes dismisses and sends; an IOException from send() is rethrown unchecked. No and close show
     * the button bar and the send button again, because the callers may have hidden them before
     * opening this prompt.
     */
    public void dialogSendBase() {
        DialogButtonsBinding dialogBinding = DialogButtonsBinding.inflate(layoutInflater);
        builder.setView(dialogBinding.getRoot());

        dialogBinding.textMsgDialog.setText("Відправити дані в базу?");

        dialogBinding.btnOkDialog.setOnClickListener(view -> {
            dialog.dismiss();
            try {
                send();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });

        dialogBinding.btnNoDialog.setVisibility(View.VISIBLE);
        dialogBinding.btnNoDialog.setOnClickListener(view -> {
            binding.buttons.setVisibility(View.VISIBLE);
            binding.butSend.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });
        dialogBinding.closeDialog.setOnClickListener(view -> {
            binding.buttons.setVisibility(View.VISIBLE);
            binding.butSend.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });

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
     * Loads the trip by id first, then by number, and finally takes the view model's copy. A
     * record found in the database is stored in the view model for later fallbacks. A fresh
     * adapter is then attached and the list subscription restarted. This runs on create and after
     * every status change, so the adapter always holds the record with its current status.
     */
    private void getTrip(){

        // Получаем перемещение
        trip = databaseRepository.getTripById(trip_id);
        if (trip == null){
            trip = databaseRepository.getTripByNumber(trip_number);
        }

        if (trip == null) {
            trip = viewModel.getTrip();
        } else {
            viewModel.setTrip(trip);
        }
        // Syncs the keys with the loaded record, so later reloads and getBack use its real id and
        // number.
        trip_number = trip.getNumber();
        trip_id = trip.getId();

        adapter = new TripAdapter(new ArrayList<>(), getContext(), databaseRepository, settingsManager);
        adapter.setListener(this);

        adapter.setDoc(trip);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.listProducts.setLayoutManager(mLayoutManager);
        binding.listProducts.setAdapter(adapter);

        getListProducts();

    }

    public void setSendStrategy(ISendStrategy strategy) {
        this.sendStrategy = strategy;
    }

    // Статус
    // 1 - Начат набор
    // 2 - Набор завершен, но еще не отправлен
    // 3 - Завершен и отправлен
    public void send() throws IOException {
        // Without a configured user nothing is sent. A snackbar with a settings action points to
        // the server settings page.
        if (user == null) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(),
                    getString(R.string.err_integration), "Налаштувати",
                    R.id.nav_setting_server, R.id.nav_home);
            return;
        }

        // Type 0 sends through the API, 1 through Firebase, 2 through FTP (this fragment is passed
        // both as download listener and as send callback), and 3 through Excel. The strategies
        // report back through onSendSuccess/onSendError or the FTP callbacks.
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
        }

        if (sendStrategy != null) {
            // When apiUser.getPay() is above zero the trip is sent directly. Otherwise
            // activityMain.statusLicence() must return true, or only a message is shown and
            // nothing is sent.
            if (apiUser.getPay() > 0){
                showLoader();
                sendStrategy.sendTrip(trip);
            } else {
                if (activityMain.statusLicence()) {
                    showLoader();
                    sendStrategy.sendTrip(trip);
                } else {
                    Tools.showMsgInfo(binding.msgLayout,"Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                }
            }
        }

    }

    // Показать прелоадер
    private void showLoader(){
        // Setting isFragmentActive lets the asynchronous callbacks know the loader is still shown.
        // They return early once hideLoader has cleared it.
        binding.load.msgBar.setText("Вивантажую документ \r\n" + trip.getNumber());
        isFragmentActive = true;
        binding.load.blockLoad.setVisibility(View.VISIBLE);
        binding.listProducts.setVisibility(View.GONE);
        binding.buttons.setVisibility(View.GONE);
    }

    // Скрыть прелоадер
    private void hideLoader(){
        binding.load.blockLoad.setVisibility(View.GONE);
        binding.listProducts.setVisibility(View.VISIBLE);
        binding.buttons.setVisibility(View.VISIBLE);
        isFragmentActive = false;
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Переміщення № " + trip.getNumber(), true);
    }

    @Override
    protected void onTabSelect() {}

    @Override
    protected void updateProgressBarText(String progress) {
        binding.load.progressPercent.setText(progress);
    }

    @Override
    protected void updateTitleText(String progress) {
        binding.load.msgBar.setText(progress);
    }

    // Завершение выгрузки
    private void endSend(){

        // Статус
        // 1 - Начат набор
        // 2 - Набор завершен, но еще не отправлен
        // 3 - Завершен и отправлен
        databaseRepository.setStatusTrip(trip.getId(), "3");
        databaseRepository.setSendTrip(trip.getId(), 1);

        mainHandler.post(() -> {
            if (!isFragmentActive) return;
            hideLoader();

            Bundle bundle = new Bundle();
            bundle.putInt("DOC_ID", trip.getId());
            bundle.putString("MSG","Документ №" + trip.getNumber() + " вивантажений");
            bundle.putString("RESULT_KEY", StatusEnum.OK.name());
            navController.popBackStack(R.id.nav_trips, false);
            navController.navigate(R.id.nav_trip, bundle);

        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The document menu (info and side menu) is offered only while picking is in progress,
        // status "1".
        if (trip.getStatus().equals("1")) {
            inflater.inflate(R.menu.top_doc, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.doc_info) {
            showOrdInfo();
            return true;
        } else if (itemId == R.id.loadMenu) {
            handleLoadMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A view can have only one parent, so the side-menu root is detached from any earlier
     * container before it is added again. The edit group is hidden, the quantity checkbox is
     * synced with isRequestQty, and the drawer opens 100 ms after the view is added.
     */
    private void handleLoadMenu(){

        if (rightMenu.getRoot().getParent() != null){
            ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
        }

        rightMenu.editGroupe.setVisibility(View.GONE);

        // Состояние чекбокса запроса количества
        if (isRequestQty){
            rightMenu.settingsCount.setChecked(true);
        } else {
            rightMenu.settingsCount.setChecked(false);
        }

        drawerContainer.addView(rightMenu.getRoot());
        new Handler().postDelayed(() -> {
            // Открываем боковое меню через 100 мс
            drawer.openDrawer(GravityCompat.END);
        }, 100);

    }

    /**
     * The source warehouse fills the storage row and the destination fills the client row. A
     * missing warehouse or an empty name leaves the layout's default text. The delivery rows do
     * not apply here and are hidden.
     */
    public void showOrdInfo() {

        DialogOrdInfoBinding dinfoBinding = DialogOrdInfoBinding.inflate(layoutInflater);
        builder.setView(dinfoBinding.getRoot());

        dinfoBinding.titleText.setText("Переміщення № " + trip.getNumber());

        dinfoBinding.txtStorege.setText("Склад з якого");
        WarehouseEntity warehouseEntityFrom = databaseRepository.getWarehouseById(trip.getWarehouse_from());
        if (warehouseEntityFrom!=null){
            if (!warehouseEntityFrom.getName().isEmpty()){
                dinfoBinding.storage.setText(warehouseEntityFrom.getName());
            }
        }

        dinfoBinding.txtClient.setText("Склад на який");
        WarehouseEntity warehouseEntityTo = databaseRepository.getWarehouseById(trip.getWarehouse_to());
        if (warehouseEntityTo!=null){
            if (!warehouseEntityTo.getName().isEmpty()){
                dinfoBinding.client.setText(warehouseEntityTo.getName());
            }
        }
        dinfoBinding.txtDelivery.setVisibility(View.GONE);
        dinfoBinding.delivery.setVisibility(View.GONE);

        if (!trip.getComment().isEmpty()) {
            dinfoBinding.comment.setText(trip.getComment());
        }

        dinfoBinding.button2.setText(getString(R.string.b_ok));

        dinfoBinding.button2.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }


        dialog.setCancelable(false);
        dialog.show();


    }

    private void getListProducts(){

        // Подписываемся на список товаров документа
        // Only the latest query is observed: an earlier one (another sort order) would go on
        // redrawing the list in its own order after every change.
        if (productsData != null) {
            productsData.removeObservers(getViewLifecycleOwner());
        }
        productsData = databaseRepository.getProdsTrip(trip.getId(), sortBy, sortOrder);
        productsData.observe(getViewLifecycleOwner(), productEntities -> {

            // Totals are computed from the list exactly as the query emitted it, before the
            // adapter reorders it.
            products = productEntities;
            viewTotal(products);

            if (!products.isEmpty()) {

                // From here on, products is the adapter's list, so select_position and the EDIT
                // positions refer to its order.
                products = adapter.updateProducts(products, selectProd); // Обновляем список у адаптера

                select_position = adapter.getSelectPosition();

                // Position 0 is skipped, so the first row is never re-selected or scrolled to from
                // this branch.
                if(select_position > 0) {
                    selectProd = products.get(select_position);
                    Tools.scrollToTopIfNeeded(binding.listProducts, getContext(), select_position);
                }

                // The swipe controller holds the list it was built with, so it is rebuilt on every
                // emission. The previous helper is detached first, so only one helper handles
                // swipes on the list.
                TripSwipeController swipeController = new TripSwipeController(products, databaseRepository, getContext(), settingsManager);
                swipeController.setListener(this);
                swipeController.setDoc(trip);

                if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
                itemTouchHelper = new ItemTouchHelper(swipeController);
                itemTouchHelper.attachToRecyclerView(binding.listProducts);

                binding.listProducts.setVisibility(View.VISIBLE);
                binding.notProducts.setVisibility(View.GONE);

            } else {
                binding.notProducts.setVisibility(View.VISIBLE);
                binding.listProducts.setVisibility(View.GONE);
            }

        });

        // Runs right after subscribing, not after the first data arrives.
        setFocusableEditTextScan();

    }

    /**
     * Sums count, base count, count×weight and count×price over all lines. For example, lines with
     * count 2 at weight 0.5 and count 3 at weight 1.2 give weight 1.0 + 3.6 = 4.6. Each setting
     * only ever makes its block visible; this method never hides one.
     */
    private void viewTotal (List<TripProdPojo> products) {
        double totalCount = 0.0;
        double totalBaseCount = 0.0;
        double totalWeight = 0.0;
        double totalSum = 0.0;

        for (TripProdPojo i : products){
            totalCount += i.getCount();
            totalBaseCount += i.getCountBase();
            totalWeight += i.getCount() * i.getWeight();
            totalSum += i.getCount() * i.getPrice();
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT", "false").equals("true")){
            // Locale.US forces a dot decimal separator, so parseDouble can read the formatted text
            // back. For example, 12.3456 becomes "12.35" and then 12.35, but 2.5 is shown as
            // "2.5", not "2.50".
            double rounded = Double.parseDouble(String.format(Locale.US, "%.2f", totalCount));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.count.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCount.setText(Double.toString(rounded));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "false").equals("true")){
            double rounded = Double.parseDouble(String.format(Locale.US, "%.2f", totalBaseCount));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.countDoc.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCountDoc.setText(Double.toString(rounded));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_WEIGHT", "false").equals("true")){
            double rounded = Double.parseDouble(String.format(Locale.US, "%.2f", totalWeight));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.weight.setVisibility(View.VISIBLE);
            binding.totalBlock.totalWeight.setText(Double.toString(rounded));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_SUM", "false").equals("true")){
            double rounded = Double.parseDouble(String.format(Locale.US, "%.2f", totalSum));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.sum.setVisibility(View.VISIBLE);
            binding.totalBlock.totalSum.setText(Double.toString(rounded));
        }

    }


    /**
     * Beeps, then looks the text up against the current lines. A matching line gets 1 or the
     * entered quantity added to its count. A barcode known only to the dictionary adds a new line
     * if the setting allows it. Anything else shows an error and beeps. onComplete runs at once
     * and does not wait for a quantity dialog; the later database change reaches the list through
     * the LiveData observer.
     */
    public void findProduct(String textSearch, Runnable onComplete) {
        Tools.bipScan(getActivity());

        // A copy is passed, so the lookup does not work on the same list object the screen holds.
        ArrayList trips = new ArrayList<>(products);
        prodDocComposition.findProdByBarcode(trips, textSearch);

        selectProd = prodDocComposition.getSelectProd();
        selectBarcode = prodDocComposition.getProdBarcode();
        select_position = prodDocComposition.getSelectPosition();

        // Товар найден в документе ///////////////////
        if (selectProd != null) {
            if (isRequestQty) {

                // The entered amount is added to the current count. For example, count 4 with 2.5
                // entered is stored as 6.5. The dialog starts at 1.0.
                prodDocComposition.showDialogInputCount(1.0, newCount -> {
                    // Обновляем значение товара в БД
                    double count = selectProd.getCount() + newCount;
                    databaseRepository.setCountProdTrip(trip.getId(), selectProd.getId(), count);
                });

            } else {
                double count = selectProd.getCount() + 1;
                databaseRepository.setCountProdTrip(trip.getId(), selectProd.getId(), count);
            }
        }
        // Штрихкод найден в справочнике //////////////////////
        else if (selectBarcode != null) {

            String option = settingsManager.getSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "false");
            // The new line is built from the dictionary barcode: trip id, product id, barcode id,
            // count, and the barcode's unit and weight.
            if (option.equals("true")) { // Разрешено добавление в документ новой строки из списка Справочника
                if (isRequestQty) {
                    prodDocComposition.showDialogInputCount(1.0, newCount -> {
                        TripProdPojo r = new TripProdPojo(
                                trip.getId(),
                                selectBarcode.getProd_id(),
                                selectBarcode.getId(),
                                newCount,
                                0.0,
                                selectBarcode.getUnit(),
                                0,
                                selectBarcode.getWeight());
                        databaseRepository.insert(r);
                        // The inserted row becomes selectProd, which is handed to
                        // adapter.updateProducts when the inserted row comes back from the query.
                        selectProd = r;
                    });
                } else {
                    TripProdPojo r = new TripProdPojo(
                            trip.getId(),
                            selectBarcode.getProd_id(),
                            selectBarcode.getId(),
                            1.0,
                            0.0,
                            selectBarcode.getUnit(),
                            0,
                            selectBarcode.getWeight());
                    databaseRepository.insert(r);
                    selectProd = r;
                }
            } else {
                // The barcode exists in the dictionary but adding lines from it is switched off.
                Tools.showErrorEditText(binding.msgLayout,"Штрихкод " + textSearch + "\n\r в документі не знайдено", binding.inputScaner);
                Tools.bipError(getContext());
            }

        } // Штрихкод не в справочнике
        else {
            Tools.showErrorEditText(binding.msgLayout,"Штрихкод " + textSearch + "\n\r в довіднику не знайдено", binding.inputScaner);
            Tools.bipError(getContext());
        }

        if (onComplete != null) {
            onComplete.run();
        }
    }


    /**
     * Clears and focuses the scanner field at once. After 200 ms it tries again, but only if the
     * field has lost focus while the laser block is visible, for example to a dialog or a list
     * refresh.
     */
    private void setFocusableEditTextScan(){
        binding.inputScaner.setText("");
        binding.inputScaner.requestFocus();
        binding.inputScaner.setSelection(binding.inputScaner.getText().length());

        binding.inputScaner.postDelayed(new Runnable() {
            public void run() {
                if (!binding.inputScaner.hasFocus() && binding.scanLaserBlock.getVisibility() == View.VISIBLE){
                    binding.inputScaner.setText("");
                    binding.inputScaner.requestFocus();
                    binding.inputScaner.setSelection(binding.inputScaner.getText().length());
                }
            }
        }, 200);

    }

    /**
     * Reopens this screen with only NUMBER, so onCreateView's getInt("DOC_ID") yields 0 and
     * getTrip can fall back to the lookup by number. ACTION is added to the arguments along with
     * the message.
     */
    public void getBack(String msg, String result_key, String action){
        Bundle bundle = new Bundle();
        bundle.putString("NUMBER", trip_number);
        bundle.putString("MSG",msg);
        bundle.putString("RESULT_KEY", result_key);
        bundle.putString("ACTION", action);

        navController.popBackStack();
        navController.navigate(R.id.nav_trip, bundle);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for request codes that are not the ZXing integrator's,
        // and a cancelled scan has null contents. Both cases are ignored.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null && scanResult.getContents() != null) {
            binding.inputScaner.setImeActionLabel(scanResult.getContents(), KeyEvent.KEYCODE_ENTER);
            String search = scanResult.getContents().trim();
            if (!search.isEmpty()) {
                findProduct(search, () -> {
                    getListProducts();
                });
            }
        }

    }

    /**
     * Returning false leaves every key event unhandled here. Scanner input reaches the screen
     * through the scanner field's editor action instead.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void print(int barcode_id) {
        // Printing needs a stored PRINTER_ID. The label combines the barcode, the product name,
        // the option text for the barcode and its price.
        if (!settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {
            ProdBarcodesEntity barcode = databaseRepository.getProdBarcodeById(barcode_id);
            ProdEntity prod = databaseRepository.getProdById(barcode.getProd_id());
            String opt = new ProdOptsPojo(databaseRepository).getProdOpts(barcode.getOpts_barcode());
            PrintPojo pojo = new PrintPojo(barcode.getBarcode(), prod.getName(), opt, barcode.getPrice());
            print.print(pojo);

        } else {
            Tools.showErrorNew(binding.msgLayout,"Принтер не підключен", getContext());
            binding.listProducts.scrollToPosition(select_position);
        }

    }

    /**
     * txtAction must match an ActionsEnum constant name exactly, or valueOf throws
     * IllegalArgumentException. For INFO the id is a barcode id; for EDIT it is a list position.
     * Other constants fall through and do nothing.
     */
    @Override
    public void clickDocAction(int id, String txtAction) {

        ActionsEnum actionsEnum = ActionsEnum.valueOf(txtAction);
        ProdEntity prod;
        ProdBarcodesEntity barcode;

        switch (actionsEnum){
            case INFO:
                // The drawer is cleared first so the product card replaces whatever it showed. The
                // drawer opens 100 ms after the view is added.
                drawerContainer.removeAllViews();
                barcode = databaseRepository.getProdBarcodeById(id);
                prod = databaseRepository.getProd(barcode.getProd_id());
                ProdInfoBinding prodInfoBinding = ProdInfoBinding.inflate(layoutInflater);
                prodInfoBinding.name.setText(prod.getName());
                drawerContainer.addView(prodInfoBinding.getRoot());
                new Handler().postDelayed(() -> {
                    // Открываем боковое меню через 100 мс
                    drawer.openDrawer(GravityCompat.END);
                }, 100);
                break;
            case EDIT:
                select_position = id;
                // Editing needs a start date and status "1". Unlike a scan, the entered value
                // replaces the count: a count of 4 with 2 entered is stored as 2.
                if (trip.getDataStart()!=null){
                    if (trip.getStatus().equals("1")){
                        selectProd = products.get(id);
                        prodDocComposition.showDialogInputCount(1.0, newCount -> {
                            databaseRepository.setCountProdTrip(trip.getId(), selectProd.getId(), newCount);
                            binding.listProducts.scrollToPosition(select_position);
                        });
                    }
                } else {
                    Tools.showMsgInfo(binding.msgLayout,"Документ ще не розпочатий", getContext(), "ERROR");
                }
                break;
        }
    }


    // Файл выгружен
    @Override
    public void onDownloadFile(String localPath, boolean last) {
        // Only the last transferred file finishes the send. Earlier files are ignored here.
        if (last) {
            endSend();
        }

    }

    // прогресс бар выгрузки файлов
    @Override
    public void onProgressUpdate(double progress, String msg) {
        // The value is rounded, and only even percentages or 100 are posted, which halves the
        // main-thread posts. For example, 37.4 rounds to 37 and is skipped, while 37.6 rounds to
        // 38 and is shown.
        int progressInt = (int) Math.round(progress);
        String myProgress = progressInt + " %";
        if (progressInt % 2 == 0 || progressInt == 100) {
            mainHandler.post(() -> {
                binding.load.progressPercent.setText(myProgress);
                binding.load.msgBar.setText(msg);
            });
        }

    }

    // Ошибка скачивания
    @Override
    public void onDownloadFailure(String remoteFile, String error) {
        // Skipped once the loader was closed. Otherwise the loader is hidden, the error shown, and
        // the send button shown again so the user can retry.
        mainHandler.post(() -> {
            if (!isFragmentActive) return;
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, error, getContext(), StatusEnum.ERROR.name());
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    // Все загрузки закончились
    @Override
    public void onFilesDownloaded(FTPFile[] remoteFiles, FTPClient ftpClient, String path) {}

    // Завершена отправка
    @Override
    public void onSendSuccess() {
        // Shares the finishing path with the last FTP file, so every strategy ends in the same
        // status writes and navigation.
        endSend();
    }

    // Ошибка отправки
    @Override
    public void onSendError(String error) {
        mainHandler.post(()-> {
            if (!isFragmentActive) return;
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, error, getContext(), StatusEnum.ERROR.name());
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // При уничтожении фрагмента
        scanCameraDoc.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores trip from the activity-scoped view model when the field is null, so the menu,
        // toolbar and dialogs that read it have a record.
        if (trip == null){
            trip = viewModel.getTrip();
        }
    }

}
