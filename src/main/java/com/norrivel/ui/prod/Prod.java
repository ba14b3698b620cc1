/*
 * Shows one product's details as tabs: general fields, barcodes, storage address per warehouse,
 * custom fields and, when the SETTING_RFID setting is "true", RFID tags. A product that does not
 * exist yet gets only the main tab. Saving it inserts the row and navigates back to this screen
 * with EDIT=1, so it is rebuilt with the full tab set. Each tab method inflates its own binding
 * and replaces binding.tabsContent, and adapters, the swipe controller, the scanner and the RFID
 * reader call back into clickDocAction, action, optSelected, optDelete and onInventoryTag. The
 * barcode and custom-field dialogs and the RFID dialog share the dialog field, and options picked
 * in the barcode dialog collect in the view model list until initListOpts clears it.
 */
package com.norrivel.ui.prod;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.CustomFieldsAdapter;
import com.norrivel.adapters.ProdBarcodesAdapter;
import com.norrivel.adapters.ProdOptsAdapter;
import com.norrivel.adapters.RfidsAdapter;
import com.norrivel.compositions.ProdDocComposition;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.databinding.DialogAddCustomFieldBinding;
import com.norrivel.databinding.DialogSetRfidBinding;
import com.norrivel.databinding.ProdAddressesBinding;
import com.norrivel.databinding.ProdBarcodBinding;
import com.norrivel.databinding.ProdBarcodesBinding;
import com.norrivel.databinding.ProdBinding;
import com.norrivel.databinding.ProdCustomFieldsBinding;
import com.norrivel.databinding.ProdGeneralBinding;
import com.norrivel.databinding.ProdRfidsBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IOptSelected;
import com.norrivel.inteface.ISwipe;
import com.norrivel.inteface.ScanCameraCallback;
import com.norrivel.pojo.OptsPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;
import com.google.android.material.textfield.TextInputLayout;
import com.obrovik.usdk.RFIDSDKManager;
import com.obrovik.usdk.rfid.RfidManager;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Prod extends BaseFragment implements IDocAction, IOptSelected, ISwipe, IRfidCallback {
    /**
     * Root binding of the screen. Every tab method empties binding.tabsContent and adds its own
     * inflated view there, so only one tab view is attached at a time.
     */
    private ProdBinding binding;
    /**
     * Holds the list of options picked in the barcode dialog. optSelected and optDelete edit that
     * list, and the save handler reads it.
     */
    private ProductViewModel viewModel;
    /**
     * Tab titles, assigned only in edit mode. Their order must match the indexes that
     * viewTabSelect switches on.
     */
    private List<String> tabs;
    /**
     * Set each time showDialogRfid opens. onInventoryTag writes into it, so a tag event before the
     * first RFID dialog has nothing to write to.
     */
    private DialogSetRfidBinding bindingRfid;

    /**
     * May be null for a product not yet saved. getProdGeneral, getCustomFields and getRfids reload
     * it from the database, and every text watcher reloads it after writing.
     */
    private ProdEntity product;
    /**
     * Warehouse whose address is shown and edited. getProdAddresses sets it to the first warehouse
     * and the warehouse spinner replaces it. The ADD branch of the barcode dialog reads it and
     * uses 1 while it is still null.
     */
    private WarehouseEntity warehouse;
    /**
     * Same order as the warehouse spinner's items, so a spinner position indexes straight into
     * this list.
     */
    private List<WarehouseEntity> warehouses;
    /**
     * Loaded once in onCreateView. showDialogBarcode fills the unit field from it and reads
     * element 0.
     */
    private List<UnitEntity> units;

    /**
     * Barcode whose RFID dialog is open. showDialogRfid sets it, and saveRfidInBarcode links the
     * scanned tag to it.
     */
    private int prod_barcode_id;
    /**
     * -1 until the bundle supplies an id or the create form inserts a product. Most database
     * lookups on this screen are keyed by it.
     */
    private int prod_id = -1;
    /**
     * One flag per field (section, rack, shelf). When a field's flag is above zero, its next
     * end-icon click clears that field; otherwise the click opens the dropdown.
     * getAddressByWarehouse resets all three, then sets each to 1 when its part of the stored
     * address is filled.
     */
    private int actionSection = 0, actionRack = 0, actionShelf = 0;
    /**
     * 1 when the bundle's EDIT entry is above zero, otherwise 0. It decides the tab set and
     * whether the general tab shows the create form.
     */
    private int isEdit = 0;
    /**
     * Static, so it outlives this fragment and is shared by every instance. It stays null until
     * the background thread in initRfid connects, which is why every use checks for null first.
     */
    private static RfidManager rfidManager;
    /**
     * Helper that turns scanned address text into stored address parts for this product. The two
     * address scan listeners call it.
     */
    private ProdDocComposition prodDocComposition;
    /**
     * Opens the camera scanner for addresses and for new barcodes. onDestroy stops its camera.
     */
    private ScanCameraDoc scanCameraDoc;
    /**
     * Static scratch values for the barcode dialog's save handler. Each save overwrites them
     * before use, and they are shared across instances.
     */
    private static String weight, price, barcode, sku;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the base class's layoutInflater rather than the inflater parameter.
        binding = ProdBinding.inflate(layoutInflater);
        View view = binding.getRoot();
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        // The view model gets the root binding before any tab renders.
        viewModel.setBinding(binding);
        prodDocComposition = new ProdDocComposition(databaseRepository, getContext(), settingsManager);
        scanCameraDoc = new ScanCameraDoc(databaseRepository, activityMain, getContext());
        // The bundle comes from the base class. Bundle.getInt returns 0 for a missing key, so a
        // bundle without EDIT leaves isEdit at 0 and one without PROD_ID gives prod_id 0.
        if (bundle != null) {
            prod_id = bundle.getInt("PROD_ID");
            // product may be null here when no row has this id. onTabSelect then renders only the
            // general form.
            product = databaseRepository.getProdById(prod_id);
            int is_edit = bundle.getInt(ActionsEnum.EDIT.name());
            if (is_edit > 0) {
                isEdit = 1;
            }
        }
        // Units are read before any tab so that the barcode dialog always has the list.
        units = databaseRepository.getUnits();
        // Starts the option selection empty for this screen.
        initListOpts();
        setupTabLayout(binding.tabs, getDefaultTabListener());
        // Edit mode gets four tabs, or five when SETTING_RFID is exactly "true". Any other value,
        // including the default "false", leaves RFID out. RFID is always last, so it lands on
        // index 4, which viewTabSelect maps to getRfids.
        if (isEdit > 0) {
            String rfidSet = settingsManager.getSetting("SETTING_RFID", "false");
            if (rfidSet.equals("true")) {
                tabs = Arrays.asList(getString(R.string.tab_main),
                        getString(R.string.tab_barcodes),
                        getString(R.string.tab_addresses),
                        getString(R.string.tab_options), "RFID");
            } else {
                tabs = Arrays.asList(getString(R.string.tab_main),
                        getString(R.string.tab_barcodes),
                        getString(R.string.tab_addresses),
                        getString(R.string.tab_options));
            }
            setupTabs(tabs, false);
        } else {
            // A new product shows only the main tab, which viewTabSelect maps to index 0 and the
            // create form.
            setupTabs(Collections.singletonList(getString(R.string.tab_main)), false);
        }
        // Renders whichever tab index the base class holds as selected.
        viewTabSelect();

        return view;
    }

    /**
     * Replaces the selected-option list with a fresh empty one. It runs at creation and after each
     * barcode save, so picks from one dialog never carry into the next.
     */
    private void initListOpts() {
        List<OptsPojo> list = new ArrayList<>();
        viewModel.setSelectedOpd(list);
    }

    /**
     * Maps tab index to renderer: 0 general, 1 barcodes, 2 addresses, 3 custom fields, 4 RFID. Any
     * other index leaves the content as it was.
     */
    private void viewTabSelect() {
        switch (tabSelected) {
            case 0:
                getProdGeneral();
                break;
            case 1:
                getProdBarcodes();
                break;
            case 2:
                getProdAddresses();
                break;
            case 3:
                getCustomFields();
                break;
            case 4:
                getRfids();
                break;
        }
    }

    @Override
    protected void onTabSelect() {
        // While product is null, any tab switch renders the general view, so a product that is not
        // yet saved never reaches the other tabs.
        if (product != null)
            viewTabSelect();
        else
            getProdGeneral();
    }

    @Override
    protected void updateToolbar() {
        // Hides the activity menu and shows the detail title with back navigation.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.t_detal_product), true);
    }

    @Override
    protected void updateTitleText(String s) {

    }

    @Override
    protected void updateProgressBarText(String s) {
    }

    @Override
    public void print(int id) {
    }

    /**
     * Reads the address row for this product and warehouse. If the row exists, it sets only the
     * section, storing 0 for any id not above zero, and writes the row back. Otherwise it inserts
     * a new row with only the section filled. In both cases the product is then pointed at that
     * row's id. For example, clearing passes 0, so the section becomes 0 and rack and shelf stay
     * unchanged.
     */
    private void setOrUpdateSection(int prod_id, int id, int warehouse_id) {
        int prodAddress_id;
        ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(prod_id, warehouse_id);
        if (prodAddressesEntity != null) {
            prodAddress_id = prodAddressesEntity.getId();
            if (id > 0)
                prodAddressesEntity.setSection(id);
            else
                prodAddressesEntity.setSection(0);
            databaseRepository.updateAddress(prodAddressesEntity);
        } else {
            // The new row takes its product id from the product field and its warehouse from the
            // warehouse field, not from the arguments.
            ProdAddressesEntity prodAddressesEntity_new = new ProdAddressesEntity(product.getId(), id, 0, 0, warehouse.getId());
            // insert returns the new row id as a long, narrowed to int here.
            prodAddress_id = (int) databaseRepository.insert(prodAddressesEntity_new);
        }
        // Links the product to the address row, whether the row was updated or newly inserted.
        databaseRepository.updateProdAddressById(prod_id, prodAddress_id);
    }

    /**
     * Same steps as setOrUpdateSection, applied to the rack column. A new row is inserted with
     * only the rack set.
     */
    private void setOrUpdateRack(int prod_id, int id, int warehouse_id) {
        int prodAddress_id;
        ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(prod_id, warehouse_id);
        if (prodAddressesEntity != null) {
            prodAddress_id = prodAddressesEntity.getId();
            if (id > 0)
                prodAddressesEntity.setRack(id);
            else
                prodAddressesEntity.setRack(0);
            databaseRepository.updateAddress(prodAddressesEntity);
        } else {
            ProdAddressesEntity prodAddressesEntity_new = new ProdAddressesEntity(product.getId(), 0, id, 0, warehouse.getId());
            prodAddress_id = (int) databaseRepository.insert(prodAddressesEntity_new);
        }
        databaseRepository.updateProdAddressById(prod_id, prodAddress_id);
    }

    /**
     * Same steps as setOrUpdateSection, applied to the shelf column. A new row is inserted with
     * only the shelf set.
     */
    private void setOrUpdateShelf(int prod_id, int id, int warehouse_id) {
        int prodAddress_id;
        ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(prod_id, warehouse_id);
        if (prodAddressesEntity != null) {
            prodAddress_id = prodAddressesEntity.getId();
            if (id > 0)
                prodAddressesEntity.setShelf(id);
            else
                prodAddressesEntity.setShelf(0);
            databaseRepository.updateAddress(prodAddressesEntity);
        } else {
            ProdAddressesEntity prodAddressesEntity_new = new ProdAddressesEntity(product.getId(), 0, 0, id, warehouse.getId());
            prodAddress_id = (int) databaseRepository.insert(prodAddressesEntity_new);
        }
        databaseRepository.updateProdAddressById(prod_id, prodAddress_id);
    }

    /**
     * Reloads the product by prod_id. With no product and not in edit mode, it shows the create
     * form with a save button. Otherwise it fills name, brand and code and saves every change to
     * them immediately through text watchers.
     */
    private void getProdGeneral() {
        ProdGeneralBinding prodGeneralBinding = ProdGeneralBinding.inflate(layoutInflater);
        product = databaseRepository.getProd(prod_id);
        // Reaching the else branch with a null product in edit mode is not handled here.
        if (product == null && isEdit <= 0) {
            prodGeneralBinding.buttons.setVisibility(View.VISIBLE);
            prodGeneralBinding.btnSave
                    .setOnClickListener(view -> {
                        // The name is trimmed, so a name of only spaces counts as empty and shows
                        // the error.
                        String name = prodGeneralBinding.name.getText().toString().trim();
                        if (name.isEmpty()) {
                            prodGeneralBinding.name.setError(getString(R.string.err_name));
                        } else {
                            prodGeneralBinding.name.setError(null);
                            ProdEntity prodEntity = new ProdEntity(prodGeneralBinding.code.getText().toString().trim(),
                                    name,
                                    prodGeneralBinding.brand.getText().toString().trim());
                            // insert returns the new product id, which the next screen receives.
                            prod_id = (int) databaseRepository.insert(prodEntity);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ActionsEnum.EDIT.name(), 1);
                            bundle.putInt("PROD_ID", prod_id);
                            // Pops back to the product list and then opens this screen again with
                            // EDIT=1 and the new id. The new instance is built with the full tab
                            // set.
                            navController.popBackStack(R.id.nav_prods, false);
                            navController.navigate(R.id.nav_prod, bundle);
                        }
                    });
        } else {
            // The fields are filled before any watcher is attached, so this initial fill does not
            // trigger database writes.
            prodGeneralBinding.name.setText(product.getName());
            prodGeneralBinding.brand.setText(product.getBrand());
            prodGeneralBinding.code.setText(product.getUid());

            prodGeneralBinding.code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit writes the new code together with the name and brand held in
                    // product, then reloads product. The reload matters: without it, a later edit
                    // of brand or name would write the old code back from the stale object.
                    databaseRepository.updateProdById(product.getId(),
                            editable.toString(),
                            product.getName(),
                            product.getBrand());
                    product = databaseRepository.getProd(prod_id);
                }
            });

            prodGeneralBinding.brand.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes the new brand with the code and name from product, then reloads
                    // product so the other watchers see this brand.
                    databaseRepository.updateProdById(product.getId(),
                            product.getUid(),
                            product.getName(),
                            editable.toString());
                    product = databaseRepository.getProd(prod_id);
                }
            });

            prodGeneralBinding.name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes the new name with the code and brand from product, then reloads
                    // product so the other watchers see this name.
                    databaseRepository.updateProdById(product.getId(),
                            product.getUid(),
                            editable.toString(),
                            product.getBrand());
                    product = databaseRepository.getProd(prod_id);
                }
            });
        }
        View viewPopUp = prodGeneralBinding.getRoot();
        // Full width and wrap-content height, then the view replaces whatever tab was showing.
        viewPopUp.setLayoutParams(new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        binding.tabsContent.removeAllViews();
        binding.tabsContent.addView(viewPopUp);
    }

    /**
     * Loads all warehouses, preselects the first, and renders its address. Picking another
     * warehouse from the spinner switches the warehouse field and re-renders the same binding for
     * that warehouse.
     */
    private void getProdAddresses() {
        ProdAddressesBinding addressProd = ProdAddressesBinding.inflate(layoutInflater);
        warehouses = databaseRepository.getWarehouses();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < warehouses.size(); i++) {
            // Only index 0 preselects, so a fresh render always starts on the first warehouse
            // rather than the last one picked.
            if (i == 0) {
                warehouse = warehouses.get(i);
                addressProd.warehouseSpinner.setText(warehouses.get(i).getName());
            }
            items.add(warehouses.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addressProd.warehouseSpinner.setAdapter(adapter);
        addressProd.warehouseSpinner.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes warehouses directly, because items were added in the same order.
            warehouse = warehouses.get(i);
            getAddressByWarehouse(addressProd, warehouse);
            View viewPopUp = addressProd.getRoot();
            viewPopUp.setLayoutParams(new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            binding.tabsContent.removeAllViews();
            binding.tabsContent.addView(viewPopUp);
        });
        // Renders the preselected warehouse's address before the view is attached.
        getAddressByWarehouse(addressProd, warehouse);

        View viewPopUp = addressProd.getRoot();
        viewPopUp.setLayoutParams(new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        binding.tabsContent.removeAllViews();
        binding.tabsContent.addView(viewPopUp);
    }

    /**
     * Resets the three toggle flags, reads the stored address for this product and warehouse, and
     * shows each part with a close icon when it is set or an arrow when it is not. It then builds
     * the three dropdowns from the warehouse's sections, racks and shelves, wires the select and
     * clear handlers, and shows either the QR block or the no-address notice.
     */
    private void getAddressByWarehouse(ProdAddressesBinding address_binding, WarehouseEntity warehouse) {
        actionSection = actionRack = actionShelf = 0;
        ProdAddressesEntity addressesEntity = databaseRepository.getProdAddress(product.getId(), warehouse.getId());
        SpannableString content = new SpannableString(address_binding.titleScanCamera.getText());
        // Underlines the whole scan caption. Its current text is wrapped each time, so repeated
        // renders keep the same text.
        content.setSpan(new UnderlineSpan(), 0, address_binding.titleScanCamera.getText().length(), 0);
        address_binding.titleScanCamera.setText(content);

        if (addressesEntity != null) {
            // Only ids above zero count as set. 0 is what the clear handlers store.
            if (addressesEntity.getSection() > 0) {
                address_binding.clSections.setEndIconDrawable(R.drawable.spinner_close);
                address_binding.clSections.setEndIconVisible(true);
                SectionEntity sectionEntity = databaseRepository.getSectionById(addressesEntity.getSection(), warehouse.getId());
                // If the id no longer matches a section, the field keeps whatever text it had and
                // the close icon still shows.
                if (sectionEntity != null)
                    address_binding.sectionsSpinner.setText(sectionEntity.getName());
                actionSection = 1;
            } else {
                address_binding.clSections.setEndIconDrawable(R.drawable.spinner_arrow_down);
                address_binding.clSections.setEndIconVisible(true);
                // A single space, not empty text. generateQR trims it, so it still counts as
                // blank.
                address_binding.sectionsSpinner.setText(" ");
            }
            if (addressesEntity.getRack() > 0) {
                address_binding.clRacks.setEndIconDrawable(R.drawable.spinner_close);
                address_binding.clRacks.setEndIconVisible(true);
                RackEntity rackEntity = databaseRepository.getRackById(addressesEntity.getRack(), warehouse.getId());
                if (rackEntity != null)
                    address_binding.racksSpinner.setText(rackEntity.getName());
                actionRack = 1;
            } else {
                address_binding.clRacks.setEndIconDrawable(R.drawable.spinner_arrow_down);
                address_binding.clRacks.setEndIconVisible(true);
                address_binding.racksSpinner.setText(" ");
            }
            if (addressesEntity.getShelf() > 0) {
                address_binding.clShelfs.setEndIconDrawable(R.drawable.spinner_close);
                address_binding.clShelfs.setEndIconVisible(true);
                ShelfEntity shelfEntity = databaseRepository.getShelfById(addressesEntity.getShelf(), warehouse.getId());
                if (shelfEntity != null)
                    address_binding.shelfsSpinner.setText(shelfEntity.getName());
                actionShelf = 1;
            } else {
                address_binding.clShelfs.setEndIconDrawable(R.drawable.spinner_arrow_down);
                address_binding.clShelfs.setEndIconVisible(true);
                address_binding.shelfsSpinner.setText(" ");
            }
        } else {
            address_binding.clSections.setEndIconDrawable(R.drawable.spinner_arrow_down);
            address_binding.clSections.setEndIconVisible(true);
            address_binding.sectionsSpinner.setText(" ");
            address_binding.clRacks.setEndIconDrawable(R.drawable.spinner_arrow_down);
            address_binding.clRacks.setEndIconVisible(true);
            address_binding.racksSpinner.setText(" ");
            address_binding.clShelfs.setEndIconDrawable(R.drawable.spinner_arrow_down);
            address_binding.clShelfs.setEndIconVisible(true);
            address_binding.shelfsSpinner.setText(" ");
        }

        // Each adapter is installed only when its list is not empty. The lists are captured by the
        // listeners below, and a dropdown position indexes them directly.
        List<SectionEntity> sections = databaseRepository.getSections(warehouse.getId());
        if (!sections.isEmpty()) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < sections.size(); i++) {
                items.add(sections.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            address_binding.sectionsSpinner.setAdapter(adapter);
            // Hides the cursor so the field behaves as a picker rather than a text box.
            address_binding.sectionsSpinner.setCursorVisible(false);
        }

        List<RackEntity> racks = databaseRepository.getRacks(warehouse.getId());
        if (!racks.isEmpty()) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < racks.size(); i++) {
                items.add(racks.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            address_binding.racksSpinner.setAdapter(adapter);
            address_binding.racksSpinner.setCursorVisible(false);
        }
        List<ShelfEntity> shelfs = databaseRepository.getShelfs(warehouse.getId());
        if (!shelfs.isEmpty()) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < shelfs.size(); i++) {
                items.add(shelfs.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            address_binding.shelfsSpinner.setAdapter(adapter);
            address_binding.shelfsSpinner.setCursorVisible(false);
        }

        address_binding.sectionsSpinner.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i maps into sections because the adapter was built from that list in order.
            SectionEntity sectionEntity = sections.get(i);
            setOrUpdateSection(prod_id, sectionEntity.getId(), warehouse.getId());
            // Selecting stores the id at once, makes the field non-focusable, switches to the
            // close icon, hides the keyboard and rebuilds the QR. actionSection is not changed by
            // this listener.
            address_binding.sectionsSpinner.setFocusable(false);
            address_binding.clSections.setEndIconDrawable(R.drawable.spinner_close);
            address_binding.clSections.setEndIconVisible(true);
            // Uses the racks field's window token. All three fields share the same window, so the
            // keyboard hides either way.
            imm.hideSoftInputFromWindow(address_binding.racksSpinner.getWindowToken(), 0);
            generateQR(address_binding);
        });

        // This toggles on the section's own flag: either clear the section and store 0, or rebuild
        // the list and open the dropdown.
        address_binding.clSections.setEndIconOnClickListener(view -> {
            if (actionSection > 0) {
                address_binding.sectionsSpinner.setText(" ");
                setOrUpdateSection(prod_id, 0, warehouse.getId());
                address_binding.clSections.setEndIconDrawable(R.drawable.spinner_arrow_down);
                address_binding.clSections.setEndIconVisible(true);
                actionSection = 0;
            } else {
                // The flag is set before the dropdown opens, so the next end-icon click clears the
                // section.
                actionSection = 1;
                List<String> items = new ArrayList<>();
                for (int i = 0; i < sections.size(); i++) {
                    items.add(sections.get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                address_binding.sectionsSpinner.setAdapter(adapter);
                // The adapter is rebuilt from the captured sections list before showing, so the
                // dropdown works even if no adapter was set above.
                address_binding.sectionsSpinner.showDropDown();
            }
            // Runs after both clear and open, so the QR always reflects the current field texts.
            generateQR(address_binding);
        });

        address_binding.racksSpinner.setOnItemClickListener((adapterView, view, i, l) -> {
            // Same as the section select listener, storing the rack id and switching to the close
            // icon.
            RackEntity rackEntity = racks.get(i);
            setOrUpdateRack(prod_id, rackEntity.getId(), warehouse.getId());
            address_binding.racksSpinner.setFocusable(false);
            address_binding.clRacks.setEndIconDrawable(R.drawable.spinner_close);
            address_binding.clRacks.setEndIconVisible(true);
            imm.hideSoftInputFromWindow(address_binding.racksSpinner.getWindowToken(), 0);
            generateQR(address_binding);
        });

        // Rack end icon: the same toggle as the section's. Clearing sets empty text rather than a
        // space, which generateQR treats the same after trimming.
        address_binding.clRacks.setEndIconOnClickListener(view -> {
            if (actionRack > 0) {
                address_binding.racksSpinner.setText("");
                setOrUpdateRack(prod_id, 0, warehouse.getId());
                address_binding.clRacks.setEndIconDrawable(R.drawable.spinner_arrow_down);
                address_binding.clRacks.setEndIconVisible(true);
                actionRack = 0;
            } else {
                actionRack = 1;
                List<String> items = new ArrayList<>();
                for (int i = 0; i < racks.size(); i++) {
                    items.add(racks.get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                address_binding.racksSpinner.setAdapter(adapter);
                address_binding.racksSpinner.showDropDown();
            }
            generateQR(address_binding);
        });

        // Same as the section select listener, storing the shelf id.
        address_binding.shelfsSpinner.setOnItemClickListener((adapterView, view, i, l) -> {
            ShelfEntity shelfEntity = shelfs.get(i);
            setOrUpdateShelf(prod_id, shelfEntity.getId(), warehouse.getId());
            address_binding.shelfsSpinner.setFocusable(false);
            address_binding.clShelfs.setEndIconDrawable(R.drawable.spinner_close);
            address_binding.clShelfs.setEndIconVisible(true);
            imm.hideSoftInputFromWindow(address_binding.racksSpinner.getWindowToken(), 0);
            generateQR(address_binding);
        });

        // Shelf end icon: the same toggle, clearing to empty text and storing 0, or rebuilding the
        // list and opening the dropdown.
        address_binding.clShelfs.setEndIconOnClickListener(view -> {
            if (actionShelf > 0) {
                address_binding.shelfsSpinner.setText("");
                setOrUpdateShelf(prod_id, 0, warehouse.getId());
                address_binding.clShelfs.setEndIconDrawable(R.drawable.spinner_arrow_down);
                address_binding.clShelfs.setEndIconVisible(true);
                actionShelf = 0;
            } else {
                actionShelf = 1;
                List<String> items = new ArrayList<>();
                for (int i = 0; i < shelfs.size(); i++) {
                    items.add(shelfs.get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                address_binding.shelfsSpinner.setAdapter(adapter);
                address_binding.shelfsSpinner.showDropDown();
            }
            generateQR(address_binding);
        });
        // Opens the camera. A non-empty scan is handed to prodDocComposition for this product and
        // the current warehouse, the camera stops, and the tab re-renders from the database. An
        // empty scan is ignored and the camera stays open.
        address_binding.scacAddress.setOnClickListener(view -> scanCameraDoc.showDialogCamera(new ScanCameraCallback() {
            @Override
            public void onScanText(String textSearch) {
                if (!textSearch.isEmpty()) {
                    prodDocComposition.setTxtAdressesByProdId(prod_id, textSearch, warehouse.getId());
                    scanCameraDoc.stopCamera();
                    viewTabSelect();
                }
            }
        }));
        // The scan caption starts the same camera flow as the scan button.
        address_binding.titleScanCamera.setOnClickListener(view -> scanCameraDoc.showDialogCamera(new ScanCameraCallback() {
            @Override
            public void onScanText(String textSearch) {
                if (!textSearch.isEmpty()) {
                    prodDocComposition.setTxtAdressesByProdId(prod_id, textSearch, warehouse.getId());
                    scanCameraDoc.stopCamera();
                    viewTabSelect();
                }
            }
        }));
        // Opens a chooser for a send action with a PDF type.
        address_binding.share.setOnClickListener(view -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            startActivity(Intent.createChooser(shareIntent, "Поділитися файлом"));
        });

        // With no sections, racks or shelves in this warehouse, the address fields and QR are
        // hidden and a notice is shown. generateQR runs only in the visible case.
        if (sections.isEmpty() && racks.isEmpty() && shelfs.isEmpty()) {
            address_binding.titleAddress.setVisibility(View.GONE);
            address_binding.lineAddress.setVisibility(View.GONE);
            address_binding.QrBlock.setVisibility(View.GONE);
            address_binding.noAddresses.setVisibility(View.VISIBLE);
        } else {
            address_binding.titleAddress.setVisibility(View.VISIBLE);
            address_binding.lineAddress.setVisibility(View.VISIBLE);
            address_binding.QrBlock.setVisibility(View.VISIBLE);
            address_binding.noAddresses.setVisibility(View.GONE);
            generateQR(address_binding);
        }
    }

    /**
     * Joins the trimmed section, rack and shelf texts with dashes and shows them as a 200 by 200
     * QR bitmap, revealing the share button. For example, section "A", an empty rack and shelf "3"
     * encode "A--3". When all three are blank, nothing changes and any earlier bitmap stays.
     */
    private void generateQR(ProdAddressesBinding addressProd) {
        String sections = addressProd.sectionsSpinner.getText().toString().trim();
        String racks = addressProd.racksSpinner.getText().toString().trim();
        String shelfs = addressProd.shelfsSpinner.getText().toString().trim();

        if (!sections.isEmpty() || !racks.isEmpty() || !shelfs.isEmpty()) {
            addressProd.titleQR.setText("QR код адреси");
            String str = sections + "-" + racks + "-" + shelfs;
            if (!str.isEmpty()) {
                // If the helper returns null, the image and the share button keep their previous
                // state.
                Bitmap qrCode = Tools.generateQRCode(str, 200, 200);
                if (qrCode != null) {
                    addressProd.qrAddresses.setImageBitmap(qrCode);
                    addressProd.share.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Lists the product's barcodes with an adapter and a swipe controller, both reporting back to
     * this fragment. With none, the no-barcodes notice is shown instead. The add button and the
     * scan caption start the scan-then-dialog flow.
     */
    private void getProdBarcodes() {
        ProdBarcodesBinding prodOptsBinding = ProdBarcodesBinding.inflate(layoutInflater);

        SpannableString content = new SpannableString(prodOptsBinding.titleScanCamera.getText());
        content.setSpan(new UnderlineSpan(), 0, prodOptsBinding.titleScanCamera.getText().length(), 0);
        prodOptsBinding.titleScanCamera.setText(content);

        List<ProdBarcodesEntity> prodBarcodesEntities = databaseRepository.getProdsOpts(prod_id);
        if (!prodBarcodesEntities.isEmpty()) {
            ProdBarcodesAdapter prodBarcodesAdapter = new ProdBarcodesAdapter(prodBarcodesEntities, getContext(), databaseRepository);
            prodBarcodesAdapter.setListener(this);
            prodOptsBinding.listProdBarcodes.setLayoutManager(new LinearLayoutManager(getContext()));
            prodOptsBinding.listProdBarcodes.setAdapter(prodBarcodesAdapter);
            // The swipe controller gets its own SettingsManager built on the same repository.
            ProdBarcodesSwipeController swipeController = new ProdBarcodesSwipeController(prodBarcodesEntities,
                    databaseRepository,
                    getContext(),
                    new SettingsManager(databaseRepository));
            swipeController.setListener(this);
            ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
            itemTouchhelper.attachToRecyclerView(prodOptsBinding.listProdBarcodes);
        } else {
            prodOptsBinding.noBarcodes.setVisibility(View.VISIBLE);
        }

        View viewPopUp = prodOptsBinding.getRoot();
        viewPopUp.setLayoutParams(new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // clickDocAction with ADD on tab 1 calls scanNewBarcode with prod_id as its id. The
        // barcode dialog opens only after a scan.
        prodOptsBinding.btnAddBarcode.setOnClickListener(view -> clickDocAction(prod_id, ActionsEnum.ADD.name()));
        prodOptsBinding.titleScanCamera.setOnClickListener(view -> clickDocAction(prod_id, ActionsEnum.ADD.name()));

        binding.tabsContent.removeAllViews();
        binding.tabsContent.addView(viewPopUp);
    }

    /**
     * Renders the product's custom fields, or a notice when there are none. When there is no
     * product and not in edit mode, both keep the layout's default visibility. Both add controls
     * open the create dialog through clickDocAction.
     */
    private void getCustomFields() {
        ProdCustomFieldsBinding addCustomField = ProdCustomFieldsBinding.inflate(layoutInflater);

        SpannableString content = new SpannableString(addCustomField.titleScanCamera.getText());
        content.setSpan(new UnderlineSpan(), 0, addCustomField.titleScanCamera.getText().length(), 0);
        addCustomField.titleScanCamera.setText(content);

        product = databaseRepository.getProd(prod_id);
        // Either condition is enough: a product that exists or an edit flag.
        if (product != null || isEdit == 1) {
            List<CustomFieldEntity> customFieldEntities = databaseRepository.getCustomFieldsBuProdId(prod_id);
            if (!customFieldEntities.isEmpty()) {
                CustomFieldsAdapter customFieldsAdapter = new CustomFieldsAdapter(customFieldEntities, getContext(), databaseRepository);
                customFieldsAdapter.setListener(this);
                addCustomField.listCustomField.setLayoutManager(new LinearLayoutManager(getContext()));
                addCustomField.listCustomField.setAdapter(customFieldsAdapter);
                addCustomField.listCustomField.setVisibility(View.VISIBLE);
                addCustomField.noCustomFields.setVisibility(View.GONE);
            } else {
                addCustomField.listCustomField.setVisibility(View.GONE);
                addCustomField.noCustomFields.setVisibility(View.VISIBLE);
            }
        }

        View viewPopUp = addCustomField.getRoot();
        viewPopUp.setLayoutParams(new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // ADD on tab 3 opens the custom field dialog with prod_id as its id argument.
        addCustomField.btnAddCustomField.setOnClickListener(view -> clickDocAction(prod_id, ActionsEnum.ADD.name()));
        addCustomField.titleScanCamera.setOnClickListener(view -> clickDocAction(prod_id, ActionsEnum.ADD.name()));

        binding.tabsContent.removeAllViews();
        binding.tabsContent.addView(viewPopUp);
    }

    /**
     * Lists the product's barcodes so a tag can be attached to one. RfidsAdapter reports through
     * clickDocAction with RFID, which opens the RFID dialog for that barcode.
     */
    private void getRfids() {
        ProdRfidsBinding prodRfidsBinding = ProdRfidsBinding.inflate(layoutInflater);
        product = databaseRepository.getProd(prod_id);
        if (product != null || isEdit == 1) {
            List<ProdBarcodesEntity> prodBarcodesEntities = databaseRepository.getProdsOpts(prod_id);
            if (!prodBarcodesEntities.isEmpty()) {
                RfidsAdapter rfidsAdapter = new RfidsAdapter(prodBarcodesEntities, getContext(), databaseRepository);
                rfidsAdapter.setListener(this);
                prodRfidsBinding.listBarcodes.setLayoutManager(new LinearLayoutManager(getContext()));
                prodRfidsBinding.listBarcodes.setAdapter(rfidsAdapter);
                prodRfidsBinding.listBarcodes.setVisibility(View.VISIBLE);
            } else {
                prodRfidsBinding.listBarcodes.setVisibility(View.GONE);
            }
        }
        View viewPopUp = prodRfidsBinding.getRoot();
        viewPopUp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        binding.tabsContent.removeAllViews();
        binding.tabsContent.addView(viewPopUp);
    }

    /**
     * Dispatches on the action name and the current tab. action must be an ActionsEnum constant
     * name, or valueOf throws IllegalArgumentException. Combinations not listed do nothing. Each
     * branch that changes data re-renders its tab.
     */
    @Override
    public void clickDocAction(int itemId, String action) {
        switch (ActionsEnum.valueOf(action)) {
            case DELETE:
                switch (tabSelected) {
                    case 1:
                        databaseRepository.deleteProdBarcode(itemId);
                        getProdBarcodes();
                        break;
                    case 3:
                        databaseRepository.deleteProdCustomField(itemId);
                        getCustomFields();
                        break;
                }
                break;
            case EDIT:
                switch (tabSelected) {
                    case 1:
                        // The dialog is not blocking, so the list re-renders at once while the
                        // dialog is still open. The dialog's own save re-renders again.
                        showDialogBarcode(itemId, "", ActionsEnum.EDIT);
                        getProdBarcodes();
                        break;
                    case 3:
                        showDialogCustomField(itemId, ActionsEnum.EDIT);
                        getCustomFields();
                        break;
                }
                break;
            case ADD:
                switch (tabSelected) {
                    case 1:
                        // Starts the camera. The barcode dialog opens only from the scan callback,
                        // so this re-render shows the list as it was.
                        scanNewBarcode(itemId, ActionsEnum.ADD);
                        getProdBarcodes();
                        break;
                    case 3:
                        showDialogCustomField(itemId, ActionsEnum.ADD);
                        getCustomFields();
                        break;
                }
                break;
            case RFID:
                switch (tabSelected) {
                    case 4:
                        // RFID is handled only on tab 4. It loads the clicked barcode and opens
                        // the dialog in ADD mode, with an empty tag field.
                        ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcodeById(itemId);
                        showDialogRfid(prodBarcodesEntity, ActionsEnum.ADD);
                        break;
                }
                break;
        }
    }

    /**
     * Opens the barcode camera. The first non-empty scan opens the barcode dialog with that text
     * and the given mode, then stops the camera. Empty results are ignored.
     */
    private void scanNewBarcode(int editObjId, ActionsEnum actionsEnum) {
        scanCameraDoc.showDialogCameraBarcode(new ScanCameraCallback() {
            @Override
            public void onScanText(String textSearch) {
                if (!textSearch.isEmpty()) {
                    showDialogBarcode(editObjId, textSearch, actionsEnum);
                    scanCameraDoc.stopCamera();
                }
            }
        });
    }

    private void showDialogRfid(ProdBarcodesEntity prodBarcodesEntity, ActionsEnum actionsEnum) {
        // Builds on the shared builder from the base class and replaces the shared dialog field
        // below.
        bindingRfid = DialogSetRfidBinding.inflate(layoutInflater);
        builder.setView(bindingRfid.getRoot());
        String rfidSet = settingsManager.getSetting("SETTING_RFID", "false");

        // With the setting on, the reader starts up in the background and the barcode's id and
        // code are shown. With it off, only a message shows and the fields and buttons are hidden,
        // so nothing can be scanned.
        if (rfidSet.equals("true")) {
            initRfid();
            prod_barcode_id = prodBarcodesEntity.getId();
            bindingRfid.barcod.setText(prodBarcodesEntity.getBarcode());
            // This lookup's result is read only in EDIT. The ADD path never uses it.
            ProdRfidsEntity prodRfidsEntity = databaseRepository.getRfidByBarcodeId(prod_barcode_id);
            switch (actionsEnum) {
                case EDIT:
                    bindingRfid.rfid.setText(prodRfidsEntity.getRfid());
                    break;
                case ADD:
                    bindingRfid.rfid.setText("");
                    break;
            }
            bindingRfid.btnOkDialog.setOnClickListener(view -> {
                // rfidManager stays null until initRfid's background thread has connected, about a
                // second later, so earlier presses do nothing. The scan result arrives later in
                // onInventoryTag.
                if (rfidManager != null && rfidManager.getOutputPower() >= 0) {
                    rfidManager.scanRfid();
                }
            });
        } else {
            bindingRfid.titleScanCamera.setText("Налаштуйте RFID в налаштуваннях");
            bindingRfid.clBarcode.setVisibility(View.GONE);
            bindingRfid.clRfid.setVisibility(View.GONE);
            bindingRfid.buttons.setVisibility(View.GONE);
        }
        // The lambda reads the dialog field at click time, so it dismisses the dialog created on
        // the next line.
        bindingRfid.closeDialog.setOnClickListener(view -> dialog.dismiss());
        dialog = builder.create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // 523: hardware scan trigger key
                if (i == 523) {
                    if (rfidManager != null && rfidManager.getOutputPower() >= 0) {
                        rfidManager.scanRfid();
                    }
                    // Returning true consumes the trigger key even when no reader is connected.
                    // Every other key returns false and passes through.
                    return true;
                } else {
                    return false;
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        // Back and outside taps do not close it. Only the close control or a successful tag save
        // dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the create or edit dialog for one custom field. EDIT prefills name and value from the
     * stored row. Save requires both to be non-empty, then updates or inserts, dismisses, and
     * re-renders the current tab.
     */
    private void showDialogCustomField(int custom_field_id, ActionsEnum actionsEnum) {
        DialogAddCustomFieldBinding dialogBinding = DialogAddCustomFieldBinding.inflate(layoutInflater);
        builder.setView(dialogBinding.getRoot());
        CustomFieldEntity customFieldEntity;
        switch (actionsEnum) {
            case EDIT:
                customFieldEntity = databaseRepository.getCustomFieldsById(custom_field_id);
                dialogBinding.titleMsgDialog.setText("Редагування властивості");
                dialogBinding.name.setText(customFieldEntity.getName());
                dialogBinding.val.setText(customFieldEntity.getValue());
                break;
            case ADD:
                dialogBinding.titleMsgDialog.setText("Створення властивості");
                break;
        }
        dialogBinding.btnOkDialog.setOnClickListener(view -> {
            boolean fl = false;
            // Errors are cleared first so a corrected field loses its old message.
            dialogBinding.name.setError(null);
            dialogBinding.val.setError(null);
            // The text is not trimmed here, so a name of only spaces passes validation.
            if (dialogBinding.name.getText().toString().isEmpty()) {
                dialogBinding.name.setError(getString(R.string.err_name));
                fl = true;
            }
            // A missing value shows its own error. With a value present, fl still blocks saving
            // when the name was empty.
            if (dialogBinding.val.getText().toString().isEmpty()) {
                dialogBinding.val.setError("Вкажіть значення");
            } else {
                if (!fl) {
                    switch (actionsEnum) {
                        case EDIT:
                            databaseRepository.editCustomFieldByNameValueProd(custom_field_id,
                                    dialogBinding.name.getText().toString(),
                                    dialogBinding.val.getText().toString());
                            break;
                        case ADD:
                            // A new field is tied to the current prod_id.
                            CustomFieldEntity customFieldEntity_new = new CustomFieldEntity(dialogBinding.name.getText().toString(),
                                    dialogBinding.val.getText().toString(),
                                    prod_id);
                            databaseRepository.insert(customFieldEntity_new);
                            break;
                    }
                    dialog.dismiss();
                    viewTabSelect();
                }
            }
        });
        dialogBinding.btnNoDialog.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.closeDialog.setOnClickListener(view -> dialog.dismiss());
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
     * Opens the barcode dialog in its own styled builder. It lists options to attach, fills the
     * unit field, and in EDIT prefills the stored barcode, while in ADD it fixes the scanned code.
     * Save validates and checks for duplicates, then updates or inserts, resets the option picks
     * and re-renders the barcode tab.
     */
    private void showDialogBarcode(int opt_barcode_id, String txtBarcode, ActionsEnum optAction) {
        ProdBarcodBinding dialogBinding = ProdBarcodBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog95);
        dialogBuilder.setView(dialogBinding.getRoot());

        // For ADD no barcode is stored yet (the caller passes the product's id): none is looked up.
        ProdBarcodesEntity prodBarcodesEntity = optAction == ActionsEnum.ADD ? null : databaseRepository.getProdBarcodeById(opt_barcode_id);
        // Passed to the adapter as the option callback, so picks arrive in optSelected and
        // optDelete.
        IOptSelected context = this;
        List<OptsEntity> opts = databaseRepository.getOpts();

        if (!opts.isEmpty()) {
            ProdOptsAdapter prodOptsAdapter = new ProdOptsAdapter(opts, getContext(), databaseRepository);
            prodOptsAdapter.setListenerOpts(context);
            prodOptsAdapter.setListener(this);
            dialogBinding.optsList.setLayoutManager(new LinearLayoutManager(getContext()));
            dialogBinding.optsList.setAdapter(prodOptsAdapter);
            switch (optAction) {
                case EDIT:
                    // EDIT marks the barcode's existing options as selected in the list.
                    prodOptsAdapter.selectOpts(prodBarcodesEntity.getOpts_barcode());
                    break;
            }
            dialogBinding.titleOtps.setVisibility(View.VISIBLE);
            dialogBinding.optsList.setVisibility(View.VISIBLE);
        } else {
            // With no options defined, only the notice shows and the selection list stays as it
            // is.
            dialogBinding.noEnableOpts.setVisibility(View.VISIBLE);
        }

        switch (optAction) {
            case EDIT:
                if (prodBarcodesEntity != null) {
                    UnitEntity unitEntity = databaseRepository.getUnitById(prodBarcodesEntity.getUnit());
                    if (unitEntity != null)
                        dialogBinding.unitsSpinner.setText(unitEntity.getName());
                }
                dialogBinding.textMsgDialog.setText("Редагування штрихкоду");
                dialogBinding.barcode.setText(prodBarcodesEntity.getBarcode());
                dialogBinding.sku.setText(prodBarcodesEntity.getSku());
                dialogBinding.weight.setText(String.valueOf(prodBarcodesEntity.getWeight()));
                dialogBinding.price.setText(String.valueOf(prodBarcodesEntity.getPrice()));
                break;
            case ADD:
                dialogBinding.textMsgDialog.setText("Новий штрихкод");
                dialogBinding.barcode.setText(txtBarcode);
                dialogBinding.barcode.setEnabled(false);
                break;
        }

        // With more than one unit, the field becomes a dropdown of all unit names, starting on the
        // first. Otherwise the first unit is shown and the field is disabled.
        if (units.size() > 1) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < units.size(); i++) {
                if (i == 0) {
                    dialogBinding.unitsSpinner.setText(units.get(i).getName());
                }
                items.add(units.get(i).getName());
            }
            dialogBinding.clUnits.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dialogBinding.unitsSpinner.setAdapter(adapter);
            dialogBinding.unitsSpinner.setFocusable(false);
            dialogBinding.unitsSpinner.setCursorVisible(false);
        } else {
            dialogBinding.clUnits.setEndIconMode(TextInputLayout.END_ICON_NONE);
            dialogBinding.unitsSpinner.setText(units.get(0).getName());
            dialogBinding.unitsSpinner.setEnabled(false);
            dialogBinding.unitsSpinner.setCursorVisible(false);
            dialogBinding.unitsSpinner.setClickable(false);
        }

        dialogBinding.btnOkDialog.setOnClickListener(view -> {
            boolean fl = false;
            // Barcode and sku errors are cleared on every press before validation runs.
            dialogBinding.sku.setError(null);
            dialogBinding.barcode.setError(null);
            String newBarcode = dialogBinding.barcode.getText().toString().trim();
            // An empty barcode sets fl and blocks the save, but the duplicate check below still
            // runs first.
            if (newBarcode.isEmpty()) {
                dialogBinding.barcode.setError("Вкажіть штрихкод");
                fl = true;
            }
            if (prodBarcodesEntity != null) {
                // For an existing barcode, the duplicate check runs only when the code changed.
                // Saving "123" unchanged never finds itself. Any match ends the handler at once
                // with the dialog left open.
                if (!prodBarcodesEntity.getBarcode().equals(newBarcode)
                        && databaseRepository.getProdOptByBarcode(newBarcode) != null) {
                    dialogBinding.barcode.setError("Вказаний штрихкод вже є в базі");
                    return;
                }
            } else if (databaseRepository.getProdOptByBarcode(newBarcode) != null) {
                dialogBinding.barcode.setError("Вказаний штрихкод вже є в базі");
                return;
            }
            if (!fl) {
                List<OptsBarcodeEntity> listInt = new ArrayList<>();
                List<OptsBarcodeEntity> clearOpds = new ArrayList<>();
                // Removes all option links of the stored barcode before the new list is built.
                if (prodBarcodesEntity != null)
                    databaseRepository.updateAllOptsBarcodeById(prodBarcodesEntity.getId(), clearOpds);
                // For ADD no stored barcode is read and this stays null. Only the EDIT branch
                // below dereferences it.
                ProdBarcodesEntity currentBarcodesEntity = optAction == ActionsEnum.ADD ? null : databaseRepository.getProdBarcodeById(opt_barcode_id);

                switch (optAction) {
                    case EDIT:
                        if (viewModel.getSelectedOpd() != null) {
                            // Each picked option gets its OptsBarcodeEntity for this product,
                            // created and inserted when missing. The barcode's current option
                            // links are then appended.
                            for (OptsPojo optsPojo1 : viewModel.getSelectedOpd()) {
                                OptsBarcodeEntity optsBarcodeEntity = databaseRepository.getOptsBarcodeByProdId(prod_id, (int) optsPojo1.getOpt().getId());
                                if (optsBarcodeEntity == null) {
                                    optsBarcodeEntity = new OptsBarcodeEntity(prod_id, (int) optsPojo1.getOpt().getId());
                                    databaseRepository.insert(optsBarcodeEntity);
                                }
                                listInt.add(optsBarcodeEntity);
                            }
                            listInt.addAll(currentBarcodesEntity.getOpts_barcode());
                        } else {
                            listInt.addAll(currentBarcodesEntity.getOpts_barcode());
                        }
                        // Сохраняем данные в БД
                        weight = (dialogBinding.weight.getText().toString().trim());
                        if (weight.isEmpty()) {
                            weight = String.valueOf(currentBarcodesEntity.getWeight());
                        }
                        price = (dialogBinding.price.getText().toString().trim());
                        if (price.isEmpty()) {
                            price = String.valueOf(currentBarcodesEntity.getPrice());
                        }
                        barcode = (dialogBinding.barcode.getText().toString().trim());
                        if (barcode.isEmpty()) {
                            barcode = currentBarcodesEntity.getBarcode();
                        }
                        sku = (dialogBinding.sku.getText().toString().trim());
                        if (sku.isEmpty()) {
                            sku = currentBarcodesEntity.getSku();
                        }

                        // The unit is found by its displayed name, so unit names must be unique
                        // for the right id to be stored.
                        UnitEntity unitEntity = databaseRepository.getUnitByName(dialogBinding.unitsSpinner.getText().toString());
                        // A product stored only in another warehouse (e.g. loaded with its
                        // addresses) keeps the barcode's own address.
                        ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(currentBarcodesEntity.getProd_id(), 1);

                        // Count and base count are passed back unchanged. Only options, unit,
                        // codes, weight, price and address come from the dialog.
                        databaseRepository.updateProdOptById(currentBarcodesEntity.getId(),
                                currentBarcodesEntity.getProd_id(),
                                listInt,
                                unitEntity.getId(),
                                barcode,
                                sku,
                                Double.parseDouble(weight),
                                currentBarcodesEntity.getCount(),
                                currentBarcodesEntity.getCountBase(),
                                Double.parseDouble(price),
                                prodAddressesEntity != null ? prodAddressesEntity.getId() : currentBarcodesEntity.getAddress());
                        break;
                    case ADD:
                        if (viewModel.getSelectedOpd() != null) {
                            // Same option collection as EDIT, without appending existing links,
                            // since the barcode is new.
                            for (OptsPojo optsPojo1 : viewModel.getSelectedOpd()) {
                                OptsBarcodeEntity optsBarcodeEntity = databaseRepository.getOptsBarcodeByProdId(prod_id, (int) optsPojo1.getOpt().getId());
                                if (optsBarcodeEntity == null) {
                                    optsBarcodeEntity = new OptsBarcodeEntity(prod_id, (int) optsPojo1.getOpt().getId());
                                    databaseRepository.insert(optsBarcodeEntity);
                                }
                                listInt.add(optsBarcodeEntity);
                            }
                        }

                        // In ADD, a blank weight or price becomes "0" before parsing. Counts start
                        // at 0.0, and a new address row with no section, rack or shelf is created
                        // for the current warehouse (the built-in warehouse 1 until the addresses tab
                        // has picked one) and linked to the barcode.
                        weight = (dialogBinding.weight.getText().toString());
                        if (weight.isEmpty()) {
                            weight = "0";
                        }
                        price = (dialogBinding.price.getText().toString());
                        if (price.isEmpty()) {
                            price = "0";
                        }
                        sku = (dialogBinding.sku.getText().toString());
                        if (sku.isEmpty()) {
                            sku = "";
                        }
                        unitEntity = databaseRepository.getUnitByName(dialogBinding.unitsSpinner.getText().toString());
                        ProdAddressesEntity addressesEntity = new ProdAddressesEntity(prod_id, 0, 0, 0, warehouse != null ? warehouse.getId() : 1);
                        // The address row is inserted first because the new barcode stores its id.
                        int addressesEntity_id = (int) databaseRepository.insert(addressesEntity);
                        ProdBarcodesEntity prodBarcodesEntity_new = new ProdBarcodesEntity(prod_id,
                                listInt,
                                unitEntity.getId(),
                                newBarcode,
                                sku,
                                Double.parseDouble(weight),
                                0.0,
                                0.0,
                                Double.parseDouble(price),
                                0,
                                addressesEntity_id);

                        // The new barcode always uses newBarcode, the trimmed text already checked
                        // for duplicates.
                        databaseRepository.insertProdBarcode(prodBarcodesEntity_new);
                        break;
                }
                // Clears option picks so the next dialog starts empty, then refreshes the list,
                // closes the dialog and shows a done message.
                initListOpts();
                getProdBarcodes();
                dialog.dismiss();
                Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
            }
        });

        dialogBinding.closeDialog.setOnClickListener(view -> dialog.dismiss());
        // Assigned to the shared field, which the close and save handlers read when clicked.
        dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Adds every non-null pick with no duplicate check. The same option picked twice is added
     * twice and later produces two links.
     */
    @Override
    public void optSelected(OptsPojo opsObj) {
        if (opsObj != null)
            viewModel.getSelectedOpd().add(opsObj);
    }

    /**
     * Removes every entry whose opts_id equals the option's id. Iterator.remove avoids the
     * ConcurrentModificationException that removing inside a for-each would throw.
     */
    @Override
    public void optDelete(OptsEntity opsObj) {
        if (opsObj != null && !viewModel.getSelectedOpd().isEmpty()) {
            Iterator<OptsPojo> iterator = viewModel.getSelectedOpd().iterator();
            while (iterator.hasNext()) {
                OptsPojo optsPojo = iterator.next();
                if (optsPojo.getOpts_id() == opsObj.getId()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Delete callback from the adapters and swipe controller. It deletes a barcode regardless of
     * the current tab, then renders the barcode tab.
     */
    @Override
    public void action(int itemId, String action) {
        switch (ActionsEnum.valueOf(action)) {
            case DELETE:
                databaseRepository.deleteProdBarcode(itemId);
                getProdBarcodes();
                break;
        }
    }

    /**
     * Runs on a new thread. It waits one second, then connects to the reader. On success it turns
     * the scan head off, powers the reader, keeps its manager, sets output power, and registers
     * this fragment as callback on the main thread. On failure it turns the scan head back on and
     * shows an error. Each call starts another thread.
     */
    private void initRfid() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                if (RFIDSDKManager.getInstance().connect()) {
                    RFIDSDKManager.getInstance().enableScanHead(false);
                    RFIDSDKManager.getInstance().power(true);
                    rfidManager = RFIDSDKManager.getInstance().getRfidManager();
                    rfidManager.setOutputPower(4);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Callback registration and the message both run through mainHandler,
                            // because they touch the fragment and its views.
                            rfidManager.registerCallback(Prod.this);
                            Tools.showMsgInfo(binding.msgLayout, "Успішна ініціалізацація RFID", getContext(), StatusEnum.OK.name());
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

    @Override
    public void onDestroy() {
        // Stops the camera and disconnects the reader. The static rfidManager keeps its reference
        // afterwards.
        super.onDestroy();
        scanCameraDoc.stopCamera();
        if (rfidManager != null) {
            rfidManager.disConnect();
        }
    }

    @Override
    public void onInventoryTag(String EPC, String TID, String strRSSI) {
        // The tag code is EPC followed by TID, for example "E200" and "AB" give "E200AB". The RSSI
        // value is not used.
        String tagCode = EPC + TID;
        // The callback may arrive off the main thread, so view updates and the save run through
        // runOnUiThread.
        activityMain.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindingRfid.rfid.setText(tagCode);
                bindingRfid.rfid.setError(null);
                String nameError = bindingRfid.rfid.getText().toString();
                // The field is empty only when both EPC and TID were empty, and in that case
                // nothing is saved.
                if (nameError.isEmpty()) {
                    bindingRfid.rfid.setError("Вкажіть код мітки");
                } else {
                    saveRfidInBarcode(tagCode);
                }
            }
        });
    }

    public void saveRfidInBarcode(String tagCode) {
        // A tag already stored for any barcode is refused with an error, and the dialog stays
        // open.
        ProdRfidsEntity prodRfidsEntity = databaseRepository.getRfidByName(tagCode);
        if (prodRfidsEntity != null) {
            Tools.showMsgInfo(binding.msgLayout, "RFID вже є закріплен за товаром", getContext(), StatusEnum.ERROR.name());
        } else {
            // Links the tag to the current product and to the barcode whose dialog is open.
            ProdRfidsEntity prodRfidsEntity_new = new ProdRfidsEntity(prod_id, prod_barcode_id, tagCode, 0.0, 0.0);
            databaseRepository.insert(prodRfidsEntity_new);
            dialog.dismiss();
            viewTabSelect();
            // After a save, the scan head is turned back on and the reader disconnected. The next
            // RFID dialog runs initRfid again.
            if (rfidManager != null) {
                RFIDSDKManager.getInstance().enableScanHead(true);
                rfidManager.disConnect();
            }
        }
    }

    @Override
    public void onInventoryTagEnd() {
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unhandled here.
        return false;
    }
}
