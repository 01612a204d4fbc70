/*
 * Adds a fragment with arguments, a view and a tag to a Robolectric activity, then checks what the
 * c from h.a reports for it, that it passes on retain and startActivity calls, and that a null
 * fragment gives null.
 */
package com.google.android.gms.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentWrapperTest {

    public static class ShownFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A non-null view gives the fragment a view to compare with what k() returns.
            return new TextView(getActivity());
        }
    }

    @Test
    public void wrapperAnswersForTheFragment() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ShownFragment fragment = new ShownFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", "value");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "shown").commit();
        // Runs the committed transaction now, so the fragment is attached with its id, tag and
        // view before any check.
        activity.getSupportFragmentManager().executePendingTransactions();

        c wrapper = h.a(fragment);
        assertEquals(android.R.id.content, wrapper.c());
        assertEquals("shown", wrapper.g());
        assertEquals("value", wrapper.b().getString("name"));
        assertTrue(wrapper.l());
        assertTrue(wrapper.q());
        assertTrue(wrapper.r());
        assertFalse(wrapper.n());
        assertFalse(wrapper.m());
        assertFalse(wrapper.p());
        // View, activity and resources come back wrapped as d, and e.a opens each to compare
        // identity with the real object.
        assertSame(fragment.getView(), e.a(wrapper.k()));
        assertSame(activity, e.a(wrapper.a()));
        assertSame(activity.getResources(), e.a(wrapper.e()));
        // The fragment is added straight to the activity, so neither getter that returns a c has a
        // fragment to give.
        assertNull(wrapper.d());
        assertNull(wrapper.h());

        wrapper.c(true);
        assertTrue(wrapper.f());

        Intent intent = new Intent("com.example.SHOW");
        wrapper.a(intent);
        // Robolectric records started activities instead of launching them, so the intent is read
        // back by its action.
        assertEquals("com.example.SHOW", shadowOf(activity).getNextStartedActivity().getAction());

        assertNull(h.a((Fragment) null));
    }
}
