/*
 * Drives barcode entry for a camera screen and two modal dialogs, turning ML Kit results from a
 * CameraX stream, typed or key-injected text, and hand-filled fields into strings passed to a
 * ScanCameraCallback. On the screen path, listener-wiring methods attach handlers to a
 * CameraInputBinding, and startCamera binds a back-lens preview plus frame analysis to the
 * activity lifecycle, then installs tap-to-focus. Each dialog method inflates its own layout and
 * switches between laser, camera and hand modes. A dialog reports its final text on OK, or an
 * empty string on close. All paths share one provider future, provider and camera, so stopCamera,
 * which unbinds every use case from the provider, runs before each new binding and whenever camera
 * mode is left.
 */
package com.norrivel.compositions;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.Image;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.CameraInputBinding;
import com.norrivel.databinding.DialogSetAddressesBinding;
import com.norrivel.databinding.DialogSetBarcodBinding;
import com.norrivel.inteface.ScanCameraCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class ScanCameraDoc {
    private DatabaseRepository databaseRepository;
    /**
     * Lifecycle owner for every bindToLifecycle call, so any bound camera pauses and resumes with
     * this activity.
     */
    private MainActivity activityMain;
    private Context context;
    /**
     * Keyboard service used to hide the soft keyboard after an entry is submitted and to show it
     * when hand entry opens on the screen path.
     */
    private final InputMethodManager imm;
    /**
     * Toggle read and written only by cameraHandEditInput: 0 means the hand-entry field is hidden,
     * 1 means it is shown.
     */
    private int handEdit = 0;
    /**
     * One builder is reused by both dialog methods; each call replaces its view with the newly
     * inflated layout before create, so the dialogs never share views.
     */
    protected AlertDialog.Builder builder;
    /**
     * Null until the first provider future resolves, so stopCamera does nothing before any camera
     * path has run.
     */
    private ProcessCameraProvider cameraProvider;
    /**
     * Result of the latest bindToLifecycle from any path; flash toggling and tap-to-focus act on
     * whichever camera was bound last.
     */
    private Camera camera;
    private CameraInputBinding bindingCamera;
    /**
     * Requested once in the constructor; every start path adds a listener to this same future, and
     * a listener added after it completes runs right away on the given executor.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Most recently created dialog; the OK and close handlers dismiss whatever this field holds
     * when they are clicked.
     */
    private AlertDialog dialog;

    /**
     * Only the dialog builder, keyboard service and provider future are set up here; no camera is
     * bound until startCamera or a dialog's camera button runs.
     */
    public ScanCameraDoc(DatabaseRepository databaseRepository, MainActivity activityMain, Context context) {
        this.databaseRepository = databaseRepository;
        this.activityMain = activityMain;
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.CustomAlertDialogSeventy);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void cameraEditInput(CameraInputBinding bindingCamera, ScanCameraCallback callback) {
        bindingCamera.editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A key-up Enter does not match, so a hardware Enter press fires the submit once,
                // on its down event, not twice.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    imm.hideSoftInputFromWindow(bindingCamera.editInput.getWindowToken(), 0);
                    String text = bindingCamera.editInput.getText().toString().trim();

                    if (!text.equals("")) {
                        callback.onScanText(text);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void cameraShowLaserBlock(CameraInputBinding bindingCamera, ScanCameraCallback callback) {
        bindingCamera.inputBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingCamera.editInput.setVisibility(View.GONE);
                bindingCamera.inputBtnHand.setVisibility(View.VISIBLE);
                stopCamera();
                callback.onScanText("true");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void startCamera(CameraInputBinding bindingCamera, ScanCameraCallback callback) {
        stopCamera();
        bindingCamera.scanHint.setText("Помістіть штрихкод всередині рамки");
        // Binding happens in this listener rather than directly, because the provider may not be
        // ready yet; the main executor keeps all view work on the UI thread.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                bindCameraPreview(bindingCamera, callback);
            } catch (ExecutionException | InterruptedException e) {

            }
        }, ContextCompat.getMainExecutor(context));
    }

    @SuppressLint("SetTextI18n")
    private void bindCameraPreview(CameraInputBinding bindingCamera, ScanCameraCallback callback) {
        // COMPATIBLE mode makes PreviewView render through a TextureView instead of a SurfaceView.
        bindingCamera.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        Preview preview = new Preview.Builder()
                .build();
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();
        preview.setSurfaceProvider(bindingCamera.previewView.getSurfaceProvider());

        // KEEP_ONLY_LATEST drops frames that arrive while one is still being analyzed, so slow
        // recognition skips frames instead of building a queue.
        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
        // The analyzer runs on the main thread, which lets it read view positions and update views
        // directly; each frame stays open until its recognition task completes.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), imageProxy -> {
            Image mediaImage = imageProxy.getImage();
            if (mediaImage != null) {
                // The scan box is recomputed every frame from the current view positions, so
                // layout changes are picked up without rebinding.
                RectF scanBoxRectF = calculateScanBoxFrame(bindingCamera, imageProxy);
                // Розпізнавання штрих-коду і QR-коду
                InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
                // A new scanner client is built per frame with these formats and is closed again
                // in the complete listener below.
                BarcodeScannerOptions options =
                        new BarcodeScannerOptions.Builder()
                                .setBarcodeFormats(
                                        Barcode.FORMAT_QR_CODE,
                                        Barcode.FORMAT_EAN_13,
                                        Barcode.FORMAT_CODE_128,
                                        Barcode.FORMAT_ALL_FORMATS)
                                .build();
                BarcodeScanner scanner = BarcodeScanning.getClient(options);
                // Closing the ImageProxy in the complete listener, which runs after success or
                // failure, is what lets CameraX hand over the next frame; without it, analysis
                // would stall after the first image.
                scanner.process(image)
                        .addOnSuccessListener(barcodes -> {

                            // A barcode qualifies when its bounding box overlaps the scan box at
                            // all; it need not lie fully inside.
                            List<Barcode> barcodesInFrame = barcodes.stream()
                                    .filter(barcode -> Rect.intersects(rectFromRectF(scanBoxRectF), barcode.getBoundingBox()))
                                    .collect(Collectors.toList());
                            // Example: scan box (62,220)-(417,420) has centre (239,320); barcodes
                            // centred at (250,320) and (239,300) lie 11 and 20 away, so the first
                            // is chosen.
                            Barcode closestBarcode = findClosestBarcodeToCenter(barcodesInFrame, rectFromRectF(scanBoxRectF));
                            if (closestBarcode != null) {
                                String resultText = closestBarcode.getRawValue();
                                // Results are delivered on every frame that still finds a code,
                                // and nothing here stops the camera. The callback can therefore
                                // receive the same value repeatedly until the caller stops the
                                // camera or changes the hint.
                                if (resultText != null && !resultText.equals("") && bindingCamera.scanHint.getText().equals("Помістіть штрихкод всередині рамки")) {
                                    bindingCamera.editInput.setVisibility(View.GONE);
                                    bindingCamera.inputBtnHand.setVisibility(View.VISIBLE);
                                    callback.onScanText(resultText);
                                }
                            }
                        })
                        .addOnFailureListener(e -> {

                        })
                        .addOnCompleteListener(task -> { imageProxy.close(); scanner.close(); });
            }
        });

        // Binding ties the camera to the activity's lifecycle; tap-to-focus is installed only
        // after this so its null check sees the new camera.
        camera = cameraProvider.bindToLifecycle(activityMain,
                cameraSelector, preview, imageAnalysis);
        setUpTapToFocus(bindingCamera);
    }

    /**
     * Linear search by Euclidean distance between bounding-box centres and the scan-box centre.
     * The strict comparison keeps the earlier barcode on ties, and an empty list yields null.
     */
    private Barcode findClosestBarcodeToCenter(List<Barcode> barcodes, Rect scanBox) {
        if (barcodes.isEmpty()) return null;
        Barcode closestBarcode = null;
        double minDistance = Double.MAX_VALUE;
        int centerX = scanBox.centerX();
        int centerY = scanBox.centerY();
        for (Barcode barcode : barcodes) {
            Rect boundingBox = barcode.getBoundingBox();
            int barcodeCenterX = boundingBox.centerX();
            int barcodeCenterY = boundingBox.centerY();
            double distance = Math.sqrt(Math.pow(barcodeCenterX - centerX, 2) + Math.pow(barcodeCenterY - centerY, 2));

            if (distance < minDistance) {
                minDistance = distance;
                closestBarcode = barcode;
            }
        }
        return closestBarcode;
    }

    /**
     * Maps the frame view's window position and size into image pixel coordinates. Each axis is
     * scaled by image size over preview size, which treats the preview as showing the whole
     * upright image stretched to fill the view.
     */
    private RectF calculateScanBoxFrame(CameraInputBinding bindingCamera, ImageProxy imageProxy) {
        int[] previewViewLocation = new int[2];
        int[] frameLayoutLocation = new int[2];
        bindingCamera.previewView.getLocationInWindow(previewViewLocation);
        bindingCamera.ramka.getLocationInWindow(frameLayoutLocation);

        int previewViewWidth = bindingCamera.previewView.getWidth();
        int previewViewHeight = bindingCamera.previewView.getHeight();

        // At 90 or 270 degrees the buffer's width and height are swapped to give the upright image
        // size; at 0 and 180 they are kept.
        int rotation = imageProxy.getImageInfo().getRotationDegrees();
        boolean swapSides = rotation == 90 || rotation == 270;
        int imageWidth = swapSides ? imageProxy.getHeight() : imageProxy.getWidth();
        int imageHeight = swapSides ? imageProxy.getWidth() : imageProxy.getHeight();

        // Обчисліть масштаб відносно розміру зображення
        float scaleX = (float) imageWidth / previewViewWidth;
        float scaleY = (float) imageHeight / previewViewHeight;

        // Масштабуємо координати рамки
        float left = (frameLayoutLocation[0] - previewViewLocation[0]) * scaleX;
        float top = (frameLayoutLocation[1] - previewViewLocation[1]) * scaleY;
        float right = left + bindingCamera.ramka.getWidth() * scaleX;
        float bottom = top + bindingCamera.ramka.getHeight() * scaleY;

        RectF scanBoxRectF = new RectF(left, top, right, bottom);

        return scanBoxRectF;
    }

    /**
     * Casting truncates toward zero, so 62.2 becomes 62 and 417.8 becomes 417; the integer box can
     * lose under a pixel on each side.
     */
    private Rect rectFromRectF(RectF scanBox) {
        return new Rect((int) scanBox.left, (int) scanBox.top, (int) scanBox.right, (int) scanBox.bottom);
    }

    @SuppressLint("SetTextI18n")
    public void showDialogCamera(ScanCameraCallback callback) {
        final DialogSetAddressesBinding viewDialog = DialogSetAddressesBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        builder.setView(viewDialog.getRoot());
        // Laser mode is the starting state: the scanner field is cleared and focused so typed or
        // key-injected input lands there.
        setFocusableEditTextHand(viewDialog);
        // Returning to laser mode unbinds the camera, hides the camera block, address fields and
        // buttons, and refocuses the scanner field.
        viewDialog.inputBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCamera();
                viewDialog.scanLaserBlock.setVisibility(View.VISIBLE);
                viewDialog.scanCameraBlock.setVisibility(View.GONE);
                viewDialog.editInput.setVisibility(View.GONE);
                viewDialog.buttons.setVisibility(View.GONE);
                setFocusableEditTextHand(viewDialog);
            }
        });
        viewDialog.inputScaner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    imm.hideSoftInputFromWindow(viewDialog.inputScaner.getWindowToken(), 0);
                    String text = viewDialog.inputScaner.getText().toString().trim();

                    if (!text.equals("")) {
                        // The pattern accepts exactly three non-empty parts with no dashes in
                        // them. For example, "A-12-3" fills section A, rack 12 and shelf 3, while
                        // "A--3" and "A-1-2-3" get a format error.
                        if (text.matches("[^\\-]+\\-[^\\-]+\\-[^\\-]+")){
                            String[] parts = text.split("-");
                            if(parts.length == 3){
                                // A setText of three or more characters also triggers that field's
                                // text watcher below, so "A12-B34-C56" requests focus for rack,
                                // then shelf, then OK, in that order.
                                viewDialog.section.setText(parts[0]);
                                viewDialog.rack.setText(parts[1]);
                                viewDialog.shelf.setText(parts[2]);
                                viewDialog.editInput.setVisibility(View.VISIBLE);
                                viewDialog.buttons.setVisibility(View.VISIBLE);
                            } else {
                                viewDialog.inputScaner.setError("Невірний формат");
                            }
                        } else {
                            viewDialog.inputScaner.setError("Невірний формат");
                        }
                        // Runs after both success and error, clearing the scanner field and taking
                        // focus back for the next scan.
                        setFocusableEditTextHand(viewDialog);
                    }
                    return true;
                }
                return false;
            }
        });

        // Camera mode unbinds any camera, then binds a new preview and analyzer to this dialog's
        // own preview view once the provider is ready. The visibility changes after addListener
        // run immediately, possibly before the bind happens.
        viewDialog.scanCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCamera();
                cameraProviderFuture.addListener(() -> {
                    try {
                        cameraProvider = cameraProviderFuture.get();

                        viewDialog.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
                        Preview preview = new Preview.Builder()
                                .build();
                        CameraSelector cameraSelector = new CameraSelector.Builder()
                                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                .build();
                        preview.setSurfaceProvider(viewDialog.previewView.getSurfaceProvider());

                        ImageAnalysis imageAnalysis =
                                new ImageAnalysis.Builder()
                                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                        .build();
                        // Unlike the screen path, frames are not filtered by a scan box; every
                        // recognized barcode in the image is considered.
                        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), imageProxy -> {
                            Image mediaImage = imageProxy.getImage();
                            if (mediaImage != null) {
                                // Розпізнавання штрих-коду і QR-коду
                                InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
                                BarcodeScannerOptions options =
                                        new BarcodeScannerOptions.Builder()
                                                .setBarcodeFormats(
                                                        Barcode.FORMAT_QR_CODE,
                                                        Barcode.FORMAT_EAN_13,
                                                        Barcode.FORMAT_CODE_128,
                                                        Barcode.FORMAT_ALL_FORMATS)
                                                .build();
                                BarcodeScanner scanner = BarcodeScanning.getClient(options);
                                scanner.process(image)
                                        .addOnSuccessListener(barcodes -> {
                                            // Each matching barcode in the list overwrites the
                                            // fields, so the last match in a frame wins. Because
                                            // the camera stays bound after a match, later frames
                                            // keep overwriting the fields until stopCamera runs.
                                            for (Barcode barcode : barcodes) {
                                                String resultText = barcode.getRawValue();
                                                // The hint check compares scanHint with the same
                                                // text startCamera writes; while scanHint holds any
                                                // other text, no result is applied.
                                                if (resultText != null && !resultText.equals("") && viewDialog.scanHint.getText().equals("Помістіть штрихкод всередині рамки")) {
                                                    if (resultText.matches("[^\\-]+\\-[^\\-]+\\-[^\\-]+")){
                                                        String[] parts = resultText.split("-");
                                                        if(parts.length == 3){
                                                            viewDialog.section.setText(parts[0]);
                                                            viewDialog.rack.setText(parts[1]);
                                                            viewDialog.shelf.setText(parts[2]);
                                                            viewDialog.editInput.setVisibility(View.VISIBLE);
                                                            viewDialog.buttons.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }
                                        })
                                        .addOnFailureListener(e -> {

                                        })
                                        .addOnCompleteListener(task -> { imageProxy.close(); scanner.close(); });
                            }
                        });

                        // This bind also sets the shared camera field, but no tap-to-focus
                        // listener is installed on the dialog's preview view.
                        camera = cameraProvider.bindToLifecycle(activityMain,
                                cameraSelector, preview, imageAnalysis);
                    } catch (ExecutionException | InterruptedException e) {

                    }
                }, ContextCompat.getMainExecutor(context));
                viewDialog.scanLaserBlock.setVisibility(View.GONE);
                viewDialog.scanCameraBlock.setVisibility(View.VISIBLE);
                viewDialog.inputBtnHand.setVisibility(View.VISIBLE);
                viewDialog.buttons.setVisibility(View.GONE);
                viewDialog.editInput.setVisibility(View.GONE);
            }
        });

        // Hand mode reveals the address fields and buttons, then clears and focuses the section
        // field, retrying after 200 ms if focus was lost. It does not unbind a running camera.
        viewDialog.inputBtnHand.setOnClickListener(view -> {
            viewDialog.editInput.setVisibility(View.VISIBLE);
            viewDialog.buttons.setVisibility(View.VISIBLE);
            viewDialog.inputBtnHand.setVisibility(View.GONE);
            viewDialog.section.setText("");
            viewDialog.section.requestFocus();
            viewDialog.section.setSelection(viewDialog.section.getText().length());
            viewDialog.section.postDelayed(() -> {
                if (!viewDialog.section.hasFocus()) {
                    viewDialog.section.setText("");
                    viewDialog.section.requestFocus();
                    viewDialog.section.setSelection(viewDialog.section.getText().length());
                }
            }, 200);
        });

        viewDialog.section.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters inserted by this one change, so typing a
                // character at a time never advances focus. Only an insertion of three or more at
                // once, such as a paste or a setText, moves to the rack field.
                if (count > 2) {
                    viewDialog.rack.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        viewDialog.rack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same rule: an insertion of three or more characters at once moves focus on to
                // the shelf field.
                if (count > 2) {
                    viewDialog.shelf.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        viewDialog.shelf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same rule for the last field: an insertion of three or more characters at once
                // requests focus for the OK button.
                if (count > 2) {
                    viewDialog.btnOkDialog.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Validation trims each field and clears old errors, then marks every empty field at once,
        // so the user sees all missing parts together.
        viewDialog.btnOkDialog.setOnClickListener(view -> {
            String section = viewDialog.section.getText().toString().trim();
            String rack = viewDialog.rack.getText().toString().trim();
            String shelf = viewDialog.shelf.getText().toString().trim();
            viewDialog.section.setError(null);
            viewDialog.rack.setError(null);
            viewDialog.shelf.setError(null);
            boolean hasError = false;
            if (section.isEmpty()) {
                viewDialog.section.setError("Вкажіть секцію");
                hasError = true;
            }
            if (rack.isEmpty()) {
                viewDialog.rack.setError("Вкажіть стелаж");
                hasError = true;
            }
            // An empty shelf shows its error and skips the else branch, so the callback runs only
            // when section, rack and shelf are all non-empty.
            if (shelf.isEmpty()) {
                viewDialog.shelf.setError("Вкажіть поличку");
            } else if (!hasError) {
                stopCamera();
                // Only the section has spaces removed; rack and shelf are sent exactly as typed,
                // untrimmed. Example: section " A 1", rack "12", shelf "3" yields "A1-12-3".
                callback.onScanText(viewDialog.section.getText().toString().replace(" ", "")+"-"+viewDialog.rack.getText()+"-"+viewDialog.shelf.getText());
                dialog.dismiss();
            }
        });

        // Closing reports an empty string, which the receiver can tell apart from any submitted
        // address, since those always contain two dashes.
        viewDialog.closeDialog.setOnClickListener(view -> {
            stopCamera();
            callback.onScanText("");
            dialog.dismiss();
        });
        // create runs after all listeners are set; those listeners reach the dialog through this
        // field, which is assigned before show.
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible, and the screen behind is dimmed by half.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        // Not cancelable, so back presses and outside taps do not close it; only the OK and close
        // handlers do, and both stop the camera.
        dialog.setCancelable(false);
        dialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void showDialogCameraBarcode(ScanCameraCallback callback) {
        final DialogSetBarcodBinding viewDialog = DialogSetBarcodBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        builder.setView(viewDialog.getRoot());
        // Initial laser-mode focus, done inline with the same clear, focus and 200 ms retry steps
        // that setFocusableEditTextHand uses for the other bindings.
        viewDialog.inputScaner.setText("");
        viewDialog.inputScaner.requestFocus();
        viewDialog.inputScaner.setSelection(viewDialog.inputScaner.getText().length());
        viewDialog.inputScaner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!viewDialog.inputScaner.hasFocus()) {
                    viewDialog.inputScaner.setText("");
                    viewDialog.inputScaner.requestFocus();
                    viewDialog.inputScaner.setSelection(viewDialog.inputScaner.getText().length());
                }
            }
        }, 200);
        viewDialog.inputBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCamera();
                viewDialog.scanLaserBlock.setVisibility(View.VISIBLE);
                viewDialog.scanCameraBlock.setVisibility(View.GONE);
                viewDialog.editInput.setVisibility(View.GONE);
                viewDialog.buttons.setVisibility(View.GONE);
                viewDialog.inputScaner.setText("");
                viewDialog.inputScaner.requestFocus();
                viewDialog.inputScaner.setSelection(viewDialog.inputScaner.getText().length());
                viewDialog.inputScaner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!viewDialog.inputScaner.hasFocus()) {
                            viewDialog.inputScaner.setText("");
                            viewDialog.inputScaner.requestFocus();
                            viewDialog.inputScaner.setSelection(viewDialog.inputScaner.getText().length());
                        }
                    }
                }, 200);
            }
        });
        viewDialog.inputScaner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    imm.hideSoftInputFromWindow(viewDialog.inputScaner.getWindowToken(), 0);
                    String text = viewDialog.inputScaner.getText().toString().trim();

                    if (!text.equals("")) {
                        // Setting three or more characters into barcodeInput triggers its watcher,
                        // which requests focus for OK; the requestFocus calls just after take
                        // focus back to the scanner field.
                        viewDialog.barcodeInput.setText(text);
                        viewDialog.editInput.setVisibility(View.VISIBLE);
                        viewDialog.buttons.setVisibility(View.VISIBLE);
                        viewDialog.inputScaner.setText("");
                        viewDialog.inputScaner.requestFocus();
                        viewDialog.inputScaner.setSelection(viewDialog.inputScaner.getText().length());
                        viewDialog.inputScaner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!viewDialog.inputScaner.hasFocus()){
                                    viewDialog.inputScaner.setText("");
                                    viewDialog.inputScaner.requestFocus();
                                    viewDialog.inputScaner.setSelection(viewDialog.inputScaner.getText().length());
                                }
                            }
                        }, 200);
                    }
                    return true;
                }
                return false;
            }
        });

        // Same camera setup as the address dialog, except each recognized value goes straight into
        // barcodeInput with no format check.
        viewDialog.scanCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCamera();
                cameraProviderFuture.addListener(() -> {
                    try {
                        cameraProvider = cameraProviderFuture.get();

                        viewDialog.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
                        Preview preview = new Preview.Builder()
                                .build();
                        CameraSelector cameraSelector = new CameraSelector.Builder()
                                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                .build();
                        preview.setSurfaceProvider(viewDialog.previewView.getSurfaceProvider());


                        ImageAnalysis imageAnalysis =
                                new ImageAnalysis.Builder()
                                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                        .build();
                        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), imageProxy -> {
                            Image mediaImage = imageProxy.getImage();
                            if (mediaImage != null) {
                                // Розпізнавання штрих-коду і QR-коду
                                InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
                                BarcodeScannerOptions options =
                                        new BarcodeScannerOptions.Builder()
                                                .setBarcodeFormats(
                                                        Barcode.FORMAT_QR_CODE,
                                                        Barcode.FORMAT_EAN_13,
                                                        Barcode.FORMAT_CODE_128,
                                                        Barcode.FORMAT_ALL_FORMATS)
                                                .build();
                                BarcodeScanner scanner = BarcodeScanning.getClient(options);
                                scanner.process(image)
                                        .addOnSuccessListener(barcodes -> {
                                            // Every barcode in the frame overwrites barcodeInput,
                                            // so the last one listed wins; later frames keep
                                            // overwriting it while the camera stays bound.
                                            for (Barcode barcode : barcodes) {
                                                String resultText = barcode.getRawValue();
                                                if (resultText != null && !resultText.equals("") && viewDialog.scanHint.getText().equals("Помістіть штрихкод всередині рамки")) {
                                                    viewDialog.barcodeInput.setText(resultText);
                                                    viewDialog.editInput.setVisibility(View.VISIBLE);
                                                    viewDialog.buttons.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        })
                                        .addOnFailureListener(e -> {

                                        })
                                        .addOnCompleteListener(task -> { imageProxy.close(); scanner.close(); });
                            }
                        });

                        camera = cameraProvider.bindToLifecycle(activityMain,
                                cameraSelector, preview, imageAnalysis);
                    } catch (ExecutionException | InterruptedException e) {

                    }
                }, ContextCompat.getMainExecutor(context));
                viewDialog.scanLaserBlock.setVisibility(View.GONE);
                viewDialog.scanCameraBlock.setVisibility(View.VISIBLE);
                viewDialog.inputBtnHand.setVisibility(View.VISIBLE);
                viewDialog.buttons.setVisibility(View.GONE);
                viewDialog.editInput.setVisibility(View.GONE);
            }
        });

        // Hand mode clears and focuses barcodeInput with the same 200 ms retry; a running camera
        // is not unbound here.
        viewDialog.inputBtnHand.setOnClickListener(view -> {
            viewDialog.editInput.setVisibility(View.VISIBLE);
            viewDialog.buttons.setVisibility(View.VISIBLE);
            viewDialog.inputBtnHand.setVisibility(View.GONE);
            viewDialog.barcodeInput.setText("");
            viewDialog.barcodeInput.requestFocus();
            viewDialog.barcodeInput.setSelection(viewDialog.barcodeInput.getText().length());
            viewDialog.barcodeInput.postDelayed(() -> {
                if (!viewDialog.barcodeInput.hasFocus()) {
                    viewDialog.barcodeInput.setText("");
                    viewDialog.barcodeInput.requestFocus();
                    viewDialog.barcodeInput.setSelection(viewDialog.barcodeInput.getText().length());
                }
            }, 200);
        });

        viewDialog.barcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only an insertion of three or more characters at once moves focus to the OK
                // button.
                if (count > 2) {
                    viewDialog.btnOkDialog.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Emptiness is judged on trimmed text, but the sent value is the raw text with every space
        // removed. For example, " 48 2 " becomes "482".
        viewDialog.btnOkDialog.setOnClickListener(view -> {
            String barcodeText = viewDialog.barcodeInput.getText().toString().trim();
            viewDialog.barcodeInput.setError(null);
            if (barcodeText.isEmpty()) {
                viewDialog.barcodeInput.setError("Вкажіть штрихкод");
            } else {
                stopCamera();
                callback.onScanText(viewDialog.barcodeInput.getText().toString().replace(" ", ""));
                dialog.dismiss();
            }
        });

        viewDialog.closeDialog.setOnClickListener(view -> {
            stopCamera();
            callback.onScanText("");
            dialog.dismiss();
        });
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * unbindAll releases every use case bound through the process-wide provider, not only the most
     * recent one; with nothing bound, it has no effect.
     */
    public void stopCamera() {
        // Зупинка попереднього перегляду камери
        if(cameraProvider != null)
            cameraProvider.unbindAll();
    }

    /**
     * Installs a torch toggle on the flash button that acts on the last bound camera; taps before
     * any bind, or on a camera without a flash unit, do nothing.
     */
    public void cameraOnFlash(CameraInputBinding bindingCamera) {
        bindingCamera.flashOnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null) {
                    CameraControl cameraControl = camera.getCameraControl();
                    CameraInfo cameraInfo = camera.getCameraInfo();
                    if (cameraInfo.hasFlashUnit()) {
                        // Each tap switches the torch: on while it is off, off while it is on.
                        Integer torchState = cameraInfo.getTorchState().getValue();
                        cameraControl.enableTorch(torchState == null || torchState != TorchState.ON);
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void cameraHandEditInput(CameraInputBinding bindingCamera) {
        bindingCamera.inputBtnHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handEdit > 0) {
                    handEdit = 0;
                    bindingCamera.editInput.setVisibility(View.GONE);
                } else {
                    handEdit = 1;
                    bindingCamera.editInput.setVisibility(View.VISIBLE);
                    imm.showSoftInput(bindingCamera.editInput, InputMethodManager.SHOW_IMPLICIT);
                    setFocusableEditTextHand(bindingCamera);
                }
            }
        });
    }

    /**
     * Returns early if no camera is bound yet. The listener reads the camera field at touch time,
     * so taps focus whichever camera was bound last.
     */
    private void setUpTapToFocus(CameraInputBinding bindingCamera) {
        if (camera == null) return;

        // Встановлюємо слухача на PreviewView для перехоплення дотиків
        bindingCamera.previewView.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN starts focusing, but returning true for every event consumes the
            // whole gesture, so the preview view gets no other touch handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Визначаємо координати дотику
                float x = event.getX();
                float y = event.getY();

                // Створення точки концентрації на основі координат дотику
                MeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(
                        bindingCamera.previewView.getWidth(),
                        bindingCamera.previewView.getHeight()
                );
                MeteringPoint point = factory.createPoint(x, y);

                // Налаштовуємо дію автофокусування
                FocusMeteringAction action = new FocusMeteringAction.Builder(
                        point,
                        FocusMeteringAction.FLAG_AF
                ).setAutoCancelDuration(5, TimeUnit.SECONDS).build();

                // Виконуємо фокусування
                camera.getCameraControl();
                camera.getCameraControl().startFocusAndMetering(action);
            }
            return true;
        });
    }

    /**
     * Clears editInput and focuses it with the cursor at the end, which is position 0 of the
     * now-empty text. It checks again 200 ms later and repeats those steps if focus has moved
     * elsewhere.
     */
    private void setFocusableEditTextHand(CameraInputBinding bindingCamera) {
        bindingCamera.editInput.setText("");
        bindingCamera.editInput.requestFocus();
        bindingCamera.editInput.setSelection(bindingCamera.editInput.getText().length());
        bindingCamera.editInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!bindingCamera.editInput.hasFocus()) {
                    bindingCamera.editInput.setText("");
                    bindingCamera.editInput.requestFocus();
                    bindingCamera.editInput.setSelection(bindingCamera.editInput.getText().length());
                }
            }
        }, 200);
    }

    /**
     * Same clear, focus and 200 ms retry for the address dialog's scanner field; the overload is
     * picked by the binding type passed in.
     */
    private void setFocusableEditTextHand(DialogSetAddressesBinding bindingCamera) {
        bindingCamera.inputScaner.setText("");
        bindingCamera.inputScaner.requestFocus();
        bindingCamera.inputScaner.setSelection(bindingCamera.inputScaner.getText().length());
        bindingCamera.inputScaner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!bindingCamera.inputScaner.hasFocus()) {
                    bindingCamera.inputScaner.setText("");
                    bindingCamera.inputScaner.requestFocus();
                    bindingCamera.inputScaner.setSelection(bindingCamera.inputScaner.getText().length());
                }
            }
        }, 200);
    }
}
