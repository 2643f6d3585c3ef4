// Stand-in for the drama content SDK (not served by any registry): one drama as the SDK hands it
// out, with the fields the app reads.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    /** 0 finished, otherwise still running. */
    public int status;
    /** Number of episodes. */
    public int total;
    /** Current episode (1-based): the first for list items, the last watched in the history. */
    public int index = 1;
    /** Time of the last watch in ms, set on history items. */
    public long actionTime;
    public String scriptAuthor;
    public String scriptName;
    public String type;
    public String desc;

    public DPDrama copy() {
        DPDrama d = new DPDrama();
        d.id = id;
        d.title = title;
        d.coverImage = coverImage;
        d.status = status;
        d.total = total;
        d.index = index;
        d.actionTime = actionTime;
        d.scriptAuthor = scriptAuthor;
        d.scriptName = scriptName;
        d.type = type;
        d.desc = desc;
        return d;
    }

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title='" + title + "', status=" + status + ", total=" + total
                + ", index=" + index + ", type='" + type + "'}";
    }
}
