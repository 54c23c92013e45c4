/*
 * Extends yl.i_2 with one method that builds a new yl.i_2 from an i_2, a capacity and an xl.a_2.
 */
package flow.internal;

import al.i_2;

public interface ContextualFlowCollector extends yl.i_2 {
    yl.i_2 wrapFlow(i_2 context, int capacity, xl.a_2 onBufferOverflow);
}
