/*
 * Finds the current process name by reading the first line of /proc/<pid>/cmdline and caches it in
 * a static field. Later calls return the cached value without reading again.
 */
package app.util;

import android.os.Process;
import android.os.StrictMode;

import checks.Checks;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

/** Utility class to get the current process name. */
public final class ProcessInfo {
  /** Process name sourced from /proc. */
  @Nullable public static String processName;
  /**
   * 0 means the pid has not been looked up yet; it is filled in from Process.myPid on first use.
   */
  public static int pid;

  public static String getProcessName() {
    if (processName == null) {
      BufferedReader reader = null;
      if (pid == 0) {
        pid = Process.myPid();
      }
      if (pid > 0) {
        try {
          String cmdlineFilename = "/proc/" + pid + "/cmdline";
          // Disk-read checks are relaxed only while the reader is opened, and the old policy is
          // restored in finally even if opening fails.
          StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
          try {
            reader = new BufferedReader(new FileReader(cmdlineFilename));
          } finally {
            StrictMode.setThreadPolicy(oldPolicy);
          }
          String assumedProcessName = reader.readLine();
          // An empty file or an IOException leaves processName null, so the next call tries again.
          if (assumedProcessName != null) {
            // trim also strips the trailing NUL bytes that cmdline uses to end each argument.
            assumedProcessName = assumedProcessName.trim();
            processName = assumedProcessName;
          }
        } catch (IOException ex) {
          // Ignore.
        } finally {
          IoUtils.closeQuietly(reader);
        }
      }
    }
    return processName;
  }

}
