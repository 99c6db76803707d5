/*
 * Makes Robolectric's DexFile report, as its entries, the class names found directly in ARouter's
 * routes folder on the JVM class path. Both constructors do nothing, and loadDex builds an
 * instance through the shadowed String constructor, so no file is opened. entries() rebuilds the
 * list on each call from routeClasses(), which walks every class path root that holds the folder
 * and hands each entry to add() to filter and convert.
 */
package com.jk724.health.shadows;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * ARouter (no arouter-register gradle plugin) finds its generated route classes by listing the
 * APK's dex files with dalvik.system.DexFile. Robolectric has no dex, so this shadow answers
 * DexFile.entries() with the class names of package com.alibaba.android.arouter.routes found on
 * the JVM class path (directories and jars). Registered for every test in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowDexFileForARouter {
    /**
     * Kept as a resource path with a trailing slash, so it serves both the getResources lookup and
     * the prefix test on entry paths.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected void __constructor__(File file) {}

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        return ReflectionHelpers.callConstructor(DexFile.class, ClassParameter.from(String.class, sourcePathName));
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(routeClasses());
    }

    @Implementation
    protected void close() {}

    static Set<String> routeClasses() {
        // A TreeSet sorts the names and keeps one copy of a class found under two roots.
        Set<String> names = new TreeSet<>();
        try {
            // getResources yields one URL per root holding the folder, so routes spread over
            // several directories or jars are all found.
            Enumeration<URL> roots = ShadowDexFileForARouter.class.getClassLoader().getResources(ROUTES);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    try (Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
                        // Files.list gives only the bare names of the folder's direct entries;
                        // ROUTES is put back in front so add() sees the same form as a jar entry.
                        files.map(p -> p.getFileName().toString()).forEach(f -> add(names, ROUTES + f));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    // A jar's stream holds all its entries, of any package; add() keeps just those
                    // in the routes folder.
                    jar.stream().forEach(e -> add(names, e.getName()));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static void add(Set<String> names, String entry) {
        // Keeps direct children ending in .class, so "com/alibaba/android/arouter/routes/X.class"
        // becomes "com.alibaba.android.arouter.routes.X"; a path with another slash after the
        // prefix, from a subfolder, is dropped.
        if (entry.startsWith(ROUTES) && entry.endsWith(".class") && entry.indexOf('/', ROUTES.length()) < 0) {
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
