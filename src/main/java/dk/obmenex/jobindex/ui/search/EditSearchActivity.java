/*
 * Hosts SearchOptionsFragment for editing a search, and its performSearch callback ends the
 * activity with the edited query. SearchData is an observable form model. Its constructor copies a
 * Query into bindable fields, its setters notify data binding of each change, and toQuery builds a
 * fresh Query from the current fields. Radius search is modelled as a nullable radius, and
 * hasRadius and hasGeoAreas are derived from it.
 */
package dk.obmenex.jobindex.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.BaseActivity;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CompanySuggestions;
import dk.obmenex.jobindex.data.GeoAreaSuggestion;
import dk.obmenex.jobindex.data.JobagentFrequency;
import dk.obmenex.jobindex.data.JobagentTransportation;
import dk.obmenex.jobindex.data.JobsearchValue;
import dk.obmenex.jobindex.model.Query;
import dk.obmenex.jobindex.ui.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Edits the Query passed under the "dk.obmenex.Jobindex.query" extra. The result comes back under
 * the same key with RESULT_OK.
 */
public class EditSearchActivity extends BaseActivity implements SearchOptionsFragment.Actions {

    public static final int REQUEST_CODE = 21;
    private Query query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_search);
        ActivityUtils.setActionBar(this, R.id.toolbar, true);

        Intent intent = getIntent();
        // There is no null check here, so a missing extra passes null on to the fragment.
        query = intent.getParcelableExtra("dk.obmenex.Jobindex.query");

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment filterFragment = SearchOptionsFragment.Companion.newInstance(query, true);
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_loaded, filterFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation just finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void performSearch(Query query) {
        Intent data = new Intent();
        data.putExtra("dk.obmenex.Jobindex.query", query);
        setResult(RESULT_OK, data);
        finish();
    }

    public static class SearchData extends BaseObservable {
        /**
         * Shared instance built by the no-argument constructor, so every field holds its default.
         */
        public static final SearchData MIGRATING;
        static {
            MIGRATING = new SearchData();
        }

        private String searchText;
        private String companynameText;
        public List<CompanySuggestions.Company> companies = new ArrayList<>();
        public List<Integer> subids = new ArrayList<>();
        public List<GeoAreaSuggestion> geoAreas = new ArrayList<>();
        public Integer radius;
        public String address;
        public Integer libraryid;
        public boolean hasJobmail;
        public JobagentTransportation transportation;
        public JobagentFrequency frequency;
        @Bindable
        public List<JobsearchValue> employmentPlaces = new ArrayList<>();
        @Bindable
        public List<JobsearchValue> employmentTypes = new ArrayList<>();
        @Bindable
        public List<JobsearchValue> jobTitles = new ArrayList<>();
        @Bindable
        public List<JobsearchValue> workHours = new ArrayList<>();
        public Integer workingHoursMin;
        /**
         * The chained assignment starts both bounds at -1.
         */
        public Integer workingHoursMax = workingHoursMin = -1;

        public SearchData(){
            this(null);
        }

        /**
         * A null query leaves all defaults. Sub-ids and the four bindable value lists are copied
         * into this object's own lists with addAll. companies and geoAreas take the query's own
         * list objects, so changes to those two lists also show in the query.
         */
        public SearchData(Query q) {
            if (q != null) {
                searchText = q.getSearchString();
                companies = q.getCompanies();
                companynameText = q.getCompanyName();
                subids.addAll(q.getSubIds());
                geoAreas = q.getAreas();
                radius = q.getRadius();
                address = q.getAddress();
                libraryid = q.getLibraryId();
                hasJobmail = q.isHasJobmail();
                transportation = q.getTransportation();
                frequency = q.getFrequency();
                employmentPlaces.addAll(q.getEmploymentPlaces());
                employmentTypes.addAll(q.getEmploymentTypes());
                jobTitles.addAll(q.getJobTitles());
                workHours.addAll(q.getWorkingHours());
                workingHoursMin = q.getWorkingHoursMin();
                workingHoursMax = q.getWorkingHoursMax();
                notifyChange();
            }
        }

        public Query toQuery() {
            Query q = new Query();
            q.setSearchString(searchText);
            q.setCompanies(companies);
            q.setCompanyName(companynameText);
            // Sub-ids go into a HashSet, so duplicates collapse and order is not kept. The other
            // lists are handed over as they are, and this object shares them.
            q.setSubIds(new HashSet<>(subids));
            q.setAreas(geoAreas);
            q.setRadius(radius);
            q.setAddress(address);
            q.setLibraryid(libraryid);
            q.setHasJobmail(hasJobmail);
            q.setEmploymentTypes(employmentTypes);
            q.setEmploymentPlaces(employmentPlaces);
            q.setJobTitles(jobTitles);
            q.setWorkingHours(workHours);
            q.setWorkingHoursMin(workingHoursMin);
            q.setWorkingHoursMax(workingHoursMax);

            // A null transportation or frequency leaves whatever the new Query has by default.
            if (transportation != null) q.setTransportation(transportation);
            if (frequency != null) q.setFrequency(frequency);

            return q;
        }

        @Bindable
        public String getSearchText() { return searchText; }

        public void setSearchText(String value) {
            this.searchText = value;
            notifyPropertyChanged(BR.searchText);
        }

        @Bindable
        public String getCompanynameText() { return companynameText; }

        public void setCompanynameText(String companynameText) {
            this.companynameText = companynameText;
            notifyPropertyChanged(BR.companynameText);
        }

        @Bindable
        public boolean getHasCompanies() {
            return companies != null && !companies.isEmpty();
        }

        @Bindable
        public boolean getHasSubcategories() {
            return subids != null && !subids.isEmpty();
        }

        @Bindable
        public boolean getHasGeoAreas() {
            // A radius search counts as a geographic filter even when no areas are chosen.
            return (geoAreas != null && !geoAreas.isEmpty()) || getHasRadius();
        }

        @Bindable
        public int getRadius() {
            //noinspection ConstantConditions
            return radius != null ? radius : 0;
        }

        public void setRadius(int value) {
            // Ignored while radius search is off, so enableRadius must run first.
            if (this.radius != null) {
                this.radius = value;
                notifyPropertyChanged(BR.radius);
            }
        }

        public void enableRadius() {
            // Turns radius search on at 50. It also notifies hasRadius and hasGeoAreas, since both
            // derive from radius; disableRadius mirrors this with null.
            this.radius = 50;
            notifyPropertyChanged(BR.radius);
            notifyPropertyChanged(BR.hasRadius);
            notifyPropertyChanged(BR.hasGeoAreas);
        }

        public void disableRadius() {
            this.radius = null;
            notifyPropertyChanged(BR.radius);
            notifyPropertyChanged(BR.hasRadius);
            notifyPropertyChanged(BR.hasGeoAreas);
        }

        @Bindable
        public String getAddress() { return address; }

        public void setAddress(String address) {
            this.address = address;
            notifyPropertyChanged(BR.address);
        }

        @Bindable
        public boolean getHasRadius() {
            return radius != null;
        }
    }
}
