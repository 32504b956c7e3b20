/*
 * Describes one job search: free text, sets of category, area, company, title, employment and
 * working-hour ids, plus job age, radius, address and working-hour bounds. Gson reads and writes
 * it using the SerializedName keys. It travels between Android components as a Parcelable whose
 * constructor reads fields in exactly the order writeToParcel writes them. Working-hour bounds use
 * -1 for unset, isSearchAll reports whether no filter is set, and equals and hashCode compare the
 * filter fields so separately built queries with the same filters are equal.
 */
package dk.obmenex.jobindex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;

public class JobsearchQuery implements Parcelable {

    // Search fields
    @SerializedName("q")
    public String query;

    /**
     * subid and geoareaid are created in the no-argument constructor, which the Parcel constructor
     * also calls.
     */
    public HashSet<Integer> subid;
    public HashSet<Integer> geoareaid;
    public Integer jobage;

    @SerializedName("employment_place")
    public HashSet<Integer> employmentPlaces = new HashSet<>();

    @SerializedName("employment_type")
    public HashSet<Integer> employmentTypes = new HashSet<>();

    @SerializedName("jobtitleid")
    public HashSet<Integer> jobTitles = new HashSet<>();

    @SerializedName("workinghours_type")
    public HashSet<Integer> workingHours = new HashSet<>();

    /**
     * -1 marks an unset bound; toString and isSearchAll treat any negative value as unset.
     */
    @SerializedName("workinghours_min")
    private Integer workingHoursMin = -1;

    @SerializedName("workinghours_max")
    private Integer workingHoursMax = -1;

    public void setWorkingHoursMin(Integer value) {
        workingHoursMin = value;
    }

    /**
     * A null bound, such as one passed to the setter, reads as -1.
     */
    public Integer getWorkingHoursMin() {
        return (workingHoursMin == null) ? -1 : workingHoursMin;
    }

    public void setWorkingHoursMax(Integer value) {
        workingHoursMax = value;
    }

    public Integer getWorkingHoursMax() {
        return (workingHoursMax == null) ? -1 : workingHoursMax;
    }

    public String company_q;
    /**
     * Declared as a HashSet but backed by a LinkedHashSet, so ids keep insertion order when
     * written or printed.
     */
    public HashSet<Integer> companyid = new LinkedHashSet<>();
    public Integer radius;
    public String address;

    public JobsearchQuery() {
        subid = new HashSet<>();
        geoareaid = new HashSet<>();
    }

    @Override
    public String toString() {
        // Lists only the fields that are set, each followed by a comma. For example, jobage 7 and
        // query "java" give JobsearchQuery { jobage = 7, query = "java", }.
        String text = "JobsearchQuery { ";
        if(jobage != null) text += "jobage = " + jobage + ", ";
        if(query != null) text += "query = \"" + query + "\", ";
        if(subid != null && !subid.isEmpty()) text += "subid = " + subid + ", ";
        if(geoareaid != null && !geoareaid.isEmpty()) text += "geoareaid = " + geoareaid + ", ";
        if(company_q != null) text += "company_q = \"" + company_q + "\", ";
        if(companyid != null && !companyid.isEmpty()) text += "companyid = " + companyid + ", ";
        if(radius != null) text += "radius = " + radius + ", ";
        if(address != null) text += "address = \"" + address + "\", ";
        if(employmentPlaces != null && !employmentPlaces.isEmpty()) text += "employment_places = \"" + employmentPlaces + "\", ";
        if(employmentTypes != null && !employmentTypes.isEmpty()) text += "employment_types = \"" + employmentTypes + "\", ";
        if(workingHours != null && !workingHours.isEmpty()) text += "working_hours = \"" + workingHours + "\", ";
        if(workingHoursMin != null && workingHoursMin >= 0) text += "working_hours_min = \"" + workingHoursMin + "\", ";
        if(workingHoursMax != null && workingHoursMax >= 0) text += "working_hours_max = \"" + workingHoursMax + "\", ";

        text += "}";

        return text;
    }

    /**
     * True only when every text field, id set and bound checked below is unset. Location counts as
     * unset when geoareaid is empty, radius is null and address is null or empty, so address ""
     * with no radius still passes.
     */
    public boolean isSearchAll() {
        Boolean isSearchAll = true;
        isSearchAll = isSearchAll && subid.isEmpty();
        isSearchAll = isSearchAll && query == null;
        isSearchAll = isSearchAll && company_q == null;
        isSearchAll = isSearchAll && companyid.isEmpty();
        isSearchAll = isSearchAll && (geoareaid.isEmpty() && (address == null || address.equals("")) && radius == null);
        isSearchAll = isSearchAll && employmentPlaces.isEmpty();
        isSearchAll = isSearchAll && employmentTypes.isEmpty();
        isSearchAll = isSearchAll && jobTitles.isEmpty();
        isSearchAll = isSearchAll && workingHours.isEmpty();
        isSearchAll = isSearchAll && getWorkingHoursMin() < 0;
        isSearchAll = isSearchAll && getWorkingHoursMax() < 0;
        return isSearchAll;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        JobsearchQuery query1 = (JobsearchQuery) obj;

        // Nullable fields count as equal when both are null; subid and geoareaid are compared
        // directly, relying on the constructors that create them.
        if (jobage != null ? !jobage.equals(query1.jobage) : query1.jobage != null) return false;
        if (query != null ? !query.equals(query1.query) : query1.query != null) return false;
        if (!geoareaid.equals(query1.geoareaid)) return false;
        if (company_q != null ? !company_q.equals(query1.company_q) : query1.company_q != null) return false;
        if (companyid != null ? !companyid.equals(query1.companyid) : query1.companyid != null) return false;
        if (radius != null ? !radius.equals(query1.radius) : query1.radius != null) return false;
        if (address != null ? !address.equals(query1.address) : query1.address != null) return false;
        if (!subid.equals(query1.subid)) return false;
        if (!Objects.equals(jobTitles, query1.jobTitles)) return false;
        if (!Objects.equals(employmentPlaces, query1.employmentPlaces)) return false;
        if (!Objects.equals(employmentTypes, query1.employmentTypes)) return false;
        if (!Objects.equals(workingHours, query1.workingHours)) return false;
        if (!Objects.equals(workingHoursMin, query1.workingHoursMin)) return false;
        if (!Objects.equals(workingHoursMax, query1.workingHoursMax)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiply-by-31 step, using 0 for null,
        // so equal queries get equal hashes.
        int result = subid.hashCode();
        result = 31 * result + geoareaid.hashCode();
        result = 31 * result + (jobage != null ? jobage.hashCode() : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (company_q != null ? company_q.hashCode() : 0);
        result = 31 * result + (companyid != null ? companyid.hashCode() : 0);
        result = 31 * result + (radius != null ? radius.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (employmentPlaces != null ? employmentPlaces.hashCode() : 0);
        result = 31 * result + (employmentTypes != null ? employmentTypes.hashCode() : 0);
        result = 31 * result + (jobTitles != null ? jobTitles.hashCode() : 0);
        result = 31 * result + (workingHours != null ? workingHours.hashCode() : 0);
        result = 31 * result + (workingHoursMin != null ? workingHoursMin.hashCode() : 0);
        result = 31 * result + (workingHoursMax != null ? workingHoursMax.hashCode() : 0);

        return result;
    }

    /**
     * Reads a count followed by that many ints and adds them to the given set, matching the layout
     * that writeHashSet produces.
     */
    private void readHashSet(Parcel in, HashSet<Integer> set) {
        int count = in.readInt();
        while (count-- != 0) {
            set.add(in.readInt());
        }
    }

    /**
     * Field order here must match writeToParcel exactly, because a Parcel has no keys; moving one
     * read shifts every later value.
     */
    public JobsearchQuery(Parcel in) {
        // Creates subid and geoareaid before they are filled; the other sets come from field
        // initializers.
        this();
        query = in.readString();
        readHashSet(in, subid);
        readHashSet(in, geoareaid);
        // readValue with a null class loader is enough for boxed Integer and String values, and it
        // returns null when null was written.
        jobage = (Integer) in.readValue(null);
        company_q = (String) in.readValue(null);
        readHashSet(in, companyid);
        radius = (Integer) in.readValue(null);
        address = (String) in.readValue(null);
        readHashSet(in, jobTitles);
        readHashSet(in, employmentTypes);
        readHashSet(in, employmentPlaces);
        readHashSet(in, workingHours);

        workingHoursMin = (Integer) in.readValue(null);
        // Restores the -1 unset marker if null was written.
        if (workingHoursMin == null) workingHoursMin = -1;

        workingHoursMax = (Integer) in.readValue(null);
        if (workingHoursMax == null) workingHoursMax = -1;
    }

    private void writeHashSet(Parcel out, HashSet<Integer> set) {
        out.writeInt(set.size());
        for (Integer val : set) {
            out.writeInt(val);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        writeHashSet(dest, subid);
        writeHashSet(dest, geoareaid);
        // writeValue records a type marker with each value, so nullable fields such as jobage and
        // radius come back as null.
        dest.writeValue(jobage);
        dest.writeValue(company_q);
        writeHashSet(dest, companyid);
        dest.writeValue(radius);
        dest.writeValue(address);
        writeHashSet(dest, jobTitles);
        writeHashSet(dest, employmentTypes);
        writeHashSet(dest, employmentPlaces);
        writeHashSet(dest, workingHours);

        dest.writeValue(workingHoursMin);
        dest.writeValue(workingHoursMax);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds a query through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public JobsearchQuery createFromParcel(Parcel source) {
            return new JobsearchQuery(source);
        }

        @Override
        public JobsearchQuery[] newArray(int size) {
            return new JobsearchQuery[size];
        }
    };
}
