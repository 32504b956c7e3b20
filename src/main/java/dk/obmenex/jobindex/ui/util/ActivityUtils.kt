/*
 * Helpers that install a Toolbar as an activity's support action bar, set its title, subtitle and
 * up button, style the toolbar's title text, swap in a close icon, rebuild a context for a chosen
 * language, and pad a view above the bottom system bars. Each setActionBar overload ends up in the
 * one that takes a Toolbar, and both setActionBarTitle overloads end with setActionBarStyle.
 */
package dk.obmenex.jobindex.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import dk.obmenex.jobindex.R
import java.util.Locale

object ActivityUtils {
    @JvmStatic
    fun setActionBar(
        activity: AppCompatActivity,
        toolbarId: Int,
        homeAsUp: Boolean
    ): ActionBar? {
        // Delegates to the id lookup, then toggles the up button only when a bar came back.
        val bar = setActionBar(activity, toolbarId)
        bar?.setDisplayHomeAsUpEnabled(homeAsUp)
        return bar
    }

    /**
     * findViewById gives null when the id is missing from the layout, and that null is passed
     * straight to setSupportActionBar.
     */
    fun setActionBar(
        activity: AppCompatActivity,
        toolbarId: Int
    ): ActionBar? = setActionBar(activity, activity.findViewById<Toolbar?>(toolbarId))

    @JvmStatic
    fun setActionBar(
        activity: AppCompatActivity,
        toolbar: Toolbar?
    ): ActionBar? {
        // supportActionBar is read only after setSupportActionBar, so the returned bar wraps the
        // toolbar that was just installed.
        activity.setSupportActionBar(toolbar)
        return activity.supportActionBar
    }

    fun useActionBarCloseIcon(
        activity: AppCompatActivity,
        toolbarId: Int
    ) {
        // The drawable is tinted before it is assigned; when the toolbar id is not found, no icon
        // is set.
        val icon = AppCompatResources.getDrawable(activity, R.drawable.jix_button_close)
        icon?.setTint(activity.getColor(R.color.iconBodyNegative))
        activity.findViewById<Toolbar?>(toolbarId)?.navigationIcon = icon
    }

    @JvmStatic
    fun setActionBarTitle(
        activity: FragmentActivity?,
        @StringRes titleResId: Int,
        subtitle: String? = null,
        homeAsUp: Boolean = true,
        isLarge: Boolean = false
    ): ActionBar? {
        (activity as? AppCompatActivity)?.supportActionBar.also {
            // Every display flag is set here, so the title shows and the logo is hidden whatever
            // the theme chose; homeAsUp drives both the up arrow and the home button.
            it?.apply {
                setTitle(titleResId)
                setSubtitle(subtitle)
                setDisplayShowTitleEnabled(true)
                setDisplayUseLogoEnabled(false)
                setDisplayHomeAsUpEnabled(homeAsUp)
                setHomeButtonEnabled(homeAsUp)
            }
        }
        // Styling runs for any non-null activity, even when it has no support action bar.
        activity?.let { setActionBarStyle(activity, isLarge) }
        return null
    }

    @JvmStatic
    fun setActionBarTitle(
        activity: FragmentActivity?,
        title: CharSequence,
        subtitle: String? = null,
        homeAsUp: Boolean = true,
        isLarge: Boolean = false
    ): ActionBar? {
        (activity as? AppCompatActivity)?.supportActionBar.also {
            // Same steps as the resource-id overload, but it takes text directly.
            it?.apply {
                setTitle(title)
                setSubtitle(subtitle)
                setDisplayShowTitleEnabled(true)
                setDisplayUseLogoEnabled(false)
                setDisplayHomeAsUpEnabled(homeAsUp)
                setHomeButtonEnabled(homeAsUp)
            }
        }
        activity?.let { setActionBarStyle(activity, isLarge) }
        return null
    }

    fun setActionBarStyle(
        activity: Activity,
        isLarge: Boolean
    ) {
        // Always looks up R.id.toolbar, not the id given to setActionBar, so a toolbar with
        // another id is left unstyled.
        val toolbar: Toolbar? = activity.findViewById(R.id.toolbar)
        // isLarge picks jixH2, otherwise jixH3.
        val style = if (isLarge) (R.style.jixH2) else (R.style.jixH3)
        toolbar?.setTitleTextAppearance(activity, style)
        toolbar?.setTitleTextColor(activity.getColor(R.color.stylesHeadingNegative))
    }

    /**
     * Changes language to given language. LanguageCode is two letter representation of language.
     * Empty string means system locale
     *
     * @param context context
     * @param langCode languageCode two letter
     *
     * @return ContextWrapper with applied language code
     */
    @JvmStatic
    fun changeLang(context: Context, langCode: String): ContextWrapper {
        // An empty code returns a wrapper around the unchanged context.
        if (langCode == "") {
            return ContextWrapper(context)
        }
        val res = context.resources
        val configuration = res.configuration

        val defaultLocale = configuration.locales[0]
        // Prefers a locale already in the configuration's list with the same language, which keeps
        // its country; with the list [en_US, da_DK] and "da", the result is da_DK.
        var newLocale: Locale? = (0 until configuration.locales.size()).map { configuration.locales.get(it) }.firstOrNull { it.language == langCode }
        if (newLocale == null) {
            // With no match, the first locale's country and variant are reused; with en_US first
            // and "de", the result is de_US.
            newLocale = Locale(langCode, defaultLocale.country, defaultLocale.variant)
        }

        // This changes the process-wide default, so formatting that reads the default locale
        // follows the new language too.
        Locale.setDefault(newLocale)
        configuration.setLocale(newLocale)
        val configurationContext = context.createConfigurationContext(configuration)
        return ContextWrapper(configurationContext)
    }

    /**
     * Adds additional, permanent bottom padding to a view to accommodate edge-to-edge layouts that
     * may overlap with system UI (such as the navigation bar on certain devices).
     */
    fun setWindowInsetBottomPadding(view: View) {
        // Below API 30 no listener is installed, and the padding stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The padding is captured once, so each inset pass sets original plus inset instead of
            // adding on again; with 16 px original and a 48 px bar, the bottom padding is 64 px
            // every time.
            val originalBottomPadding = view.paddingBottom

            view.setOnApplyWindowInsetsListener { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val extraPadding = systemBars.bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, originalBottomPadding + extraPadding)
                // The insets are returned unchanged.
                insets
            }
        }
    }
}
