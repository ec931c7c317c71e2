// Stand-in for AndroidX databinding-runtime's ViewDataBinding (not served): the base type of a
// generated data binding, as the mappers return it.
package androidx.databinding;

public abstract class ViewDataBinding {
}
