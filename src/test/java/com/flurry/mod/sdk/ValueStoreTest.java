/*
 * Checks ValueStore against a listener that records each notification as key=value: storing,
 * repeating a value, removing by null, empty keys, and removing or clearing listeners.
 */
package com.flurry.mod.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ValueStoreTest {
    private final ValueStore store = new ValueStore();
    private final List<String> heard = new ArrayList<>();
    private final ValueStore.Listener listener = (key, value) -> heard.add(key + "=" + value);

    @Test
    public void putStoresChangesAndRemovesWhileListenersHear() {
        store.addListener("score", listener);
        // Adding the same listener twice makes it hear each change twice, and putting 1 again
        // changes nothing and is not heard, so three puts give the four entries asserted below.
        store.addListener("score", listener);
        store.put("score", 1);
        store.put("score", 1);
        assertEquals(1, store.get("score"));
        // Putting null removes the key, so get gives null, and both registrations hear value null.
        store.put("score", null);
        assertNull(store.get("score"));
        assertEquals(List.of("score=1", "score=1", "score=null", "score=null"), heard);
    }

    @Test
    public void emptyKeysAndRemovedOrClearedListenersAreIgnored() {
        store.addListener("", listener);
        // An empty key is ignored for both storing and listening.
        store.put("", 1);
        assertNull(store.get(""));
        store.addListener("score", listener);
        assertTrue(store.removeListener("score", listener));
        // Removal reports true only while a registration is left, so the second call finds none.
        assertFalse(store.removeListener("score", listener));
        store.addListener("level", listener);
        store.clearListeners();
        store.put("score", 2);
        store.put("level", 3);
        assertEquals(2, store.get("score"));
        assertTrue(heard.isEmpty());
    }
}
