/*
 * Stand-in for the outside NAACCR XML library's dictionary entity (no registry serves it): only
 * the members this program calls.
 */
package com.brasavia.naaccrxml.entity.dictionary;

import java.util.List;

public class NaaccrDictionary {

    private final List<NaaccrDictionaryItem> _items;

    public NaaccrDictionary(List<NaaccrDictionaryItem> items) {
        _items = items;
    }

    public List<NaaccrDictionaryItem> getItems() {
        return _items;
    }
}
