/*
 * Tracks passengers for one car: waiting requests are filed by their start floor, and riding ones
 * by their destination, each with a flag array for floors 1 to 15. The input thread adds waiting
 * requests. The elevator thread reads the flags to choose where to go. At each stop, answerReq
 * prints OUT lines for riders ending there, then IN lines for waiters there, moving them into the
 * riding queue. The isEmpty method recomputes a cached flag that getEmpty only reads, so isEmpty
 * must run first.
 */
package assassin;

import com.oocourse.TimableOutput;
import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

public class Dispatcher {
    /**
     * Passengers not yet aboard; reqInFloor[f] is 1 while floor f has at least one of them, and
     * index 0 is unused.
     */
    private ArrayList<PersonRequest> reqInQ = new ArrayList<>();
    private int[] reqInFloor;
    /**
     * Passengers aboard; reqOutFloor[f] is 1 while at least one of them is going to floor f.
     */
    private ArrayList<PersonRequest> reqOutQ = new ArrayList<>();
    private int[] reqOutFloor;
    /**
     * Cached result of the last isEmpty call.
     */
    private boolean empty;
    private volatile boolean inputOver;

    public Dispatcher() {
        reqInFloor = new int[16];
        reqOutFloor = new int[16];
        empty = true;
        inputOver = false;
    }

    public synchronized void setInputOver(boolean inputOver) {
        this.inputOver = inputOver;
    }

    public synchronized boolean getInputOver() {
        return inputOver;
    }

    /**
     * ORs both flags on every floor, so the result is true only if no floor has a waiter or a
     * destination.
     */
    public synchronized boolean isEmpty() {
        boolean isEmpty = true;
        for (int i = 1; i <= 15; i++) {
            isEmpty = ((reqInFloor[i] | reqOutFloor[i]) == 0) & isEmpty;
        }
        empty = isEmpty;
        return empty;
    }

    public boolean getEmpty() {
        return empty;
    }

    /**
     * Locks only the list, so InputMain also holds the dispatcher lock around this call; a start
     * floor above 15 falls outside the 16-slot array.
     */
    public void updateReqIn(PersonRequest personRequest) {
        synchronized (reqInQ) {
            reqInQ.add(personRequest);
            reqInFloor[personRequest.getFromFloor()] = 1;
        }
    }

    public void inFloor(PersonRequest p) {
        TimableOutput.println(String.format("IN-%d-%d",
                p.getPersonId(), p.getFromFloor()));
    }

    public void outFloor(PersonRequest p) {
        TimableOutput.println(String.format("OUT-%d-%d",
                p.getPersonId(), p.getToFloor()));
    }

    public int getReqNum() {
        synchronized (reqInQ) {
            return reqInQ.size();
        }
    }

    /**
     * Counts riders currently aboard; no limit is applied.
     */
    public int getCapacity() {
        synchronized (reqOutQ) {
            return reqOutQ.size();
        }
    }

    /**
     * Returns the live array, not a copy, so callers see later changes.
     */
    public synchronized int[] getReqInFloor() {
        return reqInFloor;
    }

    public synchronized int[] getReqOutFloor() {
        return reqOutFloor;
    }

    public synchronized boolean openTheDoor(int x) {
        return reqInFloor[x] == 1 | reqOutFloor[x] == 1;
    }

    /**
     * Unloads before loading, so someone boarding at n is not also let off at n. Removal keeps i
     * in place: with riders [A→3, B→5, C→3] at n=3, A goes, B stays at index 0, and C goes.
     */
    public synchronized void answerReq(int n) {
        PersonRequest p = null;
        if (reqOutFloor[n] == 1) {
            int i = 0;
            while (i < reqOutQ.size()) {
                p = reqOutQ.get(i);
                if (p.getToFloor() == n) {
                    outFloor(p);
                    reqOutQ.remove(i);
                } else {
                    i++;
                }
            }
            reqOutFloor[n] = 0;
        }
        if (reqInFloor[n] == 1) {
            int i = 0;
            while (i < reqInQ.size()) {
                p = reqInQ.get(i);
                if (p.getFromFloor() == n) {
                    inFloor(p);
                    // Raising the destination flag makes setDirection steer toward the new rider's
                    // floor.
                    reqOutQ.add(reqInQ.remove(i));
                    reqOutFloor[p.getToFloor()] = 1;
                } else {
                    i++;
                }
            }
            reqInFloor[n] = 0;
        }
    }
}
