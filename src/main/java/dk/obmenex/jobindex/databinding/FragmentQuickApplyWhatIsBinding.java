/*
 * Wraps the fragment_quick_apply_what_is layout and exposes its root LinearLayout plus five
 * required child views as final fields. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing view to bind. Both paths end in bind, which looks up each
 * child by ID and then either builds the holder or throws, naming the first ID it could not find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentQuickApplyWhatIsBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout quickApplyExpandWhatIs;

    @NonNull
    public final LinearLayout quickApplyWhatIsCollapse;

    @NonNull
    public final LinearLayout quickApplyWhatIsContainer;

    @NonNull
    public final TextView quickApplyWhatIsDescription;

    @NonNull
    public final ImageView quickApplyWhatIsExpand;

    /**
     * Private, so instances come only from bind, which has already checked that every child view
     * is non-null.
     */
    private FragmentQuickApplyWhatIsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout quickApplyExpandWhatIs,
            @NonNull LinearLayout quickApplyWhatIsCollapse,
            @NonNull LinearLayout quickApplyWhatIsContainer,
            @NonNull TextView quickApplyWhatIsDescription,
            @NonNull ImageView quickApplyWhatIsExpand) {
        this.rootView = rootView;
        this.quickApplyExpandWhatIs = quickApplyExpandWhatIs;
        this.quickApplyWhatIsCollapse = quickApplyWhatIsCollapse;
        this.quickApplyWhatIsContainer = quickApplyWhatIsContainer;
        this.quickApplyWhatIsDescription = quickApplyWhatIsDescription;
        this.quickApplyWhatIsExpand = quickApplyWhatIsExpand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuickApplyWhatIsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuickApplyWhatIsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. The
        // parent is still passed so the root's layout parameters are resolved against it. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_quick_apply_what_is, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuickApplyWhatIsBinding bind(@NonNull View rootView) {
        // Holds the last ID looked up, so after a break it names the view that was missing.
        int id;
        // Each lookup breaks out of this labeled block at the first null. Only when all five views
        // are found does the block return, so the code after it runs only on failure.
        missingId: {
            id = dk.obmenex.jobindex.R.id.quick_apply_expand_what_is;
            LinearLayout quickApplyExpandWhatIs = ViewBindings.findChildViewById(rootView, id);
            if (quickApplyExpandWhatIs == null) {
                break missingId;
            }

            id = dk.obmenex.jobindex.R.id.quick_apply_what_is_collapse;
            LinearLayout quickApplyWhatIsCollapse = ViewBindings.findChildViewById(rootView, id);
            if (quickApplyWhatIsCollapse == null) {
                break missingId;
            }

            id = dk.obmenex.jobindex.R.id.quick_apply_what_is_container;
            LinearLayout quickApplyWhatIsContainer = ViewBindings.findChildViewById(rootView, id);
            if (quickApplyWhatIsContainer == null) {
                break missingId;
            }

            id = dk.obmenex.jobindex.R.id.quick_apply_what_is_description;
            TextView quickApplyWhatIsDescription = ViewBindings.findChildViewById(rootView, id);
            if (quickApplyWhatIsDescription == null) {
                break missingId;
            }

            id = dk.obmenex.jobindex.R.id.quick_apply_what_is_expand;
            ImageView quickApplyWhatIsExpand = ViewBindings.findChildViewById(rootView, id);
            if (quickApplyWhatIsExpand == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other root type fails with a
            // ClassCastException, not the missing-view error.
            return new FragmentQuickApplyWhatIsBinding((LinearLayout) rootView,
                    quickApplyExpandWhatIs, quickApplyWhatIsCollapse, quickApplyWhatIsContainer,
                    quickApplyWhatIsDescription, quickApplyWhatIsExpand);
        }
        // Turns the numeric ID into its full resource name, such as the
        // quick_apply_what_is_description entry, so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
