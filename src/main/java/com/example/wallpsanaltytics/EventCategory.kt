/*
 * Holds the event name that WallpsAnalytics.logCategoryClick sends with the category name.
 */
package com.example.wallpsanaltytics

object EventCategory {
    const val event_name = "w_category_click"
}
