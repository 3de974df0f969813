/*
 * Walks the compiled binding classes in the build output and calls each one's static inflate
 * reflectively with a screen's inflater. Failures are collected rather than thrown, so one run
 * reports every broken layout. The three-argument inflate is tried first, and a class without it
 * falls back to the two-argument form. The test then requires an empty failure list and at least
 * 138 bindings.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.ui.support.SupportActivity;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class binds its layout: each id it looks up is there, with the view type it casts to. */
public class BindingLayoutsTest extends AppTestCase {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The class files are read from a path relative to the test's working directory.
        File dir = new File("target/classes/com/pelnono/keepsales/mobile/app/databinding");
        // A screen's inflater, so layouts holding <fragment> tags inflate as they do in their screens.
        LayoutInflater inflater = start(SupportActivity.class).getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.pelnono.keepsales.mobile.app.databinding." + name.replace(".class", ""));
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                assertTrue(binding.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps what inflate itself threw, so its cause is the
                // real inflation error.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            } catch (NoSuchMethodException e) {
                // An error from this two-argument path is not collected; it propagates and fails
                // the test at once.
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                bound++;
            }
        }
        // Comparing against "" puts every collected failure, one per line, into the assertion
        // message.
        assertEquals("", String.join("\n", failures));
        // The lower bound stops a scan that finds too few classes, such as one run from the wrong
        // directory, from passing with nothing checked.
        assertTrue(bound >= 138);
    }
}
