/*
 * Holds the company matches for a name query. Each Company can be passed as a Parcelable or a
 * Serializable. writeToParcel writes id and then name, and the Parcel constructor reads them in
 * the same order, so the two must change together.
 */
package dk.obmenex.jobindex.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Companies whose name matches a query.
 */
public class CompanySuggestions {
    public List<Company> matches;

    public static class Company implements Parcelable, Serializable {
        private int id;
        private String name;

        public Company() {
        }

        public Company(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Reads the fields in the order writeToParcel writes them, so id 42 and name Acme come
         * back as the same pair.
         */
        protected Company(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The label of the company's chip.
         */
        @Override
        public String toString() {
            // A null name gives an empty label, not the text "null".
            return name == null ? "" : name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild a Company, or an array of them, from a Parcel.
         */
        public static final Creator<Company> CREATOR = new Creator<Company>() {
            @Override
            public Company createFromParcel(Parcel in) {
                return new Company(in);
            }

            @Override
            public Company[] newArray(int size) {
                return new Company[size];
            }
        };
    }
}
