package com.norrivel.chk;

import static com.norrivel.chk.ChkKit.current;
import static com.norrivel.chk.ChkKit.find;
import static com.norrivel.chk.ChkKit.idle;
import static com.norrivel.chk.ChkKit.repo;
import static com.norrivel.chk.ChkKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        int store = (int) repo().insertWarehouse(new WarehouseEntity("w2", "2", "Склад 2"));
        check("CH-1", 1);
        check("CH-2", store);
        repo().setSendCheck(check("CH-3", 1), 1);
        check("CH-4", 1);
    }

    private static int check(String number, int warehouse) {
        return (int) repo().insert(new CheckEntity("", "2026-01-05 10:00:00", number, "1", "", 0, warehouse));
    }

    private void open() {
        main = ChkKit.openList(true);
        list = ChecksBinding.bind(current(main).requireView());
    }

    private String count(int tab) {
        return ((TextView) list.tabs.getTabAt(tab).getCustomView().findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void tabsGroupsSearchAndOpen() {
        open();
        assertEquals("3", count(0));
        assertEquals("1", count(1));
        String shown = texts(list.docsBlock);
        assertTrue(shown.contains("Основний") && shown.contains("Склад 2") && shown.contains("№ CH-2"));
        assertFalse(shown.contains("№ CH-3"));

        // a warehouse group folds up when tapped
        ListView groups = list.docsBlock.findViewById(R.id.listChecks);
        groups.getChildAt(1).performClick();
        assertEquals(View.GONE, groups.getChildAt(1).findViewById(R.id.docs).getVisibility());

        shadowOf(main).clickMenuItem(R.id.searchMenu);
        assertEquals(View.VISIBLE, list.blSearch.getVisibility());
        list.inputSearch.setText("CH-4");
        idle();
        assertEquals("1", count(0));
        assertEquals("0", count(1));
        assertTrue(texts(list.docsBlock).contains("№ CH-4"));
        assertFalse(texts(list.docsBlock).contains("№ CH-1"));
        list.clouseSearch.performClick();
        idle();

        list.tabs.getTabAt(1).select();
        idle();
        assertTrue(texts(list.docsBlock).contains("Відправлений"));
        find(list.docsBlock, "№ CH-3").performClick();
        idle();
        assertEquals("Чек. №CH-3", ChkKit.title(main));
    }

    @Test
    public void deletesOneBySwipeAndSeveralAtOnce() throws Exception {
        new SettingsManager(repo()).saveSetting("SETTING_DELETE_DOCS", "true");
        open();
        ListView groups = list.docsBlock.findViewById(R.id.listChecks);
        ChkKit.swipeTap((RecyclerView) groups.getChildAt(0).findViewById(R.id.docs), 0, "prDelRect");
        assertNull(repo().getCheckByNumber("CH-1"));
        assertTrue(texts(list.msgLayout).contains("Документ № CH-1 видалено"));

        shadowOf(main).clickMenuItem(R.id.loadMenu);
        MenuRightContentBinding.bind(ChkKit.drawerShown(main)).editGroupe.performClick();
        idle();
        assertEquals(View.VISIBLE, list.editGroupe.getVisibility());
        list.editBlock.checkedAll.setChecked(true);
        list.editBlock.options.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.del));
        idle();
        assertNull(repo().getCheckByNumber("CH-2"));
        assertNull(repo().getCheckByNumber("CH-4"));
        assertEquals(1, repo().getCheckWarehouses("1", "", 1).size());
        assertEquals("0", count(0));
    }
}
