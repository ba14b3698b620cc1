/*
 * Tests the receipts list reached from the Docs hub and the screen for adding a receipt by hand.
 * Each test seeds receipts through the repository after begin, then calls list, which starts the
 * app, opens the list and keeps its binding in b. shown, tabCount and group read that binding and
 * drain the looper first, so they reflect the latest UI. The xxhdpi qualifier fixes the pixel
 * density the swipe-icon arithmetic is computed for.
 */
package com.norrivel.receipt;

import static com.norrivel.inv.InvApp.*;
import static com.norrivel.receipt.RecApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.ReceiptAddBinding;
import com.norrivel.databinding.ReceiptsBinding;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.ui.receipt.Receipt;
import com.norrivel.ui.receipt.ReceiptAdd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** The receipts list, reached from the Docs hub, and creating a receipt from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+xxhdpi")
public class ReceiptsListTest {
    private DatabaseRepository repo;
    private ReceiptsBinding b;

    @Before
    public void app() throws Exception {
        repo = begin();
    }

    private ReceiptsBinding list() {
        start();
        // The binding is kept in b, which shown, tabCount and group all read.
        return b = ReceiptsBinding.bind(receipts().requireView());
    }

    private String shown() {
        idle();
        return texts(b.docsBlock);
    }

    private String tabCount(int i) {
        // Each tab's custom view has a count label, read as text.
        return ((TextView) b.tabs.getTabAt(i).getCustomView().findViewById(R.id.count)).getText().toString();
    }

    /** The nested list of receipts under the n-th warehouse group. */
    private RecyclerView group(int n) {
        idle();
        // The outer ListView has one row per warehouse group, and each row nests a RecyclerView of
        // that group's receipts.
        return ((ListView) b.docsBlock.findViewById(R.id.listOrds)).getChildAt(n).findViewById(R.id.docs);
    }

    @Test
    public void statusTabsWarehouseGroupsAndSearch() {
        // A second warehouse, so the list shows two groups.
        int other = (int) repo.insertWarehouse(new WarehouseEntity("w2", "2", "Склад 2"));
        receipt("R-1", "1", 1);
        // R-2 is inserted directly into the other warehouse, without lines.
        repo.insert(new ReceiptEntity("", "R-2", "", "1", 999, other, ""));
        receipt("R-3", "2", 1);
        ReceiptEntity sent = receipt("R-4", "3", 1);
        // R-4 has status 3 and the send flag, so it lands in the sent tab.
        repo.setSendReceipt(sent.getNumber(), 1);
        list();
        String t = shown();
        assertTrue(t, t.contains("Основний") && t.contains("Склад 2") && t.contains("№ R-1") && t.contains("№ R-2"));
        assertFalse(t.contains("№ R-3"));
        // Status 1 gives the first tab 2 receipts; statuses 2 and 3 give 1 each to the other tabs.
        assertEquals("2", tabCount(0));
        assertEquals("1", tabCount(1));
        assertEquals("1", tabCount(2));

        View groupRow = ((ListView) b.docsBlock.findViewById(R.id.listOrds)).getChildAt(0);
        // Clicking a group row collapses its receipts and shows its right arrow.
        groupRow.performClick();
        assertEquals(View.GONE, groupRow.findViewById(R.id.docs).getVisibility());
        assertEquals(View.VISIBLE, groupRow.findViewById(R.id.btnRight).getVisibility());

        b.tabs.getTabAt(1).select();
        assertTrue(shown().contains("№ R-3") && !shown().contains("№ R-1"));
        b.tabs.getTabAt(2).select();
        assertTrue(shown().contains("№ R-4") && shown().contains("Відправлений"));

        b.tabs.getTabAt(0).select();
        toolbar(R.id.searchMenu);
        assertEquals(View.VISIBLE, b.blSearch.getVisibility());
        b.inputSearch.setText("R-2");
        assertTrue(shown().contains("№ R-2") && !shown().contains("№ R-1"));
        // While searching, the tab count follows the filter.
        assertEquals("1", tabCount(0));
        b.clouseSearch.performClick();
        assertTrue(shown().contains("№ R-1"));
    }

    @Test
    public void headerInfoInTheListAndOnTheReceipt() {
        receipt("R-1", "1", 1);
        list();
        // The row's info button opens the header dialog.
        group(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info).performClick();
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("Надходження №R-1"));
        assertTrue(texts(d.getWindow().getDecorView()).contains("Основний"));
        assertTrue(texts(d.getWindow().getDecorView()).contains("Постачальник"));
        // button2 closes the dialog.
        click(d, R.id.button2);

        find(b.docsBlock, "№ R-1").performClick();
        assertTrue(current() instanceof Receipt);
        assertEquals("Надходження № R-1", frame().appBarMain.toolbarId.titleToolbar.getText().toString());
        toolbar(R.id.doc_info);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Надходження № R-1"));
    }

    @Test
    public void deleteOneBySwipeAndSeveralAtOnce() {
        // The setting enables deletion, which the swipe icon and the group delete need.
        setting("SETTING_DELETE_DOCS", "true");
        receipt("R-1", "1", 1);
        receipt("R-2", "1", 1);
        receipt("R-3", "1", 1);
        list();
        RecyclerView docs = group(0);
        View row = swipe(docs, 0, -0.6f * docs.getWidth());
        // The icon's x comes from the row width: e.g. a 1080 px row ending at 1080 gives w = 396,
        // so x = 1080 − 99 + h/2.
        int w = row.getWidth() / 3 + 36;
        int h = ContextCompat.getDrawable(main, R.drawable.remove).getIntrinsicHeight();
        tap(docs, row.getRight() - w / 4 + h / 2f, row.getTop() + row.getHeight() / 2f);
        assertNull(repo.getReceiptByNumber("R-1"));
        assertTrue(snack().contains("Документ № R-1 видалено"));

        toolbar(R.id.loadMenu);
        // The right menu's edit entry turns on group selection, with checkboxes on every row.
        MenuRightContentBinding.bind(rightDrawer()).editGroupe.performClick();
        assertEquals(View.VISIBLE, b.editGroupe.getVisibility());
        for (int i = 0; i < 2; i++) {
            ((CheckBox) group(0).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check_item)).setChecked(true);
        }
        b.editBlock.options.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the delete item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.del));
        assertNull(repo.getReceiptByNumber("R-2"));
        assertNull(repo.getReceiptByNumber("R-3"));
        // All three are gone, so the first tab's count drops to 0.
        assertEquals("0", tabCount(0));
    }

    @Test
    public void createAReceiptByHand() {
        // The setting enables the add entry in the right menu.
        setting("SETTING_ADD_DOCS", "true");
        receipt("R-1", "1", 1);
        list();
        toolbar(R.id.loadMenu);
        MenuRightContentBinding.bind(rightDrawer()).butAdd.performClick();
        ReceiptAddBinding add = ReceiptAddBinding.bind(current().requireView());
        // The main warehouse is preselected.
        assertEquals("Основний", add.warehouseSpinner.getText().toString());
        add.number.setText("R-1");
        add.bntSave.performClick();
        // A number already in the database is refused with an error, and the add screen stays.
        assertEquals("Надходження з таким номер вже є в базі", add.number.getError().toString());
        assertTrue(current() instanceof ReceiptAdd);

        add.number.setText("R-9");
        add.client.setText("ТОВ Молокозавод");
        add.bntSave.performClick();
        assertTrue(current() instanceof Receipt);
        assertEquals("Надходження № R-9", frame().appBarMain.toolbarId.titleToolbar.getText().toString());
        ReceiptEntity r = repo.getReceiptByNumber("R-9");
        assertEquals("1", r.getStatus());
        assertEquals("ТОВ Молокозавод", r.getClient());
        assertEquals(1, r.getWarehouse());
        // A receipt made by hand has status 1 and no start time, since it has not been started.
        assertNull(r.getDataStart());
    }
}
