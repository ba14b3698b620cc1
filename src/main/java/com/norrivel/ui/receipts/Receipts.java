/*
 * Shows receipt documents from the local repository in three tabs and lets the user search them,
 * select and delete them, open them and load new ones from an integration. The tabs map to the
 * status strings "1", "2" and "3". The tab builders, the counters and the loader overlay all read
 * shared state: search_query, checkedList, tabSelected and the isLoad and viewEdit flags.
 * viewTabSelect is the single redraw path, and it runs after almost every change to that state.
 * loadDocs picks an upload strategy, which reports back through the IUploadCallbackStrategy
 * methods. onSaveBase writes each incoming document, its warehouse and its product lines to the
 * repository.
 */
package com.norrivel.ui.receipts;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.norrivel.R;
import com.norrivel.adapters.WarehouseReceiptsAdapter;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.DialogOrdInfoBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.OrdsWorkBinding;
import com.norrivel.databinding.ReceiptsBinding;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.ReceiptsWarehouseEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.pojo.ReceiptApiPojo;
import com.norrivel.pojo.ReceiptProdPojo;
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
 * Acts as the document-action, swipe and upload-callback listener for its own adapters and
 * strategies by passing itself as this, so all list events and upload results come back into one
 * object.
 */
public class Receipts extends BaseFragment implements IDocAction, ISwipe, IUploadCallbackStrategy<ReceiptApiPojo> {
    private ReceiptsBinding binding;
    /**
     * Replaced on every redraw, because each tab builder inflates a fresh OrdsWorkBinding into
     * docsBlock. Only the most recently shown list is reachable through it.
     */
    private OrdsWorkBinding listBinding;
    /**
     * Inflated once per onCreateView and reused, so each time the menu item is selected it is
     * detached from its old parent and added to the drawer container again.
     */
    private MenuRightContentBinding rightMenu;
    /**
     * onSaveBase reads its id getters right after the create calls, so it relies on them
     * describing the product or option created last.
     */
    private DocAddOrUpdOptProd docAddOrUpdOptProd;
    /**
     * Set only by loadDocs. It keeps the last strategy chosen, even when a later call matches no
     * integration type.
     */
    private IUploadStrategy uploadStrategy;


    /**
     * Flags read by the tab builders and handlers. viewSearch 1 means the search panel is open.
     * isLoad is inverted: 1 shows the list and 0 shows the loader block. viewEdit 1 turns on
     * selection mode in the adapters.
     */
    private int viewSearch = 0, isLoad = 1, viewEdit = 0;
    /**
     * Builds the view, restores the search text or shows a result message from the inherited
     * bundle, and may start a load at once. It then wires the tabs, search, loader-close and edit
     * controls, and draws the first tab.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ReceiptsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Получаем сервис агрегирующий функции для работы с данными
        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);
        rightMenu = MenuRightContentBinding.inflate(inflater);

        // A "MSG" entry wins over "search_query": the query is cleared and the message is shown
        // with "RESULT_KEY" as its status name.
        if(bundle != null) {
            if(bundle.getString("search_query") != null) {
                search_query = bundle.getString("search_query");
            }
            if(bundle.getString("MSG") != null) {
                search_query = "";
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
            }
        }
        // Without this call the fragment gets no onCreateOptionsMenu or onOptionsItemSelected
        // calls, so the search and load items would never appear.
        setHasOptionsMenu(true);

        // Starts loading as soon as the view is built when the setting is the exact string "true".
        // An IOException is rethrown unchecked, so it is not handled here.
        if(settingsManager.getSetting("SETTING_AUTO_UPD_DOCS", "false").equals("true")) {
            try {
                loadDocs();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        // Присоединяет события к вкладкам
        setupTabLayout(binding.tabs, getDefaultTabListener());
        // Tab order must match the tabSelected cases in viewTabSelect: position 0 is in work
        // (status "1"), 1 is done ("2") and 2 is sent ("3").
        setupTabs(Arrays.asList(getString(R.string.tab_works), getString(R.string.tab_done), getString(R.string.tab_send)), true);

        // The first draw takes place before any listener below exists, using whatever search_query
        // the bundle left.
        viewTabSelect();

        // Обработчик фокуса строки поиска
        binding.inputSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.inputSearch.setCursorVisible(true);
            }
        });
        // Обработчик кнопки закрытия для скрытия блока поиска
        binding.clouseSearch.setOnClickListener(v -> {
            // Closing the panel clears the text, which also fires onTextChanged. It then resets
            // the query explicitly and redraws, so the full list comes back even if the watcher
            // order differs.
            binding.blSearch.setVisibility(View.GONE);
            binding.inputSearch.setText("");
            viewSearch = 0;
            search_query = "";
            viewTabSelect();
            Tools.hideKeyboard(getContext(), binding.inputSearch);
        });
        // Обработчик изменения текста в строке поиска.
        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the current tab and reruns all three count queries, so
                // the list and the badges always reflect the same filter.
                search_query = s.toString();
                viewTabSelect();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.load.closeDialog.setOnClickListener(v -> {
            // Only sets isLoad back and redraws. The running upload strategy is not touched, so
            // its later callbacks still arrive.
            hideLoader();
        });

        rightMenu.back.setOnClickListener(v -> {
            // Закрыть боковое меню
            drawer.closeDrawers();
        });
        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a selection, the popup's delete item removes every checked receipt together
                // with its products, then clears the selection and leaves selection mode. With
                // nothing selected, the button just exits selection mode.
                if(!checkedList.isEmpty()) {
                    PopupMenu popup = new PopupMenu(getContext(), v);
                    MenuInflater popupMenuInflater = popup.getMenuInflater();
                    popupMenuInflater.inflate(R.menu.edit, popup.getMenu());
                    popup.setOnMenuItemClickListener(item -> {
                        if(item.getItemId()==R.id.del) {
                            for (Integer selCheckedId : checkedList) { // Обработка каждого id
                                databaseRepository.deleteReceiptAndProdsByReceiptId(selCheckedId);
                            }
                            checkedList.clear();
                            viewEdit = 0;
                            binding.editGroupe.setVisibility(View.GONE);
                            viewTabSelect();
                        }
                        // Every popup item is reported as handled, including items other than
                        // delete.
                        return true;
                    });
                    popup.show();
                } else {
                    // Ничего не выбрано: выходим из режима выбора и обновляем список
                    viewEdit = 0;
                    // Hiding the edit group and redrawing rebuilds the adapters with viewEdit 0,
                    // so their selection controls disappear.
                    binding.editGroupe.setVisibility(View.GONE);
                    viewTabSelect();
                }
            }
        });
        return root;
    }

    /**
     * Warns with a link to the server settings when no user exists or the user fails its check.
     * The same condition makes loadDocs refuse to run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Проверяем данные пользователя
        if (user == null || !user.isCheck()) {
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(), "Налаштуйте інтеграцію", "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returning false leaves every key event for other handlers.
        return false;
    }

    // Создаём панель меню
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.top, menu);
    }
    /**
     * Returns false for every item, including the two it handles, so the event may still reach
     * other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Обработка выбора пунктов меню
        int id = item.getItemId();
        if (id == R.id.searchMenu) {
            // Toggles the search panel. Closing it here only hides the panel and keyboard and
            // keeps search_query, so the list stays filtered.
            if(viewSearch>0) {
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
                // If focus has not landed after 200 ms, the text is cleared and focus is requested
                // again. Clearing the text fires onTextChanged, which resets search_query and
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
                imm.showSoftInput(binding.inputSearch, 1);
            }
        } else if (id == R.id.loadMenu) {
            // A view can have only one parent, so the reused menu root must be removed before the
            // addView below. Otherwise that call would throw.
            if(rightMenu.getRoot().getParent() != null) {
                // Удаление меню из контейнера (если оно уже было добавлено)
                ViewGroup parentViewGroup = (ViewGroup) rightMenu.getRoot().getParent();
                parentViewGroup.removeView(rightMenu.getRoot());
            }
            // добавляем событие к кнопке
            rightMenu.upload.setOnClickListener(v -> {
                // Menu upload button: runs the same loadDocs as auto-loading and closes the drawer
                // after the load has been started.
                try {
                    loadDocs();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // Закрыть боковое меню
                drawer.closeDrawers();
            });
            // Toggles selection mode. viewTabSelect then rebuilds the adapters so they receive the
            // new viewEdit value.
            rightMenu.editGroupe.setOnClickListener(v -> {
                if(viewEdit > 0) {
                    viewEdit = 0;
                    binding.editGroupe.setVisibility(View.GONE);
                } else {
                    viewEdit = 1;
                    binding.editGroupe.setVisibility(View.VISIBLE);
                }
                viewTabSelect();
                drawer.closeDrawers();
            });
            // Проверка сеттинга на добавление документов
            if(settingsManager.getSetting("SETTING_ADD_DOCS", "false").equals("true")) {
                // The add button is made visible and wired only when the setting is "true".
                // Nothing in this menu code hides it again.
                rightMenu.butAdd.setVisibility(View.VISIBLE);
                rightMenu.butAdd.setOnClickListener(v -> {
                    // Закрыть боковое меню
                    drawer.closeDrawers();
                    // Pops back to this list before navigating, so repeated adds do not stack
                    // screens. The inherited bundle is passed on unchanged.
                    navController.popBackStack(R.id.nav_receipts, false);
                    navController.navigate(R.id.nav_receipt_add, bundle);
                });
            }
            // Добавляем меню в правое боковое окно
            drawerContainer.addView(rightMenu.getRoot());
            // Открыть боковое меню справа
            new Handler().postDelayed(() -> drawer.openDrawer(GravityCompat.END), 100);
        }
        // The drawer opens 100 ms later through a posted Handler call, after the menu view has
        // been added.
        return false;
    }

    public void setUploadStrategy(IUploadStrategy strategy) {
        uploadStrategy = strategy;
    }
    /**
     * Chooses a strategy by user.getType() and starts uploadReceipts behind the loader. This
     * requires a checked user, and either apiUser.getPay() above 0 or an active licence. Results
     * come back through onSaveBase and the onUpload callbacks.
     */
    public void loadDocs() throws IOException {
        // Проверяем данные пользователя
        if(user != null && user.isCheck()) {
            // Выбор стратегии загрузки по типу интеграции
            switch (user.getType()) {
                // Each strategy receives this fragment as its callback, the main handler and
                // this::isAdded. Types other than 0, 1 and 2 leave uploadStrategy as it was.
                case 0:
                    setUploadStrategy(new ApiUploadStrategy(getContext(), databaseRepository, user, this, mainHandler, this::isAdded));
                    break;
                case 1:
                    setUploadStrategy(new FirebaseUploadStrategy(getContext(), databaseRepository, this, user, mainHandler, this::isAdded));
                    break;
                case 2:
                    // Only the FTP strategy also takes apiUser.getKey().
                    setUploadStrategy(new FtpUploadStrategy(getContext(), databaseRepository, this, user, apiUser.getKey(), mainHandler, this::isAdded));
                    break;
            }

            // Проверка на null после инициализации стратегии
            if (uploadStrategy != null) {
                // Статус обслуживание
                if(apiUser.getPay()>0) {
                    // Loader first: showLoader redraws with isLoad 0, so the list is hidden before
                    // any progress callback can arrive.
                    showLoader();
                    uploadStrategy.uploadReceipts();
                } else {
                    // With getPay() of 0 or less, the licence check decides. Without a licence an
                    // error message is shown and no upload starts.
                    if(activityMain.statusLicence()) {
                        showLoader();
                        uploadStrategy.uploadReceipts();
                    } else {
                        // Показать сообщение, если обслуживание не оплачено и лицензия не активна
                        Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                    }
                }
            }
        }
        else {
            // A missing or unchecked user gets the integration snackbar instead of a load.
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(), getString(R.string.err_integration),
                    "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }

    /**
     * Показать заглушку загрузки
     */
    private void showLoader() {
        // Показать блок loader
        isLoad = 0;
        // Setting isLoad to 0 makes the current tab builder show blockLoad and hide the list on
        // this redraw.
        viewTabSelect();
    }
    /**
     * Скрыть заглушку загрузки
     */
    private void hideLoader() {
        // Скрыть блок loader
        isLoad = 1;
        // Setting isLoad back to 1 restores the list, or the "no document" view when the tab is
        // empty.
        viewTabSelect();
    }

    /**
     * Обновляем счетчики табов в соответствии количеству документов
     */
    private void updateCountDocs() {
        // Each badge is the total number of receipts across all warehouse groups for that status.
        // For example, groups holding 3 and 2 receipts give 5. The queries use the same arguments
        // as the tab builders, so the counts match the lists.
        int num = 0, position = 0;
        // Получаем список документов в работе и обновляем счетчик
        List<ReceiptsWarehouseEntity> ordsWork = databaseRepository.getReceiptWarehouses(
                "1", search_query, 0);
        if (!ordsWork.isEmpty()) {
            for (int i = 0; i < ordsWork.size(); i++) {
                num += ordsWork.get(i).getReceiptList().size();
            }
        }
        // Positions run 0, 1, 2 in step with the status strings "1", "2", "3", and num is reset
        // between them.
        updateTabCount(position, num);
        num = 0; // Сброс счетчика
        position++;
        // Получаем список обработанных документов и обновляем счетчик
        List<ReceiptsWarehouseEntity> ordsDone = databaseRepository.getReceiptWarehouses(
                "2", search_query, 0);
        if (!ordsDone.isEmpty()) {
            for (int i = 0; i < ordsDone.size(); i++) {
                num += ordsDone.get(i).getReceiptList().size();
            }
        }
        updateTabCount(position, num);
        num = 0; // Сброс счетчика
        position++;
        // Получаем список отправленных документов и обновляем счетчик
        List<ReceiptsWarehouseEntity> ordsSend = databaseRepository.getReceiptWarehouses(
                "3", search_query, 1);
        // Only the sent query passes 1 as its third argument, matching getSendReceipts.
        if (!ordsSend.isEmpty()) {
            for (int i = 0; i < ordsSend.size(); i++) {
                num += ordsSend.get(i).getReceiptList().size();
            }
        }
        updateTabCount(position, num);
    }

    /**
     * Получаем список обработанных документов
     */
    private void getDoneReceipts() {

        // Очищаем блок docsBlock
        binding.docsBlock.removeAllViews();
        // A new list layout replaces docsBlock's content on every call, so no adapter or list
        // state carries over between redraws.
        listBinding = OrdsWorkBinding.inflate(getLayoutInflater());
        View root = listBinding.getRoot();
        ListView listOrds = listBinding.listOrds;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( // Устанавливаем параметры
                ViewGroup.LayoutParams.MATCH_PARENT,  // Ширина
                ViewGroup.LayoutParams.MATCH_PARENT  // Высота
        );
        binding.docsBlock.addView(root, params);
        // Получаем список обработанных документов
        List<ReceiptsWarehouseEntity> ordsWork = databaseRepository.getReceiptWarehouses(
                "2", search_query, 0);
        if (!ordsWork.isEmpty()) {
            // The adapter receives tab code 2, the shared checkedList and the current viewEdit.
            // Checks made in a row therefore land directly in the fragment's selection.
            WarehouseReceiptsAdapter warehouseReceiptsAdapter = new WarehouseReceiptsAdapter(getContext(), ordsWork, databaseRepository, 2, checkedList, viewEdit);
            warehouseReceiptsAdapter.setListener(this);
            warehouseReceiptsAdapter.setListenerPrint(this);
            listOrds.setAdapter(warehouseReceiptsAdapter);
            // The select-all listener is rebound on every redraw to this tab's groups. Checking it
            // adds the id of every receipt shown; unchecking it clears the whole selection.
            binding.editBlock.checkedAll.setOnCheckedChangeListener((v, isChecked) -> {
                if (isChecked) {
                    // CompoundButton calls its listener only on a real state change, so setting
                    // the same state again here does not recurse.
                    binding.editBlock.checkedAll.setChecked(true);
                    for (ReceiptsWarehouseEntity wh : ordsWork) {
                        for (ReceiptEntity ord : wh.getReceiptList()) {
                            checkedList.add(ord.getId());
                        }
                    }
                    // The options icon signals selection state: menu when something is selected,
                    // close when nothing is.
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                // Lets the adapter reflect the new checkedList contents in the rows already
                // displayed.
                warehouseReceiptsAdapter.updateWarehouse(); // Метод для обновления данных адаптера

            });
            // Tabs with documents show either the list or the loader, depending on isLoad.
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.GONE);
            }
            // The drawer's edit toggle is offered only while the current tab has documents.
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else { // Если документов нет показать загрузчик
            // With no documents the select-all listener is removed, so toggling it changes
            // nothing. The "no document" view appears only when no load is in progress.
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    /**
     * Получаем список документов назодящихся в работе
     */
    private void getWorkReceipts() {
        // Очищаем блок docsBlock
        binding.docsBlock.removeAllViews();
        // Same construction as getDoneReceipts, but it queries status "1" and gives the adapter
        // tab code 1.
        listBinding = OrdsWorkBinding.inflate(getLayoutInflater());
        View root = listBinding.getRoot();
        ListView listOrds = listBinding.listOrds;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( // Устанавливаем параметры
                ViewGroup.LayoutParams.MATCH_PARENT,  // Ширина
                ViewGroup.LayoutParams.MATCH_PARENT  // Высота
        );
        binding.docsBlock.addView(root, params);
        // Получаем список документов в работе
        List<ReceiptsWarehouseEntity> ordsWork = databaseRepository.getReceiptWarehouses(
                "1", search_query, 0);
        if (!ordsWork.isEmpty()) {
            // Tab code 1 tells the shared adapter which of the three tabs it is drawing.
            WarehouseReceiptsAdapter warehouseReceiptsAdapter = new WarehouseReceiptsAdapter(getContext(), ordsWork, databaseRepository, 1, checkedList, viewEdit);
            warehouseReceiptsAdapter.setListener(this);
            warehouseReceiptsAdapter.setListenerPrint(this);
            listOrds.setAdapter(warehouseReceiptsAdapter);
            binding.editBlock.checkedAll.setOnCheckedChangeListener((v, isChecked) -> {
                if (isChecked) {
                    binding.editBlock.checkedAll.setChecked(true);
                    for (ReceiptsWarehouseEntity wh : ordsWork) {
                        for (ReceiptEntity ord : wh.getReceiptList()) {
                            checkedList.add(ord.getId());
                        }
                    }
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                warehouseReceiptsAdapter.updateWarehouse(); // Метод для обновления данных адаптера

            });
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else { // Если документов нет показать загрузчик
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    /**
     * Получаем список отправленных документов
     */
    private void getSendReceipts() {

        // Очищаем блок docsBlock
        binding.docsBlock.removeAllViews();
        // Same construction as getDoneReceipts, but it queries status "3" with 1 as the third
        // argument and gives the adapter tab code 3.
        listBinding = OrdsWorkBinding.inflate(getLayoutInflater());
        View root = listBinding.getRoot();
        ListView listOrds = listBinding.listOrds;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( // Устанавливаем параметры
                ViewGroup.LayoutParams.MATCH_PARENT,  // Ширина
                ViewGroup.LayoutParams.MATCH_PARENT  // Высота
        );
        binding.docsBlock.addView(root, params);
        // Получаем список отправленных документов
        List<ReceiptsWarehouseEntity> ordsWork = databaseRepository.getReceiptWarehouses(
                "3", search_query, 1);
        if (!ordsWork.isEmpty()) {
            // Tab code 3 tells the shared adapter which of the three tabs it is drawing.
            WarehouseReceiptsAdapter warehouseReceiptsAdapter = new WarehouseReceiptsAdapter(getContext(), ordsWork, databaseRepository, 3, checkedList, viewEdit);
            warehouseReceiptsAdapter.setListener(this);
            warehouseReceiptsAdapter.setListenerPrint(this);
            listOrds.setAdapter(warehouseReceiptsAdapter);
            binding.editBlock.checkedAll.setOnCheckedChangeListener((v, isChecked) -> {
                if (isChecked) {
                    binding.editBlock.checkedAll.setChecked(true);
                    for (ReceiptsWarehouseEntity wh : ordsWork) {
                        for (ReceiptEntity ord : wh.getReceiptList()) {
                            checkedList.add(ord.getId());
                        }
                    }
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                warehouseReceiptsAdapter.updateWarehouse(); // Метод для обновления данных адаптера

            });
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        } else { // Если документов нет показать загрузчик
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);
            if (isLoad > 0) {
                listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listOrds.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    /**
     * Выполняет действие интерфейса IDocAction
     * @param doc_id - идентификатор документа
     * @param action - код действия определнный перечислением
     */
    @Override
    public void clickDocAction(int doc_id, String action) {

        // valueOf throws IllegalArgumentException for any string that is not an ActionsEnum
        // constant name, before any action runs.
        ActionsEnum act = ActionsEnum.valueOf(action);
        // The receipt is read before the switch, so OPEN, INFO and DELETE all use the data as it
        // was before any change.
        ReceiptEntity receipt = databaseRepository.getReceiptById(doc_id);

        switch (act) {
            case OPEN:
                // This local bundle shadows the inherited one, so only "NUMBER" is passed to the
                // document screen.
                Bundle bundle = new Bundle();
                bundle.putString("NUMBER", receipt.getNumber());
                // Pops back to the list first so the navigation stack holds at most one document
                // screen above it.
                navController.popBackStack(R.id.nav_receipts, false);
                navController.navigate(R.id.nav_receipt, bundle);

                break;
            case INFO:
                showOrdInfo(receipt);
                break;
            case DELETE:
                // The number for the message was read into receipt before this delete, so the
                // removed document can still be named.
                databaseRepository.deleteReceiptAndProdsByReceiptId(doc_id);
                Tools.showDone(binding.msgLayout, "Документ № " +
                        receipt.getNumber() + " видалено", getContext());
                break;
            case CHECK:
                // CHECK adds the id without a duplicate check and switches the options icon to the
                // menu form.
                checkedList.add(doc_id);
                binding.editBlock.options.setImageResource(R.drawable.menu);
                break;
            case UNCHECK:
                // Boxing selects remove(Object), so doc_id is removed as a value and never read as
                // a position. The icon returns to close only when the selection becomes empty.
                checkedList.remove(Integer.valueOf(doc_id));
                if(checkedList.isEmpty()) {
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }
                break;
        }
        // Every action ends with a full redraw, so deletions and check marks appear in the list
        // and the badges.
        viewTabSelect();
    }

    /**
     * Информация по документу
     * @param doc - текущий выбранный документ в списке
     */
    private void showOrdInfo(ReceiptEntity doc) {
        // The local binding shadows the fragment's binding field, so everything below refers to
        // the dialog layout.
        DialogOrdInfoBinding binding = DialogOrdInfoBinding.inflate(getLayoutInflater());
        builder.setView(binding.getRoot());

        // Resolves the warehouse name from the receipt's stored warehouse id.
        WarehouseEntity storage = databaseRepository.getWarehouseById(doc.getWarehouse());
        binding.storage.setText(storage.getName());

        binding.titleText.setText("Надходження №" + doc.getNumber());
        binding.client.setHint("Постачальник");
        // Client and comment are set only when non-null and non-empty. Otherwise the layout's hint
        // or empty field remains, with the client hint set to the supplier label.
        if(doc.getClient() != null) {
            if(!doc.getClient().isEmpty()) {
                binding.client.setText(doc.getClient());
            }
        }
        // Receipts have no delivery data, so both delivery views are hidden.
        binding.txtDelivery.setVisibility(View.GONE);
        binding.delivery.setVisibility(View.GONE);

        if(doc.getComment() != null) {
            if(!doc.getComment().isEmpty()) {
                binding.comment.setText(doc.getComment());
            }
        }
        binding.button2.setText(getString(R.string.b_ok));
        binding.button2.setOnClickListener(v -> dialog.dismiss());
        // Uses the inherited builder and dialog fields, so this dialog replaces whichever dialog
        // the field held before.
        dialog = builder.create();
        // Получаем текущее окно диалога
        Window window = dialog.getWindow();

        // Установка прозрачного фона для окна диалогового окна
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Указываем полную прозрачность
            window.setDimAmount(0.5f); // Задаем полупрозрачность для затемнения
        }
        // Back and outside taps are ignored, so the OK button is the only way to close the dialog.
        dialog.setCancelable(false);
        // Выведение диалогового окна на экран
        dialog.show();
    }

    @Override
    protected void onTabSelect() {
        // Redraws first, then clears the selection. The new tab's adapters are built while the old
        // ids are still in checkedList.
        viewTabSelect();
        checkedList.clear();
    }

    /**
     * Обновляем шапку
     */
    @Override
    protected void updateToolbar() {
        // Does nothing while activityMain is null.
        if (activityMain != null) {
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.t_receipts), true);
        }
    }

    /**
     * Writes the given text into the loader's percentage field.
     */
    @Override
    protected void updateProgressBarText(String text) {
        // Показатель % загрузки на progressBar
        binding.load.progressPercent.setText(text);
    }
    @Override
    protected void updateTitleText(String text) {
        // Текущий процес загрузки
        binding.load.msgBar.setText(text);
    }

    /**
     * Запускает выбраную вкладку
     */
    private void viewTabSelect() {
        switch (tabSelected) {
            case 0:
                getWorkReceipts();
                break;
            case 1:
                getDoneReceipts();
                break;
            case 2:
                getSendReceipts();
                break;
        }
        updateCountDocs();
    }

    @Override
    public void action(int id, String action) {

        // Swipe actions: only DELETE changes data, but every action string must still be an
        // ActionsEnum name, and every call ends with a redraw.
        ActionsEnum act = ActionsEnum.valueOf(action);
        ReceiptEntity receipt = databaseRepository.getReceiptById(id);

        switch (act) {
            case DELETE:
                databaseRepository.deleteReceiptAndProdsByReceiptId(id);
                Tools.showDone(binding.msgLayout, "Документ № " +
                        receipt.getNumber() + " видалено", getContext());
                break;
        }
        viewTabSelect();
    }


    @Override
    public void print(int prodId) {
        Tools.showDone(binding.msgLayout, getString(R.string.err_in_development), getContext());
    }

    /**
     * Runs on mainHandler, so hiding the loader, redrawing and showing the success message all
     * happen on that handler's thread.
     */
    @Override
    public void onUploadSuccess(String message) {
        // Скрываем экран загрузки и обновляем текущую вкладку
        mainHandler.post(() -> {
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.OK.name());
        });
    }

    /**
     * Same as the success path but delayed by 100 ms, and the message is shown with the ERROR
     * status.
     */
    @Override
    public void onUploadError(String message) {
        // Отображаем сообщение об ошибке
        mainHandler.postDelayed(() -> {
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.ERROR.name());
        }, 100);
    }

    /**
     * Converts the byte counts to a whole percentage and posts two messages to mainHandler: what 1
     * carries the percentage text, what 2 carries the third argument.
     */
    @Override
    public void onUploadProgress(double progres, double AllSize, String progressPercent) {
        // Отображает процесс загрузки
        mainHandler.post(() -> {
            // Округление до ближайшего целого
            int roundedNumber = (int) Math.round(progres / AllSize * 100);
            // For example, progres 37 and AllSize 200 give 18.5, and Math.round makes that 19, so
            // the text is "19 %". With both counts 0 the ratio is NaN, which rounds to 0.
            String progressText = roundedNumber + " %";
            // Сообщение 1: текст процента загрузки
            Message messagePercent = mainHandler.obtainMessage(1, progressText);
            mainHandler.sendMessage(messagePercent);

            // Сообщение 2: текст текущей операции
            Message messageText = mainHandler.obtainMessage(2, progressPercent);
            mainHandler.sendMessage(messageText);
        });
    }

    /**
     * Stores one incoming document. It resolves a warehouse, then updates the receipt matched by
     * number or inserts a new one, and finally adds product lines for each option that has a
     * barcode.
     */
    @Override
    public void onSaveBase(ReceiptApiPojo doc) {

        // With several warehouses, each is looked up or inserted by name, but the loop keeps only
        // the last one. The receipt and its product addresses are tied to that warehouse.
        WarehouseEntity warehouse = null;
        // Запись складов если они есть в выгружаемом документе
        if(doc.getWarehouses() != null && !doc.getWarehouses().isEmpty()) {
            for (WarehousePojo wPojo : doc.getWarehouses()) {
                warehouse = databaseRepository.getWarehouseByName(wPojo.getName());
                if(warehouse == null) {
                    // The insert returns a long row id, which is narrowed to int and used to read
                    // the stored entity back.
                    int wrh_id = (int) databaseRepository.insertWarehouse(new WarehouseEntity(wPojo.getUid(), wPojo.getCode(), wPojo.getName()));
                    warehouse = databaseRepository.getWarehouseById(wrh_id);
                }
            }
        } else {
            // Documents without warehouses fall back to the warehouse with id 1.
            warehouse = databaseRepository.getWarehouseById(1);
        }

        // The document number is the match key. The same number arriving again updates the
        // existing row instead of creating a second one.
        ReceiptEntity existing = databaseRepository.getReceiptByNumber(doc.getNumber());
        // A missing status becomes "1", the in-work tab. This default applies only to new
        // receipts.
        String status = doc.getStatus() != null? doc.getStatus() : "1";
        int receipt_id;
        // Создаем или обновляем документ
        if(existing != null) {
            // An update keeps the stored status, so a receipt already moved to the done or sent
            // tab stays there when loaded again.
            receipt_id = existing.getId(); // Получаем id документа
            // Обновление существующей строки
            databaseRepository.updateReceiptById(doc.getUid(), receipt_id, doc.getClient(), existing.getStatus(), doc.getLabel(), warehouse.getId(), doc.getComment());
        }
        else {
            // New receipts take the incoming or defaulted status. The id returned by the insert is
            // narrowed to int and used for the product lines.
            ReceiptEntity entity = new ReceiptEntity(doc.getUid(), doc.getNumber(), doc.getClient(), status, doc.getLabel(), warehouse.getId(), doc.getComment());
            // Добавляем новую строку
            receipt_id = (int) databaseRepository.insert(entity);
        }

        // Запись продуктов и штрихкодов
        for (ProdApiPojo prod : doc.getProducts()) {
            // Runs for every product, even one without options, but only options create receipt
            // lines.
            docAddOrUpdOptProd.createProd(prod); // Производим поиск по базе или запись нового продукта
            docAddOrUpdOptProd.createCustomFieldProd(prod); // Записываем данные в кастомные поля продукта
            docAddOrUpdOptProd.createAddressProd(prod, warehouse.getId()); // Записываем адрес
            // Если с продуктом приходят опции (его сортность), мы их обрабатываем и создаем из них продукты
            if(prod.getOpts() != null) {
                // Each option becomes its own product and barcode record, and its line takes its
                // count, base count, price and weight from the option.
                for (ProdOptsPojo optsPojo : prod.getOpts()) {
                    // Options whose barcode is an empty string are skipped entirely, with no
                    // product and no line.
                    if(!optsPojo.getBarcode().isEmpty()) { // Опции без штрихкода не записываются
                        // Must run immediately before the line is built: getProd_id,
                        // getProd_barcode_id and getUnit_id are read next and are expected to
                        // describe this option.
                        docAddOrUpdOptProd.createOptProd(optsPojo);
                        // Запись данных в таблицу ReceiptProds
                        ReceiptProdPojo receiptProdPojo = new ReceiptProdPojo(receipt_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id(), optsPojo.getCount(), optsPojo.getCount_base(), optsPojo.getPrice(), docAddOrUpdOptProd.getUnit_id(), 0, optsPojo.getWeight());
                        // A receipt received again keeps the lines it already has, with their counts.
                        if (existing == null || databaseRepository.getProdReceiptByProdIdBarcodeId(receipt_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id()) == null)
                            databaseRepository.insert(receiptProdPojo);
                    }
                }
            }
        }
    }
}
