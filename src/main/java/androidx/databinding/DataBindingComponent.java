package androidx.databinding;

/**
 * Normally generated. The app's binding adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
