/*
 * Process-wide table of live request threads by full key. HttpRequestThread.register adds a
 * request and unregister removes it when run() ends, so only pending or running requests can be
 * found or cancelled. Every method locks the single instance, which is created lazily under the
 * class lock.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestRegistry {

    public static final String KEY_SEPARATOR = "%%";

    private static RequestRegistry instance;
    private HashMap<String, HttpRequestThread> requests = new HashMap<String, HttpRequestThread>();

    private RequestRegistry() {}

    public static synchronized RequestRegistry getInstance() {
        if(instance == null) {
            instance = new RequestRegistry();
        }
        return instance;
    }

    public void register(String key, HttpRequestThread request) {
        synchronized (this) {
            if(key!=null&&request!=null) {
                requests.put(key, request);
            }
        }
    }

    public void unregister(String key) {
        synchronized (this) {
            if(key!=null&&requests.containsKey(key)) {
                requests.remove(key);
            }
        }
    }

    public ArrayList<HttpRequestThread> getRequestsByKey(String key) {
        synchronized (this) {
            // A null key picks the requests registered with a null key, whose keys start with
            // "Null".
            if (key == null) {
                key = HttpRequestThread.NULL_KEY_TEXT;
            }
            ArrayList<HttpRequestThread> list = new ArrayList<HttpRequestThread>();
            for (Map.Entry<String, HttpRequestThread> entry : requests.entrySet()) {
                String k = entry.getKey();
                HttpRequestThread requestThread = entry.getValue();
                // Requests are grouped by the text before the first separator; split treats "%%"
                // as a regex, which matches it literally. A caller key that itself holds "%%", as
                // in "a%%b%%7", falls in group "a", so cancelAll("a%%b") misses it.
                if(k.split(KEY_SEPARATOR)[0].equals(key)) {
                    list.add(requestThread);
                }
            }
            return list;
        }
    }

    public void cancelAll(String key) {
        synchronized (this) {
            // Calling the other synchronized method here works because the lock is reentrant, and
            // cancel() only sets a flag and starts a thread.
            ArrayList<HttpRequestThread> list = getRequestsByKey(key);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        list.get(i).cancel();
                    }
                }
            }
        }
    }

    public HttpRequestThread get(String key) {
        synchronized (this) {
            HttpRequestThread thread = null;
            if (key != null && requests.containsKey(key)) {
                thread = requests.get(key);
            }
            return thread;
        }
    }

    public void cancel(String key) {
        synchronized (this) {
            HttpRequestThread thread = get(key);
            if(thread != null) {
                thread.cancel();
            }
        }
    }
}
