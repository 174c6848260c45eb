/*
 * Holds a record of seven optional fields and moves it to and from Apache Thrift protocols. read
 * and write pick a scheme by the protocol's scheme class: either a tagged encoding that writes
 * field by field, or a compact tuple encoding led by a presence bitset. Presence is tracked two
 * ways. The reference fields count as set when non-null, while the int and boolean fields each
 * keep a bit in one shared byte, so a primitive can hold a stale value while unset. equals,
 * hashCode, compareTo and toString look only at set fields, in field-id order, and the _Fields
 * enum drives the generic accessors setFieldValue, getFieldValue and isSet.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ConfigInfo implements Serializable, Cloneable, Comparable<ConfigInfo>, TBase<ConfigInfo,ConfigInfo._Fields> {

  /**
   * Struct name that the standard scheme passes to writeStructBegin before any field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ConfigInfo");

  /**
   * Each descriptor pairs a field name, wire type and id; the standard scheme writes it ahead of
   * the value, and the ids must agree with the case labels in the read switch and with _Fields.
   */
  private static final TField TRIGGER_FIELD_DESC = new TField("trigger", TType.I32, (short)1);
  private static final TField SESSION_COUNT_FIELD_DESC = new TField("sessionCount", TType.I32, (short)2);
  private static final TField TOTAL_ACTIVE_TIME_FIELD_DESC = new TField("totalActiveTime", TType.I32, (short)3);
  private static final TField MESSAGE_STATES_FIELD_DESC = new TField("messageStates", TType.MAP, (short)4);
  private static final TField CURRENT_LAUNCHER_FIELD_DESC = new TField("currentLauncher", TType.STRING, (short)5);
  private static final TField FAMILY_FILTER_FIELD_DESC = new TField("familyFilter", TType.BOOL, (short)6);
  private static final TField WALLPAPER_INFO_FIELD_DESC = new TField("wallpaperInfo", TType.STRUCT, (short)7);

  /**
   * Keyed by the scheme class a protocol reports; filled once in the static block with exactly two
   * entries, and read and write fetch a new scheme object from the matching factory on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ConfigInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ConfigInfoTupleSchemeFactory());
  }

  /**
   * Set means non-null; this field has no presence bit.
   */
  private ConfigTrigger trigger; // optional
  /**
   * Presence lives in bit 0 of __isset_bitfield, not in the value, so 0 here can mean either unset
   * or set to zero.
   */
  private int sessionCount; // optional
  /**
   * Presence lives in bit 1 of __isset_bitfield.
   */
  private int totalActiveTime; // optional
  /**
   * Set means non-null; setMessageStates stores the caller's map reference as given.
   */
  private Map<String,String> messageStates; // optional
  private String currentLauncher; // optional
  /**
   * Presence lives in bit 2 of __isset_bitfield, so false alone does not say whether the flag was
   * ever set.
   */
  private boolean familyFilter; // optional
  private WallpaperInfo wallpaperInfo; // optional

  /** The set of fields this struct contains, along with a lookup by thrift id. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids 1 through 7 follow declaration order, and the tuple scheme uses id minus one as each
     * field's bit position.
     */
    TRIGGER((short)1, "trigger"),
    SESSION_COUNT((short)2, "sessionCount"),
    TOTAL_ACTIVE_TIME((short)3, "totalActiveTime"),
    MESSAGE_STATES((short)4, "messageStates"),
    CURRENT_LAUNCHER((short)5, "currentLauncher"),
    FAMILY_FILTER((short)6, "familyFilter"),
    WALLPAPER_INFO((short)7, "wallpaperInfo");

    /**
     * Filled once in the static block below from every constant, keyed by the name each constant
     * was built with.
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
    public static _Fields findByThriftId(int fieldId) {
      // Maps each id 1 to 7 to its constant; any other id, such as 0 or 8, gives null, which
      // fieldForId passes straight through.
      switch(fieldId) {
        case 1: // TRIGGER
          return TRIGGER;
        case 2: // SESSION_COUNT
          return SESSION_COUNT;
        case 3: // TOTAL_ACTIVE_TIME
          return TOTAL_ACTIVE_TIME;
        case 4: // MESSAGE_STATES
          return MESSAGE_STATES;
        case 5: // CURRENT_LAUNCHER
          return CURRENT_LAUNCHER;
        case 6: // FAMILY_FILTER
          return FAMILY_FILTER;
        case 7: // WALLPAPER_INFO
          return WALLPAPER_INFO;
        default:
          return null;
      }
    }

    /**
     * Read back through getThriftFieldId and getFieldName by the library's generic field handling.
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
  private static final int __SESSIONCOUNT_ISSET_ID = 0;
  private static final int __TOTALACTIVETIME_ISSET_ID = 1;
  private static final int __FAMILYFILTER_ISSET_ID = 2;
  /**
   * One byte of presence bits for the three primitive fields: bit 0 sessionCount, bit 1
   * totalActiveTime, bit 2 familyFilter; for example, a value of 5 (binary 101) means sessionCount
   * and familyFilter are set and totalActiveTime is not.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.TRIGGER,_Fields.SESSION_COUNT,_Fields.TOTAL_ACTIVE_TIME,_Fields.MESSAGE_STATES,_Fields.CURRENT_LAUNCHER,_Fields.FAMILY_FILTER,_Fields.WALLPAPER_INFO};
  /**
   * Built in the static block below, wrapped as unmodifiable, and registered with FieldMetaData
   * under this class so library code can look up the field types by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TRIGGER, new FieldMetaData("trigger", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, ConfigTrigger.class)));
    tmpMap.put(_Fields.SESSION_COUNT, new FieldMetaData("sessionCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.TOTAL_ACTIVE_TIME, new FieldMetaData("totalActiveTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.MESSAGE_STATES, new FieldMetaData("messageStates", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.CURRENT_LAUNCHER, new FieldMetaData("currentLauncher", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FAMILY_FILTER, new FieldMetaData("familyFilter", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.WALLPAPER_INFO, new FieldMetaData("wallpaperInfo", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRUCT, "WallpaperInfo")));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ConfigInfo.class, metaDataMap);
  }

  /**
   * Starts with every field unset: the presence byte is 0 and all references are null.
   */
  public ConfigInfo() {
  }

  /**
   * Copies <i>other</i>; the message state map is copied, the wallpaper info is shared.
   */
  public ConfigInfo(ConfigInfo other) {
    // Copying the whole byte first carries over all three primitive presence bits, which is why
    // the primitive values below are copied unconditionally: each keeps the set or unset state it
    // had in the source.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTrigger()) {
      this.trigger = other.trigger;
    }
    this.sessionCount = other.sessionCount;
    this.totalActiveTime = other.totalActiveTime;
    if (other.isSetMessageStates()) {
      // A new HashMap, so later puts or removes on either object's map do not reach the other; the
      // key and value strings themselves are shared, and strings cannot change.
      Map<String,String> __this__messageStates = new HashMap<String,String>(other.messageStates);
      this.messageStates = __this__messageStates;
    }
    if (other.isSetCurrentLauncher()) {
      this.currentLauncher = other.currentLauncher;
    }
    this.familyFilter = other.familyFilter;
    if (other.isSetWallpaperInfo()) {
      // Builds a fresh WallpaperInfo from the source's through the WallpaperInfo copy constructor
      // instead of reusing the source reference.
      this.wallpaperInfo = new WallpaperInfo(other.wallpaperInfo);
    }
  }

  public ConfigInfo deepCopy() {
    // Goes through the copy constructor, so the same copying rules apply, including the copied
    // wallpaper info.
    return new ConfigInfo(this);
  }

  @Override
  public void clear() {
    // Unlike the unset methods, this resets the stored primitive values as well as their presence
    // bits, so no stale number survives.
    this.trigger = null;
    setSessionCountIsSet(false);
    this.sessionCount = 0;
    setTotalActiveTimeIsSet(false);
    this.totalActiveTime = 0;
    this.messageStates = null;
    this.currentLauncher = null;
    setFamilyFilterIsSet(false);
    this.familyFilter = false;
    this.wallpaperInfo = null;
  }

  public ConfigTrigger getTrigger() {
    return this.trigger;
  }

  /**
   * Returns this so setters can be chained; passing null leaves trigger unset.
   */
  public ConfigInfo setTrigger(ConfigTrigger trigger) {
    this.trigger = trigger;
    return this;
  }

  public void unsetTrigger() {
    this.trigger = null;
  }

  /** Returns true if field trigger is set (has been assigned a value) and false otherwise */
  public boolean isSetTrigger() {
    return this.trigger != null;
  }

  /**
   * Only false has an effect: true cannot mark trigger as set, because presence is non-null, so
   * setTrigger is the way to set it.
   */
  public void setTriggerIsSet(boolean value) {
    if (!value) {
      this.trigger = null;
    }
  }

  public int getSessionCount() {
    return this.sessionCount;
  }

  /**
   * Setting the value also sets bit 0, which lets a stored 0 be told apart from a never-set count.
   */
  public ConfigInfo setSessionCount(int sessionCount) {
    this.sessionCount = sessionCount;
    setSessionCountIsSet(true);
    return this;
  }

  public void unsetSessionCount() {
    // Clears only the presence bit: the old number stays in the field, getSessionCount still
    // returns it, and equals, hashCode and both writers ignore it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SESSIONCOUNT_ISSET_ID);
  }

  /** Returns true if field sessionCount is set (has been assigned a value) and false otherwise */
  public boolean isSetSessionCount() {
    return EncodingUtils.testBit(__isset_bitfield, __SESSIONCOUNT_ISSET_ID);
  }

  public void setSessionCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SESSIONCOUNT_ISSET_ID, value);
  }

  public int getTotalActiveTime() {
    return this.totalActiveTime;
  }

  /**
   * Sets bit 1 together with the value, the same pattern as setSessionCount.
   */
  public ConfigInfo setTotalActiveTime(int totalActiveTime) {
    this.totalActiveTime = totalActiveTime;
    setTotalActiveTimeIsSet(true);
    return this;
  }

  public void unsetTotalActiveTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALACTIVETIME_ISSET_ID);
  }

  /** Returns true if field totalActiveTime is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalActiveTime() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALACTIVETIME_ISSET_ID);
  }

  public void setTotalActiveTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALACTIVETIME_ISSET_ID, value);
  }

  public Map<String,String> getMessageStates() {
    return this.messageStates;
  }

  /**
   * Keeps the reference without copying, so changes the caller later makes to the map show up in
   * this object and in what it writes.
   */
  public ConfigInfo setMessageStates(Map<String,String> messageStates) {
    this.messageStates = messageStates;
    return this;
  }

  public void unsetMessageStates() {
    this.messageStates = null;
  }

  /** Returns true if field messageStates is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageStates() {
    return this.messageStates != null;
  }

  public void setMessageStatesIsSet(boolean value) {
    if (!value) {
      this.messageStates = null;
    }
  }

  public String getCurrentLauncher() {
    return this.currentLauncher;
  }

  public ConfigInfo setCurrentLauncher(String currentLauncher) {
    this.currentLauncher = currentLauncher;
    return this;
  }

  public void unsetCurrentLauncher() {
    this.currentLauncher = null;
  }

  /** Returns true if field currentLauncher is set (has been assigned a value) and false otherwise */
  public boolean isSetCurrentLauncher() {
    return this.currentLauncher != null;
  }

  public void setCurrentLauncherIsSet(boolean value) {
    if (!value) {
      this.currentLauncher = null;
    }
  }

  public boolean isFamilyFilter() {
    return this.familyFilter;
  }

  /**
   * Sets bit 2 together with the value, so setFamilyFilter(false) still counts as set and is
   * written out.
   */
  public ConfigInfo setFamilyFilter(boolean familyFilter) {
    this.familyFilter = familyFilter;
    setFamilyFilterIsSet(true);
    return this;
  }

  public void unsetFamilyFilter() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FAMILYFILTER_ISSET_ID);
  }

  /** Returns true if field familyFilter is set (has been assigned a value) and false otherwise */
  public boolean isSetFamilyFilter() {
    return EncodingUtils.testBit(__isset_bitfield, __FAMILYFILTER_ISSET_ID);
  }

  public void setFamilyFilterIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FAMILYFILTER_ISSET_ID, value);
  }

  public WallpaperInfo getWallpaperInfo() {
    return this.wallpaperInfo;
  }

  /**
   * Keeps the given reference; null leaves the field unset.
   */
  public ConfigInfo setWallpaperInfo(WallpaperInfo wallpaperInfo) {
    this.wallpaperInfo = wallpaperInfo;
    return this;
  }

  public void unsetWallpaperInfo() {
    this.wallpaperInfo = null;
  }

  /** Returns true if field wallpaperInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetWallpaperInfo() {
    return this.wallpaperInfo != null;
  }

  public void setWallpaperInfoIsSet(boolean value) {
    if (!value) {
      this.wallpaperInfo = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: null unsets the field, and any other value is cast to the
   * field's type. A value of the wrong type throws ClassCastException, and the int and boolean
   * cases unbox, so setFieldValue(SESSION_COUNT, 5) stores 5 and sets bit 0.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TRIGGER:
      if (value == null) {
        unsetTrigger();
      } else {
        setTrigger((ConfigTrigger)value);
      }
      break;

    case SESSION_COUNT:
      if (value == null) {
        unsetSessionCount();
      } else {
        setSessionCount((Integer)value);
      }
      break;

    case TOTAL_ACTIVE_TIME:
      if (value == null) {
        unsetTotalActiveTime();
      } else {
        setTotalActiveTime((Integer)value);
      }
      break;

    case MESSAGE_STATES:
      if (value == null) {
        unsetMessageStates();
      } else {
        setMessageStates((Map<String,String>)value);
      }
      break;

    case CURRENT_LAUNCHER:
      if (value == null) {
        unsetCurrentLauncher();
      } else {
        setCurrentLauncher((String)value);
      }
      break;

    case FAMILY_FILTER:
      if (value == null) {
        unsetFamilyFilter();
      } else {
        setFamilyFilter((Boolean)value);
      }
      break;

    case WALLPAPER_INFO:
      if (value == null) {
        unsetWallpaperInfo();
      } else {
        setWallpaperInfo((WallpaperInfo)value);
      }
      break;

    }
  }

  /**
   * Boxes the primitives even when they are unset, so a never-set sessionCount comes back as
   * Integer 0; isSet is the way to tell unset from zero.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TRIGGER:
      return getTrigger();

    case SESSION_COUNT:
      return Integer.valueOf(getSessionCount());

    case TOTAL_ACTIVE_TIME:
      return Integer.valueOf(getTotalActiveTime());

    case MESSAGE_STATES:
      return getMessageStates();

    case CURRENT_LAUNCHER:
      return getCurrentLauncher();

    case FAMILY_FILTER:
      return Boolean.valueOf(isFamilyFilter());

    case WALLPAPER_INFO:
      return getWallpaperInfo();

    }
    throw new IllegalStateException();
  }

  /** Returns true if the given field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Delegates to the per-field presence checks, so the primitive fields answer from their bits
    // and the others from null checks.
    switch (field) {
    case TRIGGER:
      return isSetTrigger();
    case SESSION_COUNT:
      return isSetSessionCount();
    case TOTAL_ACTIVE_TIME:
      return isSetTotalActiveTime();
    case MESSAGE_STATES:
      return isSetMessageStates();
    case CURRENT_LAUNCHER:
      return isSetCurrentLauncher();
    case FAMILY_FILTER:
      return isSetFamilyFilter();
    case WALLPAPER_INFO:
      return isSetWallpaperInfo();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ConfigInfo)
      return this.equals((ConfigInfo)that);
    return false;
  }

  /**
   * For each field in id order, both unset counts as a match, set on one side only is a mismatch,
   * and both set compares the values. Stored values of unset primitives are never looked at, so
   * two objects holding unset sessionCounts 3 and 9 are still equal.
   */
  public boolean equals(ConfigInfo that) {
    if (that == null)
      return false;

    boolean this_present_trigger = true && this.isSetTrigger();
    boolean that_present_trigger = true && that.isSetTrigger();
    if (this_present_trigger || that_present_trigger) {
      if (!(this_present_trigger && that_present_trigger))
        return false;
      if (!this.trigger.equals(that.trigger))
        return false;
    }

    boolean this_present_sessionCount = true && this.isSetSessionCount();
    boolean that_present_sessionCount = true && that.isSetSessionCount();
    if (this_present_sessionCount || that_present_sessionCount) {
      if (!(this_present_sessionCount && that_present_sessionCount))
        return false;
      if (this.sessionCount != that.sessionCount)
        return false;
    }

    boolean this_present_totalActiveTime = true && this.isSetTotalActiveTime();
    boolean that_present_totalActiveTime = true && that.isSetTotalActiveTime();
    if (this_present_totalActiveTime || that_present_totalActiveTime) {
      if (!(this_present_totalActiveTime && that_present_totalActiveTime))
        return false;
      if (this.totalActiveTime != that.totalActiveTime)
        return false;
    }

    boolean this_present_messageStates = true && this.isSetMessageStates();
    boolean that_present_messageStates = true && that.isSetMessageStates();
    if (this_present_messageStates || that_present_messageStates) {
      if (!(this_present_messageStates && that_present_messageStates))
        return false;
      if (!this.messageStates.equals(that.messageStates))
        return false;
    }

    boolean this_present_currentLauncher = true && this.isSetCurrentLauncher();
    boolean that_present_currentLauncher = true && that.isSetCurrentLauncher();
    if (this_present_currentLauncher || that_present_currentLauncher) {
      if (!(this_present_currentLauncher && that_present_currentLauncher))
        return false;
      if (!this.currentLauncher.equals(that.currentLauncher))
        return false;
    }

    boolean this_present_familyFilter = true && this.isSetFamilyFilter();
    boolean that_present_familyFilter = true && that.isSetFamilyFilter();
    if (this_present_familyFilter || that_present_familyFilter) {
      if (!(this_present_familyFilter && that_present_familyFilter))
        return false;
      if (this.familyFilter != that.familyFilter)
        return false;
    }

    boolean this_present_wallpaperInfo = true && this.isSetWallpaperInfo();
    boolean that_present_wallpaperInfo = true && that.isSetWallpaperInfo();
    if (this_present_wallpaperInfo || that_present_wallpaperInfo) {
      if (!(this_present_wallpaperInfo && that_present_wallpaperInfo))
        return false;
      if (!this.wallpaperInfo.equals(that.wallpaperInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag, then the value only when set, for every field, and hashes the list.
    // This keeps equal objects hashing equal, because an unset primitive contributes only false
    // and never its stale value.
    List<Object> list = new ArrayList<Object>();

    boolean present_trigger = true && (isSetTrigger());
    list.add(present_trigger);
    if (present_trigger)
      list.add(trigger.getValue());

    boolean present_sessionCount = true && (isSetSessionCount());
    list.add(present_sessionCount);
    if (present_sessionCount)
      list.add(sessionCount);

    boolean present_totalActiveTime = true && (isSetTotalActiveTime());
    list.add(present_totalActiveTime);
    if (present_totalActiveTime)
      list.add(totalActiveTime);

    boolean present_messageStates = true && (isSetMessageStates());
    list.add(present_messageStates);
    if (present_messageStates)
      list.add(messageStates);

    boolean present_currentLauncher = true && (isSetCurrentLauncher());
    list.add(present_currentLauncher);
    if (present_currentLauncher)
      list.add(currentLauncher);

    boolean present_familyFilter = true && (isSetFamilyFilter());
    list.add(present_familyFilter);
    if (present_familyFilter)
      list.add(familyFilter);

    boolean present_wallpaperInfo = true && (isSetWallpaperInfo());
    list.add(present_wallpaperInfo);
    if (present_wallpaperInfo)
      list.add(wallpaperInfo);

    return list.hashCode();
  }

  @Override
  public int compareTo(ConfigInfo other) {
    // Only objects of different runtime classes, such as a subclass, reach this branch; they are
    // ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: if this has no trigger and other has one, false
    // compared to true gives -1, and this sorts first.
    lastComparison = Boolean.valueOf(isSetTrigger()).compareTo(other.isSetTrigger());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Presence is known to be equal here, so the values are compared only when both sides are set,
    // and the next field decides any tie.
    if (isSetTrigger()) {
      lastComparison = TBaseHelper.compareTo(this.trigger, other.trigger);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSessionCount()).compareTo(other.isSetSessionCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSessionCount()) {
      lastComparison = TBaseHelper.compareTo(this.sessionCount, other.sessionCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalActiveTime()).compareTo(other.isSetTotalActiveTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalActiveTime()) {
      lastComparison = TBaseHelper.compareTo(this.totalActiveTime, other.totalActiveTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageStates()).compareTo(other.isSetMessageStates());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageStates()) {
      lastComparison = TBaseHelper.compareTo(this.messageStates, other.messageStates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCurrentLauncher()).compareTo(other.isSetCurrentLauncher());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCurrentLauncher()) {
      lastComparison = TBaseHelper.compareTo(this.currentLauncher, other.currentLauncher);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFamilyFilter()).compareTo(other.isSetFamilyFilter());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFamilyFilter()) {
      lastComparison = TBaseHelper.compareTo(this.familyFilter, other.familyFilter);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWallpaperInfo()).compareTo(other.isSetWallpaperInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWallpaperInfo()) {
      lastComparison = TBaseHelper.compareTo(this.wallpaperInfo, other.wallpaperInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reaching here means every field matched in presence and in every set value, so the result is
    // 0.
    return lastComparison;
  }

  /**
   * Returns null for ids outside 1 to 7, through findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's reported scheme class selects the factory in schemes, so the same struct
    // serializes as tagged fields or as a tuple depending on the protocol passed in.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, separated by commas, in id order; for example, with sessionCount 3
    // and familyFilter true set, the result is "ConfigInfo(sessionCount:3, familyFilter:true)".
    StringBuilder sb = new StringBuilder("ConfigInfo(");
    boolean first = true;

    if (isSetTrigger()) {
      sb.append("trigger:");
      if (this.trigger == null) {
        sb.append("null");
      } else {
        sb.append(this.trigger);
      }
      first = false;
    }
    if (isSetSessionCount()) {
      if (!first) sb.append(", ");
      sb.append("sessionCount:");
      sb.append(this.sessionCount);
      first = false;
    }
    if (isSetTotalActiveTime()) {
      if (!first) sb.append(", ");
      sb.append("totalActiveTime:");
      sb.append(this.totalActiveTime);
      first = false;
    }
    if (isSetMessageStates()) {
      if (!first) sb.append(", ");
      sb.append("messageStates:");
      if (this.messageStates == null) {
        sb.append("null");
      } else {
        sb.append(this.messageStates);
      }
      first = false;
    }
    if (isSetCurrentLauncher()) {
      if (!first) sb.append(", ");
      sb.append("currentLauncher:");
      if (this.currentLauncher == null) {
        sb.append("null");
      } else {
        sb.append(this.currentLauncher);
      }
      first = false;
    }
    if (isSetFamilyFilter()) {
      if (!first) sb.append(", ");
      sb.append("familyFilter:");
      sb.append(this.familyFilter);
      first = false;
    }
    if (isSetWallpaperInfo()) {
      if (!first) sb.append(", ");
      sb.append("wallpaperInfo:");
      if (this.wallpaperInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.wallpaperInfo);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the end of the standard read and at the start of the standard write; the tuple
   * scheme never calls it.
   */
  public void validate() throws TException {
    // all fields are optional, nothing to check
  }

  /**
   * Registered under StandardScheme.class; hands out a new scheme for each read or write.
   */
  private static class ConfigInfoStandardSchemeFactory implements SchemeFactory {
    public ConfigInfoStandardScheme getScheme() {
      return new ConfigInfoStandardScheme();
    }
  }

  private static class ConfigInfoStandardScheme extends StandardScheme<ConfigInfo> {

    /**
     * Accepts fields in any order until the STOP marker. It never clears the struct first, so a
     * field absent from the input keeps whatever value the object already held; reading into a new
     * or cleared object avoids mixing old and new data.
     */
    public void read(TProtocol iprot, ConfigInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of this loop; it matches the writeFieldStop the writer emits
        // last.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // TRIGGER
            // A field with a known id but an unexpected wire type is skipped instead of read as
            // the wrong type.
            if (schemeField.type == TType.I32) {
              // If the lookup gives null, trigger stays unset, because setTriggerIsSet(true) does
              // not mark anything.
              struct.trigger = ConfigTrigger.findByValue(iprot.readI32());
              struct.setTriggerIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SESSION_COUNT
            if (schemeField.type == TType.I32) {
              struct.sessionCount = iprot.readI32();
              struct.setSessionCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TOTAL_ACTIVE_TIME
            if (schemeField.type == TType.I32) {
              struct.totalActiveTime = iprot.readI32();
              struct.setTotalActiveTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // MESSAGE_STATES
            if (schemeField.type == TType.MAP) {
              {
                TMap map = iprot.readMapBegin();
                // Sizing at twice the entry count avoids rehashing while filling: 6 entries ask
                // for capacity 12, which HashMap rounds to 16 with a resize threshold of 12 at the
                // default 0.75 load factor.
                struct.messageStates = new HashMap<String,String>(2*map.size);
                for (int i = 0; i < map.size; ++i)
                {
                  String key;
                  String val;
                  key = iprot.readString();
                  val = iprot.readString();
                  // A repeated key replaces the earlier value, so the map can end with fewer
                  // entries than the count in the header.
                  struct.messageStates.put(key, val);
                }
                iprot.readMapEnd();
              }
              struct.setMessageStatesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CURRENT_LAUNCHER
            if (schemeField.type == TType.STRING) {
              struct.currentLauncher = iprot.readString();
              struct.setCurrentLauncherIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // FAMILY_FILTER
            if (schemeField.type == TType.BOOL) {
              struct.familyFilter = iprot.readBool();
              struct.setFamilyFilterIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // WALLPAPER_INFO
            if (schemeField.type == TType.STRUCT) {
              struct.wallpaperInfo = new WallpaperInfo();
              struct.wallpaperInfo.read(iprot);
              struct.setWallpaperInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped by wire type, so input that carries extra fields still
            // reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes every field, including skipped ones, so the protocol's field framing stays in
        // step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, ConfigInfo struct) throws TException {
      // Checks the struct before any bytes go out, so a failure writes nothing for this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are left out entirely rather than written as defaults; a reference field is
      // written only when it is non-null.
      if (struct.trigger != null) {
        if (struct.isSetTrigger()) {
          oprot.writeFieldBegin(TRIGGER_FIELD_DESC);
          oprot.writeI32(struct.trigger.getValue());
          oprot.writeFieldEnd();
        }
      }
      // A primitive goes out only when its bit is set, so an unset field's stale value is never
      // sent.
      if (struct.isSetSessionCount()) {
        oprot.writeFieldBegin(SESSION_COUNT_FIELD_DESC);
        oprot.writeI32(struct.sessionCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTotalActiveTime()) {
        oprot.writeFieldBegin(TOTAL_ACTIVE_TIME_FIELD_DESC);
        oprot.writeI32(struct.totalActiveTime);
        oprot.writeFieldEnd();
      }
      if (struct.messageStates != null) {
        if (struct.isSetMessageStates()) {
          oprot.writeFieldBegin(MESSAGE_STATES_FIELD_DESC);
          {
            // The map header carries the key and value types and the current entry count, and
            // entries follow in the HashMap's iteration order.
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.messageStates.size()));
            for (Map.Entry<String, String> entry : struct.messageStates.entrySet())
            {
              oprot.writeString(entry.getKey());
              oprot.writeString(entry.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.currentLauncher != null) {
        if (struct.isSetCurrentLauncher()) {
          oprot.writeFieldBegin(CURRENT_LAUNCHER_FIELD_DESC);
          oprot.writeString(struct.currentLauncher);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetFamilyFilter()) {
        oprot.writeFieldBegin(FAMILY_FILTER_FIELD_DESC);
        oprot.writeBool(struct.familyFilter);
        oprot.writeFieldEnd();
      }
      if (struct.wallpaperInfo != null) {
        if (struct.isSetWallpaperInfo()) {
          oprot.writeFieldBegin(WALLPAPER_INFO_FIELD_DESC);
          struct.wallpaperInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // Marks the end of the fields so that the reader's loop stops.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Registered under TupleScheme.class; hands out a new scheme for each read or write.
   */
  private static class ConfigInfoTupleSchemeFactory implements SchemeFactory {
    public ConfigInfoTupleScheme getScheme() {
      return new ConfigInfoTupleScheme();
    }
  }

  /**
   * Writes no field ids or types. Reader and writer must agree exactly on field order and on the
   * bitset's meaning, which ties this encoding to the field list in this class.
   */
  private static class ConfigInfoTupleScheme extends TupleScheme<ConfigInfo> {

    @Override
    public void write(TProtocol prot, ConfigInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field whose Thrift id is i + 1.
      BitSet optionals = new BitSet();
      if (struct.isSetTrigger()) {
        optionals.set(0);
      }
      if (struct.isSetSessionCount()) {
        optionals.set(1);
      }
      if (struct.isSetTotalActiveTime()) {
        optionals.set(2);
      }
      if (struct.isSetMessageStates()) {
        optionals.set(3);
      }
      if (struct.isSetCurrentLauncher()) {
        optionals.set(4);
      }
      if (struct.isSetFamilyFilter()) {
        optionals.set(5);
      }
      if (struct.isSetWallpaperInfo()) {
        optionals.set(6);
      }
      // Writes exactly 7 bits; for example, with only sessionCount and wallpaperInfo set, bits 1
      // and 6 are on and only those two values follow.
      oprot.writeBitSet(optionals, 7);
      // Values follow in bit order, and read consumes them in the same order; reordering either
      // side would misread every later field.
      if (struct.isSetTrigger()) {
        oprot.writeI32(struct.trigger.getValue());
      }
      if (struct.isSetSessionCount()) {
        oprot.writeI32(struct.sessionCount);
      }
      if (struct.isSetTotalActiveTime()) {
        oprot.writeI32(struct.totalActiveTime);
      }
      if (struct.isSetMessageStates()) {
        {
          // Only the entry count is written, with no key or value types; the reader rebuilds the
          // TMap with STRING types it assumes.
          oprot.writeI32(struct.messageStates.size());
          for (Map.Entry<String, String> entry : struct.messageStates.entrySet())
          {
            oprot.writeString(entry.getKey());
            oprot.writeString(entry.getValue());
          }
        }
      }
      if (struct.isSetCurrentLauncher()) {
        oprot.writeString(struct.currentLauncher);
      }
      if (struct.isSetFamilyFilter()) {
        oprot.writeBool(struct.familyFilter);
      }
      if (struct.isSetWallpaperInfo()) {
        struct.wallpaperInfo.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, ConfigInfo struct) throws TException {
      // Unlike the standard read, this path does not call validate at the end.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 7-bit layout; a field whose bit is clear is left exactly as it was in the
      // struct.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.trigger = ConfigTrigger.findByValue(iprot.readI32());
        struct.setTriggerIsSet(true);
      }
      if (incoming.get(1)) {
        struct.sessionCount = iprot.readI32();
        struct.setSessionCountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.totalActiveTime = iprot.readI32();
        struct.setTotalActiveTimeIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The count comes straight from the stream as an i32, and the STRING types are filled in
          // locally to match what write assumes.
          TMap map = new TMap(TType.STRING, TType.STRING, iprot.readI32());
          struct.messageStates = new HashMap<String,String>(2*map.size);
          for (int i = 0; i < map.size; ++i)
          {
            String key;
            String val;
            key = iprot.readString();
            val = iprot.readString();
            // A repeated key replaces the earlier value, as in the standard read.
            struct.messageStates.put(key, val);
          }
        }
        struct.setMessageStatesIsSet(true);
      }
      if (incoming.get(4)) {
        struct.currentLauncher = iprot.readString();
        struct.setCurrentLauncherIsSet(true);
      }
      if (incoming.get(5)) {
        struct.familyFilter = iprot.readBool();
        struct.setFamilyFilterIsSet(true);
      }
      if (incoming.get(6)) {
        // The nested struct is read by WallpaperInfo.read on the same protocol, so it follows
        // whatever scheme that protocol selects for WallpaperInfo.
        struct.wallpaperInfo = new WallpaperInfo();
        struct.wallpaperInfo.read(iprot);
        struct.setWallpaperInfoIsSet(true);
      }
    }
  }

}
