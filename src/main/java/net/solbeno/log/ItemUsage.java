/*
 * Holds seven optional 64-bit values (three times and four use counts) as a Thrift struct, and
 * reads and writes them through a Thrift protocol. Each value has one bit in a shared byte. Every
 * setter, equality, hash, ordering, text and writer method checks that bit, so an unset field
 * counts as absent even when its long still holds a number. Serialization looks up a scheme
 * factory by the protocol's scheme class. The standard scheme writes tagged fields by id. The
 * tuple scheme writes a seven-bit presence mask, then the set values in the same fixed order.
 */
package net.solbeno.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so Thrift protocols can read and write it through the schemes below; equals,
 * hashCode and compareTo all read the isset bits before looking at any value.
 */
public class ItemUsage implements Serializable, Cloneable, Comparable<ItemUsage>, TBase<ItemUsage,ItemUsage._Fields> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme writer.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ItemUsage");

  /**
   * Each descriptor carries the wire name, type I64 and an id from 1 to 7; these ids must match
   * _Fields and the case labels in the standard reader, or values written here are skipped on
   * read.
   */
  private static final TField INSTALLTIME_FIELD_DESC = new TField("installtime", TType.I64, (short)1);
  private static final TField FIRSTUSETIME_FIELD_DESC = new TField("firstusetime", TType.I64, (short)2);
  private static final TField LASTUSETIME_FIELD_DESC = new TField("lastusetime", TType.I64, (short)3);
  private static final TField RINGTONE_USE_COUNT_FIELD_DESC = new TField("ringtoneUseCount", TType.I64, (short)4);
  private static final TField NOTIFICATION_USE_COUNT_FIELD_DESC = new TField("notificationUseCount", TType.I64, (short)5);
  private static final TField ALARM_USE_COUNT_FIELD_DESC = new TField("alarmUseCount", TType.I64, (short)6);
  private static final TField CONTACT_USE_COUNT_FIELD_DESC = new TField("contactUseCount", TType.I64, (short)7);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(); read and write look the factory
   * up here, and only StandardScheme and TupleScheme have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both factories are put in the map when the class loads, before any read or write can run.
    schemes.put(StandardScheme.class, new ItemUsageStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ItemUsageTupleSchemeFactory());
  }

  /**
   * Backing values for the seven fields; a zero here does not mean the field is set, only the
   * matching bit in __isset_bitfield does.
   */
  private long installtime; // optional
  private long firstusetime; // optional
  private long lastusetime; // optional
  private long ringtoneUseCount; // optional
  private long notificationUseCount; // optional
  private long alarmUseCount; // optional
  private long contactUseCount; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the Thrift id with the wire name; findByThriftId maps the id back to the
     * constant.
     */
    INSTALLTIME((short)1, "installtime"),
    FIRSTUSETIME((short)2, "firstusetime"),
    LASTUSETIME((short)3, "lastusetime"),
    RINGTONE_USE_COUNT((short)4, "ringtoneUseCount"),
    NOTIFICATION_USE_COUNT((short)5, "notificationUseCount"),
    ALARM_USE_COUNT((short)6, "alarmUseCount"),
    CONTACT_USE_COUNT((short)7, "contactUseCount");

    /**
     * Maps each wire name to its constant, filled once when the enum class loads.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static ItemUsage._Fields findByThriftId(int fieldId) {
      // Ids 1 to 7 map one to one onto the constants in declaration order.
      switch(fieldId) {
        case 1: // INSTALLTIME
          return INSTALLTIME;
        case 2: // FIRSTUSETIME
          return FIRSTUSETIME;
        case 3: // LASTUSETIME
          return LASTUSETIME;
        case 4: // RINGTONE_USE_COUNT
          return RINGTONE_USE_COUNT;
        case 5: // NOTIFICATION_USE_COUNT
          return NOTIFICATION_USE_COUNT;
        case 6: // ALARM_USE_COUNT
          return ALARM_USE_COUNT;
        case 7: // CONTACT_USE_COUNT
          return CONTACT_USE_COUNT;
        // Any id outside 1 to 7 gives null instead of throwing, so callers must handle null.
        default:
          return null;
      }
    }

    /**
     * Id and name are fixed at construction and returned as-is by the two getters.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __INSTALLTIME_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield, one per field in id order: id 1 uses bit 0 and id 7 uses
   * bit 6, so all seven flags fit in one byte.
   */
  private static final int __FIRSTUSETIME_ISSET_ID = 1;
  private static final int __LASTUSETIME_ISSET_ID = 2;
  private static final int __RINGTONEUSECOUNT_ISSET_ID = 3;
  private static final int __NOTIFICATIONUSECOUNT_ISSET_ID = 4;
  private static final int __ALARMUSECOUNT_ISSET_ID = 5;
  private static final int __CONTACTUSECOUNT_ISSET_ID = 6;
  /**
   * Holds all presence flags; zero at construction means every field starts unset. Example: after
   * setInstalltime and setAlarmUseCount, bits 0 and 5 are on and the byte is 1 + 32 = 33.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.INSTALLTIME,_Fields.FIRSTUSETIME,_Fields.LASTUSETIME,_Fields.RINGTONE_USE_COUNT,_Fields.NOTIFICATION_USE_COUNT,_Fields.ALARM_USE_COUNT,_Fields.CONTACT_USE_COUNT};
  /**
   * Per-field metadata, all OPTIONAL and I64, built in an EnumMap and then wrapped read-only so
   * callers cannot alter it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.INSTALLTIME, new FieldMetaData("installtime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.FIRSTUSETIME, new FieldMetaData("firstusetime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.LASTUSETIME, new FieldMetaData("lastusetime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RINGTONE_USE_COUNT, new FieldMetaData("ringtoneUseCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.NOTIFICATION_USE_COUNT, new FieldMetaData("notificationUseCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ALARM_USE_COUNT, new FieldMetaData("alarmUseCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CONTACT_USE_COUNT, new FieldMetaData("contactUseCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's FieldMetaData under this class, so library code can look up
    // the struct's fields by class.
    FieldMetaData.addStructMetaDataMap(ItemUsage.class, metaDataMap);
  }

  /**
   * Leaves every field unset and every value zero.
   */
  public ItemUsage() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ItemUsage(ItemUsage other) {
    // Copying the bit byte along with the longs keeps presence identical; every field is a
    // primitive, so the copy shares no state with other.
    __isset_bitfield = other.__isset_bitfield;
    this.installtime = other.installtime;
    this.firstusetime = other.firstusetime;
    this.lastusetime = other.lastusetime;
    this.ringtoneUseCount = other.ringtoneUseCount;
    this.notificationUseCount = other.notificationUseCount;
    this.alarmUseCount = other.alarmUseCount;
    this.contactUseCount = other.contactUseCount;
  }

  /**
   * Goes through the copy constructor, so the result can be changed without affecting this object.
   */
  public ItemUsage deepCopy() {
    return new ItemUsage(this);
  }

  @Override
  public void clear() {
    // Clears each bit and zeros each value, so a cleared object equals a newly constructed one and
    // also keeps no leftover numbers.
    setInstalltimeIsSet(false);
    this.installtime = 0;
    setFirstusetimeIsSet(false);
    this.firstusetime = 0;
    setLastusetimeIsSet(false);
    this.lastusetime = 0;
    setRingtoneUseCountIsSet(false);
    this.ringtoneUseCount = 0;
    setNotificationUseCountIsSet(false);
    this.notificationUseCount = 0;
    setAlarmUseCountIsSet(false);
    this.alarmUseCount = 0;
    setContactUseCountIsSet(false);
    this.contactUseCount = 0;
  }

  public long getInstalltime() {
    return this.installtime;
  }

  /**
   * Stores the value and marks it present, then returns this so calls chain, e.g. new
   * ItemUsage().setInstalltime(5).setAlarmUseCount(2).
   */
  public ItemUsage setInstalltime(long installtime) {
    this.installtime = installtime;
    setInstalltimeIsSet(true);
    return this;
  }

  /**
   * Clears only the bit and leaves the long as it was: getInstalltime still returns the old
   * number, but equals, hashCode, compareTo, toString and both writers treat the field as absent.
   */
  public void unsetInstalltime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INSTALLTIME_ISSET_ID);
  }

  /** Returns true if field installtime is set (has been assigned a value) and false otherwise */
  public boolean isSetInstalltime() {
    // Reads bit 0 of the shared byte.
    return EncodingUtils.testBit(__isset_bitfield, __INSTALLTIME_ISSET_ID);
  }

  /**
   * Sets or clears the bit without touching the value; passing true after an unset brings the old
   * value back into effect.
   */
  public void setInstalltimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INSTALLTIME_ISSET_ID, value);
  }

  public long getFirstusetime() {
    return this.firstusetime;
  }

  public ItemUsage setFirstusetime(long firstusetime) {
    this.firstusetime = firstusetime;
    setFirstusetimeIsSet(true);
    return this;
  }

  public void unsetFirstusetime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FIRSTUSETIME_ISSET_ID);
  }

  /** Returns true if field firstusetime is set (has been assigned a value) and false otherwise */
  public boolean isSetFirstusetime() {
    return EncodingUtils.testBit(__isset_bitfield, __FIRSTUSETIME_ISSET_ID);
  }

  public void setFirstusetimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FIRSTUSETIME_ISSET_ID, value);
  }

  public long getLastusetime() {
    return this.lastusetime;
  }

  public ItemUsage setLastusetime(long lastusetime) {
    this.lastusetime = lastusetime;
    setLastusetimeIsSet(true);
    return this;
  }

  public void unsetLastusetime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTUSETIME_ISSET_ID);
  }

  /** Returns true if field lastusetime is set (has been assigned a value) and false otherwise */
  public boolean isSetLastusetime() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTUSETIME_ISSET_ID);
  }

  public void setLastusetimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTUSETIME_ISSET_ID, value);
  }

  public long getRingtoneUseCount() {
    return this.ringtoneUseCount;
  }

  /**
   * Any long is accepted, including negatives; the setter stores it exactly as given.
   */
  public ItemUsage setRingtoneUseCount(long ringtoneUseCount) {
    this.ringtoneUseCount = ringtoneUseCount;
    setRingtoneUseCountIsSet(true);
    return this;
  }

  public void unsetRingtoneUseCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RINGTONEUSECOUNT_ISSET_ID);
  }

  /** Returns true if field ringtoneUseCount is set (has been assigned a value) and false otherwise */
  public boolean isSetRingtoneUseCount() {
    return EncodingUtils.testBit(__isset_bitfield, __RINGTONEUSECOUNT_ISSET_ID);
  }

  public void setRingtoneUseCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RINGTONEUSECOUNT_ISSET_ID, value);
  }

  public long getNotificationUseCount() {
    return this.notificationUseCount;
  }

  public ItemUsage setNotificationUseCount(long notificationUseCount) {
    this.notificationUseCount = notificationUseCount;
    setNotificationUseCountIsSet(true);
    return this;
  }

  public void unsetNotificationUseCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NOTIFICATIONUSECOUNT_ISSET_ID);
  }

  /** Returns true if field notificationUseCount is set (has been assigned a value) and false otherwise */
  public boolean isSetNotificationUseCount() {
    return EncodingUtils.testBit(__isset_bitfield, __NOTIFICATIONUSECOUNT_ISSET_ID);
  }

  public void setNotificationUseCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTIFICATIONUSECOUNT_ISSET_ID, value);
  }

  public long getAlarmUseCount() {
    return this.alarmUseCount;
  }

  public ItemUsage setAlarmUseCount(long alarmUseCount) {
    this.alarmUseCount = alarmUseCount;
    setAlarmUseCountIsSet(true);
    return this;
  }

  public void unsetAlarmUseCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ALARMUSECOUNT_ISSET_ID);
  }

  /** Returns true if field alarmUseCount is set (has been assigned a value) and false otherwise */
  public boolean isSetAlarmUseCount() {
    return EncodingUtils.testBit(__isset_bitfield, __ALARMUSECOUNT_ISSET_ID);
  }

  public void setAlarmUseCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALARMUSECOUNT_ISSET_ID, value);
  }

  public long getContactUseCount() {
    return this.contactUseCount;
  }

  /**
   * Sets bit 6, the highest of the seven bits in use.
   */
  public ItemUsage setContactUseCount(long contactUseCount) {
    this.contactUseCount = contactUseCount;
    setContactUseCountIsSet(true);
    return this;
  }

  public void unsetContactUseCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONTACTUSECOUNT_ISSET_ID);
  }

  /** Returns true if field contactUseCount is set (has been assigned a value) and false otherwise */
  public boolean isSetContactUseCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CONTACTUSECOUNT_ISSET_ID);
  }

  public void setContactUseCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONTACTUSECOUNT_ISSET_ID, value);
  }

  /**
   * Generic setter used through the TBase interface: a null value unsets the field, and any other
   * value is unboxed as a Long.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case INSTALLTIME:
      if (value == null) {
        unsetInstalltime();
      } else {
        // A value that is not a Long, such as an Integer, fails this cast with ClassCastException.
        setInstalltime((Long)value);
      }
      break;

    case FIRSTUSETIME:
      if (value == null) {
        unsetFirstusetime();
      } else {
        setFirstusetime((Long)value);
      }
      break;

    case LASTUSETIME:
      if (value == null) {
        unsetLastusetime();
      } else {
        setLastusetime((Long)value);
      }
      break;

    case RINGTONE_USE_COUNT:
      if (value == null) {
        unsetRingtoneUseCount();
      } else {
        setRingtoneUseCount((Long)value);
      }
      break;

    case NOTIFICATION_USE_COUNT:
      if (value == null) {
        unsetNotificationUseCount();
      } else {
        setNotificationUseCount((Long)value);
      }
      break;

    case ALARM_USE_COUNT:
      if (value == null) {
        unsetAlarmUseCount();
      } else {
        setAlarmUseCount((Long)value);
      }
      break;

    case CONTACT_USE_COUNT:
      if (value == null) {
        unsetContactUseCount();
      } else {
        setContactUseCount((Long)value);
      }
      break;

    }
  }

  /**
   * Boxes the current long whether or not the field is set, so an unset field returns 0 or
   * whatever value an unset call left behind; call isSet first to tell the two apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case INSTALLTIME:
      return Long.valueOf(getInstalltime());

    case FIRSTUSETIME:
      return Long.valueOf(getFirstusetime());

    case LASTUSETIME:
      return Long.valueOf(getLastusetime());

    case RINGTONE_USE_COUNT:
      return Long.valueOf(getRingtoneUseCount());

    case NOTIFICATION_USE_COUNT:
      return Long.valueOf(getNotificationUseCount());

    case ALARM_USE_COUNT:
      return Long.valueOf(getAlarmUseCount());

    case CONTACT_USE_COUNT:
      return Long.valueOf(getContactUseCount());

    }
    // Reached only if the switch has no case for the constant; a null field throws
    // NullPointerException at the switch before this point.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null argument is turned into IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case INSTALLTIME:
      return isSetInstalltime();
    case FIRSTUSETIME:
      return isSetFirstusetime();
    case LASTUSETIME:
      return isSetLastusetime();
    case RINGTONE_USE_COUNT:
      return isSetRingtoneUseCount();
    case NOTIFICATION_USE_COUNT:
      return isSetNotificationUseCount();
    case ALARM_USE_COUNT:
      return isSetAlarmUseCount();
    case CONTACT_USE_COUNT:
      return isSetContactUseCount();
    }
    // As in getFieldValue, reached only for a constant with no case.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Sends any ItemUsage, including a subclass, to the typed overload; null and every other type
    // give false.
    if (that instanceof ItemUsage)
      return this.equals((ItemUsage)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns false at the first difference.
   */
  public boolean equals(ItemUsage that) {
    if (that == null)
      return false;

    // The leading true && has no effect; presence is just the isset bit.
    boolean this_present_installtime = true && this.isSetInstalltime();
    boolean that_present_installtime = true && that.isSetInstalltime();
    // A field matters only if at least one side has it set. Both unset counts as equal even if the
    // stored longs differ; one set and one unset is unequal; both set compares values. Example:
    // unset on both sides, holding 3 and 9, still passes.
    if (this_present_installtime || that_present_installtime) {
      if (!(this_present_installtime && that_present_installtime))
        return false;
      if (this.installtime != that.installtime)
        return false;
    }

    boolean this_present_firstusetime = true && this.isSetFirstusetime();
    boolean that_present_firstusetime = true && that.isSetFirstusetime();
    if (this_present_firstusetime || that_present_firstusetime) {
      if (!(this_present_firstusetime && that_present_firstusetime))
        return false;
      if (this.firstusetime != that.firstusetime)
        return false;
    }

    boolean this_present_lastusetime = true && this.isSetLastusetime();
    boolean that_present_lastusetime = true && that.isSetLastusetime();
    if (this_present_lastusetime || that_present_lastusetime) {
      if (!(this_present_lastusetime && that_present_lastusetime))
        return false;
      if (this.lastusetime != that.lastusetime)
        return false;
    }

    boolean this_present_ringtoneUseCount = true && this.isSetRingtoneUseCount();
    boolean that_present_ringtoneUseCount = true && that.isSetRingtoneUseCount();
    if (this_present_ringtoneUseCount || that_present_ringtoneUseCount) {
      if (!(this_present_ringtoneUseCount && that_present_ringtoneUseCount))
        return false;
      if (this.ringtoneUseCount != that.ringtoneUseCount)
        return false;
    }

    boolean this_present_notificationUseCount = true && this.isSetNotificationUseCount();
    boolean that_present_notificationUseCount = true && that.isSetNotificationUseCount();
    if (this_present_notificationUseCount || that_present_notificationUseCount) {
      if (!(this_present_notificationUseCount && that_present_notificationUseCount))
        return false;
      if (this.notificationUseCount != that.notificationUseCount)
        return false;
    }

    boolean this_present_alarmUseCount = true && this.isSetAlarmUseCount();
    boolean that_present_alarmUseCount = true && that.isSetAlarmUseCount();
    if (this_present_alarmUseCount || that_present_alarmUseCount) {
      if (!(this_present_alarmUseCount && that_present_alarmUseCount))
        return false;
      if (this.alarmUseCount != that.alarmUseCount)
        return false;
    }

    boolean this_present_contactUseCount = true && this.isSetContactUseCount();
    boolean that_present_contactUseCount = true && that.isSetContactUseCount();
    if (this_present_contactUseCount || that_present_contactUseCount) {
      if (!(this_present_contactUseCount && that_present_contactUseCount))
        return false;
      if (this.contactUseCount != that.contactUseCount)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flags and set values, so two objects that equals accepts, which
    // ignores unset values, also get the same hash.
    List<Object> list = new ArrayList<Object>();

    // The flag is added even when false, so a field set to 0 hashes differently from an absent
    // one.
    boolean present_installtime = true && (isSetInstalltime());
    list.add(present_installtime);
    if (present_installtime)
      list.add(installtime);

    boolean present_firstusetime = true && (isSetFirstusetime());
    list.add(present_firstusetime);
    if (present_firstusetime)
      list.add(firstusetime);

    boolean present_lastusetime = true && (isSetLastusetime());
    list.add(present_lastusetime);
    if (present_lastusetime)
      list.add(lastusetime);

    boolean present_ringtoneUseCount = true && (isSetRingtoneUseCount());
    list.add(present_ringtoneUseCount);
    if (present_ringtoneUseCount)
      list.add(ringtoneUseCount);

    boolean present_notificationUseCount = true && (isSetNotificationUseCount());
    list.add(present_notificationUseCount);
    if (present_notificationUseCount)
      list.add(notificationUseCount);

    boolean present_alarmUseCount = true && (isSetAlarmUseCount());
    list.add(present_alarmUseCount);
    if (present_alarmUseCount)
      list.add(alarmUseCount);

    boolean present_contactUseCount = true && (isSetContactUseCount());
    list.add(present_contactUseCount);
    if (present_contactUseCount)
      list.add(contactUseCount);

    // Delegates to List.hashCode, which combines the boxed Booleans and Longs in list order.
    return list.hashCode();
  }

  @Override
  public int compareTo(ItemUsage other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, unset sorts before set because Boolean false compares below true; values are
    // compared only when both sides are set. Example: a has installtime unset and b has it set to
    // 1, so a < b whatever later fields hold.
    lastComparison = Boolean.valueOf(isSetInstalltime()).compareTo(other.isSetInstalltime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInstalltime()) {
      // Signed numeric comparison of the two longs; a tie moves on to the next field id, and ties
      // on all seven give 0.
      lastComparison = TBaseHelper.compareTo(this.installtime, other.installtime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFirstusetime()).compareTo(other.isSetFirstusetime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFirstusetime()) {
      lastComparison = TBaseHelper.compareTo(this.firstusetime, other.firstusetime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastusetime()).compareTo(other.isSetLastusetime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastusetime()) {
      lastComparison = TBaseHelper.compareTo(this.lastusetime, other.lastusetime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRingtoneUseCount()).compareTo(other.isSetRingtoneUseCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRingtoneUseCount()) {
      lastComparison = TBaseHelper.compareTo(this.ringtoneUseCount, other.ringtoneUseCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNotificationUseCount()).compareTo(other.isSetNotificationUseCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotificationUseCount()) {
      lastComparison = TBaseHelper.compareTo(this.notificationUseCount, other.notificationUseCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlarmUseCount()).compareTo(other.isSetAlarmUseCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlarmUseCount()) {
      lastComparison = TBaseHelper.compareTo(this.alarmUseCount, other.alarmUseCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContactUseCount()).compareTo(other.isSetContactUseCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContactUseCount()) {
      lastComparison = TBaseHelper.compareTo(this.contactUseCount, other.contactUseCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for ids with no matching field, the same as findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks a scheme from the protocol's scheme class and lets it fill this object. Fields missing
    // from the input keep their current values and bits, so to get only the input's fields, read
    // into a fresh or cleared object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Same lookup as read; the chosen scheme decides the wire layout.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, in id order; e.g. installtime 5 and alarmUseCount 2 give
    // ItemUsage(installtime:5, alarmUseCount:2), and an object with nothing set gives ItemUsage().
    StringBuilder sb = new StringBuilder("ItemUsage(");
    boolean first = true;

    if (isSetInstalltime()) {
      sb.append("installtime:");
      sb.append(this.installtime);
      first = false;
    }
    if (isSetFirstusetime()) {
      // The first flag stops a comma from appearing before whichever set field comes first.
      if (!first) sb.append(", ");
      sb.append("firstusetime:");
      sb.append(this.firstusetime);
      first = false;
    }
    if (isSetLastusetime()) {
      if (!first) sb.append(", ");
      sb.append("lastusetime:");
      sb.append(this.lastusetime);
      first = false;
    }
    if (isSetRingtoneUseCount()) {
      if (!first) sb.append(", ");
      sb.append("ringtoneUseCount:");
      sb.append(this.ringtoneUseCount);
      first = false;
    }
    if (isSetNotificationUseCount()) {
      if (!first) sb.append(", ");
      sb.append("notificationUseCount:");
      sb.append(this.notificationUseCount);
      first = false;
    }
    if (isSetAlarmUseCount()) {
      if (!first) sb.append(", ");
      sb.append("alarmUseCount:");
      sb.append(this.alarmUseCount);
      first = false;
    }
    if (isSetContactUseCount()) {
      if (!first) sb.append(", ");
      sb.append("contactUseCount:");
      sb.append(this.contactUseCount);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so nothing is checked here; standard read and write both still call it.
   */
  public void validate() throws TException {
    // check for required fields
  }


  /**
   * Factory registered for StandardScheme; each call returns a new scheme object.
   */
  private static class ItemUsageStandardSchemeFactory implements SchemeFactory {
    public ItemUsageStandardScheme getScheme() {
      return new ItemUsageStandardScheme();
    }
  }

  /**
   * Tagged layout: each set field is written with its id and type, and the reader matches on both.
   */
  private static class ItemUsageStandardScheme extends StandardScheme<ItemUsage> {
    public void read(TProtocol iprot, ItemUsage struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops until the STOP marker. Fields may come in any order, and a repeated id overwrites
      // the value read before it.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP carries no id, so the loop exits before the switch.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // INSTALLTIME
            // A field with a known id but another wire type is skipped, and its bit stays as it
            // was.
            if (schemeField.type == TType.I64) {
              struct.installtime = iprot.readI64();
              struct.setInstalltimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FIRSTUSETIME
            if (schemeField.type == TType.I64) {
              struct.firstusetime = iprot.readI64();
              struct.setFirstusetimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LASTUSETIME
            if (schemeField.type == TType.I64) {
              struct.lastusetime = iprot.readI64();
              struct.setLastusetimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RINGTONE_USE_COUNT
            if (schemeField.type == TType.I64) {
              struct.ringtoneUseCount = iprot.readI64();
              struct.setRingtoneUseCountIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // NOTIFICATION_USE_COUNT
            if (schemeField.type == TType.I64) {
              struct.notificationUseCount = iprot.readI64();
              struct.setNotificationUseCountIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ALARM_USE_COUNT
            if (schemeField.type == TType.I64) {
              struct.alarmUseCount = iprot.readI64();
              struct.setAlarmUseCountIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CONTACT_USE_COUNT
            if (schemeField.type == TType.I64) {
              struct.contactUseCount = iprot.readI64();
              struct.setContactUseCountIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so input carrying extra fields still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, whether read or skipped, is closed before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the struct end is read, once all fields are in.
      struct.validate();
    }

    public void write(TProtocol oprot, ItemUsage struct) throws TException {
      // Validation runs before writeStructBegin, so nothing is written if it throws.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only set fields are written; an unset field leaves no bytes at all, and the reader sees it
      // as absent.
      if (struct.isSetInstalltime()) {
        oprot.writeFieldBegin(INSTALLTIME_FIELD_DESC);
        oprot.writeI64(struct.installtime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFirstusetime()) {
        oprot.writeFieldBegin(FIRSTUSETIME_FIELD_DESC);
        oprot.writeI64(struct.firstusetime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLastusetime()) {
        oprot.writeFieldBegin(LASTUSETIME_FIELD_DESC);
        oprot.writeI64(struct.lastusetime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRingtoneUseCount()) {
        oprot.writeFieldBegin(RINGTONE_USE_COUNT_FIELD_DESC);
        oprot.writeI64(struct.ringtoneUseCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetNotificationUseCount()) {
        oprot.writeFieldBegin(NOTIFICATION_USE_COUNT_FIELD_DESC);
        oprot.writeI64(struct.notificationUseCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAlarmUseCount()) {
        oprot.writeFieldBegin(ALARM_USE_COUNT_FIELD_DESC);
        oprot.writeI64(struct.alarmUseCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetContactUseCount()) {
        oprot.writeFieldBegin(CONTACT_USE_COUNT_FIELD_DESC);
        oprot.writeI64(struct.contactUseCount);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list that the reader loops over.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered for TupleScheme; each call returns a new scheme object.
   */
  private static class ItemUsageTupleSchemeFactory implements SchemeFactory {
    public ItemUsageTupleScheme getScheme() {
      return new ItemUsageTupleScheme();
    }
  }

  /**
   * Compact layout with no field ids: a presence mask followed by values, so writer and reader
   * must agree on field order and count.
   */
  private static class ItemUsageTupleScheme extends TupleScheme<ItemUsage> {

    @Override
    public void write(TProtocol prot, ItemUsage struct) throws TException {
      // The protocol must really be a TTupleProtocol; any other protocol type fails this cast with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set when field id i+1 is present, matching the isset bit positions. Example: with
      // only installtime and alarmUseCount set, bits 0 and 5 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetInstalltime()) {
        optionals.set(0);
      }
      if (struct.isSetFirstusetime()) {
        optionals.set(1);
      }
      if (struct.isSetLastusetime()) {
        optionals.set(2);
      }
      if (struct.isSetRingtoneUseCount()) {
        optionals.set(3);
      }
      if (struct.isSetNotificationUseCount()) {
        optionals.set(4);
      }
      if (struct.isSetAlarmUseCount()) {
        optionals.set(5);
      }
      if (struct.isSetContactUseCount()) {
        optionals.set(6);
      }
      // Writes the mask over exactly seven bits; the reader must ask for the same width.
      oprot.writeBitSet(optionals, 7);
      // Values follow in id order with no tags, so the reader finds each long by the order of the
      // set mask bits before it.
      if (struct.isSetInstalltime()) {
        oprot.writeI64(struct.installtime);
      }
      if (struct.isSetFirstusetime()) {
        oprot.writeI64(struct.firstusetime);
      }
      if (struct.isSetLastusetime()) {
        oprot.writeI64(struct.lastusetime);
      }
      if (struct.isSetRingtoneUseCount()) {
        oprot.writeI64(struct.ringtoneUseCount);
      }
      if (struct.isSetNotificationUseCount()) {
        oprot.writeI64(struct.notificationUseCount);
      }
      if (struct.isSetAlarmUseCount()) {
        oprot.writeI64(struct.alarmUseCount);
      }
      if (struct.isSetContactUseCount()) {
        oprot.writeI64(struct.contactUseCount);
      }
    }

    @Override
    public void read(TProtocol prot, ItemUsage struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the seven-bit mask written by the tuple writer.
      BitSet incoming = iprot.readBitSet(7);
      // Each set bit consumes the next long in the stream; reading the fields in a different order
      // would shift every later value.
      if (incoming.get(0)) {
        struct.installtime = iprot.readI64();
        struct.setInstalltimeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.firstusetime = iprot.readI64();
        struct.setFirstusetimeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.lastusetime = iprot.readI64();
        struct.setLastusetimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.ringtoneUseCount = iprot.readI64();
        struct.setRingtoneUseCountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.notificationUseCount = iprot.readI64();
        struct.setNotificationUseCountIsSet(true);
      }
      if (incoming.get(5)) {
        struct.alarmUseCount = iprot.readI64();
        struct.setAlarmUseCountIsSet(true);
      }
      if (incoming.get(6)) {
        struct.contactUseCount = iprot.readI64();
        struct.setContactUseCountIsSet(true);
      }
    }
  }

}
