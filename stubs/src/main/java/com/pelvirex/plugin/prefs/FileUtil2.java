// Stand-in for the host's object store: serialize writes an object to a file under java.io.tmpdir
// and returns its path; readObject reads it back.
package com.pelvirex.plugin.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class FileUtil2 {
    private static final FileUtil2 INSTANCE = new FileUtil2();

    public static FileUtil2 getInstance() {
        return INSTANCE;
    }

    public static String serialize(Serializable object) {
        try {
            File file = File.createTempFile("object", ".ser");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(object);
            }
            return file.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object readObject(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
