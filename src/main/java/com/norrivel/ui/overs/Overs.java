/*
 * Shows the over documents grouped by warehouse in two tabs: the work tab holds statuses "1" and
 * "2" and the done tab holds status "3", both filtered by the search text. Search typing, edit
 * mode, the loader, tab changes and deletions all end in viewTabSelect, which rebuilds the list
 * from the database and recounts both tabs. loadDocs picks an upload strategy from the user type
 * and starts uploadOvers. The strategy reports back through the IUploadCallbackStrategy methods:
 * onSaveBase writes each received document into the database, and the success or error callback
 * hides the loader through mainHandler. checkedList is shared by the adapter's check actions, the
 * select-all box and the bulk delete menu.
 */
package com.norrivel.ui.overs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import com.norrivel.R;
import com.norrivel.adapters.WarehouseOversAdapter;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.OrdsWorkBinding;
import com.norrivel.databinding.OversBinding;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.OversWarehouseEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.pojo.OverApiPojo;
import com.norrivel.pojo.OverProdPojo;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.pojo.WarehousePojo;
import com.norrivel.strategies.ApiUploadStrategy;
import com.norrivel.strategies.FirebaseUploadStrategy;
import com.norrivel.strategies.FtpUploadStrategy;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class Overs extends BaseFragment implements IDocAction, ISwipe, IUploadCallbackStrategy<OverApiPojo> {
    private OversBinding binding;

    /**
     * Used only by onSaveBase; its getProd_id, getProd_barcode_id and getUnit_id report the rows
     * made by the most recent create calls, so those calls must come first.
     */
    private DocAddOrUpdOptProd docAddOrUpdOptProd;
    /**
     * Search bar state: 0 means hidden, any value above 0 means shown; the search menu item
     * toggles it.
     */
    private int viewSearch = 0;
    /**
     * Loader state: 1 means idle and 0 means an upload is running. showLoader and hideLoader flip
     * it, and the list builders read it to choose between the list and the loading block.
     */
    private int isLoad = 1;
    /**
     * Edit mode flag passed to each new adapter: 0 is normal, 1 shows the group-edit controls.
     */
    private int viewEdit = 0;
    /**
     * Stays null until loadDocs sets it; a user type other than 0, 1 or 2 leaves whatever value it
     * already had.
     */
    private IUploadStrategy uploadStrategy;
    /**
     * Replaced with a fresh inflation on every list rebuild, so it always points at the list
     * currently placed in docsBlock.
     */
    private OrdsWorkBinding listBinding;
    /**
     * Inflated once per view creation, then detached and attached again to drawerContainer each
     * time the load menu item opens the drawer.
     */
    private MenuRightContentBinding rightMenu;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = OversBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);
        rightMenu = MenuRightContentBinding.inflate(inflater);
        // If both keys are present, "MSG" wins: it empties search_query after "search_query" set
        // it, so the message shows over an unfiltered list.
        bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("search_query") != null) {
                search_query = bundle.getString("search_query");
            }
            if (bundle.getString("MSG") != null) {
                search_query = "";
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
            }
        }

        setHasOptionsMenu(true);


        // Starts an upload as soon as the view is built when the stored setting is exactly "true";
        // an IOException is rethrown unchecked.
        if (settingsManager.getSetting("SETTING_AUTO_UPD_DOCS", "false").equals("true")) {
            try {
                loadDocs();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        // вкладки
        setupTabLayout(binding.tabs, getDefaultTabListener());
        setupTabs(Arrays.asList(getString(R.string.tab_works), getString(R.string.tab_done)), true);

        // First build of the selected tab's list and of both tab counts.
        viewTabSelect();

        binding.inputSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.inputSearch.setCursorVisible(true);
            }
        });

        // Closing the search hides the bar, resets the text and query, and rebuilds the list
        // unfiltered.
        binding.clouseSearch.setOnClickListener(v -> {
            binding.blSearch.setVisibility(View.GONE);
            binding.inputSearch.setText("");
            viewSearch = 0;
            search_query = "";

            viewTabSelect();
            Tools.hideKeyboard(getContext(), binding.inputSearch);
        });

        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change in the text rebuilds the list and recounts both tabs with the new
                // filter, so every keystroke runs the database queries again.
                search_query = s.toString();

                viewTabSelect();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only resets the loader display; the code here does not stop the running upload strategy.
        binding.load.closeDialog.setOnClickListener(view -> hideLoader());

        rightMenu.back.setOnClickListener(v -> drawer.closeDrawers());



        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Путь 1: если список не пуст — показываем меню и управляем сами
                if (!checkedList.isEmpty()) {

                    PopupMenu popupMenu = new PopupMenu(Overs.this.getContext(), view);

                    popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());

                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.del) {
                            // Deletes each checked document together with its products, then
                            // clears the selection and leaves edit mode so the rebuilt list loses
                            // its check boxes.
                            for (int overId : checkedList) {
                                databaseRepository.deleteOverAndProdsByOverId(overId);
                            }

                            checkedList.clear();
                            viewEdit = 0;

                            binding.editGroupe.setVisibility(View.GONE);

                            viewTabSelect();
                        }

                        // Returns true for every item, including ones other than delete, so every
                        // click is consumed.
                        return true;
                    });

                    popupMenu.show();

                // Путь 2: список пуст — скрываем группу
                } else {
                    viewEdit = 0;

                    binding.editGroupe.setVisibility(View.GONE);

                    viewTabSelect();
                }
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a checked user, shows a snackbar whose action leads to the server settings
        // destination, with home as the second destination.
        if (user == null || !user.isCheck()) {
            Tools.showSnackBarDialog(
                    binding.msgLayout,
                    navController,
                    getContext(),
                    "Налаштуйте інтеграцію",
                    "Налаштувати",
                    R.id.nav_setting_server,
                    R.id.nav_home
            );
        }
    }

    // Стратегия загрузки
    public void setUploadStrategy(IUploadStrategy strategy) {
        this.uploadStrategy = strategy;
    }

    // Загрузка документов
    public void loadDocs() throws IOException {
        // Same check as in onViewCreated; it returns before a strategy is chosen or the loader is
        // shown.
        if (user == null || !user.isCheck()) {
            Tools.showSnackBarDialog(
                    binding.msgLayout,
                    navController,
                    getContext(),
                    getString(R.string.err_integration),
                    "Налаштувати",
                    R.id.nav_setting_server,
                    R.id.nav_home
            );

            return;
        }

        // User type selects the transport: 1 gives FirebaseUploadStrategy, 2 gives
        // FtpUploadStrategy (the only one given apiUser's key), 0 gives ApiUploadStrategy. Each
        // gets this fragment as its callback and this::isAdded so it can check that the fragment
        // is still attached.
        switch (user.getType()) {
            case 1:
                setUploadStrategy(new FirebaseUploadStrategy(
                    getContext(),
                    databaseRepository,
                    this,
                    user,
                    mainHandler,
                    this::isAdded
            ));

                break;
            case 2:
                setUploadStrategy(new FtpUploadStrategy(
                    getContext(),
                    databaseRepository,
                    this,
                    user,
                    apiUser.getKey(),
                    mainHandler,
                    this::isAdded
            ));

                break;
            case 0:
                setUploadStrategy(new ApiUploadStrategy(
                    getContext(),
                    databaseRepository,
                    user,
                    this,
                    mainHandler,
                    this::isAdded
            ));

                break;
        }

        if (uploadStrategy != null) {
            // A positive pay value skips the licence check. Otherwise the activity's licence
            // status decides whether to upload or to show an error message. The loader is shown
            // before uploadOvers so the loading block is already visible when callbacks arrive.
            if (apiUser.getPay() > 0) {
                showLoader();
                uploadStrategy.uploadOvers();
            } else {
                if (activityMain.statusLicence()) {
                    showLoader();
                    uploadStrategy.uploadOvers();
                } else {
                    Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                }
            }
        }
    }

    // Действия меню
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.top, menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.loadMenu) {
                // The shared right-menu view may still be attached from an earlier opening, and
                // Android refuses to add a view that already has a parent, so it is removed first.
                if (rightMenu.getRoot().getParent() != null) {
                    ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
                }

                // The listeners are set again on every opening; each one closes the drawer after
                // its action.
                rightMenu.upload.setOnClickListener(view1 -> {
                    try {
                        loadDocs();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }

                    drawer.closeDrawers();
                });

                // Toggles edit mode and the edit bar, then rebuilds so the new adapter gets the
                // new viewEdit value.
                rightMenu.editGroupe.setOnClickListener(view9 -> {
                    if (viewEdit > 0) {
                        viewEdit = 0;
                        binding.editGroupe.setVisibility(View.GONE);
                    } else {
                        viewEdit = 1;
                        binding.editGroupe.setVisibility(View.VISIBLE);
                    }

                    viewTabSelect();
                    drawer.closeDrawers();
                });

                drawerContainer.addView(rightMenu.getRoot());

                // Opens the end drawer on a new Handler 100 ms after the menu view is added.
                new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.END), 100);
        } else if (itemId == R.id.searchMenu) {
                // The search item toggles the bar. Hiding it keeps the current text and filter and
                // only hides the keyboard if the fragment still has a view.
                if (viewSearch > 0) {
                    binding.blSearch.setVisibility(View.GONE);
                    viewSearch = 0;

                    View v = getView();
                    if (v != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                } else {
                    binding.blSearch.setVisibility(View.VISIBLE);
                    viewSearch = 1;

                    binding.inputSearch.setCursorVisible(true);
                    binding.inputSearch.requestFocus();
                    binding.inputSearch.callOnClick();
                    binding.inputSearch.setSelection(binding.inputSearch.getText().length());

                    // If the field still has no focus after 200 ms, it is cleared and focused
                    // again; clearing fires onTextChanged, which drops the filter and rebuilds the
                    // list.
                    binding.inputSearch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!binding.inputSearch.hasFocus()) {
                                binding.inputSearch.setText("");
                                binding.inputSearch.requestFocus();
                                binding.inputSearch.setSelection(binding.inputSearch.getText().length());
                            }
                        }
                    }, 200);

                    imm.showSoftInput(binding.inputSearch, InputMethodManager.SHOW_IMPLICIT);
                }
        }

        // Returns false for every item, including those handled above.
        return false;
    }

    // Завершённые документы
    private void getDoneOvers() {
        // Each call discards the previous list view and inflates a new one, so adapters and
        // listeners from earlier builds are dropped.
        binding.docsBlock.removeAllViews();

        listBinding = OrdsWorkBinding.inflate(getLayoutInflater());
        View rootOrdsList = listBinding.getRoot();

        ListView listOrds = listBinding.listOrds;
        LinearLayout.LayoutParams paramsOrdsList = new LinearLayout.LayoutParams(-1, -1);

        binding.docsBlock.addView(rootOrdsList, paramsOrdsList);

        List<OversWarehouseEntity> overWarehouses = databaseRepository.getOverWarehouses("3", search_query);

        if (!overWarehouses.isEmpty()) {
            // Mode 2 is the done-list mode of the adapter, while getWorkOvers passes 1;
            // checkedList is passed in, so adapter check actions and this fragment share the same
            // selection.
            WarehouseOversAdapter adapter = new WarehouseOversAdapter(
                    getContext(),
                    overWarehouses,
                    databaseRepository,
                    2,
                    checkedList,
                    viewEdit
            );

            adapter.setListener(this);
            adapter.setListenerPrint(this);

            listOrds.setAdapter(adapter);

            // Checking select-all adds the id of every document in every shown warehouse group and
            // switches the options icon to the menu. Unchecking clears the whole selection and
            // shows the close icon. In both cases the adapter is then told to redraw.
            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (checked) {
                    binding.editBlock.checkedAll.setChecked(true);

                    for (OversWarehouseEntity warehouse : overWarehouses) {
                        for (OverEntity ord : warehouse.getOverList()) {
                            checkedList.add(ord.getId());
                        }
                    }

                    binding.editBlock.options.setImageResource(R.drawable.menu);

                } else {
                    binding.editBlock.checkedAll.setChecked(false);

                    checkedList.clear();

                    binding.editBlock.options.setImageResource(R.drawable.close);
                }

                adapter.updateWarehouse();
            });

            // In the done tab the list stays visible during an upload, with the loading block
            // shown as well.
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                listBinding.noDocument.setVisibility(View.GONE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.VISIBLE);
            }

            // Group editing is offered in the drawer only while this tab has documents.
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else {
            // With no documents the select-all box gets no listener, so toggling it changes
            // nothing.
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
            } else {
                listOrds.setVisibility(View.GONE);
            }

            listBinding.noDocument.setVisibility(View.VISIBLE);
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    // Создание списка заявок по статусу "Работа"
    private void getWorkOvers() {
        binding.docsBlock.removeAllViews();

        listBinding = OrdsWorkBinding.inflate(getLayoutInflater());
        View rootOrdsList = listBinding.getRoot();

        ListView listOrds = listBinding.listOrds;
        LinearLayout.LayoutParams paramsOrdsList = new LinearLayout.LayoutParams(-1, -1);

        binding.docsBlock.addView(rootOrdsList, paramsOrdsList);

        // The work tab joins the status "1" groups and then the status "2" groups into one list;
        // addAll needs the returned list to be modifiable.
        List<OversWarehouseEntity> overWarehouses = databaseRepository.getOverWarehouses("1", search_query);

        overWarehouses.addAll(databaseRepository.getOverWarehouses("2", search_query));

        if (!overWarehouses.isEmpty()) {
            WarehouseOversAdapter adapter = new WarehouseOversAdapter(
                    getContext(),
                    overWarehouses,
                    databaseRepository,
                    1,
                    checkedList,
                    viewEdit
            );

            adapter.setListener(this);
            adapter.setListenerPrint(this);

            listOrds.setAdapter(adapter);

            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (checked) {
                    binding.editBlock.checkedAll.setChecked(true);

                    for (OversWarehouseEntity warehouse : overWarehouses) {
                        for (OverEntity ord : warehouse.getOverList()) {
                            checkedList.add(ord.getId());
                        }
                    }

                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    binding.editBlock.checkedAll.setChecked(false);

                    checkedList.clear();

                    binding.editBlock.options.setImageResource(R.drawable.close);
                }

                adapter.updateWarehouse();
            });

            // Unlike the done tab, the work list is hidden while an upload runs and only the
            // loading block shows.
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.GONE);
            }

            // Export and group editing are offered in the drawer only while the work tab has
            // documents.
            rightMenu.export.setVisibility(View.VISIBLE);
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else {
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            // When empty, the "no document" text shows only when no upload is running; during an
            // upload only the loading block shows.
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);

            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }

            rightMenu.export.setVisibility(View.GONE);
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    // Действия с документом
    @Override
    public void clickDocAction(int over_id, String action) {
        // valueOf throws IllegalArgumentException for a name that is not an ActionsEnum constant.
        // The document is read before the switch, so DELETE can still show its number after the
        // row is gone.
        ActionsEnum actionEnum = ActionsEnum.valueOf(action);
        OverEntity over = databaseRepository.getOverById(over_id);

        switch (actionEnum) {
            case OPEN:
                Bundle bundle = new Bundle();
                bundle.putString("NUMBER", over.getNumber());

                // Pops back to the overs list without removing it before navigating, so repeated
                // opens do not stack document screens.
                navController.popBackStack(R.id.nav_overs, false);
                navController.navigate(R.id.nav_over, bundle);

                break;
            case INFO:
                showOrdInfo(over);

                break;
            case DELETE:
                databaseRepository.deleteOverAndProdsByOverId(over_id);

                Tools.showDone(binding.msgLayout, "Документ № " + over.getNumber() + " видалено", getContext());

                break;
            case CHECK:
                // Selecting a document adds its id and switches the options icon to the menu,
                // because the bulk menu now has something to act on.
                checkedList.add(over_id);
                binding.editBlock.options.setImageResource(R.drawable.menu);

                break;
            case UNCHECK:
                // The Object cast picks remove(Object) rather than remove(int index): for over_id
                // 5 it removes the value 5, not the sixth element.
                checkedList.remove((Object) over_id);

                if (checkedList.isEmpty()) {
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
        }

        // Every action rebuilds the current tab and the counts, so deletions and checks show at
        // once.
        viewTabSelect();
    }

    // Modal: Информация по заявкам
    public void showOrdInfo(OverEntity over) {
        // Uses the builder and dialog fields held outside this file; dialog is replaced on each
        // call, and the close button dismisses whatever dialog the field holds when it is clicked.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_inv_info, null);
        builder.setView(dialogView);

        TextView titleText = dialogView.findViewById(R.id.titleText);
        titleText.setText("Док. № " + over.getNumber());

        TextView warehouseBlock = dialogView.findViewById(R.id.warehouse);
        WarehouseEntity warehouse = databaseRepository.getWarehouseById(over.getWarehouse());

        if (warehouse != null) {
            // The warehouse name is set only when the warehouse exists and its name is non-empty;
            // otherwise the layout's own text stays.
            if (!warehouse.getName().isEmpty()) {
                warehouseBlock.setText(warehouse.getName());
            }
        }

        // A null or empty comment hides both the comment text and its label.
        if (over.getComment() != null && !over.getComment().isEmpty()) {
            TextView commentBlock = dialogView.findViewById(R.id.comment);
            commentBlock.setText(over.getComment());
        } else {
            dialogView.findViewById(R.id.comment).setVisibility(View.GONE);
            dialogView.findViewById(R.id.txtComment).setVisibility(View.GONE);
        }

        Button closeButton = dialogView.findViewById(R.id.button2);
        closeButton.setText(getString(R.string.b_ok));

        closeButton.setOnClickListener(view -> dialog.dismiss());

        dialog = builder.create();

        Window window = dialog.getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }

        // Back and outside taps do not close it; only the OK button does.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onTabSelect() {
        // Changing tab rebuilds the list and then empties the selection, so checks never carry
        // over between tabs.
        viewTabSelect();

        checkedList.clear();
    }

    /**
     * tabSelected 0 is the work tab and 1 the done tab; any other value rebuilds nothing but still
     * updates the counts.
     */
    private void viewTabSelect() {
        switch (tabSelected) {
            case 0:
                getWorkOvers();

                break;
            case 1:
                getDoneOvers();

                break;
        }

        updateCountDocs();
    }

    private void updateCountDocs() {
        // Counts use the same status and search filters as the lists. Each warehouse group adds
        // the size of its document list, so groups of 3 and 2 documents give 5 on tab 0.
        List<OversWarehouseEntity> overWarehouses = databaseRepository.getOverWarehouses("1", search_query);

        overWarehouses.addAll(databaseRepository.getOverWarehouses("2", search_query));

        int workDocs = 0;

        if (!overWarehouses.isEmpty()) {
            for (int i = 0; i < overWarehouses.size(); i++) {
                workDocs += overWarehouses.get(i).getOverList().size();
            }
        }

        updateTabCount(0, workDocs);

        int doneDocs = 0;

        overWarehouses = databaseRepository.getOverWarehouses("3", search_query);

        if (!overWarehouses.isEmpty()) {
            for (int i = 0; i < overWarehouses.size(); i++) {
                doneDocs += overWarehouses.get(i).getOverList().size();
            }
        }

        updateTabCount(1, doneDocs);
    }

    // Быставить прогресс бар
    private void showLoader() {
        // Setting 0 and rebuilding swaps the list for the loading block, following the tab's
        // rules.
        isLoad = 0;

        viewTabSelect();
    }

    // Убрать прогресс бар
    private void hideLoader() {
        // Setting 1 and rebuilding brings the list back; the upload callbacks and the dialog close
        // button call this.
        isLoad = 1;

        viewTabSelect();
    }

    @Override
    protected void updateToolbar() {
        if (activityMain != null) {
            // Hides the activity's menu and sets the overs title; passing true is part of the
            // activity's updateTitleToolbar contract.
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.t_overs), true);
        }
    }

    @Override
    protected void updateProgressBarText(String text) {        binding.load.progressPercent.setText(text);
    }

    @Override
    protected void updateTitleText(String text) {
        // Writes the status message under the loading progress.
        binding.load.msgBar.setText(text);
    }

    @Override
    public void action(int over_id, String action) {
        // Of the actions only DELETE changes data here; any other name just rebuilds the list,
        // though an unknown name still throws in valueOf.
        ActionsEnum actionEnum = ActionsEnum.valueOf(action);
        OverEntity over = databaseRepository.getOverById(over_id);

        switch (actionEnum) {
            case DELETE:
                databaseRepository.deleteOverAndProdsByOverId(over_id);

                Tools.showDone(binding.msgLayout, "Документ № " + over.getNumber() + " видалено", getContext());

                break;
        }

        viewTabSelect();
    }

    @Override
    public void print(int over_id) {
        // Printing is not carried out; the fragment only shows the message from the
        // err_in_development string.
        Tools.showDone(binding.msgLayout, getString(R.string.err_in_development), getContext());
    }

    @Override
    public void onUploadSuccess(String message) {
        // Posted to mainHandler so the loader and message are updated on that handler's thread,
        // whatever thread the strategy calls from.
        mainHandler.post(new Runnable() {
            public void run() {
                hideLoader();

                Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.OK.name());
            }
        });
    }

    @Override
    public void onUploadError(String message) {
        // Unlike success, the error path waits 100 ms before hiding the loader and showing the
        // error.
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                hideLoader();

                Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.ERROR.name());
            }
        }, 100);
    }

    @Override
    public void onUploadProgress(double recordsRead, double massSize, String message) {
        mainHandler.post(new Runnable() {
            public void run() {
                // Percent is the rounded share of records read: 37 of 150 gives 24.67, which
                // rounds to "25 %".
                String progress_percent = (int) Math.round((recordsRead / massSize) * 100) + " %";

                // The percent text goes to mainHandler as message 1 and the status text as message
                // 2, to be handled by that handler's message code.
                Message msg = mainHandler.obtainMessage(1, progress_percent);

                mainHandler.sendMessage(msg);

                Message msgName = mainHandler.obtainMessage(2, message);

                mainHandler.sendMessage(msgName);
            }
        });
    }

    @Override
    public void onSaveBase(OverApiPojo doc) {
        // With warehouses in the document, each one is looked up by name and inserted when
        // missing, and the last one in the list is the warehouse used. Without warehouses, the
        // warehouse with id 1 is used.
        WarehouseEntity warehouseEntity = null;

        if (doc.getWarehouses() != null && !doc.getWarehouses().isEmpty()) {
            for (WarehousePojo w : doc.getWarehouses()) {
                warehouseEntity = databaseRepository.getWarehouseByName(w.getName());

                if (warehouseEntity == null) {
                    int warehouse_id = (int) databaseRepository.insertWarehouse(new WarehouseEntity(w.getUid(), w.getCode(), w.getName()));
                    warehouseEntity = databaseRepository.getWarehouseById(warehouse_id);
                }
            }
        } else {
            // Установка склада "Основной"
            warehouseEntity = databaseRepository.getWarehouseById(1);
        }

        // The number identifies documents: a document already stored under the same number is
        // updated rather than inserted.
        OverEntity overBase = databaseRepository.getOverByNumber(doc.getNumber());
        int over_id;
        // A new document without a status starts as "1", which places it in the work tab.
        String status = "1";

        if (doc.getStatus() != null) {
            status = doc.getStatus();
        }

        // An existing document keeps its stored status; only the label, warehouse and comment are
        // taken from the received data.
        if (overBase != null) {
            over_id = overBase.getId();

            databaseRepository.updateOver(
                    overBase.getId(),
                    overBase.getStatus(),
                    doc.getLabel(),
                    warehouseEntity.getId(),
                    doc.getComment()
            );
        } else {
            OverEntity over = new OverEntity(
                    doc.getUid(),
                    doc.getNumber(),
                    status,
                    doc.getLabel(),
                    warehouseEntity.getId(),
                    doc.getComment()
            );

            // insert returns the new row id as a long, cast here to the int id used by the product
            // lines.
            over_id = (int) databaseRepository.insert(over);
        }

        // Товары
        for (ProdApiPojo p : doc.getProducts()) {
            docAddOrUpdOptProd.createProd(p);
            docAddOrUpdOptProd.createCustomFieldProd(p);
            docAddOrUpdOptProd.createAddressProd(p, warehouseEntity.getId());
            // Штрих-код товара
            if (p.getOpts() != null) {
                for (ProdOptsPojo opt : p.getOpts()) {
                    if (!opt.getBarcode().isEmpty()) {
                        // Must run before the OverProdPojo is built, because the ids read from
                        // docAddOrUpdOptProd are set by this call.
                        docAddOrUpdOptProd.createOptProd(opt);

                        OverProdPojo prod = new OverProdPojo(
                                over_id,
                                docAddOrUpdOptProd.getProd_id(),
                                docAddOrUpdOptProd.getProd_barcode_id(),
                                opt.getCount(),
                                opt.getCount_base(),
                                opt.getPrice(),
                                docAddOrUpdOptProd.getUnit_id(),
                                0,
                                opt.getWeight()
                        );

                        // A document received again keeps the lines it already has, with their counts.
                        if (overBase == null || databaseRepository.getProdOverByProdIdBarcodeId(over_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id()) == null)
                            databaseRepository.insert(prod);
                    }
                }
            }
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
