/*
 * Holds one public static, non-final int field, dimenId, that other code reads.
 */
package indoor.map;

public final class DimenIds {
      
    public static int dimenId = 2131165295;
}
