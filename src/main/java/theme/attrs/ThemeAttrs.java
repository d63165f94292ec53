/*
 * Holds a single theme attribute id in a styleable-style array.
 */
package theme.attrs;

public abstract class ThemeAttrs
{
    public static final int[] ATTRS = new int[]{
            2130969004
    };
}
