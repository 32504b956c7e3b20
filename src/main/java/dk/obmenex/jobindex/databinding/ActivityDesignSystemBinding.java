/*
 * Holds a typed, final reference to each view of the activity_design_system layout, a screen that
 * lays out many Jix components alongside standard Android widgets. Static factories either inflate
 * that layout or attach to a view already inflated from it. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the overload that takes one, which then calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The class is
 * abstract, and its fields are set only once, in the protected constructor. A subclass supplies
 * the views in the order of that constructor's parameters.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAlert;
import dk.obmenex.jobindex.ui.components.JixAvatar;
import dk.obmenex.jobindex.ui.components.JixBigAssCheckbox;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixCardButtonDate;
import dk.obmenex.jobindex.ui.components.JixCardButtonString;
import dk.obmenex.jobindex.ui.components.JixCompanyLogo;
import dk.obmenex.jobindex.ui.components.JixFileUpload;
import dk.obmenex.jobindex.ui.components.JixRating;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;
import dk.obmenex.jobindex.ui.components.JixSpinner;
import dk.obmenex.jobindex.ui.components.JixSwitch;
import dk.obmenex.jobindex.ui.components.JixTextField;
import dk.obmenex.jobindex.ui.components.JixToolTip;
import dk.obmenex.jobindex.ui.components.JixTravelTimeMap;

public abstract class ActivityDesignSystemBinding extends ViewDataBinding {
  /**
   * Seven JixButton fields in primary, secondary and action variants at two sizes;
   * buttonPrimaryMediumDisabled is a separate view rather than a state of buttonPrimaryMedium.
   */
  @NonNull
  public final JixButton buttonActionMedium;

  @NonNull
  public final JixButton buttonActionSmall;

  @NonNull
  public final JixButton buttonPrimaryMedium;

  @NonNull
  public final JixButton buttonPrimaryMediumDisabled;

  @NonNull
  public final JixButton buttonPrimarySmall;

  @NonNull
  public final JixButton buttonSecondaryMedium;

  @NonNull
  public final JixButton buttonSecondarySmall;

  /**
   * companyLogoCustomButton and the text field companyLogoCustomText sit next to three
   * JixCompanyLogo views at large, medium and small sizes. Callers can read input from the text
   * field and apply it to those logos.
   */
  @NonNull
  public final JixButton companyLogoCustomButton;

  @NonNull
  public final JixCompanyLogo companyLogoCustomLarge;

  @NonNull
  public final JixCompanyLogo companyLogoCustomMedium;

  @NonNull
  public final JixCompanyLogo companyLogoCustomSmall;

  @NonNull
  public final JixTextField companyLogoCustomText;

  /**
   * companyLogoDefaultA and companyLogoDefaultC are separate JixCompanyLogo instances from the
   * sized ones below, so setting one does not change the others.
   */
  @NonNull
  public final JixCompanyLogo companyLogoDefaultA;

  @NonNull
  public final JixCompanyLogo companyLogoDefaultC;

  @NonNull
  public final JixCompanyLogo companyLogoLarge;

  @NonNull
  public final JixCompanyLogo companyLogoMedium;

  @NonNull
  public final JixCompanyLogo companyLogoSmall;

  /**
   * A LinearLayout container; scrollview, declared later, is a plain ScrollView rather than a
   * NestedScrollView.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * jixAddAlertButton and jixAlert are exposed separately, so any link between pressing the button
   * and changing the alert must be set up by the caller.
   */
  @NonNull
  public final JixButton jixAddAlertButton;

  @NonNull
  public final JixAlert jixAlert;

  /**
   * Two JixAvatar views; code that touches one must choose the right field, because both have the
   * same type.
   */
  @NonNull
  public final JixAvatar jixAvatarEditable;

  @NonNull
  public final JixAvatar jixAvatarEditable2;

  /**
   * Two JixBigAssCheckbox views; the second one's disabled state is not set anywhere in this
   * class.
   */
  @NonNull
  public final JixBigAssCheckbox jixBigAssCheckbox;

  @NonNull
  public final JixBigAssCheckbox jixBigAssCheckboxDisabled;

  /**
   * Two string card buttons and three date card buttons use different types, so they cannot be
   * handled through the same field type without a shared supertype.
   */
  @NonNull
  public final JixCardButtonString jixCardButton1;

  @NonNull
  public final JixCardButtonString jixCardButton2;

  @NonNull
  public final JixCardButtonDate jixCardButtonDate1;

  @NonNull
  public final JixCardButtonDate jixCardButtonDate2;

  @NonNull
  public final JixCardButtonDate jixCardButtonDate3;

  /**
   * jixFileContainer is a LinearLayout that holds the upload views, while jixFileUpload and
   * jixFileUploadLight are two separate JixFileUpload instances.
   */
  @NonNull
  public final LinearLayout jixFileContainer;

  @NonNull
  public final JixFileUpload jixFileUpload;

  @NonNull
  public final JixFileUpload jixFileUploadLight;

  @NonNull
  public final LinearLayout jixIconSamples;

  @NonNull
  public final JixRating jixRating;

  /**
   * Two JixRoundIcon views; nothing in this class changes either one.
   */
  @NonNull
  public final JixRoundIcon jixRoundIconChangedProgramatically;

  @NonNull
  public final JixRoundIcon jixRoundIconSecondary;

  /**
   * jixShowAlertDialog and jixShowBottomSheet are ordinary JixButton fields, and showing a dialog
   * or sheet depends on whatever click handlers callers attach.
   */
  @NonNull
  public final JixButton jixShowAlertDialog;

  @NonNull
  public final JixButton jixShowBottomSheet;

  /**
   * Eight JixSwitch fields with sequential names; the constructor takes them in numeric order, and
   * that order must be kept.
   */
  @NonNull
  public final JixSwitch jixSwitch1;

  @NonNull
  public final JixSwitch jixSwitch2;

  @NonNull
  public final JixSwitch jixSwitch3;

  @NonNull
  public final JixSwitch jixSwitch4;

  @NonNull
  public final JixSwitch jixSwitch5;

  @NonNull
  public final JixSwitch jixSwitch6;

  @NonNull
  public final JixSwitch jixSwitch7;

  @NonNull
  public final JixSwitch jixSwitch8;

  /**
   * Three JixTextField views, plus jixTextfieldShowErrorButton and submitTextfield, declared
   * further down as JixButton fields that callers can pair with them.
   */
  @NonNull
  public final JixTextField jixTextfieldFilledFromActivity;

  @NonNull
  public final JixTextField jixTextfieldFilledFromXml;

  @NonNull
  public final JixTextField jixTextfieldNotFilled;

  @NonNull
  public final JixButton jixTextfieldShowErrorButton;

  /**
   * jixTraveltimeButton is a plain android.widget.Button, unlike most buttons here, so
   * Jix-specific methods are not available on it.
   */
  @NonNull
  public final Button jixTraveltimeButton;

  @NonNull
  public final JixTextField jixTraveltimeInput;

  /**
   * jixTraveltimeInput and jixTraveltimeMap are separate views; any flow of input into the map
   * must be wired by the caller.
   */
  @NonNull
  public final JixTravelTimeMap jixTraveltimeMap;

  /**
   * The field named radioButton is the RadioGroup, while radioButton1 and radioButton2 are its
   * RadioButton children.
   */
  @NonNull
  public final RadioGroup radioButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final JixButton submitTextfield;

  /**
   * tocSpinner is a JixSpinner; tooltipIllustrated and tooltipStandard are two JixToolTip views.
   */
  @NonNull
  public final JixSpinner tocSpinner;

  @NonNull
  public final JixToolTip tooltipIllustrated;

  @NonNull
  public final JixToolTip tooltipStandard;

  /**
   * The parameter list mirrors the field list, and many parameters share a type, such as the
   * JixButton, JixSwitch and JixCompanyLogo groups. Passing two of them in the wrong order
   * compiles but attaches fields to the wrong views.
   */
  protected ActivityDesignSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixButton buttonActionMedium, JixButton buttonActionSmall, JixButton buttonPrimaryMedium,
      JixButton buttonPrimaryMediumDisabled, JixButton buttonPrimarySmall,
      JixButton buttonSecondaryMedium, JixButton buttonSecondarySmall,
      JixButton companyLogoCustomButton, JixCompanyLogo companyLogoCustomLarge,
      JixCompanyLogo companyLogoCustomMedium, JixCompanyLogo companyLogoCustomSmall,
      JixTextField companyLogoCustomText, JixCompanyLogo companyLogoDefaultA,
      JixCompanyLogo companyLogoDefaultC, JixCompanyLogo companyLogoLarge,
      JixCompanyLogo companyLogoMedium, JixCompanyLogo companyLogoSmall, LinearLayout container,
      JixButton jixAddAlertButton, JixAlert jixAlert, JixAvatar jixAvatarEditable,
      JixAvatar jixAvatarEditable2, JixBigAssCheckbox jixBigAssCheckbox,
      JixBigAssCheckbox jixBigAssCheckboxDisabled, JixCardButtonString jixCardButton1,
      JixCardButtonString jixCardButton2, JixCardButtonDate jixCardButtonDate1,
      JixCardButtonDate jixCardButtonDate2, JixCardButtonDate jixCardButtonDate3,
      LinearLayout jixFileContainer, JixFileUpload jixFileUpload, JixFileUpload jixFileUploadLight,
      LinearLayout jixIconSamples, JixRating jixRating, JixRoundIcon jixRoundIconChangedProgramatically,
      JixRoundIcon jixRoundIconSecondary, JixButton jixShowAlertDialog, JixButton jixShowBottomSheet,
      JixSwitch jixSwitch1, JixSwitch jixSwitch2, JixSwitch jixSwitch3, JixSwitch jixSwitch4,
      JixSwitch jixSwitch5, JixSwitch jixSwitch6, JixSwitch jixSwitch7, JixSwitch jixSwitch8,
      JixTextField jixTextfieldFilledFromActivity, JixTextField jixTextfieldFilledFromXml,
      JixTextField jixTextfieldNotFilled, JixButton jixTextfieldShowErrorButton,
      Button jixTraveltimeButton, JixTextField jixTraveltimeInput,
      JixTravelTimeMap jixTraveltimeMap, RadioGroup radioButton, RadioButton radioButton1,
      RadioButton radioButton2, ScrollView scrollview, JixButton submitTextfield,
      JixSpinner tocSpinner, JixToolTip tooltipIllustrated, JixToolTip tooltipStandard) {
    // Must run first; the superclass stores the component, root view and the count of observable
    // fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonActionMedium = buttonActionMedium;
    this.buttonActionSmall = buttonActionSmall;
    this.buttonPrimaryMedium = buttonPrimaryMedium;
    this.buttonPrimaryMediumDisabled = buttonPrimaryMediumDisabled;
    this.buttonPrimarySmall = buttonPrimarySmall;
    this.buttonSecondaryMedium = buttonSecondaryMedium;
    this.buttonSecondarySmall = buttonSecondarySmall;
    this.companyLogoCustomButton = companyLogoCustomButton;
    this.companyLogoCustomLarge = companyLogoCustomLarge;
    this.companyLogoCustomMedium = companyLogoCustomMedium;
    this.companyLogoCustomSmall = companyLogoCustomSmall;
    this.companyLogoCustomText = companyLogoCustomText;
    this.companyLogoDefaultA = companyLogoDefaultA;
    this.companyLogoDefaultC = companyLogoDefaultC;
    this.companyLogoLarge = companyLogoLarge;
    this.companyLogoMedium = companyLogoMedium;
    this.companyLogoSmall = companyLogoSmall;
    this.container = container;
    this.jixAddAlertButton = jixAddAlertButton;
    this.jixAlert = jixAlert;
    this.jixAvatarEditable = jixAvatarEditable;
    this.jixAvatarEditable2 = jixAvatarEditable2;
    this.jixBigAssCheckbox = jixBigAssCheckbox;
    this.jixBigAssCheckboxDisabled = jixBigAssCheckboxDisabled;
    this.jixCardButton1 = jixCardButton1;
    this.jixCardButton2 = jixCardButton2;
    this.jixCardButtonDate1 = jixCardButtonDate1;
    this.jixCardButtonDate2 = jixCardButtonDate2;
    this.jixCardButtonDate3 = jixCardButtonDate3;
    this.jixFileContainer = jixFileContainer;
    this.jixFileUpload = jixFileUpload;
    this.jixFileUploadLight = jixFileUploadLight;
    this.jixIconSamples = jixIconSamples;
    this.jixRating = jixRating;
    this.jixRoundIconChangedProgramatically = jixRoundIconChangedProgramatically;
    this.jixRoundIconSecondary = jixRoundIconSecondary;
    this.jixShowAlertDialog = jixShowAlertDialog;
    this.jixShowBottomSheet = jixShowBottomSheet;
    this.jixSwitch1 = jixSwitch1;
    this.jixSwitch2 = jixSwitch2;
    this.jixSwitch3 = jixSwitch3;
    this.jixSwitch4 = jixSwitch4;
    this.jixSwitch5 = jixSwitch5;
    this.jixSwitch6 = jixSwitch6;
    this.jixSwitch7 = jixSwitch7;
    this.jixSwitch8 = jixSwitch8;
    this.jixTextfieldFilledFromActivity = jixTextfieldFilledFromActivity;
    this.jixTextfieldFilledFromXml = jixTextfieldFilledFromXml;
    this.jixTextfieldNotFilled = jixTextfieldNotFilled;
    this.jixTextfieldShowErrorButton = jixTextfieldShowErrorButton;
    this.jixTraveltimeButton = jixTraveltimeButton;
    this.jixTraveltimeInput = jixTraveltimeInput;
    this.jixTraveltimeMap = jixTraveltimeMap;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.scrollview = scrollview;
    this.submitTextfield = submitTextfield;
    this.tocSpinner = tocSpinner;
    this.tooltipIllustrated = tooltipIllustrated;
    this.tooltipStandard = tooltipStandard;
  }

  @NonNull
  public static ActivityDesignSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDesignSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root. With
    // false, root only supplies layout parameters, or nothing if it is null.
    return ViewDataBinding.<ActivityDesignSystemBinding>inflateInternal(inflater, R.layout.activity_design_system, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDesignSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDesignSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent and false for attachment, so the root view is returned detached.
    return ViewDataBinding.<ActivityDesignSystemBinding>inflateInternal(inflater, R.layout.activity_design_system, null, false, component);
  }

  /**
   * Attaches to an existing view from this layout instead of inflating a new one.
   */
  public static ActivityDesignSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDesignSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the activity_design_system layout id, so the view must come from that
    // layout for the cast to this type to hold.
    return (ActivityDesignSystemBinding)bind(component, view, R.layout.activity_design_system);
  }
}
