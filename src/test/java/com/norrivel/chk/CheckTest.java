/*
 * Drives the check (sale) screens of MainActivity under Robolectric, using ChkKit helpers to reach
 * the checks list, create check CH-1 and feed barcodes into its scanner input. Before each test,
 * the database is set up afresh and two products are stored. Each test then asserts both on the
 * visible texts and on the repository rows found through the check's number. The static newCheck
 * is shared with other tests and needs the checks list to be the current fragment when it is
 * called.
 */
package com.norrivel.chk;

import static com.norrivel.chk.ChkKit.current;
import static com.norrivel.chk.ChkKit.idle;
import static com.norrivel.chk.ChkKit.press;
import static com.norrivel.chk.ChkKit.repo;
import static com.norrivel.chk.ChkKit.texts;
import static com.norrivel.chk.ChkKit.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.CheckAddBinding;
import com.norrivel.databinding.CheckDetalBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.entities.CheckEntity;
import com.norrivel.pojo.CheckProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;
import com.norrivel.ui.check.Check;
import com.norrivel.ui.checks.Checks;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A check (sale): open one, ring goods up, correct and remove lines, sort, close it. */
@RunWith(RobolectricTestRunner.class)
public class CheckTest {
    /**
     * Set by newCheck(); the tests that use it call newCheck() first.
     */
    private MainActivity main;
    private CheckDetalBinding check;

    @Before
    public void signedUp() throws Exception {
        // Both products are stored before any screen opens. The apricot comes first by name, and
        // the banana comes first by sku, because A-1 sorts before B-2.
        ChkKit.start(false);
        ChkKit.product("Банан", "4820000000024", "A-1");
        ChkKit.product("Абрикос", "4820000000017", "B-2");
    }

    /** From the checks list: the drawer's add button, then save on the add screen. */
    static CheckDetalBinding newCheck(MainActivity main, String number) {
        // Precondition: the drawer and its add button used below belong to the checks list.
        assertTrue(current(main) instanceof Checks);
        // The load menu item opens the right drawer that holds the add button.
        shadowOf(main).clickMenuItem(R.id.loadMenu);
        idle();
        MenuRightContentBinding.bind(ChkKit.drawerShown(main)).butAdd.performClick();
        CheckAddBinding add = CheckAddBinding.bind(current(main).requireView());
        add.number.setText(number);
        // Saving creates the check and navigates to the Check fragment, which the next line
        // asserts.
        add.bntSave.performClick();
        assertTrue(current(main) instanceof Check);
        CheckDetalBinding check = CheckDetalBinding.bind(current(main).requireView());
        // Waits for the placeholder shown once the new check's empty line list has loaded, so that
        // callers start scanning into a settled screen.
        waitUntil(() -> check.notProducts.getVisibility() == View.VISIBLE);
        return check;
    }

    private void newCheck() {
        main = ChkKit.openList(true);
        check = newCheck(main, "CH-1");
    }

    private List<CheckProdPojo> lines() {
        // Reads the lines straight from the repository through the check's id, so the assertions
        // do not depend on how the list renders.
        return repo().getListProdsCheckMoreOne(repo().getCheckByNumber("CH-1").getId());
    }

    @Test
    public void opensANewCheck() {
        newCheck();
        assertTrue(texts(check.msgLayout).contains("Чек створено"));
        assertEquals("Чек. №CH-1", ChkKit.title(main));
        // A new check is stored with warehouse id 1.
        assertEquals(1, repo().getCheckByNumber("CH-1").getWarehouse());
    }

    @Test
    public void ringsUpGoodsByScanning() {
        newCheck();
        // Scanning the same barcode twice raises the count of one line rather than adding a second
        // line. The first scan shows 1.0 and the second shows 2.0, so the line count stays at 1.
        ChkKit.scan(check.inputScaner, "4820000000017", "1.0");
        ChkKit.scan(check.inputScaner, "4820000000017", "2.0");
        // An unknown barcode only produces a message naming it, and no line is added.
        ChkKit.scan(check.inputScaner, "4800000000000", "Штрихкод 4800000000000");
        assertTrue(texts(check.msgLayout).contains("Штрихкод 4800000000000"));
        assertEquals(1, lines().size());
        assertEquals(2.0, lines().get(0).getCount(), 0);
        assertTrue(texts(check.listProducts).contains("Абрикос"));
    }

    /** The option value of a product is deleted in the options directory: its line still shows. */
    @Test
    public void ringsUpAProductWhoseOptionValueWasDeleted() {
        // Deletes the option value of the apricot's barcode that StartTools.option finds by name
        // before the check exists. The scan must still show the product's name.
        repo().deleteOptById(StartTools.option(repo().getProdOptByBarcode("4820000000017"), "Червоний"));
        newCheck();
        ChkKit.scan(check.inputScaner, "4820000000017", "Абрикос");
    }

    @Test
    public void asksForTheQuantityOnEveryScan() {
        newCheck();
        // scanAsking answers the quantity prompt with 3, so the line starts at 3.0 instead of 1.0.
        ChkKit.scanAsking(main, check.inputScaner, "4820000000024", "3");
        waitUntil(() -> texts(check.listProducts).contains("3.0"));
        assertEquals(3.0, lines().get(0).getCount(), 0);
    }

    @Test
    public void correctsAQuantity() {
        newCheck();
        ChkKit.scan(check.inputScaner, "4820000000017", "1.0");
        // Tapping the line's count opens an input dialog. The entered 5 replaces the count, so it
        // goes from 1.0 to 5.0 rather than 6.0.
        ChkKit.find(check.listProducts, "1.0").performClick();
        ChkKit.dialogInput("5");
        waitUntil(() -> texts(check.listProducts).contains("5.0"));
        assertEquals(5.0, lines().get(0).getCount(), 0);
    }

    @Test
    public void removesALineBySwiping() throws Exception {
        // Swipe deletion depends on SETTING_DELETE_DOCS, so it is saved before the screen opens.
        new SettingsManager(repo()).saveSetting("SETTING_DELETE_DOCS", "true");
        newCheck();
        ChkKit.scan(check.inputScaner, "4820000000017", "Абрикос");
        ChkKit.scan(check.inputScaner, "4820000000024", "Банан");
        // the apricot's line (id 1, product 2) is the first row by name
        ChkKit.swipeTap(check.listProducts, 0, "prDelRect");
        waitUntil(() -> !texts(check.listProducts).contains("Абрикос"));
        assertEquals(1, lines().size());
        // The line left must be the banana's, checked through its barcode id rather than through
        // the list text.
        assertEquals("4820000000024", repo().getProdBarcodeById(lines().get(0).getBarcode_Id()).getBarcode());
    }

    @Test
    public void sortsTheLinesAndShowsAProductsInfo() {
        newCheck();
        ChkKit.scan(check.inputScaner, "4820000000017", "Абрикос");
        ChkKit.scan(check.inputScaner, "4820000000024", "Банан");
        String byName = texts(check.listProducts);
        assertTrue(byName.indexOf("Абрикос") < byName.indexOf("Банан"));
        // The doc drawer's sku sort puts the banana (A-1) ahead of the apricot (B-2), the reverse
        // of the name order.
        ChkKit.docDrawer(main).sortbySku.performClick();
        waitUntil(() -> texts(check.listProducts).indexOf("Банан") < texts(check.listProducts).indexOf("Абрикос"));
        // A rescan after sorting must keep the sku order. StartTools.settled lets the rescan's
        // work finish before the check at the next assertion.
        ChkKit.scan(check.inputScaner, "4820000000017", "2.0");
        StartTools.settled();
        assertTrue(texts(check.listProducts).indexOf("Банан") < texts(check.listProducts).indexOf("Абрикос"));

        // Tapping a line shows that product's info in the activity's right drawer container.
        ChkKit.find(check.listProducts, "Банан").performClick();
        idle();
        assertTrue(texts(main.getViewModel().getBindingLiveData().getValue().rightDrawerContainer).contains("Банан"));
    }

    @Test
    public void closesTheCheckButNotAnEmptyOne() {
        newCheck();
        // Closing an empty check is refused with the quoted message, and the label stays 0.
        check.butEnd.performClick();
        idle();
        assertTrue(texts(check.msgLayout).contains("Чек пустий"));
        assertEquals(0, repo().getCheckByNumber("CH-1").getLabel());

        ChkKit.scan(check.inputScaner, "4820000000017", "1.0");
        check.butEnd.performClick();
        // Confirming the close sets label 1 and hides the end button.
        press(R.id.btnOkDialog);
        CheckEntity closed = repo().getCheckByNumber("CH-1");
        assertEquals(1, closed.getLabel());
        assertEquals(View.GONE, check.butEnd.getVisibility());
        // Declining the next dialog leaves the check unsent: the send button shows and the send
        // flag stays 0.
        press(R.id.btnNoDialog);
        assertEquals(View.VISIBLE, check.butSend.getVisibility());
        assertEquals(0, repo().getCheckByNumber("CH-1").getSend());
    }
}
