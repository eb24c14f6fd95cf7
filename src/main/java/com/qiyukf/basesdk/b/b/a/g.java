/*
 * Runs one connection through a doubly linked chain of d nodes, with head node b and tail node c.
 * Writes and the c() request start from the tail. Inbound buffers and the e() and f()
 * notifications go to the node returned by the head's b(). A connect is run on the executor in d
 * and either completes at once or is parked in e. It then waits until b() finishes it or the
 * deadline task kept in f fails it. b(Throwable) clears e as it completes the parked value.
 */
package com.qiyukf.basesdk.b.b.a;

import android.os.SystemClock;
import android.util.SparseArray;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;

public final class g {

    private c e;
    private i f;

    private j b;
    private l c;

    private com.qiyukf.basesdk.b.b.a.a a;
    private com.qiyukf.basesdk.b.b.c.f d;

    public g(com.qiyukf.basesdk.b.b.a.a channel, com.qiyukf.basesdk.b.b.c.f executor) {
        this.a = channel;
        this.d = executor;

        // Head and tail are created first and linked to each other; a(handler) later puts every
        // added node between them. The link below must come after the tail is created, since it
        // reads field c.
        this.b = new j(this);
        this.c = new l(this);
        this.b.c = c;
        this.c.b = b;
    }

    /**
     * The pending value is taken out of e and e is cleared before completing it, so a stored value
     * is completed at most once. A null throwable completes it through b(), any other through
     * a(throwable), and nothing happens when e is null.
     */
    final void b(Throwable throwable) {
        c future;
        future = e;
        e = null;
        if (future != null) {
            if (throwable != null) {
                future.a(throwable);
            } else {
                future.b();
            }
        }
    }

    /**
     * Adds OP_READ to the key's interest set unless it is already there or the key is no longer
     * valid. If this throws, the exception is handed to the head node on the executor and a.e() is
     * called directly.
     */
    private void g() {
        try {
            SelectionKey key = a.f();
            if (key.isValid()) {
                int ops = key.interestOps();
                if ((ops & SelectionKey.OP_READ) == 0) {
                    key.interestOps(ops | SelectionKey.OP_READ);
                }
            }
        } catch (final Exception ex) {
            d.execute(new Runnable() {
                @Override
                public final void run() {
                    b.a(ex);
                }
            });
            a.e();
        }
    }

    public final com.qiyukf.basesdk.b.b.a.a a() {
        return a;
    }

    /**
     * Creates a fresh result object and queues a write task that starts from the tail node, then
     * returns at once. The task hands this result on with the message, so the caller sees the
     * outcome only through it.
     */
    public final c a(Object data) {
        c future = new c(a);
        a write = new a(c, data, future);
        com.qiyukf.basesdk.b.b.e.a.a(d, write);
        return future;
    }

    /**
     * Returns immediately and does all work on the executor. Only one connect may be pending:
     * while e is set, a new call fails with "Already in connection progress". Options and the
     * initializer are applied first; if either throws, a.e() is called and the result fails.
     */
    public final c a(final String host, final int port, final SparseArray<Object> options,
                     final e initializer, final long connectTimeoutMillis) {
        final c future = new c(a);
        d.execute(new Runnable() {
            @Override
            public final void run() {

                if (e != null) {
                    future.a(new b("Already in connection progress"));
                    return;
                }

                try {
                    a.a(options);
                    initializer.a(g.this);
                } catch (Throwable throwable) {
                    a.e();
                    future.a(throwable);
                    return;
                }

                final SocketAddress address = new InetSocketAddress(host, port);

                // The node just before the tail is asked to connect to the address. A true answer
                // means the connect finished at once, so reading is enabled and the result
                // completes now.
                d last = c.c();
                if (last != null) {
                    try {
                        if (((com.qiyukf.basesdk.b.b.c.g) last.g()).a(address)) {
                            g();
                            future.b();
                        } else {
                            // Otherwise the result waits in e, and f.b() is called on any earlier
                            // deadline task before a new one replaces it. With elapsedRealtime
                            // 5000 and a 10000 ms timeout, the deadline is 15000.
                            e = future;
                            if (f != null) {
                                f.b();
                            }
                            f = new i(SystemClock.elapsedRealtime() + connectTimeoutMillis) {
                                @Override
                                public void run() {
                                    // the connect did not finish before the deadline
                                    g.this.b(new b("Connect timeout"));
                                    g.this.a.e();
                                }
                            };
                            d.a(f);
                        }
                    } catch (Exception ex) {
                        future.a(ex);
                    }
                }
            }
        });
        return future;
    }

    /**
     * Links the new node just before the tail, so head, X, tail becomes head, X, new, tail, and
     * nodes keep the order they were added in. The handler receives its node before the node is
     * linked.
     */
    public final void a(com.qiyukf.basesdk.b.b.c.c handler) {
        d context = new h(this, handler);
        handler.a(context);
        context.c = c;
        context.b = c.b;
        c.b.c = context;
        c.b = context;
    }

    public final void a(Throwable cause) {
        b.a(cause);
    }

    /**
     * The buffer goes to the node returned by the head's b(); if that is null, the buffer is
     * dropped.
     */
    final void a(ByteBuffer buffer) {
        d last = b.b();
        if (last != null) {
            ((com.qiyukf.basesdk.b.b.c.d) last.g()).a(buffer);
        }
    }

    /**
     * Finishes a pending connect. After a.b().f() returns, the pending result succeeds and reading
     * is enabled if a.b().b() is true; any throwable fails it instead. The finally block calls
     * f.b() on any deadline task, drops it and clears e in every case.
     */
    public final void b() {

        try {
            a.b().f();
            b(null);
            if (a.b().b()) {
                g();
            }
        } catch (Throwable throwable) {
            b(throwable);
        } finally {
            if (f != null) {
                f.b();
                f = null;
            }
            e = null;
        }

    }

    /**
     * Runs inline when d.h() is true; otherwise the same call is posted through
     * com.qiyukf.basesdk.b.b.e.a.a.
     */
    public final void c() {
        if (d.h()) {
            c.e().a(new c(a));
        } else {
            com.qiyukf.basesdk.b.b.e.a.a(d, new Runnable() {
                @Override
                public final void run() {
                    c.e().a(new c(a));
                }
            });
        }
    }

    public final com.qiyukf.basesdk.b.b.c.f d() {
        return d;
    }

    final void e() {
        d last = b.b();
        if (last != null) {
            ((com.qiyukf.basesdk.b.b.c.d) last.g()).i();
        }
    }

    /**
     * Besides notifying the head's node, it calls f.b() on any deadline task and clears f, as b()
     * does.
     */
    final void f() {
        d last = b.b();
        if (last != null) {
            ((com.qiyukf.basesdk.b.b.c.d) last.g()).h();
        }

        if (f != null) {
            f.b();
            f = null;
        }
    }

    /**
     * Carries one write to the executor. If a.b().b() is false, the result is failed with the
     * value from e.a.a and the message is not passed on. Otherwise the message and result go to
     * the node's e() target when it is non-null. The fields are cleared in finally so the task
     * holds no references once it has run.
     */
    private final class a implements Runnable {

        private d b;
        private Object c;
        private c d;

        public a(d handler, Object message, c callback) {
            this.b = handler;
            this.c = message;
            this.d = callback;
        }

        @Override
        public final void run() {
            try {
                d handler = this.b;
                Object message = this.c;
                c callback = this.d;
                if (!g.this.a.b().b()) {
                    callback.a(com.qiyukf.basesdk.b.b.e.a.a(g.this.a));
                } else {
                    com.qiyukf.basesdk.b.b.c.g outbound = handler.e();
                    if (outbound != null) {
                        outbound.a(message, callback);
                    }
                }
            } finally {
                this.b = null;
                this.c = null;
                this.d = null;
            }
        }

    }

}
