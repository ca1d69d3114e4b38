/*
 * Holds resource IDs for two raw resources, with type byte 0x0e and entries 0 and 1.
 */
package com.prilania.movies;

public final class R$raw {
  public static final int keep = 0x7f0e0000;

  public static final int zeus_keep_res_live = 0x7f0e0001;

  private R$raw() {
  }
}
