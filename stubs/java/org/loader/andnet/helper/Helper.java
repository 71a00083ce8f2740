/*
 * Stand-in for the andnet library's type helper (served by no registry here).
 */
package org.loader.andnet.helper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Helper {

    /** The class given as the first generic argument of clazz's superclass, or null. */
    public static Class<?> generateType(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return null;
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (arg instanceof Class) return (Class<?>) arg;
        if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
        return null;
    }
}
