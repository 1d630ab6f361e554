// Stand-in for the com.oocourse library, which no registry serves: only what this program calls.
package com.oocourse;

public class TimableOutput {
    private static long start = System.nanoTime();

    public static void initStartTimestamp() {
        start = System.nanoTime();
    }

    /**
     * Prints the line behind the seconds since initStartTimestamp, one whole line at a time.
     */
    public static synchronized void println(String line) {
        double seconds = (System.nanoTime() - start) / 1e9;
        System.out.println(String.format("[%9.4f]%s", seconds, line));
    }
}
