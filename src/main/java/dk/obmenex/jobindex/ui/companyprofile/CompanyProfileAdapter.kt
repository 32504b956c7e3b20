package dk.obmenex.jobindex.ui.companyprofile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CompanyProfile

/**
 * Adapter for building tabs on the company page.
 *
 * If method [updateData] is not called before the pages are initialised, the tabs will be hidden.
 */
class CompanyProfileAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    private var profile: CompanyProfile? = null
    private var tabs: ArrayList<CompanyProfile.Page>? = null
    /**
     * One cached fragment per position, created lazily in getItem; stays empty until updateData
     * sizes it.
     */
    private var fragments: Array<Fragment?> = arrayOfNulls(0)

    /**
     * Always false here, so the map offset is 0 and position 1 shows the first page tab.
     */
    private val hasMapTab: Boolean = false

    /**
     * Call when the data is available.
     */
    fun updateData(profile: CompanyProfile) {
        this.profile = profile

        tabs = ArrayList()
        for (page in profile.pages) {
            tabs!!.add(page)
        }
        // One slot per page tab plus the "Base info" tab.
        fragments = arrayOfNulls(tabs!!.size + 1)

        // Makes the pager re-read getCount, which returns 0 until this has run.
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (tabs == null) {
            return ""
        }
        // "Base info" tab is the first tab
        val baseFragOffset = 1
        // If we have a map view, that is the second tab
        val mapFragOffset = if (hasMapTab) 1 else 0
        // Example without a map tab: position 3 shows tabs[2].
        val fragmentOffset = baseFragOffset + mapFragOffset

        return when (position) {
            0 -> JobindexApplication.getApplication().getString(R.string.info)
            1 -> {
                if (hasMapTab) {
                    JobindexApplication.getApplication().getString(R.string.map)
                } else {
                    tabs!![position - fragmentOffset].title ?: ""
                }
            }
            else -> {
                tabs!![position - fragmentOffset].title ?: ""
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        // Fragments are created once per position and reused on later calls.
        if (fragments[position] == null) {
            // "Base info" tab is the first tab
            val baseFragOffset = 1
            // If we have a map view, that is the second tab
            val mapFragOffset = if (hasMapTab) 1 else 0
            val fragmentOffset = baseFragOffset + mapFragOffset
            when {
                position == 0 -> {
                    val args = Bundle()
                    args.putInt("companyProfileId", profile!!.id)
                    fragments[position] = BaseInfoFragment()
                    fragments[position]?.arguments = args
                }
                else -> {
                    val page = tabs!![position - fragmentOffset]
                    when {
                        // Only pages with HTML content can be shown; any other page throws.
                        page.html != null -> {
                            val args = Bundle()
                            args.putInt("companyProfileId", profile!!.id)
                            args.putString("pageName", page.id)
                            fragments[position] = HTMLFragment()
                            fragments[position]?.arguments = args
                        }
                        else -> throw UnsupportedOperationException("Unknown tab type")
                    }
                }
            }
        }
        return fragments[position]!!
    }

    override fun getCount(): Int {
        if (tabs == null) {
            return 0
        }
        val baseFragOffset = 1
        val mapFragOffset = if (hasMapTab) 1 else 0
        return baseFragOffset + mapFragOffset + tabs!!.size
    }

    fun getTitles(): Array<String> {
        // Built from count so each title lines up with its pager position.
        return Array(count) { getPageTitle(it).toString() }
    }

    /**
     * Requires updateData first. Example without a map tab: a match at tabs[2] gives 3; no match
     * gives -1, clamped to 0, so 1.
     */
    fun tabNumberForName(name: String): Int {
        val baseTabs = if (hasMapTab) 2 else 1
        // Last matching page, or the first page tab when none matches
        return baseTabs + maxOf(0, tabs!!.indexOfLast { page ->
            page.id == name
        })
    }

}
