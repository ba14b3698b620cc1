/*
 * Robolectric tests that drive the product list inside MainActivity and check both what the screen
 * shows and what the repository stores. Each test seeds rows through the DatabaseRepository from
 * begin(), opens the list from the drawer, and acts on its views. Server tests start a local
 * ShopDataServer or FtpStandIn on a free port and register it as the integration user row. Loads
 * and exports run in the background, so the tests poll with waitUntil. Licensed behaviour needs
 * paid() before the screen acts: one test calls it midway to see the refusal first and the load
 * after.
 */
package com.norrivel.prods;

import static com.norrivel.prods.ProdsTools.begin;
import static com.norrivel.prods.ProdsTools.drawer;
import static com.norrivel.prods.ProdsTools.frames;
import static com.norrivel.prods.ProdsTools.idle;
import static com.norrivel.prods.ProdsTools.current;
import static com.norrivel.prods.ProdsTools.frame;
import static com.norrivel.prods.ProdsTools.menu;
import static com.norrivel.prods.ProdsTools.open;
import static com.norrivel.prods.ProdsTools.row;
import static com.norrivel.prods.ProdsTools.settle;
import static com.norrivel.prods.ProdsTools.start;
import static com.norrivel.prods.ProdsTools.swipeAndTap;
import static com.norrivel.prods.ProdsTools.toolbar;
import static com.norrivel.start.StartTools.paid;
import static com.norrivel.start.StartTools.waitUntil;
import static org.robolectric.Shadows.shadowOf;
import static com.norrivel.prods.ProdsTools.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.databinding.ProdBinding;
import com.norrivel.databinding.ProdsBinding;
import com.norrivel.databinding.ProdsLoadExcelBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.ui.prod.Prod;
import com.norrivel.ui.prods.Prods;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.FtpStandIn;
import standin.ShopDataServer;

/** The product list: search, load, export, delete, and the .xls import. */
@RunWith(RobolectricTestRunner.class)
public class ProdsTest {

    /**
     * Gives each test fresh folders for server data, the FTP root and the .xls file, so nothing
     * leaks between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set before every test; tests seed rows through it and read back what the screens wrote.
     */
    private DatabaseRepository repo;
    /**
     * Assigned by openProds or start; rightMenu and export read it, so a screen must be opened
     * before either is called.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every seeding helper has a repository before any activity
        // starts.
        repo = begin();
    }

    /**
     * Inserts a product with the given name and empty other text fields, then one barcode row tied
     * to its id with unit id 1. The insert's long id is narrowed to int, and that id is returned
     * so callers can link documents or addresses to the product.
     */
    private int prod(String name, String barcode) {
        int id = (int) repo.insert(new ProdEntity("", name, ""));
        repo.insertProdBarcode(new ProdBarcodesEntity(id, new ArrayList<>(), 1, barcode, "", 0, 0, 0, 10, 0, 0));
        return id;
    }

    /**
     * Starts a new activity on every call and binds the list fragment opened from the drawer. A
     * binding from an earlier call still points at the old activity, which is why the load test
     * keeps separate bindings for each reopen.
     */
    private ProdsBinding openProds() {
        main = start();
        return ProdsBinding.bind(drawer(main, R.id.nav_prods).requireView());
    }

    @Test
    public void findsProductsByNameAndByBarcodeTypedOrScanned() {
        prod("Молоко 2,5%", "4820000000011");
        prod("Кефір", "4820000000028");
        prod("Хліб білий", "4820000000035");
        ProdsBinding prods = openProds();
        assertEquals(3, prods.listProds.getAdapter().getItemCount());

        prods.inputScaner.setText("кеф");
        // Lets the filter's posted work finish before the adapter count is read.
        idle();
        assertEquals(1, prods.listProds.getAdapter().getItemCount());
        assertTrue(texts(prods.listProds).contains("Кефір"));

        prods.inputScaner.setText("4820000000035");
        idle();
        assertTrue(texts(prods.listProds).contains("Хліб білий"));
        assertFalse(texts(prods.listProds).contains("Кефір"));

        // a hardware scanner types the code as key presses and ends it with Enter
        prods.inputScaner.setText("");
        // Focus makes the key events sent to the activity land in the search field, as a hardware
        // scanner's would.
        prods.inputScaner.requestFocus();
        for (char c : "4820000000011".toCharArray()) {
            // Digit key codes are consecutive, so KEYCODE_0 plus the digit's offset gives its key;
            // '7' gives KEYCODE_7.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (c - '0')));
        }
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(1, prods.listProds.getAdapter().getItemCount());
        assertTrue(texts(prods.listProds).contains("Молоко 2,5%"));
        // After Enter the field is emptied while the list stays filtered to the scanned product.
        assertEquals("", prods.inputScaner.getText().toString());
    }

    @Test
    public void drawsTheNameInItsRowAndATapOnItOpensTheCard() {
        prod("Сметана", "4820000000134");
        ProdsBinding prods = openProds();
        // Advances frames so the row at position 0 is laid out before its holder and sizes are
        // read.
        frames(100);
        View row = prods.listProds.findViewHolderForAdapterPosition(0).itemView;
        View name = row.findViewById(R.id.name);
        assertTrue(name.getHeight() > 0 && name.getTop() >= 0 && name.getBottom() <= row.getHeight());
        // For a row at left 0 with the name at left 16, x is 26; y is the row top plus the name's
        // vertical middle.
        float x = row.getLeft() + name.getLeft() + 10, y = row.getTop() + (name.getTop() + name.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        prods.listProds.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP at the same point 50 ms after DOWN is read as a tap, not a drag or a long press.
        prods.listProds.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(current(main) instanceof Prod);
    }

    @Test
    public void deletesAProductBySwipeAndAnywayWhenADocumentUsesIt() throws Exception {
        prod("Олія", "4820000000059");
        int used = prod("Борошно", "4820000000066");
        int inv = repo.insert(new InvEntity("", "I-1", "1", "", 999, 1, "", ""));
        // The barcode row's id is passed along with the product id, so the inventory line
        // references both.
        repo.insert(new InvProdPojo(inv, used, repo.getProdOptByBarcode("4820000000066").getId(), 1, 1, 0, 1, 0, 0));
        ProdsBinding prods = openProds();

        // Position 1 holds Олія in the list's order here; the assert right after confirms it was
        // removed with no prompt.
        swipeAndTap(prods.listProds, 1, "prDelRect");
        assertTrue(repo.findProdByName("Олія").isEmpty());

        // the flour is in an inventory: it stays until the clerk deletes it anyway
        swipeAndTap(prods.listProds, 0, "prDelRect");
        assertFalse(repo.findProdByName("Борошно").isEmpty());
        // The used product is kept and the message layout asks for confirmation instead.
        assertTrue(texts(prods.msgLayout).contains("Дана номенклатура є в документах"));
        prods.msgLayout.findViewById(R.id.action).performClick();
        idle();
        // An empty name matches every product, as the multi-delete test shows, so an empty result
        // means none are left.
        assertTrue(repo.findProdByName("").isEmpty());
        assertTrue(repo.getListProdsInvMoreOne(inv).isEmpty());
        // With no products left, the empty-list placeholder becomes visible.
        assertEquals(View.VISIBLE, prods.noProducts.getVisibility());
    }

    @Test
    public void deletesSeveralProductsAtOnce() {
        prod("Ананас", "4820000000097");
        prod("Банан", "4820000000103");
        prod("Вишня", "4820000000110");
        ProdsBinding prods = openProds();
        toolbar(main, R.id.rightMenu);
        // The right drawer's content is the container's first child and exists only after the
        // toolbar item opens it.
        MenuRightContentBinding.bind(frame(main).rightDrawerContainer.getChildAt(0)).editGroupe.performClick();
        idle();
        row(prods.listProds, "Ананас").findViewById(R.id.check_item).performClick();
        row(prods.listProds, "Вишня").findViewById(R.id.check_item).performClick();
        // The options button opens a popup menu; menu(R.id.del) picks its delete item.
        prods.editBlock.options.performClick();
        menu(R.id.del);
        assertEquals(1, repo.findProdByName("").size());
        assertEquals("Банан", repo.findProdByName("").get(0).getName());
        assertEquals(View.GONE, prods.editGroupe.getVisibility());
    }

    /**
     * Opens the right drawer on the current activity and binds its content fresh, because each
     * start builds a new drawer.
     */
    private MenuRightContentBinding rightMenu() {
        toolbar(main, R.id.rightMenu);
        return MenuRightContentBinding.bind(frame(main).rightDrawerContainer.getChildAt(0));
    }

    @Test
    public void loadsTheDirectoryFromTheApiServerOnlyPastTheLicence() throws Exception {
        File data = tmp.newFolder("shop");
        Files.writeString(new File(data, "products.json").toPath(), "{\"warehouses\":[{\"uid\":\"w2\",\"code\":\"02\",\"name\":\"Склад 2\"}],"
                + "\"prods\":[{\"uid\":\"p1\",\"name\":\"Рис\",\"brand\":\"Жменька\",\"opts\":[{\"uid\":\"o1\",\"name\":\"Вага\","
                + "\"value\":\"1 кг\",\"unit\":\"уп\",\"sku\":\"R-1\",\"barcode\":\"4820000000073\",\"count\":0,\"count_base\":0,"
                + "\"price\":52.5,\"weight\":1}],\"params\":[{\"section\":\"A\",\"rack\":\"1\",\"shelf\":\"2\"}],"
                + "\"custom_fields\":[{\"name\":\"Країна\",\"value\":\"Україна\"}]}]}");
        ShopDataServer shop = api(data);
        ProdsBinding prods = openProds();
        rightMenu().upload.performClick();
        idle();
        assertTrue(texts(prods.msgLayout).contains("Придбайте ліцензію"));
        assertTrue(repo.findProdByName("").isEmpty());

        paid();
        ProdsBinding loaded = openProds();
        rightMenu().upload.performClick();
        // The load runs in the background; the hidden load overlay marks its end.
        waitUntil(() -> loaded.load.blockLoad.getVisibility() == View.GONE);
        ProdEntity rice = repo.getProdByUid("p1");
        assertEquals("Жменька", rice.getBrand());
        ProdBarcodesEntity b = repo.getProdOptByBarcode("4820000000073");
        assertEquals(rice.getId(), b.getProd_id());
        assertEquals("R-1", b.getSku());
        assertEquals(52.5, b.getPrice(), 0);
        // The unit named in the JSON is stored as its own row, and the barcode refers to it by id.
        assertEquals("уп", repo.getUnitById(b.getUnit()).getName());
        assertEquals("1 кг", repo.getOptById(b.getOpts_barcode().get(0).getOpt_id()).getValue());
        int store = repo.getWarehouseByName("Склад 2").getId();
        // The address is looked up by product and warehouse id, and the section id is resolved
        // within that same warehouse.
        assertEquals("A", repo.getSectionById(repo.getProdAddress(rice.getId(), store).getSection(), store).getName());
        assertEquals("Україна", repo.getCustomFieldsBuProdId(rice.getId()).get(0).getValue());
        assertTrue(texts(loaded.listProds).contains("Рис"));

        // its barcode is edited on the card, though the rice is stored only in "Склад 2"
        row(loaded.listProds, "Рис").findViewById(R.id.name).performClick();
        ProdBinding card = ProdBinding.bind(current(main).requireView());
        // The card's second tab lists the product's barcodes.
        card.tabs.getTabAt(1).select();
        idle();
        // Tapping the barcode row with SKU R-1 opens the edit dialog; settle lets it show before
        // the latest dialog is read.
        row(card.tabsContent.findViewById(R.id.listProdBarcodes), "R-1").performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.price)).setText("49.9");
        d.findViewById(R.id.btnOkDialog).performClick();
        idle();
        // The dialog's price, 49.9, replaces the 52.5 from the load.
        assertEquals(49.9, repo.getProdOptByBarcode("4820000000073").getPrice(), 0);

        // the shop moves the rice to section B: the next load moves its address there
        File products = new File(data, "products.json");
        // Only the section value changes in the file, so the second load differs from the first in
        // that one field.
        Files.writeString(products.toPath(), Files.readString(products.toPath()).replace("\"section\":\"A\"", "\"section\":\"B\""));
        ProdsBinding again = openProds();
        rightMenu().upload.performClick();
        waitUntil(() -> again.load.blockLoad.getVisibility() == View.GONE);
        // The server stops only after the second load has finished, so the assert reads a
        // completed update.
        shop.stop();
        assertEquals("B", repo.getSectionById(repo.getProdAddress(rice.getId(), store).getSection(), store).getName());
    }

    @Test
    public void exportsTheDirectoryToTheFtpServer() throws Exception {
        String key = paid().getKey();
        int salt = prod("Сіль", "4820000000127");
        // The inner insert creates the shelf first, and its id goes into the address row.
        repo.insert(new ProdAddressesEntity(salt, 0, 0, (int) repo.insert(new ShelfEntity("", "7", 1)), 1));
        File root = tmp.newFolder("ftp");
        FtpStandIn ftp = ftp(root);
        // Only sets main and opens the list; export needs both.
        openProds();
        String json = export(root, key);
        ftp.stop();
        assertTrue(json.contains("Сіль"));
        assertTrue(json.contains("4820000000127"));
        assertTrue(json.contains("\"shelf\":\"7\""));
    }

    /** The shop's API server over data, set as the integration. */
    private ShopDataServer api(File data) throws Exception {
        // Started on port 0, and the URL is built from getPort() afterwards, so the real port is
        // read back from the running server.
        ShopDataServer shop = new ShopDataServer(0, data, "apiuser", "apipass").start();
        // Type 0 is the API integration, as the numbering in ReceiptsIntegTest states; the
        // credentials match the server's.
        repo.insertUser(new UsersEntity("", "apiuser", "apipass", "http://127.0.0.1:" + shop.getPort() + "/", 0, 0, "", true));
        return shop;
    }

    /** An FTP stand-in over root with its shop folder, set as the integration. */
    private FtpStandIn ftp(File root) throws Exception {
        // The user row's remote path is /shop, so that folder must exist under the root before the
        // server serves it.
        new File(root, "shop").mkdir();
        FtpStandIn ftp = new FtpStandIn(0, root, "ftpuser", "ftppass").start();
        // Type 2 is FTP; the host has no scheme and the port is given in its own field.
        repo.insertUser(new UsersEntity("", "ftpuser", "ftppass", "127.0.0.1", 2, ftp.getPort(), "/shop", true));
        return ftp;
    }

    /** Exports the directory from the list's menu; the JSON the FTP server got. */
    private String export(File root, String key) throws Exception {
        rightMenu().export.performClick();
        // The upload lands at root/shop/<key>/prods_result/prods.json, with the licence key in the
        // middle.
        File sent = new File(root, "shop/" + key + "/prods_result/prods.json");
        // Waits for both the file and the done message, since either may come first. The null
        // check keeps requireView from throwing while no fragment view exists.
        waitUntil(() -> sent.isFile() && current(main).getView() != null
                && texts(current(main).requireView()).contains("Номенклатуру вивантажено"));
        return Files.readString(sent.toPath());
    }

    /** A product made by hand keeps its barcode when the directory is loaded from the server. */
    @Test
    public void loadingTheDirectoryKeepsTheBarcodeOfAProductMadeByHand() throws Exception {
        paid();
        int milk = prod("Молоко", "4820000000017");
        File data = tmp.newFolder("shop");
        Files.writeString(new File(data, "products.json").toPath(), "{\"prods\":[{\"uid\":\"p1\",\"name\":\"Рис\",\"opts\":[{\"uid\":\"o1\","
                + "\"name\":\"Вага\",\"value\":\"1 кг\",\"unit\":\"уп\",\"sku\":\"R-1\",\"barcode\":\"4820000000073\",\"count\":0,"
                + "\"count_base\":0,\"price\":52.5,\"weight\":1}]}]}");
        ShopDataServer shop = api(data);
        ProdsBinding prods = openProds();
        rightMenu().upload.performClick();
        // Waits for both the hidden overlay and the stored p1, so the asserts read a finished
        // load.
        waitUntil(() -> prods.load.blockLoad.getVisibility() == View.GONE && repo.getProdByUid("p1") != null);
        shop.stop();
        ProdBarcodesEntity own = repo.getProdOptByBarcode("4820000000017");
        assertNotNull(own);
        assertEquals(milk, own.getProd_id());
        assertEquals(repo.getProdByUid("p1").getId(), repo.getProdOptByBarcode("4820000000073").getProd_id());
    }

    /** The unit of the product's barcode was deleted on the Units screen: the export still goes out, with no unit. */
    @Test
    public void exportsTheDirectoryAfterItsUnitWasDeleted() throws Exception {
        // The barcode uses a unit made here rather than unit id 1, so deleting that unit on the
        // Units screen leaves the barcode pointing at a missing unit; the export then writes an
        // empty unit.
        String key = paid().getKey();
        int kg = (int) repo.insertUnit(new UnitEntity("166", "кг"));
        int salt = (int) repo.insert(new ProdEntity("", "Сіль", ""));
        repo.insertProdBarcode(new ProdBarcodesEntity(salt, new ArrayList<>(), kg, "4820000000127", "", 0, 0, 0, 10, 0, 0));
        File root = tmp.newFolder("ftp");
        FtpStandIn ftp = ftp(root);
        main = start();
        // Opens the Units screen from the activity, not through the product list.
        RecyclerView units = open(main, R.id.nav_units).requireView().findViewById(R.id.listUnits);
        row(units, "кг").findViewById(R.id.options).performClick();
        menu(R.id.del_unit);
        assertNull(repo.getUnitById(kg));
        // Switches back to the product list, whose right menu holds the export.
        drawer(main, R.id.nav_prods);
        String json = export(root, key);
        ftp.stop();
        assertTrue(json.contains("4820000000127"));
        assertTrue(json.contains("\"unit\":\"\""));
    }

    /** Export with no integration set up shows that the integration is not set up. */
    @Test
    public void exportWithNoIntegrationSaysItIsNotSetUp() {
        // No user row is inserted, so the export has no integration to use: the list stays current
        // and shows a message.
        prod("Цукор", "4820000000165");
        ProdsBinding prods = openProds();
        rightMenu().export.performClick();
        idle();
        assertTrue(current(main) instanceof Prods);
        assertTrue(texts(prods.msgLayout).contains("Інтеграцію не налаштовано"));
    }

    @Test
    public void importsProductsFromAnXlsFileAndSavesTheTemplate() throws Exception {
        File xls = tmp.newFile("prods.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            HSSFSheet sheet = wb.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("header");
            // From the asserts: column 0 is the uid, 2 the barcode, 3 the name, 5 the option
            // value, 6 the unit and 12 the brand.
            String[] cells = {"p-7", "ART-7", "4820000000080", "Гречка", "Вага", "1 кг", "уп", "55.5", "", "", "", "1", "Жменька"};
            HSSFRow r = sheet.createRow(1);
            // Empty strings get no cell, so columns 8 to 10 are real gaps in the sheet.
            for (int i = 0; i < cells.length; i++) if (!cells[i].isEmpty()) r.createCell(i).setCellValue(cells[i]);
            wb.write(out);
        }
        main = start();
        ProdsLoadExcelBinding screen = ProdsLoadExcelBinding.bind(drawer(main, R.id.nav_prods_load_xls).requireView());
        screen.openFile.performClick();
        // openFile starts an ACTION_OPEN_DOCUMENT request for a result; the test answers it with
        // the file's Uri.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xls)));
        idle();

        ProdEntity buckwheat = repo.getProdByUid("p-7");
        assertEquals("Гречка", buckwheat.getName());
        assertEquals("Жменька", buckwheat.getBrand());
        ProdBarcodesEntity b = repo.getProdOptByBarcode("4820000000080");
        assertEquals(buckwheat.getId(), b.getProd_id());
        assertEquals("уп", repo.getUnitById(b.getUnit()).getName());
        assertEquals("1 кг", repo.getOptById(b.getOpts_barcode().get(0).getOpt_id()).getValue());
        // After the import the current screen is the product list, and it shows the new product.
        assertTrue(texts(current(main).requireView().findViewById(R.id.listProds)).contains("Гречка"));

        // the template goes to Downloads/norrivel/template
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ContentResolver resolver = main.getContentResolver();
        // Here the app's Downloads row is expected to get id 1, so the bytes written to that Uri
        // are captured in saved.
        shadowOf(resolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved);
        // Navigating through the drawer replaced the fragment, so the import screen is bound
        // again.
        screen = ProdsLoadExcelBinding.bind(drawer(main, R.id.nav_prods_load_xls).requireView());
        screen.invTemplate.performClick();
        idle();
        try (HSSFWorkbook template = new HSSFWorkbook(new ByteArrayInputStream(saved.toByteArray()))) {
            // The template's column 2 header is the barcode, the same column the import read the
            // barcode from.
            assertEquals("Штрихкод", template.getSheetAt(0).getRow(0).getCell(2).getStringCellValue());
        }
    }
}
