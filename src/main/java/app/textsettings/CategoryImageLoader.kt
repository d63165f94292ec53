package app.textsettings

import com.DalveVik.BusinessManagementOffline.R
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Always falls back to a local icon, so the view is never left empty for a missing or non-web
 * address.
 */
object CategoryImageLoader {
    fun loadCategoryImage(categoryImageUrl: String?, imageView: ImageView) {
        val context = imageView.context

        val defaultImageResId = R.drawable.default_category_image

        // Any load failure, web or local, shows the default category image.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(defaultImageResId)

        // Check if the category image URL is null, blank, or one of the placeholder names
        if (categoryImageUrl.isNullOrBlank() ||
            categoryImageUrl in listOf("cat1", "icon1")) {
            // A blank value or one of the two placeholder names gets a random icon each call, so
            // it may change on rebind.
            val randomIconResId = RandomIconPicker.instance.getRandomCategoryIcon()
            Glide.with(context)
                .load(randomIconResId)
                .apply(options)
                .into(imageView)
        } else if (categoryImageUrl.startsWith("http://") || categoryImageUrl.startsWith("https://")) {
            // If it starts with "http://" or "https://", treat it as a URL
            Glide.with(context)
                .load(categoryImageUrl)
                .apply(options)
                .into(imageView)
        } else {
            // Not a URL: show a random category icon instead
            val imageResId = RandomIconPicker.instance.getRandomCategoryIcon()
            // Zero means no icon resource was found, so the default image is used instead.
            if (imageResId != 0) {
                Glide.with(context)
                    .load(imageResId)
                    .apply(options)
                    .into(imageView)
            } else {
                // No icon available: fall back to the default image
                Glide.with(context)
                    .load(defaultImageResId)
                    .apply(options)
                    .into(imageView)
            }
        }
    }
}
