/*
 * Paired success and failure callbacks for a coin-count update, both without arguments.
 */
package com.template.wallpapermaster.interfaces

interface INumberOfCoinsUpdated {
    fun onNumberOfCoinsUpdatedSuccess()
    fun onNumberOfCoinsUpdatedFailed()
}
