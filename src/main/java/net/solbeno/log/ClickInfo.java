/*
 * Holds three optional small numbers describing where a clicked item sat and moves them to and
 * from Apache Thrift protocols. Each primitive field has a presence bit in one shared byte.
 * Setters, equality, hashing, ordering, toString and both wire formats consult those bits rather
 * than the stored values, so an unset field reads as 0 but is treated as absent. read and write
 * pick a scheme by the protocol's scheme class. The standard scheme writes tagged fields ended by
 * a stop marker, while the tuple scheme writes a 3-bit presence mask followed by the present
 * values in fixed order.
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
 * Where a clicked item sat: its 0-based position, the layout (a Layout value) and the
 * number of columns.
 */
public class ClickInfo implements Serializable, Cloneable, Comparable<ClickInfo>, TBase<ClickInfo, ClickInfo._Fields> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ClickInfo");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; ids 1 to 3 must match
   * findByThriftId and the cases in the standard reader, which matches on id and type, not on
   * name.
   */
  private static final TField POSITION_FIELD_DESC = new TField("position", TType.I16, (short)1);
  private static final TField LAYOUT_FIELD_DESC = new TField("layout", TType.BYTE, (short)2);
  private static final TField COLUMNS_FIELD_DESC = new TField("columns", TType.BYTE, (short)3);

  /**
   * Maps a protocol's scheme class to the factory for the matching reader/writer; read and write
   * look this up on every call, so a protocol whose scheme class is not a key here gets null from
   * get and fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ClickInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ClickInfoTupleSchemeFactory());
  }

  /**
   * Primitives cannot be null, so presence is tracked separately in __isset_bitfield; after clear
   * an unset field also holds 0.
   */
  private short position; // optional
  private byte layout; // optional
  private byte columns; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    POSITION((short)1, "position"),
    LAYOUT((short)2, "layout"),
    COLUMNS((short)3, "columns");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Unknown ids return null so a caller can tell an unrecognized field id from a known one.
      switch(fieldId) {
        case 1: // POSITION
          return POSITION;
        case 2: // LAYOUT
          return LAYOUT;
        case 3: // COLUMNS
          return COLUMNS;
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
  private static final int __POSITION_ISSET_ID = 0;
  /**
   * Bit indices into __isset_bitfield: position uses bit 0, layout bit 1, columns bit 2. For
   * example, setting only layout and columns leaves the byte at 0b110 = 6.
   */
  private static final int __LAYOUT_ISSET_ID = 1;
  private static final int __COLUMNS_ISSET_ID = 2;
  /**
   * One byte holds all three presence bits; the copy constructor copies it whole, so a copy's
   * presence matches the source.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Builds per-field metadata (name, OPTIONAL requirement, wire type) in an EnumMap keyed by
    // _Fields, then publishes it read-only and registers it with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.POSITION, new FieldMetaData("position", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.LAYOUT, new FieldMetaData("layout", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.COLUMNS, new FieldMetaData("columns", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ClickInfo.class, metaDataMap);
  }

  public ClickInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ClickInfo(ClickInfo other) {
    // Copying the bitfield along with the raw values keeps an unset field unset in the copy, even
    // though its stored number is copied too.
    __isset_bitfield = other.__isset_bitfield;
    this.position = other.position;
    this.layout = other.layout;
    this.columns = other.columns;
  }

  public ClickInfo deepCopy() {
    return new ClickInfo(this);
  }

  @Override
  public void clear() {
    // Clearing both bit and value for every field returns the struct to the state of a new
    // instance, so equals and compareTo treat it as empty.
    setPositionIsSet(false);
    this.position = 0;
    setLayoutIsSet(false);
    this.layout = 0;
    setColumnsIsSet(false);
    this.columns = 0;
  }

  /**
   * Setters return this for chaining and mark the field present even when the value is 0.
   */
  public ClickInfo setPosition(short position) {
    this.position = position;
    setPositionIsSet(true);
    return this;
  }

  public boolean isSetPosition() {
    return EncodingUtils.testBit(__isset_bitfield, __POSITION_ISSET_ID);
  }

  /**
   * Passing false only clears the bit; the old value stays in the field and still shows through
   * getFieldValue.
   */
  public void setPositionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POSITION_ISSET_ID, value);
  }

  public ClickInfo setLayout(byte layout) {
    this.layout = layout;
    setLayoutIsSet(true);
    return this;
  }

  public boolean isSetLayout() {
    return EncodingUtils.testBit(__isset_bitfield, __LAYOUT_ISSET_ID);
  }

  public void setLayoutIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LAYOUT_ISSET_ID, value);
  }

  public ClickInfo setColumns(byte columns) {
    this.columns = columns;
    setColumnsIsSet(true);
    return this;
  }

  public boolean isSetColumns() {
    return EncodingUtils.testBit(__isset_bitfield, __COLUMNS_ISSET_ID);
  }

  public void setColumnsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COLUMNS_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  public void setFieldValue(_Fields field, Object value) {
    // A value of the wrong boxed type, such as an Integer for POSITION, fails the cast with a
    // ClassCastException.
    switch (field) {
    case POSITION:
      if (value == null) {
        setPositionIsSet(false);
      } else {
        setPosition((Short)value);
      }
      break;

    case LAYOUT:
      if (value == null) {
        setLayoutIsSet(false);
      } else {
        setLayout((Byte)value);
      }
      break;

    case COLUMNS:
      if (value == null) {
        setColumnsIsSet(false);
      } else {
        setColumns((Byte)value);
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case POSITION:
      return Short.valueOf(this.position);

    case LAYOUT:
      return Byte.valueOf(this.layout);

    case COLUMNS:
      return Byte.valueOf(this.columns);

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException instead of reaching the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case POSITION:
      return isSetPosition();
    case LAYOUT:
      return isSetLayout();
    case COLUMNS:
      return isSetColumns();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not a ClickInfo, including null, is unequal; matching instances go to the
    // typed overload.
    if (that == null)
      return false;
    if (that instanceof ClickInfo)
      return this.equals((ClickInfo)that);
    return false;
  }

  public boolean equals(ClickInfo that) {
    if (that == null)
      return false;

    // For each field, if neither side has it set the stored values are ignored, if only one side
    // does the objects differ, and if both do the values must match. So position unset holding 5
    // equals position unset holding 0.
    boolean this_present_position = true && this.isSetPosition();
    boolean that_present_position = true && that.isSetPosition();
    if (this_present_position || that_present_position) {
      if (!(this_present_position && that_present_position))
        return false;
      if (this.position != that.position)
        return false;
    }

    boolean this_present_layout = true && this.isSetLayout();
    boolean that_present_layout = true && that.isSetLayout();
    if (this_present_layout || that_present_layout) {
      if (!(this_present_layout && that_present_layout))
        return false;
      if (this.layout != that.layout)
        return false;
    }

    boolean this_present_columns = true && this.isSetColumns();
    boolean that_present_columns = true && that.isSetColumns();
    if (this_present_columns || that_present_columns) {
      if (!(this_present_columns && that_present_columns))
        return false;
      if (this.columns != that.columns)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each field adds its presence flag and, only when present, its value, so
    // unset fields with different stored values hash alike. Example: only position 3 set gives the
    // list [true, 3, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_position = true && (isSetPosition());
    list.add(present_position);
    if (present_position)
      list.add(position);

    boolean present_layout = true && (isSetLayout());
    list.add(present_layout);
    if (present_layout)
      list.add(layout);

    boolean present_columns = true && (isSetColumns());
    list.add(present_columns);
    if (present_columns)
      list.add(columns);

    return list.hashCode();
  }

  @Override
  public int compareTo(ClickInfo other) {
    // Instances of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, with unset sorting before set because Boolean false is less than
    // true; values are compared only when both sides have the field, and the first difference
    // decides. Example: an instance without position sorts before one with position 0.
    lastComparison = Boolean.valueOf(isSetPosition()).compareTo(other.isSetPosition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPosition()) {
      lastComparison = TBaseHelper.compareTo(this.position, other.position);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLayout()).compareTo(other.isSetLayout());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLayout()) {
      lastComparison = TBaseHelper.compareTo(this.layout, other.layout);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetColumns()).compareTo(other.isSetColumns());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColumns()) {
      lastComparison = TBaseHelper.compareTo(this.columns, other.columns);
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
    // Delegates to the scheme registered for the protocol's scheme class, so the wire format is
    // chosen by the protocol passed in.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, comma-separated, with first tracking whether a separator is
    // due. Position 2 and columns 4 give ClickInfo(position:2, columns:4); an empty instance gives
    // ClickInfo().
    StringBuilder sb = new StringBuilder("ClickInfo(");
    boolean first = true;

    if (isSetPosition()) {
      sb.append("position:");
      sb.append(this.position);
      first = false;
    }
    if (isSetLayout()) {
      if (!first) sb.append(", ");
      sb.append("layout:");
      sb.append(this.layout);
      first = false;
    }
    if (isSetColumns()) {
      if (!first) sb.append(", ");
      sb.append("columns:");
      sb.append(this.columns);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check.
   */
  public void validate() throws TException {
  }

  private static class ClickInfoStandardSchemeFactory implements SchemeFactory {
    public ClickInfoStandardScheme getScheme() {
      return new ClickInfoStandardScheme();
    }
  }

  private static class ClickInfoStandardScheme extends StandardScheme<ClickInfo> {

    /**
     * Reads tagged fields in any order until the STOP marker; a field is accepted only when both
     * id and wire type match, otherwise its payload is skipped, so unknown or retyped fields do
     * not abort the read. Fields absent from the input keep what the target already held, since
     * nothing is reset first.
     */
    public void read(TProtocol iprot, ClickInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // POSITION
            if (schemeField.type == TType.I16) {
              struct.position = iprot.readI16();
              struct.setPositionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LAYOUT
            if (schemeField.type == TType.BYTE) {
              struct.layout = iprot.readByte();
              struct.setLayoutIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // COLUMNS
            if (schemeField.type == TType.BYTE) {
              struct.columns = iprot.readByte();
              struct.setColumnsIsSet(true);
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

      // Validation runs only after the whole struct has been read; for this struct it checks
      // nothing.
      struct.validate();
    }

    /**
     * Writes only fields whose presence bit is set, each framed by its descriptor, then the stop
     * field that ends the reader's loop.
     */
    public void write(TProtocol oprot, ClickInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetPosition()) {
        oprot.writeFieldBegin(POSITION_FIELD_DESC);
        oprot.writeI16(struct.position);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLayout()) {
        oprot.writeFieldBegin(LAYOUT_FIELD_DESC);
        oprot.writeByte(struct.layout);
        oprot.writeFieldEnd();
      }
      if (struct.isSetColumns()) {
        oprot.writeFieldBegin(COLUMNS_FIELD_DESC);
        oprot.writeByte(struct.columns);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ClickInfoTupleSchemeFactory implements SchemeFactory {
    public ClickInfoTupleScheme getScheme() {
      return new ClickInfoTupleScheme();
    }
  }

  private static class ClickInfoTupleScheme extends TupleScheme<ClickInfo> {

    @Override
    public void write(TProtocol prot, ClickInfo struct) throws TException {
      // This scheme requires a TTupleProtocol; any other protocol reporting TupleScheme would fail
      // this cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Mask bit i follows the order used here (position 0, layout 1, columns 2); the values then
      // follow in the same order with no ids or types, so reader and writer must agree on this
      // exact layout. Example: only layout set writes mask 0b010 and then one byte.
      BitSet optionals = new BitSet();
      if (struct.isSetPosition()) {
        optionals.set(0);
      }
      if (struct.isSetLayout()) {
        optionals.set(1);
      }
      if (struct.isSetColumns()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetPosition()) {
        oprot.writeI16(struct.position);
      }
      if (struct.isSetLayout()) {
        oprot.writeByte(struct.layout);
      }
      if (struct.isSetColumns()) {
        oprot.writeByte(struct.columns);
      }
    }

    @Override
    public void read(TProtocol prot, ClickInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 3-bit mask and then only the flagged values in writer order; unflagged
      // fields are left as they were.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.position = iprot.readI16();
        struct.setPositionIsSet(true);
      }
      if (incoming.get(1)) {
        struct.layout = iprot.readByte();
        struct.setLayoutIsSet(true);
      }
      if (incoming.get(2)) {
        struct.columns = iprot.readByte();
        struct.setColumnsIsSet(true);
      }
    }
  }

}
