package control;

import gfx.RunningState;

/** The view: the program has no window, so it writes lines to standard output. */
public class SimulationGraphics {

    public void logInfo(String message) {
        System.out.println(message);
    }

    public void setCenter(float x, float y) {
        logInfo("setCenter- " + x + ", " + y + ".");
    }

    public void setRadius(float radius) {
        logInfo("setRadius- " + radius + ".");
    }

    public void setRunningState(RunningState state) {
        logInfo("setRunningState- " + state + ".");
    }
}
