/*
 * Plain holder for one node of the tree. If children was never set it reads as null, not as an
 * empty list.
 */
package com.hk1949.aiodoctor.module.mine.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;

import java.util.List;

/**
 * Department of the department tree; top-level ones hold their sub-departments.
 */
public class ChooseDeptBean extends DataModel {

    private String deptId;
    private String deptName;
    /**
     * The type nests itself, so the tree can be any depth. getChildren returns this very list, so
     * changes made through it change this node.
     */
    private List<ChooseDeptBean> children;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<ChooseDeptBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChooseDeptBean> children) {
        this.children = children;
    }
}
