/*
 * Wraps a default instance a and a working instance b seeded from a.s(). f() goes through e()
 * before it changes b. c() returns b, b() also checks the result through a0_2.o and throws i1_2
 * when that fails, and d_4() gives a new builder from a.r() that shares c()'s result.
 */
package com.google.crypto.tink.shaded.protobuf;

public abstract class x_2 implements v0_2, Cloneable {
  public final a0_2 a;

  public a0_2 b;

  public x_2(a0_2 defaultInstance) {
    this.a = defaultInstance;
    if (!defaultInstance.p()) {
      b = defaultInstance.s();
    } else {
      throw new IllegalArgumentException("Default instance must be immutable.");
    }
  }

  // Replaces a built (immutable) instance with a mutable copy before it is changed.
  public final void e() {
    if (b.p()) {
      return;
    }
    a0_2 newInstance = a.s();
    d1_2.c.a(newInstance.getClass()).d(newInstance, b);
    b = newInstance;
  }

  public final void f(a0_2 message){
    // Passing the default instance itself leaves b untouched.
    if(a.equals(message)){
      return;
    }
    e();
    d1_2.c.a(b.getClass()).d(b, message);
  }

  public final a0_2 b() {
    a0_2 result = c();
    if (a0_2.o(result, true)) {
      return result;
    }
    throw new i1_2();
  }

  public final a0_2 c() {
    if (!b.p()) {
      return b;
    }
    a0_2 message = b;
    d1_2.c.a(message.getClass()).a(message);
    message.q();
    return b;
  }

  public final x_2 d_4() {
    x_2 builder = a.r();
    builder.b = c();
    return builder;
  }
}
