package net.solbeno.log;

import org.apache.thrift.TEnum;

/**
 * The kind of device a client runs on. Device defaults its type to UNKNOWN_DEVICETYPE.
 */
public enum DeviceType implements TEnum {
  UNKNOWN_DEVICETYPE(0);

  private final int value;

  private DeviceType(int value) {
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
  public static DeviceType findByValue(int value) { 
    switch (value) {
      case 0:
        return UNKNOWN_DEVICETYPE;
      default:
        return null;
    }
  }
}
