/*
 * Keeps a process-wide map from string keys to live BaseActivity instances so that groups of
 * screens can be looked up or finished together. There is a single lazily created instance that
 * owns one HashMap, and every method locks on that instance, so registration, lookup and the
 * finish sweeps never interleave. A key may carry an id after SEPARATOR, and findByPrefix splits
 * it out. The finish methods call finish() on the activities they match but leave the entries in
 * the map; an entry is removed only through unregister.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 需要关闭并且能放入栈中的Activity
 */

public class ActivityRegistry {

    /**
     * Splits a key into its prefix and id inside findByPrefix. String.split reads it as a regex,
     * and "&&" contains no special characters, so it matches literally.
     */
    public static final  String SEPARATOR = "&&";


    /**
     * Never holds a null key or value, because register ignores both; key.equals in the sweeps
     * depends on that.
     */
    private HashMap<String, BaseActivity> activities;
    private static ActivityRegistry instance = null;

    private ActivityRegistry() {
        activities = new HashMap<>();
    }

    /**
     * Synchronized on the class so that two threads on first use cannot each create a separate
     * instance.
     */
    public synchronized static ActivityRegistry getInstance() {
        if(instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    /**
     * A duplicate key silently replaces the activity stored before it; a null key or null value is
     * ignored.
     */
    public void register(String key, BaseActivity value) {
        synchronized(this) {
            if((key != null) && (value != null)) {
                activities.put(key, value);
            }
            return;
        }
    }

    /**
     * A null or absent key does nothing.
     */
    public void unregister(String key) {
        synchronized(this) {
            if(key != null) {
                boolean exist = false;
                if(activities.containsKey(key)) {
                    exist = true;
                }
                if(exist == true) {
                    activities.remove(key);
                }
            }
            return;
        }
    }

    /**
     * Returns null for a null key and for a key that is not registered.
     */
    public BaseActivity get(String key) {
        synchronized(this) {
            BaseActivity value = null;
            boolean exist = false;
            if(key != null) {
                if(activities.containsKey(key)) {
                    exist = true;
                }
                if(exist == true) {
                    value = (BaseActivity)activities.get(key);
                }
            }
            return value;
        }
    }

    /**
     * Copies the values into a new list, so the caller can iterate it after the lock is released.
     * The order follows HashMap iteration and is unspecified.
     */
    public ArrayList<BaseActivity> getAll() {
        synchronized(this) {
            ArrayList values = new ArrayList();
            Iterator iter = activities.entrySet().iterator();
            while(iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                BaseActivity value = (BaseActivity)entry.getValue();
                values.add(value);
            }
            return values;
        }
    }

    /**
     * 以SEPARATOR分隔key，返回前缀匹配的 {key, activity, id}
     *
     */
    public ArrayList<Object[]> findByPrefix(String prefix) {
        // Compares the part before the first SEPARATOR exactly; it is not a string prefix test.
        // With prefix "order", the key "order&&42" yields {"order&&42", activity, "42"} and
        // "a&&1&&2" style keys keep only the first id part. Keys "order" and "order&&" yield id
        // "-1", because split drops trailing empty parts. "orders&&1" does not match. A null
        // prefix returns null, not an empty list.
        synchronized(this) {
            ArrayList<Object[]> result = null;
            if(prefix != null) {
                result = new ArrayList<>();
                Iterator iter = activities.entrySet().iterator();
                while(iter.hasNext()) {
                    Map.Entry entry = (Map.Entry)iter.next();
                    String key = (String)entry.getKey();
                    BaseActivity value = (BaseActivity)entry.getValue();
                    String[] keyParts = key.split(SEPARATOR);
                    if((prefix.equals(keyParts[0]))) {
                        String id = "-1";
                        if(keyParts.length >= 2) {
                            id = keyParts[1];
                        }
                        Object[] tuple = new Object[3];
                        tuple[0] = key;
                        tuple[1] = value;
                        tuple[2] = id;
                        result.add(tuple);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Finishes every stored activity but keeps its entry, so get and getAll still return it
     * afterwards until it is unregistered.
     */
    public void finishAll() {
        synchronized(this) {
            Iterator iter = activities.entrySet().iterator();
            while(iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                BaseActivity value = (BaseActivity)entry.getValue();
                if(value != null) {
                    value.finish();
                }
            }
            return;
        }
    }

    /**
     * A null key finishes nothing rather than everything. The match uses the whole key, so passing
     * "order" does not spare "order&&42".
     */
    public void finishAllExcept(String keyExcepted) {
        synchronized(this) {
            if(keyExcepted != null) {
                Iterator iter = activities.entrySet().iterator();
                while(iter.hasNext()) {
                    Map.Entry entry = (Map.Entry)iter.next();
                    String key = (String)entry.getKey();
                    BaseActivity value = (BaseActivity)entry.getValue();
                    if((key.equals(keyExcepted) == false) && (value != null)) {
                        value.finish();
                    }
                }
            }
            return;
        }
    }

    /**
     * Null entries in the array never match. An empty array finishes every activity, while a null
     * array finishes none.
     */
    public void finishAllExceptKeys(String[] exceptedKeys) {
        synchronized(this) {
            if(exceptedKeys != null) {
                Iterator iter = activities.entrySet().iterator();
                while(iter.hasNext()) {
                    Map.Entry entry = (Map.Entry)iter.next();
                    String key = (String)entry.getKey();
                    BaseActivity value = (BaseActivity)entry.getValue();
                    boolean ignore = false;
                    for(int i = 0; i < exceptedKeys.length; i++) {
                        if(exceptedKeys[i] != null) {
                            if(key.equals(exceptedKeys[i])) {
                                ignore = true;
                                break;
                            }
                        }
                    }
                    if((ignore == false) && (value != null)) {
                        value.finish();
                    }
                }
            }
            return;
        }
    }

}
