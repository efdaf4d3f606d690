@file:JvmName("AdapterPlaylistKt")

package com.template.wallpapermaster.adapters

/**
 * A top-level variable, so it is shared by every AdapterPlaylist instance in the module, not kept
 * per adapter.
 */
internal var multipleSelected  = false
