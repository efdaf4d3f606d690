/*
 * An immutable c_2 event whose code is always null and whose payload and priority must be
 * non-null. Equality, hashing and toString all use these three parts.
 */
package transport;

import C1.c_2;
import C1.d_2;

public final class AutoEvent<T> extends c_2<T> {
  public final Integer code = null;
  public final T payload;
  public final d_2 priority;

  public AutoEvent(T payload, d_2 priority) {
    if (payload == null) {
      // payload is checked before priority, so when both are null the message is "Null payload".
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
  }

  @Override
  public final Integer a() {
    return code;
  }


  @Override
  public final T b() {
    return payload;
  }

  @Override
  public final d_2 c() {
    return priority;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison goes through the c_2 accessors, so an AutoEvent can equal any c_2 whose code
    // is null and whose payload and priority are equal.
    if (o instanceof c_2) {
      c_2 that = (c_2) o;
      return (code == null ? that.a() == null : code.equals(that.a()))
          && (payload.equals(that.b()))
          && (priority.equals(that.c()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "Event{"
        + "code=" + code + ", "
        + "payload=" + payload + ", "
        + "priority=" + priority
        + "}";
  }
}
