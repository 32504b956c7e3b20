/*
 * Builds a gallery screen that shows the app's custom UI components and wires each sample to a
 * small demo action, mostly a Toast. onCreate does all the work in one pass. It inflates the
 * data-binding layout, fills in the samples that need runtime values, and hooks up click and
 * result listeners. Fragment-based pieces such as card buttons, the alert dialog and the bottom
 * sheet report back through the support fragment manager. Each one is matched by a string result
 * key. onPortraitClick is shared by the two editable avatars.
 */
package dk.obmenex.jobindex.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.children
import androidx.databinding.DataBindingUtil

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ActivityDesignSystemBinding
import dk.obmenex.jobindex.extensions.dp
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.ui.components.JixAlert
import dk.obmenex.jobindex.ui.components.JixAlertDialog
import dk.obmenex.jobindex.ui.components.JixBottomSheet
import dk.obmenex.jobindex.ui.components.JixFile
import dk.obmenex.jobindex.ui.components.JixRoundIcon
import dk.obmenex.jobindex.ui.components.JixTextField
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.FlowLayout

import java.util.Calendar

import okhttp3.internal.http.toHttpDateString

class DesignSystemActivity : BaseActivity() {

    companion object {
        /**
         * Convenience launcher, so callers need only a Context and never build the Intent
         * themselves.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DesignSystemActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and installs it as the content view in one call. Every later binding
        // access depends on this having run first.
        val binding = DataBindingUtil
                .setContentView<ActivityDesignSystemBinding>(this, R.layout.activity_design_system)
        binding.jixTextfieldFilledFromActivity.apply {
            setLabel("Label from activity:")
            setHelptext("Helptext from activity")
            setPlaceholder("Placeholder from activity")
        }

        binding.jixTextfieldShowErrorButton.setOnClickListener {
            binding.jixTextfieldFilledFromXml.setAlerts("Fejlbesked her")
        }

        // Table of Contents
        val tocRefs = arrayListOf<View>()
        // Gathers the direct children of the container that are tagged "TOC" and are TextViews,
        // recording each view together with its text.
        val tocStrings = arrayListOf<String>()
        for (view in binding.container.children) {
            if (view.tag == "TOC" && view is TextView) {
                tocRefs.add(view)
                tocStrings.add(view.text.toString())
            }
        }
        // Both lists are sorted by the same text, in the same natural string order, so index i in
        // tocStrings names the view at index i in tocRefs. The spinner callback below relies on
        // that pairing.
        tocStrings.sort()
        tocRefs.sortBy { (it as TextView).text?.toString() }
        binding.tocSpinner.setupStrings(this,
                                        ArrayList(tocStrings),
                                        "Jump to",
                                        -1,
                                        "toc_result_key") {
            // The spinner hands back the chosen index. The view's top is measured within its
            // parent, and the parent is the container being scrolled, so it serves directly as the
            // scroll Y.
            binding.scrollview.scrollTo(0, tocRefs[it].top)
        }


        // Shows the current text of the activity-filled field in a dialog. The field is looked up
        // by id. "ok" only sets an error on it, while "slet" sets the same error and also empties
        // the text.
        binding.submitTextfield.setOnClickListener {
            val alerts = this.findViewById<JixTextField>(R.id.jix_textfield_filled_from_activity)
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle("Du har klikket")
            dialogBuilder.setMessage(alerts.getText())
            dialogBuilder.setPositiveButton(
                    "ok"
            ) { _, _ ->
                this.findViewById<JixTextField>(R.id.jix_textfield_filled_from_activity)
                    .setAlerts("Error")
            }
            dialogBuilder.setNegativeButton(
                    "slet"
            ) { _, _ ->
                this.findViewById<JixTextField>(R.id.jix_textfield_filled_from_activity).apply {
                    setAlerts("Error")
                    setText("")
                }
            }
            dialogBuilder.show()
        }

        binding.companyLogoSmall.setLogo("https://www.logos.example/img/logo/sample_logo.gif")
        binding.companyLogoDefaultC.setLogo("doesn't exist")
        binding.companyLogoMedium.setLogo("https://www.logos.example/img/logo/sample_logo.gif")
        binding.companyLogoLarge.setLogo("https://www.logos.example/img/logo/sample_logo.gif")

        // Applies whatever URL is typed into the text box to all three custom logo sizes at once,
        // so one string can be compared at each size.
        binding.companyLogoCustomButton.setOnClickListener {
            val url = binding.companyLogoCustomText.text
            binding.companyLogoCustomLarge.setLogo(url)
            binding.companyLogoCustomMedium.setLogo(url)
            binding.companyLogoCustomSmall.setLogo(url)
        }

        // Add icons to view
        for (field in R.drawable::class.java.fields) {
            // Walks the generated R.drawable class by reflection and keeps only fields whose name
            // starts with "jix_". Each static int field is a resource id, read with getInt(null)
            // because there is no instance.
            if (!field.name.startsWith("jix_")) continue
            val mLinearLayout = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
            mLinearLayout.addView(ImageView(this).apply {
                setImageResource(field.getInt(null))
                // setPadding takes raw pixels, while the size below comes from the dp extension.
                // Width and height are both set to that one value.
                setPadding(10, 10, 10, 10)
                var size = 30.dp
                layoutParams = FlowLayout.LayoutParams(size, size)
            })
            mLinearLayout.addView(TextView(this).apply {
                text = field.name
                setTextAppearance(R.style.jixNormalText)
            })
            // Each icon becomes a horizontal row holding the image and its field name, added to
            // the icon sample container.
            binding.jixIconSamples.addView(mLinearLayout)
        }

        // JixFile
        findViewById<LinearLayout>(R.id.jix_file_container).apply {
            // Clears whatever the layout placed in the container, so only the JixFile built here
            // is shown. Its delete listener then removes that same view from this container.
            removeAllViews()
            val exampleFile = JixFile(this@DesignSystemActivity,
                                      supportFragmentManager,
                                      "Dansk flag.png",
                                      null,
                                      "https://www.logos.example/img/flags/dk.png")
            exampleFile.setOnDeleteListener {
                removeView(exampleFile)
            }
            addView(exampleFile)
        }

        // One callback is shared by both upload samples and just reports the chosen Uri.
        val onFileSelected: (Uri) -> Unit = { Toast.makeText(this, "Choose file $it", Toast.LENGTH_LONG).show() }
        // FileUpload
        binding.jixFileUpload.initialize(this, onFileSelected)
        binding.jixFileUploadLight.initialize(this, onFileSelected)


        // Setup toolbar
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, "Design System Overview")
        // These calls set variant, size and icon in code, showing that they can be changed after
        // inflation.
        binding.jixRoundIconChangedProgramatically.setVariant(JixRoundIcon.Variant.CTA)
        binding.jixRoundIconChangedProgramatically.setSize(JixRoundIcon.Size.MEDIUM)
        binding.jixRoundIconChangedProgramatically.setIcon(R.drawable.jix_valid)
        binding.jixRoundIconChangedProgramatically.setOnClickListener{
            Toast.makeText(this, "Clicked custom round icon", Toast.LENGTH_SHORT).show()
        }

        binding.jixRoundIconSecondary.setOnClickListener{
            Toast.makeText(this, "Clicked secondary round icon", Toast.LENGTH_SHORT).show()
        }

        // JixCardButton
        binding.jixCardButton1.setResultListener("resultKey1", this, supportFragmentManager) {
            Toast.makeText(this, "Clicked card button 1 and got: $it", Toast.LENGTH_SHORT).show()
        }

        binding.jixCardButton2.setResultListener("resultKey2", this, supportFragmentManager) {
            Toast.makeText(this, "Clicked card button 2 and got: $it", Toast.LENGTH_SHORT).show()
        }

        binding.jixCardButtonDate1.setResultListener("dateResultKey1", this, supportFragmentManager) {
            // The date result may be null. The safe calls then put the literal text "null" into
            // the toast instead of throwing.
            Toast.makeText(this, "Clicked date card button 1 and got: ${it?.time?.toHttpDateString()}", Toast.LENGTH_SHORT).show()
        }

        // Presets the second date card to the current moment, while the other two start without
        // content.
        binding.jixCardButtonDate2.setContent(Calendar.getInstance())
        binding.jixCardButtonDate2.setResultListener("dateResultKey2", this, supportFragmentManager) {
            Toast.makeText(this, "Clicked date card button 2 and got: ${it?.time?.toHttpDateString()}", Toast.LENGTH_SHORT).show()
        }
        binding.jixCardButtonDate3.setResultListener("dateResultKey3", this, supportFragmentManager) {
            Toast.makeText(this, "Clicked date card button 3 and got: ${it?.time?.toHttpDateString()}", Toast.LENGTH_SHORT).show()
        }

        // Gives the second card button preset text after its listener is already registered.
        binding.jixCardButton2.setContent("asdfasdfasdf")

        // JixAlert

        binding.jixAddAlertButton.setOnClickListener {
            // Each click makes eight addAlert calls. Numbers 0–3 either pass true or leave out the
            // flag, and numbers 4–7 pass false. The numbers in the texts let you check the order
            // in which alerts appear.
            binding.jixAlert.addAlert(JixAlert.JixAlertType.SUCCESS,
                    "0: Success Alert (closable)", true)
            binding.jixAlert.addAlert(JixAlert.JixAlertType.DANGER,
                    "1: Danger Alert (closable)")
            binding.jixAlert.addAlert(JixAlert.JixAlertType.WARNING,
                    "2: Warning Alert (closable)")
            binding.jixAlert.addAlert(JixAlert.JixAlertType.INFO,
                    "3: Info Alert (closable)\nMultiline")
            binding.jixAlert.addAlert(JixAlert.JixAlertType.SUCCESS,
                    "4: Success Alert", false)
            binding.jixAlert.addAlert(JixAlert.JixAlertType.DANGER,
                    "5: Danger Alert", false)
            binding.jixAlert.addAlert(JixAlert.JixAlertType.WARNING,
                    "6: Warning Alert", false)
            binding.jixAlert.addAlert(JixAlert.JixAlertType.INFO,
                    "7: Info Alert\nMultiline", false)
        }

        // JixAvatar
        binding.jixAvatarEditable.setOnClickListener(this::onPortraitClick)
        binding.jixAvatarEditable2.setOnClickListener(this::onPortraitClick)

        // JixRating
        binding.jixRating.setRating(4, 259, 1)

        // JixTraveltimeMap
        binding.jixTraveltimeButton.setOnClickListener {
            // Loads the job whose identifier is typed in the input and assigns it to the map when
            // the load emits.
            Jobs.getOrLoadJob(binding.jixTraveltimeInput.text).subscribe {
                binding.jixTraveltimeMap.job = it
            }
        }

        binding.jixBigAssCheckbox.setOnClickListener {
            Toast.makeText(this, "Changed big ass checkbox to: ${binding.jixBigAssCheckbox.isChecked}", Toast.LENGTH_SHORT).show()
        }

        binding.jixShowAlertDialog.setOnClickListener {
            // The result key set here has to match the fragment result listener registered just
            // below, or button clicks are not delivered to it.
            JixAlertDialog()
                    .setTitle("Title")
                    .setMessage("Paragraph text here.")
                    .setResultKey("resultKey")
                    .setPrimaryButton(getString(R.string.action_ok))
                    .setSecondaryButton(getString(R.string.action_cancel))
                    .show(supportFragmentManager, null)
        }

        // The dialog reports index 1 for the primary button and 2 for the secondary one. Any other
        // value, including 0 when the key is missing from the bundle, shows nothing.
        supportFragmentManager
                .setFragmentResultListener("resultKey", this) { _, bundle ->
                    when (bundle.getInt("result_bundle_index")) {
                        1 -> Toast.makeText(this, "Alert Dialog primary btn clicked", Toast.LENGTH_LONG).show()
                        2 -> Toast.makeText(this, "Alert Dialog secondary btn clicked", Toast.LENGTH_LONG).show()
                    }
                }

        binding.jixShowBottomSheet.setOnClickListener {
            // Each addButton pairs a label and icon with its own click callback, chained before
            // the sheet is shown.
            JixBottomSheet()
                    .addButton(this, "Option 1", R.drawable.jix_valid) {
                        Toast.makeText(this, "Clicked option 1", Toast.LENGTH_LONG).show()
                    }
                    .addButton(this, "Option 2", R.drawable.jix_invalid) {
                        Toast.makeText(this, "Clicked option 2", Toast.LENGTH_LONG).show()
                    }
                    .show(supportFragmentManager, null)
        }

        // Buttons
        binding.buttonPrimarySmall.setOnClickListener {
            // Each click flips the loading state, so a second click ends the spinner the first one
            // started.
            binding.buttonPrimarySmall.isLoading = !binding.buttonPrimarySmall.isLoading // toggle loading
        }
        binding.buttonPrimaryMedium.setOnClickListener {
            binding.buttonPrimaryMedium.isLoading = !binding.buttonPrimaryMedium.isLoading // toggle loading
        }
        binding.buttonPrimaryMediumDisabled.setOnClickListener {
            // Yes this is intentional. This text should never be shown. If it is, then the button is not properly disabled.
            Toast.makeText(this, "If this text is shown, the button was not properly disabled.", Toast.LENGTH_LONG).show()
        }
        binding.buttonSecondarySmall.setOnClickListener {
            binding.buttonSecondarySmall.isLoading = !binding.buttonSecondarySmall.isLoading // toggle loading
        }
        binding.buttonSecondaryMedium.setOnClickListener {
            binding.buttonSecondaryMedium.isLoading = !binding.buttonSecondaryMedium.isLoading // toggle loading
        }
        binding.buttonActionSmall.setOnClickListener {
            binding.buttonActionSmall.isLoading = !binding.buttonActionSmall.isLoading // toggle loading
        }
        binding.buttonActionMedium.setOnClickListener {
            binding.buttonActionMedium.isLoading = !binding.buttonActionMedium.isLoading // toggle loading
        }

        // Tooltips
        binding.tooltipIllustrated.setFragmentManager(supportFragmentManager)
        binding.tooltipStandard.setFragmentManager(supportFragmentManager)

    }

    fun onClickEmpty(unused: View) {}

    /**
     * Shared handler passed by method reference to both editable avatars. The clicked view is not
     * used.
     */
    fun onPortraitClick(v: View) {
        Toast.makeText(this, "Clicked edit portrait", Toast.LENGTH_SHORT).show()
    }


}
