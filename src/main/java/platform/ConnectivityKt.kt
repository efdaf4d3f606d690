/*
 * Thin extensions over ConnectivityManager and NetworkCapabilities. Kotlin prefers members to
 * extensions, so each body calls the platform member function and does not call itself.
 */
package platform

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilities(
        network: Network?
): NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

fun NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

fun ConnectivityManager.unregisterCallback(
        networkCallback: ConnectivityManager.NetworkCallback
) {
    unregisterNetworkCallback(networkCallback)
}
