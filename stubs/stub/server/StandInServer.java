/*
 * STAND-IN. This is not the real game server nor the real sign-in back end. It is a small local
 * HTTP server on 127.0.0.1 that stands in for them, so the SDK can run and be tested on this
 * machine. It keeps real state in memory (accounts, tickets, SMS codes, orders) and computes each
 * reply from the request and that state; nothing is ever paid here.
 */
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server, one context per back end: /669/ is the hn669 account and pay API, /belbetor/ the
 * BelbeTor channel API, /pool/ the Pool SDK's back end.
 */
public final class StandInServer {

    /** Servers running in this JVM, by port, so repeated starts reuse one server. */
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Hn669Api hn669;
    private final BelbeTorApi belbetor;
    private final PoolApi pool;

    private StandInServer(HttpServer http, ExecutorService executor, Hn669Api hn669, BelbeTorApi belbetor, PoolApi pool) {
        this.http = http;
        this.executor = executor;
        this.hn669 = hn669;
        this.belbetor = belbetor;
        this.pool = pool;
    }

    /**
     * Starts a server on 127.0.0.1:port, or returns the one this JVM already runs on that port.
     */
    public static synchronized StandInServer start(int port) {
        StandInServer running = RUNNING.get(port);
        if (running != null)
            return running;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Hn669Api hn669 = new Hn669Api(port);
            http.createContext("/669/", hn669);
            BelbeTorApi belbetor = new BelbeTorApi(port, hn669);
            http.createContext("/belbetor/", belbetor);
            PoolApi pool = new PoolApi(port, belbetor);
            http.createContext("/pool/", pool);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            http.start();
            StandInServer server = new StandInServer(http, executor, hn669, belbetor, pool);
            RUNNING.put(port, server);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server: cannot bind 127.0.0.1:" + port, e);
        }
    }

    /** Stops the server and frees its port. */
    public void stop() {
        synchronized (StandInServer.class) {
            RUNNING.values().remove(this);
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The 669 part, for tests (e.g. {@link Hn669Api#markPaid(String)}). */
    public Hn669Api hn669() {
        return hn669;
    }

    /** The BelbeTor part, for tests and the other back ends (e.g. {@link BelbeTorApi#userIdForToken(String)}). */
    public BelbeTorApi belbetor() {
        return belbetor;
    }

    /** The Pool part, for tests (e.g. {@link PoolApi#orders()}). */
    public PoolApi pool() {
        return pool;
    }

    /** Starts the server on the port named by the shipped 669 config and blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = URI.create(Hn669Api.configValue("platformPostUrl")).getPort();
        start(port);
        System.out.println("stand-in server listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
