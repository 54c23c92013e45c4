/*
 * Pairs a RecyclerView with an animate flag, both fixed at construction.
 */
package com.zenvavio.prayertime.scene.home.view;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewState {
  public final boolean animate;
  public final RecyclerView recyclerView;

  public RecyclerViewState(RecyclerView recyclerView, boolean animate) {
    this.animate = animate;
    this.recyclerView = recyclerView;
  }
}
