/*
 * Holds one wallpaper's record as a Serializable data class; only price and selection can change
 * after construction.
 */
package com.template.wallpapermaster.model

import java.io.Serializable

/**
 * Generated equals and hashCode include the mutable price and selection, so changing either one
 * alters equality.
 */
data class Wallpaper(
    val wallpaperID : String,
    val wallpaperName : String,
    val wallpaperType : String,
    val wallpaperThumb : String,
    val wallpaperBG : String,
    val wallpaperAssets : ArrayList<String>,
    val wallpaperPredefinedAssets : ArrayList<String>,
    val wallpaperTags : ArrayList<String>,
    val wallpaperDownloads : Int,
    val wallpaperTrending : Boolean,
    val wallpaperPriority : Int,
    val wallpaperLikes : Int,
    var wallpaperPrice : Int,
    val wallpaperLocal : Boolean,
    var wallpaperSelected : Boolean
): Serializable
