/*
 * Stand-in for the outside NAACCR XML library's dictionary item entity (no registry serves it):
 * only the members this program calls.
 */
package com.brasavia.naaccrxml.entity.dictionary;

public class NaaccrDictionaryItem {

    private final Integer _naaccrNum;
    private final String _naaccrId;
    private final String _dataType;

    public NaaccrDictionaryItem(Integer naaccrNum, String naaccrId, String dataType) {
        _naaccrNum = naaccrNum;
        _naaccrId = naaccrId;
        _dataType = dataType;
    }

    public Integer getNaaccrNum() {
        return _naaccrNum;
    }

    public String getNaaccrId() {
        return _naaccrId;
    }

    public String getDataType() {
        return _dataType;
    }
}
