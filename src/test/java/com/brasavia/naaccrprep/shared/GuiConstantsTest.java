/*
 * Checks that all six dictionaries load and that DATE_ITEM_NUMBERS gathers their date items as a
 * sorted list that cannot be changed.
 */
package com.brasavia.naaccrprep.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class GuiConstantsTest {

    @Test
    void dateItemsComeSortedAndReadOnlyFromAllSixDictionariesWithoutDayExceptions() {
        List.of(GuiConstants.BASE_DICTIONARY, GuiConstants.USER_DICTIONARY, GuiConstants.CFD_DICTIONARY, GuiConstants.NPCR_DICTIONARY, GuiConstants.VPR_DICTIONARY,
                GuiConstants.NCCR_DICTIONARY).forEach(d -> assertNotNull(d));
        // 2085 (user dictionary) and 2090 (base dictionary) are dates, but day exceptions
        assertEquals(List.of(240, 390, 1750, 9405, 9431, 9610, 9994), GuiConstants.DATE_ITEM_NUMBERS);
        // Adding must throw, so no caller can alter the shared constant.
        assertThrows(UnsupportedOperationException.class, () -> GuiConstants.DATE_ITEM_NUMBERS.add(1));
    }
}
