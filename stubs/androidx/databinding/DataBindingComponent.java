// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): the component type that generated bindings pass around. This app's binding
// adapters are all static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
