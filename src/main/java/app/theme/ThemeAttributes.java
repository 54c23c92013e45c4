/*
 * Holds a fixed array of sixteen consecutive integer ids on an abstract class that declares
 * nothing else.
 */
package app.theme;

public abstract class ThemeAttributes {
  // Theme attribute resource ids
  public static final int[] attrIds =
      {
        2130969871,
        2130969872,
        2130969873,
        2130969874,
        2130969875,
        2130969876,
        2130969877,
        2130969878,
        2130969879,
        2130969880,
        2130969881,
        2130969882,
        2130969883,
        2130969884,
        2130969885,
        2130969886
      };
}
