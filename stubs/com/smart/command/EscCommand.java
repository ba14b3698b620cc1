package com.smart.command;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Stand-in for the Bluetooth printer SDK's ESC/POS command builder (com.smart.command), which no
 * package registry serves. Written from its one caller, ui/printer/Print.java: each add... call
 * appends the ESC/POS bytes for it, and getCommand() hands the buffer over as the Vector<Byte>
 * that DeviceConnManager.sendDataImmediately sends. Text goes out as UTF-8, the encoding Print
 * uses for the labels it builds itself.
 */
public class EscCommand {

    public enum JUSTIFICATION {
        CENTER(1);

        private final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> command = new Vector<>(4096, 1024);

    /** ESC @: resets the printer to its power-on settings. */
    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    /** ESC a n: aligns the following lines. */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 0x61, justification.value);
    }

    public void addText(String text) {
        add(text.getBytes(StandardCharsets.UTF_8));
    }

    /** LF: prints the buffer and feeds one line. */
    public void addPrintAndLineFeed() {
        add(0x0A);
    }

    /** GS w n: module (narrow bar) width of the barcodes that follow. */
    public void addSetBarcodeWidth(byte width) {
        add(0x1D, 0x77, width);
    }

    /** GS h n: height in dots of the barcodes that follow. */
    public void addSetBarcodeHeight(byte height) {
        add(0x1D, 0x68, height);
    }

    /**
     * Prefixes data for addCODE128 with "{B", which starts the symbol in code set B (printable
     * ASCII); a brace in the data is doubled, as the printer reads "{" as the start of a code.
     */
    public String genCodeB(String data) {
        return "{B" + data.replace("{", "{{");
    }

    /** GS k 73 n d1..dn: a CODE128 symbol; data starts with its code set (see genCodeB). */
    public void addCODE128(String data) {
        byte[] bytes = data.getBytes(StandardCharsets.US_ASCII);
        add(0x1D, 0x6B, 73, bytes.length);
        add(bytes);
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }
}
