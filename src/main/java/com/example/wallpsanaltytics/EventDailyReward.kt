/*
 * Holds the daily reward event name, its two parameter keys, and the allowed values for each key:
 * three picked types and two sources.
 */
package com.example.wallpsanaltytics

object EventDailyReward {
    const val event_name = "w_daily_reward"
    const val param_name_type = "w_reward_picked"
    const val param_name_from = "w_reward_from"

    /**
     * logDailyRewardCollected accepts any String, so these values are a convention and nothing
     * enforces them.
     */
    const val picked_double_after_daily = "double_after_daily"
    const val picked_only_double = "only_double"
    const val picked_only_daily = "only_daily"

    const val from_home = "from_home"
    const val from_shop = "from_shop"
}
