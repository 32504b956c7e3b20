/*
 * Holds fixed string constants for use as keys, all with the same prefix. Code that refers to
 * these fields, rather than repeating the text, shares one name for each value.
 */
package dk.obmenex.jobindex.ui;

public final class IntentKey {

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private IntentKey() {
    }

    /**
     * Each key carries the same package-style prefix, which keeps it apart from keys that other
     * components may put in the same Bundle.
     */
    public static final String JOB = "dk.obmenex.Jobindex.job";
    public static final String POSITION = "dk.obmenex.Jobindex.position";
    public static final String RADIO_BUTTON_TEXT = "dk.obmenex.Jobindex.radio_button_intent_text";
    public static final String RADIO_BUTTON_ID = "dk.obmenex.Jobindex.radio_button_intent_id";
    public static final String WWW_LINK = "dk.obmenex.Jobindex.www_link";
    public static final String WWW_LINK_TEXT = "dk.obmenex.Jobindex.www_link_text";
    public static final String BACK = "dk.obmenex.Jobindex.back";
    public static final String EXTRA_INFO = "dk.obmenex.Jobindex.extra_info";
    public static final String COMPANY_NAME = "dk.obmenex.Jobindex.companyname";
    public static final String COMPANY_ID = "dk.obmenex.Jobindex.companyid";
    public static final String QUERY = "dk.obmenex.Jobindex.query";
    /**
     * The two SEND_CV keys share a longer send_cv_activity part in their values.
     */
    public static final String SEND_CV_IN_IMPORT_MODE ="dk.obmenex.Jobindex.send_cv_activity_in_import_mode";
    public static final String SEND_CV_CV_FILE ="dk.obmenex.Jobindex.send_cv_activity_cv_file";
    public static final String APPLICATION_SHOW_DELETE_MESSAGE = "dk.obmenex.Jobindex.application_show_delete_message";
    public static final String CHANNEL_ID = "dk.obmenex.Jobindex.channel_id";
    public static final String QUICK_APPLY_URL = "dk.obmenex.Jobindex.qap_url";
    public static final String QUICK_APPLY_ATS = "dk.obmenex.Jobindex.ats_id";
    public static final String QA_TALENTECH_RESPONSE = "dk.obmenex.Jobindex.talentech_response";
    public static final String GALLERY_ITEMS = "dk.obmenex.Jobindex.gallery_items";
    public static final String VIDEO = "dk.obmenex.Jobindex.video";
    public static final String APP_LINK = "dk.obmenex.Jobindex.app_link";
    public static final String USER_ERROR = "dk.obmenex.Jobindex.user_error";

}
