package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixCardButtonBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXDate

import java.util.Calendar
import java.util.Date

/**
 * Shows a date picked in a calendar dialog. The result comes back through a fragment result
 * listener.
 */
class JixCardButtonDate(
    context: Context, attributes: AttributeSet
) : JixCardButtonParent(context, attributes) {

    private var calendar: Calendar? = null

    /**
     * A string to display before the date
     *
     * Example: "Find dates from"
     */
    var prefix = ""
        set(value) {
            field = value
            updateContent()
        }

    init {
        val inflater = LayoutInflater.from(context)
        val binding =
            DataBindingUtil.inflate<JixCardButtonBinding>(
                inflater,
                R.layout.jix_card_button,
                this,
                true
            )

        this.binding = binding
        setFromAttributeSet(attributes)

        // The click handler is fixed here. setOnClickListener is overridden below to only log.
        binding.jixCardButtonContainer.setOnClickListener(::getInput)

        setIsLight(false)
    }

    /**
     * Set the content of the JixCardButtonDate to a given date
     *
     * @param calendar the date of the content
     */
    fun setContent(calendar: Calendar?) {
        this.calendar = calendar
        // Cleared so a null calendar leaves the content empty.
        stringContent = ""
        updateContent()
    }

    override fun setContent(content: String) {
        super.setContent(content)
        // Cleared so updateContent keeps the given string instead of replacing it with a date.
        calendar = null
        updateContent()
    }

    private fun updateContent() {
        // With no calendar, stringContent is left as it is.
        if (this.calendar != null) {
            val date = Date(this.calendar!!.timeInMillis)
            val dateString = JIXDate.formatDate(date, length = JIXDate.Length.LONG)
            if (this.prefix.isEmpty()) {
                stringContent = dateString
            } else {
                // For example, prefix "Find dates from" gives "Find dates from " followed by the
                // formatted date.
                stringContent = "${prefix} ${dateString}"
            }
        }

        val binding = binding!!
        binding.content = stringContent
        // Light styling only while there is content.
        setIsLight(stringContent.isNotEmpty())
    }

    /**
     * Set the result listener for receiving change callbacks.
     *
     * @param resultKey The key on which the result will be received
     * @param lifecycleOwner The owner of the life cycle. For example an activity
     * @param supportFragmentManager The fragment manager capable of handling callbacks
     */
    fun setResultListener(
        resultKey: String,
        lifecycleOwner: LifecycleOwner,
        supportFragmentManager: FragmentManager,
        callback: (calendar: Calendar?) -> Unit,
    ) {
        // The dialog posts to this key, so this must run before the first click.
        this.resultKey = resultKey
        supportFragmentManager.setFragmentResultListener(
            resultKey,
            lifecycleOwner
        ) { _, bundle ->
            // Fragment Result Listeners use bundles to correctly Parcel the data
            val calendar = bundle.getSerializable("result_key_calendar") as? Calendar
            // A missing or non-Calendar value arrives as null and clears the content. The view is
            // updated before the callback runs.
            this.setContent(calendar)
            callback.invoke(calendar)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        Log.e("JixCardButton", "setOnClickListener must not be called on JixCardButton")
    }

    private fun getInput(view: View?) {
        // Opens the calendar dialog; the chosen date comes back through the result listener
        val activity = context

        if (activity is AppCompatActivity) {
            val manager = activity.supportFragmentManager
            val calendar = JixInputDialogCalendar(
                title,
                this@JixCardButtonDate.calendar,
                resultKey,
                deleteText
            )
            calendar.extra = extra

            calendar.show(manager, null)
        } else {
            Log.e("JixCardButton", "Context is not AppCompatActivity")
            LogErrorToSentryAction()
        }
    }
}
