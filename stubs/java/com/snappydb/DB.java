// Stand-in for SnappyDB (com.snappydb), whose native store doesn't load on the JVM.
package com.snappydb;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;

/** A key/value store: one file a key, holding the value as JSON. */
public class DB {
    public final File dir;
    public boolean open = true;

    public DB(File dir) {
        this.dir = dir;
    }

    public File file(String key) throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed");
        }
        // Each key becomes a file name under dir, so a key holding a path separator names a file
        // in a subfolder; the library's native store takes any string as a key.
        return new File(dir, key);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        File file = file(key);
        if (!file.exists()) {
            throw new SnappydbException("Key not found: " + key);
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return (T[]) new Gson().fromJson(reader, Array.newInstance(className, 0).getClass());
        } catch (Exception e) {
            throw new SnappydbException("Can't read " + key + ": " + e);
        }
    }

    public void put(String key, Object[] value) throws SnappydbException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(key)), StandardCharsets.UTF_8)) {
            new Gson().toJson(value, writer);
        } catch (IOException e) {
            throw new SnappydbException("Can't write " + key + ": " + e);
        }
    }

    public void del(String key) throws SnappydbException {
        File file = file(key);
        if (file.exists() && !file.delete()) {
            throw new SnappydbException("Can't delete " + key);
        }
    }

    public void close() throws SnappydbException {
        open = false;
    }
}
