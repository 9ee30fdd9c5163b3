package com.zennetec.mobilesky.utils;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the thread that submits it.
 */
public class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
