package net.solbeno.thrift;

import org.apache.thrift.TEnum;

/**
 * Values 0-4 currently match ordinal(), but the IDL numbers decide the wire form, so serialize
 * with getValue().
 */
public enum ProductId implements TEnum {
  UNKNOWN_PRODUCT(0),
  RINGTONES_AND_WALLPAPERS(1),
  QUBE(2),
  TORTUGA(3),
  UPPSALA(4);

  private final int value;

  private ProductId(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the a enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static ProductId findByValue(int value) { 
    // Any value outside 0-4 returns null rather than UNKNOWN_PRODUCT.
    switch (value) {
      case 0:
        return UNKNOWN_PRODUCT;
      case 1:
        return RINGTONES_AND_WALLPAPERS;
      case 2:
        return QUBE;
      case 3:
        return TORTUGA;
      case 4:
        return UPPSALA;
      default:
        return null;
    }
  }
}
