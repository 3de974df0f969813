// Stand-in for the androidx data-binding runtime (not served by Maven Central): only what the committed ItemAspectRatioBindingImpl calls.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A binding over an inflated layout. A rebind request runs executeBindings once on the main
 * thread, or at once through executePendingBindings.
 */
public abstract class ViewDataBinding implements ViewBinding {

    private final View mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRebindScheduled;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mRebindScheduled = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (mRebindScheduled) {
                return;
            }
            mRebindScheduled = true;
        }
        mHandler.post(mRebindRunnable);
    }

    /** No property listeners can be registered, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Collects the bound views of a layout by their tags: "layout/..." marks the root (slot 0),
     * "binding_N" marks slot N. Included layouts and id-only views are not looked for.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(root, bindings, true);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("binding_")) {
                try {
                    int index = Integer.parseInt(text.substring("binding_".length()));
                    if (index >= 0 && index < bindings.length && bindings[index] == null) {
                        bindings[index] = view;
                    }
                } catch (NumberFormatException ignored) {
                    // not a binding slot
                }
            } else if (isRoot && text.startsWith("layout/") && bindings.length > 0) {
                bindings[0] = view;
            }
        }
        if (isRoot && bindings.length > 0 && bindings[0] == null) {
            bindings[0] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, false);
            }
        }
    }

    public static class IncludedLayouts {
    }
}
