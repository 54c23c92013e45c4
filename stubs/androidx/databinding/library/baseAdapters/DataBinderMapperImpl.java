// Stand-in for the data-binding base adapters' mapper
// (androidx.databinding.library.baseAdapters.DataBinderMapperImpl, not served by any registry):
// that module has no layouts, so it maps none.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
