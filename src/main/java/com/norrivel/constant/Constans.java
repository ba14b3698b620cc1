/*
 * Holds app-wide constants: string keys for settings and intent extras, activity request codes, an
 * auth service URL, a debug flag and an app version number.
 */
package com.norrivel.constant;

public class Constans {
    /**
     * A compile-time false, so code guarded by it is left out of the build.
     */
    public static final boolean DEBUG = false;
    public static final String NUMBER="NUMBER";
    public static final String MSG = "MSG";
    public static final String URL_AUTH = "https://service.example";
    /**
     * Request codes shared by one onActivityResult must differ; the values here are 1, 9003 and
     * 9011.
     */
    public static final int BLUETOOTH_REQUEST_CODE=1;
    /**
     * Each setting key's value is its own field name, so renaming the field keeps the stored
     * string, while editing the string makes lookups under the old value miss.
     */
    public static final String SETTING_COUNT_DOUBLE="SETTING_COUNT_DOUBLE";
    public static final String SETTING_PASS="SETTING_PASS";
    public static final String OPTION_ID="OPTION_ID";
    public static final String PRINTER_ID="PRINTER_ID";

    public static final String RESULT_KEY="RESULT_KEY";

    public static final String SETTING_ADD_PROD="SETTING_ADD_PROD";
    public static final String SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY="SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY";
    public static final String SETTING_NOT_SIGN="SETTING_NOT_SIGN";
    public static final String SETTING_MULTILANG="SETTING_MULTILANG";
    public static final String SETTING_AUTO_UPD_DOCS="SETTING_AUTO_UPD_DOCS";
    public static final String SETTING_DELETE_DOCS="SETTING_DELETE_DOCS";
    public static final String SETTING_SHOW_BASE_COUNT="SETTING_SHOW_BASE_COUNT";
    public static final String SETTING_NOT_SLEEP="SETTING_NOT_SLEEP";
    public static final String SETTING_SAVE_PASS="SETTING_SAVE_PASS";
    public static final String SETTING_ADD_DOCS="SETTING_ADD_DOCS";
    public static final String SETTING_RFID="SETTING_RFID";
    public static final String SETTING_QTY="SETTING_QTY";
    public static final String SETTING_SHOW_BRAND="SETTING_SHOW_BRAND";
    public static final String SETTING_SHOW_CUSTOM_FILDS="SETTING_SHOW_CUSTOM_FILDS";
    public static final String SETTING_SHOW_UNIT="SETTING_SHOW_UNIT";
    public static final String SETTING_CAMERA="SETTING_CAMERA";
    public static final String SETTING_TYPE_PRINT="SETTING_TYPE_PRINT";
    public static final String SETTING_PROTOCOL_PRINT="SETTING_PROTOCOL_PRINT";
    public static final String SETTING_VIEW_TOTAL_SUM="SETTING_VIEW_TOTAL_SUM";
    public static final String SETTING_VIEW_TOTAL_WEIGHT="SETTING_VIEW_TOTAL_WEIGHT";
    public static final String SETTING_VIEW_TOTAL_COUNT="SETTING_VIEW_TOTAL_COUNT";
    public static final String SETTING_VIEW_TOTAL_COUNT_DOC="SETTING_VIEW_TOTAL_COUNT_DOC";

    /**
     * Unlike the other keys, this one is lowercase, so it cannot be mixed up with a field name.
     */
    public static final String SEARCH_QUERY="search_query";
    public static final int RC_OCR_CAPTURE = 9003;
    public static final int SELECT_FILE_INV = 9011;
    public static final String DOC_ID="DOC_ID";
    public static final String PROD_ID="PROD_ID";

    public static final String ACTION="ACTION";
    /**
     * A plain int constant, readable wherever a version number is compared.
     */
    public static final int VERSION_APP=66;

}
