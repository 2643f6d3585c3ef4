/*
 * Used as the FileFilter in a listFiles call: each call checks one file, records its name as a
 * side effect, then decides by the number parsed from the name. The list grows on every matching
 * call, so reusing the filter adds the names again.
 */
package app.report;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts the log files whose name matches the pattern and whose time (the pattern's first
 * group, in ms) lies in [fromTime, toTime]. Every matching name is noted in fileNames.
 */
public class LogFileFilter implements FileFilter {

    public final List<String> fileNames;
    public final Pattern namePattern;
    public final long toTime;
    public final long fromTime;

    /**
     * toTime comes before fromTime in the parameter order.
     */
    public LogFileFilter(List<String> fileNames, Pattern namePattern, long toTime, long fromTime) {
        this.fileNames = fileNames;
        this.namePattern = namePattern;
        this.toTime = toTime;
        this.fromTime = fromTime;
    }

    @Override
    public boolean accept(File file) {
        Matcher m = namePattern.matcher(file.getName());
        // matches() needs the whole name to fit the pattern, not just part of it.
        if (!file.isFile() || !m.matches()) {
            return false;
        }
        // Recorded before the time check, so names out of range or with no readable number are
        // listed too.
        fileNames.add(file.getName());
        try {
            long time = Long.parseLong(m.group(1));
            // Both bounds are inclusive: with fromTime 1000 and toTime 2000, 2000 is accepted and
            // 2001 is not.
            return time >= fromTime && time <= toTime;
        } catch (NumberFormatException e) {
            // Non-digits and numbers too large for a long land here.
            return false;
        }
    }
}
