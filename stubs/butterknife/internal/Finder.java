// Stand-in for Butter Knife 8.4's Finder (butterknife.internal, not in the served Butter Knife 10
// runtime): finds a binding's views in a view, activity or dialog source for the older generated
// *_ViewBinding classes, through the served runtime's Utils.
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public enum Finder {
  VIEW {
    @Override
    View root(Object source) {
      return (View) source;
    }
  },
  ACTIVITY {
    @Override
    View root(Object source) {
      return ((Activity) source).getWindow().getDecorView();
    }
  },
  DIALOG {
    @Override
    View root(Object source) {
      return ((Dialog) source).getWindow().getDecorView();
    }
  };

  abstract View root(Object source);

  public View findRequiredView(Object source, int id, String who) {
    return Utils.findRequiredView(root(source), id, who);
  }

  public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
    return Utils.findRequiredViewAsType(root(source), id, who, cls);
  }

  public <T> T castView(View view, int id, String who, Class<T> cls) {
    return Utils.castView(view, id, who, cls);
  }
}
