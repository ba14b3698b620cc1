/*
 * Screen for one inventory document. It loads the document and its product lines from the
 * repository, shows them in a list with optional totals, and lets the user start and finish
 * counting, scan codes by laser input field, camera or RFID tags, edit counts and storage
 * addresses, and send the finished document. onCreateView first calls getInv, then sets which
 * controls show from the document's status and start date, then wires every listener. Each scan
 * goes through findProduct or findProductRFID, which writes counts to the repository and then
 * calls getListProducts to subscribe to a fresh query that rebuilds the adapter. Sending goes
 * through send(), whose strategy reports back through onSendSuccess, onSendError or the FTP
 * callbacks; these end in endSend, which marks the document sent and reopens this screen.
 */
package com.norrivel.ui.inv;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.BarcodesAdapter;
import com.norrivel.adapters.InvAdapter;
import com.norrivel.compositions.ProdDocComposition;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.DialogInvInfoBinding;
import com.norrivel.databinding.InvDetalBinding;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.InvProductEntity;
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
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.InputCountCallback;
import com.norrivel.inteface.ScanCameraCallback;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.PrintPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.strategies.ApiSendStrategy;
import com.norrivel.strategies.ExcelSendStrategy;
import com.norrivel.strategies.FirebaseSendStrategy;
import com.norrivel.strategies.FtpSendStrategy;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;
import com.obrovik.usdk.RFIDSDKManager;
import com.obrovik.usdk.rfid.RfidManager;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class Inv extends BaseFragment
        implements IDocAction, ISwipe, IFtpDownload, ISendCallbackStrategy,
        IRfidCallback {
    /**
     * Taken from the activity's ViewModelProvider, so the last loaded document outlives this
     * fragment's view; getInv and onResume fall back to it when the repository lookup gives
     * nothing.
     */
    private InvViewModel viewModel;
    private InvDetalBinding binding;

    /**
     * Current document row, reloaded by getInv after each status or date change so later checks of
     * getStatus, getDataStart and getDataEnd see the new values.
     */
    private InvEntity inv;
    /**
     * Latest lines delivered by the query observer, replaced by the adapter's ordered list. The
     * scan handlers search a copy of it, and the address edit maps checked line ids to product ids
     * through it.
     */
    private List<InvProdPojo> products;
    /**
     * Kept so getListProducts can remove the observer of the previous query before subscribing to
     * a new one with the current sort.
     */
    private LiveData<List<InvProdPojo>> productsQuery;

    /**
     * Line matched by the last scan, RFID read or edit; it is passed to adapter.updateProducts so
     * the adapter can mark it and report its position.
     */
    private IProdDoc selectProd;
    private int select_position;
    /**
     * Dictionary barcode found by the last search when no line of the document matched; it
     * supplies product id, price, unit and weight for a new line.
     */
    private ProdBarcodesEntity selectBarcode;

    private InvAdapter adapter;
    /**
     * Each rebuild of the list detaches the old helper before attaching a new one, so only one
     * swipe controller works on the RecyclerView at a time.
     */
    private ItemTouchHelper itemTouchhelper;
    /**
     * Chosen in send from the user's type; a type outside 0 to 3 leaves the previous value in
     * place.
     */
    private ISendStrategy sendStrategy;
    /**
     * Taken first from the DOC_ID argument and then overwritten by getInv from the loaded row, so
     * after getInv both keys name the same document.
     */
    private int inv_id;
    private String inv_number;
    private ScanCameraDoc scanCameraDoc;
    private ProdDocComposition<List<InvProductEntity>> prodDocComposition;
    /**
     * 1 while the group edit block is shown, 0 otherwise. Each new InvAdapter receives it, and the
     * address dialogs check it before bringing a scanner back.
     */
    private int viewEdit = 0;
    /**
     * -1 before any RFID read, 1 while reading, 0 after a stop; startOrStopScaningRFID treats any
     * value up to 0 as a request to start.
     */
    private int scanRFID = -1;
    /**
     * When true, a scan opens a quantity dialog instead of adding 1. The right menu switch flips
     * it and saves it as SETTING_QTY.
     */
    private boolean isRequestQty = false;
    /**
     * Static, so every instance of this fragment shares one reader. It is set on the worker thread
     * in initRfid and disconnected in onDestroy and when RFID is switched off from the right menu.
     */
    private static RfidManager rfidManager;
    /**
     * Inflated once per view and moved into the drawer container each time the load menu item is
     * chosen.
     */
    private MenuRightDocContentBinding rightMenu;

    //Сканування RFID
    private boolean isViewRFID = false; //Показувати кнопку сканування RFID
    private boolean isActiveRFID = false; //Активований RFID сканер
    private boolean viewBrand = false; //Показувати торгову марку
    /**
     * When set, the header shows divider8 and the brand column.
     */
    private boolean viewOpts = false;
    /**
     * When set, the countBase header text changes, with a units suffix if viewUnit is also set.
     */
    private boolean viewBaseCount = false;
    private boolean viewUnit = false;
    private boolean isProcessing = false;

    /**
     * Each setting is stored as a string, so only an exact "true" turns its flag on; every flag
     * defaults to false, and this method only ever sets flags, never clears them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (settingsManager.getSetting("SETTING_RFID", "false").equals("true"))
            isViewRFID = true;

        if (settingsManager.getSetting("SETTING_CAMERA", "false").equals("true"))
            viewCamera = true;

        if (settingsManager.getSetting("SETTING_QTY", "false").equals("true"))
            isRequestQty = true;

        if (settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true"))
            viewBrand = true;

        if (settingsManager.getSetting("SETTING_SHOW_CUSTOM_FILDS", "false").equals("true"))
            viewOpts = true;

        if (settingsManager.getSetting("SETTING_SHOW_BASE_COUNT", "false").equals("true"))
            viewBaseCount = true;

        if (settingsManager.getSetting("SETTING_SHOW_UNIT", "false").equals("true"))
            viewUnit = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = InvDetalBinding.inflate(inflater, container, false);
        // Scoped to the activity, not the fragment, so the same InvViewModel is returned when this
        // screen is opened again.
        viewModel = new ViewModelProvider(requireActivity()).get(InvViewModel.class);
        ConstraintLayout root = binding.getRoot();
        prodDocComposition = new ProdDocComposition<>(databaseRepository,getContext(), settingsManager);
        scanCameraDoc = new ScanCameraDoc(databaseRepository,activityMain,getContext());
        // Inflated without a parent so handleLoadMenu can add its root to the drawer container
        // later.
        rightMenu = MenuRightDocContentBinding.inflate(inflater);

        // Arguments carry the document id and number. MSG is present when this screen was reopened
        // by endSend or getBack, and RESULT_KEY picks how the message is styled.
        if (bundle != null) {
            inv_number = bundle.getString("NUMBER");
            inv_id = bundle.getInt("DOC_ID");
            if (bundle.getString("MSG") != null)
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
        }

        if (viewBrand)
            binding.headerLayout.brand.setVisibility(View.VISIBLE);

        if (viewOpts) {
            binding.headerLayout.divider8.setVisibility(View.VISIBLE);
            binding.headerLayout.brand.setVisibility(View.VISIBLE);
        }

        if (viewBaseCount) {
            if (viewUnit)
                binding.headerLayout.countBase.setText("Потрібно, од.");
            else
                binding.headerLayout.countBase.setText("Потрібно");
        }

        // Needed so onCreateOptionsMenu is called and the top document menu can appear.
        this.setHasOptionsMenu(true);

        // Must run before the status switch below, because it fills inv and starts the first list
        // query.
        getInv();

        // Status "1" keeps the document editable; butEnd later sets "2" and endSend sets "3". Any
        // other status hides scan input, Start and End.
        switch (inv.getStatus()) {
            case "1":
                // A null start date means counting has not begun, so only the Start button is
                // shown (else branch).
                if (inv.getDataStart() != null) {
                    if (viewCamera) {
                        binding.scanCameraBlock.setVisibility(View.VISIBLE);
                        binding.scanLaserBlock.setVisibility(View.GONE);
                        // The camera starts at once when the camera setting is on and counting has
                        // begun.
                        scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                            @Override
                            public void onScanText(String textSearch) {
                                findProduct(textSearch, () -> {
                                    getListProducts();
                                    isProcessing = false;
                                });
                            }
                        });
                    }

                    // For an unsent document the laser input and End button appear and the input
                    // gets focus; once sent, no input or End button remains.
                    if (inv.getSend() == 0) {
                        binding.butStart.setVisibility(View.GONE);
                        binding.scanLaserBlock.setVisibility(View.VISIBLE);
                        binding.butEnd.setVisibility(View.VISIBLE); //Кнопка завершити
                        setFocusableEditTextScan();
                    } else {
                        binding.butStart.setVisibility(View.GONE);
                        binding.scanLaserBlock.setVisibility(View.GONE);
                        binding.butEnd.setVisibility(View.GONE); //Кнопка завершити
                    }
                } else {
                    binding.butStart.setVisibility(View.VISIBLE); //Кнопка розпочати
                    binding.scanLaserBlock.setVisibility(View.GONE); //Для сканування ШК
                    binding.butEnd.setVisibility(View.GONE); //Кнопка завершити
                }
                break;
            default:
                binding.scanLaserBlock.setVisibility(View.GONE);//Для сканування ШК
                binding.butStart.setVisibility(View.GONE); //Кнопка розпочати
                binding.butEnd.setVisibility(View.GONE); //Кнопка завершити
                // For a finished but unsent document, a user with isCheck set is asked right away
                // whether to send, and the buttons bar stays hidden until that dialog is answered.
                if(inv.getSend() == 0 && user != null) {
                    if(user.isCheck()) {
                        binding.buttons.setVisibility(View.GONE);
                        dialogSendBase();
                    }
                }
                break;
        }

        binding.inputScaner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the soft keyboard's Done action and an Enter key press; returning
                // true consumes the event so the field does not act on it again.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The text is read before setFocusableEditTextScan clears the field, so the
                    // next code starts in an empty input.
                    String textSearch = binding.inputScaner.getText().toString().trim();
                    setFocusableEditTextScan();
                    imm.hideSoftInputFromWindow(binding.inputScaner.getWindowToken(), 0);
                    // An empty or blank entry only refocuses the field and searches nothing.
                    if (!textSearch.equals("")) {
                        findProduct(textSearch, () -> {
                            getListProducts();
                        });
                    }
                    return true;
                }
                return false;
            }
        });

        binding.scanCamera.setOnClickListener(v -> {
            // typeInput 1 marks camera input; the RFID code paths set 0 for laser and 2 for RFID.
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

        binding.butScanRFID.setOnClickListener(v -> {
            startOrStopScaningRFID();
        });

        // Manual entry inside the camera block: after the search the edit field is hidden and the
        // hand input button shown again.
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

        // Used as a signal to switch back to laser input; the scanned text passed in is ignored.
        scanCameraDoc.cameraShowLaserBlock(binding.inputCamera,new ScanCameraCallback() {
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

        // Checking adds every line id to checkedList and shows the menu icon; unchecking empties
        // the list and shows the close icon, which the options button then treats as leaving edit
        // mode.
        binding.editBlock.checkedAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.editBlock.checkedAll.setChecked(true);
                for (InvProdPojo prod : products) {
                    checkedList.add(prod.getId());
                }
                binding.editBlock.options.setImageResource(R.drawable.menu);
            } else {
                binding.editBlock.checkedAll.setChecked(false);
                checkedList.clear();
                binding.editBlock.options.setImageResource(R.drawable.close);
            }

            // The list is reloaded only after an adapter exists, that is once a non-empty list has
            // been drawn, so the new adapter shows the changed checks.
            if (adapter != null)
                getListProducts();
        });

        binding.butEnd.setOnClickListener(v -> {
            // This local binding shadows the fragment's field, which is why the fragment's views
            // are reached as Inv.this.binding inside the listeners.
            DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);
            builder.setView(binding.getRoot());
            binding.textMsgDialog.setText("Завершити?");
            binding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The end date is written only once; if it is already set, finishing again
                    // keeps the first value.
                    if (inv.getDataEnd() == null)
                        databaseRepository.setEndInvCollection(inv_number, Tools.currentDateAndTime());

                    databaseRepository.setStatusIvn(inv_number, "2");
                    // Reloads inv so later checks see status "2" before the send prompt appears.
                    getInv();
                    Inv.this.binding.scanLaserBlock.setVisibility(View.GONE);
                    Inv.this.binding.scanCameraBlock.setVisibility(View.GONE);
                    Inv.this.binding.butEnd.setVisibility(View.GONE);
                    dialog.dismiss();
                    dialogSendBase();
                }
            });
            binding.btnNoDialog.setVisibility(View.VISIBLE);
            binding.btnNoDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            binding.closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // builder and dialog are shared fields, so assigning dialog here lets the listeners
            // above dismiss this dialog. With setCancelable(false) only the buttons close it.
            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                ColorDrawable c = new ColorDrawable(Color.TRANSPARENT);
                window.setBackgroundDrawable(c);
                window.setDimAmount(0.5f);
            }
            dialog.setCancelable(false);
            dialog.show();
        });

        binding.butStart.setOnClickListener(v -> {
            // The UI switches to scanning only when the start-date update changed at least one
            // row; getInv then refreshes inv so getDataStart is no longer null.
            if(databaseRepository.setStartInvCollection(inv.getNumber(), Tools.currentDateAndTime()) > 0) {
                binding.butStart.setVisibility(View.GONE);
                binding.scanLaserBlock.setVisibility(View.VISIBLE);
                binding.butEnd.setVisibility(View.VISIBLE);
                getInv();
            }
            setFocusableEditTextScan();
        });

        binding.butSend.setOnClickListener(v -> {
            dialogSendBase();
        });

        // Closing the loader during a send calls hideLoader, which clears isFragmentActive, so
        // later send callbacks skip their UI work.
        binding.load.closeDialog.setOnClickListener(view -> {
            hideLoader();
        });

        binding.openTotalBlock.setOnClickListener(v -> {
            Slide slide = new Slide(Gravity.BOTTOM);
            slide.setDuration(600);
            slide.addTarget(R.id.total_layout);

            // Slide animates only total_layout from the bottom while its visibility toggles.
            TransitionManager.beginDelayedTransition((ViewGroup) getView().getParent(), slide);
            if (binding.totalBlock.totalLayout.getVisibility() == View.VISIBLE)
                binding.totalBlock.totalLayout.setVisibility(View.GONE);
            else
                binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
        });

        rightMenu.back.setOnClickListener(v -> {
            drawer.closeDrawers();
        });

        rightMenu.scanRfid.setOnClickListener(v -> {
            // Switching RFID off also clears isViewRFID, so onDispatchKeyEvent stops reacting and
            // the menu item is not offered again. The scan head is re-enabled and the input mode
            // restored from viewCamera: typeInput 0 for laser, 1 for camera.
            if (isActiveRFID) {
                isViewRFID = false;
                isActiveRFID = false;
                binding.inputScaner.setEnabled(true);
                getListProducts();
                setFocusableEditTextScan();
                if (rfidManager != null) {
                    RFIDSDKManager.getInstance().enableScanHead(true);
                    rfidManager.disConnect();
                    Tools.showMsgInfo(binding.msgLayout, "RFID вимкнений", getContext(), StatusEnum.OK.name());
                    binding.buttonsRFID.setVisibility(View.GONE);
                    binding.buttons.setVisibility(View.VISIBLE);
                    if (!viewCamera) {
                        typeInput = 0;
                        binding.scanLaserBlock.setVisibility(View.VISIBLE);
                    } else {
                        typeInput = 1;
                        binding.scanCameraBlock.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Connecting runs on a worker thread inside initRfid; the drawer closes without
                // waiting for the result.
                initRfid();
            }
            drawer.closeDrawers();
        });

        // The choice is saved to settings, so it also applies the next time onCreate runs.
        rightMenu.settingsCount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isRequestQty = true;
                settingsManager.saveSetting("SETTING_QTY", "true");
            } else {
                isRequestQty = false;
                settingsManager.saveSetting("SETTING_QTY", "false");
            }
        });

        rightMenu.optSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.opt_sort, popupMenu.getMenu());

                // PopupMenu keeps its helper in the private field mPopup; reflection calls that
                // helper's setForceShowIcon(true) so the sort icons appear. Any failure is only
                // logged, and the menu then shows without icons.
                try {
                    Field[] fields = popupMenu.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popupMenu);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.sort_asc:
                                // sortOrder is read by getListProducts, which subscribes to a new
                                // query in that order.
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

                popupMenu.show();
            }
        });

        rightMenu.radioGroupSortOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // sortBy takes one of three keys, and each choice reloads the list through a new
                // query.
                switch (checkedId) {
                    case R.id.sortby_addresses:
                        sortBy = "addresses";
                        getListProducts();
                        break;
                    case R.id.sortby_sku:
                        sortBy = "sku";
                        getListProducts();
                        break;
                    case R.id.sortby_name:
                        sortBy = "name";
                        getListProducts();
                        break;
                }
            }
        });

        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty selection opens the edit menu; an empty one leaves edit mode and
                // redraws the list without check boxes.
                if (!checkedList.isEmpty()) {
                    PopupMenu popupMenu = new PopupMenu(getContext(), v);
                    MenuInflater inflater = popupMenu.getMenuInflater();
                    inflater.inflate(R.menu.edit, popupMenu.getMenu());
                    popupMenu.getMenu().findItem(R.id.edit_address).setVisible(true);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        int itemId = item.getItemId();
                        if (itemId == R.id.del) {
                            // Deletes each checked line by document id and line id.
                            for (int id : checkedList) {
                                databaseRepository.deleteProdInvById(inv_id, id);
                            }
                            checkedList.clear();
                            viewEdit = 0;
                            binding.editGroupe.setVisibility(View.GONE);
                            getListProducts();
                        } else if (itemId == R.id.edit_address) {
                            // The scanned address is applied per product: each checked line id is
                            // looked up in products to get its prod_id, because
                            // setTxtAdressesByProdId works by product and warehouse. An empty scan
                            // writes nothing but still leaves edit mode.
                            scanCameraDoc.showDialogCamera(new ScanCameraCallback() {
                                @Override
                                public void onScanText(String txtAdresses) {
                                    // Since viewEdit is reset to 0 here, the scanner block further
                                    // down is always shown again after this dialog.
                                    viewEdit = 0;
                                    if (!txtAdresses.isEmpty()) {
                                        for (int checked : checkedList) {
                                            for (InvProdPojo prod : products) {
                                                if (prod.getId() == checked) {
                                                    prodDocComposition.setTxtAdressesByProdId(prod.getProd_id(), txtAdresses, inv.getWarehouse());
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    checkedList.clear();
                                    binding.editBlock.checkedAll.setChecked(false);
                                    getListProducts();
                                    binding.editGroupe.setVisibility(View.GONE);
                                    binding.buttons.setVisibility(View.VISIBLE);

                                    if (viewEdit != 1) {
                                        if (viewCamera) {
                                            binding.scanCameraBlock.setVisibility(View.VISIBLE);
                                            scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                                                @Override
                                                public void onScanText(String textSearch) {
                                                    findProduct(textSearch, () -> {
                                                        getListProducts();
                                                    });
                                                }
                                            });
                                        } else {
                                            binding.scanLaserBlock.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                        return true;
                    });

                    popupMenu.show();
                } else {
                    checkedList.clear();
                    viewEdit = 0;
                    binding.editGroupe.setVisibility(View.GONE);
                    getListProducts();
                }
            }
        });

        return root;
    }

    /**
     * Starting sets scanRFID to 1, and reads begin only if the reader reports a non-negative
     * output power. The callback is registered before startRead so onInventoryTag receives the
     * tags. A second call stops the inventory and restores the button label.
     */
    private void startOrStopScaningRFID() {
        if (rfidManager != null) {
            if (scanRFID <= 0) {
                scanRFID = 1;
                if (rfidManager.getOutputPower() >= 0) {
                    binding.butScanRFID.setText("Зупинити RFID сканування");
                    rfidManager.registerCallback(Inv.this);
                    rfidManager.startRead();
                }
            } else {
                scanRFID = 0;
                rfidManager.stopInventory();
                binding.butScanRFID.setText("Сканувати товари RFID");
            }
        } else {
            Tools.showMsgInfo(binding.msgLayout, "Активуйте RFID", getContext(), StatusEnum.ERROR.name());
        }
    }

    /**
     * Runs on a new thread and waits 500 ms before connect. Flags and typeInput 2 are set on that
     * thread, and all view changes are posted to mainHandler. The scan head is turned off while
     * RFID is active and turned on again when connect fails or RFID is switched off.
     */
    public void initRfid() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //init rfid
                SystemClock.sleep(500);
                boolean connect = RFIDSDKManager.getInstance().connect();
                if (connect) {//if rfid init is okay
                    RFIDSDKManager.getInstance().enableScanHead(false);
                    RFIDSDKManager.getInstance().power(true);
                    rfidManager = RFIDSDKManager.getInstance().getRfidManager();
                    rfidManager.setOutputPower(33);
                    isViewRFID = true;
                    isActiveRFID = true;
                    typeInput = 2;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On success the list is redrawn with RFID marks and the laser,
                            // camera, buttons and edit blocks are replaced by the RFID buttons.
                            if (isActiveRFID) {
                                getListProducts();
                                binding.scanLaserBlock.setVisibility(View.GONE);
                                binding.scanCameraBlock.setVisibility(View.GONE);
                                binding.buttons.setVisibility(View.GONE);
                                binding.editGroupe.setVisibility(View.GONE);
                                viewEdit = 0;
                                binding.buttonsRFID.setVisibility(View.VISIBLE);
                                Tools.showMsgInfo(binding.msgLayout, "RFID увімкнений", getContext(), StatusEnum.OK.name());
                            } else {
                                Tools.showMsgInfo(binding.msgLayout, "Помилка ініціалізації RFID", getContext(), StatusEnum.ERROR.name());
                            }
                        }
                    });
                } else {
                    RFIDSDKManager.getInstance().enableScanHead(true);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showMsgInfo(binding.msgLayout, "Помилка ініціалізації RFID", getContext(), StatusEnum.ERROR.name());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Lookup order is id, then number, then the ViewModel's last document. getBack passes only
     * NUMBER, so inv_id is 0 from Bundle.getInt's default, and when no row has that id the number
     * lookup finds the document. A found row is stored in the ViewModel for later fallbacks.
     */
    private void getInv() {
        inv = databaseRepository.getInvById(inv_id);
        if (inv == null)
            inv = databaseRepository.getInvByNumber(inv_number);

        if (inv != null) {
            viewModel.setInv(inv);
        } else
            inv = viewModel.getInv();

        inv_number = inv.getNumber();
        inv_id = inv.getId();

        // Every reload of the document also resubscribes the list query.
        getListProducts();
    }

    public void setSendStrategy(ISendStrategy sendStrategy) {
        this.sendStrategy = sendStrategy;
    }

    /**
     * With no configured user a snackbar offers the server settings. Otherwise user type 0 to 3
     * picks the API, Firebase, FTP or Excel strategy. The send runs only if the account is paid
     * (getPay above 0) or the activity reports an active licence. showLoader runs first so the
     * callbacks find isFragmentActive true.
     */
    public void send() throws IOException {
        if (user == null) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(),
                    getString(R.string.err_integration), "Налаштувати",
                    R.id.nav_setting_server, R.id.nav_home);
            return;
        }
        switch (user.getType()) {
            case 0:
                setSendStrategy(new ApiSendStrategy(
                        databaseRepository,
                        user,
                        this));
                break;
            case 1:
                setSendStrategy(new FirebaseSendStrategy(
                        databaseRepository,
                        getContext(),
                        this,
                        user,
                        apiUser.getKey()
                ));

                break;
            case 2:
                setSendStrategy(new FtpSendStrategy(
                        databaseRepository,
                        getContext(),
                        this,
                        this,
                        user,
                        apiUser.getKey()
                ));

                break;
            case 3:
                setSendStrategy(new ExcelSendStrategy(databaseRepository, this, getContext()));
                break;
        }

        if (sendStrategy != null) {
            if (apiUser.getPay() > 0) {
                showLoader();
                sendStrategy.sendInv(inv);
            } else {
                if (activityMain.statusLicence()) {
                    showLoader();
                    sendStrategy.sendInv(inv);
                } else {
                    Tools.showMsgInfo(binding.msgLayout,
                            "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                }
            }
        }

    }

    /**
     * The repository writes (sent flag 1, status "3") happen even if the loader was closed. Only
     * the screen changes are skipped, and they are posted because the strategies may call back off
     * the main thread.
     */
    private void endSend() {
        databaseRepository.setSendInv(inv_number, 1);
        databaseRepository.setStatusIvn(inv_number, "3");

        mainHandler.post(() -> {
            if (!isFragmentActive)
                return;

            hideLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("DOC_ID", inv.getId());
            bundle.putString("MSG", "Документ №" + inv_number + " вивантажений");
            bundle.putString("RESULT_KEY", StatusEnum.OK.name());
            // Pops back to the list and opens this document again, so the new screen is built from
            // status "3" and shows the sent message.
            navController.popBackStack(R.id.nav_invs, false);
            navController.navigate(R.id.nav_inv, bundle);
        });
    }

    private void showLoader() {
        // isFragmentActive marks a send in progress for the callbacks; hideLoader clears it.
        isFragmentActive = true;
        binding.load.msgBar.setText("Вивантажую документ \r\n" + inv.getNumber());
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

    /**
     * Confirming calls send, and an IOException from it is rethrown unchecked. Declining or
     * closing shows the buttons bar and Send button, which the finished-document branch of
     * onCreateView may have hidden, so the user can send later.
     */
    public void dialogSendBase() {
        DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);
        builder.setView(binding.getRoot());
        binding.textMsgDialog.setText("Відправити дані в базу?");
        binding.btnOkDialog.setOnClickListener(view -> {
            dialog.dismiss();
            try {
                send();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        binding.btnNoDialog.setVisibility(View.VISIBLE);
        binding.btnNoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Inv.this.binding.buttons.setVisibility(View.VISIBLE);
                Inv.this.binding.butSend.setVisibility(View.VISIBLE);
            }
        });

        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Inv.this.binding.buttons.setVisibility(View.VISIBLE);
                Inv.this.binding.butSend.setVisibility(View.VISIBLE);
            }
        });
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            ColorDrawable c = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(c);
            window.setDimAmount(0.5f);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The top document menu exists only until the end date is written.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (inv.getDataEnd() == null)
            inflater.inflate(R.menu.top_doc, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.doc_info) {
            showInvInfo();
            return true;
        } else if (itemId == R.id.loadMenu) {
            handleLoadMenu();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A View can have only one parent, so the right menu root is removed from any earlier
     * container before addView.
     */
    private void handleLoadMenu() {
        if (rightMenu.getRoot().getParent() != null) {
            ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
        }

        // Toggles group edit mode. Leaving it restarts the camera or shows the laser block;
        // entering it stops the camera or hides the laser block and shows the edit block. The list
        // is then reloaded so the new adapter receives viewEdit.
        rightMenu.editGroupe.setOnClickListener(v -> {
            if (binding.editGroupe.getVisibility() == View.VISIBLE) {
                viewEdit = 0;
                if (viewCamera) {
                    binding.scanCameraBlock.setVisibility(View.VISIBLE);
                    scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                        @Override
                        public void onScanText(String textSearch) {
                            findProduct(textSearch, () -> {
                                getListProducts();
                            });
                        }
                    });
                } else {
                    binding.scanLaserBlock.setVisibility(View.VISIBLE);
                }
                binding.editGroupe.setVisibility(View.GONE);
                binding.buttons.setVisibility(View.VISIBLE);
                rightMenu.txtGroupEdit.setText("Призначити місце розташування товарів");
            } else {
                viewEdit = 1;
                if (viewCamera) {
                    scanCameraDoc.stopCamera();
                    binding.scanCameraBlock.setVisibility(View.GONE);
                } else {
                    binding.scanLaserBlock.setVisibility(View.GONE);
                }
                binding.editGroupe.setVisibility(View.VISIBLE);
                binding.buttons.setVisibility(View.GONE);
            }

            getListProducts();
            drawer.closeDrawers();
        });

        if (isRequestQty)
            rightMenu.settingsCount.setChecked(true);
        else {
            rightMenu.settingsCount.setChecked(false);
        }

        // The RFID item is offered only after counting has started and when RFID is enabled; its
        // text follows isActiveRFID.
        if (inv.getDataStart() != null) {
            if (isViewRFID) {
                if (!isActiveRFID) {
                    rightMenu.scanRfid.setVisibility(View.VISIBLE);
                    rightMenu.txtRfid.setText("Сканувати RFID");
                } else {
                    rightMenu.txtRfid.setText("Не сканувати RFID");
                }
            }
        }

        drawerContainer.addView(rightMenu.getRoot());
        // The drawer opens 100 ms after the menu view is added.
        new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.END), 100);
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Інв. №" + inv.getNumber(), true);
    }

    @Override
    protected void updateProgressBarText(String progress) {
        binding.load.progressPercent.setText(progress);
    }

    @Override
    protected void updateTitleText(String msg) {
        binding.load.msgBar.setText(msg);
    }

    private void showInvInfo() {
        DialogInvInfoBinding binding = DialogInvInfoBinding.inflate(layoutInflater);
        builder.setView(binding.getRoot());
        // The warehouse name comes from the repository by the document's warehouse id.
        WarehouseEntity warehouse = databaseRepository.getWarehouseById(inv.getWarehouse());
        binding.warehouse.setText(warehouse.getName());
        binding.titleText.setText("Інв. №" + inv.getNumber());

        // An empty comment is shown as a dash.
        if (!inv.getComment().equals(""))
            binding.comment.setText(inv.getComment());
        else
            binding.comment.setText("-");

        binding.button2.setText(getString(R.string.b_ok));
        binding.button2.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            ColorDrawable c = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(c);
            window.setDimAmount(0.5f);
        }
        dialog.show();
    }

    /**
     * Every call subscribes to a fresh query with the current sortBy and sortOrder, and drops the
     * previous one, so a later change of the lines is not drawn again in an older order. The
     * adapter and swipe handling are rebuilt on each change, so edit and RFID modes take effect.
     * An empty result shows the placeholder instead of the list.
     */
    private void getListProducts() {
        setFocusableEditTextScan();
        if (productsQuery != null)
            productsQuery.removeObservers(getViewLifecycleOwner());
        productsQuery = databaseRepository.getProdsInv(inv.getId(), sortBy, sortOrder);
        productsQuery.observe(getViewLifecycleOwner(), new Observer<List<InvProdPojo>>() {
            @Override
            public void onChanged(List<InvProdPojo> prods) {
                products = prods;
                viewTotal(products);
                if (!products.isEmpty()) {
                    // The adapter starts empty and updateProducts fills it; the list it returns
                    // replaces products, so positions used later by swipes and edits follow the
                    // adapter's order.
                    adapter = new InvAdapter(new ArrayList<>(), getContext(),
                            databaseRepository, settingsManager, checkedList, viewEdit);
                    adapter.setListener(Inv.this);
                    adapter.setDoc(inv);
                    adapter.showRfid(isActiveRFID);
                    LinearLayoutManager layout = new LinearLayoutManager(getContext());
                    binding.listProducts.setLayoutManager(layout);
                    binding.listProducts.setAdapter(adapter);
                    products = adapter.updateProducts(products, selectProd);
                    select_position = adapter.getSelectPosition();
                    // Position 0 is already at the top, so scrolling happens only for later rows.
                    if (select_position > 0)
                        Tools.scrollToTopIfNeeded(binding.listProducts, getContext(), select_position);

                    // Built on the same list the adapter shows, so swipe positions match the rows.
                    InvSwipeController swipeController =
                            new InvSwipeController(products, getContext(), settingsManager, databaseRepository);
                    swipeController.setListener(Inv.this); //Обработка даних свайпа
                    swipeController.setDoc(inv);
                    if (itemTouchhelper != null) itemTouchhelper.attachToRecyclerView(null);
                    itemTouchhelper = new ItemTouchHelper(swipeController);
                    itemTouchhelper.attachToRecyclerView(binding.listProducts);
                    binding.listProducts.setVisibility(View.VISIBLE);
                    binding.notProducts.setVisibility(View.GONE);
                } else {
                    binding.listProducts.setVisibility(View.GONE);
                    binding.notProducts.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sums across all lines: count, base count, weight as count times unit weight, and sum as
     * count times price. Example: lines (count 2, weight 0.5, price 10) and (count 3, weight 1,
     * price 4) give count 5, weight 4.0, sum 32.0.
     */
    private void viewTotal(List<InvProdPojo> products) {
        double count = 0;
        double countBase = 0;
        double weight = 0;
        double sum = 0;

        for (InvProdPojo pr : products) {
            count = count + pr.getCount();
            countBase = countBase + pr.getCountBase();
            weight = weight + (pr.getCount() * pr.getWeight());
            sum = sum + (pr.getCount() * pr.getPrice());
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT", "false").equals("true")) {
            // Locale.US fixes the decimal point so parseDouble accepts the text; 2.456 becomes
            // "2.46" and then 2.46, and Double.toString shows 32 as "32.0".
            double rounded = Double.parseDouble(String.format(Locale.US, "%.2f", count));
            // Each total appears only when its own setting is "true"; this method shows the totals
            // block but never hides it.
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.count.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCount.setText(Double.toString(rounded));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "false").equals("true")) {
            double rounded = Double.parseDouble(String.format(Locale.US, "%.2f", countBase));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.countDoc.setVisibility(View.VISIBLE);
            binding.totalBlock.totalCountDoc.setText(Double.toString(rounded));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_WEIGHT", "false").equals("true")) {
            double rounded = Double.parseDouble(String.format(Locale.US, "%.2f", weight));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.weight.setVisibility(View.VISIBLE);
            binding.totalBlock.totalWeight.setText(Double.toString(rounded));
        }

        if (settingsManager.getSetting("SETTING_VIEW_TOTAL_SUM", "false").equals("true")) {
            double rounded = Double.parseDouble(String.format(Locale.US, "%.2f", sum));
            binding.openTotalBlock.setVisibility(View.VISIBLE);
            binding.totalBlock.totalLayout.setVisibility(View.VISIBLE);
            binding.totalBlock.sum.setVisibility(View.VISIBLE);
            binding.totalBlock.totalSum.setText(Double.toString(rounded));
        }
    }

    /*Знаходимо позицію метки та встановлюємо*/
    public void findProductRFID(String textSearch, Runnable onComplete) {
        // Searches a copy of products for the tag code. A matched line gets its count set to 1,
        // not increased, so reading the same tag again leaves it at 1.
        List<IProdDoc> newProducts = new ArrayList<>(products);
        prodDocComposition.findProdByRFID(newProducts, textSearch);
        selectProd = prodDocComposition.getSelectProd();
        selectBarcode = prodDocComposition.getProdBarcode();
        select_position = prodDocComposition.getSelectPosition();
        if (selectProd != null) {
            double count = 1;
            databaseRepository.setCountProdInv(inv.getId(), selectProd.getId(), count, Tools.currentTimeSS());
        } else if (selectBarcode != null
                && settingsManager.getSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "false")
                .equals("true")) {
            // An unknown tag whose code is found in the dictionary adds a new line with count 1
            // when adding from the dictionary is enabled; the line is then reloaded and its
            // position set to the end of the list.
            InvProdPojo invProd = new InvProdPojo(
                    inv.getId(), selectBarcode.getProd_id(), selectBarcode.getId(), 1, 0,
                    selectBarcode.getPrice(), selectBarcode.getUnit(), 0, selectBarcode.getWeight());
            invProd.setTime(Tools.currentDateAndTime());
            databaseRepository.insert(invProd);
            selectProd = databaseRepository.getProdInvById(inv.getId(), selectBarcode.getProd_id());
            select_position = products.size();
        }
    }

    /*Знаходимо позицію товару серед списку та встановлюємо*/
    public void findProduct(String textSearch, Runnable onComplete) {
        // Beeps on every scan, before the search result is known.
        Tools.bipScan(activityMain);
        List<IProdDoc> newProducts = new ArrayList<>(products);
        prodDocComposition.findProdByBarcode(newProducts, textSearch.trim());
        selectProd = prodDocComposition.getSelectProd();
        selectBarcode = prodDocComposition.getProdBarcode();
        select_position = prodDocComposition.getSelectPosition();

        // A matched line gets 1 added, or the dialog amount when quantity input is on. Example:
        // count 3 becomes 4 after a plain scan, or 8 after entering 5.
        if (selectProd != null) {
            if(isRequestQty) {
                prodDocComposition.showDialogInputCount(1, new InputCountCallback() {
                    @Override
                    public void onInputCount(double newCount) {
                        double addCount = selectProd.getCount() + newCount;
                        databaseRepository.setCountProdInv(inv.getId(), selectProd.getId(), addCount, Tools.currentTimeSS());
                    }
                });
            } else {
                double addCount = selectProd.getCount() + 1;
                databaseRepository.setCountProdInv(inv.getId(), selectProd.getId(), addCount, Tools.currentTimeSS());
            }
        } else {
            // No line matched: a dictionary barcode becomes a new line when the dictionary setting
            // is on; otherwise the two error texts separate a code absent from the document from
            // one absent from the dictionary.
            if (selectBarcode != null) {
                if (settingsManager.getSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "false")
                        .equals("true")) {
                    if(isRequestQty) {
                        prodDocComposition.showDialogInputCount(1, new InputCountCallback() {
                            @Override
                            public void onInputCount(double count) {
                                InvProdPojo invProd = new InvProdPojo(
                                        inv.getId(),
                                        selectBarcode.getProd_id(),
                                        selectBarcode.getId(),
                                        count,
                                        0,
                                        selectBarcode.getPrice(),
                                        selectBarcode.getUnit(),
                                        0,
                                        selectBarcode.getWeight());
                                invProd.setTime(Tools.currentDateAndTime());
                                databaseRepository.insert(invProd);
                                // selectProd points at the new line, so the next redraw can mark
                                // it.
                                selectProd = invProd;
                            }
                        });
                    } else {
                        double count = 1;
                        InvProdPojo invProd = new InvProdPojo(
                                inv.getId(),
                                selectBarcode.getProd_id(),
                                selectBarcode.getId(),
                                count,
                                0,
                                selectBarcode.getPrice(),
                                selectBarcode.getUnit(),
                                0,
                                selectBarcode.getWeight());
                        invProd.setTime(Tools.currentDateAndTime());
                        databaseRepository.insert(invProd);
                        selectProd = invProd;
                    }
                } else {
                    Tools.showErrorEditText(binding.msgLayout,
                            "Штрихкод" + textSearch + "\n\r в документі не знайдено",
                            binding.inputScaner);
                    Tools.bipError(getContext());
                }
            } else {
                Tools.showErrorEditText(binding.msgLayout,
                        "Штрихкод " + textSearch + "\n\r в довіднику не знайдено",
                        binding.inputScaner);
                Tools.bipError(getContext());
            }
        }

        // Runs as soon as the branches above return, which with the quantity dialog is before the
        // user answers.
        if (onComplete != null)
            onComplete.run();
    }

    /**
     * Clears the field, focuses it and puts the cursor at the end; one post 1 ms later repeats
     * this if another view has taken focus meanwhile.
     */
    private void setFocusableEditTextScan() {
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
        }, 1);
    }

    /**
     * Replaces the current entry with a fresh copy of this screen that shows the message; only
     * NUMBER is passed, so getInv finds the document by number.
     */
    public void getBack(String msgProd, String classMsg, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("NUMBER", inv_number);
        bundle.putString("MSG", msgProd);
        bundle.putString("RESULT_KEY", classMsg);
        bundle.putString("ACTION", action);
        navController.popBackStack();
        navController.navigate(R.id.nav_inv, bundle);
    }

    @Override
    public void clickDocAction(int position, String action) {
        if (!isActiveRFID) {
            switch (ActionsEnum.valueOf(action)) {
                case INFO: {
                    // Replaces the drawer content with the product card, listing all barcodes of
                    // the product and marking the tapped one.
                    drawerContainer.removeAllViews();

                    ProdBarcodesEntity codeProd = databaseRepository.getProdBarcodeById(position);
                    ProdEntity prod = databaseRepository.getProd(codeProd.getProd_id());

                    ProdInfoBinding binding = ProdInfoBinding.inflate(layoutInflater);
                    binding.name.setText(prod.getName());

                    binding.back.setOnClickListener(v -> {
                        drawer.closeDrawers();
                    });

                    List<ProdBarcodesEntity> prodOpts =
                            databaseRepository.getProdsOpts(codeProd.getProd_id());
                    if (prodOpts != null) {
                        BarcodesAdapter barcodesAdapter =
                                new BarcodesAdapter(prodOpts, getContext(), databaseRepository);
                        barcodesAdapter.setActive(codeProd.getId());
                        LinearLayoutManager layout = new LinearLayoutManager(getContext());
                        binding.opts.setLayoutManager(layout);
                        binding.opts.setAdapter(barcodesAdapter);
                        binding.opts.setFocusable(false);
                    }

                    drawerContainer.addView(binding.getRoot());
                    new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.END), 100);
                    break;
                }
                case EDIT:
                    select_position = position;
                    // Editing needs a started document with status "1". The entered value replaces
                    // the line's count instead of adding to it.
                    if (inv.getDataStart() != null) {
                        if (inv.getStatus().equals("1")) {
                            selectProd = products.get(position);
                            prodDocComposition.showDialogInputCount(1, new InputCountCallback() {
                                @Override
                                public void onInputCount(double newCount) {
                                    databaseRepository.setCountProdInv(inv.getId(),
                                            selectProd.getId(),
                                            newCount,
                                            Tools.currentTimeSS());
                                    getListProducts();
                                }
                            });
                        }
                    } else
                        Tools.showMsgInfo(binding.msgLayout, "Документ ще не розпочатий", getContext(), "ERROR");
                    break;
                case CHECK:
                    // CHECK and UNCHECK keep checkedList in step with the row check boxes; the
                    // close icon returns once nothing is checked.
                    checkedList.add(position);
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                    break;
                case UNCHECK:
                    checkedList.remove(position);
                    if (checkedList.isEmpty())
                        binding.editBlock.options.setImageResource(R.drawable.close);
                    break;
            }
        }
    }

    @Override
    public void action(int prod_id, String txtAction) {
        // Only CHECK is handled here: it opens the address scan for that product.
        switch (ActionsEnum.valueOf(txtAction)) {
            case CHECK:
                showScanAddresses(prod_id);
                break;

        }
    }

    /**
     * A non-empty scanned address is saved for the product in this document's warehouse. The
     * scanner is brought back unless group edit mode is on.
     */
    private void showScanAddresses(int prod_id) {
        scanCameraDoc.showDialogCamera(new ScanCameraCallback() {
            @Override
            public void onScanText(String txtAdresses) {
                if (!txtAdresses.isEmpty()) {
                    prodDocComposition.setTxtAdressesByProdId(prod_id, txtAdresses, inv.getWarehouse());
                    getListProducts();
                }

                if (viewEdit != 1) {
                    if (viewCamera) {
                        binding.scanCameraBlock.setVisibility(View.VISIBLE);
                        scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                            @Override
                            public void onScanText(String textSearch) {
                                findProduct(textSearch, () -> {
                                    getListProducts();
                                });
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
    public void print(int id_barcode) {
        // With no printer id saved, the screen is reopened with an error message instead of
        // printing.
        String name_printer = settingsManager.getSetting("PRINTER_ID", "");
        if (!name_printer.isEmpty()) {
            ProdBarcodesEntity barcode = databaseRepository.getProdBarcodeById(id_barcode);
            ProdEntity prod = databaseRepository.getProdById(barcode.getProd_id());
            ProdOptsPojo prodOptsPojo = new ProdOptsPojo(databaseRepository);
            String opts = prodOptsPojo.getProdOpts(barcode.getOpts_barcode());
            // The label data is the barcode, the product name, its option text and the barcode's
            // price.
            PrintPojo printPojo = new PrintPojo(barcode.getBarcode(), prod.getName(), opts, barcode.getPrice());
            print.print(printPojo);
        } else {
            getBack("Принтер не підключен", StatusEnum.ERROR.name(), ActionsEnum.SEND.name());
            binding.listProducts.scrollToPosition(select_position);
        }
    }

    @Override
    public void onDownloadFile(String remoteFile, boolean isLast) {
        // Only the last file of a batch ends the send.
        if (isLast)
            endSend();
    }

    @Override
    public void onProgressUpdate(double progress, String msg) {
        // The percent is rounded and the screen updated only on even values or 100, which halves
        // the posts; 41.6 rounds to 42 and is shown, while 43 is skipped.
        int percent = (int) Math.round(progress);
        String progressText = percent + " %";
        if (percent % 2 == 0 || percent == 100)
            mainHandler.post(() -> {
                binding.load.progressPercent.setText(progressText);
                binding.load.msgBar.setText(msg);
            });
    }

    @Override
    public void onDownloadFailure(String remoteFile, String error) {
        // Skipped when the loader was already closed; otherwise the loader hides and the Send
        // button comes back so the user can retry.
        mainHandler.post(() -> {
            if (!isFragmentActive)
                return;
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, error, getContext(), StatusEnum.ERROR.name());
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onSendSuccess() {
        endSend();
    }

    @Override
    public void onSendError(String e) {
        // Same handling as a download failure: skipped when the loader was closed, otherwise the
        // error is shown and Send offered again.
        mainHandler.post(() -> {
            if (!isFragmentActive) return;
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, e, getContext(), StatusEnum.ERROR.name());
            binding.butSend.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onFilesDownloaded(FTPFile[] files, FTPClient ftpClient, String directoryPath) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the camera and disconnects the shared RFID reader when the fragment is destroyed.
        scanCameraDoc.stopCamera();
        if (rfidManager != null)
            rfidManager.disConnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the document from the ViewModel when this instance has none.
        if (inv == null)
            inv = viewModel.getInv();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Works only in laser mode with RFID offered. Key code 523 toggles reading on its first
        // key-down and its key-up is consumed; while RFID is inactive any key event shows the
        // reminder. All other events return false and continue as usual.
        if (!viewCamera && isViewRFID) {
            if (isActiveRFID) {
                if (event.getKeyCode() == 523 && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        startOrStopScaningRFID();
                    }
                } else if (event.getKeyCode() == 523 && event.getAction() == KeyEvent.ACTION_UP
                        && event.getRepeatCount() == 0) {
                    return true;
                }
            } else {
                Tools.showMsgInfo(binding.msgLayout, "Активуйте RFID", getContext(), StatusEnum.ERROR.name());
            }
        }

        return false;
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    public void onInventoryTag(String EPC, final String TID, final String strRSSI) {
        // The tag code is the EPC followed by the TID, and it is searched on the UI thread because
        // the search updates the list and views.
        final String tagCode = EPC + TID;
        activityMain.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findProductRFID(tagCode, () -> {
                    getListProducts();
                });
            }
        });
    }

    @Override
    public void onInventoryTagEnd() {

    }
}
