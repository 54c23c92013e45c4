// Stand-in for code that the data-binding compiler generates for this app (no annotation
// processor runs here): the click listener that generated bindings install, which hands the
// click to the binding with the id of the expression it stands for.
package com.zenvavio.prayertime.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
  private final Listener listener;
  private final int sourceId;

  public OnClickListener(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    listener._internalCallbackOnClick(sourceId, view);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View view);
  }
}
