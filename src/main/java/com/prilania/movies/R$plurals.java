/*
 * Holds the resource ID of a single plurals resource, whose type byte is 0x0d.
 */
package com.prilania.movies;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0d0000;

  private R$plurals() {
  }
}
