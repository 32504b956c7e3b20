/*
 * Runs create, edit, delete and enable/disable requests for saved job agents through the IJobAgent
 * service on behalf of a fragment. Requests run on the io scheduler and are observed on the main
 * thread, while a SnackbarProgress transformer reports progress with start, success and failure
 * messages. Edit and create wrap each response in RequestProgress and prepend a started marker for
 * that transformer. They then skip one item and unwrap the data, so callers see only the outcome.
 * Creating an agent with no name first opens a dialog whose buttons feed a Boolean into the
 * request chain.
 */
package dk.obmenex.jobindex.ui.util

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobAgentResponse
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IJobAgent
import dk.obmenex.jobindex.model.JobAgentsCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.transformers.SnackbarProgress
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object JobAgentController {
    /**
     * query.libraryId must be non-null. On success the query drops its id, the shared
     * JobAgentsCache reloads, and onSuccess runs on the main thread.
     */
    fun deleteJobagent(frag: RxFragment, query: Query, onSuccess: Runnable?) {
        val progress = SnackbarProgress<Any>(frag.view, R.string.removingsearch, R.string.remove_savesearch_success, R.string.remove_savesearch_failure)
        JobindexApplication.jixApplication?.tracker?.trackJobagentDeleted() ?: LogErrorToSentryAction()
        HTTPClient.service(IJobAgent::class.java).deleteJobagent(query.libraryId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(progress)
            .subscribe(
                Action {
                    query.clearLibraryId()
                    JobAgentsCache.instance.reload()
                    onSuccess?.run()
                },
                Consumer { t-> LogErrorToSentryAction().accept(t) }
            )
    }

    fun editJobagent(frag: RxFragment, query: Query): Observable<JobAgentResponse> {
        val progress = SnackbarProgress<JobAgentResponse>(frag.view, R.string.updatingsearch, R.string.update_savesearch_success
            , R.string.update_savesearch_failure)
        JobindexApplication.jixApplication?.tracker?.trackJobagentUpdated() ?: LogErrorToSentryAction()
        // This chain is bound to the fragment lifecycle. A non-2xx status becomes a failure
        // carrying a plain Error instead of an Rx error, so the progress transformer can show the
        // failure message.
        return HTTPClient.service(IJobAgent::class.java, false)
            .editJobagent(query.libraryId!!, query.getRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(frag.bindToLifecycle())
            .map { response ->
                if (response.isSuccessful)
                    RequestProgress.success(response.body())
                else
                    RequestProgress.failure(Error())
            }
            .startWith(RequestProgress.started())
            .compose(progress)
            .skip(1)
            .map { res -> res.data as JobAgentResponse }
    }

    /**
     * If the query has no jobagent_name, the user is asked for one first. OK sends the request;
     * cancel or dismiss emits Response.success(null), so subscribers receive a null body rather
     * than an error.
     */
    fun createJobAgent(frag: RxFragment, query: Query): Observable<Response<JobAgentResponse>> {
        JobindexApplication.jixApplication?.tracker?.trackJobagentCreated() ?: LogErrorToSentryAction()

        query.let {
            if(it.jobagent_name == null) {
                return Observable.create<Boolean> { emitter ->
                    askForAgentName(frag.requireContext(), emitter, query)
                }.switchMap { ok: Boolean ->
                    if (ok) {
                        createJobAgentHelper(frag, query)
                    } else
                        Observable.just(Response.success(null))
                }
            }
        }
        // A query that already has a name goes straight to the request.
        return createJobAgentHelper(frag, query)
    }

    /**
     * Unlike edit, this passes the whole Response through, and failures keep it attached, so
     * callers and the doOnNext below can read the status code.
     */
    private fun createJobAgentHelper(frag: RxFragment, query: Query): Observable<Response<JobAgentResponse>> {
        val progress = SnackbarProgress<Response<JobAgentResponse>>(frag.view, R.string.savingsearch, R.string.add_savesearch_success, R.string.add_savesearch_failure)
        return HTTPClient.service(IJobAgent::class.java, false)
            .createJobagent(query.getRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                if (response.isSuccessful)
                    RequestProgress.success(response)
                else
                    RequestProgress.failure(Error(), response)
            }
            .startWith(RequestProgress.started())
            .compose(progress)
            .skip(1)
            .map { res -> res.data as Response<JobAgentResponse> }
            .doOnNext {
                // Runs on the main thread because observeOn comes earlier. A 409 status means an
                // agent with these settings already exists and shows a dialog saying so.
                when (it.code()) {
                    409 -> {
                        val context = frag.requireContext()
                        val dialog = AlertDialog.Builder(context)
                        dialog.setTitle(context.getString(R.string.error_ups_title))
                            .setMessage(context.getString(R.string.jobagent_already_exists))
                            .setPositiveButton(context.getString(R.string.ok), null)
                            .create().show()
                    }
                    else -> LogErrorToSentryAction()
                }
            }
    }

    @JvmStatic
    fun changeJobagentStatus(libraryId: Int, activate: Boolean): Observable<JobAgent> {
        // Both the application and its tracker must be non-null, or this throws before any request
        // is built.
        val tracker = JobindexApplication.jixApplication!!.tracker

        if (activate) {
            tracker!!.trackJobagentActivated()
        } else {
            tracker!!.trackJobagentDeactivated()
        }
        val jobObj = JsonObject().apply {
            addProperty("enabled", activate)
        }
        // Produces the body {"jobagent":{"enabled":true}} (or false).
        val jsonObj = JsonObject().apply {
            add("jobagent", jobObj)
        }
        // The service observable is returned without schedulers or progress UI, so the caller
        // chooses threads and handles errors.
        return HTTPClient.service(IJobAgent::class.java, false).change_jobagent(libraryId, jsonObj)
    }

    private fun askForAgentName(context: Context, emitter: ObservableEmitter<Boolean>, query: Query) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(context.getString(R.string.job_library_name_agent_title))

        val text = EditText(context)
        // The EditText sits in a FrameLayout so the horizontal margins set below take effect
        // inside the dialog.
        val frame = FrameLayout(context)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = context.resources.getDimensionPixelSize(R.dimen.dialog_edittext_margin)
        params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.dialog_edittext_margin)
        text.setSingleLine()
        text.layoutParams = params
        frame.addView(text)

        text.inputType = InputType.TYPE_CLASS_TEXT
        // Pre-fills any existing name so the user can edit it.
        query.jobagent_name?.let { text.setText(it) }
        text.hint = context.getString(R.string.job_library_name_agent_subtitle)

        alertDialog.setView(frame)

        alertDialog.setPositiveButton(context.getText(R.string.action_ok)) { dialog, _ ->
            if (!emitter.isDisposed) {
                val name: String = text.text.toString()
                // The name is written onto the query before emitting true, so createJobAgentHelper
                // sends it in the request body.
                query.jobagent_name = name
                emitter.onNext(true)
                emitter.onComplete()
            }
        }

        alertDialog.setNegativeButton(R.string.action_cancel) { dialog, _ ->
            if (!emitter.isDisposed) {
                emitter.onNext(false)
                emitter.onComplete()
            }
        }
        // Dismiss also fires after either button. onComplete has already disposed the emitter by
        // then, so this check stops a second value.
        alertDialog.setOnDismissListener {
            if (!emitter.isDisposed) {
                emitter.onNext(false)
                emitter.onComplete()
            }
        }

        val dialog = alertDialog.create()
        // Switching the window's soft input mode on focus shows the keyboard while the field is
        // focused. The requestFocus after show triggers it immediately.
        text.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showKeyboard(dialog) else hideKeyboard(dialog)
        }
        dialog.show()
        text.requestFocus()
    }

    /**
     * Has no effect if the dialog has no window yet.
     */
    fun showKeyboard(alert: AlertDialog) {
        alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    fun hideKeyboard(alert: AlertDialog) {
        alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

}
