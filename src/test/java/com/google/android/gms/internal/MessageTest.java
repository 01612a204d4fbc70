/*
 * Round-trips messages through pg, pf and ph: writes into a buffer of exactly e() bytes, reads it
 * back, and compares bytes, equality and hash codes, both against an encoding built directly with
 * javanano and with an unknown field appended.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import org.junit.Test;

public class MessageTest {

    private static ll$a$a entry(String a, String b, int c) {
        ll$a$a entry = new ll$a$a();
        entry.a = a;
        entry.b = b;
        entry.c = c;
        return entry;
    }

    private static byte[] bytes(ph message) throws Exception {
        // e() sizes the buffer exactly, so a mismatch between size and written bytes shows up as
        // an overflow or as trailing zero bytes.
        byte[] bytes = new byte[message.e()];
        message.a(pg.a(bytes));
        return bytes;
    }

    @Test
    public void roundTripKeepsEntriesAndMatchesJavanano() throws Exception {
        ll$a message = new ll$a();
        // The expected encoding below leaves out empty strings and zero values, and -7, being
        // negative, takes a ten-byte varint.
        message.a = new ll$a$a[] {entry("one", "first", 1), entry("two", "", -7), entry("", "third", 0)};

        byte[] bytes = bytes(message);
        ll$a read = new ll$a().a(pf.a(bytes));

        assertEquals(message, read);
        assertEquals(message.hashCode(), read.hashCode());
        assertEquals(3, read.a.length);
        assertEquals(-7, read.a[1].c);

        // javanano's own encoding of the same fields
        byte[] expected = new byte[bytes.length];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(expected);
        for (ll$a$a entry : message.a) {
            // The body size counts only the fields that are written, so it serves as the length
            // prefix of the field 1 that holds the entry.
            int size = (entry.a.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(1, entry.a))
                    + (entry.b.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(2, entry.b))
                    + (entry.c == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(3, entry.c));
            out.writeTag(1, 2);
            out.writeRawVarint32(size);
            if (!entry.a.isEmpty()) out.writeString(1, entry.a);
            if (!entry.b.isEmpty()) out.writeString(2, entry.b);
            if (entry.c != 0) out.writeInt32(3, entry.c);
        }
        // Fails unless expected was filled to the end, so its length agrees with the size e()
        // gave.
        out.checkNoSpaceLeft();
        assertArrayEquals(expected, bytes);

        // Changing one value in a read entry must make the two messages unequal.
        read.a[2].c = 5;
        assertNotEquals(message, read);
    }

    @Test
    public void unknownFieldsAreKeptWrittenBackAndCompared() throws Exception {
        ll$a message = new ll$a();
        message.a = new ll$a$a[] {entry("x", "y", 3)};
        byte[] known = bytes(message);

        // Field 9 is not among the fields written for the message, so reading must keep it as an
        // unknown field.
        byte[] withUnknown = new byte[known.length + CodedOutputByteBufferNano.computeStringSize(9, "kept")];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(withUnknown);
        out.writeRawBytes(known);
        out.writeString(9, "kept");

        ll$a read = new ll$a().a(pf.a(withUnknown));
        assertArrayEquals(withUnknown, bytes(read));
        // Kept unknown fields count in equals, so the read message no longer matches the original.
        assertNotEquals(message, read);
        assertEquals(read, new ll$a().a(pf.a(withUnknown)));
        assertEquals(read.hashCode(), new ll$a().a(pf.a(withUnknown)).hashCode());
    }

    @Test(expected = pg$a.class)
    public void writingPastTheBufferThrows() throws Exception {
        ll$a message = new ll$a();
        message.a = new ll$a$a[] {entry("x", "y", 3)};
        // One byte short of e(), so the last write fails with pg$a.
        message.a(pg.a(new byte[message.e() - 1]));
    }
}
