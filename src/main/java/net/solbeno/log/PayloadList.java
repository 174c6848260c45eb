/*
 * Holds an optional list of Payload values as a Thrift struct and moves it to and from a Thrift
 * protocol. The only sign that the field is present is a non-null list, so the setters, equality,
 * hashing, ordering and both wire formats all key off that one reference. read and write hand off
 * to a scheme chosen by the protocol's scheme class: the standard scheme writes tagged fields
 * ended by a stop marker, and the tuple scheme writes a presence bitset followed by bare values.
 * Payload elements are copied and serialized only through their own copy constructor and
 * read/write methods.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * The batch of payloads sent to the log service in one request.
 */
public class PayloadList implements Serializable, Cloneable, Comparable<PayloadList>, TBase<PayloadList, PayloadList._Fields> {
  /**
   * The struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PayloadList");

  /**
   * Field id 1 with type LIST; the standard reader's case 1 and findByThriftId rely on this same
   * id.
   */
  private static final TField PAYLOADS_FIELD_DESC = new TField("payloads", TType.LIST, (short)1);

  /**
   * Keyed by scheme class; read and write look up the entry matching the protocol's getScheme(),
   * and a protocol reporting any other class finds no entry here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PayloadListStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PayloadListTupleSchemeFactory());
  }

  /**
   * Null means unset, and there is no separate isset flag, so an empty list still counts as set.
   */
  private List<Payload> payloads; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    PAYLOADS((short)1, "payloads");

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 maps to a constant; the standard reader skips every other id rather than
      // consulting this.
      switch(fieldId) {
        case 1: // PAYLOADS
          return PAYLOADS;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PAYLOADS, new FieldMetaData("payloads", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Payload.class))));
    // Registering the unmodifiable map under this class lets Thrift's metadata lookups by class
    // find the field description.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PayloadList.class, metaDataMap);
  }

  public PayloadList() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PayloadList(PayloadList other) {
    // An unset source leaves this copy unset; otherwise each element goes through Payload's copy
    // constructor, so the two lists share no Payload objects.
    if (other.isSetPayloads()) {
      List<Payload> __this__payloads = new ArrayList<Payload>(other.payloads.size());
      for (Payload other_element : other.payloads) {
        __this__payloads.add(new Payload(other_element));
      }
      this.payloads = __this__payloads;
    }
  }

  public PayloadList deepCopy() {
    return new PayloadList(this);
  }

  @Override
  public void clear() {
    this.payloads = null;
  }

  /**
   * The list is created on first add, so adding one element also makes the field set.
   */
  public void addToPayloads(Payload elem) {
    if (this.payloads == null) {
      this.payloads = new ArrayList<Payload>();
    }
    this.payloads.add(elem);
  }

  public void unsetPayloads() {
    this.payloads = null;
  }

  public boolean isSetPayloads() {
    return this.payloads != null;
  }

  /**
   * Passing true does nothing, because presence comes only from the list reference; callers must
   * assign the list before calling this with true.
   */
  public void setPayloadsIsSet(boolean value) {
    if (!value) {
      this.payloads = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value must have the field's exact boxed type.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PAYLOADS:
      if (value == null) {
        setPayloadsIsSet(false);
      } else {
        // The cast accepts any List, so a ClassCastException here only catches values that are not
        // lists at all.
        this.payloads = (List<Payload>)value;
      }
      break;

    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PAYLOADS:
      return this.payloads;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PAYLOADS:
      return isSetPayloads();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PayloadList)
      return this.equals((PayloadList)that);
    return false;
  }

  public boolean equals(PayloadList that) {
    if (that == null)
      return false;

    // Two unset lists are equal and a set list never equals an unset one; for example, an empty
    // list compared with null returns false at the check below.
    boolean this_present_payloads = true && this.isSetPayloads();
    boolean that_present_payloads = true && that.isSetPayloads();
    if (this_present_payloads || that_present_payloads) {
      if (!(this_present_payloads && that_present_payloads))
        return false;
      if (!this.payloads.equals(that.payloads))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the pair [presence, list], so every unset instance hashes like the list [false],
    // which stays consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_payloads = true && (isSetPayloads());
    list.add(present_payloads);
    if (present_payloads)
      list.add(payloads);

    return list.hashCode();
  }

  @Override
  public int compareTo(PayloadList other) {
    // Different runtime classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset instance sorts ahead of any set one,
    // including one with an empty list.
    lastComparison = Boolean.valueOf(isSetPayloads()).compareTo(other.isSetPayloads());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayloads()) {
      // Reached only when both sides are set, since equal presence flags were just confirmed.
      lastComparison = TBaseHelper.compareTo(this.payloads, other.payloads);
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
    // The scheme instance is created anew on each call through its factory and carries no state
    // between calls.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PayloadList(");
    if (isSetPayloads()) {
      sb.append("payloads:");
      if (this.payloads == null) {
        sb.append("null");
      } else {
        sb.append(this.payloads);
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

  private static class PayloadListStandardSchemeFactory implements SchemeFactory {
    public PayloadListStandardScheme getScheme() {
      return new PayloadListStandardScheme();
    }
  }

  private static class PayloadListStandardScheme extends StandardScheme<PayloadList> {

    /**
     * Fields are read until a STOP header arrives, and readFieldEnd runs after each field whether
     * it was consumed or skipped.
     */
    public void read(TProtocol iprot, PayloadList struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PAYLOADS
            // A field 1 sent with a type other than LIST is skipped, leaving any earlier value in
            // place, rather than failing the read.
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The list is replaced rather than appended to, and it is sized up front from the
                // count declared on the wire.
                struct.payloads = new ArrayList<Payload>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  Payload elem = new Payload();
                  elem.read(iprot);
                  struct.payloads.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setPayloadsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Fields with unknown ids are skipped by their declared type, so readers pass over
            // data they have no member for.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs after the whole struct is consumed; with no required fields it cannot
      // reject anything.
      struct.validate();
    }

    public void write(TProtocol oprot, PayloadList struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset field is left out of the output entirely, while an empty list is written as field
      // 1 holding zero elements.
      if (struct.payloads != null) {
        if (struct.isSetPayloads()) {
          oprot.writeFieldBegin(PAYLOADS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.payloads.size()));
            for (Payload elem : struct.payloads)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's field loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PayloadListTupleSchemeFactory implements SchemeFactory {
    public PayloadListTupleScheme getScheme() {
      return new PayloadListTupleScheme();
    }
  }

  private static class PayloadListTupleScheme extends TupleScheme<PayloadList> {

    @Override
    public void write(TProtocol prot, PayloadList struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 records whether payloads is present; the tuple format sends no field headers, so
      // writer and reader must agree on field order and bit positions.
      BitSet optionals = new BitSet();
      if (struct.isSetPayloads()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetPayloads()) {
        {
          // Only the element count is written, with no element type, followed by each Payload in
          // list order.
          oprot.writeI32(struct.payloads.size());
          for (Payload elem : struct.payloads)
          {
            elem.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, PayloadList struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // If bit 0 is clear, nothing more is read and any list already in the struct stays untouched
      // rather than being cleared.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          // The element type is not on the wire, so STRUCT is assumed to match what the writer
          // sent.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.payloads = new ArrayList<Payload>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            Payload elem = new Payload();
            elem.read(iprot);
            struct.payloads.add(elem);
          }
        }
        struct.setPayloadsIsSet(true);
      }
    }
  }

}
