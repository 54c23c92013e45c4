/*
 * Forwards a promo card click to one of two static handlers, passing the card item, its campaign
 * and the clicked view. The type picks the handler: 0 goes to handlePrimaryClick and any other
 * value goes to handleSecondaryClick.
 */
package com.zenvavio.prayertime.scene.home.productpromo;

import android.view.View;

import com.zenvavio.prayertime.module.campaign.backend.dto.CampaignDto;

public final class ProductPromoClickListener implements View.OnClickListener {
  public final int type;
  public final ProductPromoCardItem handler;
  public final CampaignDto campaign;

  public ProductPromoClickListener(ProductPromoCardItem productPromoCardItem, CampaignDto campaignDto, int type) {
    this.type = type;

    this.handler = productPromoCardItem;
    this.campaign = campaignDto;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0:
        ProductPromoCardItem$bind$1$1.handlePrimaryClick(this.handler, this.campaign, view);
        break;
      default:
        ProductPromoCardItem$bind$1$1.handleSecondaryClick(this.handler, this.campaign, view);
        break;
    }
  }
}
