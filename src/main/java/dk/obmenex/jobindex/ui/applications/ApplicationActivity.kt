/*
 * Shows one job application's message thread and lets the user reply with text and attached files.
 * onCreate wires the data binding, message adapter, file picker and event subscriptions, while
 * onResume and pull-to-refresh load the application from ApplicationCache and hand it to
 * updateMessages, which redraws the header, file list, missing-item alert and messages. Picked
 * files are held in pendingFileUris, mirrored as rows in the pending-file layout and saved across
 * recreation. submitReply consumes them together with the typed text as multipart parts, and
 * isSending keeps one reply in flight at a time. The companion offers start plus delete and
 * view-job actions that other activities can also call.
 */
package dk.obmenex.jobindex.ui.applications

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.Editable
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.databinding.ApplicationThreadFragmentBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.extensions.dismissKeyboard
import dk.obmenex.jobindex.extensions.openPhoneChooser
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixAlert
import dk.obmenex.jobindex.ui.components.JixFile
import dk.obmenex.jobindex.ui.components.JixTextField
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.quickapply.QuickApplyJobActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

class ApplicationActivity : BaseActivity() {
    /**
     * Adapter for the message list, created in onCreate; updateMessages gives it the whole
     * Application through setData and then calls notifyDataSetChanged, so each update redraws
     * every row.
     */
    var adapter: ApplicationThreadMessageItemRecyclerViewAdapter? = null

    private lateinit var layoutBinding: ApplicationThreadFragmentBinding

    /**
     * Server id of the shown application. It starts at -2 and is overwritten in onCreate from the
     * "applicationId" extra, which yields -1 when the extra is absent; every request and cache
     * lookup in this class uses it.
     */
    private var applicationId = -2
    /**
     * Stops a second submitReply while a reply is being sent: it is set before the request and
     * reset in both the success and error handlers.
     */
    private var isSending = false

    /**
     * Content URIs picked but not yet sent, in the order the pending rows show them.
     * onSaveInstanceState writes them under "fileUris" and onCreate restores them, so attachments
     * survive a rotation.
     */
    private var pendingFileUris = arrayListOf<Uri>()

    /**
     * Registered in onCreate and null until then; the ?. call in attachFile makes an earlier call
     * do nothing.
     */
    private var getFile: ActivityResultLauncher<String>? = null
    /**
     * Set in onCreateOptionsMenu after its colors are adjusted.
     */
    var menu: Menu? = null

    /**
     * Opens the CV upload screen for this application; the CV link in the missing-items alert
     * calls it too.
     */
    fun uploadCV() {
        SendCvActivity.start(this, applicationId)
    }

    fun uploadCoverletter() {
        SendCoverletterActivity.start(this, applicationId)
    }

    private fun attachFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra("return-data", true)
        intent.setType("*/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.mimeTypes.oadocument)
        getFile?.launch("*/*")
    }

    /**
     * Sends the typed message and all pending files as one multipart request. It returns early
     * when there is neither non-blank text nor a file, or while an earlier send is still running.
     * A file that cannot be loaded is skipped with a toast instead of failing the send, so the
     * reply can carry fewer files than were listed.
     */
    private fun submitReply() {
        val editText =
            findViewById<JixTextField>(R.id.application_thread_message_text)

        val message = editText.text
        val hasMessage = message.isNotBlank()
        val hasFiles = pendingFileUris.size > 0
        if (!hasMessage && !hasFiles) return
        if (isSending) return

        isSending = true

        layoutBinding.applicationThreadRefresher?.isRefreshing = true

        // The "message" form part is always sent, even when it is blank and only files are
        // attached.
        val reply = MultipartBody.Part
            .createFormData("message", editText.text.toString())
        val fileParts = arrayListOf<MultipartBody.Part>()

        // Each URI is read into a part by JIXFile.uriLoadToMultipartBody; a null result means the
        // file could not be loaded.
        for (fileUri in pendingFileUris) {
            val part = JIXFile.uriLoadToMultipartBody(this, fileUri)
            if (part != null) {
                fileParts.add(part)
            } else {
                Toast.makeText(
                    this, getString(R.string.error_file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Cleared before the request starts; a failed send puts the files back before the pending
        // view is rebuilt.
        val sentFileUris = ArrayList(pendingFileUris)
        pendingFileUris.clear()

        // Hidden because the pending list is now empty; appendFileToPendingFilesView shows it
        // again if a failed send puts files back.
        layoutBinding.applicationThreadMessageDivider.visibility = View.GONE

        // bindToLifecycle ends the subscription at the lifecycle event matching the one it started
        // in (for example onPause for a reply sent while resumed), after which neither handler
        // runs.
        HTTPClient
            .service(IApplications::class.java)
            .submitReply(applicationId, reply, fileParts)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ application ->
                isSending = false

                layoutBinding.applicationThreadRefresher?.isRefreshing = false
                // The updated application from the server replaces the cached copy in
                // ApplicationCache.
                ApplicationCache.addOrReplaceApplication(application)
                dismissKeyboard()
                editText.setText("")
                editText.clearFocus()

                // Cleared again so that the pending view rebuilt below comes out empty.
                pendingFileUris.clear()

                updatePendingFilesView()

                // The scroll to the bottom waits 500 ms so the new content can be laid out before
                // fullScroll runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    layoutBinding.applicationThreadScrollView.fullScroll(View.FOCUS_DOWN)
                }, 500)
            }, { throwable ->
                isSending = false

                layoutBinding.applicationThreadRefresher?.isRefreshing = false
                LogErrorToSentryAction().accept(throwable)
                Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_SHORT).show()
                // On failure the snapshot is put back at index 0, ahead of any file picked during
                // the request, so the user can retry in the original order; for example, sending
                // [a, b] while c is picked gives [a, b, c].
                pendingFileUris.addAll(0, sentFileUris)
                updatePendingFilesView()
            })
    }

    /**
     * Rebuilds every pending row from pendingFileUris; it runs after a restore and after a send
     * succeeds or fails.
     */
    private fun updatePendingFilesView() {
        val layout = findViewById<LinearLayout>(R.id.application_thread_pending_file_list)
        layout.removeAllViews()
        for (fileContentURI in pendingFileUris) {
            appendFileToPendingFilesView(fileContentURI)
        }
    }

    /**
     * Adds one deletable JixFile row for a content URI, named through JIXFile.queryName, then
     * scrolls the pending list to the bottom and shows the divider. Deleting the row removes the
     * URI from pendingFileUris, re-evaluates the send button, and hides the divider once no files
     * remain.
     */
    private fun appendFileToPendingFilesView(contentUri: Uri) {
        val filename = JIXFile.queryName(contentResolver, contentUri)
        val layout =
            findViewById<LinearLayout>(R.id.application_thread_pending_file_list)

        var file = JixFile(this, supportFragmentManager,
            fileName = filename,
            fileId = null,
            fileUrl = contentUri.toString(),
            isDeletable = true
        )
        // ArrayList.remove drops only the first equal URI, so a file picked twice loses one entry
        // per delete.
        file.setOnDeleteListener {
            layout.removeView(file)
            pendingFileUris.remove(contentUri)
            updateEditTextViewState()
            if (pendingFileUris.isEmpty()) {
                layoutBinding.applicationThreadMessageDivider.visibility = View.GONE
            }
        }
        layout.addView(file)

        val scrollView =
            findViewById<ScrollView>(R.id.application_thread_pending_file_list_scroll)

        // Posted so the scroll runs after the new row has been measured and laid out.
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }

        layoutBinding.applicationThreadMessageDivider.visibility = View.VISIBLE
    }

    /**
     * Read from the intent on first launch and from saved state after recreation; it is forwarded
     * to QuickApplyJobActivity when the thread is partial.
     */
    private var showDeleteBox = false

    /**
     * Applies a loaded application to the whole screen. A partial thread starts
     * QuickApplyJobActivity with the job's tid and calls finish(). After that check it refreshes
     * the binding, video-interview state, files, status badge, missing-item alert, read marker,
     * phone action and message list, in that order.
     */
    private fun updateMessages(application: Application) {
        if (application.applicationThread?.isPartial == true) {
            QuickApplyJobActivity.start(
                this,
                application.applicationThread!!.job!!.tid!!,
                showDeleteBox
            )
            finish()
        }

        // notifyChange makes the binding re-evaluate all its expressions for the new application
        // at once.
        layoutBinding.application = application
        layoutBinding.notifyChange()

        // Runs before the alert check below because it sets missingVideoInterview, which that
        // check and buildSpannableString read.
        updateVideoInterviewButton(application)

        // The current files are rebuilt from the files of every log entry, flattened in log order.
        // Deleting one asks ApplicationCache to remove it by application id and file id; this
        // listener does not remove the row itself.
        val fileList = findViewById<LinearLayout>(R.id.application_thread_current_file_list)
        fileList.removeAllViews()
        for (log in application.applicationLogs ?: emptyList()) {
            for (file in log.files ?: emptyList()) {
                var f = JixFile(
                    this, supportFragmentManager,
                    fileName = file.filename ?: "",
                    fileId = file.id,
                    fileUrl = file.url
                )
                f.setOnDeleteListener {
                    ApplicationCache.removeFile(
                        applicationId,
                        file.id!!
                    )
                }
                fileList.addView(f)
            }
        }

        layoutBinding.applicationThreadItemStatus?.setBadgeText(application.applicationThread?.status?.text)
        // The badge type is the ordinal of the status color enum, so reordering that enum's
        // constants changes the badge that is shown.
        layoutBinding.applicationThreadItemStatus?.setBadgeType(application.applicationThread!!.status!!.color!!.ordinal)

        // A document counts as missing only when the thread requires it and the application has no
        // such file; for example, requiresCv true with cvFile null gives missingCv = true.
        layoutBinding.missingCv =
            application.applicationThread?.requiresCv == true && application.cvFile == null
        layoutBinding.missingCoverletter =
            application.applicationThread?.requiresCoverletter == true && application.coverletterFile == null

        // Existing alerts are removed before one may be added, so repeated updates do not stack
        // alerts.
        for (v in layoutBinding.jixAlert.container.children) {
            layoutBinding.jixAlert.container.removeView(v)
        }

        val params = layoutBinding.applicationThreadTopCard?.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
        }

        // A single DANGER alert covers every missing item, each shown as a clickable bullet built
        // by buildSpannableString.
        if ((layoutBinding.missingCv == true) || (layoutBinding.missingCoverletter == true) || (layoutBinding.missingVideoInterview == true)) {
            layoutBinding.jixAlert?.addAlert(
                JixAlert.JixAlertType.DANGER,
                buildSpannableString(),
                false
            )
        }

        // A thread with a notification is marked read on the server, and the returned application
        // replaces the cached one; failures are only logged.
        if (application.applicationThread?.hasNotification == true) {
            HTTPClient
                .service(IApplications::class.java)
                .markAsRead(application.applicationThread!!.id!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ applications2 -> ApplicationCache.addOrReplaceApplication(applications2) }) { LogErrorToSentryAction().accept(it) }
        }

        layoutBinding.applicationThreadScrollView?.visibility = View.VISIBLE

        // The phone number is read once here, and the click listener keeps this value until the
        // next update sets a new listener.
        val phone = application.contact?.phone
        layoutBinding.applicationThreadContactPhone?.setOnClickListener {
            openPhoneChooser(
                this,
                layoutBinding.root,
                phone
            )
        }

        adapter?.setData(application)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Sets up views, listeners and subscriptions; the application data itself arrives later
     * through onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses go to onBackPressedCallback, which builds a back intent and finishes.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        this.layoutBinding =
            DataBindingUtil.setContentView(this, R.layout.application_thread_fragment)

        // On recreation the saved pending files are restored and their rows rebuilt; on first
        // launch only the delete-box flag is read, from the intent.
        if (savedInstanceState != null) {
            showDeleteBox = savedInstanceState.getBoolean(SHOW_DELETE_BOX_KEY, false)
            savedInstanceState.getParcelableArrayList<Uri>("fileUris")
                ?.let { this.pendingFileUris = it as ArrayList<Uri> }
            updatePendingFilesView()

        } else {
            showDeleteBox = intent.getBooleanExtra(SHOW_DELETE_BOX_KEY, false)
        }
        val fm = supportFragmentManager
        adapter = ApplicationThreadMessageItemRecyclerViewAdapter(this, fm)

        val recyclerView = layoutBinding.applicationThreadMessageRecyclerview
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter

        applicationId = intent.getIntExtra("applicationId", -1)

        val sendButton = findViewById<View>(R.id.application_thread_send_btn)
        sendButton.setOnClickListener { submitReply() }
        findViewById<View>(R.id.application_thread_attach_file).setOnClickListener { attachFile() }

        layoutBinding.applicationsAddCv?.setOnClickListener { uploadCV() }
        layoutBinding.applicationsAddCoverletter?.setOnClickListener { uploadCoverletter() }
        layoutBinding.applicationThreadMessageText.setHasBackground(false)

        // Only afterTextChanged does work: each edit updates the send button's opacity and the
        // alignment of the attach icon.
        layoutBinding.applicationThreadMessageText.editText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateEditTextViewState()
            }
        })

        getFile = registerForActivityResult<String, Uri>(
            object : ActivityResultContracts.GetContent() {
                override fun createIntent(context: Context, input: String): Intent =
                    super.createIntent(context, input)
                        .putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.mimeTypes.oadocument)
            }
        ) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult

            // A file that fails JIXFile.hasCorrectFileSize is rejected with a toast and never
            // added to pendingFileUris.
            val hasCorrectSize =
                JIXFile.hasCorrectFileSize(
                    uri,
                    contentResolver
                )
            if (!hasCorrectSize) {
                Toast.makeText(
                    this, getString(R.string.error_file_too_large),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                pendingFileUris.add(uri)

                appendFileToPendingFilesView(uri)
                updateEditTextViewState()
            }
        }

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, getString(R.string.applications_application))
        // Pull-to-refresh calls ApplicationCache with an extra true argument, unlike onResume and
        // the login handler, and stops the spinner only when an application is delivered.
        layoutBinding.applicationThreadRefresher?.setOnRefreshListener {
            ApplicationCache
                .getApplication(applicationId, this, true)
                .compose(bindToLifecycle())
                .subscribe { application ->
                    updateMessages(application)
                    layoutBinding.applicationThreadRefresher?.isRefreshing = false
                }
        }

        // Listens to the app-wide event bus until destroy: a login reloads and redraws the
        // application, and a logout empties ApplicationCache.
        EventBus.getInstance()
            .asObservable()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ event: Any? ->
                if (event is LoginEvent) {
                    ApplicationCache
                        .getApplication(applicationId, this)
                        .compose(bindToLifecycle())
                        .subscribe { application -> updateMessages(application) }
                } else if (event is LogoutEvent) {
                    ApplicationCache.clear()
                }
            }, LogErrorToSentryAction())

        DisplaySizeHelper.addPaddingOnTablet(layoutBinding.applicationThreadLayout, this)
        DisplaySizeHelper.addPaddingOnTablet(layoutBinding.stickyEditText, this)
        layoutBinding.stickyEditText.setOnClickListener { dismissKeyboard() }
        layoutBinding.applicationThreadLayout.setOnClickListener { dismissKeyboard() }

        // The pending-file list can grow only to a capped height, 120 dp in landscape and 210 dp
        // in portrait, converted with the system density; at density 2.0 in portrait the cap is
        // 420 px.
        val configuration = resources.configuration
        val params = layoutBinding.applicationThreadPendingFileListScroll
            .layoutParams as ConstraintLayout.LayoutParams
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.matchConstraintMaxHeight =
                (120 * Resources.getSystem().displayMetrics.density).toInt()
        } else {
            params.matchConstraintMaxHeight =
                (210 * Resources.getSystem().displayMetrics.density).toInt()
        }
        layoutBinding.applicationThreadPendingFileListScroll.layoutParams = params
        // clipToOutline keeps scrolled rows drawn inside the view's outline.
        layoutBinding.applicationThreadPendingFileListScroll.clipToOutline = true

        layoutBinding.applicationThreadMessageDivider.visibility = View.GONE
    }

    /**
     * Each resume fetches the application from ApplicationCache and passes it to updateMessages,
     * including on return from screens opened here.
     */
    override fun onResume() {
        super.onResume()
        ApplicationCache
            .getApplication(applicationId, this)
            .compose(bindToLifecycle())
            .subscribe { application ->
                updateMessages(application)
            }
    }

    /**
     * The pending URIs and the delete-box flag are written before super, under the same keys that
     * onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("fileUris", pendingFileUris)
        outState.putBoolean(SHOW_DELETE_BOX_KEY, showDeleteBox)
        super.onSaveInstanceState(outState)
    }

    /**
     * A new intent replaces this instance: it finishes and starts a fresh activity with that
     * intent, so onCreate reads the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        finish()
        startActivity(intent)
    }

    /**
     * menu!! relies on the framework passing a non-null menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.application_thread_menu, menu)
        MenuCompat.setGroupDividerEnabled(menu!!, true)
        menu.fixColorsInApplicationMenu(this)
        this.menu = menu
        return true
    }

    /**
     * Delete passes the job tid from the bound application, which is null before the first update.
     * Every branch returns through super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                val tid = layoutBinding.application?.applicationThread?.job?.tid
                actionDelete(applicationId, tid, this)
            }
            R.id.action_view_job -> actionViewJob(this.applicationId, this)
            else -> LogErrorToSentryAction()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the missing-items alert: a headline followed by a "\n • " bullet for each missing
     * item, in the order CV, cover letter, video interview. Each label becomes an underlined,
     * link-colored span that calls its action. For example, headline "H" with only the CV missing
     * gives "H\n • CV", with the span over "CV".
     */
    private fun buildSpannableString(): SpannableStringBuilder {
        val linkColor = getColor(R.color.ocean100)
        val cv = getString(R.string.applications_cv)
        val coverletter = getString(R.string.applications_application)
        val videoInterview = getString(R.string.videointerview)
        var alertText = getString(R.string.applications_missing_headline)
        if(layoutBinding.missingCv == true) {
            alertText = alertText + "\n \u2022 " + cv
        }
        if(layoutBinding.missingCoverletter == true) {
            alertText = alertText + "\n \u2022 " + coverletter
        }
        if (layoutBinding.missingVideoInterview == true) {
            alertText = alertText + "\n \u2022 " + videoInterview
        }

        val spannableString = SpannableStringBuilder(alertText)
        // indexOf finds the first occurrence, so a label that also appears earlier in the text
        // gets its span there; start > 0 skips -1, which means not found.
        var start = spannableString.indexOf(cv)
        if (start > 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = linkColor
                    textPaint.isUnderlineText = true
                }

                override fun onClick(view: View) {
                    uploadCV()
                }
            }, start, start + cv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        start = spannableString.indexOf(coverletter)
        if (start > 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = linkColor
                    textPaint.isUnderlineText = true
                }

                override fun onClick(view: View) {
                    uploadCoverletter()
                }
            }, start, start + coverletter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        start = spannableString.indexOf(videoInterview)
        if (start > 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = linkColor
                    textPaint.isUnderlineText = true
                }

                override fun onClick(view: View) {
                    goToVideoInterview()
                }
            }, start, start + videoInterview.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Requests an autologin redirect URL for this application's video interview and opens it in
     * VideoInterviewWebViewActivity; errors are only logged.
     */
    fun goToVideoInterview() {
        HTTPClient
            .service(IApplications::class.java)
            .getVideoInterviewAutologin(applicationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ result ->
                runOnUiThread{
                    VideoInterviewWebViewActivity.start(this, result.redirect_url!!)
                }
            }, LogErrorToSentryAction())
    }

    /**
     * Maps videoInterviewIsFinished to two binding flags: null hides both controls, true shows the
     * go-to button, and false marks the interview as missing so it joins the alert. Both buttons
     * call goToVideoInterview.
     */
    private fun updateVideoInterviewButton(application: Application) {
        when(application.applicationThread?.videoInterviewIsFinished) {
            null -> {
                layoutBinding.missingVideoInterview = false
                layoutBinding.showGoToVideoInterview = false
            }
            true -> {
                layoutBinding.missingVideoInterview = false
                layoutBinding.showGoToVideoInterview = true
                layoutBinding.applicationsGoToVideoInterview!!.setOnClickListener { goToVideoInterview() }
            }
            false -> {
                layoutBinding.missingVideoInterview = true
                layoutBinding.showGoToVideoInterview = false
                layoutBinding.applicationsAddVideoInterview!!.setOnClickListener { goToVideoInterview() }
            }
        }
    }

    /**
     * Enabled from creation, so it handles every back press: it calls createBackIntent with the
     * applications action string and then finishes.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            createBackIntent("dk.obmenex.Jobindex.APPLICATIONS")
            finish()
        }
    }

    /**
     * The send button is fully opaque when there is non-blank text or any pending file, and 0.4
     * alpha otherwise. The attach icon is centred only for a single-line message with no files;
     * otherwise it is aligned to the bottom.
     */
    private fun updateEditTextViewState() {
        val hasText =
            !layoutBinding.applicationThreadMessageText.editText.text.isNullOrBlank()
        val hasFiles = pendingFileUris.isNotEmpty()
        layoutBinding.applicationThreadSendBtn.alpha =
            if (hasText || hasFiles) 1.0f else 0.4f

        val params =
            layoutBinding.applicationThreadAttachFile.layoutParams as LinearLayout.LayoutParams
        if (layoutBinding.applicationThreadMessageText.editText.lineCount <= 1 && pendingFileUris.isEmpty()) {
            params.gravity = Gravity.CENTER
        } else {
            params.gravity = Gravity.BOTTOM
        }
    }

    companion object {
        const val SHOW_DELETE_BOX_KEY = "ApplicationActivity.show_delete_box_key"

        /**
         * Puts in the extras that onCreate reads: "applicationId" and SHOW_DELETE_BOX_KEY, with
         * the flag defaulting to false.
         */
        fun start(context: Context, applicationId: Int, showDeleteBox: Boolean = false) {
            val intent = Intent(
                context,
                ApplicationActivity::class.java
            )
            intent.putExtra("applicationId", applicationId)
            intent.putExtra(SHOW_DELETE_BOX_KEY, showDeleteBox)
            context.startActivity(intent)
        }

        /**
         * Loads the application, then its job by tid through Jobs.getOrLoadJob, and opens
         * AdDisplayActivity once the job arrives. The outer load is bound to the given activity's
         * lifecycle.
         */
        fun actionViewJob(applicationId: Int, activity: RxAppCompatActivity) {
            ApplicationCache
                .getApplication(applicationId, activity)
                .compose(activity.bindToLifecycle())
                .subscribe { application ->
                    Jobs
                        .getOrLoadJob(application.applicationThread!!.job!!.tid!!)
                        .subscribe(
                            { AdDisplayActivity.open(activity, application.applicationThread!!.job!!.tid!!) })
                }
        }

        /**
         * Asks for confirmation before deleting, and Cancel only dismisses the dialog. After a
         * successful delete the whole ApplicationCache is cleared, the job's application status is
         * updated with null when a tid is known, the given activity is finished and actionDone is
         * called; errors are only logged.
         */
        fun actionDelete(
            applicationId: Int,
            tid: String?,
            activity: RxAppCompatActivity,
            actionDone: (() -> Unit)? = null,
        ) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.applications_delete))
                .setMessage(activity.getString(R.string.applications_delete_description))
                .setNegativeButton(
                    activity.getString(R.string.action_cancel)
                ) { dialog, which -> dialog.dismiss() }
                .setPositiveButton(
                    activity.getString(R.string.action_confirm)
                ) { dialog, which ->
                    HTTPClient
                        .service(IApplications::class.java)
                        .deleteApplications(applicationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.bindToLifecycle())
                        .subscribe({ applications ->
                            ApplicationCache.clear()
                            if (tid != null) {
                                Jobs
                                    .updateApplicationStatus(tid, null)
                            }
                            activity.finish()
                            actionDone?.invoke()
                        }, LogErrorToSentryAction()
                        )
                }.show()
        }
    }
}
