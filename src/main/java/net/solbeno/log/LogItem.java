/*
 * Holds one content item for the log as five optional fields and moves it to and from an Apache
 * Thrift protocol. The byte and short fields record whether they are set with bits in
 * __isset_bitfield, while the two strings count as set whenever they are non-null. Setters,
 * equals, hashCode, compareTo, toString and both wire schemes all go through those isSet checks,
 * so a field that was never set takes no part anywhere. read and write pick a scheme from the
 * schemes map by the protocol's scheme class: the standard scheme writes tagged fields ended by a
 * stop marker, and the tuple scheme writes a presence bitset followed by the set values in field
 * order.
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
 * A content item as the log sees it: ctype holds a ContentType value narrowed to a byte.
 */
public class LogItem implements Serializable, Cloneable, Comparable<LogItem>, TBase<LogItem, LogItem._Fields> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("LogItem");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The standard scheme
   * writes the id and matches on it when reading, so renumbering a field would misread data
   * encoded with the old id.
   */
  private static final TField CTYPE_FIELD_DESC = new TField("ctype", TType.BYTE, (short)1);
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)2);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)3);
  private static final TField CATEGORY_FIELD_DESC = new TField("category", TType.BYTE, (short)4);
  private static final TField SUBTYPE_FIELD_DESC = new TField("subtype", TType.I16, (short)5);

  /**
   * Maps the scheme class a protocol reports to a factory; read and write look it up on every
   * call, and only the standard and tuple classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new LogItemStandardSchemeFactory());
    schemes.put(TupleScheme.class, new LogItemTupleSchemeFactory());
  }

  /**
   * Primitive fields cannot use null for absence, and 0 is a legal value, so ctype, category and
   * subtype each pair with a bit in __isset_bitfield; id and title are absent exactly when null.
   */
  private byte ctype; // optional
  private String id; // optional
  private String title; // optional
  private byte category; // optional
  private short subtype; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the wire id and field name; findByThriftId maps the id back, so a new
     * field needs both a constant here and a case in that switch.
     */
    CTYPE((short)1, "ctype"),
    ID((short)2, "id"),
    TITLE((short)3, "title"),
    CATEGORY((short)4, "category"),
    SUBTYPE((short)5, "subtype");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1..5 yield null, which lets callers treat them as unknown fields.
      switch(fieldId) {
        case 1: // CTYPE
          return CTYPE;
        case 2: // ID
          return ID;
        case 3: // TITLE
          return TITLE;
        case 4: // CATEGORY
          return CATEGORY;
        case 5: // SUBTYPE
          return SUBTYPE;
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
  private static final int __CTYPE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: ctype uses bit 0, category bit 1 and subtype bit 2.
   */
  private static final int __CATEGORY_ISSET_ID = 1;
  private static final int __SUBTYPE_ISSET_ID = 2;
  /**
   * Presence bits for the three primitive fields; with ctype and subtype set it holds 0b101, that
   * is 5.
   */
  private byte __isset_bitfield = 0;
  /**
   * Field metadata, registered globally with FieldMetaData when the class loads; all five entries
   * are OPTIONAL with their wire types, and the map is read-only once built.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CTYPE, new FieldMetaData("ctype", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CATEGORY, new FieldMetaData("category", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.SUBTYPE, new FieldMetaData("subtype", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LogItem.class, metaDataMap);
  }

  /**
   * All fields start unset: the bitfield is 0 and both strings are null.
   */
  public LogItem() {
  }

  /**
   * ctype is marked set through its bit; id has no bit, so passing null here leaves id unset.
   */
  public LogItem(
    byte ctype,
    String id)
  {
    this();
    this.ctype = ctype;
    setCtypeIsSet(true);
    this.id = id;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LogItem(LogItem other) {
    // Copying the whole bitfield carries over the presence of ctype, category and subtype in one
    // step, which is why those three values are copied without a check; an unset one just brings
    // its stored value along.
    __isset_bitfield = other.__isset_bitfield;
    this.ctype = other.ctype;
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    this.category = other.category;
    this.subtype = other.subtype;
  }

  /**
   * Same result as the copy constructor; the strings are shared with the source, which is harmless
   * because Java strings are immutable.
   */
  public LogItem deepCopy() {
    return new LogItem(this);
  }

  @Override
  public void clear() {
    // Each primitive is reset to 0 as well as unset, so getFieldValue afterwards returns 0 rather
    // than an earlier value.
    setCtypeIsSet(false);
    this.ctype = 0;
    this.id = null;
    this.title = null;
    setCategoryIsSet(false);
    this.category = 0;
    setSubtypeIsSet(false);
    this.subtype = 0;
  }

  /**
   * Setters return this so calls can be chained, for example new LogItem().setCtype((byte)
   * 1).setCategory((byte) 2).
   */
  public LogItem setCtype(byte ctype) {
    this.ctype = ctype;
    setCtypeIsSet(true);
    return this;
  }

  public boolean isSetCtype() {
    return EncodingUtils.testBit(__isset_bitfield, __CTYPE_ISSET_ID);
  }

  public void setCtypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CTYPE_ISSET_ID, value);
  }

  /**
   * No bit is involved: storing null here is the same as unsetting id.
   */
  public LogItem setId(String id) {
    this.id = id;
    return this;
  }

  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Passing true does nothing, because id becomes set only by storing a non-null string.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public LogItem setTitle(String title) {
    this.title = title;
    return this;
  }

  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public LogItem setCategory(byte category) {
    this.category = category;
    setCategoryIsSet(true);
    return this;
  }

  public boolean isSetCategory() {
    return EncodingUtils.testBit(__isset_bitfield, __CATEGORY_ISSET_ID);
  }

  public void setCategoryIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CATEGORY_ISSET_ID, value);
  }

  public LogItem setSubtype(short subtype) {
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

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  public void setFieldValue(_Fields field, Object value) {
    // A null field makes the switch throw NullPointerException; a value of the wrong type, such as
    // an Integer for CTYPE, throws ClassCastException at the cast.
    switch (field) {
    case CTYPE:
      if (value == null) {
        setCtypeIsSet(false);
      } else {
        // The Byte is unboxed into setCtype, which also turns on the ctype bit.
        setCtype((Byte)value);
      }
      break;

    case ID:
      if (value == null) {
        setIdIsSet(false);
      } else {
        setId((String)value);
      }
      break;

    case TITLE:
      if (value == null) {
        setTitleIsSet(false);
      } else {
        setTitle((String)value);
      }
      break;

    case CATEGORY:
      if (value == null) {
        setCategoryIsSet(false);
      } else {
        setCategory((Byte)value);
      }
      break;

    case SUBTYPE:
      if (value == null) {
        setSubtypeIsSet(false);
      } else {
        setSubtype((Short)value);
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    // Primitives come back boxed from their stored values, so a cleared ctype reads as Byte 0
    // although isSetCtype is false; use isSet to tell the two apart.
    switch (field) {
    case CTYPE:
      return Byte.valueOf(this.ctype);

    case ID:
      return this.id;

    case TITLE:
      return this.title;

    case CATEGORY:
      return Byte.valueOf(this.category);

    case SUBTYPE:
      return Short.valueOf(this.subtype);

    }
    // Reached only if a constant is added to _Fields without a case in this switch.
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
    case CTYPE:
      return isSetCtype();
    case ID:
      return isSetId();
    case TITLE:
      return isSetTitle();
    case CATEGORY:
      return isSetCategory();
    case SUBTYPE:
      return isSetSubtype();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not a LogItem is unequal; LogItem arguments go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof LogItem)
      return this.equals((LogItem)that);
    return false;
  }

  public boolean equals(LogItem that) {
    if (that == null)
      return false;

    // For each field, if either side has it set then both must have it set with the same value; if
    // neither has it set, the stored values are ignored. So two items with ctype unset but stored
    // values 0 and 7 still compare equal.
    boolean this_present_ctype = true && this.isSetCtype();
    boolean that_present_ctype = true && that.isSetCtype();
    if (this_present_ctype || that_present_ctype) {
      if (!(this_present_ctype && that_present_ctype))
        return false;
      if (this.ctype != that.ctype)
        return false;
    }

    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      // The presence checks above guarantee both ids are non-null here.
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_category = true && this.isSetCategory();
    boolean that_present_category = true && that.isSetCategory();
    if (this_present_category || that_present_category) {
      if (!(this_present_category && that_present_category))
        return false;
      if (this.category != that.category)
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

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same presence flags and values that equals tests, so equal items hash alike; an
    // item with only id "a" set hashes the list [false, true, "a", false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_ctype = true && (isSetCtype());
    list.add(present_ctype);
    if (present_ctype)
      list.add(ctype);

    boolean present_id = true && (isSetId());
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_title = true && (isSetTitle());
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_category = true && (isSetCategory());
    list.add(present_category);
    if (present_category)
      list.add(category);

    boolean present_subtype = true && (isSetSubtype());
    list.add(present_subtype);
    if (present_subtype)
      list.add(subtype);

    return list.hashCode();
  }

  @Override
  public int compareTo(LogItem other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides. An unset field sorts
    // before a set one because false precedes true, so an item without ctype precedes one with
    // ctype 3 whatever their other fields hold.
    lastComparison = Boolean.valueOf(isSetCtype()).compareTo(other.isSetCtype());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCtype()) {
      // Values are compared only when both sides are set, since the presence comparison above has
      // already returned otherwise.
      lastComparison = TBaseHelper.compareTo(this.ctype, other.ctype);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategory()).compareTo(other.isSetCategory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategory()) {
      lastComparison = TBaseHelper.compareTo(this.category, other.category);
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
    return 0;
  }

  /**
   * Returns null for ids this struct does not define.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // A protocol whose getScheme reports TupleScheme gets the bitset-first encoding, and one
    // reporting StandardScheme gets the tagged encoding; each call builds a new scheme object
    // through its factory.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, in id order; with ctype 2 and title "x" set the result is
    // LogItem(ctype:2, title:x).
    StringBuilder sb = new StringBuilder("LogItem(");
    boolean first = true;

    // The first field appended clears first, so every later field is preceded by a comma and
    // space.
    if (isSetCtype()) {
      sb.append("ctype:");
      sb.append(this.ctype);
      first = false;
    }
    if (isSetId()) {
      if (!first) sb.append(", ");
      sb.append("id:");
      if (this.id == null) {
        sb.append("null");
      } else {
        sb.append(this.id);
      }
      first = false;
    }
    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetCategory()) {
      if (!first) sb.append(", ");
      sb.append("category:");
      sb.append(this.category);
      first = false;
    }
    if (isSetSubtype()) {
      if (!first) sb.append(", ");
      sb.append("subtype:");
      sb.append(this.subtype);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check.
   */
  public void validate() throws TException {
  }

  /**
   * Each call hands out a new scheme, which keeps no state between calls.
   */
  private static class LogItemStandardSchemeFactory implements SchemeFactory {
    public LogItemStandardScheme getScheme() {
      return new LogItemStandardScheme();
    }
  }

  private static class LogItemStandardScheme extends StandardScheme<LogItem> {

    public void read(TProtocol iprot, LogItem struct) throws TException {
      TField schemeField;
      // Fields are read in whatever order they arrive until a STOP field ends the struct. The
      // struct is not cleared first, so any field missing from the input keeps its previous value.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Fields are matched by numeric id; a known id arriving with a different wire type is
        // skipped rather than treated as an error.
        switch (schemeField.id) {
          case 1: // CTYPE
            if (schemeField.type == TType.BYTE) {
              struct.ctype = iprot.readByte();
              struct.setCtypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ID
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              struct.setIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CATEGORY
            if (schemeField.type == TType.BYTE) {
              struct.category = iprot.readByte();
              struct.setCategoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SUBTYPE
            if (schemeField.type == TType.I16) {
              struct.subtype = iprot.readI16();
              struct.setSubtypeIsSet(true);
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

      // validate is empty for this struct, so any combination of fields is accepted.
      struct.validate();
    }

    public void write(TProtocol oprot, LogItem struct) throws TException {
      // Only set fields are written, each framed by its descriptor, in id order.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetCtype()) {
        oprot.writeFieldBegin(CTYPE_FIELD_DESC);
        oprot.writeByte(struct.ctype);
        oprot.writeFieldEnd();
      }
      if (struct.id != null) {
        if (struct.isSetId()) {
          oprot.writeFieldBegin(ID_FIELD_DESC);
          oprot.writeString(struct.id);
          oprot.writeFieldEnd();
        }
      }
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetCategory()) {
        oprot.writeFieldBegin(CATEGORY_FIELD_DESC);
        oprot.writeByte(struct.category);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSubtype()) {
        oprot.writeFieldBegin(SUBTYPE_FIELD_DESC);
        oprot.writeI16(struct.subtype);
        oprot.writeFieldEnd();
      }
      // The stop field is what ends the reader's loop; without it read would go on consuming
      // whatever follows in the stream.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class LogItemTupleSchemeFactory implements SchemeFactory {
    public LogItemTupleScheme getScheme() {
      return new LogItemTupleScheme();
    }
  }

  private static class LogItemTupleScheme extends TupleScheme<LogItem> {

    @Override
    public void write(TProtocol prot, LogItem struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol type fails with ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field with id i+1 as present. With ctype and title set, bits 0 and 2 are
      // written, then the ctype byte and the title string, with no ids or types between them.
      BitSet optionals = new BitSet();
      if (struct.isSetCtype()) {
        optionals.set(0);
      }
      if (struct.isSetId()) {
        optionals.set(1);
      }
      if (struct.isSetTitle()) {
        optionals.set(2);
      }
      if (struct.isSetCategory()) {
        optionals.set(3);
      }
      if (struct.isSetSubtype()) {
        optionals.set(4);
      }
      // Exactly 5 bits are written, matching readBitSet(5) on the reading side; both sides must
      // agree on field count and order, because nothing else identifies the values.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetCtype()) {
        oprot.writeByte(struct.ctype);
      }
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetCategory()) {
        oprot.writeByte(struct.category);
      }
      if (struct.isSetSubtype()) {
        oprot.writeI16(struct.subtype);
      }
    }

    @Override
    public void read(TProtocol prot, LogItem struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read in the same bit order they were written; a clear bit leaves the matching
      // field as it was.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.ctype = iprot.readByte();
        struct.setCtypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.id = iprot.readString();
        struct.setIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.category = iprot.readByte();
        struct.setCategoryIsSet(true);
      }
      if (incoming.get(4)) {
        struct.subtype = iprot.readI16();
        struct.setSubtypeIsSet(true);
      }
    }
  }

}
