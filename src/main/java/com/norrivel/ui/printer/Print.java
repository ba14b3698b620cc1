/*
 * Asks the user for a copy count in a dialog, then turns one product (name, opt, barcode, price)
 * into printer command bytes and sends them to a printer over Bluetooth. The OK button calls
 * startPrinting, which reads the printer MAC address, print method and protocol from
 * SettingsManager and loads the matching PrintEntity layout from DatabaseRepository. It then
 * creates the DeviceConnManager field, opens the port, runs one builder and closes the port. Tape
 * builders emit ESC or CPCL commands; the sticker builder emits SIZE/GAP/TEXT/BARCODE/PRINT text
 * lines. The public builders send without opening a port, so they rely on a connection already
 * created by startPrinting or on the shared DeviceConnManager instance.
 */
package com.norrivel.ui.printer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DialogInputCountPrintBinding;
import com.norrivel.entities.PrintEntity;
import com.norrivel.entities.PrinterEntity;
import com.norrivel.enums.ConnMethodsEnum;
import com.norrivel.enums.PrintMethodsEnum;
import com.norrivel.enums.PrintProtocolEnum;
import com.norrivel.pojo.PrintPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.utilities.Tools;
import com.smart.command.CpclCommand;
import com.smart.command.EscCommand;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Print {

    private final DatabaseRepository databaseRepository;
    private final Context context;
    /**
     * Replaced with a new connection on every startPrinting call and stays null until the first
     * one, so printTapeESC and printStikerOld need that call to have happened on this instance.
     */
    private DeviceConnManager deviceConnManager ;
    private final SettingsManager settingsManager;


    public Print(DatabaseRepository databaseRepository, Context context, SettingsManager settingsManager){
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.settingsManager = settingsManager;

    }


    /**
     * Only builds and shows the dialog; nothing is sent until its OK button runs startPrinting, so
     * this method returns before any printing.
     */
    public void print(PrintPojo print_data){

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialogSeventy);


        LayoutInflater factory = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final DialogInputCountPrintBinding viewDialog = DialogInputCountPrintBinding.inflate(factory);


        // Focus plus select-all lets the first typed digit replace the current count instead of
        // being appended to it.
        viewDialog.inputCount.setEnabled(true);
        viewDialog.inputCount.setSelected(true);
        viewDialog.inputCount.setActivated(true);
        viewDialog.inputCount.requestFocus();
        viewDialog.inputCount.selectAll();

        builder.setView(viewDialog.getRoot());
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);


        viewDialog.textContent.setText(print_data.getName()+" "+print_data.getOpt()+"\n\r"+print_data.getBarcode());

        viewDialog.textMsgDialog.setText("Кількість копій");


        viewDialog.btnOkDialog.setOnClickListener(view ->{
            // Accepts one or two characters, so at most 99 copies; a three-character entry keeps
            // the dialog open and shows a message. An empty field cannot reach parseInt because
            // the watcher below refills it with 1.
            if(viewDialog.inputCount.getText().length()<3){
                startPrinting(print_data, Integer.parseInt(viewDialog.inputCount.getText().toString()));
                dialog.dismiss();
            }else
                Tools.infoMsg(context, "Кількість копій");
        });

        viewDialog.inputCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A cleared field is refilled with "1"; setText re-enters this watcher once with
                // length 1, so the recursion stops there.
                if(s.length()==0) {
                    viewDialog.inputCount.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        // Enter resets the count to 1 and reselects it rather than submitting; returning false
        // also leaves the key to default handling.
        viewDialog.inputCount.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                viewDialog.inputCount.setText("1");
                viewDialog.inputCount.setEnabled(true);
                viewDialog.inputCount.setSelected(true);
                viewDialog.inputCount.setActivated(true);
                viewDialog.inputCount.selectAll();
            }
            return false;
        });


        viewDialog.btnNoDialog.setVisibility(View.VISIBLE);
        viewDialog.btnNoDialog.setOnClickListener(view -> dialog.dismiss());

        viewDialog.closeDialog.setOnClickListener(view -> dialog.dismiss());


        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.50f);
        }

        // With setCanceledOnTouchOutside(false), neither back nor an outside tap closes the
        // dialog; only OK with a valid count, the no button or the close icon dismiss it.
        dialog.setCancelable(false);
        dialog.show();

    }




    /**
     * Функция обработки печати
     */
    private void startPrinting(PrintPojo print_data, int count_cop) {
        // An empty PRINTER_ID means no printer was chosen; otherwise the stored value is used as
        // the Bluetooth MAC address.
        if (!settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {
            String mac_address = settingsManager.getSetting("PRINTER_ID", "");
            PrinterEntity current_printer = new PrinterEntity(mac_address, ConnMethodsEnum.BLUETOOTH, "", 0);

            deviceConnManager = new DeviceConnManager(current_printer, context);

            // Both settings must hold an exact enum constant name; when one is absent the empty
            // default makes valueOf throw IllegalArgumentException.
            PrintMethodsEnum pme = PrintMethodsEnum.valueOf(settingsManager.getSetting("SETTING_TYPE_PRINT", ""));
            PrintProtocolEnum ppe = PrintProtocolEnum.valueOf(settingsManager.getSetting("SETTING_PROTOCOL_PRINT", ""));

            PrintEntity printEntity;


            // getCheckByTape returns the stored layout (width, height) for the method's name. Each
            // print branch opens the port before the builder sends and closes it after; a protocol
            // not matched in the inner switch sends nothing and shows no message.
            switch (pme) {
                case TAPE: {
                    printEntity = databaseRepository.getCheckByTape(PrintMethodsEnum.TAPE.name());
                    switch (ppe) {
                        case ESC:
                            deviceConnManager.openPort();
                            printTapeESC(print_data, printEntity, count_cop);
                            deviceConnManager.closePort();
                            break;
                        case CPCL:
                            deviceConnManager.openPort();
                            printingTapeCPCL(print_data, printEntity, count_cop);
                            deviceConnManager.closePort();
                            break;
                    }
                    break;
                }
                case STIKER: {
                    printEntity = databaseRepository.getCheckByTape(PrintMethodsEnum.STIKER.name());

                    switch (ppe) {
                        case TCPL:
                            deviceConnManager.openPort();
                            printingStikerTCPL(print_data, printEntity, count_cop);
                            deviceConnManager.closePort();
                            break;
                        case LABLE:
                            Tools.infoMsg(context, context.getString(R.string.err_in_development));
                            break;
                    }
                    break;
                }

            }


        } else {
            Tools.infoMsg(context, "Принтер не підключен");
        }
    }



    //ESC
    public void printTapeESC(PrintPojo printObj, PrintEntity printEntity, int count_copy){
        // Initialization is issued once, then the name, opt, barcode and barcode-digits block is
        // appended count_copy times, so all copies go out in one write.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();

        int width = printEntity.getWidth();

        for(int i = 0; i<count_copy;i++) {

            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText(printObj.getName());
            esc.addPrintAndLineFeed();
            esc.addText(printObj.getOpt());
            esc.addPrintAndLineFeed();

            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            // Bar width 3 and height 100 are fixed and do not follow the tape width.
            esc.addSetBarcodeWidth((byte)3);
            esc.addSetBarcodeHeight((byte)100);
            esc.addCODE128(esc.genCodeB(printObj.getBarcode()));
            esc.addPrintAndLineFeed();
            esc.addText(printObj.getBarcode());
            esc.addPrintAndLineFeed();

        }

        Vector<Byte> datas = esc.getCommand();
        deviceConnManager.sendDataImmediately(datas);

    }



    //CPCL
    private void printingTapeCPCL(PrintPojo printObj, PrintEntity printEntity, int count_copy) {

        // Holds dots, not millimetres: width in mm over 25.4 gives inches, times 203 dots per
        // inch; a 58 mm tape gives about 463.5.
        float printingWidthMM = (float)(printEntity.getWidth() / 25.4) * 203; // формула расчета ширины печати
        CpclCommand cpcl = new CpclCommand();
        cpcl.addPageWidth(printEntity.getWidth() * 10);

        // A 24-point glyph is 24*203/72 ≈ 67.7 dots, half of it ≈ 33.8 per character; 463.5/33.8
        // truncates to 13, doubled to 26 characters per line for 58 mm.
        List<String> list = massLineChars(printObj.getName() + " " + printObj.getOpt(),
                (int) ((printingWidthMM / ((24 * (203 / 72.0)) / 2))) * 2);
        int y = 0;
        for (String s : list) {
            // Three or more lines use size 22 with 22-dot spacing to keep the text block short;
            // one or two lines use 24.
            if (list.size() > 2) {
                cpcl.addText(CpclCommand.TEXT_FONT.FONT_88, 22, 0, y, s);
                y = y + 22;
            } else {
                cpcl.addText(CpclCommand.TEXT_FONT.FONT_88, 24, 0, y, s);
                y = y + 24;
            }
        }
        // The gap between text and barcode is half the width, 29 dots for 58 mm.
        int otstup = printEntity.getWidth() / 2;
        y = y + otstup;
        int barcodeHeight = printEntity.getWidth() * 2;
        String barcodeCmd;
        // Tapes of 38 mm or less put the barcode at x 0 and drop its height to the width when the
        // name took more than two lines; wider tapes use height width*2 and x width*2 - width/2 -
        // 24, e.g. 116 - 29 - 24 = 63 for 58 mm. After the type come bar width, ratio, height, x,
        // y and data.
        if (printEntity.getWidth() <= 38) {
            if (list.size() > 2) {
                barcodeHeight = printEntity.getWidth();
            }
            barcodeCmd = CpclCommand.COMMAND.BARCODE.getValue() + " " + CpclCommand.BARCODETYPE.CODE128.getValue() + " 1 1 "
                    + barcodeHeight + " 0 " + y + " " + printObj.getBarcode() + "\r\n";
        } else {
            barcodeCmd = CpclCommand.COMMAND.BARCODE.getValue() + " " + CpclCommand.BARCODETYPE.CODE128.getValue() + " 1 1 "
                    + printEntity.getWidth() * 2 + " " + (printEntity.getWidth() * 2 - printEntity.getWidth() / 2 - 24)
                    + " " + y + " " + printObj.getBarcode() + "\r\n";
        }
        cpcl.addStrToCommand(barcodeCmd);
        //-------------Текст под штрихкодом----------------
        y = y + barcodeHeight;
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_88, 32, 0, y, printObj.getPrice() + " грн.");
        // The final y becomes the page height. For a 58 mm tape and a two-line name: text ends at
        // 48, barcode at 77, price at 193, page height 249.
        y = y + 56;
        cpcl.addPrint();
        //(int offset, int pageheight, int qty
        Vector<Byte> datas = new Vector<Byte>(4096,1024);
        for (byte b : ("! 0 200 200 " + y + " " + count_copy + "\r\n").getBytes(StandardCharsets.US_ASCII)) {
            datas.add(b);
        }
        datas.addAll(cpcl.getCommand());

        deviceConnManager.sendDataImmediately(datas);
    }




    private void printingStikerTCPL(PrintPojo printObj, PrintEntity printEntity, int coutn_copy) {
        float tagW = printEntity.getWidth();
        float tagH =  printEntity.getHeight();
        float height_px = printEntity.getHeight() * 10;
        int margin = 10;
        int dpi = 203;
        // Label width in dots: 58 mm * 203 / 25.4 ≈ 463.5.
        float paperWidth = tagW * dpi / 25.4f;
        int size = 10;
        int maxChars = Tools.getMaxCharsPerLine((int)paperWidth,size, dpi) - 3;

        List<String> list = new ArrayList<>();
        String mass = "";
        String name = printObj.getName();

        // The name is split into chunks of maxChars characters; a name shorter than the limit is
        // kept as one line with double quotes turned into single quotes.
        if (name.length() < maxChars) {
            list.add(name.replace('\"', '\''));
        } else {
            String tmp = "";
            int count = 0;
            // The limit check runs before appending, so each full chunk has exactly maxChars
            // characters and the character at the break starts the next one; maxChars 3 and
            // "abcdefg" give "abc", "def", "g". Quotes become apostrophes because each line sits
            // inside a double-quoted TEXT argument.
            for (int i = 0; i < name.length(); i++) {
                if (count == maxChars) {
                    list.add(tmp.trim());
                    tmp = (name.charAt(i)=='\"')? "'" : name.charAt(i) + "";
                    count = 0;
                } else {
                    if(name.charAt(i)=='\"') tmp += "'";
                    else tmp += name.charAt(i)+"";
                }
                if (i == name.length() - 1) {
                    list.add(tmp.trim());
                }
                count++;
            }
        }
        int KolVo = list.size();
        int x = 0;
        int y = 25;
        // Name lines start at y 25 and step 25 dots, so three lines sit at 25, 50 and 75.
        for (int i = 0; i < KolVo; i++) {
            if(i == (KolVo-1)){
                mass+="TEXT "+x+", "+y+",\"tahomabd.ttf\",0,10,10,\""+list.get(i)+"\"\r\n";
            }else {

                mass+="TEXT "+x+","+y+",\"tahomabd.ttf\",0,10,10,\""+list.get(i)+"\"\r\n";

            }
            y+=25;
        }
        int p = 25;
        // The barcode starts 25 dots under the last name line and ends at yQR, label height*10 -
        // 180, where its digits print; its height yQR-bY stays positive only while the name ends
        // above yQR-25. A 58x40 label with two lines gives bY 100, yQR 220, height 120.
        int bY = y+p;
        y+=p;
        int yQR = (int)height_px-180;
        String price = printObj.getPrice() + " грн.";
        // The price x is the label width in tenths of a millimetre minus the price's measured
        // size, halved and halved again; y is 150 above height*10.
        int x_text =  (int)(((tagW*10) -Tools.getMmText(price,203,16)) / 2f) / 2;
        int y_text =  (int)(height_px -150 );

        StringBuilder stringTCPL = new StringBuilder("");

        stringTCPL.append("SIZE ").append(printEntity.getWidth())
                .append(" mm,").append(printEntity.getHeight()).append(" mm");
        // The SIZE line has no line break of its own; the leading "\n" here ends it, and the same
        // holds for CLS below.
        stringTCPL.append("\nGAP 2 mm,"+margin+" mm" + "\r\n");
        stringTCPL.append("CLS");
        stringTCPL.append("\nSET TEAR ON"+"\r\n");
        stringTCPL.append(mass);//Вывод строк названия
        // The barcode x is width*2, e.g. 116 for 58 mm, and "128" selects Code 128.
        stringTCPL.append("BARCODE ").append(printEntity.getWidth() * 2).append(",").append(bY).append(",\"128\",").append(yQR-bY).append(",0,0,2,2,").append(
                        "\"").append(printObj.getBarcode()).append("\"").append("\r\n");
        stringTCPL.append("TEXT "+ 120+","+yQR+",\"tahomabd.ttf\",0,10,10,\"").append(printObj.getBarcode()).append("\"\r\n");
        stringTCPL.append("TEXT ").append(x_text).append(",")
                .append(y_text)
                .append(",\"tahomabd.ttf\",0,16,16,\"")
                .append(price).append("\"\r\n");

        // PRINT with the copy count makes the printer repeat one label, so the commands are sent
        // once.
        stringTCPL.append("PRINT ").append(coutn_copy).append("\n");



        // UTF-8 carries the Cyrillic currency suffix as multibyte sequences; the bytes are copied
        // one by one because sendDataImmediately takes a Vector<Byte>.
        byte[] buf = stringTCPL.toString().getBytes(StandardCharsets.UTF_8);
        Vector<Byte> datas = new Vector<Byte>(4096,1024);
        for (int i = 0; i < buf.length; i++) {
            datas.add(buf[i]);
        }

        deviceConnManager.sendDataImmediately(datas);
    }



    /**
     * Splits name into trimmed chunks of countCharLine characters with quotes turned to
     * apostrophes, flushing the tail at the last index; a 30-character name with limit 26 gives 26
     * and 4. A name shorter than the limit comes back as one unchanged entry, quotes included, and
     * one of exactly 26 goes through the loop as a single chunk.
     */
    private List<String> massLineChars(String name, int countCharLine) {

        List<String> list = new ArrayList<>();
        if (name.length() < countCharLine) {
            list.add(name);
        } else {
            StringBuilder tmp = new StringBuilder();
            int count = 0;
            for (int i = 0; i < name.length(); i++) {
                char a = name.charAt(i);
                //Если встречается кавычка меняем на '
                if (a=='\"') {
                    a='\'';
                }
                tmp.append(a);
                count++;
                if (count == countCharLine || i == name.length() - 1) {
                    list.add(tmp.toString().trim());
                    tmp = new StringBuilder();
                    count = 0;
                }
            }
        }
        return list;
    }




    /**
     * Same TSPL layout as printingStikerTCPL, but takes its sizes from arguments instead of a
     * PrintEntity: a fixed barcode x of 100 and an 18-point price; it sends through the connection
     * field set by startPrinting.
     */
    public void printStikerOld(String barcode, String productName, String opt, double price, int width, int height, int count_copy) {

        float tagW = width;
        float height_px = height * 10;
        int margin = 10;
        int dpi = 203;
        float paperWidth = tagW * dpi * 2.54f;
        int size = 10;
        int maxChars = Tools.getMaxCharsPerLine((int)paperWidth,size, dpi) - 3;

        List<String> list = new ArrayList<>();
        String mass = "";
        String name = productName;
        // Only names of at least maxChars characters get quotes replaced; a shorter name is added
        // as given.
        if (name.length() < maxChars) {
            list.add(productName);
        } else {
            String tmp = "";
            int count = 0;
            for (int i = 0; i < name.length(); i++) {
                if (count == maxChars) {
                    list.add(tmp.trim());
                    tmp = (name.charAt(i)=='\"')? "\'" : name.charAt(i) + "";
                    count = 0;
                } else {
                    if(name.charAt(i)=='\"') tmp += "\'";
                    else tmp += name.charAt(i);
                }
                if (i == name.length() - 1) {
                    list.add(tmp.trim());
                }
                count++;
            }
        }
        int KolVo = list.size();
        int x = 0;
        int y = 25;
        for (int i = 0; i < KolVo; i++) {
            if(i == (KolVo-1)){

                mass+=("TEXT "+x+", "+y+",\"tahomabd.ttf\",0,10,10,\""+list.get(i)+"\"\r\n");
             }else {
                mass+=("TEXT "+x+","+y+",\"tahomabd.ttf\",0,10,10,\""+list.get(i)+"\"\r\n");
             }
             y+=25;

        }
        int p = 25;
        int bY = y+p;
        y+=p;
        int yQR = (int)height_px-180;
        // String.valueOf keeps the double's own form: 12.5 prints as "12.5 грн." and 12.0 as "12.0
        // грн.".
        String price1 = String.valueOf(price) + " грн.";
        int x_text =  (int)(((tagW*10) -Tools.getMmText(price1,203,18)) / 2f) / 2;
        int y_text =  (int)(height_px -150 );

        StringBuilder stringTCPL = new StringBuilder();
        stringTCPL.append("SIZE ").append(width)
                .append(" mm,").append(height).append(" mm");
        stringTCPL.append("\nGAP 2 mm,"+margin+" mm" + "\r\n");
        stringTCPL.append("CLS");
        stringTCPL.append("\nSET TEAR ON"+"\r\n");
        stringTCPL.append(mass);//Вывод строк названия
        // The barcode x is fixed at 100 here, whatever the label width.
        stringTCPL.append("BARCODE ").append(100).append(",").append(bY).append(",\"128\",").append(yQR-bY).append(",0,0,2,2,").append(
                        "\"").append(barcode).append("\"").append("\r\n");
        stringTCPL.append("TEXT "+ 120+","+yQR+",\"tahomabd.ttf\",0,10,10,\"").append(barcode).append("\"\r\n");
        stringTCPL.append("TEXT ").append(x_text).append(",").append(y_text).append(",\"tahomabd.ttf\",0,18,18,\"").append(price1).append("\"\r\n");
        stringTCPL.append("PRINT ").append(count_copy).append("\n");

        byte[] buf = stringTCPL.toString().getBytes(StandardCharsets.UTF_8);
        Vector<Byte> datas = new Vector<Byte>(4096,1024);
        for (int i = 0; i < buf.length; i++) {
            datas.add(buf[i]);
        }

        deviceConnManager.sendDataImmediately(datas);

    }

    /**
     * Static, so it has no connection field and sends through the shared DeviceConnManager
     * instance; like the other builders it opens no port itself.
     */
    public static void printingTapeOld(String barcode, String text, double price, int width) {


        // Integer product first: 58*203 = 11774, divided by 25.4 ≈ 463.5, truncated to 463 dots,
        // which is also the page width below.
        int printingWidthMM = (int) (width * 203 / 25.4f); // формула расчета ширины печати

        int maxChars = Tools.getMaxCharsPerLine(printingWidthMM, 20, 203) - 3;


        CpclCommand cpcl = new CpclCommand();
        cpcl.addInitializePrinter(1);
        cpcl.addPageWidth(printingWidthMM);

        List<String> list = new ArrayList<>();
        // Text goes out without quote replacement; chunks follow the same maxChars splitting as
        // the sticker builder.
        if (text.length() < maxChars) {
            list.add(text);
        } else {
            String tmp = "";
            int count = 0;
            for (int i = 0; i < text.length(); i++) {
                if (count == maxChars) {
                    list.add(tmp.trim());
                    tmp = "" + text.charAt(i);
                    count = 0;
                } else {
                    tmp += text.charAt(i);
                }
                if (i == text.length() - 1) {
                    list.add(tmp.trim());
                }
                count++;
            }
        }
        int KolVo = list.size();
        // Lines print at x 10 from y 20 in 30-dot steps.
        int y = 20;
        for (int i = 0; i < KolVo; i++) {
            if (i == (KolVo - 1)) {
                cpcl.addText(CpclCommand.TEXT_FONT.FONT_88, 20, 10, y, list.get(i));
            } else {
                cpcl.addText(CpclCommand.TEXT_FONT.FONT_88, 20, 10, y, list.get(i));
            }
            y += 30;
        }


        cpcl.addJustification(CpclCommand.ALIGNMENT.CENTER);
        // A centred Code 128 barcode 70 dots high starts 20 below the text, the price via
        // Double.toString at y+110, and a dash line at y+130.
        cpcl.addBarcode(CpclCommand.COMMAND.BARCODE, CpclCommand.BARCODETYPE.CODE128, 70, 0, y + 20, barcode);
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_88, 32, 10, y + 110, Double.toString(price));
        cpcl.addText(CpclCommand.TEXT_FONT.FONT_88, 20, 10, y + 130, "----");

        cpcl.addPrint();


        Vector<Byte> datas = cpcl.getCommand();
        DeviceConnManager.getDeviceConnManager().sendDataImmediately(datas);

    }

}
