package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import de.hdodenhof.circleimageview.CircleImageView
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.ImageCacheCallbackInterface
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixAvatarBinding
import dk.obmenex.jobindex.helper.UserProfilePhotoHelper
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.disposables.Disposable

/**
 * An circular avatar with a configurable size. The avatar displays an add/edit icon. If the
 * avatar displays an image, the icon shows a pencil (edit). Otherwise, the icon shows a plus (add).
 *
 * When no photoUrl is set, this class listens to changes to the logged-in user and shows the
 * user's profile photo.
 */
class JixAvatar : ConstraintLayout {
    companion object {
        const val TAG = "JixAvatar"
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding: JixAvatarBinding = JixAvatarBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        val args: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.JixAvatar)
        // The size attribute indexes JixAvatarSize by ordinal, so its values must follow the enum
        // order (0 = SMALL, 1 = MEDIUM, 2 = LARGE). Any value outside 0..2 throws.
        size = JixAvatarSize.values()[args.getInt(R.styleable.JixAvatar_size, JixAvatarSize.LARGE.ordinal)]
        args.recycle()

        updateEditIcon()
    }

    /**
     * These initializers run before the constructor body, so the size read from XML replaces the
     * LARGE default.
     */
    private var photoUrl: String? = null
    private var size = JixAvatarSize.LARGE
    private var userProfilePhotoHelper: UserProfilePhotoHelper? = null
    private var userObservable: Disposable? = null

    enum class JixAvatarSize {
        SMALL,
        MEDIUM,
        LARGE
    }

    /**
     * Size is applied on attach. With no explicit photo, the user subscription starts on every
     * attach and is disposed again on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setSize(size)
        if (photoUrl == null) {
            setPhotoUrlToPortrait()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userObservable?.dispose()
        userProfilePhotoHelper?.destroy()
    }

    /**
     * Set the photoUrl for the JixAvatar component.
     *
     * If the photoUrl == null, it is replaced with the user's profile photo. If the photoUrl is
     * empty, the default silhuette is shown instead.
     */
    fun setPhotoUrl(photoUrl: String? = null) {
        // Repeating the current value does nothing, so setPhotoUrl(null) while already following
        // the user does not resubscribe.
        if (photoUrl == this.photoUrl) return
        this.photoUrl = photoUrl
        userObservable?.dispose()

        if (photoUrl == null) {
            setPhotoUrlToPortrait()
            return
        } else {
            // An empty URL shows the silhouette directly and skips the image cache.
            if (photoUrl.isEmpty()) {
                findViewById<CircleImageView>(R.id.avatar_image_view)
                    .setImageResource(R.drawable.ic_user_silhuette)
                updateEditIcon()
                return
            }

            ImageCache.load(
                photoUrl, findViewById<CircleImageView>(R.id.avatar_image_view),
                R.drawable.ic_user_silhuette, callBack = CacheCallback(this)
            )
            updateEditIcon()
        }
    }

    /**
     * In the event `setPhotoUrl` is called with a NULL param, this method will update the photoUrl
     * to your own profile photo.
     */
    private fun setPhotoUrlToPortrait() {
        // Keeping photoUrl null lets the avatar follow the user until a non-null URL is set.
        photoUrl = null
        // Only one user subscription may exist, so the previous one is disposed first.
        userObservable?.dispose()
        // Each user update reloads the profile photo. The callback re-checks the edit icon once
        // the load finishes or fails.
        userObservable = GlobalState.getInstance()
                .observeUserState()
                .subscribe({ user ->
                    ImageCache.load(
                            user.profilePhoto, findViewById<CircleImageView>(R.id.avatar_image_view),
                            R.drawable.ic_user_silhuette, callBack = CacheCallback(this)
                    )
                }) { LogErrorToSentryAction().accept(it) }
        updateEditIcon()
    }

    /**
     * JixAvatar can be displayed at 3 different sizes.
     *
     * Enum options are:
     * - SMALL
     * - MEDIUM
     * - LARGE
     */
    fun setSize(size: JixAvatarSize) {
        this.size = size
        when (size) {
            JixAvatarSize.SMALL -> setSizeHelper(R.dimen.jixComponentSmall)
            JixAvatarSize.MEDIUM -> setSizeHelper(R.dimen.jixComponentMedium)
            JixAvatarSize.LARGE -> setSizeHelper(R.dimen.jixComponentLarge)
        }

        invalidate()
        requestLayout()
    }

    /**
     * This resizes the inner container, not this view. The requestLayout in setSize makes the new
     * size take effect.
     */
    private fun setSizeHelper(dimenResourceId: Int) {
        val pixels = resources.getDimensionPixelSize(dimenResourceId)
        val container = findViewById<ConstraintLayout>(R.id.jix_avatar_container)
        container.layoutParams.width = pixels
        container.layoutParams.height = pixels
    }

    fun initializeUserProfilePhotoHelper(fragment: Fragment) {
        userProfilePhotoHelper = UserProfilePhotoHelper(fragment)

        setOnClickListener { userProfilePhotoHelper!!.captureImageCameraOrGallery(fragment) }
    }

    fun setEditIconVisibility(isVisible: Boolean) {
        val editIcon = findViewById<JixRoundIcon>(R.id.avatar_edit_icon)
        editIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The icon follows the drawable now in the image view, not photoUrl. A BitmapDrawable gives
     * the pencil, and anything else gives the plus.
     */
    private fun updateEditIcon() {
        val hasPhotoUrl =
            findViewById<CircleImageView>(R.id.avatar_image_view).drawable is BitmapDrawable
        val editIcon = findViewById<JixRoundIcon>(R.id.avatar_edit_icon)
        editIcon.setVariant(if (hasPhotoUrl) JixRoundIcon.Variant.TERTIARY else JixRoundIcon.Variant.CTA)
        editIcon.setIcon(if (hasPhotoUrl) R.drawable.jix_edit else R.drawable.jix_button_add)
        editIcon.invalidate()
    }

    /**
     * Loads finish asynchronously, so the icon is re-evaluated on both outcomes.
     */
    private class CacheCallback(val avatar: JixAvatar) : ImageCacheCallbackInterface {
        override fun onSuccess() {
            avatar.updateEditIcon()
        }

        override fun onError() {
            avatar.updateEditIcon()
        }
    }
}
