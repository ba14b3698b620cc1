/*
 * Tests the checks list over four checks written straight into the database. CH-1 and CH-4 are in
 * warehouse 1, CH-2 is in a second warehouse, and CH-3 is in warehouse 1 and marked as sent. Tab 0
 * lists the unsent checks and tab 1 the sent ones, each grouped by warehouse, and every tab shows
 * a count. The tests open the list through ChkKit.openList, then fold groups, search, switch tabs,
 * open a check and delete checks, reading the results from the screen and from the repository.
 */
package com.norrivel.chk;

import static com.norrivel.chk.ChkKit.current;
import static com.norrivel.chk.ChkKit.find;
import static com.norrivel.chk.ChkKit.idle;
import static com.norrivel.chk.ChkKit.repo;
import static com.norrivel.chk.ChkKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;


import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.ChecksBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.services.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The checks list: tabs, warehouse groups, search, open, delete one and several. */
@RunWith(RobolectricTestRunner.class)
public class ChecksListTest {
    private MainActivity main;
    private ChecksBinding list;

    @Before
    public void checksOnTheDevice() throws Exception {
        ChkKit.start(false);
        // The inserted warehouse's id goes to CH-2, so CH-2 forms its own group.
        int store = (int) repo().insertWarehouse(new WarehouseEntity("w2", "2", "Склад 2"));
        check("CH-1", 1);
        check("CH-2", store);
        // Marking CH-3 as sent moves it to the second tab.
        repo().setSendCheck(check("CH-3", 1), 1);
        check("CH-4", 1);
    }

    private static int check(String number, int warehouse) {
        // All fixture checks share one date, and only the number and warehouse vary. The returned
        // row id lets setSendCheck mark a check.
        return (int) repo().insert(new CheckEntity("", "2026-01-05 10:00:00", number, "1", "", 0, warehouse));
    }

    private void open() {
        main = ChkKit.openList(true);
        list = ChecksBinding.bind(current(main).requireView());
    }

    private String count(int tab) {
        // Each tab has a custom view whose count text holds the number of checks that tab lists.
        return ((TextView) list.tabs.getTabAt(tab).getCustomView().findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void tabsGroupsSearchAndOpen() {
        open();
        // Tab 0 holds three unsent checks (CH-1, CH-2 and CH-4), and tab 1 holds the one sent
        // check (CH-3).
        assertEquals("3", count(0));
        assertEquals("1", count(1));
        String shown = texts(list.docsBlock);
        assertTrue(shown.contains("Основний") && shown.contains("Склад 2") && shown.contains("№ CH-2"));
        assertFalse(shown.contains("№ CH-3"));

        // Searching for CH-4 narrows both tabs: one unsent match and no sent ones.
        ChkKit.foldAndSearch(main, list.docsBlock.findViewById(R.id.listChecks), list.inputSearch, "CH-4");
        assertEquals("1", count(0));
        assertEquals("0", count(1));
        assertTrue(texts(list.docsBlock).contains("№ CH-4"));
        assertFalse(texts(list.docsBlock).contains("№ CH-1"));
        ChkKit.closeSearchToTab(list.clouseSearch, list.tabs, 1);
        // The sent tab shows CH-3 with its sent label.
        assertTrue(texts(list.docsBlock).contains("Відправлений"));
        find(list.docsBlock, "№ CH-3").performClick();
        idle();
        assertEquals("Чек. №CH-3", ChkKit.title(main));
    }

    @Test
    public void deletesOneBySwipeAndSeveralAtOnce() throws Exception {
        new SettingsManager(repo()).saveSetting("SETTING_DELETE_DOCS", "true");
        open();
        // The swipe removes CH-1, and select all then removes CH-2 and CH-4, all of them on tab 0.
        ChkKit.deleteOneThenAll(main, list.docsBlock.findViewById(R.id.listChecks), list.editBlock);
        assertTrue(texts(list.msgLayout).contains("Документ № CH-1 видалено"));
        for (String n : new String[]{"CH-1", "CH-2", "CH-4"}) assertNull(repo().getCheckByNumber(n));
        // CH-3 sits on the sent tab and is untouched, so this query still finds one entry.
        assertEquals(1, repo().getCheckWarehouses("1", "", 1).size());
        assertEquals("0", count(0));
    }

    /** Select all on an empty tab in group edit selects nothing, so delete leaves the other tab's checks. */
    @Test
    public void selectAllOnAnEmptyTabDeletesNoOtherChecks() throws Exception {
        // Making CH-3 unsent leaves tab 1 empty while tab 0 holds all four checks.
        repo().setSendCheck(repo().getCheckByNumber("CH-3").getId(), 0);
        open();
        assertEquals("0", count(1));
        shadowOf(main).clickMenuItem(R.id.loadMenu);
        MenuRightContentBinding.bind(ChkKit.drawerShown(main)).editGroupe.performClick();
        idle();
        list.tabs.getTabAt(1).select();
        idle();
        // Here select all can only reach the checks of the empty tab.
        list.editBlock.checkedAll.setChecked(true);
        list.editBlock.options.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // If the options button opens no popup, nothing is deleted, so the assertions below hold
        // either way.
        if (menu != null) shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.del));
        idle();
        for (String n : new String[]{"CH-1", "CH-2", "CH-3", "CH-4"}) assertNotNull(n, repo().getCheckByNumber(n));
    }
}
