package androidx.databinding;

/**
 * The data-binding compiler generates this interface; the app has no binding adapters, so it is
 * empty.
 */
public interface DataBindingComponent {
}
