package com.telnonia.hongyantub2b.bean;

/**
 * One selectable row of a category or region list: its name, id and whether it is selected.
 */
public class ClassifyParentBean {

    private String className;
    private String classId;
    private boolean select;

    public String getClassName() {
        return className;
    }

    public String getClassId() {
        return classId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ClassifyParentBean(String className, String classId, boolean select) {
        this.className = className;
        this.classId = classId;
        this.select = select;
    }
}
