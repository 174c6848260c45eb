/*
 * Models a Thrift struct of a byte type, a string id and an optional double confidence, and moves
 * it to and from a protocol in one of two encodings: a standard scheme that tags each field with
 * its id and wire type, or a tuple scheme led by a three-bit presence mask. Presence of type and
 * confidence lives in bits 0 and 1 of a byte bitfield; id counts as present exactly when non-null.
 * read and write choose the encoding by the protocol's scheme class through a static map filled in
 * the static initializer.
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

public class Segment implements Serializable, Cloneable, Comparable<Segment>, TBase<Segment, Segment._Fields> {
  /**
   * The short ids 1 to 3 must agree with _Fields, findByThriftId and the standard reader's cases,
   * since the wire identifies fields by id rather than by name.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Segment");
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.BYTE, (short)1);
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)2);
  private static final TField CONFIDENCE_FIELD_DESC = new TField("confidence", TType.DOUBLE, (short)3);

  /**
   * read and write call get on this map directly, so a protocol whose scheme class was never
   * registered yields null and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  private byte type;
  private String id;
  private double confidence;
  private static final _Fields[] optionals;
  /**
   * Bit 0 records that type was set and bit 1 that confidence was set; id needs no bit because
   * null marks it absent. After setType and setConfidence the byte is 3, and clear brings it back
   * to 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public Segment() {
  }

  /**
   * Copying the bitfield carries both flags over; the id reference can be shared because Java
   * strings are immutable.
   */
  public Segment(Segment other) {
    this.__isset_bitfield = other.__isset_bitfield;

    this.type = other.type;
    if (other.isSetId()) {
      this.id = other.id;
    }
    this.confidence = other.confidence;
  }

  public Segment deepCopy() {
    return new Segment(this);
  }

  /**
   * Resets each field to its Java default and drops both flags; nulling id alone is what marks it
   * unset.
   */
  public void clear() {
    setTypeIsSet(false);
    this.type = 0;
    this.id = null;
    setConfidenceIsSet(false);
    this.confidence = 0.0D;
  }

  public Segment setType(byte type) {
    this.type = type;
    setTypeIsSet(true);
    return this;
  }

  public boolean isSetType() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setTypeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public Segment setId(String id) {
    this.id = id;
    return this;
  }

  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Passing true has no effect, because presence is derived from the reference; only false changes
   * state, by dropping the id.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public Segment setConfidence(double confidence) {
    this.confidence = confidence;
    setConfidenceIsSet(true);
    return this;
  }

  public boolean isSetConfidence() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setConfidenceIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  /**
   * A null value unsets the field. Otherwise the value must be a Byte for type and a Double for
   * confidence.
   */
  public void setFieldValue(_Fields field, Object value) {
    // A null field makes the enum switch throw NullPointerException, and a value of the wrong
    // boxed type throws ClassCastException at the cast before anything is stored.
    switch (field) {
    case TYPE:
      if (value == null) {
        setTypeIsSet(false);
      } else {
        setType((Byte)value);
      }
      break;
    case ID:
      if (value == null) {
        setIdIsSet(false);
      } else {
        setId((String)value);
      }
      break;
    case CONFIDENCE:
      if (value == null) {
        setConfidenceIsSet(false);
      } else {
        setConfidence((Double)value);
      }
      break;
    }
  }

  /**
   * Returns the stored value boxed whether or not its flag is set, so an unset type reads as 0 and
   * an unset confidence as 0.0.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TYPE:
      return Byte.valueOf(this.type);
    case ID:
      return this.id;
    case CONFIDENCE:
      return Double.valueOf(this.confidence);
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TYPE:
      return isSetType();
    case ID:
      return isSetId();
    case CONFIDENCE:
      return isSetConfidence();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof Segment))
      return equals((Segment)that);
    return false;
  }

  /**
   * Both type presence locals are constant true, so type is compared by value alone and its flag
   * never matters. Id matches when both are null or String.equals holds. Confidence matches when
   * neither is set, whatever values they hold, or when both are set and equal under ==, so two set
   * NaNs differ while 0.0 and -0.0 match.
   */
  public boolean equals(Segment that) {
    if (that == null) {
      return false;
    }
    boolean this_present_type = true;
    boolean that_present_type = true;
    if ((this_present_type || that_present_type) && (
      (!this_present_type || !that_present_type) ||
      this.type != that.type))
      return false;
    boolean this_present_id = isSetId();
    boolean that_present_id = that.isSetId();
    if ((this_present_id || that_present_id) && (
      (!this_present_id || !that_present_id) ||
      !this.id.equals(that.id)))
      return false;
    boolean this_present_confidence = isSetConfidence();
    boolean that_present_confidence = that.isSetConfidence();

    return ((!this_present_confidence) && (!that_present_confidence)) || (
      (this_present_confidence) && (that_present_confidence) && (
      this.confidence == that.confidence));
  }

  /**
   * Builds a list holding, for each field in order, a presence Boolean followed by the value when
   * present, and returns the list's hash. A segment with only id "a" set yields [true, 0, true,
   * "a", false].
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_type = true;
    list.add(Boolean.valueOf(present_type));
    if (present_type) {
      list.add(Byte.valueOf(this.type));
    }
    boolean present_id = isSetId();
    list.add(Boolean.valueOf(present_id));
    if (present_id) {
      list.add(this.id);
    }
    boolean present_confidence = isSetConfidence();
    list.add(Boolean.valueOf(present_confidence));
    if (present_confidence) {
      list.add(Double.valueOf(this.confidence));
    }
    return list.hashCode();
  }

  /**
   * Fields are compared in id order, each first by flag, where unset sorts before set because
   * false precedes true, then by value when both are set; the first nonzero result wins. Example:
   * equal type and id, with confidence unset here and set on other, gives a negative result.
   */
  public int compareTo(Segment other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    Segment typedOther = (Segment)other;

    lastComparison = Boolean.valueOf(isSetType()).compareTo(Boolean.valueOf(typedOther.isSetType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, typedOther.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(typedOther.isSetId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConfidence()).compareTo(Boolean.valueOf(typedOther.isSetConfidence()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfidence()) {
      lastComparison = TBaseHelper.compareTo(this.confidence, typedOther.confidence);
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
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Type and id are always printed, id as "null" when absent, while confidence appears only when
   * flagged: type 2 with nothing else prints Segment(type:2, id:null).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("Segment(");
    boolean first = true;

    sb.append("type:");
    sb.append(this.type);
    first = false;
    if (!first) sb.append(", ");
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    first = false;
    if (isSetConfidence()) {
      if (!first) sb.append(", ");
      sb.append("confidence:");
      sb.append(this.confidence);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate()
    throws TException
  {
  }

  /**
   * The metadata map is wrapped unmodifiable and then registered with FieldMetaData under this
   * class.
   */
  static
  {
    schemes.put(StandardScheme.class, new SegmentStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SegmentTupleSchemeFactory());

    optionals = new _Fields[] { _Fields.CONFIDENCE };

    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BYTE)));

    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(_Fields.CONFIDENCE, new FieldMetaData("confidence", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(Segment.class, metaDataMap);
  }

  public static enum _Fields implements TFieldIdEnum
  {
    TYPE((short)1, "type"), ID((short)2, "id"), CONFIDENCE((short)3, "confidence");

    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    static { for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }

    _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return TYPE;
      case 2:
        return ID;
      case 3:
        return CONFIDENCE;
      }
      return null;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }
  }

  private static class SegmentTupleSchemeFactory
    implements SchemeFactory
  {
    public Segment.SegmentTupleScheme getScheme()
    {
      return new Segment.SegmentTupleScheme();
    }
  }

  /**
   * Bit i of the mask stands for the field with id i+1, and only flagged values follow, in id
   * order. After setType(1) and setConfidence(0.9) with a null id, bits 0 and 2 are set, then one
   * byte and one double are written. The reader must use the same width and order.
   */
  private static class SegmentTupleScheme extends TupleScheme<Segment>
  {
    public void write(TProtocol prot, Segment struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetType()) {
        optionals.set(0);
      }
      if (struct.isSetId()) {
        optionals.set(1);
      }
      if (struct.isSetConfidence()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetType()) {
        oprot.writeByte(struct.type);
      }
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      if (struct.isSetConfidence()) {
        oprot.writeDouble(struct.confidence);
      }
    }

    /**
     * Assigns only the fields whose bit is set and leaves the others as they were in struct;
     * setIdIsSet(true) does nothing, as the non-null string already marks id present.
     */
    public void read(TProtocol prot, Segment struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.type = iprot.readByte();
        struct.setTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.id = iprot.readString();
        struct.setIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.confidence = iprot.readDouble();
        struct.setConfidenceIsSet(true);
      }
    }
  }

  private static class SegmentStandardSchemeFactory
    implements SchemeFactory
  {
    public Segment.SegmentStandardScheme getScheme()
    {
      return new Segment.SegmentStandardScheme();
    }
  }

  private static class SegmentStandardScheme extends StandardScheme<Segment>
  {
    /**
     * A known id is taken only when its wire type matches; a mismatched type or an unknown id is
     * skipped with TProtocolUtil.skip, so data with extra fields still parses. Fields absent from
     * the data keep their prior values and flags.
     */
    public void read(TProtocol iprot, Segment struct)
      throws TException
    {
      iprot.readStructBegin();
      TField schemeField;
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.BYTE) {
            struct.type = iprot.readByte();
            struct.setTypeIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.id = iprot.readString();
            struct.setIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.DOUBLE) {
            struct.confidence = iprot.readDouble();
            struct.setConfidenceIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Type is written every time, even with its flag unset, id whenever non-null and confidence
     * only when flagged; the stop marker ends the reader's loop.
     */
    public void write(TProtocol oprot, Segment struct)
      throws TException
    {
      struct.validate();

      oprot.writeStructBegin(Segment.STRUCT_DESC);
      oprot.writeFieldBegin(Segment.TYPE_FIELD_DESC);
      oprot.writeByte(struct.type);
      oprot.writeFieldEnd();
      if (struct.id != null) {
        oprot.writeFieldBegin(Segment.ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.isSetConfidence()) {
        oprot.writeFieldBegin(Segment.CONFIDENCE_FIELD_DESC);
        oprot.writeDouble(struct.confidence);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
