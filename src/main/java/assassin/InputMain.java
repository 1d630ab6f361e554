/*
 * Reads person requests from standard input on the main thread until the input ends. Each request
 * is handed to the dispatcher under its lock, and a notify wakes the elevator thread waiting in
 * run.
 */
package assassin;

import com.oocourse.TimableOutput;
import com.oocourse.elevator1.ElevatorInput;
import com.oocourse.elevator1.PersonRequest;

public class InputMain {
    public static void main(String[] args) throws Exception {
        ElevatorInput elevatorInput = new ElevatorInput(System.in);
        // Sets the output clock before the elevator thread can print.
        TimableOutput.initStartTimestamp();
        Dispatcher dispatcher = new Dispatcher();
        Elevator elevator = new Elevator(dispatcher);
        elevator.start();
        while (true) {
            PersonRequest request = elevatorInput.nextPersonRequest();
            if (request == null) {
                elevatorInput.close();
                break;
            } else  {
                synchronized (dispatcher) {
                    dispatcher.updateReqIn(request);
                    // Refreshes the cached empty flag now that a request was added.
                    dispatcher.isEmpty();
                    dispatcher.notifyAll();
                }
            }
        }
        // This notify wakes an idle elevator so it sees inputOver and exits.
        synchronized (dispatcher) {
            dispatcher.setInputOver(true);
            dispatcher.notifyAll();
        }
    }
}
