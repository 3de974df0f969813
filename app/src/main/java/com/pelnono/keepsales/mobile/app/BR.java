/*
 * Holds integer ids for data-binding variables: 0 for all variables and 1 for viewState.
 */
package com.pelnono.keepsales.mobile.app;

public class BR {
  public static final int _all = 0;
  
  public static final int viewState = 1;
}
