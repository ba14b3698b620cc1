/*
 * Keeps three kinds of storage locations (sections, racks and shelves) for one chosen warehouse,
 * each on its own tab with a list, an add button and a tab counter. The selected warehouse and the
 * selected tab decide what viewTabSelect shows. It calls getSections, getRacks or getShelfs to
 * rebuild that list, then updateCountDocs to refresh all three counters. Tapping a row opens an
 * edit dialog with rename and delete, the add button opens a create dialog, and each successful
 * save or delete reloads the list and the counters. The dialog builder, dialog, repository,
 * inflater and tab index come from BaseFragment and are reused by all six dialogs.
 */
package com.norrivel.ui.addresses;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrivel.R;
import com.norrivel.adapters.RacksAdapter;
import com.norrivel.adapters.SectionsAdapter;
import com.norrivel.adapters.ShelfAdapter;
import com.norrivel.databinding.DialogAddRackBinding;
import com.norrivel.databinding.DialogAddSectionBinding;
import com.norrivel.databinding.DialogAddShelfBinding;
import com.norrivel.databinding.RackListBinding;
import com.norrivel.databinding.SectionListBinding;
import com.norrivel.databinding.SettingAddressesBinding;
import com.norrivel.databinding.ShelfListBinding;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Addresses extends BaseFragment {

    /**
     * View binding of the screen layout. The list builders declare a local variable with the same
     * name, so they reach this one through this.binding.
     */
    private SettingAddressesBinding binding;

    /**
     * Loaded once in onCreateView in the same order as the dropdown entries, so a dropdown
     * position is also an index into this list.
     */
    private List<WarehouseEntity> warehouses;
    /**
     * Warehouse whose id scopes every query, insert, edit and delete on this screen. It is set to
     * the first warehouse on creation and replaced on each dropdown pick.
     */
    private WarehouseEntity warehouse;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = SettingAddressesBinding.inflate(inflater);
        View root = binding.getRoot();

        // The first warehouse becomes the current one and its name is shown, so a list can load
        // before the user picks anything. The later viewTabSelect call reads warehouse.getId(), so
        // at least one warehouse is needed here.
        warehouses = databaseRepository.getWarehouses();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < warehouses.size(); i++) {
            if (i == 0) {
                warehouse = warehouses.get(i);
                binding.warehouseSpinner.setText(warehouse.getName());
            }
            stringList.add(warehouses.get(i).getName());
        }
        // Names go into the adapter in the same order as warehouses, which the dropdown click
        // handler relies on.
        ArrayAdapter<String> warAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, stringList);
        warAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.warehouseSpinner.setAdapter(warAdapter);


        setupTabLayout(binding.tabs, getDefaultTabListener());
        // Tab labels are in the order sections, racks, shelves, matching cases 0, 1 and 2 in
        // viewTabSelect and the counter indexes in updateCountDocs.
        setupTabs(Arrays.asList("Секції", "Стелажі", "Полиці"), false);

        // Fills the first tab before the add-button listener below is installed.
        viewTabSelect();

        // Registered after viewTabSelect, so this listener replaces the one the list builder just
        // set; the next tab or warehouse change installs the tab's own listener again. Hiding the
        // button here is undone by Cancel or by a later list rebuild.
        binding.butAdd.setOnClickListener(v -> {
            addSection();
            binding.butAdd.setVisibility(View.GONE);
        });

        // Position i indexes warehouses directly because the adapter was built from them in order.
        // Reloading the current tab also refreshes the counters for the new warehouse.
        binding.warehouseSpinner.setOnItemClickListener((parent, view, i, id) -> {
            warehouse = warehouses.get(i);
            viewTabSelect();
        });

        return root;
    }

    /**
     * Sets the button and empty-list texts for the selected tab and rebuilds its list. An index
     * outside 0..2 changes nothing but the counters.
     */
    private void viewTabSelect() {
        switch (tabSelected) {
            case 0:
                binding.butAdd.setText("Додати секцію");
                binding.notItems.setText("Немає секцій");
                getSections();
                break;
            case 1:
                binding.butAdd.setText("Додати стелаж");
                binding.notItems.setText("Немає стелажів");
                getRacks();
                break;
            case 2:
                binding.butAdd.setText("Додати поличку");
                binding.notItems.setText("Немає поличок");
                getShelfs();
                break;
        }
        // Counters are refreshed for all three tabs, not only the visible one, so each tab label
        // stays current after a warehouse change.
        updateCountDocs();
    }

    @Override
    protected void onTabSelect() {
        viewTabSelect();
    }

    /**
     * Left empty, so this screen ignores progress and title text sent through these hooks.
     */
    @Override
    protected void updateProgressBarText(String text) {}

    @Override
    protected void updateTitleText(String text) {}

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.tab_addresses), true);
    }

    /**
     * Always returns false, so this screen consumes no key event.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Queries all three tables for the current warehouse and writes each size to its tab counter
     * by index; an empty list gives 0. For example, 4 racks gives updateTabCount(1, 4).
     */
    private void updateCountDocs() {
        List<SectionEntity> sections = databaseRepository.getSections(warehouse.getId());
        updateTabCount(0, !sections.isEmpty() ? sections.size() : 0);
        List<RackEntity> racks = databaseRepository.getRacks(warehouse.getId());
        updateTabCount(1, !racks.isEmpty() ? racks.size() : 0);
        List<ShelfEntity> shelfs = databaseRepository.getShelfs(warehouse.getId());
        updateTabCount(2, !shelfs.isEmpty() ? shelfs.size() : 0);
    }

    /**
     * Rebuilds the shelf tab on each call. It shows the add button, inflates a fresh list, fills
     * it or shows the empty message, rewires the row and button listeners, and swaps the list into
     * tabsContent.
     */
    private void getShelfs() {
        binding.butAdd.setVisibility(View.VISIBLE);
        ShelfListBinding binding = ShelfListBinding.inflate(layoutInflater);
        ListView view = binding.getRoot();
        ListView selfList = binding.selfList;
        // The row click listener captures this list, so positions map to it. The rebuild after any
        // change captures the new list.
        List<ShelfEntity> shelfs = databaseRepository.getShelfs(warehouse.getId());
        if (!shelfs.isEmpty()) {
            selfList.setAdapter(new ShelfAdapter(getContext(), shelfs));
            selfList.setVisibility(View.VISIBLE);
            this.binding.notItems.setVisibility(View.GONE);
        } else {
            selfList.setVisibility(View.GONE);
            this.binding.notItems.setVisibility(View.VISIBLE);
        }

        // Hides the add button while the edit dialog is open. Both of that dialog's action buttons
        // lead to a rebuild, which shows it again.
        selfList.setOnItemClickListener((parent, view1, position, id) -> {
            this.binding.butAdd.setVisibility(View.GONE);
            editShelf(shelfs.get(position));
        });

        // Replaces any earlier button listener, so Add creates an item of this tab's kind.
        this.binding.butAdd.setOnClickListener(v -> addShelf());

        // Removing first keeps exactly one list in the container across repeated rebuilds.
        this.binding.tabsContent.removeAllViews();
        this.binding.tabsContent.addView(view);
    }

    /**
     * Opens the create dialog for a shelf in the current warehouse. The shared dialog field is
     * overwritten, so later dismiss calls act on this newest dialog.
     */
    private void addShelf() {
        DialogAddShelfBinding addShelfBinding = DialogAddShelfBinding.inflate(layoutInflater);
        // The shared builder is given a freshly inflated view on every call.
        builder.setView(addShelfBinding.getRoot());

        addShelfBinding.titleMsgDialog.setText(R.string.title_add_shelf);

        addShelfBinding.btnOkDialog.setOnClickListener(v -> {
            boolean checkName = true;
            addShelfBinding.name.setError(null);
            String name = addShelfBinding.name.getText().toString().trim();
            // An empty trimmed name only flags the error. The lookup below still runs, and its
            // message, if any, overwrites this one.
            if (name.isEmpty()) {
                checkName = false;
                addShelfBinding.name.setError(getString(R.string.err_name));
            }

            // The lookup uses the trimmed name and the current warehouse id.
            ShelfEntity shelfEntity = databaseRepository.getShelfByName(name, warehouse.getId());
            // The insert happens only when neither check failed. For example, "  A1 " is trimmed
            // to "A1". If no shelf named A1 is found, it is inserted, the list and counters reload
            // and the dialog closes; otherwise the error shows and the dialog stays open.
            if (shelfEntity != null) {
                addShelfBinding.name.setError("Поличка з такою назвою вже є в базі");
            } else if (checkName) {
                ShelfEntity shelf = new ShelfEntity("", name, warehouse.getId());
                databaseRepository.insert(shelf);
                getShelfs();
                updateCountDocs();

                dialog.dismiss();
            }
        });

        // Cancel restores the add button hidden by the first listener in onCreateView. The close
        // icon below dismisses without touching it.
        addShelfBinding.btnNoDialog.setOnClickListener(v -> {
            dialog.dismiss();
            binding.butAdd.setVisibility(View.VISIBLE);
        });

        addShelfBinding.closeDialog.setOnClickListener(v -> dialog.dismiss());

        // The transparent window background leaves only the dialog layout's own background
        // visible. A dim of 0.5 darkens the screen behind it by half.
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount((float) 0.5);
        }
        // Not cancelable, so back presses and outside taps do not close it; only the dialog's own
        // buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Reuses the create layout to rename or delete the given shelf. The entity is the one taken
     * from the list, and it is modified in place before saving.
     */
    private void editShelf(ShelfEntity shelf) {
        DialogAddShelfBinding addShelfBinding = DialogAddShelfBinding.inflate(layoutInflater);
        builder.setView(addShelfBinding.getRoot());

        addShelfBinding.name.setText(shelf.getName());

        addShelfBinding.btnNoDialog.setText("Видалити");

        addShelfBinding.btnOkDialog.setOnClickListener(v -> {
            addShelfBinding.name.setError(null);
            String name = addShelfBinding.name.getText().toString().trim();

            // The lookup runs only when the trimmed name differs from the stored one, so saving an
            // unchanged name always goes through.
            if (!shelf.getName().equals(name) && databaseRepository.getShelfByName(name, warehouse.getId()) != null) {
                addShelfBinding.name.setError("Поличка з такою назвою вже є в базі");
            } else {
                // The name is set on the entity before editShelf, so the repository receives the
                // new value.
                shelf.setName(name);
                databaseRepository.editShelf(shelf, warehouse.getId());
                getShelfs();
                updateCountDocs();

                dialog.dismiss();
            }
        });

        // The relabeled second button deletes by id within the current warehouse, then reloads the
        // list and counters.
        addShelfBinding.btnNoDialog.setOnClickListener(v -> {
            databaseRepository.deleteShelf(shelf.getId(), warehouse.getId());
            getShelfs();
            updateCountDocs();
            dialog.dismiss();
        });

        addShelfBinding.closeDialog.setOnClickListener(v -> dialog.dismiss());

        addShelfBinding.titleMsgDialog.setText("Редагування полички");

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount((float) 0.5);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same rebuild as getShelfs, for racks. It fills the list or shows the empty message, wires
     * rows to editRack and Add to addRack, then swaps the list into tabsContent.
     */
    private void getRacks() {
        binding.butAdd.setVisibility(View.VISIBLE);
        RackListBinding binding = RackListBinding.inflate(layoutInflater);
        ListView view = binding.getRoot();
        ListView rackList = binding.rackList;
        List<RackEntity> racks = databaseRepository.getRacks(warehouse.getId());
        if (!racks.isEmpty()) {
            rackList.setAdapter(new RacksAdapter(getContext(), racks));
            rackList.setVisibility(View.VISIBLE);
            this.binding.notItems.setVisibility(View.GONE);
        } else {
            rackList.setVisibility(View.GONE);
            this.binding.notItems.setVisibility(View.VISIBLE);
        }

        rackList.setOnItemClickListener((parent, view1, position, id) -> {
            this.binding.butAdd.setVisibility(View.GONE);
            editRack(racks.get(position));
        });

        this.binding.butAdd.setOnClickListener(v -> addRack());

        this.binding.tabsContent.removeAllViews();
        this.binding.tabsContent.addView(view);
    }

    /**
     * Create dialog for racks, with the same order as addShelf. An empty check comes first, then a
     * by-name lookup in the current warehouse whose error wins, then insert and reload.
     */
    private void addRack() {
        DialogAddRackBinding addRackBinding = DialogAddRackBinding.inflate(layoutInflater);
        builder.setView(addRackBinding.getRoot());

        addRackBinding.btnOkDialog.setOnClickListener(v -> {
            boolean checkName = true;
            addRackBinding.name.setError(null);
            String name = addRackBinding.name.getText().toString().trim();
            if (name.isEmpty()) {
                checkName = false;
                addRackBinding.name.setError(getString(R.string.err_name));
            }

            RackEntity rackEntity = databaseRepository.getRackByName(name, warehouse.getId());
            if (rackEntity != null) {
                addRackBinding.name.setError("Стелаж з такою назвою вже є в базі");
            } else if (checkName) {
                RackEntity rack = new RackEntity("", name, warehouse.getId());
                databaseRepository.insert(rack);
                getRacks();
                updateCountDocs();

                dialog.dismiss();
            }
        });

        addRackBinding.btnNoDialog.setOnClickListener(v -> {
            dialog.dismiss();
            binding.butAdd.setVisibility(View.VISIBLE);
        });

        addRackBinding.closeDialog.setOnClickListener(v -> dialog.dismiss());

        // The title is set from a literal here, while the shelf dialog uses a string resource.
        addRackBinding.titleMsgDialog.setText("Створення стелажу");

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount((float) 0.5);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Rename or delete for one rack, with the same flow as editShelf.
     */
    private void editRack(RackEntity rack) {
        DialogAddRackBinding addRackBinding = DialogAddRackBinding.inflate(layoutInflater);
        builder.setView(addRackBinding.getRoot());

        addRackBinding.name.setText(rack.getName());

        addRackBinding.btnNoDialog.setText(R.string.b_delete);

        addRackBinding.btnOkDialog.setOnClickListener(v -> {
            addRackBinding.name.setError(null);
            String name = addRackBinding.name.getText().toString().trim();

            // An unchanged name skips the lookup. Example: renaming "R1" to "R2" fails only if
            // getRackByName finds an R2 in this warehouse.
            if (!rack.getName().equals(name) && databaseRepository.getRackByName(name, warehouse.getId()) != null) {
                addRackBinding.name.setError("Стелаж з такою назвою вже є в базі");
            } else {
                rack.setName(name);
                databaseRepository.editRack(rack, warehouse.getId());
                getRacks();
                updateCountDocs();

                dialog.dismiss();
            }
        });

        // Deletes by id within the current warehouse, then reloads racks and all counters before
        // closing.
        addRackBinding.btnNoDialog.setOnClickListener(v -> {
            databaseRepository.deleteRack(rack.getId(), warehouse.getId());
            getRacks();
            updateCountDocs();
            dialog.dismiss();
        });

        addRackBinding.closeDialog.setOnClickListener(v -> dialog.dismiss());

        addRackBinding.titleMsgDialog.setText("Редагування стелажу");

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount((float) 0.5);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Section counterpart of getShelfs. Its Add listener opens addSection, as the first listener
     * in onCreateView does.
     */
    private void getSections() {
        binding.butAdd.setVisibility(View.VISIBLE);
        SectionListBinding binding = SectionListBinding.inflate(layoutInflater);
        ListView view = binding.getRoot();
        ListView sectionList = binding.sectionList;
        List<SectionEntity> sections = databaseRepository.getSections(warehouse.getId());
        if (!sections.isEmpty()) {
            sectionList.setAdapter(new SectionsAdapter(getContext(), sections));
            sectionList.setVisibility(View.VISIBLE);
            this.binding.notItems.setVisibility(View.GONE);
        } else {
            sectionList.setVisibility(View.GONE);
            this.binding.notItems.setVisibility(View.VISIBLE);
        }

        sectionList.setOnItemClickListener((parent, view1, position, id) -> {
            this.binding.butAdd.setVisibility(View.GONE);
            editSection(sections.get(position));
        });

        this.binding.butAdd.setOnClickListener(v -> addSection());

        this.binding.tabsContent.removeAllViews();
        this.binding.tabsContent.addView(view);
    }

    /**
     * Create dialog for sections, with the same checks and reload order as addShelf.
     */
    private void addSection() {
        DialogAddSectionBinding addSectionBinding = DialogAddSectionBinding.inflate(layoutInflater);
        builder.setView(addSectionBinding.getRoot());

        addSectionBinding.btnOkDialog.setOnClickListener(v -> {
            boolean checkName = true;
            addSectionBinding.name.setError(null);
            String name = addSectionBinding.name.getText().toString().trim();
            if (name.isEmpty()) {
                checkName = false;
                addSectionBinding.name.setError(getString(R.string.err_name));
            }

            // Runs even for an empty name. A match replaces the empty-name error, and either error
            // keeps the dialog open.
            SectionEntity sectionEntity = databaseRepository.getSectionByName(name, warehouse.getId());
            if (sectionEntity != null) {
                addSectionBinding.name.setError("Секція з такою назвою вже є в базі");
            } else if (checkName) {
                SectionEntity section = new SectionEntity("", name, warehouse.getId());
                databaseRepository.insert(section);
                getSections();
                updateCountDocs();

                dialog.dismiss();
            }
        });

        addSectionBinding.btnNoDialog.setOnClickListener(v -> {
            dialog.dismiss();
            binding.butAdd.setVisibility(View.VISIBLE);
        });

        addSectionBinding.closeDialog.setOnClickListener(v -> dialog.dismiss());

        addSectionBinding.titleMsgDialog.setText("Створення секції");

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount((float) 0.5);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Rename or delete for one section, with the same flow as editShelf.
     */
    private void editSection(SectionEntity section) {
        DialogAddSectionBinding addSectionBinding = DialogAddSectionBinding.inflate(layoutInflater);
        builder.setView(addSectionBinding.getRoot());

        addSectionBinding.name.setText(section.getName());

        // Sets the same delete label that editRack sets by resource id, passed here as the
        // CharSequence from getText.
        addSectionBinding.btnNoDialog.setText(getText(R.string.b_delete));

        addSectionBinding.btnOkDialog.setOnClickListener(v -> {
            addSectionBinding.name.setError(null);
            String name = addSectionBinding.name.getText().toString().trim();

            // Skips the lookup when the trimmed name equals the stored one, so an unchanged name
            // always saves.
            if (!section.getName().equals(name) && databaseRepository.getSectionByName(name, warehouse.getId()) != null) {
                addSectionBinding.name.setError("Секція з такою назвою вже є в базі");
            } else {
                section.setName(name);
                databaseRepository.editSection(section, warehouse.getId());
                getSections();
                updateCountDocs();

                dialog.dismiss();
            }
        });

        // Deletes by id within the current warehouse, then reloads sections and all three counters
        // before closing the dialog.
        addSectionBinding.btnNoDialog.setOnClickListener(v -> {
            databaseRepository.deleteSection(section.getId(), warehouse.getId());
            getSections();
            updateCountDocs();
            dialog.dismiss();
        });

        addSectionBinding.closeDialog.setOnClickListener(v -> dialog.dismiss());

        addSectionBinding.titleMsgDialog.setText("Редагування секції");

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount((float) 0.5);
        }
        dialog.setCancelable(false);
        dialog.show();
    }
}
