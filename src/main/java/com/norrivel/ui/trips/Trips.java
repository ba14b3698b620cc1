/*
 * Fragment that lists trip documents from the local database in three tabs: work, done and send,
 * which are stored statuses "1", "2" and "3", each filtered by the current search text. Almost
 * every state change ends in viewTabSelect, which rebuilds the list for tabSelected and then
 * recounts all three tabs. loadDocs picks an upload strategy from the user's integration type,
 * switches the screen into loading mode and starts uploadTrips. The strategy then calls back into
 * this fragment: onSaveBase for each received document, onUploadProgress while it works, and
 * onUploadSuccess or onUploadError at the end, which leave loading mode through mainHandler. The
 * fields isLoad, viewEdit, viewSearch, search_query and checkedList are shared by all these paths,
 * and each list rebuild reads their current values.
 */
package com.norrivel.ui.trips;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.TripsAdapter;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.TripsBinding;
import com.norrivel.databinding.TripsWorkBinding;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.inteface.IUploadStrategy;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.pojo.TripApiPojo;
import com.norrivel.pojo.TripProdPojo;
import com.norrivel.pojo.WarehousePojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.strategies.ApiUploadStrategy;
import com.norrivel.strategies.FirebaseUploadStrategy;
import com.norrivel.strategies.FtpUploadStrategy;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Listener for the TripsAdapter rows, the TripsSwipeController and the upload strategy, which all
 * receive this fragment through setListener or their constructor.
 */
public class Trips extends BaseFragment implements IDocAction, ISwipe, IUploadCallbackStrategy<TripApiPojo> {
    /**
     * 1 while the search bar is shown and 0 while it is hidden; only the search menu item and the
     * close button change it.
     */
    private int viewSearch=0;
    /**
     * Inverted flag: 1 means idle and shows the list, 0 means loading and shows
     * binding.load.blockLoad instead; showLoader and hideLoader set it and then rebuild the list.
     */
    private int isLoad=1;
    /**
     * 1 while group edit mode is on; each new TripsAdapter receives it, so toggling it only takes
     * effect after viewTabSelect rebuilds the list.
     */
    private int viewEdit=0;
    private TripsBinding binding;
    private MenuRightContentBinding rightMenu;
    /**
     * Replaced by a freshly inflated binding on every list rebuild, so it always refers to the
     * list view currently inside docsBlock.
     */
    private TripsWorkBinding listBinding;
    private LinearLayoutManager layoutManager;
    /**
     * Set only by loadDocs; a user type other than 0, 1 or 2 leaves the previous strategy in
     * place, which is null before the first successful choice.
     */
    private IUploadStrategy uploadStrategy;
    /**
     * Stateful helper used by onSaveBase: after each create call, its getters return the ids that
     * call produced.
     */
    private DocAddOrUpdOptProd docAddOrUpdOptProd;

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returns false for every key event and takes no action on it.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TripsBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        // Created before the auto-load below, because that load can call back into onSaveBase,
        // which uses this helper.
        docAddOrUpdOptProd= new DocAddOrUpdOptProd(databaseRepository);
        // Inflated without a parent; the options menu attaches it to drawerContainer each time the
        // drawer opens.
        rightMenu=MenuRightContentBinding.inflate(inflater);
        // When arguments carry "MSG", the search is reset to empty and the message is shown with
        // the status taken from "RESULT_KEY", even if a "search_query" was also passed.
        if(bundle!=null) {
            if (bundle.getString("search_query") != null) {
                search_query = bundle.getString("search_query");
            }
            if (bundle.getString("MSG")!= null) {
                search_query = "";
                Tools.showMsgInfo(binding.msgLayout, bundle.getString("MSG"), getContext(), bundle.getString("RESULT_KEY"));
            }
        }
        setHasOptionsMenu(true);
        // Auto-loading runs only when the stored setting is exactly the string "true"; the default
        // "false" and any other value skip it, and an IOException from loadDocs is rethrown
        // unchecked.
        if(settingsManager.getSetting("SETTING_AUTO_UPD_DOCS","false").equals("true")){
            try {
                loadDocs();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // The three labels must stay in this order, because tab indices 0, 1 and 2 are what
        // viewTabSelect and updateCountDocs use for work, done and send.
        setupTabLayout(binding.tabs,getDefaultTabListener());
        setupTabs(Arrays.asList(getString(R.string.tab_works), getString(R.string.tab_done),getString(R.string.tab_send)),true);
        // First build of the list and counts, using any search query restored from the arguments
        // above.
        viewTabSelect();

        binding.inputSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.inputSearch.setCursorVisible(true);
            }
        });
        // Closing the search hides the bar and resets both the field and search_query, then
        // rebuilds so the list is no longer filtered.
        binding.clouseSearch.setOnClickListener((view)->{
            binding.blSearch.setVisibility(View.GONE);
            binding.inputSearch.setText("");
            viewSearch=0;
            search_query="";
            viewTabSelect();
            Tools.hideKeyboard(getContext(), binding.inputSearch);
        });
        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke rebuilds the whole list and all three counts with the new filter.
                search_query=charSequence.toString();
                viewTabSelect();
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.load.closeDialog.setOnClickListener((view)->{
            // Only leaves loading mode on screen; the upload itself is not stopped here.
            hideLoader();
        });
        rightMenu.back.setOnClickListener((v)->{
            drawer.closeDrawers();
        });
        binding.editBlock.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a selection, the button offers a popup whose delete item removes each
                // checked trip together with its products, empties the selection and leaves edit
                // mode. With no selection, the button only leaves edit mode.
                if(!checkedList.isEmpty()) {
                    PopupMenu popupMenu =new PopupMenu(getContext(), view);
                    popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.del) {
                            for(Integer tripId:checkedList) databaseRepository.deleteTripAndProdsByTripId(tripId);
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
        }});
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing user or one whose check flag is false gets a snackbar that leads to the server
        // settings screen, because loadDocs cannot run without one.
        if(  user==null || !user.isCheck()){
            Tools.showSnackBarDialog(binding.msgLayout,navController, getContext(), "Налаштуйте інтеграцію", "Налаштувати",R.id.nav_setting_server,R.id.nav_home);
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.top, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // The search item toggles the bar: a second tap hides it and closes the keyboard,
        // otherwise it is shown, focused and given the keyboard.
        if (menuId == R.id.searchMenu) {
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
                // 200 ms later, if the field still has no focus, it is cleared and focused again
                // with the cursor at its end.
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
        } else if (menuId == R.id.loadMenu) {

            // A view can have only one parent and addView throws on a view that already has one,
            // so the menu is detached from its last container before it is re-added below.
            if (rightMenu.getRoot().getParent() != null) {
                ((ViewGroup) rightMenu.getRoot().getParent()).removeView(rightMenu.getRoot());
            }
            // Listeners are reassigned every time the drawer is built, so they always act on the
            // current binding.
            rightMenu.upload.setOnClickListener((v) -> {
                try {
                    loadDocs();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                drawer.closeDrawers();
            });
            // Flips edit mode and rebuilds the list so the new adapter receives the new viewEdit
            // value.
            rightMenu.editGroupe.setOnClickListener((v) -> {
                if(viewEdit>0){
                    viewEdit=0;
                    binding.editGroupe.setVisibility(View.GONE);
                }else{
                    viewEdit=1;
                    binding.editGroupe.setVisibility(View.VISIBLE);
                }
                viewTabSelect();
                drawer.closeDrawers();
            });
            // The add button is made visible and wired only when SETTING_ADD_DOCS is the string
            // "true".
            if(settingsManager.getSetting("SETTING_ADD_DOCS","false").equals("true")){
                rightMenu.butAdd.setVisibility(View.VISIBLE);
                rightMenu.butAdd.setOnClickListener((v) -> {
                    drawer.closeDrawers();
                    // Pops back to the trips screen and keeps it, so the add screen opens above it
                    // and gets this fragment's arguments.
                    navController.popBackStack(R.id.nav_trips, false);
                    navController.navigate(R.id.nav_trip_add,bundle);
                });
            }
            drawerContainer.addView(rightMenu.getRoot());
            // The drawer is opened 100 ms after the menu view has been added, through a Handler on
            // the calling thread.
            new Handler().postDelayed(() -> {
                drawer.openDrawer(GravityCompat.END);
            }, 100);
        }
        // Always returns false, even for the items handled above.
        return false;
    }

    public void setUploadStrategy(IUploadStrategy uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
    }

    /**
     * Integration type 0 uses the API strategy, 1 uses Firebase and 2 uses FTP with the API user's
     * key. Every strategy receives this fragment for callbacks, mainHandler and isAdded, so it can
     * check whether the fragment is still attached. Without a checked user, nothing is loaded and
     * the integration prompt is shown instead.
     */
    public void loadDocs() throws IOException {
        if (this.user != null && this.user.isCheck()) {
            switch(this.user.getType()) {
            case 0:
                this.setUploadStrategy(new ApiUploadStrategy(this.getContext(), this.databaseRepository, this.user, this, this.mainHandler, this::isAdded));
                break;
            case 1:
                this.setUploadStrategy(new FirebaseUploadStrategy(this.getContext(), this.databaseRepository, this, this.user, this.mainHandler, this::isAdded));
                break;
            case 2:
                this.setUploadStrategy(new FtpUploadStrategy(this.getContext(), this.databaseRepository, this, this.user, this.apiUser.getKey(), this.mainHandler, this::isAdded));
            }

            if (this.uploadStrategy != null) {
                // A paid API user or a valid licence from the activity is required; loading mode
                // is switched on before uploadTrips, so the loader shows until a success or error
                // callback hides it.
                if (this.apiUser.getPay() > 0) {
                    this.showLoader();
                    this.uploadStrategy.uploadTrips();
                } else if (this.activityMain.statusLicence()) {
                    this.showLoader();
                    this.uploadStrategy.uploadTrips();
                } else {
                    Tools.showMsgInfo(this.binding.msgLayout, "Придбайте ліцензію", this.getContext(), StatusEnum.ERROR.name());
                }
            }
        } else {
            Tools.showSnackBarDialog(this.binding.msgLayout, this.navController, this.getContext(), this.getString(R.string.err_integration), "Налаштувати", R.id.nav_setting_server, R.id.nav_home);
        }

    }

    private void showLoader() {
        // Setting 0 and rebuilding swaps the current tab's list for the loader block.
        isLoad=0;
        viewTabSelect();
    }
    private void hideLoader() {
        isLoad=1;
        viewTabSelect();
    }
    /**
     * Each count uses the same status, search text and third argument as that tab's list builder,
     * so the number passed for a tab matches the rows it shows. For example, search "12" matching
     * three status "1" trips passes 3 for tab 0.
     */
    private void updateCountDocs(){
        // обновим значение  в TabLayout на всех вкладках
        int orders=0;
        List<TripEntity> ordersStatusOne =databaseRepository.getTripsStatus("1",search_query,0);
        if(!ordersStatusOne.isEmpty()) orders = ordersStatusOne.size();
        updateTabCount(0,orders);
        orders=0;
        List<TripEntity> ordersStatusTwo =databaseRepository.getTripsStatus("2",search_query,0);
        if(!ordersStatusTwo.isEmpty()) orders = ordersStatusTwo.size();
        updateTabCount(1,orders);
        orders=0;
        List<TripEntity> ordersStatusThree =databaseRepository.getTripsStatus("3",search_query,1);
        if(!ordersStatusThree.isEmpty()) orders = ordersStatusThree.size();
        updateTabCount(2,orders);
    }

    /**
     * Done tab, status "2". Like the other two builders, it discards the old list view and
     * rebuilds the binding, adapter, layout manager and swipe controller from scratch on every
     * call.
     */
    private void getDoneTrips(){
        binding.docsBlock.removeAllViews();
        listBinding = TripsWorkBinding.inflate(getLayoutInflater());
        ConstraintLayout inflatedView = listBinding.getRoot();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        binding.docsBlock.addView(inflatedView, layoutParams);

        List<TripEntity> trips=databaseRepository.getTripsStatus("2",search_query,0);
        if(!trips.isEmpty()){
            // The adapter gets checkedList and viewEdit, so it reflects the current selection and
            // edit mode.
            TripsAdapter adapter = new TripsAdapter(trips,getContext(),databaseRepository,checkedList,viewEdit);
            adapter.setListener(this);
            adapter.setListener(this);
            adapter.setStatus(2);
            // A new LinearLayoutManager is needed because the RecyclerView is new on every
            // rebuild.
            layoutManager = new LinearLayoutManager(getContext());
            listBinding.listOrds.setLayoutManager(layoutManager);
            listBinding.listOrds.setAdapter(adapter);
            // получение нашего выезжающего меню для удаления документа
            TripsSwipeController swipeController = new TripsSwipeController(trips, databaseRepository,getContext(), new SettingsManager(databaseRepository));
            swipeController.setListener(this);
            // Attaches swipe handling to the new RecyclerView; the swipe controller reports back
            // through action on this fragment.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
            itemTouchHelper.attachToRecyclerView(listBinding.listOrds);

            // With rows present, isLoad alone decides between the list and the loader block.
            if (isLoad > 0) {
                listBinding.listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listBinding.listOrds.setVisibility(View.GONE);
            }
            // The drawer's group-edit entry is offered only while the tab has rows, and is hidden
            // for an empty tab.
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        }else {
            // An empty tab shows the "no document" view only when not loading; during loading,
            // only the loader block is visible.
            if (isLoad > 0) {
                listBinding.listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listBinding.listOrds.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    /**
     * Work tab, status "1"; it follows the same rebuild, visibility and edit-entry rules as the
     * done tab.
     */
    private void getWorkTrips(){
        binding.docsBlock.removeAllViews();
        listBinding = TripsWorkBinding.inflate(getLayoutInflater());
        ConstraintLayout inflatedView = listBinding.getRoot();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        binding.docsBlock.addView(inflatedView, layoutParams);

        // Uses the same query as the tab 0 count in updateCountDocs.
        List<TripEntity> trips=databaseRepository.getTripsStatus("1",search_query,0);
        if(!trips.isEmpty()){
            TripsAdapter adapter = new TripsAdapter(trips,getContext(),databaseRepository,checkedList,viewEdit);
            adapter.setListener(this);
            adapter.setStatus(1);
            layoutManager = new LinearLayoutManager(getContext());
            listBinding.listOrds.setLayoutManager(layoutManager);
            listBinding.listOrds.setAdapter(adapter);
            // получение нашего выезжающего меню для удаления документа
            TripsSwipeController swipeController = new TripsSwipeController(trips, databaseRepository,getContext(), new SettingsManager(databaseRepository));
            swipeController.setListener(this);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
            itemTouchHelper.attachToRecyclerView(listBinding.listOrds);

            if (isLoad > 0) {
                listBinding.listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listBinding.listOrds.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        }else {
            if (isLoad > 0) {
                listBinding.listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listBinding.listOrds.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }

    /**
     * Send tab, status "3", queried with third argument 1 like the tab 2 count; otherwise it
     * follows the same rules as the other tabs.
     */
    private void getSendTrips(){
        binding.docsBlock.removeAllViews();
        listBinding = TripsWorkBinding.inflate(getLayoutInflater());
        ConstraintLayout inflatedView = listBinding.getRoot();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        binding.docsBlock.addView(inflatedView, layoutParams);

        // If this argument changes, the matching count query in updateCountDocs must change with
        // it, or the tab count will differ from the list.
        List<TripEntity> trips=databaseRepository.getTripsStatus("3",search_query,1);
        if(!trips.isEmpty()){
            TripsAdapter adapter = new TripsAdapter(trips,getContext(),databaseRepository,checkedList,viewEdit);
            adapter.setListener(this);
            adapter.setStatus(3);
            layoutManager = new LinearLayoutManager(getContext());
            listBinding.listOrds.setLayoutManager(layoutManager);
            listBinding.listOrds.setAdapter(adapter);
            // получение нашего выезжающего меню для удаления документа
            TripsSwipeController swipeController = new TripsSwipeController(trips, databaseRepository,getContext(), new SettingsManager(databaseRepository));
            swipeController.setListener(this);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
            itemTouchHelper.attachToRecyclerView(listBinding.listOrds);

            if (isLoad > 0) {
                listBinding.listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listBinding.listOrds.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.VISIBLE);
        }else {
            if (isLoad > 0) {
                listBinding.listOrds.setVisibility(View.VISIBLE);
                binding.load.blockLoad.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.VISIBLE);
            } else {
                binding.load.blockLoad.setVisibility(View.VISIBLE);
                listBinding.listOrds.setVisibility(View.GONE);
                listBinding.noDocument.setVisibility(View.GONE);
            }
            rightMenu.editGroupe.setVisibility(View.GONE);
        }
    }


    @Override
    public void clickDocAction(int doc_id,String txtAction) {
        // txtAction must be the exact name of an ActionsEnum constant, or valueOf throws
        // IllegalArgumentException.
        ActionsEnum action= ActionsEnum.valueOf(txtAction);
        // Loaded before the switch so that a delete can still report the document number after the
        // row is gone.
        TripEntity tripEntity=databaseRepository.getTripById(doc_id);
        switch (action){
            case DELETE:{
                databaseRepository.deleteTripAndProdsByTripId(doc_id);
                Tools.showDone(binding.msgLayout,"Документ № "+tripEntity.getNumber()+" видалено",getContext());
            }   break;
            case OPEN:{
                Bundle bundle=new Bundle();
                bundle.putString("NUMBER",tripEntity.getNumber());
                navController.popBackStack(R.id.nav_trips, false); // Удаляем предыдущий экран из стека
                navController.navigate(R.id.nav_trip,bundle);
            }   break;
            case CHECK:{
                // CHECK adds the id to checkedList and changes the options icon to the menu image,
                // so the edit button now offers the delete popup.
                checkedList.add(doc_id);
                binding.editBlock.options.setImageResource(R.drawable.menu); //заменяем кнопку
            }   break;
            case UNCHECK:{
                // Integer.valueOf makes this remove the id as an object; remove(int) would remove
                // by position instead. When the last id goes, the icon returns to the close image.
                checkedList.remove(Integer.valueOf(doc_id));
                if(checkedList.isEmpty()) binding.editBlock.options.setImageResource(R.drawable.close);
            }   break;
        }
        // Every action ends with a rebuild so the list, the checked state and the counts all match
        // the database.
        viewTabSelect();
    }

    @Override
    protected void onTabSelect() {
        // The list is rebuilt before the selection is cleared.
        viewTabSelect();
        checkedList.clear(); // очищаем список выбранных документов в групповом редактированиии
    }
    @Override
    protected void updateToolbar() {
        if(activityMain!=null) {
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.t_movings),true);
        }
    }

    @Override
    protected void updateProgressBarText(String text) {
        // Writes the percentage text shown in the loader block.
        binding.load.progressPercent.setText(text);
    }

    @Override
    protected void updateTitleText(String text) {
        // Writes the status line shown in the loader block.
        binding.load.msgBar.setText(text);
    }

    private void  viewTabSelect(){
        // tabSelected 0, 1 and 2 build the work, done and send lists; any other value rebuilds no
        // list, but the counts are still refreshed.
        switch (tabSelected){
            case 0:{
                getWorkTrips();
            } break;
            case 1: {
                getDoneTrips();
            } break;
            case 2: {
                getSendTrips();
            } break;
        }
        updateCountDocs();
    }
    @Override
    public void action(int doc_id,String txtAction) {
        // Only DELETE is handled; any other valid action name just causes a rebuild.
        ActionsEnum action= ActionsEnum.valueOf(txtAction);
        TripEntity tripsById=databaseRepository.getTripById(doc_id);
        switch (action){
            case DELETE:{
                databaseRepository.deleteTripAndProdsByTripId(doc_id);
                Tools.showDone(binding.msgLayout,"Документ № "+tripsById.getNumber()+" видалено",getContext());
            }   break;
        }
        viewTabSelect();
    }
    @Override
    public void print(int prod_id) {
        // Printing is not implemented and only shows the in-development message for any prod_id.
        Tools.showDone(binding.msgLayout,getString(R.string.err_in_development),getContext());
    }
    @Override
    public void onUploadSuccess(String message) {
        // Posted through mainHandler so that loading mode ends and the OK message is shown on the
        // handler's thread.
        mainHandler.post(() -> {
            hideLoader();
            Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.OK.name());
        });
    }
    @Override
    public void onUploadError(String message) {
            // The error path waits 100 ms before leaving loading mode and showing the error with
            // the ERROR status.
            mainHandler.postDelayed(() -> {
                hideLoader();
                Tools.showMsgInfo(binding.msgLayout, message, getContext(), StatusEnum.ERROR.name());
            },100);
    }

    @Override
    public void onUploadProgress(double progres, double allSize, String message){
        mainHandler.post(() -> {
            // Example: progres 25 of allSize 200 gives 12.5, Math.round gives 13, and the text
            // becomes "13 %". If both values are 0, the ratio is NaN and Math.round turns it into
            // "0 %".
            double someNumber = (progres/allSize)*100;
            int result = (int) Math.round(someNumber);
            String progressResult=result+" %";
            // Отправляем сообщение в обработчик для обновления текста progressBar
            Message progressMessage = mainHandler.obtainMessage(1, progressResult);
            mainHandler.sendMessage(progressMessage);
            // Отправляем сообщение в обработчик для обновления прогрессбара
            Message nameLoader = mainHandler.obtainMessage(2, message);
            mainHandler.sendMessage(nameLoader);
        });
    }

    /** сохраним перемещение в базу, и все товарные позиции в БД
     */
    @Override
    public void onSaveBase(TripApiPojo doc) {
        // Warehouses are looked up by name and created from uid, code and name when missing. When
        // a list holds several entries, each one is resolved, but only the last one is used: with
        // names A then B, B becomes the destination.
        WarehouseEntity warehouseTo= null;
        WarehouseEntity warehouseEntityFrom = null;
        if(doc.getWarehouse_to()!=null) {
            for (WarehousePojo warehousePojo : doc.getWarehouse_to()) {
                warehouseTo = databaseRepository.getWarehouseByName(warehousePojo.getName());
                if (warehouseTo == null) {
                    int newWarehouseId = (int) databaseRepository.insertWarehouse(new WarehouseEntity(warehousePojo.getUid(), warehousePojo.getCode(), warehousePojo.getName()));
                    warehouseTo = databaseRepository.getWarehouseById(newWarehouseId);
                }
            }
        }else warehouseTo = databaseRepository.getWarehouseById(1);
        // Covers an empty warehouse list, where the loop never assigns, by falling back to
        // warehouse id 1.
        if (warehouseTo == null) warehouseTo = databaseRepository.getWarehouseById(1);

        if(doc.getWarehouse_from()!=null) {
            for (WarehousePojo warehousePojo : doc.getWarehouse_from()) {
                warehouseEntityFrom = databaseRepository.getWarehouseByName(warehousePojo.getName());
                if (warehouseEntityFrom == null) {
                    int newWarehouseId = (int) databaseRepository.insertWarehouse(new WarehouseEntity(warehousePojo.getUid(), warehousePojo.getCode(), warehousePojo.getName()));
                    warehouseEntityFrom = databaseRepository.getWarehouseById(newWarehouseId);
                }
            }
        }else warehouseEntityFrom = databaseRepository.getWarehouseById(1);
        // The source warehouse follows the same fallback to id 1 as the destination.
        if (warehouseEntityFrom == null) warehouseEntityFrom = databaseRepository.getWarehouseById(1);
        // Trips are matched by number. An existing trip keeps the status it already has locally,
        // and only its uid, label, warehouses and comment are replaced from the document.
        TripEntity tripEntity=databaseRepository.getTripByNumber(doc.getNumber());
        String status;
        // A new trip takes the document's status, or "1" (the work tab) when the document gives
        // none.
        if(doc.getStatus()!=null) status = doc.getStatus(); else status = "1";
        int trip_id;
        if(tripEntity!=null){
            trip_id=tripEntity.getId();
            databaseRepository.updateTripById(doc.getUid(),trip_id,tripEntity.getStatus(),doc.getLabel(),warehouseTo.getId(),warehouseEntityFrom.getId(), doc.getComment());
        }else{ // создаём новый документ
            TripEntity newDoc = new TripEntity(doc.getUid(),doc.getNumber(),status,doc.getLabel(),warehouseTo.getId(),warehouseEntityFrom.getId(), doc.getComment());
            // The long row id from the insert is narrowed to int for use as trip_id on the product
            // lines.
            trip_id= (int) databaseRepository.insert(newDoc);
        }
        // Unlike the warehouse lists, the products list is not null-checked and must be present.
        // Each product is stored with its custom fields and an address tied to the source
        // warehouse before its options are read.
        for (ProdApiPojo prodPojo:doc.getProducts()){
            // заносим товар в базу
            docAddOrUpdOptProd.createProd(prodPojo);
            // заносим кастомные поля в базу
            docAddOrUpdOptProd.createCustomFieldProd(prodPojo);
            // заносим адрес в базу
            docAddOrUpdOptProd.createAddressProd(prodPojo, warehouseEntityFrom.getId());
            if(prodPojo.getOpts()!=null){
                for (ProdOptsPojo optProd:prodPojo.getOpts()){
                    // Options with an empty barcode are skipped entirely, so they create neither a
                    // barcode record nor a trip line; getBarcode must not return null here.
                    if(!optProd.getBarcode().isEmpty()){ // отсекаем по пустому штрихкоду
                        docAddOrUpdOptProd.createOptProd(optProd);
                        // The product, barcode and unit ids come from the helper's state right
                        // after createOptProd, so they must be read before the next create call.
                        TripProdPojo tripProd= new TripProdPojo(trip_id,docAddOrUpdOptProd.getProd_id(),docAddOrUpdOptProd.getProd_barcode_id(),optProd.getCount(),optProd.getCount_base(),docAddOrUpdOptProd.getUnit_id(),1,optProd.getWeight());
                        // A trip received again keeps the lines it already has, with their counts.
                        if(tripEntity==null || databaseRepository.getProdTripByProdIdBarcodeId(trip_id,docAddOrUpdOptProd.getProd_id(),docAddOrUpdOptProd.getProd_barcode_id())==null)
                            databaseRepository.insert(tripProd);
                    }
                }
            }
        }
    }
}
