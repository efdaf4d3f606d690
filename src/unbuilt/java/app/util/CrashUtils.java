/*
 * Checks that the context is not null and logs, instead of throwing, any exception the check
 * raises.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import checks.Checks;

public final class CrashUtils {
  public static void addExceptionToDropBox(Context context, Throwable ex) {
    try {
      Checks.checkNotNull(context);
    } catch (Exception e) {
      Log.e("CrashUtils", "Error adding exception to DropBox!", e);
    }
  }
}
