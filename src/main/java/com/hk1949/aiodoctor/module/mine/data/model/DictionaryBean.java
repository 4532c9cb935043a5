/*
 * Holds one dictionary entry as two plain strings, dictValue and dictLabel. Both start null and
 * are stored and returned exactly as given, with no check, default or link between them.
 */
package com.hk1949.aiodoctor.module.mine.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;

/**
 * Dictionary entry: the stored value and its shown label.
 */
public class DictionaryBean extends DataModel {

    private String dictValue;
    private String dictLabel;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }
}
