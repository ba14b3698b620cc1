/*
 * Print protocol constants, each carrying a title string that getValue returns, plus a static
 * helper that returns the constants matching a predicate. For every constant the title equals the
 * constant name.
 */
package com.norrivel.enums;

import com.norrivel.inteface.IEnumValue;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public enum PrintProtocolEnum implements IEnumValue {

    TCPL("TCPL"), ESC("ESC"), CPCL("CPCL"), LABLE("LABLE");

    private final String title;

    PrintProtocolEnum(String title) {
        this.title = title;
    }

    @Override
    public String getValue() {
        return title;
    }

    /**
     * Returns a debug-style text that wraps the title, so code that needs the plain title should
     * call getValue instead.
     */
    @Override
    public String toString() {
        return "String{" +
                "title='" + title + '\'' +
                '}';
    }

    /**
     * Returns a new list in declaration order; a predicate that matches nothing gives an empty
     * list.
     */
    public static List<PrintProtocolEnum> filterByCondition(Predicate<PrintProtocolEnum> condition) {
        return Arrays.stream(PrintProtocolEnum.values())
                .filter(condition)
                .collect(Collectors.toList());
    }

}
