/*
 * Recolours two application menu entries: item 0 gets the see-job text in the body colour and item
 * 1 the delete text in the danger colour. The menu must hold at least these two items, in that
 * order.
 */
@file:JvmName("ApplicationOverviewItemRecyclerViewAdapterKt")

package dk.obmenex.jobindex.ui.applications

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import dk.obmenex.jobindex.R

fun Menu.fixColorsInApplicationMenu(context: Context) {
    val seeItem = getItem(0)
    val seeJobText = SpannableString(context.getString(R.string.applications_see_job))
    seeJobText.setSpan(
        ForegroundColorSpan(context.resources.getColor(R.color.stylesBody)),
        0, seeJobText.length, 0
    )
    seeItem.title = seeJobText

    val deleteItem = getItem(1)
    val deleteText = SpannableString(context.getString(R.string.applications_delete))
    deleteText.setSpan(
        ForegroundColorSpan(context.resources.getColor(R.color.actionDanger100)),
        0, deleteText.length, 0
    )
    deleteItem.title = deleteText
}
