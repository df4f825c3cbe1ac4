/*
 * Checks BindingMap with a Source whose listener methods do nothing and whose readiness is a plain
 * field. Sources are put under a key built from a part and a scope, with or without a node. They
 * are looked up by key alone or by key and node. toArray lists each distinct source once, putAll
 * merges another map, and allReady needs every source to be ready.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * A panel's binding resolves by its key (part and scope) to the source bound first under an equal
 * key, or under the key and node; a source is bound once.
 */
public class BindingMapTest {

    static class Source implements ChangeSource {
        /**
         * Starts ready; the merge test sets it false to turn allReady false.
         */
        boolean ready = true;

        public void addListener(BucketListener listener) {
        }

        public void removeListener(BucketListener listener) {
        }

        public boolean isReady() {
            return ready;
        }
    }

    /**
     * Two nodes of different component types give the per-node lookups two separate targets.
     */
    private static final TreeNode2 SLOT1 = PartsRegistryTest.node(ComponentType2.RADIO_ACCESS_CARD);
    private static final TreeNode2 SLOT2 = PartsRegistryTest.node(ComponentType2.DATA_ACCESS_CARD);

    private static PropertyKey key(CertificateKeys part, BindingTypes scope) {
        return new PropertyKey(part, scope);
    }

    @Test
    public void keyResolvesToTheFirstSourceBoundUnderAnEqualKey() {
        BindingMap map = new BindingMap();
        Source sensors = new Source();
        Source other = new Source();
        map.put(key(CertificateKeys.SENSOR_VALUES, BindingTypes.SENSOR), null, sensors);
        // A second put under an equal key leaves the first source in place and does not add this
        // one to toArray.
        map.put(key(CertificateKeys.SENSOR_VALUES, BindingTypes.SENSOR), null, other);

        assertSame(sensors, map.get(key(CertificateKeys.SENSOR_VALUES, BindingTypes.SENSOR)));
        // The same part under another scope is a different key, so nothing is found.
        assertNull(map.get(key(CertificateKeys.SENSOR_VALUES, BindingTypes.DEFAULT)));
        assertEquals(1, map.toArray().length);
    }

    @Test
    public void keyAndNodeResolveToThatNodesSource() {
        BindingMap map = new BindingMap();
        Source first = new Source();
        Source second = new Source();
        PropertyKey label = key(CertificateKeys.LABEL, BindingTypes.STANDARD);
        map.put(label, SLOT1, first);
        map.put(label, SLOT2, second);
        // The same source is bound once, even under another key.
        map.put(key(CertificateKeys.MODE, BindingTypes.UNIT), SLOT1, first);

        assertSame(second, map.get(label, SLOT2));
        assertSame(first, map.get(label, SLOT1));
        // MODE under UNIT was bound only with SLOT1, so a lookup by key alone finds nothing.
        assertNull(map.get(key(CertificateKeys.MODE, BindingTypes.UNIT)));
        // toArray keeps the order in which the sources were first bound.
        assertArrayEquals(new ChangeSource[] { first, second }, map.toArray());
    }

    @Test
    public void mergedMapsKeepTheRulesAndReadinessWaitsForEverySource() {
        BindingMap all = new BindingMap();
        BindingMap one = new BindingMap();
        Source shared = new Source();
        Source late = new Source();
        all.put(key(CertificateKeys.RING_SIZE, BindingTypes.NUMERIC), SLOT1, shared);
        one.put(key(CertificateKeys.RING_SIZE, BindingTypes.NUMERIC), SLOT1, shared);
        one.put(key(CertificateKeys.RING_SIZE, BindingTypes.NUMERIC), SLOT2, late);

        // shared is in both maps, so the merge yields two sources, not three.
        all.putAll(one);

        assertEquals(2, all.toArray().length);
        assertTrue(all.allReady());
        late.ready = false;
        assertFalse(all.allReady());
    }

    @Test(expected = NullPointerException.class)
    public void missingSourceIsRefused() {
        // A null node is accepted, as the first test shows; a null source throws
        // NullPointerException.
        new BindingMap().put(key(CertificateKeys.LABEL, BindingTypes.STANDARD), null, null);
    }
}
