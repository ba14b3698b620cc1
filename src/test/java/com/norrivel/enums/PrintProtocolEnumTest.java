/*
 * Checks that PrintProtocolEnum.filterByCondition returns matching constants in declaration order
 * and an empty list when nothing matches, and that CPCL's value is the text "CPCL".
 */
package com.norrivel.enums;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class PrintProtocolEnumTest {
    @Test
    public void filterKeepsDeclarationOrderAndGivesEmptyListWhenNothingMatches() {
        assertEquals(Arrays.asList(PrintProtocolEnum.ESC, PrintProtocolEnum.CPCL),
                PrintProtocolEnum.filterByCondition(p -> p.getValue().contains("C") && p != PrintProtocolEnum.TCPL));
        assertEquals(Collections.emptyList(), PrintProtocolEnum.filterByCondition(p -> false));
        assertEquals("CPCL", PrintProtocolEnum.CPCL.getValue());
    }
}
