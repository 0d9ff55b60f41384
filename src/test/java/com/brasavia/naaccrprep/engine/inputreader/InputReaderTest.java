/*
 * Checks that findNaaccrDictionaryItem searches the dictionaries in list order and gives null for
 * a number that none of them defines.
 */
package com.brasavia.naaccrprep.engine.inputreader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionary;
import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionaryItem;

import java.util.List;

import org.junit.jupiter.api.Test;

class InputReaderTest {

    @Test
    void firstDictionaryInListOrderWinsAndUnknownNumberGivesNull() {
        // 9500 is in both dictionaries, so the first one's item must win; 9501 is only in the
        // second, which shows the search goes on past the first list.
        List<NaaccrDictionary> dictionaries = List.of(new NaaccrDictionary(List.of(new NaaccrDictionaryItem(9500, "first", null))),
                new NaaccrDictionary(List.of(new NaaccrDictionaryItem(9500, "second", null), new NaaccrDictionaryItem(9501, "onlySecond", null))));
        assertEquals("first", InputReader.findNaaccrDictionaryItem(9500, dictionaries).getNaaccrId());
        assertEquals("onlySecond", InputReader.findNaaccrDictionaryItem(9501, dictionaries).getNaaccrId());
        assertNull(InputReader.findNaaccrDictionaryItem(9502, dictionaries));
    }
}
