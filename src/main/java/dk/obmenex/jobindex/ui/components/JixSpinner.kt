package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.MyJobStatus
import dk.obmenex.jobindex.databinding.JixSpinnerBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

/**
 * Clickable control that shows one chosen option and opens a JixInputDialogChooser on tap, fed
 * either by plain strings (setupStrings) or by MyJobStatus values (setupMyJobStatuses).
 */
class JixSpinner(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val TAG = "JixSpinner"
    private var stringOptions : ArrayList<String>? = null
    private var myjobsStatusOptions : ArrayList<MyJobStatus>? = null
    private var expandedTouchArea = 0
    var binding : JixSpinnerBinding? = null
    var selectedIndex = 0
    var extra = Bundle()


    //-----------------------------------------------------------------------------------------------
    //region Lifecycle
    //-----------------------------------------------------------------------------------------------

    init {
        // The layout is inflated without a parent and then added as a child, so the root's own
        // layout params come from addView defaults.
        binding = JixSpinnerBinding.inflate(LayoutInflater.from(context))
        addView(binding!!.root)

        // setLeftSymbol uses binding, so this block must run after the inflate above.
        context.obtainStyledAttributes(attrs, R.styleable.JixSpinner).run {
            setLeftSymbol(this.getDrawable(R.styleable.JixSpinner_leftIcon))

            val description = this.getString(R.styleable.JixSpinner_description)
            if (!description.isNullOrEmpty()) {
                binding?.spinnerContainer?.contentDescription = description
            }

            // Defaults to 0, meaning no touch-area expansion.
            expandedTouchArea = this.getDimensionPixelSize(R.styleable.JixSpinner_expandedTouchArea,0)
            // The TypedArray must not be read after recycle.
            this.recycle()
        }

        isClickable = true
        isFocusable = true

        if(expandedTouchArea > 0) {
            // Posted because expandTouchArea needs the parent, which exists only once the view is
            // attached.
            post{ expandTouchArea(expandedTouchArea) }
        }
    }

    /**
     * After this, every method that uses binding!! will throw, so call it only when the view is no
     * longer used.
     */
    fun destroy()
    {
        stringOptions?.clear()
        myjobsStatusOptions?.clear()
        binding = null
    }

    //endregion


    //-----------------------------------------------------------------------------------------------
    //region Public functions
    //-----------------------------------------------------------------------------------------------

    /** Add symbol to the left side of the text within the spinner. Send a null to hide the symbol */
    fun setLeftSymbol(drawable: Drawable?)
    {
        binding!!.spinnerLeftIcon.setImageDrawable(drawable)

        if (drawable == null) {
            binding!!.spinnerLeftIcon.visibility = GONE
        } else {
            binding!!.spinnerLeftIcon.visibility = VISIBLE
        }
    }

    /**
     * Show and handle simple string options for this spinner
     *
     * @param viewLifecycleOwner
     * Lifecycle owner for the fragment result listener, which receives the chosen index
     * when you click apply in the JixInputDialogChooser.
     *
     * @param options
     * Options as a simple list of strings.
     *
     * @param title
     * Name shown as the button label when none have been selected.
     *
     * @param selectedIndex
     * The already selected index, if known
     *
     * @param resultKey
     * Result key, connected to the fragment result listener
     *
     * @param onChangedCallback
     * Called when the listener receives a newly selected option
     */
    fun setupStrings(
        viewLifecycleOwner: LifecycleOwner,
        options: ArrayList<String>,
        title: String,
        selectedIndex: Int = -1,
        resultKey: String,
        onChangedCallback: ((Int) -> Unit)
    )
    {
        // Stored before selectString, which rejects a negative index; with -1 the label is
        // skipped and the title below is shown instead.
        this.selectedIndex = selectedIndex
        stringOptions = options
        selectString(selectedIndex)

        if (selectedIndex < 0)
            binding!!.spinnerLabel.text = title

        // Find instances of fragment managers and setup listener
        val activity = context as? AppCompatActivity
        val fragmentManager = activity?.supportFragmentManager

        // The chooser returns the index under "result_key_index"; getInt yields 0 if the key is
        // absent.
        fragmentManager?.setFragmentResultListener(resultKey, viewLifecycleOwner) { _, bundle ->
            val index = bundle.getInt("result_key_index")
            // Reselecting the current index neither updates the label nor calls the callback.
            if (index != this@JixSpinner.selectedIndex)
            {
                // selectString also updates selectedIndex when it accepts the index.
                selectString(index)
                onChangedCallback.invoke(index)
            }
        }

        binding!!.spinnerLabel.visibility = VISIBLE
        setOnClickListener {
            // The chooser gets the index current at click time, not the one from setup.
            val dialog = JixInputDialogChooser(title, this@JixSpinner.selectedIndex, resultKey).apply {
                this.stringOptions = this@JixSpinner.stringOptions
                this.extra = this@JixSpinner.extra
            }
            // If the context is not an AppCompatActivity, a tap does nothing.
            activity?.let { dialog.show(it.supportFragmentManager, null) }
        }
    }

    /**
     * Show and handle my job status options for this spinner
     *
     * @param options
     * Options as a list of my job statuses.
     *  - Index matters, to correctly highlight the selected option
     *
     * @param title
     * Name shown as the button label when none have been selected.
     *
     * @param selectedIndex
     * The already selected index, if known
     *
     * @param resultKey
     * Required if using the Chooser within an existing fragment.
     * Add this key to the setFragmentResultListener to get the listener
     * for when options have been applied
     */
    fun setupMyJobStatuses(
        options: ArrayList<MyJobStatus>,
        title: String,
        selectedIndex: Int = 0,
        resultKey: String,
    )
    {
        // No result listener is registered here; the selection only changes when this method runs
        // again.
        this.selectedIndex = selectedIndex
        myjobsStatusOptions = options

        selectMyJobStatus(selectedIndex)

        val activity = context as? AppCompatActivity

        binding!!.spinnerBadge.visibility = VISIBLE
        setOnClickListener {
            val dialog = JixInputDialogChooser(title, this@JixSpinner.selectedIndex, resultKey).apply {
                this.myjobsStatusOptions = this@JixSpinner.myjobsStatusOptions
                this.extra = this@JixSpinner.extra
            }
            activity?.let { dialog.show(it.supportFragmentManager, null) }
        }
    }

    //endregion


    //-----------------------------------------------------------------------------------------------
    //region Private functions
    //-----------------------------------------------------------------------------------------------

    private fun selectMyJobStatus(selectedIndex: Int)
    {
        // A null list or an index outside 0 until size leaves the badge as it was and only logs.
        if (myjobsStatusOptions != null &&
            selectedIndex >= 0 && selectedIndex < myjobsStatusOptions!!.size) {
            val selectedStatus = myjobsStatusOptions!![selectedIndex]
            binding!!.spinnerBadge.setBadgeText(selectedStatus.label)
            binding!!.spinnerBadge.setBadgeType(selectedStatus.badgeType())
        }
        else
        {
            LogErrorToSentryAction()
            Log.e(TAG, "Index out of bounds: $selectedIndex in selectMyJobStatus()")
        }
    }

    private fun selectString(selectedIndex: Int)
    {
        // Only negative indices are rejected; the caller must keep the index below the number of
        // string options.
        if ( !(selectedIndex < 0) )
        {
            binding!!.spinnerLabel.text = stringOptions!![selectedIndex]
            this.selectedIndex = selectedIndex
        }
        else
        {
            LogErrorToSentryAction()
            Log.e(TAG, "Index out of bounds: $selectedIndex in selectString()")
        }
    }

    //endregion


    //-----------------------------------------------------------------------------------------------
    //region Touch area
    //-----------------------------------------------------------------------------------------------

    // Expanding the tap area which a user can click on a view
    private fun expandTouchArea(expandPixels: Int) {
        // Without a ViewGroup parent the touch area is left as is.
        val group = parent as? ViewGroup ?: return
        // Posted again so the hit rect reflects the laid-out position. With 16 px on a hit rect of
        // (0, 0, 100, 40), the delegate covers (-16, -16, 116, 56).
        group.post {
            val rect = Rect()
            getHitRect(rect)
            rect.top -= expandPixels
            rect.left -= expandPixels
            rect.right += expandPixels
            rect.bottom += expandPixels

            val touchDelegate = TouchDelegate(rect, this)
            // A parent holds one touch delegate, so this replaces any delegate set on it before.
            group.touchDelegate = touchDelegate
        }
    }

    //endregion
}
