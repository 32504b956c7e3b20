/*
 * Shows a job ad summary from the binding's job variable and opens the full ad in
 * AdDisplayActivity when the layout is tapped. The binding exists from onCreateView to
 * onDestroyView. The click listener is attached in onStart, so it is set again on every start. A
 * tap while no job is bound does nothing.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dk.obmenex.jobindex.databinding.FragmentCvContactJobAdBinding
import dk.obmenex.jobindex.ui.job.AdDisplayActivity

class CvContactJobViewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =  FragmentCvContactJobAdBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        binding!!.cvContactJobViewLayout.setOnClickListener(View.OnClickListener { view: View? ->
            if (_binding!!.job != null) {
                AdDisplayActivity.open(
                    requireActivity(),
                    _binding!!.job!!.tid!!
                )
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private var _binding: FragmentCvContactJobAdBinding? = null

    val binding get() = _binding
}
