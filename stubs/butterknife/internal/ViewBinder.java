// Stand-in for Butter Knife 8.4's ViewBinder (butterknife.internal, not in the served Butter Knife
// 10 runtime): what the older generated *_ViewBinder classes implement.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
  Unbinder bind(Finder finder, T target, Object source);
}
