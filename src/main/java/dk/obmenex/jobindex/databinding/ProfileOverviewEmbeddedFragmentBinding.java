/*
 * Holds typed references to the views of the profile_overview_embedded_fragment layout, whose root
 * is a CoordinatorLayout. Both inflate overloads end in bind, and a caller can also call bind
 * directly on a view it already inflated. bind looks up the 21 child views by resource id in a
 * fixed order and passes them to the private constructor. At the first lookup that returns null it
 * stops and throws a NullPointerException naming that id, so any binding it returns has every
 * field set. Callers read the public final fields directly, and getRoot is the only way to reach
 * the root.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAddInline;
import dk.obmenex.jobindex.ui.components.JixAvatar;
import dk.obmenex.jobindex.ui.components.JixCardButton;
import dk.obmenex.jobindex.ui.components.JixLabeledText;
import dk.obmenex.jobindex.ui.components.JixToolTip;

public final class ProfileOverviewEmbeddedFragmentBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to it. A layout whose root is another
   * view type would fail with ClassCastException inside bind, after every child lookup had already
   * succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.add_btn_list. FlexboxLayout lets its children wrap onto a new row when the
   * current row runs out of width.
   */
  @NonNull
  public final FlexboxLayout addBtnList;

  @NonNull
  public final JixAddInline addNameButton;

  @NonNull
  public final JixAvatar avatar;

  /**
   * The seven JixLabeledText fields from here to labelPhone are looked up one by one in the order
   * they are declared. If several are absent, the error names only the first of them.
   */
  @NonNull
  public final JixLabeledText labelAddress;

  @NonNull
  public final JixLabeledText labelCv;

  @NonNull
  public final JixLabeledText labelEducationLevel;

  @NonNull
  public final JixLabeledText labelEducationTitle;

  @NonNull
  public final JixLabeledText labelEmail;

  @NonNull
  public final JixLabeledText labelLatestCompany;

  @NonNull
  public final JixLabeledText labelLatestJobtitle;

  @NonNull
  public final JixLabeledText labelPhone;

  /**
   * Parent LinearLayout found under R.id.labels. It is a separate field from the label views, and
   * each of those is looked up under the whole root, not inside this view.
   */
  @NonNull
  public final LinearLayout labels;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout profileTopView;

  /**
   * The qap fields that follow are looked up by id under the whole root, like every other field.
   * None of them is taken from inside this container.
   */
  @NonNull
  public final ConstraintLayout qapContainer;

  @NonNull
  public final JixCardButton qapEducationLevel;

  @NonNull
  public final JixCardButton qapEducationTitle;

  @NonNull
  public final TextView qapHeader;

  @NonNull
  public final JixCardButton qapLatestCompany;

  @NonNull
  public final JixCardButton qapLatestJobtitle;

  @NonNull
  public final JixToolTip qapTooltip;

  /**
   * Private, so a binding can only come from bind, after all 21 lookups have succeeded. The
   * argument order must match the call in bind exactly, because several neighbouring parameters
   * share a type and a swap would still compile.
   */
  private ProfileOverviewEmbeddedFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FlexboxLayout addBtnList, @NonNull JixAddInline addNameButton,
      @NonNull JixAvatar avatar, @NonNull JixLabeledText labelAddress,
      @NonNull JixLabeledText labelCv, @NonNull JixLabeledText labelEducationLevel,
      @NonNull JixLabeledText labelEducationTitle, @NonNull JixLabeledText labelEmail,
      @NonNull JixLabeledText labelLatestCompany, @NonNull JixLabeledText labelLatestJobtitle,
      @NonNull JixLabeledText labelPhone, @NonNull LinearLayout labels, @NonNull TextView name,
      @NonNull LinearLayout profileTopView, @NonNull ConstraintLayout qapContainer,
      @NonNull JixCardButton qapEducationLevel, @NonNull JixCardButton qapEducationTitle,
      @NonNull TextView qapHeader, @NonNull JixCardButton qapLatestCompany,
      @NonNull JixCardButton qapLatestJobtitle, @NonNull JixToolTip qapTooltip) {
    this.rootView = rootView;
    this.addBtnList = addBtnList;
    this.addNameButton = addNameButton;
    this.avatar = avatar;
    this.labelAddress = labelAddress;
    this.labelCv = labelCv;
    this.labelEducationLevel = labelEducationLevel;
    this.labelEducationTitle = labelEducationTitle;
    this.labelEmail = labelEmail;
    this.labelLatestCompany = labelLatestCompany;
    this.labelLatestJobtitle = labelLatestJobtitle;
    this.labelPhone = labelPhone;
    this.labels = labels;
    this.name = name;
    this.profileTopView = profileTopView;
    this.qapContainer = qapContainer;
    this.qapEducationLevel = qapEducationLevel;
    this.qapEducationTitle = qapEducationTitle;
    this.qapHeader = qapHeader;
    this.qapLatestCompany = qapLatestCompany;
    this.qapLatestJobtitle = qapLatestJobtitle;
    this.qapTooltip = qapTooltip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params from. The root's
   * layout_ attributes take effect only once a caller adds the view to a parent.
   */
  @NonNull
  public static ProfileOverviewEmbeddedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOverviewEmbeddedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. With true,
    // LayoutInflater returns the parent rather than the layout root, and bind would then search
    // the wrong view and cast it.
    View root = inflater.inflate(R.layout.profile_overview_embedded_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflate and bind share one code path, so an inflated layout missing an id fails here just as
    // a direct bind call would.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below. ViewBindings.findChildViewById
   * searches the children of rootView, so rootView's own id is never matched.
   */
  @NonNull
  public static ProfileOverviewEmbeddedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break from any check jumps past the return to the error code, so control reaches that code
    // only on a miss. For example, if avatar is absent, addBtnList and addNameButton are found, id
    // is R.id.avatar when the break fires, and the message names avatar.
    missingId: {
      id = R.id.add_btn_list;
      FlexboxLayout addBtnList = ViewBindings.findChildViewById(rootView, id);
      if (addBtnList == null) {
        break missingId;
      }

      id = R.id.add_name_button;
      JixAddInline addNameButton = ViewBindings.findChildViewById(rootView, id);
      if (addNameButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      JixAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.label_address;
      JixLabeledText labelAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelAddress == null) {
        break missingId;
      }

      id = R.id.label_cv;
      JixLabeledText labelCv = ViewBindings.findChildViewById(rootView, id);
      if (labelCv == null) {
        break missingId;
      }

      id = R.id.label_education_level;
      JixLabeledText labelEducationLevel = ViewBindings.findChildViewById(rootView, id);
      if (labelEducationLevel == null) {
        break missingId;
      }

      id = R.id.label_education_title;
      JixLabeledText labelEducationTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelEducationTitle == null) {
        break missingId;
      }

      id = R.id.label_email;
      JixLabeledText labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.label_latest_company;
      JixLabeledText labelLatestCompany = ViewBindings.findChildViewById(rootView, id);
      if (labelLatestCompany == null) {
        break missingId;
      }

      id = R.id.label_latest_jobtitle;
      JixLabeledText labelLatestJobtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelLatestJobtitle == null) {
        break missingId;
      }

      id = R.id.label_phone;
      JixLabeledText labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.labels;
      LinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileTopView;
      LinearLayout profileTopView = ViewBindings.findChildViewById(rootView, id);
      if (profileTopView == null) {
        break missingId;
      }

      id = R.id.qap_container;
      ConstraintLayout qapContainer = ViewBindings.findChildViewById(rootView, id);
      if (qapContainer == null) {
        break missingId;
      }

      id = R.id.qap_education_level;
      JixCardButton qapEducationLevel = ViewBindings.findChildViewById(rootView, id);
      if (qapEducationLevel == null) {
        break missingId;
      }

      id = R.id.qap_education_title;
      JixCardButton qapEducationTitle = ViewBindings.findChildViewById(rootView, id);
      if (qapEducationTitle == null) {
        break missingId;
      }

      id = R.id.qap_header;
      TextView qapHeader = ViewBindings.findChildViewById(rootView, id);
      if (qapHeader == null) {
        break missingId;
      }

      id = R.id.qap_latest_company;
      JixCardButton qapLatestCompany = ViewBindings.findChildViewById(rootView, id);
      if (qapLatestCompany == null) {
        break missingId;
      }

      id = R.id.qap_latest_jobtitle;
      JixCardButton qapLatestJobtitle = ViewBindings.findChildViewById(rootView, id);
      if (qapLatestJobtitle == null) {
        break missingId;
      }

      id = R.id.qap_tooltip;
      JixToolTip qapTooltip = ViewBindings.findChildViewById(rootView, id);
      if (qapTooltip == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned views. The cast is the one check made on
      // rootView itself.
      return new ProfileOverviewEmbeddedFragmentBinding((CoordinatorLayout) rootView, addBtnList,
          addNameButton, avatar, labelAddress, labelCv, labelEducationLevel, labelEducationTitle,
          labelEmail, labelLatestCompany, labelLatestJobtitle, labelPhone, labels, name,
          profileTopView, qapContainer, qapEducationLevel, qapEducationTitle, qapHeader,
          qapLatestCompany, qapLatestJobtitle, qapTooltip);
    }
    // Gives the full resource name, e.g. "dk.obmenex.jobindex:id/avatar", so the message names
    // the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the first miss are never tried, so fixing one missing id can expose the next
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
