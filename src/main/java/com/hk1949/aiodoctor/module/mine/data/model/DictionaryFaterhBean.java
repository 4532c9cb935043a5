/*
 * Groups dictionary entries under one parent as a list of DictionaryBean children. setChildren
 * stores the list reference itself rather than a copy, and getChildren returns null until it is
 * set.
 */
package com.hk1949.aiodoctor.module.mine.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;

import java.util.List;

/**
 * Dictionary type whose entries are its children.
 */
public class DictionaryFaterhBean extends DataModel {

    private List<DictionaryBean> children;

    public List<DictionaryBean> getChildren() {
        return children;
    }

    public void setChildren(List<DictionaryBean> children) {
        this.children = children;
    }
}
