/*
 * Holds one log line as ten optional fields and converts it to and from an Apache Thrift protocol,
 * handing the nested client and payload structs to their own read, write and validate. level,
 * timestamp, rawtimestamp and platform record presence in bits 0 to 3 of __isset_bitfield, while
 * the strings and the two struct references count as set when non-null. Setters, equals, hashCode,
 * compareTo, toString and both schemes all go through those isSet checks, so unset fields take no
 * part. read and write choose the tagged standard scheme or the compact tuple scheme from the
 * protocol's scheme class, and the standard path validates the nested structs before writing and
 * after reading.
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
import org.apache.thrift.meta_data.StructMetaData;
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
 * One log line. level holds a Level value and platform a Platform value, each narrowed to a
 * byte. payload optionally carries extra data, encoded as its PayloadWrapper says.
 */
public class Message implements Serializable, Cloneable, Comparable<Message>, TBase<Message, Message._Fields> {
  /**
   * Struct name passed to writeStructBegin in the standard scheme only.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Message");

  /**
   * Each descriptor binds a field name to its wire type and id. The standard scheme writes and
   * matches ids 1 to 10, so renumbering a field would misread data encoded with the old ids.
   */
  private static final TField LEVEL_FIELD_DESC = new TField("level", TType.BYTE, (short)1);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short)2);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.STRING, (short)3);
  private static final TField ZID_FIELD_DESC = new TField("zid", TType.STRING, (short)4);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)5);
  private static final TField RAWTIMESTAMP_FIELD_DESC = new TField("rawtimestamp", TType.I64, (short)6);
  private static final TField PLATFORM_FIELD_DESC = new TField("platform", TType.BYTE, (short)7);
  /**
   * client and payload travel as nested structs, encoded by their own classes inside this struct's
   * field framing.
   */
  private static final TField CLIENT_FIELD_DESC = new TField("client", TType.STRUCT, (short)8);
  private static final TField PAYLOAD_FIELD_DESC = new TField("payload", TType.STRUCT, (short)9);
  private static final TField EXPERIMENT_FIELD_DESC = new TField("experiment", TType.STRING, (short)10);

  /**
   * Scheme factories keyed by the scheme class a protocol reports; only standard and tuple are
   * registered, and the lookup runs on every read and write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MessageStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MessageTupleSchemeFactory());
  }

  /**
   * Primitive fields rely on __isset_bitfield for presence because 0 is a legal value; references
   * such as message, client and payload are present exactly when non-null.
   */
  private byte level; // optional
  private String message; // optional
  private String type; // optional
  private String zid; // optional
  /**
   * timestamp and rawtimestamp are separate 64-bit fields, each with its own presence bit, so
   * either can be sent without the other.
   */
  private long timestamp; // optional
  private long rawtimestamp; // optional
  private byte platform; // optional
  private Client client; // optional
  private PayloadWrapper payload; // optional
  private String experiment; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Constants mirror the field ids 1 to 10; findByThriftId must list the same ids for incoming
     * ids to map back to them.
     */
    LEVEL((short)1, "level"),
    MESSAGE((short)2, "message"),
    TYPE((short)3, "type"),
    ZID((short)4, "zid"),
    TIMESTAMP((short)5, "timestamp"),
    RAWTIMESTAMP((short)6, "rawtimestamp"),
    PLATFORM((short)7, "platform"),
    CLIENT((short)8, "client"),
    PAYLOAD((short)9, "payload"),
    EXPERIMENT((short)10, "experiment");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1..10 give null, so callers can treat them as unknown.
      switch(fieldId) {
        case 1: // LEVEL
          return LEVEL;
        case 2: // MESSAGE
          return MESSAGE;
        case 3: // TYPE
          return TYPE;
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
        case 9: // PAYLOAD
          return PAYLOAD;
        case 10: // EXPERIMENT
          return EXPERIMENT;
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
  private static final int __LEVEL_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: level uses bit 0, timestamp bit 1, rawtimestamp bit 2 and
   * platform bit 3.
   */
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private static final int __RAWTIMESTAMP_ISSET_ID = 2;
  private static final int __PLATFORM_ISSET_ID = 3;
  /**
   * With level and platform set the bitfield holds 0b1001, that is 9; four of the byte's eight
   * bits are in use.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only metadata registered globally with FieldMetaData when the class loads; client and
   * payload are described by StructMetaData naming their classes, the rest by plain wire types,
   * and all ten are OPTIONAL.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LEVEL, new FieldMetaData("level", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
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
    tmpMap.put(_Fields.PAYLOAD, new FieldMetaData("payload", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, PayloadWrapper.class)));
    tmpMap.put(_Fields.EXPERIMENT, new FieldMetaData("experiment", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Message.class, metaDataMap);
  }

  /**
   * All fields start unset: the bitfield is 0 and every reference is null.
   */
  public Message() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Message(Message other) {
    // Copying the bitfield in one step transfers presence for the four primitive fields, which is
    // why their values are copied without checks.
    __isset_bitfield = other.__isset_bitfield;
    this.level = other.level;
    if (other.isSetMessage()) {
      this.message = other.message;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetZid()) {
      this.zid = other.zid;
    }
    this.timestamp = other.timestamp;
    this.rawtimestamp = other.rawtimestamp;
    this.platform = other.platform;
    if (other.isSetClient()) {
      // The nested structs are built anew through their copy constructors rather than shared, so
      // the copy and the source hold distinct client and payload objects.
      this.client = new Client(other.client);
    }
    if (other.isSetPayload()) {
      this.payload = new PayloadWrapper(other.payload);
    }
    if (other.isSetExperiment()) {
      this.experiment = other.experiment;
    }
  }

  /**
   * Same result as the copy constructor: strings are shared, which is harmless since they are
   * immutable, and nested structs are copied.
   */
  public Message deepCopy() {
    return new Message(this);
  }

  @Override
  public void clear() {
    // Each primitive is zeroed as well as unset, so getFieldValue returns 0 rather than an earlier
    // value after clear.
    setLevelIsSet(false);
    this.level = 0;
    this.message = null;
    this.type = null;
    this.zid = null;
    setTimestampIsSet(false);
    this.timestamp = 0;
    setRawtimestampIsSet(false);
    this.rawtimestamp = 0;
    setPlatformIsSet(false);
    this.platform = 0;
    this.client = null;
    this.payload = null;
    this.experiment = null;
  }

  /**
   * Returns the stored byte even when level is unset, so an unset level and a set level 0 read the
   * same; isSetLevel tells them apart.
   */
  public byte getLevel() {
    return this.level;
  }

  /**
   * Setters return this for chaining, for example new Message().setLevel((byte)
   * 2).setTimestamp(1000L).
   */
  public Message setLevel(byte level) {
    this.level = level;
    setLevelIsSet(true);
    return this;
  }

  public boolean isSetLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __LEVEL_ISSET_ID);
  }

  public void setLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LEVEL_ISSET_ID, value);
  }

  /**
   * Storing null here unsets message, since its presence is only a null check.
   */
  public Message setMessage(String message) {
    this.message = message;
    return this;
  }

  public boolean isSetMessage() {
    return this.message != null;
  }

  /**
   * Passing true has no effect; message becomes set only by storing a non-null string.
   */
  public void setMessageIsSet(boolean value) {
    if (!value) {
      this.message = null;
    }
  }

  public Message setType(String type) {
    this.type = type;
    return this;
  }

  public boolean isSetType() {
    return this.type != null;
  }

  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  /**
   * Same rule as message: null means zid is absent.
   */
  public Message setZid(String zid) {
    this.zid = zid;
    return this;
  }

  public boolean isSetZid() {
    return this.zid != null;
  }

  public void setZidIsSet(boolean value) {
    if (!value) {
      this.zid = null;
    }
  }

  /**
   * Stores the value and turns on bit 1 together; a stored 0 still counts as set.
   */
  public Message setTimestamp(long timestamp) {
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
   * Turns on bit 2 independently of timestamp's bit, so the two timestamps can be present in any
   * combination.
   */
  public Message setRawtimestamp(long rawtimestamp) {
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

  /**
   * Turns on bit 3; the byte is kept as given, with no range check.
   */
  public Message setPlatform(byte platform) {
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
   * The object is stored as given, not copied, so changes made through the caller's reference show
   * up in this message.
   */
  public Message setClient(Client client) {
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

  /**
   * Like setClient, keeps the caller's reference; null here unsets payload.
   */
  public Message setPayload(PayloadWrapper payload) {
    this.payload = payload;
    return this;
  }

  public boolean isSetPayload() {
    return this.payload != null;
  }

  public void setPayloadIsSet(boolean value) {
    if (!value) {
      this.payload = null;
    }
  }

  public Message setExperiment(String experiment) {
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

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  public void setFieldValue(_Fields field, Object value) {
    // A null field makes the switch throw NullPointerException; a value of the wrong boxed type,
    // such as an Integer for LEVEL, throws ClassCastException.
    switch (field) {
    case LEVEL:
      if (value == null) {
        setLevelIsSet(false);
      } else {
        setLevel((Byte)value);
      }
      break;

    case MESSAGE:
      if (value == null) {
        setMessageIsSet(false);
      } else {
        setMessage((String)value);
      }
      break;

    case TYPE:
      if (value == null) {
        setTypeIsSet(false);
      } else {
        setType((String)value);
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
        // Only a Long is accepted; an Integer holding the same number fails the cast.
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

    case PAYLOAD:
      if (value == null) {
        setPayloadIsSet(false);
      } else {
        setPayload((PayloadWrapper)value);
      }
      break;

    case EXPERIMENT:
      if (value == null) {
        setExperimentIsSet(false);
      } else {
        setExperiment((String)value);
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    // Primitive fields return their stored values boxed whether or not they are set, so a cleared
    // timestamp reads as Long 0.
    switch (field) {
    case LEVEL:
      return Byte.valueOf(this.level);

    case MESSAGE:
      return this.message;

    case TYPE:
      return this.type;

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

    case PAYLOAD:
      return this.payload;

    case EXPERIMENT:
      return this.experiment;

    }
    // Reached only if _Fields gains a constant with no case in this switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is refused here with IllegalArgumentException, whereas the switches in
    // getFieldValue and setFieldValue throw NullPointerException on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case LEVEL:
      return isSetLevel();
    case MESSAGE:
      return isSetMessage();
    case TYPE:
      return isSetType();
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
    case PAYLOAD:
      return isSetPayload();
    case EXPERIMENT:
      return isSetExperiment();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Anything that is not a Message is unequal; Message arguments use the typed overload.
    if (that instanceof Message)
      return this.equals((Message)that);
    return false;
  }

  public boolean equals(Message that) {
    if (that == null)
      return false;

    // For each field, set on one side only means unequal, set on both means the values must match,
    // and unset on both means the stored values are ignored. So two messages with timestamp unset
    // compare equal even if one holds 0 and the other 500.
    boolean this_present_level = true && this.isSetLevel();
    boolean that_present_level = true && that.isSetLevel();
    if (this_present_level || that_present_level) {
      if (!(this_present_level && that_present_level))
        return false;
      if (this.level != that.level)
        return false;
    }

    boolean this_present_message = true && this.isSetMessage();
    boolean that_present_message = true && that.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message))
        return false;
      // The presence checks above guarantee both strings are non-null here.
      if (!this.message.equals(that.message))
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

    boolean this_present_zid = true && this.isSetZid();
    boolean that_present_zid = true && that.isSetZid();
    if (this_present_zid || that_present_zid) {
      if (!(this_present_zid && that_present_zid))
        return false;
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
      // Nested structs compare through their own equals.
      if (!this.client.equals(that.client))
        return false;
    }

    boolean this_present_payload = true && this.isSetPayload();
    boolean that_present_payload = true && that.isSetPayload();
    if (this_present_payload || that_present_payload) {
      if (!(this_present_payload && that_present_payload))
        return false;
      if (!this.payload.equals(that.payload))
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

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of each field's presence flag, followed by its value when set, then hashes the
    // list. It covers exactly what equals compares, so equal messages hash alike; with only level
    // 1 set the list is true, 1 and then nine false flags.
    List<Object> list = new ArrayList<Object>();

    boolean present_level = true && (isSetLevel());
    list.add(present_level);
    if (present_level)
      list.add(level);

    boolean present_message = true && (isSetMessage());
    list.add(present_message);
    if (present_message)
      list.add(message);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type);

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

    boolean present_payload = true && (isSetPayload());
    list.add(present_payload);
    if (present_payload)
      list.add(payload);

    boolean present_experiment = true && (isSetExperiment());
    list.add(present_experiment);
    if (present_experiment)
      list.add(experiment);

    return list.hashCode();
  }

  @Override
  public int compareTo(Message other) {
    // Instances of different runtime classes are ordered by class name first.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides. An unset field sorts
    // before a set one since false precedes true, so a message lacking level precedes any message
    // with level, whatever their later fields hold.
    lastComparison = Boolean.valueOf(isSetLevel()).compareTo(other.isSetLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLevel()) {
      lastComparison = TBaseHelper.compareTo(this.level, other.level);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(other.isSetMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      lastComparison = TBaseHelper.compareTo(this.message, other.message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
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
      // timestamp is compared numerically and only when both sides have it set.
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
      // Nested structs are ordered by passing the two objects to TBaseHelper.compareTo.
      lastComparison = TBaseHelper.compareTo(this.client, other.client);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayload()).compareTo(other.isSetPayload());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayload()) {
      lastComparison = TBaseHelper.compareTo(this.payload, other.payload);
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
    return 0;
  }

  /**
   * Returns null for ids outside 1..10.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // A protocol reporting TupleScheme gets the bitset-first encoding and one reporting
    // StandardScheme gets the tagged encoding; a new scheme object is built through its factory on
    // each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, comma-separated in id order; with level 2 and zid "z" set the text
    // is Message(level:2, zid:z).
    StringBuilder sb = new StringBuilder("Message(");
    boolean first = true;

    if (isSetLevel()) {
      sb.append("level:");
      sb.append(this.level);
      first = false;
    }
    if (isSetMessage()) {
      if (!first) sb.append(", ");
      sb.append("message:");
      if (this.message == null) {
        sb.append("null");
      } else {
        sb.append(this.message);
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
    // Nested structs are rendered through their own toString.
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
    if (isSetPayload()) {
      if (!first) sb.append(", ");
      sb.append("payload:");
      if (this.payload == null) {
        sb.append("null");
      } else {
        sb.append(this.payload);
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
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so only nested structs are checked.
   */
  public void validate() throws TException {
    // Each nested struct validates itself; a null one is absent and skipped.
    if (client != null) {
      client.validate();
    }
    if (payload != null) {
      payload.validate();
    }
  }

  /**
   * Each call hands out a new scheme, which keeps no state between calls.
   */
  private static class MessageStandardSchemeFactory implements SchemeFactory {
    public MessageStandardScheme getScheme() {
      return new MessageStandardScheme();
    }
  }

  private static class MessageStandardScheme extends StandardScheme<Message> {

    public void read(TProtocol iprot, Message struct) throws TException {
      TField schemeField;
      // Reads fields in arrival order until STOP. The struct is not cleared first, so fields
      // missing from the input keep their earlier values.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Matching is by numeric id; a known id arriving with an unexpected wire type is skipped
        // rather than treated as an error.
        switch (schemeField.id) {
          case 1: // LEVEL
            if (schemeField.type == TType.BYTE) {
              struct.level = iprot.readByte();
              struct.setLevelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MESSAGE
            if (schemeField.type == TType.STRING) {
              struct.message = iprot.readString();
              struct.setMessageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TYPE
            if (schemeField.type == TType.STRING) {
              struct.type = iprot.readString();
              struct.setTypeIsSet(true);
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
              // A fresh Client is created and fills itself from the stream, replacing any earlier
              // client rather than merging into it.
              struct.client = new Client();
              struct.client.read(iprot);
              struct.setClientIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PAYLOAD
            if (schemeField.type == TType.STRUCT) {
              // Same pattern as client: a new PayloadWrapper replaces the old one and reads its
              // own fields.
              struct.payload = new PayloadWrapper();
              struct.payload.read(iprot);
              struct.setPayloadIsSet(true);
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
          // Unknown ids are skipped whole, so input carrying extra fields still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs validate on the nested client and payload once the whole struct has been read.
      struct.validate();
    }

    public void write(TProtocol oprot, Message struct) throws TException {
      // The nested structs are validated before anything is written, so a failure there leaves the
      // protocol with no output from this message.
      struct.validate();

      // Only set fields are written, each framed by its descriptor, in id order.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetLevel()) {
        oprot.writeFieldBegin(LEVEL_FIELD_DESC);
        oprot.writeByte(struct.level);
        oprot.writeFieldEnd();
      }
      if (struct.message != null) {
        if (struct.isSetMessage()) {
          oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
          oprot.writeString(struct.message);
          oprot.writeFieldEnd();
        }
      }
      if (struct.type != null) {
        if (struct.isSetType()) {
          oprot.writeFieldBegin(TYPE_FIELD_DESC);
          oprot.writeString(struct.type);
          oprot.writeFieldEnd();
        }
      }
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
          // The client writes its own struct framing inside this field.
          struct.client.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.payload != null) {
        if (struct.isSetPayload()) {
          oprot.writeFieldBegin(PAYLOAD_FIELD_DESC);
          struct.payload.write(oprot);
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
      // The stop field is what ends the reader's loop; without it read would keep consuming
      // whatever follows in the stream.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MessageTupleSchemeFactory implements SchemeFactory {
    public MessageTupleScheme getScheme() {
      return new MessageTupleScheme();
    }
  }

  private static class MessageTupleScheme extends TupleScheme<Message> {

    @Override
    public void write(TProtocol prot, Message struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol type fails with ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field with id i+1 as present. With level and experiment set, bits 0 and 9
      // are written, then the level byte and the experiment string, with no ids or types between
      // them.
      BitSet optionals = new BitSet();
      if (struct.isSetLevel()) {
        optionals.set(0);
      }
      if (struct.isSetMessage()) {
        optionals.set(1);
      }
      if (struct.isSetType()) {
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
      if (struct.isSetPayload()) {
        optionals.set(8);
      }
      if (struct.isSetExperiment()) {
        optionals.set(9);
      }
      // Exactly 10 bits, matching readBitSet(10) on the reading side; writer and reader must agree
      // on field count and order, because nothing else tags the values.
      oprot.writeBitSet(optionals, 10);
      if (struct.isSetLevel()) {
        oprot.writeByte(struct.level);
      }
      if (struct.isSetMessage()) {
        oprot.writeString(struct.message);
      }
      if (struct.isSetType()) {
        oprot.writeString(struct.type);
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
        // Nested structs are written by their own write method on this same protocol, between the
        // neighbouring plain values.
        struct.client.write(oprot);
      }
      if (struct.isSetPayload()) {
        struct.payload.write(oprot);
      }
      if (struct.isSetExperiment()) {
        oprot.writeString(struct.experiment);
      }
    }

    @Override
    public void read(TProtocol prot, Message struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read back in bit order; a clear bit leaves the matching field as it was.
      BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        struct.level = iprot.readByte();
        struct.setLevelIsSet(true);
      }
      if (incoming.get(1)) {
        struct.message = iprot.readString();
        struct.setMessageIsSet(true);
      }
      if (incoming.get(2)) {
        struct.type = iprot.readString();
        struct.setTypeIsSet(true);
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
        // A new Client reads itself from the stream, so its own encoding decides how much input it
        // consumes before the next value.
        struct.client = new Client();
        struct.client.read(iprot);
        struct.setClientIsSet(true);
      }
      if (incoming.get(8)) {
        struct.payload = new PayloadWrapper();
        struct.payload.read(iprot);
        struct.setPayloadIsSet(true);
      }
      if (incoming.get(9)) {
        struct.experiment = iprot.readString();
        struct.setExperimentIsSet(true);
      }
    }
  }

}
