/*
 * Holds the event name that logTagSearch sends with the searched tag name.
 */
package com.example.wallpsanaltytics

object EventTagSearch {
    const val event_name = "w_tag_search"
}
