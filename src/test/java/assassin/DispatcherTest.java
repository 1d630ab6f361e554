/*
 * Checks on one Dispatcher the lines printed by two answerReq calls, then which floors openTheDoor
 * still reports as needing a stop.
 */
package assassin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oocourse.elevator1.PersonRequest;
import java.util.List;
import org.junit.jupiter.api.Test;

class DispatcherTest {
    @Test
    void answerReqTakesEveryoneWaitingAndLetsPassengersOffFirst() throws Exception {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.updateReqIn(new PersonRequest(1, 2, 4));
        dispatcher.updateReqIn(new PersonRequest(2, 2, 4));
        dispatcher.updateReqIn(new PersonRequest(3, 4, 6));
        assertEquals(List.of("IN-1-2", "IN-2-2", "OUT-1-4", "OUT-2-4", "IN-3-4"),
                InputMainTest.printed(() -> {
                    dispatcher.answerReq(2);
                    dispatcher.answerReq(4);
                }));
        // After both calls nobody waits at 2 or rides to 4, but person 3, boarded at 4, still
        // rides to 6, so only floor 6 needs the door.
        assertFalse(dispatcher.openTheDoor(2));
        assertFalse(dispatcher.openTheDoor(4));
        assertTrue(dispatcher.openTheDoor(6));
    }
}
