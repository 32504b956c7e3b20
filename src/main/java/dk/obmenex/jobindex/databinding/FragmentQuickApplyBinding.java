/*
 * Binds the fragment_quick_apply layout to typed view references. It either inflates the layout
 * resource or takes a root that is already inflated, then looks up each required child by resource
 * id and exposes the results as final public fields. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so every instance holds a complete set of
 * non-null views. The lookups run one after another inside a labeled block; the first one that
 * comes back null jumps out to code that turns the failing id into its resource name and throws.
 * Nothing is cached or shared between instances, and each call builds a fresh object over the
 * given view tree.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAvatar;
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage;

/**
 * Implements ViewBinding so that callers holding only the interface can still reach the root
 * through getRoot. The class is final and has no setters, so the view references are fixed once
 * bind returns, though the views themselves stay mutable.
 */
public final class FragmentQuickApplyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the incoming view to CoordinatorLayout
   * before storing it, so a layout whose top element is another type fails at that cast with a
   * ClassCastException, not at a lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the very same object as rootView, because bind passes root twice to the constructor
   * and makes no separate lookup for it. The two references are interchangeable, and a change made
   * through one is seen through the other.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * fragment_slot is the first id bind searches for, so a layout without it fails here before any
   * quick_apply id is checked.
   */
  @NonNull
  public final FrameLayout fragmentSlot;

  /**
   * From here down, the fields follow the same order as the constructor parameters and the lookup
   * blocks in bind. Adding, removing or renaming a view means changing the field, the parameter,
   * the assignment, the lookup block and the final constructor argument together, all in step.
   */
  @NonNull
  public final LinearLayout quickApplyAboutYouContainer;

  @NonNull
  public final ImageView quickApplyAboutYouContainerIcon;

  @NonNull
  public final Button quickApplyAboutYouSaveButton;

  @NonNull
  public final TextView quickApplyAboutYouSection;

  @NonNull
  public final ImageView quickApplyAboutYouSectionCheckmark;

  @NonNull
  public final FrameLayout quickApplyAboutYouSectionHeader;

  @NonNull
  public final TextView quickApplyAboutYouSectionTitle;

  /**
   * The EditText fields hand out references only. The binding reads nothing from them and
   * validates nothing, so input handling is left entirely to the code that holds the binding.
   */
  @NonNull
  public final EditText quickApplyAddressCityField;

  @NonNull
  public final EditText quickApplyAddressLineField;

  @NonNull
  public final TextView quickApplyAddressZipcodeError;

  @NonNull
  public final EditText quickApplyAddressZipcodeField;

  @NonNull
  public final TextView quickApplyAttachCvButton;

  @NonNull
  public final JixAvatar quickApplyAvatar;

  @NonNull
  public final LinearLayout quickApplyCheckMarksContainer;

  @NonNull
  public final LinearLayout quickApplyContactInformationContainer;

  @NonNull
  public final ImageView quickApplyContactInformationContainerIcon;

  @NonNull
  public final Button quickApplyContactInformationSaveButton;

  @NonNull
  public final TextView quickApplyContactInformationSection;

  @NonNull
  public final ImageView quickApplyContactInformationSectionCheckmark;

  @NonNull
  public final TextView quickApplyContactInformationSectionTitle;

  @NonNull
  public final TextView quickApplyCvAttachmentName;

  @NonNull
  public final LinearLayout quickApplyCvLink;

  @NonNull
  public final ImageView quickApplyEditCv;

  @NonNull
  public final LinearLayout quickApplyEditLinear;

  @NonNull
  public final EditText quickApplyEducationLevelField;

  @NonNull
  public final TextView quickApplyEducationTitleError;

  @NonNull
  public final EditText quickApplyEducationTitleField;

  @NonNull
  public final TextView quickApplyEmail;

  @NonNull
  public final TextView quickApplyFirstnameError;

  @NonNull
  public final EditText quickApplyFirstnameField;

  @NonNull
  public final ImageView quickApplyHandicapExplanation;

  @NonNull
  public final TextView quickApplyHandicapText;

  @NonNull
  public final TextView quickApplyImportCvButton;

  @NonNull
  public final RelativeLayout quickApplyImportOrAttachContainer;

  @NonNull
  public final Button quickApplyJobLinkButton;

  @NonNull
  public final TextView quickApplyLastnameError;

  @NonNull
  public final EditText quickApplyLastnameField;

  @NonNull
  public final TextView quickApplyLatestCompanyError;

  @NonNull
  public final EditText quickApplyLatestCompanyField;

  @NonNull
  public final TextView quickApplyLatestJobtitleError;

  @NonNull
  public final EditText quickApplyLatestJobtitleField;

  @NonNull
  public final JixIllustratedMessage quickApplyLoginRequired;

  @NonNull
  public final TextView quickApplyMiddlenameError;

  @NonNull
  public final EditText quickApplyMiddlenameField;

  @NonNull
  public final EditText quickApplyPhoneNumberField;

  @NonNull
  public final ProgressBar quickApplyProfilePhotoProgress;

  @NonNull
  public final ScrollView quickApplyScrollview;

  @NonNull
  public final TextView quickApplySyncDescription;

  /**
   * Declared as the platform android.widget.Switch, so the view under this id must be that class
   * or a subclass of it for the lookup in bind to succeed.
   */
  @NonNull
  public final Switch quickApplyToggleAllowSearch;

  @NonNull
  public final Switch quickApplyToggleHandicap;

  @NonNull
  public final LinearLayout quickApplyYourCareerContainer;

  @NonNull
  public final ImageView quickApplyYourCareerContainerIcon;

  @NonNull
  public final TextView quickApplyYourCareerDivider;

  @NonNull
  public final Button quickApplyYourCareerSaveButton;

  @NonNull
  public final TextView quickApplyYourCareerSection;

  @NonNull
  public final ImageView quickApplyYourCareerSectionCheckmark;

  @NonNull
  public final FrameLayout quickApplyYourCareerSectionHeader;

  @NonNull
  public final TextView quickApplyYourCareerSectionTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked. The
   * constructor checks nothing itself; it only stores each argument, and its first two parameters
   * both receive the root.
   */
  private FragmentQuickApplyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout fragmentSlot,
      @NonNull LinearLayout quickApplyAboutYouContainer,
      @NonNull ImageView quickApplyAboutYouContainerIcon,
      @NonNull Button quickApplyAboutYouSaveButton, @NonNull TextView quickApplyAboutYouSection,
      @NonNull ImageView quickApplyAboutYouSectionCheckmark,
      @NonNull FrameLayout quickApplyAboutYouSectionHeader,
      @NonNull TextView quickApplyAboutYouSectionTitle,
      @NonNull EditText quickApplyAddressCityField, @NonNull EditText quickApplyAddressLineField,
      @NonNull TextView quickApplyAddressZipcodeError,
      @NonNull EditText quickApplyAddressZipcodeField, @NonNull TextView quickApplyAttachCvButton,
      @NonNull JixAvatar quickApplyAvatar, @NonNull LinearLayout quickApplyCheckMarksContainer,
      @NonNull LinearLayout quickApplyContactInformationContainer,
      @NonNull ImageView quickApplyContactInformationContainerIcon,
      @NonNull Button quickApplyContactInformationSaveButton,
      @NonNull TextView quickApplyContactInformationSection,
      @NonNull ImageView quickApplyContactInformationSectionCheckmark,
      @NonNull TextView quickApplyContactInformationSectionTitle,
      @NonNull TextView quickApplyCvAttachmentName, @NonNull LinearLayout quickApplyCvLink,
      @NonNull ImageView quickApplyEditCv, @NonNull LinearLayout quickApplyEditLinear,
      @NonNull EditText quickApplyEducationLevelField,
      @NonNull TextView quickApplyEducationTitleError,
      @NonNull EditText quickApplyEducationTitleField, @NonNull TextView quickApplyEmail,
      @NonNull TextView quickApplyFirstnameError, @NonNull EditText quickApplyFirstnameField,
      @NonNull ImageView quickApplyHandicapExplanation, @NonNull TextView quickApplyHandicapText,
      @NonNull TextView quickApplyImportCvButton,
      @NonNull RelativeLayout quickApplyImportOrAttachContainer,
      @NonNull Button quickApplyJobLinkButton, @NonNull TextView quickApplyLastnameError,
      @NonNull EditText quickApplyLastnameField, @NonNull TextView quickApplyLatestCompanyError,
      @NonNull EditText quickApplyLatestCompanyField,
      @NonNull TextView quickApplyLatestJobtitleError,
      @NonNull EditText quickApplyLatestJobtitleField,
      @NonNull JixIllustratedMessage quickApplyLoginRequired,
      @NonNull TextView quickApplyMiddlenameError, @NonNull EditText quickApplyMiddlenameField,
      @NonNull EditText quickApplyPhoneNumberField,
      @NonNull ProgressBar quickApplyProfilePhotoProgress,
      @NonNull ScrollView quickApplyScrollview, @NonNull TextView quickApplySyncDescription,
      @NonNull Switch quickApplyToggleAllowSearch, @NonNull Switch quickApplyToggleHandicap,
      @NonNull LinearLayout quickApplyYourCareerContainer,
      @NonNull ImageView quickApplyYourCareerContainerIcon,
      @NonNull TextView quickApplyYourCareerDivider, @NonNull Button quickApplyYourCareerSaveButton,
      @NonNull TextView quickApplyYourCareerSection,
      @NonNull ImageView quickApplyYourCareerSectionCheckmark,
      @NonNull FrameLayout quickApplyYourCareerSectionHeader,
      @NonNull TextView quickApplyYourCareerSectionTitle) {
    // Each final field must be assigned exactly once in this constructor, which is a language
    // rule. The assignments have no side effects, so their order carries no meaning beyond
    // matching the parameter list.
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fragmentSlot = fragmentSlot;
    this.quickApplyAboutYouContainer = quickApplyAboutYouContainer;
    this.quickApplyAboutYouContainerIcon = quickApplyAboutYouContainerIcon;
    this.quickApplyAboutYouSaveButton = quickApplyAboutYouSaveButton;
    this.quickApplyAboutYouSection = quickApplyAboutYouSection;
    this.quickApplyAboutYouSectionCheckmark = quickApplyAboutYouSectionCheckmark;
    this.quickApplyAboutYouSectionHeader = quickApplyAboutYouSectionHeader;
    this.quickApplyAboutYouSectionTitle = quickApplyAboutYouSectionTitle;
    this.quickApplyAddressCityField = quickApplyAddressCityField;
    this.quickApplyAddressLineField = quickApplyAddressLineField;
    this.quickApplyAddressZipcodeError = quickApplyAddressZipcodeError;
    this.quickApplyAddressZipcodeField = quickApplyAddressZipcodeField;
    this.quickApplyAttachCvButton = quickApplyAttachCvButton;
    this.quickApplyAvatar = quickApplyAvatar;
    this.quickApplyCheckMarksContainer = quickApplyCheckMarksContainer;
    this.quickApplyContactInformationContainer = quickApplyContactInformationContainer;
    this.quickApplyContactInformationContainerIcon = quickApplyContactInformationContainerIcon;
    this.quickApplyContactInformationSaveButton = quickApplyContactInformationSaveButton;
    this.quickApplyContactInformationSection = quickApplyContactInformationSection;
    this.quickApplyContactInformationSectionCheckmark = quickApplyContactInformationSectionCheckmark;
    this.quickApplyContactInformationSectionTitle = quickApplyContactInformationSectionTitle;
    this.quickApplyCvAttachmentName = quickApplyCvAttachmentName;
    this.quickApplyCvLink = quickApplyCvLink;
    this.quickApplyEditCv = quickApplyEditCv;
    this.quickApplyEditLinear = quickApplyEditLinear;
    this.quickApplyEducationLevelField = quickApplyEducationLevelField;
    this.quickApplyEducationTitleError = quickApplyEducationTitleError;
    this.quickApplyEducationTitleField = quickApplyEducationTitleField;
    this.quickApplyEmail = quickApplyEmail;
    this.quickApplyFirstnameError = quickApplyFirstnameError;
    this.quickApplyFirstnameField = quickApplyFirstnameField;
    this.quickApplyHandicapExplanation = quickApplyHandicapExplanation;
    this.quickApplyHandicapText = quickApplyHandicapText;
    this.quickApplyImportCvButton = quickApplyImportCvButton;
    this.quickApplyImportOrAttachContainer = quickApplyImportOrAttachContainer;
    this.quickApplyJobLinkButton = quickApplyJobLinkButton;
    this.quickApplyLastnameError = quickApplyLastnameError;
    this.quickApplyLastnameField = quickApplyLastnameField;
    this.quickApplyLatestCompanyError = quickApplyLatestCompanyError;
    this.quickApplyLatestCompanyField = quickApplyLatestCompanyField;
    this.quickApplyLatestJobtitleError = quickApplyLatestJobtitleError;
    this.quickApplyLatestJobtitleField = quickApplyLatestJobtitleField;
    this.quickApplyLoginRequired = quickApplyLoginRequired;
    this.quickApplyMiddlenameError = quickApplyMiddlenameError;
    this.quickApplyMiddlenameField = quickApplyMiddlenameField;
    this.quickApplyPhoneNumberField = quickApplyPhoneNumberField;
    this.quickApplyProfilePhotoProgress = quickApplyProfilePhotoProgress;
    this.quickApplyScrollview = quickApplyScrollview;
    this.quickApplySyncDescription = quickApplySyncDescription;
    this.quickApplyToggleAllowSearch = quickApplyToggleAllowSearch;
    this.quickApplyToggleHandicap = quickApplyToggleHandicap;
    this.quickApplyYourCareerContainer = quickApplyYourCareerContainer;
    this.quickApplyYourCareerContainerIcon = quickApplyYourCareerContainerIcon;
    this.quickApplyYourCareerDivider = quickApplyYourCareerDivider;
    this.quickApplyYourCareerSaveButton = quickApplyYourCareerSaveButton;
    this.quickApplyYourCareerSection = quickApplyYourCareerSection;
    this.quickApplyYourCareerSectionCheckmark = quickApplyYourCareerSectionCheckmark;
    this.quickApplyYourCareerSectionHeader = quickApplyYourCareerSectionHeader;
    this.quickApplyYourCareerSectionTitle = quickApplyYourCareerSectionTitle;
  }

  /**
   * Overrides the interface method with the narrower CoordinatorLayout return type, so callers get
   * the concrete type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent, the tree is inflated detached. The layout_* attributes on the
   * layout's root element are then ignored, because LayoutInflater has no parent from which to
   * build LayoutParams.
   */
  @NonNull
  public static FragmentQuickApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // false is required here, because passing true would make the three-argument overload call
    // addView on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is dereferenced
   * for addView. Example: inflate(inflater, container, true) inflates the layout with LayoutParams
   * built for container, appends the root as container's last child, and returns a binding over
   * the root, not over container.
   */
  @NonNull
  public static FragmentQuickApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false so that inflate returns the layout's own root instead
    // of the parent. The parent is still passed so that the root's layout_* attributes become
    // LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_quick_apply, parent, false);
    // Attaching by hand after inflation keeps the returned view equal to the layout root that bind
    // expects. addView with no index appends the root after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already inside
    // the parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, including one obtained elsewhere, such as
   * the view a fragment already holds. It inflates nothing and keeps no state, so calling it twice
   * on the same root gives two bindings over the same view objects.
   */
  @NonNull
  public static FragmentQuickApplyBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails here with a
    // ClassCastException instead of reaching the missing-id exception at the end.
    CoordinatorLayout root = (CoordinatorLayout) rootView;

    // Declared outside the labeled block so that its last value survives a break. Each step writes
    // the id it is about to search for, which leaves id holding the first view that was not found.
    int id;
    // The labeled block lets every failed check break to the code after it, while the only normal
    // exit is the return at its end. Reaching the code past the block therefore always means that
    // one required view was missing.
    missingId: {
      // The coordinator needs no lookup because it is the root itself, so the searches start with
      // fragment_slot.
      id = R.id.fragment_slot;
      // ViewBindings.findChildViewById is generic and returns null when no view carries the id.
      // Assigning the result to the declared type adds an implicit cast, so a view of the wrong
      // class under a correct id throws ClassCastException here instead of taking the missing-id
      // path.
      FrameLayout fragmentSlot = ViewBindings.findChildViewById(rootView, id);
      // Each check exits on the first null, so later ids are never searched once one is missing,
      // and at most one id is ever reported.
      if (fragmentSlot == null) {
        break missingId;
      }

      // Each block below repeats the same three steps: record the id, look it up, and break on
      // null. A block copied without updating its id line would report the wrong name on failure,
      // even though the lookup itself still ran.
      id = R.id.quick_apply_about_you_container;
      LinearLayout quickApplyAboutYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouContainer == null) {
        break missingId;
      }

      id = R.id.quick_apply_about_you_container_icon;
      ImageView quickApplyAboutYouContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouContainerIcon == null) {
        break missingId;
      }

      id = R.id.quick_apply_about_you_save_button;
      Button quickApplyAboutYouSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSaveButton == null) {
        break missingId;
      }

      id = R.id.quick_apply_about_you_section;
      TextView quickApplyAboutYouSection = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSection == null) {
        break missingId;
      }

      id = R.id.quick_apply_about_you_section_checkmark;
      ImageView quickApplyAboutYouSectionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSectionCheckmark == null) {
        break missingId;
      }

      id = R.id.quick_apply_about_you_section_header;
      FrameLayout quickApplyAboutYouSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSectionHeader == null) {
        break missingId;
      }

      id = R.id.quick_apply_about_you_section_title;
      TextView quickApplyAboutYouSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAboutYouSectionTitle == null) {
        break missingId;
      }

      id = R.id.quick_apply_address_city_field;
      EditText quickApplyAddressCityField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressCityField == null) {
        break missingId;
      }

      id = R.id.quick_apply_address_line_field;
      EditText quickApplyAddressLineField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressLineField == null) {
        break missingId;
      }

      id = R.id.quick_apply_address_zipcode_error;
      TextView quickApplyAddressZipcodeError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressZipcodeError == null) {
        break missingId;
      }

      id = R.id.quick_apply_address_zipcode_field;
      EditText quickApplyAddressZipcodeField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAddressZipcodeField == null) {
        break missingId;
      }

      id = R.id.quick_apply_attach_cv_button;
      TextView quickApplyAttachCvButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAttachCvButton == null) {
        break missingId;
      }

      id = R.id.quick_apply_avatar;
      // JixAvatar, like JixIllustratedMessage further down, is a project view type. It goes
      // through the same generic lookup and implicit cast as the platform widgets and carries the
      // same non-null guarantee once bind returns.
      JixAvatar quickApplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyAvatar == null) {
        break missingId;
      }

      id = R.id.quick_apply_check_marks_container;
      LinearLayout quickApplyCheckMarksContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCheckMarksContainer == null) {
        break missingId;
      }

      id = R.id.quick_apply_contact_information_container;
      LinearLayout quickApplyContactInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationContainer == null) {
        break missingId;
      }

      id = R.id.quick_apply_contact_information_container_icon;
      ImageView quickApplyContactInformationContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationContainerIcon == null) {
        break missingId;
      }

      id = R.id.quick_apply_contact_information_save_button;
      Button quickApplyContactInformationSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationSaveButton == null) {
        break missingId;
      }

      id = R.id.quick_apply_contact_information_section;
      TextView quickApplyContactInformationSection = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationSection == null) {
        break missingId;
      }

      id = R.id.quick_apply_contact_information_section_checkmark;
      ImageView quickApplyContactInformationSectionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationSectionCheckmark == null) {
        break missingId;
      }

      id = R.id.quick_apply_contact_information_section_title;
      TextView quickApplyContactInformationSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyContactInformationSectionTitle == null) {
        break missingId;
      }

      id = R.id.quick_apply_cv_attachment_name;
      TextView quickApplyCvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCvAttachmentName == null) {
        break missingId;
      }

      id = R.id.quick_apply_cv_link;
      LinearLayout quickApplyCvLink = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyCvLink == null) {
        break missingId;
      }

      id = R.id.quick_apply_edit_cv;
      ImageView quickApplyEditCv = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEditCv == null) {
        break missingId;
      }

      id = R.id.quick_apply_edit_linear;
      LinearLayout quickApplyEditLinear = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEditLinear == null) {
        break missingId;
      }

      id = R.id.quick_apply_education_level_field;
      EditText quickApplyEducationLevelField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEducationLevelField == null) {
        break missingId;
      }

      id = R.id.quick_apply_education_title_error;
      TextView quickApplyEducationTitleError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEducationTitleError == null) {
        break missingId;
      }

      id = R.id.quick_apply_education_title_field;
      EditText quickApplyEducationTitleField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEducationTitleField == null) {
        break missingId;
      }

      id = R.id.quick_apply_email;
      TextView quickApplyEmail = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyEmail == null) {
        break missingId;
      }

      id = R.id.quick_apply_firstname_error;
      TextView quickApplyFirstnameError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyFirstnameError == null) {
        break missingId;
      }

      id = R.id.quick_apply_firstname_field;
      EditText quickApplyFirstnameField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyFirstnameField == null) {
        break missingId;
      }

      id = R.id.quick_apply_handicap_explanation;
      ImageView quickApplyHandicapExplanation = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyHandicapExplanation == null) {
        break missingId;
      }

      id = R.id.quick_apply_handicap_text;
      TextView quickApplyHandicapText = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyHandicapText == null) {
        break missingId;
      }

      id = R.id.quick_apply_import_cv_button;
      TextView quickApplyImportCvButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyImportCvButton == null) {
        break missingId;
      }

      id = R.id.quick_apply_import_or_attach_container;
      RelativeLayout quickApplyImportOrAttachContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyImportOrAttachContainer == null) {
        break missingId;
      }

      id = R.id.quick_apply_job_link_button;
      Button quickApplyJobLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyJobLinkButton == null) {
        break missingId;
      }

      id = R.id.quick_apply_lastname_error;
      TextView quickApplyLastnameError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLastnameError == null) {
        break missingId;
      }

      id = R.id.quick_apply_lastname_field;
      EditText quickApplyLastnameField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLastnameField == null) {
        break missingId;
      }

      id = R.id.quick_apply_latest_company_error;
      TextView quickApplyLatestCompanyError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestCompanyError == null) {
        break missingId;
      }

      id = R.id.quick_apply_latest_company_field;
      EditText quickApplyLatestCompanyField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestCompanyField == null) {
        break missingId;
      }

      id = R.id.quick_apply_latest_jobtitle_error;
      TextView quickApplyLatestJobtitleError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestJobtitleError == null) {
        break missingId;
      }

      id = R.id.quick_apply_latest_jobtitle_field;
      EditText quickApplyLatestJobtitleField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLatestJobtitleField == null) {
        break missingId;
      }

      id = R.id.quick_apply_login_required;
      JixIllustratedMessage quickApplyLoginRequired = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyLoginRequired == null) {
        break missingId;
      }

      id = R.id.quick_apply_middlename_error;
      TextView quickApplyMiddlenameError = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyMiddlenameError == null) {
        break missingId;
      }

      id = R.id.quick_apply_middlename_field;
      EditText quickApplyMiddlenameField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyMiddlenameField == null) {
        break missingId;
      }

      id = R.id.quick_apply_phone_number_field;
      EditText quickApplyPhoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyPhoneNumberField == null) {
        break missingId;
      }

      id = R.id.quick_apply_profile_photo_progress;
      ProgressBar quickApplyProfilePhotoProgress = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyProfilePhotoProgress == null) {
        break missingId;
      }

      id = R.id.quick_apply_scrollview;
      ScrollView quickApplyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyScrollview == null) {
        break missingId;
      }

      id = R.id.quick_apply_sync_description;
      TextView quickApplySyncDescription = ViewBindings.findChildViewById(rootView, id);
      if (quickApplySyncDescription == null) {
        break missingId;
      }

      id = R.id.quick_apply_toggle_allow_search;
      Switch quickApplyToggleAllowSearch = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyToggleAllowSearch == null) {
        break missingId;
      }

      id = R.id.quick_apply_toggle_handicap;
      Switch quickApplyToggleHandicap = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyToggleHandicap == null) {
        break missingId;
      }

      id = R.id.quick_apply_your_career_container;
      LinearLayout quickApplyYourCareerContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerContainer == null) {
        break missingId;
      }

      id = R.id.quick_apply_your_career_container_icon;
      ImageView quickApplyYourCareerContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerContainerIcon == null) {
        break missingId;
      }

      id = R.id.quick_apply_your_career_divider;
      TextView quickApplyYourCareerDivider = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerDivider == null) {
        break missingId;
      }

      id = R.id.quick_apply_your_career_save_button;
      Button quickApplyYourCareerSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSaveButton == null) {
        break missingId;
      }

      id = R.id.quick_apply_your_career_section;
      TextView quickApplyYourCareerSection = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSection == null) {
        break missingId;
      }

      id = R.id.quick_apply_your_career_section_checkmark;
      ImageView quickApplyYourCareerSectionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSectionCheckmark == null) {
        break missingId;
      }

      id = R.id.quick_apply_your_career_section_header;
      FrameLayout quickApplyYourCareerSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSectionHeader == null) {
        break missingId;
      }

      // Last of the 59 lookups. Control reaches the constructor call only when this lookup also
      // succeeds.
      id = R.id.quick_apply_your_career_section_title;
      TextView quickApplyYourCareerSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickApplyYourCareerSectionTitle == null) {
        break missingId;
      }

      // root is passed twice, once as rootView and once as coordinator. The argument list must
      // match the constructor's parameter order exactly. Many neighbouring parameters share a
      // type, such as TextView or EditText, so swapping two of them would still compile but would
      // bind the wrong views.
      return new FragmentQuickApplyBinding(root, root, fragmentSlot, quickApplyAboutYouContainer,
          quickApplyAboutYouContainerIcon, quickApplyAboutYouSaveButton, quickApplyAboutYouSection,
          quickApplyAboutYouSectionCheckmark, quickApplyAboutYouSectionHeader,
          quickApplyAboutYouSectionTitle, quickApplyAddressCityField, quickApplyAddressLineField,
          quickApplyAddressZipcodeError, quickApplyAddressZipcodeField, quickApplyAttachCvButton,
          quickApplyAvatar, quickApplyCheckMarksContainer,
          quickApplyContactInformationContainer, quickApplyContactInformationContainerIcon,
          quickApplyContactInformationSaveButton, quickApplyContactInformationSection,
          quickApplyContactInformationSectionCheckmark, quickApplyContactInformationSectionTitle,
          quickApplyCvAttachmentName, quickApplyCvLink, quickApplyEditCv, quickApplyEditLinear,
          quickApplyEducationLevelField, quickApplyEducationTitleError,
          quickApplyEducationTitleField, quickApplyEmail, quickApplyFirstnameError,
          quickApplyFirstnameField, quickApplyHandicapExplanation, quickApplyHandicapText,
          quickApplyImportCvButton, quickApplyImportOrAttachContainer, quickApplyJobLinkButton,
          quickApplyLastnameError, quickApplyLastnameField, quickApplyLatestCompanyError,
          quickApplyLatestCompanyField, quickApplyLatestJobtitleError, quickApplyLatestJobtitleField,
          quickApplyLoginRequired, quickApplyMiddlenameError, quickApplyMiddlenameField,
          quickApplyPhoneNumberField, quickApplyProfilePhotoProgress, quickApplyScrollview,
          quickApplySyncDescription, quickApplyToggleAllowSearch, quickApplyToggleHandicap,
          quickApplyYourCareerContainer, quickApplyYourCareerContainerIcon,
          quickApplyYourCareerDivider, quickApplyYourCareerSaveButton, quickApplyYourCareerSection,
          quickApplyYourCareerSectionCheckmark, quickApplyYourCareerSectionHeader,
          quickApplyYourCareerSectionTitle);
    }
    // Reached only through a break, with id still set to the lookup that failed. getResourceName
    // returns the full package:type/entry form, so a missing avatar yields a name ending in
    // id/quick_apply_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, and bind declares nothing. Example: if the layout lacks
    // quick_apply_email, every lookup before it succeeds, id holds R.id.quick_apply_email, and the
    // message reads Missing required view with ID: followed by the resource package, id/ and
    // quick_apply_email.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
