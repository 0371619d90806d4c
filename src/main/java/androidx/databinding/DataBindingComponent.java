package androidx.databinding;

/** databinding-runtime refers to this interface; the data binding compiler writes it into each app. */
public interface DataBindingComponent {
}
