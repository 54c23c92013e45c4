// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): a working base for the generated *Binding / *BindingImpl classes. It finds the
// bound views (by "binding_N" / "layout/..._N" tags and by id), re-runs executeBindings() after a
// change, and watches the Observables and LiveData the bindings register.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The binding for a root view is kept in a static weak map, not in the view's tag as in the
 * library, so view.getTag() still returns the layout's own tag.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
  private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

  private final View root;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Registration[] registrations;
  private boolean pendingRebind;
  private LifecycleOwner lifecycleOwner;
  private final Runnable rebind = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        pendingRebind = false;
      }
      executePendingBindings();
    }
  };

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.root = root;
    this.registrations = new Registration[localFieldCount];
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, @Nullable Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  /** Runs the pending bindings now instead of on the main loop's next turn. */
  public void executePendingBindings() {
    // Unlike the library, there is no guard for a call made while executeBindings() runs, so such
    // a call runs the bindings nested instead of posting a rebind.
    synchronized (this) {
      if (pendingRebind) {
        pendingRebind = false;
        mainHandler.removeCallbacks(rebind);
      }
    }
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /**
   * The rebind is posted on the main handler whatever the lifecycle owner's state, unlike the
   * library, which skips it while the owner is below STARTED.
   */
  protected void requestRebind() {
    synchronized (this) {
      if (pendingRebind) {
        return;
      }
      pendingRebind = true;
    }
    mainHandler.post(rebind);
  }

  protected void setRootTag(View view) {
    BINDINGS.put(view, this);
  }

  static ViewDataBinding getBinding(View view) {
    return view == null ? null : BINDINGS.get(view);
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  /** LiveData registered by this binding is observed for as long as this owner is active. */
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    if (lifecycleOwner == owner) {
      return;
    }
    lifecycleOwner = owner;
    for (Registration registration : registrations) {
      if (registration != null) {
        registration.setLifecycleOwner(owner);
      }
    }
  }

  protected boolean updateRegistration(int localFieldId, Observable observable) {
    return updateRegistration(localFieldId, observable, observable == null
        ? null : new ObservableRegistration(this, localFieldId, observable));
  }

  protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
    return updateRegistration(localFieldId, observable, observable == null
        ? null : new LiveDataRegistration(this, localFieldId, observable));
  }

  private boolean updateRegistration(int localFieldId, Object target, Registration next) {
    Registration current = registrations[localFieldId];
    if (current != null && current.target == target) {
      return false;
    }
    if (current != null) {
      current.unregister();
    }
    registrations[localFieldId] = next;
    if (next != null) {
      next.start(lifecycleOwner);
    }
    return true;
  }

  void handleFieldChange(int localFieldId, Object object, int fieldId) {
    if (onFieldChange(localFieldId, object, fieldId)) {
      requestRebind();
    }
  }

  public static boolean safeUnbox(Boolean boxed) {
    return boxed != null && boxed;
  }

  public static int safeUnbox(Integer boxed) {
    return boxed == null ? 0 : boxed;
  }

  protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
      int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * Collects the views of a layout into numBindings slots: a view tagged "binding_N" or
   * "layout/<name>_N" goes to slot N, an untagged view whose id viewsWithIds names goes to that
   * slot. The root goes to slot 0 when its tag names no other.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    // The includes argument is ignored and IncludedLayouts is empty here, so included layouts are
    // not bound as the library binds them.
    mapBindings(root, bindings, viewsWithIds);
    if (numBindings > 0 && bindings[0] == null) {
      bindings[0] = root;
    }
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
    int index = -1;
    Object tag = view.getTag();
    if (tag instanceof String) {
      String text = (String) tag;
      if (text.startsWith("binding_")) {
        index = parseIndex(text.substring("binding_".length()));
      } else if (text.startsWith("layout")) {
        index = parseIndex(text.substring(text.lastIndexOf('_') + 1));
      }
    }
    if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds);
      }
    }
  }

  private static int parseIndex(String text) {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** Included layouts of a binding; the generated bindings here include none. */
  public static class IncludedLayouts {
  }

  private abstract static class Registration {
    final ViewDataBinding binding;
    final int localFieldId;
    final Object target;

    Registration(ViewDataBinding binding, int localFieldId, Object target) {
      this.binding = binding;
      this.localFieldId = localFieldId;
      this.target = target;
    }

    abstract void register();

    abstract void unregister();

    void start(LifecycleOwner owner) {
      register();
    }

    void setLifecycleOwner(LifecycleOwner owner) {
    }
  }

  private static final class ObservableRegistration extends Registration {
    /**
     * The callback holds the binding strongly, unlike the library's weak listeners, so a
     * registered Observable keeps the binding reachable until it is unregistered.
     */
    private final Observable.OnPropertyChangedCallback callback =
        new Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable sender, int propertyId) {
            binding.handleFieldChange(localFieldId, sender, propertyId);
          }
        };

    ObservableRegistration(ViewDataBinding binding, int localFieldId, Observable target) {
      super(binding, localFieldId, target);
    }

    @Override
    void register() {
      ((Observable) target).addOnPropertyChangedCallback(callback);
    }

    @Override
    void unregister() {
      ((Observable) target).removeOnPropertyChangedCallback(callback);
    }
  }

  private static final class LiveDataRegistration extends Registration {
    private LifecycleOwner owner;
    private final Observer<Object> observer = new Observer<Object>() {
      @Override
      public void onChanged(Object value) {
        binding.handleFieldChange(localFieldId, target, 0);
      }
    };

    LiveDataRegistration(ViewDataBinding binding, int localFieldId, LiveData<?> target) {
      super(binding, localFieldId, target);
    }

    @SuppressWarnings("unchecked")
    private LiveData<Object> liveData() {
      return (LiveData<Object>) target;
    }

    @Override
    void register() {
      if (owner != null) {
        liveData().observe(owner, observer);
      }
    }

    @Override
    void unregister() {
      liveData().removeObserver(observer);
    }

    @Override
    void start(LifecycleOwner owner) {
      this.owner = owner;
      register();
    }

    @Override
    void setLifecycleOwner(LifecycleOwner owner) {
      unregister();
      start(owner);
    }
  }
}
