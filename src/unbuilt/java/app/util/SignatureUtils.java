/*
 * Computes the SHA-1 digest of an installed package's signing certificate. It returns null when
 * the package has no signature or several, or when no SHA-1 digest can be obtained.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import packages.PackageWrappers;

public final class SignatureUtils {
  @Deprecated
  public static byte[] getSignatureSha1(Context context, String packageName)
      throws PackageManager.NameNotFoundException {
    int flags = PackageManager.GET_SIGNATURES;
    PackageInfo packageInfo = PackageWrappers.of(context).getPackageInfo(flags, packageName);
    Signature[] signatures = packageInfo.signatures;
    // Only a package with exactly one signature gets a digest.
    if (signatures == null || signatures.length != 1) {
      return null;
    }

    // Up to two attempts to obtain a SHA1 digest.
    MessageDigest messageDigest = null;
    // A NoSuchAlgorithmException is swallowed and getInstance is tried once more; if both attempts
    // fail, the method returns null.
    for (int i = 0; i < 2; i++) {
      try {
        messageDigest = MessageDigest.getInstance("SHA1");
        if (messageDigest != null) {
          break;
        }
      } catch (NoSuchAlgorithmException ignored) {
      }
    }
    if (messageDigest == null) {
      return null;
    }

    // The digest covers the encoded bytes of that single signature.
    return messageDigest.digest(packageInfo.signatures[0].toByteArray());
  }
}
