/*
 * Holds three optional 32-bit integer fields with Thrift ids 1 to 3, declared in descending id
 * order, and tracks whether each is present in a BitSet. equals, hashCode, compareTo and toString
 * consider only fields that are set. read accepts fields in any order and skips unknown ids or
 * wrong types. write emits only set fields, in ascending id order, then a stop marker. Java
 * serialization goes through write and read with the compact protocol.
 */
package parquet.thrift.test;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class StructWithReorderedOptionalFields implements TBase<StructWithReorderedOptionalFields, StructWithReorderedOptionalFields._Fields>, Serializable, Cloneable {
private static final TStruct STRUCT_DESC = new TStruct("StructWithReorderedOptionalFields");
/**
 * Each descriptor carries a name, the I32 wire type and an id, and write uses it as the field
 * header; they are declared 3, 2, 1, but write emits them 1, 2, 3.
 */
private static final TField FIELD_THREE_FIELD_DESC = new TField("fieldThree", TType.I32, (short)3);
private static final TField FIELD_TWO_FIELD_DESC = new TField("fieldTwo", TType.I32, (short)2);
private static final TField FIELD_ONE_FIELD_DESC = new TField("fieldOne", TType.I32, (short)1);

/**
 * Assigning these public fields directly does not mark them set, so write, equals, hashCode and
 * toString ignore such a value until its isset bit is turned on.
 */
public int fieldThree;
public int fieldTwo;
public int fieldOne;

/**
 * These are bit positions in __isset_bit_vector and follow declaration order, so fieldThree is bit
 * 0 and fieldOne is bit 2, unrelated to the Thrift ids.
 */
private static final int __FIELDTHREE_ISSET_ID = 0;
private static final int __FIELDTWO_ISSET_ID = 1;
private static final int __FIELDONE_ISSET_ID = 2;

public enum _Fields implements TFieldIdEnum {
FIELD_THREE((short)3, "fieldThree"),

FIELD_TWO((short)2, "fieldTwo"),

FIELD_ONE((short)1, "fieldOne");

private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

/**
 * Maps a wire id to its constant and returns null for any id other than 1, 2 or 3, so fieldForId
 * can report unknown fields as absent.
 */
public static _Fields findByThriftId(int fieldId) {
switch(fieldId) {
case 3: // FIELD_THREE
return FIELD_THREE;

case 2: // FIELD_TWO
return FIELD_TWO;

case 1: // FIELD_ONE
return FIELD_ONE;

default:
return null;
}
}

/**
 * For callers that need a known id; for example, id 4 throws IllegalArgumentException with the
 * message "Field 4 doesn't exist!".
 */
public static _Fields findByThriftIdOrThrow(int fieldId) {
_Fields fields = findByThriftId(fieldId);
if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
return fields;
}

/**
 * Looks up by Thrift field name such as fieldTwo and returns null for unknown names; it relies on
 * the static block below having filled byName.
 */
public static _Fields findByName(String name) {
return byName.get(name);
}

static {
// Runs once at class load, after the enum constants exist, indexing each one by its field name.
for (_Fields field : EnumSet.allOf(_Fields.class)) {
byName.put(field.getFieldName(), field);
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
private BitSet __isset_bit_vector = new BitSet(3);
/**
 * Every field is recorded as OPTIONAL with value type I32; the map is made read-only and
 * registered with FieldMetaData under this class.
 */
public static final Map<_Fields, FieldMetaData> metaDataMap;
static {
Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
tmpMap.put(_Fields.FIELD_THREE, new FieldMetaData("fieldThree", TFieldRequirementType.OPTIONAL, 
new FieldValueMetaData(TType.I32)));
tmpMap.put(_Fields.FIELD_TWO, new FieldMetaData("fieldTwo", TFieldRequirementType.OPTIONAL, 
new FieldValueMetaData(TType.I32)));
tmpMap.put(_Fields.FIELD_ONE, new FieldMetaData("fieldOne", TFieldRequirementType.OPTIONAL, 
new FieldValueMetaData(TType.I32)));
metaDataMap = Collections.unmodifiableMap(tmpMap);
FieldMetaData.addStructMetaDataMap(StructWithReorderedOptionalFields.class, metaDataMap);
}

public StructWithReorderedOptionalFields() {
}

/**
 * Performs a deep copy on <i>other</i>.
 */
public StructWithReorderedOptionalFields(StructWithReorderedOptionalFields other) {
// Clearing and then OR-ing leaves this instance with exactly the other's presence bits; the
// primitive values are copied, so the two objects share no field state.
__isset_bit_vector.clear();
__isset_bit_vector.or(other.__isset_bit_vector);
this.fieldThree = other.fieldThree;
this.fieldTwo = other.fieldTwo;
this.fieldOne = other.fieldOne;
}

public StructWithReorderedOptionalFields deepCopy() {
return new StructWithReorderedOptionalFields(this);
}

/**
 * Leaves every field unset and zeroed, the same state a newly constructed instance has.
 */
public void clear() {
setFieldThreeIsSet(false);
this.fieldThree = 0;
setFieldTwoIsSet(false);
this.fieldTwo = 0;
setFieldOneIsSet(false);
this.fieldOne = 0;
}

public int getFieldThree() {
return this.fieldThree;
}

/**
 * Each setter marks its field present and returns this so calls chain, as in new
 * StructWithReorderedOptionalFields().setFieldOne(1).setFieldThree(3).
 */
public StructWithReorderedOptionalFields setFieldThree(int fieldThree) {
this.fieldThree = fieldThree;
setFieldThreeIsSet(true);
return this;
}

/**
 * Only the presence bit is cleared; the stored value stays, and getFieldThree still returns it.
 */
public void unsetFieldThree() {
__isset_bit_vector.clear(__FIELDTHREE_ISSET_ID);
}

/** Returns true if field fieldThree is set (has been assigned a value) and false otherwise */
public boolean isSetFieldThree() {
return __isset_bit_vector.get(__FIELDTHREE_ISSET_ID);
}

public void setFieldThreeIsSet(boolean value) {
__isset_bit_vector.set(__FIELDTHREE_ISSET_ID, value);
}

public int getFieldTwo() {
return this.fieldTwo;
}

public StructWithReorderedOptionalFields setFieldTwo(int fieldTwo) {
this.fieldTwo = fieldTwo;
setFieldTwoIsSet(true);
return this;
}

public void unsetFieldTwo() {
__isset_bit_vector.clear(__FIELDTWO_ISSET_ID);
}

/** Returns true if field fieldTwo is set (has been assigned a value) and false otherwise */
public boolean isSetFieldTwo() {
return __isset_bit_vector.get(__FIELDTWO_ISSET_ID);
}

public void setFieldTwoIsSet(boolean value) {
__isset_bit_vector.set(__FIELDTWO_ISSET_ID, value);
}

public int getFieldOne() {
return this.fieldOne;
}

public StructWithReorderedOptionalFields setFieldOne(int fieldOne) {
this.fieldOne = fieldOne;
setFieldOneIsSet(true);
return this;
}

public void unsetFieldOne() {
__isset_bit_vector.clear(__FIELDONE_ISSET_ID);
}

/** Returns true if field fieldOne is set (has been assigned a value) and false otherwise */
public boolean isSetFieldOne() {
return __isset_bit_vector.get(__FIELDONE_ISSET_ID);
}

public void setFieldOneIsSet(boolean value) {
__isset_bit_vector.set(__FIELDONE_ISSET_ID, value);
}

/**
 * A null value unsets the field, which also avoids unboxing null; any other value must be an
 * Integer, and a different type fails the cast with ClassCastException.
 */
public void setFieldValue(_Fields field, Object value) {
switch (field) {
case FIELD_THREE:
if (value == null) {
unsetFieldThree();
} else {
setFieldThree((Integer)value);
}
break;

case FIELD_TWO:
if (value == null) {
unsetFieldTwo();
} else {
setFieldTwo((Integer)value);
}
break;

case FIELD_ONE:
if (value == null) {
unsetFieldOne();
} else {
setFieldOne((Integer)value);
}
break;

}
}

/**
 * Returns the stored value boxed even when the field is unset, so an unset field reads as its last
 * value, 0 by default; use isSet to tell absence apart.
 */
public Object getFieldValue(_Fields field) {
switch (field) {
case FIELD_THREE:
return Integer.valueOf(getFieldThree());

case FIELD_TWO:
return Integer.valueOf(getFieldTwo());

case FIELD_ONE:
return Integer.valueOf(getFieldOne());

}
throw new IllegalStateException();
}

/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
public boolean isSet(_Fields field) {
// A null field throws here; for the three constants the answer reflects presence, not the value.
if (field == null) {
throw new IllegalArgumentException();
}

switch (field) {
case FIELD_THREE:
return isSetFieldThree();
case FIELD_TWO:
return isSetFieldTwo();
case FIELD_ONE:
return isSetFieldOne();
}
throw new IllegalStateException();
}

@Override
public boolean equals(Object that) {
if (that == null)
return false;
if (that instanceof StructWithReorderedOptionalFields)
return this.equals((StructWithReorderedOptionalFields)that);
return false;
}

/**
 * Each field must be unset in both or set in both with equal values; an unset field's stored value
 * is ignored, so a field set to 0 differs from one left unset.
 */
public boolean equals(StructWithReorderedOptionalFields that) {
if (that == null)
return false;

boolean this_present_fieldThree = this.isSetFieldThree();
boolean that_present_fieldThree = that.isSetFieldThree();
if (this_present_fieldThree || that_present_fieldThree) {
if (!(this_present_fieldThree && that_present_fieldThree))
return false;
if (this.fieldThree != that.fieldThree)
return false;
}

boolean this_present_fieldTwo = this.isSetFieldTwo();
boolean that_present_fieldTwo = that.isSetFieldTwo();
if (this_present_fieldTwo || that_present_fieldTwo) {
if (!(this_present_fieldTwo && that_present_fieldTwo))
return false;
if (this.fieldTwo != that.fieldTwo)
return false;
}

boolean this_present_fieldOne = this.isSetFieldOne();
boolean that_present_fieldOne = that.isSetFieldOne();
if (this_present_fieldOne || that_present_fieldOne) {
if (!(this_present_fieldOne && that_present_fieldOne))
return false;
if (this.fieldOne != that.fieldOne)
return false;
}

return true;
}

@Override
public int hashCode() {
// Presence flags are hashed along with the values of set fields only, which keeps the hash
// consistent with equals.
HashCodeBuilder builder = new HashCodeBuilder();

boolean present_fieldThree = isSetFieldThree();
builder.append(present_fieldThree);
if (present_fieldThree)
builder.append(fieldThree);

boolean present_fieldTwo = isSetFieldTwo();
builder.append(present_fieldTwo);
if (present_fieldTwo)
builder.append(fieldTwo);

boolean present_fieldOne = isSetFieldOne();
builder.append(present_fieldOne);
if (present_fieldOne)
builder.append(fieldOne);

return builder.toHashCode();
}

public int compareTo(StructWithReorderedOptionalFields other) {
// Objects of different runtime classes are ordered by class name; otherwise fields are compared in
// declaration order: three, two, then one.
if (!getClass().equals(other.getClass())) {
return getClass().getName().compareTo(other.getClass().getName());
}

int lastComparison = 0;

// Boolean ordering puts false before true, so a struct lacking fieldThree sorts before one that
// has it, whatever the later fields hold.
lastComparison = Boolean.valueOf(isSetFieldThree()).compareTo(other.isSetFieldThree());
if (lastComparison != 0) {
return lastComparison;
}
if (isSetFieldThree()) {
lastComparison = TBaseHelper.compareTo(this.fieldThree, other.fieldThree);
if (lastComparison != 0) {
return lastComparison;
}
}
lastComparison = Boolean.valueOf(isSetFieldTwo()).compareTo(other.isSetFieldTwo());
if (lastComparison != 0) {
return lastComparison;
}
if (isSetFieldTwo()) {
lastComparison = TBaseHelper.compareTo(this.fieldTwo, other.fieldTwo);
if (lastComparison != 0) {
return lastComparison;
}
}
lastComparison = Boolean.valueOf(isSetFieldOne()).compareTo(other.isSetFieldOne());
if (lastComparison != 0) {
return lastComparison;
}
if (isSetFieldOne()) {
lastComparison = TBaseHelper.compareTo(this.fieldOne, other.fieldOne);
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
TField field;
// Fields are read until the STOP marker, in any order; a known id with a non-I32 type, or any
// unknown id, is skipped, so data written with a different field set still parses.
iprot.readStructBegin();
while (true)
{
field = iprot.readFieldBegin();
if (field.type == TType.STOP) { 
break;
}
switch (field.id) {
case 3: // FIELD_THREE
if (field.type == TType.I32) {
// If an id repeats, the later value overwrites the earlier one.
this.fieldThree = iprot.readI32();
setFieldThreeIsSet(true);
} else { 
TProtocolUtil.skip(iprot, field.type);
}
break;
case 2: // FIELD_TWO
if (field.type == TType.I32) {
this.fieldTwo = iprot.readI32();
setFieldTwoIsSet(true);
} else { 
TProtocolUtil.skip(iprot, field.type);
}
break;
case 1: // FIELD_ONE
if (field.type == TType.I32) {
this.fieldOne = iprot.readI32();
setFieldOneIsSet(true);
} else { 
TProtocolUtil.skip(iprot, field.type);
}
break;
default:
TProtocolUtil.skip(iprot, field.type);
break;
}
iprot.readFieldEnd();
}
iprot.readStructEnd();

// validate runs after every read and before every write; its body is empty, so any combination of
// set fields is accepted.
validate();
}

public void write(TProtocol oprot) throws TException {
validate();

oprot.writeStructBegin(STRUCT_DESC);
// Only set fields are written, in ascending id order; a struct with nothing set produces just the
// struct framing and the stop marker.
if (isSetFieldOne()) {
oprot.writeFieldBegin(FIELD_ONE_FIELD_DESC);
oprot.writeI32(this.fieldOne);
oprot.writeFieldEnd();
}
if (isSetFieldTwo()) {
oprot.writeFieldBegin(FIELD_TWO_FIELD_DESC);
oprot.writeI32(this.fieldTwo);
oprot.writeFieldEnd();
}
if (isSetFieldThree()) {
oprot.writeFieldBegin(FIELD_THREE_FIELD_DESC);
oprot.writeI32(this.fieldThree);
oprot.writeFieldEnd();
}
oprot.writeFieldStop();
oprot.writeStructEnd();
}

@Override
public String toString() {
// Lists only set fields in declaration order, comma-separated; with fieldThree=3 and fieldOne=1
// set, the result is StructWithReorderedOptionalFields(fieldThree:3, fieldOne:1).
StringBuilder sb = new StringBuilder("StructWithReorderedOptionalFields(");
boolean first = true;

if (isSetFieldThree()) {
sb.append("fieldThree:");
sb.append(this.fieldThree);
first = false;
}
if (isSetFieldTwo()) {
if (!first) sb.append(", ");
sb.append("fieldTwo:");
sb.append(this.fieldTwo);
first = false;
}
if (isSetFieldOne()) {
if (!first) sb.append(", ");
sb.append("fieldOne:");
sb.append(this.fieldOne);
first = false;
}
sb.append(")");
return sb.toString();
}

public void validate() throws TException {
}

private void writeObject(ObjectOutputStream out) throws IOException {
try {
// Serializes through the compact protocol straight into the object stream, and readObject must
// read it back the same way; a TException is rethrown wrapped in an IOException.
write(new TCompactProtocol(new TIOStreamTransport(out)));
} catch (TException te) {
throw new IOException(te);
}
}

private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
try {
// it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
__isset_bit_vector = new BitSet(1);
// Field values and presence bits are restored only from what writeObject wrote, so unset fields
// stay unset after deserialization.
read(new TCompactProtocol(new TIOStreamTransport(in)));
} catch (TException te) {
throw new IOException(te);
}
}

}
