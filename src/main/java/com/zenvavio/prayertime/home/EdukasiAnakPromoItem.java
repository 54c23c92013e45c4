/*
 * Represents the promo card row in a FastAdapter list, inflated from item_promote_eza_adi. When
 * the user closes the card, the item records through SelfPromoService that the promo should not be
 * shown again. It then posts a HideEdukasiAnakCardEvent on the default EventBus for subscribers to
 * act on.
 */
package com.zenvavio.prayertime.home;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.event.HideEdukasiAnakCardEvent;
import com.zenvavio.prayertime.service.SelfPromoService;
import com.zenvavio.prayertime.view.EdukasiAnakPromoCardView;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EdukasiAnakPromoItem extends AbstractItem<EdukasiAnakPromoItem.ViewHolder> {

  /**
   * Created once per item from the constructor's Context and used only by the close listener.
   */
  private SelfPromoService selfPromoService;

  public EdukasiAnakPromoItem(Context context) {
    this.selfPromoService = new SelfPromoService(context);
  }

  @Override
  public ViewHolder getViewHolder(View v) {
    return new ViewHolder(v);
  }

  @Override
  public int getType() {
    return R.id.view_ezaadipromo;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_promote_eza_adi;
  }

  @Override
  public void bindView(ViewHolder holder, List<?> payloads) {
    super.bindView(holder, payloads);

    // The close listener is set on every bind. The preference call returns before the event is
    // posted, so the choice is recorded first.
    holder.ezaAdiCardView.setCardClosedListener(() -> {
      selfPromoService.doNotShowEdukasiAnakPromo();
      EventBus.getDefault().post(new HideEdukasiAnakCardEvent());
    });

  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_ezaadipromo)
    EdukasiAnakPromoCardView ezaAdiCardView;

    public ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }

  }
}
