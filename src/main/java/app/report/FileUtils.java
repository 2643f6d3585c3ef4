/*
 * Static helpers for an export: copyFile reports failure as false and never throws, zipDirectory
 * throws IOException, and deleteDirectory is best effort and silent. All three copy through the
 * same 8 KB loop.
 */
package app.report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File steps of the database export: copy a file into a directory, zip a directory, delete one.
 */
public class FileUtils {

    /** Copies the file at path into dir under name; false if it cannot be copied. */
    public static boolean copyFile(String path, String dir, String name) {
        File src = new File(path);
        // False for a missing path and for a directory alike.
        if (!src.isFile()) {
            return false;
        }
        File destDir = new File(dir);
        // mkdirs runs only when the directory is missing; false if it cannot be created.
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            return false;
        }
        // Both streams close even on failure; an existing file of that name is overwritten.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(destDir, name))) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void zipDirectory(String dir, String zipPath) throws IOException {
        File src = new File(dir);
        // listFiles gives null when dir is not a directory or cannot be read.
        File[] files = src.listFiles();
        if (files == null) {
            throw new IOException("not a directory: " + dir);
        }
        // An existing file at zipPath is overwritten.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (File file : files) {
                // Only top-level files go in, so the zip is flat and subdirectories are left out.
                if (!file.isFile()) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(file.getName()));
                // Each input closes before closeEntry, while the zip stream stays open for the
                // next entry.
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, zip);
                }
                zip.closeEntry();
            }
        }
    }

    public static void deleteDirectory(String dir) {
        delete(new File(dir));
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result is ignored, so anything left undeleted goes unreported.
        file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream, ending the loop; each pass writes only the n bytes
        // read.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
