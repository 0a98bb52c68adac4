package com.quavitec.motohud.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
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
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingInflateTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> bindings() {
        String[] files = new File("src/main/java/com/quavitec/motohud/databinding").list();
        Arrays.sort(files);
        List<Object[]> list = new ArrayList<>();
        for (String f : files) {
            if (f.endsWith("Binding.java")) {
                list.add(new Object[]{f.substring(0, f.length() - ".java".length())});
            }
        }
        assertEquals(95, list.size());
        return list;
    }

    private final String name;

    public BindingInflateTest(String name) {
        this.name = name;
    }

    @Test
    public void inflateFindsEveryBoundView() throws Throwable {
        Class<?> c = Class.forName("com.quavitec.motohud.databinding." + name);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        Object binding;
        try {
            binding = c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        assertNotNull(((ViewBinding) binding).getRoot());
        for (Field field : c.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
        }
    }
}
