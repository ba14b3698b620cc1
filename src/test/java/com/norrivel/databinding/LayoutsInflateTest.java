/*
 * Finds every generated binding class on the test classpath and calls its static
 * inflate(LayoutInflater) through reflection. It collects each failure instead of stopping at the
 * first, so one run reports every broken layout. The inflater is wrapped in the app theme so that
 * theme attributes used by the layouts resolve.
 */
package com.norrivel.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.norrivel.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout through its binding class's inflate() with the app theme: bind() throws
 * NullPointerException ("Missing required view with ID") for an absent id and ClassCastException
 * for a view or root of another class.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_Norrivel));
        Set<String> names = new TreeSet<>();
        // Each root must be a file: URL of a directory, because new File(URI) accepts only file
        // URIs.
        for (URL root : Collections.list(getClass().getClassLoader().getResources("com/norrivel/databinding"))) {
            for (String file : new File(root.toURI()).list()) {
                // The TreeSet sorts the names and drops duplicates found under several roots; for
                // example, MainBinding.class becomes MainBinding.
                if (file.endsWith("Binding.class")) names.add(file.replace(".class", ""));
            }
        }
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Class.forName("com.norrivel.databinding." + name)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        // An empty scan fails here, so it cannot pass with zero failures.
        assertFalse("no binding classes found", names.isEmpty());
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
