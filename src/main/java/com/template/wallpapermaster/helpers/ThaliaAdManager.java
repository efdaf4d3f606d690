/*
 * Declares an empty helper class that holds no state or behaviour.
 */
package com.template.wallpapermaster.helpers;

public class ThaliaAdManager {
}
