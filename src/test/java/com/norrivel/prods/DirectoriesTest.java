/*
 * Drives the reference-list screens of MainActivity through their own views and dialogs under
 * Robolectric, and checks each result in DatabaseRepository and, where it matters, in the list on
 * screen. Each test opens a screen with open, adds entries through add, and renames or deletes a
 * row through its options menu with rename and delete. When a dialog refuses input it stays open,
 * so the test fetches it again with dialog() and closes it with btnNoDialog or closeDialog. The
 * addresses test keeps one screen and switches between its tabs and warehouses.
 */
package com.norrivel.prods;

import static com.norrivel.prods.ProdsTools.begin;
import static com.norrivel.prods.ProdsTools.click;
import static com.norrivel.prods.ProdsTools.current;
import static com.norrivel.prods.ProdsTools.dialog;
import static com.norrivel.prods.ProdsTools.idle;
import static com.norrivel.prods.ProdsTools.menu;
import static com.norrivel.prods.ProdsTools.open;
import static com.norrivel.prods.ProdsTools.pick;
import static com.norrivel.prods.ProdsTools.row;
import static com.norrivel.prods.ProdsTools.start;
import static com.norrivel.prods.ProdsTools.texts;
import static com.norrivel.prods.ProdsTools.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OptBinding;
import com.norrivel.databinding.SettingAddressesBinding;
import com.norrivel.entities.WarehouseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reference lists: warehouses, units, characteristics and their values, storage addresses. */
@RunWith(RobolectricTestRunner.class)
public class DirectoriesTest {

    private DatabaseRepository repo;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        repo = begin();
        main = start();
    }

    /** Adds an entry through the list's add button and dialog (name and code). */
    private void add(View screen, String name, String code) {
        // The add button is looked up on the given screen view, so the same helper serves
        // warehouses, units, characteristics and characteristic values.
        screen.findViewById(R.id.btnAdd).performClick();
        Dialog d = dialog();
        type(d, R.id.name, name);
        type(d, R.id.code, code);
        // When OK is refused because of an empty or duplicate name, the dialog stays shown and the
        // caller reads the error through dialog().
        click(d, R.id.btnOkDialog);
    }

    /** Renames the entry of row through its menu. */
    private void rename(RecyclerView list, String row, String name) {
        row(list, row).findViewById(R.id.options).performClick();
        // edit_unit is the rename item on every list these tests use, the warehouse list included.
        menu(R.id.edit_unit);
        Dialog d = dialog();
        type(d, R.id.name, name);
        click(d, R.id.btnOkDialog);
    }

    private void delete(RecyclerView list, String row) {
        row(list, row).findViewById(R.id.options).performClick();
        // No confirmation is answered: choosing del_unit alone is expected to remove the entry, as
        // the tests assert right after.
        menu(R.id.del_unit);
    }

    @Test
    public void managesWarehouses() {
        View screen = open(main, R.id.nav_warehouses).requireView();
        RecyclerView list = screen.findViewById(R.id.lisWarehouse);
        // An empty name is refused with an error on the name field. After cancelling, only the one
        // warehouse that exists before any add is expected.
        add(screen, "", "02");
        Dialog d = dialog();
        assertNotNull(((TextView) d.findViewById(R.id.name)).getError());
        click(d, R.id.btnNoDialog);
        assertEquals(1, repo.getWarehouses().size());

        add(screen, "Склад 2", "02");
        assertEquals("02", repo.getWarehouseByName("Склад 2").getCode());
        // The same name with a different code is refused, so names must be unique here. The count
        // stays at 2.
        add(screen, "Склад 2", "03");
        assertNotNull(((TextView) dialog().findViewById(R.id.name)).getError());
        click(dialog(), R.id.closeDialog);
        assertEquals(2, repo.getWarehouses().size());

        // A rename must reach both the repository and the texts the adapter shows, and a delete
        // must remove the entry from both.
        rename(list, "Склад 2", "Склад Південь");
        assertNotNull(repo.getWarehouseByName("Склад Південь"));
        assertTrue(texts(list).contains("Склад Південь"));
        delete(list, "Склад Південь");
        assertNull(repo.getWarehouseByName("Склад Південь"));
        assertFalse(texts(list).contains("Склад Південь"));
    }

    @Test
    public void managesUnits() {
        View screen = open(main, R.id.nav_units).requireView();
        RecyclerView list = screen.findViewById(R.id.listUnits);
        add(screen, "кг", "166");
        // The duplicate name "кг" is refused, and the first unit keeps code 166.
        add(screen, "кг", "");
        assertNotNull(((TextView) dialog().findViewById(R.id.name)).getError());
        click(dialog(), R.id.btnNoDialog);
        assertEquals("166", repo.getUnitByName("кг").getCode());

        rename(list, "кг", "г");
        assertNotNull(repo.getUnitByName("г"));
        delete(list, "г");
        assertNull(repo.getUnitByName("г"));
        // After one add and one delete a single unit is expected, so the starting data holds
        // exactly one.
        assertEquals(1, repo.getUnits().size());
    }

    @Test
    public void managesCharacteristicsAndTheirValues() {
        View screen = open(main, R.id.nav_opts).requireView();
        RecyclerView list = screen.findViewById(R.id.listOpts);
        add(screen, "Розмір", "");
        add(screen, "Колір", "");
        rename(list, "Колір", "Колір тканини");
        assertNotNull(repo.getOptsByName("Колір тканини"));
        delete(list, "Колір тканини");
        assertNull(repo.getOptsByName("Колір тканини"));

        // a tap on the name opens its values
        row(list, "Розмір").findViewById(R.id.name).performClick();
        // The tap replaces the list with the values screen, which is bound with OptBinding to
        // reach its search field and list.
        OptBinding values = OptBinding.bind(current(main).requireView());
        for (String v : new String[] {"S", "M", "XL"}) add(values.getRoot(), v, "");
        // M is already among S, M and XL, so this add is refused.
        add(values.getRoot(), "M", "");
        assertNotNull(((TextView) dialog().findViewById(R.id.name)).getError());
        click(dialog(), R.id.closeDialog);
        // size holds the id of "Розмір", which scopes the value queries. An empty filter returns
        // its three values.
        int size = repo.getOptsByName("Розмір").getId();
        assertEquals(3, repo.getOptValues(size, "").size());

        // The filter "X" leaves only XL, so the adapter holds one item, and the rename works on
        // the filtered list.
        values.inputSearch.setText("X");
        idle();
        assertEquals(1, values.listUnits.getAdapter().getItemCount());
        rename(values.listUnits, "XL", "XXL");
        assertNotNull(repo.getOptByOptsIdAndName(size, "XXL"));
        // The values are now S, M and XXL, and "S" matches only S. After the delete, M and XXL
        // remain.
        values.inputSearch.setText("S");
        idle();
        delete(values.listUnits, "S");
        assertNull(repo.getOptByOptsIdAndName(size, "S"));
        assertEquals(2, repo.getOptValues(size, "").size());
    }

    @Test
    public void managesTheSectionsRacksAndShelvesOfAWarehouse() {
        // The second warehouse is kept as store for the later switch. The screen starts on
        // warehouse id 1, which the getSections(1) checks expect.
        int store = (int) repo.insertWarehouse(new WarehouseEntity("", "2", "Склад 2"));
        SettingAddressesBinding a = SettingAddressesBinding.bind(open(main, R.id.nav_addresses).requireView());
        String[] adds = {"A", "R1", "P1"};
        // Tabs 0, 1 and 2 are sections, racks and shelves, in the order of adds. On each tab, OK
        // with an empty name must show an error before the typed name is accepted in the same
        // dialog.
        for (int tab = 0; tab < 3; tab++) {
            a.tabs.getTabAt(tab).select();
            idle();
            a.butAdd.performClick();
            Dialog d = dialog();
            click(d, R.id.btnOkDialog);
            assertNotNull(((TextView) d.findViewById(R.id.name)).getError());
            type(d, R.id.name, adds[tab]);
            click(d, R.id.btnOkDialog);
        }
        assertEquals("A", repo.getSections(1).get(0).getName());
        assertEquals("R1", repo.getRacks(1).get(0).getName());
        assertEquals("P1", repo.getShelfs(1).get(0).getName());

        // a tap on a row edits it; the dialog's second button deletes it
        a.tabs.getTabAt(0).select();
        idle();
        ListView sections = (ListView) a.tabsContent.getChildAt(0);
        // performItemClick needs a row view, so one is built from the adapter for position 0. The
        // tap opens the edit dialog of the first section.
        sections.performItemClick(sections.getAdapter().getView(0, null, sections), 0, 0);
        Dialog d = dialog();
        type(d, R.id.name, "A1");
        click(d, R.id.btnOkDialog);
        assertEquals("A1", repo.getSections(1).get(0).getName());
        a.tabs.getTabAt(2).select();
        idle();
        ListView shelves = (ListView) a.tabsContent.getChildAt(0);
        shelves.performItemClick(shelves.getAdapter().getView(0, null, shelves), 0, 0);
        // In a shelf's dialog btnNoDialog deletes the shelf, so warehouse 1 ends with no shelves.
        click(dialog(), R.id.btnNoDialog);
        assertTrue(repo.getShelfs(1).isEmpty());

        // each warehouse has its own
        pick(a.warehouseSpinner, "Склад 2");
        idle();
        // With the shelves tab still selected, "Склад 2" has no shelves, so the empty notice
        // shows. The shelf added next must belong only to store.
        assertEquals(View.VISIBLE, a.notItems.getVisibility());
        a.butAdd.performClick();
        d = dialog();
        type(d, R.id.name, "P1");
        click(d, R.id.btnOkDialog);
        assertEquals("P1", repo.getShelfs(store).get(0).getName());
        assertTrue(repo.getShelfs(1).isEmpty());
    }
}
