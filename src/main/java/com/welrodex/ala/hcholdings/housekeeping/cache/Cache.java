/*
 * Generic key-value cache contract that BitmapCache implements, plus a shared string key constant.
 */
package com.welrodex.ala.hcholdings.housekeeping.cache;

public interface Cache<K, V> {

    public abstract V get(K key);

    public abstract void clear();

    public abstract void put(K key, V value);

    public abstract V remove(K key);

    final static String USER_IMAGE = "user_image";

}
