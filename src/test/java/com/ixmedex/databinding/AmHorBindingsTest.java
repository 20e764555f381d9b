/*
 * Checks the generated view bindings of two horizontal layouts. Each inflate is expected to give
 * the right root type and a non-null public field for every bound view, matching the first view
 * with that id under the root. bind() on a tree that lacks a required view is expected to throw a
 * NullPointerException naming the first missing id.
 */
package com.ixmedex.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranonix.easylive.TestSupport;
import com.ixmedex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class AmHorBindingsTest {

    /**
     * Initialised per test instance, so each test inflates into its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private static void assertAllViewsBound(Object binding, View root) throws Exception {
        // getFields returns only public fields, which here are the bound views. A non-View public
        // field would fail the cast.
        for (Field field : binding.getClass().getFields()) {
            View view = (View) field.get(binding);
            assertNotNull(field.getName(), view);
            // assertSame against findViewById requires the field to be the first view carrying its
            // id in the tree, not just any view with that id.
            assertSame(field.getName(), view, root.findViewById(view.getId()));
        }
    }

    private static void assertMissing(String idName, View view) {
        try {
            AmHorMidMenuBinding.bind(view);
            fail("bound without " + idName);
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: "));
            // The expected message ends with the resource name in package:id/name form, e.g.
            // ":id/iv_record".
            assertTrue(e.getMessage(), e.getMessage().endsWith(":id/" + idName));
        }
    }

    @Test
    public void bindingsInflateTheirLayoutsWithEveryViewBound() throws Exception {
        AmHorMidMenuBinding menu = AmHorMidMenuBinding.inflate(inflater);
        assertTrue(menu.getRoot() instanceof ConstraintLayout);
        assertAllViewsBound(menu, menu.getRoot());

        FrameLayout parent = new FrameLayout(activity);
        // With attachToParent true, the root is added to parent, so it becomes the parent's only
        // child.
        AmHorTimeSelectPopViewBinding time = AmHorTimeSelectPopViewBinding.inflate(inflater, parent, true);
        assertTrue(time.getRoot() instanceof LinearLayout);
        assertSame(time.getRoot(), parent.getChildAt(0));
        assertAllViewsBound(time, time.getRoot());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        View menu = AmHorMidMenuBinding.inflate(inflater).getRoot();
        for (int id : new int[]{R.id.iv_record, R.id.tv_alarm}) {
            View child = menu.findViewById(id);
            ((ViewGroup) child.getParent()).removeView(child);
        }
        // Both iv_record and tv_alarm are removed, yet the error names iv_record, because bind
        // stops at the first required view it finds missing.
        assertMissing("iv_record", menu);
        // On an empty FrameLayout, fl_mid_menu is the first required view checked.
        assertMissing("fl_mid_menu", new FrameLayout(activity));
    }
}
