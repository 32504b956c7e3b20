/*
 * Leaf category that exposes its id, name and description through the Category getters. The
 * no-argument constructor sets the id to -1 and leaves name and description null.
 */
package dk.obmenex.jobindex.data;

import java.io.Serializable;

public class SubCategory extends Category implements Serializable {
    private String name;
    private String description;
    private final int subid;

    public SubCategory(){
        subid = -1;
    }

    @Override
    public int getId() {
        return subid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
