package com.smart.command;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Stand-in for the Bluetooth printer SDK's CPCL command builder (com.smart.command), which no
 * package registry serves. Written from its one caller, ui/printer/Print.java: each add... call
 * appends one CPCL command line, and getCommand() hands the job over as the Vector<Byte> that
 * DeviceConnManager.sendDataImmediately sends. Text goes out as UTF-8, the encoding Print uses for
 * the labels it builds itself.
 */
public class CpclCommand {

    public enum TEXT_FONT {
        FONT_88("88");

        private final String value;

        TEXT_FONT(String value) {
            this.value = value;
        }
    }

    public enum ALIGNMENT {
        CENTER("CENTER");

        private final String value;

        ALIGNMENT(String value) {
            this.value = value;
        }
    }

    public enum COMMAND {
        BARCODE("BARCODE");

        private final String value;

        COMMAND(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128");

        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final StringBuilder body = new StringBuilder();
    /** Copies asked for by addInitializePrinter; null while no page header is wanted. */
    private Integer copies;
    /** Lowest dot reached by the text and barcodes added so far: the page height of the header. */
    private int bottom;

    /**
     * Starts a page of the given number of copies: "! offset 200 200 height copies". The height is
     * only known once the page is filled, so getCommand writes the header.
     */
    public void addInitializePrinter(int copies) {
        this.copies = copies;
    }

    public void addPageWidth(int width) {
        body.append("PAGE-WIDTH ").append(width).append("\r\n");
    }

    /** TEXT font size x y text; the size is the line height in dots. */
    public void addText(TEXT_FONT font, int size, int x, int y, String text) {
        body.append("TEXT ").append(font.value).append(' ').append(size).append(' ')
                .append(x).append(' ').append(y).append(' ').append(text).append("\r\n");
        bottom = Math.max(bottom, y + size);
    }

    /** Raw CPCL, sent as given. */
    public void addStrToCommand(String command) {
        body.append(command);
    }

    public void addJustification(ALIGNMENT alignment) {
        body.append(alignment.value).append("\r\n");
    }

    /** BARCODE type width ratio height x y data, with narrow bars of 1 dot and a 1:1 ratio. */
    public void addBarcode(COMMAND command, BARCODETYPE type, int height, int x, int y, String data) {
        body.append(command.getValue()).append(' ').append(type.getValue()).append(" 1 1 ")
                .append(height).append(' ').append(x).append(' ').append(y).append(' ')
                .append(data).append("\r\n");
        bottom = Math.max(bottom, y + height);
    }

    public void addPrint() {
        body.append("PRINT\r\n");
    }

    public Vector<Byte> getCommand() {
        String job = copies == null ? body.toString()
                : "! 0 200 200 " + bottom + " " + copies + "\r\n" + body;
        byte[] bytes = job.getBytes(StandardCharsets.UTF_8);
        Vector<Byte> command = new Vector<>(bytes.length);
        for (byte b : bytes) {
            command.add(b);
        }
        return command;
    }
}
