package com.google.android.gms.dynamic;

import android.content.Intent;
import android.os.Bundle;

/**
 * A fragment's state and actions, seen from the other side of a wrapper.
 * Views, resources and activities cross it wrapped as {@link d}.
 */
public interface c {
    /**
     * e.a(d) casts its argument to e, so it opens only a d made by e.a(Object). Any other d throws
     * ClassCastException there.
     */
    d a();

    void a(Intent intent);

    void a(Intent intent, int requestCode);

    void a(d view);

    void a(boolean hasMenu);

    Bundle b();

    void b(d view);

    void b(boolean menuVisible);

    int c();

    void c(boolean retain);

    c d();

    void d(boolean isVisibleToUser);

    d e();

    boolean f();

    String g();

    c h();

    int i();

    boolean j();

    d k();

    boolean l();

    boolean m();

    boolean n();

    boolean o();

    boolean p();

    boolean q();

    boolean r();
}
