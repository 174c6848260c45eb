/*
 * Holds four optional 32-bit integers, two actual and two desired-minimum dimensions, and converts
 * them to and from Thrift protocols while tracking for each field whether a value has been
 * assigned. Presence is kept as bits in one byte that the setters, equality, hashing, ordering,
 * printing and both serializers all consult, so an unset field is treated as absent rather than as
 * zero. The read and write methods pick a serializer by the protocol's scheme class. The standard
 * one writes tagged fields ended by a stop marker, and the tuple one writes a four-bit presence
 * mask followed by only the present values. A static block at the end builds the read-only field
 * metadata and registers it for the class.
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

public class WallpaperInfo implements Serializable, Cloneable, Comparable<WallpaperInfo>, TBase<WallpaperInfo,WallpaperInfo._Fields> {

	/**
	 * Each value counts only while its bit in __isset_bitfield is on; an unset field may still
	 * hold 0 or whatever it held before its bit was cleared.
	 */
	private int actualWidth;
	private int actualHeight;
	private int desiredMinWidth;
	private int desiredMinHeight;
	
	
	/**
	 * Thrift field ids and names of this struct.
	 */
	public static enum _Fields implements TFieldIdEnum {

		/**
		 * Ids 1 to 4 are the tags the standard scheme writes, and they must stay in step with the
		 * FIELD_DESC constants, findByThriftId and the case labels in the standard reader.
		 */
		ACTUAL_WIDTH((short)1, "actualWidth"),
		ACTUAL_HEIGHT((short)2, "actualHeight"),
		DESIRED_MIN_WIDTH((short)3, "desiredMinWidth"),
		DESIRED_MIN_HEIGHT((short)4, "desiredMinHeight");

		/**
		 * Filled once by the static block below from every constant, keyed by the name each
		 * constant was built with.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		
		private final short _thriftId;
		private final String _fieldName;

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Returns null for an id that names no field.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// Ids outside 1 to 4 give null, and fieldForId passes that null straight to its
			// caller.
			switch (fieldId) {
			case 1:
				return ACTUAL_WIDTH;
			case 2:
				return ACTUAL_HEIGHT;
			case 3:
				return DESIRED_MIN_WIDTH;
			case 4:
				return DESIRED_MIN_HEIGHT;
			default:
				return null;
			}
		}

		public short getThriftFieldId() {
			return _thriftId;
		}
		
		public String getFieldName() {
			return _fieldName;
		}
		
	}

	/**
	 * Descriptors used only by the standard writer; the I32 type and the ids here must agree with
	 * the checks in the standard reader, or fields written here would be skipped on read.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("WallpaperInfo");

	private static final TField ACTUAL_WIDTH_FIELD_DESC = new TField("actualWidth", TType.I32, (short)1);
	private static final TField ACTUAL_HEIGHT_FIELD_DESC = new TField("actualHeight", TType.I32, (short)2);
	private static final TField DESIRED_MIN_WIDTH_FIELD_DESC = new TField("desiredMinWidth", TType.I32, (short)3);
	private static final TField DESIRED_MIN_HEIGHT_FIELD_DESC = new TField("desiredMinHeight", TType.I32, (short)4);

	/**
	 * Maps a protocol's scheme class to a factory; read and write get a new scheme object from it
	 * on each call, and only these two classes resolve to a factory.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new WallpaperInfoStandardSchemeFactory());
		schemes.put(TupleScheme.class, new WallpaperInfoTupleSchemeFactory());
	}
	
	// isset id assignments
	private static final int __ACTUALWIDTH_ISSET_ID = 0;
	/**
	 * Bit positions in __isset_bitfield; the tuple scheme uses the same 0 to 3 order for its own
	 * mask.
	 */
	private static final int __ACTUALHEIGHT_ISSET_ID = 1;
	private static final int __DESIREDMINWIDTH_ISSET_ID = 2;
	private static final int __DESIREDMINHEIGHT_ISSET_ID = 3;
	/**
	 * Four presence bits in one byte. For example, with only actualWidth and desiredMinHeight set,
	 * bits 0 and 3 are on and the byte is 9, so copying the byte copies all presence at once.
	 */
	private byte __isset_bitfield = 0;
	private static final _Fields optionals[] = {_Fields.ACTUAL_WIDTH,_Fields.ACTUAL_HEIGHT,_Fields.DESIRED_MIN_WIDTH,_Fields.DESIRED_MIN_HEIGHT};
	/**
	 * Assigned in the last static block of the class and read-only after that.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	public WallpaperInfo() {
	}

	/**
	 * Copies the values together with their presence bits.
	 */
	public WallpaperInfo(WallpaperInfo other) {
		// Copying the byte and then the four ints reproduces both the values and which of them
		// count as present; since all fields are primitives, the copy shares no state with other.
		__isset_bitfield = other.__isset_bitfield;
		this.actualWidth = other.actualWidth;
		this.actualHeight = other.actualHeight;
		this.desiredMinWidth = other.desiredMinWidth;
		this.desiredMinHeight = other.desiredMinHeight;
	}

	/**
	 * Same result as the copy constructor, a separate object with equal values and presence.
	 */
	public WallpaperInfo deepCopy() {
		return new WallpaperInfo(this);
	}

	@Override
	public void clear() {
		// Each bit is cleared and its value zeroed, so after clear the object equals a newly
		// constructed one and serializes as an empty struct.
		setActualWidthIsSet(false);
		this.actualWidth = 0;
		setActualHeightIsSet(false);
		this.actualHeight = 0;
		setDesiredMinWidthIsSet(false);
		this.desiredMinWidth = 0;
		setDesiredMinHeightIsSet(false);
		this.desiredMinHeight = 0;
	}

	/**
	 * Each setter stores the value, turns its presence bit on, and returns this so that calls can
	 * be chained.
	 */
	public WallpaperInfo setActualWidth(int actualWidth) {
		this.actualWidth = actualWidth;
		setActualWidthIsSet(true);
		return this;
	}

	public boolean isSetActualWidth() {
		return EncodingUtils.testBit(__isset_bitfield, __ACTUALWIDTH_ISSET_ID);
	}

	/**
	 * Turning the bit off keeps the stored int. That int still shows through getFieldValue but is
	 * ignored by equals, hashCode, toString and both writers.
	 */
	public void setActualWidthIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTUALWIDTH_ISSET_ID, value);
	}

	public WallpaperInfo setActualHeight(int actualHeight) {
		this.actualHeight = actualHeight;
		setActualHeightIsSet(true);
		return this;
	}

	public boolean isSetActualHeight() {
		return EncodingUtils.testBit(__isset_bitfield, __ACTUALHEIGHT_ISSET_ID);
	}

	public void setActualHeightIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTUALHEIGHT_ISSET_ID, value);
	}

	public WallpaperInfo setDesiredMinWidth(int desiredMinWidth) {
		this.desiredMinWidth = desiredMinWidth;
		setDesiredMinWidthIsSet(true);
		return this;
	}

	public boolean isSetDesiredMinWidth() {
		return EncodingUtils.testBit(__isset_bitfield, __DESIREDMINWIDTH_ISSET_ID);
	}

	public void setDesiredMinWidthIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESIREDMINWIDTH_ISSET_ID, value);
	}

	public WallpaperInfo setDesiredMinHeight(int desiredMinHeight) {
		this.desiredMinHeight = desiredMinHeight;
		setDesiredMinHeightIsSet(true);
		return this;
	}

	public boolean isSetDesiredMinHeight() {
		return EncodingUtils.testBit(__isset_bitfield, __DESIREDMINHEIGHT_ISSET_ID);
	}

	public void setDesiredMinHeightIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESIREDMINHEIGHT_ISSET_ID, value);
	}


	/**
	 * A null value unsets the field. Otherwise the value must be an Integer.
	 */
	public void setFieldValue(_Fields field, Object value) {
		// A null field makes the switch throw NullPointerException, and a value that is not an
		// Integer throws ClassCastException at the cast; a null value clears only the bit and
		// leaves the stored int in place.
		switch (field) {
		case ACTUAL_WIDTH:
			if (value == null) {
				setActualWidthIsSet(false);
			} else {
				setActualWidth((Integer)value);
			}
			break;
		case ACTUAL_HEIGHT:
			if (value == null) {
				setActualHeightIsSet(false);
			} else {
				setActualHeight((Integer)value);
			}
			break;
		case DESIRED_MIN_WIDTH:
			if (value == null) {
				setDesiredMinWidthIsSet(false);
			} else {
				setDesiredMinWidth((Integer)value);
			}
			break;
		case DESIRED_MIN_HEIGHT:
			if (value == null) {
				setDesiredMinHeightIsSet(false);
			} else {
				setDesiredMinHeight((Integer)value);
			}
			break;
		}
	}

	/**
	 * Boxes the stored int whether or not its bit is on, so an unset field reads as 0 after clear
	 * or as its earlier value; callers that need presence must ask isSet first.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ACTUAL_WIDTH:
			return Integer.valueOf(actualWidth);
		case ACTUAL_HEIGHT:
			return Integer.valueOf(actualHeight);
		case DESIRED_MIN_WIDTH:
			return Integer.valueOf(desiredMinWidth);
		case DESIRED_MIN_HEIGHT:
			return Integer.valueOf(desiredMinHeight);
		}
		// Reached only if the switch has no case for the given constant.
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case ACTUAL_WIDTH:
			return isSetActualWidth();
		case ACTUAL_HEIGHT:
			return isSetActualHeight();
		case DESIRED_MIN_WIDTH:
			return isSetDesiredMinWidth();
		case DESIRED_MIN_HEIGHT:
			return isSetDesiredMinHeight();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof WallpaperInfo)
			return this.equals((WallpaperInfo)that);
		return false;
	}

	/**
	 * Two objects are equal when each field is either unset in both or set in both with the same
	 * value. For example, width 0 set differs from width unset, while two objects with width unset
	 * but different stored ints are equal.
	 */
	public boolean equals(WallpaperInfo that) {
		if (that == null)
			return false;

		boolean this_present_actualWidth = true && (isSetActualWidth());
		boolean that_present_actualWidth = true && (that.isSetActualWidth());
		if (this_present_actualWidth || that_present_actualWidth) {
			if (!(this_present_actualWidth && that_present_actualWidth))
				return false;
			if (this.actualWidth != that.actualWidth)
				return false;
		}

		boolean this_present_actualHeight = true && (isSetActualHeight());
		boolean that_present_actualHeight = true && (that.isSetActualHeight());
		if (this_present_actualHeight || that_present_actualHeight) {
			if (!(this_present_actualHeight && that_present_actualHeight))
				return false;
			if (this.actualHeight != that.actualHeight)
				return false;
		}

		boolean this_present_desiredMinWidth = true && (isSetDesiredMinWidth());
		boolean that_present_desiredMinWidth = true && (that.isSetDesiredMinWidth());
		if (this_present_desiredMinWidth || that_present_desiredMinWidth) {
			if (!(this_present_desiredMinWidth && that_present_desiredMinWidth))
				return false;
			if (this.desiredMinWidth != that.desiredMinWidth)
				return false;
		}

		boolean this_present_desiredMinHeight = true && (isSetDesiredMinHeight());
		boolean that_present_desiredMinHeight = true && (that.isSetDesiredMinHeight());
		if (this_present_desiredMinHeight || that_present_desiredMinHeight) {
			if (!(this_present_desiredMinHeight && that_present_desiredMinHeight))
				return false;
			if (this.desiredMinHeight != that.desiredMinHeight)
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Builds a list of each field's presence flag followed, only when present, by its value,
		// so the hash agrees with equals; with only actualWidth 5 set the list is [true, 5, false,
		// false, false].
		List<Object> list = new ArrayList<Object>();

		boolean present_actualWidth = true && (isSetActualWidth());
		list.add(Boolean.valueOf(present_actualWidth));
		if (present_actualWidth)
			list.add(Integer.valueOf(actualWidth));

		boolean present_actualHeight = true && (isSetActualHeight());
		list.add(Boolean.valueOf(present_actualHeight));
		if (present_actualHeight)
			list.add(Integer.valueOf(actualHeight));

		boolean present_desiredMinWidth = true && (isSetDesiredMinWidth());
		list.add(Boolean.valueOf(present_desiredMinWidth));
		if (present_desiredMinWidth)
			list.add(Integer.valueOf(desiredMinWidth));

		boolean present_desiredMinHeight = true && (isSetDesiredMinHeight());
		list.add(Boolean.valueOf(present_desiredMinHeight));
		if (present_desiredMinHeight)
			list.add(Integer.valueOf(desiredMinHeight));

		return list.hashCode();
	}

	@Override
	public int compareTo(WallpaperInfo other) {
		// An instance of a different class orders by class name before any field is compared; a
		// null other throws NullPointerException here.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		WallpaperInfo typedOther = (WallpaperInfo)other;

		// Fields are compared in id order. At each one, presence is compared first, and since
		// Boolean orders false before true, an object lacking the field sorts first; values are
		// compared only when both have it, so width unset against width 1 is negative without
		// looking further.
		lastComparison = Boolean.valueOf(isSetActualWidth()).compareTo(typedOther.isSetActualWidth());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetActualWidth()) {
			lastComparison = TBaseHelper.compareTo(this.actualWidth, typedOther.actualWidth);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetActualHeight()).compareTo(typedOther.isSetActualHeight());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetActualHeight()) {
			lastComparison = TBaseHelper.compareTo(this.actualHeight, typedOther.actualHeight);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDesiredMinWidth()).compareTo(typedOther.isSetDesiredMinWidth());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDesiredMinWidth()) {
			lastComparison = TBaseHelper.compareTo(this.desiredMinWidth, typedOther.desiredMinWidth);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDesiredMinHeight()).compareTo(typedOther.isSetDesiredMinHeight());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDesiredMinHeight()) {
			lastComparison = TBaseHelper.compareTo(this.desiredMinHeight, typedOther.desiredMinHeight);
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
		// The protocol names its scheme class, the matching factory builds a new scheme, and that
		// scheme fills this object from the protocol.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// Only set fields are printed, with ", " placed before every field after the first; with
		// nothing set the result is WallpaperInfo().
		StringBuilder sb = new StringBuilder("WallpaperInfo(");
		boolean first = true;

		if (isSetActualWidth()) {
			sb.append("actualWidth:");
			sb.append(this.actualWidth);
			first = false;
		}
		if (isSetActualHeight()) {
			if (!first) sb.append(", ");
			sb.append("actualHeight:");
			sb.append(this.actualHeight);
			first = false;
		}
		if (isSetDesiredMinWidth()) {
			if (!first) sb.append(", ");
			sb.append("desiredMinWidth:");
			sb.append(this.desiredMinWidth);
			first = false;
		}
		if (isSetDesiredMinHeight()) {
			if (!first) sb.append(", ");
			sb.append("desiredMinHeight:");
			sb.append(this.desiredMinHeight);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * The standard scheme calls this after reading and before writing, and since every field is
	 * optional it accepts any state.
	 */
	public void validate() throws TException {
		// no required fields to check
	}

	private static class WallpaperInfoStandardSchemeFactory implements SchemeFactory {
		public WallpaperInfoStandardScheme getScheme() {
			return new WallpaperInfoStandardScheme();
		}
	}

	private static class WallpaperInfoStandardScheme extends StandardScheme<WallpaperInfo> {

		/**
		 * Reads fields in whatever order they arrive until the STOP marker. A known id with the
		 * wrong wire type, or an unknown id, is skipped instead of failing, and fields missing
		 * from the input keep whatever struct already held.
		 */
		public void read(TProtocol iprot, WallpaperInfo struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true)
			{
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) { 
					break;
				}
				switch (schemeField.id) {
					case 1: // ACTUAL_WIDTH
						if (schemeField.type == TType.I32) {
							struct.actualWidth = iprot.readI32();
							struct.setActualWidthIsSet(true);
						} else { 
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // ACTUAL_HEIGHT
						if (schemeField.type == TType.I32) {
							struct.actualHeight = iprot.readI32();
							struct.setActualHeightIsSet(true);
						} else { 
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // DESIRED_MIN_WIDTH
						if (schemeField.type == TType.I32) {
							struct.desiredMinWidth = iprot.readI32();
							struct.setDesiredMinWidthIsSet(true);
						} else { 
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // DESIRED_MIN_HEIGHT
						if (schemeField.type == TType.I32) {
							struct.desiredMinHeight = iprot.readI32();
							struct.setDesiredMinHeightIsSet(true);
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
			struct.validate();
		}

		/**
		 * Writes only the fields whose bit is on, each tagged with its id, and then the stop
		 * marker that the reader loops until; an object with no fields set is written as the stop
		 * marker alone.
		 */
		public void write(TProtocol oprot, WallpaperInfo struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetActualWidth()) {
				oprot.writeFieldBegin(ACTUAL_WIDTH_FIELD_DESC);
				oprot.writeI32(struct.actualWidth);
				oprot.writeFieldEnd();
			}
			if (struct.isSetActualHeight()) {
				oprot.writeFieldBegin(ACTUAL_HEIGHT_FIELD_DESC);
				oprot.writeI32(struct.actualHeight);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDesiredMinWidth()) {
				oprot.writeFieldBegin(DESIRED_MIN_WIDTH_FIELD_DESC);
				oprot.writeI32(struct.desiredMinWidth);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDesiredMinHeight()) {
				oprot.writeFieldBegin(DESIRED_MIN_HEIGHT_FIELD_DESC);
				oprot.writeI32(struct.desiredMinHeight);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class WallpaperInfoTupleSchemeFactory implements SchemeFactory {
		public WallpaperInfoTupleScheme getScheme() {
			return new WallpaperInfoTupleScheme();
		}
	}

	private static class WallpaperInfoTupleScheme extends TupleScheme<WallpaperInfo> {

		@Override
		public void write(TProtocol prot, WallpaperInfo struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit i marks the field with id i+1 as present. The four-bit mask goes first and then
			// the present values in the same order, which the reader depends on because no ids are
			// written; width and minimum height set gives bits 0 and 3, followed by two ints.
			BitSet optionals = new BitSet();
			if (struct.isSetActualWidth()) {
				optionals.set(0);
			}
			if (struct.isSetActualHeight()) {
				optionals.set(1);
			}
			if (struct.isSetDesiredMinWidth()) {
				optionals.set(2);
			}
			if (struct.isSetDesiredMinHeight()) {
				optionals.set(3);
			}
			oprot.writeBitSet(optionals, 4);
			if (struct.isSetActualWidth()) {
				oprot.writeI32(struct.actualWidth);
			}
			if (struct.isSetActualHeight()) {
				oprot.writeI32(struct.actualHeight);
			}
			if (struct.isSetDesiredMinWidth()) {
				oprot.writeI32(struct.desiredMinWidth);
			}
			if (struct.isSetDesiredMinHeight()) {
				oprot.writeI32(struct.desiredMinHeight);
			}
		}

		@Override
		public void read(TProtocol prot, WallpaperInfo struct) throws TException {
			// The cast throws ClassCastException for any other protocol type. Each bit that is on
			// pulls the next int in order, and fields whose bit is off are left as they were in
			// struct.
			TTupleProtocol iprot = (TTupleProtocol) prot;
			BitSet incoming = iprot.readBitSet(4);
			if (incoming.get(0)) {
				struct.actualWidth = iprot.readI32();
				struct.setActualWidthIsSet(true);
			}
			if (incoming.get(1)) {
				struct.actualHeight = iprot.readI32();
				struct.setActualHeightIsSet(true);
			}
			if (incoming.get(2)) {
				struct.desiredMinWidth = iprot.readI32();
				struct.setDesiredMinWidthIsSet(true);
			}
			if (incoming.get(3)) {
				struct.desiredMinHeight = iprot.readI32();
				struct.setDesiredMinHeightIsSet(true);
			}
		}
	}

	static {
		// The EnumMap keeps entries in field order, and every field is marked OPTIONAL with type
		// I32, matching the presence bits and the empty validate. The map is wrapped read-only
		// before it is published and registered for the class.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.ACTUAL_WIDTH, new FieldMetaData("actualWidth", (byte) TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.ACTUAL_HEIGHT, new FieldMetaData("actualHeight", (byte) TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.DESIRED_MIN_WIDTH, new FieldMetaData("desiredMinWidth", (byte) TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.DESIRED_MIN_HEIGHT, new FieldMetaData("desiredMinHeight", (byte) TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(WallpaperInfo.class, metaDataMap);
	}
}
