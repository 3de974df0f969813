// Stand-in for the androidx data-binding runtime (not served by Maven Central): only what the committed ItemAspectRatioBindingImpl calls.
package androidx.databinding;

public interface DataBindingComponent {
}
