/*
 * Shows a company's score and rating count in a pill-backed card that opens the company profile on
 * its evaluations when tapped. The binding is inflated and attached in init. setRating pushes the
 * score and count into the binding's variables and stores the company id that the click handler
 * reads later.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixRatingBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import dk.obmenex.jobindex.ui.util.JIXDrawable

class JixRating(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        const val TAG = "JixRating"
    }

    lateinit var binding: JixRatingBinding
    var companyId: Int? = null

    init {
        // The binding is inflated with no parent, so addView gives its root default layout params;
        // the width is widened to MATCH_PARENT at the end of init.
        binding = JixRatingBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        background = JIXDrawable.getPill(
            resources,
            R.color.surfaceDefault,
            R.color.stroke
        )

        binding.jixRatingContainer.setOnClickListener {
            // A tap before setRating has supplied an id only logs and reports the error.
            if (companyId == null) {
                Log.e(TAG, "JixRating component was clicked without a companyId")
                LogErrorToSentryAction()
            } else {
                CompanyProfileActivity.openCompanyProfile(
                    context,
                    companyId!!,
                    null,
                    "evaluations"
                )
            }
        }

        binding.jixRatingContainer.layoutParams.width = LayoutParams.MATCH_PARENT
    }

    fun setRating(score: Int, ratings: Int, companyId: Int) {
        // An out-of-range score is reported but is still bound and displayed.
        if (score !in 1..5) {
            Log.e(TAG, "setRating called with invalid score: $score")
            LogErrorToSentryAction()
        }

        binding.score = score
        binding.ratings = ratings
        this.companyId = companyId
    }
}
