// Stand-in for the Siemens game API's Melody (com.siemens.mp.game), which no
// registry serves: the phone's tone player is a device, so play() prints one
// line with the melody's BPM and notes (note/length). Only the members that
// freeSnake calls.
package com.siemens.mp.game;

public class Melody {
    private final int bpm;
    private final String notes;

    Melody(int bpm, String notes) {
        this.bpm = bpm;
        this.notes = notes;
    }

    public void play() {
        System.out.println("Melody: " + bpm + " BPM," + notes);
    }
}
