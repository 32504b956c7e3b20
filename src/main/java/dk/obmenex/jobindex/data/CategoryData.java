/*
 * Id-keyed maps of super and sub categories, built and published by SiteState.updateCategories.
 */
package dk.obmenex.jobindex.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CategoryData implements Serializable {
    public static LinkedHashMap<Integer,SuperCategory> super_categories;
    public static HashMap<Integer,SubCategory> sub_categories;
}
