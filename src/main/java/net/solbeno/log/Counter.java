/*
 * Holds an optional counter record (a name, a 16-bit amount, two 64-bit timestamps and a nested
 * Client) and moves it to and from Apache Thrift protocols. Presence works two ways: the three
 * primitives use bits in one shared byte, while name and client count as set exactly when
 * non-null. Equality, hashing, ordering, toString and both wire formats consult presence rather
 * than raw values, and hand the nested field to Client. read and write pick a scheme by the
 * protocol's scheme class; the standard one writes tagged fields and a stop marker, the tuple one
 * a 5-bit mask and then the present values in field order.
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
 * A named count: amount is added to the counter called name. Timestamps are epoch
 * milliseconds; rawtimestamp is the unadjusted local time, sent only when the clock was adjusted.
 */
public class Counter implements Serializable, Cloneable, Comparable<Counter>, TBase<Counter, Counter._Fields> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Counter");

  /**
   * Descriptors give each field its wire type and id 1 to 5; the standard reader switches on these
   * ids and checks these types, so changing one without the other makes the reader skip that
   * field.
   */
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)1);
  private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I16, (short)2);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)3);
  private static final TField RAWTIMESTAMP_FIELD_DESC = new TField("rawtimestamp", TType.I64, (short)4);
  private static final TField CLIENT_FIELD_DESC = new TField("client", TType.STRUCT, (short)5);

  /**
   * Maps a protocol's scheme class to its reader/writer factory; read and write look this up on
   * every call, and a scheme class missing here yields null and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CounterStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CounterTupleSchemeFactory());
  }

  /**
   * name and client use null as their unset state and need no presence bit; the three primitives
   * rely on __isset_bitfield instead.
   */
  private String name; // optional
  private short amount; // optional
  private long timestamp; // optional
  private long rawtimestamp; // optional
  private Client client; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    NAME((short)1, "name"),
    AMOUNT((short)2, "amount"),
    TIMESTAMP((short)3, "timestamp"),
    RAWTIMESTAMP((short)4, "rawtimestamp"),
    CLIENT((short)5, "client");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Unknown ids return null so callers can tell an unrecognized id from a known one.
      switch(fieldId) {
        case 1: // NAME
          return NAME;
        case 2: // AMOUNT
          return AMOUNT;
        case 3: // TIMESTAMP
          return TIMESTAMP;
        case 4: // RAWTIMESTAMP
          return RAWTIMESTAMP;
        case 5: // CLIENT
          return CLIENT;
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
  private static final int __AMOUNT_ISSET_ID = 0;
  /**
   * Only the primitives get bits: amount 0, timestamp 1, rawtimestamp 2. These differ from the
   * tuple scheme's mask positions, where name takes bit 0. Example: amount and rawtimestamp set
   * give a byte of 0b101 = 5.
   */
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private static final int __RAWTIMESTAMP_ISSET_ID = 2;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Builds per-field metadata in an EnumMap keyed by _Fields; the client entry uses
    // StructMetaData naming Client.class, so the metadata leads to the nested type. The map is
    // published read-only and registered under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RAWTIMESTAMP, new FieldMetaData("rawtimestamp", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CLIENT, new FieldMetaData("client", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Client.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Counter.class, metaDataMap);
  }

  public Counter() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Counter(Counter other) {
    // The bitfield is copied whole; name is shared since Strings are immutable, while client goes
    // through Client's copy constructor so the copy holds its own Client object.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetName()) {
      this.name = other.name;
    }
    this.amount = other.amount;
    this.timestamp = other.timestamp;
    this.rawtimestamp = other.rawtimestamp;
    if (other.isSetClient()) {
      this.client = new Client(other.client);
    }
  }

  public Counter deepCopy() {
    return new Counter(this);
  }

  @Override
  public void clear() {
    // Nulling name and client unsets them; each primitive needs its bit cleared and its value
    // zeroed to match a new instance.
    this.name = null;
    setAmountIsSet(false);
    this.amount = 0;
    setTimestampIsSet(false);
    this.timestamp = 0;
    setRawtimestampIsSet(false);
    this.rawtimestamp = 0;
    this.client = null;
  }

  /**
   * Passing null here unsets the field, since isSetName is just a null check.
   */
  public Counter setName(String name) {
    this.name = name;
    return this;
  }

  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * Only false has an effect; true cannot mark name present without a value, which is why the
   * readers assign name before calling this.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  /**
   * Setters return this for chaining and mark the field present even when the value is 0.
   */
  public Counter setAmount(short amount) {
    this.amount = amount;
    setAmountIsSet(true);
    return this;
  }

  public boolean isSetAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
  }

  /**
   * Clearing only the bit leaves the stored amount in place, still visible through getFieldValue.
   */
  public void setAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
  }

  public Counter setTimestamp(long timestamp) {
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
   * rawtimestamp is independent of timestamp: setting or clearing one never touches the other.
   */
  public Counter setRawtimestamp(long rawtimestamp) {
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
   * Stores the given reference, not a copy, so later changes to that Client show through this
   * Counter; null unsets the field.
   */
  public Counter setClient(Client client) {
    this.client = client;
    return this;
  }

  public boolean isSetClient() {
    return this.client != null;
  }

  /**
   * As with name, only false has an effect, by dropping the Client reference.
   */
  public void setClientIsSet(boolean value) {
    if (!value) {
      this.client = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets any field; otherwise the value must be exactly String, Short, Long, Long
    // or Client in field order, or the cast throws ClassCastException, for example an Integer
    // passed for AMOUNT.
    switch (field) {
    case NAME:
      if (value == null) {
        setNameIsSet(false);
      } else {
        setName((String)value);
      }
      break;

    case AMOUNT:
      if (value == null) {
        setAmountIsSet(false);
      } else {
        setAmount((Short)value);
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

    case CLIENT:
      if (value == null) {
        setClientIsSet(false);
      } else {
        setClient((Client)value);
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    // name and client come back as the stored references, null when unset; primitives are boxed
    // and returned even when unset.
    switch (field) {
    case NAME:
      return this.name;

    case AMOUNT:
      return Short.valueOf(this.amount);

    case TIMESTAMP:
      return Long.valueOf(this.timestamp);

    case RAWTIMESTAMP:
      return Long.valueOf(this.rawtimestamp);

    case CLIENT:
      return this.client;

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
    case NAME:
      return isSetName();
    case AMOUNT:
      return isSetAmount();
    case TIMESTAMP:
      return isSetTimestamp();
    case RAWTIMESTAMP:
      return isSetRawtimestamp();
    case CLIENT:
      return isSetClient();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not a Counter, including null, is unequal; matching instances go to the
    // typed overload.
    if (that == null)
      return false;
    if (that instanceof Counter)
      return this.equals((Counter)that);
    return false;
  }

  public boolean equals(Counter that) {
    if (that == null)
      return false;

    // Per field: both unset matches whatever the stored values, exactly one set means unequal,
    // both set compares values. name and client use their own equals, so client equality is
    // whatever Client.equals decides. Example: two Counters with amount unset but stored amounts 7
    // and 0 are still equal.
    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_amount = true && this.isSetAmount();
    boolean that_present_amount = true && that.isSetAmount();
    if (this_present_amount || that_present_amount) {
      if (!(this_present_amount && that_present_amount))
        return false;
      if (this.amount != that.amount)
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

    boolean this_present_client = true && this.isSetClient();
    boolean that_present_client = true && that.isSetClient();
    if (this_present_client || that_present_client) {
      if (!(this_present_client && that_present_client))
        return false;
      if (!this.client.equals(that.client))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals by adding each presence flag and only the present values, so unset fields
    // with different stored values hash alike; name and client contribute through their own
    // hashCode. Example: only name "a" and amount 2 set give [true, "a", true, 2, false, false,
    // false].
    List<Object> list = new ArrayList<Object>();

    boolean present_name = true && (isSetName());
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_amount = true && (isSetAmount());
    list.add(present_amount);
    if (present_amount)
      list.add(amount);

    boolean present_timestamp = true && (isSetTimestamp());
    list.add(present_timestamp);
    if (present_timestamp)
      list.add(timestamp);

    boolean present_rawtimestamp = true && (isSetRawtimestamp());
    list.add(present_rawtimestamp);
    if (present_rawtimestamp)
      list.add(rawtimestamp);

    boolean present_client = true && (isSetClient());
    list.add(present_client);
    if (present_client)
      list.add(client);

    return list.hashCode();
  }

  @Override
  public int compareTo(Counter other) {
    // Instances of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, presence first with unset before set (Boolean false is less
    // than true), then values only when both sides have the field; the first difference decides.
    // Example: equal names with amounts 1 and 2 return a negative result without looking at the
    // timestamps.
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAmount()) {
      lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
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
    lastComparison = Boolean.valueOf(isSetClient()).compareTo(other.isSetClient());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClient()) {
      // Nested clients are ordered through TBaseHelper.compareTo, which needs Client to be
      // Comparable.
      lastComparison = TBaseHelper.compareTo(this.client, other.client);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Delegates to the scheme registered for the protocol's scheme class, so the wire format
    // follows the protocol passed in.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, comma-separated, with first tracking whether a separator is
    // due; name "clicks" with amount 1 gives Counter(name:clicks, amount:1).
    StringBuilder sb = new StringBuilder("Counter(");
    boolean first = true;

    if (isSetName()) {
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetAmount()) {
      if (!first) sb.append(", ");
      sb.append("amount:");
      sb.append(this.amount);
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
    if (isSetClient()) {
      if (!first) sb.append(", ");
      sb.append("client:");
      if (this.client == null) {
        sb.append("null");
      } else {
        sb.append(this.client);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so only nested structs are checked.
   */
  public void validate() throws TException {
    // Delegates to Client.validate; the standard scheme calls this after every read and before
    // every write, so a failing Client fails the whole Counter.
    if (client != null) {
      client.validate();
    }
  }

  private static class CounterStandardSchemeFactory implements SchemeFactory {
    public CounterStandardScheme getScheme() {
      return new CounterStandardScheme();
    }
  }

  private static class CounterStandardScheme extends StandardScheme<Counter> {

    /**
     * Reads tagged fields in any order until STOP; a known id with the wrong wire type, or an
     * unknown id, is skipped rather than failing the read. Fields not in the input keep whatever
     * the target already held.
     */
    public void read(TProtocol iprot, Counter struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // NAME
            if (schemeField.type == TType.STRING) {
              // name is assigned before setNameIsSet(true), which itself does nothing; the
              // non-null string is what marks the field set.
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // AMOUNT
            if (schemeField.type == TType.I16) {
              struct.amount = iprot.readI16();
              struct.setAmountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TIMESTAMP
            if (schemeField.type == TType.I64) {
              struct.timestamp = iprot.readI64();
              struct.setTimestampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RAWTIMESTAMP
            if (schemeField.type == TType.I64) {
              struct.rawtimestamp = iprot.readI64();
              struct.setRawtimestampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CLIENT
            if (schemeField.type == TType.STRUCT) {
              // A fresh Client is created and filled by its own read on the same protocol,
              // replacing any Client the target held.
              struct.client = new Client();
              struct.client.read(iprot);
              struct.setClientIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only once the whole struct, including any nested Client, has been read.
      struct.validate();
    }

    public void write(TProtocol oprot, Counter struct) throws TException {
      // Validation happens before anything is written, so a failing nested Client leaves the
      // output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null name and client are omitted entirely, like unset primitives below; the stop field at
      // the end is what ends the reader's loop.
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetAmount()) {
        oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
        oprot.writeI16(struct.amount);
        oprot.writeFieldEnd();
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
      if (struct.client != null) {
        if (struct.isSetClient()) {
          oprot.writeFieldBegin(CLIENT_FIELD_DESC);
          struct.client.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CounterTupleSchemeFactory implements SchemeFactory {
    public CounterTupleScheme getScheme() {
      return new CounterTupleScheme();
    }
  }

  private static class CounterTupleScheme extends TupleScheme<Counter> {

    @Override
    public void write(TProtocol prot, Counter struct) throws TException {
      // This scheme requires a TTupleProtocol; any other protocol reporting TupleScheme would fail
      // this cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Mask bit i follows field order, name 0 through client 4, which differs from the isset ids;
      // values then follow in that order with no ids or types, so both ends must agree on this
      // layout. Example: name and timestamp set write mask 0b00101, then the string, then the
      // long.
      BitSet optionals = new BitSet();
      if (struct.isSetName()) {
        optionals.set(0);
      }
      if (struct.isSetAmount()) {
        optionals.set(1);
      }
      if (struct.isSetTimestamp()) {
        optionals.set(2);
      }
      if (struct.isSetRawtimestamp()) {
        optionals.set(3);
      }
      if (struct.isSetClient()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetAmount()) {
        oprot.writeI16(struct.amount);
      }
      if (struct.isSetTimestamp()) {
        oprot.writeI64(struct.timestamp);
      }
      if (struct.isSetRawtimestamp()) {
        oprot.writeI64(struct.rawtimestamp);
      }
      if (struct.isSetClient()) {
        // The nested Client writes itself through the same tuple protocol.
        struct.client.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, Counter struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 5-bit mask and then only the flagged values in writer order; unflagged fields
      // keep their current state.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.amount = iprot.readI16();
        struct.setAmountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.timestamp = iprot.readI64();
        struct.setTimestampIsSet(true);
      }
      if (incoming.get(3)) {
        struct.rawtimestamp = iprot.readI64();
        struct.setRawtimestampIsSet(true);
      }
      if (incoming.get(4)) {
        // A new Client is created for each read and filled from the same protocol, replacing any
        // existing one.
        struct.client = new Client();
        struct.client.read(iprot);
        struct.setClientIsSet(true);
      }
    }
  }

}
