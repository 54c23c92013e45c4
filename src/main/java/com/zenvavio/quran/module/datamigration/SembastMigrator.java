/*
 * Migrates data from a Sembast database file kept in the app's private flutter directory, and can
 * delete that data afterwards. migrate builds a JSON adapter and passes it, together with this
 * migrator, to its coroutine body. deleteSembastData starts its own body the same way. Both
 * methods return the suspension marker while work is pending and a unit value once it finishes.
 * The constructor stores the context, the bookmark use case and the bookmark service; the
 * repository and folder use case it receives are not kept.
 */
package com.zenvavio.quran.module.datamigration;

import dramerex.h_2;

import android.content.Context;

import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl;
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl;

import ei.AyatBookmarkUseCase;
import ei.FolderUseCase;

import em.f_2;

import java.io.File;

import nm.n_2;

import oj.f0_2;
import oj.l0_2;
import oj.r_2;

import wl.e0_2;
import wl.n0_2;

import xk.p_2;

public final class SembastMigrator {
    public final Context context;
    public final AyatBookmarkUseCase store;
    public final BookmarkServiceImpl bookmarkService;

    public SembastMigrator(Context context, AyatBookmarkUseCase store, BookmarkServiceImpl bookmarkService, QuranRepositoryImpl quranRepository, FolderUseCase folderUseCase) {
        this.context = context;
        this.store = store;
        this.bookmarkService = bookmarkService;
    }

    public final Object deleteSembastData(bl.c_2 continuation) {
        f_2 dispatcher = n0_2.a;
        Object result = e0_2.G(em.e_2.c, new SembastMigrator$deleteSembastData$2(this, null), continuation);
        // The suspension marker must reach the caller unchanged so its coroutine resumes later;
        // only a finished result is replaced with the unit value.
        if (result == cl.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return p_2.a;
    }

    // Database file left behind by the former Flutter app.
    public final File getDatabaseFile() {
        // getDir with mode 0 (MODE_PRIVATE) returns the app-private flutter directory, creating it
        // if it is absent; app.db is resolved inside it.
        return new File(h_2.B(this.context.getDir("flutter", 0).getAbsolutePath(), "/app.db"));
    }

    public final Object migrate(bl.c_2 continuation) {
        // The adapter is built before the work starts and is handed to the migration body as its
        // decoder.
        r_2 adapter = new f0_2(new n_2(2)).a(l0_2.f(String.class, Object.class), pj.e_2.a, null);
        f_2 dispatcher = n0_2.a;
        Object result = e0_2.G(em.e_2.c, new SembastMigrator$migrate$2(this, adapter, null), continuation);
        // As in deleteSembastData, a suspended result is returned as-is and a completed one
        // becomes the unit value.
        if (result == cl.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return p_2.a;
    }
}
