/*
 * A Material bottom sheet whose rows and settings are collected by chained builder calls before it
 * is shown. The calls only store views, texts, colors and callbacks in fields. onCreateView reads
 * those fields once, to fill the inflated layout, so anything set after the view exists is not
 * shown. onCreateDialog opens the sheet fully expanded with tablet padding. Every way the sheet
 * closes, including the forced close on pause, ends in onDismiss and the dismiss listener.
 */
package dk.obmenex.jobindex.ui.components

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.findFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixBottomSheetBinding
import dk.obmenex.jobindex.databinding.JixBottomSheetItemBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.Placement

class JixBottomSheet(val useDarkBackground: Boolean = false) : BottomSheetDialogFragment() {
    /**
     * Views built by the add methods, kept until onCreateView attaches them to the layout
     * container in insertion order.
     */
    private val items = mutableListOf<View>()
    private var header: String? = null
    /**
     * A color resource id handed to JIXDrawable.getPill in the same way as the R.color background
     * ids; while null, the top strip keeps the layout's own background.
     */
    private var topColor: Int? = null
    private lateinit var binding: JixBottomSheetBinding
    private var onDeleteListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.jix_bottom_sheet,
            container,
            false
        )

        for (item in items)
            binding.container.addView(item)

        // A null or blank header leaves the header view as the layout defines it, so no empty
        // title row appears.
        if (!header.isNullOrBlank()) {
            binding.header.text = header
            binding.header.visibility = View.VISIBLE
        }

        val backgroundColor =
            if (useDarkBackground) R.color.backgroundBody else R.color.surfaceDefault
        binding.root.background = JIXDrawable.getPill(
            resources,
            backgroundColor,
            placement = Placement.TOP,
            cornerRadius = R.dimen.jix_border_radius_lg,
        )

        // Taps on container space outside any row close the sheet; rows set their own click
        // listeners, so their taps run the row action instead.
        binding.container.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }

        if (onDeleteListener != null) {
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener {
                // Here the sheet is dismissed before the callback runs, which is the reverse of
                // the order in row clicks.
                it.findFragment<BottomSheetDialogFragment>().dismiss()
                onDeleteListener?.invoke()
            }
        }

        topColor?.let { color ->
            binding.top.background = JIXDrawable.getPill(
                resources,
                color,
                placement = Placement.TOP,
            )
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet skips the collapsed peek height and opens at full height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val bottomSheet = dialog.window!!.decorView
        // The padding goes on the window's decor view, so it applies around the whole sheet.
        DisplaySizeHelper.addPaddingOnTablet(bottomSheet, requireContext())
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base dismissal for every close path: a row tap, the close or delete
        // button, a container tap or onPause.
        onDismissListener?.invoke()
    }

    @Suppress("UNUSED")
    fun addButton(
        context: Context,
        text: String,
        iconRes: Int?,
        isSelected: Boolean = false,
        isDangerous: Boolean = false,
        onClickListener: (View) -> Unit
    ): JixBottomSheet {
        // The row is inflated now with the caller's context, not later when the sheet is shown.
        val item = SheetItem(text, iconRes, isSelected, isDangerous, onClickListener)
        val inflater = LayoutInflater.from(context)
        items.add(item.inflateAndAdd(inflater, context))
        return this
    }

    @Suppress("UNUSED")
    fun addDivider(context: Context): JixBottomSheet {
        // The style is passed as defStyleRes to give the divider its look; width fills the parent
        // and height comes from the divider dimension.
        val divider = View(context, null, 0, R.style.jixDivider)
        divider.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.jixDividerHeight)
        )
        items.add(divider)
        return this
    }

    @Suppress("UNUSED")
    fun addView(view: View): JixBottomSheet {
        items.add(view)
        return this
    }

    fun setHeader(header: String?): JixBottomSheet {
        this.header = header
        return this
    }

    fun setTopBackgroundColor(color: Int): JixBottomSheet {
        this.topColor = color
        return this
    }

    fun setOnDeleteListener(onDeleteListener: (() -> Unit)?): JixBottomSheet {
        this.onDeleteListener = onDeleteListener
        return this
    }

    fun addOnDismissListener(listener: (() -> Unit)?): JixBottomSheet {
        // Despite the name, this replaces any listener set before, so only the last one is kept.
        this.onDismissListener = listener
        return this
    }

    // The sheet is not kept across pauses of the host
    override fun onPause() {
        super.onPause()
        // Since dismissal goes through onDismiss, the dismiss listener also fires when the host
        // pauses.
        dismiss()
    }

    private class SheetItem(
        val text: String,
        val leftIconRes: Int? = null,
        val isSelected: Boolean = false,
        val isDangerous: Boolean = false,
        val onClickListener: (View) -> Unit,
    ) {
        fun inflateAndAdd(inflater: LayoutInflater, context: Context): View {
            // The row is inflated with no parent; the container gives it layout params once it is
            // added.
            val binding = JixBottomSheetItemBinding.inflate(inflater, null, false)
            binding.text.text = text
            binding.container.contentDescription = text

            // A selected row shows the right icon and bold text, and its content description gets
            // the selected label appended, for example "Salary, " followed by that string.
            if (isSelected) {
                binding.rightIcon.visibility = View.VISIBLE
                binding.text.setTextAppearance(R.style.jixParagraphBold)
                binding.container.contentDescription =
                    "$text, ${context.getString(R.string.search_filter_suggestions_selected)}"
            }

            if (leftIconRes != null) {
                binding.leftIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        leftIconRes
                    )
                )
                binding.leftIcon.visibility = View.VISIBLE
            }

            // The danger tint is set on the left icon even when no icon resource is given; in that
            // case the icon stays as the layout defines it and only the text color shows.
            if (isDangerous) {
                binding.leftIcon.imageTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.actionDanger100,
                        null
                    )
                )
                binding.text.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.actionDanger100,
                        null
                    )
                )
            }

            binding.root.setOnClickListener {
                onClickListener(it)
                // The callback runs first. The sheet is then found from the clicked view, which
                // works only while the row is attached inside this fragment's view.
                it.findFragment<BottomSheetDialogFragment>().dismiss()
            }

            return binding.root
        }
    }
}
