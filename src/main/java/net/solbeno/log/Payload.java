/*
 * Holds one log payload as a Thrift struct: a byte level plus four optional nested structs
 * (counter, event, message, gauge), which may be set in any combination. read and write look up
 * the protocol's scheme class in the static schemes map and hand off to one of two codecs. The
 * standard scheme streams id-tagged fields ended by a stop marker; the tuple scheme writes a
 * five-bit presence mask and then only the set fields, in id order. Presence of level is one bit
 * in __isset_bitfield, while each struct field counts as present exactly when it is non-null.
 * equals, hashCode, compareTo and toString all visit the fields in id order.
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

public class Payload implements Serializable, Cloneable, Comparable<Payload>, TBase<Payload,Payload._Fields>{
	/**
	 * Name passed to writeStructBegin by the standard scheme's write.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("Payload");
	/**
	 * The last argument is the field id, which both read schemes match on.
	 */
	private static final TField LEVEL_FIELD_DESC = new TField("level", TType.BYTE, (short)1);
	/**
	 * Each descriptor pairs a field name, wire type and id, and the standard write emits it just
	 * before that field's bytes.
	 */
	private static final TField COUNTER_FIELD_DESC = new TField("counter", TType.STRUCT, (short)2);
	private static final TField EVENT_FIELD_DESC = new TField("event", TType.STRUCT, (short)3);
	private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRUCT, (short)4);
	private static final TField GAUGE_FIELD_DESC = new TField("gauge", TType.STRUCT, (short)5);

	/**
	 * Keyed by the class that TProtocol.getScheme() returns; for a class not registered here, get
	 * yields null and the chained call in read or write then throws NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
	static {
		schemes.put(StandardScheme.class, new PayloadStandardSchemeFactory());
		schemes.put(TupleScheme.class, new PayloadTupleSchemeFactory());
	}

	/**
	 * Zero by default; whether it is set is tracked by bit 0 of __isset_bitfield, not by its
	 * value.
	 */
	private byte level;
	/**
	 * For this and the three struct fields below, null means unset.
	 */
	private Counter counter;
	private Event event;
	private Message message;
	private Gauge gauge;
	private static final _Fields[] optionals = { _Fields.COUNTER, _Fields.EVENT, _Fields.MESSAGE, _Fields.GAUGE };
	/**
	 * Only bit 0 is used, for level.
	 */
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		LEVEL((short)1, "level"),
		COUNTER((short)2, "counter"),
		EVENT((short)3, "event"),
		MESSAGE((short)4, "message"),
		GAUGE((short)5, "gauge")
		;

		/**
		 * Maps each field name to its constant; filled once, from every constant, when the enum
		 * class initializes.
		 */
		private static final Map<String, _Fields> byName = new HashMap();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}
		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		/**
		 * Returns null for an id that names no field.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return LEVEL;
			case 2:
				return COUNTER;
			case 3:
				return EVENT;
			case 4:
				return MESSAGE;
			case 5:
				return GAUGE;
			default:
				return null;
			}
		}
		public short getThriftFieldId() {
			return this._thriftId;
		}
		public String getFieldName() {
			return this._fieldName;
		}
	}

	/**
	 * Read-only per-field metadata, registered globally under Payload.class.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
		// Level has DEFAULT requirement and the four structs are OPTIONAL, matching which fields
		// the standard write may leave out.
		tmpMap.put(_Fields.LEVEL, new FieldMetaData("level", TFieldRequirementType.DEFAULT, 
				new FieldValueMetaData(TType.BYTE)));
		tmpMap.put(_Fields.COUNTER, new FieldMetaData("counter", TFieldRequirementType.OPTIONAL, 
				new StructMetaData(TType.STRUCT, Counter.class)));
		tmpMap.put(_Fields.EVENT, new FieldMetaData("event", TFieldRequirementType.OPTIONAL, 
				new StructMetaData(TType.STRUCT, Event.class)));
		tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", TFieldRequirementType.OPTIONAL, 
				new StructMetaData(TType.STRUCT, Message.class)));
		tmpMap.put(_Fields.GAUGE, new FieldMetaData("gauge", TFieldRequirementType.OPTIONAL, 
				new StructMetaData(TType.STRUCT, Gauge.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(Payload.class, metaDataMap);
	}

	public Payload() {
	}

	/**
	 * Copying the whole bitfield carries level's set bit across; each nested struct is copied
	 * through its own copy constructor only when present, otherwise the field stays null.
	 */
	public Payload(Payload other) {
		this.__isset_bitfield = other.__isset_bitfield;
		this.level = other.level;
		if (other.isSetCounter()) {
			this.counter = new Counter(other.counter);
		}
		if (other.isSetEvent()) {
			this.event = new Event(other.event);
		}
		if (other.isSetMessage()) {
			this.message = new Message(other.message);
		}
		if (other.isSetGauge()) {
			this.gauge = new Gauge(other.gauge);
		}
	}

	public Payload deepCopy() {
		return new Payload(this);
	}

	/**
	 * Afterwards all five isSet checks return false: level loses its bit and the struct fields
	 * become null.
	 */
	public void clear() {
		setLevelIsSet(false);
		this.level = 0;
		this.counter = null;
		this.event = null;
		this.message = null;
		this.gauge = null;
	}


	/**
	 * Sets the bit as well, so setLevel((byte)0) makes isSetLevel true, whereas a new Payload also
	 * holds 0 but reports it unset.
	 */
	public Payload setLevel(byte level) {
		this.level = level;
		setLevelIsSet(true);
		return this;
	}

	public boolean isSetLevel() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	/**
	 * Changes only bit 0, leaving the stored level untouched.
	 */
	public void setLevelIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
	}


	/**
	 * Passing null unsets the field, since presence is judged by non-null.
	 */
	public Payload setCounter(Counter counter) {
		this.counter = counter;
		return this;
	}

	public boolean isSetCounter() {
		return this.counter != null;
	}

	/**
	 * Only false has an effect; true cannot mark a null field present, as presence comes from the
	 * reference itself.
	 */
	public void setCounterIsSet(boolean value) {
		if (!value) {
			this.counter = null;
		}
	}


	public Payload setEvent(Event event) {
		this.event = event;
		return this;
	}

	public boolean isSetEvent() {
		return this.event != null;
	}

	public void setEventIsSet(boolean value) {
		if (!value) {
			this.event = null;
		}
	}


	public Payload setMessage(Message message) {
		this.message = message;
		return this;
	}

	public boolean isSetMessage() {
		return this.message != null;
	}

	public void setMessageIsSet(boolean value) {
		if (!value) {
			this.message = null;
		}
	}


	/**
	 * No setter exists for gauge; it is assigned through setFieldValue or by the read schemes.
	 */
	public boolean isSetGauge() {
		return this.gauge != null;
	}

	public void setGaugeIsSet(boolean value) {
		if (!value) {
			this.gauge = null;
		}
	}


	/**
	 * A null value unsets the field. Otherwise the value must be a Byte for level, or the field's
	 * struct type.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case LEVEL:
			if (value == null) {
				setLevelIsSet(false);
			} else {
				// The Byte cast throws ClassCastException for other types; a Byte is unboxed and
				// also sets level's bit.
				setLevel((Byte)value);
			}
			break;
		case COUNTER:
			if (value == null) {
				setCounterIsSet(false);
			} else {
				setCounter((Counter)value);
			}
			break;
		case EVENT:
			if (value == null) {
				setEventIsSet(false);
			} else {
				setEvent((Event)value);
			}
			break;
		case MESSAGE:
			if (value == null) {
				setMessageIsSet(false);
			} else {
				setMessage((Message)value);
			}
			break;
		case GAUGE:
			// Direct assignment: a null clears gauge, the same outcome the isSet(false) calls give
			// the other fields.
			this.gauge = (Gauge)value;
			break;
		}
	}

	/**
	 * The stored value is returned whether or not the field is set, so level gives a Byte even when
	 * unset.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case LEVEL:
			// Boxed because the return type is Object.
			return Byte.valueOf(this.level);
		case COUNTER:
			return this.counter;
		case EVENT:
			return this.event;
		case MESSAGE:
			return this.message;
		case GAUGE:
			return this.gauge;
		}
		// Reached only if a _Fields constant has no case above.
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		// Checked first because switching on a null enum would throw NullPointerException instead.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case LEVEL:
			return isSetLevel();
		case COUNTER:
			return isSetCounter();
		case EVENT:
			return isSetEvent();
		case MESSAGE:
			return isSetMessage();
		case GAUGE:
			return isSetGauge();
		}
		throw new IllegalStateException();
	}

	public boolean equals(Object that) {
		if (that == null)
			return false;
		if ((that instanceof Payload)) {
			// Any non-Payload argument, including null, yields false.
			return equals((Payload)that);
		}
		return false;
	}

	public boolean equals(Payload that) {
		if (that == null) {
			return false;
		}

		// Level is treated as always present, so only the byte values are compared; a payload with
		// level set to 0 equals a new Payload whose level bit is clear.
		boolean this_present_level = true;
		boolean that_present_level = true;
		if ((this_present_level) || (that_present_level)) {
			if ((!this_present_level) || (!that_present_level)) {
				return false;
			}
			if (this.level != that.level) {
				return false;
			}
		}

		// Absent on both sides counts as equal, present on one side only as unequal, and present
		// on both defers to the nested struct's equals; the same pattern repeats for the remaining
		// fields.
		boolean this_present_counter = isSetCounter();
		boolean that_present_counter = that.isSetCounter();
		if ((this_present_counter) || (that_present_counter)) {
			if ((!this_present_counter) || (!that_present_counter)) {
				return false;
			}
			if (!this.counter.equals(that.counter)) {
				return false;
			}
		}

		boolean this_present_event = isSetEvent();
		boolean that_present_event = that.isSetEvent();
		if ((this_present_event) || (that_present_event)) {
			if ((!this_present_event) || (!that_present_event)) {
				return false;
			}
			if (!this.event.equals(that.event)) {
				return false;
			}
		}

		boolean this_present_message = isSetMessage();
		boolean that_present_message = that.isSetMessage();
		if ((this_present_message) || (that_present_message)) {
			if ((!this_present_message) || (!that_present_message)) {
				return false;
			}
			if (!this.message.equals(that.message)) {
				return false;
			}
		}

		boolean this_present_gauge = isSetGauge();
		boolean that_present_gauge = that.isSetGauge();
		if ((this_present_gauge) || (that_present_gauge)) {
			if ((!this_present_gauge) || (!that_present_gauge)) {
				return false;
			}
			if (!this.gauge.equals(that.gauge)) {
				return false;
			}
		}

		return true;
	}

	public int hashCode() {
		// Records a presence flag per field and the value when present, then relies on
		// List.hashCode; since equals treats level as always present too, payloads that are equal
		// get equal hashes.
		List list = new ArrayList();

		boolean present_level = true;
		list.add(Boolean.valueOf(present_level));
		if (present_level) {
			list.add(Byte.valueOf(this.level));
		}

		boolean present_counter = isSetCounter();
		list.add(Boolean.valueOf(present_counter));
		if (present_counter) {
			list.add(this.counter);
		}

		boolean present_event = isSetEvent();
		list.add(Boolean.valueOf(present_event));
		if (present_event) {
			list.add(this.event);
		}

		boolean present_message = isSetMessage();
		list.add(Boolean.valueOf(present_message));
		if (present_message) {
			list.add(this.message);
		}

		boolean present_gauge = isSetGauge();
		list.add(Boolean.valueOf(present_gauge));
		if (present_gauge) {
			list.add(this.gauge);
		}

		return list.hashCode();
	}

	public int compareTo(Payload other) {
		// Objects of different runtime classes are ordered by class name alone.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// For each field, unset orders before set because Boolean false < true, and only when both
		// are set are the values compared; the first difference decides. If this has a counter and
		// other does not, true.compareTo(false) gives 1 and this sorts after.
		lastComparison = Boolean.valueOf(isSetLevel()).compareTo(Boolean.valueOf(other.isSetLevel()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLevel()) {
			lastComparison = TBaseHelper.compareTo(this.level, other.level);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCounter()).compareTo(Boolean.valueOf(other.isSetCounter()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCounter()) {
			lastComparison = TBaseHelper.compareTo(this.counter, other.counter);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetEvent()).compareTo(Boolean.valueOf(other.isSetEvent()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetEvent()) {
			lastComparison = TBaseHelper.compareTo(this.event, other.event);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMessage()).compareTo(Boolean.valueOf(other.isSetMessage()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMessage()) {
			lastComparison = TBaseHelper.compareTo(this.message, other.message);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetGauge()).compareTo(Boolean.valueOf(other.isSetGauge()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetGauge()) {
			lastComparison = TBaseHelper.compareTo(this.gauge, other.gauge);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Returns null for ids outside 1 to 5.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	public String toString() {
		// Level is always printed; the other fields appear only when set, and because first is
		// false after level, each of them is preceded by ", ".
		StringBuilder sb = new StringBuilder("Payload(");
		boolean first = true;

		sb.append("level:");
		sb.append(this.level);
		first = false;
		if (isSetCounter()) {
			if (!first) sb.append(", ");
			sb.append("counter:");
			if (this.counter == null)
				sb.append("null");
			else {
				sb.append(this.counter);
			}
			first = false;
		}
		if (isSetEvent()) {
			if (!first) sb.append(", ");
			sb.append("event:");
			if (this.event == null)
				sb.append("null");
			else {
				sb.append(this.event);
			}
			first = false;
		}
		if (isSetMessage()) {
			if (!first) sb.append(", ");
			sb.append("message:");
			if (this.message == null)
				sb.append("null");
			else {
				sb.append(this.message);
			}
			first = false;
		}
		if (isSetGauge()) {
			if (!first) sb.append(", ");
			sb.append("gauge:");
			if (this.gauge == null)
				sb.append("null");
			else {
				sb.append(this.gauge);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks only the nested structs that are present, delegating to their own validate; level has
	 * no check.
	 */
	public void validate() throws TException {
		if (this.counter != null) {
			this.counter.validate();
		}
		if (this.event != null) {
			this.event.validate();
		}
		if (this.message != null) {
			this.message.validate();
		}
		if (this.gauge != null)
			this.gauge.validate();
	}

	private static class PayloadStandardSchemeFactory implements SchemeFactory {
		public Payload.PayloadStandardScheme getScheme() {
			return new Payload.PayloadStandardScheme();
		}
	}

	private static class PayloadStandardScheme extends StandardScheme<Payload> {
		/**
		 * Fields absent from the input keep whatever values the struct already held, since nothing
		 * is cleared before reading.
		 */
		public void read(TProtocol iprot, Payload struct)
				throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				// The STOP marker that write emits last ends the loop.
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id)
				{
				case 1:
					// A known id arriving with an unexpected wire type is skipped, leaving that
					// field as it was.
					if (schemeField.type == TType.BYTE) {
						struct.level = iprot.readByte();
						struct.setLevelIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type); }
					break;
				case 2:
					if (schemeField.type == TType.STRUCT) {
						// A fresh instance is read into, and setCounterIsSet(true) then changes
						// nothing; presence comes from the new non-null object.
						struct.counter = new Counter();
						struct.counter.read(iprot);
						struct.setCounterIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type); }
					break;
				case 3:
					if (schemeField.type == TType.STRUCT) {
						struct.event = new Event();
						struct.event.read(iprot);
						struct.setEventIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type); }
					break;
				case 4:
					if (schemeField.type == TType.STRUCT) {
						struct.message = new Message();
						struct.message.read(iprot);
						struct.setMessageIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type); }
					break;
				case 5:
					if (schemeField.type == TType.STRUCT) {
						struct.gauge = new Gauge();
						struct.gauge.read(iprot);
						struct.setGaugeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type); }
					break;
				default:
					// Unknown ids are skipped, so input carrying fields beyond id 5 still reads.
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				iprot.readFieldEnd();
			}

			iprot.readStructEnd();

			// Runs once, after the whole struct has been consumed.
			struct.validate();
		}

		public void write(TProtocol oprot, Payload struct)
				throws TException {
			// Validation runs before any byte is written, so a failing nested struct throws with
			// nothing sent.
			struct.validate();

			oprot.writeStructBegin(Payload.STRUCT_DESC);
			// Level is written whether or not its bit is set, and read sets the bit on receipt; a
			// new Payload written and read back therefore arrives with isSetLevel true and level
			// 0.
			oprot.writeFieldBegin(Payload.LEVEL_FIELD_DESC);
			oprot.writeByte(struct.level);
			oprot.writeFieldEnd();
			// Absent struct fields produce no bytes at all.
			if ((struct.counter != null) && 
					(struct.isSetCounter())) {
				oprot.writeFieldBegin(Payload.COUNTER_FIELD_DESC);
				struct.counter.write(oprot);
				oprot.writeFieldEnd();
			}
			if ((struct.event != null) && 
					(struct.isSetEvent())) {
				oprot.writeFieldBegin(Payload.EVENT_FIELD_DESC);
				struct.event.write(oprot);
				oprot.writeFieldEnd();
			}
			if ((struct.message != null) && 
					(struct.isSetMessage())) {
				oprot.writeFieldBegin(Payload.MESSAGE_FIELD_DESC);
				struct.message.write(oprot);
				oprot.writeFieldEnd();
			}
			if ((struct.gauge != null) && 
					(struct.isSetGauge())) {
				oprot.writeFieldBegin(Payload.GAUGE_FIELD_DESC);
				struct.gauge.write(oprot);
				oprot.writeFieldEnd();
			}
			// Marks the end of fields for the reading loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	private static class PayloadTupleSchemeFactory implements SchemeFactory {
		public Payload.PayloadTupleScheme getScheme() {
			return new Payload.PayloadTupleScheme();
		}
	}

	private static class PayloadTupleScheme extends TupleScheme<Payload> {
		/**
		 * No ids or types go on the wire, so the field order and the five-bit width must match
		 * read exactly. With only level and gauge set, bits 0 and 4 are written, then the level
		 * byte, then gauge's own tuple encoding.
		 */
		public void write(TProtocol prot, Payload struct)
				throws TException {
			// The cast throws ClassCastException when the protocol is not a TTupleProtocol.
			TTupleProtocol oprot = (TTupleProtocol)prot;
			BitSet optionals = new BitSet();
			if (struct.isSetLevel()) {
				optionals.set(0);
			}
			if (struct.isSetCounter()) {
				optionals.set(1);
			}
			if (struct.isSetEvent()) {
				optionals.set(2);
			}
			if (struct.isSetMessage()) {
				optionals.set(3);
			}
			if (struct.isSetGauge()) {
				optionals.set(4);
			}
			// Bit i stands for the field with id i + 1.
			oprot.writeBitSet(optionals, 5);
			if (struct.isSetLevel()) {
				oprot.writeByte(struct.level);
			}
			if (struct.isSetCounter()) {
				struct.counter.write(oprot);
			}
			if (struct.isSetEvent()) {
				struct.event.write(oprot);
			}
			if (struct.isSetMessage()) {
				struct.message.write(oprot);
			}
			if (struct.isSetGauge())
				struct.gauge.write(oprot);
		}

		public void read(TProtocol prot, Payload struct)
				throws TException
				{
			TTupleProtocol iprot = (TTupleProtocol)prot;
			// Reads the same five bits the writer wrote; each set bit means that field's bytes
			// follow, in id order.
			BitSet incoming = iprot.readBitSet(5);
			if (incoming.get(0)) {
				struct.level = iprot.readByte();
				struct.setLevelIsSet(true);
			}
			if (incoming.get(1)) {
				struct.counter = new Counter();
				struct.counter.read(iprot);
				struct.setCounterIsSet(true);
			}
			if (incoming.get(2)) {
				struct.event = new Event();
				struct.event.read(iprot);
				struct.setEventIsSet(true);
			}
			if (incoming.get(3)) {
				struct.message = new Message();
				struct.message.read(iprot);
				struct.setMessageIsSet(true);
			}
			if (incoming.get(4)) {
				struct.gauge = new Gauge();
				struct.gauge.read(iprot);
				struct.setGaugeIsSet(true);
			}
				}
	}
}
