package wallpaper.repository

import model.WallpaperList
import java.util.ArrayList

/** Holder for a shared wallpaper list. */
object WallpaperListHolder {
    /**
     * The reference never changes and starts out holding an empty list.
     */
    val current: WallpaperList = WallpaperList(ArrayList())
}
