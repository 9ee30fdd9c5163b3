package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: the app's own layouts first, then the modules' mappers
 * that the app mapper collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.DataBinderMapperImpl());
  }
}
