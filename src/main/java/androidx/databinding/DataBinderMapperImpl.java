package androidx.databinding;

/**
 * Normally generated. DataBindingUtil creates it; it hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dk.obmenex.jobindex.DataBinderMapperImpl());
    }
}
