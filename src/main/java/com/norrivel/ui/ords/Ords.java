/*
 * Shows stored orders in three tabs (in work, done, to send), each list grouped by warehouse and
 * filtered by the search text, and pulls new orders through one of three upload strategies chosen
 * by the user's integration type. Almost every change of state, such as a tab switch, a keystroke
 * in search, an edit-mode toggle, the loader showing or hiding, or a deletion, ends in
 * viewTabSelect, which rebuilds the current tab from the database and recounts all three tabs. The
 * strategy reports back through the IUploadCallbackStrategy methods: onSaveBase writes each
 * received order, its warehouse and its product lines, while progress, success and error are
 * posted to mainHandler. Orders picked for bulk delete are held in checkedList, which is passed to
 * each list adapter and cleared on a tab change or after deleting.
 */
package com.norrivel.ui.ords;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrivel.R;
import com.norrivel.adapters.WarehouseOrdsAdapter;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.DialogOrdInfoBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.OrdsBinding;
import com.norrivel.databinding.OrdsWorkBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.OrdsWarehouseEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.pojo.OrdApiPojo;
import com.norrivel.pojo.OrdProdPojo;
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

public class Ords extends BaseFragment implements IDocAction, ISwipe, IUploadCallbackStrategy<OrdApiPojo> {
    private OrdsBinding binding;
    private MenuRightContentBinding rightMenu;
    /**
     * 1 while the search bar is shown and 0 while it is hidden; the search menu item flips between
     * the two by this value.
     */
    private int viewSearch = 0;
    /**
     * Replaced by a freshly inflated list layout on every tab rebuild; it holds the empty-list
     * message of the list currently on screen.
     */
    private OrdsWorkBinding listBinding;
    /**
     * 1 when no upload is running and the list is shown, 0 while the loader block replaces the
     * list; only showLoader and hideLoader change it.
     */
    private int isLoad = 1;
    /**
     * 1 while the bulk-edit bar is visible, otherwise 0; the value is handed to each new adapter
     * so rows can show selection controls.
     */
    private int viewEdit = 0;
    /**
     * Built in onCreateView over the same repository, so onSaveBase depends on onCreateView having
     * run first.
     */
    private DocAddOrUpdOptProd docAddOrUpdOptProd;
    /**
     * Set only by loadDocs from the user's integration type; it stays null until a type of 0, 1 or
     * 2 has been seen.
     */
    private IUploadStrategy uploadStrategy;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = OrdsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        docAddOrUpdOptProd = new DocAddOrUpdOptProd(databaseRepository);
        // Inflated with no parent; the options menu attaches it to the drawer container each time
        // the drawer is opened.
        rightMenu = MenuRightContentBinding.inflate(inflater);

        // A message in the arguments wins over a saved search: the query is cleared so the lists
        // show everything alongside the message, and RESULT_KEY picks its status style.
        if(bundle!=null){
            if(bundle.getString("search_query") !=null){
                search_query = bundle.getString("search_query");
            }
            if(bundle.getString("MSG")!=null){
                search_query="";
                Tools.showMsgInfo(binding.msgLayout,bundle.getString("MSG"), getContext(),bundle.getString("RESULT_KEY"));
            }
        }
        setHasOptionsMenu(true);

        // With auto-update on, the upload starts before the tabs exist; showLoader then rebuilds
        // whatever tab index is current at that moment.
        if(settingsManager.getSetting("SETTING_AUTO_UPD_DOCS", "false").equals("true")){
            try {
                loadDocs();
            } catch (IOException e) {
                // loadDocs declares IOException, so it is rethrown unchecked to satisfy the
                // lambda-free override signature.
                throw new RuntimeException(e);
            }
        }
        setupTabLayout(binding.tabs,
                getDefaultTabListener()
                );
        // The order of these labels fixes the indices 0, 1 and 2 that viewTabSelect and
        // updateTabCount rely on.
        setupTabs(Arrays.asList(getString(R.string.tab_works),
                        getString(R.string.tab_done),
                        getString(R.string.tab_send)),
                true);

        // First build of the list and the tab counts.
        viewTabSelect();

        binding.inputSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.inputSearch.setCursorVisible(true);

            }
        });

        // Closing search resets both the field and the query before the rebuild, so the full list
        // returns and the counts are no longer filtered.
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
                // Every keystroke re-queries the database and rebuilds the current tab and all
                // three counts.
                search_query = s.toString();
                viewTabSelect();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Closing the loader only shows the list again; it does not stop the strategy, whose
        // callbacks still arrive later.
        binding.load.closeDialog.setOnClickListener(v -> hideLoader());
        rightMenu.back.setOnClickListener(v -> drawer.closeDrawers());

        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With orders selected the options button offers delete; with none selected it
                // simply leaves edit mode.
                if(!checkedList.isEmpty()){
                    PopupMenu popupMenu = new PopupMenu(getContext(), v);
                    popupMenu.getMenuInflater().inflate(R.menu.edit,popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(item -> {

                        if(item.getItemId() == R.id.del){

                            // Each selected order is deleted with its product lines before the
                            // selection is cleared and the list rebuilt without the edit bar.
                            for (Integer ord_id: checkedList){
                                databaseRepository.deleteOrdAndProdsByOrdId(ord_id);
                            }

                            checkedList.clear();
                            viewEdit=0;
                            binding.editGroupe.setVisibility(View.GONE);
                            viewTabSelect();
                        }

                        return true;
                    });
                    popupMenu.show();
                }else{
                    viewEdit=0;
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

        // Without a user, or with one whose check flag is false, a snackbar offers to open the
        // server settings screen.
        if(user== null || !user.isCheck()){
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(),"Налаштуйте інтеграцію" , "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }

    public void setUploadStrategy(IUploadStrategy uploadStrategy){
        this.uploadStrategy = uploadStrategy;
    }

    /**
     * Picks a strategy from the user's type, then starts the upload when the account has a
     * positive pay value or the activity reports a valid licence; otherwise only a licence message
     * is shown.
     */
    public void loadDocs() throws IOException {
        if(user != null  && user.isCheck()){

            // Types other than 0, 1 and 2 leave uploadStrategy as it was, which may be a strategy
            // from an earlier call or null.
            switch (user.getType()){
                case 0: setUploadStrategy(new ApiUploadStrategy(getContext(),databaseRepository,user, this,mainHandler,this::isAdded ));break;
                case 1: setUploadStrategy(new FirebaseUploadStrategy(getContext(),databaseRepository,this,user,mainHandler,this::isAdded ));break;
                case 2: setUploadStrategy(new FtpUploadStrategy(getContext(),databaseRepository,this,user, apiUser.getKey(),mainHandler,this::isAdded));break;
            }
            if(uploadStrategy!=null){
                // showLoader runs before uploadOrds so the list is hidden while the strategy
                // works; the success and error callbacks call hideLoader to bring it back.
                if (apiUser.getPay()>0) {
                    showLoader();
                    uploadStrategy.uploadOrds();
                } else {
                    if (activityMain.statusLicence()){
                        showLoader();
                        uploadStrategy.uploadOrds();
                    }else{
                        Tools.showMsgInfo(binding.msgLayout,"Придбайте ліцензію", getContext(), StatusEnum.ERROR.name());
                    }
                }
            }
        }else{
            // Reached when the integration is missing or unchecked; no strategy is created and no
            // loader is shown.
            Tools.showSnackBarDialog(binding.msgLayout, navController, getContext(),this.getString(R.string.err_integration) , "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.top, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The right-hand drawer menu is rebuilt on every tap: listeners are re-attached and its
        // root is moved into the drawer container.
        if(item.getItemId()== R.id.loadMenu){

            // A View can have only one parent, so the menu root is detached from its previous
            // container before addView below.
            if(rightMenu.getRoot().getParent()!=null){
                ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
            }

            rightMenu.upload .setOnClickListener(v -> {
                try {
                    loadDocs();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                drawer.closeDrawers();
            });

            // Toggles edit mode and rebuilds the list so each row shows or hides its selection
            // control to match.
            rightMenu.editGroupe .setOnClickListener(v -> {
                if(viewEdit ==1){
                    viewEdit=0;
                    binding.editGroupe.setVisibility(View.GONE);
                }else{
                    viewEdit=1;
                    binding.editGroupe.setVisibility(View.VISIBLE);
                }
                viewTabSelect();
                drawer.closeDrawers();
            });

            // The add button is only made visible and wired when the SETTING_ADD_DOCS setting is
            // the string "true".
            if(settingsManager.getSetting("SETTING_ADD_DOCS", "false").equals("true")){
                rightMenu.butAdd.setVisibility(View.VISIBLE);
                rightMenu.butAdd.setOnClickListener(v -> {

                    drawer.closeDrawers();
                    navController.popBackStack( R.id.nav_ords,false);
                    navController.navigate(R.id.nav_ord_add,bundle);

                });

            }

            drawerContainer.addView(rightMenu.getRoot());
            // The drawer is opened 100 ms later, after the menu view has been added.
            new Handler().postDelayed(() -> drawer.openDrawer(Gravity.END), 100);
        }else if( item.getItemId()== R.id.searchMenu){
            // A second tap on the search item hides the bar and the keyboard but keeps the typed
            // query, so the list stays filtered.
            if(viewSearch>0){
                binding.blSearch.setVisibility(View.GONE);
                viewSearch=0;
                View viewNow= getView();
                if(viewNow!=null){
                    imm.hideSoftInputFromWindow(viewNow.getWindowToken(), 0);
                }

            }else{
                binding.blSearch.setVisibility(View.VISIBLE);
                viewSearch=1;
                binding.inputSearch.setCursorVisible(true);
                binding.inputSearch.requestFocus();
                binding.inputSearch.callOnClick();
                binding.inputSearch.setSelection(binding.inputSearch.getText().length() );
                // If the field still has no focus after 200 ms, its text is cleared and focus
                // requested again, so typing starts in an empty field.
                binding.inputSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!binding.inputSearch.hasFocus()){
                            binding.inputSearch.setText("");
                            binding.inputSearch.requestFocus();
                            binding.inputSearch.setSelection(binding.inputSearch.getText().length() );
                        }
                    }
                }, 200);

                imm.showSoftInput(binding.inputSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        // Always false, so the tap is also offered to other menu handlers.
        return false;
    }

    /**
     * Switching isLoad and rebuilding is all that is needed, because each tab builder picks
     * between list and loader from isLoad.
     */
    private void showLoader(){
        isLoad = 0;
        viewTabSelect();
    }


    private void hideLoader(){
        isLoad = 1;
        viewTabSelect();
    }

    /**
     * Counts orders per tab by summing the order lists of every warehouse group returned by the
     * same queries the tab builders use, so badge and list agree; for example groups with 3 and 4
     * orders give a work-tab count of 7.
     */
    private void updateCountDocs(){

        int c_work=0;
        int c_done=0;
        int c_send=0;

        List<OrdsWarehouseEntity> ordWarehouseEntities=  databaseRepository.getOrdWarehouses("1", search_query,0);

        if(ordWarehouseEntities.size()>0){

            for (int i = 0; i < ordWarehouseEntities.size(); i++) {
                c_work+=ordWarehouseEntities.get(i).getOrdList().size();
            }
        }

        updateTabCount(0,c_work);

        ordWarehouseEntities=  databaseRepository.getOrdDoneWarehouses("2",search_query,0);

        if(ordWarehouseEntities.size()>0){

            for (int i = 0; i < ordWarehouseEntities.size(); i++) {
                c_done+=ordWarehouseEntities.get(i).getOrdList().size();
            }
        }
        updateTabCount(1,c_done);

        // The send tab uses status "3" with flag 1, matching getSendOrds; the done tab uses "2"
        // with 0.
        ordWarehouseEntities=  databaseRepository.getOrdDoneWarehouses("3",search_query,1);

        if(ordWarehouseEntities.size()>0){

            for (int i = 0; i < ordWarehouseEntities.size(); i++) {
                c_send+=ordWarehouseEntities.get(i).getOrdList().size();
            }
        }
        updateTabCount(2,c_send);

    }

    /**
     * The list is rebuilt first and the selection then emptied, so picks made on one tab never
     * carry over to the next.
     */
    @Override
    protected void onTabSelect() {
        viewTabSelect();
        checkedList.clear();
    }

    /**
     * Rebuilds only the visible tab but recounts all three; an index outside 0 to 2 just updates
     * the counts.
     */
    private void viewTabSelect(){

        switch (tabSelected){
            case 0 : getWorkOrds(); break;
            case 1 : getDoneOrds() ; break;
            case 2 : getSendOrds(); break;

        }

        updateCountDocs();

    }

    /**
     * Builds the send tab: a new list layout replaces whatever docsBlock held, and orders with
     * status "3" and flag 1 are loaded into an adapter of type 3.
     */
    private void getSendOrds(){

        binding.docsBlock.removeAllViews();
        listBinding  = OrdsWorkBinding.inflate(getLayoutInflater());
        ConstraintLayout cl = listBinding.getRoot();
        ListView listViewCl = listBinding.listOrds;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(cl,params);

        List<OrdsWarehouseEntity> ordWarehouseEntities=  databaseRepository.getOrdDoneWarehouses("3",search_query,1);

        if(!ordWarehouseEntities.isEmpty()){

            WarehouseOrdsAdapter adapter = new WarehouseOrdsAdapter(getContext(),ordWarehouseEntities,databaseRepository,3, checkedList, viewEdit);
            adapter.setListener(this);
            adapter.setListenerPrint(this);
            listViewCl.setAdapter(adapter);

            // Select-all adds the id of every order shown on this tab; clearing it empties the
            // whole selection and switches the options icon back to close.
            binding.editBlock.checkedAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Setting the checkbox to the state it already has does not fire the listener
                    // again, so this does not recurse.
                    binding.editBlock.checkedAll.setChecked(true);
                    for (OrdsWarehouseEntity warehouse: ordWarehouseEntities) {
                        for(OrdEntity ord: warehouse.getOrdList()){
                            checkedList.add(ord.getId());
                        }
                    }
                    binding.editBlock.options.setImageResource(R.drawable.menu);
                } else {
                    binding.editBlock.checkedAll.setChecked(false);
                    checkedList.clear();
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }

                // The adapter re-reads the shared selection so every row's check mark follows the
                // select-all change.
                adapter.updateWarehouse();
            });

            // isLoad decides whether the list or the loader block is shown, whatever the list
            // contains.
            if(isLoad >0){
                listViewCl.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            }else{
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listViewCl.setVisibility(View.GONE);
            }

            // Edit mode is offered in the drawer only when the tab has orders.
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        }else{
            // With nothing listed the select-all checkbox is detached, so ticking it selects
            // nothing.
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);

            // The empty-list message shows only when no load is running, so it never appears under
            // the loader.
            if(isLoad >0){
                listViewCl.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            }else{
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listViewCl.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }

            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }


    /**
     * Same layout and rules as getSendOrds, but for orders with status "2", query flag 0 and
     * adapter type 2.
     */
    private void getDoneOrds(){

        binding.docsBlock.removeAllViews();
        listBinding  = OrdsWorkBinding.inflate(getLayoutInflater());
        ConstraintLayout cl = listBinding.getRoot();
        ListView listViewCl = listBinding.listOrds;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.docsBlock.addView(cl,params);

        List<OrdsWarehouseEntity> ordWarehouseEntities=  databaseRepository.getOrdDoneWarehouses("2",search_query,0);

        if(!ordWarehouseEntities.isEmpty()){

            WarehouseOrdsAdapter adapter = new WarehouseOrdsAdapter(getContext(),ordWarehouseEntities,databaseRepository,2, checkedList, viewEdit);
            adapter.setListener(this);
            adapter.setListenerPrint(this);
            listViewCl.setAdapter(adapter);

            binding.editBlock.checkedAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    binding.editBlock.checkedAll.setChecked(true);
                    for (OrdsWarehouseEntity warehouse: ordWarehouseEntities) {
                        for(OrdEntity ord: warehouse.getOrdList()){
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

            if(isLoad >0){
                listViewCl.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            }else{
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listViewCl.setVisibility(View.GONE);
            }

            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        }else{
            binding.editBlock.checkedAll.setOnCheckedChangeListener(null);

            if(isLoad >0){
                listViewCl.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            }else{
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listViewCl.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }

            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    /**
     * Work tab: orders with status "1" come from getOrdWarehouses rather than
     * getOrdDoneWarehouses, and nothing is rebuilt while layoutInflater is null.
     */
    private void getWorkOrds(){

        if(layoutInflater!=null){
            binding.docsBlock.removeAllViews();
            listBinding  = OrdsWorkBinding.inflate(getLayoutInflater());
            ConstraintLayout cl = listBinding.getRoot();
            ListView listViewCl = listBinding.listOrds;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            binding.docsBlock.addView(cl,params);

            List<OrdsWarehouseEntity> ordWarehouseEntities=  databaseRepository.getOrdWarehouses("1",search_query,0);

            if(!ordWarehouseEntities.isEmpty()){

                WarehouseOrdsAdapter adapter = new WarehouseOrdsAdapter(getContext(),ordWarehouseEntities,databaseRepository,1, checkedList, viewEdit);
                adapter.setListener(this);
                adapter.setListenerPrint(this);
                listViewCl.setAdapter(adapter);

                binding.editBlock.checkedAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        binding.editBlock.checkedAll.setChecked(true);
                        for (OrdsWarehouseEntity warehouse: ordWarehouseEntities) {
                            for(OrdEntity ord: warehouse.getOrdList()){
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

                if(isLoad >0){
                    listViewCl.setVisibility(View.VISIBLE);
                    binding.load.blockLoad.setVisibility(View.GONE);
                }else{
                    binding.load.blockLoad.setVisibility(View.VISIBLE);
                    listViewCl.setVisibility(View.GONE);
                }

                rightMenu.editGroupe.setVisibility(View.VISIBLE);
            }else{
                binding.editBlock.checkedAll.setOnCheckedChangeListener(null);

                if(isLoad >0){
                    listViewCl.setVisibility(View.VISIBLE);
                    binding.load.blockLoad.setVisibility(View.GONE);
                    listBinding.noDocument.setVisibility(View.VISIBLE);
                }else{
                    binding.load.blockLoad.setVisibility(View.VISIBLE);
                    listViewCl.setVisibility(View.GONE);
                    listBinding.noDocument.setVisibility(View.GONE);
                }

                rightMenu.editGroupe.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the info dialog from one order and the name of its warehouse, then shows it over a
     * half-dimmed screen with a transparent window background.
     */
    private void showOrdInfo(OrdEntity ordEntity){

        DialogOrdInfoBinding bindingView = DialogOrdInfoBinding.inflate(layoutInflater);
        builder.setView(bindingView.getRoot());

        WarehouseEntity warehouseEntity = databaseRepository.getWarehouseById(ordEntity.getWarehouse());

        bindingView.storage.setText(warehouseEntity.getName());
        bindingView.titleText.setText("Зам. №" + ordEntity.getNumber());

        // Client, delivery and comment are set only when present and non-empty, so otherwise the
        // layout's own text stays.
        if(ordEntity.getClient()!=null&& !ordEntity.getClient().isEmpty()){
            bindingView.client.setText(ordEntity.getClient());
        }
        if(ordEntity.getDelivery()!=null&& !ordEntity.getDelivery().isEmpty()){
            bindingView.delivery.setText(ordEntity.getDelivery());
        }
        if(ordEntity.getComment()!=null&& !ordEntity.getComment().isEmpty()){
            bindingView.comment.setText(ordEntity.getComment());
        }

        bindingView.button2.setText(getString(R.string.b_ok));
        bindingView.button2.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The dialog is kept in the inherited field so the OK button's listener can dismiss this
        // instance.
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        dialog.show();
    }

    /**
     * Hides the activity's menu and sets the orders title; skipped while the fragment has no
     * activity.
     */
    @Override
    protected void updateToolbar() {
        if(activityMain != null){
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.t_orders), true);
        }
    }

    /**
     * Writes progress text into the loader block's percent label.
     */
    @Override
    protected void updateProgressBarText(String text) {
        binding.load.progressPercent.setText(text);
    }

    /**
     * Writes status text into the loader block's message label.
     */
    @Override
    protected void updateTitleText(String text) {
        binding.load.msgBar.setText(text);
    }

    /**
     * Handles a row action from the adapter; the order is read before the switch, so DELETE can
     * still name its number after removal.
     */
    @Override
    public void clickDocAction(int order_id, String txtAction) {

        OrdEntity doc = databaseRepository.getOrdById(order_id);

        // valueOf throws IllegalArgumentException for text that names no ActionsEnum constant.
        ActionsEnum action = ActionsEnum.valueOf(txtAction);

        switch (action){

            case CHECK: checkedList.add(order_id);
                // Any selection switches the options icon to the menu image, so the next tap
                // offers delete.
                binding.editBlock.options.setImageResource(R.drawable.menu);
                break;

            // The cast makes remove take the id as an object rather than as a list index; the icon
            // returns to close only when the last selection goes.
            case UNCHECK:checkedList.remove((Integer) order_id);

                if(checkedList.isEmpty()){
                    binding.editBlock.options.setImageResource(R.drawable.close);
                }

                break;

            // This local bundle shadows the inherited one and carries only the order number to the
            // order screen.
            case OPEN:Bundle bundle = new Bundle();
                bundle.putString("NUMBER", doc.getNumber());
                navController.popBackStack( R.id.nav_ords,false);
                navController.navigate(R.id.nav_ord,bundle);
                break;

            case INFO:showOrdInfo(doc);break;
            // DELETE is the last case, so it needs no break before the shared rebuild.
            case DELETE:
                databaseRepository.deleteOrdAndProdsByOrdId(order_id);

                Tools.showDone(binding.msgLayout,"Документ № " + doc.getNumber() + " видалено", getContext());
        }

        // Every action, selection changes included, ends with a full rebuild so rows and counts
        // reflect it.
        viewTabSelect();
    }

    /**
     * Second entry for row actions: only DELETE does anything here, and every other action just
     * refreshes the list.
     */
    @Override
    public void action(int doc_id, String txtAction) {

        ActionsEnum action = ActionsEnum.valueOf(txtAction);

        OrdEntity doc = databaseRepository.getOrdById(doc_id);

        switch (action){

            case DELETE:
                databaseRepository.deleteOrdAndProdsByOrdId(doc_id);
                Tools.showDone(binding.msgLayout,"Документ № " + doc.getNumber() + " видалено", getContext());
                break;
        }

        viewTabSelect();

    }

    @Override
    public void print(int id_doc) {
        Tools.showDone(binding.msgLayout,getString(R.string.err_in_development), getContext());
    }

    /**
     * The strategy may call from another thread, so hiding the loader and showing the result are
     * posted to mainHandler.
     */
    @Override
    public void onUploadSuccess(String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, message,getContext(), StatusEnum.OK.name());
            }
        });
    }

    /**
     * Errors are shown 100 ms later than successes, after hiding the loader on mainHandler's
     * thread.
     */
    @Override
    public void onUploadError(String errorMessage) {

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, errorMessage,getContext(), StatusEnum.ERROR.name());
            }
        },100);

    }

    /**
     * Turns the strategy's progress into a percent string and sends it, with the strategy's own
     * text, to mainHandler as messages with what codes 1 and 2.
     */
    @Override
    public void onUploadProgress(double progres, double allSize, String textProgress) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example progres 37 of allSize 200 gives 18.5, which rounds to 19 and yields
                // "19 %"; allSize 0 with progres 0 gives NaN, which rounds to 0.
                int intProgres = (int) (double) Math.round((progres / allSize) * 100);
                String textProgressint = intProgres + " %";

                Message msg = mainHandler.obtainMessage(1, textProgressint );
                mainHandler.sendMessage(msg);

                Message msg2 = mainHandler.obtainMessage(2, textProgress );
                mainHandler.sendMessage(msg2);
            }
        });
    }

    /**
     * Stores one received order: it resolves its warehouse, updates or inserts the order by
     * number, then creates its products and adds an order line for each option with a barcode.
     */
    @Override
    public void onSaveBase(OrdApiPojo ordApiPojo) {

        WarehouseEntity warehouseEntity=null;

        // Each listed warehouse is looked up by name and inserted when absent, but the order is
        // tied to the last one in the list; warehouses A and B give B.
        if(ordApiPojo.getWarehouses()!=null && !ordApiPojo.getWarehouses().isEmpty()){
            for (WarehousePojo warehousePojo: ordApiPojo.getWarehouses()) {
                warehouseEntity = databaseRepository.getWarehouseByName(warehousePojo.getName());

                if (warehouseEntity == null) {
                    int warehouse_id = (int)databaseRepository.insertWarehouse(new WarehouseEntity(warehousePojo.getUid(), warehousePojo.getCode(),warehousePojo.getName()));
                    warehouseEntity = databaseRepository.getWarehouseById(warehouse_id);
                }
            }
        }else{
            // With no warehouse list, or an empty one, the order is tied to the warehouse with id 1.
            warehouseEntity = databaseRepository.getWarehouseById(1);
        }

        int order_id = 0;
        // The order number is the match key: an existing order keeps its id, status and start and
        // end dates, and takes every other field from the received data.
        OrdEntity ordEntity = databaseRepository.getOrdByNumber(ordApiPojo.getNumber());
        boolean receivedBefore = ordEntity != null;
        if(ordEntity != null){
            order_id=ordEntity.getId();
            databaseRepository.updateOrder(ordApiPojo.getUid(), ordApiPojo.getNumber(), ordEntity.getStatus(), ordApiPojo.getClient(), ordEntity.getDataStart(), ordEntity.getDataEnd(), ordApiPojo.getLabel(), warehouseEntity.getId(), ordApiPojo.getDelivery(), ordApiPojo.getComment());
        }else{
            // A new order gets status "1", so it appears in the work tab.
            ordEntity = new OrdEntity(ordApiPojo.getUid(), ordApiPojo.getNumber(),"1", ordApiPojo.getClient(),ordApiPojo.getLabel(), warehouseEntity.getId(), ordApiPojo.getDelivery(), ordApiPojo.getComment());
            order_id = (int)databaseRepository.insert(ordEntity);
        }

        // Each product is created with its custom fields and its address in the resolved warehouse
        // before its options are read.
        for (ProdApiPojo prodApiPojo: ordApiPojo.getProducts() ) {
            docAddOrUpdOptProd.createProd(prodApiPojo);
            docAddOrUpdOptProd.createCustomFieldProd(prodApiPojo);
            docAddOrUpdOptProd.createAddressProd(prodApiPojo,warehouseEntity.getId());

            if(prodApiPojo.getOpts()!=null){
                for (ProdOptsPojo prodOptsPojo : prodApiPojo.getOpts()) {
                    // Options with an empty barcode are skipped, so they add no product option and
                    // no order line.
                    if (!prodOptsPojo.getBarcode().isEmpty()) {
                        // The product, barcode and unit ids read from docAddOrUpdOptProd on the
                        // next lines are read after createProd and this call for the same item, so
                        // the stored line points at them.
                        docAddOrUpdOptProd.createOptProd(prodOptsPojo);
                        // An order received again keeps the lines it already has, with their counts.
                        if (!receivedBefore || databaseRepository.getProdOrdByProdIdBarcodeId(order_id, docAddOrUpdOptProd.getProd_id(), docAddOrUpdOptProd.getProd_barcode_id()) == null)
                            databaseRepository.insert(new OrdProdPojo(order_id, docAddOrUpdOptProd.getProd_id(),docAddOrUpdOptProd.getProd_barcode_id(), prodOptsPojo.getCount(), prodOptsPojo.getCount_base(),prodOptsPojo.getPrice(),docAddOrUpdOptProd.getUnit_id(),0,prodOptsPojo.getWeight()));
                    }
                }
            }
        }


    }

    /**
     * Returns false, so key events are never consumed here.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {

        return false ;
    }
}
