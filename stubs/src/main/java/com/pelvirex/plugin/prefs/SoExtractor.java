// Stand-in for the host's native-library extractor: writes the apk entries whose names end
// with the given suffix into the target folder.
package com.pelvirex.plugin.prefs;

import com.pelvirex.plugin.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class SoExtractor {
    public static void extract(InputStream apk, String targetDir, String suffix) {
        try (ZipInputStream zip = new ZipInputStream(apk)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory() && entry.getName().endsWith(suffix)) {
                    File file = new File(targetDir, new File(entry.getName()).getName());
                    try (OutputStream out = new FileOutputStream(file)) {
                        zip.transferTo(out);
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.logError("SoExtractor", "extract failed", e);
        }
    }
}
