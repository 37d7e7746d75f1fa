// Stand-in for the unserved androidx data-binding runtime (androidx.databinding:databinding-runtime),
// written from its callers in this app.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id and its inflated root view(s) into a binding. The app's generated mapper
 * overrides every method.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * Mappers of the libraries this one depends on; none by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
