/*
 * Class loader that reverses parent-first delegation for one logging class and for the org.slf4j
 * and ch.qos.logback packages, taking them from its own URLs first. Every other name goes to the
 * loader that loaded this class. Jars or class directories can be added at any time with addFile.
 */
package com.pelvitia.sdk.log;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * SDK日志类加载器：Slf4jLogger及slf4j、logback的类优先从自身加载，与调用方的日志隔离；
 * 其余类（Log、NbczLogger等）交由父加载器
 *
 */
public class LogURLClassLoader extends URLClassLoader {

    public LogURLClassLoader(URL[] urls) {
        // The parent is this class's own loader, so shared types such as Log resolve to the same
        // Class on both sides. That lets a logger loaded here be cast to Log.
        super(urls, LogURLClassLoader.class.getClassLoader());
    }

    /**
     * 加入jar包或classes目录
     * @param file
     */
    public void addFile(File file) {
        try {
            addURL(file.toURI().toURL());
        } catch (MalformedURLException e) {
            // Wraps the checked exception so addFile declares none.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.equals("com.pelvitia.sdk.log.Slf4jLogger") && !name.startsWith("org.slf4j.")
                && !name.startsWith("ch.qos.logback.")) {
            // Names outside the isolated set use normal parent-first delegation.
            return super.loadClass(name, resolve);
        }
        // The per-name lock stops two threads from defining the same class twice, which would
        // raise LinkageError.
        synchronized (getClassLoadingLock(name)) {
            Class<?> clazz = findLoadedClass(name);
            if (clazz == null) {
                try {
                    // The loader's own URLs are searched first. For example, if org.slf4j.Logger
                    // is not in the added jars, the parent supplies it instead.
                    clazz = findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
            if (resolve) {
                resolveClass(clazz);
            }
            return clazz;
        }
    }
}
