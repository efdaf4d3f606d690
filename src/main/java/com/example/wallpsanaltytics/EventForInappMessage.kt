/*
 * Holds the event name that logInappMessageEvent sends with no parameters.
 */
package com.example.wallpsanaltytics

object EventForInappMessage {
    const val event_name = "w_inapp_message_event"
}
