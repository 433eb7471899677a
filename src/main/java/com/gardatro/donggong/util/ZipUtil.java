/*
 * Extracts a zip file into a directory tree and lists an archive's entry names. Extraction
 * resolves each entry to a canonical path under the destination, creates folders as it goes, and
 * copies each file entry through an 8 KB buffer.
 */
package com.gardatro.donggong.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip archives.
 */
public class ZipUtil {

    /** Unpacks the zip into destDir, keeping its folders; false when it can't. */
    public static boolean upZipFileDir(File zip, String destDir) {
        try (ZipFile zf = new ZipFile(zip)) {
            File dest = new File(destDir).getCanonicalFile();
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Canonical paths resolve ".." and links, so an entry such as "../x" resolves
                // outside dest; that ends the whole extraction with false, and files written
                // before it stay on disk.
                File out = new File(dest, entry.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(dest.getPath() + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because a file entry may come before its folder entry, or
                // without one.
                out.getParentFile().mkdirs();
                try (InputStream in = zf.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // Any I/O failure, including an archive that can't be opened, ends extraction with
            // false and leaves what was already written.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the names as stored, in archive order and folders included; unlike upZipFileDir, it
     * throws instead of returning a flag.
     */
    public static List<String> getEntriesNames(File zip) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipFile zf = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                names.add(entries.nextElement().getName());
            }
        }
        return names;
    }
}
