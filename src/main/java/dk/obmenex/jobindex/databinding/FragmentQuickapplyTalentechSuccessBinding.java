/*
 * Wraps the fragment_quickapply_talentech_success layout, a FrameLayout root holding three
 * required TextViews. Both inflate methods end in bind, which resolves each TextView by ID and
 * either builds the holder or throws with the name of the first ID not found.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentQuickapplyTalentechSuccessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView talentechCvError;

    @NonNull
    public final TextView talentechPortraitError;

    @NonNull
    public final TextView talentechViewLink;

    /**
     * Private, so every instance comes from bind after all three TextViews have been found.
     */
    private FragmentQuickapplyTalentechSuccessBinding(@NonNull FrameLayout rootView,
            @NonNull TextView talentechCvError, @NonNull TextView talentechPortraitError,
            @NonNull TextView talentechViewLink) {
        this.rootView = rootView;
        this.talentechCvError = talentechCvError;
        this.talentechPortraitError = talentechPortraitError;
        this.talentechViewLink = talentechViewLink;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuickapplyTalentechSuccessBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuickapplyTalentechSuccessBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below. When attachToParent is true, a null parent makes
        // addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_quickapply_talentech_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuickapplyTalentechSuccessBinding bind(@NonNull View rootView) {
        int id;
        // The views are checked in order: cv error, portrait error, then view link. The first one
        // missing breaks out with id still set to its ID, so the error reports that view and no
        // later one.
        missingId: {
            id = dk.obmenex.jobindex.R.id.talentech_cv_error;
            TextView talentechCvError = ViewBindings.findChildViewById(rootView, id);
            if (talentechCvError == null) {
                break missingId;
            }

            id = dk.obmenex.jobindex.R.id.talentech_portrait_error;
            TextView talentechPortraitError = ViewBindings.findChildViewById(rootView, id);
            if (talentechPortraitError == null) {
                break missingId;
            }

            id = R.id.talentech_view_link;
            TextView talentechViewLink = ViewBindings.findChildViewById(rootView, id);
            if (talentechViewLink == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws a ClassCastException.
            return new FragmentQuickapplyTalentechSuccessBinding((FrameLayout) rootView,
                    talentechCvError, talentechPortraitError, talentechViewLink);
        }
        // Reached only after a break. The resource name, not the raw integer, goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
