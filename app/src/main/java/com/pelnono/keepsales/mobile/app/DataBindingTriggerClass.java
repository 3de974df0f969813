/*
 * Empty class whose only member is a no-argument constructor; it holds no state.
 */
package com.pelnono.keepsales.mobile.app;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {}
}
