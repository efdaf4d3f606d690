package app.wallpaper.save

import app.wallpaper.settings.AppSettings

object GridSettings {

    /** Number of grid items per row, read once from the app settings (default 4). */
    val itemsInRowLazy: Lazy<Int> = lazy {
        // The value is stored as a Long; toInt keeps only its low 32 bits.
        AppSettings.instance.prefKeys.getLong("items_in_row", 4L).toInt()
    }

    fun getItemsInRow(): Int {
        return itemsInRowLazy.value
    }
}
