// Stand-in for the mapper the data-binding build step generates in androidx.databinding: it joins
// the app's com.welmebex.ep.DataBinderMapperImpl (looked up by name, since stubs/ is built whether
// or not that class is in the build yet).
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            // A missing app mapper leaves nothing bound; the generated class constructs it
            // directly.
            addMapper((DataBinderMapper) Class.forName("com.welmebex.ep.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // not in the build: no layout is bound
        }
    }
}
