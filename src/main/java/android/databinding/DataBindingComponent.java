package android.databinding;

/**
 * The component handed to every binding. Each binding adapter in this project is static, so no
 * binding asks the component for an adapter instance and the interface has no methods.
 */
public interface DataBindingComponent {
}
