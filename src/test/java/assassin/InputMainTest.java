/*
 * Runs the whole program on fed standard input and compares its printed lines with expected
 * sequences. runMain starts InputMain.main on its own thread, runs the feed, then joins main and
 * every Elevator thread, so printed sees all output before it restores System.out.
 */
package assassin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.Test;

class InputMainTest {
    interface Action {
        void run() throws Exception;
    }

    /**
     * Returns the lines that the action prints, with the timestamps stripped.
     */
    static List<String> printed(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // Strips the bracketed timestamp, so "[   0.1234]IN-1-2" becomes "IN-1-2" and lines
        // compare regardless of timing.
        return captured.toString().lines().map(l -> l.replaceFirst("^\\[[^]]*]", "")).toList();
    }

    /**
     * Runs InputMain.main while feed writes its input, until the Elevator thread ends.
     */
    private static void runMain(Action feed) throws Exception {
        Thread main = new Thread(() -> {
            try {
                InputMain.main(new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        main.start();
        feed.run();
        main.join();
        // The test holds no reference to Elevator threads, so it finds them among all live threads
        // and waits for output they print after main returns.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof Elevator) {
                t.join();
            }
        }
    }

    @Test
    void servesRequestsInFloorOrderAndSkipsBadLines() throws Exception {
        // "hello" and floor 16 fail the accepted format and range, so only requests 1 and 2 are
        // served.
        String input = "1-FROM-2-TO-4\nhello\n2-FROM-3-TO-5\n3-FROM-16-TO-1\n";
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        assertEquals(List.of("ARRIVE-2", "OPEN-2", "IN-1-2", "CLOSE-2",
                "ARRIVE-3", "OPEN-3", "IN-2-3", "CLOSE-3",
                "ARRIVE-4", "OPEN-4", "OUT-1-4", "CLOSE-4",
                "ARRIVE-5", "OPEN-5", "OUT-2-5", "CLOSE-5"),
                printed(() -> runMain(() -> { })));
    }

    @Test
    void servesARequestThatComesWhileIdleJustBeforeInputEnds() throws Exception {
        PipedOutputStream feed = new PipedOutputStream();
        System.setIn(new PipedInputStream(feed));
        assertEquals(List.of("OPEN-1", "IN-1-1", "CLOSE-1", "ARRIVE-2", "OPEN-2", "OUT-1-2", "CLOSE-2"),
                printed(() -> runMain(() -> {
                    // The pipe keeps input open, so the elevator idles on floor 1 before the
                    // request arrives and the stream closes.
                    Thread.sleep(300);
                    feed.write("1-FROM-1-TO-2\n".getBytes());
                    feed.close();
                })));
    }
}
