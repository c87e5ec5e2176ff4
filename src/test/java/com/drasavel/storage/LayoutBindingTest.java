/*
 * Finds every generated ViewBinding class by listing the compiled classes in the binding package's
 * folder under target/classes. It calls each class's static inflate(LayoutInflater) by reflection
 * with an inflater themed with AppTheme. Failures are gathered as "Name: cause" so one run reports
 * them all. The list must end empty, and 48 bindings must give a root view.
 */
package com.drasavel.storage;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import com.drasavel.storage.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding class inflates its layout: each id it looks up is there, with its view class.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // The theme wrapper lets layouts that use theme attributes inflate as they would inside an
        // activity.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String pkg = ActivityMainBinding.class.getPackage().getName();
        // The path is relative to the working directory.
        File[] files = new File("target/classes/" + pkg.replace('.', '/')).listFiles();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName(pkg + "." + name.replace(".class", ""));
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                if (binding.getRoot() != null) {
                    bound++;
                }
            } catch (Exception e) {
                // Method.invoke wraps what inflate throws in InvocationTargetException, so the
                // cause is the real inflation or missing-view error.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
        // Pins the expected number of bindings, so a binding that drops out of the folder fails
        // the test instead of passing unseen.
        assertEquals(48, bound);
    }
}
