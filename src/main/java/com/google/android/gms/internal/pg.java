/*
 * Writes protocol buffer fields through javanano's CodedOutputByteBufferNano into a buffer the
 * caller sizes in advance, turning each IOException from the library into a pg$a. The static size
 * methods give the byte count of the matching writer, so a message can be measured first and then
 * written into a buffer of exactly that size.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Writes protocol buffer wire format into a buffer of fixed size.
 */
public final class pg {
    private final CodedOutputByteBufferNano output;

    private pg(CodedOutputByteBufferNano output) {
        this.output = output;
    }

    /** Writes into the whole buffer; size it with {@link ph#e()}. */
    public static pg a(byte[] buffer) {
        return new pg(CodedOutputByteBufferNano.newInstance(buffer));
    }

    public void a(int field, String value) throws pg$a, UnsupportedEncodingException {
        try {
            this.output.writeString(field, value);
        } catch (IOException e) {
            throw new pg$a(e);
        }
    }

    public void a(int field, int value) throws pg$a {
        try {
            this.output.writeInt32(field, value);
        } catch (IOException e) {
            throw new pg$a(e);
        }
    }

    /** Writes a message as a length-delimited field. */
    public void a(int field, pn message) throws pg$a, UnsupportedEncodingException {
        try {
            // Wire type 2 is length-delimited, and the prefix is message.b(), so that value must
            // equal what message.a(this) then writes, or every byte after it is misread.
            this.output.writeTag(field, 2);
            this.output.writeRawVarint32(message.b());
        } catch (IOException e) {
            throw new pg$a(e);
        }
        // Outside the try, since the message's own writer already throws pg$a.
        message.a(this);
    }

    /** Writes bytes that are already in wire format. */
    void b(byte[] raw) throws pg$a {
        try {
            this.output.writeRawBytes(raw);
        } catch (IOException e) {
            throw new pg$a(e);
        }
    }

    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int c(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    /**
     * Tag, length varint and body, as a(int, pn) writes them: a 5-byte body in field 1 takes 1 + 1
     * + 5 = 7 bytes.
     */
    public static int c(int field, pn message) {
        int size = message.b();
        return CodedOutputByteBufferNano.computeTagSize(field) + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }
}
