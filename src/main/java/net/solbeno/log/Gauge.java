/*
 * Gauge is a Thrift struct that holds no data, with the usual Thrift plumbing around it. Reading
 * and writing go through the `schemes` map, keyed by the protocol's scheme class, to a standard or
 * tuple scheme. The standard scheme writes only a struct header and a stop marker, and on reading
 * it skips every field it meets. The tuple scheme writes and reads nothing. Equality, hashing and
 * ordering treat any two Gauge instances of the same class as equal.
 */
package net.solbeno.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * A gauge reading. It has no fields yet; Payload carries it under field id 5.
 */
public class Gauge implements Serializable, Cloneable, Comparable<Gauge>, TBase<Gauge, Gauge._Fields> {
  /**
   * This descriptor is written by the standard scheme's `writeStructBegin`; the name it carries is
   * "Gauge".
   */
  private static final TStruct STRUCT_DESC = new TStruct("Gauge");

  /**
   * `read` and `write` look up this map by `getScheme()`, so only the two scheme classes
   * registered below are served.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GaugeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GaugeTupleSchemeFactory());
  }

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The enum has no constants, so `findByThriftId` returns null for every id and `fieldForId`
     * does too.
     */
    ;

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      return null;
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
    // The map stays empty, so registering it with `FieldMetaData` publishes an empty field list
    // for Gauge.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Gauge.class, metaDataMap);
  }

  public Gauge() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Gauge(Gauge other) {
  }

  /**
   * There is no state to copy, so the copy constructor's empty body already gives an independent
   * instance.
   */
  public Gauge deepCopy() {
    return new Gauge(this);
  }

  @Override
  public void clear() {
  }

  public void setFieldValue(_Fields field, Object value) {
    // The switch has no cases, so any non-null field leaves the object unchanged, and a null field
    // throws `NullPointerException` from the enum switch.
    switch (field) {
    }
  }

  /**
   * The stored value is returned whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    // No case can match, so every call ends in an exception.
    switch (field) {
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // The enum has no constants, so null is the only value a caller can pass, and every call
    // throws here.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Gauge)
      return this.equals((Gauge)that);
    return false;
  }

  /**
   * There are no fields to compare, so any non-null Gauge is equal to this one.
   */
  public boolean equals(Gauge that) {
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The list stays empty and an empty list hashes to 1, so every Gauge hashes to 1, which agrees
    // with `equals`.
    List<Object> list = new ArrayList<Object>();

    return list.hashCode();
  }

  @Override
  public int compareTo(Gauge other) {
    // Objects of different runtime classes are ordered by class name. A null `other` throws
    // `NullPointerException` at `getClass()`.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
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

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Gauge(");
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check.
   */
  public void validate() throws TException {
  }

  private static class GaugeStandardSchemeFactory implements SchemeFactory {
    public GaugeStandardScheme getScheme() {
      return new GaugeStandardScheme();
    }
  }

  private static class GaugeStandardScheme extends StandardScheme<Gauge> {

    public void read(TProtocol iprot, Gauge struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // The loop reads field headers until STOP.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          default:
            // Every field id falls to `default` and is skipped by its wire type, so input that
            // carries fields still parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, Gauge struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // With no fields, the encoded struct is only the header and the STOP marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GaugeTupleSchemeFactory implements SchemeFactory {
    public GaugeTupleScheme getScheme() {
      return new GaugeTupleScheme();
    }
  }

  private static class GaugeTupleScheme extends TupleScheme<Gauge> {

    /**
     * Nothing is written here and nothing is read below, so tuple encoding stays symmetric at zero
     * bytes.
     */
    @Override
    public void write(TProtocol prot, Gauge struct) throws TException {
    }

    @Override
    public void read(TProtocol prot, Gauge struct) throws TException {
    }
  }

}
