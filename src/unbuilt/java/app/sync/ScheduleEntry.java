/*
 * Immutable value type built with AutoValue, grouping an entry's config, items, count, name,
 * state, and start and end times.
 */
package app.sync;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ScheduleEntry {
  public abstract Category2 getConfig();
  public abstract List<Item> getItems();
  public abstract Integer getCount();
  public abstract String getName();
  public abstract Status getState();
  public abstract long getStartTime();
  public abstract long getEndTime();
}
