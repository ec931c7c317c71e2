// Stand-in for AndroidX databinding's DataBindingComponent (not served; normally generated per app
// to hand binding adapters to bindings).
package androidx.databinding;

public interface DataBindingComponent {
}
