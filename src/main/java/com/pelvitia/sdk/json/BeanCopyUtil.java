/*
 * Copies each readable property of one bean to the same-named writable property of another,
 * matched by name only through java.beans introspection.
 */
package com.pelvitia.sdk.json;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * 对象属性复制
 *
 */
public class BeanCopyUtil {

    /**
     * 将from的可读属性复制到to的同名可写属性
     * @param from
     * @param to
     * @throws Exception
     */
    public static void copy(Object from, Object to) throws Exception {
        // Target descriptors are read once, outside the source loop.
        PropertyDescriptor[] targets = Introspector.getBeanInfo(to.getClass()).getPropertyDescriptors();
        for (PropertyDescriptor source : Introspector.getBeanInfo(from.getClass()).getPropertyDescriptors()) {
            // The introspected "class" property is readable, but it normally has no setter on the
            // target, so it is skipped at the check below.
            if (source.getReadMethod() == null) {
                continue;
            }
            for (PropertyDescriptor target : targets) {
                if (target.getName().equals(source.getName()) && target.getWriteMethod() != null) {
                    // The value is passed through as is; a type mismatch makes invoke throw
                    // IllegalArgumentException.
                    target.getWriteMethod().invoke(to, source.getReadMethod().invoke(from));
                }
            }
        }
    }
}
