/*
 * Shows stored shipment control orders in three tabs and lets the user search, select, delete,
 * inspect and open them, and pull new ones from a remote source. Each tab, search or state change
 * goes through viewTabSelect, which rebuilds the current list from databaseRepository and recounts
 * every tab. An upload strategy picked from the user's type runs uploadControlOrds with this
 * fragment as callback. Callbacks arrive off the UI thread and are posted to mainHandler.
 * onSaveBase writes each received order, its warehouse and its product lines. Selection state
 * lives in the shared checkedList, which the adapters, the select-all box and the edit popup all
 * read and change.
 */
package com.norrivel.ui.controls;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrivel.R;
import com.norrivel.adapters.WarehouseControlOrdsAdapter;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.ControlsBinding;
import com.norrivel.databinding.ControlsWorkBinding;
import com.norrivel.databinding.DialogOrdInfoBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.ControlOrdsWarehouseEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.pojo.ControlApiPojo;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.ControlOrdProdPojo;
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

public class ControlsOrd extends BaseFragment implements IDocAction, ISwipe, IUploadCallbackStrategy<ControlApiPojo> {
    /**
     * 0 while the search bar is hidden and 1 while it is shown; the search menu item toggles
     * between the two.
     */
    private int viewSearch = 0;
    /**
     * 1 shows the document list and 0 shows the loading block in its place; showLoader and
     * hideLoader flip it and redraw the tab.
     */
    private int isLoad = 1;
    /**
     * 1 while group edit mode is on; it is passed into each new adapter, so a change shows only
     * after the next viewTabSelect.
     */
    private int viewEdit = 0;
    private ControlsBinding binding;
    /**
     * Replaced with a fresh inflation each time a tab list is rebuilt, so it always points at the
     * list currently in docsBlock.
     */
    private ControlsWorkBinding listBinding;
    /**
     * Inflated once and reused; each time the load menu item is chosen it is detached from its old
     * parent and added to drawerContainer again.
     */
    private MenuRightContentBinding rightMenu;
    /**
     * Set by loadDocs from the user type; it keeps its previous value when the type is not 0, 1 or
     * 2, and stays null until a matching type is seen.
     */
    private IUploadStrategy uploadStrategy;
    /**
     * Keeps the ids from its last create calls, which onSaveBase reads right after creating each
     * product and barcode.
     */
    private DocAddOrUpdOptProd docAddOrUpdOptProd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ControlsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Built per view because it needs the repository that the base fragment provides.
        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);
        rightMenu = MenuRightContentBinding.inflate(inflater);
        // Arguments can restore a search query, or carry a message; a message clears the query so
        // the list after it is unfiltered.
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

        // The setting is stored as text, so only the exact string "true" starts an upload when the
        // view is created.
        if (settingsManager.getSetting("SETTING_AUTO_UPD_DOCS", "false").equals("true")) {
            //upload start
            try {
                loadDocs();
            } catch (IOException e) {
                // loadDocs declares IOException, which a lambda or lifecycle method can't throw,
                // so it is rethrown unchecked and stops the fragment.
                throw new RuntimeException(e);
            }
            //upload end
        }

        setupTabLayout(binding.tabs, getDefaultTabListener());
        // Three tabs in this order; their positions 0, 1 and 2 are the tabSelected values that
        // viewTabSelect maps to order statuses "1", "2" and "3".
        setupTabs(Arrays.asList(getString(R.string.tab_works), getString(R.string.tab_done), getString(R.string.tab_send)), true);
        viewTabSelect();

        binding.inputSearch.setOnFocusChangeListener((view, b) -> {
            if (b) {
                binding.inputSearch.setCursorVisible(true);
            }
        });

        // Closing the search bar also clears the query and redraws, so the list goes back to the
        // full set, not to the last filter.
        binding.clouseSearch.setOnClickListener(view -> {
            binding.blSearch.setVisibility(View.GONE);
            binding.inputSearch.setText("");
            viewSearch = 0;
            search_query = "";
            viewTabSelect();
            Tools.hideKeyboard(getContext(), binding.inputSearch);
        });

        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                search_query = charSequence.toString();
                viewTabSelect();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Обработчик клика для закрытия окна загрузки
        binding.load.closeDialog.setOnClickListener(view -> hideLoader());
        // Обработчик клика для закрытия правого меню
        rightMenu.back.setOnClickListener(view -> drawer.closeDrawers());

        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked the button just leaves edit mode; with a selection it
                // offers a popup whose delete item removes each checked order and its products.
                if (!checkedList.isEmpty()) {
                    PopupMenu popup = new PopupMenu(getContext(), view);
                    popup.getMenuInflater().inflate(R.menu.edit, popup.getMenu());
                    popup.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.del) {
                            for (Integer id : checkedList) {
                                databaseRepository.deleteControlOrdAndProdsByOrdId(id);
                            }
                            // The selection is cleared and edit mode turned off before the redraw,
                            // so the rebuilt list shows no check boxes and no stale ids.
                            checkedList.clear();
                            viewEdit = 0;
                            binding.editGroupe.setVisibility(View.GONE);
                            viewTabSelect();
                        }
                        return true;
                    });
                    popup.show();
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
        // Without a checked user no upload can run, so the user is sent a snackbar that leads to
        // the server settings screen.
        if (user == null || !user.isCheck()) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(), "Налаштуйте інтеграцію", "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }

    public void setUploadStrategy(IUploadStrategy strategy) {
        this.uploadStrategy = strategy;
    }

    /**
     * Picks an upload strategy for the user type, checks payment or licence, shows the loader and
     * starts the upload; results come back through the onUpload callbacks.
     */
    public void loadDocs() throws IOException {

        if (user != null && user.isCheck()) {
            //Выбираем стратегию выгрузки
            int userType = user.getType();

            // Type 0 uses the API, 1 Firebase and 2 FTP; the FTP strategy also takes the key from
            // apiUser.
            switch (userType) {
                case 0:
                    setUploadStrategy(new ApiUploadStrategy(getContext(), databaseRepository, user, this, mainHandler, this::isAdded));
                    break;
                case 1:
                    setUploadStrategy(new FirebaseUploadStrategy(getContext(), databaseRepository, this, user, mainHandler, this::isAdded));
                    break;
                case 2:
                    setUploadStrategy(new FtpUploadStrategy(getContext(), databaseRepository, this, user, apiUser.getKey(), mainHandler, this::isAdded));
                    break;
            }

            if (uploadStrategy != null) {
                // A positive pay value skips the licence check; otherwise
                // activityMain.statusLicence must be true or only an error message is shown.
                if (apiUser.getPay() > 0) {
                    //показываем окно загрузки
                    showLoader();
                    uploadStrategy.uploadControlOrds();
                } else {
                    if (activityMain.statusLicence()) {
                        //показываем окно загрузки
                        showLoader();
                        uploadStrategy.uploadControlOrds();
                    } else {
                        Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                    }
                }
            }
        } else {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(), getString(R.string.err_integration), "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.top, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.searchMenu) {
            // Toggles the search bar: hiding it keeps the typed query and only hides the keyboard,
            // while showing it focuses the input with the cursor at the end.
            if (viewSearch > 0) {
                binding.blSearch.setVisibility(View.GONE);

                viewSearch = 0;
                View view_el = getView();
                if (view_el != null) {
                    imm.hideSoftInputFromWindow(view_el.getWindowToken(), 0);
                }

            } else {
                binding.blSearch.setVisibility(View.VISIBLE);

                viewSearch = 1;
                binding.inputSearch.setCursorVisible(true);
                binding.inputSearch.requestFocus();
                binding.inputSearch.callOnClick();
                binding.inputSearch.setSelection(binding.inputSearch.getText().length());

                // If focus has not reached the input after 200 ms, the text is cleared and focus
                // asked for again; clearing fires onTextChanged, which empties the query and
                // redraws.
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

        } else if (itemId == R.id.loadMenu) {
            //Удаляем предыдущий контейнер
            if (rightMenu.getRoot().getParent() != null) {
                ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
            }

            // Listeners are set again on each opening; they replace the earlier ones rather than
            // adding to them.
            rightMenu.upload.setOnClickListener(view -> {
                //upload start
                try {
                    loadDocs();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                //upload end
                drawer.closeDrawers();
            });

            rightMenu.editGroupe.setOnClickListener(view -> {

                // Toggles group edit mode and redraws so the new adapter shows or hides the check
                // boxes.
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
            Handler handler = new Handler();
            // The drawer opens 100 ms after the menu view is added rather than in the same step.
            handler.postDelayed(() -> {
                // Открываем правое меню
                drawer.openDrawer(Gravity.END);
            }, 100);
        }
        // Returns false for every item, including the two it handles.
        return false;
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent ke) {
        return false;
    }

    /**
     * Rebuilds only the list of the selected tab, then recounts all three tabs; tab values other
     * than 0, 1 or 2 rebuild no list.
     */
    private void viewTabSelect() {

        switch (tabSelected) {
            case 0:
                getWorkControls();
                break;
            case 1:
                getDoneControls();
                break;
            case 2:
                getSendControls();
                break;
        }
        updateCountDocs();
    }

    /**
     * Each tab count is the total of orders over all warehouse groups; e.g. groups holding 3 and 2
     * orders give 5. A null result leaves that tab's count unchanged.
     */
    private void updateCountDocs() {

        List<ControlOrdsWarehouseEntity> list1 = databaseRepository.getControlOrdWarehouses("1", search_query, 0);
        if (list1 != null) {
            int count = 0;
            for (int i = 0; i < list1.size(); i++) {
                count = count + list1.get(i).getControlOrdList().size();
            }
            updateTabCount(0, count);
        }

        List<ControlOrdsWarehouseEntity> list2 = databaseRepository.getControlOrdWarehouses("2", search_query, 0);
        if (list2 != null) {
            int count = 0;
            for (int i = 0; i < list2.size(); i++) {
                count = count + list2.get(i).getControlOrdList().size();
            }
            updateTabCount(1, count);
        }

        // Status "3" is queried with a last argument of 1, as in getSendControls, while statuses
        // "1" and "2" use 0.
        List<ControlOrdsWarehouseEntity> list3 = databaseRepository.getControlOrdWarehouses("3", search_query, 1);
        if (list3 != null) {
            int count = 0;
            for (int i = 0; i < list3.size(); i++) {
                count = count + list3.get(i).getControlOrdList().size();
            }
            updateTabCount(2, count);
        }
    }

    /**
     * Rebuilds the list of status "3" orders; getDoneControls and getWorkControls do the same for
     * statuses "2" and "1" and differ only in the query and the type passed to the adapter.
     */
    private void getSendControls() {
        //удаляем все потомки
        binding.docsBlock.removeAllViews();

        // A new list view is inflated on each call because removeAllViews has just dropped the old
        // one.
        listBinding = ControlsWorkBinding.inflate(getLayoutInflater());
        View root = listBinding.getRoot();
        ListView listView = listBinding.listControlOrds;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(root, lp);

        //получаем документы вкладки
        List<ControlOrdsWarehouseEntity> warehouseEntities = databaseRepository.getControlOrdWarehouses("3", search_query, 1);
        if (!warehouseEntities.isEmpty()) {

            final WarehouseControlOrdsAdapter adapter = new WarehouseControlOrdsAdapter(getContext(), warehouseEntities, databaseRepository, 3, checkedList, viewEdit);
            adapter.setListener(this);
            adapter.setListenerPrint(this);
            listView.setAdapter(adapter);

            // The listener captures this rebuild's warehouse list, so select all adds the ids of
            // exactly the orders shown now.
            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, selectAll) -> {
                if (selectAll) {
                    //записываем все id документов в список
                    binding.editBlock.checkedAll.setChecked(true);
                    for (ControlOrdsWarehouseEntity warehouse : warehouseEntities) {
                        for (ControlOrdPojo doc : warehouse.getControlOrdList()) {
                            checkedList.add(doc.getId());
                        }
                    }
                    // The options icon shows the menu image while ids are checked and the close
                    // image when none are, matching what the options button does on click.
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                adapter.updateWarehouse();
            });

            // While loading, the loading block covers the list; otherwise the list is shown and
            // the loading block hidden.
            if (isLoad > 0) {
                listView.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            // Group edit is offered in the right menu only when the tab has orders to select.
            rightMenu.editGroupe.setVisibility(View.VISIBLE);

        } else {
            // With no orders the select-all listener is removed, so a click can't act on an older
            // tab's list.
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                listView.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                // The empty message shows only when not loading, so it never appears behind the
                // loading block.
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }

            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the status "2" list with adapter type 2; apart from that it follows getSendControls
     * step by step.
     */
    private void getDoneControls() {
        //удаляем все потомки
        binding.docsBlock.removeAllViews();

        listBinding = ControlsWorkBinding.inflate(getLayoutInflater());
        View root = listBinding.getRoot();
        ListView listView = listBinding.listControlOrds;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(root, lp);

        //получаем документы вкладки
        List<ControlOrdsWarehouseEntity> warehouseEntities = databaseRepository.getControlOrdWarehouses("2", search_query, 0);
        if (!warehouseEntities.isEmpty()) {

            final WarehouseControlOrdsAdapter adapter = new WarehouseControlOrdsAdapter(getContext(), warehouseEntities, databaseRepository, 2, checkedList, viewEdit);
            adapter.setListener(this);
            adapter.setListenerPrint(this);
            listView.setAdapter(adapter);

            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, selectAll) -> {
                if (selectAll) {
                    //записываем все id документов в список
                    binding.editBlock.checkedAll.setChecked(true);
                    for (ControlOrdsWarehouseEntity warehouse : warehouseEntities) {
                        for (ControlOrdPojo doc : warehouse.getControlOrdList()) {
                            checkedList.add(doc.getId());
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

            if (isLoad > 0) {
                listView.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            rightMenu.editGroupe.setVisibility(View.VISIBLE);

        } else {
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                listView.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }

            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the status "1" list with adapter type 1; new orders saved by onSaveBase get status
     * "1" and so appear here.
     */
    private void getWorkControls() {
        //удаляем все потомки
        binding.docsBlock.removeAllViews();

        listBinding = ControlsWorkBinding.inflate(getLayoutInflater());
        View root = listBinding.getRoot();
        ListView listView = listBinding.listControlOrds;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(root, lp);

        //получаем документы вкладки
        List<ControlOrdsWarehouseEntity> warehouseEntities = databaseRepository.getControlOrdWarehouses("1", search_query, 0);
        if (!warehouseEntities.isEmpty()) {

            final WarehouseControlOrdsAdapter adapter = new WarehouseControlOrdsAdapter(getContext(), warehouseEntities, databaseRepository, 1, checkedList, viewEdit);
            adapter.setListener(this);
            adapter.setListenerPrint(this);
            listView.setAdapter(adapter);

            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, selectAll) -> {
                if (selectAll) {
                    //записываем все id документов в список
                    binding.editBlock.checkedAll.setChecked(true);
                    for (ControlOrdsWarehouseEntity warehouse : warehouseEntities) {
                        for (ControlOrdPojo doc : warehouse.getControlOrdList()) {
                            checkedList.add(doc.getId());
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

            if (isLoad > 0) {
                listView.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            rightMenu.editGroupe.setVisibility(View.VISIBLE);

        } else {
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                listView.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }

            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickDocAction(int doc_id, String txtAction) {
        // The order is read before the switch so its number can still go into the message after
        // DELETE removes it.
        ControlOrdPojo controlOrd = databaseRepository.getControlOrdById(doc_id);
        // valueOf throws IllegalArgumentException for a name that is not in ActionsEnum, so the
        // adapter must pass exact constant names.
        ActionsEnum action = ActionsEnum.valueOf(txtAction);

        switch (action) {
            case DELETE:
                databaseRepository.deleteControlOrdAndProdsByOrdId(doc_id);
                Tools.showDone(binding.msgLayout, "Документ № " + controlOrd.getNumber() + " видалено", getContext());
                break;
            case OPEN:
                Bundle bundle = new Bundle();
                bundle.putString("NUMBER", controlOrd.getNumber());
                // Popping back to the controls screen without removing it keeps at most one order
                // screen above the list, and the order is passed by its number.
                navController.popBackStack(R.id.nav_controls, false);
                navController.navigate(R.id.nav_control_ord, bundle);
                break;
            case INFO:
                showControlOrdInfo(controlOrd);
                break;
            case CHECK:
                checkedList.add(doc_id);
                binding.editBlock.options.setImageResource(R.drawable.menu);
                break;
            case UNCHECK:
                // Integer.valueOf makes this remove the id as an object; remove with a plain int
                // would remove by position, e.g. the element at index 7 instead of id 7.
                checkedList.remove(Integer.valueOf(doc_id));
                if (checkedList.isEmpty()) {
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                break;
        }

        // Every action ends with a full redraw, so deleted rows vanish and check marks and counts
        // follow checkedList.
        viewTabSelect();
    }

    /**
     * Fills the shared builder with an info view and replaces the shared dialog; getWarehouseById
     * must return a warehouse for the order's warehouse id, because its name is read at once.
     */
    private void showControlOrdInfo(ControlOrdPojo controlOrd) {
        DialogOrdInfoBinding dialogBinding = DialogOrdInfoBinding.inflate(getLayoutInflater());

        builder.setView(dialogBinding.getRoot());

        //место хранения
        WarehouseEntity warehouse = databaseRepository.getWarehouseById(controlOrd.getWarehouse());
        dialogBinding.storage.setText(warehouse.getName());

        // Номер документа
        dialogBinding.titleText.setText("Документ №" + controlOrd.getNumber());
        //Клиент
        if (controlOrd.getClient() != null && !controlOrd.getClient().isEmpty()) {
            dialogBinding.client.setText(controlOrd.getClient());
        }

        if (controlOrd.getDelivery() != null && !controlOrd.getDelivery().isEmpty()) {
            dialogBinding.delivery.setText(controlOrd.getDelivery());
        }
        if (controlOrd.getComment() != null && !controlOrd.getComment().isEmpty()) {
            dialogBinding.comment.setText(controlOrd.getComment());
        }

        // Устанавливаем текст кнопки
        dialogBinding.button2.setText(getString(R.string.b_ok));

        // Обработчик клика для кнопки "OK"
        dialogBinding.button2.setOnClickListener(view -> {dialog.dismiss();});

        // Создаём диалог
        dialog = builder.create();
        // Получите окно диалога
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // The transparent window background lets the layout's own shape show, and the screen
            // behind is dimmed to half.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setDimAmount(0.5f);
        }
        // Not cancelable, so back presses and outside taps don't close it and only the OK button
        // does.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showLoader() {
        isLoad = 0;
        viewTabSelect();
    }

    private void hideLoader() {
        isLoad = 1;
        viewTabSelect();
    }

    @Override
    public void action(int doc_id, String txtAction) {
        ActionsEnum action = ActionsEnum.valueOf(txtAction);
        ControlOrdPojo controlOrd = databaseRepository.getControlOrdById(doc_id);

        switch (action) {
            case DELETE:
                databaseRepository.deleteControlOrdAndProdsByOrdId(doc_id);
                Tools.showDone(binding.msgLayout, "Документ № " + controlOrd.getNumber() + " видалено", getContext());
                break;
        }

        viewTabSelect();
    }

    @Override
    public void print(int prod_id) {
        Tools.showDone(binding.msgLayout, getString(R.string.err_in_development), getContext());
    }

    @Override
    protected void onTabSelect() {
        viewTabSelect();
        checkedList.clear();
    }

    @Override
    protected void updateToolbar() {
        if (activityMain != null) {
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.shipment_ords), true);
        }
    }

    @Override
    protected void updateProgressBarText(String text) {
        // Writes into the loading block; updateTitleText does the same for the status line.
        binding.load.progressPercent.setText(text);
    }

    @Override
    protected void updateTitleText(String text) {
        binding.load.msgBar.setText(text);
    }

    @Override
    public void onUploadSuccess(String message) {
        // Upload callbacks can come from a worker thread, so the view work is posted to
        // mainHandler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.OK.name());
            }
        });
    }

    @Override
    public void onUploadError(String error) {
        // Errors are shown after a 100 ms delay, not posted at once like success.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, error, getContext(), StatusEnum.ERROR.name());
            }
        }, 100);
    }

    @Override
    public void onUploadProgress(double progress, double size, String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Вычисляем процент числа
                int percentage = (int) Math.round((progress / size) * 100);
                String percent = percentage + " %";

                // Message code 1 carries the percent text and code 2 the status text, both sent
                // through mainHandler.
                Message msg = mainHandler.obtainMessage(1, percent);
                mainHandler.sendMessage(msg);

                // Отправляем текст сообщения в UI-поток
                Message msg1 = mainHandler.obtainMessage(2, message);
                mainHandler.sendMessage(msg1);
            }
        });
    }

    @Override
    public void onSaveBase(ControlApiPojo dto) {
        WarehouseEntity warehouseEntity = null;
        if (dto.getWarehouses() != null && !dto.getWarehouses().isEmpty()) {
            // Each listed warehouse is looked up by name and inserted when missing, and
            // warehouseEntity is left holding the last one; with no warehouses in the data the
            // warehouse with id 1 is used.
            for (WarehousePojo whApi : dto.getWarehouses()) {
                warehouseEntity = databaseRepository.getWarehouseByName(whApi.getName());
                if (warehouseEntity == null) {
                    int whsId = (int) databaseRepository.insertWarehouse(new WarehouseEntity(whApi.getUid(), whApi.getCode(), whApi.getName()));
                    warehouseEntity = databaseRepository.getWarehouseById(whsId);
                }
            }
        } else {
            warehouseEntity = databaseRepository.getWarehouseById(1);
        }

        int ord_id = 0;
        // The number is the matching key: an existing order keeps its status and start and end
        // dates, while client, label, warehouse, delivery and comment are replaced with the
        // received values.
        ControlOrdPojo cValue = databaseRepository.getControlOrdByNumber(dto.getNumber());
        if (cValue != null) {
            ord_id = cValue.getId();
            databaseRepository.updateControlOrd(dto.getNumber(), cValue.getStatus(), dto.getClient(), cValue.getDataStart(), cValue.getDataEnd(), dto.getLabel(), warehouseEntity.getId(), dto.getDelivery(), dto.getComment());
        } else {
            //создаем документ
            ControlOrdPojo controlOrdPojo = new ControlOrdPojo(dto.getUid(), dto.getNumber(), "1", dto.getClient(), dto.getLabel(), warehouseEntity.getId(), dto.getDelivery(), dto.getComment());
            ord_id = (int) databaseRepository.insert(controlOrdPojo);
        }

        //создаем продукты
        for (ProdApiPojo prod : dto.getProducts()) {

            // These calls come before the line is built because they set the product, barcode and
            // unit ids that the getters read below.
            docAddOrUpdOptProd.createProd(prod);
            docAddOrUpdOptProd.createCustomFieldProd(prod);
            docAddOrUpdOptProd.createAddressProd(prod, warehouseEntity.getId());

            //добавляем данные для описания используемой еденицы продукта
            //если указан параметр, то складываем в БД
            if (prod.getOpts() != null) {
                for (ProdOptsPojo opts : prod.getOpts()) {
                    // Only units with a non-empty barcode get an option record and an order line;
                    // the rest are skipped.
                    if (!opts.getBarcode().isEmpty()) {
                        docAddOrUpdOptProd.createOptProd(opts);
                        //создаем строку документа
                        ControlOrdProdPojo controlProd = new ControlOrdProdPojo(ord_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id(), opts.getCount(), opts.getCount_base(), opts.getPrice(), docAddOrUpdOptProd.getUnit_id(), 0, opts.getWeight());
                        // An order received again keeps the lines it already has, with their counts.
                        if (cValue == null || databaseRepository.getControlProdByProdIdBarcodeId(ord_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id()) == null)
                            databaseRepository.insert(controlProd);
                    }
                }
            }
        }
    }
}
