package com.norrivel.prods;

import static com.norrivel.prods.ProdsTools.begin;
import static com.norrivel.prods.ProdsTools.click;
import static com.norrivel.prods.ProdsTools.current;
import static com.norrivel.prods.ProdsTools.dialog;
import static com.norrivel.prods.ProdsTools.drawer;
import static com.norrivel.prods.ProdsTools.idle;
import static com.norrivel.prods.ProdsTools.pick;
import static com.norrivel.prods.ProdsTools.start;
import static com.norrivel.prods.ProdsTools.swipeAndTap;
import static com.norrivel.prods.ProdsTools.texts;
import static com.norrivel.prods.ProdsTools.toolbar;
import static com.norrivel.prods.ProdsTools.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ProdBinding;
import com.norrivel.databinding.ProdGeneralBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.ui.prod.Prod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The product card: create, main fields, barcodes, storage address and its QR code, custom fields. */
@RunWith(RobolectricTestRunner.class)
public class ProdTest {

    private DatabaseRepository repo;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        repo = begin();
    }

    /** The product list, then the card of its first product (tap on the name). */
    private ProdBinding openCard() {
        main = start();
        RecyclerView list = drawer(main, R.id.nav_prods).requireView().findViewById(R.id.listProds);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name).performClick();
        assertTrue(current(main) instanceof Prod);
        return ProdBinding.bind(current(main).requireView());
    }

    private View tab(ProdBinding card, int i) {
        card.tabs.getTabAt(i).select();
        idle();
        return card.tabsContent.getChildAt(0);
    }

    @Test
    public void addsAProductByHandOnlyWithAName() {
        main = start();
        drawer(main, R.id.nav_prods);
        toolbar(main, R.id.rightMenu);
        main.findViewById(R.id.butAdd).performClick();
        idle();
        ProdBinding card = ProdBinding.bind(current(main).requireView());
        assertEquals(1, card.tabs.getTabCount());
        ProdGeneralBinding general = ProdGeneralBinding.bind(card.tabsContent.getChildAt(0));

        general.code.setText("A-100");
        general.btnSave.performClick();
        assertNotNull(general.name.getError());
        assertTrue(repo.findProdByName("").isEmpty());

        general.name.setText("Сир твердий");
        general.brand.setText("Ферма");
        general.btnSave.performClick();
        idle();
        ProdEntity saved = repo.findProdByName("Сир").get(0);
        assertEquals("A-100", saved.getUid());
        assertEquals("Ферма", saved.getBrand());
        // the card opens again on the new product with all its tabs
        card = ProdBinding.bind(current(main).requireView());
        assertEquals(4, card.tabs.getTabCount());
    }

    @Test
    public void editsNameCodeAndBrandAsTyped() {
        int id = (int) repo.insert(new ProdEntity("A-1", "Сир", ""));
        ProdGeneralBinding general = ProdGeneralBinding.bind(openCard().tabsContent.getChildAt(0));
        assertEquals("Сир", general.name.getText().toString());

        general.name.setText("Сир кисломолочний");
        general.code.setText("A-2");
        general.brand.setText("Галичина");
        ProdEntity saved = repo.getProdById(id);
        assertEquals("Сир кисломолочний", saved.getName());
        assertEquals("A-2", saved.getUid());
        assertEquals("Галичина", saved.getBrand());
    }

    @Test
    public void addsEditsAndDeletesABarcodeWithItsValues() throws Exception {
        repo.insert(new ProdEntity("", "Футболка", ""));
        repo.insertUnit(new UnitEntity("", "уп"));
        int colour = (int) repo.insertOpts(new OptsEntity("", "Колір"));
        repo.insertOpt(new OptEntity(colour, "", "Червоний"));
        repo.insertOpt(new OptEntity(colour, "", "Синій"));
        ProdBinding card = openCard();

        tab(card, 1).findViewById(R.id.btnAddBarcode).performClick();
        Dialog scan = dialog();
        click(scan, R.id.inputBtnHand);
        type(scan, R.id.barcodeInput, "4820000000042");
        // the barcode dialog opens at once; it keeps asking for frames under Robolectric, so the
        // looper only settles while it is open
        scan.findViewById(R.id.btnOkDialog).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("4820000000042", ((TextView) d.findViewById(R.id.barcode)).getText().toString());
        type(d, R.id.sku, "FT-1");
        type(d, R.id.weight, "0.2");
        type(d, R.id.price, "350");
        pick(d.findViewById(R.id.units_spinner), "уп");
        pick(value(d), "Червоний");
        d.findViewById(R.id.btnOkDialog).performClick();
        idle();

        ProdBarcodesEntity b = repo.getProdOptByBarcode("4820000000042");
        assertEquals("FT-1", b.getSku());
        assertEquals(0.2, b.getWeight(), 0);
        assertEquals(350, b.getPrice(), 0);
        assertEquals("уп", repo.getUnitById(b.getUnit()).getName());
        assertEquals("Червоний", repo.getOptById(b.getOpts_barcode().get(0).getOpt_id()).getValue());
        RecyclerView list = card.tabsContent.findViewById(R.id.listProdBarcodes);
        assertTrue(texts(list).contains("Червоний"));

        // a tap on the row edits it: new price and another value
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals("FT-1", ((TextView) d.findViewById(R.id.sku)).getText().toString());
        type(d, R.id.price, "399.5");
        AutoCompleteTextView colourField = value(d);
        ((View) colourField.getParent().getParent()).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        pick(colourField, "Синій");
        d.findViewById(R.id.btnOkDialog).performClick();
        idle();
        b = repo.getProdOptByBarcode("4820000000042");
        assertEquals(399.5, b.getPrice(), 0);
        assertEquals("Синій", repo.getOptById(b.getOpts_barcode().get(0).getOpt_id()).getValue());

        // a swipe to the left shows the delete button
        swipeAndTap(card.tabsContent.findViewById(R.id.listProdBarcodes), 0, "prButRect");
        assertNull(repo.getProdOptByBarcode("4820000000042"));
    }

    /** The value field of the first characteristic in the barcode dialog. */
    private AutoCompleteTextView value(Dialog d) {
        RecyclerView opts = d.findViewById(R.id.optsList);
        opts.measure(0, 0);
        opts.layout(0, 0, 1000, 1000);
        return opts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.opt_val_spinner);
    }
}
