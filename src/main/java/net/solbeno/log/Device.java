/*
 * Carries an optional set of device attributes and moves them to and from Apache Thrift protocols.
 * phoneId, mcc, mnc, displayX, displayY and displayDensity are shorts whose presence is tracked in
 * one bit field. osClass and type are enums, properties is a string-to-string map, and the other
 * fields are strings; for all of these, "set" simply means non-null. read and write look up a
 * scheme by the protocol's scheme class. The standard scheme writes each present field tagged with
 * its id and type, while the tuple scheme writes an 18-bit presence mask followed by the present
 * values in id order. equals, hashCode, compareTo and toString all use the same presence tests, so
 * they ignore whatever value an unset field still holds.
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

public class Device implements Serializable, Cloneable, Comparable<Device>, TBase<Device, Device._Fields> {
  /**
   * Struct descriptor passed to writeStructBegin in the standard scheme; its name is what the
   * protocol records for this struct.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Device");

  /**
   * Each field descriptor pairs a name with a wire type and a field id. The standard scheme emits
   * these headers in writeFieldBegin, and its read switch matches the same ids and types, so an id
   * or type changed here must change in both places and in _Fields.
   */
  private static final TField PHONE_ID_FIELD_DESC = new TField("phoneId", TType.I16, (short)1);
  private static final TField WURFL_ID_FIELD_DESC = new TField("wurflId", TType.STRING, (short)2);
  /**
   * Enum fields travel on the wire as I32, carrying the enum's getValue() number rather than its
   * name.
   */
  private static final TField OS_CLASS_FIELD_DESC = new TField("osClass", TType.I32, (short)3);
  private static final TField OS_VERSION_FIELD_DESC = new TField("osVersion", TType.STRING, (short)4);
  private static final TField FINGERPRINT_FIELD_DESC = new TField("fingerprint", TType.STRING, (short)5);
  private static final TField MCC_FIELD_DESC = new TField("mcc", TType.I16, (short)6);
  private static final TField MNC_FIELD_DESC = new TField("mnc", TType.I16, (short)7);
  private static final TField DISPLAY_X_FIELD_DESC = new TField("displayX", TType.I16, (short)8);
  private static final TField DISPLAY_Y_FIELD_DESC = new TField("displayY", TType.I16, (short)9);
  private static final TField DISPLAY_DENSITY_FIELD_DESC = new TField("displayDensity", TType.I16, (short)10);
  /**
   * Only the outer MAP type appears here; the key and value types are declared separately in the
   * TMap header when the map is written.
   */
  private static final TField PROPERTIES_FIELD_DESC = new TField("properties", TType.MAP, (short)11);
  private static final TField LOCALE_FIELD_DESC = new TField("locale", TType.STRING, (short)12);
  private static final TField MAC_FIELD_DESC = new TField("mac", TType.STRING, (short)13);
  private static final TField IMEI_FIELD_DESC = new TField("imei", TType.STRING, (short)14);
  private static final TField UDID_FIELD_DESC = new TField("udid", TType.STRING, (short)15);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)16);
  private static final TField ADVERTISER_ID_FIELD_DESC = new TField("advertiserId", TType.STRING, (short)17);
  private static final TField USER_AGENT_FIELD_DESC = new TField("userAgent", TType.STRING, (short)18);

  /**
   * Registry keyed by scheme class. read and write call get with the protocol's getScheme()
   * result, so only protocols reporting one of the two classes registered below can be served. Any
   * other result returns null and the chained call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DeviceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DeviceTupleSchemeFactory());
  }

  /**
   * A short cannot be null, so presence lives in bit 0 of __isset_bitfield. That way a
   * deliberately set 0 and an absent value stay distinguishable.
   */
  private short phoneId; // optional
  private String wurflId; // optional
  /**
   * Starts as UNKNOWN_OS from the constructor, so it counts as set on a fresh instance. Only an
   * explicit null marks it absent.
   */
  private OsClass osClass; // optional
  private String osVersion; // optional
  private String fingerprint; // optional
  /**
   * Presence is tracked in bit 1 of __isset_bitfield. mnc, displayX, displayY and displayDensity
   * follow with bits 2 to 5.
   */
  private short mcc; // optional
  private short mnc; // optional
  private short displayX; // optional
  private short displayY; // optional
  private short displayDensity; // optional
  /**
   * Holds whatever map reference setProperties received. Only the copy constructor and the two
   * read methods build a new HashMap.
   */
  private Map<String,String> properties; // optional
  private String locale; // optional
  private String mac; // optional
  private String imei; // optional
  private String udid; // optional
  /**
   * Like osClass, this starts set, with UNKNOWN_DEVICETYPE as its value.
   */
  private DeviceType type; // optional
  private String advertiserId; // optional
  private String userAgent; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the field name. Ids run 1 to 18 in the same order as
     * the FIELD_DESC constants and the case labels of findByThriftId.
     */
    PHONE_ID((short)1, "phoneId"),
    WURFL_ID((short)2, "wurflId"),
    OS_CLASS((short)3, "osClass"),
    OS_VERSION((short)4, "osVersion"),
    FINGERPRINT((short)5, "fingerprint"),
    MCC((short)6, "mcc"),
    MNC((short)7, "mnc"),
    DISPLAY_X((short)8, "displayX"),
    DISPLAY_Y((short)9, "displayY"),
    DISPLAY_DENSITY((short)10, "displayDensity"),
    PROPERTIES((short)11, "properties"),
    LOCALE((short)12, "locale"),
    MAC((short)13, "mac"),
    IMEI((short)14, "imei"),
    UDID((short)15, "udid"),
    TYPE((short)16, "type"),
    ADVERTISER_ID((short)17, "advertiserId"),
    USER_AGENT((short)18, "userAgent");

    /**
     * Name-to-constant index, filled once when the enum class initialises.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits constants in declaration order. Since every field name is distinct,
      // no entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id back to its constant. Any id outside 1..18, such as 0 or 19, returns null,
      // and fieldForId passes that null straight to its caller.
      switch(fieldId) {
        case 1: // PHONE_ID
          return PHONE_ID;
        case 2: // WURFL_ID
          return WURFL_ID;
        case 3: // OS_CLASS
          return OS_CLASS;
        case 4: // OS_VERSION
          return OS_VERSION;
        case 5: // FINGERPRINT
          return FINGERPRINT;
        case 6: // MCC
          return MCC;
        case 7: // MNC
          return MNC;
        case 8: // DISPLAY_X
          return DISPLAY_X;
        case 9: // DISPLAY_Y
          return DISPLAY_Y;
        case 10: // DISPLAY_DENSITY
          return DISPLAY_DENSITY;
        case 11: // PROPERTIES
          return PROPERTIES;
        case 12: // LOCALE
          return LOCALE;
        case 13: // MAC
          return MAC;
        case 14: // IMEI
          return IMEI;
        case 15: // UDID
          return UDID;
        case 16: // TYPE
          return TYPE;
        case 17: // ADVERTISER_ID
          return ADVERTISER_ID;
        case 18: // USER_AGENT
          return USER_AGENT;
        default:
          return null;
      }
    }

    /**
     * Wire id returned by getThriftFieldId. It matches the id in the corresponding FIELD_DESC
     * constant.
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
  private static final int __PHONEID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per short field. A byte holds positions 0 to 7, so
   * these six fit with two to spare.
   */
  private static final int __MCC_ISSET_ID = 1;
  private static final int __MNC_ISSET_ID = 2;
  private static final int __DISPLAYX_ISSET_ID = 3;
  private static final int __DISPLAYY_ISSET_ID = 4;
  private static final int __DISPLAYDENSITY_ISSET_ID = 5;
  /**
   * Presence bits for the six short fields. For example, with only phoneId (bit 0) and displayY
   * (bit 4) set, the value is 1 + 16 = 17. setBit and clearBit return a new byte, which is always
   * assigned back to this field.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists all 18 fields in id order, matching the OPTIONAL requirement recorded for each one in
   * metaDataMap.
   */
  private static final _Fields optionals[] = {_Fields.PHONE_ID,_Fields.WURFL_ID,_Fields.OS_CLASS,_Fields.OS_VERSION,_Fields.FINGERPRINT,_Fields.MCC,_Fields.MNC,_Fields.DISPLAY_X,_Fields.DISPLAY_Y,_Fields.DISPLAY_DENSITY,_Fields.PROPERTIES,_Fields.LOCALE,_Fields.MAC,_Fields.IMEI,_Fields.UDID,_Fields.TYPE,_Fields.ADVERTISER_ID,_Fields.USER_AGENT};
  /**
   * Read-only metadata per field: name, requirement and value type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in enum declaration order, so the metadata comes out in field-id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PHONE_ID, new FieldMetaData("phoneId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.WURFL_ID, new FieldMetaData("wurflId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Enum fields are described as TType.ENUM with their enum class, even though the schemes
    // encode them as I32.
    tmpMap.put(_Fields.OS_CLASS, new FieldMetaData("osClass", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, OsClass.class)));
    tmpMap.put(_Fields.OS_VERSION, new FieldMetaData("osVersion", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FINGERPRINT, new FieldMetaData("fingerprint", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MCC, new FieldMetaData("mcc", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.MNC, new FieldMetaData("mnc", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.DISPLAY_X, new FieldMetaData("displayX", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.DISPLAY_Y, new FieldMetaData("displayY", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.DISPLAY_DENSITY, new FieldMetaData("displayDensity", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    // Describes properties as a map whose keys and values are both strings.
    tmpMap.put(_Fields.PROPERTIES, new FieldMetaData("properties", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.LOCALE, new FieldMetaData("locale", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MAC, new FieldMetaData("mac", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IMEI, new FieldMetaData("imei", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.UDID, new FieldMetaData("udid", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, DeviceType.class)));
    tmpMap.put(_Fields.ADVERTISER_ID, new FieldMetaData("advertiserId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.USER_AGENT, new FieldMetaData("userAgent", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapping the map makes later put calls fail, so the metadata stays fixed once the class has
    // loaded.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata with FieldMetaData under Device.class, so library code can look it up
    // by struct class.
    FieldMetaData.addStructMetaDataMap(Device.class, metaDataMap);
  }

  /**
   * phoneId is assigned 0 without setting its bit, so it stays unset. osClass and type get
   * non-null defaults, so a fresh instance reports both as set and write emits them. Every other
   * field starts unset.
   */
  public Device() {
    this.phoneId = (short)0;

    this.osClass = net.solbeno.log.OsClass.UNKNOWN_OS;

    this.type = net.solbeno.log.DeviceType.UNKNOWN_DEVICETYPE;

  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Device(Device other) {
    // Copying the byte carries the presence of all six short fields in one step. The short values
    // below are copied whether set or not, so a stale value behind a cleared bit carries over too.
    __isset_bitfield = other.__isset_bitfield;
    this.phoneId = other.phoneId;
    // Reference fields are copied only when set. The Strings and enum constants are shared by
    // reference rather than duplicated.
    if (other.isSetWurflId()) {
      this.wurflId = other.wurflId;
    }
    if (other.isSetOsClass()) {
      this.osClass = other.osClass;
    }
    if (other.isSetOsVersion()) {
      this.osVersion = other.osVersion;
    }
    if (other.isSetFingerprint()) {
      this.fingerprint = other.fingerprint;
    }
    this.mcc = other.mcc;
    this.mnc = other.mnc;
    this.displayX = other.displayX;
    this.displayY = other.displayY;
    this.displayDensity = other.displayDensity;
    // Builds a fresh HashMap with the same entries. Putting into or removing from the copy's map
    // therefore leaves the source's map untouched; the key and value Strings themselves are
    // shared.
    if (other.isSetProperties()) {
      Map<String,String> __this__properties = new HashMap<String,String>();
      for (Map.Entry<String, String> other_element : other.properties.entrySet()) {

        String other_element_key = other_element.getKey();
        String other_element_value = other_element.getValue();

        String __this__properties_copy_key = other_element_key;

        String __this__properties_copy_value = other_element_value;

        __this__properties.put(__this__properties_copy_key, __this__properties_copy_value);
      }
      // Assigned only inside the branch. If the source has no map, this field stays null and the
      // copy also reports properties as unset.
      this.properties = __this__properties;
    }
    if (other.isSetLocale()) {
      this.locale = other.locale;
    }
    if (other.isSetMac()) {
      this.mac = other.mac;
    }
    if (other.isSetImei()) {
      this.imei = other.imei;
    }
    if (other.isSetUdid()) {
      this.udid = other.udid;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetAdvertiserId()) {
      this.advertiserId = other.advertiserId;
    }
    if (other.isSetUserAgent()) {
      this.userAgent = other.userAgent;
    }
  }

  /**
   * Same result as the copy constructor: an independent Device whose properties map is a separate
   * HashMap.
   */
  public Device deepCopy() {
    return new Device(this);
  }

  /**
   * Returns the instance to the state the constructor produces. All six presence bits are cleared
   * and the shorts zeroed, the other references are nulled, and osClass and type go back to their
   * UNKNOWN defaults. As a result, isSetOsClass and isSetType remain true after clear.
   */
  @Override
  public void clear() {
    setPhoneIdIsSet(false);
    this.phoneId = (short)0;
    this.wurflId = null;
    this.osClass = net.solbeno.log.OsClass.UNKNOWN_OS;

    this.osVersion = null;
    this.fingerprint = null;
    setMccIsSet(false);
    this.mcc = 0;
    setMncIsSet(false);
    this.mnc = 0;
    setDisplayXIsSet(false);
    this.displayX = 0;
    setDisplayYIsSet(false);
    this.displayY = 0;
    setDisplayDensityIsSet(false);
    this.displayDensity = 0;
    this.properties = null;
    this.locale = null;
    this.mac = null;
    this.imei = null;
    this.udid = null;
    this.type = net.solbeno.log.DeviceType.UNKNOWN_DEVICETYPE;

    this.advertiserId = null;
    this.userAgent = null;
  }

  /**
   * Returns the stored short whether or not it is set. It gives 0 on a fresh instance and the last
   * assigned value after unsetPhoneId, so check isSetPhoneId first.
   */
  public short getPhoneId() {
    return this.phoneId;
  }

  /**
   * Stores the value and sets bit 0, then returns this so calls can chain, e.g. new
   * Device().setPhoneId((short)3).setMcc((short)262).
   */
  public Device setPhoneId(short phoneId) {
    this.phoneId = phoneId;
    setPhoneIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and leaves the value in place. Equality, hashing, ordering,
   * toString and both writers then ignore it.
   */
  public void unsetPhoneId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PHONEID_ISSET_ID);
  }

  /** Returns true if field phoneId is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneId() {
    return EncodingUtils.testBit(__isset_bitfield, __PHONEID_ISSET_ID);
  }

  /**
   * Passing true marks the field present without touching its value. The current value, 0 if never
   * assigned, will then be written and compared.
   */
  public void setPhoneIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PHONEID_ISSET_ID, value);
  }

  public String getWurflId() {
    return this.wurflId;
  }

  /**
   * The reference is stored as given. Passing null has the same effect as unsetWurflId, because
   * presence is a non-null test.
   */
  public Device setWurflId(String wurflId) {
    this.wurflId = wurflId;
    return this;
  }

  public void unsetWurflId() {
    this.wurflId = null;
  }

  /** Returns true if field wurflId is set (has been assigned a value) and false otherwise */
  public boolean isSetWurflId() {
    return this.wurflId != null;
  }

  /**
   * Only false has an effect. Passing true does nothing, since presence comes from a non-null
   * value rather than a flag.
   */
  public void setWurflIdIsSet(boolean value) {
    if (!value) {
      this.wurflId = null;
    }
  }

  /**
   * 
   * @see OsClass
   */
  public OsClass getOsClass() {
    return this.osClass;
  }

  /**
   * 
   * @see OsClass
   */
  public Device setOsClass(OsClass osClass) {
    // Passing null unsets the field. Any non-null constant, including UNKNOWN_OS, counts as set.
    this.osClass = osClass;
    return this;
  }

  public void unsetOsClass() {
    // Sets null rather than UNKNOWN_OS, so the field drops out of write, equals and hashCode. That
    // differs from clear, which restores UNKNOWN_OS and keeps it set.
    this.osClass = null;
  }

  /** Returns true if field osClass is set (has been assigned a value) and false otherwise */
  public boolean isSetOsClass() {
    return this.osClass != null;
  }

  public void setOsClassIsSet(boolean value) {
    // Used by the read methods after assignment with value true, which does nothing here. Presence
    // then depends on whether the assigned value is non-null.
    if (!value) {
      this.osClass = null;
    }
  }

  public String getOsVersion() {
    return this.osVersion;
  }

  public Device setOsVersion(String osVersion) {
    this.osVersion = osVersion;
    return this;
  }

  public void unsetOsVersion() {
    this.osVersion = null;
  }

  /** Returns true if field osVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetOsVersion() {
    return this.osVersion != null;
  }

  public void setOsVersionIsSet(boolean value) {
    if (!value) {
      this.osVersion = null;
    }
  }

  public String getFingerprint() {
    return this.fingerprint;
  }

  public Device setFingerprint(String fingerprint) {
    this.fingerprint = fingerprint;
    return this;
  }

  public void unsetFingerprint() {
    this.fingerprint = null;
  }

  /** Returns true if field fingerprint is set (has been assigned a value) and false otherwise */
  public boolean isSetFingerprint() {
    return this.fingerprint != null;
  }

  public void setFingerprintIsSet(boolean value) {
    if (!value) {
      this.fingerprint = null;
    }
  }

  public short getMcc() {
    return this.mcc;
  }

  /**
   * Stores the value and sets bit 1. The setters for mnc, displayX, displayY and displayDensity
   * behave the same way with bits 2 to 5.
   */
  public Device setMcc(short mcc) {
    this.mcc = mcc;
    setMccIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only. getMcc keeps returning the old value.
   */
  public void unsetMcc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MCC_ISSET_ID);
  }

  /** Returns true if field mcc is set (has been assigned a value) and false otherwise */
  public boolean isSetMcc() {
    return EncodingUtils.testBit(__isset_bitfield, __MCC_ISSET_ID);
  }

  public void setMccIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MCC_ISSET_ID, value);
  }

  public short getMnc() {
    return this.mnc;
  }

  public Device setMnc(short mnc) {
    this.mnc = mnc;
    setMncIsSet(true);
    return this;
  }

  public void unsetMnc() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MNC_ISSET_ID);
  }

  /** Returns true if field mnc is set (has been assigned a value) and false otherwise */
  public boolean isSetMnc() {
    // Tests bit 2 of the shared byte. The other short fields use their own positions in the same
    // byte.
    return EncodingUtils.testBit(__isset_bitfield, __MNC_ISSET_ID);
  }

  public void setMncIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MNC_ISSET_ID, value);
  }

  public short getDisplayX() {
    return this.displayX;
  }

  public Device setDisplayX(short displayX) {
    this.displayX = displayX;
    setDisplayXIsSet(true);
    return this;
  }

  public void unsetDisplayX() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISPLAYX_ISSET_ID);
  }

  /** Returns true if field displayX is set (has been assigned a value) and false otherwise */
  public boolean isSetDisplayX() {
    // Tests bit 3. A displayX of 0 counts as set once setDisplayX has been called.
    return EncodingUtils.testBit(__isset_bitfield, __DISPLAYX_ISSET_ID);
  }

  public void setDisplayXIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISPLAYX_ISSET_ID, value);
  }

  public short getDisplayY() {
    return this.displayY;
  }

  public Device setDisplayY(short displayY) {
    this.displayY = displayY;
    setDisplayYIsSet(true);
    return this;
  }

  public void unsetDisplayY() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISPLAYY_ISSET_ID);
  }

  /** Returns true if field displayY is set (has been assigned a value) and false otherwise */
  public boolean isSetDisplayY() {
    return EncodingUtils.testBit(__isset_bitfield, __DISPLAYY_ISSET_ID);
  }

  public void setDisplayYIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISPLAYY_ISSET_ID, value);
  }

  public short getDisplayDensity() {
    return this.displayDensity;
  }

  public Device setDisplayDensity(short displayDensity) {
    this.displayDensity = displayDensity;
    setDisplayDensityIsSet(true);
    return this;
  }

  public void unsetDisplayDensity() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISPLAYDENSITY_ISSET_ID);
  }

  /** Returns true if field displayDensity is set (has been assigned a value) and false otherwise */
  public boolean isSetDisplayDensity() {
    // Tests bit 5, the highest position in use.
    return EncodingUtils.testBit(__isset_bitfield, __DISPLAYDENSITY_ISSET_ID);
  }

  public void setDisplayDensityIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISPLAYDENSITY_ISSET_ID, value);
  }

  /**
   * Returns the internal map itself, not a copy. Putting into the result changes this Device and
   * what the next write emits.
   */
  public Map<String,String> getProperties() {
    return this.properties;
  }

  /**
   * Keeps the caller's map reference without copying it, so later changes the caller makes show
   * through this Device. Passing null unsets the field.
   */
  public Device setProperties(Map<String,String> properties) {
    this.properties = properties;
    return this;
  }

  public void unsetProperties() {
    this.properties = null;
  }

  /** Returns true if field properties is set (has been assigned a value) and false otherwise */
  public boolean isSetProperties() {
    return this.properties != null;
  }

  /**
   * As with the other reference fields, true is a no-op and false nulls the map.
   */
  public void setPropertiesIsSet(boolean value) {
    if (!value) {
      this.properties = null;
    }
  }

  public String getLocale() {
    return this.locale;
  }

  public Device setLocale(String locale) {
    this.locale = locale;
    return this;
  }

  public void unsetLocale() {
    this.locale = null;
  }

  /** Returns true if field locale is set (has been assigned a value) and false otherwise */
  public boolean isSetLocale() {
    return this.locale != null;
  }

  public void setLocaleIsSet(boolean value) {
    if (!value) {
      this.locale = null;
    }
  }

  public String getMac() {
    return this.mac;
  }

  public Device setMac(String mac) {
    this.mac = mac;
    return this;
  }

  public void unsetMac() {
    this.mac = null;
  }

  /** Returns true if field mac is set (has been assigned a value) and false otherwise */
  public boolean isSetMac() {
    return this.mac != null;
  }

  public void setMacIsSet(boolean value) {
    if (!value) {
      this.mac = null;
    }
  }

  public String getImei() {
    return this.imei;
  }

  public Device setImei(String imei) {
    this.imei = imei;
    return this;
  }

  public void unsetImei() {
    this.imei = null;
  }

  /** Returns true if field imei is set (has been assigned a value) and false otherwise */
  public boolean isSetImei() {
    return this.imei != null;
  }

  public void setImeiIsSet(boolean value) {
    if (!value) {
      this.imei = null;
    }
  }

  public String getUdid() {
    return this.udid;
  }

  public Device setUdid(String udid) {
    this.udid = udid;
    return this;
  }

  public void unsetUdid() {
    this.udid = null;
  }

  /** Returns true if field udid is set (has been assigned a value) and false otherwise */
  public boolean isSetUdid() {
    return this.udid != null;
  }

  public void setUdidIsSet(boolean value) {
    if (!value) {
      this.udid = null;
    }
  }

  /**
   * 
   * @see DeviceType
   */
  public DeviceType getType() {
    // Returns UNKNOWN_DEVICETYPE on a fresh or cleared instance, and null only after unsetType or
    // setType(null).
    return this.type;
  }

  /**
   * 
   * @see DeviceType
   */
  public Device setType(DeviceType type) {
    this.type = type;
    return this;
  }

  public void unsetType() {
    // After this call, isSetType is false and write omits the field. clear would bring the default
    // back instead.
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public String getAdvertiserId() {
    return this.advertiserId;
  }

  public Device setAdvertiserId(String advertiserId) {
    this.advertiserId = advertiserId;
    return this;
  }

  public void unsetAdvertiserId() {
    this.advertiserId = null;
  }

  /** Returns true if field advertiserId is set (has been assigned a value) and false otherwise */
  public boolean isSetAdvertiserId() {
    return this.advertiserId != null;
  }

  public void setAdvertiserIdIsSet(boolean value) {
    if (!value) {
      this.advertiserId = null;
    }
  }

  public String getUserAgent() {
    return this.userAgent;
  }

  public Device setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  public void unsetUserAgent() {
    this.userAgent = null;
  }

  /** Returns true if field userAgent is set (has been assigned a value) and false otherwise */
  public boolean isSetUserAgent() {
    return this.userAgent != null;
  }

  public void setUserAgentIsSet(boolean value) {
    if (!value) {
      this.userAgent = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value routes to the matching unset method; any other
   * value is cast to the field's Java type. For short fields the value must be a Short, since an
   * Integer throws ClassCastException at the cast. The map cast is unchecked, so element types are
   * not verified here.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PHONE_ID:
      if (value == null) {
        unsetPhoneId();
      } else {
        // Auto-unboxing turns the Short into the primitive argument, and the setter sets the
        // presence bit.
        setPhoneId((Short)value);
      }
      break;

    case WURFL_ID:
      if (value == null) {
        unsetWurflId();
      } else {
        setWurflId((String)value);
      }
      break;

    case OS_CLASS:
      if (value == null) {
        unsetOsClass();
      } else {
        setOsClass((OsClass)value);
      }
      break;

    case OS_VERSION:
      if (value == null) {
        unsetOsVersion();
      } else {
        setOsVersion((String)value);
      }
      break;

    case FINGERPRINT:
      if (value == null) {
        unsetFingerprint();
      } else {
        setFingerprint((String)value);
      }
      break;

    case MCC:
      if (value == null) {
        unsetMcc();
      } else {
        setMcc((Short)value);
      }
      break;

    case MNC:
      if (value == null) {
        unsetMnc();
      } else {
        setMnc((Short)value);
      }
      break;

    case DISPLAY_X:
      if (value == null) {
        unsetDisplayX();
      } else {
        setDisplayX((Short)value);
      }
      break;

    case DISPLAY_Y:
      if (value == null) {
        unsetDisplayY();
      } else {
        setDisplayY((Short)value);
      }
      break;

    case DISPLAY_DENSITY:
      if (value == null) {
        unsetDisplayDensity();
      } else {
        setDisplayDensity((Short)value);
      }
      break;

    case PROPERTIES:
      if (value == null) {
        unsetProperties();
      } else {
        // Unchecked cast: a map with non-String entries passes here and fails only when an entry
        // is later used as a String.
        setProperties((Map<String,String>)value);
      }
      break;

    case LOCALE:
      if (value == null) {
        unsetLocale();
      } else {
        setLocale((String)value);
      }
      break;

    case MAC:
      if (value == null) {
        unsetMac();
      } else {
        setMac((String)value);
      }
      break;

    case IMEI:
      if (value == null) {
        unsetImei();
      } else {
        setImei((String)value);
      }
      break;

    case UDID:
      if (value == null) {
        unsetUdid();
      } else {
        setUdid((String)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((DeviceType)value);
      }
      break;

    case ADVERTISER_ID:
      if (value == null) {
        unsetAdvertiserId();
      } else {
        setAdvertiserId((String)value);
      }
      break;

    case USER_AGENT:
      if (value == null) {
        unsetUserAgent();
      } else {
        setUserAgent((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter keyed by _Fields. Short fields are boxed even when unset, so an unset mcc
   * returns 0, not null. Reference fields return null when unset, except that osClass and type
   * hold their UNKNOWN defaults until explicitly unset. A null argument throws
   * NullPointerException at the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PHONE_ID:
      return Short.valueOf(getPhoneId());

    case WURFL_ID:
      return getWurflId();

    case OS_CLASS:
      return getOsClass();

    case OS_VERSION:
      return getOsVersion();

    case FINGERPRINT:
      return getFingerprint();

    case MCC:
      return Short.valueOf(getMcc());

    case MNC:
      return Short.valueOf(getMnc());

    case DISPLAY_X:
      return Short.valueOf(getDisplayX());

    case DISPLAY_Y:
      return Short.valueOf(getDisplayY());

    case DISPLAY_DENSITY:
      return Short.valueOf(getDisplayDensity());

    case PROPERTIES:
      return getProperties();

    case LOCALE:
      return getLocale();

    case MAC:
      return getMac();

    case IMEI:
      return getImei();

    case UDID:
      return getUdid();

    case TYPE:
      return getType();

    case ADVERTISER_ID:
      return getAdvertiserId();

    case USER_AGENT:
      return getUserAgent();

    }
    // Reached only for a constant that has no case above. All 18 current constants return before
    // this point.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException; without this check the enum switch
    // would fail with a NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PHONE_ID:
      return isSetPhoneId();
    case WURFL_ID:
      return isSetWurflId();
    case OS_CLASS:
      return isSetOsClass();
    case OS_VERSION:
      return isSetOsVersion();
    case FINGERPRINT:
      return isSetFingerprint();
    case MCC:
      return isSetMcc();
    case MNC:
      return isSetMnc();
    case DISPLAY_X:
      return isSetDisplayX();
    case DISPLAY_Y:
      return isSetDisplayY();
    case DISPLAY_DENSITY:
      return isSetDisplayDensity();
    case PROPERTIES:
      return isSetProperties();
    case LOCALE:
      return isSetLocale();
    case MAC:
      return isSetMac();
    case IMEI:
      return isSetImei();
    case UDID:
      return isSetUdid();
    case TYPE:
      return isSetType();
    case ADVERTISER_ID:
      return isSetAdvertiserId();
    case USER_AGENT:
      return isSetUserAgent();
    }
    throw new IllegalStateException();
  }

  /**
   * Any non-Device, including null, is unequal. A Device argument goes to the typed overload
   * below.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Device)
      return this.equals((Device)that);
    return false;
  }

  /**
   * Compares field by field in id order. If a field is present on either side, it must be present
   * on both with equal values; if absent on both, it is skipped. For example, two instances whose
   * phoneId bits are clear are equal even if one holds 5 and the other 0.
   */
  public boolean equals(Device that) {
    if (that == null)
      return false;

    boolean this_present_phoneId = true && this.isSetPhoneId();
    boolean that_present_phoneId = true && that.isSetPhoneId();
    if (this_present_phoneId || that_present_phoneId) {
      if (!(this_present_phoneId && that_present_phoneId))
        return false;
      // Primitive shorts compare with !=. Reference fields below use equals, which is safe because
      // presence there already guarantees non-null.
      if (this.phoneId != that.phoneId)
        return false;
    }

    boolean this_present_wurflId = true && this.isSetWurflId();
    boolean that_present_wurflId = true && that.isSetWurflId();
    if (this_present_wurflId || that_present_wurflId) {
      if (!(this_present_wurflId && that_present_wurflId))
        return false;
      if (!this.wurflId.equals(that.wurflId))
        return false;
    }

    boolean this_present_osClass = true && this.isSetOsClass();
    boolean that_present_osClass = true && that.isSetOsClass();
    if (this_present_osClass || that_present_osClass) {
      if (!(this_present_osClass && that_present_osClass))
        return false;
      if (!this.osClass.equals(that.osClass))
        return false;
    }

    boolean this_present_osVersion = true && this.isSetOsVersion();
    boolean that_present_osVersion = true && that.isSetOsVersion();
    if (this_present_osVersion || that_present_osVersion) {
      if (!(this_present_osVersion && that_present_osVersion))
        return false;
      if (!this.osVersion.equals(that.osVersion))
        return false;
    }

    boolean this_present_fingerprint = true && this.isSetFingerprint();
    boolean that_present_fingerprint = true && that.isSetFingerprint();
    if (this_present_fingerprint || that_present_fingerprint) {
      if (!(this_present_fingerprint && that_present_fingerprint))
        return false;
      if (!this.fingerprint.equals(that.fingerprint))
        return false;
    }

    boolean this_present_mcc = true && this.isSetMcc();
    boolean that_present_mcc = true && that.isSetMcc();
    if (this_present_mcc || that_present_mcc) {
      if (!(this_present_mcc && that_present_mcc))
        return false;
      if (this.mcc != that.mcc)
        return false;
    }

    boolean this_present_mnc = true && this.isSetMnc();
    boolean that_present_mnc = true && that.isSetMnc();
    if (this_present_mnc || that_present_mnc) {
      if (!(this_present_mnc && that_present_mnc))
        return false;
      if (this.mnc != that.mnc)
        return false;
    }

    boolean this_present_displayX = true && this.isSetDisplayX();
    boolean that_present_displayX = true && that.isSetDisplayX();
    if (this_present_displayX || that_present_displayX) {
      if (!(this_present_displayX && that_present_displayX))
        return false;
      if (this.displayX != that.displayX)
        return false;
    }

    boolean this_present_displayY = true && this.isSetDisplayY();
    boolean that_present_displayY = true && that.isSetDisplayY();
    if (this_present_displayY || that_present_displayY) {
      if (!(this_present_displayY && that_present_displayY))
        return false;
      if (this.displayY != that.displayY)
        return false;
    }

    boolean this_present_displayDensity = true && this.isSetDisplayDensity();
    boolean that_present_displayDensity = true && that.isSetDisplayDensity();
    if (this_present_displayDensity || that_present_displayDensity) {
      if (!(this_present_displayDensity && that_present_displayDensity))
        return false;
      if (this.displayDensity != that.displayDensity)
        return false;
    }

    boolean this_present_properties = true && this.isSetProperties();
    boolean that_present_properties = true && that.isSetProperties();
    if (this_present_properties || that_present_properties) {
      if (!(this_present_properties && that_present_properties))
        return false;
      // Map.equals compares entry sets, so two maps with the same pairs are equal regardless of
      // insertion order.
      if (!this.properties.equals(that.properties))
        return false;
    }

    boolean this_present_locale = true && this.isSetLocale();
    boolean that_present_locale = true && that.isSetLocale();
    if (this_present_locale || that_present_locale) {
      if (!(this_present_locale && that_present_locale))
        return false;
      if (!this.locale.equals(that.locale))
        return false;
    }

    boolean this_present_mac = true && this.isSetMac();
    boolean that_present_mac = true && that.isSetMac();
    if (this_present_mac || that_present_mac) {
      if (!(this_present_mac && that_present_mac))
        return false;
      if (!this.mac.equals(that.mac))
        return false;
    }

    boolean this_present_imei = true && this.isSetImei();
    boolean that_present_imei = true && that.isSetImei();
    if (this_present_imei || that_present_imei) {
      if (!(this_present_imei && that_present_imei))
        return false;
      if (!this.imei.equals(that.imei))
        return false;
    }

    boolean this_present_udid = true && this.isSetUdid();
    boolean that_present_udid = true && that.isSetUdid();
    if (this_present_udid || that_present_udid) {
      if (!(this_present_udid && that_present_udid))
        return false;
      if (!this.udid.equals(that.udid))
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_advertiserId = true && this.isSetAdvertiserId();
    boolean that_present_advertiserId = true && that.isSetAdvertiserId();
    if (this_present_advertiserId || that_present_advertiserId) {
      if (!(this_present_advertiserId && that_present_advertiserId))
        return false;
      if (!this.advertiserId.equals(that.advertiserId))
        return false;
    }

    boolean this_present_userAgent = true && this.isSetUserAgent();
    boolean that_present_userAgent = true && that.isSetUserAgent();
    if (this_present_userAgent || that_present_userAgent) {
      if (!(this_present_userAgent && that_present_userAgent))
        return false;
      if (!this.userAgent.equals(that.userAgent))
        return false;
    }

    // Every field matched on presence and, where present, on value.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags, each followed by the value when present, and hashes that
    // list. Unset fields contribute only false, so two Devices that are equal under equals produce
    // the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_phoneId = true && (isSetPhoneId());
    list.add(present_phoneId);
    if (present_phoneId)
      list.add(phoneId);

    boolean present_wurflId = true && (isSetWurflId());
    list.add(present_wurflId);
    if (present_wurflId)
      list.add(wurflId);

    boolean present_osClass = true && (isSetOsClass());
    list.add(present_osClass);
    // The enum's getValue() int goes into the list, not the constant itself. Enum.hashCode is
    // identity-based, so the int keeps the hash stable across JVM runs.
    if (present_osClass)
      list.add(osClass.getValue());

    boolean present_osVersion = true && (isSetOsVersion());
    list.add(present_osVersion);
    if (present_osVersion)
      list.add(osVersion);

    boolean present_fingerprint = true && (isSetFingerprint());
    list.add(present_fingerprint);
    if (present_fingerprint)
      list.add(fingerprint);

    boolean present_mcc = true && (isSetMcc());
    list.add(present_mcc);
    // The short is autoboxed to Short, whose hash is its numeric value, so equal values hash
    // alike.
    if (present_mcc)
      list.add(mcc);

    boolean present_mnc = true && (isSetMnc());
    list.add(present_mnc);
    if (present_mnc)
      list.add(mnc);

    boolean present_displayX = true && (isSetDisplayX());
    list.add(present_displayX);
    if (present_displayX)
      list.add(displayX);

    boolean present_displayY = true && (isSetDisplayY());
    list.add(present_displayY);
    if (present_displayY)
      list.add(displayY);

    boolean present_displayDensity = true && (isSetDisplayDensity());
    list.add(present_displayDensity);
    if (present_displayDensity)
      list.add(displayDensity);

    boolean present_properties = true && (isSetProperties());
    list.add(present_properties);
    // Adds the map itself, so the hash depends on the current entries. Changing the map after
    // storing this Device in a hash-based collection changes its hash.
    if (present_properties)
      list.add(properties);

    boolean present_locale = true && (isSetLocale());
    list.add(present_locale);
    if (present_locale)
      list.add(locale);

    boolean present_mac = true && (isSetMac());
    list.add(present_mac);
    if (present_mac)
      list.add(mac);

    boolean present_imei = true && (isSetImei());
    list.add(present_imei);
    if (present_imei)
      list.add(imei);

    boolean present_udid = true && (isSetUdid());
    list.add(present_udid);
    if (present_udid)
      list.add(udid);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type.getValue());

    boolean present_advertiserId = true && (isSetAdvertiserId());
    list.add(present_advertiserId);
    if (present_advertiserId)
      list.add(advertiserId);

    boolean present_userAgent = true && (isSetUserAgent());
    list.add(present_userAgent);
    if (present_userAgent)
      list.add(userAgent);

    // List.hashCode combines elements in order, so the same values under different fields produce
    // different hashes.
    return list.hashCode();
  }

  @Override
  public int compareTo(Device other) {
    // Only a different runtime class, such as a subclass, takes this branch, and ordering then
    // falls to the class names. A null argument throws NullPointerException at other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance lacking a field sorts before one
    // that has it. For example, this with phoneId unset against other with phoneId 1 gives a
    // negative result right here.
    lastComparison = Boolean.valueOf(isSetPhoneId()).compareTo(other.isSetPhoneId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reaching here means both sides agree on presence, so when this side is set the other is too
    // and the values can be compared.
    if (isSetPhoneId()) {
      lastComparison = TBaseHelper.compareTo(this.phoneId, other.phoneId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWurflId()).compareTo(other.isSetWurflId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWurflId()) {
      lastComparison = TBaseHelper.compareTo(this.wurflId, other.wurflId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOsClass()).compareTo(other.isSetOsClass());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOsClass()) {
      lastComparison = TBaseHelper.compareTo(this.osClass, other.osClass);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOsVersion()).compareTo(other.isSetOsVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOsVersion()) {
      lastComparison = TBaseHelper.compareTo(this.osVersion, other.osVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFingerprint()).compareTo(other.isSetFingerprint());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFingerprint()) {
      lastComparison = TBaseHelper.compareTo(this.fingerprint, other.fingerprint);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMcc()).compareTo(other.isSetMcc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMcc()) {
      lastComparison = TBaseHelper.compareTo(this.mcc, other.mcc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMnc()).compareTo(other.isSetMnc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMnc()) {
      lastComparison = TBaseHelper.compareTo(this.mnc, other.mnc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDisplayX()).compareTo(other.isSetDisplayX());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisplayX()) {
      lastComparison = TBaseHelper.compareTo(this.displayX, other.displayX);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDisplayY()).compareTo(other.isSetDisplayY());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisplayY()) {
      lastComparison = TBaseHelper.compareTo(this.displayY, other.displayY);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDisplayDensity()).compareTo(other.isSetDisplayDensity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisplayDensity()) {
      lastComparison = TBaseHelper.compareTo(this.displayDensity, other.displayDensity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProperties()).compareTo(other.isSetProperties());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProperties()) {
      // Delegates map ordering to TBaseHelper.compareTo; the earlier presence check guarantees
      // both maps are non-null.
      lastComparison = TBaseHelper.compareTo(this.properties, other.properties);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocale()).compareTo(other.isSetLocale());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocale()) {
      lastComparison = TBaseHelper.compareTo(this.locale, other.locale);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMac()).compareTo(other.isSetMac());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMac()) {
      lastComparison = TBaseHelper.compareTo(this.mac, other.mac);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImei()).compareTo(other.isSetImei());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImei()) {
      lastComparison = TBaseHelper.compareTo(this.imei, other.imei);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUdid()).compareTo(other.isSetUdid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUdid()) {
      lastComparison = TBaseHelper.compareTo(this.udid, other.udid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      // Delegates the enum comparison to TBaseHelper.compareTo.
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdvertiserId()).compareTo(other.isSetAdvertiserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdvertiserId()) {
      lastComparison = TBaseHelper.compareTo(this.advertiserId, other.advertiserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserAgent()).compareTo(other.isSetUserAgent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserAgent()) {
      lastComparison = TBaseHelper.compareTo(this.userAgent, other.userAgent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field matches in presence and value, which lines up with equals.
    return 0;
  }

  /**
   * Delegates to findByThriftId, so unknown ids yield null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme matching the protocol on each call. Nothing is reset before reading, so
   * fields absent from the input keep their current values; call clear first when reusing an
   * instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Picks the scheme the same way as read, so the reader and writer must use protocols of the same
   * scheme class.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Produces "Device(" followed by the present fields as name:value, separated by ", ", and a
   * closing ")". For example, with phoneId 3 and mcc 262 set and osClass and type unset, the
   * result is "Device(phoneId:3, mcc:262)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Device(");
    // Stays true until the first field is appended, which keeps a separator from appearing before
    // the first entry.
    boolean first = true;

    if (isSetPhoneId()) {
      sb.append("phoneId:");
      sb.append(this.phoneId);
      first = false;
    }
    if (isSetWurflId()) {
      if (!first) sb.append(", ");
      sb.append("wurflId:");
      if (this.wurflId == null) {
        sb.append("null");
      } else {
        sb.append(this.wurflId);
      }
      first = false;
    }
    if (isSetOsClass()) {
      if (!first) sb.append(", ");
      sb.append("osClass:");
      if (this.osClass == null) {
        sb.append("null");
      } else {
        sb.append(this.osClass);
      }
      first = false;
    }
    if (isSetOsVersion()) {
      if (!first) sb.append(", ");
      sb.append("osVersion:");
      if (this.osVersion == null) {
        sb.append("null");
      } else {
        sb.append(this.osVersion);
      }
      first = false;
    }
    if (isSetFingerprint()) {
      if (!first) sb.append(", ");
      sb.append("fingerprint:");
      if (this.fingerprint == null) {
        sb.append("null");
      } else {
        sb.append(this.fingerprint);
      }
      first = false;
    }
    if (isSetMcc()) {
      if (!first) sb.append(", ");
      sb.append("mcc:");
      sb.append(this.mcc);
      first = false;
    }
    if (isSetMnc()) {
      if (!first) sb.append(", ");
      sb.append("mnc:");
      sb.append(this.mnc);
      first = false;
    }
    if (isSetDisplayX()) {
      if (!first) sb.append(", ");
      sb.append("displayX:");
      sb.append(this.displayX);
      first = false;
    }
    if (isSetDisplayY()) {
      if (!first) sb.append(", ");
      sb.append("displayY:");
      sb.append(this.displayY);
      first = false;
    }
    if (isSetDisplayDensity()) {
      if (!first) sb.append(", ");
      sb.append("displayDensity:");
      sb.append(this.displayDensity);
      first = false;
    }
    if (isSetProperties()) {
      if (!first) sb.append(", ");
      sb.append("properties:");
      if (this.properties == null) {
        sb.append("null");
      } else {
        // StringBuilder.append uses the map's own toString for the whole map.
        sb.append(this.properties);
      }
      first = false;
    }
    if (isSetLocale()) {
      if (!first) sb.append(", ");
      sb.append("locale:");
      if (this.locale == null) {
        sb.append("null");
      } else {
        sb.append(this.locale);
      }
      first = false;
    }
    if (isSetMac()) {
      if (!first) sb.append(", ");
      sb.append("mac:");
      if (this.mac == null) {
        sb.append("null");
      } else {
        sb.append(this.mac);
      }
      first = false;
    }
    if (isSetImei()) {
      if (!first) sb.append(", ");
      sb.append("imei:");
      if (this.imei == null) {
        sb.append("null");
      } else {
        sb.append(this.imei);
      }
      first = false;
    }
    if (isSetUdid()) {
      if (!first) sb.append(", ");
      sb.append("udid:");
      if (this.udid == null) {
        sb.append("null");
      } else {
        sb.append(this.udid);
      }
      first = false;
    }
    if (isSetType()) {
      if (!first) sb.append(", ");
      sb.append("type:");
      if (this.type == null) {
        sb.append("null");
      } else {
        sb.append(this.type);
      }
      first = false;
    }
    if (isSetAdvertiserId()) {
      if (!first) sb.append(", ");
      sb.append("advertiserId:");
      if (this.advertiserId == null) {
        sb.append("null");
      } else {
        sb.append(this.advertiserId);
      }
      first = false;
    }
    // The last block does not update first because nothing is appended after it.
    if (isSetUserAgent()) {
      if (!first) sb.append(", ");
      sb.append("userAgent:");
      if (this.userAgent == null) {
        sb.append("null");
      } else {
        sb.append(this.userAgent);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All fields are optional, and this body checks nothing, so the calls from both standard-scheme
   * methods always pass.
   */
  public void validate() throws TException {
  }

  /**
   * Hands out a new standard scheme object on each getScheme call.
   */
  private static class DeviceStandardSchemeFactory implements SchemeFactory {
    public DeviceStandardScheme getScheme() {
      return new DeviceStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value is preceded by a header carrying its id and type, and a STOP
   * marker ends the struct. Field order on the wire does not matter to the reader.
   */
  private static class DeviceStandardScheme extends StandardScheme<Device> {

    public void read(TProtocol iprot, Device struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Loops over field headers until the STOP marker, handling each field by id.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PHONE_ID
            // A field whose wire type does not match is skipped rather than rejected, so the
            // struct keeps its previous value for that field.
            if (schemeField.type == TType.I16) {
              struct.phoneId = iprot.readI16();
              // The value is assigned directly, bypassing setPhoneId, so the presence bit has to
              // be set explicitly here.
              struct.setPhoneIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WURFL_ID
            if (schemeField.type == TType.STRING) {
              struct.wurflId = iprot.readString();
              struct.setWurflIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // OS_CLASS
            if (schemeField.type == TType.I32) {
              // The I32 is converted through OsClass.findByValue and assigned as returned. The
              // following setOsClassIsSet(true) has no effect, so presence reflects whether that
              // result is non-null.
              struct.osClass = OsClass.findByValue(iprot.readI32());
              struct.setOsClassIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // OS_VERSION
            if (schemeField.type == TType.STRING) {
              struct.osVersion = iprot.readString();
              struct.setOsVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // FINGERPRINT
            if (schemeField.type == TType.STRING) {
              struct.fingerprint = iprot.readString();
              struct.setFingerprintIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MCC
            if (schemeField.type == TType.I16) {
              struct.mcc = iprot.readI16();
              struct.setMccIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MNC
            if (schemeField.type == TType.I16) {
              struct.mnc = iprot.readI16();
              struct.setMncIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // DISPLAY_X
            if (schemeField.type == TType.I16) {
              struct.displayX = iprot.readI16();
              struct.setDisplayXIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // DISPLAY_Y
            if (schemeField.type == TType.I16) {
              struct.displayY = iprot.readI16();
              struct.setDisplayYIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // DISPLAY_DENSITY
            if (schemeField.type == TType.I16) {
              struct.displayDensity = iprot.readI16();
              struct.setDisplayDensityIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PROPERTIES
            if (schemeField.type == TType.MAP) {
              {
                // The map header supplies the entry count that drives the loop below.
                TMap map = iprot.readMapBegin();
                // An initial capacity of twice the entry count keeps the map below HashMap's
                // default 0.75 load threshold while filling. For example, 10 entries get a
                // capacity of 20. A repeated key simply replaces the earlier value.
                struct.properties = new HashMap<String,String>(2*map.size);
                for (int i = 0; i < map.size; ++i)
                {
                  String key;
                  String value;
                  key = iprot.readString();
                  value = iprot.readString();
                  struct.properties.put(key, value);
                }
                // Closes the map opened by readMapBegin; some protocols need the pair to balance.
                iprot.readMapEnd();
              }
              struct.setPropertiesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // LOCALE
            if (schemeField.type == TType.STRING) {
              struct.locale = iprot.readString();
              struct.setLocaleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // MAC
            if (schemeField.type == TType.STRING) {
              struct.mac = iprot.readString();
              struct.setMacIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // IMEI
            if (schemeField.type == TType.STRING) {
              struct.imei = iprot.readString();
              struct.setImeiIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // UDID
            if (schemeField.type == TType.STRING) {
              struct.udid = iprot.readString();
              struct.setUdidIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // TYPE
            if (schemeField.type == TType.I32) {
              struct.type = DeviceType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // ADVERTISER_ID
            if (schemeField.type == TType.STRING) {
              struct.advertiserId = iprot.readString();
              struct.setAdvertiserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // USER_AGENT
            if (schemeField.type == TType.STRING) {
              struct.userAgent = iprot.readString();
              struct.setUserAgentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped by type, so input carrying extra fields still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, including skipped ones, to keep the protocol's field bracketing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the STOP marker, once the whole struct has been read.
      struct.validate();
    }

    public void write(TProtocol oprot, Device struct) throws TException {
      // Runs before anything is written to the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Short fields are written only when their presence bit is set. Reference fields are written
      // only when non-null. Fields go out in id order.
      if (struct.isSetPhoneId()) {
        oprot.writeFieldBegin(PHONE_ID_FIELD_DESC);
        oprot.writeI16(struct.phoneId);
        oprot.writeFieldEnd();
      }
      if (struct.wurflId != null) {
        if (struct.isSetWurflId()) {
          oprot.writeFieldBegin(WURFL_ID_FIELD_DESC);
          oprot.writeString(struct.wurflId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.osClass != null) {
        if (struct.isSetOsClass()) {
          oprot.writeFieldBegin(OS_CLASS_FIELD_DESC);
          // Writes the enum's numeric value as I32, matching the I32 check the reader applies.
          oprot.writeI32(struct.osClass.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.osVersion != null) {
        if (struct.isSetOsVersion()) {
          oprot.writeFieldBegin(OS_VERSION_FIELD_DESC);
          oprot.writeString(struct.osVersion);
          oprot.writeFieldEnd();
        }
      }
      if (struct.fingerprint != null) {
        if (struct.isSetFingerprint()) {
          oprot.writeFieldBegin(FINGERPRINT_FIELD_DESC);
          oprot.writeString(struct.fingerprint);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetMcc()) {
        oprot.writeFieldBegin(MCC_FIELD_DESC);
        oprot.writeI16(struct.mcc);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMnc()) {
        oprot.writeFieldBegin(MNC_FIELD_DESC);
        oprot.writeI16(struct.mnc);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDisplayX()) {
        oprot.writeFieldBegin(DISPLAY_X_FIELD_DESC);
        oprot.writeI16(struct.displayX);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDisplayY()) {
        oprot.writeFieldBegin(DISPLAY_Y_FIELD_DESC);
        oprot.writeI16(struct.displayY);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDisplayDensity()) {
        oprot.writeFieldBegin(DISPLAY_DENSITY_FIELD_DESC);
        oprot.writeI16(struct.displayDensity);
        oprot.writeFieldEnd();
      }
      if (struct.properties != null) {
        if (struct.isSetProperties()) {
          oprot.writeFieldBegin(PROPERTIES_FIELD_DESC);
          {
            // The header declares string keys and values and the entry count. The loop must write
            // exactly that many key-value pairs.
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.properties.size()));
            for (Map.Entry<String, String> entry : struct.properties.entrySet())
            {
              oprot.writeString(entry.getKey());
              oprot.writeString(entry.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.locale != null) {
        if (struct.isSetLocale()) {
          oprot.writeFieldBegin(LOCALE_FIELD_DESC);
          oprot.writeString(struct.locale);
          oprot.writeFieldEnd();
        }
      }
      if (struct.mac != null) {
        if (struct.isSetMac()) {
          oprot.writeFieldBegin(MAC_FIELD_DESC);
          oprot.writeString(struct.mac);
          oprot.writeFieldEnd();
        }
      }
      if (struct.imei != null) {
        if (struct.isSetImei()) {
          oprot.writeFieldBegin(IMEI_FIELD_DESC);
          oprot.writeString(struct.imei);
          oprot.writeFieldEnd();
        }
      }
      if (struct.udid != null) {
        if (struct.isSetUdid()) {
          oprot.writeFieldBegin(UDID_FIELD_DESC);
          oprot.writeString(struct.udid);
          oprot.writeFieldEnd();
        }
      }
      if (struct.type != null) {
        if (struct.isSetType()) {
          oprot.writeFieldBegin(TYPE_FIELD_DESC);
          oprot.writeI32(struct.type.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.advertiserId != null) {
        if (struct.isSetAdvertiserId()) {
          oprot.writeFieldBegin(ADVERTISER_ID_FIELD_DESC);
          oprot.writeString(struct.advertiserId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.userAgent != null) {
        if (struct.isSetUserAgent()) {
          oprot.writeFieldBegin(USER_AGENT_FIELD_DESC);
          oprot.writeString(struct.userAgent);
          oprot.writeFieldEnd();
        }
      }
      // Writes the STOP marker that ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme object on each getScheme call.
   */
  private static class DeviceTupleSchemeFactory implements SchemeFactory {
    public DeviceTupleScheme getScheme() {
      return new DeviceTupleScheme();
    }
  }

  /**
   * Compact encoding with no field headers: an 18-bit presence mask, then each present value in id
   * order. The reader relies on this exact layout and order, so both sides need the same field
   * list.
   */
  private static class DeviceTupleScheme extends TupleScheme<Device> {

    @Override
    public void write(TProtocol prot, Device struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol throws ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit index is field id minus one, e.g. mcc (id 6) goes to bit 5.
      BitSet optionals = new BitSet();
      if (struct.isSetPhoneId()) {
        optionals.set(0);
      }
      if (struct.isSetWurflId()) {
        optionals.set(1);
      }
      if (struct.isSetOsClass()) {
        optionals.set(2);
      }
      if (struct.isSetOsVersion()) {
        optionals.set(3);
      }
      if (struct.isSetFingerprint()) {
        optionals.set(4);
      }
      if (struct.isSetMcc()) {
        optionals.set(5);
      }
      if (struct.isSetMnc()) {
        optionals.set(6);
      }
      if (struct.isSetDisplayX()) {
        optionals.set(7);
      }
      if (struct.isSetDisplayY()) {
        optionals.set(8);
      }
      if (struct.isSetDisplayDensity()) {
        optionals.set(9);
      }
      if (struct.isSetProperties()) {
        optionals.set(10);
      }
      if (struct.isSetLocale()) {
        optionals.set(11);
      }
      if (struct.isSetMac()) {
        optionals.set(12);
      }
      if (struct.isSetImei()) {
        optionals.set(13);
      }
      if (struct.isSetUdid()) {
        optionals.set(14);
      }
      if (struct.isSetType()) {
        optionals.set(15);
      }
      if (struct.isSetAdvertiserId()) {
        optionals.set(16);
      }
      if (struct.isSetUserAgent()) {
        optionals.set(17);
      }
      // Writes the mask with a fixed width of 18 bits. For example, with phoneId, mcc and
      // userAgent present, bits 0, 5 and 17 are set.
      oprot.writeBitSet(optionals, 18);
      // Values follow in the same order as the mask bits. Reordering these blocks without
      // reordering the reader would misalign every later value.
      if (struct.isSetPhoneId()) {
        oprot.writeI16(struct.phoneId);
      }
      if (struct.isSetWurflId()) {
        oprot.writeString(struct.wurflId);
      }
      if (struct.isSetOsClass()) {
        oprot.writeI32(struct.osClass.getValue());
      }
      if (struct.isSetOsVersion()) {
        oprot.writeString(struct.osVersion);
      }
      if (struct.isSetFingerprint()) {
        oprot.writeString(struct.fingerprint);
      }
      if (struct.isSetMcc()) {
        oprot.writeI16(struct.mcc);
      }
      if (struct.isSetMnc()) {
        oprot.writeI16(struct.mnc);
      }
      if (struct.isSetDisplayX()) {
        oprot.writeI16(struct.displayX);
      }
      if (struct.isSetDisplayY()) {
        oprot.writeI16(struct.displayY);
      }
      if (struct.isSetDisplayDensity()) {
        oprot.writeI16(struct.displayDensity);
      }
      if (struct.isSetProperties()) {
        {
          // Writes a bare I32 count followed by key-value pairs, with no type header. The reader
          // assumes strings for both key and value.
          oprot.writeI32(struct.properties.size());
          for (Map.Entry<String, String> entry : struct.properties.entrySet())
          {
            oprot.writeString(entry.getKey());
            oprot.writeString(entry.getValue());
          }
        }
      }
      if (struct.isSetLocale()) {
        oprot.writeString(struct.locale);
      }
      if (struct.isSetMac()) {
        oprot.writeString(struct.mac);
      }
      if (struct.isSetImei()) {
        oprot.writeString(struct.imei);
      }
      if (struct.isSetUdid()) {
        oprot.writeString(struct.udid);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetAdvertiserId()) {
        oprot.writeString(struct.advertiserId);
      }
      if (struct.isSetUserAgent()) {
        oprot.writeString(struct.userAgent);
      }
    }

    @Override
    public void read(TProtocol prot, Device struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width must equal the 18 used by write, otherwise the mask and the values that follow
      // are misread.
      BitSet incoming = iprot.readBitSet(18);
      if (incoming.get(0)) {
        // Each value is read only when its bit is present, in the same order write used.
        struct.phoneId = iprot.readI16();
        struct.setPhoneIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.wurflId = iprot.readString();
        struct.setWurflIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.osClass = OsClass.findByValue(iprot.readI32());
        struct.setOsClassIsSet(true);
      }
      if (incoming.get(3)) {
        struct.osVersion = iprot.readString();
        struct.setOsVersionIsSet(true);
      }
      if (incoming.get(4)) {
        struct.fingerprint = iprot.readString();
        struct.setFingerprintIsSet(true);
      }
      if (incoming.get(5)) {
        struct.mcc = iprot.readI16();
        struct.setMccIsSet(true);
      }
      if (incoming.get(6)) {
        struct.mnc = iprot.readI16();
        struct.setMncIsSet(true);
      }
      if (incoming.get(7)) {
        struct.displayX = iprot.readI16();
        struct.setDisplayXIsSet(true);
      }
      if (incoming.get(8)) {
        struct.displayY = iprot.readI16();
        struct.setDisplayYIsSet(true);
      }
      if (incoming.get(9)) {
        struct.displayDensity = iprot.readI16();
        struct.setDisplayDensityIsSet(true);
      }
      if (incoming.get(10)) {
        {
          // The TMap here only carries the count read from the stream; the key and value types are
          // fixed in code rather than taken from input.
          TMap map = new TMap(TType.STRING, TType.STRING, iprot.readI32());
          // Same sizing as the standard reader: twice the count, so filling does not cross the
          // 0.75 load threshold.
          struct.properties = new HashMap<String,String>(2*map.size);
          for (int i = 0; i < map.size; ++i)
          {
            String key;
            String value;
            key = iprot.readString();
            value = iprot.readString();
            struct.properties.put(key, value);
          }
        }
        struct.setPropertiesIsSet(true);
      }
      if (incoming.get(11)) {
        struct.locale = iprot.readString();
        struct.setLocaleIsSet(true);
      }
      if (incoming.get(12)) {
        struct.mac = iprot.readString();
        struct.setMacIsSet(true);
      }
      if (incoming.get(13)) {
        struct.imei = iprot.readString();
        struct.setImeiIsSet(true);
      }
      if (incoming.get(14)) {
        struct.udid = iprot.readString();
        struct.setUdidIsSet(true);
      }
      if (incoming.get(15)) {
        // Converted with DeviceType.findByValue and assigned as returned. The following
        // setTypeIsSet(true) has no effect, so presence depends on whether that result is
        // non-null.
        struct.type = DeviceType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(16)) {
        struct.advertiserId = iprot.readString();
        struct.setAdvertiserIdIsSet(true);
      }
      if (incoming.get(17)) {
        struct.userAgent = iprot.readString();
        struct.setUserAgentIsSet(true);
      }
    }
  }

}
