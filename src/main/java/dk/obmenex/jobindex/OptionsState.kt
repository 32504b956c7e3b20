/*
 * Holds app-wide option lists sent by the server in one shared object and persists part of them
 * across launches. fromServer replaces every field from a single OptionsResult and then calls
 * saveOptions. saveOptions writes the education levels, ATS clients, mime types and delete reasons
 * to per-language cache files, and the map style URL to a preference. loadOptions reads three of
 * those files and the preference back asynchronously, so their values appear only once its
 * callbacks run on the main thread. Status, sort, job search, support page and login popup values
 * are not persisted and stay empty or null until fromServer runs.
 */
package dk.obmenex.jobindex

import dk.obmenex.jobindex.data.ActiveJobsearchParams
import dk.obmenex.jobindex.data.DeleteUserReason
import dk.obmenex.jobindex.data.LoginPopupResult
import dk.obmenex.jobindex.data.MimeTypesInput
import dk.obmenex.jobindex.data.MyJobSortOption
import dk.obmenex.jobindex.data.MyJobStatus
import dk.obmenex.jobindex.data.OptionsAtsClient
import dk.obmenex.jobindex.data.OptionsResult
import dk.obmenex.jobindex.data.RadioButtonData
import dk.obmenex.jobindex.file.RxFile
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.sentry.Sentry

import java.io.FileNotFoundException
import java.io.Serializable

object OptionsState {
    private var optionsMimeTypes: MimeTypes? = null
    var optionsActiveJobsearchParams: ActiveJobsearchParams? = null
    private var optionsMapStyleUrl: String? = null
    private var optionsEducationLevel = arrayOf<String>()
    private var optionsAtsClients = arrayOf<OptionsAtsClient>()
    private var optionsDeleteUserReasons = arrayOf<DeleteUserReason>()
    var optionsStatusOptions = arrayOf<MyJobStatus>()
        private set
    var optionsSortOptions = arrayListOf<MyJobSortOption>()
        private set

    var supportPageUrl: String? = null
        private set

    var loginPopup: LoginPopupResult? = null
        private set

    private const val OPTIONS_EDUCATION_LEVEL_CACHE_FILE = "education_level.dat"
    private const val OPTIONS_ATS_CLIENTS_CACHE_FILE = "ats_clients.dat"
    private const val OPTIONS_DELETE_USER_REASONS_CACHE_FILE = "delete_user_reasons.dat"
    private const val OPTIONS_MIME_TYPES_CACHE_FILE = "mime_types.dat"
    private const val OPTIONS_MAP_STYLE_URL = "map_style_url.dat"

    val atsClients: Array<OptionsAtsClient>
        get() = optionsAtsClients

    /**
     * Only fromServer assigns the backing field, so this getter throws IllegalStateException until
     * fromServer has run in this process; loadOptions does not restore it.
     */
    val mimeTypes: MimeTypes
        get() = optionsMimeTypes ?: throw IllegalStateException("Mimetypes accessed before initialization")

    fun getUserDeleteReasons() = optionsDeleteUserReasons

    val mapStyleUrl: String?
        get() {
            // The !! makes this getter throw if the site state has no site yet, and any site name
            // containing _test is treated as a test site.
            val site = GlobalState.getInstance().siteState.site!!

            if (site.contains("_test")) {
                // On a test site, strip the test user prefix and the dev domain from the style URL.
                val user = getCacheDbPreference("testsite_user", null)

                return if (user != null) {
                    // replace removes every occurrence: with a stored user value u1, each "u1." is
                    // dropped, then each dev domain suffix; without a stored user the URL is
                    // returned unchanged.
                    optionsMapStyleUrl?.replace("$user.", "")
                        ?.replace(".devsite.example", "")
                } else {
                    optionsMapStyleUrl
                }
            }

            return optionsMapStyleUrl
        }

    /**
     * Takes the options received from the server and saves them in cache files.
     */
    fun fromServer(result: OptionsResult) {
        optionsEducationLevel = result.education_level.toTypedArray()
        optionsAtsClients = result.oauth_clients.toTypedArray()
        optionsMimeTypes = MimeTypes(result.mimetypes)
        optionsDeleteUserReasons = result.delete_user_reasons.toTypedArray()
        optionsMapStyleUrl = result.map_style_url
        optionsStatusOptions = result.myjob_status_options.toTypedArray()
        optionsSortOptions = result.myjob_sort_options
        optionsActiveJobsearchParams = result.activeJobsearchParams
        supportPageUrl = result.supportPageUrl
        loginPopup = result.loginPopup
        // Saving starts only after every field has been replaced, so the writes take this result's
        // values rather than a mix with older ones.
        saveOptions()
    }

    fun atsClientName(atsClient: Int): String {
        // Returns the name of the first client whose id matches, or an empty string when none
        // does, as also happens while the client array is still empty.
        return atsClients.firstOrNull { it.id == atsClient }?.name ?: ""
    }

    fun getEducationLevelOptionsAsRadioButtonData(): ArrayList<RadioButtonData> {
        val educationLevelOptions = arrayListOf<RadioButtonData>()
        // Ids are 1-based in server order: levels [A, B] give buttons with ids 1 and 2, so an id
        // minus one indexes back into the stored list.
        var index = 1
        for (educationLevelOption in optionsEducationLevel) {
            educationLevelOptions.add(RadioButtonData().apply {
                id = index++
                text = educationLevelOption
            })
        }
        return educationLevelOptions
    }

    fun languageDependantFilename(filename: String): String {
        // Suffixes the cache file name with the stored language, e.g. language da turns
        // education_level.dat into education_level.dat_da, so each language keeps its own cached
        // options and loadOptions reads the set for the current language.
        return filename + "_" + getCacheDbPreference("language", null)
    }

    fun saveOptions() {
        val cacheDir = getCacheDir()

        // Each write's subscription ignores success and hands any error to LogErrorToSentryAction,
        // so a failed write is reported but does not stop the other writes.
        RxFile.writeObject(cacheDir, languageDependantFilename(OPTIONS_EDUCATION_LEVEL_CACHE_FILE), optionsEducationLevel)
            .subscribe( {}, LogErrorToSentryAction())

        RxFile.writeObject(cacheDir, languageDependantFilename(OPTIONS_ATS_CLIENTS_CACHE_FILE), optionsAtsClients)
            .subscribe( {}, LogErrorToSentryAction())

        RxFile.writeObject(cacheDir, languageDependantFilename(OPTIONS_MIME_TYPES_CACHE_FILE), optionsMimeTypes)
            .subscribe( {}, LogErrorToSentryAction())

        RxFile.writeObject(
            cacheDir,
            languageDependantFilename(OPTIONS_DELETE_USER_REASONS_CACHE_FILE),
            optionsDeleteUserReasons
        ).subscribe({}, LogErrorToSentryAction())

        // The map style URL goes to a preference rather than a file; loadOptions reads it back
        // from the same key.
        addCacheDbPreference("map_style_url", optionsMapStyleUrl)
    }

    @Suppress("UNCHECKED_CAST")
    fun loadOptions() {
        val cacheDir = getCacheDir()

        // Reads are delivered on the main thread, so the fields keep their previous values until
        // each callback runs, not when loadOptions returns.
        RxFile.readObject<Any>(cacheDir, languageDependantFilename(OPTIONS_EDUCATION_LEVEL_CACHE_FILE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null result leaves the current value; the unchecked cast assumes the file
                // holds the array saveOptions wrote under this name.
                if (it != null) optionsEducationLevel = it as Array<String>
                }, {
                    // A missing file only means nothing was cached yet for this language and is
                    // ignored; any other read error is reported to Sentry.
                    if (it !is FileNotFoundException)
                        if (it != null) {
                            Sentry.captureException(it)
                        }
                })

        RxFile.readObject<Any>(cacheDir, languageDependantFilename(OPTIONS_ATS_CLIENTS_CACHE_FILE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) optionsAtsClients = it as Array<OptionsAtsClient>
                }, {
                    if (it !is FileNotFoundException)
                        if (it != null) {
                            Sentry.captureException(it)
                        }
                })

        RxFile.readObject<Any>(cacheDir, languageDependantFilename(OPTIONS_DELETE_USER_REASONS_CACHE_FILE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) optionsDeleteUserReasons = it as Array<DeleteUserReason>
                }, {
                    if (it !is FileNotFoundException)
                        if (it != null) {
                            Sentry.captureException(it)
                        }
                })

        val mapStyle = getCacheDbPreference("map_style_url", null)
        // A missing preference keeps any URL already set, for instance by an earlier fromServer
        // call.
        if (mapStyle != null) optionsMapStyleUrl = mapStyle
    }

    /**
     * Copies each server list into an array at construction; being Serializable lets it be written
     * to a cache file with the other options.
     */
    class MimeTypes(fromServer: MimeTypesInput) : Serializable {
        var cvdocument: Array<String> = fromServer.cvdocument.toTypedArray()
        var oacoverletter: Array<String> = fromServer.oacoverletter.toTypedArray()
        var oacv: Array<String> = fromServer.oacv.toTypedArray()
        var oadocument: Array<String> = fromServer.oadocument.toTypedArray()
        var oca_cv: Array<String> = fromServer.oca_cv.toTypedArray()
        var u_photo: Array<String> = fromServer.u_photo.toTypedArray()

        fun mimeTypesFromIndex(index: Int): Array<String> {
            // Maps a fixed index to a category, from 0 for cvdocument to 5 for u_photo, so index 2
            // returns oacv; any index outside 0 to 5 throws IndexOutOfBoundsException.
            return when (index) {
                0 -> cvdocument
                1 -> oacoverletter
                2 -> oacv
                3 -> oadocument
                4 -> oca_cv
                5 -> u_photo
                else -> throw IndexOutOfBoundsException("Index $index not found.")
            }
        }
    }
}
