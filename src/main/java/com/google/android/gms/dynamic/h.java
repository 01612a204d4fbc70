/*
 * Adapts a support-library Fragment to the inherited c$a methods, with each override forwarding to
 * one call on the wrapped Fragment held in field a. Fragment results such as the parent and target
 * fragments are wrapped again through the static factory. The activity, resources and view pass
 * through e.a on the way out, and context-menu views pass through e.a on the way in. The object
 * keeps no state of its own beyond that one reference.
 */
package com.google.android.gms.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public final class h extends c$a {
    private Fragment a;

    private h(Fragment fragment) {
        this.a = fragment;
    }

    /**
     * Only way to build an instance, since the constructor is private; a null fragment yields null
     * instead of a wrapper, so d() and h() return null when there is no parent or target fragment.
     */
    public static h a(Fragment fragment) {
        return fragment != null ? new h(fragment) : null;
    }

    @Override
    public d a() {
        return e.a(this.a.getActivity());
    }

    @Override
    public void a(Intent intent) {
        this.a.startActivity(intent);
    }

    @Override
    public void a(Intent intent, int requestCode) {
        this.a.startActivityForResult(intent, requestCode);
    }

    @Override
    public void a(d wrapper) {
        // Whatever e.a returns is cast to View, so a wrapper around any other type throws
        // ClassCastException here; the same holds in b(d).
        View view = (View) e.a(wrapper);
        this.a.registerForContextMenu(view);
    }

    @Override
    public void a(boolean hasMenu) {
        this.a.setHasOptionsMenu(hasMenu);
    }

    @Override
    public Bundle b() {
        return this.a.getArguments();
    }

    @Override
    public void b(d wrapper) {
        View view = (View) e.a(wrapper);
        this.a.unregisterForContextMenu(view);
    }

    @Override
    public void b(boolean menuVisible) {
        this.a.setMenuVisibility(menuVisible);
    }

    @Override
    public int c() {
        return this.a.getId();
    }

    @Override
    public void c(boolean retain) {
        this.a.setRetainInstance(retain);
    }

    @Override
    public c d() {
        return a(this.a.getParentFragment());
    }

    @Override
    public void d(boolean isVisibleToUser) {
        this.a.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public d e() {
        return e.a(this.a.getResources());
    }

    @Override
    public boolean f() {
        return this.a.getRetainInstance();
    }

    @Override
    public String g() {
        return this.a.getTag();
    }

    @Override
    public c h() {
        return a(this.a.getTargetFragment());
    }

    @Override
    public int i() {
        return this.a.getTargetRequestCode();
    }

    @Override
    public boolean j() {
        return this.a.getUserVisibleHint();
    }

    @Override
    public d k() {
        return e.a(this.a.getView());
    }

    @Override
    public boolean l() {
        return this.a.isAdded();
    }

    @Override
    public boolean m() {
        return this.a.isDetached();
    }

    @Override
    public boolean n() {
        return this.a.isHidden();
    }

    @Override
    public boolean o() {
        return this.a.isInLayout();
    }

    @Override
    public boolean p() {
        return this.a.isRemoving();
    }

    @Override
    public boolean q() {
        return this.a.isResumed();
    }

    @Override
    public boolean r() {
        return this.a.isVisible();
    }
}
