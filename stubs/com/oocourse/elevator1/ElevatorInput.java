// Stand-in for the com.oocourse library, which no registry serves: only what this program calls.
package com.oocourse.elevator1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one request a line, ID-FROM-X-TO-Y, for floors 1 to 15.
 */
public class ElevatorInput {
    private static final Pattern REQUEST = Pattern.compile("(\\d{1,9})-FROM-(\\d{1,9})-TO-(\\d{1,9})");
    private final BufferedReader reader;

    public ElevatorInput(InputStream in) {
        this.reader = new BufferedReader(new InputStreamReader(in));
    }

    /**
     * Returns the next valid request, skipping other lines with a message on standard error, or
     * null at the end of input.
     */
    public PersonRequest nextPersonRequest() throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher m = REQUEST.matcher(line.trim());
            if (m.matches()) {
                int from = Integer.parseInt(m.group(2));
                int to = Integer.parseInt(m.group(3));
                if (from >= 1 && from <= 15 && to >= 1 && to <= 15) {
                    return new PersonRequest(Integer.parseInt(m.group(1)), from, to);
                }
            }
            System.err.println("skipped: " + line);
        }
        return null;
    }

    public void close() throws IOException {
        reader.close();
    }
}
