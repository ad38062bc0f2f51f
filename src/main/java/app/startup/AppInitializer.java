/*
 * Builds the components named in a metadata Bundle, keeping each result by class in one shared
 * AppInitializer. discoverAndInitialize picks the Initializer classes out of the Bundle and hands
 * each to initializeClass. initializeClass first builds every declared dependency recursively,
 * then calls create with the application context. Results stay in mInitialized, so a class already
 * built is returned from there, while a per-run pending set detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.noads.app.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static volatile AppInitializer sInstance;

    public static final Object LOCK = new Object();
    public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
    public final Context mContext;
    public final HashMap mInitialized;

    public AppInitializer(Context context) {
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the instance exists, and the
     * second check inside the lock keeps two threads from both constructing it. The context passed
     * on later calls is ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * A metadata key counts only when its string value equals the androidx_startup resource string
     * and it names a class assignable to Initializer. Null metadata does nothing.
     */
    public final void discoverAndInitialize(Bundle metadata) {
        String str = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet pending = new HashSet();
                Iterator<String> keys = metadata.keySet().iterator();
                while (keys.hasNext()) {
                    String item = keys.next();
                    String value = metadata.getString(item, null);
                    if (str.equals(value)) {
                        Class<?> clazz = Class.forName(item);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            mDiscovered.add((Class<? extends Initializer<?>>) clazz);
                        }
                    }
                }
                // Creation starts only after the whole Bundle is scanned, so a key naming a
                // missing class throws InitializerException before any component is created.
                Iterator<Class<? extends Initializer<?>>> componentsIterator = mDiscovered.iterator();
                while (componentsIterator.hasNext()) {
                    Class<? extends Initializer<?>> component = componentsIterator.next();
                    initializeClass(component, pending);
                }
            } catch (ClassNotFoundException exception) {
                throw new InitializerException(exception);
            }
        }
    }

    public final Object initializeClass(Class cls, HashSet pending) {
        boolean enabled = o4.a_2.a();
        try {
            if (enabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // pending holds the classes whose creation is under way in this run. With A depending
            // on B and B on A, the nested call for A finds A pending and throws
            // IllegalStateException. The try blocks of B and then A each wrap it in
            // InitializerException.
            if (!pending.contains(cls)) {
                if (!mInitialized.containsKey(cls)) {
                    pending.add(cls);
                    try {
                        Initializer<?> initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> item : dependencies) {
                                if (!mInitialized.containsKey(item)) {
                                    initializeClass(item, pending);
                                }
                            }
                        }
                        Object result = initializer.create(mContext);
                        pending.remove(cls);
                        mInitialized.put(cls, result);
                        return result;
                    } catch (Throwable throwable) {
                        throw new InitializerException(throwable);
                    }
                }
                return mInitialized.get(cls);
            }
            throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
        } finally {
            Trace.endSection();
        }
    }
}
