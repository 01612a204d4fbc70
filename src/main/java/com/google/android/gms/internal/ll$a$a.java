/*
 * Message type with two string fields and one int field that reads itself tag by tag from a pf
 * stream, writes itself to a pg stream and reports its encoded size. The constructor calls c() to
 * reset the fields, so a fresh object holds empty strings and zero, and both the write and size
 * methods leave such values out. The static a() hands out one shared zero-length array, which ll$a
 * uses as the starting value of its repeated field.
 */
package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

public final class ll$a$a extends ph {
    private static volatile ll$a$a[] d;
    public String a;
    public String b;
    public int c;

    public ll$a$a() {
        c();
    }

    /**
     * Double-checked locking on pl.a, with d declared volatile, builds the empty array once; every
     * caller then gets the same instance.
     */
    public static ll$a$a[] a() {
        if (d == null) {
            synchronized (pl.a) {
                if (d == null) {
                    d = new ll$a$a[0];
                }
            }
        }
        return d;
    }

    /**
     * Loops until tag 0 or until the inherited a(input, tag) declines a field; tags 10 and 18 fill
     * the strings and 24 the int, and a repeated tag overwrites the earlier value.
     */
    public ll$a$a a(pf input) {
        for (; ; ) {
            int tag = input.a();
            switch (tag) {
                default:
                    // unknown fields are skipped; stop when they cannot be
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                case 10:
                    this.a = input.h();
                    break;
                case 18:
                    this.b = input.h();
                    break;
                case 24:
                    this.c = input.f();
                    break;
            }
        }
    }

    @Override
    public void a(pg output) throws pg$a, UnsupportedEncodingException {
        if (!this.a.equals("")) {
            output.a(1, this.a);
        }
        if (!this.b.equals("")) {
            output.a(2, this.b);
        }
        if (this.c != 0) {
            output.a(3, this.c);
        }
        super.a(output);
    }

    @Override
    protected int b() {
        // Uses exactly the same skip conditions as the write method, so the reported size matches
        // the bytes written.
        int size = super.b();
        if (!this.a.equals("")) {
            size += pg.b(1, this.a);
        }
        if (!this.b.equals("")) {
            size += pg.b(2, this.b);
        }
        if (this.c != 0) {
            size += pg.c(3, this.c);
        }
        return size;
    }

    @Override
    public pn b(pf input) {
        return a(input);
    }

    public ll$a$a c() {
        this.a = "";
        this.b = "";
        this.c = 0;
        this.r = null;
        this.s = -1;
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ll$a$a)) {
            return false;
        }
        ll$a$a other = (ll$a$a) object;
        if (this.a == null ? other.a != null : !this.a.equals(other.a)) {
            return false;
        }
        if (this.b == null ? other.b != null : !this.b.equals(other.b)) {
            return false;
        }
        if (this.c != other.c) {
            return false;
        }
        return a(other);
    }

    @Override
    public int hashCode() {
        int i = this.a == null ? 0 : this.a.hashCode();
        int j = this.b == null ? 0 : this.b.hashCode();
        // For a fresh instance, with both strings empty (hash 0) and c at 0, this gives
        // 527*31*31*31 = 15699857 plus d().
        return (((i + 527) * 31 + j) * 31 + this.c) * 31 + d();
    }
}
