/*
 * Message holding a repeated field of ll$a$a entries: parsing appends decoded entries to the
 * array, writing emits each non-null entry as field 1, and the size method counts those same
 * entries. A new instance starts with the shared empty array from ll$a$a.a(). That shared array is
 * never written into, because parsing allocates a fresh array before storing anything. Equality
 * and hashing pass the array to pl.a and combine the result with the inherited state.
 */
package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

public final class ll$a extends ph {
    public ll$a$a[] a;

    public ll$a() {
        a();
    }

    public ll$a a() {
        this.a = ll$a$a.a();
        this.r = null;
        this.s = -1;
        return this;
    }

    public ll$a a(pf input) {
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
                    // repeated message: append all consecutive entries to the existing array
                    int count = pq.a(input, 10);
                    // j starts at the current length so that earlier entries are kept; two stored
                    // entries and a count of 3 give a five-slot array with the new entries at
                    // indices 2 to 4.
                    int j = this.a == null ? 0 : this.a.length;
                    ll$a$a[] entries = new ll$a$a[count + j];
                    if (j != 0) {
                        System.arraycopy(this.a, 0, entries, 0, j);
                    }
                    // Every entry except the last is followed by input.a(), which consumes the
                    // next tag; the last entry is read without it, so the outer loop's own
                    // input.a() picks up the tag that follows the run.
                    while (j < entries.length - 1) {
                        entries[j] = new ll$a$a();
                        input.a(entries[j]);
                        input.a();
                        j += 1;
                    }
                    entries[j] = new ll$a$a();
                    input.a(entries[j]);
                    this.a = entries;
                    break;
            }
        }
    }

    @Override
    public void a(pg output) throws pg$a, UnsupportedEncodingException {
        if ((this.a != null) && (this.a.length > 0)) {
            int i = 0;
            while (i < this.a.length) {
                ll$a$a entry = this.a[i];
                // Null slots are skipped here and in b(), keeping the size and the output in step.
                if (entry != null) {
                    output.a(1, entry);
                }
                i += 1;
            }
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int size = super.b();
        if (this.a != null) {
            if (this.a.length > 0) {
                int k = 0;
                for (; ; ) {
                    if (k >= this.a.length) {
                        break;
                    }
                    ll$a$a entry = this.a[k];
                    if (entry != null) {
                        size += pg.c(1, entry);
                    }
                    k += 1;
                }
            }
        }
        return size;
    }

    @Override
    public pn b(pf input) {
        return a(input);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ll$a)) {
            return false;
        }
        ll$a other = (ll$a) object;
        if (!pl.a(this.a, other.a)) {
            return false;
        }
        return a(other);
    }

    @Override
    public int hashCode() {
        return (pl.a(this.a) + 527) * 31 + d();
    }
}
