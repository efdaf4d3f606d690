/*
 * Wraps a non-null name; two Encodings are equal exactly when their names are equal.
 */
package transport;

import strings.PrefixedNameBuilder;

public final class Encoding {

  public final String name;

  public Encoding(String name) {
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }


  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o instanceof Encoding) {
      Encoding that = (Encoding) o;
      return this.name.equals(that.name);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Since h$ starts at 1, the result is 1000003 XOR name.hashCode().
    h$ ^= name.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    // Passes the prefix, the name and the closing quote and brace to PrefixedNameBuilder.build.
    return PrefixedNameBuilder.build(new StringBuilder("Encoding{" + "name=\""), name, "\"}");
  }
}
