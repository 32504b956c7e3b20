/*
 * Feeds a two-level list of category groups and their subcategories to an ExpandableListView, and
 * lets the user toggle subcategories in a shared set of selected ids. Each group row shows how
 * many of its subcategories are in that set. Tapping a child row adds or removes its id, emits the
 * new set size on a subject and asks the list to redraw. Group positions come from the iteration
 * order of CategoryData.super_categories, copied into a list at construction. expandSelectedGroups
 * opens each group that holds a selected child.
 */
package dk.obmenex.jobindex.site;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CategoryData;
import dk.obmenex.jobindex.data.SubCategory;
import dk.obmenex.jobindex.data.SuperCategory;
import dk.obmenex.jobindex.databinding.ExpandableCategoryEntryBinding;
import dk.obmenex.jobindex.databinding.ExpandableCategoryGroupBinding;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Emits the size of the selected set after every tap on a child row; as a PublishSubject it
     * sends nothing earlier to observers that subscribe later.
     */
    private final PublishSubject<Integer> selectionChange = PublishSubject.create();
    private final LayoutInflater inflater;
    /**
     * Kept by reference and changed in place by child clicks, so the caller's set is the one
     * edited here.
     */
    private final Set<Integer> selectedCategories;
    private final List<SuperCategory> superCategories;
    private final CategoryData categoryData;

    public Observable<Integer> getSelectionChangeObservable() {
        return selectionChange;
    }

    public ExpandableCategoryAdapter(LayoutInflater inflater, Set<Integer> selectedCategories,
                                     CategoryData categoryData
    ) {
        this.inflater = inflater;
        this.selectedCategories = selectedCategories;
        this.categoryData = categoryData;

        // Snapshot of the map's values in iteration order, which positions index into.
        // getGroupCount and expandSelectedGroups read the map itself, so the map and this list
        // must agree in order and size.
        this.superCategories = new ArrayList<>(CategoryData.super_categories.values());
    }

    public void expandSelectedGroups(ExpandableListView listView) {
        // Walks the map in the same order as the list, so i matches a group position. The break
        // stops at the first selected child, so a group is expanded once however many of its
        // children are selected.
        int i = 0;
        for (SuperCategory superCategory : CategoryData.super_categories.values()) {
            for (SubCategory subCategory : superCategory.getSubcategories()) {
                if (selectedCategories.contains(subCategory.getId())) {
                    listView.expandGroup(i);
                    break;
                }
            }
            i++;
        }
    }

    @Override
    public int getGroupCount() {
        return CategoryData.super_categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return superCategories.get(groupPosition).getSubcategories().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return superCategories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return superCategories.get(groupPosition).getSubcategories().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return ((SuperCategory) getGroup(groupPosition)).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((SubCategory) getChild(groupPosition, childPosition)).getId();
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from category ids rather than positions, so the list view can match rows by id
        // across data changes.
        return true;
    }

    /**
     * Looks the group up in the map by its id, not by position, and counts its subcategories whose
     * ids are in the selected set. For example, subcategories 4, 5 and 6 with a selection of {5,
     * 6, 9} give 2.
     */
    private int getSelectedChildrenCount(int superCategoryId) {
        int count = 0;
        for (SubCategory subCategory : CategoryData.super_categories.get(superCategoryId).getSubcategories()) {
            if (selectedCategories.contains(subCategory.getId())) {
                count++;
            }
        }

        return count;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final SuperCategory superCategory = (SuperCategory) getGroup(groupPosition);

        ExpandableCategoryGroupBinding binding;

        // A fresh row keeps its binding in the view tag, so a recycled row gets it back by a cast.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.expandable_category_group, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ExpandableCategoryGroupBinding) convertView.getTag();
        }

        binding.setSupercat(superCategory);
        // Recomputed on every bind, so the count stays current after a child click calls
        // notifyDataSetChanged.
        binding.setSelected(getSelectedChildrenCount(superCategory.getId()));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean
            isLastChild, View convertView, ViewGroup parent) {
        final SubCategory child = (SubCategory) getChild(groupPosition, childPosition);

        ExpandableCategoryEntryBinding binding;

        if (convertView == null) {
            // Child rows are inflated through the generated binding class and recovered with
            // DataBindingUtil.getBinding, not through the tag as group rows are.
            binding = ExpandableCategoryEntryBinding.inflate(inflater, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.setSubcat(child);
        binding.setIsSelected(selectedCategories.contains(child.getId()));

        // A new listener replaces the old one on each bind, so a recycled row toggles the child
        // now bound to it. The view's current checked state decides the direction: checked removes
        // the id, unchecked adds it.
        binding.getRoot().setOnClickListener(v -> {
            if (binding.checkedView.isChecked()) {
                selectedCategories.remove(child.getId());
                binding.setIsSelected(false);
            } else {
                selectedCategories.add(child.getId());
                binding.setIsSelected(true);
            }
            // Observers get the new number of selected ids, e.g. 3 after adding a third.
            // notifyDataSetChanged then rebinds the group rows so their selected counts follow.
            selectionChange.onNext(selectedCategories.size());
            notifyDataSetChanged();
        });
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
