/*
 * Models one job listing that Gson fills from JSON (see the SerializedName keys) and that
 * data-binding layouts observe as a BaseObservable, exposing raw fields plus derived display
 * strings such as subtext, distance or travel time, and a logo URL. Saving and unsaving run
 * through handleToggleClick, which checks login and password state, then calls saveJob or
 * deleteSavedJob. Those set the shared saving flag, call the IMyJob service on the io scheduler,
 * and handle the result on the main thread by updating the MyJobs store and notifying bindings.
 * myJobSucceeded or myJobFailed then clears the flag. While saving is true, further save, delete
 * or update calls return at once, so only one request per item is in flight.
 */
package dk.obmenex.jobindex.data

import android.content.Context
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import dk.obmenex.jobindex.BR
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.LoginBlockInterface
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.MyJobEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IMyJob
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.PasswordActivity
import dk.obmenex.jobindex.ui.util.JIXDate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.regex.Pattern

class JobsearchItem : BaseObservable() {
    var tid: String? = null

    private var headline: String? = null
    private var html: String? = null

    private var area: String?= null

    /**
     * The getter never reads the backing field, so the value reported always follows
     * workplace_company: a company whose id is 42 gives 42, and no company gives 0.
     */
    var companyid: Int = 0
        get() {
            workplace_company?.let { return it.id!!.toInt() }
            return 0
        }
        private set
    private var companytext: String? = null
    private var listlogo_url: String? = null

    private var addresses: List<JobAddress>? = null
    private var travelTime: JobTravelTime? = null

    fun getWorkplace_company(): Company? {
        return workplace_company
    }

    fun setWorkplace_company(workplace_company: Company?) {
        this.workplace_company = workplace_company
    }

    private var workplace_company: Company? = null
    private var rating: Rating? = null

    fun getRating(): Rating? {
        return rating
    }
    private var distance: Float? = null

    private var company: Company? = null

    fun getDistance(): Float? {
        return distance
    }

    /**
     * Filled from the JSON key is_applied. It is kept apart from myjob_applied, which is what
     * isApplied reports.
     */
    @SerializedName("is_applied")
    var applicationIsApplied: Boolean? = null

    @SerializedName("application_thread_id")
    var applicationThreadId: Int? = null

    private var share_url: String? = null
    private var app_apply_url: String? = null
    private var quickapply_clientid: Int = 0
    @Bindable
    private var is_local: Boolean = false

    private var myjob: Boolean = false

    @Bindable
    fun getMyjob(): Boolean {
        return myjob
    }

    fun setMyjob(myjob: Boolean) {
        this.myjob = myjob
    }

    private var myjob_applied: Boolean = false
    @Bindable
    fun getMyjob_applied(): Boolean {
        return myjob_applied
    }

    fun setMyjob_applied(myjob_applied: Boolean) {
        this.myjob_applied = myjob_applied
    }

    private var url: String? = null
    /**
     * Transient keeps Gson from reading or writing this flag. It is runtime state that guards
     * against overlapping saved-job requests.
     */
    @Transient
    @Bindable
    private var saving: Boolean = false

    private var firstdate: Date? = null

    @SerializedName("apply_deadline")
    private var applyDeadline: Date? = null

    @SerializedName("apply_deadline_asap")
    private var applyDeadlineAsap = false

    @Transient
    @Bindable
    private var viewed = false

    @Transient
    @Bindable
    private var isSelected = false

    /**
     * The saved state is the myjob flag itself. Changes are announced to bindings through BR.saved
     * after each server response.
     */
    @Bindable
    fun isSaved(): Boolean {
        return myjob
    }

    @Bindable
    fun isApplied(): Boolean {
        return myjob_applied
    }

    fun isArchived(): Boolean {
        return is_archived
    }

    private var is_archived: Boolean = false
    /**
     * The quick apply client ID, where 0 means the internal ATS.
     *
     * @return the ATS client ID
     */
    fun getQuickApplyClientId(): Int {
        return quickapply_clientid
    }

    /**
     * Returns the same field as isLocal; both accessors read is_local.
     */
    fun is_local(): Boolean {
        return this.is_local
    }

    fun set_local(local: Boolean) {
        this.is_local = local
    }

    fun isLocal(): Boolean {
        return this.is_local
    }

    fun getSaving(): Boolean {
        return saving
    }

    fun setSaving(saving: Boolean) {
        this.saving = saving
    }

    fun isSaving(): Boolean {
        return saving
    }

    fun isViewed(): Boolean {
        return viewed
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setSelected(selected: Boolean) {
        // Notifies bindings only when the value actually changes, so setting the same state twice
        // causes no rebind.
        if (selected != isSelected) {
            isSelected = selected
            notifyPropertyChanged(BR.selected)
        }
    }

    fun getApplyDeadline(): Date? {
        return applyDeadline
    }

    fun setApplyDeadline(applyDeadline: Date?) {
        this.applyDeadline = applyDeadline
    }

    fun getApplyDeadlineAsap(): Boolean {
        return this.applyDeadlineAsap
    }

    fun setApplyDeadlineAsap(asap: Boolean) {
        this.applyDeadlineAsap = asap
    }


    /**
     * These getters turn a missing JSON value into an empty string, so layouts never receive null.
     */
    fun getUrl(): String {
        return url ?: ""
    }

    fun getTitle(): String {
        return headline ?: ""
    }

    fun getDescription(): String {
        return html ?: ""
    }

    fun getArea(): String {
        return area ?: ""
    }

    fun getAreaOrNull(): String? {
        return area
    }

    val companyName: String
        get() = companytext ?: ""

    /**
     * Returns a human readable name for the quick apply client ID
     * if any as per [getQuickApplyClientId].
     *
     * @return A human readable name for the quick apply client ID.
     */
    fun getAtsName(): String {
        return OptionsState.atsClientName(getQuickApplyClientId())
    }

    fun getCompanyNameForMyJob(): String {
        return workplace_company?.name ?: companyName
    }

    /**
     * Joins company and area with a comma only when both are present. For example, "Acme" and
     * "Aarhus" give "Acme, Aarhus", a missing company gives "Aarhus", and a missing area gives
     * "Acme".
     */
    val subtext: String
        get() {
            val builder = StringBuilder()
            builder.append(companyName)
            if (getArea().isNotEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(getArea())
            }
            return builder.toString()
        }

    val logoUrl: String
        get() = listlogo_url ?: ""

    val shareUrl: String
        get() = share_url ?: ""

    val isHumanJob: Boolean
        get() = !TextUtils.isEmpty(tid) && (tid!!.startsWith("h") || tid!!.startsWith("i"))

    fun hasQuickApply(): Boolean {
        // Quick apply is available exactly when an apply URL was supplied; the client ID alone
        // does not decide it.
        return !TextUtils.isEmpty(app_apply_url)
    }

    val isInternalAts: Boolean
        get() = quickapply_clientid == 0

    val quickApplyUrl: String
        get() = app_apply_url ?: ""

    fun getFirstdate(): String {
        return JIXDate.formatDate(firstdate)
    }

    val firstDate: Date?
        get() = firstdate

    fun getAddresses(): List<JobAddress>? {
        return addresses
    }

    fun setAddresses(addresses: List<JobAddress>?) {
        this.addresses = addresses
    }

    /**
     * Uses only the first address's simple_string. A null or empty list gives "".
     */
    fun getAddress(): String {
        addresses?.let {
            if (it.isNotEmpty()) {
                return it.first().simple_string!!
            }
        }
        return ""
    }

    fun getTravelTime(): JobTravelTime? {
        return travelTime
    }

    fun setTravelTime(travelTime: JobTravelTime?) {
        this.travelTime = travelTime
    }

    /**
     * Returns either distance or travel time string depending on user
     * preference.
     *
     * @return either distance or travel time string depending on user
     * preference
     */
    val travelTimeOrDistanceString: String?
        get() {
            // The display mode comes from the "Category" shared preferences on every read. In
            // DISTANCE mode the distance is shown; otherwise travel time is shown when present.
            // Distances below 10 use the precise format and others use the plain one, so 4.5 picks
            // distance_km_precise and 12.0 picks distance_km.
            val sharedPref = JobindexApplication.getApplication().applicationContext
                .getSharedPreferences("Category", Context.MODE_PRIVATE)
            if (TravelTimeMode.getFromPreferences(sharedPref) === TravelTimeMode.DISTANCE) {
                if (distance != null) {
                    return if (distance!! < 10) {
                        String.format(
                            JobindexApplication.getApplication().applicationContext
                                .getString(R.string.distance_km_precise),
                            distance
                        )
                    } else {
                        String.format(
                            JobindexApplication.getApplication().applicationContext
                                .getString(R.string.distance_km),
                            distance
                        )
                    }
                }
            } else if (travelTime != null) {
                return travelTime!!.travelTimeString(distance)
            }
            // Reached in travel-time mode when no travelTime is known, so the distance is shown as
            // a fallback. In distance mode with a null distance it ends at null.
            if (distance != null) {
                return if (distance!! < 10) {
                    String.format(
                        JobindexApplication.getApplication().applicationContext
                            .getString(R.string.distance_km_precise),
                        distance
                    )
                } else {
                    String.format(
                        JobindexApplication.getApplication().applicationContext
                            .getString(R.string.distance_km),
                        distance
                    )
                }
            }
            return null
        }

    /**
     * The icon depends only on which data exists: the geolocation drawable when only a distance is
     * known, the travel time's own icon when travel time exists, and null when neither does.
     */
    fun getTravelTimeIcon(): Int? {
        val sharedPref = JobindexApplication.getApplication().applicationContext
            .getSharedPreferences("Category", Context.MODE_PRIVATE)
        TravelTimeMode.getFromPreferences(sharedPref)
        if (travelTime == null && distance != null) {
            return R.drawable.jix_geolocation
        } else if (travelTime != null) {
            return travelTime!!.travelTimeIcon()!!
        }
        return null
    }

    fun getTravelTimeBike(): String? {
        return travelTime?.format_minutes_time_bike
    }

    fun getTravelTimeCar(): String? {
        return travelTime?.format_minutes_time_car
    }

    fun getTravelTimeTransit(): String? {
        return travelTime?.format_minutes_time_transit
    }

    /**
     * Copies listing content and the saved or applied flags from a fresher instance. It leaves
     * tid, companytext, workplace_company, deadlines, the archive and local flags, the application
     * fields and the transient UI state untouched. It calls no notifyPropertyChanged, so bound
     * views refresh only on a later notification.
     */
    fun syncWithJob(other: JobsearchItem) {
        url = other.url
        headline = other.headline
        html = other.html
        area = other.area
        companyid = other.companyid
        company = other.company
        listlogo_url = other.listlogo_url
        share_url = other.share_url
        rating = other.rating
        distance = other.distance
        app_apply_url = other.app_apply_url
        quickapply_clientid = other.quickapply_clientid
        myjob = other.myjob
        myjob_applied = other.myjob_applied
        travelTime = other.travelTime

        firstdate = other.firstdate
        addresses = other.addresses
    }

    fun prefetchImages() {
        val pattern = "<img[^>]+src=['\"]?(https?://.*?)['\" ]"
        val compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
        if (html != null) {
            val matcher = compiledPattern.matcher(html!!)
            while (matcher.find()) {
                val srcStartPos = matcher.start(1)
                val srcEndPos = matcher.end(1)
                val imageUrl = html!!.substring(srcStartPos, srcEndPos)
                ImageCache.prefetch(imageUrl)
            }
        }
    }

    /**
     * The deferred runnable always saves rather than toggling, because it only runs after the user
     * logs in or sets a password. It is registered only when the activity implements
     * LoginBlockInterface; otherwise the auth screen opens with nothing queued.
     */
    fun handleToggleClick(activity: FragmentActivity) {
        val runnable = Runnable { saveJob() }
        if (GlobalState.getInstance().isLoggedIn) {
            val userState =
                UserState.getState()
            if (userState == null) {
                LogErrorToSentryAction()
                return
            }
            if (!userState!!.hasSetPassword) {
                if (activity is LoginBlockInterface) {
                    val loginBlockInterface =
                        activity as LoginBlockInterface
                    loginBlockInterface.setLoginBlock(runnable)
                }
                PasswordActivity.start(activity, true)
                return
            }
            if (isSaved()) {
                deleteSavedJob()
            } else {
                saveJob()
            }
        } else {
            if (activity is LoginBlockInterface) {
                val loginBlockInterface =
                    activity as LoginBlockInterface
                loginBlockInterface.setLoginBlock(runnable)
            }
            AuthActivity.start(activity, true)
        }
    }

    /**
     * Marks the job saved before the request and sends MyJobEvent with true, but bindings are
     * notified only when the response arrives. The request body is {"myjob": {}}. On success the
     * returned myjob is stored in MyJobs. On failure the flag reverts to false and the job is
     * removed from MyJobs, undoing the optimistic state.
     */
    fun saveJob() {
        if (isSaving()) {
            return
        }
        setSaving(true)
        setMyjob(true)

        EventBus.getInstance().send(MyJobEvent(tid!!, true))

        JobindexApplication.jixApplication?.tracker?.trackJobSaved()

        val body = JsonObject()
        body.add("myjob", JsonObject())

        val myJob = HTTPClient.service(IMyJob::class.java)
        myJob.createSavedJob(tid!!, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                setMyjob(true)
                notifyPropertyChanged(BR.saved)
                MyJobs.insertOrUpdateMyJob(response.myjob)
                myJobSucceeded(tid!!)
            }) { error: Throwable? ->
                LogErrorToSentryAction().accept(error)
                setMyjob(false)
                notifyPropertyChanged(BR.saved)
                MyJobs.removeMyJob(tid!!)
                myJobFailed(tid!!)
            }
    }

    /**
     * Unlike saveJob, this leaves myjob unchanged until the server answers. Success clears the
     * flag and removes the job from MyJobs, and failure sets the flag back to true.
     */
    fun deleteSavedJob() {
        if (isSaving()) {
            return
        }
        setSaving(true)

        JobindexApplication.jixApplication?.tracker?.trackJobRemoved()

        val myJob = HTTPClient.service(IMyJob::class.java)
        myJob.deleteSavedJob(tid!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setMyjob(false)
                notifyPropertyChanged(BR.saved)
                MyJobs.removeMyJob(tid!!)
                myJobSucceeded(tid!!)
            }) { error: Throwable? ->
                LogErrorToSentryAction().accept(error)
                setMyjob(true)
                notifyPropertyChanged(BR.saved)
                myJobFailed(tid!!)
            }
    }

    /**
     * Sends the caller's changes wrapped as {"myjob": changes} for this item's tid. It stores the
     * server's returned myjob but leaves the saved flag as it is.
     */
    fun updateSavedJob(tid: String, changes: JsonObject) {
        if (isSaving()) {
            return
        }
        setSaving(true)

        EventBus.getInstance().send(MyJobEvent(this.tid!!, true))

        val body = JsonObject()
        body.add("myjob", changes)

        val myJob = HTTPClient.service(IMyJob::class.java)
        myJob.updateSavedJob(this.tid!!, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                MyJobs.insertOrUpdateMyJob(response.myjob)
                myJobSucceeded(this.tid!!)
            }) { error: Throwable? ->
                LogErrorToSentryAction().accept(error)
                myJobFailed(this.tid!!)
            }
    }

    /**
     * Both completion paths clear the guard, rebind the saving indicator and send MyJobEvent with
     * false, so listeners learn the request has ended whatever its outcome.
     */
    private fun myJobSucceeded(tid: String) {
        setSaving(false)
        notifyPropertyChanged(BR.saving)
        EventBus.getInstance().send(MyJobEvent(tid, false))
    }

    private fun myJobFailed(tid: String) {
        setSaving(false)
        notifyPropertyChanged(BR.saving)
        EventBus.getInstance().send(MyJobEvent(tid, false))
    }

    /**
     * Viewed only ever changes from false to true here; no method clears it.
     */
    fun setViewed() {
        viewed = true
        notifyPropertyChanged(BR.viewed)
    }

    companion object {
        /**
         * Returns the wrapped result object itself rather than a new item. It marks the item saved
         * only when the ad elements report SAVED and never clears an existing flag. Travel time is
         * always overwritten, including with null.
         */
        fun fromJobSearchResult(jobSearchResult: JobSearchResult): JobsearchItem {
            val item = jobSearchResult.result!!
            val jobAdElements = jobSearchResult.jobad_elements
            if (jobAdElements?.myjob?.state == JobAdElementsMyJobState.SAVED) {
                item.setMyjob(true)
            }
            item.setTravelTime(jobSearchResult.travel_time)
            return item
        }
    }
}
