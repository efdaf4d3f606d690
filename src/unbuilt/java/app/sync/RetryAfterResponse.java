/*
 * Reads a JSON object from the reader and turns its nextRequestWaitMillis field into a RetryDelay.
 * The field may hold a JSON number or a numeric string. The reader is always closed before
 * returning or throwing.
 */
package app.sync;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.BufferedReader;
import java.io.IOException;

@AutoValue
public abstract class RetryAfterResponse {
  public abstract long getWaitMillis();

  public static RetryDelay parse(BufferedReader inputReader) throws IOException {
    JsonReader reader = new JsonReader(inputReader);
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          // Get waitmillis in milliseconds
          long waitmillis = reader.peek() == JsonToken.STRING
              ? Long.parseLong(reader.nextString())
              : reader.nextLong();
          return new RetryDelay(waitmillis);
        } else {
          // Other fields are skipped, so they may come before the wanted one in any order.
          reader.skipValue();
        }
      }
    } finally {
      reader.close();
    }
    // Reached only when the object ends without the field.
    throw new IOException("Response is missing nextRequestWaitMillis field.");
  }
}
