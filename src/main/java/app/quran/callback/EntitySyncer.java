/*
 * Converts entity name and action strings into enums, and starts sync work for one EntityChange in
 * either direction. syncUp and syncDown make the same g_2.o call with the held store and differ
 * only in the mode given to ConnectionCallback.
 */
package app.quran.callback;

import app.callbacks.a0_2;

import com.zenvavio.quran.module.entitysync.entity.EntityAction;
import com.zenvavio.quran.module.entitysync.entity.EntityName;

import al.d_2;

import app.entitysync.EntityChange;

import app.data2.c_2;

import h5.g_2;

import wk.p_2;

public final class EntitySyncer {
    public final c_2 pushHandler;
    public final ei.d_2 pullHandler;
    public final a0_2 store;

    public EntitySyncer(a0_2 store) {
        this.store = store;
        this.pushHandler = new c_2(this, 5);
        this.pullHandler = new ei.d_2(5);
    }

    /**
     * Matching is exact and case-sensitive. An unknown string throws IllegalArgumentException
     * naming the value, and a null string throws NullPointerException from the switch.
     */
    public static EntityAction parseEntityAction(String raw) {
        switch (raw) {
            case "Create":
                return EntityAction.Create;
            case "Update":
                return EntityAction.Update;
            case "Delete":
                return EntityAction.Delete;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + raw);
        }
    }

    /**
     * Follows the same exact-match rule as parseEntityAction, including the exceptions on unknown
     * or null input.
     */
    public static EntityName parseEntityName(String raw) {
        switch (raw) {
            case "AyahBookmark":
                return EntityName.AyahBookmark;
            case "BookmarkFolder":
                return EntityName.BookmarkFolder;
            case "LastRead":
                return EntityName.LastRead;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + raw);
        }
    }

    public final Object syncUp(EntityChange change, d_2 cx) {
        // Passes mode 1 to ConnectionCallback, where syncDown passes 0.
        Object result = g_2.o(cx, this.store, false, true, new ConnectionCallback(this, change, 1));
        // A COROUTINE_SUSPENDED result is returned unchanged so the caller can suspend; any other
        // outcome is replaced by p_2.a.
        return result == bl.a_2.COROUTINE_SUSPENDED ? result : p_2.a;
    }

    public final Object syncDown(EntityChange change, cl.c_2 cx) {
        // Uses mode 0; the result handling matches syncUp.
        Object result = g_2.o(cx, this.store, false, true, new ConnectionCallback(this, change, 0));
        return result == bl.a_2.COROUTINE_SUSPENDED ? result : p_2.a;
    }
}
