/*
 * Runs aapt on the manifest and res directory to produce a fresh R.java, then uses reflection to
 * check that each field of R's nested classes (except styleable) appears in that file with the
 * same value.
 */
package com.solriria.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {

    @Test
    public void aaptGivesEveryResourceTheIdThatRHolds() throws Exception {
        Path out = Files.createTempDirectory("aapt");
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "AndroidManifest.xml", "-S", "res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", out.toString())
                .inheritIO().start();
        // A nonzero exit means packaging failed and no R.java can be read.
        assertEquals(0, aapt.waitFor());
        String made = Files.readString(out.resolve("R.java"));
        for (Class<?> type : R.class.getClasses()) {
            // Styleable holds int-array fields, and getInt would throw on those.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                // A field icon holding 0x7f020000 becomes "icon=0x7f020000;", padded to eight hex
                // digits.
                String id = String.format("%s=0x%08x;", field.getName(), field.getInt(null));
                assertTrue(id, made.contains(id));
            }
        }
    }
}
