package platform

import android.net.ConnectivityManager
import android.net.Network

/**
 * Returns the currently active default data network, or `null` if there is none.
 */
fun ConnectivityManager.getActiveNetwork(): Network? {
    // This resolves to the platform getter, because members shadow extensions of the same name.
    return activeNetwork
}
