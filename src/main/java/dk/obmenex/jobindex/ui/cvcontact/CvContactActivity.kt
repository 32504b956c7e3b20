/*
 * Shows one CV contact thread: it resolves a contact id from the launch extras or a deep-link URI,
 * then takes the contact from CvContactCache or fetches it from the ICvContact service. The
 * response fills a data binding and two fragments, a message list and a job view whose job is
 * fetched separately by its tid. Accept and reject buttons, dialogs and the back press send yes/no
 * feedback to the server. Each success updates the stored response and the binding, and a
 * property-changed callback then recomputes the footer text and the dot-menu visibility. Leaving
 * goes through navigateBack, which first offers a feedback prompt when none has been given.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.BlockTarget
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.data.CvContactResponse
import dk.obmenex.jobindex.data.CvLog
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.FragmentCvContactThreadContainerBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.MyJobEvent
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.helper.showWrongUserDialog
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.CvContactCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXString
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class CvContactActivity : BaseActivity() {
    /**
     * Contact id used by every request here; it is 0 when the extra is missing, and a deep-link
     * URI overrides it in onCreate.
     */
    private var id = 0

    /**
     * When true, navigateBack always uses the default back behaviour instead of trying
     * createBackIntent.
     */
    private var alwaysBackToList = false

    /**
     * Assigned by setContentView in onCreate; most methods dereference it with !!, so they must
     * run after onCreate.
     */
    private var layoutBinding: FragmentCvContactThreadContainerBinding? = null

    /**
     * Comes from the latest full response; setIsBlocked writes the new blocked flag through to it
     * when it is present.
     */
    private var blockTarget: BlockTarget? = null

    /**
     * Last full response; positiveResponse launches the confirm contract with it, so an external
     * contact must have been loaded before it is accepted.
     */
    private var cvContactResponse: CvContactResponse? = null

    /**
     * Set from the contact's company in updateFromCvContact, falling back to "" when there is no
     * company.
     */
    private var companyName = ""

    private var cvThreadFragment: CvThreadFragment? = null

    private var cvContactJobViewFragment: CvContactJobViewFragment? = null

    /**
     * Enabled from creation and again in onResume; navigateBack disables it before calling
     * super.onBackPressed, so that call reaches the default behaviour and not this handler.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            createBackIntent("dk.obmenex.Jobindex.CV_CONTACTS")
            finish()
        }
    }

    /**
     * Result of the contact-confirm screen: a non-null message is shared and the activity stays
     * open; null means nothing is sent.
     */
    private val confirmContactActivity = registerForActivityResult(ContactConfirmContract()) { data ->
        data?.let { shareContactInfo(it) }
    }

    /**
     * Same contract, but used when accepting from the back-press prompt, so the activity closes
     * after the share succeeds.
     */
    private val confirmContactActivityFinish = registerForActivityResult(ContactConfirmContract()) { data ->
        data?.let { shareContactInfo(it, finishAfter = true) }
    }

    /**
     * Values stored in the binding's feedbackState; onCreate starts it at 3, which matches none of
     * them until a contact is loaded.
     */
    val FEEDBACK_STATE_YES = 1
    val FEEDBACK_STATE_NO = 0
    val FEEDBACK_STATE_NONE = -1

    /**
     * The order of branches matters: blocked wins over any feedback state. A blocked contact with
     * feedbackState YES shows the blocked text, NO on a "recruiting" contact shows the semisearch
     * thanks, and the placeholder 3 falls through to "".
     */
    fun calculateFooterText() : String {
        return when {
            layoutBinding!!.isBlocked == true -> getString(R.string.messages_company_blocked)
            layoutBinding!!.feedbackState == FEEDBACK_STATE_NONE -> getString(R.string.cv_feedback_title)
            layoutBinding!!.feedbackState == FEEDBACK_STATE_NO -> {
                when(layoutBinding!!.cvContact?.type){
                    "recruiting" ->  getString(R.string.cv_feedback_thanks_negative_semisearch)
                    else ->  getString(R.string.messages_feedback_popup_no)
                }
            }
            layoutBinding!!.feedbackState == FEEDBACK_STATE_YES -> getString(R.string.cv_feedback_thanks_positive)
            else -> ""
        }
    }

    /**
     * notifyChange fires the binding's property callback, so the footer text and the dot menu are
     * recomputed for the new blocked state.
     */
    fun setIsBlocked(isBlocked: Boolean){
        if(blockTarget != null) {
            blockTarget!!.set_blocked(isBlocked)
        }
        layoutBinding!!.isBlocked = isBlocked
        layoutBinding!!.notifyChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before anything else so the back handler is in place for the whole lifetime
        // of the activity.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        layoutBinding = DataBindingUtil.setContentView(
                this,
                R.layout.fragment_cv_contact_thread_container
        )
        // Placeholder until the contact is loaded
        layoutBinding!!.feedbackState = 3
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        layoutBinding!!.footerText = ""
        // Runs on any binding property change; the comparison before assigning footerText stops
        // the re-notification that the assignment itself causes from looping.
        layoutBinding!!.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val text = calculateFooterText()
                if(layoutBinding!!.footerText != text){
                    layoutBinding!!.footerText = text
                }
                // updateDotMenuState dereferences cvContact with !!, so it is only called once a
                // contact is bound.
                if(layoutBinding?.cvContact != null) {
                    updateDotMenuState()
                }
            }
        })
        alwaysBackToList = intent.getBooleanExtra("alwaysBackToList", false)
        id = intent.getIntExtra("cvContactId", 0)

        // A deep-link URI takes precedence over the cvContactId extra; its id is parsed from the
        // "r" query parameter.
        intent?.data?.let {
            id = getCvContactFromIntent(it)
        }

        // newInstance may return null, in which case no thread list is added and cvThreadFragment
        // stays null.
        val frag = CvThreadFragment.newInstance(id)
        cvThreadFragment = frag
        if (frag != null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.list_place_holder, frag)
            fragmentTransaction.commit()
        }

        // Added empty; setupShowJob later fills its binding with the job and logo.
        val descFrag = CvContactJobViewFragment()
        cvContactJobViewFragment = descFrag
        val fragmentManager2 = supportFragmentManager
        val fragmentTransaction2 = fragmentManager2.beginTransaction()
        fragmentTransaction2.replace(R.id.job_view_place_holder, descFrag)
        fragmentTransaction2.commit()

        // Tied to the activity lifecycle; on a MyJobEvent it reloads the job from Jobs and rebinds
        // it only when its tid matches the job already shown.
        EventBus.getInstance().asObservable()
            .compose(bindToLifecycle())
            .ofType(MyJobEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { myJobEvent ->
                val job = Jobs.getJob(myJobEvent.id)
                if (job?.tid != cvContactJobViewFragment?.binding?.job?.tid) return@subscribe
                cvContactJobViewFragment!!.binding!!.job = job
                cvContactJobViewFragment!!.binding!!.notifyChange()
            }

        val refreshLayout: SwipeRefreshLayout = findViewById(R.id.cv_contact_thread_refresher)
        // Starts a reload and hides the spinner straight away, without waiting for the response.
        refreshLayout.setOnRefreshListener {
            getCvContact(id)
            refreshLayout.isRefreshing = false
        }
        val acceptBtn: View = findViewById(R.id.cv_contact_accept)
        acceptBtn.setOnClickListener { positiveResponse(id) }
        val rejectBtn: View = findViewById(R.id.cv_contact_reject)
        rejectBtn.setOnClickListener { negativeResponse(id) }
        val showDotMenu: View = findViewById(R.id.cv_contact_open_dialog)
        // The tid is null until setupShowJob has loaded the job; null as the third argument means
        // no feedback direction, unlike openPostFeedbackDialog.
        showDotMenu.setOnClickListener {
            val cvContact = layoutBinding!!.cvContact!!.id
            val tid = cvContactJobViewFragment?.binding?.job?.tid;
            CvContactThreadBottomSheet.newInstance(cvContact, tid, null).show(supportFragmentManager, null)
        }

        val inputButton: View = findViewById(R.id.cv_contact_send_message_btn)
        inputButton.setOnClickListener {
            val text = findViewById<TextView>(R.id.cv_contact_message_text).text.toString()
            // Only an empty field is ignored; whitespace-only text is still sent.
            if (text != "") {
                replyInternal(id, text)
            }
        }

        val inputField: TextView = findViewById(R.id.cv_contact_message_text)
        // Losing focus hides the keyboard, and the field grows to 4 lines while focused and
        // shrinks back to 1 afterwards.
        inputField.onFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
            if (!hasFocus) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(inputField.windowToken, 0)
            }
            inputField.setLines(if (hasFocus) 4 else 1)
        }

        // On a fresh launch the cached entry is dropped so the contact is fetched from the
        // network; after recreation the cached entry is reused.
        if (savedInstanceState == null) {
            CvContactCache.removeFromCache(id)
        }

        val cvContactCacheItem = CvContactCache.getCvContact(id)
        val cvContactResponse = cvContactCacheItem?.response

        // Four cases: no entry means fetch; a wrong-user entry shows the dialog; a cached response
        // is bound directly; an entry with neither goes to LogErrorToSentryAction.
        if(cvContactCacheItem == null){
            getCvContact(id)
        } else if(cvContactCacheItem.isWrongUser() == true){
            showWrongUserDialog(id)
        } else if(cvContactResponse != null){
            updateFromCvContact(cvContactResponse)
        } else {
            LogErrorToSentryAction()
        }

        DisplaySizeHelper.addPaddingOnTablet(layoutBinding!!.cvContactThreadRefresher, this)
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled because navigateBack may have disabled it before this activity came back to
        // the front.
        onBackPressedCallback.isEnabled = true
        // Show the wrong-user dialog again if this contact is cached as belonging to another user
        val cvContactCacheItem = CvContactCache.getCvContact(id)
        if(cvContactCacheItem?.isWrongUser() == true){
            showWrongUserDialog(id)
        }
    }

    /**
     * Finishing and restarting with the new intent makes onCreate read the new extras and URI from
     * scratch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Recreate the activity to switch to the new contact
        finish()
        startActivity(intent)
    }

    /**
     * Does nothing when the feedback is already YES. External contacts go through the confirm
     * screen and are shared in its result callback; others post feedback directly, and with
     * finishAfter they navigate back without waiting for the request.
     */
    private fun positiveResponse(id: Int, finishAfter: Boolean = false) {
        if(layoutBinding!!.feedbackState == FEEDBACK_STATE_YES) {
            return;
        }
        if (layoutBinding!!.cvContact!!.type == "external") {
            if(finishAfter == true){
                confirmContactActivityFinish.launch(cvContactResponse!!)
            }
            else{
                confirmContactActivity.launch(cvContactResponse!!)
            }
        } else {
            updateFeedback(id, true)
            if(finishAfter == true){
                navigateBack()
            }
        }
    }

    /**
     * Does nothing when the feedback is already NO; external contacts get the confirmation dialog,
     * others post the rejection directly.
     */
    private fun negativeResponse(id: Int, finishAfter: Boolean = false) {
        if(layoutBinding!!.feedbackState == FEEDBACK_STATE_NO) {
            return;
        }
        when (layoutBinding!!.cvContact!!.type) {
            "external" -> confirmFeedback(id, FEEDBACK_STATE_NO, finishAfter)
            else -> {
                updateFeedback(id, false)
                if(finishAfter == true){
                    navigateBack()
                }
            }
        }
    }

    /**
     * Builds a confirmation dialog for moving to the state `to`. Going from YES to NO gives the
     * change-feedback title and body "yes_to_no subheader\n\ndescription". A first rejection from
     * NONE gives the normal title and only the short description.
     */
    private fun confirmFeedback(id: Int, to: Int, finishAfter: Boolean = false) {

        if (layoutBinding!!.feedbackState == to) {
            return
        }
        val hasFeedback = layoutBinding!!.feedbackState != FEEDBACK_STATE_NONE
        val dialogTitle = getString(
            if (hasFeedback) {
                R.string.message_feedback_header_change_feedback
            } else {
                R.string.message_feedback_header
            }
        )

        var bodyText = getString(R.string.messages_feedback_description)
        // A first-time rejection gets the short description.
        if (to == FEEDBACK_STATE_NO && layoutBinding!!.feedbackState == FEEDBACK_STATE_NONE) {
            bodyText = getString(R.string.messages_feedback_description_short)
        }
        if (hasFeedback) {
            val subheader = if (to == FEEDBACK_STATE_YES) {
                getString(
                    R.string.message_feedback_subheader_change_feedback_no_to_yes
                )
            } else {
                getString(
                    R.string.message_feedback_subheader_change_feedback_yes_to_no
                )
            }
            bodyText = "$subheader\n\n$bodyText"
        }
        val andString = " " + getString(R.string.word_and) + " "
        // Names from feedback_access are joined with the localized "and", e.g. [A, B, C] becomes
        // "A and B and C"; a missing list gives "" for {companies}.
        val feedbackAccess = cvContactResponse?.contact?.feedback_access?.joinToString(andString) ?: ""
        bodyText = bodyText.replace("{companies}", feedbackAccess)
        val linkText = getString(R.string.messages_feedback_description_link)
        val bodySpan = JIXString.addLinks(
            bodyText,
            linkText,
            "/betingelser#cvcontact-change-feedback"
        )
        val alert = AlertDialog.Builder(this)
            .setTitle(dialogTitle)
            .setMessage(bodySpan)
            .setNegativeButton(getString(R.string.action_cancel)) { dialog, _ ->
                dialog.dismiss()
                // Cancelling changes nothing on the server but still closes the activity when it
                // was opened from the back prompt.
                if(finishAfter == true){
                    navigateBack()
                }
             }
            .setPositiveButton(getString(R.string.action_confirm)) { _, _ ->
                updateFeedback(id, to == FEEDBACK_STATE_YES)
                if(finishAfter == true){
                    navigateBack()
                }
                else {
                    val isPositive = to == FEEDBACK_STATE_YES
                    openPostFeedbackDialog(isPositive)
                }
            }
            .show()

        // The message view exists only after show(), so the link movement method is set afterwards
        // to make the terms link clickable.
        val messageView = alert.findViewById<TextView>(android.R.id.message)
        messageView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openPostFeedbackDialog(isPositive : Boolean){
        val cvContactId = layoutBinding!!.cvContact!!.id
        val tid = cvContactJobViewFragment?.binding?.job?.tid;
        // Passes the chosen direction so the bottom sheet can show follow-up options for it, and
        // is shown through a new fragment transaction.
        CvContactThreadBottomSheet.newInstance(cvContactId, tid, isPositive).show(
            supportFragmentManager.beginTransaction(),
            null,
        )
    }

    /**
     * Expiry counts only while the contact has no response, e.g. is_expired true with has_response
     * true gives false.
     */
    private fun calculateIsExpired(contact: CvContact) : Boolean {
        return contact.is_expired && !contact.has_response
    }

    /**
     * Requires a non-null contact, since the expiry line dereferences it. The blocked flag,
     * expiry, block target and company name are always set, while the title, bound contact, job
     * and feedback state only change when both messages and contact are present.
     */
    private fun updateFromCvContact(cvContactResponse: CvContactResponse) {
        this.cvContactResponse = cvContactResponse
        layoutBinding!!.isBlocked = cvContactResponse.block_target != null && cvContactResponse.block_target!!.is_blocked() == true
        layoutBinding!!.isExpired = calculateIsExpired(cvContactResponse.contact!!)
        blockTarget = cvContactResponse.block_target
        if (cvContactResponse.messages != null
            && cvContactResponse.contact != null) {

            if (layoutBinding != null && layoutBinding!!.cvContactThreadTitle != null) {
                layoutBinding!!.cvContactThreadTitle.text = cvContactResponse.contact?.subject
            }
            if (layoutBinding != null) {
                layoutBinding!!.cvContact = cvContactResponse.contact
            }

            // The job view is only loaded when the contact has a humanjob tid; otherwise its
            // fragment stays empty.
            val humanjobTid = cvContactResponse.contact?.humanjob?.tid
            if (humanjobTid != null) {
                setupShowJob(cvContactResponse.contact?.humanjob?.tid!!)
            }

            // is_ok is checked before is_no, so a contact with both set counts as YES; with
            // neither it is NONE.
            if (cvContactResponse.contact!!.is_ok) {
                layoutBinding?.feedbackState = FEEDBACK_STATE_YES
            } else if (cvContactResponse.contact != null && cvContactResponse.contact!!.is_no) {
                layoutBinding?.feedbackState = FEEDBACK_STATE_NO
            } else {
                layoutBinding?.feedbackState = FEEDBACK_STATE_NONE
            }
        }
        companyName = cvContactResponse.contact?.company?.name ?: ""
    }

    /**
     * Acts only once the job view binding exists. It needs isBlocked and cvContact to be non-null,
     * and lets the contact's showDotMenu decide the visibility, taking anonymity from the loaded
     * job.
     */
    private fun updateDotMenuState(){
        when {
            cvContactJobViewFragment?.binding != null -> {
                val isBlocked = layoutBinding?.isBlocked!!
                val cvContact = layoutBinding?.cvContact!!
                val jobSearchItem = cvContactJobViewFragment?.binding?.job
                val isAnonymousCompany = cvContact.isAnonymousCompany(jobSearchItem)
                layoutBinding!!.cvContactOpenDialog
                    .visibility = if (cvContact.showDotMenu(null, isBlocked, isAnonymousCompany)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Reloads the contact currently shown, using the id resolved in onCreate.
     */
    fun getCvContact() {
        getCvContact(id)
    }

    fun getCvContact(contactId : Int) {
        intent.getStringExtra("uri")
        // A logged-out user gets the wrong-user dialog and no request is made.
        if(GlobalState.getInstance().isLoggedIn == false){
            showWrongUserDialog(contactId)
            return
        }
        HTTPClient.service(ICvContact::class.java)
            .getCvContact(contactId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cvContactResponse ->
                CvContactCache.addResponseToCache(cvContactResponse)
                updateFromCvContact(cvContactResponse)
                cvThreadFragment!!.updateData(cvContactResponse)
            }, { throwable ->
                val httpException = throwable as? HttpException
                // Both 404 and 401 are cached as wrong-user, so onCreate and onResume show the
                // dialog again without refetching; any other error is only logged.
                if (httpException != null && (httpException.code() == 404 || httpException.code() == 401)) {
                    CvContactCache.addWrongUserToCache(contactId)
                    showWrongUserDialog(contactId)
                } else {
                    LogErrorToSentryAction().accept(throwable)
                }
            })
    }

    private fun showWrongUserDialog(contactId : Int){
        // Prefers the original "uri" extra and falls back to the contact URL built from the id.
        val uri = intent.getStringExtra("uri") ?: URLHelper.getContactUrl(contactId)
        showWrongUserDialog(this, uri)
    }

    fun setupShowJob(tid: String) {
        // The mapping to JobsearchItem runs on the main thread because it comes after observeOn.
        // On success the job is stored in Jobs, bound, the dot menu refreshed, the logo set and
        // the apply menu item revealed.
        HTTPClient.service(IJobsearch::class.java)
            .getJob(tid, 1, 1, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { jobSearchResult -> JobsearchItem.fromJobSearchResult(jobSearchResult) }
            .subscribe({ jobSearchItem ->
                Jobs.getOrInsertJob(jobSearchItem)
                cvContactJobViewFragment?.binding?.job = jobSearchItem
                updateDotMenuState()
                // An empty logo URL shows the anonymous-company icon; otherwise the logo is loaded
                // with the silhouette as placeholder.
                if(jobSearchItem.logoUrl.isEmpty()){
                    cvContactJobViewFragment?.binding?.companyLogo?.setImageResource(R.drawable.ic_anonymous_company)
                }
                else if(jobSearchItem.logoUrl.isNotEmpty()){
                    ImageCache.load(
                        jobSearchItem.logoUrl,
                        cvContactJobViewFragment?.binding?.companyLogo!!,
                        R.drawable.ic_user_silhuette
                    )
                }
                // Does nothing if the options menu has not been created yet, because cvContactMenu
                // is still null then.
                cvContactMenu?.findItem(R.id.apply_for_job)?.isVisible = true
            }, {
                LogErrorToSentryAction().accept(it)
            })
    }

    /**
     * A null log is ignored. Otherwise it is appended to the thread adapter when one exists, and
     * both the outer scroll view and the list are scrolled to the end 500 ms later instead of
     * immediately.
     */
    private fun addMessageAndScrollToBottom(cvLog: CvLog?) {
        if (cvLog != null) {
            if (cvThreadFragment?.adapter != null) {
                cvThreadFragment!!.adapter!!.addLog(cvLog)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                if (layoutBinding?.threadScrollview != null) {
                    layoutBinding?.threadScrollview?.fullScroll(View.FOCUS_DOWN)
                }
                cvThreadFragment?.scrollToEnd()
            }, 500)
        }
    }

    /**
     * On success the returned message is appended and the contact is replaced in both the stored
     * response and the binding. feedbackState is set from the requested isGoodMatch, not from the
     * returned contact, and notifyChange recomputes the footer.
     */
    fun updateFeedback(contactId: Int, isGoodMatch: Boolean){
        HTTPClient.service(ICvContact::class.java)
            .updateFeedback(
                contactId,
                hashMapOf("is_good_match" to isGoodMatch)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cvContactUpdatedResponse ->
                addMessageAndScrollToBottom(cvContactUpdatedResponse.message)
                cvContactResponse?.contact = cvContactUpdatedResponse.contact
                layoutBinding?.cvContact = cvContactUpdatedResponse.contact
                layoutBinding?.isExpired = calculateIsExpired(cvContactUpdatedResponse.contact!!)
                layoutBinding?.feedbackState = if (isGoodMatch) {
                    FEEDBACK_STATE_YES
                } else {
                    FEEDBACK_STATE_NO
                }
                layoutBinding?.notifyChange()

            }, {
                LogErrorToSentryAction().accept(it)
            })
    }

    /**
     * The input is cleared only after the server accepts the message, so the text stays in the
     * field when the request fails.
     */
    fun replyInternal(contactId: Int, message: String) {
        HTTPClient.service(ICvContact::class.java)
            .replyInternal(
                contactId,
                hashMapOf("message" to message)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cvLogResponse ->
                val inputField: TextView = findViewById(R.id.cv_contact_message_text)
                inputField.text = ""
                // Dropping focus triggers the focus listener, which hides the keyboard and shrinks
                // the field back to one line.
                inputField.clearFocus()
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                val cvLog = cvLogResponse.message
                addMessageAndScrollToBottom(cvLog)
            }, {
                LogErrorToSentryAction().accept(it)
            })
    }

    /**
     * Mirrors updateFeedback, but returns the feedback state to NONE, so the back-press prompt can
     * appear again.
     */
    fun retractFeedback(contactId: Int) {
        HTTPClient.service(ICvContact::class.java)
            .retractFeedback(contactId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cvContactUpdatedResponse ->
                addMessageAndScrollToBottom(cvContactUpdatedResponse.message)
                cvContactResponse?.contact = cvContactUpdatedResponse.contact
                layoutBinding?.cvContact = cvContactUpdatedResponse.contact
                layoutBinding?.isExpired = calculateIsExpired(cvContactUpdatedResponse.contact!!)
                layoutBinding?.feedbackState = FEEDBACK_STATE_NONE
                layoutBinding?.notifyChange()
            }, {
                LogErrorToSentryAction().accept(it)
            })
    }

    /**
     * Uses the bound contact's id, so it needs a loaded contact. Success sets YES, and with
     * finishAfter the activity navigates back only once the server has answered.
     */
    fun shareContactInfo(message: String, finishAfter: Boolean = false) {
        HTTPClient.service(ICvContact::class.java)
            .shareContactInfo(layoutBinding!!.cvContact!!.id,
                hashMapOf("message" to message))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cvContactUpdatedResponse ->
                addMessageAndScrollToBottom(cvContactUpdatedResponse.message)
                cvContactResponse?.contact = cvContactUpdatedResponse.contact
                layoutBinding?.cvContact = cvContactUpdatedResponse.contact
                layoutBinding?.feedbackState = FEEDBACK_STATE_YES
                layoutBinding?.isExpired = calculateIsExpired(cvContactUpdatedResponse.contact!!)
                layoutBinding?.notifyChange()
                if(finishAfter == true){
                    navigateBack()
                }
            }, {
                LogErrorToSentryAction().accept(it)
            })
    }

    /**
     * Expects "r" to hold the contacts path followed by the id, e.g. "/bruger/henvendelser/123"
     * gives 123. A missing or non-numeric value throws.
     */
    private fun getCvContactFromIntent(uri: Uri): Int {
        val r = uri.getQueryParameter("r")
            ?.replace("/bruger/henvendelser/", "")
        return r!!.toInt()
    }

    /**
     * Kept so setupShowJob can reveal the apply item once the job has loaded.
     */
    private var cvContactMenu : Menu? = null
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.cv_contact_menu, menu)
        cvContactMenu = menu
        // Hidden until a job is loaded, because showJob needs the bound job's tid.
        cvContactMenu?.findItem(R.id.apply_for_job)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Goes through onBackPressed, so the toolbar home button gets the same feedback prompt
            // as the back key.
            R.id.home -> {
                onBackPressed()
            }
            R.id.apply_for_job ->{
                showJob()
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The prompt appears only when no feedback has been given, feedback is enabled, and the
        // contact is not expired; every other case navigates back directly.
        if (layoutBinding?.feedbackState == FEEDBACK_STATE_NONE) {
            if (layoutBinding?.cvContact?.is_feedback_enabled == true
                && layoutBinding?.cvContact?.is_expired != true
            ) {
                val options = arrayOf(
                    getString(R.string.button_yes),
                    getString(R.string.button_no),
                    getString(R.string.feedback_skip)
                )
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.cv_feedback_title))
                    .setItems(options) { dialog, which ->
                        if (which == 0) {
                            positiveResponse(id, true)
                        } else if (which == 1) {
                            negativeResponse(id, true)
                        } else {
                            navigateBack();
                        }
                    }
                    .show()
                return;
            }
        }
        navigateBack()
    }

    private fun navigateBack(){
        // Disabled first so the super.onBackPressed calls below reach the default behaviour
        // instead of onBackPressedCallback.
        onBackPressedCallback.isEnabled = false
        if (alwaysBackToList) {
            super.onBackPressed()
            return
        }
        // When createBackIntent with the contacts action returns true, the activity finishes;
        // otherwise it falls back to the default back behaviour.
        if (createBackIntent("dk.obmenex.Jobindex.CV_CONTACTS")) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun showJob() {
        if(cvContactJobViewFragment != null) {
            // Requires the job view to have a bound job with a tid, which holds once setupShowJob
            // has made the menu item visible.
            val jobTid = cvContactJobViewFragment!!.binding!!.job!!.tid!!
            AdDisplayActivity.open(this, jobTid)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After returning from the login screen the activity restarts with its current intent, so
        // the contact is loaded again under the new login state.
        if (requestCode == AuthActivity.REQUEST_CODE) {
            val intent = intent
            finish()
            startActivity(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if(layoutBinding!!.cvContact != null){
            val save = CvContactResponse()
            save.contact = layoutBinding!!.cvContact
            save.messages = cvThreadFragment?.adapter?.cvLogs
            save.block_target = blockTarget
        }
    }

    companion object {
        const val TAG = "CvContactActivity"

        @JvmOverloads
        fun create_intent(context: Context, cvContactId: Int, alwaysBackToList : Boolean): Intent {
            // These extras are what onCreate reads back as id and alwaysBackToList.
            val intent = Intent(context, CvContactActivity::class.java)
            intent.putExtra("cvContactId", cvContactId)
            intent.putExtra("alwaysBackToList", alwaysBackToList)
            return intent
        }
    }
}
