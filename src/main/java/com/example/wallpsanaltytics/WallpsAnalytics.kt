/*
 * Sends app events to Firebase Analytics through one shared FirebaseAnalytics instance. Each
 * method pairs an event name from one Event object with keys from that object or from
 * WallpaperParams. It then logs the call's arguments as string parameters. The methods keep no
 * state between calls, so callers can use them in any order. The callers supply the values, such
 * as the constants in the Event objects.
 */
package com.example.wallpsanaltytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object WallpsAnalytics {

    /**
     * Firebase.analytics is read once, when this object is first accessed, so the default Firebase
     * app must already be set up by then.
     */
    val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    fun logCategoryClick(categoryName: String) {
        firebaseAnalytics.logEvent(EventCategory.event_name) {
            param(key = WallpaperParams.param_category_name, value = categoryName)
        }
    }

    fun logTagSearch(tagName: String) {
        firebaseAnalytics.logEvent(EventTagSearch.event_name) {
            param(key = WallpaperParams.param_tag_name, value = tagName)
        }
    }

    /**
     * The like, download and set methods send the same three keys and differ only in the event
     * name.
     */
    fun logWallpaperLike(name: String, category: String, type: String) {
        firebaseAnalytics.logEvent(EventWallpaperLike.event_name) {
            param(key = WallpaperParams.param_name, value = name)
            param(key = WallpaperParams.param_category_name, value = category)
            param(key = WallpaperParams.param_type, value = type)
        }
    }

    fun logWallpaperDownload(name: String, category: String, type: String) {
        firebaseAnalytics.logEvent(EventWallpaperDownload.event_name) {
            param(key = WallpaperParams.param_name, value = name)
            param(key = WallpaperParams.param_category_name, value = category)
            param(key = WallpaperParams.param_type, value = type)
        }
    }

    fun logWallpaperSet(name: String, category: String, type: String) {
        firebaseAnalytics.logEvent(EventWallpaperSet.event_name) {
            param(key = WallpaperParams.param_name, value = name)
            param(key = WallpaperParams.param_category_name, value = category)
            param(key = WallpaperParams.param_type, value = type)
        }
    }

    fun logWallpaperSubscriptionBought(type: String) {
        firebaseAnalytics.logEvent(EventSubscription.event_name) {
            param(key = EventSubscription.param_name, value = type)
        }
    }

    /**
     * The quantity is converted to a string, so 3 is logged as "3" and not as a numeric parameter.
     */
    fun logInappBought(type: String, quantity:Int) {
        firebaseAnalytics.logEvent(EventInapp.event_name) {
            param(key = EventInapp.param_name, value = type)
            param(key = EventInapp.param_name_quantity, value = quantity.toString())
        }
    }

    fun logDailyRewardCollected(type: String, from:String) {
        firebaseAnalytics.logEvent(EventDailyReward.event_name) {
            param(key = EventDailyReward.param_name_type, value = type)
            param(key = EventDailyReward.param_name_from, value = from)
        }
    }

    fun logMenuShopClicked(clicked: String) {
        firebaseAnalytics.logEvent(EventMenuShopClick.event_name) {
            param(key = EventMenuShopClick.param_name_clicked, value = clicked)
        }
    }

    /**
     * The empty block logs the bare event with no parameters.
     */
    fun logInappMessageEvent() {
        firebaseAnalytics.logEvent(EventForInappMessage.event_name) {
            // no params requested
        }
    }
}
