/*
 * A single-method callback that takes and returns nothing, so it can be written as a lambda.
 */
package com.telnonia.hongyantub2b.callback2;

public interface Action {
    void perform();
}
