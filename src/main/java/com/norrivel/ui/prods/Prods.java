/*
 * Shows the local product catalogue as a searchable, swipeable list and moves products between the
 * device database and the user's configured integration. Text typed or scanned into the scanner
 * field, or read by the camera, becomes the shared search_query, and getProducts rebuilds the
 * adapter and swipe handler from databaseRepository.findProdByName. loadDocs and send choose an
 * upload or send strategy from the user's type, show the loader and start the transfer. The
 * strategies report back through the callback methods, which post UI work to mainHandler and end
 * in hideLoader, and hideLoader reloads the list. onSaveBase writes downloaded warehouses,
 * products, custom fields, addresses and barcode options into the database and reports progress
 * per product.
 */
package com.norrivel.ui.prods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.ProdsAdapter;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.CustomSnackbarBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.ProdsBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.ISendStrategy;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.inteface.ScanCameraCallback;
import com.norrivel.pojo.PrintPojo;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.pojo.ProdsApiPojo;
import com.norrivel.pojo.WarehousePojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.strategies.ApiSendStrategy;
import com.norrivel.strategies.ApiUploadStrategy;
import com.norrivel.strategies.ExcelSendStrategy;
import com.norrivel.strategies.FirebaseSendStrategy;
import com.norrivel.strategies.FirebaseUploadStrategy;
import com.norrivel.strategies.FtpSendStrategy;
import com.norrivel.strategies.FtpUploadStrategy;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * Serves as the swipe and print listener for list rows, the callback target of the upload and send
 * strategies, and the FTP download listener. The callbacks post their view work to mainHandler
 * before touching the binding.
 */
public class Prods extends BaseFragment implements ISwipe, IUploadCallbackStrategy<ProdsApiPojo>, IFtpDownload,
        ISendCallbackStrategy {
    private ProdsBinding binding;
    private ProdsAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Holds the last result of findProdByName. Positions passed to action and print index into
     * this list, so it must match what the adapter shows; getProducts keeps the two in step by
     * building both from the same list.
     */
    private List<ProdEntity> products;
    /**
     * Inflated once per view. onOptionsItemSelected detaches it from any earlier parent before
     * adding it to the drawer again, and getProducts shows or hides its export and group-edit
     * buttons.
     */
    private  MenuRightContentBinding rightMenu;
    /**
     * Holds 1 while the group-edit bar is shown and 0 otherwise. It is passed into each new
     * ProdsAdapter together with checkedList, so changing it needs a getProducts call before the
     * rows pick it up.
     */
    private int viewEdit = 0;
    private DocAddOrUpdOptProd docAddOrUpdOptProd;
    /**
     * Holds 1 when idle and 0 while the loader is up. getProducts shows the empty-list notice only
     * when this is above 0, so an empty database during a transfer shows only the loader.
     */
    private int isLoad = 1;
    private ScanCameraDoc scanCameraDoc;
    /**
     * Set in loadDocs from user.getType(). For a type with no matching case it keeps its previous
     * value, which is null at first, and then no upload starts.
     */
    private IUploadStrategy uploadStrategy;
    /**
     * Set in send from user.getType(). It keeps its previous value when no case matches, and null
     * means nothing is sent.
     */
    private ISendStrategy sendStrategy;

        // ----------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProdsBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // Used only by onSaveBase to write each downloaded product and its parts.
        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);

        rightMenu = MenuRightContentBinding.inflate(inflater);

        scanCameraDoc = new ScanCameraDoc(databaseRepository, activityMain,  getContext());

        // search_query is read before MSG, so a returned message clears any restored filter and
        // the full list comes back with the message shown.
        if (bundle != null) {
            if (bundle.getString("search_query") != null) {
                search_query = bundle.getString("search_query");
            }
            if (bundle.getString("MSG") != null) {
                search_query = "";
                Tools.showDone(binding.msgLayout, bundle.getString("MSG"), getContext());

            }
        }

        setHasOptionsMenu(true);

        // Puts focus in the scanner field at once so the first scan lands there.
        setFocusableEditTextScan();

        if (settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")) {
            binding.headerProds.brand.setVisibility(View.VISIBLE);
        }

        viewEdit = 0;

        // With auto-update on, the list is not loaded here. loadDocs shows the loader, and the
        // later hideLoader call performs the first getProducts.
        if (settingsManager.getSetting("SETTING_AUTO_UPD_DOCS", "false").equals("true")) {
            try {
                loadDocs();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }        } else {
            getProducts();
        }
        // With the camera setting on, the camera button is shown and viewCamera starts as true.
        if (settingsManager.getSetting("SETTING_CAMERA","false").equals("true")) {
            viewCamera = true;
            binding.scanCamera.setVisibility(View.VISIBLE);
        }

        binding.inputScaner.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.inputScaner.setCursorVisible(true);
                binding.inputScaner.requestFocus();
            }
        });

        binding.inputScaner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change re-runs the query, one query per typed character. The
                // clearing setText("") calls elsewhere fire this with length 0, and that leaves
                // the current filter and list untouched.
                if (s.length() > 0) {
                    search_query = s.toString();
                    getProducts();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.inputScaner.setOnEditorActionListener((v, actionId, event) -> {
            // Done from the soft keyboard and an Enter key-down both submit. The trimmed text
            // becomes the filter, and the field is then cleared without changing it (see
            // onTextChanged). An empty entry is still consumed by returning true, but no query
            // runs.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search_query = binding.inputScaner.getText().toString().trim();
                if (!search_query.isEmpty()) {
                    imm.hideSoftInputFromWindow(binding.inputScaner.getWindowToken(), 0);
                    getProducts();
                    binding.inputScaner.setText("");
                }
                return true;
            }
            return false;
        });

        // typeInput = 1 marks camera input. The laser block is hidden while the camera block is
        // shown, and each decoded barcode becomes the filter.
        binding.scanCamera.setOnClickListener(v->{
            typeInput = 1;
            viewCamera = true;
            binding.scanCameraBlock.setVisibility(View.VISIBLE);
            binding.scanLaserBlock.setVisibility(View.GONE);
            scanCameraDoc.startCamera(binding.inputCamera, new ScanCameraCallback() {
                @Override
                public void onScanText(String barcode) {
                    search_query = barcode.toString();
                    getProducts();
                }

            });
        });

        // Applies text that comes through the camera input's edit path as the filter, the same way
        // as a camera scan.
        scanCameraDoc.cameraEditInput(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String barcode) {
                search_query = barcode;
                getProducts();
            }
        });

        // Switches back from the camera block to the laser block and puts focus back in the
        // scanner field.
        scanCameraDoc.cameraShowLaserBlock(binding.inputCamera, new ScanCameraCallback() {
            @Override
            public void onScanText(String barcode) {
                viewCamera = false;
                binding.scanLaserBlock.setVisibility(View.VISIBLE);
                binding.scanCameraBlock.setVisibility(View.GONE);
                setFocusableEditTextScan();
            }
        });

        scanCameraDoc.cameraHandEditInput(binding.inputCamera);

        scanCameraDoc.cameraOnFlash(binding.inputCamera);

        // Closing the loader dialog by hand runs the same hideLoader, which also reloads the list.
        binding.load.closeDialog.setOnClickListener(v->{
            hideLoader();
        });

        // Checking adds every shown product id to checkedList, and unchecking empties checkedList
        // completely. The options icon shows menu while anything is selected and close otherwise.
        // The setChecked calls repeat the current state, so they don't fire this listener again.
        // Refreshing the adapter with the same products lets the rows reflect the new selection.
        binding.editBlock.checkedAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.editBlock.checkedAll.setChecked(true);
                for(ProdEntity p: products) {
                    checkedList.add(p.getId());
                }
                binding.editBlock.options.setImageResource(R.drawable.menu);
            } else {
                binding.editBlock.checkedAll.setChecked(false);
                checkedList.clear();
                binding.editBlock.options.setImageResource(R.drawable.close);
            }
            adapter.updateProducts(products);
        });

        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a selection, a popup offers bulk deletion. With none, the button works as a
                // close control and leaves group-edit mode.
                if (!checkedList.isEmpty()) {
                    PopupMenu popupMenu = new PopupMenu(getContext(), v);
                    MenuInflater inflater = popupMenu.getMenuInflater();
                    inflater.inflate(R.menu.edit, popupMenu.getMenu());

                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.del) {
                            // The bulk delete passes false for every id. The swipe DELETE path
                            // passes false only after the user confirms in the snackbar, once a
                            // call with true has refused.
                            for (Integer idProd : checkedList) {
                                databaseRepository.deleteProdByIdAndAllOpts(idProd, false);
                            }
                            // The selection is cleared and edit mode left before getProducts, so
                            // the rebuilt adapter gets viewEdit 0 and no checked ids.
                            checkedList.clear();
                            viewEdit = 0;
                            binding.editGroupe.setVisibility(View.GONE);
                            getProducts();
                        }

                        return true;
                    });
                    popupMenu.show();
                } else {
                    viewEdit = 0;
                    binding.editGroupe.setVisibility(View.GONE);
                    getProducts();
                }
            }
        });

        return root;
    }

    // ----------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a user, or with a user whose check fails, a snackbar offers navigation to
        // nav_setting_server.
        if (user == null || !user.isCheck()) {
            Tools.showSnackBarDialog(binding.msgLayout, navController,  getContext(),
                    getString(R.string.err_integration), "Налаштувати",
                    R.id.nav_setting_server, R.id.nav_home);
        }
    }

    public void setSendStrategy(ISendStrategy strategy) {
        this.sendStrategy = strategy;
    }

    /**
     * The Firebase and FTP strategies also take apiUser's key. The FTP strategy gets this fragment
     * twice, once per callback interface it implements. A missing user stops here before any
     * strategy is built.
     */
    public void send() throws IOException {
        if (user == null) {
            Tools.showSnackBarDialog(binding.msgLayout, navController,  getContext(),
                    getString(R.string.err_integration), "Налаштувати",
                    R.id.nav_setting_server, R.id.nav_home);
            return;
        }
        switch (user.getType()) {
            case 0:
                // Новий АПІ
                setSendStrategy(new ApiSendStrategy(databaseRepository, user, this));
                break;
            case 1: // Firebase
                setSendStrategy(new FirebaseSendStrategy(databaseRepository, getContext(), this, user, apiUser.getKey()));
                break;
            case 2: // FTP
                setSendStrategy(new FtpSendStrategy(databaseRepository, getContext(), this, this, user, apiUser.getKey()));
                break;
            case 3: // Excel
                setSendStrategy(new ExcelSendStrategy(databaseRepository, this, getContext()));
        }

        // A positive pay value skips the licence check. Otherwise activityMain.statusLicence()
        // must return true, or only an error message is shown. The loader is shown before the
        // transfer starts so the progress fields are visible.
        if (sendStrategy != null) {
            if (apiUser.getPay() > 0) {
                showLoader();
                sendStrategy.sendProds();
            } else {
                if (activityMain.statusLicence()) {
                    showLoader();
                    sendStrategy.sendProds();
                } else {
                    Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                }
            }
        }
    }
    // ----------------------------------------------------------------------------------------
    private void setFocusableEditTextScan() {
        // Clears the field and moves the cursor to its end, then checks again after 200 ms. If
        // focus was taken in the meantime, it repeats the clear and focus.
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
        }, 200L);
    }
    // ----------------------------------------------------------------------------------------
    public void loadDocs() throws IOException {
        // Only a user that exists and passes isCheck can upload. Type 3 has no upload case. Each
        // strategy gets mainHandler and an isAdded reference along with this fragment as its
        // callback.
        if (user != null && user.isCheck()) {
            switch (user.getType()) {
                case 0: // Новий АПІ
                    setUploadStrategy(new ApiUploadStrategy(getContext(), databaseRepository, user, this,
                            mainHandler, this::isAdded));
                    break;
                case 1: // Firebase
                    setUploadStrategy(new FirebaseUploadStrategy(getContext(), databaseRepository, this, user,
                            mainHandler, this::isAdded));
                    break;
                case 2: // FTP
                    setUploadStrategy(new FtpUploadStrategy(getContext(), databaseRepository, this, user,
                            apiUser.getKey(), mainHandler, this::isAdded));
                    break;
            }

            // Uses the same pay and licence gate as send before uploadProds starts.
            if (uploadStrategy != null) {
                if (apiUser.getPay() > 0) {
                    showLoader();
                    uploadStrategy.uploadProds();
                } else {
                    if (activityMain.statusLicence()) {
                        showLoader();
                        uploadStrategy.uploadProds();
                    } else {
                        Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                    }
                }
            }
        } else {
            Tools.showSnackBarDialog(binding.msgLayout, navController,  getContext(),
                    getString(R.string.err_integration), "Налаштувати",
                    R.id.nav_setting_server, R.id.nav_home);
        }
    }

    public void setUploadStrategy(IUploadStrategy strategy) {
        this.uploadStrategy = strategy;
    }

    // ----------------------------------------------------------------------------------------
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.prods, menu);

    }
    // ----------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.rightMenu) {
            // The same binding is reused each time the menu opens, so its root is removed from the
            // old parent first. Adding a view that still has a parent throws
            // IllegalStateException.
            if (rightMenu.getRoot().getParent() != null) {
                ((ViewGroup)rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
            }

            rightMenu.upload.setOnClickListener(v->{
                try {
                    loadDocs();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                drawer.closeDrawers();
            });

            rightMenu.export.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        send();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    drawer.closeDrawers();
                }
            });

            // Toggles group-edit mode, then rebuilds the list so the new adapter receives the
            // changed viewEdit.
            rightMenu.editGroupe.setOnClickListener(v->{
                if (viewEdit > 0) {
                    viewEdit = 0;
                    binding.editGroupe.setVisibility(View.GONE);
                } else {
                    viewEdit = 1;
                    binding.editGroupe.setVisibility(View.VISIBLE);
                }
                getProducts();
                drawer.closeDrawers();
            });

            rightMenu.back.setOnClickListener(v-> {
                drawer.closeDrawers();
            });

            rightMenu.butAdd.setVisibility(View.VISIBLE);
            rightMenu.butAdd.setOnClickListener(v->{
                drawer.closeDrawers();
                // Pops back to this list before opening nav_prod, so only one product screen sits
                // above it.
                navController.popBackStack(R.id.nav_prods, false);
                navController.navigate(R.id.nav_prod);
            });

            drawerContainer.addView(rightMenu.getRoot());
            // Opens the drawer 100 ms after the content is added, on a Handler bound to the
            // calling main thread.
            new Handler().postDelayed(() -> {
                drawer.openDrawer(Gravity.END);
            }, 100);
        }
        // Returning false leaves the item to any other handlers as well.
        return false;
    }
// ----------------------------------------------------------------------------------------
    private void getProducts() {
        products = databaseRepository.findProdByName(search_query);

        if (!products.isEmpty()) {
            // A fresh adapter is built on each call. It captures the current viewEdit and the
            // shared checkedList, and this fragment becomes its print listener.
            adapter = new ProdsAdapter(new ArrayList<>(), getContext(), databaseRepository, settingsManager, checkedList, viewEdit);
            adapter.updateProducts(products);
            adapter.setListenerPrint(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            binding.listProds.setLayoutManager(linearLayoutManager);
            binding.listProds.setFocusable(false);
            binding.listProds.setAdapter(adapter);

            ProdsSwipeController swipeController = new ProdsSwipeController(products, databaseRepository, getContext(),
                    new SettingsManager(databaseRepository));
            swipeController.setListener(this);
            swipeController.updateProducts(products);
            // The previous helper is detached first, so only one swipe handler is attached to the
            // list after a rebuild.
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(swipeController);
            itemTouchHelper.attachToRecyclerView(binding.listProds);

            binding.inputScaner.setVisibility(View.VISIBLE);
            binding.listProds.setVisibility(View.VISIBLE);
            binding.noProducts.setVisibility(View.GONE);

            rightMenu.export.setVisibility(View.VISIBLE);
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else {
            // An empty result, including a filter that matches nothing, hides the scanner field,
            // the barcode header line, the list, and the export and group-edit menu entries.
            binding.inputScaner.setVisibility(View.GONE);
            binding.headerProds.lineBarcode.setVisibility(View.GONE);
            binding.listProds.setVisibility(View.GONE);

            rightMenu.export.setVisibility(View.GONE);
            rightMenu.editGroupe.setVisibility(View.GONE);

            if (isLoad > 0) {
                binding.noProducts.setVisibility(View.VISIBLE);
            } else {
                binding.noProducts.setVisibility(View.GONE);
            }
        }
    }
    // ----------------------------------------------------------------------------------------
    private void showLoader() {
        // Sets isLoad to 0, so getProducts calls that run during the transfer leave the empty-list
        // notice hidden.
        binding.noProducts.setVisibility(View.GONE);
        binding.load.blockLoad.setVisibility(View.VISIBLE);
        binding.listProds.setVisibility(View.GONE);
        binding.editGroupe.setVisibility(View.GONE);
        binding.inputScaner.setVisibility(View.GONE);
        isLoad = 0;
    }

    /**
     * Restores isLoad before getProducts, so an empty database shows the empty-list notice again.
     * It then returns focus to the scanner field.
     */
    private void hideLoader() {
        binding.load.blockLoad.setVisibility(View.GONE);
        binding.listProds.setVisibility(View.VISIBLE);
        binding.inputScaner.setVisibility(View.VISIBLE);
        isLoad = 1;
        getProducts();
        binding.inputScaner.setCursorVisible(true);
        binding.inputScaner.requestFocus();
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public void action(int position, String action) {
        // valueOf throws IllegalArgumentException for a name that is not an ActionsEnum constant.
        // The position indexes the current products list.
        ActionsEnum ae = ActionsEnum.valueOf(action);

        Bundle prodBundle = new Bundle();

        switch (ae) {
            // OPEN and EDIT differ only in the EDIT flag, 0 or 1, stored under the key
            // ActionsEnum.EDIT.name().
            case OPEN:
                prodBundle.putInt("PROD_ID", products.get(position).getId());
                prodBundle.putInt(ActionsEnum.EDIT.name(), 0);
                navController.popBackStack(R.id.nav_prods, false);
                navController.navigate(R.id.nav_prod, prodBundle);
                break;
            case EDIT:
                prodBundle.putInt("PROD_ID", products.get(position).getId());
                prodBundle.putInt(ActionsEnum.EDIT.name(), 1);
                navController.popBackStack(R.id.nav_prods, false);
                navController.navigate(R.id.nav_prod, prodBundle);
                break;
            case DELETE:
                ProdEntity prod = products.get(position);
                // The first attempt passes true. When it returns false, an indefinite snackbar
                // appears, and its action repeats the call with false and reloads the list.
                if (databaseRepository.deleteProdByIdAndAllOpts(prod.getId(), true)) {
                    Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
                    getProducts();
                } else {
                    // Создаем Snackbar и получаем его представление
                    Snackbar snackbar = Snackbar.make(binding.msgLayout, "", Snackbar.LENGTH_INDEFINITE);

                    CustomSnackbarBinding bindingSnackbar = CustomSnackbarBinding.inflate(layoutInflater);
                    View snackbarLayout = bindingSnackbar.getRoot();

                    snackbarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.new_bg_list));

                    bindingSnackbar.msgText.setText("Дана номенклатура є в документах");
                    bindingSnackbar.action.setText("Все одно видалити");

                    bindingSnackbar.action.setOnClickListener(v -> {
                        databaseRepository.deleteProdByIdAndAllOpts(prod.getId(), false);
                        Tools.showDone(binding.msgLayout, "Номенклатуру " + prod.getName() +" видалено з усіх документів", getContext());
                        getProducts();
                    });

                    bindingSnackbar.closeBtn.setImageResource(R.drawable.close);

                    bindingSnackbar.closeBtn.setOnClickListener(v -> {
                        snackbar.dismiss();
                    });

                    // The custom layout is inserted at index 0 of the snackbar's own view, with
                    // padding removed so it fills the bar.
                    Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                    layout.setPadding(0,0,0,0);
                    layout.addView(snackbarLayout, 0);

                    snackbar.show();
                }
                break;
            case CHECK:
                checkedList.add(products.get(position).getId());
                // Any single check switches the options icon to menu.
                binding.editBlock.options.setImageResource(R.drawable.menu);
                break;
            case UNCHECK:
                checkedList.remove(products.get(position).getId());
                // The icon goes back to close only once the last selection is removed.
                if (checkedList.isEmpty()) {
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                break;
            default:
                break;
        }
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public void print(int position) {
        // With a printer set, one label is sent for each barcode row stored for the product. Each
        // label carries the row's barcode, option names and price, plus the product name. A null
        // row list prints nothing.
        if (!settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {
            ProdEntity prodEntity = products.get(position);
            List<ProdBarcodesEntity> prodsBarcodes = databaseRepository.getProdsOpts(prodEntity.getId());

            if (prodsBarcodes != null) {
                for (ProdBarcodesEntity prodBarcodesEntity : prodsBarcodes) {
                    ProdOptsPojo prodOptsPojo = new ProdOptsPojo(databaseRepository);
                    String opts_name = prodOptsPojo.getProdOpts(prodBarcodesEntity.getOpts_barcode());
                    PrintPojo pr = new PrintPojo(prodBarcodesEntity.getBarcode(), prodEntity.getName(),
                            opts_name, prodBarcodesEntity.getPrice());
                    print.print(pr);
                }
            }
        } else {
            // Without a printer, the screen reopens through getBack with an error message.
            String MSG = "Принтер не підключен";
            getBack(MSG, StatusEnum.ERROR.name(), ActionsEnum.SEND.name());
        }
    }
    //----------------------------------------------------------------------------------------------
    public void getBack(String msg, String RESULT_KEY, String  ACTION) {
        // onCreateView on the reopened screen reads MSG from this bundle, shows it and clears the
        // search.
        Bundle bundle = new Bundle();

        bundle.putString("MSG", msg);
        bundle.putString("RESULT_KEY", RESULT_KEY);
        bundle.putString("ACTION", ACTION);

        navController.popBackStack();
        navController.navigate(R.id.nav_prods, bundle);
    }
    // ---------------------------------------------------------------------------------------------
    @Override
    public void onUploadSuccess(String successMessage) {
        // Hiding the loader and showing the message run on mainHandler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, successMessage, getContext(), StatusEnum.OK.name());
            }
        });

        getProducts();
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public void onUploadError(String errorMessage) {
        // The error message is shown after a 100 ms delay.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, errorMessage, getContext(), StatusEnum.ERROR.name());
            }
        }, 100);
    }

    @Override
    public void onUploadProgress(final double progress, final double allSize, String msgBar) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: with progress 199 and allSize 200, number is 0.995, and
                // Math.round(99.5) gives 100, so "100 %" is shown. The percent text and msgBar go
                // to mainHandler as messages with what 1 and 2.
                double number = progress / allSize;
                int percent = (int) (Math.round(number * 100));
                String strPercent = percent + " %";

                Message messageProgress = mainHandler.obtainMessage(1, strPercent);
                mainHandler.sendMessage(messageProgress);
                Message messageMsg = mainHandler.obtainMessage(2, msgBar);
                mainHandler.sendMessage(messageMsg);
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void updateToolbar() {
        if (activityMain != null) {
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.t_products), false);
        }

    }
    // ---------------------------------------------------------------------------------------------
    @Override
    protected void updateProgressBarText(String text) {
        // Fills the loader's percent label.
        binding.load.progressPercent.setText(text);
    }

    @Override
    protected void updateTitleText(String text) {
        // Fills the loader's status line.
        binding.load.msgBar.setText(text);
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public void onSaveBase(ProdsApiPojo prodsObj) {
        // Обишем склад. Так-как при создании номенклатуры и ее свойств нужно указать склад.
        WarehouseEntity warehouse = null;
        // Each named warehouse is matched by name. A match gets the incoming uid, code and name,
        // or only the new uid when its stored code is 999999999. An unknown name is inserted and
        // then read back by its new row id. An empty name selects warehouse 1.
        if (prodsObj.getWarehouses() != null) {
            for (WarehousePojo whp : prodsObj.getWarehouses()) {

                if (!whp.getName().isEmpty()) {
                    int id = 0;
                    warehouse = databaseRepository.getWarehouseByName(whp.getName());
                    if (warehouse != null) {
                        // Если у склада код = 999999999, то обновляем только uid склада
                        if (warehouse.getCode().equals("999999999")) {
                            databaseRepository.updateWarehouseById(warehouse.getId(), whp.getUid(), warehouse.getCode(), warehouse.getName());
                            // After the continue, warehouse still refers to this matched row, so
                            // it can be the one addresses use.
                            continue;
                        }
                        databaseRepository.updateWarehouseById(warehouse.getId(), whp.getUid(), whp.getCode(), whp.getName());
                    } else {
                        // insertWarehouse returns the new row id as a long, which is cast to int
                        // for the lookup.
                        id = (int) databaseRepository.insertWarehouse(new WarehouseEntity(whp.getUid(), whp.getCode(), whp.getName()));
                        warehouse = databaseRepository.getWarehouseById(id);
                    }
                } else {
                    warehouse = databaseRepository.getWarehouseById(1);
                }
            }
        } else {
            warehouse = databaseRepository.getWarehouseById(1);
        }
        // Covers an empty warehouse list and a failed lookup, so warehouse.getId() below has a row
        // to use.
        if (warehouse == null) {
            warehouse = databaseRepository.getWarehouseById(1);
        }

        List<ProdApiPojo> prods = prodsObj.getProds();
        for (int i = 0; i < prods.size(); i++) {
            // The product row is written first. Custom fields, addresses and options follow, each
            // only when the incoming list is not null.
            docAddOrUpdOptProd.createProd(prods.get(i));

            if (prods.get(i).getCustom_fields() != null) {
                docAddOrUpdOptProd.createCustomFieldProd(prods.get(i));
            }
            if (prods.get(i).getParams() != null) {
                // Addresses go to the warehouse left over from the last pass of the warehouse
                // loop. That is warehouse 1 when the list is missing or empty, or its last name was empty.
                docAddOrUpdOptProd.createAddressProd(prods.get(i), warehouse.getId());
            }
            if (prods.get(i).getOpts() != null) {
                for (ProdOptsPojo opt : prods.get(i).getOpts()) {
                    // Options with an empty barcode are skipped.
                    if (!opt.getBarcode().isEmpty()) {
                        docAddOrUpdOptProd.createOptProd(opt);
                    }
                }
            }

            // Progress is reported with the zero-based index. Of 200 products, the last reports
            // 199 of 200, which rounds to 100 %.
            onUploadProgress(i, prods.size(), prods.get(i).getName());

            // After the last product, success is posted to mainHandler, which hides the loader and
            // reloads the list.
            if (i == (prods.size() - 1)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUploadSuccess(getContext().getString(R.string.m_done));
                    }
                });
            }
        }
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the camera when the fragment is destroyed.
        if (scanCameraDoc != null) {
            scanCameraDoc.stopCamera();
        }
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    public void onFilesDownloaded(FTPFile[] files, FTPClient ftpClient, String path) {

    }

    // ---------------------------------------------------------------------------------------------
    @Override
    public void onSendSuccess() {
        // Send success takes the same path as the last downloaded file.
        endSend();
    }

    private void endSend() {
        mainHandler.post(() -> {
            // Runs only while the fragment is active. It pops back to nav_home and reopens this
            // list with an OK message, which onCreateView then shows.
            if (this.isFragmentActive) {
                hideLoader();
                Bundle bundle = new Bundle();
                bundle.putString("MSG", "Номенклатуру вивантажено");
                bundle.putString("RESULT_KEY", StatusEnum.OK.name());
                navController.popBackStack(R.id.nav_home, false);
                navController.navigate(R.id.nav_prods, bundle);
            }
        });
    }

    @Override
    public void onSendError(String errorMessage) {
        mainHandler.post(() -> {
            if (this.isFragmentActive) {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, errorMessage, getContext(), StatusEnum.ERROR.name());
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    @Override
    public void onDownloadFile(String fileName, boolean last) {
        // Only the file flagged as last finishes the send.
        if (last) {
            endSend();
        }
    }

    @Override
    public void onProgressUpdate(double progress, String message) {
        // Only even percentages are posted. For example, 37.4 rounds to 37 and is dropped, and
        // 37.6 rounds to 38 and updates both loader labels.
        int intProgress = (int) Math.round(progress);
        String strPercent = intProgress + " %";

        if (intProgress % 2 == 0 || intProgress == 100) {
            mainHandler.post(() -> {
                binding.load.progressPercent.setText(strPercent);
                binding.load.msgBar.setText(message);
            });
        }
    }

    @Override
    public void onDownloadFailure(String fileName, String errorMessage) {
        // On failure, the loader is hidden and the error is shown, but only while the fragment is
        // active.
        mainHandler.post(() -> {
            if (this.isFragmentActive) {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, errorMessage, getContext(), StatusEnum.ERROR.name());
            }
        });
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
