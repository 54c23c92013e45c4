/*
 * Decides whether two promo cards are shown by combining premium status, a stored closed flag per
 * card and, for the first card, an Indonesian country check. The doNotShow methods set the flags
 * that the should-show methods read.
 */
package com.zenvavio.prayertime.service;

import android.content.Context;

import com.zenvavio.lib.adutils.PremiumUtil;
import com.zenvavio.prayertime.database.PromoStatusRepository;
import com.zenvavio.prayertime.util.PrayerTimeUtil;

public class SelfPromoService {

    private Context context;
    private PromoStatusRepository promoStatusRepository;

    public SelfPromoService(Context context) {
        this.context = context;
        this.promoStatusRepository = new PromoStatusRepository(this.context);
    }

    /**
     * Reads the EzaAdi closed flag, the same flag that doNotShowEdukasiAnakPromo sets.
     */
    public boolean shouldShowEdukasiAnakPromo() {
        return !PremiumUtil.isPremium(context) && !promoStatusRepository.isEzaAdiPromoClosed() && PrayerTimeUtil.isIndonesianCountryCode(context);
    }

    public void doNotShowEdukasiAnakPromo() {
        promoStatusRepository.markEzaAdiPromoClosed();
    }

    public boolean shouldShowRemoveAdsCard() {
        return !PremiumUtil.isPremium(context) && !promoStatusRepository.isRemoveAdsCardClosed();
    }

    public void doNotShowRemoveAdsCard() {
        promoStatusRepository.markRemoveAdsCardClosed();
    }
}
