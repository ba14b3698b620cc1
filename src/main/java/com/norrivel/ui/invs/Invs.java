/*
 * Shows inventory documents in three tabs, each listing documents grouped by warehouse for one
 * status value ("1", "2", "3") and filtered by the current search text. The user can search,
 * select and delete documents, open one, or pull new ones from a server. Tab switches, search
 * keystrokes, deletions and the loader appearing or hiding all end in viewTabSelect, which throws
 * away and rebuilds the list view of the current tab and then recounts all three tabs. Downloading
 * goes through an upload strategy that loadDocs picks from the user's integration type; the
 * fragment is passed to the strategy as its callback, so progress, results and each received
 * document (onSaveBase) come back through the onUpload* and onSaveBase methods. The flags isLoad,
 * viewEdit and viewSearch, plus the inherited checkedList and search_query, are the state that the
 * listeners and the list builders share.
 */
package com.norrivel.ui.invs;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;

import com.norrivel.R;
import com.norrivel.adapters.WarehouseInvsAdapter;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.DialogInvInfoBinding;
import com.norrivel.databinding.InvWorkBinding;
import com.norrivel.databinding.InvsBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.InvsWarehouseEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.pojo.InvApiPojo;
import com.norrivel.pojo.InvProdPojo;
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

/**
 * The fragment registers itself on every list adapter through setListener and setListenerPrint. It
 * is also handed to every upload strategy as the callback that receives progress, results and
 * documents to save.
 */
public class Invs extends BaseFragment implements IDocAction, ISwipe, IUploadCallbackStrategy<InvApiPojo> {

    private InvsBinding binding;
    /**
     * Created once from databaseRepository in onCreateView. onSaveBase reads the product, barcode
     * and unit ids this object keeps after each create call, so it must be shared across the whole
     * product loop.
     */
    private DocAddOrUpdOptProd docAddOrUpdOptProd;
    /**
     * Drawer content inflated once, without a parent, so that onOptionsItemSelected can attach it
     * to drawerContainer again each time the load menu is opened.
     */
    private MenuRightContentBinding rightMenu;
    private int viewSearch = 0; // флаг отображения строки поиска
    private int isLoad = 1; // 0 - идет загрузка/выгрузка документов, 1 - загрузка не идет
    private int viewEdit = 0; // флаг режима выделения документов
    /**
     * Replaced on every list rebuild, so it only ever refers to the list currently in docsBlock.
     */
    private InvWorkBinding listBinding;

    /**
     * Set only by loadDocs, and it keeps the last chosen strategy between calls. It stays null
     * until a user of type 0, 1 or 2 has run a load.
     */
    private IUploadStrategy uploadStrategy;


    public Invs() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Создание объекта представления через View Binding
        binding = InvsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Инициализация класса который добавляет товар в документ
        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);

        // Inflated without a container so it has no parent yet; the drawer container receives it
        // later.
        rightMenu = MenuRightContentBinding.inflate(inflater);

        // Если при переходе передали строку поиска или сообщение, применяем их
        if (bundle != null) {
            if (bundle.getString("search_query") != null) {
                search_query = bundle.getString("search_query");
            }
            // A MSG entry overrides any search_query passed alongside it: the query is reset to
            // empty and the message is shown, with RESULT_KEY as its status.
            if (bundle.getString("MSG") != null) {
                search_query = "";
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
            }
        }

        // Добавляем верхнее меню (иконки и три точки)
        setHasOptionsMenu(true);
        // Автоматическое обновление документов, в зависимости от значения настройки SETTING_AUTO_UPD_DOCS
        if (settingsManager.getSetting("SETTING_AUTO_UPD_DOCS", "false").equals("true")) {
            // Runs before the tabs are created. A checked IOException from loadDocs is rethrown as
            // a RuntimeException and propagates out of onCreateView.
            try {
                loadDocs();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Инициализация вкладок
        setupTabLayout(binding.tabs, getDefaultTabListener());
        // Заголовки вкладок и задаем текущую как активную
        setupTabs(Arrays.asList(getString(R.string.tab_works), getString(R.string.tab_done), getString(R.string.tab_send)), true);
        // Получаем и отображаем нужный список таб
        viewTabSelect();

        // Событие при получении фокуса поиска Инвентаризации
        binding.inputSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.inputSearch.setCursorVisible(true);
            }
        });

        // Закрытие поля поиска
        binding.clouseSearch.setOnClickListener(view -> {
            // Calling setText("") also fires onTextChanged, so the list is rebuilt once by the
            // watcher and once more by the explicit call below.
            binding.blSearch.setVisibility(View.GONE);
            binding.inputSearch.setText("");
            viewSearch = 0;
            search_query = "";
            viewTabSelect();
            Tools.hideKeyboard(getContext(), binding.inputSearch);
        });

        // Событие при изменении текста в поле поиска
        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke stores the new query, then rebuilds the whole list of the current
                // tab and recounts all three tabs with it.
                search_query = s.toString();
                viewTabSelect();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // hideLoader sets isLoad back to 1 and redraws, so closing the dialog brings the list
        // back.
        binding.load.closeDialog.setOnClickListener(view -> hideLoader());

        // Нажатие на кнопку действий с выделенными документами
        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a selection, the button opens a popup whose delete entry removes the
                // selected documents. Without one, the button only leaves selection mode.
                if (!checkedList.isEmpty()) {
                    // Если есть выделенный документы
                    PopupMenu popupMenu = new PopupMenu(getContext(), view);
                    popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.del) {
                            // Удаляем по очереди выделенные документы вместе с товарами
                            for (int inv_id : checkedList) {
                                // Each selected id removes one document together with its
                                // products. The selection is then cleared and viewEdit reset
                                // before the redraw, so the new adapter is built out of selection
                                // mode.
                                databaseRepository.deleteInvAndProdsByInvId(inv_id);
                            }
                            // Сбрасываем все значения чекбоксов
                            checkedList.clear();
                            // Скрываем кнопки управления
                            viewEdit = 0;
                            binding.editGroupe.setVisibility(View.GONE);
                            // Обновляем текущую вкладку
                            viewTabSelect();
                        }
                        return true;
                    });
                    popupMenu.show();

                } else {
                    // Если нет выделеных документов
                    // Выключаем режим выделения
                    viewEdit = 0;
                    // Скрываем кнопки управления
                    binding.editGroupe.setVisibility(View.GONE);
                    // Обновляем текущую вкладку
                    viewTabSelect();
                }
            }
        });

        rightMenu.back.setOnClickListener(view -> drawer.closeDrawers());

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same condition loadDocs checks: with no user, or a user whose isCheck() is false, a
        // snackbar offers a jump to the server settings screen.
        if (user == null || !user.isCheck()) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(), "Налаштуйте інтеграцію", "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }

    public void setUploadStrategy(IUploadStrategy uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
    }

    /**
     * Chooses a strategy from user.getType(): 0 is the API, 1 Firebase and 2 FTP. Type 3 instead
     * pops back to this screen and navigates to the spreadsheet-loading destination, and any other
     * type sets nothing. Without a checked user, only the integration snackbar is shown.
     */
    public void loadDocs() throws IOException {
        if (user != null && user.isCheck()) {
            // Устанавливаем соответствую стратегию загрузки документов
            switch (user.getType()) {
                case 0:
                    setUploadStrategy(
                            new ApiUploadStrategy(getContext(), databaseRepository, user, this, this.mainHandler, this::isAdded)
                    );
                    break;
                case 1:
                    setUploadStrategy(
                            new FirebaseUploadStrategy(getContext(), databaseRepository, this, user, this.mainHandler, this::isAdded)
                    );
                    break;
                case 2:
                    setUploadStrategy(
                            new FtpUploadStrategy(getContext(), databaseRepository, this, user, apiUser.getKey(), this.mainHandler, this::isAdded)
                    );
                    break;
                case 3:
                    // popBackStack with inclusive false keeps this screen on the stack, so back
                    // from the next screen returns here.
                    navController.popBackStack(R.id.nav_invs, false);
                    navController.navigate(R.id.nav_invs_load_xls);
                    break;
            }

            // The download needs a strategy. When apiUser.getPay() is above zero it runs at once;
            // otherwise it runs only if activityMain.statusLicence() is true, and failing both
            // only the licence message appears. Both running paths show the loader before
            // uploadInvs, so the list is hidden first.
            if (uploadStrategy != null) {
                if (apiUser.getPay() > 0) {
                    showLoader(); // показываем прогрес загрузки документов
                    uploadStrategy.uploadInvs();
                } else if (activityMain.statusLicence()) {
                    showLoader(); // показываем прогрес загрузки документов
                    uploadStrategy.uploadInvs();
                } else {
                    Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                }
            }
        } else {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(), getString(R.string.err_integration), "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }

    /**
     * The list builders read isLoad, so the redraw after the flag changes is what hides the list
     * and the "no documents" label behind the loader.
     */
    private void showLoader() {
        isLoad = 0;
        binding.load.blockLoad.setVisibility(View.VISIBLE);
        viewTabSelect();
    }

    /**
     * The reverse of showLoader: isLoad becomes 1 and the redraw shows the list again, built from
     * whatever the database now holds.
     */
    private void hideLoader() {
        isLoad = 1;
        binding.load.blockLoad.setVisibility(View.GONE);
        viewTabSelect();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.top, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local bundle shadows the inherited one and stays empty; it is only passed when
        // navigating to the add-document screen.
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            case R.id.loadMenu:
                // A view can have only one parent, and addView below would throw
                // IllegalStateException if the drawer content were still attached from an earlier
                // opening.
                if (rightMenu.getRoot().getParent() != null) {
                    ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
                }
                // The drawer's listeners are bound again on each opening. Download runs loadDocs
                // and then closes the drawer.
                rightMenu.upload.setOnClickListener((view) -> {
                    try {
                        loadDocs();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    drawer.closeDrawers();
                });
                rightMenu.editGroupe.setOnClickListener((view) -> {
                    // Toggles selection mode between 0 and 1 and shows or hides the edit bar to
                    // match. The redraw passes the new viewEdit to the adapter.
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

                // The add button becomes visible only when SETTING_ADD_DOCS is exactly "true". It
                // navigates with the empty local bundle.
                if (settingsManager.getSetting("SETTING_ADD_DOCS", "false").equals("true")) {
                    rightMenu.butAdd.setVisibility(View.VISIBLE);
                    rightMenu.butAdd.setOnClickListener((view) -> {
                        drawer.closeDrawers();
                        navController.popBackStack(R.id.nav_invs, false);
                        navController.navigate(R.id.nav_inv_add, bundle);
                    });
                }
                drawerContainer.addView(rightMenu.getRoot());
                // The drawer opens 100 ms after its content is added, through a new Handler rather
                // than mainHandler.
                new Handler().postDelayed(() -> {
                    drawer.openDrawer(GravityCompat.END);
                }, 100);
                break;
            case R.id.searchMenu:
                // The search item toggles the search bar. Closing it hides the keyboard only while
                // the fragment still has a view, because the window token comes from that view.
                if (viewSearch > 0) {
                    binding.blSearch.setVisibility(View.GONE);
                    viewSearch = 0;
                    View view = getView();
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } else {
                    binding.blSearch.setVisibility(View.VISIBLE);
                    viewSearch = 1;
                    binding.inputSearch.setCursorVisible(true);
                    binding.inputSearch.requestFocus();
                    binding.inputSearch.callOnClick();
                    binding.inputSearch.setSelection(binding.inputSearch.getText().length());
                    // If the field still has no focus 200 ms later, its text is cleared and focus
                    // is requested again. Clearing the text also runs the watcher, which resets
                    // search_query and redraws.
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
                break;
        }
        return false;
    }

    //---------------- Функции всяких вкладок -----------------//

    private void updateCountDocs() {
        // Each tab's count is the number of documents summed over all warehouse groups, using the
        // same query as the matching list builder. For example, groups holding 3 and 2 documents
        // give 5 on that tab.
        int count_work = 0;
        int count_done = 0;
        int count_send = 0;
        // получаем список инвентаризаций в работе
        List<InvsWarehouseEntity> list_in_work = databaseRepository.getInvWarehouses("1", search_query, 0);
        if (list_in_work.size() > 0) { // Если есть в списке инвентаризации в работе
            for (int i = 0; i < list_in_work.size(); i++) {
                count_work += list_in_work.get(i).getInvList().size();
            }
        }
        updateTabCount(0, count_work);
        // получаем список завершенных инвентаризаций
        List<InvsWarehouseEntity> list_done = databaseRepository.getInvWarehouses("2", search_query, 0);
        if (list_done.size() > 0) { // Если есть завершенные инвентаризации
            for (int i = 0; i < list_done.size(); i++) {
                count_done += list_done.get(i).getInvList().size();
            }
        }
        updateTabCount(1, count_done);
        // получаем список отправленных инвентаризаций
        List<InvsWarehouseEntity> list_send = databaseRepository.getInvWarehouses("3", search_query, 1);
        if (list_send.size() > 0) { // Если есть отправленные инвентаризации
            for (int i = 0; i < list_send.size(); i++) {
                count_send += list_send.get(i).getInvList().size();
            }
        }
        updateTabCount(2, count_send);
    }

    /**
     * All three list builders follow the same steps. They empty docsBlock and inflate a fresh list
     * layout, query the database for one status, and bind an adapter that receives the shared
     * checkedList and the current viewEdit. They then rebind the select-all checkbox and show
     * either the list or the loader depending on isLoad.
     */
    private void getSendInvs() {
        binding.docsBlock.removeAllViews();
        listBinding = InvWorkBinding.inflate(getLayoutInflater());
        ConstraintLayout view = listBinding.getRoot();
        ListView inv_list = listBinding.listInvs;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(view, params);
        List<InvsWarehouseEntity> list_send = databaseRepository.getInvWarehouses("3", search_query, 1);
        if (!list_send.isEmpty()) { // Если есть отправленные инвентаризации
            // The fourth constructor argument is the tab's status number (3 here, 2 and 1 in the
            // other builders).
            WarehouseInvsAdapter inv_adapter = new WarehouseInvsAdapter(getContext(), list_send, databaseRepository, 3, checkedList, viewEdit);
            inv_adapter.setListener(this);
            inv_adapter.setListenerPrint(this);
            inv_list.setAdapter(inv_adapter);
            // Выделение все документов
            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    // Кнопка нажата
                    binding.editBlock.checkedAll.setChecked(true);
                    for (InvsWarehouseEntity warehouse_docs : list_send) {
                        for (InvEntity inv : warehouse_docs.getInvList()) {
                            checkedList.add(inv.getId());
                        }
                    }
                    // Меняем изображение кнопки справа от чекбоксов
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    // Кнопка отжата
                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();
                    // Меняем изображение кнопки справа от чекбоксов
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                // Пересобираем список на сколько это необходимо
                inv_adapter.updateWarehouse();
            });

            // While a download runs (isLoad 0), the loader covers the list. Otherwise the list is
            // shown and the loader hidden.
            if (isLoad > 0) {
                inv_list.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                inv_list.setVisibility(View.GONE);
            }
        } else {
            // With no documents, the select-all listener is removed, so a listener bound to an
            // earlier list no longer reacts.
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                inv_list.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                // The "no documents" label appears only when nothing is loading, so it never shows
                // under the loader.
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                inv_list.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the second tab from status "2" with the same third argument (0) as the first tab;
     * otherwise it matches getSendInvs step for step.
     */
    private void getDoneIns() {
        binding.docsBlock.removeAllViews();
        listBinding = InvWorkBinding.inflate(getLayoutInflater());
        ConstraintLayout view = listBinding.getRoot();
        ListView inv_list = listBinding.listInvs;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(view, params);
        List<InvsWarehouseEntity> list_done = databaseRepository.getInvWarehouses("2", search_query, 0);
        if (!list_done.isEmpty()) { // Если есть завершенные инвентаризации
            WarehouseInvsAdapter inv_adapter = new WarehouseInvsAdapter(getContext(), list_done, databaseRepository, 2, checkedList, viewEdit);
            inv_adapter.setListener(this);
            inv_adapter.setListenerPrint(this);
            inv_list.setAdapter(inv_adapter);
            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    // Кнопка нажата
                    binding.editBlock.checkedAll.setChecked(true);
                    for (InvsWarehouseEntity warehouse_docs : list_done) {
                        for (InvEntity inv : warehouse_docs.getInvList()) {
                            checkedList.add(inv.getId());
                        }
                    }
                    // Меняем изображение кнопки справа от чекбоксов
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    // Кнопка отжата
                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();
                    // Меняем изображение кнопки справа от чекбоксов
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                // Пересобираем список на сколько это необходимо
                inv_adapter.updateWarehouse();
            });
            if (isLoad > 0) {
                inv_list.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                inv_list.setVisibility(View.GONE);
            }
        } else {
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                inv_list.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                inv_list.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the first tab from status "1". It differs from the other builders only in also
     * switching the drawer's selection-mode entry.
     */
    private void getWorkInvs() {
        binding.docsBlock.removeAllViews();
        listBinding = InvWorkBinding.inflate(getLayoutInflater());
        ConstraintLayout view = listBinding.getRoot();
        ListView inv_list = listBinding.listInvs;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(view, params);
        List<InvsWarehouseEntity> list_in_work = databaseRepository.getInvWarehouses("1", search_query, 0);
        if (!list_in_work.isEmpty()) { // Если есть в списке инвентаризации в работе
            WarehouseInvsAdapter inv_adapter = new WarehouseInvsAdapter(getContext(), list_in_work, databaseRepository, 1, checkedList, viewEdit);
            inv_adapter.setListener(this);
            inv_adapter.setListenerPrint(this);
            inv_list.setAdapter(inv_adapter);
            binding.editBlock.checkedAll.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    // Кнопка нажата
                    binding.editBlock.checkedAll.setChecked(true);
                    for (InvsWarehouseEntity warehouse_docs : list_in_work) {
                        for (InvEntity inv : warehouse_docs.getInvList()) {
                            checkedList.add(inv.getId());
                        }
                    }
                    // Меняем изображение кнопки справа от чекбоксов
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    // Кнопка отжата
                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();
                    // Меняем изображение кнопки справа от чекбоксов
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                // Пересобираем список на сколько это необходимо
                inv_adapter.updateWarehouse();
            });

            if (isLoad > 0) {
                inv_list.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                inv_list.setVisibility(View.GONE);
            }
            // Only this builder changes the drawer's selection entry: it is shown when the first
            // tab has documents and hidden when it has none. The other tabs leave it as it was
            // last set.
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else {
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                inv_list.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                inv_list.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    // обработка нажатий на кнопки
    @Override
    public void clickDocAction(int inv_id, String txtAction) {
        // valueOf throws IllegalArgumentException for text that is not an ActionsEnum name. The
        // document is loaded before the switch for every action because INFO, CLEAR, DELETE and
        // OPEN all need its number.
        ActionsEnum ae = ActionsEnum.valueOf(txtAction);
        InvEntity inv = databaseRepository.getInvById(inv_id);
        switch (ae) {
            case CHECK:
                checkedList.add(inv_id);
                binding.editBlock.options.setImageResource(R.drawable.menu);
                break;
            case UNCHECK:
                // The Integer cast selects remove(Object), so the id itself is removed; with a
                // plain int the call would remove whatever sits at that position.
                checkedList.remove((Integer) inv_id);
                // The options icon returns to the close image only when the last selected document
                // is unchecked.
                if (checkedList.isEmpty()) {
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                break;
            case INFO:
                showInvInfo(inv);
                break;
            case CLEAR:
                // Clearing zeroes the counts, sets the status back to "1" (the value the first tab
                // queries), resets the sent flag to 0 and clears the start and end data. The
                // document therefore shows again on the work tab after the redraw.
                databaseRepository.clearCountInv(inv_id);
                databaseRepository.setStatusIvn(inv.getNumber(), "1");
                databaseRepository.setSendInv(inv.getNumber(), 0);
                databaseRepository.clearDataStartInv(inv.getNumber());
                databaseRepository.clearDataEndInv(inv.getNumber());
                Tools.showDone(binding.msgLayout, "Інв. № " + inv.getNumber() + " очищена", getContext());
                break;
            case DELETE:
                // The message uses the number read into inv before the deletion, since the row is
                // gone afterwards.
                databaseRepository.deleteInvAndProdsByInvId(inv_id);
                Tools.showDone(binding.msgLayout, "Документ № " + inv.getNumber() + " видалено", getContext());
                break;
            case OPEN:
                Bundle bundle = new Bundle();
                bundle.putString("NUMBER", inv.getNumber());
                // The back stack is trimmed to this screen before the document screen opens with
                // its NUMBER, so back returns here.
                navController.popBackStack(R.id.nav_invs, false);
                navController.navigate(R.id.nav_inv, bundle);
                break;
        }
        // Every action, CHECK and UNCHECK included, ends in a full rebuild of the current tab and
        // a recount of all three tabs.
        viewTabSelect();
    }

    private void showInvInfo(InvEntity inv) {
        // The inherited builder and dialog fields are reused. The dialog field is reassigned
        // before the OK listener can run, so OK dismisses this dialog.
        DialogInvInfoBinding bindingInfo = DialogInvInfoBinding.inflate(layoutInflater);
        builder.setView(bindingInfo.getRoot());
        WarehouseEntity warehouse = databaseRepository.getWarehouseById(inv.getWarehouse());
        bindingInfo.warehouse.setText(warehouse.getName());
        bindingInfo.titleText.setText("Інв. №" + inv.getNumber());
        // An empty comment is shown as "-". The check calls equals on getComment() directly.
        if (!inv.getComment().equals("")) {
            bindingInfo.comment.setText(inv.getComment());
        } else {
            bindingInfo.comment.setText("-");
        }
        bindingInfo.button2.setText(getString(R.string.b_ok));
        bindingInfo.button2.setOnClickListener(v -> dialog.dismiss());
        dialog = builder.create();
        // Скрываем фон диалогового окна
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With a transparent window background only the inflated layout is drawn, and the
            // screen behind is dimmed to half.
            window.setDimAmount(0.5f);
        }
        dialog.show();
    }

    @Override
    protected void onTabSelect() {
        viewTabSelect(); // Собираем список документов
        // The selection is dropped on every tab change, so ids chosen on one tab do not carry over
        // to another.
        checkedList.clear(); // Очищаем список выделеных док.
    }

    private void viewTabSelect() {
        // Reads the inherited tabSelected. Values other than 0, 1 and 2 build no list, but the tab
        // counts are still updated.
        int tabSelected = this.tabSelected;
        // Рисуем список
        switch (tabSelected) {
            case 0:
                getWorkInvs();
                break;
            case 1:
                getDoneIns();
                break;
            case 2:
                getSendInvs();
                break;
        }
        updateCountDocs(); // Обновляем количество документов на вкладках
    }

    //---------------- Конец функции всяких вкладок -----------------//

    @Override
    protected void updateToolbar() {
        // activityMain may be null when this runs, so the toolbar changes are skipped in that
        // case.
        if (activityMain != null) {
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.t_inventories), true);
        }
    }

    /**
     * Writes the percentage text into the loader block.
     */
    @Override
    protected void updateProgressBarText(String text) {
        binding.load.progressPercent.setText(text);
    }

    /**
     * Writes the status line of the loader block.
     */
    @Override
    protected void updateTitleText(String text) {
        binding.load.msgBar.setText(text);
    }

    /**
     * Returning false leaves every key event to be handled further.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false; // Продолжить обработку события
    }

    // Обработка нажатий на кнопки
    @Override
    public void action(int doc_id, String txtAction) {
        // Only DELETE does anything. Any other action name just redraws, and a name that is not an
        // ActionsEnum value throws from valueOf.
        ActionsEnum ae = ActionsEnum.valueOf(txtAction);
        InvEntity inv = databaseRepository.getInvById(doc_id);
        switch (ae) {
            case DELETE:
                databaseRepository.deleteInvAndProdsByInvId(doc_id);
                Tools.showDone(binding.msgLayout, "Документ № " + inv.getNumber() + " видалено", getContext());
                break;
        }
        viewTabSelect();
    }

    /**
     * Shows the in-development message for any id; nothing is printed.
     */
    @Override
    public void print(int prod_id) {
        Tools.showDone(binding.msgLayout, getString(R.string.err_in_development), getContext());
    }

    @Override
    public void onUploadSuccess(String message) {
        // The UI work is posted to mainHandler so it runs on that handler's thread. hideLoader
        // sets isLoad to 1 and redraws, so newly saved documents appear before the OK message.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.OK.name());
            }
        });
    }

    @Override
    public void onUploadError(String message) {
        // Errors are posted with a 100 ms delay, unlike success and progress; the loader is then
        // closed and the message shown with the ERROR status.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.ERROR.name());
            }
        }, 100);
    }

    @Override
    public void onUploadProgress(double progres, double allSize, String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Считаем процент выполнения
                double total = progres / allSize * 100;
                String percent = (int) (double) Math.round(total) + " %";
                // The percentage and the step text are not written to the views here. They go to
                // mainHandler as messages with what set to 1 and 2.
                Message msg = mainHandler.obtainMessage(1, percent); // 1 - идентификатор сообщения
                mainHandler.sendMessage(msg);
                Message msgTitle = mainHandler.obtainMessage(2, message); // 2 - идентификатор сообщения
                mainHandler.sendMessage(msgTitle);
            }
        });
    }

    @Override
    public void onSaveBase(InvApiPojo inv) {
        WarehouseEntity warehouse;
        // Every entry in the warehouse list reassigns warehouse, so the last entry decides which
        // warehouse the document gets. For example, a named warehouse followed by an entry with an
        // empty name ends with the warehouse of id 1. A missing list also uses id 1.
        if (inv.getWarehouses() != null) {
            warehouse = databaseRepository.getWarehouseById(1);
            for (WarehousePojo w : inv.getWarehouses()) {
                if (!w.getName().isEmpty()) {
                    warehouse = databaseRepository.getWarehouseByName(w.getName());
                    if (warehouse != null) {
                        // For a stored warehouse whose code is the literal 999999999, only the uid
                        // is updated and its code and name are kept. Other matches take the
                        // incoming uid, code and name.
                        if (warehouse.getCode().equals("999999999")) {
                            databaseRepository.updateWarehouseById(warehouse.getId(), w.getUid(), warehouse.getCode(), warehouse.getName());
                        } else {
                            databaseRepository.updateWarehouseById(warehouse.getId(), w.getUid(), w.getCode(), w.getName());
                        }
                    } else {
                        // A name not found in the database is inserted, and the row is read back
                        // through the id the insert returns.
                        int wId = (int) databaseRepository.insertWarehouse(new WarehouseEntity(w.getUid(), w.getCode(), w.getName()));
                        warehouse = databaseRepository.getWarehouseById(wId);
                    }
                } else {
                    warehouse = databaseRepository.getWarehouseById(1);
                }
            }
        } else {
            warehouse = databaseRepository.getWarehouseById(1);
        }
        // The incoming status, or "1" when none is sent, is used only for new documents; an
        // existing one keeps its stored status.
        String status = "1";
        int doc_id;
        // Если пришел статус документа добавляем его
        if (inv.getStatus() != null) {
            status = inv.getStatus();
        }
        // Проверяем есть ли такой документ в базе
        InvEntity invIsSet = databaseRepository.getInvByNumber(inv.getNumber());
        // Documents are matched by number. An existing one keeps its id, status and start and end
        // data, while label, warehouse and comment are overwritten from the server.
        if (invIsSet != null) {
            doc_id = invIsSet.getId();
            databaseRepository.updateInv(inv.getNumber(), invIsSet.getStatus(), "", invIsSet.getDataStart(), invIsSet.getDataEnd(), inv.getLabel(), warehouse.getId(), "", inv.getComment());
        } else {
            InvEntity setInv = new InvEntity(inv.getUid(), inv.getNumber(), status, "", inv.getLabel(), warehouse.getId(), "", inv.getComment());
            doc_id = databaseRepository.insert(setInv);
        }
        // The products are walked again on every save, including for a document that already
        // existed, and each option row it does not hold yet is inserted.
        for (ProdApiPojo prod : inv.getProducts()) {
            // The order matters: getProd_id, getProd_barcode_id and getUnit_id below return the
            // ids left by these create calls and by createOptProd for the current option.
            docAddOrUpdOptProd.createProd(prod);
            docAddOrUpdOptProd.createCustomFieldProd(prod);
            docAddOrUpdOptProd.createAddressProd(prod, warehouse.getId());
            if (prod.getOpts() != null) {
                for (ProdOptsPojo opt : prod.getOpts()) {
                    // Options with an empty barcode are skipped entirely and get no document line.
                    if (!opt.getBarcode().isEmpty()) {
                        docAddOrUpdOptProd.createOptProd(opt);
                        InvProdPojo invOptProd = new InvProdPojo(doc_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id(), opt.getCount(), opt.getCount_base(), opt.getPrice(), docAddOrUpdOptProd.getUnit_id(), 0, opt.getWeight());
                        // A document received again keeps the lines it already has, with their counts.
                        if (invIsSet == null || databaseRepository.getProdInvByProdIdBarcodeId(doc_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id()) == null)
                            databaseRepository.insert(invOptProd);
                    }
                }
            }
        }
    }
}
