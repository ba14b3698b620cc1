/*
 * Tests the inventory list screen: its three tabs with counts, warehouse groups that collapse,
 * search, the info dialog, resetting, deleting and creating inventories. The @Before fixture puts
 * two inventories in different warehouses in the work tab, one counted inventory with start and
 * end times in the done tab, and one in the sent tab. Each test then launches the app, opens the
 * list and acts on views bound afresh from the current fragment. Results are read back through the
 * repository and from the texts shown.
 */
package com.norrivel.inv;

import static com.norrivel.inv.InvApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DialogInvInfoBinding;
import com.norrivel.databinding.InvAddBinding;
import com.norrivel.databinding.InvsBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.ui.inv.Inv;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The inventory list: tabs, warehouse groups, search, open, info, reset, delete, create. */
@RunWith(RobolectricTestRunner.class)
public class InvsTest {
    /**
     * Repository handed out by begin(); fixtures and assertions both go through it.
     */
    private DatabaseRepository repo;
    /**
     * Directory product whose line is counted in D-1 and checked again after the reset.
     */
    private ProdBarcodesEntity milk;

    /** In work: I-1 (Основний, comment "Зал"), I-2 (Склад 2); done: D-1 (3 counted); sent: S-1. */
    @Before
    public void app() throws Exception {
        repo = begin();
        milk = prod("Молоко", "4820000000017", "A-1");
        // Warehouse 1 is the one the list shows as "Основний"; the comment "Зал" is checked in the
        // info dialog.
        repo.insert(new InvEntity("", "I-1", "1", "", 999, 1, "", "Зал"));
        // The id returned by insertWarehouse puts I-2 in its own group, "Склад 2".
        int w2 = (int) repo.insertWarehouse(new WarehouseEntity("w2", "02", "Склад 2"));
        repo.insert(new InvEntity("", "I-2", "1", "", 999, w2, "", ""));
        InvEntity done = inv("D-1", 5, milk);
        // The line is found by inventory and product id, and its count is set to 3, which the
        // reset test expects to return to 0.
        repo.setCountProdInv(done.getId(), repo.getProdInvById(done.getId(), milk.getProd_id()).getId(), 3, "10:00:00");
        // Start and end times are set before status "2", which places D-1 in the done tab; the
        // reset test expects both to go back to null.
        repo.setStartInvCollection("D-1", "2025-01-02 10.00.00");
        repo.setEndInvCollection("D-1", "2025-01-02 11.00.00");
        repo.setStatusIvn("D-1", "2");
        inv("S-1", 0);
        // Status "3" together with the send flag puts S-1 in the sent tab.
        repo.setStatusIvn("S-1", "3");
        repo.setSendInv("S-1", 1);
    }

    /**
     * The binding is made again on every call, so it always matches the view of whatever fragment
     * is current.
     */
    private InvsBinding list() {
        return InvsBinding.bind(current().requireView());
    }

    /**
     * Reads the count text from the tab's custom view; trim() drops the whitespace around the
     * joined text.
     */
    private String count(int tab) {
        return texts(list().tabs.getTabAt(tab).getCustomView().findViewById(R.id.count)).trim();
    }

    /**
     * idle() after select() lets the list redraw for the chosen tab before anything is read.
     */
    private void tab(int tab) {
        list().tabs.getTabAt(tab).select();
        idle();
    }

    @Test
    public void tabsCountAndGroupByWarehouseAndSearchFilters() {
        start();
        invs();
        // Work holds I-1 and I-2, done holds D-1, and sent holds S-1.
        assertEquals("2", count(0));
        assertEquals("1", count(1));
        assertEquals("1", count(2));
        String work = texts(list().docsBlock);
        // A warehouse name followed directly by "№ …" shows that each group header sits just above
        // its own rows.
        assertTrue(work, work.contains("Основний\n№ I-1") && work.contains("Склад 2\n№ I-2") && !work.contains("D-1"));
        View group = find(list().docsBlock, "Склад 2");
        // The clickable group row is the header text's grandparent; clicking it hides that group's
        // document list.
        View row = (View) group.getParent().getParent();
        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.docs).getVisibility());
        tab(1);
        assertTrue(texts(list().docsBlock).contains("№ D-1"));
        tab(2);
        assertTrue(texts(list().docsBlock).contains("№ S-1"));

        // The search toolbar item shows the search field; typing "I-2" filters every tab's count,
        // so done drops to 0 because D-1 does not match.
        toolbar(R.id.searchMenu);
        tab(0);
        list().inputSearch.setText("I-2");
        idle();
        assertEquals("1", count(0));
        assertEquals("0", count(1));
        work = texts(list().docsBlock);
        assertTrue(work, work.contains("№ I-2") && !work.contains("№ I-1"));
    }

    @Test
    public void opensAnInventoryAndShowsItsHeader() {
        start();
        invs();
        View row = (View) find(list().docsBlock, "№ I-1").getParent();
        // The row's info button opens the header dialog, and button2 closes it.
        row.findViewById(R.id.info).performClick();
        DialogInvInfoBinding info = DialogInvInfoBinding.bind((View) dialog().findViewById(R.id.titleDialog).getParent());
        assertEquals("Основний", info.warehouse.getText().toString());
        assertEquals("Зал", info.comment.getText().toString());
        info.button2.performClick();

        // The same dialog can be reached from an open inventory's toolbar; an empty comment is
        // shown as "-".
        assertTrue(open("I-2") instanceof Inv);
        toolbar(R.id.doc_info);
        info = DialogInvInfoBinding.bind((View) dialog().findViewById(R.id.titleDialog).getParent());
        assertEquals("Склад 2", info.warehouse.getText().toString());
        assertEquals("-", info.comment.getText().toString());
    }

    /** The done tab's row menu: the counts go, and the inventory returns to work, not started. */
    @Test
    public void resetsAStartedInventory() {
        start();
        invs();
        tab(1);
        ((View) find(list().docsBlock, "№ D-1").getParent()).findViewById(R.id.options).performClick();
        // The popup's click listener is called directly with the clear_inv item rather than
        // tapping the menu.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.clear_inv));
        idle();
        InvEntity inv = repo.getInvByNumber("D-1");
        assertEquals("1", inv.getStatus());
        assertNull(inv.getDataStart());
        assertNull(inv.getDataEnd());
        assertEquals(0, repo.getProdInvById(inv.getId(), milk.getProd_id()).getCount(), 0);
        // With D-1 back in work, the work tab counts three inventories: I-1, I-2 and D-1.
        assertEquals("3", count(0));
        shown("Інв. № D-1 очищена");
    }

    @Test
    public void deletesOneBySwipeAndSeveralBySelection() throws Exception {
        // Deleting is enabled in settings before the app starts.
        setting("SETTING_DELETE_DOCS", "true");
        start();
        invs();
        // swipe I-2 left, then tap the delete icon the swipe reveals
        RecyclerView docs = (RecyclerView) find(list().docsBlock, "№ I-2").getParent().getParent();
        Object swipe = swipe(docs, docs.findViewHolderForAdapterPosition(0), -1000);
        // The delete icon's rectangle is read from the field "prDelRect" of the object the swipe
        // returns, and a tap is made inside it.
        tap(docs, (RectF) field(swipe, "prDelRect"));
        assertNull(repo.getInvByNumber("I-2"));
        shown("Документ № I-2 видалено");

        // select I-1 and I-3 and delete both from the selection's menu
        inv("I-3", 0);
        inv("I-4", 0);
        toolbar(R.id.loadMenu);
        // The drawer's editGroupe item switches the list to selection mode with a check box on
        // each row.
        MenuRightContentBinding.bind(rightDrawer()).editGroupe.performClick();
        idle();
        ((View) find(list().docsBlock, "№ I-1").getParent()).findViewById(R.id.check_item).performClick();
        ((View) find(list().docsBlock, "№ I-3").getParent()).findViewById(R.id.check_item).performClick();
        list().editBlock.options.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.del));
        idle();
        assertNull(repo.getInvByNumber("I-1"));
        assertNull(repo.getInvByNumber("I-3"));
        assertNotNull(repo.getInvByNumber("I-4"));
        // After the group delete, the list leaves selection mode.
        assertEquals(View.GONE, list().editGroupe.getVisibility());
    }

    @Test
    public void createsAnInventoryByHandButNotUnderATakenNumber() {
        // Adding by hand is enabled in settings before start.
        setting("SETTING_ADD_DOCS", "true");
        start();
        InvAddBinding add = addInv();
        assertEquals("Основний", add.warehouseSpinner.getText().toString());
        add.number.setText("I-1");
        add.bntSave.performClick();
        // A number already in the database sets an error on the number field, and nothing is
        // saved.
        assertEquals("Інвентаризація з таким номер вже є в базі", add.number.getError().toString());

        add.number.setText("I-9");
        // The warehouse is chosen by typing its name into the spinner's text.
        add.warehouseSpinner.setText("Склад 2");
        add.comment.setText("Склад напоїв");
        add.bntSave.performClick();
        // A successful save opens the new inventory at once, with status "1".
        assertTrue(current() instanceof Inv);
        InvEntity inv = repo.getInvByNumber("I-9");
        assertEquals("1", inv.getStatus());
        assertEquals("Склад 2", repo.getWarehouseById(inv.getWarehouse()).getName());
        assertEquals("Склад напоїв", inv.getComment());
        shown("Інвентаризацію створено");
    }
}
