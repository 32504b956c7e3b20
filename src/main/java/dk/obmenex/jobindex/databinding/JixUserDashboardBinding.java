/*
 * Holds typed references to the views of the jix_user_dashboard layout. inflate adds the layout's
 * views straight into a required parent and then binds against that parent, so the parent becomes
 * the root. bind looks up eight children by ID and either builds the holder or throws, naming the
 * first ID it could not find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAddInline;
import dk.obmenex.jobindex.ui.components.JixAvatar;
import dk.obmenex.jobindex.ui.components.JixMenuItem;

public final class JixUserDashboardBinding implements ViewBinding {
  /**
   * The view the lookups were run against; after inflate this is the caller's parent, not a newly
   * created view.
   */
  private final View rootView;

  public final JixAddInline addInlineJobtitle;

  public final JixAddInline addInlineName;

  public final JixAvatar avatar;

  public final Barrier barrier;

  public final TextView content;

  public final TextView header;

  public final LinearLayout loginText;

  public final JixMenuItem menuItem;

  private JixUserDashboardBinding(View rootView, JixAddInline addInlineJobtitle,
      JixAddInline addInlineName, JixAvatar avatar, Barrier barrier, TextView content,
      TextView header, LinearLayout loginText, JixMenuItem menuItem) {
    this.rootView = rootView;
    this.addInlineJobtitle = addInlineJobtitle;
    this.addInlineName = addInlineName;
    this.avatar = avatar;
    this.barrier = barrier;
    this.content = content;
    this.header = header;
    this.loginText = loginText;
    this.menuItem = menuItem;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static JixUserDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the inflated views are added directly into it and bind then
    // searches it; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent without an attach flag makes LayoutInflater add the inflated views
    // to it, which is why bind is given parent rather than the returned view.
    inflater.inflate(R.layout.jix_user_dashboard, parent);
    return JixUserDashboardBinding.bind(parent);
  }

  public static JixUserDashboardBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view; lookups run in field order and stop at the first
    // miss.
    missingId: {
      id = R.id.add_inline_jobtitle;
      JixAddInline addInlineJobtitle = ViewBindings.findChildViewById(rootView, id);
      if (addInlineJobtitle == null) {
        break missingId;
      }

      id = R.id.add_inline_name;
      JixAddInline addInlineName = ViewBindings.findChildViewById(rootView, id);
      if (addInlineName == null) {
        break missingId;
      }

      id = R.id.avatar;
      JixAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login_text;
      LinearLayout loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.menu_item;
      JixMenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      return new JixUserDashboardBinding(rootView, addInlineJobtitle, addInlineName, avatar,
          barrier, content, header, loginText, menuItem);
    }
    // Converts the numeric ID to its full resource name for the error text, so a missing menu_item
    // view is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
