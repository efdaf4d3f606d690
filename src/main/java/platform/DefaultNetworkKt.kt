package platform

import android.net.ConnectivityManager

/**
 * Registers [networkCallback] for changes of the default network.
 */
fun ConnectivityManager.registerDefaultCallback(
        networkCallback: ConnectivityManager.NetworkCallback,
) {
    // Registering the same callback twice without unregistering it throws; pair this with
    // unregisterCallback.
    registerDefaultNetworkCallback(networkCallback)
}
