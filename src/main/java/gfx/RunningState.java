/*
 * Names the four run states that the view logs through setRunningState.
 */
package gfx;

public enum RunningState {
    NO_INIT, RUNNING, PAUSED, END
}
