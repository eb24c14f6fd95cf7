package com.solbevio.msparis.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import backend.Backend;

/**
 * The start command: starts the backend stand-in (port -Dbackend.port, default 18086), points the
 * app at it (system property msparis.url) and runs the program under Robolectric (AppRun) with the
 * actions of -Dstart.args (or of the arguments). Ends the JVM, which Robolectric's threads keep alive.
 */
public class Start {

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("start.args", String.join(" ", args));
        }
        Backend backend = Backend.start(Integer.getInteger("backend.port", 18086));
        System.setProperty("msparis.url", backend.url());
        System.out.println("backend stand-in at " + backend.url());
        System.out.println("actions: " + System.getProperty("start.args", ""));
        Result result = new JUnitCore().run(AppRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println("the run stopped: " + f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "run: done" : "run: failed");
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
