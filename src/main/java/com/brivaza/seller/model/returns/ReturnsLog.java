/*
 * Groups a title with a list of log entries. Each Log keeps its time in seconds, and getLogTime
 * scales it to milliseconds before formatLogsTime passes it to DateFormatUtil with the caller's
 * pattern.
 */
package com.brivaza.seller.model.returns;

import com.brivaza.framework.util.DateFormatUtil;

import java.util.List;

public class ReturnsLog {

    public static class Log {

        private int isView;
        private int logId;
        private String logName;
        private long logTime;

        public String formatLogsTime(String pattern) {
            return DateFormatUtil.format(getLogTime(), pattern);
        }

        public int getLogId() {
            return logId;
        }

        public String getLogName() {
            return logName;
        }

        public long getLogTime() {
            // Converts seconds to milliseconds, so a stored 60 becomes 60000. The long multiply
            // avoids int overflow for large second counts.
            return logTime * 1000;
        }

        public boolean isView() {
            // Only the value 1 counts as viewed; 0 and every other value give false.
            return isView == 1;
        }

    }

    private String logTitle;

    private List<Log> logsList;

    public String getLogTitle() {
        return logTitle;
    }

    public List<Log> getLogs() {
        // Returns null when no list was set.
        return logsList;
    }

}
