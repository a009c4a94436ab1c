/*
 * Tests for StructWithReorderedOptionalFields, a Thrift struct whose optional fields carry
 * presence flags apart from their values. The tests cover presence tracking, generic access
 * through _Fields, lookup by id and name with registered metadata, binary write order, tolerant
 * reading, Java serialization, and equality, hashing, copying, ordering and toString, all of which
 * depend on presence. The threeAndOne fixture sets fieldThree to 0 before fieldOne to 7, so the
 * tests can show that neither wire order nor printed order follows call order.
 */
package parquet.thrift.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.Test;

import parquet.thrift.test.StructWithReorderedOptionalFields._Fields;

public class TestStructWithReorderedOptionalFields {

private static StructWithReorderedOptionalFields threeAndOne() {
return new StructWithReorderedOptionalFields().setFieldThree(0).setFieldOne(7);
}

@Test
public void optionalFieldsTrackPresence() {
StructWithReorderedOptionalFields struct = new StructWithReorderedOptionalFields().setFieldTwo(0);
assertTrue(struct.isSetFieldTwo());
assertEquals(0, struct.getFieldTwo());
struct.unsetFieldTwo();
assertFalse(struct.isSetFieldTwo());

struct = threeAndOne();
struct.clear();
for (_Fields field : _Fields.values()) {
assertFalse(struct.isSet(field));
// After clear every flag is off and the stored values return to 0, so getFieldValue gives 0 rather
// than null for an unset field.
assertEquals(0, struct.getFieldValue(field));
}
}

@Test
public void genericAccessGoesThroughFields() {
StructWithReorderedOptionalFields struct = new StructWithReorderedOptionalFields();
struct.setFieldValue(_Fields.FIELD_TWO, 5);
assertTrue(struct.isSet(_Fields.FIELD_TWO));
assertEquals(5, struct.getFieldTwo());
// Passing null through the generic setter only clears the flag and keeps the stored value, so
// getFieldValue below still returns 5.
struct.setFieldValue(_Fields.FIELD_TWO, null);
assertFalse(struct.isSet(_Fields.FIELD_TWO));
assertEquals(5, struct.getFieldValue(_Fields.FIELD_TWO));
try {
struct.isSet(null);
fail("isSet(null) must throw");
} catch (IllegalArgumentException expected) {
}
// fieldForId maps a Thrift id to its _Fields constant, here id 2 to FIELD_TWO.
assertSame(_Fields.FIELD_TWO, struct.fieldForId(2));
}

@Test
public void fieldsAreFoundByIdAndNameWithRegisteredMetadata() {
assertSame(_Fields.FIELD_ONE, _Fields.findByThriftId(1));
assertSame(_Fields.FIELD_TWO, _Fields.findByThriftId(2));
assertSame(_Fields.FIELD_THREE, _Fields.findByThriftId(3));
// An unknown id gives null here, while the OrThrow variant turns the same miss into an
// IllegalArgumentException naming the id.
assertNull(_Fields.findByThriftId(9));
try {
_Fields.findByThriftIdOrThrow(9);
fail("an unknown id must throw");
} catch (IllegalArgumentException expected) {
assertEquals("Field 9 doesn't exist!", expected.getMessage());
}
assertSame(_Fields.FIELD_ONE, _Fields.findByName("fieldOne"));

// Loading the struct class registers its map, so the shared registry hands back that same
// instance.
assertSame(StructWithReorderedOptionalFields.metaDataMap,
FieldMetaData.getStructMetaDataMap(StructWithReorderedOptionalFields.class));
for (FieldMetaData metaData : StructWithReorderedOptionalFields.metaDataMap.values()) {
assertEquals(TFieldRequirementType.OPTIONAL, metaData.requirementType);
}
}

@Test
public void writesSetFieldsInAscendingIdOrder() throws Exception {
ByteArrayOutputStream out = new ByteArrayOutputStream();
threeAndOne().write(new TBinaryProtocol(new TIOStreamTransport(out)));
// Each field is a one-byte type, a big-endian two-byte id and a big-endian four-byte value.
// fieldOne (id 1, value 7) comes first although it was set second, fieldThree (id 3, value 0)
// follows, and a STOP byte ends the struct.
assertArrayEquals(new byte[] {
TType.I32, 0, 1, 0, 0, 0, 7,
TType.I32, 0, 3, 0, 0, 0, 0,
TType.STOP }, out.toByteArray());
}

@Test
public void readsFieldsInAnyOrderAndSkipsOthers() throws Exception {
ByteArrayOutputStream out = new ByteArrayOutputStream();
TProtocol oprot = new TBinaryProtocol(new TIOStreamTransport(out));
oprot.writeStructBegin(new TStruct("StructWithReorderedOptionalFields"));
oprot.writeFieldBegin(new TField("fieldThree", TType.I32, (short)3));
oprot.writeI32(30);
oprot.writeFieldEnd();
oprot.writeFieldBegin(new TField("unknown", TType.I32, (short)9));
oprot.writeI32(90);
oprot.writeFieldEnd();
// fieldTwo arrives as a STRING while the struct stores an integer there, so read must skip it by
// its wire type, as it skips unknown id 9. The assertions below show fieldTwo stays unset.
oprot.writeFieldBegin(new TField("fieldTwo", TType.STRING, (short)2));
oprot.writeString("two");
oprot.writeFieldEnd();
oprot.writeFieldBegin(new TField("fieldOne", TType.I32, (short)1));
oprot.writeI32(10);
oprot.writeFieldEnd();
oprot.writeFieldStop();
oprot.writeStructEnd();

StructWithReorderedOptionalFields struct = new StructWithReorderedOptionalFields();
struct.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(out.toByteArray()))));
assertEquals(new StructWithReorderedOptionalFields().setFieldThree(30).setFieldOne(10), struct);
assertFalse(struct.isSetFieldTwo());
}

@Test
public void javaSerializationKeepsSetFields() throws Exception {
StructWithReorderedOptionalFields struct = threeAndOne();
ByteArrayOutputStream bytes = new ByteArrayOutputStream();
ObjectOutputStream out = new ObjectOutputStream(bytes);
out.writeObject(struct);
out.close();
// The round trip must keep the presence flags as well as the values, or equality and the unset
// fieldTwo check would fail.
Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
assertEquals(struct, read);
assertFalse(((StructWithReorderedOptionalFields)read).isSetFieldTwo());
}

@Test
public void valueSemanticsFollowPresence() {
StructWithReorderedOptionalFields setToZero = new StructWithReorderedOptionalFields().setFieldTwo(0);
StructWithReorderedOptionalFields unset = new StructWithReorderedOptionalFields();
// A field set to 0 differs from an unset field holding the default 0, both in equals and in
// hashCode.
assertNotEquals(setToZero, unset);
assertNotEquals(setToZero.hashCode(), unset.hashCode());
assertEquals(threeAndOne(), threeAndOne());
assertEquals(threeAndOne().hashCode(), threeAndOne().hashCode());

StructWithReorderedOptionalFields original = threeAndOne();
StructWithReorderedOptionalFields copy = original.deepCopy();
assertEquals(original, copy);
original.setFieldOne(8);
original.unsetFieldThree();
// The copy keeps fieldOne 7 and fieldThree 0 after the original changes, so it shares no state
// with the original.
assertEquals(threeAndOne(), copy);

// An unset field sorts before a set one. fieldThree is compared before fieldOne, so 1 < 2 makes
// lowThreeHighOne smaller despite its fieldOne of 9 against 0.
assertTrue(unset.compareTo(setToZero) < 0);
StructWithReorderedOptionalFields lowThreeHighOne = new StructWithReorderedOptionalFields().setFieldThree(1).setFieldOne(9);
StructWithReorderedOptionalFields highThreeLowOne = new StructWithReorderedOptionalFields().setFieldThree(2).setFieldOne(0);
assertTrue(lowThreeHighOne.compareTo(highThreeLowOne) < 0);
}

@Test
public void toStringListsSetFieldsInDeclarationOrder() {
// Only set fields are printed, in declaration order, and an empty struct prints empty parentheses.
assertEquals("StructWithReorderedOptionalFields(fieldThree:0, fieldOne:7)", threeAndOne().toString());
assertEquals("StructWithReorderedOptionalFields()", new StructWithReorderedOptionalFields().toString());
}
}
