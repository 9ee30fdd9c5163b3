/*
 * Wraps Java reflection for reading and writing fields by name or type, calling methods by name
 * with given or inferred parameter types, and searching a class's superclasses and interfaces.
 * Name lookups climb the superclass chain and throw NoSuchMethodException or NoSuchFieldException
 * once the chain runs out. Members that are found are made accessible before use, so private
 * members are reachable. Stack helpers match a frame by class type and by a method name compared
 * without case, then return the frame a fixed number of entries further along, toward the callers.
 */
package com.zennetec.analytics.internal.utils;

import android.app.Activity;
import android.app.Application;

import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.utils.functional.ValuePredicate;
import com.zennetec.analytics.valk.AuthTokenRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

/**
 * Reflection helpers for fields, methods, type hierarchies and stack frames.
 */
public final class ReflectionUtils {
    /**
     * Only methods declared on the object's own class are found, not inherited ones. Any failure,
     * including an exception thrown by the method, is logged and gives null, so null can also mean
     * that the method returned null.
     */
    public static Object invokeNoArgMethod(Object obj, String methodName) {
        try {
            Method m = obj.getClass().getDeclaredMethod(methodName);
            Object result = m.invoke(obj);
            return result;
        } catch (Throwable ex) {
            AnalyticsLogger2.logError(ex, ex.getMessage());
        }
        return null;
    }

    /**
     * Maps Integer, Float, Double and Boolean to their primitive classes so that inferred types
     * match methods declared with primitives. Long, Short and other classes come back unchanged.
     */
    private static Class<?> unboxClass(Class<?> c) {
        if (c.isAssignableFrom(Integer.class)) {
            return int.class;
        }
        else if (c.isAssignableFrom(Float.class)) {
            return float.class;
        }
        else if (c.isAssignableFrom(Double.class)) {
            return double.class;
        }
        else if (c.isAssignableFrom(Boolean.class)) {
            return boolean.class;
        }

        return c;
    }

    static StackTraceElement findActivityFrame() {
        // Tries one method name on Activity subclasses and falls back to a second name. Offset 0
        // returns the matching frame itself.
        StackTraceElement activityFrame = findStackFrame(Activity.class, FileUtils.decode("").toString(), 0);

        if (activityFrame != null) {
            return activityFrame;
        }

        return findStackFrame(Activity.class, AuthTokenRegistry.decodeString(""), 0);
    }


    public static StackTraceElement getCallerFrame() {
        // Matches a frame whose class is Thread or a subclass and returns the entry three places
        // further down the array, on the caller side.
        return findStackFrame(Thread.class, FileUtils.decode("").toString(), 3);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getFieldValueByType(Object target, Class<?> searchType) throws IllegalAccessException, IllegalArgumentException {
        // A null target gives null instead of throwing, and so does a class with no field of that
        // type.
        if (target == null) {
            return null;
        }

        Field f = findFieldByType(target.getClass(), searchType);

        if (f != null) {
            f.setAccessible(true);
            return (T) f.get(target);
        }

        return null;
    }

    /**
     * Returns the first field, in the order getDeclaredFields reports, whose type is fieldType or
     * a subtype of it. The class itself is checked before its superclasses.
     */
    private static Field findFieldByType(Class<?> objClass, Class<?> fieldType) {
        Class<?> type = objClass;

        while (type != null) {
            for (Field f : type.getDeclaredFields()) {
                if (fieldType.isAssignableFrom(f.getType())) {
                    return f;
                }
            }

            type = type.getSuperclass();
        }

        return null;
    }

    public static Object invokeMethod(Object obj, String methodName, Class<?>[] parameters, Object... args) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        // Parameter types must equal the declared ones exactly. The search climbs superclasses
        // only, so methods declared only on interfaces are not found.
        return invokeInSupertypes(obj.getClass(), obj, methodName, parameters, args);
    }

    private static StackTraceElement findSdkFrame() {
        // Offset 1 returns the frame just after the match, which is its caller.
        // isCalledFromApplication reads that frame's class.
        return findStackFrame(SNAnalytics.class, AuthTokenRegistry.decodeString(""), 1);
    }

    private static StackTraceElement findStackFrame(Class<?> targetClass, String methodName, int offset) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();

        if (stack == null) {
            return null;
        }

        for (int i = 0; i < stack.length; i++) {
            StackTraceElement e = stack[i];
            Class<?> cls = null;

            try {
                // A class that cannot be loaded by name is logged and its frame skipped, because
                // cls stays null.
                cls = Class.forName(e.getClassName());
            } catch (ClassNotFoundException e1) {
                String message = AuthTokenRegistry.decodeString("");
                AnalyticsLogger.logFormatted(1, message, e.getClassName());
            }

            // The first frame that matches with its target index in bounds wins. A match too near
            // the end of the array is passed over and the search goes on.
            if (cls != null && targetClass.isAssignableFrom(cls) && e.getMethodName().equalsIgnoreCase(methodName)) {
                int trgIdx = i + offset;

                if (trgIdx < stack.length) {
                    return stack[trgIdx];
                }
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getFieldValue(Object target, String name) throws NoSuchFieldException,
            IllegalAccessException {
        // The lookup starts at the target's runtime class, so a null target throws
        // NullPointerException here.
        return (T) getFieldValueIn(target, target.getClass(), name);
    }

    /**
     * Breadth-first search over the class, its interfaces and its superclasses, testing each fully
     * qualified name with String.matches, so the whole name must match. Example: for ArrayList,
     * the pattern java\.util\.List fails on java.util.ArrayList, then matches when the List
     * interface is polled.
     */
    public static boolean hasSupertypeNamed(String classRegex, Class<?> klass) {
        LinkedList<Class<?>> types = new LinkedList<Class<?>>();

        if (klass == null) {
            return false;
        }

        types.add(klass);

        while (types.isEmpty() != true) {
            Class<?> cl = types.poll();

            if (RegexUtils.matchesPattern(classRegex, cl.getName()) == true) {
                return true;
            }
            else {
                Class<?> interfaces[] = cl.getInterfaces();

                for (Class<?> i : interfaces) {
                    types.add(i);
                }

                Class<?> superClass = cl.getSuperclass();

                if (superClass != null) {
                    types.add(superClass);
                }
            }
        }

        return false;
    }

    public static void setFieldValue(Object target, String name, Object value) throws Exception {
        // A missing name throws NoSuchFieldException from findField, and a value of the wrong type
        // throws IllegalArgumentException from Field.set.
        Field f = findField(target.getClass(), name);

        if (f != null) {
            f.setAccessible(true);
            f.set(target, value);
        }
    }

    /**
     * A null object gives false. Otherwise its runtime class is searched as in hasSupertypeNamed.
     */
    public static boolean isSubtypeNamed(String classRegex, Object obj) {
        if (obj == null) {
            return false;
        }

        Class<?> cls = obj.getClass();
        return hasSupertypeNamed(classRegex, cls);
    }

    /**
     * Looks up a method of Class itself, whose name comes from FileUtils.decode and whose
     * parameters are (String, Class[]). It calls that method on the target's class with methodName
     * and paramTypes to obtain a Method, then invokes that Method on the target with args.
     */
    public static Object invokeReflectively(Object target, String methodName, Class[] paramTypes, Object... args) throws Exception {
        String lookupName = FileUtils.decode("").toString();
        Class[] lookupTypes = {String.class, Class[].class};
        Method lookup = Class.class.getDeclaredMethod(lookupName, lookupTypes);

        // The cast of paramTypes to Object passes the array as one argument instead of spreading
        // it over the varargs.
        Object method = lookup.invoke(
                target.getClass()
                ,methodName
                , (Object) paramTypes
        );
        Object m = ((Method) method).invoke(target, args);
        return m;
    }

    public static Object invokeInferred(Object obj, String methodName, int argLength, Object... args) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        // Only the first argLength arguments give types, and fewer args than that throws
        // ArrayIndexOutOfBoundsException. Types are runtime classes, so a parameter declared as an
        // interface or supertype is not matched, and a null argument matches only an Object
        // parameter. Example: (5, "a", null) gives int, String, Object.
        Class<?>[] argTypes = new Class<?>[argLength];

        for (int i = 0; i < argLength; ++i) {
            Object argument = args[i];
            argTypes[i] = argument == null ? Object.class : unboxClass(argument.getClass());
        }

        return invokeInSupertypes(obj.getClass(), obj, methodName, argTypes, args);
    }

    /**
     * Same breadth-first walk as hasSupertypeNamed, but with a caller-supplied test. At each step
     * the interfaces are queued before the superclass.
     */
    public static boolean anySupertypeMatches(Class<?> klass, ValuePredicate<Class> predicate) {
        LinkedList<Class<?>> types = new LinkedList<Class<?>>();

        if (klass == null) {
            return false;
        }

        types.add(klass);

        while (types.isEmpty() != true) {
            Class<?> cls = types.poll();

            if (predicate.test(cls) == true) {
                return true;
            }

            Class<?> superClasses[] = cls.getInterfaces();

            for (Class<?> sup : superClasses) {
                types.add(sup);
            }

            Class<?> superClass = cls.getSuperclass();

            if (superClass != null) {
                types.add(superClass);
            }
        }

        return false;
    }

    private static Object invokeInSupertypes(Class<?> objClass, Object obj, String methodName, Class<?>[] parameters, Object... args)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        Method m;

        try {
            // getDeclaredMethod sees any access level but only this class. On a miss the call
            // recurses into the superclass until the lookup on the class with no superclass
            // throws. An exception thrown by the invoked method arrives wrapped in
            // InvocationTargetException.
            m = objClass.getDeclaredMethod(methodName, parameters);
        } catch (NoSuchMethodException e) {
            Class<?> superClass = objClass.getSuperclass();

            if (superClass == null) {
                throw e;
            }
            return invokeInSupertypes(superClass, obj, methodName, parameters, args);
        }

        m.setAccessible(true);
        Object result = m.invoke(obj, args);
        return result;
    }

    static String describeMethods(Class<?> klass) {
        // Covers public methods, inherited ones included. Each entry is the return type, the name
        // and every parameter type with its index, joined by separators from the decode helpers.
        Method[] methods = klass.getMethods();
        StringBuilder buffer = new StringBuilder();

        for (Method m : methods) {
            Class<?> pars[] = m.getParameterTypes();
            StringBuilder parSignature = new StringBuilder();

            for (int pIdx = 0; pIdx < pars.length; ++pIdx) {
                if (pIdx > 0) {
                    parSignature.append(FileUtils.decode("").toString());
                }

                parSignature.append(pars[pIdx].getName());
                parSignature.append(AuthTokenRegistry.decodeString(""));
                parSignature.append(pIdx);
            }

            buffer.append(m.getReturnType().getName());
            buffer.append(FileUtils.decode("").toString());
            buffer.append(m.getName());
            buffer.append(AuthTokenRegistry.decodeString(""));
            buffer.append(parSignature.toString());
            buffer.append(FileUtils.decode("").toString());
        }

        return buffer.toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getFieldValueIn(Object target, Class<?> objClass, String name) throws NoSuchFieldException,
            IllegalAccessException {
        // objClass only sets where the lookup starts, and the value is read from target. A static
        // field accepts a null target.
        Field f = findField(objClass, name);

        if (f != null) {
            f.setAccessible(true);
            return (T) f.get(target);
        }

        return null;
    }

    private static Field findField(Class<?> objClass, String name) throws NoSuchFieldException {
        try {
            // Returns the first declaration found going up the chain, so a subclass field hides a
            // superclass field of the same name.
            return objClass.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            Class<?> superClass = objClass.getSuperclass();

            if (superClass == null) {
                throw e;
            }
            return findField(superClass, name);
        }
    }

    static boolean isCalledFromApplication() {
        boolean fromApp = false;

        try {
            // Any failure, such as a missing frame leaving e null, is caught and reported as
            // false.
            StackTraceElement e = findSdkFrame();
            Class<?> caller = Class.forName(e.getClassName());
            fromApp = Application.class.isAssignableFrom(caller);
        } catch (Exception e) {
            fromApp = false;
        }

        return fromApp;
    }

    static boolean isMethodOnStack(String methodName) {
        if (StringUtils2.isBlank(methodName)) {
            return false;
        }

        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        boolean match = false;

        for (StackTraceElement e : stack) {
            // Only method names are compared, without case, so a method of that name in any class
            // counts.
            match = e.getMethodName().equalsIgnoreCase(methodName);

            if (match) {
                break;
            }
        }

        return match;
    }

}
