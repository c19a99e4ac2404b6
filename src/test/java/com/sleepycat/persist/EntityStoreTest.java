package com.sleepycat.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sleepycat.je.Environment;
import com.sleepycat.je.EnvironmentConfig;
import com.sleepycat.je.ThreadInterruptedException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.Persistent;
import com.sleepycat.persist.model.PrimaryKey;
import com.sleepycat.persist.model.Relationship;
import com.sleepycat.persist.model.SecondaryKey;

/** The rules of the in-memory entity store that the collector's data accessors rest on. */
public class EntityStoreTest {

    /** Shaped like the collector's TFADirectory: a path key and a many-to-many list of components. */
    @Entity
    static class Dir {
        @PrimaryKey
        String path;
        @SecondaryKey(relate = Relationship.MANY_TO_MANY)
        List<String> components;

        Dir() {
        }

        Dir(String path, String... components) {
            this.path = path;
            this.components = new ArrayList<String>(Arrays.asList(components));
        }
    }

    /** Shaped like the collector's ComponentEntity: a sequence key and a many-to-one component. */
    @Entity
    static class Component {
        @PrimaryKey(sequence = "ID")
        long id;
        @SecondaryKey(relate = Relationship.MANY_TO_ONE)
        String component;

        Component() {
        }

        Component(String component) {
            this.component = component;
        }
    }

    /** A composite key, shaped like the collector's entity keys (host, then time). */
    @Persistent
    static class EventKey {
        String host;
        long time;

        EventKey() {
        }

        EventKey(String host, long time) {
            this.host = host;
            this.time = time;
        }
    }

    @Entity
    static class Event {
        @PrimaryKey
        EventKey key;

        Event() {
        }

        Event(String host, long time) {
            key = new EventKey(host, time);
        }
    }

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private Environment env;
    private EntityStore store;

    @Before
    public void open() {
        env = new Environment(home.getRoot(), new EnvironmentConfig().setAllowCreate(true).setTransactional(true));
        store = new EntityStore(env, "tfa", new StoreConfig().setAllowCreate(true).setTransactional(true));
    }

    @After
    public void close() {
        store.close();
        env.close();
    }

    @Test
    public void putGetDeleteKeepSecondaryKeysInStep() {
        PrimaryIndex<String, Dir> dirs = store.getPrimaryIndex(String.class, Dir.class);
        SecondaryIndex<String, String, Dir> byComponent = store.getSecondaryIndex(dirs, String.class, "components");
        Dir b = new Dir("/b", "CRS", "ASM");
        dirs.put(b);
        dirs.put(new Dir("/a", "CRS"));
        b.components.add("OS"); // the store keeps a copy: a change not put again is not stored
        assertEquals("[CRS, ASM]", dirs.get("/b").components.toString());
        assertEquals(Arrays.asList("/a", "/b"), paths(byComponent.subIndex("CRS").entities()));
        assertFalse(dirs.putNoOverwrite(new Dir("/a", "OS")));

        dirs.put(new Dir("/b", "OS")); // a put again moves /b from CRS and ASM to OS
        assertEquals(Arrays.asList("/a"), paths(byComponent.subIndex("CRS").entities()));
        assertEquals(Arrays.asList("/b"), paths(byComponent.subIndex("OS").entities()));
        dirs.delete("/a");
        assertNull(dirs.get("/a"));
        assertEquals(Arrays.asList(), paths(byComponent.subIndex("CRS").entities()));
    }

    @Test
    public void sequenceKeysAreAssignedAndTheStoreIsReadBackOnOpen() {
        PrimaryIndex<Long, Component> components = store.getPrimaryIndex(Long.class, Component.class);
        Component rdbms = new Component("rdbms");
        components.put(rdbms);
        components.put(new Component("rdbms"));
        assertEquals(1, rdbms.id);
        store.close();
        store = new EntityStore(env, "tfa", new StoreConfig().setTransactional(true));
        components = store.getPrimaryIndex(Long.class, Component.class);
        SecondaryIndex<String, Long, Component> byName = store.getSecondaryIndex(components, String.class, "component");
        components.put(new Component("crs"));
        List<Long> ids = new ArrayList<Long>();
        for (Component c : byName.subIndex("rdbms").entities()) {
            ids.add(c.id);
        }
        assertEquals(Arrays.asList(1L, 2L), ids);
        assertEquals("crs", components.get(3L).component);
    }

    @Test
    public void cursorsWalkInKeyOrderAndSeeWritesMadeWhileOpen() {
        PrimaryIndex<EventKey, Event> events = store.getPrimaryIndex(EventKey.class, Event.class);
        events.put(new Event("n2", 1));
        events.put(new Event("n1", 9));
        events.put(new Event("n1", 2));
        EntityCursor<Event> cursor = events.entities();
        List<String> seen = new ArrayList<String>();
        for (Event e = cursor.first(); e != null; e = cursor.next()) {
            seen.add(e.key.host + "@" + e.key.time);
            if (seen.size() == 1) {
                events.delete(new EventKey("n1", 9));
                events.put(new Event("n3", 0));
            }
        }
        cursor.close();
        assertEquals(Arrays.asList("n1@2", "n2@1", "n3@0"), seen);
    }

    @Test
    public void abortUndoesTheTransactionsWrites() {
        PrimaryIndex<String, Dir> dirs = store.getPrimaryIndex(String.class, Dir.class);
        dirs.put(new Dir("/a", "CRS"));
        Transaction txn = env.beginTransaction(null, null);
        dirs.put(txn, new Dir("/a", "OS"));
        dirs.put(txn, new Dir("/b", "OS"));
        txn.abort();
        assertEquals(Arrays.asList("/a"), paths(dirs.entities()));
        assertEquals(Arrays.asList("/a"), paths(store.getSecondaryIndex(dirs, String.class, "components").subIndex("CRS").entities()));
        txn = env.beginTransaction(null, null);
        dirs.delete(txn, "/a");
        txn.commit();
        assertNull(dirs.get("/a"));
    }

    @Test
    public void anInterruptedThreadGetsThreadInterruptedException() {
        PrimaryIndex<String, Dir> dirs = store.getPrimaryIndex(String.class, Dir.class);
        Thread.currentThread().interrupt();
        try {
            dirs.get("/a");
            fail("no ThreadInterruptedException");
        } catch (ThreadInterruptedException expected) {
            // the collector's threads stop here
        } finally {
            Thread.interrupted();
        }
    }

    private static List<String> paths(EntityCursor<Dir> cursor) {
        List<String> paths = new ArrayList<String>();
        try {
            for (Dir d : cursor) {
                paths.add(d.path);
            }
        } finally {
            cursor.close();
        }
        return paths;
    }
}
