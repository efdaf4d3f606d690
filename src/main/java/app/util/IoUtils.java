package app.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

/**
 * IO utilities.
 */
@Deprecated
public final class IoUtils {

  /**
   * Closes {@code closeable}, ignoring any exceptions. Does nothing if {@code closeable} is null.
   *
   * @param closeable the Closeable to be closed, or null.
   */
  public static void closeQuietly(@Nullable Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Copy bytes from {@code is} to {@code os}
   *
   * @param is {@link InputStream} to read bytes from.
   * @param os {@link OutputStream} to write bytes to.
   * @param closeStreams whether to close {@code is} and {@code os} before returning.
   * @return bytes written.
   * @throws IOException
   */
  @Deprecated public static long copy(InputStream is, OutputStream os, boolean closeStreams) throws IOException {
    // Returns the total number of bytes copied. Example: 2500 bytes arrive in chunks of 1024, 1024
    // and 452, and the method returns 2500.
    long byteCount = 0;
    try {
      byte[] bytes = new byte[1024];
      int bytesRead = 0;
      while ((bytesRead = is.read(bytes, 0, bytes.length)) != -1) {
        byteCount += bytesRead;
        os.write(bytes, 0, bytesRead);
      }
    } finally {
      // When closeStreams is set, both streams are closed even if reading or writing throws, and
      // errors on close are swallowed.
      if (closeStreams) {
        closeQuietly(is);
        closeQuietly(os);
      }
    }
    return byteCount;
  }
}
