package com.zenvavio.quran.module.smartgoto;

import app.context.EmptyCoroutineContext;

import ll.Function0;

import wl.e0_2;

/**
 * Supplies the surat list to whoever holds it as a Function0; every invoke runs a new load rather
 * than returning a cached list.
 */
public final class SuratListProvider implements Function0 {

    public final SmartGoToServiceImpl service;

    public SuratListProvider(SmartGoToServiceImpl smartGoToServiceImpl) {
        this.service = smartGoToServiceImpl;
    }

    // Loads the surat list synchronously, blocking the caller until it is available.
    @Override
    public final Object invoke() {
        return e0_2.z(
                EmptyCoroutineContext.INSTANCE,
                new SmartGoToServiceImpl$suratList$2$1(this.service, null));
    }
}
