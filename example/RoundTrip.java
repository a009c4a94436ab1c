/*
 * Serializes a StructWithReorderedOptionalFields holding fieldThree 0 and fieldOne 7 into an
 * in-memory buffer with TBinaryProtocol, reads those bytes into a fresh instance, then prints both
 * objects, the encoded size and whether they compare equal.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import parquet.thrift.test.StructWithReorderedOptionalFields;

/**
 * Writes a struct with fieldThree and fieldOne set through a Thrift protocol and reads it back.
 */
public class RoundTrip {
public static void main(String[] args) throws Exception {
StructWithReorderedOptionalFields written = new StructWithReorderedOptionalFields();
// Zero still counts as set, so fieldThree is encoded even though it equals the default value.
written.setFieldThree(0);
written.setFieldOne(7);

ByteArrayOutputStream bytes = new ByteArrayOutputStream();
written.write(new TBinaryProtocol(new TIOStreamTransport(bytes)));

StructWithReorderedOptionalFields read = new StructWithReorderedOptionalFields();
read.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes.toByteArray()))));

System.out.println("written: " + written);
System.out.println("bytes:   " + bytes.size());
System.out.println("read:    " + read);
System.out.println("equal:   " + written.equals(read));
}
}
