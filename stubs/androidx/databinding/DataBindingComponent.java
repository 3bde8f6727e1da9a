// Stand-in for androidx.databinding:databinding-runtime (not served): the component type the
// generated bindings pass around (always null in this app: it has no instance adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
