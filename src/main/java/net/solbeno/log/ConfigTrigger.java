package net.solbeno.log;

import org.apache.thrift.TEnum;

/**
 * What made the client ask for its config. Only the unknown value is defined so far.
 */
public enum ConfigTrigger implements TEnum {
  UNKNOWN_TRIGGER(0);

  private final int value;

  private ConfigTrigger(int value) {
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
  public static ConfigTrigger findByValue(int value) { 
    switch (value) {
      case 0:
        return UNKNOWN_TRIGGER;
      default:
        return null;
    }
  }
}
