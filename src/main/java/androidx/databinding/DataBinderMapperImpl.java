package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates: the app's own mapper, merged with the mappers of the
 * libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quaveria.android.DataBinderMapperImpl());
  }
}
