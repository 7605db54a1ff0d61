package main;

public final class GameConfig {

    static boolean soundEnabled = true;
    static boolean musicEnabled = false;
    /**
     * Milliseconds slept per step of the wait loop in Tools.sleepFor.
     */
    static int sleepInterval = 10; // sleep interval, for sleep() call.
}
