package com.brasavia.naaccrprep.engine.inputreader;

import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionary;
import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionaryItem;

import java.util.List;

public final class InputReader {

    private InputReader() {
    }

    /**
     * Returns the item with the given number from the first dictionary, in list order, that
     * defines it, or null when none does.
     */
    public static NaaccrDictionaryItem findNaaccrDictionaryItem(int naaccrNum, List<NaaccrDictionary> dictionaries) {
        for (NaaccrDictionary dictionary : dictionaries)
            for (NaaccrDictionaryItem item : dictionary.getItems())
                if (item.getNaaccrNum() != null && item.getNaaccrNum() == naaccrNum)
                    return item;
        return null;
    }
}
