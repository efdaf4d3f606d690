/*
 * Supplies a lower and an upper time bound, both in milliseconds.
 */
package app.util;

public interface BoundsProvider {
  long getMinMillis();
  long getMaxMillis();
}
