/*
 * Runs one car as a thread, starting at floor 1. Each loop waits until the dispatcher has pending
 * work, then takes a snapshot of the flags to pick a direction. It moves one floor per 400 ms and
 * prints ARRIVE. If the current floor has waiters, or riders ending there, it opens the door,
 * pauses 400 ms, lets the dispatcher unload and load, then closes. All shared state is read under
 * the dispatcher's lock.
 */
package assassin;

import com.oocourse.TimableOutput;

public class Elevator extends Thread {
    private int desFloor;
    private int currentFloor;
    /**
     * 1 means up, -1 means down and 0 means stay.
     */
    private int direction;
    private Dispatcher dispatcher;
    /**
     * Per-floor union of the dispatcher's waiting and riding flags.
     */
    private int[] reqFloor;

    public Elevator(Dispatcher dispatcher) {
        this.desFloor = 15;
        this.currentFloor = 1;
        this.direction = 0;
        this.dispatcher = dispatcher;
        this.reqFloor = new int[16];
    }

    /**
     * Works under the dispatcher lock so the copy and the choice see one state. Up is preferred:
     * at floor 5 with requests at 3 and 9, it goes up until nothing remains above.
     */
    public void setDirection() {
        synchronized (dispatcher) {
            int[] reqInFloor = dispatcher.getReqInFloor();
            int[] reqOutFloor = dispatcher.getReqOutFloor();
            for (int i = 1; i <= 15; i++) {
                this.reqFloor[i] = reqInFloor[i] | reqOutFloor[i];
            }
            // Refreshes the cached flag that getEmpty reads below.
            dispatcher.isEmpty();
            boolean currentUp = false;
            boolean currentDown = false;
            for (int i = currentFloor + 1; i <= 15; i++) {
                currentUp = reqFloor[i] == 1 | currentUp;
            }
            for (int i = currentFloor - 1; i >= 1; i--) {
                currentDown = reqFloor[i] == 1 | currentDown;
            }
            if (dispatcher.getEmpty()) {
                direction = 0;
            } else if (currentUp) {
                direction = 1;
            } else if (currentDown) {
                direction = -1;
            } else {
                direction = 0;
            }
        }
    }

    public void arrive() {
        TimableOutput.println(String.format("ARRIVE-%d", currentFloor));
    }

    public void open() {
        TimableOutput.println(String.format("OPEN-%d", currentFloor));
    }

    public void close() {
        TimableOutput.println(String.format("CLOSE-%d", currentFloor));
    }

    @Override
    public void run() {
        while (true) {
            // Under the dispatcher lock, waits for a notify from InputMain while nothing is
            // pending, and returns only once input is over and nothing is pending.
            try {
                synchronized (dispatcher) {
                    while (dispatcher.isEmpty()) {
                        if (dispatcher.getInputOver()) {
                            return;
                        }
                        dispatcher.wait();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            setDirection();
            // With requests pending but direction 0, the only request is on this floor, so the car
            // skips moving and goes straight to the door check.
            if (direction != 0 | dispatcher.getEmpty()) {
                if (direction == 1) {
                    currentFloor++;
                } else if (direction == -1) {
                    currentFloor--;
                }
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                arrive();
            }
            if (dispatcher.openTheDoor(currentFloor)) {
                open();
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Runs between OPEN and CLOSE so every IN and OUT line falls while the door is
                // open.
                dispatcher.answerReq(currentFloor);
                close();
            }
        }
    }

}
