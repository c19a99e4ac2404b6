/*
 * Part of the stand-in for the embedded database's entity store (com.sleepycat.persist): turns
 * entities and keys into bytes and back, so the store keeps copies rather than the callers'
 * objects, reads annotated fields, and orders keys. Classes of the JDK are written by Java
 * serialization; every other object as its class name and its non-static, non-transient fields,
 * and is read back through its no-argument constructor.
 */
package com.sleepycat.persist;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sleepycat.je.DatabaseException;

final class Records {

    /** Keys that are Comparable in their natural order, others field by field in declaration order. */
    static final Comparator<Object> KEY_ORDER = Records::compareKeys;

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<Class<?>, List<Field>>();

    private Records() {
    }

    static byte[] encode(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new Out(bytes)) {
            out.writeObject(value);
        } catch (IOException | RuntimeException e) {
            throw new DatabaseException("cannot store " + value.getClass().getName() + ": " + e, e);
        }
        return bytes.toByteArray();
    }

    static Object decode(byte[] data) {
        try (ObjectInputStream in = new In(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new DatabaseException("cannot read a stored record: " + e, e);
        }
    }

    /** The non-static, non-transient fields of a class and its superclasses, superclass first. */
    static List<Field> fields(Class<?> type) {
        List<Field> known = FIELDS.get(type);
        if (known != null) {
            return known;
        }
        List<Field> list = new ArrayList<Field>();
        if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
            list.addAll(fields(type.getSuperclass()));
        }
        for (Field f : type.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        FIELDS.put(type, list);
        return list;
    }

    static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new DatabaseException("cannot read field " + field, e);
        }
    }

    static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new DatabaseException("cannot set field " + field, e);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static int compareKeys(Object a, Object b) {
        if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        // Composite keys are ordered here by their fields in declaration order, superclass first;
        // the real store orders them by the numbers of their @KeyField annotations.
        for (Field f : fields(a.getClass())) {
            int c = compareKeys(get(f, a), get(f, b));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static boolean isJdk(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.");
    }

    /** An object that is not the JDK's, as its class name and field values. */
    private static final class Fields implements Serializable {
        private static final long serialVersionUID = 1L;
        String type;
        String[] names;
        Object[] values;
    }

    private static final class Out extends ObjectOutputStream {
        Out(OutputStream out) throws IOException {
            super(out);
            enableReplaceObject(true);
        }

        @Override
        protected Object replaceObject(Object obj) {
            Class<?> type = obj.getClass();
            // Any class is written field by field here, whether or not it carries @Entity or
            // @Persistent, whereas the real store refuses to persist a class without either
            // annotation.
            if (obj instanceof Enum || obj instanceof Fields || type.isArray() || isJdk(type)) {
                return obj;
            }
            List<Field> list = fields(type);
            Fields rec = new Fields();
            rec.type = type.getName();
            rec.names = new String[list.size()];
            rec.values = new Object[list.size()];
            for (int i = 0; i < list.size(); i++) {
                rec.names[i] = list.get(i).getName();
                rec.values[i] = get(list.get(i), obj);
            }
            return rec;
        }
    }

    private static final class In extends ObjectInputStream {
        In(InputStream in) throws IOException {
            super(in);
            enableResolveObject(true);
        }

        @Override
        protected Object resolveObject(Object obj) throws IOException {
            if (!(obj instanceof Fields)) {
                return obj;
            }
            Fields rec = (Fields) obj;
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                Class<?> type = Class.forName(rec.type, false, loader != null ? loader : Records.class.getClassLoader());
                Constructor<?> make = type.getDeclaredConstructor();
                make.setAccessible(true);
                Object target = make.newInstance();
                for (Field f : fields(type)) {
                    for (int i = 0; i < rec.names.length; i++) {
                        if (rec.names[i].equals(f.getName())) {
                            set(f, target, rec.values[i]);
                        }
                    }
                }
                return target;
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot rebuild " + rec.type + " (it needs a no-argument constructor): " + e, e);
            }
        }
    }
}
