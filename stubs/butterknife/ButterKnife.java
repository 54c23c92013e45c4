// Stand-in for Butter Knife's entry point (com.jakewharton:butterknife). The served Butter Knife 10
// only finds *_ViewBinding(target, View) classes, and this app also holds Butter Knife 8.4 style
// generated code (*_ViewBinder with a Finder), so this working replacement binds both kinds: it
// looks for the target class's (or a superclass's) generated *_ViewBinding(target, View), else
// its *_ViewBinder, and returns Unbinder.EMPTY when there is neither.
package butterknife;

import android.view.View;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
  private ButterKnife() {
  }

  /** Binds a custom view's fields to its own children. */
  public static Unbinder bind(View target) {
    return bind(target, target);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Unbinder bind(Object target, View source) {
    for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
      String name = cls.getName();
      if (name.startsWith("android.") || name.startsWith("androidx.")
          || name.startsWith("java.")) {
        break;
      }
      ClassLoader loader = cls.getClassLoader();
      try {
        Class<?> binding = Class.forName(name + "_ViewBinding", true, loader);
        Constructor<?> constructor = binding.getConstructor(cls, View.class);
        return (Unbinder) constructor.newInstance(target, source);
      } catch (ClassNotFoundException | NoSuchMethodException e) {
        // try the older generated binder below
      } catch (InvocationTargetException e) {
        throw unwrap(e);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to bind views for " + name, e);
      }
      try {
        Class<?> binder = Class.forName(name + "_ViewBinder", true, loader);
        ViewBinder viewBinder = (ViewBinder) binder.getDeclaredConstructor().newInstance();
        return viewBinder.bind(Finder.VIEW, target, source);
      } catch (ClassNotFoundException | NoSuchMethodException e) {
        // nothing generated for this class: look at its superclass
      } catch (InvocationTargetException e) {
        throw unwrap(e);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to bind views for " + name, e);
      }
    }
    return Unbinder.EMPTY;
  }

  private static RuntimeException unwrap(InvocationTargetException e) {
    Throwable cause = e.getCause();
    if (cause instanceof RuntimeException) {
      return (RuntimeException) cause;
    }
    if (cause instanceof Error) {
      throw (Error) cause;
    }
    return new RuntimeException("Unable to create binding instance.", cause);
  }
}
