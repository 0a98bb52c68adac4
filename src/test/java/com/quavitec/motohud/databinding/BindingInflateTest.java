/*
 * Finds every view binding class from the file names of its sources and calls each class's static
 * inflate with a themed LayoutInflater. Problems are recorded rather than stopping at the first:
 * an exception from inflate, a null root, or a public instance field left null. The number of
 * bindings is checked, then all problems are reported in one assertion message.
 */
package com.quavitec.motohud.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inflates every view binding's layout under the app theme: a layout that lacks an id the binding
 * looks up, or holds it as another view type, makes inflate throw; every bound field must be set.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void inflateFindsEveryBoundView() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // folder. Elsewhere list() returns null and the sort throws.
        String[] files = new File("src/main/java/com/quavitec/motohud/databinding").list();
        // Sorted so that problems are reported in a stable order.
        Arrays.sort(files);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int bindings = 0;
        for (String f : files) {
            if (!f.endsWith("Binding.java")) continue;
            bindings++;
            // Dropping the 5-character ".java" suffix leaves the class's simple name.
            String name = f.substring(0, f.length() - ".java".length());
            Class<?> c = Class.forName("com.quavitec.motohud.databinding." + name);
            Object binding;
            try {
                // inflate is static, so invoke gets null as its target. An exception thrown inside
                // arrives wrapped in InvocationTargetException, whose cause is recorded.
                binding = c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
                continue;
            }
            if (((ViewBinding) binding).getRoot() == null) failures.add(name + ": no root");
            // getFields returns only public fields, inherited ones included. Static ones are
            // skipped, leaving the bound views.
            for (Field field : c.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                    failures.add(name + "." + field.getName() + " is null");
                }
            }
        }
        // A change in the number of binding sources fails here, so the count must follow the
        // sources.
        assertEquals(95, bindings);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
