// Stand-in for the data-binding runtime (not served by the registry): the binding base class.
package androidx.databinding;

public abstract class ViewDataBinding {
}
