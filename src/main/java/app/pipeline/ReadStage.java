/*
 * Pipeline step that passes each request, along with a value built from its producer, to the
 * executor context.
 */
package app.pipeline;

import app.data.Producer;
import kb.n0_2;

public final class ReadStage implements Step {
    public final int kind;
    public final Producer source;

    public ReadStage(int kind, Producer source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Executor2 ctx, Request req, int idx) {
        // All three branches make the same call, so the value of kind does not change the result.
        switch (kind) {
            case 0:
                return ctx.handle(req, n0_2.v(source));
            case 1:
                return ctx.handle(req, n0_2.v(source));
            default:
                return ctx.handle(req, n0_2.v(source));
        }
    }
}
