/*
 * Opens a product card in MainActivity under Robolectric and checks that each of its tabs writes
 * to DatabaseRepository: the general fields, barcodes with a unit and characteristic values, the
 * storage address with its QR code, and custom fields. Each test seeds the repository before
 * openCard starts the activity and taps the first product. tab switches to a card tab and returns
 * its content. addBarcode reaches the barcode dialog by typing a code by hand in the camera
 * dialog, and value finds the first characteristic's field inside that dialog.
 */
package com.norrivel.prods;

import static com.norrivel.prods.ProdsTools.begin;
import static com.norrivel.prods.ProdsTools.click;
import static com.norrivel.prods.ProdsTools.current;
import static com.norrivel.prods.ProdsTools.dialog;
import static com.norrivel.prods.ProdsTools.drawer;
import static com.norrivel.prods.ProdsTools.idle;
import static com.norrivel.prods.ProdsTools.menu;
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ProdAddressesBinding;
import com.norrivel.databinding.ProdBinding;
import com.norrivel.databinding.ProdGeneralBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.ui.prod.Prod;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;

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
        // The activity is not started here: openCard or the test calls start after the rows are
        // inserted.
        repo = begin();
    }

    /** The product list, then the card of its first product (tap on the name). */
    private ProdBinding openCard() {
        main = start();
        RecyclerView list = drawer(main, R.id.nav_prods).requireView().findViewById(R.id.listProds);
        // Measure and layout give the list a 1000 by 2000 area so it binds a holder for position
        // 0. Without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Every test that uses openCard inserts a single product, so position 0 is that product.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name).performClick();
        assertTrue(current(main) instanceof Prod);
        return ProdBinding.bind(current(main).requireView());
    }

    private View tab(ProdBinding card, int i) {
        // Tab indexes as the tests use them: 0 general, 1 barcodes, 2 addresses, 3 custom fields.
        card.tabs.getTabAt(i).select();
        idle();
        // After idle, the selected tab's content is taken as the first child of tabsContent.
        return card.tabsContent.getChildAt(0);
    }

    @Test
    public void addsAProductByHandOnlyWithAName() {
        main = start();
        drawer(main, R.id.nav_prods);
        // The add button is reached after toolbar opens the right menu.
        toolbar(main, R.id.rightMenu);
        main.findViewById(R.id.butAdd).performClick();
        idle();
        ProdBinding card = ProdBinding.bind(current(main).requireView());
        // A card for a product that is not saved yet shows only the general tab.
        assertEquals(1, card.tabs.getTabCount());
        ProdGeneralBinding general = ProdGeneralBinding.bind(card.tabsContent.getChildAt(0));

        general.code.setText("A-100");
        // Saving with a code but no name must set an error on the name and store nothing.
        general.btnSave.performClick();
        assertNotNull(general.name.getError());
        assertTrue(repo.findProdByName("").isEmpty());

        general.name.setText("Сир твердий");
        general.brand.setText("Ферма");
        general.btnSave.performClick();
        idle();
        // The partial name "Сир" finds the saved product, and the typed code is stored as its uid.
        ProdEntity saved = repo.findProdByName("Сир").get(0);
        assertEquals("A-100", saved.getUid());
        assertEquals("Ферма", saved.getBrand());
        // the card opens again on the new product with all its tabs
        card = ProdBinding.bind(current(main).requireView());
        // After saving, the card is bound again from the current fragment and shows four tabs.
        assertEquals(4, card.tabs.getTabCount());
    }

    @Test
    public void editsNameCodeAndBrandAsTyped() {
        int id = (int) repo.insert(new ProdEntity("A-1", "Сир", ""));
        ProdGeneralBinding general = ProdGeneralBinding.bind(openCard().tabsContent.getChildAt(0));
        assertEquals("Сир", general.name.getText().toString());

        // No save is pressed: each setText alone is expected to reach the repository.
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
        // One product, the unit "уп" and the characteristic "Колір" with two values fill the
        // dialog's spinners.
        repo.insert(new ProdEntity("", "Футболка", ""));
        repo.insertUnit(new UnitEntity("", "уп"));
        int colour = (int) repo.insertOpts(new OptsEntity("", "Колір"));
        repo.insertOpt(new OptEntity(colour, "", "Червоний"));
        repo.insertOpt(new OptEntity(colour, "", "Синій"));
        ProdBinding card = openCard();

        tab(card, 1);
        Dialog d = addBarcode(card, "4820000000042");
        // The code typed in the camera dialog arrives filled in the barcode dialog.
        assertEquals("4820000000042", ((TextView) d.findViewById(R.id.barcode)).getText().toString());
        type(d, R.id.sku, "FT-1");
        type(d, R.id.weight, "0.2");
        type(d, R.id.price, "350");
        pick(d.findViewById(R.id.units_spinner), "уп");
        pick(value(d), "Червоний");
        d.findViewById(R.id.btnOkDialog).performClick();
        idle();

        // The row is found by its code. The unit and the characteristic value are stored as ids
        // and resolved back to their names.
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
        // The edit dialog is taken as the latest dialog and must show the stored SKU.
        d = ShadowDialog.getLatestDialog();
        assertEquals("FT-1", ((TextView) d.findViewById(R.id.sku)).getText().toString());
        type(d, R.id.price, "399.5");
        AutoCompleteTextView colourField = value(d);
        ((View) colourField.getParent().getParent()).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The end icon of the value field's layout, found on its parent's parent, is tapped before
        // the other value is picked.
        pick(colourField, "Синій");
        d.findViewById(R.id.btnOkDialog).performClick();
        idle();
        // The code is unchanged, so the row is read again by it and must hold price 399.5 and the
        // value "Синій".
        b = repo.getProdOptByBarcode("4820000000042");
        assertEquals(399.5, b.getPrice(), 0);
        assertEquals("Синій", repo.getOptById(b.getOpts_barcode().get(0).getOpt_id()).getValue());

        // a swipe to the left shows the delete button
        swipeAndTap(card.tabsContent.findViewById(R.id.listProdBarcodes), 0, "prButRect");
        // After the swipe, the tap on prButRect deletes the barcode.
        assertNull(repo.getProdOptByBarcode("4820000000042"));
    }

    @Test
    public void addsASecondBarcodeKeepingTheFirstOnesValueButNotItsCode() {
        int prod = (int) repo.insert(new ProdEntity("", "Футболка", ""));
        int red = (int) repo.insertOpt(new OptEntity((int) repo.insertOpts(new OptsEntity("", "Колір")), "", "Червоний"));
        // The link's id is set from its own insert before the link goes into the first barcode,
        // 4820000000141.
        OptsBarcodeEntity link = new OptsBarcodeEntity(prod, red);
        link.setId((int) repo.insert(link));
        repo.insertProdBarcode(new ProdBarcodesEntity(prod, List.of(link), 1, "4820000000141", "", 0, 0, 0, 10, 0, 0));
        ProdBinding card = openCard();
        tab(card, 1);

        // The new code 4820000000158 is accepted with no other input, and the first barcode's link
        // to red must stay.
        addBarcode(card, "4820000000158").findViewById(R.id.btnOkDialog).performClick();
        idle();
        assertEquals(red, repo.getProdOptByBarcode("4820000000141").getOpts_barcode().get(0).getOpt_id());
        // Adding the existing code again is refused with an error on the barcode field, so the
        // product keeps two barcodes.
        Dialog d = addBarcode(card, "4820000000141");
        d.findViewById(R.id.btnOkDialog).performClick();
        assertNotNull(((TextView) d.findViewById(R.id.barcode)).getError());
        assertEquals(2, repo.getAllBarcodesByProdId(prod).size());
    }

    /** Adds a barcode typed by hand in the camera dialog; returns the barcode dialog it opens. */
    private Dialog addBarcode(ProdBinding card, String code) {
        card.tabsContent.findViewById(R.id.btnAddBarcode).performClick();
        Dialog scan = dialog();
        click(scan, R.id.inputBtnHand);
        type(scan, R.id.barcodeInput, code);
        // the barcode dialog opens at once; it keeps asking for frames under Robolectric, so the
        // looper only settles while it is open
        scan.findViewById(R.id.btnOkDialog).performClick();
        // The latest dialog is the barcode dialog opened by the OK.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void setsWhereAProductIsStoredAndShowsTheAddressQrCode() throws Exception {
        // The sections, rack and shelf all belong to "Склад 2", so the card's default warehouse
        // has none of them.
        int prod = (int) repo.insert(new ProdEntity("", "Цукор", ""));
        int store = (int) repo.insertWarehouse(new WarehouseEntity("", "2", "Склад 2"));
        repo.insert(new SectionEntity("", "A", store));
        repo.insert(new SectionEntity("", "B", store));
        repo.insert(new RackEntity("", "3", store));
        repo.insert(new ShelfEntity("", "2", store));
        ProdBinding card = openCard();
        ProdAddressesBinding address = ProdAddressesBinding.bind(tab(card, 2));
        // the built-in warehouse has no sections, racks or shelves
        assertEquals(View.VISIBLE, address.noAddresses.getVisibility());

        pick(address.warehouseSpinner, "Склад 2");
        idle();
        assertEquals(View.VISIBLE, address.QrBlock.getVisibility());
        // Each pick is stored at once. The address is kept per product and warehouse and is read
        // back with getProdAddress(prod, store).
        pick(address.sectionsSpinner, "B");
        pick(address.racksSpinner, "3");
        pick(address.shelfsSpinner, "2");
        idle();
        ProdAddressesEntity stored = repo.getProdAddress(prod, store);
        assertEquals("B", repo.getSectionById(stored.getSection(), store).getName());
        assertEquals("3", repo.getRackById(stored.getRack(), store).getName());
        assertEquals("2", repo.getShelfById(stored.getShelf(), store).getName());

        assertEquals(View.VISIBLE, address.share.getVisibility());
        // The QR image is read pixel by pixel from the ImageView's bitmap and decoded with ZXing.
        // Its text is section, rack and shelf joined by hyphens, here B-3-2.
        Bitmap qr = ((BitmapDrawable) address.qrAddresses.getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("B-3-2", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
    }

    @Test
    public void managesTheCustomFieldsOfAProduct() {
        int prod = (int) repo.insert(new ProdEntity("", "Мед", ""));
        ProdBinding card = openCard();
        tab(card, 3).findViewById(R.id.btnAddCustomField).performClick();
        Dialog d = dialog();
        type(d, R.id.name, "Країна");
        click(d, R.id.btnOkDialog);
        // no value: nothing is saved and the dialog stays
        assertNotNull(((TextView) d.findViewById(R.id.val)).getError());
        assertTrue(repo.getCustomFieldsBuProdId(prod).isEmpty());
        // With a value filled in, the same dialog is accepted and the list shows the field.
        type(d, R.id.val, "Україна");
        click(d, R.id.btnOkDialog);
        RecyclerView list = card.tabsContent.findViewById(R.id.listCustomField);
        assertTrue(texts(list).contains("Україна"));

        // Laid out as in openCard so a holder exists for row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.options).performClick();
        menu(R.id.edit_unit);
        d = dialog();
        // The edit dialog opens with the field's name already filled in.
        assertEquals("Країна", ((TextView) d.findViewById(R.id.name)).getText().toString());
        type(d, R.id.val, "Польща");
        click(d, R.id.btnOkDialog);
        assertEquals("Польща", repo.getCustomFieldsBuProdId(prod).get(0).getValue());

        // The list is looked up again from tabsContent and laid out again before the delete.
        list = card.tabsContent.findViewById(R.id.listCustomField);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.options).performClick();
        menu(R.id.del_unit);
        assertTrue(repo.getCustomFieldsBuProdId(prod).isEmpty());
        // With the only field gone, the empty notice shows.
        assertEquals(View.VISIBLE, card.tabsContent.findViewById(R.id.no_custom_fields).getVisibility());
    }

    /** The value field of the first characteristic in the barcode dialog. */
    private AutoCompleteTextView value(Dialog d) {
        // The dialog's characteristic list is laid out so a holder exists for position 0. The
        // seeded tests have one characteristic, so this returns its value field.
        RecyclerView opts = d.findViewById(R.id.optsList);
        opts.measure(0, 0);
        opts.layout(0, 0, 1000, 1000);
        return opts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.opt_val_spinner);
    }
}
