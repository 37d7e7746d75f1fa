/*
 * Holds the single binding-variable id, _all, numbered 0.
 */
package com.quaneria.glia;

public class BR {
  public static final int _all = 0;
}
