// Stand-in for the ALog file logger (not served by any registry). The app calls it under the
// obfuscated member names it was built against: field Ǒ (the log directory) and
// ᝂ(level, tag, content). Each logger appends to one file in that directory named
// <yyyy_MM_dd>_<start ms>__main__all.alog.hot, the form AppUtils.listLogFilesInRange looks for.
package com.ad.android.alog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Alog {

    /** The directory the log files are written to. */
    public final String Ǒ;

    private final File file;

    public Alog(String dir) {
        this.Ǒ = dir;
        long start = System.currentTimeMillis();
        String day = new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date(start));
        this.file = new File(dir, day + "_" + start + "__main__all.alog.hot");
    }

    /** Appends one line: time, level, tag and content. */
    public synchronized void ᝂ(int level, String tag, String content) {
        new File(Ǒ).mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer w = new FileWriter(file, true)) {
            w.write(time + " " + level + " " + tag + ": " + content + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
