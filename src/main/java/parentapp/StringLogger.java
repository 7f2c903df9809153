/*
 * Appends text to a builder, logs the whole accumulated text at error level, returns it.
 */
package parentapp;

import android.util.Log;

public final class StringLogger
{
  public static String appendAndLog(final StringBuilder sb, final String newText, final String logTag)
  {
    sb.append(newText);
    final String newStr = sb.toString();
    Log.e(logTag, newStr);
    return newStr;
  }
}
