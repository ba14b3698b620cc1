/*
 * Reads a JSON file into a ProdApiPojo with Jackson, using a fresh ObjectMapper on each call, and
 * returns null after printing the stack trace when reading or mapping fails.
 */
package com.norrivel.jsons;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norrivel.pojo.ProdApiPojo;

import java.io.File;

public class JsonParserUtil {

    public static ProdApiPojo parseJsonFile(File file) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(file, ProdApiPojo.class);
        } catch (Exception e) {
            // Any exception, such as a missing file, malformed JSON or a type mismatch, ends here,
            // so callers must check the result for null.
            e.printStackTrace();
            return null;
        }
    }
}
