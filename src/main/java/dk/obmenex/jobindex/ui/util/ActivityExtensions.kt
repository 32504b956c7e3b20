package dk.obmenex.jobindex.ui.util

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

/** Installs the toolbar with this id as the action bar, as [ActivityUtils.setActionBar] does. */
fun AppCompatActivity.setActionBar(toolbarId: Int, homeAsUp: Boolean): ActionBar? =
    ActivityUtils.setActionBar(this, toolbarId, homeAsUp)

/** Sets the action bar's title, as [ActivityUtils.setActionBarTitle] does; the up arrow stays as [setActionBar] set it. */
fun AppCompatActivity.setActionBarTitle(title: CharSequence?): ActionBar? =
    ActivityUtils.setActionBarTitle(this, title ?: "",
        homeAsUp = (supportActionBar?.displayOptions ?: 0) and ActionBar.DISPLAY_HOME_AS_UP != 0)
