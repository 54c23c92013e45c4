/*
 * Holds one delegate object and one boolean flag, and the constructor chosen decides which role
 * the instance plays; each method casts the delegate to the type its role needs. The largest role
 * drives a g44 machine: it fills an opcode handler table once, rewinds the reader, checks a
 * header, a version and a checksum, installs a keyed cipher on the reader, pushes the input, then
 * runs a fetch–dispatch loop until no frames remain and returns the top stack value. The other
 * roles are a one-shot builder of a SparseBooleanArray into i2.n_2, a first-strong text direction
 * check, menu open/close callbacks, a response-forwarding observer, a separator-joining appender
 * on a StringBuilder, and a supplier for the deep-link service factory. The flag means something
 * different in each role: handlers registered, closing in progress, already built, default
 * direction, error already sent, or first item pending.
 */
package app.data;

import dramerex.ak_2;
import dramerex.f5_2;
import dramerex.g44;
import dramerex.i34;
import dramerex.j34;
import dramerex.k34;
import dramerex.ky3;
import dramerex.l44;
import dramerex.lf_2;
import dramerex.lo;
import dramerex.lp;
import dramerex.m34;
import dramerex.n34;
import dramerex.n4_2;
import dramerex.p34;
import dramerex.q34;
import dramerex.rk_2;
import dramerex.t0_2;
import dramerex.us;
import dramerex.ut;
import dramerex.v0_2;
import dramerex.v34;
import dramerex.v9_2;
import dramerex.vj_2;
import dramerex.w0_2;
import dramerex.wd_2;
import dramerex.wu2;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.common.api.internal.l1;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import j.j0_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.Function;

import kb.j1_2;
import kb.p0;

import ln.q0;

public final class OperationWrapper implements zzg, o.x_2, ck.i_2, yc.j_2 {
    /**
     * Role-specific target. Each method casts it to its own expected type, so calling a method
     * from a role other than the one the constructor set up fails with ClassCastException.
     */
    public Object delegate;
    /**
     * Per-role state flag. It marks handlers registered for the machine, a close in progress for
     * the menu callback, a finished build for the builder, the default answer for the direction
     * check, an error already delivered for the observer, and a pending first item for the
     * appender.
     */
    public boolean busy;

    /**
     * The flag keeps its default false, so a machine built this way registers handlers on first
     * run and an observer forwards events.
     */
    public OperationWrapper(Object obj) {
        this.delegate = obj;
    }

    public OperationWrapper(Object obj, boolean z) {
        this.delegate = obj;
        this.busy = z;
    }

    /**
     * Produces a little-endian record of a short magic value followed by the same int that execute
     * requires as its checksum. The returned array is the whole backing array, so any bytes the
     * allocated size holds past those six stay zero.
     */
    public static byte[] createHeaderBytes() {
        short magic = (short) (ak_2.a(~1529195746 & 0x70a0790 | 0x330b0e, 0x5b25ace2 & 0x27280493 | 0x30f56b4f, 1125361885,
                184839124) ^ 1037127828 % 1034949299);
        int[] operands = {};
        int op0 = operands[0];
        int op1 = operands[1];
        int op2 = operands[2];
        int op3 = operands[3];
        int op4 = operands[4];
        int op5 = operands[5];
        int op6 = operands[6];
        int op7 = operands[7];
        int op8 = operands[8];
        ByteBuffer buffer = ByteBuffer.allocate(ak_2.a(op1 & ~op0 | op2, op0 & op3 | op4, op5, op6) ^ op7 % op8);
        // Set before any put, because ByteBuffer starts in big-endian order and both values must
        // be written little-endian.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(magic);
        buffer.putInt(1182321202);
        return buffer.array();
    }

    /**
     * Registers the opcode handlers on the machine once; when the flag is already true it returns
     * without touching the stack. The flag is set only after every slot has been pushed, so an
     * exception here leaves it false.
     */
    public void initialize() throws lf_2 {
        g44 machine = (g44) this.delegate;
        int slot = ak_2.a(2138952001, 664592093, -868790359, 1108537283) ^ 0x1cf6506a;
        boolean initialized = this.busy;
        // Used as the prefix of the error raised when an opcode has no operation.
        String message = n34.a("");
        if (!initialized) {
            try {
                if (false) {
                    throw (v0_2) null;
                }
                HashMap opcodes = f5_2.a;
                // Collects operation-to-handler pairs; builder.e() then turns them into the lookup
                // that the registration loop reads.
                l1 builder = new l1(4);
                builder.n(q34.a, l44.a(j34.s));
                // These eight entries bind operations to k34 values built from the longs 0, 1, 2,
                // 3, 4, 7, -1 and -2, each wrapped by l44.a like the other handlers.
                builder.n(q34.b, l44.a(new k34(0L)));
                builder.n(q34.c, l44.a(new k34(1L)));
                builder.n(q34.d, l44.a(new k34(2L)));
                builder.n(q34.e, l44.a(new k34(3L)));
                builder.n(q34.f, l44.a(new k34(4L)));
                builder.n(q34.g, l44.a(new k34(7L)));
                builder.n(q34.h, l44.a(new k34(-1L)));
                builder.n(q34.i, l44.a(new k34(-2L)));
                builder.n(q34.j, l44.a(i34.b));
                builder.n(q34.k, l44.a(i34.d));
                builder.n(q34.l, l44.a(i34.j));
                builder.n(q34.m, l44.a(i34.k));
                builder.n(q34.n, l44.a(i34.n));
                builder.n(q34.o, l44.a(j34.n));
                builder.n(q34.p, l44.a(i34.f));
                builder.n(q34.q, l44.a(i34.g));
                builder.n(q34.r, l44.a(i34.h));
                builder.n(q34.s, l44.a(i34.i));
                builder.n(q34.t, l44.a(j34.h));
                builder.n(q34.u, l44.a(j34.j));
                builder.n(q34.w, l44.a(i34.o));
                builder.n(q34.x, l44.a(i34.p));
                builder.n(q34.y, l44.a(i34.s));
                builder.n(q34.z, l44.a(i34.t));
                builder.n(q34.A, l44.a(i34.u));
                builder.n(q34.B, l44.a(i34.v));
                builder.n(q34.C, l44.a(j34.b));
                builder.n(q34.D, l44.a(j34.d));
                builder.n(q34.E, l44.a(j34.e));
                builder.n(q34.F, l44.a(j34.f));
                builder.n(q34.G, l44.a(j34.k));
                builder.n(q34.H, l44.a(j34.l));
                builder.n(q34.I, l44.a(j34.p));
                builder.n(q34.J, l44.a(j34.q));
                builder.n(q34.K, l44.a(j34.u));
                builder.n(q34.L, l44.a(j34.v));
                builder.n(q34.M, l44.a(m34.b));
                builder.n(q34.N, l44.a(m34.d));
                builder.n(q34.U, l44.a(m34.e));
                builder.n(q34.O, l44.a(m34.j));
                builder.n(q34.P, l44.a(m34.k));
                builder.n(q34.Q, l44.a(m34.n));
                builder.n(q34.R, l44.a(m34.q));
                builder.n(q34.S, l44.a(i34.q));
                builder.n(q34.T, l44.a(m34.l));
                builder.n(q34.V, l44.a(i34.l));
                builder.n(q34.W, l44.a(m34.g));
                builder.n(q34.X, l44.a(m34.h));
                builder.n(q34.v, l44.a(j34.i));
                builder.n(q34.Y, l44.a(m34.p));
                builder.n(q34.Z, l44.a(j34.m));
                builder.n(q34.a0, l44.a(m34.o));
                builder.n(q34.b0, l44.a(j34.c));
                builder.n(q34.c0, l44.a(m34.c));
                builder.n(q34.d0, l44.a(i34.r));
                builder.n(q34.e0, l44.a(m34.m));
                builder.n(q34.f0, l44.a(i34.e));
                builder.n(q34.g0, l44.a(m34.f));
                builder.n(q34.h0, l44.a(j34.t));
                builder.n(q34.i0, l44.a(i34.c));
                builder.n(q34.j0, l44.a(m34.i));
                builder.n(q34.k0, l44.a(j34.o));
                builder.n(q34.l0, l44.a(i34.m));
                builder.n(q34.m0, l44.a(j34.r));
                builder.n(q34.n0, l44.a(j34.g));
                p0 handlers = builder.e();
                // Register a handler for every opcode from -1 down to -82, then pad the rest with empty ones.
                for (long opcode = -1L; opcode >= -82L; opcode += -1L) {
                    // f5_2.a maps each opcode to its operation. A gap aborts the whole
                    // registration: for opcode -7, capacity is 2 + 36 = 38, and the message is the
                    // prefix followed by "-7".
                    q34 operation = (q34) opcodes.get(opcode);
                    if (operation == null) {
                        int capacity = String.valueOf(opcode).length() + 36;
                        String text = new StringBuilder(capacity).append(message).append(opcode).toString();
                        throw new n4_2(text, false);
                    }
                    // Pushes happen in descending opcode order, so the stack receives the handlers
                    // for -1, -2, … -82 in that sequence.
                    machine.a.a((l44) handlers.get(operation));
                }
                // Pads with null-valued handlers from the computed start up to 1159, exclusive; if
                // the start is already 1159 or more, nothing is added.
                for (; slot < 1159; slot++) {
                    machine.a.a(l44.a((Object) null));
                }
            } catch (v0_2 e) {
                // A v0_2 raised while building or registering is reported as an lf_2 tagged with
                // stage ky3.b.
                ky3 stage = ky3.b;
                throw new lf_2(stage, e);
            }
            this.busy = true;
            return;
        }
    }

    @Override
    public void b(o.m_2 menu, boolean closeAll) {
        j0_2 owner = (j0_2) this.delegate;
        // Re-entry guard: a nested call that arrives while this close is still running returns at
        // once instead of closing again.
        if (this.busy) {
            return;
        }
        this.busy = true;
        ActionMenuView actionMenuView = owner.a.a.a;
        // Each link can be missing; in that case only the window callback is notified.
        if (actionMenuView != null) {
            p.j_2 presenter = actionMenuView.t;
            if (presenter != null) {
                presenter.f();
                o.w_2 popup = presenter.t;
                if (popup != null && popup.b()) {
                    popup.j.dismiss();
                }
            }
        }
        // Clearing the flag after the notification lets the next close run normally.
        owner.b.onPanelClosed(108, menu);
        this.busy = false;
    }

    /**
     * Reads one int from the reader and checks two 16-bit halves of it. The low half must be
     * -14426 and the high half must be 5. A read failure becomes a wd_2 that carries the cause.
     */
    public void verifyHeader() throws wd_2 {
        int mask = ak_2.a(~250198952 & 0x194e9b08 | 0x43146532, 0xee9bba8 & 0x584aba2a | 0x43b12533, 1944425977, 41268864)
                ^ 1865036214 % 1099527851;
        int header;
        try {
            header = ((g44) this.delegate).c.c();
        } catch (lp e) {
            String text = n34.a("");
            throw new wd_2(text, (Throwable) e);
        }
        // The shift pair sign-extends bit 15, which gives the same result as a cast to short.
        int magic = (header & mask) << 16 >> 16;
        // Shift binds tighter than &, so the high half is moved down first and only then masked.
        int version = (mask & header >> 16) << 16 >> 16;
        // The message shows the rejected value as a short.
        if (magic != -14426) {
            Object[] args = {(short) magic};
            String formatted = String.format(n34.a(""), args);
            String text = n34.a("").concat(formatted);
            throw new wd_2(text, 0);
        }
        if (version != 5) {
            Object[] args = {(short) version};
            String formatted = String.format(n34.a(""), args);
            String text = n34.a("").concat(formatted);
            throw new wd_2(text, 0);
        }
    }

    public void verifyChecksum() throws wd_2 {
        int[] operands = {};
        int op0 = operands[0];
        int op1 = operands[1];
        int op2 = operands[2];
        int op3 = operands[3];
        int op4 = operands[4];
        int op5 = operands[5];
        int op6 = operands[6];
        int op7 = operands[7];
        int op8 = operands[8];
        int expected = ak_2.a(op1 & ~op0 | op2, op0 & op3 | op4, op5, op6) ^ op7 % op8;
        int checksum;
        // The reader is positional: called after verifyHeader, this read yields the int that
        // follows the header.
        try {
            checksum = ((g44) this.delegate).c.c();
        } catch (lp e) {
            String text = n34.a("");
            throw new wd_2(text, (Throwable) e);
        }
        // A mismatch reports the value that was read, not the one expected.
        if (checksum != expected) {
            Object[] args = {checksum};
            String formatted = String.format(n34.a(""), args);
            String text = n34.a("").concat(formatted);
            throw new wd_2(text, 0);
        }
    }

    /**
     * Reads the next int as a key and replaces the reader's decoder with one built from the rk_2.a
     * table and that key, so every later read goes through it. The read must come after the header
     * and checksum; a failed read is reported under stage ky3.e.
     */
    public void setupState() throws lf_2 {
        try {
            g44 machine = (g44) this.delegate;
            int key = machine.c.c();
            com.google.android.gms.common.api.internal.u_2 reader = machine.c;
            int[] table = rk_2.a;
            ((w0_2) reader.d).getClass();
            l2.q_2 cipher = new l2.q_2(table, key);
            reader.c = new l1(cipher);
            return;
        } catch (lp e) {
            throw new lf_2(ky3.e, e);
        }
    }

    /**
     * Each value goes through append, so the same build-state check runs for every element, and
     * appending stops at the first value that fails it.
     */
    public void appendAll(int... values) {
        for (int value : values) {
            append(value);
        }
    }

    /**
     * Passes !busy to l2.d_2.g before setting the flag. append passes the same condition, so once
     * the array has been handed to i2.n_2, later appends see busy as true.
     */
    public i2.n_2 build() {
        l2.d_2.g(!this.busy);
        this.busy = true;
        return new i2.n_2((SparseBooleanArray) this.delegate);
    }

    public boolean isBusy() {
        return this.busy;
    }

    /**
     * Decides right-to-left by the first character, among the first count characters, with a
     * strong direction. count must lie between 0 and text.length(). When no algorithm is set, or
     * no strong character is found, the constructor's default flag is returned.
     */
    public boolean isRtl(CharSequence text, int count) {
        if (text == null || count < 0 || text.length() - count < 0) {
            throw new IllegalArgumentException();
        }
        u0.e_2 algorithm = (u0.e_2) this.delegate;
        if (algorithm == null) {
            return isBusy();
        }
        algorithm.getClass();
        // 0 = right-to-left, 1 = left-to-right, 2 = no strong direction found yet
        int result = 2;
        // The loop stops as soon as result leaves 2, so only the first strong character counts.
        for (int index = 0; index < count && result == 2; index++) {
            byte directionality = Character.getDirectionality(text.charAt(index));
            OperationWrapper firstStrong = u0.f_2.a;
            // Character codes: 0 left-to-right, 1 right-to-left, 2 right-to-left Arabic, 14/15
            // left-to-right embedding/override, 16/17 right-to-left embedding/override. Undefined
            // (-1), digits and other weak types fall to the default and keep scanning.
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    result = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        result = 0;
                        continue;
                    default:
                        result = 2;
                        continue;
                }
            }
            // Reached for code 0 and for codes 14 and 15. Example: for "1" followed by a Hebrew
            // letter, the digit leaves result at 2, the letter (code 1) sets it to 0, and the
            // method returns true; for "ab", 'a' sets 1 and the method returns false.
            result = 1;
        }
        if (result != 0) {
            if (result != 1) {
                return isBusy();
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean k(o.m_2 menu) {
        ((j0_2) this.delegate).b.onMenuOpened(108, menu);
        return true;
    }

    /**
     * Forwards an event to the delegate, wrapped with the DEFAULT c_2 value, together with a
     * SwitchedFactory(9). When the flag is set, the event is dropped and reported through zzc.zzn.
     * Any Throwable from the forwarding is reported the same way and not rethrown.
     */
    public void dispatch(zzkw event) {
        if (this.busy) {
            zzc.zzn("", "");
            return;
        }
        try {
            ((a2.b_2) this.delegate).p(new b7.a_2(event, b7.c_2.DEFAULT), new com.zenvavio.quran.scene.readayatgroup.SwitchedFactory(9));
            return;
        } catch (Throwable e) {
            zzc.zzn("", "");
            return;
        }
    }

    /**
     * Runs the program from a given byte offset. Handlers are registered lazily, the reader is
     * rewound to 0 with a plain decoder, and the header, checksum and key are read in that fixed
     * order before the cipher is installed. Only then does it seek to offset. The seek must come
     * after setupState, because all three reads start at position 0.
     */
    public Object executeFrom(long offset, Optional input) throws lf_2, wd_2 {
        g44 machine = (g44) this.delegate;
        try {
            if (false) {
                throw (v0_2) null;
            }
            if (false) {
                throw (us) null;
            }
            if (!this.busy) {
                initialize();
            }
            com.google.android.gms.common.api.internal.u_2 reader = machine.c;
            mm.m_2 stack;
            try {
                if (false) {
                    throw (lo) null;
                }
                if (false) {
                    throw (lp) null;
                }
                stack = machine.a;
                // A rewind failure is treated as impossible and escalated to AssertionError rather
                // than lf_2.
                reader.a(0L);
            } catch (lo | lp e) {
                throw new AssertionError(n34.a(""), e);
            }
            // Resets the decoder so that a cipher left over from an earlier run cannot garble the
            // plain header.
            reader.c = new w0_2(false);
            verifyHeader();
            verifyChecksum();
            setupState();
            try {
                if (false) {
                    throw (lo) null;
                }
                if (false) {
                    throw (lp) null;
                }
                machine.c.a(offset);
            } catch (lo | lp e) {
                throw new AssertionError(n34.a(""), e);
            }
            j1_2 recoverable = t0_2.a;
            Optional.empty();
            // An empty input takes its value from the v34.c supplier; any value that is not
            // already an l44 is wrapped with l44.b.
            Object argument = input.orElseGet(v34.c);
            stack.a(argument instanceof l44 ? (l44) argument : l44.b(argument));
            // A null-valued entry goes on above the argument before the first frame is created.
            stack.a(l44.a((Object) null));
            vj_2 frames = machine.b;
            // Opens the first frame, passing stack.b; the loop below runs until the frame deque is
            // empty.
            frames.a(0L, 0L, stack.b);
            while (!((ArrayDeque) frames.a).isEmpty()) {
                // Recorded before the opcode is read, so a fatal error points at the start of the
                // failing instruction.
                long position = machine.c.a();
                Object outcome;
                // Each stage maps its failure to its own status: unreadable opcode gives wu2.v,
                // failed registry lookup gives wu2.c, handler without a function gives wu2.d, and
                // a throwing handler gives wu2.w. On success the handler's Optional result is used
                // as is, and an empty one means continue.
                step: {
                    wu2 failure;
                    failed: {
                        long opcode;
                        try {
                            opcode = machine.c.b();
                        } catch (lp e) {
                            failure = wu2.v;
                            break failed;
                        }
                        l44 handler;
                        try {
                            if (false) {
                                throw (dramerex.n_2) null;
                            }
                            mm.m_2 registry = machine.a;
                            handler = (l44) registry.a.get(registry.a(opcode));
                        } catch (dramerex.n_2 e) {
                            failure = wu2.c;
                            break failed;
                        }
                        Function function;
                        try {
                            if (false) {
                                throw (v9_2) null;
                            }
                            function = handler.f();
                        } catch (v9_2 e) {
                            failure = wu2.d;
                            break failed;
                        }
                        try {
                            outcome = function.apply(machine);
                            break step;
                        } catch (Throwable e) {
                            failure = wu2.w;
                        }
                    }
                    outcome = Optional.of(failure);
                }
                if (((Optional) outcome).isPresent()) {
                    // Any status outside the t0_2.a set ends the run at once with the
                    // instruction's start position.
                    if (!t0_2.a.contains(((Optional) outcome).get())) {
                        throw new lf_2(ky3.h, (wu2) ((Optional) outcome).get(), position);
                    }
                    Object status = ((Optional) outcome).get();
                    // Unlike position, this is read after the failing instruction has consumed its
                    // bytes.
                    long statusPosition = machine.c.a();
                    long state;
                    // Unwinds frames through machine.b.a_4() until one has c equal to 2. Running
                    // out of frames rethrows the original status. A pending machine status of
                    // wu2.x also rethrows the original status, while any other pending status is
                    // thrown in its place.
                    do {
                        try {
                            if (false) {
                                throw (ut) null;
                            }
                            state = machine.b.a_4().c;
                        } catch (ut e) {
                            throw new lf_2(ky3.h, (wu2) status, statusPosition);
                        }
                        Optional pending = machine.a();
                        if (pending.isPresent() && pending.get() == wu2.x) {
                            throw new lf_2(ky3.h, (wu2) status, statusPosition);
                        }
                        if (pending.isPresent()) {
                            throw new lf_2(ky3.h, (wu2) pending.get(), statusPosition);
                        }
                    } while (state != 2L);
                }
            }
            try {
                if (false) {
                    throw (dramerex.n_2) null;
                }
                if (false) {
                    throw (v9_2) null;
                }
                // The first a() call yields the value to return, and the second removes one more
                // entry; result.a() then unwraps it. Failures are reported under stage ky3.f or
                // ky3.g.
                mm.m_2 results = machine.a;
                l44 result = results.a();
                results.a();
                return result.a();
            } catch (dramerex.n_2 e) {
                throw new lf_2(ky3.f, e);
            } catch (v9_2 e) {
                throw new lf_2(ky3.g, e);
            }
        } catch (v0_2 e) {
            // v0_2 from registration and us from the run are reported under stages ky3.c and
            // ky3.d.
            throw new lf_2(ky3.c, e);
        } catch (us e) {
            throw new lf_2(ky3.d, e);
        }
    }

    /**
     * Performs the same registration, validation and dispatch loop as executeFrom, written out in
     * one method. It uses fixed values where executeFrom calls helpers: a 0xffff mask, checksum
     * 1182321202, start offset 96, and a w0_2(9) decoder during the header reads.
     */
    public Object execute(Optional input) throws lf_2, wd_2 {
        g44 machine = (g44) this.delegate;
        int seed = ak_2.a(616386615, 1609881029, -1418081056, 652996966);
        try {
            if (false) {
                throw (v0_2) null;
            }
            if (false) {
                throw (us) null;
            }
            int limit = seed ^ 0x244e05;
            if (!this.busy) {
                String message = n34.a("");
                try {
                    if (false) {
                        throw (v0_2) null;
                    }
                    HashMap opcodes = f5_2.a;
                    l1 builder = new l1(4);
                    builder.n(q34.a, l44.a(j34.s));
                    // Unlike initialize, the constant handlers here come from w0_2.c instead of
                    // l44.a wrapping k34 values.
                    builder.n(q34.b, w0_2.c(0L));
                    builder.n(q34.c, w0_2.c(1L));
                    builder.n(q34.d, w0_2.c(2L));
                    builder.n(q34.e, w0_2.c(3L));
                    builder.n(q34.f, w0_2.c(4L));
                    builder.n(q34.g, w0_2.c(7L));
                    builder.n(q34.h, w0_2.c(-1L));
                    builder.n(q34.i, w0_2.c(-2L));
                    builder.n(q34.j, l44.a(i34.b));
                    builder.n(q34.k, l44.a(i34.d));
                    builder.n(q34.l, l44.a(i34.j));
                    builder.n(q34.m, l44.a(i34.k));
                    builder.n(q34.n, l44.a(i34.n));
                    builder.n(q34.o, l44.a(j34.n));
                    builder.n(q34.p, l44.a(i34.f));
                    builder.n(q34.q, l44.a(i34.g));
                    builder.n(q34.r, l44.a(i34.h));
                    builder.n(q34.s, l44.a(i34.i));
                    builder.n(q34.t, l44.a(j34.h));
                    builder.n(q34.u, l44.a(j34.j));
                    builder.n(q34.w, l44.a(i34.o));
                    builder.n(q34.x, l44.a(i34.p));
                    builder.n(q34.y, l44.a(i34.s));
                    builder.n(q34.z, l44.a(i34.t));
                    builder.n(q34.A, l44.a(i34.u));
                    builder.n(q34.B, l44.a(i34.v));
                    builder.n(q34.C, l44.a(j34.b));
                    builder.n(q34.D, l44.a(j34.d));
                    builder.n(q34.E, l44.a(j34.e));
                    builder.n(q34.F, l44.a(j34.f));
                    builder.n(q34.G, l44.a(j34.k));
                    builder.n(q34.H, l44.a(j34.l));
                    builder.n(q34.I, l44.a(j34.p));
                    builder.n(q34.J, l44.a(j34.q));
                    builder.n(q34.K, l44.a(j34.u));
                    builder.n(q34.L, l44.a(j34.v));
                    builder.n(q34.M, l44.a(m34.b));
                    builder.n(q34.N, l44.a(m34.d));
                    builder.n(q34.U, l44.a(m34.e));
                    builder.n(q34.O, l44.a(m34.j));
                    builder.n(q34.P, l44.a(m34.k));
                    builder.n(q34.Q, l44.a(m34.n));
                    builder.n(q34.R, l44.a(m34.q));
                    builder.n(q34.S, l44.a(i34.q));
                    builder.n(q34.T, l44.a(m34.l));
                    builder.n(q34.V, l44.a(i34.l));
                    builder.n(q34.W, l44.a(m34.g));
                    builder.n(q34.X, l44.a(m34.h));
                    builder.n(q34.v, l44.a(j34.i));
                    builder.n(q34.Y, l44.a(m34.p));
                    builder.n(q34.Z, l44.a(j34.m));
                    builder.n(q34.a0, l44.a(m34.o));
                    builder.n(q34.b0, l44.a(j34.c));
                    builder.n(q34.c0, l44.a(m34.c));
                    builder.n(q34.d0, l44.a(i34.r));
                    builder.n(q34.e0, l44.a(m34.m));
                    builder.n(q34.f0, l44.a(i34.e));
                    builder.n(q34.g0, l44.a(m34.f));
                    builder.n(q34.h0, l44.a(j34.t));
                    builder.n(q34.i0, l44.a(i34.c));
                    builder.n(q34.j0, l44.a(m34.i));
                    builder.n(q34.k0, l44.a(j34.o));
                    builder.n(q34.l0, l44.a(i34.m));
                    builder.n(q34.m0, l44.a(j34.r));
                    builder.n(q34.n0, l44.a(j34.g));
                    p0 handlers = builder.e();
                    // Register a handler for every opcode from -1 down to -82, then pad the rest with empty ones.
                    for (long opcode = -1L; opcode >= -82L; opcode += -1L) {
                        q34 operation = (q34) opcodes.get(opcode);
                        if (operation == null) {
                            int capacity = String.valueOf(opcode).length() + 36;
                            String text = new StringBuilder(capacity).append(message).append(opcode).toString();
                            throw new n4_2(text, 0);
                        }
                        machine.a.a((l44) handlers.get(operation));
                    }
                    // The descending loop has already pushed 82 handlers, so padding from 82
                    // leaves the table with limit entries in total when limit is at least 82.
                    for (int slot = 82; slot < limit; slot++) {
                        machine.a.a(l44.a((Object) null));
                    }
                } catch (v0_2 e) {
                    ky3 stage = ky3.b;
                    throw new lf_2(stage, e);
                }
                this.busy = true;
            }
            com.google.android.gms.common.api.internal.u_2 reader = machine.c;
            mm.m_2 stack;
            com.google.android.gms.common.api.internal.u_2 source;
            try {
                if (false) {
                    throw (lo) null;
                }
                if (false) {
                    throw (lp) null;
                }
                stack = machine.a;
                source = machine.c;
                reader.a(0L);
            } catch (lo | lp e) {
                String text = n34.a("");
                throw new AssertionError(text, e);
            }
            reader.c = new w0_2(9);
            String magicPrefix = n34.a("");
            String versionPrefix = n34.a("");
            int header;
            try {
                header = source.c();
            } catch (lp e) {
                String text = n34.a("");
                throw new wd_2(text, e);
            }
            // Example: header 0x0005FFFF gives magic (0xFFFF << 16) >> 16 = -1, which is rejected,
            // and version 5, which would pass.
            int magic = (header & 0xffff) << 16 >> 16;
            int version = (header >> 16 & 0xffff) << 16 >> 16;
            if (magic != -14426) {
                String text = magicPrefix.concat(String.format(n34.a(""), Short.valueOf((short) magic)));
                throw new wd_2(text);
            }
            if (version != 5) {
                String text = versionPrefix.concat(String.format(n34.a(""), Short.valueOf((short) version)));
                throw new wd_2(text);
            }
            String checksumPrefix = n34.a("");
            int checksum;
            try {
                checksum = source.c();
            } catch (lp e) {
                String text = n34.a("");
                throw new wd_2(text, e);
            }
            // The same int that createHeaderBytes writes after the magic value.
            if (checksum != 1182321202) {
                String text = checksumPrefix.concat(String.format(n34.a(""), Integer.valueOf(checksum)));
                throw new wd_2(text);
            }
            try {
                // The key is the third int read; all reads after the cipher is installed are
                // decoded.
                int key = source.c();
                int[] table = rk_2.a;
                ((w0_2) source.d).getClass();
                l2.q_2 cipher = new l2.q_2(table, key);
                source.c = new l1(cipher);
            } catch (lp e) {
                ky3 stage = ky3.e;
                throw new lf_2(stage, e);
            }
            try {
                if (false) {
                    throw (lo) null;
                }
                if (false) {
                    throw (lp) null;
                }
                // The fixed start position, set after the cipher is in place.
                source.a(96L);
            } catch (lo | lp e) {
                String text = n34.a("");
                throw new AssertionError(text, e);
            }
            j1_2 recoverable = t0_2.a;
            Optional.empty();
            Object argument = input.orElseGet(v34.c);
            stack.a(argument instanceof l44 ? (l44) argument : l44.b(argument));
            stack.a(l44.a((Object) null));
            vj_2 frames = machine.b;
            frames.a(0L, 0L, stack.b);
            while (!((ArrayDeque) frames.a).isEmpty()) {
                long position = machine.c.a();
                Object outcome;
                step: {
                    wu2 failure;
                    failed: {
                        long opcode;
                        try {
                            opcode = machine.c.b();
                        } catch (lp e) {
                            failure = wu2.v;
                            break failed;
                        }
                        l44 handler;
                        try {
                            if (false) {
                                throw (dramerex.n_2) null;
                            }
                            mm.m_2 registry = machine.a;
                            handler = (l44) registry.a.get(registry.a(opcode));
                        } catch (dramerex.n_2 e) {
                            failure = wu2.c;
                            break failed;
                        }
                        Function function;
                        try {
                            if (false) {
                                throw (v9_2) null;
                            }
                            function = handler.f();
                        } catch (v9_2 e) {
                            failure = wu2.d;
                            break failed;
                        }
                        try {
                            outcome = function.apply(machine);
                            break step;
                        } catch (Throwable e) {
                            failure = wu2.w;
                        }
                    }
                    outcome = Optional.of(failure);
                }
                if (((Optional) outcome).isPresent()) {
                    if (!t0_2.a.contains(((Optional) outcome).get())) {
                        ky3 stage = ky3.h;
                        wu2 reason = (wu2) ((Optional) outcome).get();
                        throw new lf_2(stage, reason, position);
                    }
                    Object status = ((Optional) outcome).get();
                    long statusPosition = machine.c.a();
                    long state;
                    do {
                        try {
                            if (false) {
                                throw (ut) null;
                            }
                            state = machine.b.a_4().c;
                        } catch (ut e) {
                            ky3 stage = ky3.h;
                            wu2 reason = (wu2) status;
                            throw new lf_2(stage, reason, statusPosition);
                        }
                        Optional pending = machine.a();
                        if (pending.isPresent() && pending.get() == wu2.x) {
                            ky3 stage = ky3.h;
                            wu2 reason = (wu2) status;
                            throw new lf_2(stage, reason, statusPosition);
                        }
                        if (pending.isPresent()) {
                            ky3 stage = ky3.h;
                            wu2 reason = (wu2) pending.get();
                            throw new lf_2(stage, reason, statusPosition);
                        }
                    } while (state != 2L);
                }
            }
            try {
                if (false) {
                    throw (dramerex.n_2) null;
                }
                if (false) {
                    throw (v9_2) null;
                }
                mm.m_2 results = machine.a;
                l44 result = results.a();
                results.a();
                return result.a();
            } catch (dramerex.n_2 e) {
                ky3 stage = ky3.f;
                throw new lf_2(stage, e);
            } catch (v9_2 e) {
                ky3 stage = ky3.g;
                throw new lf_2(stage, e);
            }
        } catch (v0_2 e) {
            ky3 stage = ky3.c;
            throw new lf_2(stage, e);
        } catch (us e) {
            ky3 stage = ky3.d;
            throw new lf_2(stage, e);
        }
    }

    /**
     * The key is stored as true. SparseBooleanArray.append is fastest when keys arrive in
     * increasing order and falls back to put otherwise.
     */
    public void append(int item) {
        l2.d_2.g(!this.busy);
        ((SparseBooleanArray) this.delegate).append(item, true);
    }

    /**
     * Walks the indices of from.a and appends from.b(i) for each, so it is subject to the same
     * build check.
     */
    public void appendFrom(i2.n_2 from) {
        for (int i = 0; i < from.a.size(); i++) {
            append(from.b(i));
        }
    }

    @Override
    public void c(yc.i_2 item, int value) {
        // Joins values with a separator. A true flag marks the first item, which is written
        // without a separator; the flag is then cleared, so every later value gets the separator
        // literal in front.
        StringBuilder sb = (StringBuilder) this.delegate;
        if (this.busy) {
            this.busy = false;
        } else {
            sb.append("");
        }
        sb.append(value);
    }

    /**
     * defaultRtl is the answer isRtl gives when no strong character decides, or when no algorithm
     * is set.
     */
    public OperationWrapper(u0.e_2 algorithm, boolean defaultRtl) {
        this(algorithm);
        this.busy = defaultRtl;
    }

    public OperationWrapper(int kind) {
        // Kind 2 makes a builder around an empty SparseBooleanArray; every other kind builds a
        // fresh machine.
        switch (kind) {
            case 2:
                this.delegate = new SparseBooleanArray();
                return;
            default:
                {
                    int[] operands = {};
                    int remainder = operands[7] % operands[8];
                    // The machine gets a new stack and a reader in mode p34.b at position 0, with
                    // a w0_2(false) decoder and a w0_2(12) stored in reader.d. The cleared flag
                    // makes the first run register handlers.
                    mm.m_2 stack = new mm.m_2(1);
                    w0_2 config = new w0_2(12);
                    w0_2 initial = new w0_2(false);
                    p34 mode = p34.b;
                    com.google.android.gms.common.api.internal.u_2 reader = new com.google.android.gms.common.api.internal.u_2(mode,
                            0, initial);
                    reader.d = config;
                    this.delegate = new g44(stack, reader);
                    this.busy = false;
                    return;
                }
        }
    }

    public OperationWrapper() {}

    @Override
    public void a(ek.b_2 disposable) {
        ((ck.i_2) this.delegate).a(disposable);
    }

    @Override
    public void onNext(Object obj) {
        q0 response = (q0) obj;
        ck.i_2 observer = (ck.i_2) this.delegate;
        if (response.a.i()) {
            observer.onNext(response.b);
            return;
        }
        this.busy = true;
        mn.d_2 error = new mn.d_2(response);
        try {
            observer.onError(error);
            return;
        } catch (Throwable th) {
            t6.a_2.K(th);
            en.b_2.B(new fk.b_2(error, th));
            return;
        }
    }

    @Override
    public void onError(Throwable th) {
        // Once onNext has delivered an error, a later error is not forwarded again; it is attached
        // as the cause of an AssertionError and handed to en.b_2.B.
        if (!this.busy) {
            ((ck.i_2) this.delegate).onError(th);
            return;
        }
        Throwable assertionError = new AssertionError("");
        assertionError.initCause(th);
        en.b_2.B(assertionError);
    }

    @Override
    public void onComplete() {
        // Completion is suppressed after an error has gone to the observer, so it never sees both.
        if (this.busy) {
            return;
        }
        ((ck.i_2) this.delegate).onComplete();
    }

    @Override
    public Object zza() {
        return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context) this.delegate, this.busy);
    }
}
