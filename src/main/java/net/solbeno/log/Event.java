/*
 * Holds one logged user event as a Thrift struct of seventeen optional fields and converts it to
 * and from Thrift protocols. Primitive fields record presence in a bit field, while object fields
 * count as present when non-null. equals, hashCode, compareTo, toString and both wire formats look
 * only at present fields. read and write look up the protocol's scheme class in a static map and
 * pass the work to one of two schemes: the field-tagged standard scheme, which skips unknown or
 * mistyped fields, or the compact tuple scheme, which writes a 17-bit presence vector followed by
 * only the set values in id order. Nested structs and list elements are read and written through
 * their own read and write methods.
 */
package net.solbeno.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

/**
 * One user event. type and subtype hold EventType and StartLocation values, platform a
 * Platform value, each narrowed to a byte. Timestamps are epoch milliseconds; rawtimestamp is the
 * unadjusted local time, sent only when the clock was adjusted.
 */
public class Event implements Serializable, Cloneable, Comparable<Event>, TBase<Event, Event._Fields> {
  /**
   * Struct name written by the standard scheme's writeStructBegin; the tuple scheme writes no name
   * at all.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Event");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The id must match the
   * _Fields constant and the case label in EventStandardScheme.read, or a written field will be
   * skipped on reading as unknown or mistyped.
   */
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.BYTE, (short)1);
  private static final TField SUBTYPE_FIELD_DESC = new TField("subtype", TType.BYTE, (short)2);
  private static final TField REQID_FIELD_DESC = new TField("reqid", TType.I32, (short)3);
  private static final TField ZID_FIELD_DESC = new TField("zid", TType.STRING, (short)4);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)5);
  private static final TField RAWTIMESTAMP_FIELD_DESC = new TField("rawtimestamp", TType.I64, (short)6);
  private static final TField PLATFORM_FIELD_DESC = new TField("platform", TType.BYTE, (short)7);
  private static final TField CLIENT_FIELD_DESC = new TField("client", TType.STRUCT, (short)8);
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)9);
  private static final TField EXPERIMENT_FIELD_DESC = new TField("experiment", TType.STRING, (short)10);
  private static final TField ITEM_FIELD_DESC = new TField("item", TType.STRUCT, (short)11);
  private static final TField TARGET_FIELD_DESC = new TField("target", TType.STRUCT, (short)12);
  private static final TField CLICK_FIELD_DESC = new TField("click", TType.STRUCT, (short)13);
  private static final TField PARAMS_FIELD_DESC = new TField("params", TType.STRUCT, (short)14);
  /**
   * shown is declared as a LIST here; its element type, STRUCT, is given separately in the list
   * header when the list is written.
   */
  private static final TField SHOWN_FIELD_DESC = new TField("shown", TType.LIST, (short)15);
  private static final TField STARTUP_FIELD_DESC = new TField("startup", TType.STRUCT, (short)16);
  /**
   * handlers is a MAP whose key and value types, both STRING, go into the map header at write
   * time.
   */
  private static final TField HANDLERS_FIELD_DESC = new TField("handlers", TType.MAP, (short)17);

  /**
   * Maps the scheme class a protocol reports from getScheme to the factory for the matching
   * serializer. read and write consult this map on every call, so a protocol reporting any other
   * scheme class gets null here and fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new EventStandardSchemeFactory());
    schemes.put(TupleScheme.class, new EventTupleSchemeFactory());
  }

  /**
   * Primitive fields cannot be null, so their presence lives in __isset_bitfield; the stored value
   * can be stale while its bit is clear.
   */
  private byte type; // optional
  private byte subtype; // optional
  private int reqid; // optional
  /**
   * Object fields count as set exactly when they are non-null; they have no bit.
   */
  private String zid; // optional
  private long timestamp; // optional
  private long rawtimestamp; // optional
  private byte platform; // optional
  private Client client; // optional
  private User user; // optional
  private String experiment; // optional
  private LogItem item; // optional
  private LogItem target; // optional
  private ClickInfo click; // optional
  private SearchParams params; // optional
  /**
   * setShown stores the caller's list itself, so later changes to that list show up in this event.
   */
  private List<LogItem> shown; // optional
  private StartupInfo startup; // optional
  /**
   * The standard and tuple readers fill a HashMap, but setHandlers keeps whatever Map the caller
   * passes.
   */
  private Map<String,String> handlers; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Constants are declared in id order 1 to 17, which also fixes the iteration order of the
     * EnumMap behind metaDataMap.
     */
    TYPE((short)1, "type"),
    SUBTYPE((short)2, "subtype"),
    REQID((short)3, "reqid"),
    ZID((short)4, "zid"),
    TIMESTAMP((short)5, "timestamp"),
    RAWTIMESTAMP((short)6, "rawtimestamp"),
    PLATFORM((short)7, "platform"),
    CLIENT((short)8, "client"),
    USER((short)9, "user"),
    EXPERIMENT((short)10, "experiment"),
    ITEM((short)11, "item"),
    TARGET((short)12, "target"),
    CLICK((short)13, "click"),
    PARAMS((short)14, "params"),
    SHOWN((short)15, "shown"),
    STARTUP((short)16, "startup"),
    HANDLERS((short)17, "handlers");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Returns null for any id outside 1 to 17, which is how fieldForId reports an unknown field
      // instead of throwing.
      switch(fieldId) {
        case 1: // TYPE
          return TYPE;
        case 2: // SUBTYPE
          return SUBTYPE;
        case 3: // REQID
          return REQID;
        case 4: // ZID
          return ZID;
        case 5: // TIMESTAMP
          return TIMESTAMP;
        case 6: // RAWTIMESTAMP
          return RAWTIMESTAMP;
        case 7: // PLATFORM
          return PLATFORM;
        case 8: // CLIENT
          return CLIENT;
        case 9: // USER
          return USER;
        case 10: // EXPERIMENT
          return EXPERIMENT;
        case 11: // ITEM
          return ITEM;
        case 12: // TARGET
          return TARGET;
        case 13: // CLICK
          return CLICK;
        case 14: // PARAMS
          return PARAMS;
        case 15: // SHOWN
          return SHOWN;
        case 16: // STARTUP
          return STARTUP;
        case 17: // HANDLERS
          return HANDLERS;
        default:
          return null;
      }
    }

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
  private static final int __TYPE_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield for the six primitive fields only; TYPE uses bit 0, and
   * PLATFORM uses bit 5.
   */
  private static final int __SUBTYPE_ISSET_ID = 1;
  private static final int __REQID_ISSET_ID = 2;
  private static final int __TIMESTAMP_ISSET_ID = 3;
  private static final int __RAWTIMESTAMP_ISSET_ID = 4;
  private static final int __PLATFORM_ISSET_ID = 5;
  /**
   * A byte holds up to eight presence flags, and six are used. For example, after only setType and
   * setReqid, bits 0 and 2 are set and the byte equals 5. clear resets each bit through its
   * setXxxIsSet(false).
   */
  private byte __isset_bitfield = 0;
  /**
   * Public, read-only description of each field's name, requirement and value type, keyed by
   * _Fields.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in _Fields declaration order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.SUBTYPE, new FieldMetaData("subtype", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.REQID, new FieldMetaData("reqid", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.ZID, new FieldMetaData("zid", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RAWTIMESTAMP, new FieldMetaData("rawtimestamp", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.PLATFORM, new FieldMetaData("platform", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.CLIENT, new FieldMetaData("client", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Client.class)));
    tmpMap.put(_Fields.USER, new FieldMetaData("user", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(_Fields.EXPERIMENT, new FieldMetaData("experiment", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ITEM, new FieldMetaData("item", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, LogItem.class)));
    tmpMap.put(_Fields.TARGET, new FieldMetaData("target", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, LogItem.class)));
    tmpMap.put(_Fields.CLICK, new FieldMetaData("click", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, ClickInfo.class)));
    tmpMap.put(_Fields.PARAMS, new FieldMetaData("params", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, SearchParams.class)));
    // The list's element metadata names LogItem, so code walking this map can recurse into the
    // element struct.
    tmpMap.put(_Fields.SHOWN, new FieldMetaData("shown", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, LogItem.class))));
    tmpMap.put(_Fields.STARTUP, new FieldMetaData("startup", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, StartupInfo.class)));
    tmpMap.put(_Fields.HANDLERS, new FieldMetaData("handlers", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.STRING))));
    // Wrapped before publication so no caller can alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in the library's global registry so it can be found from Event.class
    // alone. This runs once, when the class initializes.
    FieldMetaData.addStructMetaDataMap(Event.class, metaDataMap);
  }

  /**
   * Creates an event with every field unset: all primitive bits clear and all object fields null.
   */
  public Event() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Event(Event other) {
    // Copying the whole bit field at once carries over all six primitive presence flags. The
    // primitive values below are therefore copied even when unset, and equals still ignores them.
    __isset_bitfield = other.__isset_bitfield;
    this.type = other.type;
    this.subtype = other.subtype;
    this.reqid = other.reqid;
    // Strings are immutable, so zid and experiment share the source's instances.
    if (other.isSetZid()) {
      this.zid = other.zid;
    }
    this.timestamp = other.timestamp;
    this.rawtimestamp = other.rawtimestamp;
    this.platform = other.platform;
    // Nested structs are duplicated through their own copy constructors, so later changes to the
    // copy never reach other's client.
    if (other.isSetClient()) {
      this.client = new Client(other.client);
    }
    if (other.isSetUser()) {
      this.user = new User(other.user);
    }
    if (other.isSetExperiment()) {
      this.experiment = other.experiment;
    }
    if (other.isSetItem()) {
      this.item = new LogItem(other.item);
    }
    if (other.isSetTarget()) {
      this.target = new LogItem(other.target);
    }
    if (other.isSetClick()) {
      this.click = new ClickInfo(other.click);
    }
    if (other.isSetParams()) {
      this.params = new SearchParams(other.params);
    }
    // Rebuilds the list at the source size and copies each LogItem, so neither the list nor its
    // elements are shared with other.
    if (other.isSetShown()) {
      List<LogItem> __this__shown = new ArrayList<LogItem>(other.shown.size());
      for (LogItem other_element : other.shown) {
        __this__shown.add(new LogItem(other_element));
      }
      this.shown = __this__shown;
    }
    if (other.isSetStartup()) {
      this.startup = new StartupInfo(other.startup);
    }
    // A new HashMap holding the same entries; keys and values are strings and are shared.
    if (other.isSetHandlers()) {
      this.handlers = new HashMap<String,String>(other.handlers);
    }
  }

  /**
   * Same result as the copy constructor: an independent Event whose later changes do not affect
   * this one.
   */
  public Event deepCopy() {
    return new Event(this);
  }

  @Override
  public void clear() {
    // Each primitive's bit is cleared and its value zeroed, so getFieldValue returns 0 afterwards
    // rather than an old value.
    setTypeIsSet(false);
    this.type = 0;
    setSubtypeIsSet(false);
    this.subtype = 0;
    setReqidIsSet(false);
    this.reqid = 0;
    // Object fields are unset simply by nulling them.
    this.zid = null;
    setTimestampIsSet(false);
    this.timestamp = 0;
    setRawtimestampIsSet(false);
    this.rawtimestamp = 0;
    setPlatformIsSet(false);
    this.platform = 0;
    this.client = null;
    this.user = null;
    this.experiment = null;
    this.item = null;
    this.target = null;
    this.click = null;
    this.params = null;
    this.shown = null;
    this.startup = null;
    this.handlers = null;
  }

  /**
   * Stores the value and marks it present, returning this so calls chain, as in new
   * Event().setType(t).setReqid(r).
   */
  public Event setType(byte type) {
    this.type = type;
    setTypeIsSet(true);
    return this;
  }

  public boolean isSetType() {
    return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
  }

  /**
   * Passing false only clears the bit and leaves type unchanged. Passing true marks the current
   * value as present, even if it was never assigned.
   */
  public void setTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
  }

  public Event setSubtype(byte subtype) {
    this.subtype = subtype;
    setSubtypeIsSet(true);
    return this;
  }

  public boolean isSetSubtype() {
    return EncodingUtils.testBit(__isset_bitfield, __SUBTYPE_ISSET_ID);
  }

  public void setSubtypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUBTYPE_ISSET_ID, value);
  }

  public Event setReqid(int reqid) {
    this.reqid = reqid;
    setReqidIsSet(true);
    return this;
  }

  public boolean isSetReqid() {
    return EncodingUtils.testBit(__isset_bitfield, __REQID_ISSET_ID);
  }

  public void setReqidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQID_ISSET_ID, value);
  }

  /**
   * Presence follows the reference, so setZid(null) unsets the field.
   */
  public Event setZid(String zid) {
    this.zid = zid;
    return this;
  }

  public boolean isSetZid() {
    return this.zid != null;
  }

  /**
   * Only false has an effect here. true cannot make zid present, since presence is zid != null, so
   * the readers' setZidIsSet(true) calls change nothing.
   */
  public void setZidIsSet(boolean value) {
    if (!value) {
      this.zid = null;
    }
  }

  public Event setTimestamp(long timestamp) {
    this.timestamp = timestamp;
    setTimestampIsSet(true);
    return this;
  }

  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  /**
   * rawtimestamp has its own bit, so it can be present or absent independently of timestamp.
   */
  public Event setRawtimestamp(long rawtimestamp) {
    this.rawtimestamp = rawtimestamp;
    setRawtimestampIsSet(true);
    return this;
  }

  public boolean isSetRawtimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __RAWTIMESTAMP_ISSET_ID);
  }

  public void setRawtimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RAWTIMESTAMP_ISSET_ID, value);
  }

  public Event setPlatform(byte platform) {
    this.platform = platform;
    setPlatformIsSet(true);
    return this;
  }

  public boolean isSetPlatform() {
    return EncodingUtils.testBit(__isset_bitfield, __PLATFORM_ISSET_ID);
  }

  public void setPlatformIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLATFORM_ISSET_ID, value);
  }

  /**
   * Keeps the given Client instance without copying it.
   */
  public Event setClient(Client client) {
    this.client = client;
    return this;
  }

  public boolean isSetClient() {
    return this.client != null;
  }

  public void setClientIsSet(boolean value) {
    if (!value) {
      this.client = null;
    }
  }

  public Event setUser(User user) {
    this.user = user;
    return this;
  }

  public boolean isSetUser() {
    return this.user != null;
  }

  public void setUserIsSet(boolean value) {
    if (!value) {
      this.user = null;
    }
  }

  public Event setExperiment(String experiment) {
    this.experiment = experiment;
    return this;
  }

  public boolean isSetExperiment() {
    return this.experiment != null;
  }

  public void setExperimentIsSet(boolean value) {
    if (!value) {
      this.experiment = null;
    }
  }

  public Event setItem(LogItem item) {
    this.item = item;
    return this;
  }

  public boolean isSetItem() {
    return this.item != null;
  }

  public void setItemIsSet(boolean value) {
    if (!value) {
      this.item = null;
    }
  }

  public Event setTarget(LogItem target) {
    this.target = target;
    return this;
  }

  public boolean isSetTarget() {
    return this.target != null;
  }

  public void setTargetIsSet(boolean value) {
    if (!value) {
      this.target = null;
    }
  }

  public Event setClick(ClickInfo click) {
    this.click = click;
    return this;
  }

  public boolean isSetClick() {
    return this.click != null;
  }

  public void setClickIsSet(boolean value) {
    if (!value) {
      this.click = null;
    }
  }

  public Event setParams(SearchParams params) {
    this.params = params;
    return this;
  }

  public boolean isSetParams() {
    return this.params != null;
  }

  public void setParamsIsSet(boolean value) {
    if (!value) {
      this.params = null;
    }
  }

  /**
   * Stores the list reference unchanged; its elements are neither copied nor checked here.
   */
  public Event setShown(List<LogItem> shown) {
    this.shown = shown;
    return this;
  }

  public boolean isSetShown() {
    return this.shown != null;
  }

  public void setShownIsSet(boolean value) {
    if (!value) {
      this.shown = null;
    }
  }

  public Event setStartup(StartupInfo startup) {
    this.startup = startup;
    return this;
  }

  public boolean isSetStartup() {
    return this.startup != null;
  }

  public void setStartupIsSet(boolean value) {
    if (!value) {
      this.startup = null;
    }
  }

  /**
   * Keeps the given map itself. Its entries are later written in that map's own iteration order.
   */
  public Event setHandlers(Map<String,String> handlers) {
    this.handlers = handlers;
    return this;
  }

  public boolean isSetHandlers() {
    return this.handlers != null;
  }

  public void setHandlersIsSet(boolean value) {
    if (!value) {
      this.handlers = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // Each case casts to the field's boxed type and calls the normal setter, so a wrong type, such
    // as an Integer for TYPE, throws ClassCastException. For primitive fields, null clears only
    // the presence bit.
    switch (field) {
    case TYPE:
      if (value == null) {
        setTypeIsSet(false);
      } else {
        setType((Byte)value);
      }
      break;

    case SUBTYPE:
      if (value == null) {
        setSubtypeIsSet(false);
      } else {
        setSubtype((Byte)value);
      }
      break;

    case REQID:
      if (value == null) {
        setReqidIsSet(false);
      } else {
        setReqid((Integer)value);
      }
      break;

    case ZID:
      if (value == null) {
        setZidIsSet(false);
      } else {
        setZid((String)value);
      }
      break;

    case TIMESTAMP:
      if (value == null) {
        setTimestampIsSet(false);
      } else {
        setTimestamp((Long)value);
      }
      break;

    case RAWTIMESTAMP:
      if (value == null) {
        setRawtimestampIsSet(false);
      } else {
        setRawtimestamp((Long)value);
      }
      break;

    case PLATFORM:
      if (value == null) {
        setPlatformIsSet(false);
      } else {
        setPlatform((Byte)value);
      }
      break;

    case CLIENT:
      if (value == null) {
        setClientIsSet(false);
      } else {
        setClient((Client)value);
      }
      break;

    case USER:
      if (value == null) {
        setUserIsSet(false);
      } else {
        setUser((User)value);
      }
      break;

    case EXPERIMENT:
      if (value == null) {
        setExperimentIsSet(false);
      } else {
        setExperiment((String)value);
      }
      break;

    case ITEM:
      if (value == null) {
        setItemIsSet(false);
      } else {
        setItem((LogItem)value);
      }
      break;

    case TARGET:
      if (value == null) {
        setTargetIsSet(false);
      } else {
        setTarget((LogItem)value);
      }
      break;

    case CLICK:
      if (value == null) {
        setClickIsSet(false);
      } else {
        setClick((ClickInfo)value);
      }
      break;

    case PARAMS:
      if (value == null) {
        setParamsIsSet(false);
      } else {
        setParams((SearchParams)value);
      }
      break;

    case SHOWN:
      if (value == null) {
        setShownIsSet(false);
      } else {
        // Assigns the list directly, with the same effect as setShown.
        this.shown = (List<LogItem>)value;
      }
      break;

    case STARTUP:
      if (value == null) {
        setStartupIsSet(false);
      } else {
        setStartup((StartupInfo)value);
      }
      break;

    case HANDLERS:
      if (value == null) {
        setHandlersIsSet(false);
      } else {
        setHandlers((Map<String,String>)value);
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    // Primitives come back boxed, so a TYPE of 3 returns Byte 3. Unset object fields come back as
    // null.
    switch (field) {
    case TYPE:
      return Byte.valueOf(this.type);

    case SUBTYPE:
      return Byte.valueOf(this.subtype);

    case REQID:
      return Integer.valueOf(this.reqid);

    case ZID:
      return this.zid;

    case TIMESTAMP:
      return Long.valueOf(this.timestamp);

    case RAWTIMESTAMP:
      return Long.valueOf(this.rawtimestamp);

    case PLATFORM:
      return Byte.valueOf(this.platform);

    case CLIENT:
      return this.client;

    case USER:
      return this.user;

    case EXPERIMENT:
      return this.experiment;

    case ITEM:
      return this.item;

    case TARGET:
      return this.target;

    case CLICK:
      return this.click;

    case PARAMS:
      return this.params;

    case SHOWN:
      return this.shown;

    case STARTUP:
      return this.startup;

    case HANDLERS:
      return this.handlers;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TYPE:
      return isSetType();
    case SUBTYPE:
      return isSetSubtype();
    case REQID:
      return isSetReqid();
    case ZID:
      return isSetZid();
    case TIMESTAMP:
      return isSetTimestamp();
    case RAWTIMESTAMP:
      return isSetRawtimestamp();
    case PLATFORM:
      return isSetPlatform();
    case CLIENT:
      return isSetClient();
    case USER:
      return isSetUser();
    case EXPERIMENT:
      return isSetExperiment();
    case ITEM:
      return isSetItem();
    case TARGET:
      return isSetTarget();
    case CLICK:
      return isSetClick();
    case PARAMS:
      return isSetParams();
    case SHOWN:
      return isSetShown();
    case STARTUP:
      return isSetStartup();
    case HANDLERS:
      return isSetHandlers();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Only another Event can be equal; null and any other type give false.
    if (that == null)
      return false;
    if (that instanceof Event)
      return this.equals((Event)that);
    return false;
  }

  /**
   * Compares field by field in id order. A field must be present in both events or absent in both,
   * and only present values are compared. Two events whose type bits are clear are therefore equal
   * even if their stored type bytes differ.
   */
  public boolean equals(Event that) {
    if (that == null)
      return false;

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (this.type != that.type)
        return false;
    }

    boolean this_present_subtype = true && this.isSetSubtype();
    boolean that_present_subtype = true && that.isSetSubtype();
    if (this_present_subtype || that_present_subtype) {
      if (!(this_present_subtype && that_present_subtype))
        return false;
      if (this.subtype != that.subtype)
        return false;
    }

    boolean this_present_reqid = true && this.isSetReqid();
    boolean that_present_reqid = true && that.isSetReqid();
    if (this_present_reqid || that_present_reqid) {
      if (!(this_present_reqid && that_present_reqid))
        return false;
      if (this.reqid != that.reqid)
        return false;
    }

    boolean this_present_zid = true && this.isSetZid();
    boolean that_present_zid = true && that.isSetZid();
    if (this_present_zid || that_present_zid) {
      if (!(this_present_zid && that_present_zid))
        return false;
      // zid is non-null here, because reaching this line means both sides have it set.
      if (!this.zid.equals(that.zid))
        return false;
    }

    boolean this_present_timestamp = true && this.isSetTimestamp();
    boolean that_present_timestamp = true && that.isSetTimestamp();
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (this.timestamp != that.timestamp)
        return false;
    }

    boolean this_present_rawtimestamp = true && this.isSetRawtimestamp();
    boolean that_present_rawtimestamp = true && that.isSetRawtimestamp();
    if (this_present_rawtimestamp || that_present_rawtimestamp) {
      if (!(this_present_rawtimestamp && that_present_rawtimestamp))
        return false;
      if (this.rawtimestamp != that.rawtimestamp)
        return false;
    }

    boolean this_present_platform = true && this.isSetPlatform();
    boolean that_present_platform = true && that.isSetPlatform();
    if (this_present_platform || that_present_platform) {
      if (!(this_present_platform && that_present_platform))
        return false;
      if (this.platform != that.platform)
        return false;
    }

    boolean this_present_client = true && this.isSetClient();
    boolean that_present_client = true && that.isSetClient();
    if (this_present_client || that_present_client) {
      if (!(this_present_client && that_present_client))
        return false;
      if (!this.client.equals(that.client))
        return false;
    }

    boolean this_present_user = true && this.isSetUser();
    boolean that_present_user = true && that.isSetUser();
    if (this_present_user || that_present_user) {
      if (!(this_present_user && that_present_user))
        return false;
      if (!this.user.equals(that.user))
        return false;
    }

    boolean this_present_experiment = true && this.isSetExperiment();
    boolean that_present_experiment = true && that.isSetExperiment();
    if (this_present_experiment || that_present_experiment) {
      if (!(this_present_experiment && that_present_experiment))
        return false;
      if (!this.experiment.equals(that.experiment))
        return false;
    }

    boolean this_present_item = true && this.isSetItem();
    boolean that_present_item = true && that.isSetItem();
    if (this_present_item || that_present_item) {
      if (!(this_present_item && that_present_item))
        return false;
      if (!this.item.equals(that.item))
        return false;
    }

    boolean this_present_target = true && this.isSetTarget();
    boolean that_present_target = true && that.isSetTarget();
    if (this_present_target || that_present_target) {
      if (!(this_present_target && that_present_target))
        return false;
      if (!this.target.equals(that.target))
        return false;
    }

    boolean this_present_click = true && this.isSetClick();
    boolean that_present_click = true && that.isSetClick();
    if (this_present_click || that_present_click) {
      if (!(this_present_click && that_present_click))
        return false;
      if (!this.click.equals(that.click))
        return false;
    }

    boolean this_present_params = true && this.isSetParams();
    boolean that_present_params = true && that.isSetParams();
    if (this_present_params || that_present_params) {
      if (!(this_present_params && that_present_params))
        return false;
      if (!this.params.equals(that.params))
        return false;
    }

    boolean this_present_shown = true && this.isSetShown();
    boolean that_present_shown = true && that.isSetShown();
    if (this_present_shown || that_present_shown) {
      if (!(this_present_shown && that_present_shown))
        return false;
      // List equality compares elements pairwise and in order through LogItem.equals.
      if (!this.shown.equals(that.shown))
        return false;
    }

    boolean this_present_startup = true && this.isSetStartup();
    boolean that_present_startup = true && that.isSetStartup();
    if (this_present_startup || that_present_startup) {
      if (!(this_present_startup && that_present_startup))
        return false;
      if (!this.startup.equals(that.startup))
        return false;
    }

    boolean this_present_handlers = true && this.isSetHandlers();
    boolean that_present_handlers = true && that.isSetHandlers();
    if (this_present_handlers || that_present_handlers) {
      if (!(this_present_handlers && that_present_handlers))
        return false;
      // Map equality ignores entry order, so maps built in different orders still match.
      if (!this.handlers.equals(that.handlers))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding each field's presence flag, followed by its value when present, and
    // hashes that list. This matches equals, since unset values never enter it. For example, an
    // event with only reqid 7 set hashes the list false, false, true, 7 and then fourteen more
    // false entries.
    List<Object> list = new ArrayList<Object>();

    boolean present_type = true && (isSetType());
    list.add(present_type);
    // Primitives are autoboxed, so a byte adds a Byte whose hash is its numeric value.
    if (present_type)
      list.add(type);

    boolean present_subtype = true && (isSetSubtype());
    list.add(present_subtype);
    if (present_subtype)
      list.add(subtype);

    boolean present_reqid = true && (isSetReqid());
    list.add(present_reqid);
    if (present_reqid)
      list.add(reqid);

    boolean present_zid = true && (isSetZid());
    list.add(present_zid);
    if (present_zid)
      list.add(zid);

    boolean present_timestamp = true && (isSetTimestamp());
    list.add(present_timestamp);
    if (present_timestamp)
      list.add(timestamp);

    boolean present_rawtimestamp = true && (isSetRawtimestamp());
    list.add(present_rawtimestamp);
    if (present_rawtimestamp)
      list.add(rawtimestamp);

    boolean present_platform = true && (isSetPlatform());
    list.add(present_platform);
    if (present_platform)
      list.add(platform);

    boolean present_client = true && (isSetClient());
    list.add(present_client);
    if (present_client)
      list.add(client);

    boolean present_user = true && (isSetUser());
    list.add(present_user);
    if (present_user)
      list.add(user);

    boolean present_experiment = true && (isSetExperiment());
    list.add(present_experiment);
    if (present_experiment)
      list.add(experiment);

    boolean present_item = true && (isSetItem());
    list.add(present_item);
    if (present_item)
      list.add(item);

    boolean present_target = true && (isSetTarget());
    list.add(present_target);
    if (present_target)
      list.add(target);

    boolean present_click = true && (isSetClick());
    list.add(present_click);
    if (present_click)
      list.add(click);

    boolean present_params = true && (isSetParams());
    list.add(present_params);
    if (present_params)
      list.add(params);

    boolean present_shown = true && (isSetShown());
    list.add(present_shown);
    if (present_shown)
      list.add(shown);

    boolean present_startup = true && (isSetStartup());
    list.add(present_startup);
    if (present_startup)
      list.add(startup);

    boolean present_handlers = true && (isSetHandlers());
    list.add(present_handlers);
    if (present_handlers)
      list.add(handlers);

    return list.hashCode();
  }

  @Override
  public int compareTo(Event other) {
    // Events of different runtime classes, such as a subclass, are ordered by class name instead
    // of by their fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, an unset field sorts before a set one, because false compares
    // below true. Values are compared only when both sides are set. For example, if this has type
    // set and other does not, the result is positive at once and later fields are never examined.
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      // TBaseHelper compares primitives numerically, so a type byte of -1 sorts before 0.
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubtype()).compareTo(other.isSetSubtype());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubtype()) {
      lastComparison = TBaseHelper.compareTo(this.subtype, other.subtype);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReqid()).compareTo(other.isSetReqid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReqid()) {
      lastComparison = TBaseHelper.compareTo(this.reqid, other.reqid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetZid()).compareTo(other.isSetZid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetZid()) {
      lastComparison = TBaseHelper.compareTo(this.zid, other.zid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRawtimestamp()).compareTo(other.isSetRawtimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRawtimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.rawtimestamp, other.rawtimestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlatform()).compareTo(other.isSetPlatform());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlatform()) {
      lastComparison = TBaseHelper.compareTo(this.platform, other.platform);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClient()).compareTo(other.isSetClient());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClient()) {
      // Nested structs are compared through TBaseHelper, which relies on their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.client, other.client);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUser()) {
      lastComparison = TBaseHelper.compareTo(this.user, other.user);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExperiment()).compareTo(other.isSetExperiment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExperiment()) {
      lastComparison = TBaseHelper.compareTo(this.experiment, other.experiment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItem()).compareTo(other.isSetItem());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItem()) {
      lastComparison = TBaseHelper.compareTo(this.item, other.item);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTarget()).compareTo(other.isSetTarget());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTarget()) {
      lastComparison = TBaseHelper.compareTo(this.target, other.target);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClick()).compareTo(other.isSetClick());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClick()) {
      lastComparison = TBaseHelper.compareTo(this.click, other.click);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParams()).compareTo(other.isSetParams());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParams()) {
      lastComparison = TBaseHelper.compareTo(this.params, other.params);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShown()).compareTo(other.isSetShown());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShown()) {
      // TBaseHelper orders lists first by size and then element by element.
      lastComparison = TBaseHelper.compareTo(this.shown, other.shown);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStartup()).compareTo(other.isSetStartup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStartup()) {
      lastComparison = TBaseHelper.compareTo(this.startup, other.startup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHandlers()).compareTo(other.isSetHandlers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHandlers()) {
      lastComparison = TBaseHelper.compareTo(this.handlers, other.handlers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All seventeen fields matched in presence and value, which is the same case in which equals
    // returns true.
    return 0;
  }

  /**
   * Returns null for an unknown id, just as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class decides the format: a TTupleProtocol selects EventTupleScheme,
    // and other protocols select EventStandardScheme. A fresh scheme object serves each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Writing uses the same lookup, so data written through one protocol must be read through a
    // protocol that reports the same scheme.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, separated by a comma and space, such as Event(type:1, reqid:7).
    // An event with nothing set prints Event().
    StringBuilder sb = new StringBuilder("Event(");
    // first suppresses the separator before whichever present field comes first.
    boolean first = true;

    if (isSetType()) {
      sb.append("type:");
      // Bytes print as signed decimal numbers.
      sb.append(this.type);
      first = false;
    }
    if (isSetSubtype()) {
      if (!first) sb.append(", ");
      sb.append("subtype:");
      sb.append(this.subtype);
      first = false;
    }
    if (isSetReqid()) {
      if (!first) sb.append(", ");
      sb.append("reqid:");
      sb.append(this.reqid);
      first = false;
    }
    if (isSetZid()) {
      if (!first) sb.append(", ");
      sb.append("zid:");
      if (this.zid == null) {
        sb.append("null");
      } else {
        sb.append(this.zid);
      }
      first = false;
    }
    if (isSetTimestamp()) {
      if (!first) sb.append(", ");
      sb.append("timestamp:");
      sb.append(this.timestamp);
      first = false;
    }
    if (isSetRawtimestamp()) {
      if (!first) sb.append(", ");
      sb.append("rawtimestamp:");
      sb.append(this.rawtimestamp);
      first = false;
    }
    if (isSetPlatform()) {
      if (!first) sb.append(", ");
      sb.append("platform:");
      sb.append(this.platform);
      first = false;
    }
    if (isSetClient()) {
      if (!first) sb.append(", ");
      sb.append("client:");
      if (this.client == null) {
        sb.append("null");
      } else {
        sb.append(this.client);
      }
      first = false;
    }
    if (isSetUser()) {
      if (!first) sb.append(", ");
      sb.append("user:");
      if (this.user == null) {
        sb.append("null");
      } else {
        sb.append(this.user);
      }
      first = false;
    }
    if (isSetExperiment()) {
      if (!first) sb.append(", ");
      sb.append("experiment:");
      if (this.experiment == null) {
        sb.append("null");
      } else {
        sb.append(this.experiment);
      }
      first = false;
    }
    if (isSetItem()) {
      if (!first) sb.append(", ");
      sb.append("item:");
      if (this.item == null) {
        sb.append("null");
      } else {
        sb.append(this.item);
      }
      first = false;
    }
    if (isSetTarget()) {
      if (!first) sb.append(", ");
      sb.append("target:");
      if (this.target == null) {
        sb.append("null");
      } else {
        sb.append(this.target);
      }
      first = false;
    }
    if (isSetClick()) {
      if (!first) sb.append(", ");
      sb.append("click:");
      if (this.click == null) {
        sb.append("null");
      } else {
        sb.append(this.click);
      }
      first = false;
    }
    if (isSetParams()) {
      if (!first) sb.append(", ");
      sb.append("params:");
      if (this.params == null) {
        sb.append("null");
      } else {
        sb.append(this.params);
      }
      first = false;
    }
    if (isSetShown()) {
      if (!first) sb.append(", ");
      sb.append("shown:");
      if (this.shown == null) {
        sb.append("null");
      } else {
        // The list prints through its own toString, with each LogItem's toString inside square
        // brackets.
        sb.append(this.shown);
      }
      first = false;
    }
    if (isSetStartup()) {
      if (!first) sb.append(", ");
      sb.append("startup:");
      if (this.startup == null) {
        sb.append("null");
      } else {
        sb.append(this.startup);
      }
      first = false;
    }
    if (isSetHandlers()) {
      if (!first) sb.append(", ");
      sb.append("handlers:");
      if (this.handlers == null) {
        sb.append("null");
      } else {
        // handlers is the last field, so first does not need updating after it.
        sb.append(this.handlers);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so only nested structs are checked.
   */
  public void validate() throws TException {
    // Each present nested struct validates itself and may throw TException; absent ones are
    // skipped.
    if (client != null) {
      client.validate();
    }
    if (user != null) {
      user.validate();
    }
    if (item != null) {
      item.validate();
    }
    if (target != null) {
      target.validate();
    }
    if (click != null) {
      click.validate();
    }
    if (params != null) {
      params.validate();
    }
    if (startup != null) {
      startup.validate();
    }
  }

  /**
   * Creates a new standard scheme each time getScheme is called; the scheme keeps no state between
   * calls.
   */
  private static class EventStandardSchemeFactory implements SchemeFactory {
    public EventStandardScheme getScheme() {
      return new EventStandardScheme();
    }
  }

  private static class EventStandardScheme extends StandardScheme<Event> {

    /**
     * Reads tagged fields until a STOP marker, in whatever order they arrive. Fields missing from
     * the input keep the value and presence the struct already had, so reusing one Event for
     * several reads can mix old and new data unless clear is called first.
     */
    public void read(TProtocol iprot, Event struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; apart from exceptions, the loop has no other exit.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Each case checks the wire type as well as the id. A known id with an unexpected type, or
        // an unknown id, is skipped whole by TProtocolUtil.skip, so data from writers with other
        // field sets still parses.
        switch (schemeField.id) {
          case 1: // TYPE
            if (schemeField.type == TType.BYTE) {
              struct.type = iprot.readByte();
              struct.setTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SUBTYPE
            if (schemeField.type == TType.BYTE) {
              struct.subtype = iprot.readByte();
              struct.setSubtypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // REQID
            if (schemeField.type == TType.I32) {
              struct.reqid = iprot.readI32();
              struct.setReqidIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ZID
            if (schemeField.type == TType.STRING) {
              struct.zid = iprot.readString();
              struct.setZidIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TIMESTAMP
            if (schemeField.type == TType.I64) {
              struct.timestamp = iprot.readI64();
              struct.setTimestampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // RAWTIMESTAMP
            if (schemeField.type == TType.I64) {
              struct.rawtimestamp = iprot.readI64();
              struct.setRawtimestampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PLATFORM
            if (schemeField.type == TType.BYTE) {
              struct.platform = iprot.readByte();
              struct.setPlatformIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CLIENT
            if (schemeField.type == TType.STRUCT) {
              // A fresh Client is allocated on each read rather than filling an existing one, so
              // any earlier nested value is dropped.
              struct.client = new Client();
              struct.client.read(iprot);
              struct.setClientIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // USER
            if (schemeField.type == TType.STRUCT) {
              struct.user = new User();
              struct.user.read(iprot);
              struct.setUserIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // EXPERIMENT
            if (schemeField.type == TType.STRING) {
              struct.experiment = iprot.readString();
              struct.setExperimentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ITEM
            if (schemeField.type == TType.STRUCT) {
              struct.item = new LogItem();
              struct.item.read(iprot);
              struct.setItemIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // TARGET
            if (schemeField.type == TType.STRUCT) {
              struct.target = new LogItem();
              struct.target.read(iprot);
              struct.setTargetIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // CLICK
            if (schemeField.type == TType.STRUCT) {
              struct.click = new ClickInfo();
              struct.click.read(iprot);
              struct.setClickIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // PARAMS
            if (schemeField.type == TType.STRUCT) {
              struct.params = new SearchParams();
              struct.params.read(iprot);
              struct.setParamsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SHOWN
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count. That count sizes the ArrayList and
                // bounds the loop, and each element reads itself as a LogItem.
                TList list = iprot.readListBegin();
                struct.shown = new ArrayList<LogItem>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  LogItem elem = new LogItem();
                  elem.read(iprot);
                  struct.shown.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setShownIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // STARTUP
            if (schemeField.type == TType.STRUCT) {
              struct.startup = new StartupInfo();
              struct.startup.read(iprot);
              struct.setStartupIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // HANDLERS
            if (schemeField.type == TType.MAP) {
              {
                TMap map = iprot.readMapBegin();
                // An initial capacity of twice the entry count keeps the map under HashMap's
                // default 0.75 load factor. For example, 3 entries give capacity 6, rounded up to
                // 8, so no rehash occurs while the map fills.
                struct.handlers = new HashMap<String,String>(2*map.size);
                for (int i = 0; i < map.size; ++i)
                {
                  String key = iprot.readString();
                  String value = iprot.readString();
                  // A repeated key keeps the later value, so the map can end up smaller than
                  // map.size.
                  struct.handlers.put(key, value);
                }
                iprot.readMapEnd();
              }
              struct.setHandlersIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped so the rest of the struct still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every field, skipped ones included, to keep the protocol in
        // step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after all fields are in place, so nested structs are checked as they
      // were read.
      struct.validate();
    }

    /**
     * Validates first, so an invalid nested struct throws before anything is written to oprot.
     */
    public void write(TProtocol oprot, Event struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Fields are written in id order and only when present. An event with nothing set therefore
      // produces just the struct begin, STOP and struct end.
      if (struct.isSetType()) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeByte(struct.type);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSubtype()) {
        oprot.writeFieldBegin(SUBTYPE_FIELD_DESC);
        oprot.writeByte(struct.subtype);
        oprot.writeFieldEnd();
      }
      if (struct.isSetReqid()) {
        oprot.writeFieldBegin(REQID_FIELD_DESC);
        oprot.writeI32(struct.reqid);
        oprot.writeFieldEnd();
      }
      // Object fields are written only when non-null.
      if (struct.zid != null) {
        if (struct.isSetZid()) {
          oprot.writeFieldBegin(ZID_FIELD_DESC);
          oprot.writeString(struct.zid);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetTimestamp()) {
        oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.timestamp);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRawtimestamp()) {
        oprot.writeFieldBegin(RAWTIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.rawtimestamp);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPlatform()) {
        oprot.writeFieldBegin(PLATFORM_FIELD_DESC);
        oprot.writeByte(struct.platform);
        oprot.writeFieldEnd();
      }
      if (struct.client != null) {
        if (struct.isSetClient()) {
          oprot.writeFieldBegin(CLIENT_FIELD_DESC);
          struct.client.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.user != null) {
        if (struct.isSetUser()) {
          oprot.writeFieldBegin(USER_FIELD_DESC);
          struct.user.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.experiment != null) {
        if (struct.isSetExperiment()) {
          oprot.writeFieldBegin(EXPERIMENT_FIELD_DESC);
          oprot.writeString(struct.experiment);
          oprot.writeFieldEnd();
        }
      }
      if (struct.item != null) {
        if (struct.isSetItem()) {
          oprot.writeFieldBegin(ITEM_FIELD_DESC);
          struct.item.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.target != null) {
        if (struct.isSetTarget()) {
          oprot.writeFieldBegin(TARGET_FIELD_DESC);
          struct.target.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.click != null) {
        if (struct.isSetClick()) {
          oprot.writeFieldBegin(CLICK_FIELD_DESC);
          struct.click.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.params != null) {
        if (struct.isSetParams()) {
          oprot.writeFieldBegin(PARAMS_FIELD_DESC);
          struct.params.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shown != null) {
        if (struct.isSetShown()) {
          oprot.writeFieldBegin(SHOWN_FIELD_DESC);
          {
            // The header carries STRUCT and the element count so the reader knows how many
            // LogItems follow.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.shown.size()));
            for (LogItem elem : struct.shown)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.startup != null) {
        if (struct.isSetStartup()) {
          oprot.writeFieldBegin(STARTUP_FIELD_DESC);
          struct.startup.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.handlers != null) {
        if (struct.isSetHandlers()) {
          oprot.writeFieldBegin(HANDLERS_FIELD_DESC);
          {
            // Each entry writes its key and then its value, in the order handlers iterates.
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.handlers.size()));
            for (Map.Entry<String, String> entry : struct.handlers.entrySet())
            {
              oprot.writeString(entry.getKey());
              oprot.writeString(entry.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reading loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies a new EventTupleScheme for each request; this factory is used when the protocol
   * reports TupleScheme.
   */
  private static class EventTupleSchemeFactory implements SchemeFactory {
    public EventTupleScheme getScheme() {
      return new EventTupleScheme();
    }
  }

  /**
   * Compact format with no field ids or types on the wire. Reader and writer must agree on field
   * order and on the 17-bit presence vector, so adding or reordering fields breaks reading of data
   * written before the change.
   */
  private static class EventTupleScheme extends TupleScheme<Event> {

    @Override
    public void write(TProtocol prot, Event struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol throws ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i records whether the field with id i+1 is present. For example, an event with only
      // type and timestamp set has bits 0 and 4 set, and one byte and one i64 follow the vector.
      BitSet optionals = new BitSet();
      if (struct.isSetType()) {
        optionals.set(0);
      }
      if (struct.isSetSubtype()) {
        optionals.set(1);
      }
      if (struct.isSetReqid()) {
        optionals.set(2);
      }
      if (struct.isSetZid()) {
        optionals.set(3);
      }
      if (struct.isSetTimestamp()) {
        optionals.set(4);
      }
      if (struct.isSetRawtimestamp()) {
        optionals.set(5);
      }
      if (struct.isSetPlatform()) {
        optionals.set(6);
      }
      if (struct.isSetClient()) {
        optionals.set(7);
      }
      if (struct.isSetUser()) {
        optionals.set(8);
      }
      if (struct.isSetExperiment()) {
        optionals.set(9);
      }
      if (struct.isSetItem()) {
        optionals.set(10);
      }
      if (struct.isSetTarget()) {
        optionals.set(11);
      }
      if (struct.isSetClick()) {
        optionals.set(12);
      }
      if (struct.isSetParams()) {
        optionals.set(13);
      }
      if (struct.isSetShown()) {
        optionals.set(14);
      }
      if (struct.isSetStartup()) {
        optionals.set(15);
      }
      if (struct.isSetHandlers()) {
        optionals.set(16);
      }
      // Exactly 17 bits are written, matching readBitSet(17) on the reading side.
      oprot.writeBitSet(optionals, 17);
      // Values follow in the same order as the bits, with nothing between them to mark where each
      // one ends.
      if (struct.isSetType()) {
        oprot.writeByte(struct.type);
      }
      if (struct.isSetSubtype()) {
        oprot.writeByte(struct.subtype);
      }
      if (struct.isSetReqid()) {
        oprot.writeI32(struct.reqid);
      }
      if (struct.isSetZid()) {
        oprot.writeString(struct.zid);
      }
      if (struct.isSetTimestamp()) {
        oprot.writeI64(struct.timestamp);
      }
      if (struct.isSetRawtimestamp()) {
        oprot.writeI64(struct.rawtimestamp);
      }
      if (struct.isSetPlatform()) {
        oprot.writeByte(struct.platform);
      }
      if (struct.isSetClient()) {
        // Nested structs write themselves through the same tuple protocol.
        struct.client.write(oprot);
      }
      if (struct.isSetUser()) {
        struct.user.write(oprot);
      }
      if (struct.isSetExperiment()) {
        oprot.writeString(struct.experiment);
      }
      if (struct.isSetItem()) {
        struct.item.write(oprot);
      }
      if (struct.isSetTarget()) {
        struct.target.write(oprot);
      }
      if (struct.isSetClick()) {
        struct.click.write(oprot);
      }
      if (struct.isSetParams()) {
        struct.params.write(oprot);
      }
      if (struct.isSetShown()) {
        {
          // Lists and maps carry only an i32 count ahead of their entries, with no element type.
          oprot.writeI32(struct.shown.size());
          for (LogItem elem : struct.shown)
          {
            elem.write(oprot);
          }
        }
      }
      if (struct.isSetStartup()) {
        struct.startup.write(oprot);
      }
      if (struct.isSetHandlers()) {
        {
          // Each handler entry is written as a key string followed by a value string.
          oprot.writeI32(struct.handlers.size());
          for (Map.Entry<String, String> entry : struct.handlers.entrySet())
          {
            oprot.writeString(entry.getKey());
            oprot.writeString(entry.getValue());
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, Event struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 17-bit vector the writer produced. Each set bit means the value for that
      // field comes next, in id order.
      BitSet incoming = iprot.readBitSet(17);
      if (incoming.get(0)) {
        // Fields whose bits are clear keep whatever they held before in struct, as in the standard
        // reader.
        struct.type = iprot.readByte();
        struct.setTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.subtype = iprot.readByte();
        struct.setSubtypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.reqid = iprot.readI32();
        struct.setReqidIsSet(true);
      }
      if (incoming.get(3)) {
        struct.zid = iprot.readString();
        struct.setZidIsSet(true);
      }
      if (incoming.get(4)) {
        struct.timestamp = iprot.readI64();
        struct.setTimestampIsSet(true);
      }
      if (incoming.get(5)) {
        struct.rawtimestamp = iprot.readI64();
        struct.setRawtimestampIsSet(true);
      }
      if (incoming.get(6)) {
        struct.platform = iprot.readByte();
        struct.setPlatformIsSet(true);
      }
      if (incoming.get(7)) {
        struct.client = new Client();
        struct.client.read(iprot);
        struct.setClientIsSet(true);
      }
      if (incoming.get(8)) {
        struct.user = new User();
        struct.user.read(iprot);
        struct.setUserIsSet(true);
      }
      if (incoming.get(9)) {
        struct.experiment = iprot.readString();
        struct.setExperimentIsSet(true);
      }
      if (incoming.get(10)) {
        struct.item = new LogItem();
        struct.item.read(iprot);
        struct.setItemIsSet(true);
      }
      if (incoming.get(11)) {
        struct.target = new LogItem();
        struct.target.read(iprot);
        struct.setTargetIsSet(true);
      }
      if (incoming.get(12)) {
        struct.click = new ClickInfo();
        struct.click.read(iprot);
        struct.setClickIsSet(true);
      }
      if (incoming.get(13)) {
        struct.params = new SearchParams();
        struct.params.read(iprot);
        struct.setParamsIsSet(true);
      }
      if (incoming.get(14)) {
        {
          // The element type is fixed to STRUCT here, since the wire holds only the count.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.shown = new ArrayList<LogItem>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            LogItem elem = new LogItem();
            elem.read(iprot);
            struct.shown.add(elem);
          }
        }
        struct.setShownIsSet(true);
      }
      if (incoming.get(15)) {
        struct.startup = new StartupInfo();
        struct.startup.read(iprot);
        struct.setStartupIsSet(true);
      }
      if (incoming.get(16)) {
        {
          // Same sizing as in the standard reader: an initial capacity of twice the entry count.
          TMap map = new TMap(TType.STRING, TType.STRING, iprot.readI32());
          struct.handlers = new HashMap<String,String>(2*map.size);
          for (int i = 0; i < map.size; ++i)
          {
            String key = iprot.readString();
            String value = iprot.readString();
            struct.handlers.put(key, value);
          }
        }
        struct.setHandlersIsSet(true);
      }
    }
  }

}
