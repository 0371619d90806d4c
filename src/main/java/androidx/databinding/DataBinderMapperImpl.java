/*
 * Feeds the app's own binding mapper into the merged mapper that the data binding library loads.
 */
package androidx.databinding;

/** DataBindingUtil creates this class by name; it hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brivinor.location.DataBinderMapperImpl());
    }
}
