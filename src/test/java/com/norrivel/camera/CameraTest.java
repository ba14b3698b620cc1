/*
 * Robolectric tests that drive the app from MainActivity through the Docs tab into a started
 * inventory or order. Barcodes are fed as generated images shown to the camera, as typed text, or
 * as a scanner app's result intent. setUp resets the database and account, turns the camera
 * setting on, and creates one product with one barcode and an inventory line for it, so every test
 * starts from the same data. The main looper is advanced in 200 ms steps through idle, and
 * document lines are awaited with linesShown because they load off the main thread.
 */
package com.norrivel.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.norrivel.MainActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.norrivel.R;
import com.norrivel.compositions.ScanCameraDoc;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.CameraInputBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.FixedHostsServer;

/** Camera scanning: the camera panel on a document screen, the pop-up camera dialogs, a scanner app's result. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * The only barcode in the database; the other code used in the first test has no product.
     */
    private static final String MILK = "4820000000017";
    private DatabaseRepository repo;
    private MainActivity main;
    private InvEntity inv;

    @Before
    public void setUp() throws Exception {
        FixedHostsServer.start();
        StartTools.freshDatabase();
        StartTools.account("clerk@shop.ua", "s3cret");
        repo = StartTools.repo();
        // Set before any activity is built, so opening a document starts the camera panel.
        new SettingsManager(repo).saveSetting("SETTING_CAMERA", "true");
        int prodId = (int) repo.insert(new ProdEntity("", "Молоко", ""));
        // The barcode row is read back on the next line to get the id it was given.
        repo.insertProdBarcode(new ProdBarcodesEntity(prodId, new ArrayList<>(), 1, MILK, "", 0, 0, 0, 10, 0, 0));
        ProdBarcodesEntity barcode = repo.getProdOptByBarcode(MILK);
        int invId = repo.insert(new InvEntity("", "INV-1", "1", "", 999, 1, "", ""));
        // An inventory line joining the inventory, product and barcode ids; counted() later sums
        // the counts of this inventory's lines.
        repo.insert(new InvProdPojo(invId, prodId, barcode.getId(), 0, 5, 10, 1, 0, 0));
        // Marks INV-1 as started, which openInventory relies on to open it for counting.
        repo.setStartInvCollection("INV-1", "2026-12-15 10:00:00");
        // Re-read so that inv carries the id that counted() uses.
        inv = repo.getInvById(invId);
    }

    /** Opens the started inventory from the Docs hub; with the camera setting on, the camera starts. */
    private CameraInputBinding openInventory() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // exist before the menu action.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the Docs tab through the menu action, which needs no touch or layout.
        main.getViewModel().getBindingLiveData().getValue().navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        current().requireView().findViewById(R.id.btnInvs).performClick();
        // The list item is found by its visible label; if no view has exactly this text, find
        // returns null and the click throws.
        find(current().requireView(), "№ INV-1").performClick();
        linesShown();
        // The camera panel is bound from its included layout inside the shown fragment.
        return CameraInputBinding.bind(current().requireView().findViewById(R.id.inputCamera));
    }

    @Test
    public void aCodeShownToTheCameraIsCountedAndAnUnknownOneIsNot() throws Exception {
        CameraInputBinding camera = openInventory();
        // The camera must already be bound, because setUp turned the camera setting on.
        assertNotNull("camera started", ProcessCameraProvider.boundCamera());

        // A valid EAN-13 code with no product, so the count must stay at 0.
        show("4820000000024");
        assertEquals(0.0, counted(), 0);

        show(MILK);
        // Showing the known code once adds exactly 1 across the inventory's lines.
        assertEquals(1.0, counted(), 0);
        assertEquals(View.VISIBLE, camera.inputBtnHand.getVisibility());
    }

    @Test
    public void aTypedCodeIsCountedAndTheScannerButtonGoesBackToTheHardwareScanner() {
        CameraInputBinding camera = openInventory();
        // Switches to typing, which makes the input field visible.
        camera.inputBtnHand.performClick();
        assertEquals(View.VISIBLE, camera.editInput.getVisibility());
        camera.editInput.setText(MILK);
        // The Done action submits the typed text as a scan, just as a camera read would.
        camera.editInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(1.0, counted(), 0);

        // Going back to the hardware scanner shows the laser block and unbinds the camera.
        camera.inputBtnScan.performClick();
        idle();
        assertEquals(View.VISIBLE, current().requireView().findViewById(R.id.scanLaserBlock).getVisibility());
        assertNull("camera stopped", ProcessCameraProvider.boundCamera());
    }

    @Test
    public void theTorchSwitchesOnAndOffAndATapFocusesThere() {
        CameraInputBinding camera = openInventory();
        camera.flashOnBtn.performClick();
        idle();
        // getTorchState is LiveData, and its Integer value is cast to int to compare with
        // TorchState.ON.
        assertEquals(TorchState.ON, (int) ProcessCameraProvider.boundCamera().getCameraInfo().getTorchState().getValue());
        camera.flashOnBtn.performClick();
        idle();
        assertEquals(TorchState.OFF, (int) ProcessCameraProvider.boundCamera().getCameraInfo().getTorchState().getValue());

        long now = SystemClock.uptimeMillis();
        // A touch-down at (40, 60) on the preview must set a focus point; only its presence is
        // checked, not its coordinates.
        camera.previewView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 60, 0));
        idle();
        assertNotNull(ProcessCameraProvider.boundCamera().getCameraInfo().getFocusPoint());
    }

    @Test
    public void thePopUpDialogsTakeAnAddressAndANewBarcodeFromTheCamera() throws Exception {
        openInventory();
        List<String> got = new ArrayList<>();
        ScanCameraDoc scan = new ScanCameraDoc(repo, main, main);

        // got::add collects every value the dialogs hand back, in the order they come.
        scan.showDialogCamera(got::add);
        // The latest dialog is the one that was just shown.
        AlertDialog address = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        address.findViewById(R.id.scanCamera).performClick();
        idle();
        // A QR code, because this address has letters and dashes that EAN-13 can't encode.
        show("A1-3-5", BarcodeFormat.QR_CODE);
        address.findViewById(R.id.btnOkDialog).performClick();
        idle();

        scan.showDialogCameraBarcode(got::add);
        AlertDialog barcode = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        barcode.findViewById(R.id.scanCamera).performClick();
        idle();
        show(MILK);
        barcode.findViewById(R.id.btnOkDialog).performClick();
        idle();

        // Both results arrive in the order the dialogs were used; a missing or extra value changes
        // the list and fails the test.
        assertEquals(List.of("A1-3-5", MILK), got);
    }

    @Test
    public void aScannerAppsResultReachesTheOrderBeingPicked() {
        // An order with a single line for the known barcode, then marked started so that it opens
        // for picking.
        int ordId = (int) repo.insert(new OrdEntity("", "ORD-1", "1", "", 0, 1, "", ""));
        ProdBarcodesEntity milk = repo.getProdOptByBarcode(MILK);
        repo.insert(new OrdProdPojo(ordId, milk.getProd_id(), milk.getId(), 0, 3, 10, 1, 0, 0));
        repo.setStartCollection("ORD-1", "2026-12-15 10:00:00");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getViewModel().getBindingLiveData().getValue().navView.getMenu().performIdentifierAction(R.id.nav_docs, 0);
        current().requireView().findViewById(R.id.btnOrds).performClick();
        find(current().requireView(), "№ ORD-1").performClick();
        linesShown();

        Intent scanner = new Intent("com.google.zxing.client.android.SCAN");
        // The zxing request code is used, so the result is delivered as a scanner app's answer.
        main.startActivityForResult(scanner, IntentIntegrator.REQUEST_CODE);
        // Robolectric hands back a RESULT_OK intent carrying SCAN_RESULT, as a scanner app would.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", MILK));
        idle();

        // One delivered scan makes the order's first line count 1.
        assertEquals(1.0, repo.getListProdsOrdMoreOne(ordId).get(0).getCount(), 0);
    }

    static void show(String code) throws Exception {
        // EAN-13 by default. The writer checks the 13th digit as a checksum, so a code passed here
        // must have a valid check digit.
        show(code, BarcodeFormat.EAN_13);
    }

    /** Holds a printed code in front of the camera for one frame. */
    static void show(String code, BarcodeFormat format) throws Exception {
        // 480 x 240 is only the requested size; the bitmap uses the matrix's own width and height.
        BitMatrix m = new MultiFormatWriter().encode(code, format, 480, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // Hands the bitmap over as a single camera frame, then idle runs the main-looper work that
        // follows from it.
        ProcessCameraProvider.showToCamera(b);
        idle();
    }

    private double counted() {
        // The sum of the counts of every line returned for the inventory, so a scan on any line
        // shows up.
        return repo.getListProdsInvMoreOne(inv.getId()).stream().mapToDouble(InvProdPojo::getCount).sum();
    }

    /** Waits until the document's lines (read from the database off the main thread) are listed. */
    private void linesShown() {
        // waitUntil polls this condition; the lines come from a background read, so a single idle
        // is not enough.
        StartTools.waitUntil(() -> {
            RecyclerView lines = current().requireView().findViewById(R.id.listProducts);
            return lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0;
        });
    }

    private Fragment current() {
        // Runs pending work first, so that fragment transactions have finished and the returned
        // fragment is the one now shown.
        idle();
        return StartTools.current(main);
    }

    static void idle() {
        // Advances the main looper's clock by 200 ms, running every task due by then, delayed ones
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * A depth-first search for the first TextView whose text equals text exactly; returns null
     * when none matches.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
