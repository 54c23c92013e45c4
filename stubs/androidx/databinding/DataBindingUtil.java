// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): inflates or binds a layout and returns its generated binding. The binding is
// found through the app's DataBinderMapperImpl when that is a DataBinderMapper, else by the
// generated names: <package>.databinding.<LayoutName>BindingImpl(DataBindingComponent, View), or
// the static bind(View) of <package>.databinding.<LayoutName>Binding.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the generated binding through the app's DataBinderMapperImpl if it is a DataBinderMapper,
 * and otherwise by reflection on the generated class names, unlike the library, which asks only
 * its mapper.
 */
public class DataBindingUtil {
  private static DataBindingComponent defaultComponent;
  private static String appPackage;

  private DataBindingUtil() {
  }

  @Nullable
  public static DataBindingComponent getDefaultComponent() {
    return defaultComponent;
  }

  public static void setDefaultComponent(@Nullable DataBindingComponent component) {
    defaultComponent = component;
  }

  public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
      int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
  }

  public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
      int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    boolean attached = parent != null && attachToParent;
    int before = attached ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    // Only the first view added to the parent is bound, unlike the library, which binds every view
    // a merge layout adds.
    if (attached) {
      view = parent.getChildAt(before);
    }
    return bind(bindingComponent, view, layoutId);
  }

  public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity,
      int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    return bind(defaultComponent, content.getChildAt(0), layoutId);
  }

  @Nullable
  public static <T extends ViewDataBinding> T bind(@NonNull View root) {
    return bind(root, defaultComponent);
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    T existing = (T) ViewDataBinding.getBinding(root);
    if (existing != null) {
      return existing;
    }
    Object tag = root.getTag();
    if (!(tag instanceof String) || !((String) tag).startsWith("layout")) {
      throw new IllegalArgumentException("View is not a binding layout");
    }
    String text = (String) tag;
    String name = text.substring(text.indexOf('/') + 1, text.lastIndexOf('_'));
    Resources resources = root.getResources();
    // The id comes from the layout name in the tag, looked up in the app package's resources,
    // where the library asks its mapper for it.
    int layoutId = resources.getIdentifier(name, "layout", packageOf(root.getContext()));
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }
    return bind(bindingComponent, root, layoutId);
  }

  @Nullable
  public static <T extends ViewDataBinding> T findBinding(@NonNull View view) {
    // Unlike the library, the walk up does not stop with null at the root of an unbound layout.
    for (View v = view; v != null; ) {
      T binding = getBinding(v);
      if (binding != null) {
        return binding;
      }
      v = v.getParent() instanceof View ? (View) v.getParent() : null;
    }
    return null;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(@NonNull View view) {
    return (T) ViewDataBinding.getBinding(view);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
      int layoutId) {
    ViewDataBinding existing = ViewDataBinding.getBinding(root);
    if (existing != null) {
      return (T) existing;
    }
    Context context = root.getContext();
    String pkg = context.getResources().getResourcePackageName(layoutId);
    appPackage = pkg;
    for (DataBinderMapper mapper : mappers(pkg)) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    String layoutName = context.getResources().getResourceEntryName(layoutId);
    String base = pkg + ".databinding." + camelCase(layoutName) + "Binding";
    try {
      Class<?> impl = Class.forName(base + "Impl");
      Constructor<?> constructor = impl.getConstructor(DataBindingComponent.class, View.class);
      return (T) constructor.newInstance(bindingComponent, root);
    } catch (ClassNotFoundException | NoSuchMethodException e) {
      // no generated implementation: try the binding's own static bind(View) below
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make the binding for " + layoutName, e.getCause());
    }
    try {
      Class<?> binding = Class.forName(base);
      Method bind = binding.getMethod("bind", View.class);
      if (Modifier.isStatic(bind.getModifiers())
          && ViewDataBinding.class.isAssignableFrom(bind.getReturnType())) {
        return (T) bind.invoke(null, root);
      }
    } catch (ClassNotFoundException | NoSuchMethodException e) {
      // falls through to the error below
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make the binding for " + layoutName, e.getCause());
    }
    // The library gives null here instead of throwing.
    throw new IllegalArgumentException("No data binding for layout " + layoutName);
  }

  /** The name of a BR id, from the app's generated BR class when there is one. */
  @Nullable
  public static String convertBrIdToString(int id) {
    // Null until a bind has run, because appPackage is set only in bind.
    if (appPackage == null) {
      return null;
    }
    try {
      for (Field field : Class.forName(appPackage + ".BR").getFields()) {
        if (field.getType() == int.class && field.getInt(null) == id) {
          return field.getName();
        }
      }
    } catch (ReflectiveOperationException e) {
      // no BR class
    }
    return null;
  }

  private static List<DataBinderMapper> mappers(String pkg) {
    List<DataBinderMapper> result = new ArrayList<>();
    try {
      Object mapper = Class.forName(pkg + ".DataBinderMapperImpl").getConstructor().newInstance();
      if (mapper instanceof DataBinderMapper) {
        result.add((DataBinderMapper) mapper);
        result.addAll(((DataBinderMapper) mapper).collectDependencies());
      }
    } catch (ReflectiveOperationException | LinkageError e) {
      // no usable app mapper: the generated names are used instead
    }
    return result;
  }

  private static String packageOf(Context context) {
    String pkg = context.getApplicationContext() != null
        ? context.getApplicationContext().getPackageName() : context.getPackageName();
    return pkg;
  }

  private static String camelCase(String layoutName) {
    StringBuilder out = new StringBuilder();
    boolean upper = true;
    for (char c : layoutName.toCharArray()) {
      if (c == '_') {
        upper = true;
      } else {
        out.append(upper ? Character.toUpperCase(c) : c);
        upper = false;
      }
    }
    return out.toString();
  }
}
