/*
 * Stand-in for the embedded database's EntityStore (com.sleepycat.persist): keeps the entities of
 * each @Entity class in a primary index, in memory, and writes every change to one file in the
 * environment's home (<store name>.store), which is read back and compacted when the store opens.
 * One process at a time writes a store (<store name>.store.lock); another process opens it read-only,
 * as the file stands when it opens: it replays the file, compacts nothing and writes nothing.
 */
package com.sleepycat.persist;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;

public class EntityStore {

    private static final byte PUT = 'P';
    private static final byte DELETE = 'D';
    private static final byte SEQUENCE = 'S';

    final boolean transactional;
    private final File file;
    private final Map<Class<?>, PrimaryIndex<?, ?>> indexes = new HashMap<Class<?>, PrimaryIndex<?, ?>>();
    private final Map<String, Long> sequences = new HashMap<String, Long>();
    private DataOutputStream log;
    private FileLock lock;
    private boolean replaying;
    private boolean readOnly;

    public EntityStore(Environment env, String storeName, StoreConfig config) {
        file = new File(env.getHome(), storeName + ".store");
        transactional = config != null && config.transactional && env.isTransactional();
        if (!file.exists() && !(config != null && config.allowCreate && env.getAllowCreate())) {
            throw new DatabaseException("store does not exist: " + file);
        }
        try {
            // one writer at a time: another one's compaction would cut this one's log off
            FileChannel channel = new RandomAccessFile(file.getPath() + ".lock", "rw").getChannel();
            lock = channel.tryLock();
            // JE refuses a second process that opens an environment for writing; this stub instead
            // opens the store read-only, and every write then throws.
            readOnly = lock == null;
            if (readOnly) {
                channel.close();
            }
            if (file.exists()) {
                replay();
            }
            if (!readOnly) {
                compact();
            }
        } catch (IOException | ClassNotFoundException | OverlappingFileLockException e) {
            throw new DatabaseException("cannot open store " + file + ": " + e, e);
        }
    }

    public synchronized <PK, E> PrimaryIndex<PK, E> getPrimaryIndex(Class<PK> keyClass, Class<E> entityClass) {
        // keyClass is ignored here; JE rejects a key class that does not match the entity's
        // primary key.
        return index(entityClass);
    }

    @SuppressWarnings("unchecked")
    public <SK, PK, E> SecondaryIndex<SK, PK, E> getSecondaryIndex(PrimaryIndex<PK, E> primaryIndex, Class<SK> keyClass,
            String keyName) {
        // keyClass is ignored here as well.
        return (SecondaryIndex<SK, PK, E>) primaryIndex.secondary(keyName);
    }

    public synchronized void close() {
        if (log != null) {
            try {
                log.close();
            } catch (IOException e) {
                throw new DatabaseException("cannot close store " + file, e);
            } finally {
                log = null;
                try {
                    lock.channel().close();
                } catch (IOException e) {
                    // the lock goes with the channel either way
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <PK, E> PrimaryIndex<PK, E> index(Class<E> entityClass) {
        PrimaryIndex<PK, E> index = (PrimaryIndex<PK, E>) indexes.get(entityClass);
        if (index == null) {
            index = new PrimaryIndex<PK, E>(this, entityClass);
            indexes.put(entityClass, index);
        }
        return index;
    }

    /** The next number of a named sequence, from 1. */
    synchronized long nextSequence(String name) {
        Long next = sequences.containsKey(name) ? sequences.get(name) + 1 : 1L;
        if (!replaying) {
            append(SEQUENCE, name, new byte[0], next);
        }
        sequences.put(name, next);
        return next;
    }

    /** Writes one change to the file: a put carries the record, a delete the key. */
    synchronized void logChange(boolean put, Class<?> entityClass, byte[] data) {
        if (!replaying) {
            append(put ? PUT : DELETE, entityClass.getName(), data, 0);
        }
    }

    private void append(byte op, String name, byte[] data, long number) {
        if (readOnly) {
            throw new DatabaseException("store is read-only, another process writes it: " + file);
        }
        if (log == null) {
            throw new IllegalStateException("store is closed: " + file);
        }
        try {
            write(log, op, name, data, number);
            log.flush();
        } catch (IOException e) {
            throw new DatabaseException("cannot write store " + file, e);
        }
    }

    private static void write(DataOutputStream out, byte op, String name, byte[] data, long number) throws IOException {
        out.writeByte(op);
        out.writeUTF(name);
        out.writeLong(number);
        out.writeInt(data.length);
        out.write(data);
    }

    private void replay() throws IOException, ClassNotFoundException {
        replaying = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            while (true) {
                int op = in.read();
                if (op < 0) {
                    break;
                }
                String name;
                byte[] data;
                long number;
                try {
                    name = in.readUTF();
                    number = in.readLong();
                    data = new byte[in.readInt()];
                    in.readFully(data);
                } catch (EOFException torn) {
                    break; // the last change was cut off while it was written
                }
                if (op == SEQUENCE) {
                    sequences.put(name, number);
                } else {
                    Class<?> type = Class.forName(name, false, loader != null ? loader : getClass().getClassLoader());
                    index(type).replay(op == PUT, data);
                }
            }
        } finally {
            replaying = false;
        }
    }

    /** Rewrites the file with the current records only, then keeps it open for appending. */
    private void compact() throws IOException {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            for (Map.Entry<String, Long> seq : sequences.entrySet()) {
                write(out, SEQUENCE, seq.getKey(), new byte[0], seq.getValue());
            }
            for (Map.Entry<Class<?>, PrimaryIndex<?, ?>> index : indexes.entrySet()) {
                for (byte[] rec : index.getValue().records.values()) {
                    write(out, PUT, index.getKey().getName(), rec, 0);
                }
            }
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        log = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, true)));
    }
}
