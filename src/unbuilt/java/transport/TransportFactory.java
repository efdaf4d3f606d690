/*
 * Declares one method that builds an x_2 from a name, an Encoding and an e_2.
 */
package transport;

import C1.e_2;
import F1.x_2;

public interface TransportFactory {

  public x_2 create(String name, Encoding encoding,
      e_2 transformer);
}
