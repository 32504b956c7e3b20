package dk.obmenex.jobindex.data;

import java.io.Serializable;

/**
 * A job category; its name is its label.
 */
public abstract class Category implements Serializable {
    public abstract int getId();

    public abstract String getName();

    public abstract String getDescription();

    @Override
    public String toString() {
        return getName();
    }
}
