// Stand-in for the Siemens game API's Vibrator (com.siemens.mp.game), which no
// registry serves: the phone's vibrator is a device, so a run prints one line a
// call instead of shaking the phone. Only the members that freeSnake calls.
package com.siemens.mp.game;

public class Vibrator {
    public static void triggerVibrator(int duration) {
        System.out.println("Vibrator: " + duration + " ms");
    }
}
