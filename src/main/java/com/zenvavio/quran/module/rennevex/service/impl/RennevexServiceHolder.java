/*
 * Holds one download service and one Quran service implementation in final fields set by the
 * constructor, so callers can reach both through a single object.
 */
package com.zenvavio.quran.module.rennevex.service.impl;

import android.content.Context;

import com.zenvavio.quran.module.quran.service.impl.QuranServiceImpl;

public final class RennevexServiceHolder {
    public final RennevexDownloadServiceImpl downloadService;
    public final QuranServiceImpl quranService;

    public RennevexServiceHolder(Context context, RennevexDownloadServiceImpl downloadService, QuranServiceImpl quranService) {
        this.downloadService = downloadService;
        this.quranService = quranService;
    }
}
