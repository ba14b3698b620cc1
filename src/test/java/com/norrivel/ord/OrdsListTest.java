/*
 * Exercises the Orders list with orders seeded straight into the repository. It covers warehouse
 * groups under status tabs, folding a group, search, the header info dialog, opening an order, and
 * deleting one order by swipe or several in group edit. Each test seeds its data after begin and
 * before start, so the list reads it on its first display. close ends the app run after each test.
 */
package com.norrivel.ord;

import static com.norrivel.ord.OrdKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.OrdsBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.ui.ord.Ord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The Orders list: search, status tabs, warehouse groups. */
@RunWith(RobolectricTestRunner.class)
public class OrdsListTest {

    @Before
    public void app() throws Exception {
        // begin(false) is enough here, because none of these tests load or send.
        begin(false);
    }

    @After
    public void close() {
        end();
    }

    @Test
    public void tabsGroupByWarehouseAndSearchFilters() {
        ProdBarcodesEntity milk = prod("Молоко", "4820000000017", "A-1");
        ord("Z-1", 1, "ТОВ Ромашка", 2, milk);
        OrdEntity second = ord("Z-2", 1, "ФОП Лук", 1, milk);
        // A second warehouse is inserted and Z-2 is moved to it with updateOrder. The in-work tab
        // then shows two groups, Основний holding Z-1 and Склад Б holding Z-2.
        int whB = (int) repo().insertWarehouse(new WarehouseEntity("", "02", "Склад Б"));
        repo().updateOrder(second.getUid(), "Z-2", "1", second.getClient(), null, null, 1, whB, "", "");
        // Z-3 goes to status "2", and Z-4 to status "3" with its send flag set, so each of the
        // three tabs has an order. Z-3 must therefore be missing from the first tab.
        repo().setStatusOrd(ord("Z-3", 1, "", 1, milk).getNumber(), "2");
        OrdEntity sent = ord("Z-4", 1, "", 1, milk);
        repo().setStatusOrd(sent.getNumber(), "3");
        repo().setSendOrd(sent.getNumber(), 1);
        start();
        OrdsBinding b = OrdsBinding.bind(ords().requireView());
        String work = texts(b.docsBlock);
        assertTrue(work, work.contains("Основний\n№ Z-1\nТОВ Ромашка"));
        assertTrue(work, work.contains("Склад Б\n№ Z-2\nФОП Лук"));
        assertFalse(work.contains("Z-3"));
        // Tab badges: 2 in work (Z-1, Z-2), 1 ready (Z-3), 1 sent (Z-4).
        assertEquals("В роботі\n2\nГотові\n1\nВідправлені\n1\n", texts(b.tabs));

        // Tapping the Склад Б header hides its order, and a second tap shows it again.
        View group = find(b.docsBlock, "Склад Б");
        tap(group);
        assertFalse(texts(b.docsBlock).contains("Z-2"));
        tap(group);
        assertTrue(texts(b.docsBlock).contains("Z-2"));

        toolbar(R.id.searchMenu);
        assertEquals(View.VISIBLE, b.blSearch.getVisibility());
        // The text -2 matches only Z-2, so Z-1 disappears. Closing the search restores the full
        // list. idle lets the pending UI work finish before the list is read.
        b.inputSearch.setText("-2");
        idle();
        assertFalse(texts(b.docsBlock).contains("Z-1"));
        assertTrue(texts(b.docsBlock).contains("Z-2"));
        b.clouseSearch.performClick();
        idle();
        assertTrue(texts(b.docsBlock).contains("Z-1"));

        // Tab 1 shows Z-3 with the label Готовий, and tab 2 shows Z-4 with Відправлений.
        b.tabs.getTabAt(1).select();
        idle();
        assertTrue(texts(b.docsBlock).matches("(?s).*№ Z-3\n.*Готовий.*"));
        b.tabs.getTabAt(2).select();
        idle();
        assertTrue(texts(b.docsBlock).matches("(?s).*№ Z-4\n.*Відправлений.*"));
    }

    @Test
    public void showsHeaderInfoAndOpensAnOrder() {
        ord("Z-1", 1, "ТОВ Ромашка", 2, prod("Молоко", "4820000000017", "A-1"));
        start();
        View list = ords().requireView();
        tap(list.findViewById(R.id.info));
        // Warehouse and client come from the seeded order, while the delivery Нова пошта and the
        // comment терміново come from the ord helper, not from arguments passed here. button2
        // closes the dialog.
        assertEquals("Зам. №Z-1\nСклад:\nОсновний\nКлієнт:\nТОВ Ромашка\nДоставка:\nНова пошта\nКоментар:\nтерміново\nДобре\n", dialogText());
        press(R.id.button2);

        // Tapping the number replaces the list with the Ord screen titled with that number, and
        // its doc_info dialog shows the same client.
        tap(find(list, "№ Z-1"));
        assertTrue(current() instanceof Ord);
        assertEquals("Зам. № Z-1", frame().appBarMain.toolbarId.titleToolbar.getText().toString());
        toolbar(R.id.doc_info);
        assertTrue(dialogText().contains("Клієнт:\nТОВ Ромашка\n"));
    }

    @Test
    public void deletesOneBySwipeAndSeveralAtOnce() {
        ProdBarcodesEntity milk = prod("Молоко", "4820000000017", "A-1");
        OrdEntity one = ord("Z-1", 1, "", 2, milk);
        ord("Z-2", 1, "", 2, milk);
        ord("Z-3", 1, "", 2, milk);
        // The delete setting is switched on before start, so the list is built with deletion
        // available.
        setting("SETTING_DELETE_DOCS", "true");
        start();
        OrdsBinding b = OrdsBinding.bind(ords().requireView());
        RecyclerView docs = b.docsBlock.findViewById(R.id.docs);
        View row = docs.getChildAt(0);
        // Swipes the first row left by 60% of the list width to uncover its action buttons.
        swipe(docs, row, -docs.getWidth() * 0.6f);
        // open is the uncovered width this test assumes: a third of the list width plus 36 px. The
        // lift point is a quarter of that in from the row's right edge, moved 2 px right, at the
        // row's vertical middle. For a 360 px list, open = 156 and x = right - 39 + 2 = right -
        // 37.
        int open = docs.getWidth() / 3 + 36;
        lift(docs, row.getRight() - open / 4f + 2, (row.getTop() + row.getBottom()) / 2f);
        // Both the order and its product lines are gone, and the message names the deleted number.
        assertNull(repo().getOrdById(one.getId()));
        assertTrue(repo().getListProdsOrd(one.getId()).isEmpty());
        shows("Документ № Z-1 видалено");

        toolbar(R.id.loadMenu);
        // Group edit is reached from the drawer. checkedAll marks the two orders left, and the del
        // item removes them, leaving the empty-list text.
        MenuRightContentBinding.bind(rightDrawer()).editGroupe.performClick();
        idle();
        assertEquals(View.VISIBLE, b.editGroupe.getVisibility());
        b.editBlock.checkedAll.performClick();
        b.editBlock.options.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The del item goes straight to the popup's listener through its Robolectric shadow
        // instead of being clicked in a shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.del));
        idle();
        assertNull(repo().getOrdByNumber("Z-2"));
        assertNull(repo().getOrdByNumber("Z-3"));
        assertTrue(texts(b.docsBlock).contains("Документів немає"));
    }
}
