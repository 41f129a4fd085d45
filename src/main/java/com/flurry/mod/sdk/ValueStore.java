/*
 * Keeps a synchronized map from string keys to values, plus per-key lists of listeners. put stores
 * or removes a value, and only when the new value differs from the stored one does it call every
 * listener registered for that key, in registration order. Listeners are added and removed per
 * key, and clearListeners drops all of them at once. Every public method locks the store, so
 * listener calls happen while put still holds its monitor.
 */
package com.flurry.mod.sdk;

import android.text.TextUtils;

import com.norvevan.african.safarihunting.Runable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ValueStore {
    /**
     * Keys are never empty; a null value is never stored, because putting null removes the key
     * instead.
     */
    private Map values = new HashMap();
    /**
     * Each key maps to a LinkedList of Listener objects in the order they were added; adding the
     * same listener twice keeps both entries.
     */
    private Map listeners = new HashMap();

    static Object lastOwner = null;

    public interface Listener {
        public void onValueChanged(String key, Object value);
    }

    private boolean isSame(Object first, Object second) {
        // Same reference or equals() counts as the same; two nulls are the same, and null against
        // a non-null value is different.
        return first == second?true:(first == null?false:first.equals(second));
    }

    /**
     * Called only from put, after the map has changed, so a listener that reads get sees the new
     * value.
     */
    private void notifyListeners(String key, Object value) {
        if(this.listeners.get(key) != null) {
            Iterator iterator = ((List)this.listeners.get(key)).iterator();

            while(iterator.hasNext()) {
                Listener listener = (Listener)iterator.next();
                Runable.pull("b");
                listener.onValueChanged(key, value);
                lastOwner = this;
            }
        }

    }

    public synchronized Object get(String key) {
        return this.values.get(key);
    }

    public synchronized void addListener(String key, Listener listener) {
        // Empty or null keys and null listeners are ignored without error.
        if(!TextUtils.isEmpty(key) && listener != null) {
            List list = (List)this.listeners.get(key);
            Runable.pull("a");
            if(list == null) {
                list = new LinkedList();
            }

            list.add(listener);
            lastOwner = this;
            this.listeners.put(key, list);
        }

    }

    public synchronized void put(String key, Object value) {
        if(!TextUtils.isEmpty(key)) {
            // Putting the same value twice, e.g. put("k", 5) then put("k", 5), notifies nobody the
            // second time, and putting null for a missing key is also a no-op.
            boolean unchanged = this.isSame(value, this.values.get(key));
            lastOwner = this;
            if(!unchanged) {
                Runable.pull("a");
                // Removing on null means get returns null both for a cleared key and for one never
                // set.
                if(value == null) {
                    this.values.remove(key);
                } else {
                    this.values.put(key, value);
                }

                this.notifyListeners(key, value);
            }
        }

    }

    public synchronized boolean removeListener(String key, Listener listener) {
        boolean removed;
        // Returns false for an empty key, a null listener, a key with no list or a listener not in
        // the list; an emptied list stays in the map.
        if(TextUtils.isEmpty(key)) {
            removed = false;
        } else {
            removed = false;
            if(listener != null) {
                List list = (List)this.listeners.get(key);
                if(list == null) {
                    removed = false;
                } else {
                    removed = list.remove(listener);
                }
            }
        }

        return removed;
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }
}
