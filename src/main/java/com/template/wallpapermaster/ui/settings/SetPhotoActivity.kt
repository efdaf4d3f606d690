package com.template.wallpapermaster.ui.settings

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.template.wallpapermaster.databinding.ActivitySetPhotoBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.ui.PreviewActivity
import java.io.File

/**
 * The photo clock's photo, opened from its settings with the same extras. Gallery and Camera ask
 * the system for a photo, Mirror flips it, Next stores it as "<wallpaperID>_userImage.png" in the
 * user's wallpaper folder, where the photo-clock preview and the live wallpaper read it (as
 * UserImageSaver does for a download). A new photo is cut to the size of the one it replaces, the
 * size the clock's dial is made for; the dial is shown over it.
 */
class SetPhotoActivity : AppCompatActivity() {

    lateinit var binding: ActivitySetPhotoBinding
    lateinit var wallpaper: Wallpaper
    lateinit var userID: String
    private var photo: Bitmap? = null
    private var changed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wallpaper = intent.getSerializableExtra(PreviewActivity.EXTRA_WALLPAPER) as Wallpaper
        userID = intent.getStringExtra(Const.INTENT_USER_ID) ?: ""
        with(binding) {
            ChangeTheme.setSetPhotoActivityColor(getBooleanFromSP(Const.SHARED_PREF_THEME_TYPE_DARK, true), this@SetPhotoActivity,
                imgBack, imgHeader, txtTittle, imgNext, txtCamera, txtGallery, txtMirror, viewSeparator, viewSeparator2)
            val folder = SaveWallpaperManager.fileSaveLocation(this@SetPhotoActivity, userID)
            photo = BitmapFactory.decodeFile(File(folder, "${wallpaper.wallpaperID}_userImage.png").absolutePath)
            rdsView.setImageBitmap(photo)
            imgPreview.setImageBitmap(BitmapFactory.decodeFile(File(folder, "${wallpaper.wallpaperID}_tick.png").absolutePath))
            imgBack.setOnClickListener { finish() }
            txtGallery.setOnClickListener {
                startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY)
            }
            txtCamera.setOnClickListener { startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA) }
            txtMirror.setOnClickListener {
                photo?.let { show(Bitmap.createBitmap(it, 0, 0, it.width, it.height, Matrix().apply { preScale(-1f, 1f) }, true)) }
            }
            imgNext.setOnClickListener {
                photo?.takeIf { changed }?.let { SaveWallpaperManager.saveBitmap(this@SetPhotoActivity, it, "${wallpaper.wallpaperID}_userImage", userID) }
                finish()
            }
        }
    }

    private fun show(bitmap: Bitmap) {
        photo = bitmap
        changed = true
        binding.rdsView.setImageBitmap(bitmap)
    }

    // A cancelled pick (or one that gives no image) leaves the photo as it was.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        val picked = if (requestCode == REQUEST_CAMERA) data.extras?.get("data") as? Bitmap
            else data.data?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        picked?.let { show(ThumbnailUtils.extractThumbnail(it, photo?.width ?: it.width, photo?.height ?: it.height)) }
    }

    companion object {
        const val REQUEST_GALLERY = 1
        const val REQUEST_CAMERA = 2
    }
}
