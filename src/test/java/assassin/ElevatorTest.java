/*
 * Checks which direction Elevator.setDirection picks from the waiting requests. It does this by
 * placing an Elevator over a filled Dispatcher on a chosen floor through reflection, then reading
 * the private direction field back.
 */
package assassin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.oocourse.elevator1.PersonRequest;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class ElevatorTest {
    private static int directionAt(int floor, PersonRequest... waiting) throws Exception {
        Dispatcher dispatcher = new Dispatcher();
        for (PersonRequest p : waiting) {
            dispatcher.updateReqIn(p);
        }
        Elevator elevator = new Elevator(dispatcher);
        // Sets currentFloor directly so the elevator starts on the given floor without any
        // movement being simulated.
        Field current = Elevator.class.getDeclaredField("currentFloor");
        current.setAccessible(true);
        current.setInt(elevator, floor);
        elevator.setDirection();
        Field direction = Elevator.class.getDeclaredField("direction");
        direction.setAccessible(true);
        return direction.getInt(elevator);
    }

    @Test
    void setDirectionPrefersUpAndStaysForTheCurrentFloorAlone() throws Exception {
        // From floor 5, requests above and below give 1, one only below gives -1, and one starting
        // at 5 itself gives 0.
        assertEquals(1, directionAt(5, new PersonRequest(1, 2, 9), new PersonRequest(2, 9, 1)));
        assertEquals(-1, directionAt(5, new PersonRequest(1, 2, 9)));
        assertEquals(0, directionAt(5, new PersonRequest(1, 5, 9)));
    }
}
