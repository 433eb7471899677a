/*
 * Deletes a path recursively.
 */
package com.gardatro.donggong.util;

import java.io.File;

public class UtilFile {

    /** Deletes the file or folder with everything in it. */
    public static void DeleteFolder(String path) {
        delete(new File(path));
    }

    private static void delete(File f) {
        // listFiles is null for a plain file or an unreadable folder, so those go straight to
        // delete.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        // Children are removed first because File.delete fails on a non-empty folder. The result
        // is not checked, so failures pass silently.
        f.delete();
    }
}
