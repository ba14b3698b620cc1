/*
 * Works through one over document screen: starting it, finding lines by scanned barcode, giving a
 * product a storage address by scan, closing it, sorting its lines, and the product and document
 * info. Every test calls open first. open seeds an over with three lines, opens it from the overs
 * list through the row's number, and fills overId and lines, which later steps read. The
 * repository comes from begin in setUp, and main comes from start inside open.
 */
package com.norrivel.ovt;

import static com.norrivel.ovt.Ovt.begin;
import static com.norrivel.ovt.Ovt.current;
import static com.norrivel.ovt.Ovt.dialog;
import static com.norrivel.ovt.Ovt.docs;
import static com.norrivel.ovt.Ovt.find;
import static com.norrivel.ovt.Ovt.idle;
import static com.norrivel.ovt.Ovt.prod;
import static com.norrivel.ovt.Ovt.rightDrawer;
import static com.norrivel.ovt.Ovt.scan;
import static com.norrivel.ovt.Ovt.start;
import static com.norrivel.ovt.Ovt.tap;
import static com.norrivel.ovt.Ovt.texts;
import static com.norrivel.ovt.Ovt.toolbar;
import static com.norrivel.ovt.Ovt.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.adapters.OverAdapter;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightDocContentBinding;
import com.norrivel.databinding.OverDetalBinding;
import com.norrivel.databinding.ProdInfoBinding;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.pojo.OverProdPojo;
import com.norrivel.start.StartTools;
import com.norrivel.ui.over.Over;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** An over: start, find a line by scanning, assign a storage address, close; sorting and info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1200dp")
public class OverTest {
    /**
     * Set by begin in setUp; all seeding and checks go through it.
     */
    private DatabaseRepository repo;
    /**
     * Assigned inside open, so it stays null until a test calls open.
     */
    private MainActivity main;
    private int overId;
    /**
     * Barcode records in seeding order Батон, Айран, Вершки, so lines.get(1) is Айран.
     */
    private final List<ProdBarcodesEntity> lines = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        repo = begin();
    }

    /** An over in the given status with three lines, opened from the list as the clerk does. */
    private OverDetalBinding open(String status) {
        // The caller chooses the status. With "1" only the start button shows, and "2" is the
        // status an over has after start.
        overId = (int) repo.insert(new OverEntity("", "OV-1", status, 0, 1, "Нові ціни"));
        // Name, barcode and SKU order all differ (the SKUs are C-3, B-2, A-1 in seeding order), so
        // sorting by name, by seeding order and by SKU each gives a different list.
        String[][] prods = {{"Батон", "4820000000024", "C-3"}, {"Айран", "4820000000017", "B-2"}, {"Вершки", "4820000000031", "A-1"}};
        for (String[] p : prods) {
            ProdBarcodesEntity b = prod(repo, p[0], p[1], p[2]);
            repo.insert(new OverProdPojo(overId, b.getProd_id(), b.getId(), 0, 0, 20, 1, 0, 0));
            lines.add(b);
        }
        main = start();
        View list = docs(main, R.id.btnOvers).requireView();
        find(list, R.id.number, "OV-1").get(0).performClick();
        OverDetalBinding over = OverDetalBinding.bind(current(main).requireView());
        // Waits until all three name views are bound before the binding is returned.
        waitUntil(() -> find(over.listProducts, R.id.name, "").size() == 3);
        return over;
    }

    /**
     * Line names in the order find returns the name views.
     */
    private static List<String> names(OverDetalBinding over) {
        List<String> names = new ArrayList<>();
        for (View v : find(over.listProducts, R.id.name, "")) names.add(((TextView) v).getText().toString());
        return names;
    }

    @Test
    public void startsAnOverAndFindsLinesByScanning() {
        OverDetalBinding over = open("1");
        // Before start only the start button shows, and the scanner block is hidden.
        assertEquals(View.VISIBLE, over.butStart.getVisibility());
        assertEquals(View.GONE, over.scanLaserBlock.getVisibility());

        over.butStart.performClick();
        idle();
        // Start moves the status from "1" to "2", stamps the start time, and shows the scanner and
        // the end button.
        OverEntity started = repo.getOverById(overId);
        assertEquals("2", started.getStatus());
        assertNotNull(started.getDataStart());
        assertEquals(View.VISIBLE, over.scanLaserBlock.getVisibility());
        assertEquals(View.VISIBLE, over.butEnd.getVisibility());

        // The list is ordered by name (Айран, Батон, Вершки), so scanning Вершки's barcode must
        // select position 2.
        scan(over.inputScaner, "4820000000031");
        waitUntil(() -> ((OverAdapter) over.listProducts.getAdapter()).getSelectPosition() == 2);

        // a code the directory knows but the over does not hold, and an unknown one
        prod(repo, "Кефір", "4820000000048", "K-1");
        // A code the directory knows but the over lacks, and a code nobody knows, give the same
        // not-found message, and neither moves the selection off position 2.
        for (String code : new String[]{"4820000000048", "4820000009999"}) {
            scan(over.inputScaner, code);
            assertTrue(texts(over.msgLayout).contains(code + "\n\r в документі не знайдено"));
        }
        assertEquals(2, ((OverAdapter) over.listProducts.getAdapter()).getSelectPosition());
    }

    @Test
    public void assignsAStorageAddressToALine() {
        OverDetalBinding over = open("2");
        int prodId = lines.get(1).getProd_id();
        // the scan icon a right swipe uncovers hands the line's product to the over
        ((Over) current(main)).clickDocAction(prodId, "CHECK");
        // The address is scanned as section-rack-shelf, so A-3-2 is stored as section A, rack 3
        // and shelf 2, each a separate named record.
        Dialog d = dialog();
        scan(d.findViewById(R.id.inputScaner), "A-3-2");
        tap(R.id.btnOkDialog);

        ProdAddressesEntity address = repo.getProdAddress(prodId, 1);
        assertEquals("A", repo.getSectionById(address.getSection(), 1).getName());
        assertEquals("3", repo.getRackById(address.getRack(), 1).getName());
        assertEquals("2", repo.getShelfById(address.getShelf(), 1).getName());
        // The scanner block is visible again after the address dialog closes.
        assertEquals(View.VISIBLE, over.scanLaserBlock.getVisibility());
    }

    @Test
    public void closesAnOver() {
        OverDetalBinding over = open("2");
        // Closing needs confirmation. The status then becomes "3", the end time is stamped, and
        // both the buttons and the scanner are hidden.
        over.butEnd.performClick();
        tap(R.id.btnOkDialog);
        OverEntity closed = repo.getOverById(overId);
        assertEquals("3", closed.getStatus());
        assertNotNull(closed.getDataEnd());
        assertEquals(View.GONE, over.buttons.getVisibility());
        assertEquals(View.GONE, over.scanLaserBlock.getVisibility());
    }

    @Test
    public void sortsLinesAndShowsInfo() {
        OverDetalBinding over = open("2");
        // The opening order is by name.
        assertEquals(List.of("Айран", "Батон", "Вершки"), names(over));

        toolbar(main, R.id.loadMenu);
        MenuRightDocContentBinding menu = MenuRightDocContentBinding.bind(rightDrawer(main));
        menu.sortbyAddresses.performClick(); // no line has an address yet: the lines' own order
        // With no addresses, the address sort keeps seeding order. The SKU sort gives A-1, B-2,
        // C-3, that is Вершки, Айран, Батон, and sort_desc reverses it to Батон, Айран, Вершки.
        waitUntil(() -> names(over).equals(List.of("Батон", "Айран", "Вершки")));
        menu.sortbySku.performClick();
        waitUntil(() -> names(over).equals(List.of("Вершки", "Айран", "Батон")));
        menu.optSort.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.sort_desc, 0);
        waitUntil(() -> names(over).equals(List.of("Батон", "Айран", "Вершки")));
        // a new address for the first line keeps the order chosen last
        ((Over) current(main)).clickDocAction(lines.get(0).getProd_id(), "CHECK");
        scan(dialog().findViewById(R.id.inputScaner), "A-3-2");
        tap(R.id.btnOkDialog);
        // StartTools.settled is called before the list is read again. Saving an address must not
        // reapply the address sort, so the descending SKU order stays.
        StartTools.settled();
        assertEquals(List.of("Батон", "Айран", "Вершки"), names(over));

        // Tapping a line's name shows that product in the right drawer's info view.
        find(over.listProducts, R.id.name, "Айран").get(0).performClick();
        assertEquals("Айран", ProdInfoBinding.bind(rightDrawer(main)).name.getText().toString());

        // The doc_info dialog shows the number, the warehouse name Основний for warehouse 1 set in
        // open, and the comment Нові ціни.
        toolbar(main, R.id.doc_info);
        String info = texts(dialog().getWindow().getDecorView());
        assertTrue(info.contains("Док. № OV-1") && info.contains("Основний") && info.contains("Нові ціни"));
    }
}
