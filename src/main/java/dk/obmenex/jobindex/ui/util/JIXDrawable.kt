package dk.obmenex.jobindex.ui.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import androidx.annotation.ColorRes
import androidx.annotation.Nullable
import androidx.core.content.res.ResourcesCompat
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.components.JixAlert.JixAlertType

/**
 *
 * File for Jobindex: JIXDrawable
 *
 *
 * -> Description
 * Methods for generating drawables for background
 *
 *
 */

class JIXDrawable {
    companion object {

        /**
         * The alert type picks both fill and border. A null type gives the default surface and
         * stroke, so this overload always draws a border.
         */
        fun getPill(
            resources: Resources,
            alertType: JixAlertType? = null,
            placement: Placement = Placement.ONLY,
            cornerRadius: Int = R.dimen.jix_border_radius_md,
            isBold: Boolean = false) : Drawable {
            return getPill(
                resources = resources,
                backgroundColor = alertToBackgroundColor(alertType),
                strokeColor = alertToBorderColor(alertType),
                placement = placement,
                cornerRadius = cornerRadius,
                isBold = isBold
            )
        }

        /**
         * Creates a Drawable with the specified background color, stroke color, placement and corner radius.
         *
         * @param resources     The Resources object used to obtain color and dimension information.
         * @param backgroundColor The resource ID of the color for the drawable background.
         * @param strokeColor(optional)   The resource ID of the color for the drawable border.
         * @param placement (optional)   The placement of the drawable in the container, either ONLY, TOP, BOTTOM, or MIDDLE.
         * @param cornerRadius (optional)   The resource ID of the dimension representing the corner radius of the drawable.
         * @return              The drawable with the specified background color, stroke color, placement, and corner radius.
         */
        fun getPill(
            resources: Resources,
            @ColorRes backgroundColor: Int,
            @ColorRes strokeColor: Int? = null,
            placement: Placement = Placement.ONLY,
            cornerRadius: Int = R.dimen.jix_border_radius_md,
            isBold: Boolean = false
        ): Drawable {
            // cornerRadii takes 8 values, an x/y pair per corner in the order top-left, top-right,
            // bottom-right, bottom-left. The first four values therefore cover the top corners.
            val corners = FloatArray(8)
            val cornerBase = resources.getDimensionPixelSize(cornerRadius).toFloat()
            // Stroke width in pixels. It also sets the overlap used for stacked pieces below.
            val bold = resources.getDimensionPixelSize(
                if (isBold) {
                    R.dimen.jixStrokeWidthBold
                } else {
                    R.dimen.jixStrokeWidth
                }
            )
            // ONLY rounds all corners, TOP only the top ones, BOTTOM only the bottom ones, and
            // MIDDLE none.
            val cornerTop = if (placement == Placement.TOP || placement == Placement.ONLY) {
                cornerBase
            } else {
                0f
            }
            val cornerBottom = if (placement == Placement.BOTTOM || placement == Placement.ONLY) {
                cornerBase
            } else {
                0f
            }
            for (i in corners.indices) {
                corners[i] = if (i < 4) {
                    cornerTop
                } else {
                    cornerBottom
                }
            }

            val bg = GradientDrawable()
            bg.shape = GradientDrawable.RECTANGLE
            bg.cornerRadii = corners
            // A colour state list keeps the states of selector colour resources.
            bg.color = ResourcesCompat.getColorStateList(resources, backgroundColor, null)
            // Without a strokeColor no border is drawn.
            strokeColor?.let { color: Int  ->
                bg.setStroke(
                    bold, ResourcesCompat.getColor(resources, color, null)
                )
            }
            // TOP and MIDDLE pieces extend one stroke width past their bottom edge, so their
            // border overlaps the next piece's top border and stacked items show one line. For
            // example, a 2 px stroke gives a -2 px bottom inset.
            return if(placement == Placement.TOP || placement == Placement.MIDDLE){
                InsetDrawable(bg, 0, 0, 0, -bold * 1)
            }else{
                bg
            }
        }

        /**
         * Converts an index value to a [Placement] object representing the placement of a drawable within a container.
         *
         * @param index           The index value to convert.
         * @param lastIndex             The index of the last item in the container.
         * @return              The [Placement] object representing the placement of the drawable within the container.
         */
        fun indexToPlacement(index: Int, lastIndex: Int):Placement{
            // Index 0 with lastIndex 0 is a single item. Any index other than 0 or lastIndex,
            // including one out of range, gives MIDDLE.
            return if(index == 0 && lastIndex == 0){
                Placement.ONLY
            }else if (index == 0) {
                Placement.TOP
            }else if (index == lastIndex) {
                Placement.BOTTOM
            }else{
                Placement.MIDDLE
            }
        }

        @ColorRes
        fun alertToBorderColor(@Nullable alertType: JixAlertType?): Int {
            if (alertType == null) {
                return R.color.stroke
            }
            // The when is exhaustive over JixAlertType, so a new type will not compile until it is
            // mapped here.
            return when (alertType) {
                JixAlertType.SUCCESS -> R.color.actionSuccess30
                JixAlertType.DANGER -> R.color.actionDanger30
                JixAlertType.WARNING -> R.color.actionWarning30
                JixAlertType.INFO -> R.color.actionInfo30
            }
        }

        @ColorRes
        fun alertToBackgroundColor(@Nullable alertType: JixAlertType?): Int {
            if (alertType == null) {
                return R.color.surfaceDefault
            }
            // Kept parallel to alertToBorderColor: the same type maps to the 10 shade here and the
            // 30 shade there.
            return when (alertType) {
                JixAlertType.SUCCESS -> R.color.actionSuccess10
                JixAlertType.DANGER -> R.color.actionDanger10
                JixAlertType.WARNING -> R.color.actionWarning10
                JixAlertType.INFO -> R.color.actionInfo10
            }
        }
    }
}
