/*
 * Carries one int position, set only in the constructor and read back through its getter.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyClassifyParent {
    private int position;

    public NotifyClassifyParent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }


}
