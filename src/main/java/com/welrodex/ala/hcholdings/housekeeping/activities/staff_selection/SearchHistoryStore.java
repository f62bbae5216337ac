/*
 * Keeps a most-recent-first list of up to ten search strings in app preferences, under a key
 * picked by service type. Each call loads the list fresh with AppPreferences.loadList, changes it
 * and writes it back with saveList. All of this happens inside a lock on the class object, so
 * instances for different types or threads cannot interleave their read-modify-write cycles.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;

import java.util.LinkedList;

public class SearchHistoryStore {
    private static final int MAX_SIZE = 10;
    private static final String YUE_SAO_HISTORY_KEY="yue_sao_search_history";
    private static final String YU_YING_HISTORY_KEY="yu_ying_search_history";
    private final int serviceType;
    private final String historyKey;

    public SearchHistoryStore(int serviceType) {
        this.serviceType = serviceType;
        this.historyKey = keyFor(this.serviceType);
    }
    /**
     * Types 4 and 6 get their own keys; any other type maps to one shared fallback key.
     */
    private String keyFor(int type) {
        switch (type) {
            case 4 :
                return YUE_SAO_HISTORY_KEY;
            case 6 :
                return YU_YING_HISTORY_KEY;
            default:
                return "DEFAULT_STRING";
        }
    }
    /**
     * Trace: a full list [a..j] plus a new k drops j and gives [k,a..i]; adding an existing c
     * moves it to the front and keeps the size unchanged.
     */
    public void addHistory(String item) {
        synchronized (SearchHistoryStore.class) {
            LinkedList<String> current = AppPreferences.loadList(historyKey);
            if (current.size() >= MAX_SIZE) {
                if (current.contains(item)) {
                    current.remove(item);
                    current.addFirst(item);
                } else {
                    current.removeLast();
                    current.addFirst(item);
                }
            } else {
                if (current.contains(item)) {
                    current.remove(item);
                    current.addFirst(item);
                } else {
                    current.addFirst(item);
                }
            }
            AppPreferences.saveList(historyKey, current);
        }
    }

    /**
     * LinkedList.remove drops only the first matching occurrence; a string that is not present
     * still leads to a save of the unchanged list.
     */
    public synchronized void removeHistory(String toRemove) {
        synchronized (SearchHistoryStore.class) {
            LinkedList<String> current = AppPreferences.loadList(historyKey);
            if (current.contains(toRemove)) {
                current.remove(toRemove);
            }
            AppPreferences.saveList(historyKey, current);
        }
    }

    public synchronized LinkedList<String> getHistory() {
        synchronized (SearchHistoryStore.class) {
            LinkedList<String> current = AppPreferences.loadList(historyKey);
            return current;
        }

    }
}
