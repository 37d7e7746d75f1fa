// Stand-in for the unserved androidx data-binding runtime (androidx.databinding:databinding-runtime),
// written from its callers in this app. No binding adapters are generated here, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
