/*
 * Holds an optional byte tag, a text label and a block of bytes as a Thrift struct, and converts
 * it to and from a Thrift protocol stream. The byte field records whether it is set in a bit of
 * __isset_bitfield, while the string and the buffer count as set whenever they are non-null. read
 * and write choose one of two codecs by the protocol's scheme class. The standard codec writes
 * each present field with its id and type and skips anything it does not recognise on input. The
 * tuple codec writes a three-bit presence mask followed by only the present values. equals,
 * hashCode and compareTo look only at fields that are set.
 */
package net.solbeno.log;

import java.io.Serializable;
import java.nio.ByteBuffer;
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
 * Extra data carried by a Message. encoding holds a PayloadEncoding value and container
 * names what the data holds, such as a JSON container or a Thrift class name.
 */
public class PayloadWrapper implements Serializable, Cloneable, Comparable<PayloadWrapper>, TBase<PayloadWrapper, PayloadWrapper._Fields> {
  /**
   * Struct name handed to writeStructBegin by the standard codec.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PayloadWrapper");

  /**
   * Each descriptor carries the wire id and type written before a value; readers match on ids 1 to
   * 3, so changing one would make data written earlier land in another field or be skipped.
   */
  private static final TField ENCODING_FIELD_DESC = new TField("encoding", TType.BYTE, (short)1);
  private static final TField CONTAINER_FIELD_DESC = new TField("container", TType.STRING, (short)2);
  /**
   * The bytes travel under the STRING type, as Thrift binary does; the binary flag in the metadata
   * below is what tells them apart from text.
   */
  private static final TField DATA_FIELD_DESC = new TField("data", TType.STRING, (short)3);

  /**
   * Keyed by the scheme class a protocol reports from getScheme; read and write pick their codec
   * here, and the map holds only the standard and tuple entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PayloadWrapperStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PayloadWrapperTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so whether encoding is set is kept in bit __ENCODING_ISSET_ID of
   * __isset_bitfield rather than in the value itself.
   */
  private byte encoding; // optional
  private String container; // optional
  /**
   * Held as a ByteBuffer, so equals and hashCode work on the bytes between its position and limit.
   */
  private ByteBuffer data; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * These ids must match the TField descriptors above and the case labels in the standard
     * codec's read switch.
     */
    ENCODING((short)1, "encoding"),
    CONTAINER((short)2, "container"),
    DATA((short)3, "data");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // ENCODING
          return ENCODING;
        case 2: // CONTAINER
          return CONTAINER;
        case 3: // DATA
          return DATA;
        // An unknown id, such as one from a writer with more fields, gives null rather than an
        // exception, so callers must check the result.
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
  private static final int __ENCODING_ISSET_ID = 0;
  /**
   * Only bit 0, the encoding flag, is used; the copy constructor copies this whole byte, which is
   * how a copy inherits the set state of encoding.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in _Fields order; the map is then made read-only and registered
    // with FieldMetaData so library code can look up this struct's field types by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENCODING, new FieldMetaData("encoding", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.CONTAINER, new FieldMetaData("container", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DATA, new FieldMetaData("data", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, true)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PayloadWrapper.class, metaDataMap);
  }

  public PayloadWrapper() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PayloadWrapper(PayloadWrapper other) {
    // Copying the flag byte together with the raw encoding value keeps an unset encoding unset in
    // the copy, even when it holds a leftover value.
    __isset_bitfield = other.__isset_bitfield;
    this.encoding = other.encoding;
    if (other.isSetContainer()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.container = other.container;
    }
    if (other.isSetData()) {
      // copyBinary gives the copy its own bytes, so writing into one buffer does not change the
      // other.
      this.data = TBaseHelper.copyBinary(other.data);
    }
  }

  public PayloadWrapper deepCopy() {
    return new PayloadWrapper(this);
  }

  @Override
  public void clear() {
    setEncodingIsSet(false);
    // Clearing the bit alone would leave the old byte readable through getFieldValue, so the value
    // is zeroed as well.
    this.encoding = 0;
    this.container = null;
    this.data = null;
  }

  public PayloadWrapper setEncoding(byte encoding) {
    this.encoding = encoding;
    // Setting 0 still marks the field set, so a set zero differs from an unset field in equals,
    // hashCode and every output.
    setEncodingIsSet(true);
    return this;
  }

  public boolean isSetEncoding() {
    return EncodingUtils.testBit(__isset_bitfield, __ENCODING_ISSET_ID);
  }

  public void setEncodingIsSet(boolean value) {
    // Clearing the bit leaves the stored byte in place, and getFieldValue still returns it
    // afterwards.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENCODING_ISSET_ID, value);
  }

  public PayloadWrapper setContainer(String container) {
    // Passing null here unsets the field, since presence is only a null check.
    this.container = container;
    return this;
  }

  public boolean isSetContainer() {
    return this.container != null;
  }

  public void setContainerIsSet(boolean value) {
    // Passing true does nothing; the field becomes set only when a non-null string is assigned.
    if (!value) {
      this.container = null;
    }
  }

  /**
   * The bytes are copied, so later changes to the caller's array do not reach this struct.
   */
  public PayloadWrapper setData(byte[] data) {
    // wrap yields a buffer with position 0 and limit at the array length, so the whole copied
    // array counts as the value.
    this.data = data == null ? (ByteBuffer)null : ByteBuffer.wrap(TBaseHelper.copyBinary(data));
    return this;
  }

  public boolean isSetData() {
    return this.data != null;
  }

  public void setDataIsSet(boolean value) {
    if (!value) {
      this.data = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ENCODING:
      if (value == null) {
        setEncodingIsSet(false);
      } else {
        setEncoding((Byte)value);
      }
      break;

    case CONTAINER:
      if (value == null) {
        setContainerIsSet(false);
      } else {
        setContainer((String)value);
      }
      break;

    case DATA:
      if (value == null) {
        setDataIsSet(false);
      } else {
        // Unlike setData, the buffer is stored as given, so the caller and this struct share its
        // bytes and position.
        this.data = (ByteBuffer)value;
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ENCODING:
      // An unset encoding still reads as its last stored byte, which is 0 after clear.
      return Byte.valueOf(this.encoding);

    case CONTAINER:
      return this.container;

    case DATA:
      return this.data;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ENCODING:
      return isSetEncoding();
    case CONTAINER:
      return isSetContainer();
    case DATA:
      return isSetData();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PayloadWrapper)
      return this.equals((PayloadWrapper)that);
    return false;
  }

  public boolean equals(PayloadWrapper that) {
    if (that == null)
      return false;

    // A field counts only when set on at least one side: both unset matches whatever values are
    // stored, one set and one unset is unequal, and both set compares the values.
    boolean this_present_encoding = true && this.isSetEncoding();
    boolean that_present_encoding = true && that.isSetEncoding();
    if (this_present_encoding || that_present_encoding) {
      if (!(this_present_encoding && that_present_encoding))
        return false;
      if (this.encoding != that.encoding)
        return false;
    }

    boolean this_present_container = true && this.isSetContainer();
    boolean that_present_container = true && that.isSetContainer();
    if (this_present_container || that_present_container) {
      if (!(this_present_container && that_present_container))
        return false;
      if (!this.container.equals(that.container))
        return false;
    }

    boolean this_present_data = true && this.isSetData();
    boolean that_present_data = true && that.isSetData();
    if (this_present_data || that_present_data) {
      if (!(this_present_data && that_present_data))
        return false;
      // ByteBuffer.equals compares only the remaining bytes, so two buffers over different arrays
      // holding the same remaining bytes are equal.
      if (!this.data.equals(that.data))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when set, its value, mirroring equals so that
    // equal structs hash alike; an empty struct hashes the list [false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_encoding = true && (isSetEncoding());
    list.add(present_encoding);
    if (present_encoding)
      list.add(encoding);

    boolean present_container = true && (isSetContainer());
    list.add(present_container);
    if (present_container)
      list.add(container);

    boolean present_data = true && (isSetData());
    list.add(present_data);
    if (present_data)
      list.add(data);

    return list.hashCode();
  }

  @Override
  public int compareTo(PayloadWrapper other) {
    // Classes differ only when a subclass is involved; they are then ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so a struct lacking a field orders first; with encoding
    // unset here and 2 in other the result is negative and later fields are not examined.
    lastComparison = Boolean.valueOf(isSetEncoding()).compareTo(other.isSetEncoding());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEncoding()) {
      lastComparison = TBaseHelper.compareTo(this.encoding, other.encoding);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContainer()).compareTo(other.isSetContainer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContainer()) {
      lastComparison = TBaseHelper.compareTo(this.container, other.container);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetData()).compareTo(other.isSetData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetData()) {
      lastComparison = TBaseHelper.compareTo(this.data, other.data);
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
    // The codec is chosen on every call from the protocol's scheme class, and the factory builds a
    // new scheme object each time.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PayloadWrapper(");
    boolean first = true;

    // Only set fields are printed, and first decides whether ", " goes before the next one;
    // encoding 1 with container "a" gives PayloadWrapper(encoding:1, container:a).
    if (isSetEncoding()) {
      sb.append("encoding:");
      sb.append(this.encoding);
      first = false;
    }
    if (isSetContainer()) {
      if (!first) sb.append(", ");
      sb.append("container:");
      if (this.container == null) {
        sb.append("null");
      } else {
        sb.append(this.container);
      }
      first = false;
    }
    if (isSetData()) {
      if (!first) sb.append(", ");
      sb.append("data:");
      if (this.data == null) {
        sb.append("null");
      } else {
        // The bytes are appended in the form TBaseHelper.toString produces, not as text.
        TBaseHelper.toString(this.data, sb);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check.
   */
  public void validate() throws TException {
  }

  private static class PayloadWrapperStandardSchemeFactory implements SchemeFactory {
    public PayloadWrapperStandardScheme getScheme() {
      return new PayloadWrapperStandardScheme();
    }
  }

  private static class PayloadWrapperStandardScheme extends StandardScheme<PayloadWrapper> {

    public void read(TProtocol iprot, PayloadWrapper struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP field marks the end of the struct and is the only way out of this loop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // A known id with an unexpected type is skipped like an unknown id, so the struct keeps
        // whatever value that field already held.
        switch (schemeField.id) {
          case 1: // ENCODING
            if (schemeField.type == TType.BYTE) {
              struct.encoding = iprot.readByte();
              struct.setEncodingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CONTAINER
            if (schemeField.type == TType.STRING) {
              struct.container = iprot.readString();
              struct.setContainerIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DATA
            if (schemeField.type == TType.STRING) {
              struct.data = iprot.readBinary();
              struct.setDataIsSet(true);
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

      // Runs once all fields are read; no field is required, so nothing is rejected.
      struct.validate();
    }

    public void write(TProtocol oprot, PayloadWrapper struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are left out of the stream entirely, so a reader sees them as absent and
      // keeps its own values.
      if (struct.isSetEncoding()) {
        oprot.writeFieldBegin(ENCODING_FIELD_DESC);
        oprot.writeByte(struct.encoding);
        oprot.writeFieldEnd();
      }
      if (struct.container != null) {
        if (struct.isSetContainer()) {
          oprot.writeFieldBegin(CONTAINER_FIELD_DESC);
          oprot.writeString(struct.container);
          oprot.writeFieldEnd();
        }
      }
      if (struct.data != null) {
        if (struct.isSetData()) {
          oprot.writeFieldBegin(DATA_FIELD_DESC);
          oprot.writeBinary(struct.data);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker written here is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PayloadWrapperTupleSchemeFactory implements SchemeFactory {
    public PayloadWrapperTupleScheme getScheme() {
      return new PayloadWrapperTupleScheme();
    }
  }

  private static class PayloadWrapperTupleScheme extends TupleScheme<PayloadWrapper> {

    @Override
    public void write(TProtocol prot, PayloadWrapper struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present; the width of 3 passed to writeBitSet must match
      // readBitSet(3) on the reading side.
      BitSet optionals = new BitSet();
      if (struct.isSetEncoding()) {
        optionals.set(0);
      }
      if (struct.isSetContainer()) {
        optionals.set(1);
      }
      if (struct.isSetData()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      // Values follow in field order with no ids or types, so read must take them in exactly this
      // order; with only container set, the mask has bit 1 and then the string follows.
      if (struct.isSetEncoding()) {
        oprot.writeByte(struct.encoding);
      }
      if (struct.isSetContainer()) {
        oprot.writeString(struct.container);
      }
      if (struct.isSetData()) {
        oprot.writeBinary(struct.data);
      }
    }

    @Override
    public void read(TProtocol prot, PayloadWrapper struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // A field whose bit is clear is left untouched, so reading into a used struct keeps its
      // earlier value for that field.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.encoding = iprot.readByte();
        struct.setEncodingIsSet(true);
      }
      if (incoming.get(1)) {
        struct.container = iprot.readString();
        struct.setContainerIsSet(true);
      }
      if (incoming.get(2)) {
        struct.data = iprot.readBinary();
        struct.setDataIsSet(true);
      }
    }
  }

}
