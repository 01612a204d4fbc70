package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Reads protocol buffer wire format. Malformed input throws IllegalArgumentException.
 */
public final class pf {
    /**
     * Package-private so pq can count repeated entries on the same input.
     */
    final CodedInputByteBufferNano input;

    private pf(CodedInputByteBufferNano input) {
        this.input = input;
    }

    /** Reads the bytes of a message. */
    public static pf a(byte[] bytes) {
        return new pf(CodedInputByteBufferNano.newInstance(bytes));
    }

    /** The next tag, or 0 at the end. */
    public int a() {
        try {
            // Returns 0 once the bytes, or the current limit, are used up.
            return this.input.readTag();
        } catch (IOException e) {
            // Read errors become unchecked, so message readers need no throws clause.
            throw new IllegalArgumentException(e);
        }
    }

    public int f() {
        try {
            return this.input.readInt32();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String h() {
        try {
            return this.input.readString();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Reads a length-delimited message into the given one. */
    public void a(pn message) {
        try {
            // pushLimit returns the outer limit. popLimit restores it, so reading continues past
            // this message.
            int limit = this.input.pushLimit(this.input.readRawVarint32());
            message.b(this);
            // The nested read must stop at its limit, where the tag is 0. Ending on an end-group
            // tag throws instead.
            this.input.checkLastTagWas(0);
            this.input.popLimit(limit);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Skips the field that starts with this tag and gives back its tag and value, or null when it ends a group. */
    byte[] a(int tag) {
        try {
            int start = this.input.getPosition();
            // False for an end-group tag, which has no value to keep.
            if (!this.input.skipField(tag)) {
                return null;
            }
            // The tag was read before this call, so the slice holds only the value. The tag is
            // written back in front of it. A string in field 9 has tag 74, which is one varint
            // byte.
            byte[] value = this.input.getData(start, this.input.getPosition() - start);
            byte[] field = new byte[CodedOutputByteBufferNano.computeRawVarint32Size(tag) + value.length];
            CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(field);
            output.writeRawVarint32(tag);
            output.writeRawBytes(value);
            return field;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
