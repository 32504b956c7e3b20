/*
 * Top-level category that holds its sub categories. The no-argument constructor gives id -1 and an
 * empty name and description, and the sub list stays null until filled. SiteState.updateCategories
 * iterates this list when indexing categories.
 */
package dk.obmenex.jobindex.data;

import java.io.Serializable;
import java.util.List;

public class SuperCategory extends Category implements Serializable {
    private final int supid;
    private final String name;
    private final String description;
    private List<SubCategory> subs;

    public SuperCategory(){
        supid = -1;
        name = "";
        description = "";
    }

    @Override
    public int getId() {
        return supid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public List<SubCategory> getSubcategories() {
        return subs;
    }
}
