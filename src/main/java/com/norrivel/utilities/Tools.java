/*
 * Static helpers with no shared state beyond three colour constants. All snackbars go through
 * snack and make, which colour the bar, make its text white and keep it referenced from the
 * layout's tag until it is dismissed. Tones release their generator on the main looper after they
 * end. Every date helper formats the current time in the default locale. The file helpers leave
 * stream ownership with the caller, except uriToFile and saveFileXls, which open and close their
 * own.
 */
package com.norrivel.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: messages, beeps, keyboard, device data, dates, document
 * numbers, files, QR codes and label metrics.
 */
public class Tools {

    /**
     * Background colours for success, error and neutral snackbars.
     */
    private static final int COLOR_OK = Color.rgb(46, 125, 50);
    private static final int COLOR_ERROR = Color.rgb(198, 40, 40);
    private static final int COLOR_INFO = Color.rgb(55, 71, 79);

    // Messages

    /** Snackbar whose colour follows status (StatusEnum name: OK, ERROR; anything else is plain info). */
    public static void showMsgInfo(CoordinatorLayout layout, String msg, Context context, String status) {
        // Status is compared case-sensitively, so null or "ok" gets the info colour.
        int color = COLOR_INFO;
        if ("OK".equals(status)) color = COLOR_OK;
        else if ("ERROR".equals(status)) color = COLOR_ERROR;
        snack(layout, msg, color, Snackbar.LENGTH_LONG);
    }

    public static void showDone(CoordinatorLayout layout, String msg, Context context) {
        snack(layout, msg, COLOR_OK, Snackbar.LENGTH_LONG);
    }

    public static void showErrorNew(CoordinatorLayout layout, String msg, Context context) {
        snack(layout, msg, COLOR_ERROR, Snackbar.LENGTH_LONG);
    }

    /** Error for a scan that found nothing: the scan field is emptied and keeps the focus. */
    public static void showErrorEditText(CoordinatorLayout layout, String msg, EditText field) {
        snack(layout, msg, COLOR_ERROR, Snackbar.LENGTH_LONG);
        if (field != null) {
            field.setText("");
            field.requestFocus();
        }
    }

    /** Snackbar with an action that opens actionDestId over otherDestId (e.g. the integration settings over Home). */
    public static void showSnackBarDialog(CoordinatorLayout layout, NavController navController, Context context,
                                          String msg, String actionText, int actionDestId, int otherDestId) {
        // With no layout nothing is shown and the action is never offered.
        if (layout == null) return;
        // Indefinite: the bar stays until its action is tapped or it is dismissed.
        Snackbar snackbar = make(layout, msg, COLOR_INFO, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);
        // popUpTo with inclusive false removes the destinations above otherDestId but keeps it,
        // then opens actionDestId; Back from there returns to otherDestId.
        snackbar.setAction(actionText, v -> navController.navigate(actionDestId, null,
                new NavOptions.Builder().setPopUpTo(otherDestId, false).build()));
        snackbar.show();
    }

    public static void infoMsg(Context context, String msg) {
        // A null context shows nothing instead of failing.
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private static void snack(CoordinatorLayout layout, String msg, int color, int duration) {
        if (layout != null) make(layout, msg, color, duration).show();
    }

    private static Snackbar make(CoordinatorLayout layout, String msg, int color, int duration) {
        // A null message becomes empty text.
        Snackbar snackbar = Snackbar.make(layout, msg == null ? "" : msg, duration);
        View view = snackbar.getView();
        view.setBackgroundColor(color);
        TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setTextColor(Color.WHITE);
            // Up to five lines, so a long message such as a server error shows more than the
            // default two lines.
            text.setMaxLines(5);
        }
        // SnackbarManager holds a snackbar waiting behind another only weakly: the layout keeps it until it goes
        layout.setTag(snackbar);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar shown, int event) {
                // The tag is cleared only if it still holds this snackbar; a later snackbar that
                // has replaced it stays referenced.
                if (layout.getTag() == shown) layout.setTag(null);
            }
        });
        return snackbar;
    }

    // Sound

    public static void bipScan(Activity activity) {
        // A 150 ms beep for a successful scan.
        beep(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public static void bipError(Context context) {
        beep(ToneGenerator.TONE_SUP_ERROR, 400);
    }

    /**
     * Each beep creates its own generator at full volume (100 of 100), so overlapping beeps don't
     * share one.
     */
    private static void beep(int tone, int durationMs) {
        try {
            ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
            generator.startTone(tone, durationMs);
            // Released 50 ms after the tone ends; an error tone of 400 ms, for example, is
            // released at 450 ms.
            new Handler(Looper.getMainLooper()).postDelayed(generator::release, durationMs + 50);
        } catch (RuntimeException e) {
            // no audio output on this device
        }
    }

    // UI

    public static void hideKeyboard(Context context, EditText field) {
        if (context == null || field == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token is used, so the field must be attached to a window for the
        // keyboard to close.
        if (imm != null) imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        field.clearFocus();
    }

    /** Puts the row at position at the top of the list. */
    public static void scrollToTopIfNeeded(RecyclerView recyclerView, Context context, int position) {
        // A LinearLayoutManager can put the row exactly at the top with offset 0; other managers
        // only scroll until the row is visible.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    // Device

    public static String getDeviceId(Context context) {
        // ANDROID_ID may be null, and an empty string is returned instead.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionApp(Context context) {
        try {
            // Both a null versionName and a failed package lookup give "0".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    // Auth

    /** The whole Authorization header value: "Basic " + base64(user:pass). */
    public static String getBase64Auth(String user, String pass) {
        // With user "a" and pass "b", "a:b" encodes to "YTpi", giving "Basic YTpi". NO_WRAP keeps
        // long credentials on one line, since a line break would split the header.
        String credentials = user + ":" + pass;
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // Dates and numbers

    public static String currentDate() {
        return format("yyyy-MM-dd");
    }

    /** Date and time; no ':' so that it can stand in a file name. */
    public static String currentDateAndTime() {
        return format("yyyy-MM-dd HH.mm.ss");
    }

    public static String currentTimeSS() {
        return format("HH:mm:ss");
    }

    public static String generateNumber() {
        // Twelve digits, two each for year, month, day, hour, minute and second; two calls within
        // the same second give the same value.
        return format("yyMMddHHmmss");
    }

    public static String generateNumberDoc() {
        // The same twelve-digit number behind a fixed prefix.
        return "Ч-" + format("yyMMddHHmmss");
    }

    private static String format(String pattern) {
        // A new formatter on each call means no instance is shared between threads;
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** True for a non-empty string of digits only (a barcode). */
    public static boolean isNumeric(String text) {
        // null and "" give false, and so do "12a" and "-1", because matches needs the whole string
        // to be digits.
        return text != null && text.matches("\\d+");
    }

    // Files

    /** The whole file as text; "" when it can't be read. */
    public static String readJsonFile(String path) {
        try {
            // Decoded as UTF-8. A missing file, an invalid path (InvalidPathException is a
            // RuntimeException) or a read error all give "".
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks. read returns -1 only at the end of the stream, and the counted
        // write copies exactly the bytes read, the last partial chunk included.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Neither stream is closed here; the caller owns both.
        out.flush();
    }

    /** Copies the content behind uri into the cache folder and returns that file. */
    public static File uriToFile(Context context, Uri uri) throws IOException {
        String name = null;
        // Only content URIs have a display name to query; other URIs fall back to their last path
        // segment.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) name = cursor.getString(index);
                }
            }
        }
        if (name == null || name.isEmpty()) name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) name = "file";
        // getName keeps only the last part of the name, so "../x.xls" is written as x.xls inside
        // the cache folder; an existing file of that name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, which becomes an IOException. By then the output
            // file has already been created, empty.
            if (in == null) throw new IOException("Неможливо відкрити " + uri);
            copyFile(in, out);
        }
        return file;
    }

    /** Writes the workbook as relDir/fileName.xls under the app's external files folder. */
    public static void saveFileXls(Context context, String relDir, HSSFWorkbook workbook, String fileName) {
        File dir = new File(context.getExternalFilesDir(null), relDir);
        // The mkdirs result is ignored; if the folder can't be made, the write fails and is only
        // logged.
        dir.mkdirs();
        // "stock" becomes stock.xls and "stock.xls" stays as it is. The check is case-sensitive,
        // so "stock.XLS" becomes stock.XLS.xls.
        String name = fileName.endsWith(".xls") ? fileName : fileName + ".xls";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            workbook.write(out);
        } catch (IOException e) {
            // Errors are logged, not passed back, so the caller can't tell whether the file was
            // written.
            android.util.Log.e("Tools", "saveFileXls", e);
        }
    }

    // QR and printing

    public static Bitmap generateQRCode(String text, int width, int height) {
        try {
            // The writer may return a larger matrix than requested when the code needs more
            // modules, so the real width and height are read back from it.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major order: pixel (x, y) sits at index y * w + x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Empty text, which the writer rejects with IllegalArgumentException, or an encoding
            // failure gives null; callers must check for it.
            return null;
        }
    }

    /** Character width in dots of a monospaced printer font of fontSize points (half its height). */
    private static float charWidthDots(int fontSize, int dpi) {
        // A point is 1/72 inch, so fontSize * dpi / 72 is the font height in dots, and half of
        // that is the width. At 10 pt and 203 dpi: 2030 / 72 = 28.19, halved to 14.10 dots.
        return fontSize * dpi / 72f / 2f;
    }

    /** How many characters of fontSize fit in widthDots. */
    public static int getMaxCharsPerLine(int widthDots, int fontSize, int dpi) {
        // Truncated to whole characters: 384 dots / 14.10 = 27.2, so 27 characters.
        return (int) (widthDots / charWidthDots(fontSize, dpi));
    }

    /** Printed width of text in millimetres. */
    public static int getMmText(String text, int dpi, int fontSize) {
        // Converts dots to millimetres at 25.4 mm per inch. Twenty characters at 10 pt and 203 dpi
        // are 281.9 dots; / 203 * 25.4 = 35.3, which rounds to 35.
        return Math.round(text.length() * charWidthDots(fontSize, dpi) * 25.4f / dpi);
    }

    /** A barcode cell's text: a numeric cell in plain digits (not "4.82E12"), a text cell as it is. */
    public static String barcodeCellText(HSSFCell cell) {
        // An empty cell's text is "", which skips the numeric read and is returned as it is.
        String text = cell.toString();
        if (!text.isEmpty()) {
            try {
                // getNumericCellValue throws IllegalStateException for a text cell. A numeric
                // 4.82E12 becomes "4820000000000": stripTrailingZeros drops the fraction and
                // toPlainString avoids exponent notation.
                text = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
            } catch (IllegalStateException e) {
                // Text cells keep their text.
            }
        }
        return text;
    }
}
