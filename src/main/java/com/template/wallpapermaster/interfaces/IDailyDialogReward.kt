/*
 * Callback for the daily reward collect action, passing a coin count as Int.
 */
package com.template.wallpapermaster.interfaces

interface IDailyDialogReward {
    fun onDailyDialogRewardCollectPressed(numOfCoins : Int)
}
