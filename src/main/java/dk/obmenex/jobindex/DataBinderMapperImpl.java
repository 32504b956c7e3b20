/*
 * Maps each data-bound layout to the binding class that wraps an inflated view of it, and
 * translates between layout tags, layout resource ids and binding property names. A static
 * SparseIntArray turns a layout resource id into a dense internal number from 1 to 83.
 * getDataBinder checks the view's tag, then uses that number to pick one of two switch methods,
 * one per block of 50, which builds the matching binding. Two holder classes, built on first use,
 * keep the reverse tables: tag string to layout resource id, and binding id to property name. The
 * constants, the lookup table, the switch cases and the tag table have to stay in step whenever a
 * layout is added or removed.
 */
package dk.obmenex.jobindex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.databinding.ActivityAddisplayBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityAppetizerBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityAuthBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityCompanyProfileBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityDeleteUserProfileBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityDesignSystemBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityPasswordBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityPolicyHtmlwebViewBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityQuickApplyAcceptBindingImpl;
import dk.obmenex.jobindex.databinding.ActivityUrlWebviewActivityBindingImpl;
import dk.obmenex.jobindex.databinding.AppetizerButtonsBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationOverviewFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationSendCoverletterFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationSendCvFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationThreadFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ApplicationThreadMessageItemBindingImpl;
import dk.obmenex.jobindex.databinding.ContactStatusInfoBoxBindingImpl;
import dk.obmenex.jobindex.databinding.CvContactConfirmShareInformationBindingImpl;
import dk.obmenex.jobindex.databinding.DialogCvContactThreadBindingImpl;
import dk.obmenex.jobindex.databinding.DialogLoginBindingImpl;
import dk.obmenex.jobindex.databinding.DialogSelectgeoareaBindingImpl;
import dk.obmenex.jobindex.databinding.DialogSelectjobtitleBindingImpl;
import dk.obmenex.jobindex.databinding.ExpandableCategoryEntryBindingImpl;
import dk.obmenex.jobindex.databinding.ExpandableCategoryGroupBindingImpl;
import dk.obmenex.jobindex.databinding.FacebookSigninButtonBindingImpl;
import dk.obmenex.jobindex.databinding.ForgotPasswordConfirmationEmailFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ForgotPasswordConfirmationHelpFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ForgotPasswordConfirmationSmsFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ForgotPasswordFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentAuthBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCreateBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCvContactDrawerContainerBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCvContactJobAdBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCvContactThreadContainerBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentCvContactThreadItemBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentMyjobsBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentMyjobsFilterBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentMyjobsListBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentQuickApplyJobBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentSavedSearchesBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentSearchAppetizerBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentSearchBindingImpl;
import dk.obmenex.jobindex.databinding.FragmentSearchOptionsBindingImpl;
import dk.obmenex.jobindex.databinding.FrontPageFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.GoogleSigninButtonBindingImpl;
import dk.obmenex.jobindex.databinding.JixAlertDialogBindingImpl;
import dk.obmenex.jobindex.databinding.JixAutoCompleteActivityBindingImpl;
import dk.obmenex.jobindex.databinding.JixAvatarBindingImpl;
import dk.obmenex.jobindex.databinding.JixBigAssCheckboxBindingImpl;
import dk.obmenex.jobindex.databinding.JixBottomSheetBindingImpl;
import dk.obmenex.jobindex.databinding.JixBottomSheetItemBindingImpl;
import dk.obmenex.jobindex.databinding.JixCardButtonBindingImpl;
import dk.obmenex.jobindex.databinding.JixInputDialogBindingImpl;
import dk.obmenex.jobindex.databinding.JixInputDialogChooserItemBindingImpl;
import dk.obmenex.jobindex.databinding.JixRatingBindingImpl;
import dk.obmenex.jobindex.databinding.JixSpinnerBindingImpl;
import dk.obmenex.jobindex.databinding.JixTravelTimeMapAddressItemBindingImpl;
import dk.obmenex.jobindex.databinding.JixTravelTimeMapBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemMyjobBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSavedSearchBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSearchResultHeaderBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSearchResultItemBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSelectCompanyBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSelectCompanySelectedBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSelectGeoAreaBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSelectGeoAreaSelectedBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemShowMoreBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSuggestionBindingImpl;
import dk.obmenex.jobindex.databinding.ListItemSuggestionSavedSearchBindingImpl;
import dk.obmenex.jobindex.databinding.ListSectionGeoBindingImpl;
import dk.obmenex.jobindex.databinding.LogoutDialogFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.MenuDrawerHeaderBindingImpl;
import dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBindingImpl;
import dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBindingW700dpImpl;
import dk.obmenex.jobindex.databinding.ProfileEditFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.SearchResultItemRatingsBindingImpl;
import dk.obmenex.jobindex.databinding.SearchResultItemTravelTimeBindingImpl;
import dk.obmenex.jobindex.databinding.SettingsFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.SplashscreenBindingImpl;
import dk.obmenex.jobindex.databinding.SupportFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ThirdPartyAuthFragmentBindingImpl;
import dk.obmenex.jobindex.databinding.ViewConnectionErrorBindingImpl;
import dk.obmenex.jobindex.databinding.ViewLoginRequiredBindingImpl;
import dk.obmenex.jobindex.databinding.WorkingHoursDialogFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the binder, layout-id and id-name lookups of DataBinderMapper plus
 * collectDependencies. It has no instance fields, so every instance answers the same way and its
 * methods can be called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "layout not handled here". The constants run without gaps
   * in the alphabetical order of the layout names, which lets getDataBinder choose a switch method
   * by simple arithmetic.
   */
  private static final int LAYOUT_ACTIVITYADDISPLAY = 1;

  private static final int LAYOUT_ACTIVITYAPPETIZER = 2;

  private static final int LAYOUT_ACTIVITYAUTH = 3;

  private static final int LAYOUT_ACTIVITYCOMPANYPROFILE = 4;

  private static final int LAYOUT_ACTIVITYDELETEUSERPROFILE = 5;

  private static final int LAYOUT_ACTIVITYDESIGNSYSTEM = 6;

  private static final int LAYOUT_ACTIVITYPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYPOLICYHTMLWEBVIEW = 8;

  private static final int LAYOUT_ACTIVITYQUICKAPPLYACCEPT = 9;

  private static final int LAYOUT_ACTIVITYURLWEBVIEWACTIVITY = 10;

  private static final int LAYOUT_APPETIZERBUTTONS = 11;

  private static final int LAYOUT_APPLICATIONOVERVIEWFRAGMENT = 12;

  private static final int LAYOUT_APPLICATIONSENDCOVERLETTERFRAGMENT = 13;

  private static final int LAYOUT_APPLICATIONSENDCVFRAGMENT = 14;

  private static final int LAYOUT_APPLICATIONTHREADFRAGMENT = 15;

  private static final int LAYOUT_APPLICATIONTHREADMESSAGEITEM = 16;

  private static final int LAYOUT_CONTACTSTATUSINFOBOX = 17;

  private static final int LAYOUT_CVCONTACTCONFIRMSHAREINFORMATION = 18;

  private static final int LAYOUT_DIALOGCVCONTACTTHREAD = 19;

  private static final int LAYOUT_DIALOGLOGIN = 20;

  private static final int LAYOUT_DIALOGSELECTGEOAREA = 21;

  private static final int LAYOUT_DIALOGSELECTJOBTITLE = 22;

  private static final int LAYOUT_EXPANDABLECATEGORYENTRY = 23;

  private static final int LAYOUT_EXPANDABLECATEGORYGROUP = 24;

  private static final int LAYOUT_FACEBOOKSIGNINBUTTON = 25;

  private static final int LAYOUT_FORGOTPASSWORDCONFIRMATIONEMAILFRAGMENT = 26;

  private static final int LAYOUT_FORGOTPASSWORDCONFIRMATIONHELPFRAGMENT = 27;

  private static final int LAYOUT_FORGOTPASSWORDCONFIRMATIONSMSFRAGMENT = 28;

  private static final int LAYOUT_FORGOTPASSWORDFRAGMENT = 29;

  private static final int LAYOUT_FRAGMENTAUTH = 30;

  private static final int LAYOUT_FRAGMENTCREATE = 31;

  private static final int LAYOUT_FRAGMENTCVCONTACTDRAWERCONTAINER = 32;

  private static final int LAYOUT_FRAGMENTCVCONTACTJOBAD = 33;

  private static final int LAYOUT_FRAGMENTCVCONTACTTHREADCONTAINER = 34;

  private static final int LAYOUT_FRAGMENTCVCONTACTTHREADITEM = 35;

  private static final int LAYOUT_FRAGMENTMYJOBS = 36;

  private static final int LAYOUT_FRAGMENTMYJOBSFILTER = 37;

  private static final int LAYOUT_FRAGMENTMYJOBSLIST = 38;

  private static final int LAYOUT_FRAGMENTQUICKAPPLYJOB = 39;

  private static final int LAYOUT_FRAGMENTSAVEDSEARCHES = 40;

  private static final int LAYOUT_FRAGMENTSEARCH = 41;

  private static final int LAYOUT_FRAGMENTSEARCHAPPETIZER = 42;

  private static final int LAYOUT_FRAGMENTSEARCHOPTIONS = 43;

  private static final int LAYOUT_FRONTPAGEFRAGMENT = 44;

  private static final int LAYOUT_GOOGLESIGNINBUTTON = 45;

  private static final int LAYOUT_JIXALERTDIALOG = 46;

  private static final int LAYOUT_JIXAUTOCOMPLETEACTIVITY = 47;

  private static final int LAYOUT_JIXAVATAR = 48;

  private static final int LAYOUT_JIXBIGASSCHECKBOX = 49;

  /**
   * Number 50 is the last one served by internalGetViewDataBinding0, because getDataBinder
   * computes (50 - 1) / 50 = 0 for it.
   */
  private static final int LAYOUT_JIXBOTTOMSHEET = 50;

  /**
   * Number 51 opens the second block, since (51 - 1) / 50 = 1. Inserting a layout earlier in the
   * order shifts every later number and can move a layout across this boundary, so each case has
   * to sit in the method that its new number selects.
   */
  private static final int LAYOUT_JIXBOTTOMSHEETITEM = 51;

  private static final int LAYOUT_JIXCARDBUTTON = 52;

  private static final int LAYOUT_JIXINPUTDIALOG = 53;

  private static final int LAYOUT_JIXINPUTDIALOGCHOOSERITEM = 54;

  private static final int LAYOUT_JIXRATING = 55;

  private static final int LAYOUT_JIXSPINNER = 56;

  /**
   * jix_travel_time_map takes 57 and jix_travel_time_map_address_item takes 58 because the shorter
   * name sorts first.
   */
  private static final int LAYOUT_JIXTRAVELTIMEMAP = 57;

  private static final int LAYOUT_JIXTRAVELTIMEMAPADDRESSITEM = 58;

  private static final int LAYOUT_LISTITEMMYJOB = 59;

  private static final int LAYOUT_LISTITEMSAVEDSEARCH = 60;

  private static final int LAYOUT_LISTITEMSEARCHRESULTHEADER = 61;

  private static final int LAYOUT_LISTITEMSEARCHRESULTITEM = 62;

  private static final int LAYOUT_LISTITEMSELECTCOMPANY = 63;

  private static final int LAYOUT_LISTITEMSELECTCOMPANYSELECTED = 64;

  private static final int LAYOUT_LISTITEMSELECTGEOAREA = 65;

  private static final int LAYOUT_LISTITEMSELECTGEOAREASELECTED = 66;

  private static final int LAYOUT_LISTITEMSHOWMORE = 67;

  private static final int LAYOUT_LISTITEMSUGGESTION = 68;

  private static final int LAYOUT_LISTITEMSUGGESTIONSAVEDSEARCH = 69;

  private static final int LAYOUT_LISTSECTIONGEO = 70;

  private static final int LAYOUT_LOGOUTDIALOGFRAGMENT = 71;

  private static final int LAYOUT_MENUDRAWERHEADER = 72;

  /**
   * This one number stands for both the plain and the w700dp variant of the layout; the switch
   * case tells them apart by tag.
   */
  private static final int LAYOUT_PARTIALSEARCHOPTIONSRADIUS = 73;

  private static final int LAYOUT_PROFILEEDITFRAGMENT = 74;

  private static final int LAYOUT_SEARCHRESULTITEMRATINGS = 75;

  private static final int LAYOUT_SEARCHRESULTITEMTRAVELTIME = 76;

  private static final int LAYOUT_SETTINGSFRAGMENT = 77;

  private static final int LAYOUT_SPLASHSCREEN = 78;

  private static final int LAYOUT_SUPPORTFRAGMENT = 79;

  private static final int LAYOUT_THIRDPARTYAUTHFRAGMENT = 80;

  private static final int LAYOUT_VIEWCONNECTIONERROR = 81;

  private static final int LAYOUT_VIEWLOGINREQUIRED = 82;

  /**
   * 83 is the highest number in use and also sets the capacity of INTERNAL_LAYOUT_ID_LOOKUP. Since
   * (83 - 1) / 50 = 1, the second method can take numbers up to 100 before a third block would be
   * needed.
   */
  private static final int LAYOUT_WORKINGHOURSDIALOGFRAGMENT = 83;

  /**
   * Keyed by R.layout resource id, with the internal numbers above as values. The initial capacity
   * of 83 equals the number of entries, so the static block can fill it without the arrays having
   * to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Filled once during class initialisation, before any lookup can run. Each R.layout id maps to
    // exactly one internal number. If a layout has a switch case but no entry here, getDataBinder
    // still returns null for it, because the lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addisplay, LAYOUT_ACTIVITYADDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appetizer, LAYOUT_ACTIVITYAPPETIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_profile, LAYOUT_ACTIVITYCOMPANYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_user_profile, LAYOUT_ACTIVITYDELETEUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_design_system, LAYOUT_ACTIVITYDESIGNSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy_htmlweb_view, LAYOUT_ACTIVITYPOLICYHTMLWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_apply_accept, LAYOUT_ACTIVITYQUICKAPPLYACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_url_webview_activity, LAYOUT_ACTIVITYURLWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appetizer_buttons, LAYOUT_APPETIZERBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_overview_fragment, LAYOUT_APPLICATIONOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_send_coverletter_fragment, LAYOUT_APPLICATIONSENDCOVERLETTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_send_cv_fragment, LAYOUT_APPLICATIONSENDCVFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_thread_fragment, LAYOUT_APPLICATIONTHREADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_thread_message_item, LAYOUT_APPLICATIONTHREADMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_status_info_box, LAYOUT_CONTACTSTATUSINFOBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cv_contact_confirm_share_information, LAYOUT_CVCONTACTCONFIRMSHAREINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cv_contact_thread, LAYOUT_DIALOGCVCONTACTTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selectgeoarea, LAYOUT_DIALOGSELECTGEOAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selectjobtitle, LAYOUT_DIALOGSELECTJOBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_category_entry, LAYOUT_EXPANDABLECATEGORYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_category_group, LAYOUT_EXPANDABLECATEGORYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.facebook_signin_button, LAYOUT_FACEBOOKSIGNINBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgot_password_confirmation_email_fragment, LAYOUT_FORGOTPASSWORDCONFIRMATIONEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgot_password_confirmation_help_fragment, LAYOUT_FORGOTPASSWORDCONFIRMATIONHELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgot_password_confirmation_sms_fragment, LAYOUT_FORGOTPASSWORDCONFIRMATIONSMSFRAGMENT);
    // forgot_password_fragment sorts after the three forgot_password_confirmation layouts ('c'
    // before 'f'), so it takes 29 rather than 26.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgot_password_fragment, LAYOUT_FORGOTPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create, LAYOUT_FRAGMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cv_contact_drawer_container, LAYOUT_FRAGMENTCVCONTACTDRAWERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cv_contact_job_ad, LAYOUT_FRAGMENTCVCONTACTJOBAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cv_contact_thread_container, LAYOUT_FRAGMENTCVCONTACTTHREADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cv_contact_thread_item, LAYOUT_FRAGMENTCVCONTACTTHREADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myjobs, LAYOUT_FRAGMENTMYJOBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myjobs_filter, LAYOUT_FRAGMENTMYJOBSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myjobs_list, LAYOUT_FRAGMENTMYJOBSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_apply_job, LAYOUT_FRAGMENTQUICKAPPLYJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_searches, LAYOUT_FRAGMENTSAVEDSEARCHES);
    // Worked example: R.layout.fragment_search maps to 41, and getDataBinder computes (41 - 1) /
    // 50 = 0, so the case for it runs in internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_appetizer, LAYOUT_FRAGMENTSEARCHAPPETIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_options, LAYOUT_FRAGMENTSEARCHOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_page_fragment, LAYOUT_FRONTPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.google_signin_button, LAYOUT_GOOGLESIGNINBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_alert_dialog, LAYOUT_JIXALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_auto_complete_activity, LAYOUT_JIXAUTOCOMPLETEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_avatar, LAYOUT_JIXAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_big_ass_checkbox, LAYOUT_JIXBIGASSCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_bottom_sheet, LAYOUT_JIXBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_bottom_sheet_item, LAYOUT_JIXBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_card_button, LAYOUT_JIXCARDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_input_dialog, LAYOUT_JIXINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_input_dialog_chooser_item, LAYOUT_JIXINPUTDIALOGCHOOSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_rating, LAYOUT_JIXRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_spinner, LAYOUT_JIXSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_travel_time_map, LAYOUT_JIXTRAVELTIMEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jix_travel_time_map_address_item, LAYOUT_JIXTRAVELTIMEMAPADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_myjob, LAYOUT_LISTITEMMYJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_saved_search, LAYOUT_LISTITEMSAVEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_search_result_header, LAYOUT_LISTITEMSEARCHRESULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_search_result_item, LAYOUT_LISTITEMSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_company, LAYOUT_LISTITEMSELECTCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_company_selected, LAYOUT_LISTITEMSELECTCOMPANYSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_geo_area, LAYOUT_LISTITEMSELECTGEOAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_geo_area_selected, LAYOUT_LISTITEMSELECTGEOAREASELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show_more, LAYOUT_LISTITEMSHOWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_suggestion, LAYOUT_LISTITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_suggestion_saved_search, LAYOUT_LISTITEMSUGGESTIONSAVEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_section_geo, LAYOUT_LISTSECTIONGEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_dialog_fragment, LAYOUT_LOGOUTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_drawer_header, LAYOUT_MENUDRAWERHEADER);
    // Only one resource id exists for this layout, so its two tag variants share this single entry
    // and the number 73.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_search_options_radius, LAYOUT_PARTIALSEARCHOPTIONSRADIUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_edit_fragment, LAYOUT_PROFILEEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_item_ratings, LAYOUT_SEARCHRESULTITEMRATINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_item_travel_time, LAYOUT_SEARCHRESULTITEMTRAVELTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splashscreen, LAYOUT_SPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_fragment, LAYOUT_SUPPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_party_auth_fragment, LAYOUT_THIRDPARTYAUTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_connection_error, LAYOUT_VIEWCONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_required, LAYOUT_VIEWLOGINREQUIRED);
    // Last of the 83 entries. The order of these puts does not matter, because SparseIntArray
    // keeps its keys sorted itself and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.working_hours_dialog_fragment, LAYOUT_WORKINGHOURSDIALOGFRAGMENT);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts only the exact tag string
   * of its layout and constructs the matching implementation class from the component and the root
   * view. Any other tag, including the tag of a different layout, ends in
   * IllegalArgumentException. A number outside 1 to 50 falls past the switch and returns null;
   * getDataBinder never sends one here, because it routes by block.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Every case follows this pattern. The string literal is the receiver of equals, so the
      // comparison cannot throw even on a null tag, although getDataBinder has already rejected
      // null before calling here.
      case  LAYOUT_ACTIVITYADDISPLAY: {
        if ("layout/activity_addisplay_0".equals(tag)) {
          return new ActivityAddisplayBindingImpl(component, view);
        }
        // Throwing instead of returning null means a view inflated from a different layout fails
        // here. Without it, the view could be handed on unbound, or the tag check would give no
        // clue; the message carries the received tag so the mismatch shows in the exception.
        throw new IllegalArgumentException("The tag for activity_addisplay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPETIZER: {
        if ("layout/activity_appetizer_0".equals(tag)) {
          return new ActivityAppetizerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appetizer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTH: {
        if ("layout/activity_auth_0".equals(tag)) {
          return new ActivityAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPANYPROFILE: {
        if ("layout/activity_company_profile_0".equals(tag)) {
          return new ActivityCompanyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELETEUSERPROFILE: {
        if ("layout/activity_delete_user_profile_0".equals(tag)) {
          return new ActivityDeleteUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDESIGNSYSTEM: {
        if ("layout/activity_design_system_0".equals(tag)) {
          return new ActivityDesignSystemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_design_system is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORD: {
        if ("layout/activity_password_0".equals(tag)) {
          return new ActivityPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOLICYHTMLWEBVIEW: {
        if ("layout/activity_policy_htmlweb_view_0".equals(tag)) {
          return new ActivityPolicyHtmlwebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_policy_htmlweb_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUICKAPPLYACCEPT: {
        if ("layout/activity_quick_apply_accept_0".equals(tag)) {
          return new ActivityQuickApplyAcceptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_apply_accept is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYURLWEBVIEWACTIVITY: {
        if ("layout/activity_url_webview_activity_0".equals(tag)) {
          return new ActivityUrlWebviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_url_webview_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_APPETIZERBUTTONS: {
        if ("layout/appetizer_buttons_0".equals(tag)) {
          return new AppetizerButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for appetizer_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLICATIONOVERVIEWFRAGMENT: {
        if ("layout/application_overview_fragment_0".equals(tag)) {
          return new ApplicationOverviewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLICATIONSENDCOVERLETTERFRAGMENT: {
        if ("layout/application_send_coverletter_fragment_0".equals(tag)) {
          return new ApplicationSendCoverletterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_send_coverletter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLICATIONSENDCVFRAGMENT: {
        if ("layout/application_send_cv_fragment_0".equals(tag)) {
          return new ApplicationSendCvFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_send_cv_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLICATIONTHREADFRAGMENT: {
        if ("layout/application_thread_fragment_0".equals(tag)) {
          return new ApplicationThreadFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_thread_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLICATIONTHREADMESSAGEITEM: {
        if ("layout/application_thread_message_item_0".equals(tag)) {
          return new ApplicationThreadMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_thread_message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTSTATUSINFOBOX: {
        if ("layout/contact_status_info_box_0".equals(tag)) {
          return new ContactStatusInfoBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_status_info_box is invalid. Received: " + tag);
      }
      case  LAYOUT_CVCONTACTCONFIRMSHAREINFORMATION: {
        if ("layout/cv_contact_confirm_share_information_0".equals(tag)) {
          return new CvContactConfirmShareInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_contact_confirm_share_information is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCVCONTACTTHREAD: {
        if ("layout/dialog_cv_contact_thread_0".equals(tag)) {
          return new DialogCvContactThreadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cv_contact_thread is invalid. Received: " + tag);
      }
      // Worked example: for R.layout.dialog_login the lookup gives 20, and (20 - 1) / 50 = 0, so
      // this first method runs. A view tagged "layout/dialog_login_0" gets a
      // DialogLoginBindingImpl; a view with any other tag reaches the exception below.
      case  LAYOUT_DIALOGLOGIN: {
        if ("layout/dialog_login_0".equals(tag)) {
          return new DialogLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTGEOAREA: {
        if ("layout/dialog_selectgeoarea_0".equals(tag)) {
          return new DialogSelectgeoareaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_selectgeoarea is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTJOBTITLE: {
        if ("layout/dialog_selectjobtitle_0".equals(tag)) {
          return new DialogSelectjobtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_selectjobtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPANDABLECATEGORYENTRY: {
        if ("layout/expandable_category_entry_0".equals(tag)) {
          return new ExpandableCategoryEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for expandable_category_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPANDABLECATEGORYGROUP: {
        if ("layout/expandable_category_group_0".equals(tag)) {
          return new ExpandableCategoryGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for expandable_category_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FACEBOOKSIGNINBUTTON: {
        if ("layout/facebook_signin_button_0".equals(tag)) {
          return new FacebookSigninButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for facebook_signin_button is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGOTPASSWORDCONFIRMATIONEMAILFRAGMENT: {
        if ("layout/forgot_password_confirmation_email_fragment_0".equals(tag)) {
          return new ForgotPasswordConfirmationEmailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_confirmation_email_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGOTPASSWORDCONFIRMATIONHELPFRAGMENT: {
        if ("layout/forgot_password_confirmation_help_fragment_0".equals(tag)) {
          return new ForgotPasswordConfirmationHelpFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_confirmation_help_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGOTPASSWORDCONFIRMATIONSMSFRAGMENT: {
        if ("layout/forgot_password_confirmation_sms_fragment_0".equals(tag)) {
          return new ForgotPasswordConfirmationSmsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_confirmation_sms_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGOTPASSWORDFRAGMENT: {
        if ("layout/forgot_password_fragment_0".equals(tag)) {
          return new ForgotPasswordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTH: {
        if ("layout/fragment_auth_0".equals(tag)) {
          return new FragmentAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATE: {
        if ("layout/fragment_create_0".equals(tag)) {
          return new FragmentCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCVCONTACTDRAWERCONTAINER: {
        if ("layout/fragment_cv_contact_drawer_container_0".equals(tag)) {
          return new FragmentCvContactDrawerContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cv_contact_drawer_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCVCONTACTJOBAD: {
        if ("layout/fragment_cv_contact_job_ad_0".equals(tag)) {
          return new FragmentCvContactJobAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cv_contact_job_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCVCONTACTTHREADCONTAINER: {
        if ("layout/fragment_cv_contact_thread_container_0".equals(tag)) {
          return new FragmentCvContactThreadContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cv_contact_thread_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCVCONTACTTHREADITEM: {
        if ("layout/fragment_cv_contact_thread_item_0".equals(tag)) {
          return new FragmentCvContactThreadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cv_contact_thread_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYJOBS: {
        if ("layout/fragment_myjobs_0".equals(tag)) {
          return new FragmentMyjobsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myjobs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYJOBSFILTER: {
        if ("layout/fragment_myjobs_filter_0".equals(tag)) {
          return new FragmentMyjobsFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myjobs_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYJOBSLIST: {
        if ("layout/fragment_myjobs_list_0".equals(tag)) {
          return new FragmentMyjobsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myjobs_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKAPPLYJOB: {
        if ("layout/fragment_quick_apply_job_0".equals(tag)) {
          return new FragmentQuickApplyJobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_apply_job is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVEDSEARCHES: {
        if ("layout/fragment_saved_searches_0".equals(tag)) {
          return new FragmentSavedSearchesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_searches is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHAPPETIZER: {
        if ("layout/fragment_search_appetizer_0".equals(tag)) {
          return new FragmentSearchAppetizerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_appetizer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHOPTIONS: {
        if ("layout/fragment_search_options_0".equals(tag)) {
          return new FragmentSearchOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRONTPAGEFRAGMENT: {
        if ("layout/front_page_fragment_0".equals(tag)) {
          return new FrontPageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for front_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GOOGLESIGNINBUTTON: {
        if ("layout/google_signin_button_0".equals(tag)) {
          return new GoogleSigninButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for google_signin_button is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXALERTDIALOG: {
        if ("layout/jix_alert_dialog_0".equals(tag)) {
          return new JixAlertDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_alert_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXAUTOCOMPLETEACTIVITY: {
        if ("layout/jix_auto_complete_activity_0".equals(tag)) {
          return new JixAutoCompleteActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_auto_complete_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXAVATAR: {
        if ("layout/jix_avatar_0".equals(tag)) {
          return new JixAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXBIGASSCHECKBOX: {
        if ("layout/jix_big_ass_checkbox_0".equals(tag)) {
          return new JixBigAssCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_big_ass_checkbox is invalid. Received: " + tag);
      }
      // Number 50, the last case of this method. The next layout in order, jix_bottom_sheet_item,
      // has the number 51 and is handled in internalGetViewDataBinding1.
      case  LAYOUT_JIXBOTTOMSHEET: {
        if ("layout/jix_bottom_sheet_0".equals(tag)) {
          return new JixBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_bottom_sheet is invalid. Received: " + tag);
      }
    }
    // Reached only for a number that has no case in this switch, which getDataBinder's block
    // routing keeps from happening.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for numbers 51 to 83. An exact tag match builds
   * the binding, any other tag throws IllegalArgumentException, and a number without a case
   * returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block; number 51 is sent here because (51 - 1) / 50 = 1.
      case  LAYOUT_JIXBOTTOMSHEETITEM: {
        if ("layout/jix_bottom_sheet_item_0".equals(tag)) {
          return new JixBottomSheetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_bottom_sheet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXCARDBUTTON: {
        if ("layout/jix_card_button_0".equals(tag)) {
          return new JixCardButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_card_button is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXINPUTDIALOG: {
        if ("layout/jix_input_dialog_0".equals(tag)) {
          return new JixInputDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_input_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXINPUTDIALOGCHOOSERITEM: {
        if ("layout/jix_input_dialog_chooser_item_0".equals(tag)) {
          return new JixInputDialogChooserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_input_dialog_chooser_item is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXRATING: {
        if ("layout/jix_rating_0".equals(tag)) {
          return new JixRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXSPINNER: {
        if ("layout/jix_spinner_0".equals(tag)) {
          return new JixSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXTRAVELTIMEMAP: {
        if ("layout/jix_travel_time_map_0".equals(tag)) {
          return new JixTravelTimeMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_travel_time_map is invalid. Received: " + tag);
      }
      case  LAYOUT_JIXTRAVELTIMEMAPADDRESSITEM: {
        if ("layout/jix_travel_time_map_address_item_0".equals(tag)) {
          return new JixTravelTimeMapAddressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jix_travel_time_map_address_item is invalid. Received: " + tag);
      }
      // Worked example: R.layout.list_item_myjob maps to 59, and (59 - 1) / 50 = 1, so a view
      // tagged "layout/list_item_myjob_0" is bound in this method.
      case  LAYOUT_LISTITEMMYJOB: {
        if ("layout/list_item_myjob_0".equals(tag)) {
          return new ListItemMyjobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_myjob is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSAVEDSEARCH: {
        if ("layout/list_item_saved_search_0".equals(tag)) {
          return new ListItemSavedSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHRESULTHEADER: {
        if ("layout/list_item_search_result_header_0".equals(tag)) {
          return new ListItemSearchResultHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_result_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHRESULTITEM: {
        if ("layout/list_item_search_result_item_0".equals(tag)) {
          return new ListItemSearchResultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_result_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTCOMPANY: {
        if ("layout/list_item_select_company_0".equals(tag)) {
          return new ListItemSelectCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_company is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTCOMPANYSELECTED: {
        if ("layout/list_item_select_company_selected_0".equals(tag)) {
          return new ListItemSelectCompanySelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_company_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTGEOAREA: {
        if ("layout/list_item_select_geo_area_0".equals(tag)) {
          return new ListItemSelectGeoAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_geo_area is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTGEOAREASELECTED: {
        if ("layout/list_item_select_geo_area_selected_0".equals(tag)) {
          return new ListItemSelectGeoAreaSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_geo_area_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSHOWMORE: {
        if ("layout/list_item_show_more_0".equals(tag)) {
          return new ListItemShowMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_show_more is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUGGESTION: {
        if ("layout/list_item_suggestion_0".equals(tag)) {
          return new ListItemSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUGGESTIONSAVEDSEARCH: {
        if ("layout/list_item_suggestion_saved_search_0".equals(tag)) {
          return new ListItemSuggestionSavedSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_suggestion_saved_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSECTIONGEO: {
        if ("layout/list_section_geo_0".equals(tag)) {
          return new ListSectionGeoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_section_geo is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGOUTDIALOGFRAGMENT: {
        if ("layout/logout_dialog_fragment_0".equals(tag)) {
          return new LogoutDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for logout_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUDRAWERHEADER: {
        if ("layout/menu_drawer_header_0".equals(tag)) {
          return new MenuDrawerHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_drawer_header is invalid. Received: " + tag);
      }
      // The only layout here with two accepted tags. The w700dp tag yields
      // PartialSearchOptionsRadiusBindingW700dpImpl, and the plain layout tag yields
      // PartialSearchOptionsRadiusBindingImpl. Both come back as a ViewDataBinding for the same
      // layout id, so the class returned depends on the view's tag, not on the layout id passed
      // in.
      case  LAYOUT_PARTIALSEARCHOPTIONSRADIUS: {
        if ("layout-w700dp/partial_search_options_radius_0".equals(tag)) {
          return new PartialSearchOptionsRadiusBindingW700dpImpl(component, view);
        }
        // Checked second. The two literals differ, so the order of the two checks does not change
        // which class a given tag produces.
        if ("layout/partial_search_options_radius_0".equals(tag)) {
          return new PartialSearchOptionsRadiusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_search_options_radius is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEDITFRAGMENT: {
        if ("layout/profile_edit_fragment_0".equals(tag)) {
          return new ProfileEditFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTITEMRATINGS: {
        if ("layout/search_result_item_ratings_0".equals(tag)) {
          return new SearchResultItemRatingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_item_ratings is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTITEMTRAVELTIME: {
        if ("layout/search_result_item_travel_time_0".equals(tag)) {
          return new SearchResultItemTravelTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_item_travel_time is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSFRAGMENT: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHSCREEN: {
        if ("layout/splashscreen_0".equals(tag)) {
          return new SplashscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splashscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPPORTFRAGMENT: {
        if ("layout/support_fragment_0".equals(tag)) {
          return new SupportFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for support_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_THIRDPARTYAUTHFRAGMENT: {
        if ("layout/third_party_auth_fragment_0".equals(tag)) {
          return new ThirdPartyAuthFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for third_party_auth_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONNECTIONERROR: {
        if ("layout/view_connection_error_0".equals(tag)) {
          return new ViewConnectionErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_connection_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGINREQUIRED: {
        if ("layout/view_login_required_0".equals(tag)) {
          return new ViewLoginRequiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_required is invalid. Received: " + tag);
      }
      // Number 83, the highest in use. A new layout sorted after this one would take 84, and (84 -
      // 1) / 50 = 1 would still route it to this method.
      case  LAYOUT_WORKINGHOURSDIALOGFRAGMENT: {
        if ("layout/working_hours_dialog_fragment_0".equals(tag)) {
          return new WorkingHoursDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for working_hours_dialog_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. The lookup yields at most 83 and every number
    // from 51 to 83 has a case, so calls through getDataBinder do not get here.
    return null;
  }

  /**
   * Resolves a layout with a single root view. It turns the resource id into an internal number,
   * requires a tag on the view, and then lets one of the two switch methods build the binding. It
   * returns null when this mapper does not know the layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was never put, such as a layout that has
    // no entry in the table above.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means unknown. The real numbers run from 1 to 83 and each has a case in one of the two
    // methods, so any positive result is handled.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. An untagged view of an unknown layout
      // therefore returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag fails here with RuntimeException, before any case
        // is tried.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 per lookup method
      switch((localizedLayoutId-1) / 50) {
        // Numbers 1 to 50 give 0 here under integer division: 1 gives (1 - 1) / 50 = 0, and 50
        // gives 49 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100 give 1 here: 51 gives 50 / 50 = 1, and 83, the highest in use, gives
        // 82 / 50 = 1. There is no case for 2, so a number from 101 up would fall out of the
        // switch and return null.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // The result for layout ids this mapper does not hold, and for any number whose block has no
    // case. With numbers capped at 83, that second situation cannot happen.
    return null;
  }

  /**
   * Resolves a layout whose root is several views. Its switch lists no layouts, so it returns null
   * for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when
    // the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-number lookup as the single-view overload. An unknown layout skips the
    // tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout, a missing tag throws
      // RuntimeException even though no binding would be built afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so control continues to the final return whatever the number is.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag naming. It returns the R.layout resource id for a tag string, not the
   * internal number, and returns 0 both for null and for a tag it does not know. Both tags of
   * partial_search_options_radius return the same resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here runs InnerLayoutIdLookup's static block. HashMap.get returns null for an
    // unknown key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check turns a missing entry into 0 before unboxing; unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding id into its property name through InnerBrLookup. An id outside 0 to 95 gives
   * null, since SparseArray.get returns null for a missing key. For example, 48 gives "job", and 0
   * gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup and fills its table; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one mapper from the library's base adapters package.
   * The capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in a nested class, so it is built only when convertBrIdToString
   * first touches it. Java class initialisation runs the static block once, even with concurrent
   * first calls.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 96 matches the ids 0 to 95 put below. The ids are consecutive, so every id
     * in that range has a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(96);

    static {
      // Id 0 carries the name "_all". The ids follow the order of the names by character code, so
      // "_all" comes before "activeJobsearchParameters".
      sKeys.put(0, "_all");
      sKeys.put(1, "activeJobsearchParameters");
      sKeys.put(2, "address");
      sKeys.put(3, "addressListIsCollapsable");
      sKeys.put(4, "addressListIsCollapsed");
      sKeys.put(5, "anonymous");
      sKeys.put(6, "application");
      sKeys.put(7, "applied");
      sKeys.put(8, "canEdit");
      sKeys.put(9, "companynameText");
      sKeys.put(10, "contactAllowed");
      sKeys.put(11, "content");
      // Two spellings are separate properties here: 12 answers "cvContact" and 13 answers
      // "cv_contact"; a lookup never returns one for the other.
      sKeys.put(12, "cvContact");
      sKeys.put(13, "cv_contact");
      sKeys.put(14, "description");
      sKeys.put(15, "editAgentMode");
      sKeys.put(16, "employmentPlaces");
      sKeys.put(17, "employmentTypes");
      sKeys.put(18, "enableCompact");
      sKeys.put(19, "errorMessage");
      sKeys.put(20, "expanded");
      sKeys.put(21, "feedback_state");
      sKeys.put(22, "footerText");
      sKeys.put(23, "hasCompanies");
      sKeys.put(24, "hasError");
      sKeys.put(25, "hasGeoAreas");
      sKeys.put(26, "hasJobagent");
      sKeys.put(27, "hasPartTimeError");
      sKeys.put(28, "hasRadius");
      sKeys.put(29, "hasSubcategories");
      sKeys.put(30, "header");
      sKeys.put(31, "isArchived");
      sKeys.put(32, "isBlocked");
      sKeys.put(33, "isChecked");
      sKeys.put(34, "isCompact");
      sKeys.put(35, "isEmail");
      sKeys.put(36, "isEmpty");
      sKeys.put(37, "isEnabled");
      sKeys.put(38, "isExpired");
      sKeys.put(39, "isFirstItem");
      sKeys.put(40, "isLastItem");
      sKeys.put(41, "isLoading");
      // 42 gives "isLoggedIn", while 47 below gives "is_logged_in"; they are distinct ids with
      // distinct names.
      sKeys.put(42, "isLoggedIn");
      sKeys.put(43, "isPdfFile");
      sKeys.put(44, "isQapEnabled");
      sKeys.put(45, "isSelected");
      sKeys.put(46, "is_local");
      sKeys.put(47, "is_logged_in");
      sKeys.put(48, "job");
      sKeys.put(49, "jobCount");
      sKeys.put(50, "jobTitles");
      sKeys.put(51, "menuIsOpen");
      sKeys.put(52, "message");
      sKeys.put(53, "missingCoverletter");
      sKeys.put(54, "missingCv");
      sKeys.put(55, "missingVideoInterview");
      // Names are case-sensitive. 56 gives "myJob" and 57 gives "myjob", which is a different
      // property; the upper-case J sorts first by character code.
      sKeys.put(56, "myJob");
      sKeys.put(57, "myjob");
      sKeys.put(58, "myjob_applied");
      sKeys.put(59, "name");
      sKeys.put(60, "newFeedbackStatus");
      sKeys.put(61, "noResults");
      sKeys.put(62, "playServicesIsAvailable");
      sKeys.put(63, "push_enabled");
      sKeys.put(64, "radius");
      sKeys.put(65, "rating");
      sKeys.put(66, "ratings");
      sKeys.put(67, "saved");
      sKeys.put(68, "savedSearches");
      sKeys.put(69, "savedSearchesCollapsed");
      sKeys.put(70, "saving");
      sKeys.put(71, "savingJobagent");
      sKeys.put(72, "score");
      sKeys.put(73, "search");
      sKeys.put(74, "searchHandler");
      sKeys.put(75, "searchText");
      sKeys.put(76, "selected");
      sKeys.put(77, "showAppRating");
      sKeys.put(78, "showArrow");
      sKeys.put(79, "showBottomButtons");
      sKeys.put(80, "showGoToVideoInterview");
      sKeys.put(81, "showMyjob");
      sKeys.put(82, "showPartTimeExtras");
      sKeys.put(83, "showQapSyncText");
      sKeys.put(84, "showQuickApply");
      sKeys.put(85, "showSpinner");
      sKeys.put(86, "showViewed");
      sKeys.put(87, "subcat");
      sKeys.put(88, "supercat");
      sKeys.put(89, "symbolManager");
      sKeys.put(90, "text");
      sKeys.put(91, "travelTimeMode");
      sKeys.put(92, "type");
      sKeys.put(93, "typeId");
      sKeys.put(94, "viewed");
      // Last entry, id 95. Adding names past it also calls for raising the capacity above if the
      // table is to be filled without growing.
      sKeys.put(95, "workHours");
    }
  }

  /**
   * Holds the tag-to-resource-id table for getLayoutId and is built on first use, like
   * InnerBrLookup. It has 84 entries for 83 layouts because partial_search_options_radius is
   * registered under two tags.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 84 up to a table of 128 buckets. Its default resize threshold
     * is then 96, which is above the 84 entries, so filling it needs no resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(84);

    static {
      // Each key is the exact tag string that the switch methods compare against. A tag changed in
      // one place and not the other makes getLayoutId and getDataBinder disagree about the same
      // view.
      sKeys.put("layout/activity_addisplay_0", R.layout.activity_addisplay);
      sKeys.put("layout/activity_appetizer_0", R.layout.activity_appetizer);
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_company_profile_0", R.layout.activity_company_profile);
      sKeys.put("layout/activity_delete_user_profile_0", R.layout.activity_delete_user_profile);
      sKeys.put("layout/activity_design_system_0", R.layout.activity_design_system);
      sKeys.put("layout/activity_password_0", R.layout.activity_password);
      sKeys.put("layout/activity_policy_htmlweb_view_0", R.layout.activity_policy_htmlweb_view);
      sKeys.put("layout/activity_quick_apply_accept_0", R.layout.activity_quick_apply_accept);
      sKeys.put("layout/activity_url_webview_activity_0", R.layout.activity_url_webview_activity);
      sKeys.put("layout/appetizer_buttons_0", R.layout.appetizer_buttons);
      sKeys.put("layout/application_overview_fragment_0", R.layout.application_overview_fragment);
      sKeys.put("layout/application_send_coverletter_fragment_0", R.layout.application_send_coverletter_fragment);
      sKeys.put("layout/application_send_cv_fragment_0", R.layout.application_send_cv_fragment);
      sKeys.put("layout/application_thread_fragment_0", R.layout.application_thread_fragment);
      sKeys.put("layout/application_thread_message_item_0", R.layout.application_thread_message_item);
      sKeys.put("layout/contact_status_info_box_0", R.layout.contact_status_info_box);
      sKeys.put("layout/cv_contact_confirm_share_information_0", R.layout.cv_contact_confirm_share_information);
      sKeys.put("layout/dialog_cv_contact_thread_0", R.layout.dialog_cv_contact_thread);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_selectgeoarea_0", R.layout.dialog_selectgeoarea);
      sKeys.put("layout/dialog_selectjobtitle_0", R.layout.dialog_selectjobtitle);
      sKeys.put("layout/expandable_category_entry_0", R.layout.expandable_category_entry);
      sKeys.put("layout/expandable_category_group_0", R.layout.expandable_category_group);
      sKeys.put("layout/facebook_signin_button_0", R.layout.facebook_signin_button);
      sKeys.put("layout/forgot_password_confirmation_email_fragment_0", R.layout.forgot_password_confirmation_email_fragment);
      sKeys.put("layout/forgot_password_confirmation_help_fragment_0", R.layout.forgot_password_confirmation_help_fragment);
      sKeys.put("layout/forgot_password_confirmation_sms_fragment_0", R.layout.forgot_password_confirmation_sms_fragment);
      sKeys.put("layout/forgot_password_fragment_0", R.layout.forgot_password_fragment);
      sKeys.put("layout/fragment_auth_0", R.layout.fragment_auth);
      sKeys.put("layout/fragment_create_0", R.layout.fragment_create);
      sKeys.put("layout/fragment_cv_contact_drawer_container_0", R.layout.fragment_cv_contact_drawer_container);
      sKeys.put("layout/fragment_cv_contact_job_ad_0", R.layout.fragment_cv_contact_job_ad);
      sKeys.put("layout/fragment_cv_contact_thread_container_0", R.layout.fragment_cv_contact_thread_container);
      sKeys.put("layout/fragment_cv_contact_thread_item_0", R.layout.fragment_cv_contact_thread_item);
      sKeys.put("layout/fragment_myjobs_0", R.layout.fragment_myjobs);
      sKeys.put("layout/fragment_myjobs_filter_0", R.layout.fragment_myjobs_filter);
      sKeys.put("layout/fragment_myjobs_list_0", R.layout.fragment_myjobs_list);
      sKeys.put("layout/fragment_quick_apply_job_0", R.layout.fragment_quick_apply_job);
      sKeys.put("layout/fragment_saved_searches_0", R.layout.fragment_saved_searches);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_appetizer_0", R.layout.fragment_search_appetizer);
      sKeys.put("layout/fragment_search_options_0", R.layout.fragment_search_options);
      sKeys.put("layout/front_page_fragment_0", R.layout.front_page_fragment);
      sKeys.put("layout/google_signin_button_0", R.layout.google_signin_button);
      sKeys.put("layout/jix_alert_dialog_0", R.layout.jix_alert_dialog);
      sKeys.put("layout/jix_auto_complete_activity_0", R.layout.jix_auto_complete_activity);
      sKeys.put("layout/jix_avatar_0", R.layout.jix_avatar);
      sKeys.put("layout/jix_big_ass_checkbox_0", R.layout.jix_big_ass_checkbox);
      sKeys.put("layout/jix_bottom_sheet_0", R.layout.jix_bottom_sheet);
      sKeys.put("layout/jix_bottom_sheet_item_0", R.layout.jix_bottom_sheet_item);
      sKeys.put("layout/jix_card_button_0", R.layout.jix_card_button);
      sKeys.put("layout/jix_input_dialog_0", R.layout.jix_input_dialog);
      sKeys.put("layout/jix_input_dialog_chooser_item_0", R.layout.jix_input_dialog_chooser_item);
      sKeys.put("layout/jix_rating_0", R.layout.jix_rating);
      sKeys.put("layout/jix_spinner_0", R.layout.jix_spinner);
      sKeys.put("layout/jix_travel_time_map_0", R.layout.jix_travel_time_map);
      sKeys.put("layout/jix_travel_time_map_address_item_0", R.layout.jix_travel_time_map_address_item);
      sKeys.put("layout/list_item_myjob_0", R.layout.list_item_myjob);
      sKeys.put("layout/list_item_saved_search_0", R.layout.list_item_saved_search);
      sKeys.put("layout/list_item_search_result_header_0", R.layout.list_item_search_result_header);
      sKeys.put("layout/list_item_search_result_item_0", R.layout.list_item_search_result_item);
      sKeys.put("layout/list_item_select_company_0", R.layout.list_item_select_company);
      sKeys.put("layout/list_item_select_company_selected_0", R.layout.list_item_select_company_selected);
      sKeys.put("layout/list_item_select_geo_area_0", R.layout.list_item_select_geo_area);
      sKeys.put("layout/list_item_select_geo_area_selected_0", R.layout.list_item_select_geo_area_selected);
      sKeys.put("layout/list_item_show_more_0", R.layout.list_item_show_more);
      sKeys.put("layout/list_item_suggestion_0", R.layout.list_item_suggestion);
      sKeys.put("layout/list_item_suggestion_saved_search_0", R.layout.list_item_suggestion_saved_search);
      sKeys.put("layout/list_section_geo_0", R.layout.list_section_geo);
      sKeys.put("layout/logout_dialog_fragment_0", R.layout.logout_dialog_fragment);
      sKeys.put("layout/menu_drawer_header_0", R.layout.menu_drawer_header);
      // The w700dp tag maps to the same resource id as the plain tag below. The difference between
      // the two variants is settled later in getDataBinder, which picks the implementation class
      // by tag.
      sKeys.put("layout-w700dp/partial_search_options_radius_0", R.layout.partial_search_options_radius);
      sKeys.put("layout/partial_search_options_radius_0", R.layout.partial_search_options_radius);
      sKeys.put("layout/profile_edit_fragment_0", R.layout.profile_edit_fragment);
      sKeys.put("layout/search_result_item_ratings_0", R.layout.search_result_item_ratings);
      sKeys.put("layout/search_result_item_travel_time_0", R.layout.search_result_item_travel_time);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/splashscreen_0", R.layout.splashscreen);
      sKeys.put("layout/support_fragment_0", R.layout.support_fragment);
      sKeys.put("layout/third_party_auth_fragment_0", R.layout.third_party_auth_fragment);
      sKeys.put("layout/view_connection_error_0", R.layout.view_connection_error);
      sKeys.put("layout/view_login_required_0", R.layout.view_login_required);
      // Last of the 84 puts. Keys are unique strings, so no put here replaces an earlier one.
      sKeys.put("layout/working_hours_dialog_fragment_0", R.layout.working_hours_dialog_fragment);
    }
  }
}
