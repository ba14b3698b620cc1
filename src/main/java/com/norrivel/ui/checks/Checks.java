/*
 * Lists stored checks, grouped by warehouse, in two tabs: tab 0 holds created checks (repository
 * flag 0) and tab 1 holds sent checks (flag 1). Tab switches, search typing, selection toggles,
 * edit-mode toggles and deletions all end in viewTabSelect. That method rebuilds the current tab's
 * list from the repository and refreshes both tab counters. Selection lives in the inherited
 * checkedList, which each new adapter receives, so adapter and fragment share it. viewSearch and
 * viewEdit are 0/1 flags for the search bar and edit mode. The right drawer is reused for the add
 * and edit entries on each menu open.
 */
package com.norrivel.ui.checks;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;

import com.norrivel.R;
import com.norrivel.adapters.WarehouseChecksAdapter;
import com.norrivel.databinding.CheckDoneBinding;
import com.norrivel.databinding.ChecksBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.ChecksWarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes row callbacks through IDocAction and swipe callbacks through ISwipe; each action handler
 * ends in viewTabSelect so the rebuilt list shows the change.
 */
public class Checks extends BaseFragment implements IDocAction, ISwipe {

    private ChecksBinding binding;
    private MenuRightContentBinding rightMenu;
    private CheckDoneBinding listBinding;
    /**
     * 1 while the search bar is shown, 0 otherwise; the search menu item reads it to decide
     * whether to open or close the bar.
     */
    private int viewSearch = 0;
    /**
     * 1 in edit mode, 0 otherwise; it is passed into each new adapter, so a change shows only
     * after the next viewTabSelect rebuild.
     */
    private int viewEdit = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = ChecksBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Inflated once with no parent; it is attached to drawerContainer each time the load menu
        // item is chosen, and detached first if already attached.
        rightMenu = MenuRightContentBinding.inflate(inflater);
        rightMenu.upload.setVisibility(View.GONE);

        // A search_query entry restores the filter, but a MSG entry wins: it clears the filter and
        // shows the message with its RESULT_KEY.
        if (bundle != null) {
            if (bundle.getString("search_query") != null)
                search_query = bundle.getString("search_query");
            if (bundle.getString("MSG") != null) {
                search_query = "";
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
            }
        }

        setHasOptionsMenu(true);

        // Обробка події кліку по кнопці табу
        setupTabLayout(binding.tabs, getDefaultTabListener());
        // Встановлення макету для панелі з вкладками
        List<String> titles = new ArrayList<String>() {{
            add(getString(R.string.tab_creat));
            add(getString(R.string.tab_send));
        }};
        // Title order fixes the tab indices viewTabSelect switches on: 0 for created checks, 1 for
        // sent ones.
        setupTabs(titles, true);
        // First build of the list and the tab counters, using any filter restored from the bundle.
        viewTabSelect();

        binding.inputSearch.setOnFocusChangeListener((view, b) -> {
            if (b) {
                binding.inputSearch.setCursorVisible(true);
            }
        });

        // Closing search clears both the field and search_query, so the rebuilt list is unfiltered
        // and the bar reopens empty.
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
                // Every keystroke refilters, so each character costs repository queries for the
                // list and both counters.
                search_query = charSequence.toString();
                viewTabSelect();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Обробка події кліку по кнопці back
        rightMenu.back.setOnClickListener(view -> drawer.closeDrawers());

        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a selection the options button opens a popup holding the delete item; with
                // nothing selected it only leaves edit mode.
                if (!checkedList.isEmpty()) {
                    PopupMenu popupMenu = new PopupMenu(getContext(), view);
                    popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(menuItem -> {
                        switch (menuItem.getItemId()) {
                            case R.id.del:
                                // Each selected check is deleted along with its products; the
                                // selection is then cleared and edit mode turned off before the
                                // rebuild, so the new adapter gets viewEdit 0.
                                for (Integer id : checkedList) {
                                    databaseRepository.deleteCheckAndProdsByCheckId(id);
                                }
                                checkedList.clear();
                                viewEdit = 0;
                                binding.editGroupe.setVisibility(View.GONE);
                                viewTabSelect();
                                break;
                        }
                        return true;
                    });
                    popupMenu.show();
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
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no user, or with isCheck false, a snack bar offers to navigate from nav_home to the
        // server settings destination.
        if (user == null || !user.isCheck()) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(), "Налаштуйте інтеграцію", "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.top, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.searchMenu:

                // The search menu item toggles the bar; closing hides the soft keyboard using the
                // fragment root's window token.
                if (viewSearch > 0) {
                    binding.blSearch.setVisibility(View.GONE);
                    viewSearch = 0;
                    View currentFocus = getView();
                    if (currentFocus != null) {
                        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                } else {
                    binding.blSearch.setVisibility(View.VISIBLE);
                    viewSearch = 1;
                    binding.inputSearch.setCursorVisible(true);
                    binding.inputSearch.requestFocus();
                    binding.inputSearch.callOnClick();
                    binding.inputSearch.setSelection(binding.inputSearch.getText().length());
                    // After 200 ms, if the field has not kept focus, it is emptied and refocused
                    // with the cursor at the end.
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
                    // SHOW_IMPLICIT asks for the keyboard without forcing it.
                    imm.showSoftInput(binding.inputSearch, InputMethodManager.SHOW_IMPLICIT);

                }
                break;

            case R.id.loadMenu:

                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise, so the reused drawer content is detached before being added again.
                if (rightMenu.getRoot().getParent() != null) {
                    ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
                }

                // Обробка події кліку по кнопці editGroupe
                rightMenu.editGroupe.setOnClickListener(view -> {

                    // The drawer's edit entry flips viewEdit and the edit bar, rebuilds so the
                    // adapter gets the new mode, then closes the drawer.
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

                rightMenu.butAdd.setVisibility(View.VISIBLE);
                rightMenu.butAdd.setOnClickListener(view -> {
                    drawer.closeDrawers();
                    // Pops back to the checks destination before navigating to the add screen,
                    // passing on the same bundle this fragment received.
                    navController.popBackStack(R.id.nav_checks, false);
                    navController.navigate(R.id.nav_check_add, bundle);
                });

                // Встановлення лейаута в drawerContainer
                drawerContainer.addView(rightMenu.getRoot());
                // Затримка відкривання меню
                Handler handler = new Handler();
                // Opening from the end edge is posted 100 ms after the content is added rather
                // than done at once.
                Runnable runnable = () -> drawer.openDrawer(GravityCompat.END);
                handler.postDelayed(runnable, 100);
                break;
        }

        // Returns false even for handled items.
        return false;
    }

    /**
     * Builds tab 1: sent checks (flag 1), with adapter mode 3. Each call inflates a fresh list
     * layout and replaces everything in docsBlock.
     */
    private void getSendChecks() {
        binding.docsBlock.removeAllViews();

        listBinding = CheckDoneBinding.inflate(getLayoutInflater());
        ConstraintLayout body = listBinding.getRoot();
        ListView listView = listBinding.listChecks;
        LinearLayout.LayoutParams wr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(body, wr);

        List<ChecksWarehouseEntity> warehouseList = databaseRepository.getCheckWarehouses("1", search_query, 1);

        if (!warehouseList.isEmpty()) {

            WarehouseChecksAdapter warehouseAdapter = new WarehouseChecksAdapter(getContext(), warehouseList, databaseRepository, 3, checkedList, viewEdit);
            warehouseAdapter.setListener(this);
            // Установка слушателя событий печати элементов списка докуменов
            warehouseAdapter.setListenerPrint(this);
            listView.setAdapter(warehouseAdapter);

            listView.setVisibility(View.VISIBLE);
            listBinding.noDocument.setVisibility(View.GONE);

            // Обробка події кліку по всьому
            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                if (isChecked) {

                    binding.editBlock.checkedAll.setChecked(true);
                    for (ChecksWarehouseEntity warehouse : warehouseList) {
                        for (CheckEntity check : warehouse.getCheckList()) {
                            checkedList.add(check.getId());
                        }
                    }

                    binding.editBlock.options.setImageResource(R.drawable.menu);

                } else {

                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();

                    binding.editBlock.options.setImageResource(R.drawable.close);

                }

                // Оновлюємо ListView
                warehouseAdapter.updateWarehouse();

            });

            // The drawer's edit entry is offered only when there is something to select.
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else {
            // With no results the select-all listener is removed, so it cannot act on the list
            // from an earlier build.
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            listView.setVisibility(View.GONE);
            listBinding.noDocument.setVisibility(View.VISIBLE);
            rightMenu.editGroupe.setVisibility(View.GONE);
        }

    }

    /**
     * Builds tab 0: created checks (flag 0), with adapter mode 1; otherwise it works the same as
     * getSendChecks.
     */
    private void getDoneChecks() {
        binding.docsBlock.removeAllViews();

        listBinding = CheckDoneBinding.inflate(getLayoutInflater());
        ConstraintLayout body = listBinding.getRoot();
        ListView listView = listBinding.listChecks;
        LinearLayout.LayoutParams wr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(body, wr);

        List<ChecksWarehouseEntity> warehouseList = databaseRepository.getCheckWarehouses("1", search_query, 0);

        if (!warehouseList.isEmpty()) {

            WarehouseChecksAdapter warehouseAdapter = new WarehouseChecksAdapter(getContext(), warehouseList, databaseRepository, 1, checkedList, viewEdit);
            warehouseAdapter.setListener(this);
            // Установка слушателя событий печати элементов списка докуменов
            warehouseAdapter.setListenerPrint(this);
            listView.setAdapter(warehouseAdapter);

            listView.setVisibility(View.VISIBLE);
            listBinding.noDocument.setVisibility(View.GONE);

            // Обробка події кліку по всьому
            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                if (isChecked) {

                    binding.editBlock.checkedAll.setChecked(true);
                    for (ChecksWarehouseEntity warehouse : warehouseList) {
                        for (CheckEntity check : warehouse.getCheckList()) {
                            checkedList.add(check.getId());
                        }
                    }

                    binding.editBlock.options.setImageResource(R.drawable.menu);

                } else {

                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();

                    binding.editBlock.options.setImageResource(R.drawable.close);

                }

                // Оновлюємо ListView
                warehouseAdapter.updateWarehouse();

            });

            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else {
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            listView.setVisibility(View.GONE);
            listBinding.noDocument.setVisibility(View.VISIBLE);
            rightMenu.editGroupe.setVisibility(View.GONE);
        }

    }

    @Override
    public void clickDocAction(int check_id, String txtAction) {

        // valueOf throws IllegalArgumentException for any name not in ActionsEnum. The entity is
        // loaded before any deletion so its number is still there for the message.
        ActionsEnum ae = ActionsEnum.valueOf(txtAction);
        CheckEntity checkEntity = databaseRepository.getCheckById(check_id);

        switch (ae) {
            case DELETE:
                databaseRepository.deleteCheckAndProdsByCheckId(check_id);
                Tools.showDone(binding.msgLayout, "Документ № " + checkEntity.getNumber() + " видалено", getContext());
                break;
            case OPEN:
                Bundle args_out = new Bundle();
                args_out.putString("NUMBER", checkEntity.getNumber());
                navController.popBackStack(R.id.nav_checks, false);
                navController.navigate(R.id.nav_check, args_out);
                break;
            case CHECK:
                checkedList.add(check_id);
                // The options icon turns to menu once something is selected, and back to close
                // when the last item is unselected.
                binding.editBlock.options.setImageResource(R.drawable.menu);
                break;
            case UNCHECK:
                // Integer.valueOf makes this call remove(Object), which drops the id value rather
                // than the element at index check_id.
                checkedList.remove(Integer.valueOf(check_id));
                if (checkedList.isEmpty()) binding.editBlock.options.setImageResource(R.drawable.close);
                break;
        }
        viewTabSelect();
    }

    /**
     * A tabSelected value other than 0 or 1 builds no list, but the counters still refresh.
     */
    private void viewTabSelect() {
        switch (tabSelected) {
            case 0:
                getDoneChecks();
                break;
            case 1:
                getSendChecks();
                break;
        }
        updateCountDocs();
    }

    /**
     * Each tab's count is the sum of check-list sizes over its warehouses under the current
     * filter; for example, warehouses holding 2 and 3 checks give 5, and no warehouses give 0.
     */
    private void updateCountDocs() {

        int total_doc = 0;

        List<ChecksWarehouseEntity> checksWarehouses = databaseRepository.getCheckWarehouses("1", search_query, 0);

        int count = 0;

        if (checksWarehouses.size() > 0) {
            for (int i = 0; i < checksWarehouses.size(); i++) {
                total_doc = count + checksWarehouses.get(i).getCheckList().size();
                count = total_doc;
            }
        }

        updateTabCount(0, total_doc);

        List<ChecksWarehouseEntity> checksSend = databaseRepository.getCheckWarehouses("1", search_query, 1);

        int count_send = 0;

        if (checksSend.size() > 0) {
            for (int i = 0; i < checksSend.size(); i++) {
                // total_doc is reused as the running sum here, but only count_send reaches the
                // sent tab's counter.
                total_doc = count_send + checksSend.get(i).getCheckList().size();
                count_send = total_doc;
            }
        }

        updateTabCount(1, count_send);

    }

    @Override
    protected void onTabSelect() {
        // The new tab is built first, then the selection is dropped so it does not carry over to
        // the next rebuild.
        viewTabSelect();
        checkedList.clear();
    }

    @Override
    protected void updateToolbar() {
        if (activityMain != null) {
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.t_checks), true);
        }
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
     * Swipe callback: only DELETE changes data, and any other valid action name just rebuilds the
     * list.
     */
    @Override
    public void action(int doc_id, String txtAction) {
        ActionsEnum ae = ActionsEnum.valueOf(txtAction);
        CheckEntity checkEntity = databaseRepository.getCheckById(doc_id);
        switch (ae) {
            case DELETE:
                databaseRepository.deleteCheckAndProdsByCheckId(doc_id);
                Tools.showDone(binding.msgLayout, "Документ № " + checkEntity.getNumber() + " видалено", getContext());
                break;
        }
        viewTabSelect();
    }

    @Override
    public void print(int check_id) {
        // Printing is not done; it only shows the err_in_development string.
        Tools.showDone(binding.msgLayout, getString(R.string.err_in_development), getContext());
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returns false, leaving every key event unconsumed.
        return false;
    }
}
